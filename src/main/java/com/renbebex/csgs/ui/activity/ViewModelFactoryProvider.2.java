package com.renbebex.csgs.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the factory for ViewModelLazy. It is invoked only when the view model is first
 * requested, and getDefaultViewModelProviderFactory() throws if the activity is not yet attached
 * to its Application.
 */
public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory>
        implements Function0<ViewModelProvider.Factory> {
    public final ComponentActivity $this_viewModelFactory;

    public ViewModelFactoryProvider(ComponentActivity activity) {
        super(0);
        this.$this_viewModelFactory = activity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.$this_viewModelFactory.getDefaultViewModelProviderFactory();
        return defaultViewModelProviderFactory;
    }
}
