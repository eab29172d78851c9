/*
 * Wraps a fragment as a zero-argument Kotlin function for MyCashFragment's view model lazy; invoke
 * always returns that same fragment, making it the store owner.
 */
package com.renbebex.csgs.ui.activity;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the fragment that owns the view model store.
 */
public final class OwnerFragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment fragment;

    public OwnerFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return fragment;
    }
}
