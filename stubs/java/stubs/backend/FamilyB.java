// Stand-in for the app's backend server (not a library): family B's part (uni.ddzw123.mvp.*), the
// paths of ApiStores under api/, envelope {code, message, data}; state kept in memory.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Users sign in with the SMS code last sent to their phone; requests carrying the "token" header
 * of a signed-in user act for that user, and paths that need a user answer code 401 without one.
 * Everything the app sends (codes, users, profile, identity, contacts, addresses, orders, reports,
 * feedback, locations, query history) is kept here, so answers follow it. Lists are paged by the
 * seed's page_size; pages past the data are empty.
 */
final class FamilyB {
    static final String TOKEN_HEADER = "token";
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private static final Pattern ID_CARD = Pattern.compile("\\d{15}|\\d{17}[\\dXx]");

    private final Backend server;
    private final JsonObject seed;
    private final String base;
    private final int pageSize;
    private final SecureRandom random = new SecureRandom();

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> byToken = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, String> oneKey = new HashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final List<JsonObject> locations = new ArrayList<>();
    private int nextUserId = 10001;
    private int nextAddressId = 1;
    private int nextOrderSeq = 1;

    /**
     * One user as the server keeps it.
     */
    private static final class Account {
        String id;
        String phone;
        String token;
        String name;
        String avatar;
        String alipayUserId;
        boolean stateAlipay;
        String realname;
        String identifyCard;
        String contactAddress;
        String idFront;
        String idBack;
        String contactsName;
        String contactsPhone;
        String contactsRelationship;
        final List<JsonObject> addresses = new ArrayList<>();
        final List<String> history = new ArrayList<>();
        JsonObject improveInfo;
        JsonArray financeAssets;
        JsonObject device;
    }

    FamilyB(Backend server, JsonObject seed) {
        this.server = server;
        this.seed = seed;
        this.base = server.baseUrl();
        this.pageSize = seed.has("page_size") ? seed.get("page_size").getAsInt() : 15;
        for (JsonElement e : arr(seed, "accounts")) {
            JsonObject s = e.getAsJsonObject();
            Account a = newAccount(str(s, "phone"));
            if (s.has("name")) a.name = str(s, "name");
            a.avatar = str(s, "avatar");
            a.realname = str(s, "realname");
            a.identifyCard = str(s, "identify_card");
            for (JsonElement ad : arr(s, "addresses")) addAddress(a, ad.getAsJsonObject().deepCopy());
            for (JsonElement o : arr(s, "orders")) {
                JsonObject so = o.getAsJsonObject();
                JsonObject goods = goods(so.get("goods_id").getAsInt());
                JsonObject sku = sku(String.valueOf(so.get("sku_id").getAsInt()));
                JsonObject merchant = merchant(so.get("tenant_id").getAsInt());
                JsonObject address = a.addresses.isEmpty() ? null : a.addresses.get(0);
                JsonObject order = buildOrder(str(so, "order_no"), a, goods, sku, null, merchant, address,
                        so.get("state").getAsInt(), str(so, "created_at"));
                order.addProperty("type", so.get("type").getAsInt());
                order.addProperty("face_recognition_state", str(so, "face_recognition_state"));
                order.addProperty("lease_end_time", str(so, "lease_end_time"));
                if (so.has("express")) order.add("_express", so.get("express"));
                orders.put(str(order, "order_no"), order);
            }
        }
    }

    void install() {
        // app / home
        r("api/app/update", this::appUpdate);
        r("api/app/first-open", q -> ok(null));
        r("api/app/config", q -> ok(obj(seed, "app").get("config")));
        r("api/home/page", q -> ok(obj(seed, "home").get("page")));
        r("api/home/show-module", q -> {
            JsonObject o = new JsonObject();
            o.add("show_module", obj(seed, "home").get("show_module"));
            return ok(o);
        });
        r("api/home/merchants", q -> ok(wrap("data", arr(obj(seed, "home"), "merchants"))));
        r("api/home/categories", q -> ok(wrap("data", arr(obj(obj(seed, "home"), "categories"), q.param("module_mark")))));
        r("api/home/popups", q -> ok(arr(obj(seed, "home"), "popups")));
        signed("api/home/business", this::business);
        r("api/report/point", this::reportPoint);
        r("api/report/point-data", this::reportPointData);
        signed("api/user/location", this::location);
        // loan market
        r("api/borrow/info", q -> ok(borrowInfo()));
        r("api/borrow/report", this::borrowReport);
        r("api/borrow/back", this::borrowBack);
        // shop
        r("api/kefu/partners", q -> ok(arr(seed, "partners")));
        r("api/shop/banners", q -> ok(arr(shop(), "banners")));
        r("api/shop/kings", q -> ok(kings()));
        r("api/shop/brands", q -> ok(brands(true)));
        r("api/shop/one", q -> ok(shop().get("one")));
        r("api/shop/type-brands", q -> ok(wrap("data", brands(false))));
        r("api/shop/new-products", q -> ok(products(g -> intOf(g, "is_new") == 1, q)));
        r("api/shop/brand-products", q -> {
            int brand = q.intParam("id", -1);
            return ok(products(g -> intOf(g, "brand_id") == brand, q));
        });
        r("api/shop/search", this::search);
        r("api/shop/hot", q -> ok(arr(shop(), "hot_words")));
        r("api/shop/category/subs", this::categorySubs);
        r("api/shop/category/products", this::categoryProducts);
        r("api/goods/detail", this::goodsDetail);
        signed("api/goods/merchants", this::goodsMerchants);
        signed("api/goods/channel-url", this::channelUrl);
        // order
        signed("api/order/confirm", this::confirm);
        r("api/notify/top", q -> {
            JsonObject o = new JsonObject();
            JsonObject notes = obj(seed, "top_notify");
            String type = String.valueOf(q.intParam("type", 0));
            o.addProperty("message", notes.has(type) ? notes.get(type).getAsString() : "");
            return ok(o);
        });
        r("api/config/relationship", q -> ok(arr(seed, "relationships")));
        signed("api/user/contacts", this::contacts);
        signed("api/order/create", this::createOrder);
        signed("api/order/face-verify", this::faceVerify);
        signed("api/order/face-verify/result", this::faceResult);
        signed("api/order/freeze", this::freeze);
        signed("api/order/list", this::orderList);
        signed("api/order/detail", this::orderDetail);
        signed("api/order/out-url", this::outUrl);
        signed("api/order/outer-goods-url", this::outerGoodsUrl);
        r("api/config/wechat-server", q -> ok(wrap("value", seed.get("wechat_server_url"))));
        signed("api/order/pending", this::pending);
        signed("api/order/express", this::express);
        signed("api/order/group-count", this::groupCount);
        signed("api/order/count", this::orderCount);
        r("face/verify", this::facePage);
        // user
        r("api/sms/login", q -> sendCode(q.param("phone")));
        r("api/user/login", this::login);
        r("api/user/login/one-key", this::loginOneKey);
        signed("api/user/info", (q, a) -> ok(userJson(a, false)));
        r("api/user/data", q -> ok(seed.get("user_data")));
        signed("api/alipay/sign", this::alipaySign);
        signed("api/alipay/bind", this::alipayBind);
        signed("api/user/unregister", this::unregister);
        signed("api/sms/change-phone", this::changePhoneCode);
        signed("api/user/change-phone", this::changePhone);
        signed("api/user/profile", this::profile);
        signed("api/upload/image", this::uploadImage);
        signed("api/feedback", this::feedback);
        signed("api/user/identity", this::identity);
        signed("api/address/list", (q, a) -> {
            JsonArray list = new JsonArray();
            for (JsonObject ad : a.addresses) list.add(ad.deepCopy());
            return ok(wrap("data", list));
        });
        signed("api/address/create", this::addressCreate);
        signed("api/address/update", this::addressUpdate);
        signed("api/address/delete", this::addressDelete);
        // merchant
        r("api/merchant/detail", q -> merchantDetail("merchant_details", q));
        r("api/merchant/nav-detail", q -> merchantDetail("nav_details", q));
        r("api/merchant/banner-detail", q -> merchantDetail("banner_details", q));
        r("api/merchant/vip-dialog", q -> ok(seed.get("vip_dialog")));
        signed("api/user/collect-info", this::collectInfo);
        signed("api/user/improve-info", this::improveInfo);
        signed("api/user/finance-info", this::financeInfo);
        // progress query
        signed("api/progress/phones", this::progressPhones);
        signed("api/progress/phones/delete", this::progressDelete);
        signed("api/sms/progress", (q, a) -> sendCode(q.param("phone")));
        signed("api/progress/query", this::progressQuery);
    }

