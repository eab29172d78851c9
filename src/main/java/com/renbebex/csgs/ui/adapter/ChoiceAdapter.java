/*
 * Base class for list adapters whose items carry their own checked flag. An observer registered in
 * the constructor rebuilds the sparse array of checked positions from each item's isChecked value
 * whenever the whole data set is reported changed. Position 0 is marked checked at construction
 * and stays marked until that first rebuild.
 */
package com.renbebex.csgs.ui.adapter;

import android.util.SparseBooleanArray;
import android.widget.Checkable;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class ChoiceAdapter<T extends Checkable, H extends BaseViewHolder> extends BaseQuickAdapter<T, H> {
    /**
     * Holds only true entries, keyed by data position. An absent key means unchecked.
     */
    public SparseBooleanArray checkedPositions = new SparseBooleanArray(1);

    public boolean observerRegistered;

    public ChoiceAdapter(@LayoutRes final int layoutResId) {
        this(layoutResId, null);
    }

    public ChoiceAdapter(@LayoutRes final int layoutResId, @Nullable final List<T> data) {
        super(layoutResId, data);

        // Register AdapterDataObserver only once
        if (!observerRegistered) {
            // Only full-data onChanged notifications trigger the rebuild. Range notifications such
            // as item insertions do not update the array.
            registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    // Clearing first drops positions whose items are no longer checked or no
                    // longer exist.
                    checkedPositions.clear();
                    if (getData() != null) {
                        for (int i = 0, size = getData().size(); i < size; ++i) {
                            if (getData().get(i).isChecked()) {
                                checkedPositions.put(i, true);
                            }
                        }
                    }
                }
            });

            observerRegistered = true;
        }

        // The first position starts out checked
        checkedPositions.put(0, true);
    }

}
