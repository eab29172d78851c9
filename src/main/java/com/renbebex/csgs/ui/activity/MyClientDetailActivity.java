/*
 * Shows one client's details as a non-paging list and links to that client's activity feed and to
 * the cash screen. The activity reads the client id and cash amount from its intent and passes
 * them to MyClientDetailFragment, which stores them in its arguments so they survive re-creation.
 * loadData asks ClientViewModel for the detail, turns it into display items with
 * buildClientDetailItems and hands them to setItems; item child clicks pick the next screen by
 * view id.
 */
package com.renbebex.csgs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentViewModelLazyKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.architecture.data.response.BaseBean;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.ClientDetailInfoBean;
import com.renbebex.csgs.data.bean.MyClientDetailShowBean;
import com.renbebex.csgs.data.bean.MyClientDetailShowBeanKt;
import com.renbebex.csgs.ui.adapter.MyClientDetailAdapter;
import com.renbebex.csgs.ui.fragment.BaseListFragment;
import com.renbebex.csgs.ui.viewmodels.ClientViewModel;

import lib.architecture.common.ui.header.HeaderHelper;
import app.core.net.BaseObserver;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class MyClientDetailActivity extends BaseListActivity<MyClientDetailShowBean> {
    public static final class MyClientDetailFragment extends BaseListFragment<MyClientDetailShowBean> {

        public HashMap viewCache;
        /**
         * Both may be null when the intent lacked them; readArguments reloads them from the
         * argument bundle.
         */
        public String clientId;
        public String cashAmount;

        /**
         * Resolves ClientViewModel on first use in this fragment's own store, through
         * DetailViewModelStoreProvider asking DetailOwnerFragmentProvider for this fragment.
         */
        public final Lazy viewModelDelegate;

        /** The framework re-creates the fragment through this constructor; readArguments restores both values. */
        public MyClientDetailFragment() {
            this(null, null);
        }

        public MyClientDetailFragment(String clientId, String cashAmount) {
            this.clientId = clientId;
            this.cashAmount = cashAmount;
            // Writing the values into the arguments is what lets readArguments restore them, since
            // the framework keeps a fragment's arguments across re-creation.
            Bundle args = new Bundle();
            args.putString("key_client_id", clientId);
            args.putString("key_cash_amount", cashAmount);
            setArguments(args);
            DetailOwnerFragmentProvider ownerFragmentProvider = new DetailOwnerFragmentProvider(this);
            viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(
                    this, Reflection.getOrCreateKotlinClass(ClientViewModel.class),
                    new DetailViewModelStoreProvider(ownerFragmentProvider), null);
        }

        public final ClientViewModel getViewModel() {
            return (ClientViewModel) viewModelDelegate.getValue();
        }

        @Override
        public void readArguments() {
            clientId = requireArguments().getString("key_client_id");
            cashAmount = requireArguments().getString("key_cash_amount");
        }

        @Override
        public boolean hasLoadMore() {
            // The whole detail arrives in one response, so paging is turned off.
            return false;
        }

        @Override
        public BaseQuickAdapter<MyClientDetailShowBean, BaseViewHolder> createAdapter() {
            BaseQuickAdapter<MyClientDetailShowBean, BaseViewHolder> adapter = new MyClientDetailAdapter();
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public final void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The item is read before the switch; only the label branch uses it.
                    MyClientDetailShowBean item = getAdapter().getItem(position);
                    Intent intent;
                    switch (view.getId()) {
                        // The title button opens the feed screen for the same client id.
                        case R.id.mbtn_title_btn:
                            intent = new Intent(requireContext(), MyClientDynamicActivity.class);
                            intent.putExtra("key_client_id", getClientId(MyClientDetailFragment.this));
                            break;
                        case R.id.tv_label:
                            // Only the cash item opens the cash page
                            if (item.getItemType() != MyClientDetailShowBeanKt.NormalTextLabel) {
                                return;
                            }

                            intent = new Intent(requireContext(), CashActivity.class);
                            intent.putExtra("key_cash_type", 0);
                            // With "120.50" the extra is 120.5; with null or "" the int 0 is
                            // promoted to 0.0 by the conditional, so the extra is always a double;
                            // text that is not a number throws NumberFormatException.
                            String amount = getCashAmount(MyClientDetailFragment.this);
                            // The cash screen reads the amount as a double.
                            intent.putExtra("key_cash_amount", TextUtils.isEmpty(amount) ? 0 : Double.parseDouble(amount));
                            break;
                        default:
                            // Clicks on any other child view start nothing.
                            return;
                    }

                    // Only reached from the two cases that built an intent.
                    startActivity(intent);
                }
            });
            return adapter;
        }

        @Override
        public void loadData() {
            // A null clientId is passed on unchanged to loadClientDetail.
            getViewModel().loadClientDetail(clientId,
                    new BaseObserver<ClientDetailInfoBean>() {
                        @Override
                        public void onSuccess(BaseBean<ClientDetailInfoBean> bean) {
                            // Refresh ends first in both callbacks, whatever the result.
                            finishRefresh();
                            // A success with no data shows the server message instead of clearing
                            // the list, so earlier items stay.
                            if (bean.getData() != null) {
                                ClientViewModel viewModel = getClientViewModel(MyClientDetailFragment.this);
                                ClientDetailInfoBean data = bean.getData();
                                List<MyClientDetailShowBean> items = viewModel.buildClientDetailItems(data);
                                setItems(items);
                            } else {
                                showToast(bean.getMessage());
                            }
                        }

                        @Override
                        public void onFailed(BaseBean<ClientDetailInfoBean> bean) {
                            finishRefresh();
                            // On failure the current items are kept and only the message is shown.
                            showToast(bean.getMessage());
                        }
                    });
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            this.clearViewCache();
        }

        @Override
        public void clearViewCache() {
            if (this.viewCache != null) {
                this.viewCache.clear();
            }
        }

        /**
         * These static accessors let the anonymous listener and observer reach the fragment's view
         * model and fields.
         */
        public static final ClientViewModel getClientViewModel(MyClientDetailFragment fragment) {
            return fragment.getViewModel();
        }

        public static final String getCashAmount(MyClientDetailFragment fragment) {
            return fragment.cashAmount;
        }

        public static final String getClientId(MyClientDetailFragment fragment) {
            return fragment.clientId;
        }
    }

    @Override
    public void attachHeadHelper(HeaderHelper headHelper) {
        super.attachHeadHelper(headHelper);
        String title = getString(R.string.title_my_client_detail);
        headHelper.setTitle(title);
    }

    @Override
    public BaseListFragment<MyClientDetailShowBean> createFragment() {
        Intent intent = getIntent();
        // Each extra is null when absent or when there is no intent; the fragment accepts nulls.
        String clientId = intent != null ? intent.getStringExtra("key_client_id") : null;

        intent = getIntent();
        String cashAmount = intent != null ? intent.getStringExtra("key_cash_amount") : null;

        return new MyClientDetailFragment(clientId, cashAmount);
    }
}
