/*
 * Backs the wallet screens. It holds a preset amount key, a custom amount and an integer type,
 * turns the key into a concrete amount for recharge or withdrawal, and forwards each request to
 * the repository registered in the constructor. Commission and coin lookups report through
 * LiveData that observers watch. Submissions and history queries hand the caller's observer
 * straight to the repository. The amount is resolved when a submit method is called, not when the
 * key is chosen, so callers must set selectedAmount and customAmount before submitting.
 */
package com.renbebex.csgs.ui.viewmodels;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.renbebex.architecture.data.response.BaseBean;
import com.renbebex.csgs.data.bean.CashAccountHistoryBean;
import com.renbebex.csgs.data.bean.CashHistoryBean;
import com.renbebex.csgs.data.bean.CoinBean;
import com.renbebex.csgs.data.bean.CommissionBean;
import com.renbebex.csgs.data.bean.WalletHistoryBean;
import com.renbebex.csgs.ui.BaseViewModel;

import app.core.net.BaseListObserver;
import app.core.net.BaseObserver;
import app.repository.WalletRepository;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Typed on WalletRepository, so getPresenter hands back that repository and the methods below call
 * it without casts.
 */
public final class WalletViewModel extends BaseViewModel<WalletRepository> {

    /**
     * Filled only when loadCommission succeeds; it stays empty until then and keeps its last value
     * when a later call fails.
     */
    public final MutableLiveData<CommissionBean> commissionLiveData;
    /**
     * Filled only by a successful loadCoinInfo, with the same keep-last-value behaviour on
     * failure.
     */
    public final MutableLiveData<CoinBean> coinLiveData;
    /**
     * Integer sent as the type argument of both submit methods and of loadCashAccounts; it starts
     * at 3 and has no setter here, so callers write the public field directly.
     */
    public int type;
    /**
     * Preset key read by both resolve methods; the starting value amount_1 gives 88.0 for a
     * recharge or 50.0 for a withdrawal.
     */
    public String selectedAmount;
    /**
     * Fallback amount for keys with no preset; it is 0.0 until setCustomAmount runs, so a custom
     * key submitted before that sends zero.
     */
    public double customAmount;

    public WalletViewModel(Application application) {
        super(application);
        this.commissionLiveData = new MutableLiveData<>();
        this.coinLiveData = new MutableLiveData<>();
        this.type = 3;
        this.selectedAmount = "amount_1";
        // Every method below reaches the repository through getPresenter and fails its not-null
        // check if none is available, so it is registered here before any call.
        setPresenter(WalletRepository.Companion.getInstance());
    }

    @Override
    public void releaseResources() {
    }

    public final MutableLiveData<CommissionBean> getCommissionLiveData() {
        return this.commissionLiveData;
    }

    public final MutableLiveData<CoinBean> getCoinLiveData() {
        return this.coinLiveData;
    }

    public final String getSelectedAmount() {
        return this.selectedAmount;
    }

    /**
     * No range check is made, so zero or negative amounts reach the repository unchanged on the
     * fallback path.
     */
    public final void setCustomAmount(double amount) {
        this.customAmount = amount;
    }

    /**
     * Rejects null early; otherwise the resolve methods would fail later when they call hashCode
     * on selectedAmount.
     */
    public final void setSelectedAmount(String key) {
        Intrinsics.checkNotNullParameter(key, "<set-?>");
        this.selectedAmount = key;
    }

    /**
     * amount_1, amount_2 and amount_3 give 88.0, 176.0 and 264.0; amount_4 and every other key
     * give customAmount. For example, key amount_2 returns 176.0 whatever customAmount holds.
     */
    public final double resolveRechargeAmount() {
        String string = this.selectedAmount;
        // Each case matches the hash first and then confirms with equals, so a different string
        // that shares a hash falls back to customAmount instead of taking a preset.
        switch (string.hashCode()) {
            case -1503156726:
                if (!string.equals("amount_1")) {
                    return this.customAmount;
                }
                return 88.0d;
            case -1503156725:
                if (!string.equals("amount_2")) {
                    return this.customAmount;
                }
                return 176.0d;
            case -1503156724:
                if (!string.equals("amount_3")) {
                    return this.customAmount;
                }
                return 264.0d;
            case -1503156723:
                if (!string.equals("amount_4")) {
                    return this.customAmount;
                }
                return this.customAmount;
            default:
                return this.customAmount;
        }
    }

