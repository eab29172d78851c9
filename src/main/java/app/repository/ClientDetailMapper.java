/*
 * Turns the raw client-detail response into the wrapped form that
 * ClientRepository.loadClientDetail hands to its listener; it is used there as a flatMap step.
 */
package app.repository;

import com.renbebex.architecture.data.response.BaseBean;
import com.renbebex.csgs.data.bean.ClientDetailBean;
import com.renbebex.csgs.data.bean.ClientDetailInfoBean;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

public final class ClientDetailMapper implements Function<BaseBean<ClientDetailBean>, ObservableSource<? extends BaseBean<ClientDetailInfoBean>>> {
    /**
     * A single shared instance is enough, since apply reads only its argument and keeps no state.
     */
    public static final ClientDetailMapper INSTANCE = new ClientDetailMapper();

    // Wraps the client detail into a ClientDetailInfoBean, keeping code and message.
    @Override
    public final ObservableSource<? extends BaseBean<ClientDetailInfoBean>> apply(BaseBean<ClientDetailBean> bean) {
        // Emits exactly one item and then completes. The second argument to ClientDetailInfoBean
        // is always null here.
        return Observable.just(new BaseBean<>(bean.getCode(), bean.getMessage(), new ClientDetailInfoBean(bean.getData(), null)));
    }
}
