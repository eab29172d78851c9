/*
 * Base binding for the red pocket layout. The constructor receives twelve views, among them a
 * RecyclerView, a portrait image and several text views, and passes only the component, root and
 * field count to ViewDataBinding.
 */
package com.renbebex.csgs.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ActivityOpenRedPocketBinding extends ViewDataBinding {
    public ActivityOpenRedPocketBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imvTopBg, View includeToolbar, RecyclerView rvList, ShapeableImageView simvUserPortrait, TextView tvContent, TextView tvGotStatus, TextView tvPocketAmount, TextView tvPocketUnit, TextView tvShareTo, TextView tvThanks, TextView tvUserName, View viewLine) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
