/*
 * Holds home-screen state backed by HomeRepository: more-benefit items, horn messages and an
 * unread count. All three LiveData objects are created in the constructor, so their getters never
 * return null. loadMoreBenefits hands the moreBenefits LiveData to the repository and then calls
 * loadHorns. loadHorns sends the last seen hornId; on a non-empty result it remembers the last
 * item's id for the next request and posts the item count and the list.
 */
package com.renbebex.csgs.ui.viewmodels;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.renbebex.architecture.data.response.BaseBean;
import com.renbebex.csgs.data.bean.HomeMoreBenefitBean;
import com.renbebex.csgs.data.bean.HornBean;
import com.renbebex.csgs.ui.BaseViewModel;

import org.jetbrains.annotations.NotNull;

import app.core.net.BaseObserver;
import app.repository.HomeRepository;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class HomeFragmentViewModel extends BaseViewModel<HomeRepository> {
    public final MutableLiveData<List<HomeMoreBenefitBean>> moreBenefits;

    public final MutableLiveData<Integer> unreadCount;

    public final MutableLiveData<List<HornBean>> horns;

    /**
     * Null until the first non-empty horn result arrives, after which setLatestHornId updates it.
     */
    public String hornId;

    @NotNull
    public final MutableLiveData<List<HomeMoreBenefitBean>> getMoreBenefits() {
        return this.moreBenefits;
    }

    @NotNull
    public final MutableLiveData<Integer> getUnreadCount() {
        return this.unreadCount;
    }

    public HomeFragmentViewModel(Application application) {
        super(application);
        this.setPresenter(HomeRepository.Companion.getInstance());
        this.horns = new MutableLiveData<>();
        this.moreBenefits = new MutableLiveData<List<HomeMoreBenefitBean>>();
        // Starts at 0, so observers see a count before any horns load.
        this.unreadCount = new MutableLiveData<>(0);
    }

    @Override
    public void releaseResources() {

    }

    @NotNull
    public final MutableLiveData<List<HornBean>> getHorns() {
        return this.horns;
    }

    public final void loadHorns() {
        HomeRepository presenter = this.getPresenter();
        Intrinsics.checkNotNull(presenter);
        // hornId is read when the request is made, so a second call sends the id saved by the
        // first successful response.
        HomeRepository.loadHornsDefault(presenter, this.hornId, 0, new BaseObserver() {
            @Override
            public void onFailed(@NotNull BaseBean bean) {
                Intrinsics.checkNotNullParameter(bean, "bean");
            }

            @Override
            public void onSuccess(@NotNull BaseBean bean) {
                Intrinsics.checkNotNullParameter(bean, "bean");
                List datas = (List)bean.getData();
                // An empty or null result posts nothing and keeps hornId, so the count and the
                // list keep their previous values.
                if (datas == null || datas.isEmpty()) {
                    return;
                }

                // 记录最后一条喇叭消息的 id
                setLatestHornId(HomeFragmentViewModel.this, ((HornBean)datas.get(CollectionsKt.getLastIndex(datas))).getId());
                // The count is replaced, not added to: a result of three horns followed by one of
                // two posts 3 and then 2.
                HomeFragmentViewModel.this.getUnreadCount().postValue(datas.size());
                HomeFragmentViewModel.this.getHorns().postValue(datas);
            }
        }, 2, null);
    }

    public final void loadMoreBenefits() {
        HomeRepository presenter = this.getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.loadHomeBenefits(this.moreBenefits);
        this.loadHorns();
    }

    public static final void setLatestHornId(HomeFragmentViewModel model, String hornId) {
        model.hornId = hornId;
    }
}
