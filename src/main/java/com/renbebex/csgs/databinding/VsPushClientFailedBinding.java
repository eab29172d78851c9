/*
 * Declares a failure view with a retry button and a reason TextView, plus a bindable reason string
 * and a ClickHandler for the button, both set through abstract setters.
 */
package com.renbebex.csgs.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.core.presenter.ClickHandler;

public abstract class VsPushClientFailedBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton retryButton;

    @NonNull
    public final TextView reasonText;

    @Bindable
    public String reason;

    @Bindable
    public ClickHandler listener;

    /**
     * Takes the four views in slot order and keeps in fields the two that the subclass binds;
     * reason and listener start as null.
     */
    public VsPushClientFailedBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView imvPushClientSucceed
        , MaterialButton retryButton
        , TextView reasonText
        , TextView failedReason
    ) {
        super(bindingComponent, root, localFieldCount);
        this.retryButton = retryButton;
        this.reasonText = reasonText;
    }
  public abstract void setReason(@Nullable String reason);

  public abstract void setListener(@Nullable ClickHandler listener);
}
