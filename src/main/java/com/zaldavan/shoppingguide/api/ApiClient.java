/*
 * Builds a Retrofit client for the server at baseUrl and offers one method per endpoint, each
 * returning the rx.Observable that ApiService yields. All instances share one static OkHttpClient,
 * made on first construction with a disk cache and an interceptor that answers from cache while
 * offline. Callers go through create(baseUrl). The constructor builds the shared client first,
 * then a Retrofit with a Gson converter and an RxJava call adapter. That adapter comes from
 * create() with no scheduler, so each request runs on the subscribing thread when its Observable
 * is subscribed.
 */
package com.zaldavan.shoppingguide.api;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import com.zaldavan.shoppingguide.GuideApplication;
import com.zaldavan.shoppingguide.config.Flags;
import com.zaldavan.shoppingguide.model.response.ResponseAdNewsFlash;
import com.zaldavan.shoppingguide.model.response.ResponseAdPopularize;
import com.zaldavan.shoppingguide.model.response.ResponseAppConfig;
import com.zaldavan.shoppingguide.model.response.ResponseAppUpdate;
import com.zaldavan.shoppingguide.model.response.ResponseBanner;
import com.zaldavan.shoppingguide.model.response.ResponseDdqGoods;
import com.zaldavan.shoppingguide.model.response.ResponseFootGoods;
import com.zaldavan.shoppingguide.model.response.ResponseGoods;
import com.zaldavan.shoppingguide.model.response.ResponseGoodsDetail;
import com.zaldavan.shoppingguide.model.response.ResponseHotSearch;
import com.zaldavan.shoppingguide.model.response.ResponseMessage;
import com.zaldavan.shoppingguide.model.response.ResponseStartPage;
import com.zaldavan.shoppingguide.model.response.ResponseTaoGoodsDetail;
import com.zaldavan.shoppingguide.model.response.ResponseTodayClassify;
import com.zaldavan.shoppingguide.model.response.ResponseTodayNavigation;
import com.zaldavan.shoppingguide.util.net.NetworkUtil;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 使用Retrofit作为网络请求客户端，并添加缓存处理
 */
