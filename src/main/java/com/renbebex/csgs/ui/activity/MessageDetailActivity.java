/*
 * List screen whose header title and data source depend on an integer message type taken from the
 * intent. The activity reads the type, sets the title and builds a MessageDetailFragment with the
 * type written into its arguments by BundleArgsSetter. The fragment reads the type back in
 * readArguments and uses it in loadData to choose which MessageViewModel loader fills the
 * MessageDetailAdapter.
 */
package com.renbebex.csgs.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentViewModelLazyKt;

import lib.architecture.common.ui.header.HeaderHelper;
import app.common.ui.FragmentExtKt;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.csgs.data.bean.MessageDetailBean;
import com.renbebex.csgs.ui.adapter.MessageDetailAdapter;
import com.renbebex.csgs.ui.fragment.BaseListFragment;
import com.renbebex.csgs.ui.viewmodels.MessageViewModel;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class MessageDetailActivity extends BaseListActivity<MessageDetailBean> {
    @Override
    public void attachHeadHelper(HeaderHelper headHelper) {
        super.attachHeadHelper(headHelper);
        String title;
        Intent intent = this.getIntent();
        // The type defaults to 0 when the intent or extra is missing. Type 2 gives "活动动态", type 1
        // gives "收益动态", and any other value falls back to "活动详情".
        int msgType = intent != null ? intent.getIntExtra("key_msg_type", 0) : 0;
        if (msgType == 2) {
            title = "活动动态";
        } else if (msgType == 1) {
            title = "收益动态";
        } else {
            title = "活动详情";
        }

        headHelper.setTitle(title);
    }

    @Override
    public BaseListFragment<MessageDetailBean> createFragment() {
        Intent intent = this.getIntent();
        // The type is read again here and copied into the fragment's arguments, so the fragment
        // does not depend on the activity's intent.
        int msgType = intent != null ? intent.getIntExtra("key_msg_type", 0) : 0;
        MessageDetailFragment fragment = new MessageDetailFragment();
        FragmentExtKt.withArguments(fragment, new BundleArgsSetter(msgType));
        return fragment;
    }

    public static final class MessageDetailFragment extends BaseListFragment<MessageDetailBean> {
        public final Lazy messageViewModel$delegate;
        /**
         * Set by readArguments; 0 when the fragment has no arguments.
         */
        public int msgType;
        /**
         * Emptied in clearViewCache, which onDestroyView calls after the base teardown.
         */
        public HashMap viewCache;

        public final MessageViewModel getMessageViewModel() {
            return (MessageViewModel) this.messageViewModel$delegate.getValue();
        }

        @Override
        public void clearViewCache() {
            HashMap cacheView = this.viewCache;
            if (cacheView != null) {
                cacheView.clear();
            }

        }

        @Override
        public void readArguments() {
            Bundle arguments = this.getArguments();
            this.msgType = arguments != null ? arguments.getInt("key_msg_type", 0) : 0;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            this.clearViewCache();
        }

        @Override
        public BaseQuickAdapter<MessageDetailBean, BaseViewHolder> createAdapter() {
            return new MessageDetailAdapter();
        }

        @Override
        public void loadData() {
            // Type 1 uses the page-details loader and type 2 the details loader, both with the
            // current page and the base class's data callback. Any other type, including the
            // default 0, loads nothing.
            switch (this.msgType) {
                case 1:
                    MessageViewModel.loadMessageDetailsPageWithDefaults(this.getMessageViewModel(), this.getPage(), 0, this.createDataCallback(), 2, null);
                    break;
                case 2:
                    MessageViewModel.loadMessageDetailsWithDefaults(this.getMessageViewModel(), this.getPage(), 0, this.createDataCallback(), 2, null);
            }

        }

        public MessageDetailFragment() {
            FragmentProducer ownerProducer = new FragmentProducer(this);
            // With a null factory producer the ViewModel lazy falls back to the fragment's default
            // factory. The store comes from the fragment itself, so the ViewModel lives as long as
            // this fragment.
            this.messageViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
                    Reflection.getOrCreateKotlinClass(MessageViewModel.class),
                    new OwnerViewModelStoreProducer(ownerProducer), null);
        }
    }
}
