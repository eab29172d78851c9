/*
 * Kotlin zero-argument function object that gives a ViewModelLazy the given activity's
 * ViewModelStore, so the view model lives as long as that store does.
 */
package com.renbebex.csgs.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreProvider extends Lambda<ViewModelStore>
        implements Function0<ViewModelStore> {
    public final ComponentActivity activity;

    @Override
    public final ViewModelStore invoke() {
        return this.activity.getViewModelStore();
    }

    public StoreProvider(ComponentActivity activity) {
        super(0);

        this.activity = activity;
    }
}
