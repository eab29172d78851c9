package app.process;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen adaptation: scales the density so that the design width in dp fills the screen, and the
 * one dp to px conversion.
 */
public final class ScreenAdapter {

    private ScreenAdapter() {
    }

    public static void adaptWidth(Resources resources, int designWidth) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float density = metrics.widthPixels / (float) designWidth;
        float fontScale = metrics.scaledDensity / metrics.density;
        metrics.density = density;
        metrics.scaledDensity = density * fontScale;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
