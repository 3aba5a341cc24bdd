/*
 * Declares the app's HTTP calls for Retrofit. Each method maps to a path relative to the base URL
 * from MyProperties, and RetrofitFactory's client adds the token header to every call. Each call
 * is a cold RxJava Observable: nothing is sent until it is subscribed, and subscribing twice sends
 * the request twice. Gson parses each response into the HttpResponse type named in the signature.
 * Paths have no leading slash, so they resolve under any path segment the base URL carries; a
 * leading slash would drop that segment.
 */
package uni.ddzw123.mvp.retrofit;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import uni.ddzw123.mvp.model.AddressListResp;
import uni.ddzw123.mvp.model.AliPayBindSignResp;
import uni.ddzw123.mvp.model.AppConfigResp;
import uni.ddzw123.mvp.model.AppUpdateResp;
import uni.ddzw123.mvp.model.BannerBean;
import uni.ddzw123.mvp.model.BlurPointBean;
import uni.ddzw123.mvp.model.BorrowBackResp;
import uni.ddzw123.mvp.model.BorrowInfoResp;
import uni.ddzw123.mvp.model.BrandBean;
import uni.ddzw123.mvp.model.BusinessDataResp;
import uni.ddzw123.mvp.model.CatBrandBean;
import uni.ddzw123.mvp.model.CatProductBean;
import uni.ddzw123.mvp.model.ConfirmBeanV2;
import uni.ddzw123.mvp.model.ContactsBody;
import uni.ddzw123.mvp.model.CreateOrderRespV2;
import uni.ddzw123.mvp.model.DetailBeanV2;
import uni.ddzw123.mvp.model.ExpressResp;
import uni.ddzw123.mvp.model.FreezeMoneyResp;
import uni.ddzw123.mvp.model.GeoRequestInfo;
import uni.ddzw123.mvp.model.GetFaceVerifyResultResp;
import uni.ddzw123.mvp.model.GetFaceVerifyStringResp;
import uni.ddzw123.mvp.model.GroupCountResp;
import uni.ddzw123.mvp.model.HeZuoBean;
import uni.ddzw123.mvp.model.HomeCategoryResp;
import uni.ddzw123.mvp.model.HomeMerchantListResp;
import uni.ddzw123.mvp.model.HomePageResp;
import uni.ddzw123.mvp.model.HomeShowModuleResp;
import uni.ddzw123.mvp.model.HttpResponse;
import uni.ddzw123.mvp.model.ImproveUserInfoBody;
import uni.ddzw123.mvp.model.KingBean;
import uni.ddzw123.mvp.model.LoginJyRequestBean;
import uni.ddzw123.mvp.model.LoginRequestBean;
import uni.ddzw123.mvp.model.MerchantDetailResp;
import uni.ddzw123.mvp.model.MerchantListResp;
import uni.ddzw123.mvp.model.MerchantUrlResp;
import uni.ddzw123.mvp.model.MerchantVipDialogResp;
import uni.ddzw123.mvp.model.NeedCollectInfoResp;
import uni.ddzw123.mvp.model.OneBean;
import uni.ddzw123.mvp.model.OrderCountResp;
import uni.ddzw123.mvp.model.OrderDetailBean;
import uni.ddzw123.mvp.model.OrderListResp;
import uni.ddzw123.mvp.model.OuterGoodsDetailResp;
import uni.ddzw123.mvp.model.PopupResp;
import uni.ddzw123.mvp.model.ProductBeanBase;
import uni.ddzw123.mvp.model.QueryOrderItem;
import uni.ddzw123.mvp.model.QueryPhoneInfoResp;
import uni.ddzw123.mvp.model.RiskResp;
import uni.ddzw123.mvp.model.SubmitFinanceInfoBody;
import uni.ddzw123.mvp.model.TobeCompleteItemBean;
import uni.ddzw123.mvp.model.TopNotifyResp;
import uni.ddzw123.mvp.model.TypeBrandBase;
import uni.ddzw123.mvp.model.UploadImgResp;
import uni.ddzw123.mvp.model.UrlBean;
import uni.ddzw123.mvp.model.User;
import uni.ddzw123.mvp.model.UserAddress;
import uni.ddzw123.mvp.model.UserDataResp;
import uni.ddzw123.mvp.model.UserInfoBody;
import uni.ddzw123.mvp.model.WechatServerUrlResp;

