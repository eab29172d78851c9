/*
 * Base binding for the benefit detail layout. The constructor takes the cover image, the toolbar
 * include and five text views, but passes only the component, root and field count to
 * ViewDataBinding.
 */
package com.renbebex.csgs.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ActivityMyActivitesBenefitDetailBinding extends ViewDataBinding {
    public ActivityMyActivitesBenefitDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapeableImageView imvPresentCover, View includeToolbar, TextView tvDetail, TextView tvPresentName, TextView tvPresentPriceDiscount, TextView tvPresentPriceOrigin, TextView tvTitlePresentPriceDiscount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
