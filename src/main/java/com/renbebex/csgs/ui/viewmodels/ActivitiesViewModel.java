/*
 * Exposes activity and help-red-pocket data from ActivityRepository to the UI. The constructor
 * installs the repository from ActivityRepository.Companion.getInstance() as the presenter, and
 * every request method fails fast if that presenter is null before forwarding its arguments to a
 * single repository call. Four loaders (the activity list, activity detail, help red pocket and
 * its detail) write successful results into lazily created MutableLiveData through postValue. The
 * remaining methods hand the caller's own observer straight to the repository. Only success paths
 * post a value, so after a failure observers keep their last value.
 */
package com.renbebex.csgs.ui.viewmodels;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.renbebex.architecture.data.response.BaseBean;
import com.renbebex.architecture.data.response.BaseListBean;
import com.renbebex.csgs.data.bean.ActivityBean;
import com.renbebex.csgs.data.bean.ActivityDetailBean;
import com.renbebex.csgs.data.bean.ActivityExchange;
import com.renbebex.csgs.data.bean.ActivityRecord;
import com.renbebex.csgs.data.bean.HelpRedPocketBean;
import com.renbebex.csgs.data.bean.HelpRedPocketDetailBean;
import com.renbebex.csgs.ui.BaseViewModel;

import org.jetbrains.annotations.NotNull;

