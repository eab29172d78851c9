/*
 * Lists previously bound withdrawal accounts so the user can pick one. The activity only sets its
 * title and hands CashAccountHistoryFragment to the base list activity. The fragment loads every
 * account in one request through WalletViewModel, with paging off, and shows the empty view on
 * failure. Tapping a row returns that account under "key_account" with RESULT_OK to the caller and
 * finishes the host.
 */
package com.renbebex.csgs.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.architecture.data.response.BaseBean;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.CashAccountHistoryBean;
import com.renbebex.csgs.ui.adapter.CashAccountHistoryAdapter;
import com.renbebex.csgs.ui.fragment.BaseListFragment;
import com.renbebex.csgs.ui.viewmodels.WalletViewModel;

import lib.architecture.common.ui.header.HeaderHelper;
import app.core.net.BaseObserver;
import app.common.ui.EmptyViewKt;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * <p>
 * 历史绑定提现账户列表 界面
 * </p>
 */
public final class CashAccountHistoryActivity extends BaseListActivity<CashAccountHistoryBean> {

    @Override
    public void attachHeadHelper(HeaderHelper headHelper) {
        Intrinsics.checkNotNullParameter(headHelper, "headHelper");
        super.attachHeadHelper(headHelper);
        String title = getString(R.string.title_cash_account_history);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.title_cash_account_history)");
        headHelper.setTitle(title);
    }

    @Override
    public BaseListFragment<CashAccountHistoryBean> createFragment() {
        // Called by the base class to obtain the list page; each call builds a new instance.
        return new CashAccountHistoryFragment();
    }

    public static final class CashAccountHistoryFragment extends BaseListFragment<CashAccountHistoryBean> {

        /**
         * Built in the instance initializer with a null factory argument, so the fragment's
         * default factory creates WalletViewModel.
         */
        public final Lazy viewModel$delegate;

        {
            // The store comes from whichever owner this provider returns, unwrapped through
            // OwnerStoreProvider.
            CashAccountHistoryFragmentProvider ownerProducer = new CashAccountHistoryFragmentProvider(this);
            viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(
                    this,
                    Reflection.getOrCreateKotlinClass(WalletViewModel.class),
                    new OwnerStoreProvider(ownerProducer),
                    null
            );
        }

        /**
         * Static accessor for the inherited activity field, used by the row click listener to
         * reach the host.
         */
        public static final AppCompatActivity getHostActivity(CashAccountHistoryFragment fragment) {
            return fragment.activity;
        }

        public final WalletViewModel getViewModel() {
            return (WalletViewModel) viewModel$delegate.getValue();
        }


        @Override
        public void loadData() {
            WalletViewModel viewModel = getViewModel();
            // Both callbacks stop the refresh indicator first; failure shows the adapter's empty
            // view, success hands the returned list to setItems.
            viewModel.loadCashAccounts(new BaseObserver<List<CashAccountHistoryBean>>() {
                @Override
                public void onFailed(BaseBean<List<CashAccountHistoryBean>> bean) {
                    Intrinsics.checkNotNullParameter(bean, "bean");
                    CashAccountHistoryFragment.this.finishRefresh();
                    EmptyViewKt.showEmpty(getAdapter());
                }

                @Override
                public void onSuccess(BaseBean<List<CashAccountHistoryBean>> bean) {
                    Intrinsics.checkNotNullParameter(bean, "bean");
                    CashAccountHistoryFragment.this.finishRefresh();
                    setItems(bean.getData());
                }
            });
        }

        @Override
        public boolean hasLoadMore() {
            // loadData fetches the whole list at once, so load-more paging is switched off.
            return false;
        }

        @Override
        public BaseQuickAdapter<CashAccountHistoryBean, BaseViewHolder> createAdapter() {
            BaseQuickAdapter<CashAccountHistoryBean, BaseViewHolder> adapter = new CashAccountHistoryAdapter();
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public final void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {

                    Intrinsics.checkNotNullParameter(quickAdapter, "<anonymous parameter 0>");
                    Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                    // The row is taken by adapter position and its bean goes into the result
                    // Intent under "key_account" before the host closes.
                    CashAccountHistoryBean item = CashAccountHistoryFragment.this.getAdapter().getItem(position);
                    Activity hostActivity = getHostActivity(CashAccountHistoryFragment.this);
                    Intent data = new Intent().putExtra("key_account", item);
                    hostActivity.setResult(Activity.RESULT_OK, data);
                    hostActivity.finish();
                }
            });
            return adapter;
        }

        public HashMap cache;

        /**
         * Empties cache only if it was ever created; onDestroyView calls this after super so
         * stored entries do not outlive the fragment's view.
         */
        @Override
        public void clearViewCache() {
            if (cache != null) {
                cache.clear();
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            clearViewCache();
        }


    }
}
