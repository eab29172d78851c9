/*
 * Supplies a ViewModel factory on demand: as a zero-argument Kotlin function object, each invoke
 * returns the wrapped activity's default factory, which CashActivity passes to ViewModelLazy.
 */
package com.renbebex.csgs.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final ComponentActivity activity;

    public FactoryProvider(ComponentActivity activity) {
        // The 0 given to Lambda is the function's arity.
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