    /**
     * amount_1 gives 50.0, amount_2 gives 100.0 and amount_4 gives 0.0; amount_3, amount_custom
     * and any other key give customAmount. For example, with customAmount 30.5, key amount_3
     * returns 30.5.
     */
    public final double resolveWithdrawAmount() {
        String string = this.selectedAmount;
        switch (string.hashCode()) {
            case -1503156726:
                if (!string.equals("amount_1")) {
                    return this.customAmount;
                }
                return 50.0d;
            case -1503156725:
                if (!string.equals("amount_2")) {
                    return this.customAmount;
                }
                return 100.0d;
            case -1503156724:
                if (!string.equals("amount_3")) {
                    return this.customAmount;
                }
                return this.customAmount;
            case -1503156723:
                if (!string.equals("amount_4")) {
                    return this.customAmount;
                }
                return 0.0d;
            case -210131656:
                if (!string.equals("amount_custom")) {
                    return this.customAmount;
                }
                return this.customAmount;
            default:
                return this.customAmount;
        }
    }

    /**
     * Resolves the recharge amount at call time and sends it with the current type and the given
     * details; the outcome arrives only through the listener.
     */
    public final void submitRecharge(String content, String userName, String bankType, BaseObserver<String> listener) {
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(bankType, "bankType");
        Intrinsics.checkNotNullParameter(listener, "listener");
        double value = resolveRechargeAmount();
        WalletRepository presenter = getPresenter();
        // Throws here, before any request is sent, if no repository is available.
        Intrinsics.checkNotNull(presenter);
        presenter.submitCashOutRequest(value, this.type, content, userName, bankType, listener);
    }

    /**
     * Same flow as submitRecharge but with withdrawal amounts and the repository's submitCashOut;
     * with key amount_4 it submits 0.0.
     */
    public final void submitWithdrawal(String content, String userName, String bankType, BaseObserver<String> listener) {
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(bankType, "bankType");
        Intrinsics.checkNotNullParameter(listener, "listener");
        double value = resolveWithdrawAmount();
        WalletRepository presenter = getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.submitCashOut(value, this.type, content, userName, bankType, listener);
    }

    /**
     * postValue lets the callback run off the main thread; if several posts arrive before the main
     * thread handles them, observers see only the last one.
     */
    public final void loadCommission() {
        WalletRepository presenter = getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.loadCommission(new BaseObserver<CommissionBean>() {
            @Override
            public void onSuccess(BaseBean<CommissionBean> response) {
                Intrinsics.checkNotNullParameter(response, "bean");
                getCommissionLiveData().postValue(response.getData());
            }

            // Nothing is posted on failure, so observers get no signal and see the previous value.
            @Override
            public void onFailed(BaseBean<CommissionBean> response) {
                Intrinsics.checkNotNullParameter(response, "bean");
            }
        });
    }

    /**
     * Works like loadCommission but publishes to coinLiveData, and failures are just as silent.
     */
    public final void loadCoinInfo() {
        WalletRepository presenter = getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.loadCoin(new BaseObserver<CoinBean>() {
            @Override
            public void onSuccess(BaseBean<CoinBean> response) {
                Intrinsics.checkNotNullParameter(response, "bean");
                getCoinLiveData().postValue(response.getData());
            }

            @Override
            public void onFailed(BaseBean<CoinBean> response) {
                Intrinsics.checkNotNullParameter(response, "bean");
            }
        });
    }

    /**
     * Pure pass-through: nothing is cached here, and results reach the caller only through its
     * listener.
     */
    public final void loadWalletHistory(int page, BaseListObserver<WalletHistoryBean> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        WalletRepository presenter = getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.loadWalletHistoryPage(page, listener);
    }

    /**
     * Sends the current type, so changing the type field before this call changes the query.
     */
    public final void loadCashAccounts(BaseObserver<List<CashAccountHistoryBean>> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        WalletRepository presenter = getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.loadCashAccounts(this.type, listener);
    }

    /**
     * Requests the whole cash history in one call, while loadCashHistory below takes a page and a
     * page size.
     */
    public final void loadCashHistoryAll(BaseListObserver<CashHistoryBean> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        WalletRepository presenter = getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.loadCashHistoryAll(listener);
    }

