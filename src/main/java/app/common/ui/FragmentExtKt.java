/*
 * withArguments fills a fresh Bundle through a callback, attaches it as the fragment's arguments
 * and returns the same fragment for chaining. startActivity builds an explicit Intent from the
 * fragment's context, lets an optional callback adjust it, and launches it from the fragment.
 */
package app.common.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.renbebex.csgs.ui.fragment.BaseListFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class FragmentExtKt {
    public static final <F extends BaseListFragment<?>> F withArguments(F fragment, Function1<? super Bundle, Unit> block) {
        Intrinsics.checkNotNullParameter(fragment, "$this$arguments");
        Intrinsics.checkNotNullParameter(block, "block");
        Bundle args = new Bundle();
        block.invoke(args);
        fragment.setArguments(args);
        return fragment;
    }

    public static final void startActivity(Fragment fragment, Class<?> cls, Function1<? super Intent, Unit> config) {
        Intrinsics.checkNotNullParameter(fragment, "$this$startActivity");
        Intrinsics.checkNotNullParameter(cls, "cls");
        // requireContext throws when the fragment is not attached, so call this only while it is
        // attached.
        Intent intent = new Intent(fragment.requireContext(), cls);
        if (config != null) {
            config.invoke(intent);
        }
        fragment.startActivity(intent);
    }

    public static /* synthetic */ void startActivity$default(Fragment fragment, Class cls, Function1 config, int mask, Object marker) {
        if ((mask & 2) != 0) {
            config = null;
        }
        startActivity(fragment, cls, config);
    }
}
