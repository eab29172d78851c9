/*
 * Lets the user pick one online client from a paged list and hands it back to the screen that
 * started this one. OnlineClientImportFragment loads pages through a ClientViewModel scoped to its
 * own store, wired through OnlineClientImportFragmentSupplier and
 * OnlineClientImportViewModelStoreProvider. A tap puts the chosen bean in a result intent, sets
 * RESULT_OK and finishes the host activity.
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
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.OnlineClientBean;
import com.renbebex.csgs.ui.adapter.OnlineClientImportAdapter;
import com.renbebex.csgs.ui.fragment.BaseListFragment;
import com.renbebex.csgs.ui.viewmodels.ClientViewModel;

import lib.architecture.common.ui.header.HeaderHelper;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class OnlineClientImportActivity extends BaseListActivity<OnlineClientBean> {

    @Override
    public BaseListFragment<OnlineClientBean> createFragment() {
        return new OnlineClientImportFragment();
    }

    @Override
    public void attachHeadHelper(HeaderHelper headHelper) {
        super.attachHeadHelper(headHelper);
        String title = getString(R.string.title_online_client_import);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.title_online_client_import)");
        headHelper.setTitle(title);
    }

    public static final class OnlineClientImportFragment extends BaseListFragment<OnlineClientBean> {

        public HashMap viewCache = null;
        /**
         * Lazy holder: the ClientViewModel exists only after the first getViewModel call, and that
         * instance is reused.
         */
        public final Lazy viewModelLazy$delegate;

        public OnlineClientImportFragment() {
            OnlineClientImportFragmentSupplier ownerProducer = new OnlineClientImportFragmentSupplier(this);
            // The store producer returns this fragment's own store; the null factory producer lets
            // the library use its default factory.
            viewModelLazy$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
                    Reflection.getOrCreateKotlinClass(ClientViewModel.class),
                    new OnlineClientImportViewModelStoreProvider(ownerProducer), null);
        }

        /**
         * Static accessor for the activity field inherited from BaseListFragment; the click
         * listener uses it to reach the host activity.
         */
        public static final AppCompatActivity getHostActivity(OnlineClientImportFragment fragment) {
            return fragment.activity;
        }

        public final ClientViewModel getViewModel() {
            return (ClientViewModel) viewModelLazy$delegate.getValue();
        }

        @Override
        public BaseQuickAdapter<OnlineClientBean, BaseViewHolder> createAdapter() {
            BaseQuickAdapter<OnlineClientBean, BaseViewHolder> adapter = new OnlineClientImportAdapter();
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
                    Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                    // The item is read through getAdapter() at the clicked position, not from the
                    // adapter argument.
                    OnlineClientBean item = OnlineClientImportFragment.this.getAdapter().getItem(position);
                    Activity activity;
                    activity = OnlineClientImportFragment
                            .getHostActivity(OnlineClientImportFragment.this);
                    Intent intent = new Intent();
                    // The bean goes under key_online_client, the same key OnlineClientActivity
                    // uses when it opens the detail screen.
                    intent.putExtra("key_online_client", item);
                    // setResult comes before finish so the caller
                    // receives the bean.
                    activity.setResult(Activity.RESULT_OK, intent);
                    // The host activity is fetched again rather than reusing the local variable;
                    // both calls read the same inherited field.
                    OnlineClientImportFragment.getHostActivity(OnlineClientImportFragment.this)
                            .finish();

                }
            });
            return adapter;
        }

        @Override
        public void loadData() {
            // Fetches the same client list, with the same arguments, as OnlineClientActivity's
            // fragment does.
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
