/*
 * Covers wallet and gold-pack money flows: it submits cash-out requests, reads coin and commission
 * totals, cash accounts, and cash and income history. Every call goes through getApi(),
 * ApiService.client and addDisposable. The two submit methods build identical JSON bodies with
 * pairsToJsonBody and differ only in the endpoint. History reads come in fixed-size pages of 20,
 * in caller-sized filtered pages, or through PagingUtils. A lazily created shared instance is
 * reached through Companion.getInstance.
 */
package app.repository;

import app.core.net.BaseListObserver;
import app.core.net.BaseModel;
import app.core.net.BaseObserver;
import app.core.net.api.ApiService;

import com.renbebex.csgs.data.bean.CashAccountHistoryBean;
import com.renbebex.csgs.data.bean.CashHistoryBean;
import com.renbebex.csgs.data.bean.CoinBean;
import com.renbebex.csgs.data.bean.CommissionBean;
import com.renbebex.csgs.data.bean.WalletHistoryBean;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WalletRepository extends BaseModel {

    public static volatile WalletRepository instance;

    public static final WalletRepository getInstance() {
        return instance;
    }

    public static final void setInstance(WalletRepository walletRepository) {
        instance = walletRepository;
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final WalletRepository getInstance() {
            WalletRepository repository = WalletRepository.getInstance();
            if (repository == null) {
                // Locks on the companion object and re-checks, so only one repository is built
                // even when first calls race.
                synchronized (this) {
                    repository = WalletRepository.getInstance();
                    if (repository == null) {
                        repository = new WalletRepository(null);
                        setInstance(repository);
                    }
                }
            }
            return repository;
        }
    }

    public WalletRepository() {
    }

    public /* synthetic */ WalletRepository(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public final void submitCashOut(double cashOutMoney, int type, String content, String userName, String bankType, BaseObserver<String> listener) {
        // The body has five keys, num, carryTyep, content, userName and bankType. The amount is
        // boxed with Double.valueOf and the int type is autoboxed. The body goes to
        // applyWalletTrans.
        addDisposable(ApiService.client.subscribeObserver(getApi().applyWalletTrans(pairsToJsonBody(TuplesKt.to("num", Double.valueOf(cashOutMoney)), TuplesKt.to("carryTyep", type), TuplesKt.to("content", content), TuplesKt.to("userName", userName), TuplesKt.to("bankType", bankType))), listener));
    }

    public final void submitCashOutRequest(double cashOutMoney, int type, String content, String userName, String bankType, BaseObserver<String> listener) {
        // Builds exactly the same five-key body as submitCashOut, but posts it to
        // applyGoldPackTrans. Changing a key in one method does not change the other.
        addDisposable(ApiService.client.subscribeObserver(getApi().applyGoldPackTrans(pairsToJsonBody(TuplesKt.to("num", Double.valueOf(cashOutMoney)), TuplesKt.to("carryTyep", type), TuplesKt.to("content", content), TuplesKt.to("userName", userName), TuplesKt.to("bankType", bankType))), listener));
    }

    public final void loadCashHistory(int currentPageNo, int size, BaseListObserver<CashHistoryBean> listener) {
        // currentPageNo and size are forwarded together with getApi() to
        // PagingUtils.getCashHistory, which builds the paged call.
        addDisposable(ApiService.client.subscribeListObserver(ApiService.PagingUtils.getCashHistory(getApi(), currentPageNo, size, 0, 4, null), listener));
    }

    public final void loadCoin(BaseObserver<CoinBean> listener) {
        // Not paged: the listener gets a single CoinBean.
        addDisposable(ApiService.client.subscribeObserver(getApi().getCoin(), listener));
    }

    public final void loadGoldPackHistory(int currentPageNo, BaseListObserver<WalletHistoryBean> listener) {
        // The page size is fixed at 20; only the page number comes from the caller.
        addDisposable(ApiService.client.subscribeListObserver(getApi().getGoldPackToday(currentPageNo, 20), listener));
    }

    public final void loadFilteredGoldPackHistory(Integer incomeType, Integer addOrSub, String startTime, String endTime, Integer verifyStatus, int currentPageNo, int size, BaseListObserver<WalletHistoryBean> listener) {
        // The filters are boxed Integer and String, so callers can pass null for any of them. They
        // go to getGoldPackHistory in the order received, followed by the page number and size.
        addDisposable(ApiService.client.subscribeListObserver(getApi().getGoldPackHistory(incomeType, addOrSub, startTime, endTime, verifyStatus, currentPageNo, size), listener));
    }

    public final void loadCommission(BaseObserver<CommissionBean> listener) {
        // Not paged: the listener gets a single CommissionBean.
        addDisposable(ApiService.client.subscribeObserver(getApi().getCommission(), listener));
    }

    public final void loadWalletHistoryPage(int currentPageNo, BaseListObserver<WalletHistoryBean> listener) {
        // Same fixed page size of 20 as loadGoldPackHistory, but this reads the wallet endpoint
        // instead of the gold-pack one.
        addDisposable(ApiService.client.subscribeListObserver(getApi().getWalletHistoryToday(currentPageNo, 20), listener));
    }

    /**
     * The listener receives the same WalletHistoryBean pages as the gold-pack variants, so callers
     * can share one list adapter across both.
     */
    public final void loadFilteredWalletHistoryPage(Integer incomeType, Integer addOrSub, String startTime, String endTime, Integer verifyStatus, int currentPageNo, int size, BaseListObserver<WalletHistoryBean> listener) {
        // The filters pass unchanged to getWalletHistoryByIncome, in the same order as in
        // loadFilteredGoldPackHistory.
        addDisposable(ApiService.client.subscribeListObserver(getApi().getWalletHistoryByIncome(incomeType, addOrSub, startTime, endTime, verifyStatus, currentPageNo, size), listener));
    }

    public final void loadCashAccounts(int type, BaseObserver<List<CashAccountHistoryBean>> listener) {
        // type is the only argument; the whole account list arrives in one response.
        addDisposable(ApiService.client.subscribeObserver(getApi().getCashAccountHistory(type), listener));
    }

    public final void loadCashHistoryAll(BaseListObserver<CashHistoryBean> listener) {
        // Passes no page number or size, yet still uses subscribeListObserver with a
        // BaseListObserver, like the paged reads.
        addDisposable(ApiService.client.subscribeListObserver(getApi().getCashHistoryList(), listener));
    }
}