import app.core.net.BaseListObserver;
import app.core.net.BaseObserver;
import app.repository.ActivityRepository;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ActivitiesViewModel extends BaseViewModel<ActivityRepository> {
    /**
     * Backing field for getActivityDetail. It stays null until that getter first runs, so read it
     * through the getter rather than directly.
     */
    public MutableLiveData<ActivityDetailBean> activityDetail;

    /**
     * Created lazily by getActivityList; loadActivities posts at most eight items into it.
     */
    public MutableLiveData<List<ActivityBean>> activityList;

    /**
     * Created lazily by getHelpRedPocket and filled by loadHelpRedPocket.
     */
    public MutableLiveData<HelpRedPocketBean> helpRedPocket;

    /**
     * Created lazily by getHelpRedPocketDetail and filled by loadHelpRedPocketDetail.
     */
    public MutableLiveData<HelpRedPocketDetailBean> helpRedPocketDetail;

    public ActivitiesViewModel(Application application) {
        super(application);
        // Each request method calls Intrinsics.checkNotNull on this presenter, so if it were
        // replaced with null, every later call would throw.
        this.setPresenter(ActivityRepository.Companion.getInstance());
    }

    // 未指定每页数量时默认 20
    public static void fetchActivitiesWithDefaults(
            ActivitiesViewModel model, int page, int size, BaseListObserver listener, int mask, Object marker) {
        // Bit 2 of mask replaces size with 20, and page is always passed as given. For example,
        // mask 2 with size 50 requests 20 items, while mask 0 with size 50 requests 50.
        model.fetchActivities(page, (mask & 2) != 0 ? 20 : size, listener);
    }

    @Override
    public void releaseResources() {

    }

    /**
     * Results go to getActivityList() instead of a caller listener, so the UI observes the
     * LiveData rather than a callback.
     */
    public final void loadActivities(int page, int size) {
        ActivityRepository presenter = this.getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.loadActivities(page, size, new BaseListObserver<ActivityBean>() {
            @Override
            public void onFailed(@NotNull BaseBean<BaseListBean<ActivityBean>> bean) {
                Intrinsics.checkNotNullParameter(bean, "bean");
            }

            @Override
            public void onSuccess(@NotNull BaseListBean<ActivityBean> bean) {
                Intrinsics.checkNotNullParameter(bean, "bean");
                List<ActivityBean> list = bean.getList();
                // Keeps only the first eight entries: a page of 12 posts items 0 to 7, while a
                // null list or one of eight or fewer is posted unchanged. subList is a view on the
                // response list, not a copy.
                if (list != null && list.size() > 8) {
                    list = list.subList(0, 8);
                }

                final MutableLiveData<List<ActivityBean>> data = getActivityList();
                if (data != null) {
                    // postValue may be called from any thread and LiveData delivers the value on
                    // the main thread. If several posts arrive before that thread runs, only the
                    // last one is delivered.
                    data.postValue(list);
                }
            }
        });
    }

    /**
     * Unlike loadActivities, the caller's listener receives the full page, with no eight-item cap
     * and no LiveData update.
     */
    public final void fetchActivities(int page, int size, @NotNull BaseListObserver<ActivityBean> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        ActivityRepository presenter = this.getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.loadActivities(page, size, listener);
    }

    @NotNull
    public final MutableLiveData<ActivityDetailBean> getActivityDetail() {
        // Created on the first call, so every later call returns the same instance that observers
        // attached to.
        if (activityDetail == null) {
            activityDetail = new MutableLiveData<>();
        }

        return activityDetail;
    }

    /**
     * activityId is passed to the repository as-is, with no null check.
     */
    public final void loadActivityDetail(String activityId) {
        ActivityRepository presenter = this.getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.loadActivityDetail(activityId, new BaseObserver<ActivityDetailBean>() {
            @Override
            public void onFailed(@NotNull BaseBean<ActivityDetailBean> bean) {
                Intrinsics.checkNotNullParameter(bean, "bean");
            }

            @Override
            public void onSuccess(@NotNull BaseBean<ActivityDetailBean> bean) {
                Intrinsics.checkNotNullParameter(bean, "bean");
                final MutableLiveData<ActivityDetailBean> liveData = getActivityDetail();
                if (liveData != null) {
                    // bean.getData() is posted even when it is null, so observers must handle a
                    // null detail.
                    liveData.postValue(bean.getData());
                }
            }
        });
    }

    @NotNull
    public final MutableLiveData<List<ActivityBean>> getActivityList() {
        if (activityList == null) {
            activityList = new MutableLiveData<>();
        }

        return activityList;
    }

    /**
     * Takes no arguments; the result is posted to getHelpRedPocket().
     */
    public final void loadHelpRedPocket() {
        ActivityRepository presenter = this.getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.loadHelpRedPockets(new BaseObserver<HelpRedPocketBean>() {
            @Override
            public void onFailed(@NotNull BaseBean<HelpRedPocketBean> bean) {
                Intrinsics.checkNotNullParameter(bean, "bean");
            }

            @Override
            public void onSuccess(@NotNull BaseBean<HelpRedPocketBean> bean) {
                Intrinsics.checkNotNullParameter(bean, "bean");
                final MutableLiveData<HelpRedPocketBean> data = getHelpRedPocket();
                if (data != null) {
                    data.postValue(bean.getData());
                }
            }
        });
    }

    @NotNull
    public final MutableLiveData<HelpRedPocketBean> getHelpRedPocket() {
        if (helpRedPocket == null) {
            helpRedPocket = new MutableLiveData<>();
        }

        return helpRedPocket;
    }

    /**
     * id is forwarded without a check; as in loadActivityDetail, getData() is posted even if it is
     * null.
     */
    public final void loadHelpRedPocketDetail(String id) {
        ActivityRepository presenter = this.getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.loadHelpRedPocketDetail(id, new BaseObserver<HelpRedPocketDetailBean>() {
            @Override
            public void onFailed(@NotNull BaseBean<HelpRedPocketDetailBean> bean) {
                Intrinsics.checkNotNullParameter(bean, "bean");
            }

            @Override
            public void onSuccess(@NotNull BaseBean<HelpRedPocketDetailBean> bean) {
                Intrinsics.checkNotNullParameter(bean, "bean");
                final MutableLiveData<HelpRedPocketDetailBean> liveData = getHelpRedPocketDetail();
                if (liveData != null) {
                    liveData.postValue(bean.getData());
                }
            }
        });
    }

    @NotNull
    public final MutableLiveData<HelpRedPocketDetailBean> getHelpRedPocketDetail() {
        if (helpRedPocketDetail == null) {
            helpRedPocketDetail = new MutableLiveData<>();
        }

        return helpRedPocketDetail;
    }

    /**
     * Only listener is null-checked. status and page go to loadActivityRecords unchanged, and
     * results reach only the listener.
     */
    public final void loadActivityRecords(int status, int page, @NotNull BaseListObserver<ActivityRecord> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        ActivityRepository presenter = this.getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.loadActivityRecords(status, page, listener);
    }

    /**
     * Calls loadActivityExchange with activityId and reports the ActivityExchange result only
     * through listener, storing nothing here.
     */
    public final void exchangeActivity(String activityId, @NotNull BaseObserver<ActivityExchange> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        ActivityRepository presenter = this.getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.loadActivityExchange(activityId, listener);
    }

    /**
     * type and targetId are forwarded unchanged to loadQrCode, and the String result reaches the
     * caller through listener.
     */
    public final void loadQrCode(int type, String targetId, @NotNull BaseObserver<String> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        ActivityRepository presenter = this.getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.loadQrCode(type, targetId, listener);
    }

    /**
     * Delegates to requestActivityCode; the String result goes only to listener and nothing is
     * kept in this ViewModel.
     */
    public final void fetchActivityInfo(String activityId, @NotNull BaseObserver<String> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        ActivityRepository presenter = this.getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.requestActivityCode(activityId, listener);
    }

    /**
     * Passes redEnvelopeId to requestHelpRedEnvelopeCode and returns its String result through
     * listener.
     */
    public final void fetchActivityStatus(String redEnvelopeId, @NotNull BaseObserver<String> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        ActivityRepository presenter = this.getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.requestHelpRedEnvelopeCode(redEnvelopeId, listener);
    }
}
