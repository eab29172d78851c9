/*
 * Maps the red pocket layout into thirteen slots, passes twelve of them to the base constructor
 * and keeps the root ConstraintLayout. No variable or observed field is bound. The constructor's
 * invalidateAll sets bit 0x1, requestRebind schedules executeBindings, and that pass only clears
 * the flag.
 */
package com.renbebex.csgs.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.renbebex.csgs.R;

public class ActivityOpenRedPocketBindingImpl extends ActivityOpenRedPocketBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 12 come from view ids, and slot 0 is the root.
        sViewsWithIds.put(R.id.include_toolbar, 1);
        sViewsWithIds.put(R.id.imv_top_bg, 2);
        sViewsWithIds.put(R.id.simv_user_portrait, 3);
        sViewsWithIds.put(R.id.tv_user_name, 4);
        sViewsWithIds.put(R.id.tv_content, 5);
        sViewsWithIds.put(R.id.tv_pocket_amount, 6);
        sViewsWithIds.put(R.id.tv_pocket_unit, 7);
        sViewsWithIds.put(R.id.tv_share_to, 8);
        sViewsWithIds.put(R.id.view_line, 9);
        sViewsWithIds.put(R.id.tv_thanks, 10);
        sViewsWithIds.put(R.id.tv_got_status, 11);
        sViewsWithIds.put(R.id.rv_list, 12);
    }

    // pending rebind flags
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityOpenRedPocketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root plus twelve id-mapped views, with 12 as the highest index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public ActivityOpenRedPocketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, not slot order. The RecyclerView comes from
        // slot 12, the user name from slot 4 and viewLine from slot 9.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (View) bindings[1]
                , (RecyclerView) bindings[12]
                , (ShapeableImageView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[11]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[10]
                , (TextView) bindings[4]
                , (View) bindings[9]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so every final field is set before the first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag value means work is pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so no change requests a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the entire pass.
            mDirtyFlags = 0;
        }
    }
}
