/*
 * Declares the app's Retrofit endpoints, each returning an RxJava Observable of a BaseBean
 * envelope, together with the plumbing around them. ApiClient builds one shared service over
 * OkHttp with the bearer-token interceptor and resolves every path against ApiConfig's API URL. It
 * also builds the web page and file URLs. Callers get the service, create a request Observable,
 * then pass it to subscribeObserver or subscribeListObserver, which apply the shared schedulers
 * and subscribe a BaseObserver or BaseListObserver. PagingUtils supplies a page size of 20 for a
 * few list calls.
 */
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

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * Every path is relative, so Retrofit resolves it under ApiConfig's API URL: "auth/login" becomes
 * the API URL followed by auth/login. Paged endpoints return BaseBean<BaseListBean<T>>, the type
 * subscribeListObserver accepts. Single objects and plain lists fit subscribeObserver.
 */
public interface ApiService {

    @POST("auth/sendCode")
    Observable<BaseBean<Boolean>> sendCode(
            @Body RequestBody body
    );

    @POST("auth/login")
    Observable<BaseBean<LoginBean>> login(
            @Body RequestBody body
    );

    @GET("auth/logout")
    Observable<BaseBean<Boolean>> logout();

    @GET("xcx/getQrCode")
    @Streaming
    Observable<BaseBean<String>> getQrCode(
            @Query("type") int type,
            @Query("targetId") String targetId
    );

    /**
     * Each fileMap entry becomes its own part, named by its map key, and is sent with the
     * directoryName part in one multipart request.
     */
    @Multipart
    @POST("fileEntity/uploads")
    Observable<BaseBean<List<String>>> uploadFiles(
            @Part MultipartBody.Part directoryName,
            @PartMap Map<String, RequestBody> fileMap
    );

    @GET("custom/pageNotDeal")
    Observable<BaseBean<BaseListBean<MyClientBean>>> getUnDealClients(
            @Query("current") int current,
            @Query("size") int size
    );

    /**
     * Retrofit leaves out a query parameter whose value is null, so passing null for key or status
     * sends the request without that filter.
     */
    @GET("custom/page")
    Observable<BaseBean<BaseListBean<MyClientBean>>> getClientList(
            @Query("key") String key,
            @Query("status") String status,
            @Query("current") int current,
            @Query("size") int size
    );

    @GET("activity2/page")
    Observable<BaseBean<BaseListBean<ActivityBean>>> getActivityPage(
            @Query("current") int current,
            @Query("size") int size
    );

    @GET("activity2/get")
    Observable<BaseBean<ActivityDetailBean>> getActivityDetail(
            @Query("id") String id
    );

    @GET("wxDynamic/page")
    Observable<BaseBean<BaseListBean<OnlineClientDynamicBean>>> getOnlineClientDynamicPage(
            @Query("openId") String openId,
            @Query("current") int current,
            @Query("size") int size
    );

    @POST("activity2buyrecord/add")
    Observable<BaseBean<String>> addActivityExchange(
            @Body RequestBody body
    );

    @GET("contract/list")
    Observable<BaseBean<List<MyContractBean>>> getContractList();

    @GET("message/getActivityMessagePage")
    Observable<BaseBean<BaseListBean<MessageDetailBean>>> getActivityMessages(
            @Query("current") int current,
            @Query("size") int size
    );

    @GET("message/getLatelyMessage")
    Observable<BaseBean<List<MessageBean>>> getLatelyMessages();

    @GET("goldPack/get")
    Observable<BaseBean<CoinBean>> getCoin();

    @GET("carryRecord/pageItemCarried2")
    Observable<BaseBean<BaseListBean<CashHistoryBean>>> getCashHistoryList();

    @GET("carryRecord/pageItemCarriedResult2")
    Observable<BaseBean<BaseListBean<CashHistoryBean>>> getCashHistory(
            @Query("type") int type,
            @Query("current") int current,
            @Query("size") int size
    );

    @GET("message/getProfitMessagePage")
    Observable<BaseBean<BaseListBean<MessageDetailBean>>> getProfitMessages(
            @Query("current") int current,
            @Query("size") int size
    );

    @GET("wallet/get")
    Observable<BaseBean<CommissionBean>> getCommission();

