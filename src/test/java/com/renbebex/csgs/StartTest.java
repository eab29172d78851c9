/*
 * Opens whatever activity the manifest declares as launcher, found by querying the package
 * manager, and checks the fresh-install policy dialog. The screenshot test draws that first
 * screen, with any dialog over it, to target/screenshot.png. Native graphics mode makes drawing
 * produce real pixels, and the qualifiers fix a 360×640 dp screen at xhdpi.
 */
package com.renbebex.csgs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The start: the manifest's launcher activity. `mvn test -Dtest=StartTest#screenshot` is the
 * README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest extends AppTest {

    static Class<? extends Activity> launcher() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // Exactly one activity in this package may answer MAIN with the LAUNCHER category; none or
        // several fails here.
        assertEquals(1, found.size());
        return Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
    }

    @Test
    public void freshInstallShowsPolicyAndCancelFinishesSplash() throws Exception {
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(launcher()).setup();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertNotNull(policy);
        assertTrue(policy.isShowing());
        // Refusing the policy must finish the splash.
        policy.findViewById(R.id.tv_btn_refuse).performClick();
        waitFor(() -> splash.get().isFinishing());
    }

    @Test
    public void screenshot() throws Exception {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher()).setup().visible();
        waitFor(() -> true);
        View decor = controller.get().getWindow().getDecorView();
        // The decor spans the configured screen: 360×640 dp at xhdpi's 2 pixels per dp gives about
        // 720×1280.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog has its own window, so drawing the activity's decor leaves it out. It is drawn
        // onto the same bitmap, centred: a 600-pixel-wide dialog on a 720-pixel screen is shifted
        // right by (720 − 600) / 2 = 60.
        if (dialog != null && dialog.isShowing()) {
            View dialogDecor = dialog.getWindow().getDecorView();
            Canvas canvas = new Canvas(bitmap);
            canvas.translate((decor.getWidth() - dialogDecor.getWidth()) / 2f, (decor.getHeight() - dialogDecor.getHeight()) / 2f);
            dialogDecor.draw(canvas);
        }
        File out = new File("target/screenshot.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        assertTrue(out.length() > 0);
    }
}
