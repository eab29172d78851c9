package app.core.net.api;

import com.renbebex.architecture.data.response.BaseBean;
import com.renbebex.architecture.data.response.BaseListBean;
import com.renbebex.csgs.data.bean.ActivityBean;
import com.renbebex.csgs.data.bean.ActivityDetailBean;
import com.renbebex.csgs.data.bean.ActivityExchange;
import com.renbebex.csgs.data.bean.ActivityRecord;
import com.renbebex.csgs.data.bean.ArticleInfoBean;
import com.renbebex.csgs.data.bean.CashAccountHistoryBean;
import com.renbebex.csgs.data.bean.CashHistoryBean;
import com.renbebex.csgs.data.bean.CityStreetBean;
import com.renbebex.csgs.data.bean.ClientDetailBean;
import com.renbebex.csgs.data.bean.CoinBean;
import com.renbebex.csgs.data.bean.CommissionBean;
import com.renbebex.csgs.data.bean.HelpRedPocketBean;
import com.renbebex.csgs.data.bean.HelpRedPocketDetailBean;
import com.renbebex.csgs.data.bean.HornBean;
import com.renbebex.csgs.data.bean.HotArticleBean;
import com.renbebex.csgs.data.bean.LoginBean;
import com.renbebex.csgs.data.bean.MessageBean;
import com.renbebex.csgs.data.bean.MessageDetailBean;
import com.renbebex.csgs.data.bean.MyClientBean;
import com.renbebex.csgs.data.bean.MyClientDynamicBean;
import com.renbebex.csgs.data.bean.MyContractBean;
import com.renbebex.csgs.data.bean.MyContractDetailBean;
import com.renbebex.csgs.data.bean.MyHelperBean;
import com.renbebex.csgs.data.bean.MyTeamBean;
import com.renbebex.csgs.data.bean.OnlineClientBean;
import com.renbebex.csgs.data.bean.OnlineClientDynamicBean;
import com.renbebex.csgs.data.bean.ProjectBean;
import com.renbebex.csgs.data.bean.RuleBean;
import com.renbebex.csgs.data.bean.UserBean;
import com.renbebex.csgs.data.bean.VersionBean;
import com.renbebex.csgs.data.bean.WalletHistoryBean;

import app.core.ApiConfig;
import app.core.net.BaseListObserver;
import app.core.net.BaseObserver;
import app.process.rx.scheduler.SchedulerProvider;
import app.repository.UserRepository;

import i.a.a.b.k_2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import k.y.d.Intrinsics;

import m.a0;
import m.b0;
import m.c0;
import m.f0;

import o.b0.Body;
import o.b0.GET;
import o.b0.Multipart;
import o.b0.POST;
import o.b0.Part;
import o.b0.PartMap;
import o.b0.Query;
import o.b0.Streaming;
import o.u;
import o.z.a.h_2;

public interface ApiService {

    /**
     * Body endpoints take a pre-built body. Build it with BaseModel.pairsToJsonBody or toJsonBody
     * so it carries the JSON media type.
     */
    @POST("auth/sendCode")
    k_2<BaseBean<Boolean>> sendCode(
            @Body f0 body
    );

    @POST("auth/login")
    k_2<BaseBean<LoginBean>> login(
            @Body f0 body
    );

    @GET("auth/logout")
    k_2<BaseBean<Boolean>> logout();

    @GET("xcx/getQrCode")
    @Streaming
    k_2<BaseBean<String>> getQrCode(
            @Query("type") int type,
            @Query("targetId") String targetId
    );

    /**
     * directoryName is sent as a single part, and each fileMap entry becomes one part named by its
     * key. The response is a list of strings.
     */
    @Multipart
    @POST("fileEntity/uploads")
    k_2<BaseBean<List<String>>> uploadFiles(
            @Part b0.c directoryName,
            @PartMap Map<String, f0> fileMap
    );

    /**
     * In paged endpoints, current selects the page and size the number of items per page.
     * PagingUtils supplies 20 when size is left out.
     */
    @GET("custom/pageNotDeal")
    k_2<BaseBean<BaseListBean<MyClientBean>>> getUnDealClients(
            @Query("current") int current,
            @Query("size") int size
    );

