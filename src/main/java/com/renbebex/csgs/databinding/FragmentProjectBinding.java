/*
 * Declares the project screen binding base type. It exposes the search image, a general image and
 * three linear layouts by name alongside a bindable click handler, and leaves setHandler for a
 * concrete binding to define.
 */
package com.renbebex.csgs.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import app.core.presenter.ClickHandler;

public abstract class FragmentProjectBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView imvSearch;
    @NonNull
    public final android.widget.LinearLayout layoutFirst;
    @NonNull
    public final android.widget.LinearLayout layoutSecond;
    @NonNull
    public final android.widget.LinearLayout layoutThird;
    @Bindable
    public ClickHandler handler;
    public FragmentProjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.FrameLayout flContainer, android.widget.TextView idToolbarTitle,
        ImageView imvFilterLocation,
        ImageView imvFilterPrice,
        ImageView imvFilterType, ImageView imageView,
        ImageView imvSearch,
        android.widget.FrameLayout includeToolbar, android.widget.LinearLayout layoutFirst,
        android.widget.LinearLayout layoutSecond, android.widget.LinearLayout layoutThird,
        android.widget.TextView tvFilterLocation,
        android.widget.TextView tvFilterPrice,
        android.widget.TextView tvFilterType, android.view.View viewAnchor) {
        // _localFieldCount tells the base class how many observed slots the concrete binding uses.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.imvSearch = imvSearch;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
    }
    /**
     * A concrete binding stores the handler here and requests a rebind.
     */
    public abstract void setHandler(@Nullable ClickHandler Handler);
}
