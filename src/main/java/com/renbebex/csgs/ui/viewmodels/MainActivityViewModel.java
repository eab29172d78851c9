/*
 * View model for the main screen. Contract list and detail requests go to the contract repository,
 * with the caller's observers receiving the results. loadRule handles its own result. On success
 * it stores the rule both in the global ApiConfig and in the observable rule field, so bound views
 * and other code read the same value.
 */
package com.renbebex.csgs.ui.viewmodels;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.renbebex.architecture.data.response.BaseBean;
import com.renbebex.csgs.data.bean.MyContractBean;
import com.renbebex.csgs.data.bean.MyContractDetailBean;
import com.renbebex.csgs.data.bean.RuleBean;
import com.renbebex.csgs.ui.BaseViewModel;

import app.core.ApiConfig;
import app.core.net.BaseObserver;
import app.repository.ContractRepository;
import app.process.AppLog;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivityViewModel extends BaseViewModel<ContractRepository> {
    /**
     * Empty until loadRule succeeds. Data-binding observers update when set is called.
     */
    public final ObservableField<RuleBean> rule;

    @Override
    public void releaseResources() {

    }

    public MainActivityViewModel(Application application) {
        super(application);
        setPresenter(ContractRepository.Companion.getInstance());
        rule = new ObservableField<>();
    }

    public final void loadMyContracts(BaseObserver<List<MyContractBean>> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        ContractRepository presenter = getPresenter();
        Intrinsics.checkNotNull(presenter);
        // Results go straight to the listener; nothing is cached here.
        presenter.loadContracts(listener);
    }

    public final void loadContractDetail(String contractId, BaseObserver<MyContractDetailBean> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        ContractRepository presenter = getPresenter();
        Intrinsics.checkNotNull(presenter);
        // contractId is not null-checked and passes to the repository as given.
        presenter.loadContractDetail(contractId, listener);
    }

    public final void loadRule() {
        ContractRepository presenter = getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.loadRules(new BaseObserver<RuleBean>() {
            @Override
            public void onSuccess(BaseBean<RuleBean> bean) {
                Intrinsics.checkNotNullParameter(bean, "bean");
                AppLog.log("MainActivityViewModel#onSuccess: " + bean);
                // The global is written before the field. Anything reacting to the field change
                // therefore already sees the new rule. A success with null data clears both.
                ApiConfig.setRule(bean.getData());
                getRule().set(bean.getData());
            }

            @Override
            public void onFailed(BaseBean<RuleBean> bean) {
                Intrinsics.checkNotNullParameter(bean, "bean");
                // A failure keeps the rule loaded before.
                AppLog.log("MainActivityViewModel#onFail: " + bean);
            }
        });
    }

    public final ObservableField<RuleBean> getRule() {
        return this.rule;
    }
}
