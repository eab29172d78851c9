/*
 * A Kotlin Function0 that holds one fragment and returns that same instance on every invoke. It
 * therefore fits as the owner producer of a store lookup.
 */
package com.renbebex.csgs.ui.activity;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the fragment it was given. It serves as the store owner for its view model.
 */
public final class MyMessageFragmentProvider extends Lambda<Fragment>
        implements Function0<Fragment> {
    public final Fragment fragment;

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }

    public MyMessageFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
