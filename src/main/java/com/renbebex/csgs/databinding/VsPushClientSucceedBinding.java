/*
 * Declares a success view that exposes its MaterialButton as succeedButton, with a bindable
 * ClickHandler set through the abstract setListener.
 */
package com.renbebex.csgs.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.core.presenter.ClickHandler;

public abstract class VsPushClientSucceedBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton succeedButton;

    @Bindable
    public ClickHandler listener;

    /**
     * Receives the image and the button in slot order and keeps the button in a field; listener
     * starts as null.
     */
    public VsPushClientSucceedBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView imvPushClientSucceed
        , MaterialButton succeedButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.succeedButton = succeedButton;
    }
  public abstract void setListener(@Nullable ClickHandler listener);
}
