/*
 * Zero-argument function object that returns the captured fragment. MessageDetailFragment wraps it
 * in OwnerViewModelStoreProducer so its ViewModel is scoped to the fragment itself.
 */
package com.renbebex.csgs.ui.activity;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the fragment itself as the ViewModelStore owner.
public final class FragmentProducer extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment fragment;

    public FragmentProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
