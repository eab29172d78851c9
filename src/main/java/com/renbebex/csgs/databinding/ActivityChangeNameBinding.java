/*
 * Base binding for a name-change screen that holds the name field and save button as final fields.
 * The click presenter is bindable, and the concrete binding must implement setPresenter.
 */
package com.renbebex.csgs.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.core.presenter.ClickHandler;

/**
 * Base class for the change-name binding, exposing etName and confirmButton alongside a bindable
 * presenter.
 */
public abstract class ActivityChangeNameBinding extends ViewDataBinding {
    /**
     * The view passed as btnSave is stored as confirmButton, so callers reach the save button
     * under that name.
     */
    public ActivityChangeNameBinding(Object bindingComponent, View root, int localFieldCount, EditText etName, MaterialButton btnSave) {
        // Root, binding component and the count of observed fields go to ViewDataBinding before
        // either view is stored.
        super(bindingComponent, root, localFieldCount);
        this.etName = etName;
        this.confirmButton = btnSave;
    }
    
    @Bindable
    public ClickHandler presenter;
    
    @NonNull
    public final EditText etName;
    
    @NonNull
    public final MaterialButton confirmButton;
    
    public abstract void setPresenter(@Nullable ClickHandler presenter);
}
