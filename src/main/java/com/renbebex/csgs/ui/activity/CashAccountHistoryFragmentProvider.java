/*
 * A Kotlin Function0 over one fixed fragment, for code that takes a producer callback rather than
 * the fragment itself; super(0) records that invoke takes no arguments.
 */
package com.renbebex.csgs.ui.activity;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the same fragment it was built with.
 */
public final class CashAccountHistoryFragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment fragment;

    public CashAccountHistoryFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
