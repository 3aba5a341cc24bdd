// Stand-in for the app's backend server (not a library): family A's second part (goods lists and
// detail, search, sign-in, account, orders of uni.ddzw123.view.*), the paths of
// app.core.presenter.ApiService under a/ that FamilyA does not answer; envelope {state, msg, data}
// with state 0 = done; users, tokens and orders shared with FamilyA, the rest kept in memory here.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Answers from stubs/backend/seed-a2.json (landscapes, goods sets, groups, hot words, the detail
 * template) and seed-a.json's goods, and from what the app sent: picture captchas and SMS codes,
 * sign-ins, search history (per user, else per device), real names, phone changes, cancellations
 * and orders. A phone that was already sent a code needs a right picture captcha for the next one
 * (410 without, 400 with a wrong one; a captcha answers once). All shared state is guarded by the
 * FamilyA object.
 */
public final class FamilyA2 {
    private static volatile FamilyA2 current;

    private final Backend server;
    private final FamilyA a;
    private final JsonObject seed;
    private final JsonArray goods;
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> codeSent = new HashSet<>();
    private final Map<String, LinkedList<String>> history = new HashMap<>();
    private final Set<String> phoneChecked = new HashSet<>();
    private final Random random = new Random();
    private int nextOrderId = 2001;
    private int nextUser = 2001;

