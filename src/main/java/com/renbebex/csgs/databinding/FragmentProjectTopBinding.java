/*
 * Declares a binding that holds a root FrameLayout, a cover ImageView and a bindable ClickHandler,
 * which subclasses set through setListener.
 */
package com.renbebex.csgs.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.core.presenter.ClickHandler;

public abstract class FragmentProjectTopBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final ImageView cover;

    /**
     * setListener writes this field in the subclass, and it is read when the root frame is
     * clicked; while it is null, clicks do nothing.
     */
    @Bindable
    public ClickHandler listener;

    public FragmentProjectTopBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout rootFrame
        , ImageView cover
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootFrame = rootFrame;
        this.cover = cover;
    }
  public abstract void setListener(@Nullable ClickHandler listener);
}
