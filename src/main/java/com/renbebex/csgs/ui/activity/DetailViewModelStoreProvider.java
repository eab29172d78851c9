/*
 * Turns an owner producer into the store producer createViewModelLazy needs, looking the store up
 * only when the view model is first requested.
 */
package com.renbebex.csgs.ui.activity;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the view model store of the owner returned by the producer.
 */
public final class DetailViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Function0 ownerProducer;

    @Override
    public final ViewModelStore invoke() {
        // Each call asks the producer again and casts the result, so a producer returning anything
        // but a ViewModelStoreOwner fails here with ClassCastException.
        return ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
    }

    public DetailViewModelStoreProvider(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
