/*
 * A client ViewModel over ClientRepository that does two kinds of work. Most methods null-check
 * their required arguments and the presenter installed by the constructor, then pass the request
 * and the caller's observer straight to one repository call, storing nothing. The WithDefaults
 * helpers substitute 20 for the page size when a given mask bit is set. describeDueTime and
 * buildClientDetailItems work locally: the latter turns a ClientDetailInfoBean into an ordered
 * list of MyClientDetailShowBean rows, using describeDueTime for the protection-period text when
 * the status is 1 or 2.
 */
package com.renbebex.csgs.ui.viewmodels;

import android.app.Application;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.TimeUtils;
import com.renbebex.csgs.R;
import com.renbebex.csgs.data.bean.ClientDetailBean;
import com.renbebex.csgs.data.bean.ClientDetailInfoBean;
import com.renbebex.csgs.data.bean.MyClientBean;
import com.renbebex.csgs.data.bean.MyClientDetailShowBean;
import com.renbebex.csgs.data.bean.MyClientDetailShowBeanKt;
import com.renbebex.csgs.data.bean.MyClientDynamicBean;
import com.renbebex.csgs.data.bean.OnlineClientBean;
import com.renbebex.csgs.data.bean.OnlineClientDynamicBean;
import com.renbebex.csgs.ui.BaseViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.core.net.BaseListObserver;
import app.core.net.BaseObserver;
import app.repository.ClientRepository;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * 源文件描述：
 * 客户 ViewModel
 *
 */
public final class ClientViewModel extends BaseViewModel<ClientRepository> {


    public ClientViewModel(Application application) {
        super(application);
        // Every request method throws through Intrinsics.checkNotNull if this presenter is null.
        setPresenter(ClientRepository.Companion.getInstance());
    }

    @Override
    public void releaseResources() {

    }

    /**
     * 获取客户列表
     *
     * @param userId   用户ID
     * @param status   客户状态
     * @param page     页码
     * @param listener 加载监听
     */
    public final void loadMyClientsByStatus(@Nullable String userId, @NotNull String status, int page, @NotNull BaseListObserver<MyClientBean> listener) {
        // status must be non-null while userId may be null; both go to loadMyClients unchanged,
        // along with page.
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(listener, "listener");
        ClientRepository presenter = this.getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.loadMyClients(userId, status, page, listener);
    }

    /**
     * 加载客户详情
     */
    public final void loadClientDetail(@Nullable String clientId, @NotNull BaseObserver<ClientDetailInfoBean> listener) {
        // clientId may be null and is not checked here. The ClientDetailInfoBean delivered to
        // listener is the type buildClientDetailItems takes.
        Intrinsics.checkNotNullParameter(listener, "listener");
        ClientRepository presenter = this.getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.loadClientDetail(clientId, listener);
    }

    /**
     * 加载客户详情变更记录
     */
    public final void loadClientDynamics(@Nullable String clientId, @NotNull BaseObserver<List<MyClientDynamicBean>> listener) {
        // Results arrive only through listener, as a list of MyClientDynamicBean.
        Intrinsics.checkNotNullParameter(listener, "listener");
        ClientRepository presenter = this.getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.loadClientDynamics(clientId, listener);
    }
    //==============================================================================================
    //================================[在线客户列表]================================================
    //==============================================================================================

    /**
     * 线上客户 获取客户列表
     *
     * @param page     页码
     * @param pageSize 每页数量
     * @param listener 加载监听
     */
    public final void getOnlineClients(int page, int pageSize, @NotNull BaseListObserver<OnlineClientBean> listener) {
        // Maps to loadOnlineClients, forwarding page and pageSize without range checks.
        Intrinsics.checkNotNullParameter(listener, "listener");
        ClientRepository presenter = this.getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.loadOnlineClients(page, pageSize, listener);
    }

    // 未指定每页数量时默认 20
    public static void getOnlineClientsWithDefaults(
            ClientViewModel model, int page, int pageSize, BaseListObserver listener, int mask, Object marker) {
        // Bit 2 of mask forces pageSize to 20. For example, mask 2 with pageSize 10 requests 20,
        // while mask 0 keeps 10.
        model.getOnlineClients(page, (mask & 2) != 0 ? 20 : pageSize, listener);
    }

    public final void getOnlineClientDynamics(@NotNull String openId, int page, int pageSize, @NotNull BaseListObserver<OnlineClientDynamicBean> listener) {
        // openId is the only required string, and it is checked before the presenter is.
        Intrinsics.checkNotNullParameter(openId, "openId");
        Intrinsics.checkNotNullParameter(listener, "listener");
        ClientRepository presenter = this.getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.loadOnlineClientDynamics(openId, page, pageSize, listener);
    }

