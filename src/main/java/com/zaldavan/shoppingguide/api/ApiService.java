package com.zaldavan.shoppingguide.api;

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

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Retrofit 接口定义：除淘宝详情外，所有请求都以 RequestBuilder 生成的加密表单 POST 到主机根路径，
 * 接口路由（r）在加密数据中
 */
public interface ApiService {

    /**
     * 启动页
     */
    @POST(".")
    Observable<ResponseStartPage> getStartPage(@Body RequestBody body);

    /**
     * 今日推荐分类
     */
    @POST(".")
    Observable<ResponseTodayClassify> getTodayClassify(@Body RequestBody body);

    /**
     * 手机淘宝商品详情图片，data 为 {"item_num_id":"商品淘宝id"}
     */
    @GET("cache/mtop.wdetail.getItemDescx/4.1/")
    Observable<ResponseTaoGoodsDetail> getTaoGoodsDetail(@Query("data") String data);

    /**
     * 商品列表（推荐）
     */
    @POST(".")
    Observable<ResponseGoods> getGoodsList(@Body RequestBody body);

    /**
     * 今日推荐banner
     */
    @POST(".")
    Observable<ResponseBanner> getBanner(@Body RequestBody body);

    /**
     * 今日推荐-导航栏
     */
    @POST(".")
    Observable<ResponseTodayNavigation> getTodayNavigation(@Body RequestBody body);

    /**
     * 热门上新商品
     */
    @POST(".")
    Observable<ResponseGoods> getHotNewGoods(@Body RequestBody body);

    /**
     * 分类商品列表
     */
    @POST(".")
    Observable<ResponseGoods> getCategoryGoods(@Body RequestBody body);

    /**
     * 热门搜索
     */
    @POST(".")
    Observable<ResponseHotSearch> getHotSearch(@Body RequestBody body);

    @POST(".")
    Observable<ResponseGoods> getGoodsDetailList(@Body RequestBody body);

    /**
     * 浏览记录商品
     */
    @POST(".")
    Observable<ResponseFootGoods> getFootGoods(@Body RequestBody body);

    /**
     * 详情页推荐商品
     */
    @POST(".")
    Observable<ResponseGoods> getGoodsRank(@Body RequestBody body);

    /**
     * 通用商品列表
     */
    @POST(".")
    Observable<ResponseGoods> getCommonGoods(@Body RequestBody body);

    /**
     * 商品详情
     */
    @POST(".")
    Observable<ResponseGoodsDetail> getGoodsDetail(@Body RequestBody body);

    /**
     * 意见反馈
     */
    @POST(".")
    Observable<ResponseMessage> sendFeedback(@Body RequestBody body);

    /**
     * 版本更新
     */
    @POST(".")
    Observable<ResponseAppUpdate> getAppUpdate(@Body RequestBody body);

    /**
     * 上报设备信息
     */
    @POST(".")
    Observable<ResponseMessage> reportDeviceInfo(@Body RequestBody body);

    /**
     * 疯抢榜商品
     */
    @POST(".")
    Observable<ResponseGoods> getSnapUpGoods(@Body RequestBody body);

    /**
     * 预告商品
     */
    @POST(".")
    Observable<ResponseGoods> getForecastGoods(@Body RequestBody body);

    /**
     * 价格区间商品
     */
    @POST(".")
    Observable<ResponseGoods> getPriceRangeGoods(@Body RequestBody body);

    /**
     * 初始化配置
     */
    @POST(".")
    Observable<ResponseAppConfig> getAppConfig(@Body RequestBody body);

    /**
     * 上报用户访问
     */
    @POST(".")
    Observable<ResponseMessage> reportUserVisit(@Body RequestBody body);

    /**
     * 咚咚抢商品
     */
    @POST(".")
    Observable<ResponseDdqGoods> getDdqGoods(@Body RequestBody body);

    /**
     * 推广广告（弹窗、悬浮、海报）
     */
    @POST(".")
    Observable<ResponseAdPopularize> getAdPopularize(@Body RequestBody body);

    /**
     * 头条快讯
     */
    @POST(".")
    Observable<ResponseAdNewsFlash> getAdNewsFlash(@Body RequestBody body);
}