    /**
     * Every handler runs under this part's lock, so the state needs no other guard.
     */
    private void r(String path, Route route) {
        server.route(path, request -> {
            synchronized (FamilyB.this) {
                return route.handle(request);
            }
        });
    }

    /**
     * Handler of a path that needs a signed-in user: it gets that user's account.
     */
    private interface SignedRoute {
        Reply handle(Request q, Account a) throws Exception;
    }

    /**
     * Registers a path that answers code 401 unless the request's token belongs to a signed-in user.
     */
    private void signed(String path, SignedRoute route) {
        r(path, q -> {
            Account a = user(q);
            return a == null ? unauthorized() : route.handle(q, a);
        });
    }

    // ---------------------------------------------------------------- app / home

    private Reply appUpdate(Request q) {
        String version = q.param("version");
        if (version == null || version.isEmpty()) return fail(400, "缺少版本号");
        JsonObject app = obj(seed, "app");
        String latest = str(app, "latest_version");
        boolean update = compareVersion(version, latest) < 0;
        JsonObject o = new JsonObject();
        o.addProperty("is_update", update ? 1 : 0);
        o.addProperty("is_force", update && compareVersion(version, str(app, "force_below")) < 0 ? 1 : 0);
        o.addProperty("version", latest);
        o.addProperty("download_url", str(app, "download_url"));
        o.addProperty("content", str(app, "content"));
        return ok(o);
    }

    private Reply business(Request q, Account a) {
        int count = 0;
        for (JsonObject o : ordersOf(a)) {
            if (!isFinished(intOf(o, "state"))) count++;
        }
        JsonObject r = new JsonObject();
        r.addProperty("order_cnt", count);
        return ok(r);
    }

    private Reply reportPoint(Request q) {
        if (q.param("point") == null) return fail(400, "缺少埋点位置");
        JsonObject o = report("point", q);
        for (String k : new String[]{"province", "city", "area", "resource_mark", "jump_link"}) o.addProperty(k, q.param(k));
        o.addProperty("point", q.intParam("point", 0));
        reports.add(o);
        return ok(null);
    }

    private Reply reportPointData(Request q) {
        JsonObject body = q.jsonObject();
        if (!body.has("point")) return fail(400, "缺少埋点位置");
        JsonObject o = report("point_data", q);
        o.add("point", body.get("point"));
        o.add("message", body.has("message") ? body.get("message") : JsonNull.INSTANCE);
        o.add("point_data", body.has("point_data") ? body.get("point_data") : new JsonObject());
        reports.add(o);
        return ok(null);
    }

    private JsonObject report(String kind, Request q) {
        JsonObject o = new JsonObject();
        o.addProperty("kind", kind);
        Account a = user(q);
        o.addProperty("phone", a == null ? null : a.phone);
        return o;
    }

    private Reply location(Request q, Account a) {
        JsonObject body = q.jsonObject();
        if (empty(str(body, "geo_coord"))) return fail(400, "缺少定位信息");
        JsonObject o = new JsonObject();
        o.addProperty("phone", a.phone);
        for (String k : new String[]{"geo_coord", "geo_loc", "geo_province", "geo_city", "geo_district"}) o.addProperty(k, str(body, k));
        locations.add(o);
        // The app takes a non-null answer as the location being recorded.
        return ok(o.deepCopy());
    }

    // ---------------------------------------------------------------- loan market

    private JsonObject borrowInfo() {
        JsonObject borrow = obj(seed, "borrow");
        JsonObject o = new JsonObject();
        o.add("carousels", arr(borrow, "carousels"));
        o.add("products", arr(borrow, "products"));
        return o;
    }

    private Reply borrowReport(Request q) {
        if (empty(q.param("partner_id")) && empty(q.param("resource_id"))) return fail(400, "缺少上报对象");
        JsonObject o = report("borrow", q);
        for (String k : new String[]{"resource_id", "partner_id", "jump_link"}) o.addProperty(k, q.param(k));
        reports.add(o);
        return ok(null);
    }

    private Reply borrowBack(Request q) {
        JsonObject borrow = obj(seed, "borrow");
        String id = q.param("id");
        JsonObject retain = obj(borrow, "retain");
        JsonElement product = JsonNull.INSTANCE;
        if (id != null && retain.has(id)) {
            int productId = retain.get(id).getAsInt();
            for (JsonElement p : arr(borrow, "products")) {
                if (intOf(p.getAsJsonObject(), "id") == productId) product = p;
            }
        }
        return ok(wrap("detainment", product));
    }

    // ---------------------------------------------------------------- shop

    private JsonObject shop() {
        return obj(seed, "shop");
    }

