/*
 * Shows one online client: the client's nickname and phone above a paged list of that client's
 * dynamics. onContentReady reads the OnlineClientBean from the intent and fills the two text
 * views. createFragment builds an OnlineClientDetailFragment from the bean's open id. The fragment
 * keeps that id in its arguments and fetches pages through a ClientViewModel scoped to its own
 * store. If there is no bean when the fragment is made, or the open id is empty, loadData fetches
 * nothing.
 */
package com.renbebex.csgs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentViewModelLazyKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.OnlineClientBean;
import com.renbebex.csgs.data.bean.OnlineClientDynamicBean;
import com.renbebex.csgs.data.bean.WXInfo;
import com.renbebex.csgs.ui.adapter.OnlineClientDynamicAdapter;
import com.renbebex.csgs.ui.fragment.BaseListFragment;
import com.renbebex.csgs.ui.viewmodels.ClientViewModel;

import lib.architecture.common.ui.header.HeaderHelper;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class OnlineClientDetailActivity extends BaseListActivity<OnlineClientDynamicBean> {
    /**
     * Set from the intent in onContentReady; stays null when the intent has no bean.
     */
    public OnlineClientBean client;
    /**
     * Maps view ids to views already found, so repeated lookups skip findViewById.
     */
    public HashMap viewCache;

    /**
     * Creates the map on first use, then returns the cached view for the id, or finds it and
     * stores it. A null result from findViewById is stored too, but because get then returns null,
     * the search runs again on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public BaseListFragment<OnlineClientDynamicBean> createFragment() {
        // Uses client as it stands when the fragment is created; if onContentReady has not set it
        // yet, the fragment gets a null id and loadData skips fetching.
        OnlineClientBean onlineClientBean = client;
        return new OnlineClientDetailFragment(onlineClientBean != null ? onlineClientBean.getOpenId() : null);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_online_client_detail;
    }

    @Override
    public void attachHeadHelper(HeaderHelper headHelper) {
        Intrinsics.checkNotNullParameter(headHelper, "headHelper");
        // The shared header is hidden entirely, and super is not called, so no
        // title is set.
        headHelper.setVisibility(View.GONE);
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public void onContentReady() {
        Intent intent = getIntent();
        // A missing intent or a missing extra both leave client null, and then the text views are
        // left unchanged.
        client = intent != null ? (OnlineClientBean) intent.getParcelableExtra("key_online_client") : null;
        OnlineClientBean onlineClientBean = client;
        if (onlineClientBean != null) {
            WXInfo wxInfo = onlineClientBean.getWxInfo();
            // The name and phone are filled only when the bean carries WXInfo; otherwise both are
            // skipped together.
            if (wxInfo != null) {
                TextView textView = (TextView) findCachedView(R.id.tv_client_name);
                Intrinsics.checkNotNullExpressionValue(textView, "tv_client_name");
                textView.setText(wxInfo.getNickName());
                textView = (TextView) findCachedView(R.id.tv_client_phone);
                Intrinsics.checkNotNullExpressionValue(textView, "tv_client_phone");
                textView.setText(wxInfo.getPhone());
            }
        }
    }

    public static final class OnlineClientDetailFragment extends BaseListFragment<OnlineClientDynamicBean> {

        public HashMap viewCache = null;
        /**
         * Client open id; the constructor sets it, and readArguments overwrites it from the
         * arguments bundle.
         */
        public String openId;
        public final Lazy viewModelLazy$delegate;

        /** The framework re-creates the fragment through this constructor; readArguments restores the id. */
        public OnlineClientDetailFragment() {
            this(null);
        }

        public OnlineClientDetailFragment(String openId) {
            this.openId = openId;
            // The id goes into the arguments bundle so it can be read back after the framework
            // re-creates the fragment.
            Bundle args = new Bundle();
            args.putString("key_open_id", openId);
            setArguments(args);
            OnlineClientDetailFragmentSupplier ownerProducer = new OnlineClientDetailFragmentSupplier(this);
            viewModelLazy$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
                    Reflection.getOrCreateKotlinClass(ClientViewModel.class),
                    new OnlineClientDetailViewModelStoreProvider(ownerProducer), null);
        }

        public final ClientViewModel getViewModel() {
            return (ClientViewModel) viewModelLazy$delegate.getValue();
        }

        @Override
        public void readArguments() {
            openId = requireArguments().getString("key_open_id");
        }

        @Override
        public BaseQuickAdapter<OnlineClientDynamicBean, BaseViewHolder> createAdapter() {
            return new OnlineClientDynamicAdapter();
        }

        @Override
        public void loadData() {
            // TextUtils.isEmpty is true for null and for a zero-length string, so neither sends a
            // request, and the checkNotNull below cannot fail.
            if (!TextUtils.isEmpty(openId)) {
                ClientViewModel viewModel = getViewModel();
                String clientOpenId = openId;
                Intrinsics.checkNotNull(clientOpenId);
                ClientViewModel.getOnlineClientDynamicsWithDefaults(viewModel, clientOpenId, getPage(), 0, createDataCallback(), 4, null);
            }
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
