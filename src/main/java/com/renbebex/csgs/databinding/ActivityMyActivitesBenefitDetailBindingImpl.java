/*
 * Maps the benefit detail layout into eight slots, passes seven of them to the base constructor
 * and keeps the root ConstraintLayout itself. No variables or observed fields are bound, so the
 * rebind cycle only sets and clears a single flag bit.
 */
package com.renbebex.csgs.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.renbebex.csgs.R;

public class ActivityMyActivitesBenefitDetailBindingImpl extends ActivityMyActivitesBenefitDetailBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 7 all come from view ids, including the toolbar include, which is passed on
        // as a plain View. Slot 0 is the tag-mapped root.
        sViewsWithIds.put(R.id.include_toolbar, 1);
        sViewsWithIds.put(R.id.imv_present_cover, 2);
        sViewsWithIds.put(R.id.tv_present_name, 3);
        sViewsWithIds.put(R.id.tv_present_price_origin, 4);
        sViewsWithIds.put(R.id.tv_title_present_price_discount, 5);
        sViewsWithIds.put(R.id.tv_present_price_discount, 6);
        sViewsWithIds.put(R.id.tv_detail, 7);
    }
    // pending rebind flags
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMyActivitesBenefitDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityMyActivitesBenefitDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts take slots out of order to match the base constructor's parameters. For example,
        // the cover image comes from slot 2 and the detail text from slot 7.
        super(bindingComponent, root, 0
            , (ShapeableImageView) bindings[2]
            , (View) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 marks a full rebind, and it is the only bit this class sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id as set and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so the pass just clears the flags.
            mDirtyFlags = 0;
        }
    }
}
