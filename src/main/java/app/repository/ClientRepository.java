/*
 * Loads client lists, details, dynamics and city streets, and pushes new clients, each through
 * getApi(), ApiService.client and addDisposable. Only loadClientDetail reshapes the response
 * before subscribing: it passes it through ClientDetailMapper with flatMap. A lazily created
 * shared instance is reached through Companion.getInstance, which uses the same double-checked
 * locking as the other repositories.
 */
package app.repository;

import app.core.net.BaseListObserver;
import app.core.net.BaseModel;
import app.core.net.BaseObserver;
import app.core.net.api.ApiService;

import com.renbebex.csgs.data.bean.CityStreetBean;
import com.renbebex.csgs.data.bean.ClientDetailInfoBean;
import com.renbebex.csgs.data.bean.ClientPushBean;
import com.renbebex.csgs.data.bean.MyClientBean;
import com.renbebex.csgs.data.bean.MyClientDynamicBean;
import com.renbebex.csgs.data.bean.OnlineClientBean;
import com.renbebex.csgs.data.bean.OnlineClientDynamicBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ClientRepository extends BaseModel {

    public static volatile ClientRepository instance;

    public static final ClientRepository getInstance() {
        return instance;
    }

    public static final void setInstance(ClientRepository clientRepository) {
        instance = clientRepository;
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ClientRepository getInstance() {
            ClientRepository repository = ClientRepository.getInstance();
            if (repository == null) {
                // Locks on the companion object and re-reads, so concurrent first callers still
                // end up with one instance.
                synchronized (this) {
                    repository = ClientRepository.getInstance();
                    if (repository == null) {
                        repository = new ClientRepository(null);
                        setInstance(repository);
                    }
                }
            }
            return repository;
        }
    }

    public ClientRepository() {
    }

    public /* synthetic */ ClientRepository(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public final void loadCityStreets(BaseObserver<List<CityStreetBean>> listener) {
        addDisposable(ApiService.client.subscribeObserver(getApi().getCityStreets(), listener));
    }

    public final void loadClientDetail(String clientId, BaseObserver<ClientDetailInfoBean> listener) {
        // Observable is used as a raw type here and on the next line, so the compiler does not
        // check that the mapped item type matches the listener's ClientDetailInfoBean.
        Observable clientDetail = getApi().getCustomRecord(clientId);
        // flatMap replaces each BaseBean<ClientDetailBean> with the single
        // BaseBean<ClientDetailInfoBean> emitted by the mapper; code and message carry over
        // unchanged.
        Observable detail = clientDetail.flatMap(ClientDetailMapper.INSTANCE);
        addDisposable(ApiService.client.subscribeObserver(detail, listener));
    }

    public final void loadClientDynamics(String clientId, BaseObserver<List<MyClientDynamicBean>> listener) {
        addDisposable(ApiService.client.subscribeObserver(getApi().getCustomDynamics(clientId), listener));
    }

    public final void loadMyClients(String keyword, String status, int page, BaseListObserver<MyClientBean> listener) {
        // keyword, status and page are forwarded together with getApi() to
        // PagingUtils.getClientList, which builds the paged call.
        addDisposable(ApiService.client.subscribeListObserver(ApiService.PagingUtils.getClientList(getApi(), keyword, status, page, 0, 8, null), listener));
    }

    public final void loadWeekClients(int page, int perPage, BaseListObserver<MyClientBean> listener) {
        // The caller chooses the page size here, unlike loadMyClients and loadRecentClients, which
        // pass only a page number to a PagingUtils helper.
        addDisposable(ApiService.client.subscribeListObserver(getApi().getWeekClients(page, perPage), listener));
    }

    public final void loadOnlineClientDynamics(String openId, int page, int perPage, BaseListObserver<OnlineClientDynamicBean> listener) {
        // openId chooses whose dynamics are read; page and perPage go after it, in that order.
        addDisposable(ApiService.client.subscribeListObserver(getApi().getOnlineClientDynamicPage(openId, page, perPage), listener));
    }

    public final void loadOnlineClients(int page, int perPage, BaseListObserver<OnlineClientBean> listener) {
        addDisposable(ApiService.client.subscribeListObserver(getApi().getOnlineClientPage(page, perPage), listener));
    }

    public final void loadRecentClients(int page, BaseListObserver<MyClientBean> listener) {
        // Only the page number is passed, to PagingUtils.getUnDealClients together with getApi().
        addDisposable(ApiService.client.subscribeListObserver(ApiService.PagingUtils.getUnDealClients(getApi(), page, 0, 2, null), listener));
    }

    public final void pushClient(ClientPushBean pushBean, BaseObserver<String> listener) {
        // The whole push bean is serialized with toJsonBody and sent as the body. The reply
        // arrives as a String.
        addDisposable(ApiService.client.subscribeObserver(getApi().saveAndPushCustom(toJsonBody(pushBean)), listener));
    }
}