    // 未指定每页数量时默认 20
    public static void getOnlineClientDynamicsWithDefaults(
            ClientViewModel model, String openId, int page, int pageSize, BaseListObserver listener, int mask, Object marker) {
        // Here bit 4, not bit 2, selects the default. Mask 4 with pageSize 5 requests 20, while
        // mask 2 leaves pageSize at 5; openId and page are always passed unchanged.
        model.getOnlineClientDynamics(openId, page, (mask & 4) != 0 ? 20 : pageSize, listener);
    }

    /**
     * 获取我的客户列表
     *
     * pageNo:页码
     * pageSize:每页数量
     */
    public final void getMyClients(int page, int pageSize, @NotNull BaseListObserver<MyClientBean> listener) {
        // Forwards to loadWeekClients, not loadMyClients, passing page and pageSize as given.
        Intrinsics.checkNotNullParameter(listener, "listener");
        ClientRepository presenter = this.getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.loadWeekClients(page, pageSize, listener);
    }

    // 未指定每页数量时默认 20
    public static void getMyClientsWithDefaults(
            ClientViewModel model, int page, int pageSize, BaseListObserver listener, int mask, Object marker) {
        // Follows the same mask rule as getOnlineClientsWithDefaults: bit 2 substitutes 20 for
        // pageSize.
        model.getMyClients(page, (mask & 2) != 0 ? 20 : pageSize, listener);
    }


    public final void loadClientsByStatusCode(int status,
            @NotNull BaseListObserver<MyClientBean> listener) {
        // The int status goes to loadRecentClients with no page argument. Compare
        // loadMyClientsByStatus, which takes a String status and a page.
        Intrinsics.checkNotNullParameter(listener, "listener");
        ClientRepository presenter = this.getPresenter();
        Intrinsics.checkNotNull(presenter);
        presenter.loadRecentClients(status, listener);
    }

    /**
     * 判断过期描述
     *
     * @param dueTime 到期时间
     * @return 过期描述
     */
    public final String describeDueTime(String dueTime) {
        // There are three outcomes. Null or empty input gives the no-information text, a time at
        // or before now gives the expired text, and a later time gives the remaining span.
        String describe = "";
        if (TextUtils.isEmpty(dueTime)) {
            describe = "暂无信息";
        } else {
            //获取当前时间
            long currentTime = System.currentTimeMillis();
            //转换API时间
            long apiTime = TimeUtils.string2Millis(dueTime);

            // Equality counts as expired: a due time equal to the current millisecond returns the
            // expired text.
            if (apiTime <= currentTime) {
                describe = "已过期";
            } else {
                // dueTime is parsed with the default pattern of TimeUtils, both here and in
                // string2Millis above. Precision 3 keeps at most three time units of the span from
                // now, and that span is then wrapped in the remaining-time sentence.
                String day = TimeUtils.getFitTimeSpanByNow(dueTime, 3);
                describe = "还剩" + day + "到期";
            }
        }
        return describe;
    }


