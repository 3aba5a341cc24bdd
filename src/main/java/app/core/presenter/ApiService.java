/*
 * Declares the Retrofit endpoints, each a POST relative to the base URL that Requests reads from
 * MyProperties. Methods marked FormUrlEncoded send their Field arguments as form fields; the
 * others send none. Requests adds the Api-Token and Device-Id headers to every call and builds
 * this interface again whenever the base URL or the application context changes. Each method
 * returns an unstarted Call, which Requests.send or Requests.report enqueues.
 */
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
import uni.ddzw123.bean.SendCodeBean;
import uni.ddzw123.bean.OrderListBean;
import uni.ddzw123.bean.OrderDetailBean;
import uni.ddzw123.bean.LoginBean;
import uni.ddzw123.bean.LandscapeDetailBean;
import uni.ddzw123.bean.HotSearchBean;
import uni.ddzw123.bean.HistorySearchBean;
import uni.ddzw123.bean.GoodsDetailBean;
import uni.ddzw123.bean.CaptchaBean;

/**
 * The older screens' server calls (answers in the envelope {state, msg, data}, state 0 = done).
 * The signed-in user travels in the "Api-Token" header (added by {@link Requests}).
 */
public interface ApiService {

    /**
     * WelcomePresenter sends this through Requests.report with the installation's device id, so
     * the answer is never read.
     */
    @FormUrlEncoded
    @POST("a/privacy/agree")
    Call<BaseResponse> agreePrivacy(@Field("privacy_no") String privacyNo, @Field("device_id") String deviceId);

    /**
     * The device id lets the server answer with respect to the protocol this installation already
     * agreed to.
     */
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

    /**
     * HomePresenter delivers this answer on state 0 alone, even with null data.
     */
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

    /**
     * GroupPresenter sends 0 for the parent categories and a chosen category id for its sub
     * categories.
     */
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

    // ---- the other screens (goods lists, detail, search, sign-in, account, orders) ----

    @FormUrlEncoded
    @POST("a/landscape/detail")
    Call<LandscapeDetailBean> landscapeDetail(@Field("landscape_id") int id, @Field("page") int page, @Field("size") int size);

    /**
     * Returns the same LandscapeDetailBean as landscapeDetail, so CommodityListPresenter reads
     * both through one loader.
     */
    @FormUrlEncoded
    @POST("a/goods_set/detail")
    Call<LandscapeDetailBean> goodsSetDetail(@Field("set_id") int id, @Field("page") int page, @Field("size") int size);

    /**
     * Same fields as goodsList, with group_id in place of cate_id; GroupPresenter.loadGroupContent
     * sends it.
     */
    @FormUrlEncoded
    @POST("a/group/goods")
    Call<GroupContentBean> groupGoods(@Field("page") int page, @Field("group_id") int groupId, @Field("sort") int sort,
                                      @Field("price_order") int priceOrder, @Field("size") int size, @Field("price_sel") int priceSel);

    /**
     * type 1 typed, 2 a history word, 3 a hot word; the keyword joins the user's history.
     */
    @FormUrlEncoded
    @POST("a/search")
    Call<GroupContentBean> search(@Field("keyword") String keyword, @Field("type") int type, @Field("sort") int sort,
                                  @Field("price_order") int priceOrder, @Field("page") int page, @Field("size") int size,
                                  @Field("price_sel") int priceSel);

    @POST("a/search/hot")
    Call<HotSearchBean> hotSearch();

    @POST("a/search/history")
    Call<HistorySearchBean> searchHistory();

    /**
     * No fields: whose history is deleted follows from the Api-Token header.
     */
    @POST("a/search/history/delete")
    Call<BaseResponse> deleteSearchHistory();

    @FormUrlEncoded
    @POST("a/goods/detail")
    Call<GoodsDetailBean> goodsDetail(@Field("goods_id") int goodsId);

    @FormUrlEncoded
    @POST("a/order/create")
    Call<OrderDetailBean> createOrder(@Field("goods_id") int goodsId, @Field("sku_id") int skuId, @Field("assure_id") String assureIds);

    /**
     * status -1 all, 0 unfinished, else that status.
     */
    @FormUrlEncoded
    @POST("a/order/list")
    Call<OrderListBean> orders(@Field("status") int status, @Field("page") int page, @Field("size") int size);

    @FormUrlEncoded
    @POST("a/order/detail")
    Call<OrderDetailBean> orderDetail(@Field("order_id") int orderId);

    /**
     * A picture captcha; type 1 sign-in, 2 new phone, 3 current phone.
     */
    @FormUrlEncoded
    @POST("a/captcha")
    Call<CaptchaBean> captcha(@Field("type") int type);

    /**
     * LoginPresenter.setDeviceId reports this fire-and-forget.
     */
    @FormUrlEncoded
    @POST("a/device")
    Call<BaseResponse> device(@Field("device_id") String deviceId);

    /**
     * An SMS code: state 0 sent, 410 a picture captcha is needed, 400 the captcha was wrong.
     * type 1 sign-in, 2 new phone (mobile given), 3 the signed-in user's phone.
     */
    @FormUrlEncoded
    @POST("a/sms/send")
    Call<SendCodeBean> sendCode(@Field("type") int type, @Field("mobile") String mobile, @Field("is_captcha") int isCaptcha,
                                @Field("key") String key, @Field("captcha") String captcha);

    @FormUrlEncoded
    @POST("a/login")
    Call<LoginBean> login(@Field("type") int type, @Field("mobile") String mobile, @Field("code") String code);

    /**
     * No fields: the user signed out is the one named by the Api-Token header.
     */
    @POST("a/logout")
    Call<BaseResponse> logout();

    /**
     * Like revokeCancel, this takes the account from the Api-Token header alone.
     */
    @POST("a/user/cancel")
    Call<BaseResponse> cancelAccount();

    @POST("a/user/cancel/revoke")
    Call<BaseResponse> revokeCancel();

    /**
     * The ID number comes first, then the name; RegistrationPresenter passes (idCard, name) to
     * match.
     */
    @FormUrlEncoded
    @POST("a/user/real_name")
    Call<BaseResponse> realName(@Field("id_number") String idNumber, @Field("realname") String name);

    @FormUrlEncoded
    @POST("a/phone/verify")
    Call<BaseResponse> verifyPhone(@Field("code") String code);

    @FormUrlEncoded
    @POST("a/phone/bind")
    Call<BaseResponse> bindPhone(@Field("mobile") String mobile, @Field("code") String code);
}
