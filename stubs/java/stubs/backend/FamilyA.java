// Stand-in for the app's backend server (not a library): family A's part (the older screens:
// uni.ddzw123.base/view/fragment), the paths of app.core.presenter.ApiService under a/, envelope
// {state, msg, data} with state 0 = done; state kept in memory.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Answers from stubs/backend/seed-a.json and from what the app sent: the protocol a device agreed
 * to, clicks and update-popup records, signed-in users ("Api-Token" header) and their orders.
 * Lists are paged by page/size; pages past the data are empty. Paths that need a user answer state
 * 401 without one.
 */
public final class FamilyA {
    static final String TOKEN_HEADER = "Api-Token";
    private static volatile FamilyA current;

    private final Backend server;
    private final JsonObject seed;
    private final JsonObject config;
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> agreed = new HashMap<>();
    final List<JsonObject> orders = new ArrayList<>();
    private final List<String> clicks = new ArrayList<>();
    private int updatePops;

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
        new FamilyA2(server, this).install();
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
     * Goods of a category: sort 1 as listed, 3 longest lease first, 4 shortest first; with
     * price_sel 1 by daily rent, price_order 1 rising, 2 falling.
     */
    private Reply goodsList(Request r) {
        int cate = r.intParam("cate_id", 0);
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement g : seed.getAsJsonArray("goods")) {
            JsonObject o = g.getAsJsonObject();
            if (cate == 0 || o.get("cate_id").getAsInt() == cate) goods.add(goods(o));
        }
        Comparator<JsonObject> order = null;
        if (r.intParam("price_sel", 0) == 1) {
            order = Comparator.comparingDouble(o -> Double.parseDouble(o.get("day_lease_rent").getAsString()));
            if (r.intParam("price_order", 1) == 2) order = order.reversed();
        } else if (r.intParam("sort", 1) == 3) {
            order = Comparator.comparingInt((JsonObject o) -> o.get("lease_term").getAsInt()).reversed();
        } else if (r.intParam("sort", 1) == 4) {
            order = Comparator.comparingInt(o -> o.get("lease_term").getAsInt());
        }
        if (order != null) goods.sort(order);
        return ok(list(page(goods, r)));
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
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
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

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * Family A envelope {state, msg, data}, sent with HTTP 200.
     */
    static Reply a(int state, String msg, JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("state", state);
        envelope.addProperty("msg", msg);
        envelope.add("data", data == null ? JsonNull.INSTANCE : data);
        return Reply.json(200, envelope);
    }

    private static Reply ok(JsonElement data) {
        return a(0, "success", data);
    }

    private static Reply fail(int state, String msg) {
        return a(state, msg, null);
    }

    // ---- test hooks (act on the server started last) ----

    private static FamilyA a() {
        FamilyA a = current;
        if (a == null) throw new IllegalStateException("no backend stand-in running");
        return a;
    }

    /**
     * Plays a finished sign-in of a seeded user; returns the token the app stores as api_token.
     */
    public static String tokenFor(String phone) {
        return a().signIn(phone);
    }

    /**
     * Changes one goods-set setting (e.g. app_index_page "2" shows the category waterfall).
     */
    public static void setConfig(String key, String value) {
        FamilyA a = a();
        synchronized (a) {
            a.config.addProperty(key, value);
        }
    }

    /**
     * Clicks received, oldest first, as "kind:id".
     */
    public static List<String> clicks() {
        FamilyA a = a();
        synchronized (a) {
            return new ArrayList<>(a.clicks);
        }
    }

    /**
     * The privacy protocol number each device agreed to last (device id -> privacy_no).
     */
    public static Map<String, String> agreements() {
        FamilyA a = a();
        synchronized (a) {
            return new HashMap<>(a.agreed);
        }
    }

    /**
     * How many times the update popup was recorded as shown.
     */
    public static int updatePops() {
        FamilyA a = a();
        synchronized (a) {
            return a.updatePops;
        }
    }
}
