/*
 * Drives the account activities under Robolectric against the fake server from AppTest, checking
 * what each screen shows and what the server stored afterwards. Helpers read and type into views
 * by id and write one-colour PNGs into the cache directory. They also walk the portrait flow from
 * the tap, through the picker result, to the crop request. Every test signs in first except the
 * about screen test.
 */
package com.renbebex.csgs;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PermissionGroupInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.google.gson.JsonObject;
import com.permissionx.guolindev.dialog.RationaleDialog;
import com.renbebex.csgs.ui.activity.AboutActivity;
import com.renbebex.csgs.ui.activity.BindPhoneActivity;
import com.renbebex.csgs.ui.activity.ChangeNameActivity;
import com.renbebex.csgs.ui.activity.LoginActivity;
import com.renbebex.csgs.ui.activity.SettingsActivity;
import com.renbebex.csgs.ui.activity.UserInfoActivity;
import com.theartofdev.edmodo.cropper.CropImage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.common.ui.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account screens: user info with the portrait, change name, bind phone, settings, about. */
public class AccountTest extends AppTest {
    private static final String PHONE = "13800000001";

    /**
     * Finds the user by phone in the server's users list; get() throws if none matches, which
     * fails the test.
     */
    private JsonObject user(String phone) {
        return server.list("users").stream().filter(u -> phone.equals(u.get("phone").getAsString())).findFirst().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Writes a 64x64 bitmap filled with one colour, so a later check can tell pictures apart by
     * sampling the centre pixel.
     */
    private static File png(String name, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Clicks the portrait row and answers the picker with the image; returns the cropper's request. */
    private static ShadowActivity.IntentForResult pick(UserInfoActivity activity, File image) {
        activity.findViewById(R.id.tv_title_portrait).performClick();
        waitFor(() -> true);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The first request is the picker, with code 1. Its answer carries the image as data, and
        // the next request must be the crop, whose source extra is that same file.
        assertEquals(1, picker.requestCode);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(203, crop.requestCode);
        assertEquals(Uri.fromFile(image), crop.intent.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE));
        return crop;
    }

    private static void grantPictures() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void userInfoShowsUserAndUploadsCroppedPortrait() throws IOException {
        String phone = "13900000009";
        signIn(phone);
        // Sets the name on the server after sign-in, so the screen has to fetch the user to show
        // it.
        user(phone).addProperty("name", "王芳");
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitFor(() -> text(activity, R.id.tv_name).equals("王芳"));
        assertEquals(phone, text(activity, R.id.tv_phone));

        grantPictures();
        File image = png("picked.png", Color.BLUE);
        ShadowActivity.IntentForResult crop = pick(activity, image);
        // The crop result points to a different, red file, so the red check below shows that the
        // cropped picture, not the blue picked one, was uploaded and displayed.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent()
                .putExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE, Uri.fromFile(image))
                .putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, Uri.fromFile(png("cropped.png", Color.RED))));

        // The upload ends asynchronously. The test waits for a non-empty headerImgId, then checks
        // that it names the first stored file, whose type is appheadImg.
        waitFor(() -> !user(phone).get("headerImgId").getAsString().isEmpty());
        String fileId = user(phone).get("headerImgId").getAsString();
        assertEquals(fileId, server.list("files").get(0).get("id").getAsString());
        assertEquals("appheadImg", server.list("files").get(0).get("fileType").getAsString());
        byte[] stored = server.file(fileId);
        assertTrue(stored[0] == (byte) 0xFF && stored[1] == (byte) 0xD8); // compressed to JPEG
        ImageView portrait = activity.findViewById(R.id.imv_portrait);
        // A centre pixel with red above 200 and blue below 60 means the red crop is in
        // imv_portrait.
        waitFor(() -> {
            Drawable d = portrait.getDrawable();
            if (!(d instanceof BitmapDrawable)) return false;
            Bitmap b = ((BitmapDrawable) d).getBitmap();
            int c = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
            return Color.red(c) > 200 && Color.blue(c) < 60;
        });
        // a picture still over the limit at the lowest quality is kept at that quality
        Bitmap large = Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888);
        // The width stays 1024, so compression lowers quality but does not resize.
        assertEquals(1024, BitmapUtils.compressToSize(large, null, null, 1, false).getWidth());
    }

    @Test
    public void portraitNeedsBothPermissionsAndAFailedCropUploadsNothing() throws IOException {
        signIn(PHONE);
        // The groups PermissionX's rationale dialog lists (the platform defines them).
        for (String group : new String[]{"android.permission-group.CAMERA", "android.permission-group.STORAGE"}) {
            PermissionGroupInfo info = new PermissionGroupInfo();
            info.name = group;
            info.labelRes = android.R.string.untitled;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPermissionGroupInfo(info);
        }
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        activity.findViewById(R.id.tv_title_portrait).performClick();
        // Declining the rationale dialog must show the toast saying both storage and camera
        // permissions are needed, and must start no picker.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RationaleDialog);
        ((RationaleDialog) ShadowDialog.getLatestDialog()).getNegativeButton().performClick();
        waitFor(() -> "需要存储权限以及拍照权限才能继续".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // The permissions are then granted on the shadow application, so the second tap reaches
        // the picker through pick.
        grantPictures();
        // Counts the files before the failed crop, so the test can show that none was added.
        int files = server.list("files").size();
        File image = png("picked.png", Color.BLUE);
        ShadowActivity.IntentForResult crop = pick(activity, image);
        shadowOf(activity).receiveResult(crop.intent, CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE,
                new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE, Uri.fromFile(image)));
        // A dialog is showing right after the error result and closes later. Afterwards the file
        // count and the user's portrait id are unchanged.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(files, server.list("files").size());
        assertEquals("img1", user(PHONE).get("headerImgId").getAsString());
    }

    @Test
    public void changeNameSavesAndUserInfoShowsIt() {
        signIn(PHONE);
        ActivityController<UserInfoActivity> info = Robolectric.buildActivity(UserInfoActivity.class).setup();
        waitFor(() -> text(info.get(), R.id.tv_name).equals("李明"));
        info.get().findViewById(R.id.tv_title_name).performClick();
        Intent next = shadowOf(info.get()).getNextStartedActivity();
        assertEquals(ChangeNameActivity.class.getName(), next.getComponent().getClassName());

        // Info is paused and stopped while the name screen is in front, then restarted and resumed
        // at the end to check that it shows the saved name.
        info.pause().stop();
        ChangeNameActivity activity = Robolectric.buildActivity(ChangeNameActivity.class, next).setup().get();
        waitFor(() -> text(activity, R.id.et_name).equals("李明"));
        // An empty name is refused with a toast and the screen stays open. A non-empty name is
        // saved to the server and the screen finishes.
        type(activity, R.id.et_name, "");
        activity.findViewById(R.id.mbtn_save).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        type(activity, R.id.et_name, "李明明");
        activity.findViewById(R.id.mbtn_save).performClick();
        waitFor(activity::isFinishing);
        assertEquals("李明明", user(PHONE).get("name").getAsString());
        info.restart().resume();
        waitFor(() -> text(info.get(), R.id.tv_name).equals("李明明"));
    }

    @Test
    public void bindPhoneSendsCodeCountsDownAndBinds() {
        signIn(PHONE);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitFor(() -> text(info, R.id.tv_phone).equals(PHONE));
        info.findViewById(R.id.tv_title_phone).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class, next).setup().get();
        assertEquals(PHONE, text(activity, R.id.et_login_phone));

        // With an empty phone, both the send-code button and the bind button give the same toast
        // and do nothing more.
        type(activity, R.id.et_login_phone, "");
        activity.findViewById(R.id.tv_send_sms).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btn_bind_phone).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        String phone = "13900000002";
        type(activity, R.id.et_login_phone, phone);
        activity.findViewById(R.id.tv_send_sms).performClick();
        // Button text ending in s后重新获取 shows that the countdown started, and the server has
        // recorded a code for the new phone.
        waitFor(() -> text(activity, R.id.tv_send_sms).endsWith("s后重新获取"));
        assertTrue(server.lastCode(phone) != null);
        activity.findViewById(R.id.btn_bind_phone).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // Binding with the server's last code finishes with RESULT_OK, and the new phone now
        // belongs to the same user id, u1.
        type(activity, R.id.et_login_verify_code, server.lastCode(phone));
        activity.findViewById(R.id.btn_bind_phone).performClick();
        waitFor(activity::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("u1", user(phone).get("id").getAsString());
    }

    @Test
    public void bindPhoneWithWrongCodeShowsServerMessageAndStays() {
        signIn(PHONE);
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        type(activity, R.id.et_login_phone, "13900000002");
        // The server rejects this code. Its own message becomes the toast, the screen stays open
        // and the stored phone is unchanged.
        type(activity, R.id.et_login_verify_code, "000001");
        activity.findViewById(R.id.btn_bind_phone).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(PHONE, user(PHONE).get("phone").getAsString());
    }

    @Test
    public void settingsOpensScreensClearsCacheAndLogsOut() {
        signIn(PHONE);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.tv_change_info).performClick();
        assertEquals(UserInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_about).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_clear_cache).performClick();
        // Clearing the cache reports through a toast once it is done, so the test waits for it.
        waitFor(() -> "清除成功".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.tv_quit).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Confirming logout starts LoginActivity from the application and removes key_user_token
        // from pres_user.
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertNull(app.getSharedPreferences("pres_user", Context.MODE_PRIVATE).getString("key_user_token", null));
        // The server dropped the token: the next request sends the user to log in again.
        Robolectric.buildActivity(UserInfoActivity.class).setup();
        // Only waits for some activity to be started; it does not check which one.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
    }

    @Test
    public void aboutShowsVersionAndPolicies() throws Exception {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        String version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        // The expected version is VERSION plus the installed versionName, read at run time rather
        // than fixed in the test.
        assertEquals("VERSION " + version, text(activity, R.id.tv_version));
        assertEquals("《用户服务协议》", text(activity, R.id.tv_policy));
        assertEquals("《隐私政策》", text(activity, R.id.tv_policy2));
    }
}
