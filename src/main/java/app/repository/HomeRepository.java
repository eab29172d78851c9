/*
 * Loads scrolling notices for a screen from the server, and builds the three home benefit entries
 * locally from the rule held in ApiConfig. Notices go through getApi(), ApiService.client and
 * addDisposable. Benefits make no network call: they are posted straight to the caller's
 * MutableLiveData. A lazily created shared instance is reached through Companion.getInstance.
 */
package app.repository;

import androidx.lifecycle.MutableLiveData;

import app.core.ApiConfig;
import app.core.net.BaseModel;
import app.core.net.BaseObserver;
import app.core.net.api.ApiService;

import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.HomeMoreBenefitBean;
import com.renbebex.csgs.data.bean.HornBean;
import com.renbebex.csgs.data.bean.RuleBean;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HomeRepository extends BaseModel {

    public static volatile HomeRepository instance;

    public static final HomeRepository getInstance() {
        return instance;
    }

    public static final void setInstance(HomeRepository homeRepository) {
        instance = homeRepository;
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final HomeRepository getInstance() {
            HomeRepository repository = HomeRepository.getInstance();
            if (repository == null) {
                // Locks on the companion object and re-reads before constructing, so racing first
                // callers share one instance.
                synchronized (this) {
                    repository = HomeRepository.getInstance();
                    if (repository == null) {
                        repository = new HomeRepository(null);
                        setInstance(repository);
                    }
                }
            }
            return repository;
        }
    }

    public HomeRepository() {
    }

    public /* synthetic */ HomeRepository(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    /**
     * Fills in the default page size when bit 2 of mask is set. For example, mask 2 with pageSize
     * 5 calls loadHorns(type, 20, listener), while mask 0 keeps 5. The last argument is not read.
     */
    public static /* synthetic */ void loadHornsDefault(HomeRepository homeRepository, String type, int pageSize, BaseObserver listener, int mask, Object obj) {
        if ((mask & 2) != 0) {
            pageSize = 20;
        }
        homeRepository.loadHorns(type, pageSize, listener);
    }

    public final void loadHorns(String screen, int size, BaseObserver<List<HornBean>> listener) {
        // screen is the first argument to getScreenLogs and size is the second.
        addDisposable(ApiService.client.subscribeObserver(getApi().getScreenLogs(screen, size), listener));
    }

    /**
     * Builds the entries in a fixed order, sale, share then invite, each pairing a drawable, a
     * title string and a description string with a message taken from the rule.
     */
    public final void loadHomeBenefits(MutableLiveData<List<HomeMoreBenefitBean>> liveData) {
        HomeMoreBenefitBean[] benefits = new HomeMoreBenefitBean[3];
        RuleBean sellingRule = ApiConfig.getRule();
        String inviteMsg = "";
        String sellingHousesMsg;
        // A missing rule or a null selling-houses message both become an empty string, so the
        // entry is never built with a null message.
        if (sellingRule == null || (sellingHousesMsg = sellingRule.getHomePageSellingHousesMsg()) == null) {
            sellingHousesMsg = "";
        }
        benefits[0] = new HomeMoreBenefitBean(R.drawable.ic_benefit_sale, R.string.benefit_sale, R.string.benefit_sale_desc, sellingHousesMsg);
        RuleBean shareRule = ApiConfig.getRule();
        String shareMsg;
        if (shareRule == null || (shareMsg = shareRule.getHomePageShareMsg()) == null) {
            shareMsg = "";
        }
        benefits[1] = new HomeMoreBenefitBean(R.drawable.ic_benefit_share, R.string.benefit_share, R.string.benefit_share_desc, shareMsg);
        // ApiConfig.getRule() is read again for each entry instead of once. A rule with a null
        // invitation message leaves inviteMsg at its initial empty string.
        RuleBean inviteRule = ApiConfig.getRule();
        if (inviteRule != null) {
            String invitationMsg = inviteRule.getHomePageInvitationMsg();
            if (invitationMsg != null) {
                inviteMsg = invitationMsg;
            }
        }
        benefits[2] = new HomeMoreBenefitBean(R.drawable.ic_benefit_invite, R.string.benefit_invite, R.string.benefit_invite_desc, inviteMsg);
        // postValue may be called from any thread; LiveData delivers the three-item list to its
        // observers on the main thread.
        liveData.postValue(CollectionsKt.listOf(benefits));
    }
}
