/*
 * Builds an explicit Intent from the calling activity to a target class and lets an optional
 * callback add extras or flags. It then starts the activity either plainly or for a result with
 * the given request code. The $default variants treat a set bit in mask as an omitted config and
 * pass null, so the intent goes out unchanged.
 */
package app.common.ui;

import android.app.Activity;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class ActivityStartersKt {
    public static final void startActivity(Activity activity, Class<?> cls, Function1<? super Intent, Unit> config) {
        Intrinsics.checkNotNullParameter(activity, "$this$startActivity");
        Intrinsics.checkNotNullParameter(cls, "cls");
        Intent intent = new Intent(activity, cls);
        // The callback runs after the Intent is created and before the launch, so anything it sets
        // is carried into the started activity.
        if (config != null) {
            config.invoke(intent);
        }
        activity.startActivity(intent);
    }

    public static /* synthetic */ void startActivity$default(Activity activity, Class cls, Function1 config, int mask, Object marker) {
        if ((mask & 2) != 0) {
            config = null;
        }
        startActivity(activity, cls, config);
    }

    public static final void startActivityForResult(Activity activity, Class<?> cls, int requestCode, Function1<? super Intent, Unit> config) {
        Intrinsics.checkNotNullParameter(activity, "$this$startActivityForResult");
        Intrinsics.checkNotNullParameter(cls, "cls");
        Intent intent = new Intent(activity, cls);
        if (config != null) {
            config.invoke(intent);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static /* synthetic */ void startActivityForResult$default(Activity activity, Class cls, int requestCode, Function1 config, int mask, Object marker) {
        if ((mask & 4) != 0) {
            config = null;
        }
        startActivityForResult(activity, cls, requestCode, config);
    }
}
