/*
 * Shows one client's activity feed as a non-paging list, opened from the detail screen's title
 * button with a key_client_id extra. The activity passes that id to MyClientDynamicFragment, which
 * keeps it in its arguments for re-creation, loads the feed through
 * ClientViewModel.loadClientDynamics and puts the returned list into the adapter.
 */
package com.renbebex.csgs.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentViewModelLazyKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.architecture.data.response.BaseBean;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.MyClientDynamicBean;
import com.renbebex.csgs.ui.adapter.MyClientDynamicAdapter;
import com.renbebex.csgs.ui.fragment.BaseListFragment;
import com.renbebex.csgs.ui.viewmodels.ClientViewModel;

import lib.architecture.common.ui.header.HeaderHelper;
import app.core.net.BaseObserver;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class MyClientDynamicActivity extends BaseListActivity<MyClientDynamicBean> {
    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_client_dynamic;
    }

    public static final class MyClientDynamicFragment extends BaseListFragment<MyClientDynamicBean> {

        public HashMap viewCache;
        /**
         * Null when the intent carried no id; readArguments reloads it from the argument bundle.
         */
        public String clientId;

        /**
         * Lazily resolves ClientViewModel in this fragment's own store via
         * DynamicViewModelStoreProvider, so it is a separate instance from the one the detail
         * fragment uses.
         */
        public final Lazy viewModelDelegate;

        /** The framework re-creates the fragment through this constructor; readArguments restores the id. */
        public MyClientDynamicFragment() {
            this(null);
        }

        public MyClientDynamicFragment(String clientId) {
            this.clientId = clientId;
            // Storing the id in the arguments lets readArguments restore it after the framework
            // re-creates the fragment through the no-argument constructor.
            Bundle args = new Bundle();
            args.putString("key_client_id", clientId);
            setArguments(args);

            DynamicOwnerFragmentProvider ownerFragmentProvider = new DynamicOwnerFragmentProvider(this);
            viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(
                    this, Reflection.getOrCreateKotlinClass(ClientViewModel.class),
                    new DynamicViewModelStoreProvider(ownerFragmentProvider), null);
        }

        public final ClientViewModel getClientViewModel() {
            return (ClientViewModel) viewModelDelegate.getValue();
        }

        @Override
        public void readArguments() {
            clientId = requireArguments().getString("key_client_id");
        }

        @Override
        public boolean hasLoadMore() {
            // The feed comes in one response, so no further pages are requested.
            return false;
        }

        @Override
        public BaseQuickAdapter<MyClientDynamicBean, BaseViewHolder> createAdapter() {
            return new MyClientDynamicAdapter();
        }

        @Override
        public void loadData() {
            getClientViewModel().loadClientDynamics(clientId,
                    new BaseObserver<List<MyClientDynamicBean>>() {
                        @Override
                        public void onSuccess(BaseBean<List<MyClientDynamicBean>> bean) {
                            // Refresh ends before the items are set, on success and failure alike.
                            finishRefresh();
                            // Data is passed through without a null check, unlike the detail
                            // screen, which shows a toast when data is null.
                            setItems(bean.getData());
                        }

                        @Override
                        public void onFailed(BaseBean<List<MyClientDynamicBean>> bean) {
                            // A failed load keeps the current items and shows no message.
                            finishRefresh();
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
    }

    @Override
    public void attachHeadHelper(HeaderHelper headHelper) {
        super.attachHeadHelper(headHelper);
        String title = getString(R.string.title_my_client_dynamic);
        headHelper.setTitle(title);
    }

    @Override
    public BaseListFragment<MyClientDynamicBean> createFragment() {
        Intent intent = getIntent();
        // A missing intent or extra yields a null id, passed on to the fragment as is.
        String clientId = intent != null ? intent.getStringExtra("key_client_id") : null;
        return new MyClientDynamicFragment(clientId);
    }
}