public class ApiClient {
    /**
     * Retrofit proxy built once per instance; every fetch, send and report method forwards to it.
     */
    private final ApiService apiService;
    /**
     * Shared by all instances and set only once, in initHttpClient; later instances reuse it with
     * the first instance's cache, interceptor and log level.
     */
    private static OkHttpClient httpClient;
    /**
     * 设置返回数据的缓存（无网络时强制读取缓存）
     */
    private Interceptor cacheInterceptor = new Interceptor() {
        // The same instance is installed as both an application and a network interceptor: the
        // request branch acts before the cache lookup, and the response branch rewrites network
        // responses before OkHttp decides whether to store them.
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            // Offline, FORCE_CACHE keeps OkHttp off the network; with no cached entry it returns
            // an unsatisfiable 504 response rather than connecting.
            if (!NetworkUtil.isNetworkAvailable()) {
                request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            }
            Response response = chain.proceed(request);
            Response response_cache;
            // Network state is checked again here, so this branch follows the state after proceed,
            // not the one seen above.
            if (NetworkUtil.isNetworkAvailable()) {
                String cache_control = request.cacheControl().toString();
                response_cache = response.newBuilder().header("Cache-Control", cache_control).removeHeader("Pragma").build();
            } else {
                // Offline, the response is marked cacheable and may be up to 604800 seconds
                // (60*60*24*7, seven days) stale.
                response_cache = response.newBuilder().header("Cache-Control", "public, only-if-cached, " +
                        "max-stale=604800").removeHeader("Pragma").build();
            }
            return response_cache;
        }
    };

    /**
     * Each call makes a new Retrofit and ApiService but reuses the shared OkHttpClient.
     */
    public static ApiClient create(String baseUrl) {
        return new ApiClient(baseUrl);
    }

    private ApiClient(String baseUrl) {
        // Must run before the Retrofit build below, which reads the static httpClient; on the
        // first instance it would still be null and client(null) would throw.
        initHttpClient();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Flags.host(baseUrl)).client(httpClient).
                addConverterFactory(GsonConverterFactory.create(new Gson())).
                addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * 初始化 okhttp client ，并且添加缓存拦截器
     */
    private void initHttpClient() {
        // A new logging interceptor is made on every construction, but only the one made with the
        // first client is installed.
        okhttp3.logging.HttpLoggingInterceptor logInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
        logInterceptor.setLevel(Flags.logLevel);
        // Double-checked lock on the class, so concurrent first constructions create the client
        // once.
        if (httpClient == null) {
            synchronized (ApiClient.class) {
                if (httpClient == null) {
                    // Cache lives under HttpCache in the app cache dir, capped at 1024*1024*100 =
                    // 104857600 bytes.
                    Cache cache = new Cache(new File(GuideApplication.getAppContext()
                            .getCacheDir(), "HttpCache"), 1024 * 1024 * 100);
                    // Application interceptors run in the order added, so cacheInterceptor wraps
                    // logInterceptor: the log shows the FORCE_CACHE request and the response
                    // before its Cache-Control rewrite. Only the connect timeout is set.
                    httpClient = new OkHttpClient.Builder().cache(cache)
                            .addInterceptor(cacheInterceptor)
                            .addNetworkInterceptor(cacheInterceptor)
                            .addInterceptor(logInterceptor)
                            .retryOnConnectionFailure(true)
                            .connectTimeout(10, TimeUnit.SECONDS).build();
                }
            }
        }
    }

    /**
     * start page
     */
    public rx.Observable<ResponseStartPage> fetchStartPage(RequestBody body) {
        // No request is sent until the returned Observable is subscribed.
        return apiService.getStartPage(body);
    }

    /**
     * 今日推荐分类
     */
    public rx.Observable<ResponseTodayClassify> fetchTodayClassify(RequestBody body) {
        return apiService.getTodayClassify(body);
    }

    /**
     * 商品详情
     */
    public rx.Observable<ResponseTaoGoodsDetail> fetchTaoGoodsDetail(String goodsId) {
        // Takes the goods id itself rather than a prepared form body.
        return apiService.getTaoGoodsDetail(goodsId);
    }

    public rx.Observable<ResponseGoods> fetchGoodsList(RequestBody body) {
        return apiService.getGoodsList(body);
    }

    /**
     * 今日推荐banner
     */
    public rx.Observable<ResponseBanner> fetchBanner(RequestBody body) {
        return apiService.getBanner(body);
    }

    /**
     * 今日推荐-导航栏
     */
    public rx.Observable<ResponseTodayNavigation> fetchTodayNavigation(RequestBody body) {
        return apiService.getTodayNavigation(body);
    }

    public rx.Observable<ResponseGoods> fetchHotNewGoods(RequestBody body) {
        return apiService.getHotNewGoods(body);
    }

    public rx.Observable<ResponseGoods> fetchCategoryGoods(RequestBody body) {
        return apiService.getCategoryGoods(body);
    }

    /**
     * 热门搜索
     */
    public rx.Observable<ResponseHotSearch> fetchHotSearch(RequestBody body) {
        return apiService.getHotSearch(body);
    }

    public rx.Observable<ResponseGoods> fetchGoodsDetailList(RequestBody body) {
        return apiService.getGoodsDetailList(body);
    }

    public rx.Observable<ResponseFootGoods> fetchFootGoods(RequestBody body) {
        return apiService.getFootGoods(body);
    }

    public rx.Observable<ResponseGoods> fetchCommonGoods(RequestBody body) {
        return apiService.getCommonGoods(body);
    }

    /**
     * 商品详情
     */
    public rx.Observable<ResponseGoodsDetail> fetchGoodsDetail(RequestBody body) {
        return apiService.getGoodsDetail(body);
    }

    /**
     * Backed by ApiService.getGoodsRank.
     */
    public rx.Observable<ResponseGoods> fetchGoodsSearch(RequestBody body){return apiService.getGoodsRank(body);}

    public rx.Observable<ResponseMessage> sendFeedback(RequestBody body) {
        return apiService.sendFeedback(body);
    }

    /**
     * 更新弹窗
     */
    public rx.Observable<ResponseAppUpdate> fetchAppUpdate(RequestBody body) {
        return apiService.getAppUpdate(body);
    }

    public rx.Observable<ResponseMessage> reportDeviceInfo(RequestBody body) {
        return apiService.reportDeviceInfo(body);
    }

    public rx.Observable<ResponseGoods> fetchSnapUpGoods(RequestBody body) {
        return apiService.getSnapUpGoods(body);
    }

    public rx.Observable<ResponseGoods> fetchForecastGoods(RequestBody body) {
        return apiService.getForecastGoods(body);
    }

    public rx.Observable<ResponseGoods> fetchPriceRangeGoods(RequestBody body) {
        return apiService.getPriceRangeGoods(body);
    }

    public rx.Observable<ResponseAppConfig> fetchAppConfig(RequestBody body) {
        return apiService.getAppConfig(body);
    }

    public rx.Observable<ResponseMessage> reportUserVisit(RequestBody body) {
        return apiService.reportUserVisit(body);
    }

    public rx.Observable<ResponseDdqGoods> fetchDdqGoods(RequestBody body) {
        return apiService.getDdqGoods(body);
    }

    public rx.Observable<ResponseAdPopularize> fetchAdPopularize(RequestBody body) {
        return apiService.getAdPopularize(body);
    }

    public rx.Observable<ResponseAdNewsFlash> fetchAdNewsFlash(RequestBody body) {
        return apiService.getAdNewsFlash(body);
    }

}
