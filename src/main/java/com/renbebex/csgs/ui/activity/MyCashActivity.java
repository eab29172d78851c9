/*
 * Shows the user's cash history as a list screen. The activity sets the header title and a
 * data-bound layout and returns the nested MyCashFragment from createFragment; that fragment
 * creates its WalletViewModel lazily and passes the callback from createDataCallback to
 * loadCashHistoryAll, so results come back through the base list fragment.
 */
package com.renbebex.csgs.ui.activity;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.CashHistoryBean;
import com.renbebex.csgs.databinding.ActivityMyCashBinding;
import com.renbebex.csgs.ui.adapter.MyCashAdapter;
import com.renbebex.csgs.ui.fragment.BaseListFragment;
import com.renbebex.csgs.ui.viewmodels.WalletViewModel;

import lib.architecture.common.ui.header.HeaderHelper;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class MyCashActivity extends BaseListActivity<CashHistoryBean> {
    /**
     * Bound to the layout as its handler in initCustomView; the one instance serves every click on
     * that layout.
     */
    public final ViewClickHandler clickListener = new ViewClickHandler();

    @Override
    public void attachHeadHelper(HeaderHelper headHelper) {
        headHelper.setMode(1);

        String title = getString(R.string.title_my_cash);
        headHelper.setTitle(title);
    }

    @Override
    public void initCustomView() {
        // initToolbar is called only after this data-bound layout has become the content view.
        ActivityMyCashBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_my_cash);
        initToolbar();
        binding.setHandler(clickListener);
    }

    @Override
    public boolean hasCustomView() {
        return true;
    }

    @Override
    public BaseListFragment<CashHistoryBean> createFragment() {
        return new MyCashFragment();
    }

    public static final class MyCashFragment extends BaseListFragment<CashHistoryBean> {
        public HashMap viewCache;
        public final Lazy viewModelDelegate;

        public MyCashFragment() {
            OwnerFragmentProvider ownerFragmentProvider = new OwnerFragmentProvider(this);
            // The view model is created on the first getValue and kept in this fragment's own
            // store, so it lives as long as the fragment; null selects the default factory.
            viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this,
                    Reflection.getOrCreateKotlinClass(WalletViewModel.class),
                    new ViewModelStoreProvider(ownerFragmentProvider), null);
        }

        public final WalletViewModel getWalletViewModel() {
            return (WalletViewModel) viewModelDelegate.getValue();
        }

        @Override
        public BaseQuickAdapter<CashHistoryBean, BaseViewHolder> createAdapter() {
            return new MyCashAdapter();
        }

        @Override
        public void loadData() {
            getWalletViewModel().loadCashHistoryAll(createDataCallback());
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Clears the view cache after the base teardown so cached views do not outlive the
            // destroyed view.
            this.clearViewCache();
        }

        @Override
        public void clearViewCache() {
            if (this.viewCache != null) {
                this.viewCache.clear();
            }
        }
    }
}
