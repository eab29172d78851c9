/*
 * Shows a paged list of past cash requests for one cash type taken from the launching intent. The
 * activity fixes the type before its base onCreate runs, and createFragment hands it to
 * CashHistoryFragment, which keeps it in its arguments and reads it back in readArguments. For
 * each page the fragment asks its WalletViewModel for the history of that type and page, passing
 * the callback that the base list fragment builds. The fragment's model store comes from a
 * ViewModelStoreProvider fed by an OwnerProvider that returns the fragment itself.
 */
package com.renbebex.csgs.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentViewModelLazyKt;

import lib.architecture.common.ui.header.HeaderHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.CashHistoryBean;
import com.renbebex.csgs.ui.adapter.CashHistoryAdapter;
import com.renbebex.csgs.ui.fragment.BaseListFragment;
import com.renbebex.csgs.ui.viewmodels.WalletViewModel;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class CashHistoryActivity extends BaseListActivity<CashHistoryBean> {
    /**
     * Defaults to 0 when there is no intent or the extra is missing.
     */
    public int cashType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // cashType is set before super.onCreate, where createFragment reads it.
        cashType = intent != null ? intent.getIntExtra("key_cash_type", 0) : 0;
        super.onCreate(savedInstanceState);
    }


    @Override
    public void attachHeadHelper(HeaderHelper headHelper) {
        // Keeps the base header setup and only replaces the title.
        super.attachHeadHelper(headHelper);
        String title = getString(R.string.title_cash_history);
        headHelper.setTitle(title);
    }

    @Override
    public BaseListFragment<CashHistoryBean> createFragment() {
        // The fragment receives cashType through its constructor, which also keeps it in the
        // arguments for a re-created fragment.
        return new CashHistoryFragment(cashType);
    }

    public static final class CashHistoryFragment extends BaseListFragment<CashHistoryBean> {
        public HashMap cache;
        public final Lazy viewModel;
        public int cashType;

        /** The framework re-creates the fragment through this constructor; readArguments restores the type. */
        public CashHistoryFragment() {
            this(0);
        }

        public CashHistoryFragment(int cashType) {
            super();
            this.cashType = cashType;
            Bundle args = new Bundle();
            args.putInt("key_cash_type", cashType);
            setArguments(args);
            final OwnerProvider ownerProducer = new OwnerProvider(this);
            final ViewModelStoreProvider viewModelStore = new ViewModelStoreProvider(ownerProducer);
            KClass clazz = Reflection.getOrCreateKotlinClass(WalletViewModel.class);
            // createViewModelLazy only builds the holder; the model itself is made on the first
            // getWalletModel call.
            viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, clazz, viewModelStore, null);
        }

        @Override
        public void readArguments() {
            // Restores the type from the arguments; both constructors set them, so
            // requireArguments finds a bundle.
            cashType = requireArguments().getInt("key_cash_type");
        }

        @Override
        public void clearViewCache() {
            // A null cache is skipped.
            if (cache != null) {
                cache.clear();
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Runs after the base view teardown.
            clearViewCache();
        }

        @Override
        public BaseQuickAdapter<CashHistoryBean, BaseViewHolder> createAdapter() {
            BaseQuickAdapter<CashHistoryBean, BaseViewHolder> adapter = new CashHistoryAdapter();
            // The empty layout is shown when the list has no items.
            adapter.setEmptyView(R.layout.empty_cash_history);
            return adapter;
        }

        public final WalletViewModel getWalletModel() {
            return (WalletViewModel) viewModel.getValue();
        }

        @Override
        public void loadData() {
            // getPage gives the page the base list is loading, and the base class's data callback
            // receives the result.
            getWalletModel()
                    .loadCashHistory(
                            cashType,
                            getPage(),
                            createDataCallback()
                    );
        }

    }

}
