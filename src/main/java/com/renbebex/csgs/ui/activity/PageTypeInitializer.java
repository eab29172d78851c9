/*
 * A single shared Kotlin one-argument function that writes page type 1 into a Bundle under
 * "key_page_type". HotArticleActivity passes it as its fragment argument initializer.
 */
package com.renbebex.csgs.ui.activity;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PageTypeInitializer extends Lambda implements Function1 {
    public static final PageTypeInitializer INSTANCE = new PageTypeInitializer();

    public PageTypeInitializer() {
        // The 1 passed to Lambda is the function's arity, matching Function1.
        super(1);
    }

    public final void putPageType(Bundle bundle) {
        bundle.putInt("key_page_type", 1);
    }

    @Override
    public Object invoke(Object bundle) {
        // The argument is cast to Bundle, so passing anything else throws ClassCastException; Unit
        // is returned because the Kotlin caller expects a Unit result.
        putPageType((Bundle) bundle);
        return Unit.INSTANCE;
    }
}