    @GET("custom/page")
    k_2<BaseBean<BaseListBean<MyClientBean>>> getClientList(
            @Query("key") String key,
            @Query("status") String status,
            @Query("current") int current,
            @Query("size") int size
    );

    @GET("activity2/page")
    k_2<BaseBean<BaseListBean<ActivityBean>>> getActivityPage(
            @Query("current") int current,
            @Query("size") int size
    );

    @GET("activity2/get")
    k_2<BaseBean<ActivityDetailBean>> getActivityDetail(
            @Query("id") String id
    );

    @GET("wxDynamic/page")
    k_2<BaseBean<BaseListBean<OnlineClientDynamicBean>>> getOnlineClientDynamicPage(
            @Query("openId") String openId,
            @Query("current") int current,
            @Query("size") int size
    );

    @POST("activity2buyrecord/add")
    k_2<BaseBean<String>> addActivityExchange(
            @Body f0 body
    );

    @GET("contract/list")
    k_2<BaseBean<List<MyContractBean>>> getContractList();

    @GET("message/getActivityMessagePage")
    k_2<BaseBean<BaseListBean<MessageDetailBean>>> getActivityMessages(
            @Query("current") int current,
            @Query("size") int size
    );

    @GET("message/getLatelyMessage")
    k_2<BaseBean<List<MessageBean>>> getLatelyMessages();

    @GET("goldPack/get")
    k_2<BaseBean<CoinBean>> getCoin();

    /**
     * This call takes no paging arguments, so unlike getCashHistory it never sends current or
     * size.
     */
    @GET("carryRecord/pageItemCarried2")
    k_2<BaseBean<BaseListBean<CashHistoryBean>>> getCashHistoryList();

    @GET("carryRecord/pageItemCarriedResult2")
    k_2<BaseBean<BaseListBean<CashHistoryBean>>> getCashHistory(
            @Query("type") int type,
            @Query("current") int current,
            @Query("size") int size
    );

    @GET("message/getProfitMessagePage")
    k_2<BaseBean<BaseListBean<MessageDetailBean>>> getProfitMessages(
            @Query("current") int current,
            @Query("size") int size
    );

    @GET("wallet/get")
    k_2<BaseBean<CommissionBean>> getCommission2();

    /**
     * The boxed Integer and String filters may be null. A null query value is left out of the
     * request.
     */
    @GET("wallet/pageItemCur")
    k_2<BaseBean<BaseListBean<WalletHistoryBean>>> getWalletHistoryByIncome(
            @Query("incomeType") Integer incomeType,
            @Query("addOrSub") Integer addOrSub,
            @Query("startDate") String startDate,
            @Query("endDate") String endDate,
            @Query("verifyStatus") Integer verifyStatus,
            @Query("current") int current,
            @Query("size") int size
    );

    @GET("wallet/pageItemToday")
    k_2<BaseBean<BaseListBean<WalletHistoryBean>>> getWalletHistoryToday(
            @Query("current") int current,
            @Query("size") int size
    );

    @GET("userHisCard/list")
    k_2<BaseBean<List<CashAccountHistoryBean>>> getCashAccountHistory(
            @Query("type") int type
    );

    @POST("wallet/applyTrans2")
    k_2<BaseBean<String>> applyWalletTrans(
            @Body f0 body
    );

    @GET("goldPack/pageItemCur")
    k_2<BaseBean<BaseListBean<WalletHistoryBean>>> getGoldPackHistory(
            @Query("incomeType") Integer incomeType,
            @Query("addOrSub") Integer addOrSub,
            @Query("startDate") String startDate,
            @Query("endDate") String endDate,
            @Query("verifyStatus") Integer verifyStatus,
            @Query("current") int current,
            @Query("size") int size
    );

    @GET("goldPack/pageItemToday")
    k_2<BaseBean<BaseListBean<WalletHistoryBean>>> getGoldPackToday(
            @Query("current") int current,
            @Query("size") int size
    );

    @POST("goldPack/applyTrans2")
    k_2<BaseBean<String>> applyGoldPackTrans(
            @Body f0 body
    );