    /**
     * 构造客户详情显示模型
     *
     * @param bean 客户详情信息
     * @return 客户详情显示模型列表
     */
    public final List<MyClientDetailShowBean> buildClientDetailItems(ClientDetailInfoBean bean) {
        // bean itself must be non-null. If it holds no ClientDetailBean, the method returns null
        // instead of a list.
        Intrinsics.checkNotNullParameter(bean, "bean");
        ClientDetailBean detailBean = bean.getClientDetailBean();
        if (detailBean != null) {
            int status = detailBean.getStatus();
            String hint = "暂无信息";
            // Chooses the protection-period text. Statuses 1 and 2 depend on dueTime, 3 is always
            // expired, 4 is valid, and any other status keeps the no-information text. For
            // example, status 1 with a dueTime two days ahead yields the remaining-time text from
            // describeDueTime, while status 3 ignores dueTime entirely.
            switch (status) {
                case 1:
                case 2:
                    hint = describeDueTime(detailBean.getDueTime());
                    break;
                case 3:
                    hint = "已过期";
                    break;
                case 4:
                    hint = "有效";
                    break;
                default:
                    break;
            }
            // Builds 22 rows in a fixed order: client info, intention, dynamics, protection period
            // and three commission rows. Visit state comes from status 2 or 4, and deal state from
            // status 4 alone, so status 2 shows as visited but not dealt. Commission text is built
            // by concatenation, so a push money of 50 shows as +50元. The phone row is the only one
            // given a color, resolved from the application context when the list is built.
            return CollectionsKt.listOf(
                    //客户信息
                    new MyClientDetailShowBean(MyClientDetailShowBeanKt.Normal, R.string.client_detail_client_name, null, detailBean.getName(), null, null, null, 116, null),
                    new MyClientDetailShowBean(MyClientDetailShowBeanKt.NormalColored, R.string.client_detail_client_phone, null, detailBean.getPhone(), Integer.valueOf(ContextCompat.getColor(getApplication(), R.color.text1)), null, null, 100, null),
                    new MyClientDetailShowBean(MyClientDetailShowBeanKt.Line, null, null, null, null, null, null, 126, null),
                    new MyClientDetailShowBean(MyClientDetailShowBeanKt.Title, R.string.client_detail_title_intention, null, null, null, null, null, 124, null),
                    //意向信息
                    new MyClientDetailShowBean(MyClientDetailShowBeanKt.Normal, R.string.client_detail_client_location, null, detailBean.getDistrict(), null, null, null, 116, null),
                    //预算
                    new MyClientDetailShowBean(MyClientDetailShowBeanKt.Normal, R.string.client_detail_client_budget, null, detailBean.getBudget(), null, null, null, 116, null),
                    //面积
                    new MyClientDetailShowBean(MyClientDetailShowBeanKt.Normal, R.string.client_detail_client_area, null, detailBean.getArea(), null, null, null, 116, null),
                    //分割线
                    new MyClientDetailShowBean(MyClientDetailShowBeanKt.Line, null, null, null, null, null, null, 126, null),
                    //案场动态
                    new MyClientDetailShowBean(MyClientDetailShowBeanKt.TitleButton, R.string.client_detail_title_dynamic, null, null, null, null, "客户详细动态", 60, null),
                    //是否到访
                    new MyClientDetailShowBean(MyClientDetailShowBeanKt.Normal, R.string.client_detail_client_visit_state, null, (status == 2 || status == 4) ? "已到访" : "未到访", null, null, null, 116, null),
                    //带访顾问
                    new MyClientDetailShowBean(MyClientDetailShowBeanKt.Normal, R.string.client_detail_client_guider, null, detailBean.getVisitLeadUserName(), null, null, null, 116, null),
                    //到访项目
                    new MyClientDetailShowBean(MyClientDetailShowBeanKt.Normal, R.string.client_detail_client_visit_project, null, detailBean.getVisitBuildProjectName(), null, null, null, 116, null),
                    //到访时间
                    new MyClientDetailShowBean(MyClientDetailShowBeanKt.Normal, R.string.client_detail_client_visit_date, null, detailBean.getVisitTime(), null, null, null, 116, null),
                    //是否成交
                    new MyClientDetailShowBean(MyClientDetailShowBeanKt.Normal, R.string.client_detail_deal_state, null, detailBean.getStatus() == 4 ? "已成交" : "未成交", null, null, null, 116, null),
                    //签约顾问
                    new MyClientDetailShowBean(MyClientDetailShowBeanKt.Normal, R.string.client_detail_sign_adviser, null, detailBean.getDealLeadUserName(), null, null, null, 116, null),
                    //签约时间
                    new MyClientDetailShowBean(MyClientDetailShowBeanKt.Normal, R.string.client_detail_sign_date, null, detailBean.getDealTime(), null, null, null, 116, null),
                    //保护期限
                    new MyClientDetailShowBean(MyClientDetailShowBeanKt.NormalLabel, R.string.client_detail_client_protect_limit, null, null, null, hint, null, 92, null),
                    //添加标题#收益
                    new MyClientDetailShowBean(MyClientDetailShowBeanKt.Line, null, null, null, null, null, null, 126, null),
                    new MyClientDetailShowBean(MyClientDetailShowBeanKt.Title, R.string.client_detail_title_income, null, null, null, null, null, 124, null),
                    new MyClientDetailShowBean(MyClientDetailShowBeanKt.NormalTextLabel, null, "推送客户赚取佣金", "+" + detailBean.getPushMoney() + "元", null, "去提现", null, 82, null),
                    new MyClientDetailShowBean(MyClientDetailShowBeanKt.NormalTextLabel, null, "客户到访赚取佣金", "+" + detailBean.getVisitMoney() + "元", null, "去提现", null, 82, null),
                    new MyClientDetailShowBean(MyClientDetailShowBeanKt.NormalTextLabel, null, "客户成交赚取佣金", "+" + detailBean.getDealMoney() + "元", null, "去提现", null, 82, null)
            );
        }
        // Reached only when the bean carries no ClientDetailBean, so callers must check the result
        // for null.
        return null;
    }
}
