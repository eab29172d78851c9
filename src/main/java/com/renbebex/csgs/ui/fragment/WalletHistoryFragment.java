/*
 * Pages one of four wallet record lists through a WalletViewModel scoped to this fragment, with
 * walletType from the arguments choosing the list. readArguments sets walletType and detailType.
 * createAdapter builds the WalletHistoryAdapter in mode 1 or 2 from walletType, and loadData
 * dispatches on the same walletType to one of four WalletViewModel calls, each given getPage() and
 * createDataCallback(). detailType matters only for wallet types 1 and 2, where it is mapped to 1,
 * -1 or 0.
 */
package com.renbebex.csgs.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renbebex.csgs.data.bean.WalletHistoryBean;
import com.renbebex.csgs.ui.adapter.WalletHistoryAdapter;
import com.renbebex.csgs.ui.viewmodels.WalletViewModel;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class WalletHistoryFragment extends BaseListFragment<WalletHistoryBean> {
    public final Lazy walletViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(WalletViewModel.class), new Function0<ViewModelStore>() {
        public final ViewModelStore invoke() {
            return WalletHistoryFragment.this.getViewModelStore();
        }
    }, null);
    public HashMap viewCache;
    /**
     * These defaults hold only without arguments; a Bundle missing either key gives 0 from getInt.
     */
    public int walletType = -1;
    public int detailType = 1;

    public final void loadHistory() {
        // detailType 1 sends 1, 2 sends -1, and anything else sends 0; for example, a missing key
        // (0) sends 0.
        WalletViewModel.loadFilteredGoldPackHistoryDefaults(getWalletViewModel(), null, this.detailType != 1 ? this.detailType != 2 ? 0 : -1 : 1, null, null, null, getPage(), 0, createDataCallback(), 93, null);
    }

    public final void loadRewards() {
        getWalletViewModel().loadWalletHistory(getPage(), createDataCallback());
    }

    public final void loadStatistics() {
        // Uses the same detailType mapping as loadHistory, but on a different view-model call.
        WalletViewModel.loadWalletRecordsDefaults(getWalletViewModel(), null, this.detailType != 1 ? this.detailType != 2 ? 0 : -1 : 1, null, null, null, getPage(), 0, createDataCallback(), 93, null);
    }

    public final void loadTransfers() {
        getWalletViewModel().loadGoldPackHistory(getPage(), createDataCallback());

    }

    public final WalletViewModel getWalletViewModel() {
        return (WalletViewModel) walletViewModelLazy.getValue();
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // If walletType comes back as 0 from a missing key, loadByWalletType requests nothing
            // and the adapter uses mode 1.
            this.walletType = arguments.getInt("key_wallet_type");
            this.detailType = arguments.getInt("key_DETAIL_TYPE");
        }
    }

    @Override
    public BaseQuickAdapter<WalletHistoryBean, BaseViewHolder> createAdapter() {
        // Only walletType 2 or 4 gives mode 2. Traced: 1 and 3 give 1; 4 fails both inner tests
        // and gives 2; any other value, such as -1, passes walletType != 4 and gives 1.
        setAdapter(new WalletHistoryAdapter(this.walletType == 1 || this.walletType != 2 && (this.walletType == 3 || this.walletType != 4) ? 1 : 2));
        return getAdapter();
    }

    public final void loadByWalletType() {
        // Type 1 loads statistics, 2 history, 3 rewards and 4 transfers; any other value makes no
        // request.
        if (walletType != 1) {
            if (walletType != 2) {
                if (walletType != 3) {
                    if (walletType == 4) {
                        loadTransfers();
                        return;
                    }
                    return;
                }
                loadRewards();
                return;
            }
            loadHistory();
            return;
        }
        loadStatistics();
    }

    @Override
    public void loadData() {
        loadByWalletType();
    }
}
