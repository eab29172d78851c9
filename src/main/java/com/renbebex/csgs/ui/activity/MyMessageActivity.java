/*
 * Shows the message center as two fixed category rows, benefit and activity, that server messages
 * fill in. MyMessageFragment reloads page 1 on every onResume. loadData asks MessageViewModel for
 * messages, merges them into fresh default rows by send type, and replaces the adapter's list.
 * When the response is empty or the request fails, it shows the bare default rows instead. Tapping
 * a row opens MessageDetailActivity for that row's MessageBean.
 */
package com.renbebex.csgs.ui.activity;

import android.view.View;

import androidx.fragment.app.FragmentViewModelLazyKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.architecture.data.response.BaseBean;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.MessageBean;
import com.renbebex.csgs.ui.adapter.MyMessageAdapter;
import com.renbebex.csgs.ui.fragment.BaseListFragment;
import com.renbebex.csgs.ui.viewmodels.MessageViewModel;

import lib.architecture.common.ui.header.HeaderHelper;
import app.core.net.BaseObserver;
import app.common.ui.FragmentExtKt;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class MyMessageActivity extends BaseListActivity<MessageBean> {

    @Override
    public void attachHeadHelper(HeaderHelper headHelper) {
        Intrinsics.checkNotNullParameter(headHelper, "headHelper");
        super.attachHeadHelper(headHelper);
        String title = this.getString(R.string.title_my_message);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.title_my_message)");
        headHelper.setTitle(title);
    }

    @Override
    public BaseListFragment<MessageBean> createFragment() {
        return new MyMessageActivity.MyMessageFragment();
    }

    public static final class MyMessageFragment extends BaseListFragment<MessageBean> {
        public HashMap viewCache;
        /**
         * Built by createViewModelLazy with a null factory, so the fragment's default factory
         * creates the MessageViewModel.
         */
        public final Lazy viewModel$delegate;


        public final MessageViewModel getViewModel() {
            return (MessageViewModel)this.viewModel$delegate.getValue();
        }

        @Override
        public BaseQuickAdapter<MessageBean, BaseViewHolder> createAdapter() {
            return createMessageAdapter();
        }

        public final MyMessageAdapter createMessageAdapter() {
            MyMessageAdapter adapter = new MyMessageAdapter();
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public final void onItemClick(BaseQuickAdapter<?,?> baseAdapter, View view, int position) {
                    Intrinsics.checkNotNullParameter(baseAdapter, "<anonymous parameter 0>");
                    Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                    MessageBean bean = MyMessageActivity.MyMessageFragment.this.getAdapter().getItem(position);
                    // The whole tapped MessageBean goes to MessageIntentFiller for the detail
                    // screen's Intent.
                    FragmentExtKt.startActivity(MyMessageActivity.MyMessageFragment.this, MessageDetailActivity.class,
                            new MessageIntentFiller(bean));
                }
            });
            return adapter;
        }

        /**
         * Builds new beans on each call, so rows changed by mergeWithDefaults on one load never
         * carry into the next. Index 0 is the benefit row and index 1 is the activity row, which
         * mergeWithDefaults relies on.
         */
        public final List<MessageBean> defaultMessages() {
            return CollectionsKt.listOf(new MessageBean[]{new MessageBean(R.drawable.ic_message_benefit, R.string.message_benefit, null, null, 2, 0, null, null), new MessageBean(R.drawable.ic_message_activity, R.string.message_activity, null, null, 2, 0, null, null)});
        }

        /**
         * The list must not be null; the caller checks it. When several messages share a send
         * type, the last one wins. For example, send types [2, 1, 3, 2] fill row 0 from the second
         * message and row 1 from the fourth, while 3 is skipped. The result always has exactly two
         * rows.
         */
        public final List<MessageBean> mergeWithDefaults(List<MessageBean> list) {
            List<MessageBean> defaults = this.defaultMessages();

            for (MessageBean entity : list) {
                Integer sendType = entity.getSendType();
                MessageBean target;
                // send type 1 fills the first default entry, 2 the second; others are skipped
                if (sendType != null && sendType.intValue() == 1) {
                    target = defaults.get(0);
                } else if (sendType != null && sendType.intValue() == 2) {
                    target = defaults.get(1);
                } else {
                    continue;
                }

                // Rows with no matching message keep their initial default fields.
                target.setData(entity);
            }

            return defaults;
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
            clearViewCache();
        }

        @Override
        public void onResume() {
            super.onResume();
            // Each resume, including the return from MessageDetailActivity, requests page 1 again,
            // so the rows reflect the latest messages.
            this.loadPage(1);
        }

        @Override
        public boolean hasLoadMore() {
            // Always false, so the list never pages beyond the two category rows.
            return false;
        }

        @Override
        public void loadData() {
            this.getViewModel().loadMessages(new BaseObserver<List<MessageBean>>() {
                @Override
                public void onSuccess(BaseBean<List<MessageBean>> bean) {
                    List<MessageBean> data;
                    Intrinsics.checkNotNullParameter(bean, "bean");
                    MyMessageActivity.MyMessageFragment.this.finishRefresh();
                    Collection<MessageBean> received = bean.getData();
                    // A null or empty response still shows both default rows, so the list is never
                    // blank on success.
                    if (received != null && !received.isEmpty()) {
                        data = mergeWithDefaults(bean.getData());
                    } else {
                        data = defaultMessages();
                    }

                    // setList replaces the adapter's whole data with the two merged rows.
                    MyMessageActivity.MyMessageFragment.this.getAdapter().setList(data);
                }

                @Override
                public void onFailed(BaseBean<List<MessageBean>> bean) {
                    Intrinsics.checkNotNullParameter(bean, "bean");
                    MyMessageActivity.MyMessageFragment.this.finishRefresh();
                    // A failure still shows the two default rows; unlike the contracts list, no
                    // toast is shown.
                    MyMessageActivity.MyMessageFragment.this.getAdapter().setList(defaultMessages());
                }
            });
        }


        public MyMessageFragment() {
            super();
            MyMessageFragmentProvider fragmentProvider =
                    new MyMessageFragmentProvider(this);
            viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MessageViewModel.class),
                    new MyMessageViewModelStoreProvider(fragmentProvider), null);
        }
    }
}
