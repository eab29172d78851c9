/*
 * Finds the tab strip and the ViewPager in the inflated layout and keeps them. With no variables
 * and no observed data, a binding pass has nothing to push to the views and only clears the dirty
 * flag.
 */
package com.renbebex.csgs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.renbebex.csgs.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ActivityCommonTabBindingImpl extends ActivityCommonTabBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Both views are found by id and take slots 1 and 2; slot 0 is the root LinearLayout.
        viewIds.put(R.id.tab_layout, 1);
        viewIds.put(R.id.vp_content, 2);
    }

    @NonNull
    public final LinearLayout rootLayout;
    public long dirtyFlags = -1;

    public ActivityCommonTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                includedLayouts, viewIds));
    }

    public ActivityCommonTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: nothing in this layout is observed.
        super(bindingComponent, root, 0, //
                (SmartTabLayout) bindings[1], //
                (ViewPager) bindings[2] // vp_content
                );
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    /**
     * Direct field setter
     *
     * @param index binding index
     * @return true if the field has changed false otherwise
     */
    @Override
    public boolean onFieldChange(int index, Object object, int fieldId) {
        // No slot is ever registered, so every index reports no change.
        switch (index) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the flag, so hasPendingBindings then reports false.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 just records that a pass is due after construction or a full invalidation.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports every id as handled.
        boolean isSet = true;
        return isSet;
    }

}
