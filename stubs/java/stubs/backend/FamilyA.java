// Stand-in for the app's backend server (not a library): family A's part (the older screens:
// uni.ddzw123.base/view/fragment), the paths of app.core.presenter.ApiService under a/, envelope
// {state, msg, data} with state 0 = done; state kept in memory.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Answers from stubs/backend/seed-a.json and from what the app sent: the protocol a device agreed
 * to, clicks and update-popup records, picture captchas and SMS codes, signed-in users ("Api-Token"
 * header), search history (per user, else per device), real names, phone changes, cancellations
 * and orders. Lists are paged by page/size; pages past the data are empty. Paths that need a user
 * answer state 401 without one. A phone that was already sent a code needs a right picture captcha
 * for the next one (410 without, 400 with a wrong one; a captcha answers once).
 */
public final class FamilyA {
    static final String TOKEN_HEADER = "Api-Token";
    private static volatile FamilyA current;

    private final Backend server;
    private final JsonObject seed;
    private final JsonObject config;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> agreed = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<String> clicks = new ArrayList<>();
    private int updatePops;
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> codeSent = new HashSet<>();
    private final Map<String, LinkedList<String>> history = new HashMap<>();
    private final Set<String> phoneChecked = new HashSet<>();
    private final Random random = new Random();
    private int nextOrderId = 2001;
    private int nextUser = 2001;

    FamilyA(Backend server, JsonObject seed) {
        this.server = server;
        this.seed = seed;
        this.config = seed.getAsJsonObject("goods_set_config").deepCopy();
        for (JsonElement u : seed.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject().deepCopy();
            users.put(user.get("phone").getAsString(), user);
        }
        for (JsonElement o : seed.getAsJsonArray("orders")) {
            orders.add(o.getAsJsonObject().deepCopy());
        }
    }

    void install() {
        current = this;
        server.route("a/privacy/agree", this::agree);
        server.route("a/privacy/protocol", this::protocol);
        server.route("a/home/index", r -> ok(seed.getAsJsonObject("home")));
        server.route("a/home/landscape", r -> ok(list(seed.getAsJsonArray("landscape"))));
        server.route("a/goods/set_config", r -> ok(snapshot(config)));
        server.route("a/goods/hot", this::hotGoods);
        server.route("a/goods/waterfall", this::waterfall);
        server.route("a/goods/list", this::goodsList);
        server.route("a/category/list", this::categories);
        server.route("a/adv", this::adv);
        server.route("a/version", r -> ok(seed.getAsJsonObject("version")));
        server.route("a/version/pop_record", r -> {
            synchronized (this) {
                updatePops++;
            }
            return ok(null);
        });
        server.route("a/stat/click", this::click);
        server.route("a/service/list", r -> {
            JsonObject data = new JsonObject();
            data.add("data", seed.getAsJsonArray("service"));
            return ok(data);
        });
        server.route("a/user/info", this::userInfo);
        server.route("a/order/count", this::orderCount);
        server.route("a/landscape/detail", r -> listDetail(r, "landscapes", "landscape_id"));
        server.route("a/goods_set/detail", r -> listDetail(r, "goods_sets", "set_id"));
        server.route("a/group/goods", this::groupGoods);
        server.route("a/search", this::search);
        server.route("a/search/hot", r -> ok(list(seed.getAsJsonArray("hot_words"))));
        server.route("a/search/history", this::history);
        server.route("a/search/history/delete", this::deleteHistory);
        server.route("a/goods/detail", this::detail);
        server.route("a/order/create", this::createOrder);
        server.route("a/order/list", this::orders);
        server.route("a/order/detail", this::orderDetail);
        server.route("a/captcha", this::captcha);
        server.route("a/device", r -> ok(null));
        server.route("a/sms/send", this::sendCode);
        server.route("a/login", this::login);
        server.route("a/logout", this::logout);
        server.route("a/user/cancel", r -> cancellation(r, 3, "注销申请已提交，7日内可撤销"));
        server.route("a/user/cancel/revoke", r -> cancellation(r, 0, "已撤销注销申请"));
        server.route("a/user/real_name", this::realName);
        server.route("a/phone/verify", this::verifyPhone);
        server.route("a/phone/bind", this::bindPhone);
    }

