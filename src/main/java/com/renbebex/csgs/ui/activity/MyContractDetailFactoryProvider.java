/*
 * A zero-argument Kotlin function that returns the held activity's default
 * ViewModelProvider.Factory; the factory is fetched again on each invoke, not stored.
 */
package com.renbebex.csgs.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the activity's default view model factory to ViewModelLazy. The lazy calls it only when
 * the view model is first requested.
 */
public final class MyContractDetailFactoryProvider extends Lambda<ViewModelProvider.Factory>
        implements Function0<ViewModelProvider.Factory> {
    public final ComponentActivity activity;

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
        // A null factory from the activity throws here, so callers of invoke always get a non-null
        // factory.
        Intrinsics.checkExpressionValueIsNotNull(factory, "defaultViewModelProviderFactory");
        return factory;
    }

    public MyContractDetailFactoryProvider(ComponentActivity activity) {
        // Arity 0 matches invoke's empty parameter list.
        super(0);
        this.activity = activity;
    }
}