/**
 * Every server call of the app. Calls that answer only a success flag use Object as data.
 */
public interface ApiStores {

    // ---- app / home ----

    @GET("api/app/update")
    Observable<HttpResponse<AppUpdateResp>> getAppUpdateInfo(@Query("os") int os, @Query("version") String versionName);

    /**
     * A POST with no parameters and no body annotation, for which Retrofit sends an empty request
     * body.
     */
    @POST("api/app/first-open")
    Observable<HttpResponse<Object>> firstReport();

    /**
     * The channel goes in the query string; Retrofit drops a null channel from the URL rather than
     * sending the text null.
     */
    @GET("api/app/config")
    Observable<HttpResponse<AppConfigResp>> getAppConfigInfo(@Query("channel") String channel);

    @GET("api/home/page")
    Observable<HttpResponse<HomePageResp>> getHomePage();

    @GET("api/home/show-module")
    Observable<HttpResponse<HomeShowModuleResp>> getHomeShowModule();

    @GET("api/home/merchants")
    Observable<HttpResponse<HomeMerchantListResp>> getHomeMerchantList();

    /**
     * module_mark is sent as a query parameter and is left out when null.
     */
    @GET("api/home/categories")
    Observable<HttpResponse<HomeCategoryResp>> getHomeCategoryList(@Query("module_mark") String module_mark);

    /**
     * Retrofit passes the full generic type from the signature to Gson, so the list holds
     * PopupResp objects, not raw maps.
     */
    @GET("api/home/popups")
    Observable<HttpResponse<List<PopupResp>>> getPopUps();

    @GET("api/home/business")
    Observable<HttpResponse<BusinessDataResp>> getBusinessData();

    /**
     * Form-encoded point report in which each field becomes a form pair. point is an int, so it is
     * always sent, while null text fields are left out.
     */
    @FormUrlEncoded
    @POST("api/report/point")
    Observable<HttpResponse<Object>> blurPointReport(@Field("province") String province, @Field("city") String city,
                                                     @Field("area") String area, @Field("point") int point,
                                                     @Field("resource_mark") String resource_mark,
                                                     @Field("jump_link") String jump_link);

    /**
     * Shares its Java name with the form report above but uses a different path and a JSON body;
     * the argument type picks the overload.
     */
    @POST("api/report/point-data")
    Observable<HttpResponse<Object>> blurPointReport(@Body BlurPointBean blurPointBean);

    /**
     * The location object is serialized to JSON by the Gson converter and sent as the request
     * body.
     */
    @POST("api/user/location")
    Observable<HttpResponse<Object>> submitLocationInfo(@Body GeoRequestInfo geoRequestInfo);

    // ---- loan market ----

    @GET("api/borrow/info")
    Observable<HttpResponse<BorrowInfoResp>> getBorrowInfo();

    /**
     * Three string form fields, each left out of the form when null.
     */
    @FormUrlEncoded
    @POST("api/borrow/report")
    Observable<HttpResponse<Object>> borrowBlurPointReport(@Field("resource_id") String resource_id,
                                                           @Field("partner_id") String partner_id,
                                                           @Field("jump_link") String jump_link);

    @GET("api/borrow/back")
    Observable<HttpResponse<BorrowBackResp>> getBorrowBackInfo(@Query("id") String id);

    // ---- shop ----

    @GET("api/kefu/partners")
    Observable<HttpResponse<List<HeZuoBean>>> getHeZuo();

    /**
     * The banner, king, brand and one calls take no parameters and differ only in path and in the
     * data type Gson builds.
     */
    @GET("api/shop/banners")
    Observable<HttpResponse<List<BannerBean>>> getBanner();