    // ---- routes ----

    private synchronized Reply agree(Request r) {
        String no = r.param("privacy_no");
        String device = device(r);
        if (empty(no) || empty(device)) return fail(400, "缺少参数");
        agreed.put(device, no);
        return ok(null);
    }

    /**
     * The current protocol while this device has not agreed to it; data without privacy_no once it
     * has.
     */
    private synchronized Reply protocol(Request r) {
        JsonObject protocol = seed.getAsJsonObject("protocol").deepCopy();
        if (protocol.get("privacy_no").getAsString().equals(agreed.get(device(r)))) {
            protocol.addProperty("privacy_no", "");
        }
        return ok(protocol);
    }

    private Reply hotGoods(Request r) {
        List<JsonObject> hot = new ArrayList<>();
        for (JsonElement g : seed.getAsJsonArray("goods")) {
            if (g.getAsJsonObject().get("hot").getAsBoolean()) hot.add(goods(g.getAsJsonObject()));
        }
        return ok(list(page(hot, r)));
    }

    /**
     * The waterfall categories and the goods of one (id 0 = the first).
     */
    private Reply waterfall(Request r) {
        JsonArray categories = seed.getAsJsonArray("waterfall_categories");
        int id = r.intParam("category_waterfall_id", 0);
        if (id == 0 && categories.size() > 0) {
            id = categories.get(0).getAsJsonObject().get("category_waterfall_id").getAsInt();
        }
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement g : seed.getAsJsonArray("goods")) {
            for (JsonElement w : g.getAsJsonObject().getAsJsonArray("waterfall")) {
                if (w.getAsInt() == id) goods.add(goods(g.getAsJsonObject()));
            }
        }
        JsonObject data = new JsonObject();
        data.add("category", categories);
        data.add("list", array(page(goods, r)));
        return ok(data);
    }

    /**
     * Goods of a category, in the order of the sort tab and the price (see sorted).
     */
    private Reply goodsList(Request r) {
        int cate = r.intParam("cate_id", 0);
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement g : seed.getAsJsonArray("goods")) {
            JsonObject o = g.getAsJsonObject();
            if (cate == 0 || o.get("cate_id").getAsInt() == cate) goods.add(goods(o));
        }
        return ok(list(page(sorted(goods, r), r)));
    }

    /**
     * parent_id 0: the top categories; otherwise the sub categories of that one.
     */
    private Reply categories(Request r) {
        int parent = r.intParam("parent_id", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement c : seed.getAsJsonArray("categories")) {
            if (c.getAsJsonObject().get("parent_cate_id").getAsInt() == parent) found.add(c.getAsJsonObject());
        }
        return ok(list(array(found)));
    }

    private Reply adv(Request r) {
        JsonObject advs = seed.getAsJsonObject("adv");
        String type = String.valueOf(r.intParam("type", 1));
        return ok(advs.has(type) ? advs.get(type) : null);
    }

    private synchronized Reply click(Request r) {
        String kind = r.param("kind");
        if (empty(kind)) return fail(400, "缺少参数");
        clicks.add(kind + ":" + r.intParam("id", 0));
        return ok(null);
    }

    private Reply userInfo(Request r) {
        JsonObject user = user(r);
        if (user == null) return fail(401, "请先登录");
        JsonObject data = new JsonObject();
        data.addProperty("account", user.get("phone").getAsString());
        data.addProperty("uuid", user.get("uuid").getAsString());
        data.addProperty("account_type", 0);
        data.addProperty("realname", user.get("realname").getAsString());
        data.addProperty("id_number", user.get("id_number").getAsString());
        data.addProperty("real", empty(user.get("id_number").getAsString()) ? 0 : 1);
        data.addProperty("cancellation", user.has("cancellation") ? user.get("cancellation").getAsInt() : 0);
        return ok(data);
    }

    /**
     * Orders of the user counted by type (1 checking, 4 in use, 6 finished, 7 overdue, ...).
     */
    private synchronized Reply orderCount(Request r) {
        JsonObject user = user(r);
        if (user == null) return fail(401, "请先登录");
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (int type : new int[]{1, 4, 6, 7}) counts.put(type, 0);
        for (JsonObject o : orders) {
            if (o.get("phone").getAsString().equals(user.get("phone").getAsString())) {
                counts.merge(o.get("type").getAsInt(), 1, Integer::sum);
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("type", e.getKey());
            item.addProperty("count", e.getValue());
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok(data);
    }

    // ---- goods lists, detail and search ----

    private JsonObject goodsById(int id) {
        for (JsonElement g : seed.getAsJsonArray("goods")) {
            if (g.getAsJsonObject().get("goods_id").getAsInt() == id) return goods(g.getAsJsonObject());
        }
        return null;
    }

    private List<JsonObject> goodsOf(JsonArray ids) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject g = goodsById(id.getAsInt());
            if (g != null) list.add(g);
        }
        return list;
    }

    /**
     * Landscapes or goods sets: all of them as the category strip, and the goods of the asked one
     * (an unknown id: the first).
     */
    private Reply listDetail(Request r, String key, String idName) {
        JsonArray all = seed.getAsJsonArray(key);
        JsonArray category = new JsonArray();
        JsonObject chosen = all.size() > 0 ? all.get(0).getAsJsonObject() : null;
        int id = r.intParam(idName, 0);
        for (JsonElement e : all) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            if (c.get(idName).getAsInt() == id) chosen = e.getAsJsonObject();
            c.remove("goods");
            category.add(c);
        }
        JsonObject data = new JsonObject();
        data.add("category", category);
        data.add("list", array(page(chosen == null ? new ArrayList<>() : goodsOf(chosen.getAsJsonArray("goods")), r)));
        return ok(data);
    }

    private Reply groupGoods(Request r) {
        int id = r.intParam("group_id", 0);
        for (JsonElement e : seed.getAsJsonArray("groups")) {
            if (e.getAsJsonObject().get("group_id").getAsInt() == id) {
                return ok(list(array(page(sorted(goodsOf(e.getAsJsonObject().getAsJsonArray("goods")), r), r))));
            }
        }
        return fail(1, "分组不存在");
    }

    /**
     * The sort tab orders first: 1 as listed, 3 longest lease first, 4 shortest first; with
     * price_sel 1 the daily rent orders within it, price_order 1 rising, 2 falling.
     */
    private static List<JsonObject> sorted(List<JsonObject> list, Request r) {
        Comparator<JsonObject> order = (x, y) -> 0;
        if (r.intParam("sort", 1) == 3) {
            order = Comparator.comparingInt((JsonObject o) -> o.get("lease_term").getAsInt()).reversed();
        } else if (r.intParam("sort", 1) == 4) {
            order = Comparator.comparingInt(o -> o.get("lease_term").getAsInt());
        }
        if (r.intParam("price_sel", 0) == 1) {
            Comparator<JsonObject> price = Comparator.comparingDouble(o -> Double.parseDouble(o.get("day_lease_rent").getAsString()));
            order = order.thenComparing(r.intParam("price_order", 1) == 2 ? price.reversed() : price);
        }
        list.sort(order);
        return list;
    }

    // ---- search ----

    private String historyKey(Request r) {
        JsonObject user = user(r);
        if (user != null) return "user:" + user.get("phone").getAsString();
        String device = r.header("Device-Id");
        return "device:" + (device == null ? "" : device);
    }

    private Reply search(Request r) {
        String keyword = r.param("keyword");
        if (empty(keyword)) return fail(1, "请输入搜索内容");
        String kw = keyword.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement g : seed.getAsJsonArray("goods")) {
            JsonObject o = goods(g.getAsJsonObject());
            if (o.get("goods_name").getAsString().toLowerCase(Locale.ROOT).contains(kw)) found.add(o);
        }
        if (r.intParam("page", 1) == 1) {
            synchronized (this) {
                LinkedList<String> h = history.computeIfAbsent(historyKey(r), k -> new LinkedList<>());
                h.remove(keyword.trim());
                h.addFirst(keyword.trim());
                while (h.size() > 10) h.removeLast();
            }
        }
        return ok(list(array(page(sorted(found, r), r))));
    }

    private Reply history(Request r) {
        JsonArray words = new JsonArray();
        synchronized (this) {
            for (String w : history.getOrDefault(historyKey(r), new LinkedList<>())) words.add(w);
        }
        return ok(words);
    }

    private Reply deleteHistory(Request r) {
        synchronized (this) {
            history.remove(historyKey(r));
        }
        return ok(null);
    }

    // ---- detail and orders ----

    /**
     * The goods with the seed's detail template: one SKU per colour and lease (rents from the
     * goods' daily rent), some sold out.
     */
    private JsonObject detailOf(JsonObject g) {
        JsonObject t = seed.getAsJsonObject("detail");
        JsonObject d = t.deepCopy();
        for (String k : new String[]{"colors", "leases", "sold_out"}) d.remove(k);
        double day = Double.parseDouble(g.get("day_lease_rent").getAsString());
        d.addProperty("goods_name", g.get("goods_name").getAsString());
        d.addProperty("goods_img", g.get("goods_img").getAsString());
        d.addProperty("address", g.get("address").getAsString());
        d.addProperty("lease_term", g.get("lease_term").getAsInt());
        d.addProperty("lease_rent", money(day));
        d.add("tags", g.get("tags"));
        JsonArray skus = new JsonArray();
        int n = 0;
        for (JsonElement c : t.getAsJsonArray("colors")) {
            for (JsonElement l : t.getAsJsonArray("leases")) {
                JsonObject color = c.getAsJsonObject(), lease = l.getAsJsonObject();
                double rent = day * lease.get("factor").getAsDouble();
                int term = lease.get("lease_term").getAsInt();
                JsonObject sku = new JsonObject();
                sku.addProperty("sku_id", g.get("goods_id").getAsInt() * 100 + (++n));
                sku.addProperty("sku_img", g.get("goods_img").getAsString());
                JsonArray compose = new JsonArray();
                JsonObject attr = new JsonObject();
                attr.addProperty("name", "颜色");
                attr.addProperty("name_id", 1);
                attr.addProperty("value", color.get("value").getAsString());
                attr.addProperty("value_id", color.get("value_id").getAsInt());
                compose.add(attr);
                sku.add("compose_sku", compose);
                sku.addProperty("day_lease_rent", money(rent));
                sku.addProperty("month_lease_rent", money(rent * 30));
                sku.addProperty("total_lease_rent", money(rent * term));
                sku.addProperty("buy_out_price", money(rent * 365));
                sku.addProperty("is_buy_out", lease.get("lease").getAsInt() == 1 ? 1 : 0);
                sku.addProperty("lease", lease.get("lease").getAsInt());
                sku.addProperty("lease_term", term);
                boolean soldOut = false;
                for (JsonElement s : t.getAsJsonArray("sold_out")) {
                    JsonArray p = s.getAsJsonArray();
                    soldOut |= p.get(0).getAsInt() == color.get("value_id").getAsInt() && p.get(1).getAsInt() == term;
                }
                sku.addProperty("status", soldOut ? 0 : 1);
                skus.add(sku);
            }
        }
        d.add("sku", skus);
        return d;
    }

    private Reply detail(Request r) {
        JsonObject g = goodsById(r.intParam("goods_id", 0));
        return g == null ? fail(1, "商品已下架") : ok(detailOf(g));
    }

    private Reply createOrder(Request r) {
        JsonObject user = user(r);
        if (user == null) return fail(401, "请先登录");
        int goodsId = r.intParam("goods_id", 0);
        JsonObject g = goodsById(goodsId);
        if (g == null) return fail(1, "商品已下架");
        JsonObject sku = null;
        for (JsonElement s : detailOf(g).getAsJsonArray("sku")) {
            if (s.getAsJsonObject().get("sku_id").getAsInt() == r.intParam("sku_id", 0)) sku = s.getAsJsonObject();
        }
        if (sku == null) return fail(1, "规格不存在");
        if (sku.get("status").getAsInt() <= 0) return fail(1, "该规格已售罄");
        JsonObject order = new JsonObject();
        synchronized (this) {
            order.addProperty("order_id", nextOrderId++);
            order.addProperty("phone", user.get("phone").getAsString());
            order.addProperty("type", 1);
            order.addProperty("goods_id", goodsId);
            order.addProperty("sku_id", sku.get("sku_id").getAsInt());
            order.addProperty("sku_name", sku.getAsJsonArray("compose_sku").get(0).getAsJsonObject().get("value").getAsString()
                    + " " + sku.get("lease_term").getAsInt() + "天");
            order.addProperty("assure_id", r.param("assure_id") == null ? "" : r.param("assure_id"));
            order.addProperty("total_lease_rent", sku.get("total_lease_rent").getAsString());
            order.addProperty("month_lease_rent", sku.get("month_lease_rent").getAsString());
            order.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
            orders.add(0, order);
        }
        return ok(link(order));
    }

    private JsonObject link(JsonObject order) {
        JsonObject data = new JsonObject();
        data.addProperty("link", server.baseUrl() + "h5/order/" + order.get("order_id").getAsInt());
        return data;
    }

    /**
     * status -1 all, 0 unfinished (under review to awaiting return, and overdue), else that
     * status; newest first.
     */
    private Reply orders(Request r) {
        JsonObject user = user(r);
        if (user == null) return fail(401, "请先登录");
        int status = r.intParam("status", -1);
        List<JsonObject> mine = new ArrayList<>();
        synchronized (this) {
            for (JsonObject o : orders) {
                int type = o.get("type").getAsInt();
                boolean match = status == -1 || (status == 0 ? (type >= 1 && type <= 5) || type == 7 : type == status);
                if (match && o.get("phone").getAsString().equals(user.get("phone").getAsString())) mine.add(o);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : page(mine, r)) {
            JsonObject g = goodsById(o.has("goods_id") ? o.get("goods_id").getAsInt() : 0);
            JsonObject item = new JsonObject();
            int type = o.get("type").getAsInt();
            item.addProperty("order_id", o.get("order_id").getAsInt());
            item.addProperty("goods_name", g == null ? "" : g.get("goods_name").getAsString());
            item.addProperty("goods_img", g == null ? "" : g.get("goods_img").getAsString());
            item.addProperty("sku_name", str(o, "sku_name"));
            item.addProperty("order_status", type);
            item.addProperty("order_status_cn", str(seed.getAsJsonObject("order_statuses"), String.valueOf(type)));
            item.addProperty("created_at", str(o, "created_at"));
            item.addProperty("total_lease_rent", str(o, "total_lease_rent"));
            item.addProperty("month_lease_rent", str(o, "month_lease_rent"));
            list.add(item);
        }
        return ok(list);
    }

    private Reply orderDetail(Request r) {
        JsonObject user = user(r);
        if (user == null) return fail(401, "请先登录");
        int id = r.intParam("order_id", 0);
        synchronized (this) {
            for (JsonObject o : orders) {
                if (o.get("order_id").getAsInt() == id && o.get("phone").getAsString().equals(user.get("phone").getAsString())) {
                    return ok(link(o));
                }
            }
        }
        return fail(1, "订单不存在");
    }

    // ---- captcha, codes, sign-in ----

    private Reply captcha(Request r) {
        String key = UUID.randomUUID().toString().replace("-", "");
        String answer = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        synchronized (this) {
            captchas.put(key, answer);
        }
        JsonObject data = new JsonObject();
        data.addProperty("sensitive", false);
        data.addProperty("key", key);
        data.addProperty("img", "data:image/png;base64," + Base64.getEncoder().encodeToString(Png.text(answer)));
        return ok(data);
    }

    /**
     * type 1 sign-in (mobile), 2 a new phone (mobile, signed in), 3 the signed-in user's phone.
     */
    private Reply sendCode(Request r) {
        int type = r.intParam("type", 1);
        String phone = r.param("mobile");
        JsonObject user = user(r);
        if (type != 1 && user == null) return fail(401, "请先登录");
        if (type == 3) phone = user.get("phone").getAsString();
        if (phone == null || !phone.matches("1\\d{10}")) return fail(1, "请输入正确的手机号");
        synchronized (this) {
            if (type == 2 && users.containsKey(phone)) return fail(1, "该手机号已注册");
            if (codeSent.contains(phone)) {
                if (r.intParam("is_captcha", 0) != 1) return fail(410, "请输入图形验证码");
                String answer = captchas.remove(r.param("key") == null ? "" : r.param("key"));
                if (answer == null || !answer.equals(r.param("captcha"))) return fail(400, "图形验证码错误");
            }
            codeSent.add(phone);
            codes.put(phone, String.format(Locale.ROOT, "%06d", random.nextInt(1000000)));
        }
        return ok(null, "验证码已发送");
    }

    private boolean takeCode(String phone, String code) {
        synchronized (this) {
            String sent = codes.get(phone);
            if (sent == null || !sent.equals(code)) return false;
            codes.remove(phone);
            return true;
        }
    }

    private Reply login(Request r) {
        String phone = r.param("mobile");
        if (phone == null || !takeCode(phone, r.param("code"))) return fail(1, "验证码错误");
        JsonObject user;
        synchronized (this) {
            user = users.get(phone);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("phone", phone);
                user.addProperty("uuid", "a-u-" + nextUser++);
                user.addProperty("realname", "");
                user.addProperty("id_number", "");
                users.put(phone, user);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("api_token", signIn(phone));
        data.addProperty("uuid", user.get("uuid").getAsString());
        data.addProperty("account", phone);
        data.addProperty("account_type", 0);
        data.addProperty("realname", user.get("realname").getAsString());
        data.addProperty("id_number", user.get("id_number").getAsString());
        data.addProperty("real", empty(user.get("id_number").getAsString()) ? 0 : 1);
        data.addProperty("cancellation", user.has("cancellation") ? user.get("cancellation").getAsInt() : 0);
        return ok(data, "登录成功");
    }

    private Reply logout(Request r) {
        synchronized (this) {
            tokens.remove(r.header(TOKEN_HEADER) == null ? "" : r.header(TOKEN_HEADER));
        }
        return ok(null);
    }

    // ---- account ----

    private Reply cancellation(Request r, int state, String msg) {
        JsonObject user = user(r);
        if (user == null) return fail(401, "请先登录");
        synchronized (this) {
            user.addProperty("cancellation", state);
        }
        return ok(null, msg);
    }

    private Reply realName(Request r) {
        JsonObject user = user(r);
        if (user == null) return fail(401, "请先登录");
        String name = r.param("realname"), id = r.param("id_number");
        if (empty(name)) return fail(1, "请输入真实姓名");
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return fail(1, "身份证号码格式错误");
        synchronized (this) {
            user.addProperty("realname", name.trim());
            user.addProperty("id_number", id.toUpperCase(Locale.ROOT));
        }
        return ok(null, "认证成功");
    }

    private Reply verifyPhone(Request r) {
        JsonObject user = user(r);
        if (user == null) return fail(401, "请先登录");
        if (!takeCode(user.get("phone").getAsString(), r.param("code"))) return fail(1, "验证码错误");
        synchronized (this) {
            phoneChecked.add(user.get("phone").getAsString());
        }
        return ok(null);
    }

    /**
     * After verifyPhone: the account moves to the new phone (tokens and orders follow).
     */
    private Reply bindPhone(Request r) {
        JsonObject user = user(r);
        if (user == null) return fail(401, "请先登录");
        String old = user.get("phone").getAsString(), phone = r.param("mobile");
        synchronized (this) {
            if (!phoneChecked.contains(old)) return fail(1, "请先验证原手机号");
        }
        if (phone == null || !takeCode(phone, r.param("code"))) return fail(1, "验证码错误");
        synchronized (this) {
            if (users.containsKey(phone)) return fail(1, "该手机号已注册");
            phoneChecked.remove(old);
            users.remove(old);
            user.addProperty("phone", phone);
            users.put(phone, user);
            tokens.replaceAll((t, p) -> p.equals(old) ? phone : p);
            for (JsonObject o : orders) {
                if (o.get("phone").getAsString().equals(old)) o.addProperty("phone", phone);
            }
        }
        return ok(null, "更换成功");
    }

    // ---- state ----

    synchronized JsonObject user(Request r) {
        String token = r.header(TOKEN_HEADER);
        String phone = empty(token) ? null : tokens.get(token);
        return phone == null ? null : users.get(phone);
    }

    /**
     * Signs a seeded user in and returns the new token (what a finished login hands the app).
     */
    synchronized String signIn(String phone) {
        if (!users.containsKey(phone)) throw new IllegalArgumentException("no family A user " + phone);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, phone);
        return token;
    }

    private static String device(Request r) {
        String d = r.param("device_id");
        return empty(d) ? r.header("Device-Id") : d;
    }

    private static JsonObject goods(JsonObject g) {
        JsonObject o = g.deepCopy();
        o.remove("hot");
        o.remove("waterfall");
        return o;
    }

    private static List<JsonObject> page(List<JsonObject> all, Request r) {
        int page = Math.max(1, r.intParam("page", 1));
        int size = Math.max(1, r.intParam("size", 10));
        int from = (page - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    private static JsonObject list(List<JsonObject> items) {
        return list(array(items));
    }

    private static JsonObject list(JsonArray items) {
        JsonObject data = new JsonObject();
        data.add("list", items);
        return data;
    }

    private synchronized JsonObject snapshot(JsonObject o) {
        return o.deepCopy();
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * Family A envelope {state, msg, data}, sent with HTTP 200.
     */
    static Reply envelope(int state, String msg, JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("state", state);
        envelope.addProperty("msg", msg);
        envelope.add("data", data == null ? JsonNull.INSTANCE : data);
        return Reply.json(200, envelope);
    }

    private static Reply ok(JsonElement data) {
        return envelope(0, "success", data);
    }

    private static Reply ok(JsonElement data, String msg) {
        return envelope(0, msg, data);
    }

    private static Reply fail(int state, String msg) {
        return envelope(state, msg, null);
    }

    // ---- test hooks (act on the server started last) ----

    private static FamilyA running() {
        FamilyA a = current;
        if (a == null) throw new IllegalStateException("no backend stand-in running");
        return a;
    }

    /**
     * Plays a finished sign-in of a seeded user; returns the token the app stores as api_token.
     */
    public static String tokenFor(String phone) {
        return running().signIn(phone);
    }

    /**
     * Changes one goods-set setting (e.g. app_index_page "2" shows the category waterfall).
     */
    public static void setConfig(String key, String value) {
        FamilyA a = running();
        synchronized (a) {
            a.config.addProperty(key, value);
        }
    }

    /**
     * Replaces the categories the server lists (parents and sub categories alike); returns those it
     * held.
     */
    public static JsonArray setCategories(JsonArray categories) {
        FamilyA a = running();
        synchronized (a) {
            JsonArray held = a.seed.getAsJsonArray("categories");
            a.seed.add("categories", categories);
            return held;
        }
    }

    /**
     * Clicks received, oldest first, as "kind:id".
     */
    public static List<String> clicks() {
        FamilyA a = running();
        synchronized (a) {
            return new ArrayList<>(a.clicks);
        }
    }

    /**
     * The privacy protocol number each device agreed to last (device id -> privacy_no).
     */
    public static Map<String, String> agreements() {
        FamilyA a = running();
        synchronized (a) {
            return new HashMap<>(a.agreed);
        }
    }

    /**
     * How many times the update popup was recorded as shown.
     */
    public static int updatePops() {
        FamilyA a = running();
        synchronized (a) {
            return a.updatePops;
        }
    }

    /**
     * The answer of a picture captcha not yet used, or null.
     */
    public static String captchaAnswer(String key) {
        FamilyA a = running();
        synchronized (a) {
            return a.captchas.get(key);
        }
    }

    /**
     * The SMS code last sent to the phone and not yet used, or null.
     */
    public static String lastCode(String phone) {
        FamilyA a = running();
        synchronized (a) {
            return a.codes.get(phone);
        }
    }

    /**
     * What the server holds for a family A user (phone, uuid, realname, id_number,
     * cancellation), or null.
     */
    public static JsonObject user(String phone) {
        FamilyA a = running();
        synchronized (a) {
            JsonObject u = a.users.get(phone);
            return u == null ? null : u.deepCopy();
        }
    }

    /**
     * The orders of a phone, newest first.
     */
    public static List<JsonObject> orders(String phone) {
        FamilyA a = running();
        List<JsonObject> list = new ArrayList<>();
        synchronized (a) {
            for (JsonObject o : a.orders) {
                if (o.get("phone").getAsString().equals(phone)) list.add(o.deepCopy());
            }
        }
        return list;
    }
}
