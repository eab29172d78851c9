/*
 * Zero-argument function object that reads the activity's default ViewModel factory only when
 * invoked. LoginActivity passes it to ViewModelLazy, so the factory is fetched when the ViewModel
 * is first requested, not at construction.
 */
package com.renbebex.csgs.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the activity's default ViewModel factory.
public final class DefaultFactoryProducer extends Lambda<ViewModelProvider.Factory> implements
        Function0<ViewModelProvider.Factory> {
    public final ComponentActivity activity;

    public DefaultFactoryProducer(ComponentActivity activity) {
        // Arity 0 matches Function0.
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
