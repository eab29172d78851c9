/*
 * Tells whether a newbie guide was shown by reading a per-label counter from the private
 * NewbieGuide preferences file.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class GuideHelper {

    /**
     * 判断该label的新手引导是否已显示过
     */
    public static final boolean isGuideShown(Context context, String label) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(label, "label");
        SharedPreferences pres = context.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
        // A missing label reads as 0, so it counts as not shown.
        return pres.getInt(label, 0) >= 1;
    }

}
