/*
 * A zero-argument Kotlin function that returns the held activity's ViewModelStore; the store is
 * read at each invoke, not captured when this object is built.
 */
package com.renbebex.csgs.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the activity's view model store, so the view model is scoped to this activity and kept
 * across configuration changes.
 */
public final class MyContractDetailViewModelStoreProvider extends Lambda<ViewModelStore>
        implements Function0<ViewModelStore> {
    public final ComponentActivity activity;

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        // A null store from the activity throws here instead of reaching the caller.
        Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "viewModelStore");
        return viewModelStore;
    }

    public MyContractDetailViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
