/*
 * Fetches rules, the latest app version, and the user's contracts and contract details through
 * getApi(). Each call is subscribed via ApiService.client.subscribeObserver with the caller's
 * listener, and the result is passed to addDisposable. None of the calls here are paged, so every
 * listener is a BaseObserver. A lazily created shared instance is reached through
 * Companion.getInstance.
 */
package app.repository;

import app.process.ApkInstaller;
import app.core.net.BaseModel;
import app.core.net.BaseObserver;
import app.core.net.api.ApiService;

import com.renbebex.csgs.data.bean.MyContractBean;
import com.renbebex.csgs.data.bean.MyContractDetailBean;
import com.renbebex.csgs.data.bean.RuleBean;
import com.renbebex.csgs.data.bean.VersionBean;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ContractRepository extends BaseModel {

    public static volatile ContractRepository instance;

    public static final ContractRepository getInstance() {
        return instance;
    }

    public static final void setInstance(ContractRepository contractRepository) {
        instance = contractRepository;
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ContractRepository getInstance() {
            ContractRepository repository = ContractRepository.getInstance();
            if (repository == null) {
                // Locks on the companion object and re-checks, so only one repository is built
                // even when first calls race.
                synchronized (this) {
                    repository = ContractRepository.getInstance();
                    if (repository == null) {
                        repository = new ContractRepository(null);
                        setInstance(repository);
                    }
                }
            }
            return repository;
        }
    }

    public ContractRepository() {
    }

    public /* synthetic */ ContractRepository(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public final void loadRules(BaseObserver<RuleBean> listener) {
        // Takes no arguments; the listener gets a single RuleBean.
        addDisposable(ApiService.client.subscribeObserver(getApi().getRule(), listener));
    }

    public final void loadVersion(BaseObserver<VersionBean> listener) {
        // The installed version code from ApkInstaller is turned into a String with String.valueOf
        // and sent as the only argument to getLatestAndroidVersion.
        addDisposable(ApiService.client.subscribeObserver(getApi().getLatestAndroidVersion(String.valueOf(ApkInstaller.getVersionCode())), listener));
    }

    public final void loadContractDetail(String contractId, BaseObserver<MyContractDetailBean> listener) {
        // contractId passes unchanged to getContract.
        addDisposable(ApiService.client.subscribeObserver(getApi().getContract(contractId), listener));
    }

    public final void loadContracts(BaseObserver<List<MyContractBean>> listener) {
        // Returns the whole list in one response rather than by page, so the listener is typed to
        // List<MyContractBean>.
        addDisposable(ApiService.client.subscribeObserver(getApi().getContractList(), listener));
    }
}
