/*
 * Shows a paged client list whose rows open a detail screen or act on the client according to its
 * status. readArguments sets clientPageType and cashAmount from the fragment arguments. loadData
 * then picks one of three ClientViewModel requests by clientPageType, each given getPage() and
 * createDataCallback(). search stores a keyword and reloads from page 1, but only the third
 * request sends that keyword. Both view models live in the hosting activity's ViewModelStore. A
 * status-3 row's visit button submits the client through PushClientViewModel, and the result
 * either reloads the list or opens the push result screen.
 */
package com.renbebex.csgs.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.architecture.data.response.BaseBean;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.ClientPushBean;
import com.renbebex.csgs.data.bean.MyClientBean;
import com.renbebex.csgs.ui.activity.MyClientDetailActivity;
import com.renbebex.csgs.ui.activity.PushClientActivity;
import com.renbebex.csgs.ui.activity.PushClientResultActivity;
import com.renbebex.csgs.ui.adapter.MyClientAdapter;
import com.renbebex.csgs.ui.viewmodels.ClientViewModel;
import com.renbebex.csgs.ui.viewmodels.PushClientViewModel;

import app.core.net.BaseObserver;
import app.common.ui.CommonDialogs;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * 我的客户
 */
public class MyClientFragment extends BaseListFragment<MyClientBean> {
    /**
     * Chooses the request in loadData: "-1" (the default) and "-2" each have their own call, and
     * any other value, including the empty string set for a missing key, goes through loadClients.
     */
    public String clientPageType = "-1";
    /**
     * Forwarded to MyClientDetailActivity on each row tap; readArguments overwrites it, with null
     * when the arguments lack the key.
     */
    public String cashAmount = "0.0";
    /**
     * Scoped to the activity's ViewModelStore: a tab's fragment destroyed by the pager must not
     * clear a view model, as that disposes the shared repository's requests of the other tabs.
     * It is built on the first getValue, and the null factory producer
     * selects the default factory.
     */
    public final Lazy clientViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ClientViewModel.class), new Function0<ViewModelStore>() {
        public final ViewModelStore invoke() {
            return MyClientFragment.this.requireActivity().getViewModelStore();
        }
    }, null);
    public final Lazy pushClientViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PushClientViewModel.class), new Function0<ViewModelStore>() {
        public final ViewModelStore invoke() {
            return MyClientFragment.this.requireActivity().getViewModelStore();
        }
    }, null);
    public HashMap viewCache;
    /**
     * The last searched keyword, kept so refresh and load more page through the same search.
     */
    public String keyword;

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Requests whatever page getPage() currently returns. keyword is the searched keyword, null before
     * any search.
     */
    public final void loadClients(String keyword) {
        // Sends clientPageType along with the keyword, so this path serves every page type other
        // than "-1" and "-2".
        getClientViewModel().loadMyClientsByStatus(keyword, this.clientPageType, getPage(), createDataCallback());
    }

    public final ClientViewModel getClientViewModel() {
        return (ClientViewModel) this.clientViewModelLazy.getValue();
    }

    public final PushClientViewModel getPushClientViewModel() {
        return (PushClientViewModel) this.pushClientViewModelLazy.getValue();
    }

    public final void pushClient(MyClientBean myClientBean) {
        // The bean is built from the tapped row with setFromClientBean; this is only reached from
        // the visit button of a row whose status is 3.
        ClientPushBean clientPushBean = new ClientPushBean();
        clientPushBean.setFromClientBean(myClientBean);
        getPushClientViewModel().submitClientPush(clientPushBean, new BaseObserver<String>() {
            @Override
            public void onFailed(BaseBean<String> bean) {
                // A failed submit shows the server's message as a toast and leaves the list as it
                // is.
                MyClientFragment.this.showToast(bean.getMessage());
            }

            @Override
            public void onSuccess(BaseBean<String> bean) {
                // Empty data shows the pick-up dialog and reloads the current page; non-empty data
                // is passed to PushClientResultActivity under "key_push_result".
                if (TextUtils.isEmpty(bean.getData())) {
                    CommonDialogs.INSTANCE.showClientPickUp(MyClientFragment.this.requireContext());
                    // reload the list on the main thread
                    new Handler(Looper.getMainLooper()).post(() -> MyClientFragment.this.loadData());
                } else {
                    Intent intent = new Intent(MyClientFragment.this.requireContext(), PushClientResultActivity.class);
                    intent.putExtra("key_push_result", bean.getData());
                    MyClientFragment.this.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView, so the cache is emptied once the view is gone; a null
        // cache is skipped.
        clearViewCache();
    }

    @Override
    public void readArguments() {
        Bundle arguments = getArguments();
        // Without arguments, the field defaults "-1" and "0.0" stay in place.
        if (arguments != null) {
            String pageType = arguments.getString("key_client_page_type");
            // A missing page type becomes "" rather than null, so the hashCode call in loadData
            // cannot throw, and the page then falls through to loadClients.
            if (pageType == null) {
                pageType = "";
            }
            this.clientPageType = pageType;
            this.cashAmount = arguments.getString("key_cash_amount");
        }
    }

    @Override
    public BaseQuickAdapter<MyClientBean, BaseViewHolder> createAdapter() {
        MyClientAdapter myClientAdapter = new MyClientAdapter();
        myClientAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MyClientBean item = myClientAdapter.getItem(position);
                Intent intent = new Intent(MyClientFragment.this.requireContext(), MyClientDetailActivity.class);
                // Sends the row's id together with the fragment-wide cashAmount, which may be null
                // if the arguments lacked it.
                intent.putExtra("key_client_id", item.getId());
                intent.putExtra("key_cash_amount", MyClientFragment.this.cashAmount);
                MyClientFragment.this.startActivity(intent);
            }
        });
        myClientAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MyClientBean item = MyClientFragment.this.getAdapter().getItem(position);
                // Only the visit button acts. Status 0 opens PushClientActivity, 1 and 2 show a
                // prompt with the client's phone under two different titles, 3 pushes the client,
                // and any other status does nothing.
                if (view.getId() == R.id.mbtn_visit) {
                    switch (item.getStatus()) {
                        case 0:
                            MyClientFragment.this.startActivity(new Intent(MyClientFragment.this.requireContext(), PushClientActivity.class));
                            break;
                        case 1:
                            CommonDialogs.INSTANCE.showPrompt(MyClientFragment.this.requireContext(), "\u4fc3\u6210\u5ba2\u6237\u5230\u8bbf", item.getPhone());
                            break;
                        case 2:
                            CommonDialogs.INSTANCE.showPrompt(MyClientFragment.this.requireContext(), "\u4fc3\u6210\u5ba2\u6237\u6210\u4ea4", item.getPhone());
                            break;
                        case 3:
                            MyClientFragment.this.pushClient(item);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        return myClientAdapter;
    }

    public final void search(String keyword) {
        // Stored before loading so that refreshes and later pages reuse it; it has no effect while
        // clientPageType is "-1" or "-2".
        this.keyword = keyword;
        loadPage(1);
    }

    @Override
    public void loadData() {
        // This is a string switch on clientPageType: hash 1444 is "-1" and 1445 is "-2", and
        // equals rules out other strings that share the hash. For example, "-2" gives 45*31+50 =
        // 1445 ('-' is 45, '2' is 50), so it takes the getMyClientsWithDefaults branch.
        int hashCode = clientPageType.hashCode();
        if (hashCode != 1444) {
            if (hashCode == 1445 && clientPageType.equals("-2")) {
                ClientViewModel.getMyClientsWithDefaults(getClientViewModel(), getPage(), 0, createDataCallback(), 2, null);
                return;
            }
        } else if (clientPageType.equals("-1")) {
            getClientViewModel().loadClientsByStatusCode(getPage(), createDataCallback());
            return;
        }
        // Reached for any other page type, or when a hash matches but equals fails.
        loadClients(keyword);
    }
}
