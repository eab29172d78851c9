package com.renbebex.csgs.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.core.presenter.ClickHandler;

/**
 * Holds the user info views and the bindable listener. The clickable row titles are portraitText
 * (tv_title_portrait), nameText (tv_title_name) and phoneText (tv_title_phone).
 */
public abstract class ActivityUserInfoBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivPortrait;
    @NonNull
    public final TextView tvCompany;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView portraitText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView nameText;
    /**
     * Set this through setListener.
     */
    @Bindable
    public ClickHandler listener;

    /**
     * Arguments must arrive in this order. The subclass passes them from its bindings array.
     */
    public ActivityUserInfoBinding(Object bindingComponent, View root, int localFieldCount, //
            ImageView ivPortrait, View includeToolbar, TextView tvCompany, TextView tvName, TextView tvPhone, //
            TextView tvTitleCompany, TextView nameText, TextView phoneText, TextView portraitText, //
            View viewLine1, View viewLine2, View viewLine3, View viewLine4) {
        super(bindingComponent, root, localFieldCount);
        this.ivPortrait = ivPortrait;
        this.tvCompany = tvCompany;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
        this.portraitText = portraitText;
        this.phoneText = phoneText;
        this.nameText = nameText;
    }

    public abstract void setListener(@Nullable ClickHandler listener);
}
