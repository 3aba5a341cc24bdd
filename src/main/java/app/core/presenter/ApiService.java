package app.core.presenter;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import uni.ddzw123.bean.AdvBean;
import uni.ddzw123.bean.BaseResponse;
import uni.ddzw123.bean.CategoryListBean;
import uni.ddzw123.bean.CategoryWaterfallBean;
import uni.ddzw123.bean.GoodSetConfigBean;
import uni.ddzw123.bean.GroupContentBean;
import uni.ddzw123.bean.HomeDataBean;
import uni.ddzw123.bean.HotGoodsBean;
import uni.ddzw123.bean.LandscapeListBean;
import uni.ddzw123.bean.OrderCountBean;
import uni.ddzw123.bean.ProtocolNewBean;
import uni.ddzw123.bean.ServiceDataBean;
import uni.ddzw123.bean.UserInfoBean;
import uni.ddzw123.bean.VersionBean;

/**
 * The older screens' server calls (answers in the envelope {state, msg, data}, state 0 = done).
 * The signed-in user travels in the "Api-Token" header (added by {@link Requests}).
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("a/privacy/agree")
    Call<BaseResponse> agreePrivacy(@Field("privacy_no") String privacyNo, @Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("a/privacy/protocol")
    Call<ProtocolNewBean> protocol(@Field("device_id") String deviceId);

    @POST("a/home/index")
    Call<HomeDataBean> homeData();

    @POST("a/home/landscape")
    Call<LandscapeListBean> landscapeList();

    @POST("a/goods/set_config")
    Call<GoodSetConfigBean> goodSetConfig();

    @FormUrlEncoded
    @POST("a/goods/hot")
    Call<HotGoodsBean> hotGoods(@Field("page") int page, @Field("size") int size);

    @FormUrlEncoded
    @POST("a/goods/waterfall")
    Call<CategoryWaterfallBean> categoryWaterfall(@Field("category_waterfall_id") int id, @Field("page") int page, @Field("size") int size);

    @FormUrlEncoded
    @POST("a/adv")
    Call<AdvBean> adv(@Field("type") int type);

    @POST("a/version")
    Call<VersionBean> version();

    @POST("a/version/pop_record")
    Call<BaseResponse> recordUpdatePop();

    /**
     * Click statistics; kind is adv, activity, bulletin, exercise or advertise.
     */
    @FormUrlEncoded
    @POST("a/stat/click")
    Call<BaseResponse> click(@Field("kind") String kind, @Field("id") int id);

    @FormUrlEncoded
    @POST("a/category/list")
    Call<CategoryListBean> categories(@Field("parent_id") int parentId);

    /**
     * Goods of a category: sort 1 overall, 3 long lease, 4 short lease; with price_sel 1 the
     * price order rules (1 rising, 2 falling).
     */
    @FormUrlEncoded
    @POST("a/goods/list")
    Call<GroupContentBean> goodsList(@Field("page") int page, @Field("cate_id") int cateId, @Field("sort") int sort,
                                     @Field("price_order") int priceOrder, @Field("size") int size, @Field("price_sel") int priceSel);

    @POST("a/service/list")
    Call<ServiceDataBean> serviceList();

    @POST("a/user/info")
    Call<UserInfoBean> userInfo();

    @POST("a/order/count")
    Call<OrderCountBean> orderCount();
}
