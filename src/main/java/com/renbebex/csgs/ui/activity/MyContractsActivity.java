/*
 * Lists the user's contracts through BaseListActivity. The activity sets the header title and
 * supplies MyContractsFragment, which fetches the whole list from MainActivityViewModel in one
 * request, with no paging. Tapping a row starts MyContractDetailActivity, and that row's id and
 * title are handed to ContractExtrasFiller for the launch Intent.
 */
package com.renbebex.csgs.ui.activity;

import android.view.View;

import androidx.fragment.app.FragmentViewModelLazyKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.architecture.data.response.BaseBean;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.MyContractBean;
import com.renbebex.csgs.ui.adapter.MyContractsAdapter;
import com.renbebex.csgs.ui.fragment.BaseListFragment;
import com.renbebex.csgs.ui.viewmodels.MainActivityViewModel;

import lib.architecture.common.ui.header.HeaderHelper;
import app.core.net.BaseObserver;
import app.common.ui.FragmentExtKt;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class MyContractsActivity extends BaseListActivity<MyContractBean> {

    @Override
    public void attachHeadHelper(HeaderHelper headHelper) {
        Intrinsics.checkNotNullParameter(headHelper, "headHelper");
        // The base header setup runs first, then the contracts title is set on the same helper.
        super.attachHeadHelper(headHelper);
        String title = this.getString(R.string.title_my_contract);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.title_my_contract)");
        headHelper.setTitle(title);
    }

    @Override
    public BaseListFragment<MyContractBean> createFragment() {
        return new MyContractsActivity.MyContractsFragment();
    }

    public static final class MyContractsFragment extends BaseListFragment<MyContractBean> {
        /**
         * Cleared in clearViewCache when the fragment's view is destroyed.
         */
        public HashMap viewCache;
        /**
         * Built by createViewModelLazy with a store from the provider that wraps this fragment.
         * Because the factory argument is null, the fragment's default ViewModel factory is used.
         */
        public final Lazy viewModel$delegate;


        public final MainActivityViewModel getViewModel() {
            return (MainActivityViewModel)this.viewModel$delegate.getValue();
        }

        @Override
        public BaseQuickAdapter<MyContractBean, BaseViewHolder> createAdapter() {
            BaseQuickAdapter<MyContractBean, BaseViewHolder> adapter = new MyContractsAdapter();
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public final void onItemClick(BaseQuickAdapter<?,?> baseAdapter, View view, int position) {
                    Intrinsics.checkNotNullParameter(baseAdapter, "<anonymous parameter 0>");
                    Intrinsics.checkNotNullParameter(view, "view");
                    // Reads the row from the adapter's current data at the clicked position, so
                    // the id and title match what the user tapped.
                    MyContractBean item = MyContractsActivity.MyContractsFragment.this.getAdapter().getItem(position);
                    openContractDetail(item.getId(), item.getTitle());
                }
            });
            return adapter;
        }

        @Override
        public boolean hasLoadMore() {
            // Returning false means the list is one full response and never requests further
            // pages.
            return false;
        }

        @Override
        public void loadData() {
            this.getViewModel().loadMyContracts(new BaseObserver<List<MyContractBean>>() {
                @Override
                public void onSuccess(BaseBean<List<MyContractBean>> bean) {
                    Intrinsics.checkNotNullParameter(bean, "bean");
                    // finishRefresh is called in both callbacks, so the refresh indicator stops
                    // whether the request succeeds or fails.
                    MyContractsActivity.MyContractsFragment.this.finishRefresh();
                    MyContractsActivity.MyContractsFragment.this.setItems(bean.getData());
                }

                @Override
                public void onFailed(BaseBean<List<MyContractBean>> bean) {
                    Intrinsics.checkNotNullParameter(bean, "bean");
                    MyContractsActivity.MyContractsFragment.this.finishRefresh();
                    // On failure the current items are left as they are and only the server
                    // message is shown.
                    MyContractsActivity.MyContractsFragment.this.showToast(bean.getMessage());
                }
            });
        }

        public final void openContractDetail(String id, String title) {
            // The fragment itself launches the detail screen, and the filler carries the id and
            // title to it.
            FragmentExtKt.startActivity(this, MyContractDetailActivity.class,
                    new ContractExtrasFiller(id, title));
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
            // Runs after the base teardown, so cached entries do not outlive the destroyed view.
            clearViewCache();
        }


        public MyContractsFragment() {
            super();
            MyContractsFragmentProvider fragmentProvider =
                    new MyContractsFragmentProvider(this);
            viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainActivityViewModel.class),
                    new MyContractsViewModelStoreProvider(fragmentProvider), null);
        }
    }
}