    /**
     * The filters are boxed Integers and Strings, so any of them can be null and left out of the
     * query string. current and size are primitives and are always sent.
     */
    @GET("wallet/pageItemCur")
    Observable<BaseBean<BaseListBean<WalletHistoryBean>>> getWalletHistoryByIncome(
            @Query("incomeType") Integer incomeType,
            @Query("addOrSub") Integer addOrSub,
            @Query("startDate") String startDate,
            @Query("endDate") String endDate,
            @Query("verifyStatus") Integer verifyStatus,
            @Query("current") int current,
            @Query("size") int size
    );

    @GET("wallet/pageItemToday")
    Observable<BaseBean<BaseListBean<WalletHistoryBean>>> getWalletHistoryToday(
            @Query("current") int current,
            @Query("size") int size
    );

    @GET("userHisCard/list")
    Observable<BaseBean<List<CashAccountHistoryBean>>> getCashAccountHistory(
            @Query("type") int type
    );

    @POST("wallet/applyTrans2")
    Observable<BaseBean<String>> applyWalletTrans(
            @Body RequestBody body
    );

    @GET("goldPack/pageItemCur")
    Observable<BaseBean<BaseListBean<WalletHistoryBean>>> getGoldPackHistory(
            @Query("incomeType") Integer incomeType,
            @Query("addOrSub") Integer addOrSub,
            @Query("startDate") String startDate,
            @Query("endDate") String endDate,
            @Query("verifyStatus") Integer verifyStatus,
            @Query("current") int current,
            @Query("size") int size
    );

    @GET("goldPack/pageItemToday")
    Observable<BaseBean<BaseListBean<WalletHistoryBean>>> getGoldPackToday(
            @Query("current") int current,
            @Query("size") int size
    );

    @POST("goldPack/applyTrans2")
    Observable<BaseBean<String>> applyGoldPackTrans(
            @Body RequestBody body
    );

    @GET("user/pageMyTeam")
    Observable<BaseBean<BaseListBean<MyTeamBean>>> getMyTeam(
            @Query("current") int current,
            @Query("size") int size
    );

    @GET("customRecord/getRecord")
    Observable<BaseBean<ClientDetailBean>> getCustomRecord(
            @Query("customId") String customId
    );

    @GET("customDynamic/list")
    Observable<BaseBean<List<MyClientDynamicBean>>> getCustomDynamics(
            @Query("customId") String customId
    );

    @POST("custom/saveAndPush")
    Observable<BaseBean<String>> saveAndPushCustom(
            @Body RequestBody body
    );

    @GET("screen-log/list")
    Observable<BaseBean<List<HornBean>>> getScreenLogs(
            @Query("id") String id,
            @Query("size") int size
    );

    @GET("appVersion/getLastAndroid")
    Observable<BaseBean<VersionBean>> getLatestAndroidVersion(
            @Query("versionCode") String versionCode
    );

    @POST("user/update")
    Observable<BaseBean<String>> updateUser(
            @Body RequestBody body
    );

    @GET("user/get")
    Observable<BaseBean<UserBean>> getUser();

    @POST("user/updatePhone")
    Observable<BaseBean<String>> updatePhone(
            @Body RequestBody body
    );

    @GET("helpredenvelope/get")
    Observable<BaseBean<HelpRedPocketBean>> getHelpRedEnvelope();

    @GET("helpredenvelopeshare/get")
    Observable<BaseBean<HelpRedPocketDetailBean>> getHelpRedEnvelopeShare(
            @Query("helpRedEnvelopeId") String helpRedEnvelopeId
    );

    @POST("helpredenvelopeshare/add")
    Observable<BaseBean<String>> addHelpRedEnvelopeShare(
            @Body RequestBody body
    );

    @GET("activity2buyrecord/get")
    Observable<BaseBean<ActivityExchange>> getActivityExchange(
            @Query("id") String id
    );

    @GET("activity2buyrecord/page")
    Observable<BaseBean<BaseListBean<ActivityRecord>>> getActivityRecordPage(
            @Query("status") int status,
            @Query("current") int current,
            @Query("size") int size
    );

    @GET("article/page")
    Observable<BaseBean<BaseListBean<ArticleInfoBean>>> getArticlePage(
            @Query("current") int current,
            @Query("size") int size,
            @Query("articleTitle") String articleTitle,
            @Query("projectId") String projectId
    );

    @GET("project/pageProject")
    Observable<BaseBean<BaseListBean<ProjectBean>>> getProjectPage(
            @Query("name") String name,
            @Query("district") String district,
            @Query("averagePrice") String averagePrice,
            @Query("projectType") String projectType,
            @Query("current") int current,
            @Query("size") int size
    );

