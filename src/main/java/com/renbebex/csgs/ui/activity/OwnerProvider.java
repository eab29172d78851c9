/*
 * Zero-argument Kotlin function object that always returns the fragment it was built with;
 * CashHistoryFragment uses it as the owner producer for its view model store.
 */
package com.renbebex.csgs.ui.activity;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerProvider extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment fragment;

    public OwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return fragment;
    }
}
