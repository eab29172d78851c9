/*
 * A zero-argument Kotlin function that finds a view model store through another function: it
 * invokes the owner producer, casts the result to ViewModelStoreOwner and returns that owner's
 * store.
 */
package com.renbebex.csgs.ui.activity;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Asks the owner producer for its store every time it is invoked. The producer's result must
 * implement ViewModelStoreOwner, or the cast fails.
 */
public final class MyContractsViewModelStoreProvider extends Lambda<ViewModelStore>
        implements Function0<ViewModelStore> {
    public final Function0 ownerProducer;

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner)this.ownerProducer.invoke()).getViewModelStore();
        // A null store throws here with the given expression text, so invoke never returns null.
        Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    public MyContractsViewModelStoreProvider(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
