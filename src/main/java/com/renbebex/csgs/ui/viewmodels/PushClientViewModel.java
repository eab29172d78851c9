/*
 * Holds state for the client push form. It keeps fixed drop-down options for area, price and type,
 * the city-street list loaded from the client repository, and a ClientPushBean, and submits a push
 * bean through the repository. loadCityStreets uses the loading flag to keep one request in flight
 * and posts the result to cityStreetData. prependAllCityStreet must run only after that value is
 * set. It adds an "all" entry to the same list and stores it in cityStreets.
 */
package com.renbebex.csgs.ui.viewmodels;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.renbebex.architecture.data.response.BaseBean;
import com.renbebex.csgs.data.bean.Child;
import com.renbebex.csgs.data.bean.CityStreetBean;
import com.renbebex.csgs.data.bean.ClientPushBean;
import com.renbebex.csgs.data.bean.DropBean;
import com.renbebex.csgs.ui.BaseViewModel;

import app.core.net.BaseObserver;
import app.repository.ClientRepository;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PushClientViewModel extends BaseViewModel<ClientRepository> {
    /**
     * Null until the first successful loadCityStreets.
     */
    public final MutableLiveData<List<CityStreetBean>> cityStreetData;
    /**
     * Label of the entry that prependAllCityStreet puts first.
     */
    public final String allLabel;
    public List<DropBean> areaOptions;
    public List<DropBean> priceOptions;
    public List<DropBean> typeOptions;
    /**
     * True while a loadCityStreets request is pending. setLoading lets a caller reset it.
     */
    public boolean loading;
    /**
     * Created once and never replaced.
     */
    public final ClientPushBean clientPush;
    /**
     * Set only through setChildren and not read in this class.
     */
    public List<Child> children;
    /**
     * Null until prependAllCityStreet runs. It then refers to the same list object held by
     * cityStreetData.
     */
    public List<CityStreetBean> cityStreets;

    public PushClientViewModel(Application application) {
        super(application);
        setPresenter(ClientRepository.Companion.getInstance());
        cityStreetData = new MutableLiveData<>();
        allLabel = "全部";
        // Unlike the price and type lists, the area list has no leading all entry, and no area
        // entry passes true as its second argument.
        areaOptions = CollectionsKt.listOf(new DropBean[]{new DropBean("80㎡以下", null, null, 0, 14, null),
                new DropBean("90~100㎡", null, null, 0, 14, null),
                new DropBean("100~110㎡", null, null, 0, 14, null),
                new DropBean("110~120㎡", null, null, 0, 14, null),
                new DropBean("120㎡以上", null, null, 0, 14, null)
        });
        // The price and type lists start with an entry built with true as its second argument; the
        // other entries pass null there.
        priceOptions = CollectionsKt.listOf(new DropBean[]{new DropBean("全部", true, null, 2, 4, null),
                new DropBean("0-10000", null, null, 2, 6, null),
                new DropBean("10000-15000", null, null, 2, 6, null),
                new DropBean("15000-20000", null, null, 2, 6, null),
                new DropBean("20000以上", null, null, 2, 6, null)
        });
        typeOptions = CollectionsKt.listOf(new DropBean[]{new DropBean("全部", true, null, 3, 4, null),
                new DropBean("住宅", null, null, 3, 6, null),
                new DropBean("别墅", null, null, 3, 6, null),
                new DropBean("商业", null, null, 3, 6, null),
                new DropBean("写字楼", null, null, 3, 6, null),
                new DropBean("公寓", null, null, 3, 6, null),
                new DropBean("底商", null, null, 3, 6, null)
        });
        clientPush = new ClientPushBean();
    }


    @Override
    public void releaseResources() {

    }

    public final String getAllLabel() {
        return allLabel;
    }

    public final List<DropBean> getAreaOptions() {
        return areaOptions;
    }

    public final List<DropBean> getPriceOptions() {
        return priceOptions;
    }

    public final MutableLiveData<List<CityStreetBean>> getCityStreetData() {
        return cityStreetData;
    }

    public final void loadCityStreets() {
        // A call made while a request is pending returns at once. Both callbacks clear the flag,
        // so a later call can reload.
        if (loading) return;
        loading = true;
        ClientRepository presenter = getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.loadCityStreets(new BaseObserver<List<CityStreetBean>>() {
            @Override
            public void onSuccess(BaseBean<List<CityStreetBean>> bean) {
                Intrinsics.checkNotNullParameter(bean, "bean");
                loading = false;
                // The flag is cleared before posting. A success with null data posts null.
                getCityStreetData().postValue(bean.getData());
            }

            @Override
            public void onFailed(BaseBean<List<CityStreetBean>> bean) {
                Intrinsics.checkNotNullParameter(bean, "bean");
                // A failure keeps the previously loaded list.
                loading = false;
            }
        });
    }

    public final List<CityStreetBean> getCityStreets() {
        return cityStreets;
    }

    public final List<DropBean> getTypeOptions() {
        return typeOptions;
    }

    public final ClientPushBean getClientPush() {
        return clientPush;
    }

    public final void setChildren(List<Child> children) {
        this.children = children;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    // Inserts the "all" entry at the head of the loaded list itself.
    public final void prependAllCityStreet() {
        // This throws a NullPointerException if no list has been loaded yet. The list is changed
        // in place, so each call adds another entry: [A, B] becomes [all, A, B], then [all, all,
        // A, B]. add also needs a list that accepts changes.
        List<CityStreetBean> value = cityStreetData.getValue();
        Intrinsics.checkNotNull(value);
        Intrinsics.checkNotNullExpressionValue(value, "cityStreet.value!!");
        List<CityStreetBean> list = value;
        list.add(0, new CityStreetBean(null, allLabel));
        cityStreets = list;
    }

    public final void submitClientPush(ClientPushBean pushClient, BaseObserver<String> responseListener) {
        Intrinsics.checkNotNullParameter(pushClient, "pushClient");
        Intrinsics.checkNotNullParameter(responseListener, "responseListener");
        ClientRepository presenter = getPresenter();
        Intrinsics.checkNotNull(presenter);
        // The bean passed in is the one submitted; it need not be clientPush.
        presenter.pushClient(pushClient, responseListener);
    }
}
