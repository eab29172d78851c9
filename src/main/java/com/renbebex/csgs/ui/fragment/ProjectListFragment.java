/*
 * Holds four filter fields and pages projects through a ProjectViewModel scoped to this fragment's
 * own ViewModelStore. Callers change the filter with updateFilter, or with its mask-based
 * updateFilter$default, which stores the fields and loads page 1. loadData then sends the stored
 * fields with getPage() and createDataCallback(), so every later page uses the same filter.
 */
package com.renbebex.csgs.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.csgs.data.bean.ProjectBean;
import com.renbebex.csgs.ui.activity.BrandSpreadActivity;
import com.renbebex.csgs.ui.adapter.ProjectAdapter;
import com.renbebex.csgs.ui.viewmodels.ProjectViewModel;

import app.common.ui.FragmentExtKt;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

/**
 * Paged project list filtered by name keyword, district, average price and project type. Tapping an item opens
 * BrandSpreadActivity with that bean as "key_project".
 */
public final class ProjectListFragment extends BaseListFragment<ProjectBean> {
    /**
     * These start null and stay null until updateFilter sets them; loadData passes them exactly as
     * held.
     */
    public String name;
    public String district;
    public String averagePrice;
    public String projectType;
    public HashMap viewCache;
    public final Lazy projectViewModelLazy;

    public ProjectListFragment() {
        // Uses this fragment's own store, unlike MyClientFragment's activity scope, so the view
        // model is not shared with other fragments of the activity.
        projectViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProjectViewModel.class), new Function0<ViewModelStore>() {
            public final ViewModelStore invoke() {
                return ProjectListFragment.this.getViewModelStore();
            }
        }, null);
    }

    public final ProjectViewModel getProjectViewModel() {
        return (ProjectViewModel) projectViewModelLazy.getValue();
    }

    /**
     * Replaces all four fields at once, nulls included, so a caller that wants to keep a field
     * must pass its current value or set that field's bit in updateFilter$default.
     */
    public final void updateFilter(String name, String district, String averagePrice, String projectType) {
        this.name = name;
        this.district = district;
        this.averagePrice = averagePrice;
        this.projectType = projectType;
        // Loading from page 1 keeps pages fetched under the old filter from mixing with the new
        // results.
        loadPage(1);
    }

    /**
     * Each set bit keeps the current field instead of the passed value: 1 name, 2 district, 4
     * price, 8 type. For example, mask 13 (1+4+8) changes only district.
     */
    public static void updateFilter$default(ProjectListFragment projectListFragment, String name, String district, String averagePrice, String projectType, int mask, Object marker) {
        if ((mask & 1) != 0) {
            name = projectListFragment.name;
        }
        if ((mask & 2) != 0) {
            district = projectListFragment.district;
        }
        if ((mask & 4) != 0) {
            averagePrice = projectListFragment.averagePrice;
        }
        if ((mask & 8) != 0) {
            projectType = projectListFragment.projectType;
        }
        projectListFragment.updateFilter(name, district, averagePrice, projectType);
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public BaseQuickAdapter<ProjectBean, BaseViewHolder> createAdapter() {
        ProjectAdapter projectAdapter = new ProjectAdapter();
        projectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ProjectBean item = ProjectListFragment.this.getAdapter().getItem(position);
                // FragmentExtKt.startActivity takes the target class and a block that fills in the
                // intent; the block returns Unit.INSTANCE, Kotlin's no-value result.
                FragmentExtKt.startActivity(ProjectListFragment.this, BrandSpreadActivity.class, new Function1<Intent, Unit>() {
                    @Override
                    public Unit invoke(Intent intent) {
                        intent.putExtra("key_project", item);
                        return Unit.INSTANCE;
                    }
                });
            }
        });
        // Registers the adapter with setAdapter and returns it through getAdapter(), the same
        // accessor the click listener uses to find the tapped bean.
        setAdapter(projectAdapter);
        return getAdapter();
    }

    @Override
    public void loadData() {
        // Sends the stored filters, any of which may be null, together with the current page.
        ProjectViewModel.loadProjectsWithDefaults(getProjectViewModel(), name, district, averagePrice, projectType, getPage(), 0, createDataCallback(), 32, null);
    }
}
