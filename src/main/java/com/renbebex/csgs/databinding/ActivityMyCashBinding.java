/*
 * Base binding for the cash screen layout. Its constructor receives the container, the arrow
 * image, the toolbar include and the date filter text, and it declares setHandler for a subclass
 * to implement for the ClickHandler variable.
 */
package com.renbebex.csgs.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.core.presenter.ClickHandler;

public abstract class ActivityMyCashBinding extends ViewDataBinding {
    public ActivityMyCashBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flContainer, ImageView imvArrow, View includeToolbar, TextView tvFilterDate) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setHandler(@Nullable ClickHandler handler);
}
