/*
 * List screen of unlimited-discount activities, built on BaseListActivity, which hosts the
 * fragment returned by createFragment. The nested fragment gets an ActivitiesViewModel scoped to
 * itself and loads the current page both on resume and when the base list asks for data. Tapping a
 * row opens the present detail screen for that item's id.
 */
package com.renbebex.csgs.ui.activity;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentViewModelLazyKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.ActivityBean;
import com.renbebex.csgs.ui.adapter.UnlimitedDiscountAdapter;
import com.renbebex.csgs.ui.fragment.BaseListFragment;
import com.renbebex.csgs.ui.viewmodels.ActivitiesViewModel;

import lib.architecture.common.ui.header.HeaderHelper;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class UnlimitedDiscountActivity extends BaseListActivity<ActivityBean> {

    @Override
    public void attachHeadHelper(HeaderHelper headHelper) {
        super.attachHeadHelper(headHelper);
        headHelper.setTitle(getString(R.string.title_unlimited_discount));
    }

    @Override
    public BaseListFragment<ActivityBean> createFragment() {
        return new UnlimitedDiscountFragment();
    }

    public static final class UnlimitedDiscountFragment extends BaseListFragment<ActivityBean> {
        public HashMap viewCache;
        public final Lazy viewModelLazy;

        public UnlimitedDiscountFragment() {
            FragmentProvider fragmentProvider = new FragmentProvider(this);
            // The FragmentProvider returns this fragment, so the view model lives in this
            // fragment's own store; the null factory argument means the default factory is used.
            viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
                    Reflection.getOrCreateKotlinClass(ActivitiesViewModel.class),
                    new ViewModelStoreProvider(fragmentProvider), null);
        }

        public final void loadActivities() {
            // Asks for the page held by the base list, and results go through createDataCallback
            // back into the list.
            ActivitiesViewModel.fetchActivitiesWithDefaults(getViewModel(), getPage(), 0, createDataCallback(), 2, null);
        }

        public final ActivitiesViewModel getViewModel() {
            // The view model is created on first access and reused afterwards.
            return (ActivitiesViewModel) viewModelLazy.getValue();
        }

        @Override
        public void clearViewCache() {
            HashMap cache = this.viewCache;
            if (cache != null) {
                cache.clear();
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Clears the view map when the view is torn down, so references to old views are not
            // kept.
            clearViewCache();
        }

        @Override
        public void onResume() {
            super.onResume();
            // Reloading on every resume refreshes the list each time the user comes back, for
            // example from the detail screen.
            loadActivities();
        }

        @Override
        public BaseQuickAdapter<ActivityBean, BaseViewHolder> createAdapter() {
            BaseQuickAdapter<ActivityBean, BaseViewHolder> adapter = new UnlimitedDiscountAdapter();
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> clickedAdapter, View view, int position) {
                    // The item is taken from the fragment's own adapter at the clicked position,
                    // and its id selects which present detail to open.
                    ActivityBean item = UnlimitedDiscountFragment.this.getAdapter().getItem(position);
                    Context context = UnlimitedDiscountFragment.this.requireContext();
                    PresentDetailActivity.Companion.start(context, item.getId());
                }
            });
            return adapter;
        }

        @Override
        public void loadData() {
            // The base list's load request takes the same path as a resume, so paging and refresh
            // share one fetch.
            loadActivities();
        }
    }
}