    @GET("user/pageMyTeam")
    k_2<BaseBean<BaseListBean<MyTeamBean>>> getMyTeam(
            @Query("current") int current,
            @Query("size") int size
    );

    @GET("customRecord/getRecord")
    k_2<BaseBean<ClientDetailBean>> getCustomRecord(
            @Query("customId") String customId
    );

    @GET("customDynamic/list")
    k_2<BaseBean<List<MyClientDynamicBean>>> getCustomDynamics(
            @Query("customId") String customId
    );

    @POST("custom/saveAndPush")
    k_2<BaseBean<String>> saveAndPushCustom(
            @Body f0 body
    );

    /**
     * size limits the count here, but there is no current, so only id and size are sent.
     */
    @GET("screen-log/list")
    k_2<BaseBean<List<HornBean>>> getScreenLogs(
            @Query("id") String id,
            @Query("size") int size
    );

    @GET("appVersion/getLastAndroid")
    k_2<BaseBean<VersionBean>> getLatestAndroidVersion(
            @Query("versionCode") String versionCode
    );

    @POST("user/update")
    k_2<BaseBean<String>> updateUser(
            @Body f0 body
    );

    @GET("user/get")
    k_2<BaseBean<UserBean>> getUser();

    @POST("user/updatePhone")
    k_2<BaseBean<String>> updatePhone(
            @Body f0 body
    );

    @GET("helpredenvelope/get")
    k_2<BaseBean<HelpRedPocketBean>> getHelpRedEnvelope();

    @GET("helpredenvelopeshare/get")
    k_2<BaseBean<HelpRedPocketDetailBean>> getHelpRedEnvelopeShare(
            @Query("helpRedEnvelopeId") String helpRedEnvelopeId
    );

    @POST("helpredenvelopeshare/add")
    k_2<BaseBean<String>> addHelpRedEnvelopeShare(
            @Body f0 body
    );

    @GET("activity2buyrecord/get")
    k_2<BaseBean<ActivityExchange>> getActivityExchange(
            @Query("id") String id
    );

    @GET("activity2buyrecord/page")
    k_2<BaseBean<BaseListBean<ActivityRecord>>> getActivityRecordPage(
            @Query("status") int status,
            @Query("current") int current,
            @Query("size") int size
    );

    @GET("article/page")
    k_2<BaseBean<BaseListBean<ArticleInfoBean>>> getArticlePage(
            @Query("current") int current,
            @Query("size") int size,
            @Query("articleTitle") String articleTitle,
            @Query("projectId") String projectId
    );

    @GET("project/pageProject")
    k_2<BaseBean<BaseListBean<ProjectBean>>> getProjectPage(
            @Query("name") String name,
            @Query("district") String district,
            @Query("averagePrice") String averagePrice,
            @Query("projectType") String projectType,
            @Query("current") int current,
            @Query("size") int size
    );

    @GET("project/getProjectDetailsInfo")
    k_2<BaseBean<ProjectBean>> getProjectDetails(
            @Query("projectId") String projectId
    );

    @GET("contract/get")
    k_2<BaseBean<MyContractDetailBean>> getContract(
            @Query("id") String id
    );

    @GET("rule/get")
    k_2<BaseBean<RuleBean>> getRule();

    @POST("acticle-share/add")
    k_2<BaseBean<String>> addArticleShare(
            @Body f0 body
    );

    /**
     * cityCode is fixed in the path, so every call requests the same streets list.
     */
    @GET("cityStreet/list?cityCode=385")
    k_2<BaseBean<List<CityStreetBean>>> getCityStreets();

    @GET("hot-article/page")
    k_2<BaseBean<BaseListBean<HotArticleBean>>> getHotArticlePage(
            @Query("current") int current,
            @Query("size") int size
    );

    @GET("userWx/page")
    k_2<BaseBean<BaseListBean<OnlineClientBean>>> getOnlineClientPage(
            @Query("current") int current,
            @Query("size") int size
    );

    @GET("customManager/getMyCustomManager")
    k_2<BaseBean<MyHelperBean>> getMyCustomManager();

