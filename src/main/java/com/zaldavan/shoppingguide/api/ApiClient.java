package com.zaldavan.shoppingguide.api;

import b.aa;
import b.ab;
import b.c_2;
import b.d_2;
import b.t;
import b.w;
import b.z;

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
    private final ApiService apiService;
    private static w httpClient;
    /**
     * 设置返回数据的缓存（无网络时强制读取缓存）
     */
    private t cacheInterceptor = new t() {
        @Override
        public ab a(t.a_2 chain) throws IOException {
            z request = chain.a();
            if (!NetworkUtil.isNetworkAvailable()) {
                request = request.e().a(d_2.b_4).a();
            }
            ab response = chain.a(request);
            ab response_cache;
            if (NetworkUtil.isNetworkAvailable()) {
                String cache_control = request.f().toString();
                response_cache = response.i().a("Cache-Control", cache_control).b("Pragma").a();
            } else {
                response_cache = response.i().a("Cache-Control", "public, only-if-cached, " +
                        "max-stale=604800").b("Pragma").a();
            }
            return response_cache;
        }
    };

    public static ApiClient create(String baseUrl) {
        return new ApiClient(baseUrl);
    }

    private ApiClient(String baseUrl) {
        initHttpClient();
        Retrofit build = new Retrofit.Builder().baseUrl(baseUrl).client(httpClient).
                addConverterFactory(GsonConverterFactory.create(new Gson())).
                addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        apiService = build.create(ApiService.class);
    }

    /**
     * 初始化 okhttp client ，并且添加缓存拦截器
     */
    private void initHttpClient() {
        b.b.a_2 logInterceptor = new b.b.a_2();
        logInterceptor.a(Flags.logLevel);
        if (httpClient == null) {
            synchronized (ApiClient.class) {
                if (httpClient == null) {
                    c_2 cache = new c_2(new File(GuideApplication.getAppContext()
                            .getCacheDir(), "HttpCache"), 1024 * 1024 * 100);
                    httpClient = new w.a_2().a(cache)
                            .a(cacheInterceptor)
                            .b(cacheInterceptor)
                            .a(logInterceptor)
                            .a(true)
                            .a(10, TimeUnit.SECONDS).a();
                }
            }
        }
    }

    /**
     * start page
     */
    public d.a_2<ResponseStartPage> fetchStartPage(aa body) {
        return apiService.getStartPage(body);
    }

    /**
     * 今日推荐分类
     */
    public d.a_2<ResponseTodayClassify> fetchTodayClassify(aa body) {
        return apiService.getTodayClassify(body);
    }

    /**
     * 商品详情
     */
    public d.a_2<ResponseTaoGoodsDetail> fetchTaoGoodsDetail(String goodsId) {
        return apiService.getTaoGoodsDetail(goodsId);
    }

    public d.a_2<ResponseGoods> fetchGoodsList(aa body) {
        return apiService.getGoodsList(body);
    }

    /**
     * 今日推荐banner
     */
    public d.a_2<ResponseBanner> fetchBanner(aa body) {
        return apiService.getBanner(body);
    }

    /**
     * 今日推荐-导航栏
     */
    public d.a_2<ResponseTodayNavigation> fetchTodayNavigation(aa body) {
        return apiService.getTodayNavigation(body);
    }

    public d.a_2<ResponseGoods> fetchGoodsByCategory(aa body) {
        return apiService.getGoodsByCategory(body);
    }

    public d.a_2<ResponseGoods> fetchGoodsPage(aa body) {
        return apiService.getGoodsPage(body);
    }

    /**
     * 热门搜索
     */
    public d.a_2<ResponseHotSearch> fetchHotSearch(aa body) {
        return apiService.getHotSearch(body);
    }

    public d.a_2<ResponseGoods> fetchGoodsDetailList(aa body) {
        return apiService.getGoodsDetailList(body);
    }

    public d.a_2<ResponseFootGoods> fetchFootGoods(aa body) {
        return apiService.getFootGoods(body);
    }

    public d.a_2<ResponseGoods> fetchGoodsRank(aa body) {
        return apiService.getGoodsRank(body);
    }

    public d.a_2<ResponseGoods> fetchGoodsExtra(aa body) {
        return apiService.getGoodsExtra(body);
    }

    /**
     * 商品详情
     */
    public d.a_2<ResponseGoodsDetail> fetchGoodsDetail(aa body) {
        return apiService.getGoodsDetail(body);
    }

    public d.a_2<ResponseGoods> fetchGoodsSearch(aa body){return apiService.getGoodsRank(body);}

    public d.a_2<ResponseMessage> fetchMessage(aa body) {
        return apiService.getMessage(body);
    }

    /**
     * 更新弹窗
     */
    public d.a_2<ResponseAppUpdate> fetchAppUpdate(aa body) {
        return apiService.getAppUpdate(body);
    }

    public d.a_2<ResponseMessage> fetchMessageList(aa body) {
        return apiService.getMessageList(body);
    }

    public d.a_2<ResponseGoods> fetchGoodsFilter(aa body) {
        return apiService.getGoodsFilter(body);
    }

    public d.a_2<ResponseGoods> fetchGoodsSort(aa body) {
        return apiService.getGoodsSort(body);
    }

    public d.a_2<ResponseGoods> fetchGoodsTag(aa body) {
        return apiService.getGoodsTag(body);
    }

    public d.a_2<ResponseAppConfig> fetchAppConfig(aa body) {
        return apiService.getAppConfig(body);
    }

    public d.a_2<ResponseMessage> fetchMessageUnread(aa body) {
        return apiService.getMessageUnread(body);
    }

    public d.a_2<ResponseDdqGoods> fetchDdqGoods(aa body) {
        return apiService.getDdqGoods(body);
    }

    public d.a_2<ResponseAdPopularize> fetchAdPopularize(aa body) {
        return apiService.getAdPopularize(body);
    }

    public d.a_2<ResponseAdNewsFlash> fetchAdNewsFlash(aa body) {
        return apiService.getAdNewsFlash(body);
    }

}