    FamilyA2(Backend server, FamilyA a) {
        this.server = server;
        this.a = a;
        try {
            this.seed = Seed.load("seed-a2.json", null, server.baseUrl());
            this.goods = Seed.load("seed-a.json", null, server.baseUrl()).getAsJsonArray("goods");
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    void install() {
        current = this;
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

    // ---- goods ----

    private JsonObject goodsById(int id) {
        for (JsonElement g : goods) {
            JsonObject o = g.getAsJsonObject();
            if (o.get("goods_id").getAsInt() == id) {
                JsonObject c = o.deepCopy();
                c.remove("hot");
                c.remove("waterfall");
                return c;
            }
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
     * sort 1 as listed, 3 longest lease first, 4 shortest first; price_sel 1 by daily rent,
     * price_order 1 rising, 2 falling.
     */
    private static List<JsonObject> sorted(List<JsonObject> list, Request r) {
        Comparator<JsonObject> order = null;
        if (r.intParam("price_sel", 0) == 1) {
            order = Comparator.comparingDouble(o -> Double.parseDouble(o.get("day_lease_rent").getAsString()));
            if (r.intParam("price_order", 1) == 2) order = order.reversed();
        } else if (r.intParam("sort", 1) == 3) {
            order = Comparator.comparingInt((JsonObject o) -> o.get("lease_term").getAsInt()).reversed();
        } else if (r.intParam("sort", 1) == 4) {
            order = Comparator.comparingInt(o -> o.get("lease_term").getAsInt());
        }
        if (order != null) list.sort(order);
        return list;
    }

    // ---- search ----

    private String historyKey(Request r) {
        JsonObject user = a.user(r);
        if (user != null) return "user:" + user.get("phone").getAsString();
        String device = r.header("Device-Id");
        return "device:" + (device == null ? "" : device);
    }

    private Reply search(Request r) {
        String keyword = r.param("keyword");
        if (empty(keyword)) return fail(1, "请输入搜索内容");
        String kw = keyword.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement g : goods) {
            JsonObject o = goodsById(g.getAsJsonObject().get("goods_id").getAsInt());
            if (o.get("goods_name").getAsString().toLowerCase(Locale.ROOT).contains(kw)) found.add(o);
        }
        if (r.intParam("page", 1) == 1) {
            synchronized (a) {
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
        synchronized (a) {
            for (String w : history.getOrDefault(historyKey(r), new LinkedList<>())) words.add(w);
        }
        return ok(words);
    }

    private Reply deleteHistory(Request r) {
        synchronized (a) {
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
        JsonObject user = a.user(r);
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
        synchronized (a) {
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
            a.orders.add(0, order);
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
        JsonObject user = a.user(r);
        if (user == null) return fail(401, "请先登录");
        int status = r.intParam("status", -1);
        List<JsonObject> mine = new ArrayList<>();
        synchronized (a) {
            for (JsonObject o : a.orders) {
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
        JsonObject user = a.user(r);
        if (user == null) return fail(401, "请先登录");
        int id = r.intParam("order_id", 0);
        synchronized (a) {
            for (JsonObject o : a.orders) {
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
        synchronized (a) {
            captchas.put(key, answer);
        }
        JsonObject data = new JsonObject();
        data.addProperty("sensitive", false);
        data.addProperty("key", key);
        data.addProperty("img", "data:image/png;base64," + Base64.getEncoder().encodeToString(Png.forName("captcha-" + answer)));
        return ok(data);
    }

    /**
     * type 1 sign-in (mobile), 2 a new phone (mobile, signed in), 3 the signed-in user's phone.
     */
    private Reply sendCode(Request r) {
        int type = r.intParam("type", 1);
        String phone = r.param("mobile");
        JsonObject user = a.user(r);
        if (type != 1 && user == null) return fail(401, "请先登录");
        if (type == 3) phone = user.get("phone").getAsString();
        if (phone == null || !phone.matches("1\\d{10}")) return fail(1, "请输入正确的手机号");
        synchronized (a) {
            if (type == 2 && a.users.containsKey(phone)) return fail(1, "该手机号已注册");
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
        synchronized (a) {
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
        synchronized (a) {
            user = a.users.get(phone);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("phone", phone);
                user.addProperty("uuid", "a-u-" + nextUser++);
                user.addProperty("realname", "");
                user.addProperty("id_number", "");
                a.users.put(phone, user);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("api_token", a.signIn(phone));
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
        synchronized (a) {
            a.tokens.remove(r.header(FamilyA.TOKEN_HEADER) == null ? "" : r.header(FamilyA.TOKEN_HEADER));
        }
        return ok(null);
    }

    // ---- account ----

    private Reply cancellation(Request r, int state, String msg) {
        JsonObject user = a.user(r);
        if (user == null) return fail(401, "请先登录");
        synchronized (a) {
            user.addProperty("cancellation", state);
        }
        return ok(null, msg);
    }

    private Reply realName(Request r) {
        JsonObject user = a.user(r);
        if (user == null) return fail(401, "请先登录");
        String name = r.param("realname"), id = r.param("id_number");
        if (empty(name)) return fail(1, "请输入真实姓名");
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return fail(1, "身份证号码格式错误");
        synchronized (a) {
            user.addProperty("realname", name.trim());
            user.addProperty("id_number", id.toUpperCase(Locale.ROOT));
        }
        return ok(null, "认证成功");
    }

    private Reply verifyPhone(Request r) {
        JsonObject user = a.user(r);
        if (user == null) return fail(401, "请先登录");
        if (!takeCode(user.get("phone").getAsString(), r.param("code"))) return fail(1, "验证码错误");
        synchronized (a) {
            phoneChecked.add(user.get("phone").getAsString());
        }
        return ok(null);
    }

    /**
     * After verifyPhone: the account moves to the new phone (tokens and orders follow).
     */
    private Reply bindPhone(Request r) {
        JsonObject user = a.user(r);
        if (user == null) return fail(401, "请先登录");
        String old = user.get("phone").getAsString(), phone = r.param("mobile");
        synchronized (a) {
            if (!phoneChecked.contains(old)) return fail(1, "请先验证原手机号");
        }
        if (phone == null || !takeCode(phone, r.param("code"))) return fail(1, "验证码错误");
        synchronized (a) {
            if (a.users.containsKey(phone)) return fail(1, "该手机号已注册");
            phoneChecked.remove(old);
            a.users.remove(old);
            user.addProperty("phone", phone);
            a.users.put(phone, user);
            a.tokens.replaceAll((t, p) -> p.equals(old) ? phone : p);
            for (JsonObject o : a.orders) {
                if (o.get("phone").getAsString().equals(old)) o.addProperty("phone", phone);
            }
        }
        return ok(null, "更换成功");
    }

    // ---- helpers ----

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static List<JsonObject> page(List<JsonObject> all, Request r) {
        int page = Math.max(1, r.intParam("page", 1));
        int size = Math.max(1, r.intParam("size", 10));
        int from = (page - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray arr = new JsonArray();
        for (JsonObject o : items) arr.add(o);
        return arr;
    }

    private static JsonObject list(JsonArray items) {
        JsonObject data = new JsonObject();
        data.add("list", items);
        return data;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Reply ok(JsonElement data) {
        return FamilyA.a(0, "success", data);
    }

    private static Reply ok(JsonElement data, String msg) {
        return FamilyA.a(0, msg, data);
    }

    private static Reply fail(int state, String msg) {
        return FamilyA.a(state, msg, null);
    }

    // ---- test hooks (act on the server started last) ----

    private static FamilyA2 a2() {
        FamilyA2 f = current;
        if (f == null) throw new IllegalStateException("no backend stand-in running");
        return f;
    }

    /**
     * The answer of a picture captcha not yet used, or null.
     */
    public static String captchaAnswer(String key) {
        FamilyA2 f = a2();
        synchronized (f.a) {
            return f.captchas.get(key);
        }
    }

    /**
     * The SMS code last sent to the phone and not yet used, or null.
     */
    public static String lastCode(String phone) {
        FamilyA2 f = a2();
        synchronized (f.a) {
            return f.codes.get(phone);
        }
    }

    /**
     * What the server holds for a family A user (phone, uuid, realname, id_number,
     * cancellation), or null.
     */
    public static JsonObject user(String phone) {
        FamilyA2 f = a2();
        synchronized (f.a) {
            JsonObject u = f.a.users.get(phone);
            return u == null ? null : u.deepCopy();
        }
    }

    /**
     * The orders of a phone, newest first.
     */
    public static List<JsonObject> orders(String phone) {
        FamilyA2 f = a2();
        List<JsonObject> list = new ArrayList<>();
        synchronized (f.a) {
            for (JsonObject o : f.a.orders) {
                if (o.get("phone").getAsString().equals(phone)) list.add(o.deepCopy());
            }
        }
        return list;
    }
}