    @GET("custom/getWeekCustom")
    k_2<BaseBean<BaseListBean<MyClientBean>>> getWeekClients(
            @Query("current") int current,
            @Query("size") int size
    );

    /**
     * Calls with a default page size of 20 when the mask marks the size as omitted.
     */
    public static final class PagingUtils {

        /**
         * Bit 4 marks size, the third argument, as omitted, and 20 is then used. Other bits are
         * ignored, so type and current are always sent as passed. A non-null superMarker always
         * throws.
         */
        public static k_2 getCashHistory(ApiService service, int type, int current, int size, int defaultsMask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCashHistory");
            }
            if ((defaultsMask & 4) != 0) {
                size = 20;
            }

            return service.getCashHistory(type, current, size);
        }

        /**
         * Bit 2 marks size, the second argument, as omitted. For example, mask 2 with size 0 sends
         * size=20.
         */
        public static k_2 getUnDealClients(ApiService service, int current, int size, int defaultsMask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUnDealClientList");
            }
            if ((defaultsMask & 2) != 0) {
                size = 20;
            }

            return service.getUnDealClients(current, size);
        }

        /**
         * Bit 8 marks size, the fourth argument, as omitted. key and status are always passed
         * through unchanged.
         */
        public static k_2 getClientList(ApiService service, String key, String status, int current, int size, int defaultsMask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getClientList");
            }
            if ((defaultsMask & 8) != 0) {
                size = 20;
            }

            return service.getClientList(key, status, current, size);
        }

        /**
         * This method fills in the size default and then calls getActivityRecordPage. Bit 4 marks
         * size, the third argument, as omitted.
         */
        public static k_2 getMyPresent(ApiService service, int status, int current, int size, int defaultsMask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMyPresent");
            }
            if ((defaultsMask & 4) != 0) {
                size = 20;
            }

            return service.getActivityRecordPage(status, current, size);
        }

        /**
         * Bit 2 marks size, the second argument, as omitted.
         */
        public static k_2 getMyTeam(ApiService service, int current, int size, int defaultsMask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMyTeam");
            }
            if ((defaultsMask & 2) != 0) {
                size = 20;
            }

            return service.getMyTeam(current, size);
        }
    }

    /**
     * The single shared client. Everyone using ApiService.client reaches the same lazily built
     * service through it.
     */
    ApiClient client = ApiClient.INSTANCE;

    public final class ApiClient {

        /**
         * One media type shared by every JSON body built in BaseModel.
         */
        public static final a0 JSON_MEDIA_TYPE = a0.f.b("application/json; charset=UTF-8");

        /**
         * volatile, so a thread taking the unlocked path in getService sees a fully built service.
         */
        public static volatile ApiService service;

        public static final ApiClient INSTANCE = new ApiClient();

        public ApiClient() {
        }

        /**
         * Passing null stores an empty token. Requests then carry the header "Bearer " with
         * nothing after it.
         */
        public final void setAuthToken(String token) {
            AuthInterceptor.Companion.setToken(token != null ? token : "");
        }

        /**
         * Double-checked read: the field is checked without the lock, then again under it.
         * Concurrent first callers therefore build and store one service.
         */
        public final ApiService getService() {
            ApiService tmp = service;
            if (tmp == null) {
                synchronized (this) {
                    tmp = service;
                    if (tmp == null) {
                        tmp = createService();
                        service = tmp;
                    }
                }
            }

            return tmp;
        }

        public final ApiService createService() {
            c0.a builder = (new c0()).y();
            builder.c(30L, TimeUnit.SECONDS);
            builder.H(30L, TimeUnit.SECONDS);
            builder.I(30L, TimeUnit.SECONDS);
            // The AuthInterceptor constructor reloads the token from saved preferences. Building
            // the service therefore resets the shared token to the stored value.
            builder.a(new AuthInterceptor());
            // configureClient runs after the auth interceptor is added and returns the same
            // builder, so the built client always sends the token header.
            builder = this.configureClient(builder);
            c0 okHttpClient = builder.b();
            u.b retrofitBuilder = new u.b();
            // The base URL is read only at build time. Changing ApiConfig.apiUrl afterwards does
            // not affect the cached service.
            retrofitBuilder.c(ApiConfig.getApiUrl());
            retrofitBuilder.a(h_2.d());
            retrofitBuilder.b(o.a0.a.a.f());
            retrofitBuilder.g(okHttpClient);
            u retrofit = retrofitBuilder.e();
            ApiService created = (ApiService) retrofit.b(ApiService.class);
            Intrinsics.d(created, "Retrofit.Builder()\n     …rokerService::class.java)");
            return created;
        }

        public final c0.a configureClient(c0.a builder) {
            return builder;
        }

        public final a0 getJsonMediaType() {
            return JSON_MEDIA_TYPE;
        }

        /**
         * userId is read from UserRepository at call time, so the link reflects the user signed in
         * when it is built.
         */
        public final String getPropertyUrl(String projectId, String articleShareId) {

            UserRepository instance = UserRepository.Companion.getInstance();
            return ApiConfig.getBaseUrl() +
                    "mobile/properties-details.html?userId=" +
                    instance.getUserId() + "&articleShareId=" +
                    articleShareId + "&projectId=" + projectId;
        }

        public final String getArticleUrl(String articleId) {
            return ApiConfig.getBaseUrl() +
                    "mobile/article-details.html?articleId=" +
                    articleId;
        }

        public final String getArticleShareUrl(String articleId, String articleShareId) {
            UserRepository instance = UserRepository.Companion.getInstance();
            return ApiConfig.getBaseUrl() +
                    "mobile/article-details.html?articleId=" +
                    articleId + "&articleShareId=" + articleShareId +
                    "&userId=" + instance.getUserId();
        }

        public final String getActivityUrl(String aid) {
            return ApiConfig.getBaseUrl() +
                    "mobile/activity-details.html?activityId=" +
                    aid;
        }

        public final String getInviteUrl() {
            UserRepository instance = UserRepository.Companion.getInstance();
            return ApiConfig.getBaseUrl() +
                    "mobile/Invite-diff.html?userId=" + instance.getUserId();
        }

        /**
         * The file preview and download links are built on apiUrl, while the mobile page links
         * above are built on baseUrl.
         */
        public final String getFilePreviewUrl(String id) {
            return ApiConfig.getApiUrl() +
                    "fileEntity/preview?id=" + id;
        }

        public final String getFilePreviewSmallUrl(String id) {
            return ApiConfig.getApiUrl() +
                    "fileEntity/preview_s?id=" + id;
        }

        public final String getFileDownloadUrl(String id) {
            return ApiConfig.getApiUrl() +
                    "fileEntity/download?id=" + id;
        }

        /**
         * Applies the provider's schedulers and returns the composed stream without subscribing to
         * it.
         */
        public final <T> k_2<T> applySchedulers2(k_2<T> $this$handle) {
            Intrinsics.e($this$handle, "$this$handle");
            k_2 composed = $this$handle.c(SchedulerProvider.getInstance().applySchedulers());
            Intrinsics.d(composed, "compose(SchedulerProvide…ance().applySchedulers())");
            return composed;
        }

        /**
         * Subscribes the listener and returns the same instance that was passed in, so the caller
         * can keep a handle to it.
         */
        public final <T> BaseObserver<T> subscribeObserver(k_2<BaseBean<T>> $this$handleListener, BaseObserver<T> listener) {
            Intrinsics.e($this$handleListener, "$this$handleListener");
            Intrinsics.e(listener, "listener");
            k_2 composed = $this$handleListener.c(SchedulerProvider.getInstance().applySchedulers());
            composed.v(listener);
            Intrinsics.d(listener, "compose(SchedulerProvide… .subscribeWith(listener)");
            return listener;
        }

        public final <T> BaseListObserver<T> subscribeListObserver(k_2<BaseBean<BaseListBean<T>>> $this$handleListener, BaseListObserver<T> listener) {
            Intrinsics.e($this$handleListener, "$this$handleListener");
            Intrinsics.e(listener, "listener");
            k_2 composed = $this$handleListener.c(SchedulerProvider.getInstance().applySchedulers());
            composed.v(listener);
            Intrinsics.d(listener, "compose(SchedulerProvide… .subscribeWith(listener)");
            return listener;
        }

    }

}
