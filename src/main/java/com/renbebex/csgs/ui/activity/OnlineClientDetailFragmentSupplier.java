/*
 * Wraps a fragment in a no-argument Kotlin function that returns that same fragment on every call,
 * so OnlineClientDetailViewModelStoreProvider can use it as the owner of the view model store.
 */
package com.renbebex.csgs.ui.activity;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/* Supplies the fragment as owner of its view model store. */
public final class OnlineClientDetailFragmentSupplier extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment fragment;

    public OnlineClientDetailFragmentSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