    private JsonArray kings() {
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(shop(), "categories")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject k = new JsonObject();
            k.add("category_id", c.get("id"));
            k.add("title", c.get("title"));
            k.add("image", c.get("image"));
            k.add("disabled", c.get("disabled"));
            list.add(k);
        }
        return list;
    }

    /**
     * Brands as the shop home shows them ({brand_id,title,image}) or as the type tab does ({id,name,logo}).
     */
    private JsonArray brands(boolean home) {
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(shop(), "brands")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add(home ? "brand_id" : "id", b.get("id"));
            o.add(home ? "title" : "name", b.get("name"));
            o.add(home ? "image" : "logo", b.get("logo"));
            list.add(o);
        }
        return list;
    }

    private interface GoodsFilter {
        boolean accept(JsonObject goods);
    }

    private JsonObject products(GoodsFilter filter, Request q) {
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement e : arr(seed, "goods")) {
            JsonObject g = e.getAsJsonObject();
            if (filter.accept(g)) items.add(productItem(g));
        }
        return wrap("data", page(items, q.intParam("page", 1)));
    }

    private JsonObject productItem(JsonObject g) {
        JsonObject p = new JsonObject();
        for (String k : new String[]{"id", "name", "cover", "new_old_name", "minimum_lease_days", "activity"}) {
            p.add(k, g.has(k) ? g.get(k) : JsonNull.INSTANCE);
        }
        return p;
    }

    private Reply search(Request q) {
        String key = q.param("key");
        if (empty(key)) return ok(wrap("data", new JsonArray()));
        String k = key.trim().toLowerCase(Locale.ROOT);
        return ok(products(g -> (String.valueOf(str(g, "name")) + " " + String.valueOf(str(g, "title")))
                .toLowerCase(Locale.ROOT).contains(k), q));
    }

    private JsonObject category(int id) {
        for (JsonElement e : arr(shop(), "categories")) {
            if (intOf(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        }
        return null;
    }

    private Reply categorySubs(Request q) {
        JsonObject c = category(q.intParam("id", -1));
        if (c == null || arr(c, "subcategories").size() == 0) return fail(404, "暂无分类");
        return ok(wrap("subcategories", arr(c, "subcategories")));
    }

    private Reply categoryProducts(Request q) {
        int id = q.intParam("id", -1);
        List<Integer> ids = new ArrayList<>();
        ids.add(id);
        JsonObject c = category(id);
        if (c != null) {
            for (JsonElement s : arr(c, "subcategories")) ids.add(intOf(s.getAsJsonObject(), "id"));
        }
        return ok(products(g -> ids.contains(intOf(g, "category_id")), q));
    }

    private Reply goodsDetail(Request q) {
        JsonObject g = goods(q.intParam("goods_id", -1));
        if (g == null) return fail(404, "商品不存在");
        JsonObject goods = new JsonObject();
        for (String k : new String[]{"id", "name", "title", "cover", "new_old_name", "pictures", "minimum_lease_days",
                "minimum_price", "content", "sales_number", "security"}) {
            goods.add(k, g.has(k) ? g.get(k).deepCopy() : JsonNull.INSTANCE);
        }
        JsonArray skus = new JsonArray();
        for (JsonElement e : arr(g, "skus")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject sku = new JsonObject();
            for (String k : new String[]{"id", "stock", "daily_rent", "activity", "sku"}) sku.add(k, s.get(k).deepCopy());
            skus.add(sku);
        }
        goods.add("skus", skus);
        JsonObject o = new JsonObject();
        o.add("goods", goods);
        o.add("activity", activity(g, q.param("activity_id")));
        o.add("all_new_old", arr(g, "all_new_old"));
        return ok(o);
    }

    /**
     * The goods' activity when the request names it, else null.
     */
    private JsonElement activity(JsonObject goods, String activityId) {
        if (goods == null || !goods.has("activity") || empty(activityId)) return JsonNull.INSTANCE;
        JsonObject a = goods.getAsJsonObject("activity");
        return activityId.equals(str(a, "id")) ? a.deepCopy() : JsonNull.INSTANCE;
    }

    private Reply goodsMerchants(Request q, Account a) {
        JsonObject sku = sku(q.param("sku"));
        if (sku == null) return fail(404, "商品规格不存在");
        if (intOf(sku, "stock") <= 0) return fail(400, "该规格暂无库存");
        JsonArray list = new JsonArray();
        for (JsonElement id : arr(sku, "merchants")) {
            JsonObject m = merchant(id.getAsInt());
            if (m == null) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "name", "logo", "order_sales_cnt", "docking_mode", "tags"}) o.add(k, m.get(k));
            list.add(o);
        }
        return ok(wrap("qualified", list));
    }

    private Reply channelUrl(Request q, Account a) {
        JsonObject sku = sku(q.param("sku"));
        if (sku == null) return fail(404, "商品规格不存在");
        JsonObject m = merchant(q.intParam("tenant_id", -1));
        if (m == null || !serves(sku, intOf(m, "id"))) return fail(400, "该商家不支持此商品");
        String url = str(m, "channel_url") + "&sku_id=" + enc(q.param("sku")) + "&user_id=" + a.id;
        if (!empty(q.param("activity_id"))) url += "&activity_id=" + enc(q.param("activity_id"));
        return ok(wrap("url", new JsonPrimitive(url)));
    }

    // ---------------------------------------------------------------- order

    private Reply confirm(Request q, Account a) {
        JsonObject sku = sku(String.valueOf(q.intParam("sku_id", -1)));
        if (sku == null) return fail(404, "商品规格不存在");
        JsonObject g = goodsOfSku(sku);
        JsonObject m = merchant(q.intParam("tenant_id", -1));
        if (m == null || !serves(sku, intOf(m, "id"))) return fail(400, "该商家不支持此商品");
        JsonObject o = new JsonObject();
        JsonObject goods = new JsonObject();
        for (String k : new String[]{"id", "cover", "title", "name", "new_old_name", "logistics"}) goods.add(k, g.get(k));
        goods.add("new_old", g.get("new_old_name"));
        o.add("goods", goods);
        o.add("sku", confirmSku(sku));
        o.add("security", security(g, q.intParam("security_id", 0)));
        JsonObject address = address(a, q.param("address_id"));
        if (address == null) address = defaultAddress(a);
        o.add("user_address", address == null ? JsonNull.INSTANCE : address.deepCopy());
        o.add("user_details", userDetails(a));
        o.add("other", seed.get("confirm_other"));
        JsonObject tenant = new JsonObject();
        for (String k : new String[]{"id", "logo", "name", "docking_mode", "order_sales_cnt"}) tenant.add(k, m.get(k));
        o.add("tenant", tenant);
        o.add("activity", activity(g, q.param("activity_id")));
        return ok(o);
    }

    private JsonObject confirmSku(JsonObject s) {
        JsonObject sku = new JsonObject();
        for (String k : new String[]{"id", "activity", "cover", "total_rent", "deposit_total_amount", "down_payment_amount",
                "each_payment", "maturity_buyout", "remaining_periods", "repayment_periods"}) {
            sku.add(k, s.get(k));
        }
        sku.add("sku", skuItems(s));
        return sku;
    }

    private JsonArray skuItems(JsonObject s) {
        JsonArray items = new JsonArray();
        for (JsonElement e : arr(s, "sku")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject i = new JsonObject();
            for (String k : new String[]{"attr_id", "param_id", "attr_name", "param_name"}) i.add(k, p.get(k));
            items.add(i);
        }
        return items;
    }

    private JsonElement security(JsonObject goods, int id) {
        if (id == 0) return JsonNull.INSTANCE;
        for (JsonElement e : arr(goods, "security")) {
            if (intOf(e.getAsJsonObject(), "id") == id) return e.deepCopy();
        }
        return JsonNull.INSTANCE;
    }

    private JsonObject userDetails(Account a) {
        JsonObject d = new JsonObject();
        d.addProperty("id_card_front_file", a.idFront);
        d.addProperty("id_card_back_file", a.idBack);
        d.addProperty("desensitization_name", mask(givenName(a)));
        d.addProperty("emergency_contacts_name", a.contactsName);
        d.addProperty("emergency_contacts_phone", a.contactsPhone);
        d.addProperty("emergency_contacts_relationship", a.contactsRelationship);
        return d;
    }

    /**
     * The user's own name as given: the profile's real name, else the consignee of the first address.
     */
    private static String givenName(Account a) {
        if (!empty(a.realname)) return a.realname;
        return a.addresses.isEmpty() ? null : str(a.addresses.get(0), "consignee");
    }

    private Reply contacts(Request q, Account a) {
        JsonObject body = q.jsonObject();
        String name = str(body, "emergency_contacts_name");
        String phone = str(body, "emergency_contacts_phone");
        String relationship = str(body, "emergency_contacts_relationship");
        if (empty(name) || empty(phone) || empty(relationship)) return fail(400, "请完善紧急联系人信息");
        phone = phone.replace(" ", "");
        if (!PHONE.matcher(phone).matches()) return fail(400, "紧急联系人手机号格式不正确");
        if (phone.equals(a.phone)) return fail(400, "紧急联系人不能是本人");
        a.contactsName = name;
        a.contactsPhone = phone;
        a.contactsRelationship = relationship;
        return ok(null);
    }

    private Reply createOrder(Request q, Account a) {
        JsonObject sku = sku(String.valueOf(q.intParam("sku_id", -1)));
        if (sku == null) return fail(404, "商品规格不存在");
        JsonObject g = goodsOfSku(sku);
        JsonObject m = merchant(q.intParam("tenant_id", -1));
        if (m == null || !serves(sku, intOf(m, "id"))) return fail(400, "该商家不支持此商品");
        JsonObject address = address(a, q.param("address_id"));
        if (address == null) return fail(400, "请选择收货地址");
        if (empty(a.idFront) || empty(a.idBack)) return fail(400, "请先完成实名认证");
        if (empty(a.contactsPhone)) return fail(400, "请完善紧急联系人信息");
        if (empty(q.param("lng")) || empty(q.param("lat"))) return fail(400, "缺少定位信息");
        int pending = 0;
        for (JsonObject o : ordersOf(a)) {
            if (intOf(o, "state") == 0) pending++;
        }
        if (pending >= seed.get("order_limit").getAsInt()) return fail(200303, "您有多笔订单待完成，请先完成或取消");
        if (intOf(sku, "stock") <= 0) return fail(400, "库存不足");
        sku.addProperty("stock", intOf(sku, "stock") - 1);

        String orderNo = "DD" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date())
                + String.format(Locale.ROOT, "%05d", 90000 + nextOrderSeq++);
        JsonObject order = buildOrder(orderNo, a, g, sku, security(g, q.intParam("security_id", 0)), m, address, 0, null);
        order.add("activity", activity(g, q.param("activity_id")));
        order.addProperty("_option", q.param("option"));
        order.addProperty("_lng", q.param("lng"));
        order.addProperty("_lat", q.param("lat"));
        orders.put(orderNo, order);
        return ok(wrap("order_no", new JsonPrimitive(orderNo)));
    }

    private JsonObject buildOrder(String orderNo, Account a, JsonObject g, JsonObject sku, JsonElement security,
                                  JsonObject m, JsonObject address, int state, String createdAt) {
        JsonObject o = new JsonObject();
        o.addProperty("order_no", orderNo);
        o.add("cover", g.get("cover"));
        o.add("sku_cover", sku.get("cover"));
        o.add("name", g.get("name"));
        o.add("tenant_name", m.get("name"));
        o.add("tenant_logo", m.get("logo"));
        o.addProperty("state", state);
        o.addProperty("state_name", stateName(state));
        o.add("lease_days", g.get("minimum_lease_days"));
        String now = createdAt != null ? createdAt : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        o.addProperty("created_at", now);
        o.addProperty("lease_start_time", now.substring(0, 10));
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 1);
        o.addProperty("lease_end_time", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(end.getTime()));
        o.addProperty("type", intOf(m, "docking_mode") == 1 ? 1 : 2);
        o.add("total_rent", sku.get("total_rent"));
        o.add("courier_fee", g.get("courier_fee"));
        o.addProperty("face_recognition_state", "0");
        for (String k : new String[]{"repayment_periods", "remaining_periods", "deposit_total_amount", "down_payment_amount",
                "each_payment", "maturity_buyout"}) {
            o.add(k, sku.get(k));
        }
        o.add("down_payment_rent_payable", sku.get("down_payment_amount"));
        double total = parse(str(sku, "total_rent"));
        if (security != null && security.isJsonObject()) total += parse(str(security.getAsJsonObject(), "price"));
        o.addProperty("total_order_amount", String.format(Locale.ROOT, "%.2f", total));
        StringBuilder intro = new StringBuilder();
        for (JsonElement e : arr(sku, "sku")) {
            if (intro.length() > 0) intro.append(' ');
            intro.append(str(e.getAsJsonObject(), "param_name"));
        }
        o.addProperty("introduction", intro.toString());
        o.add("activity", JsonNull.INSTANCE);
        o.add("sku", skuItems(sku));
        o.add("security", security == null ? JsonNull.INSTANCE : security);
        o.addProperty("showPriceDetail", false);
        o.addProperty("_phone", a.phone);
        o.add("_goods_id", g.get("id"));
        o.add("_sku_id", sku.get("id"));
        o.add("_tenant_id", m.get("id"));
        o.add("_address", address == null ? JsonNull.INSTANCE : address.deepCopy());
        o.addProperty("_face_passed", false);
        o.addProperty("_freeze_issued", false);
        return o;
    }

    private JsonObject ownOrder(Account a, String orderNo) {
        JsonObject o = orderNo == null ? null : orders.get(orderNo);
        return o != null && a.phone.equals(str(o, "_phone")) ? o : null;
    }

    private Reply faceVerify(Request q, Account a) {
        JsonObject o = ownOrder(a, q.param("order_no"));
        if (o == null) return fail(404, "订单不存在");
        if (intOf(o, "state") != 0) return fail(400, "该订单无需认证");
        o.addProperty("_face_source", q.param("source"));
        String url = base + "face/verify?order_no=" + enc(str(o, "order_no"));
        return ok(wrap("certify_url", new JsonPrimitive(url)));
    }

    private Reply facePage(Request q) {
        JsonObject o = q.param("order_no") == null ? null : orders.get(q.param("order_no"));
        if (o == null) return Reply.text(404, "text/html; charset=utf-8", "<html><body>订单不存在</body></html>");
        markFace(o);
        return Reply.text(200, "text/html; charset=utf-8", "<html><body>认证完成</body></html>");
    }

    private void markFace(JsonObject o) {
        o.addProperty("_face_passed", true);
        o.addProperty("face_recognition_state", "1");
    }

    private Reply faceResult(Request q, Account a) {
        JsonObject o = ownOrder(a, q.param("order_no"));
        if (o == null) return fail(404, "订单不存在");
        return ok(wrap("passed", new JsonPrimitive(o.get("_face_passed").getAsBoolean() ? "T" : "F")));
    }

    private Reply freeze(Request q, Account a) {
        JsonObject o = ownOrder(a, q.param("order_no"));
        if (o == null) return fail(404, "订单不存在");
        if (intOf(o, "state") != 0) return fail(400, "订单状态已变更");
        if (!o.get("_face_passed").getAsBoolean()) return fail(400, "请先完成人脸认证");
        String orderStr = "freeze-" + sha256(str(o, "order_no") + "-" + str(o, "total_order_amount") + "-" + a.id);
        o.addProperty("_freeze_issued", true);
        return ok(wrap("order_str", new JsonPrimitive(orderStr)));
    }

    private Reply orderList(Request q, Account a) {
        String state = q.param("state");
        List<Integer> states = new ArrayList<>();
        if (state != null && !state.trim().equals("99")) {
            for (String s : state.split(",")) {
                try {
                    states.add(Integer.parseInt(s.trim()));
                } catch (NumberFormatException ignored) {
                    // an unknown state matches nothing
                }
            }
            if (states.isEmpty()) states.add(Integer.MIN_VALUE);
        }
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject o : ordersOf(a)) {
            if (states.isEmpty() || states.contains(intOf(o, "state"))) items.add(publicOrder(o));
        }
        return ok(wrap("data", page(items, q.intParam("page", 1))));
    }

    private Reply orderDetail(Request q, Account a) {
        JsonObject o = ownOrder(a, q.param("order_no"));
        if (o == null) return fail(404, "订单不存在");
        JsonObject r = new JsonObject();
        r.add("order", publicOrder(o));
        JsonElement ad = o.get("_address");
        if (ad != null && ad.isJsonObject()) {
            JsonObject addr = new JsonObject();
            addr.add("consignee", ad.getAsJsonObject().get("consignee"));
            addr.add("phone", ad.getAsJsonObject().get("phone"));
            addr.addProperty("address", fullAddress(ad.getAsJsonObject()));
            r.add("user_address", addr);
        } else {
            r.add("user_address", JsonNull.INSTANCE);
        }
        r.add("user_details", userDetails(a));
        return ok(r);
    }

    private Reply outUrl(Request q, Account a) {
        JsonObject o = ownOrder(a, q.param("order_no"));
        if (o == null) return fail(404, "订单不存在");
        JsonObject m = merchant(intOf(o, "_tenant_id"));
        JsonObject r = new JsonObject();
        r.addProperty("url", str(m, "pay_url") + "&order_no=" + enc(str(o, "order_no")));
        r.add("tenant_name", m.get("name"));
        r.addProperty("tenant_numbers", String.valueOf(intOf(m, "order_sales_cnt")));
        return ok(r);
    }

    private Reply outerGoodsUrl(Request q, Account a) {
        JsonObject o = ownOrder(a, q.param("order_no"));
        if (o == null) return fail(404, "订单不存在");
        JsonObject m = merchant(intOf(o, "_tenant_id"));
        String url = str(m, "channel_url") + "&sku_id=" + str(o, "_sku_id") + "&order_no=" + enc(str(o, "order_no"));
        return ok(wrap("url", new JsonPrimitive(url)));
    }

    private Reply pending(Request q, Account a) {
        JsonArray list = new JsonArray();
        for (JsonObject o : ordersOf(a)) {
            if (intOf(o, "state") == 0) list.add(publicOrder(o));
        }
        return ok(list);
    }

    private Reply express(Request q, Account a) {
        JsonObject o = ownOrder(a, q.param("order_no"));
        if (o == null) return fail(404, "订单不存在");
        if (!o.has("_express")) return fail(404, "暂无物流信息");
        JsonObject r = o.getAsJsonObject("_express").deepCopy();
        JsonElement ad = o.get("_address");
        if (ad != null && ad.isJsonObject()) {
            r.add("consignee", ad.getAsJsonObject().get("consignee"));
            r.add("phone", ad.getAsJsonObject().get("phone"));
            r.addProperty("address", fullAddress(ad.getAsJsonObject()));
            r.add("email", ad.getAsJsonObject().get("email"));
        }
        return ok(r);
    }

    private Reply groupCount(Request q, Account a) {
        JsonObject r = new JsonObject();
        for (JsonElement s : arr(seed, "group_count_states")) {
            int state = s.getAsInt();
            int n = 0;
            for (JsonObject o : ordersOf(a)) {
                if (intOf(o, "state") == state) n++;
            }
            r.addProperty("state-" + state, n);
        }
        return ok(r);
    }

    private Reply orderCount(Request q, Account a) {
        int state = q.intParam("state", 0);
        int n = 0;
        for (JsonObject o : ordersOf(a)) {
            if (intOf(o, "state") == state) n++;
        }
        return ok(wrap("count", new JsonPrimitive(n)));
    }

    // ---------------------------------------------------------------- user

    private Reply sendCode(String phone) {
        if (phone == null || !PHONE.matcher(phone).matches()) return fail(400, "手机号格式不正确");
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(phone, code);
        lastCodes.put(phone, code);
        return Reply.b(200, "验证码已发送", null);
    }

    /**
     * True once, when the code is the one last sent to the phone; the code is then used up.
     */
    private boolean useCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(codes.get(phone))) return false;
        codes.remove(phone);
        return true;
    }

    private Reply login(Request q) {
        JsonObject body = q.jsonObject();
        String phone = str(body, "phone");
        if (phone == null || !PHONE.matcher(phone).matches()) return fail(400, "手机号格式不正确");
        if (!useCode(phone, str(body, "code"))) return fail(400, "验证码错误");
        return signIn(phone, body);
    }

    private Reply loginOneKey(Request q) {
        JsonObject body = q.jsonObject();
        String phone = oneKey.remove(String.valueOf(str(body, "token")));
        if (phone == null) return fail(400, "一键登录校验失败，请使用验证码登录");
        return signIn(phone, body);
    }

    private Reply signIn(String phone, JsonObject body) {
        Account a = accounts.get(phone);
        boolean created = a == null;
        if (created) a = newAccount(phone);
        if (a.token != null) byToken.remove(a.token);
        a.token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(a.token, a);
        JsonObject device = body.deepCopy();
        device.remove("code");
        device.remove("token");
        a.device = device;
        return Reply.b(200, "登录成功", userJson(a, created));
    }

    private Account newAccount(String phone) {
        Account a = new Account();
        a.id = String.valueOf(nextUserId++);
        a.phone = phone;
        a.name = "用户" + phone.substring(phone.length() - 4);
        accounts.put(phone, a);
        return a;
    }

    private JsonObject userJson(Account a, boolean isNew) {
        JsonObject u = new JsonObject();
        u.addProperty("id", a.id);
        u.addProperty("token", a.token);
        u.addProperty("is_new", isNew ? 1 : 0);
        u.addProperty("name", a.name);
        u.addProperty("account", a.phone);
        u.addProperty("phone", a.phone);
        u.addProperty("avatar", a.avatar);
        u.addProperty("alipay_user_id", a.alipayUserId);
        u.addProperty("state_alipay", a.stateAlipay);
        return u;
    }

    private Reply alipaySign(Request q, Account a) {
        return ok(wrap("info_str", new JsonPrimitive("auth-" + sha256(a.id + "-" + System.nanoTime()))));
    }

    private Reply alipayBind(Request q, Account a) {
        String authCode = q.param("auth_code");
        if (empty(authCode)) return fail(400, "授权码为空");
        String digits = sha256(authCode).replaceAll("[^0-9]", "") + "000000000000";
        String alipayId = "2088" + digits.substring(0, 12);
        for (Account other : accounts.values()) {
            if (other != a && alipayId.equals(other.alipayUserId)) return fail(400, "该支付宝账号已绑定其他用户");
        }
        a.alipayUserId = alipayId;
        a.stateAlipay = true;
        return Reply.b(200, "绑定成功", null);
    }

    private Reply unregister(Request q, Account a) {
        byToken.remove(a.token);
        accounts.remove(a.phone);
        orders.values().removeIf(o -> a.phone.equals(str(o, "_phone")));
        return Reply.b(200, "账号已注销", null);
    }

    private Reply changePhoneCode(Request q, Account a) {
        String phone = q.param("phone");
        if (phone != null && phone.equals(a.phone)) return fail(400, "新手机号不能与原手机号相同");
        if (phone != null && accounts.containsKey(phone)) return fail(400, "该手机号已注册");
        return sendCode(phone);
    }

    private Reply changePhone(Request q, Account a) {
        String phone = q.param("phone");
        if (phone == null || !PHONE.matcher(phone).matches()) return fail(400, "手机号格式不正确");
        if (accounts.containsKey(phone)) return fail(400, "该手机号已注册");
        if (!useCode(phone, q.param("code"))) return fail(400, "验证码错误");
        String old = a.phone;
        accounts.remove(old);
        a.phone = phone;
        accounts.put(phone, a);
        for (JsonObject o : orders.values()) {
            if (old.equals(str(o, "_phone"))) o.addProperty("_phone", phone);
        }
        return Reply.b(200, "修改成功", null);
    }

    private Reply profile(Request q, Account a) {
        JsonObject body = q.jsonObject();
        String realname = str(body, "realname");
        String card = str(body, "identify_card");
        if (empty(realname)) return fail(400, "请填写姓名");
        if (card == null || !ID_CARD.matcher(card).matches()) return fail(400, "身份证号格式不正确");
        a.realname = realname.trim();
        a.identifyCard = card;
        a.contactAddress = str(body, "contact_address");
        return Reply.b(200, "保存成功", null);
    }

    private Reply uploadImage(Request q, Account a) {
        Request.Part file = q.parts.get("file");
        if (file == null || file.data.length == 0) return fail(400, "请选择图片");
        String path = server.storeUpload(file.contentType, file.fileName, file.data);
        JsonObject r = new JsonObject();
        r.addProperty("url", base + path);
        r.addProperty("path", path);
        return ok(r);
    }

    private Reply feedback(Request q, Account a) {
        String content = q.param("content");
        if (empty(content)) return fail(400, "请填写反馈内容");
        JsonObject f = new JsonObject();
        f.addProperty("phone", a.phone);
        f.addProperty("type", q.param("type"));
        f.addProperty("content", content);
        f.addProperty("img_url", q.param("img_url"));
        feedbacks.add(f);
        return Reply.b(200, "提交成功", null);
    }

    private Reply identity(Request q, Account a) {
        Request.Part front = q.parts.get("front");
        Request.Part back = q.parts.get("back");
        if (front == null || back == null || front.data.length == 0 || back.data.length == 0) {
            return fail(400, "请上传身份证正反面照片");
        }
        a.idFront = base + server.storeUpload(front.contentType, front.fileName, front.data);
        a.idBack = base + server.storeUpload(back.contentType, back.fileName, back.data);
        return Reply.b(200, "认证资料已提交", null);
    }

    // ---------------------------------------------------------------- addresses

    private Reply addressCreate(Request q, Account a) {
        JsonObject body = q.jsonObject();
        String error = checkAddress(body);
        if (error != null) return fail(400, error);
        JsonObject ad = addAddress(a, body);
        return Reply.b(200, "添加成功", ad.deepCopy());
    }

    private Reply addressUpdate(Request q, Account a) {
        JsonObject old = address(a, q.param("id"));
        if (old == null) return fail(404, "地址不存在");
        JsonObject body = q.jsonObject();
        String error = checkAddress(body);
        if (error != null) return fail(400, error);
        for (String k : new String[]{"consignee", "phone", "province", "city", "district", "address", "email"}) {
            old.add(k, body.has(k) ? body.get(k) : JsonNull.INSTANCE);
        }
        if (intOf(body, "default_address") == 1) makeDefault(a, old);
        return Reply.b(200, "修改成功", null);
    }

    private Reply addressDelete(Request q, Account a) {
        JsonObject old = address(a, q.param("id"));
        if (old == null) return fail(404, "地址不存在");
        a.addresses.remove(old);
        if (intOf(old, "default_address") == 1 && !a.addresses.isEmpty()) makeDefault(a, a.addresses.get(0));
        return Reply.b(200, "删除成功", null);
    }

    private static String checkAddress(JsonObject body) {
        if (empty(str(body, "consignee"))) return "请填写收货人";
        String phone = str(body, "phone");
        if (phone == null || !PHONE.matcher(phone.replace(" ", "")).matches()) return "收货人手机号格式不正确";
        if (empty(str(body, "province")) || empty(str(body, "city"))) return "请选择所在地区";
        if (empty(str(body, "address"))) return "请填写详细地址";
        return null;
    }

    private JsonObject addAddress(Account a, JsonObject body) {
        JsonObject ad = new JsonObject();
        ad.addProperty("id", String.valueOf(nextAddressId++));
        for (String k : new String[]{"consignee", "phone", "province", "city", "district", "address", "email"}) {
            ad.add(k, body.has(k) ? body.get(k) : JsonNull.INSTANCE);
        }
        ad.addProperty("default_address", 0);
        a.addresses.add(ad);
        if (a.addresses.size() == 1 || intOf(body, "default_address") == 1) makeDefault(a, ad);
        return ad;
    }

    private static void makeDefault(Account a, JsonObject chosen) {
        for (JsonObject ad : a.addresses) ad.addProperty("default_address", ad == chosen ? 1 : 0);
    }

    private static JsonObject address(Account a, String id) {
        if (id == null) return null;
        for (JsonObject ad : a.addresses) {
            if (id.equals(str(ad, "id"))) return ad;
        }
        return null;
    }

    private static JsonObject defaultAddress(Account a) {
        for (JsonObject ad : a.addresses) {
            if (intOf(ad, "default_address") == 1) return ad;
        }
        return a.addresses.isEmpty() ? null : a.addresses.get(0);
    }

    private static String fullAddress(JsonObject ad) {
        StringBuilder b = new StringBuilder();
        for (String k : new String[]{"province", "city", "district", "address"}) {
            String v = str(ad, k);
            if (!empty(v)) b.append(v);
        }
        return b.toString();
    }

    // ---------------------------------------------------------------- merchant

    private Reply merchantDetail(String map, Request q) {
        JsonObject details = obj(seed, map);
        String id = String.valueOf(q.intParam("id", -1));
        if (!details.has(id)) return fail(404, "商家不存在");
        return ok(details.get(id));
    }

    private Reply collectInfo(Request q, Account a) {
        JsonObject info = obj(seed, "collect_info");
        JsonObject r = new JsonObject();
        r.addProperty("is_collect", a.improveInfo == null ? 1 : 0);
        r.add("agreement_link", info.get("agreement_link"));
        r.add("agreement_read_switch", info.get("agreement_read_switch"));
        r.add("content_config", info.get("content_config"));
        return ok(r);
    }

    private Reply improveInfo(Request q, Account a) {
        JsonObject body = q.jsonObject();
        if (empty(str(body, "name"))) return fail(400, "请填写姓名");
        String card = str(body, "id_card_no");
        if (card == null || !ID_CARD.matcher(card).matches()) return fail(400, "身份证号格式不正确");
        if (intOf(body, "is_agreement") != 1) return fail(400, "请阅读并同意授权协议");
        String grade = str(body, "sesame_grade");
        boolean known = false;
        JsonObject config = obj(obj(seed, "collect_info"), "content_config");
        for (JsonElement e : arr(config, "sesame_grade_options")) {
            if (String.valueOf(grade).equals(str(e.getAsJsonObject(), "value"))) known = true;
        }
        if (!known) return fail(400, "请选择芝麻分");
        a.improveInfo = body.deepCopy();
        JsonObject risk = obj(seed, "risk");
        boolean pass = false;
        for (JsonElement e : arr(risk, "pass_grades")) {
            if (grade.equals(e.getAsString())) pass = true;
        }
        JsonObject r = new JsonObject();
        r.addProperty("risk_result", pass ? 1 : 0);
        r.add("risk_redirect_url", risk.get("redirect_url"));
        r.add("risk_customer_company_id", risk.get("customer_company_id"));
        r.add("risk_customer_link", risk.get("customer_link"));
        r.add("risk_success_state", risk.get("success_state"));
        r.add("risk_fail_state", risk.get("fail_state"));
        r.addProperty("risk_is_open_finance_popup", !pass && a.financeAssets == null ? intOf(risk, "open_finance_popup") : 0);
        return ok(r);
    }

    private Reply financeInfo(Request q, Account a) {
        JsonArray assets = arr(q.jsonObject(), "personal_assets");
        if (assets.size() == 0) return fail(400, "请选择资产信息");
        JsonObject popup = obj(obj(obj(seed, "collect_info"), "content_config"), "finance_popup_contents");
        List<String> allowed = new ArrayList<>();
        for (JsonElement e : arr(obj(popup, "body"), "personal_assets_options")) allowed.add(str(e.getAsJsonObject(), "value"));
        for (JsonElement e : assets) {
            if (!allowed.contains(e.getAsString())) return fail(400, "资产信息有误");
        }
        a.financeAssets = assets.deepCopy();
        return Reply.b(200, "提交成功", null);
    }

    // ---------------------------------------------------------------- progress query

    private Reply progressPhones(Request q, Account a) {
        JsonObject r = new JsonObject();
        r.addProperty("myPhone", a.phone);
        JsonArray history = new JsonArray();
        for (String p : a.history) history.add(p);
        r.add("historyPhone", history);
        return ok(r);
    }

    private Reply progressDelete(Request q, Account a) {
        if (!a.history.remove(q.param("phone"))) return fail(404, "记录不存在");
        return Reply.b(200, "删除成功", null);
    }

    private Reply progressQuery(Request q, Account a) {
        String phone = q.param("phone");
        if (phone == null || !PHONE.matcher(phone).matches()) return fail(400, "手机号格式不正确");
        if (q.intParam("flag", 0) == 1) {
            if (!useCode(phone, q.param("code"))) return fail(400, "验证码错误");
            if (!phone.equals(a.phone)) {
                a.history.remove(phone);
                a.history.add(0, phone);
            }
        } else if (!phone.equals(a.phone) && !a.history.contains(phone)) {
            return fail(403, "请先验证该手机号");
        }
        JsonArray list = new JsonArray();
        Account owner = accounts.get(phone);
        if (owner != null) {
            JsonObject status = obj(seed, "progress_status");
            for (JsonObject o : ordersOf(owner)) {
                JsonObject i = new JsonObject();
                i.add("id", o.get("order_no"));
                i.add("order_id", o.get("order_no"));
                i.add("logo", o.get("tenant_logo"));
                i.add("merchant_name", o.get("tenant_name"));
                i.add("goods_name", o.get("name"));
                i.add("goods_attr", o.get("introduction"));
                i.add("cover", o.get("sku_cover"));
                String state = String.valueOf(intOf(o, "state"));
                i.addProperty("order_status", status.has(state) ? status.get(state).getAsString() : state);
                i.add("create_time", o.get("created_at"));
                list.add(i);
            }
        }
        for (JsonElement e : arr(obj(seed, "progress_orders"), phone)) list.add(e.deepCopy());
        return ok(list);
    }

    // ---------------------------------------------------------------- test hooks

    synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    synchronized List<JsonObject> reports() {
        return copies(reports);
    }

    synchronized List<JsonObject> feedbacks() {
        return copies(feedbacks);
    }

    synchronized List<JsonObject> locations() {
        return copies(locations);
    }

    synchronized void oneKeyNumber(String carrierToken, String phone) {
        oneKey.put(carrierToken, phone);
    }

    synchronized void passFace(String orderNo) {
        JsonObject o = orders.get(orderNo);
        if (o == null) throw new IllegalArgumentException("no order " + orderNo);
        markFace(o);
    }

    synchronized boolean confirmFreeze(String orderNo) {
        JsonObject o = orders.get(orderNo);
        if (o == null || !o.get("_freeze_issued").getAsBoolean() || intOf(o, "state") != 0) return false;
        o.addProperty("state", 5);
        o.addProperty("state_name", stateName(5));
        return true;
    }

    synchronized JsonObject userSnapshot(String phone) {
        Account a = accounts.get(phone);
        if (a == null) return null;
        JsonObject u = userJson(a, false);
        u.addProperty("realname", a.realname);
        u.addProperty("identify_card", a.identifyCard);
        u.addProperty("contact_address", a.contactAddress);
        u.add("user_details", userDetails(a));
        JsonArray addresses = new JsonArray();
        for (JsonObject ad : a.addresses) addresses.add(ad.deepCopy());
        u.add("addresses", addresses);
        JsonArray history = new JsonArray();
        for (String p : a.history) history.add(p);
        u.add("history_phones", history);
        u.add("improve_info", a.improveInfo == null ? JsonNull.INSTANCE : a.improveInfo.deepCopy());
        u.add("finance_assets", a.financeAssets == null ? JsonNull.INSTANCE : a.financeAssets.deepCopy());
        u.add("device", a.device == null ? JsonNull.INSTANCE : a.device.deepCopy());
        return u;
    }

    synchronized List<JsonObject> ordersOf(String phone) {
        Account a = accounts.get(phone);
        List<JsonObject> list = new ArrayList<>();
        if (a == null) return list;
        for (JsonObject o : ordersOf(a)) list.add(publicOrder(o));
        return list;
    }

    // ---------------------------------------------------------------- helpers

    private Account user(Request q) {
        String token = q.header(TOKEN_HEADER);
        return token == null ? null : byToken.get(token);
    }

    /**
     * The account's orders, newest first.
     */
    private List<JsonObject> ordersOf(Account a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            if (a.phone.equals(str(o, "_phone"))) list.add(0, o);
        }
        list.sort((x, y) -> String.valueOf(str(y, "created_at")).compareTo(String.valueOf(str(x, "created_at"))));
        return list;
    }

    private static JsonObject publicOrder(JsonObject o) {
        JsonObject p = o.deepCopy();
        for (Iterator<String> it = p.keySet().iterator(); it.hasNext(); ) {
            if (it.next().startsWith("_")) it.remove();
        }
        return p;
    }

    private boolean isFinished(int state) {
        for (JsonElement e : arr(seed, "finished_states")) {
            if (e.getAsInt() == state) return true;
        }
        return false;
    }

    private String stateName(int state) {
        JsonObject names = obj(seed, "order_states");
        String k = String.valueOf(state);
        return names.has(k) ? names.get(k).getAsString() : k;
    }

    private JsonObject goods(int id) {
        for (JsonElement e : arr(seed, "goods")) {
            if (intOf(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject sku(String id) {
        if (id == null) return null;
        for (JsonElement g : arr(seed, "goods")) {
            for (JsonElement s : arr(g.getAsJsonObject(), "skus")) {
                if (id.trim().equals(String.valueOf(intOf(s.getAsJsonObject(), "id")))) return s.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject goodsOfSku(JsonObject sku) {
        for (JsonElement g : arr(seed, "goods")) {
            for (JsonElement s : arr(g.getAsJsonObject(), "skus")) {
                if (s == sku) return g.getAsJsonObject();
            }
        }
        throw new IllegalStateException("sku without goods");
    }

    private JsonObject merchant(int id) {
        for (JsonElement e : arr(seed, "merchants")) {
            if (intOf(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean serves(JsonObject sku, int merchantId) {
        for (JsonElement e : arr(sku, "merchants")) {
            if (e.getAsInt() == merchantId) return true;
        }
        return false;
    }

    private JsonArray page(List<JsonElement> items, int page) {
        JsonArray out = new JsonArray();
        int from = (Math.max(page, 1) - 1) * pageSize;
        for (int i = from; i < items.size() && i < from + pageSize; i++) out.add(items.get(i));
        return out;
    }

    private static List<JsonObject> copies(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) out.add(o.deepCopy());
        return out;
    }

    private static Reply ok(JsonElement data) {
        return Reply.bOk(data == null ? null : data.deepCopy());
    }

    private static Reply fail(int code, String message) {
        return Reply.bFail(code, message);
    }

    private static Reply unauthorized() {
        return Reply.bFail(401, "登录已失效，请重新登录");
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value == null ? JsonNull.INSTANCE : value);
        return o;
    }

    private static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null || key == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null || key == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int intOf(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static double parse(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String mask(String name) {
        if (empty(name)) return null;
        return name.substring(0, 1) + "**".substring(0, Math.min(2, name.length() - 1));
    }

    /**
     * Compares dotted version numbers part by part ("1.10.0" &gt; "1.9.2").
     */
    static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0;
            int r = i < y.length ? num(y[i]) : 0;
            if (p != r) return Integer.compare(p, r);
        }
        return 0;
    }

    private static int num(String s) {
        String digits = s.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sha256(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format(Locale.ROOT, "%02x", x));
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