    @GET("api/shop/kings")
    Observable<HttpResponse<List<KingBean>>> getKing();

    @GET("api/shop/brands")
    Observable<HttpResponse<List<BrandBean>>> getBrand();

    @GET("api/shop/one")
    Observable<HttpResponse<OneBean>> getOne();

    @GET("api/shop/type-brands")
    Observable<HttpResponse<TypeBrandBase>> getTypeBrand();

    /**
     * page is the only paging input, and nothing here tracks position, so each further page needs
     * a new call with a changed page.
     */
    @GET("api/shop/new-products")
    Observable<HttpResponse<ProductBeanBase>> getNewProduct(@Query("page") int page);

    /**
     * id and page are both ints, so both always appear in the URL.
     */
    @GET("api/shop/brand-products")
    Observable<HttpResponse<ProductBeanBase>> getProduct(@Query("id") int id, @Query("page") int page);

    /**
     * Retrofit URL-encodes the search key as a query value, so spaces and non-ASCII text need no
     * manual escaping; a null key is omitted.
     */
    @GET("api/shop/search")
    Observable<HttpResponse<ProductBeanBase>> search(@Query("key") String key, @Query("page") int page);

    /**
     * The data is a bare JSON array of strings, parsed straight into a list.
     */
    @GET("api/shop/hot")
    Observable<HttpResponse<List<String>>> getHot();

    /**
     * Both category calls send the same id query key; the products call also takes a page.
     */
    @GET("api/shop/category/subs")
    Observable<HttpResponse<CatBrandBean>> getCatBrand(@Query("id") int id);

    @GET("api/shop/category/products")
    Observable<HttpResponse<CatProductBean>> getCatProduct(@Query("id") int id, @Query("page") int page);

    /**
     * goods_id is an int and always in the URL, while a null activityId leaves the activity_id
     * parameter out entirely.
     */
    @GET("api/goods/detail")
    Observable<HttpResponse<DetailBeanV2>> getDetail(@Query("goods_id") int goods_id, @Query("activity_id") String activityId);

    /**
     * sku and activity_id are both strings, and each is omitted when null, following the same
     * activity_id rule as getDetail.
     */
    @GET("api/goods/merchants")
    Observable<HttpResponse<MerchantListResp>> getMerchantList(@Query("sku") String sku, @Query("activity_id") String activityId);

    /**
     * Three string queries, each dropped when null. tenant_id is a string here, but getConfirmInfo
     * and createOrder take it as an int.
     */
    @GET("api/goods/channel-url")
    Observable<HttpResponse<MerchantUrlResp>> getChannelUrl(@Query("sku") String sku, @Query("tenant_id") String tenant_id,
                                                           @Query("activity_id") String activityId);

    // ---- order ----

    @GET("api/order/confirm")
    Observable<HttpResponse<ConfirmBeanV2>> getConfirmInfo(@Query("sku_id") int skuId, @Query("security_id") int securityId,
                                                          @Query("activity_id") String activityId,
                                                          @Query("address_id") String addressId,
                                                          @Query("tenant_id") int tenantId);

    @GET("api/notify/top")
    Observable<HttpResponse<TopNotifyResp>> getTopNotify(@Query("type") int type);

    @GET("api/config/relationship")
    Observable<HttpResponse<List<String>>> configRelationship();

    /**
     * The contacts body is serialized to JSON by the Gson converter.
     */
    @POST("api/user/contacts")
    Observable<HttpResponse<Object>> contactsInfo(@Body ContactsBody contactsBody);

    /**
     * Form-encoded order creation. sku_id, security_id and tenant_id are ints and always sent.
     * option, activity_id, address_id, lng and lat are strings dropped when null, so the
     * coordinates travel as text.
     */
    @FormUrlEncoded
    @POST("api/order/create")
    Observable<HttpResponse<CreateOrderRespV2>> createOrder(@Field("sku_id") int skuId, @Field("security_id") int securityId,
                                                           @Field("option") String option,
                                                           @Field("activity_id") String activityId,
                                                           @Field("address_id") String addressId,
                                                           @Field("lng") String lng, @Field("lat") String lat,
                                                           @Field("tenant_id") int tenantId);

