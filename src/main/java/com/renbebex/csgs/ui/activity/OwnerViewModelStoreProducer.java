/*
 * A Kotlin Function0 that leaves the choice of view model store to a second function, which it
 * calls on each invoke rather than once.
 */
package com.renbebex.csgs.ui.activity;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the ViewModelStore of the owner returned by the given producer.
public final class OwnerViewModelStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Function0 ownerProducer;

    /**
     * Arity 0. The owner is fetched only on invoke, and must implement ViewModelStoreOwner or the
     * cast fails.
     */
    public OwnerViewModelStoreProducer(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final ViewModelStore invoke() {
        // The owner's store is returned as it is, without the not-null check that the other store
        // providers apply.
        return ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
    }
}
