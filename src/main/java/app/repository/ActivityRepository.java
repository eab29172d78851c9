/*
 * Sends each activity, help-red-envelope, exchange and QR-code request to the API interface
 * returned by the inherited getApi(). Each request is subscribed through ApiService.client with
 * the caller's listener, and the returned value goes to the inherited addDisposable. Paged reads
 * use subscribeListObserver with a BaseListObserver; single results use subscribeObserver with a
 * BaseObserver. The two request methods first build a JSON body with pairsToJsonBody. Callers that
 * go through Companion.getInstance all share one lazily created instance.
 */
package app.repository;

import app.core.net.BaseListObserver;
import app.core.net.BaseModel;
import app.core.net.BaseObserver;
import app.core.net.api.ApiService;

import com.renbebex.csgs.data.bean.ActivityBean;
import com.renbebex.csgs.data.bean.ActivityDetailBean;
import com.renbebex.csgs.data.bean.ActivityExchange;
import com.renbebex.csgs.data.bean.ActivityRecord;
import com.renbebex.csgs.data.bean.HelpRedPocketBean;
import com.renbebex.csgs.data.bean.HelpRedPocketDetailBean;

import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ActivityRepository extends BaseModel {

    /**
     * Volatile, so an instance published by one thread is seen fully built by threads that read it
     * later. It stays null until the companion's getInstance first runs or setInstance is called.
     */
    public static volatile ActivityRepository instance;

    public static final ActivityRepository getInstance() {
        return instance;
    }

    public static final void setInstance(ActivityRepository activityRepository) {
        instance = activityRepository;
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ActivityRepository getInstance() {
            // The first read takes no lock, so once the instance exists each later call returns it
            // directly; only callers that find null enter the synchronized block.
            ActivityRepository repository = ActivityRepository.getInstance();
            if (repository == null) {
                synchronized (this) {
                    // Re-read under the lock: if two threads both saw null above, they enter one
                    // at a time, and the second finds the instance the first one set instead of
                    // building another.
                    repository = ActivityRepository.getInstance();
                    if (repository == null) {
                        repository = new ActivityRepository(null);
                        setInstance(repository);
                    }
                }
            }
            return repository;
        }
    }

    public ActivityRepository() {
    }

    /**
     * Ignores its marker argument and delegates to the no-argument constructor; the companion
     * calls it with null.
     */
    public /* synthetic */ ActivityRepository(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    /**
     * page and perPage go unchanged to getActivityPage, and each page's items reach the list
     * listener as ActivityBean.
     */
    public final void loadActivities(int page, int perPage, BaseListObserver<ActivityBean> listener) {
        addDisposable(ApiService.client.subscribeListObserver(getApi().getActivityPage(page, perPage), listener));
    }

    public final void loadActivityDetail(String activityId, BaseObserver<ActivityDetailBean> listener) {
        addDisposable(ApiService.client.subscribeObserver(getApi().getActivityDetail(activityId), listener));
    }

    /**
     * Takes no id and reads getHelpRedEnvelope, while the detail call below reads
     * getHelpRedEnvelopeShare for one id.
     */
    public final void loadHelpRedPockets(BaseObserver<HelpRedPocketBean> listener) {
        addDisposable(ApiService.client.subscribeObserver(getApi().getHelpRedEnvelope(), listener));
    }

    public final void loadHelpRedPocketDetail(String helpRedEnvelopeId, BaseObserver<HelpRedPocketDetailBean> listener) {
        addDisposable(ApiService.client.subscribeObserver(getApi().getHelpRedEnvelopeShare(helpRedEnvelopeId), listener));
    }

    /**
     * status and page are forwarded together with getApi() to the PagingUtils.getMyPresent helper,
     * which builds the paged call.
     */
    public final void loadActivityRecords(int status, int page, BaseListObserver<ActivityRecord> listener) {
        // Mask 4 leaves the page size at its default of 20.
        addDisposable(ApiService.client.subscribeListObserver(ApiService.PagingUtils.getMyPresent(getApi(), status, page, 0, 4, null), listener));
    }

    public final void loadActivityExchange(String activityId, BaseObserver<ActivityExchange> listener) {
        addDisposable(ApiService.client.subscribeObserver(getApi().getActivityExchange(activityId), listener));
    }

    /**
     * The listener receives the result as a String.
     */
    public final void loadQrCode(int type, String targetId, BaseObserver<String> listener) {
        // type and targetId pass unchanged to getQrCode.
        addDisposable(ApiService.client.subscribeObserver(getApi().getQrCode(type, targetId), listener));
    }

    public final void requestActivityCode(String activityId, BaseObserver<String> listener) {
        // The body has a single key, activityId, built from one pair. The reply reaches the
        // listener as a String.
        addDisposable(ApiService.client.subscribeObserver(getApi().addActivityExchange(pairsToJsonBody(TuplesKt.to("activityId", activityId))), listener));
    }

    public final void requestHelpRedEnvelopeCode(String helpRedEnvelopeId, BaseObserver<String> listener) {
        // Same shape as requestActivityCode, but the single key is helpRedEnvelopeId and the
        // endpoint is addHelpRedEnvelopeShare.
        addDisposable(ApiService.client.subscribeObserver(getApi().addHelpRedEnvelopeShare(pairsToJsonBody(TuplesKt.to("helpRedEnvelopeId", helpRedEnvelopeId))), listener));
    }
}
