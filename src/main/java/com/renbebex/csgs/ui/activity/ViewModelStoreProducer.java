/*
 * A Kotlin Function0 that returns the held activity's ViewModelStore, read again on each invoke.
 */
package com.renbebex.csgs.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the activity's ViewModelStore.
public final class ViewModelStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final ComponentActivity activity;

    /**
     * Arity 0. Invoked lazily by ViewModelLazy, so the store is read after the activity is
     * attached, not at construction.
     */
    public ViewModelStoreProducer(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelStore invoke() {
        // Each call returns whatever store the activity holds at that moment; the activity
        // reference is kept for this object's whole lifetime.
        return this.activity.getViewModelStore();
    }
}
