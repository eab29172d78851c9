/*
 * Shows one status tab of activity records on top of BaseListFragment. readArguments fixes the
 * status, and createAdapter passes it to the adapter and wires taps. loadData then asks
 * ActivitiesViewModel for that status and the current page. The view model lives in this
 * fragment's own store.
 */
package com.renbebex.csgs.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.csgs.data.bean.ActivityRecord;
import com.renbebex.csgs.ui.activity.ActivityExchangeActivity;
import com.renbebex.csgs.ui.adapter.ActivitiesAdapter;
import com.renbebex.csgs.ui.viewmodels.ActivitiesViewModel;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * One tab of MyActivitiesActivity: the user's activity records with the status of "key_page_type"
 * (0 pending, 1 got, 2 expired). A tapped record opens its exchange code.
 */
public final class MyActivitiesFragment extends BaseListFragment<ActivityRecord> {
    public final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ActivitiesViewModel.class), new Function0<ViewModelStore>() {
        public final ViewModelStore invoke() {
            return MyActivitiesFragment.this.getViewModelStore();
        }
    }, null);
    /**
     * Read by createAdapter when it builds the adapter, so the adapter sees 0 unless readArguments
     * has run before it.
     */
    public int pageType;

    public final ActivitiesViewModel getViewModel() {
        return (ActivitiesViewModel) viewModelLazy.getValue();
    }

    @Override
    public void readArguments() {
        Bundle arguments = getArguments();
        // Missing arguments or a missing key both fall back to 0, the pending tab.
        this.pageType = arguments != null ? arguments.getInt("key_page_type", 0) : 0;
    }

    @Override
    public BaseQuickAdapter<ActivityRecord, BaseViewHolder> createAdapter() {
        ActivitiesAdapter adapter = new ActivitiesAdapter(this.pageType);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(requireContext(), ActivityExchangeActivity.class);
                // Reads the record through the base class's getAdapter() at the tapped position,
                // and sends only its id on, under key_present_id.
                intent.putExtra("key_present_id", getAdapter().getItem(position).getId());
                startActivity(intent);
            }
        });
        return adapter;
    }

    @Override
    public void loadData() {
        // The same pageType picks both the adapter's look and the status requested, so a tab never
        // mixes statuses.
        getViewModel().loadActivityRecords(this.pageType, getPage(), createDataCallback());
    }
}
