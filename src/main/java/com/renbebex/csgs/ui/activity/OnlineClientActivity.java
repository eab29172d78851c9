/*
 * Lists online clients page by page and opens a detail screen for the one tapped.
 * OnlineClientFragment gets a ClientViewModel scoped to its own ViewModelStore through
 * OnlineClientFragmentSupplier and OnlineClientViewModelStoreProvider. It fetches each page
 * through getOnlineClientsWithDefaults. On an item click it starts OnlineClientDetailActivity with
 * the clicked bean as an intent extra.
 */
package com.renbebex.csgs.ui.activity;

import android.content.Intent;

import androidx.fragment.app.FragmentViewModelLazyKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.OnlineClientBean;
import com.renbebex.csgs.ui.adapter.OnlineClientAdapter;
import com.renbebex.csgs.ui.fragment.BaseListFragment;
import com.renbebex.csgs.ui.viewmodels.ClientViewModel;

import lib.architecture.common.ui.header.HeaderHelper;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class OnlineClientActivity extends BaseListActivity<OnlineClientBean> {

    @Override
    public BaseListFragment<OnlineClientBean> createFragment() {
        return new OnlineClientFragment();
    }

    @Override
    public void attachHeadHelper(HeaderHelper headHelper) {
        super.attachHeadHelper(headHelper);
        String title = getString(R.string.title_online_client);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.title_online_client)");
        headHelper.setTitle(title);
    }

    public static final class OnlineClientFragment extends BaseListFragment<OnlineClientBean> {

        public HashMap viewCache = null;
        /**
         * Lazy holder: the ClientViewModel is built on the first getViewModel call and reused
         * after that.
         */
        public final Lazy viewModelLazy$delegate;

        public OnlineClientFragment() {
            OnlineClientFragmentSupplier ownerProducer = new OnlineClientFragmentSupplier(this);
            // The store producer returns this fragment's own store; the null factory producer lets
            // the library use its default factory.
            viewModelLazy$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
                    Reflection.getOrCreateKotlinClass(ClientViewModel.class),
                    new OnlineClientViewModelStoreProvider(ownerProducer), null);
        }

        public final ClientViewModel getViewModel() {
            return (ClientViewModel) viewModelLazy$delegate.getValue();
        }

        @Override
        public BaseQuickAdapter<OnlineClientBean, BaseViewHolder> createAdapter() {
            BaseQuickAdapter<OnlineClientBean, BaseViewHolder> adapter = new OnlineClientAdapter();
            // The listener ignores the adapter and view it is given and reads the item through
            // getAdapter() at the clicked position.
            adapter.setOnItemClickListener((clickedAdapter, view, position) -> {
                Intrinsics.checkNotNullParameter(clickedAdapter, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                OnlineClientBean item = getAdapter().getItem(position);
                Intent intent = new Intent(requireContext(), OnlineClientDetailActivity.class);
                // OnlineClientDetailActivity reads this bean back with getParcelableExtra under
                // the same key in onContentReady, so the two key strings must stay equal.
                intent.putExtra("key_online_client", item);
                startActivity(intent);
            });
            return adapter;
        }

        @Override
        public void loadData() {
            // The page comes from getPage and the result goes to the callback from
            // createDataCallback.
            ClientViewModel.getOnlineClientsWithDefaults(getViewModel(), getPage(), 0, createDataCallback(), 2, null);
        }

        @Override
        public void clearViewCache() {
            HashMap hashMap = this.viewCache;
            if (hashMap != null) {
                hashMap.clear();
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            clearViewCache();
        }
    }
}
