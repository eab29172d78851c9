/*
 * Base binding for an about screen. It hands the binding component, root and observed-field count
 * to ViewDataBinding and exposes the version text and the two policy text views as final fields
 * for screen code to fill.
 */
package com.renbebex.csgs.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAboutBinding extends ViewDataBinding {
    /**
     * localFieldCount is the number of observable fields ViewDataBinding tracks;
     * ActivityAboutBindingImpl passes 0.
     */
    public ActivityAboutBinding(Object bindingComponent, View root, int localFieldCount, ImageView imvLogo, View includeToolbar, TextView tvCopyright, TextView tvPolicy, TextView tvPolicy2, TextView tvVersion) {
        super(bindingComponent, root, localFieldCount);
        this.tvPolicy = tvPolicy;
        this.tvPolicy2 = tvPolicy2;
        this.tvVersion = tvVersion;
    }
    
    @NonNull
    public final TextView tvPolicy;
    
    @NonNull
    public final TextView tvPolicy2;
    
    @NonNull
    public final TextView tvVersion;
    
}