    public final void loadCashHistory(int page, int pageSize, BaseListObserver<CashHistoryBean> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        WalletRepository presenter = getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.loadCashHistory(page, pageSize, listener);
    }

    /**
     * Null filters are passed through as given; the Defaults helper below relies on this to clear
     * any of them.
     */
    public final void loadFilteredGoldPackHistory(Integer incomeType, Integer addOrSub, String startTime, String endTime, Integer verifyStatus, int page, int pageSize, BaseListObserver<WalletHistoryBean> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        WalletRepository presenter = getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.loadFilteredGoldPackHistory(incomeType, addOrSub, startTime, endTime, verifyStatus, page, pageSize, listener);
    }

    /**
     * Takes only a page number; no page size or filters are sent, unlike the filtered form.
     */
    public final void loadGoldPackHistory(int page, BaseListObserver<WalletHistoryBean> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        WalletRepository presenter = getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.loadGoldPackHistory(page, listener);
    }

    // Fills in default arguments for the bits set in mask, then delegates.
    public static void loadFilteredGoldPackHistoryDefaults(WalletViewModel walletViewModel, Integer incomeType, Integer addOrSub, String startTime, String endTime, Integer verifyStatus, int page, int pageSize, BaseListObserver listener, int mask, Object ignored) {
        // Each set bit replaces one argument with its default. Bits 1 to 16 null the nullable
        // filters in parameter order. Bit 32 (page) has no default and is ignored. Bit 64 sets
        // pageSize to 20. For example, mask 65 clears incomeType and uses pageSize 20.
        if ((mask & 1) != 0) {
            incomeType = null;
        }
        Integer incomeTypeValue = incomeType;
        if ((mask & 2) != 0) {
            addOrSub = null;
        }
        Integer addOrSubValue = addOrSub;
        if ((mask & 4) != 0) {
            startTime = null;
        }
        String startTimeValue = startTime;
        if ((mask & 8) != 0) {
            endTime = null;
        }
        String endTimeValue = endTime;
        if ((mask & 16) != 0) {
            verifyStatus = null;
        }
        Integer verifyStatusValue = verifyStatus;
        if ((mask & 64) != 0) {
            pageSize = 20;
        }
        // Delegates to the gold-pack query. The records variant below goes to the wallet one.
        walletViewModel.loadFilteredGoldPackHistory(incomeTypeValue, addOrSubValue, startTimeValue, endTimeValue, verifyStatusValue, page, pageSize, listener);
    }

    /**
     * Takes the same arguments as loadFilteredGoldPackHistory but sends them to the repository's
     * filtered wallet-history query.
     */
    public final void loadWalletRecords(Integer incomeType, Integer addOrSub, String startTime, String endTime, Integer verifyStatus, int page, int pageSize, BaseListObserver<WalletHistoryBean> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        WalletRepository presenter = getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.loadFilteredWalletHistoryPage(incomeType, addOrSub, startTime, endTime, verifyStatus, page, pageSize, listener);
    }

    // Fills in default arguments for the bits set in mask, then delegates.
    public static void loadWalletRecordsDefaults(WalletViewModel walletViewModel, Integer incomeType, Integer addOrSub, String startTime, String endTime, Integer verifyStatus, int page, int pageSize, BaseListObserver listener, int mask, Object ignored) {
        // Uses the same bit layout as loadFilteredGoldPackHistoryDefaults but ends in
        // loadWalletRecords. The two methods must be kept in step when parameters change.
        if ((mask & 1) != 0) {
            incomeType = null;
        }
        Integer incomeTypeValue = incomeType;
        if ((mask & 2) != 0) {
            addOrSub = null;
        }
        Integer addOrSubValue = addOrSub;
        if ((mask & 4) != 0) {
            startTime = null;
        }
        String startTimeValue = startTime;
        if ((mask & 8) != 0) {
            endTime = null;
        }
        String endTimeValue = endTime;
        if ((mask & 16) != 0) {
            verifyStatus = null;
        }
        Integer verifyStatusValue = verifyStatus;
        if ((mask & 64) != 0) {
            pageSize = 20;
        }
        // With mask 0 every argument passes through unchanged; with mask 127 all five filters
        // become null, page stays as given and pageSize becomes 20.
        walletViewModel.loadWalletRecords(incomeTypeValue, addOrSubValue, startTimeValue, endTimeValue, verifyStatusValue, page, pageSize, listener);
    }
}