    @GET("project/getProjectDetailsInfo")
    Observable<BaseBean<ProjectBean>> getProjectDetails(
            @Query("projectId") String projectId
    );

    @GET("contract/get")
    Observable<BaseBean<MyContractDetailBean>> getContract(
            @Query("id") String id
    );

    @GET("rule/get")
    Observable<BaseBean<RuleBean>> getRule();

    @POST("acticle-share/add")
    Observable<BaseBean<String>> addArticleShare(
            @Body RequestBody body
    );

    /**
     * The cityCode value is fixed in the path itself, so this call takes no arguments and always
     * sends the same query.
     */
    @GET("cityStreet/list?cityCode=385")
    Observable<BaseBean<List<CityStreetBean>>> getCityStreets();

    @GET("hot-article/page")
    Observable<BaseBean<BaseListBean<HotArticleBean>>> getHotArticlePage(
            @Query("current") int current,
            @Query("size") int size
    );

    @GET("userWx/page")
    Observable<BaseBean<BaseListBean<OnlineClientBean>>> getOnlineClientPage(
            @Query("current") int current,
            @Query("size") int size
    );

    @GET("customManager/getMyCustomManager")
    Observable<BaseBean<MyHelperBean>> getMyCustomManager();

    @GET("custom/getWeekCustom")
    Observable<BaseBean<BaseListBean<MyClientBean>>> getWeekClients(
            @Query("current") int current,
            @Query("size") int size
    );

    /**
     * Calls with a default page size of 20 when the mask marks the size as omitted.
     */
    public static final class PagingUtils {

        /**
         * Bit 4 marks size, the third value after the service. With a mask of 4,
         * getCashHistory(service, 2, 1, 0, 4, null) requests size 20, while a mask of 0 sends size
         * 0 as given. A non-null superMarker always throws.
         */
        public static Observable getCashHistory(ApiService service, int type, int current, int size, int defaultsMask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCashHistory");
            }
            if ((defaultsMask & 4) != 0) {
                size = 20;
            }

            return service.getCashHistory(type, current, size);
        }

        /**
         * Here size is the second value, so bit 2 selects the default, and other bits are ignored.
         */
        public static Observable getUnDealClients(ApiService service, int current, int size, int defaultsMask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUnDealClientList");
            }
            if ((defaultsMask & 2) != 0) {
                size = 20;
            }