    /**
     * Posts the order number and source as form fields; the verification result is fetched by a
     * separate call, getFaceVerifyResult, with the same order_no.
     */
    @FormUrlEncoded
    @POST("api/order/face-verify")
    Observable<HttpResponse<GetFaceVerifyStringResp>> getFaceVerifyString(@Field("order_no") String order_no,
                                                                         @Field("source") String source);

    @GET("api/order/face-verify/result")
    Observable<HttpResponse<GetFaceVerifyResultResp>> getFaceVerifyResult(@Query("order_no") String order_no);

    @FormUrlEncoded
    @POST("api/order/freeze")
    Observable<HttpResponse<FreezeMoneyResp>> serverFreezeMoney(@Field("order_no") String order_no);

    /**
     * state is a string here but an int in getOrderCount.
     */
    @GET("api/order/list")
    Observable<HttpResponse<OrderListResp>> getOrderList(@Query("state") String state, @Query("page") int page);

    /**
     * The detail, out-url, outer-goods-url and express calls all key on the same order_no query
     * string.
     */
    @GET("api/order/detail")
    Observable<HttpResponse<OrderDetailBean>> getOrderDetail(@Query("order_no") String orderNo);

    @GET("api/order/out-url")
    Observable<HttpResponse<UrlBean>> getOutUrl(@Query("order_no") String orderNo);

    @GET("api/order/outer-goods-url")
    Observable<HttpResponse<OuterGoodsDetailResp>> getOuterGoodsDetailUrl(@Query("order_no") String orderNo);

    @GET("api/config/wechat-server")
    Observable<HttpResponse<WechatServerUrlResp>> getWechatServerUrl();

    @GET("api/order/pending")
    Observable<HttpResponse<List<TobeCompleteItemBean>>> getTobeCompleteList();

    @GET("api/order/express")
    Observable<HttpResponse<ExpressResp>> getExpressInfo(@Query("order_no") String orderNo);

    @GET("api/order/group-count")
    Observable<HttpResponse<GroupCountResp>> getGroupCount();

    @GET("api/order/count")
    Observable<HttpResponse<OrderCountResp>> getOrderCount(@Query("state") int state);

    // ---- user ----

    @FormUrlEncoded
    @POST("api/sms/login")
    Observable<HttpResponse<Object>> getCode(@Field("phone") String phone);

    /**
     * Both login calls answer with a User, whose token the interceptor sends once MainModel caches
     * that user.
     */
    @POST("api/user/login")
    Observable<HttpResponse<User>> login(@Body LoginRequestBean loginRequestBean);

    @POST("api/user/login/one-key")
    Observable<HttpResponse<User>> loginOneKeyJy(@Body LoginJyRequestBean loginJyRequestBean);

    /**
     * Sends no parameters and relies on the token header alone; with no cached token, the request
     * goes out without it.
     */
    @GET("api/user/info")
    Observable<HttpResponse<User>> getInfo();

    @GET("api/user/data")
    Observable<HttpResponse<UserDataResp>> getUserDataInfo();

    @GET("api/alipay/sign")
    Observable<HttpResponse<AliPayBindSignResp>> getZhifubaoSign();

    /**
     * Takes an auth_code form field, the same key AuthResult reads from the authorisation result.
     */
    @FormUrlEncoded
    @POST("api/alipay/bind")
    Observable<HttpResponse<Object>> bindAliPay(@Field("auth_code") String authCode);

    /**
     * An empty-bodied POST that carries only the token header.
     */
    @POST("api/user/unregister")
    Observable<HttpResponse<Object>> unregister();

