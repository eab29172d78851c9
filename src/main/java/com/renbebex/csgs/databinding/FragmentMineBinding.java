/*
 * Declares the mine screen binding base type. It holds the views that other code reaches by name
 * plus the bindable click handler, and leaves setHandler for a concrete binding to define.
 */
package com.renbebex.csgs.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import app.core.presenter.ClickHandler;

public abstract class FragmentMineBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView ivMineAvatar;
    @NonNull
    public final TextView tvUserName;
    @Bindable
    public ClickHandler mHandler;
    public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageView, android.widget.FrameLayout includeToolbar,
        androidx.recyclerview.widget.RecyclerView recyclerView,
        com.google.android.material.imageview.ShapeableImageView ivMineAvatar,
        TextView tvUserName, android.view.View viewTop) {
        // _localFieldCount is the number of observed slots. The mine binding passes 0 because it
        // observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.ivMineAvatar = ivMineAvatar;
        this.tvUserName = tvUserName;
    }
    /**
     * A concrete binding stores the handler, marks itself dirty and notifies BR.click.
     */
    public abstract void setHandler(@Nullable ClickHandler Handler);
}
