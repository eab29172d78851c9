/*
 * Supplies a ViewModelStore on demand, either directly from an activity or from whatever owner a
 * producer function returns. BindPhoneActivity uses the activity form, so its view model lives in
 * that activity's store. Each constructor sets exactly one of the two fields, and invoke picks its
 * path by checking whether activity is null.
 */
package com.renbebex.csgs.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final ComponentActivity activity;
    public final Function0 ownerProvider;

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
        this.ownerProvider = null;
    }

    public ViewModelStoreProvider(Function0 ownerProvider) {
        super(0);
        this.activity = null;
        this.ownerProvider = ownerProvider;
    }

    @Override
    public final ViewModelStore invoke() {
        if (this.activity == null) {
            // Producer path: the owner is requested anew on each call and cast, so a result that
            // is not a ViewModelStoreOwner throws a ClassCastException.
            return ((ViewModelStoreOwner) this.ownerProvider.invoke()).getViewModelStore();
        }
        ViewModelStore store = this.activity.getViewModelStore();
        Intrinsics.checkExpressionValueIsNotNull(store, "viewModelStore");
        return store;
    }
}