    /**
     * Takes only the phone field; changePhone below takes the code in its code field, along with
     * the phone and two device strings.
     */
    @FormUrlEncoded
    @POST("api/sms/change-phone")
    Observable<HttpResponse<Object>> getCode2ChangePhone(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("api/user/change-phone")
    Observable<HttpResponse<Object>> changePhone(@Field("phone") String phone, @Field("code") String smscode,
                                                 @Field("device_model") String device_model,
                                                 @Field("models") String models);

    @POST("api/user/profile")
    Observable<HttpResponse<Object>> updateUserInfo(@Body UserInfoBody userInfoBody);

    @Multipart
    @POST("api/upload/image")
    Observable<HttpResponse<UploadImgResp>> uploadImg(@Part MultipartBody.Part file, @Query("model") String model);

    /**
     * All three fields are strings, and a null img_url is left out of the form.
     */
    @FormUrlEncoded
    @POST("api/feedback")
    Observable<HttpResponse<Object>> submitFeedback(@Field("type") String type, @Field("content") String content,
                                                    @Field("img_url") String img_url);

    /**
     * Two file parts in one multipart request, each MultipartBody.Part carrying its own part name.
     */
    @Multipart
    @POST("api/user/identity")
    Observable<HttpResponse<Object>> identityInfo(@Part MultipartBody.Part front, @Part MultipartBody.Part back);

    @GET("api/address/list")
    Observable<HttpResponse<AddressListResp>> getAddressList();

    /**
     * Create and update send the address as a JSON body; update also puts the id in the query
     * string, and delete sends it as a form field.
     */
    @POST("api/address/create")
    Observable<HttpResponse<Object>> createAddress(@Body UserAddress userAddress);

    @POST("api/address/update")
    Observable<HttpResponse<Object>> updateAddress(@Query("id") String id, @Body UserAddress userAddress);

    @FormUrlEncoded
    @POST("api/address/delete")
    Observable<HttpResponse<Object>> deleteAddress(@Field("id") String id);

    // ---- merchant ----

    @GET("api/merchant/detail")
    Observable<HttpResponse<MerchantDetailResp>> getMerchantDetail(@Query("id") int id);

    /**
     * The merchant detail, nav-detail and banner-detail calls take the same int id and return the
     * same MerchantDetailResp type, differing only in path.
     */
    @GET("api/merchant/nav-detail")
    Observable<HttpResponse<MerchantDetailResp>> getNavDetail(@Query("id") int id);

    @GET("api/merchant/banner-detail")
    Observable<HttpResponse<MerchantDetailResp>> getMerchantDetailFromPageBanner(@Query("id") int id);

    @GET("api/merchant/vip-dialog")
    Observable<HttpResponse<MerchantVipDialogResp>> getMerchantVipDialog();

    @GET("api/user/collect-info")
    Observable<HttpResponse<NeedCollectInfoResp>> getIfNeedCollectInfo();

    /**
     * Unlike submitFinanceInfo, this call answers with a RiskResp rather than a bare success flag.
     */
    @POST("api/user/improve-info")
    Observable<HttpResponse<RiskResp>> submitImproveUserInfo(@Body ImproveUserInfoBody improveUserInfoBody);

    @POST("api/user/finance-info")
    Observable<HttpResponse<Object>> submitFinanceInfo(@Body SubmitFinanceInfoBody submitFinanceInfoBody);

    // ---- progress query ----

    @GET("api/progress/phones")
    Observable<HttpResponse<QueryPhoneInfoResp>> getQueryPhoneInfo();

    /**
     * Names the phone to remove in the phone form field.
     */
    @FormUrlEncoded
    @POST("api/progress/phones/delete")
    Observable<HttpResponse<Object>> deleteQueryPhone(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("api/sms/progress")
    Observable<HttpResponse<Object>> queryOrderSendSms(@Field("phone") String phone);

    /**
     * Sends phone, code and an int flag that is always present, and answers with a list of
     * QueryOrderItem.
     */
    @FormUrlEncoded
    @POST("api/progress/query")
    Observable<HttpResponse<List<QueryOrderItem>>> phoneQueryOrder(@Field("phone") String phone, @Field("code") String code,
                                                                  @Field("flag") int flag);
}