            return service.getUnDealClients(current, size);
        }

        /**
         * size is the fourth value, after key, status and current, hence bit 8.
         */
        public static Observable getClientList(ApiService service, String key, String status, int current, int size, int defaultsMask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getClientList");
            }
            if ((defaultsMask & 8) != 0) {
                size = 20;
            }

            return service.getClientList(key, status, current, size);
        }

        /**
         * Forwards to getActivityRecordPage, defaulting size under bit 4 with the same layout as
         * getCashHistory.
         */
        public static Observable getMyPresent(ApiService service, int status, int current, int size, int defaultsMask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMyPresent");
            }
            if ((defaultsMask & 4) != 0) {
                size = 20;
            }

            return service.getActivityRecordPage(status, current, size);
        }

        /**
         * Unlike the other helpers this one returns a typed Observable, so its result goes to
         * subscribeListObserver without an unchecked conversion.
         */
        public static Observable<BaseBean<BaseListBean<MyTeamBean>>> getMyTeam(ApiService service, int current, int size, int defaultsMask, Object superMarker) {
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
     * Interface fields are implicitly static and final, so every caller reaches the same
     * ApiClient.INSTANCE through ApiService.client.
     */
    ApiClient client = ApiClient.INSTANCE;

    public final class ApiClient {

        /**
         * This is the content type of every JSON body that BaseModel builds.
         */
        public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

        /**
         * The field holds the lazily built service. It is volatile so that a thread seeing it
         * non-null also sees the fully built Retrofit proxy.
         */
        public static volatile ApiService service;

        public static final ApiClient INSTANCE = new ApiClient();

        public ApiClient() {
        }

        public final void setAuthToken(String token) {
            // Null is stored as an empty string because the interceptor's setter rejects null. The
            // new value applies from the next request onward.
            AuthInterceptor.Companion.setToken(token != null ? token : "");
        }

        /**
         * Uses double-checked locking. The first call builds the service under the lock, and later
         * calls return the cached instance without locking. A thread racing the first one rechecks
         * inside the lock and reuses the instance already built.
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
            OkHttpClient.Builder builder = (new OkHttpClient()).newBuilder();
            // These 30-second connect, read and write timeouts apply to every call made through
            // the service.
            builder.connectTimeout(30L, TimeUnit.SECONDS);
            builder.readTimeout(30L, TimeUnit.SECONDS);
            builder.writeTimeout(30L, TimeUnit.SECONDS);
            // Constructing the interceptor reloads the token from saved preferences into the
            // shared static field, replacing any value set earlier through setAuthToken.
            builder.addInterceptor(new AuthInterceptor());
            // configureClient runs after the auth interceptor is added, so any interceptor it adds
            // sees requests that already carry the Authorization header.
            builder = this.configureClient(builder);
            OkHttpClient okHttpClient = builder.build();
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            // The base URL is read only here. Because the service is cached, later changes to
            // ApiConfig do not reach it. Retrofit needs the URL to end with a slash, which apiUrl
            // does.
            retrofitBuilder.baseUrl(ApiConfig.getApiUrl());
            retrofitBuilder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
            // Gson parses each response body into the declared BaseBean type. Request arguments
            // are already RequestBody objects and go through unconverted.
            retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
            retrofitBuilder.client(okHttpClient);
            Retrofit retrofit = retrofitBuilder.build();
            ApiService created = retrofit.create(ApiService.class);
            Intrinsics.checkNotNullExpressionValue(created, "Retrofit.Builder()\n     …rokerService::class.java)");
            return created;
        }

        public final OkHttpClient.Builder configureClient(OkHttpClient.Builder builder) {
            return builder;
        }

        public final MediaType getJsonMediaType() {
            return JSON_MEDIA_TYPE;
        }

        /**
         * Page URLs are built from baseUrl and the file URLs below from apiUrl. Values are
         * appended without URL encoding, and a null argument or user id appears as the text null.
         * For example, getArticleUrl("42") gives the base URL followed by
         * mobile/article-details.html?articleId=42.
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

        public final String getActivityUrl(String activityId) {
            return ApiConfig.getBaseUrl() +
                    "mobile/activity-details.html?activityId=" +
                    activityId;
        }

        public final String getInviteUrl() {
            UserRepository instance = UserRepository.Companion.getInstance();
            return ApiConfig.getBaseUrl() +
                    "mobile/Invite-diff.html?userId=" + instance.getUserId();
        }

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

        public final <T> Observable<T> applySchedulers(Observable<T> source) {
            Intrinsics.checkNotNullParameter(source, "$this$handle");
            // Only the scheduler transformer is applied and nothing is subscribed, so the request
            // starts only when the caller subscribes.
            Observable composed = source.compose(SchedulerProvider.getInstance().applySchedulers());
            Intrinsics.checkNotNullExpressionValue(composed, "compose(SchedulerProvide…ance().applySchedulers())");
            return composed;
        }

        public final <T> BaseObserver<T> subscribeObserver(Observable<BaseBean<T>> source, BaseObserver<T> listener) {
            Intrinsics.checkNotNullParameter(source, "$this$handleListener");
            Intrinsics.checkNotNullParameter(listener, "listener");
            Observable composed = source.compose(SchedulerProvider.getInstance().applySchedulers());
            // Subscribing starts the request at once. The returned listener is itself a
            // Disposable, so callers can hand it to BaseModel.addDisposable to cancel it later.
            composed.subscribeWith(listener);
            Intrinsics.checkNotNullExpressionValue(listener, "compose(SchedulerProvide… .subscribeWith(listener)");
            return listener;
        }

        public final <T> BaseListObserver<T> subscribeListObserver(Observable<BaseBean<BaseListBean<T>>> source, BaseListObserver<T> listener) {
            Intrinsics.checkNotNullParameter(source, "$this$handleListener");
            Intrinsics.checkNotNullParameter(listener, "listener");
            // Works like subscribeObserver but for paged envelopes, whose onSuccess gets only a
            // non-null list wrapper.
            Observable composed = source.compose(SchedulerProvider.getInstance().applySchedulers());
            composed.subscribeWith(listener);
            Intrinsics.checkNotNullExpressionValue(listener, "compose(SchedulerProvide… .subscribeWith(listener)");
            return listener;
        }

    }

}
