/*
 * Stand-in for the mall back end, which can't be had here: the app's BaseOkHttp form posts to
 * getServerUrl() + path (http://mall.example/ or http://mall.dev.example/), answered as
 * {"code":200,"msg":…,"data":…} (another code and a message when a request can't be served).
 * State lives in memory, seeded from mall-seed.json beside this file: users (auto-login), their
 * addresses and follows here; catalogue, browsing and shops in MallCatalog; cart, orders, pay
 * info, logistics, refunds and uploads in MallOrders. Payment itself stays with the pay stand-ins:
 * an order moves on only by the app's calls or by setOrderState from a test.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MallBackEnd implements StubServer.Handler {

    /** A request that can't be served: answered with this code and message. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One call: its form fields, the caller (null when unknown) and the exchange. */
    static final class Req {
        final String path;
        final Map<String, String> p;
        final User user;
        final StubServer.Exchange ex;

        Req(String path, Map<String, String> p, User user, StubServer.Exchange ex) {
            this.path = path;
            this.p = p;
            this.user = user;
            this.ex = ex;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        long l(String k) {
            return num(s(k));
        }

        int size(String k) {
            long n = l(k);
            return n > 0 ? (int) n : 10;
        }

        User me() {
            if (user == null) {
                throw new Fail(401, "请先登录");
            }
            return user;
        }
    }

    interface Route {
        JsonElement run(Req r);
    }

    static final class User {
        String openuid, token, outUid, nickname = "", mobile = "", avatar = "";
        final List<JsonObject> cart = new ArrayList<>();
        final List<JsonObject> addresses = new ArrayList<>();
        /** Followed object id → follow id, per follow type ("goods", "store"). */
        final Map<Long, Long> followGoods = new LinkedHashMap<>();
        final Map<Long, Long> followStores = new LinkedHashMap<>();

        Map<Long, Long> follows(String type) {
            return "store".equals(type) ? followStores : followGoods;
        }
    }

    final JsonObject seed;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Route> routes = new HashMap<>();
    final MallCatalog catalog;
    final MallOrders orders;
    private long seq = 100000;

    /** The back end seeded from stubserver/mall-seed.json on the class path. */
    public MallBackEnd() {
        try (InputStream in = MallBackEnd.class.getResourceAsStream("mall-seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        catalog = new MallCatalog(this);
        orders = new MallOrders(this);
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.outUid = o.get("outUid").getAsString();
            u.openuid = o.get("openuid").getAsString();
            u.token = o.get("token").getAsString();
            u.nickname = o.get("nickname").getAsString();
            for (JsonElement g : o.getAsJsonArray("followGoods")) {
                u.followGoods.put(g.getAsLong(), next());
            }
            for (JsonElement s : o.getAsJsonArray("followStores")) {
                u.followStores.put(s.getAsLong(), next());
            }
            users.put(u.openuid, u);
        }
        routes.put("user/autologin", this::autoLogin);
        routes.put("app/address/list", r -> wrap("list", list(new JsonArray(), r.me().addresses)));
        routes.put("app/address/save", this::saveAddress);
        routes.put("app/address/delete", this::deleteAddress);
        routes.put("app/region/province", r -> regions(seed.getAsJsonArray("regions")));
        routes.put("app/region/city", r -> regions(region(seed.getAsJsonArray("regions"), r.l("provinceId"), "cities")));
        routes.put("app/region/district", r -> regions(city(r.l("cityId"))));
        routes.put("app/shop/follow/attention", this::follow);
        routes.put("app/shop/follow/objList", this::followList);
        catalog.routes(routes);
        orders.routes(routes);
    }

    long next() {
        return ++seq;
    }

    @Override
    public boolean handle(StubServer.Exchange ex) throws IOException {
        if ("GET".equals(ex.method) && orders.files.containsKey(ex.path())) {
            ex.reply(200, "image/jpeg", orders.files.get(ex.path()));
            return true;
        }
        String path = ex.path();
        String key = null;
        for (int i = path.indexOf('/'); i >= 0 && key == null; i = path.indexOf('/', i + 1)) {
            key = routes.containsKey(path.substring(i + 1)) ? path.substring(i + 1) : null;
        }
        if (key == null || !"POST".equals(ex.method)) {
            return false;
        }
        Map<String, String> p = ex.params();
        User u = null;
        for (User x : users.values()) {
            u = x.token.equals(p.get("token")) ? x : u;
        }
        u = u != null ? u : users.get(p.getOrDefault("openUid", ""));
        JsonObject reply = new JsonObject();
        JsonElement data;
        try {
            data = routes.get(key).run(new Req(key, p, u, ex));
            reply.addProperty("code", 200);
            reply.addProperty("msg", "ok");
        } catch (Fail f) {
            data = null;
            reply.addProperty("code", f.code);
            reply.addProperty("msg", f.getMessage());
        }
        reply.add("data", data == null ? JsonNull.INSTANCE : data);
        ex.replyJson(reply.toString());
        return true;
    }

    // ---- users

    private JsonElement autoLogin(Req r) {
        String out = r.s("outUid").isEmpty() ? r.s("extUid") : r.s("outUid");
        if (out.isEmpty()) {
            throw new Fail(400, "缺少用户标识");
        }
        User u = null;
        for (User x : users.values()) {
            if (x.outUid.equals(out)) {
                u = x;
            }
        }
        if (u == null) {
            u = new User();
            u.outUid = out;
            u.openuid = String.valueOf(next());
            u.token = UUID.randomUUID().toString().replace("-", "");
            users.put(u.openuid, u);
        }
        String name = r.s("nickname").isEmpty() ? r.s("realname") : r.s("nickname");
        u.nickname = name.isEmpty() ? u.nickname : name;
        u.mobile = r.s("mobile").isEmpty() ? u.mobile : r.s("mobile");
        u.avatar = r.s("avatarUrl").isEmpty() ? u.avatar : r.s("avatarUrl");
        JsonObject o = new JsonObject();
        o.addProperty("openuid", u.openuid);
        o.addProperty("token", u.token);
        return o;
    }

    // ---- addresses and regions

    private JsonElement saveAddress(Req r) {
        User u = r.me();
        if (r.s("name").isEmpty() || r.s("mobile").isEmpty() || r.s("address").isEmpty()) {
            throw new Fail(400, "请填写完整的收货信息");
        }
        JsonObject a = r.l("id") == 0 ? new JsonObject() : address(u, r.l("id"));
        if (r.l("id") == 0) {
            a.addProperty("id", next());
            u.addresses.add(a);
        }
        for (String k : new String[]{"name", "mobile", "province", "city", "district", "area", "address"}) {
            a.addProperty(k, r.s(k));
        }
        for (String k : new String[]{"provinceId", "cityId", "district_id"}) {
            a.addProperty(k, r.l(k));
        }
        if (r.s("area").isEmpty()) {
            a.addProperty("area", r.s("province") + " " + r.s("city") + " " + r.s("district"));
        }
        if (r.l("isDefault") == 1) {
            for (JsonObject x : u.addresses) {
                x.addProperty("isDefault", 0);
            }
        }
        a.addProperty("isDefault", r.l("isDefault") == 1 ? 1 : 0);
        oneDefault(u);
        return null;
    }

    private JsonElement deleteAddress(Req r) {
        User u = r.me();
        u.addresses.remove(address(u, r.l("id")));
        oneDefault(u);
        return null;
    }

    private static JsonObject address(User u, long id) {
        for (JsonObject a : u.addresses) {
            if (a.get("id").getAsLong() == id) {
                return a;
            }
        }
        throw new Fail(404, "地址不存在");
    }

    /** While a user has addresses, exactly one is the default. */
    private static void oneDefault(User u) {
        boolean any = false;
        for (JsonObject a : u.addresses) {
            any |= a.get("isDefault").getAsInt() == 1;
        }
        if (!any && !u.addresses.isEmpty()) {
            u.addresses.get(0).addProperty("isDefault", 1);
        }
    }

    private static JsonArray region(JsonArray in, long id, String children) {
        for (JsonElement e : in) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject().getAsJsonArray(children);
            }
        }
        throw new Fail(404, "地区不存在");
    }

    private JsonArray city(long id) {
        for (JsonElement p : seed.getAsJsonArray("regions")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) {
                if (c.getAsJsonObject().get("id").getAsLong() == id) {
                    return c.getAsJsonObject().getAsJsonArray("districts");
                }
            }
        }
        throw new Fail(404, "地区不存在");
    }

    private static JsonObject regions(JsonArray in) {
        JsonArray list = new JsonArray();
        for (JsonElement e : in) {
            JsonObject o = new JsonObject();
            o.add("id", e.getAsJsonObject().get("id"));
            o.add("title", e.getAsJsonObject().get("title"));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    // ---- follows

    private JsonElement follow(Req r) {
        User u = r.me();
        String type = r.s("followType");
        long id = r.l("followObjId");
        if ("store".equals(type)) {
            catalog.store(id);
        } else {
            catalog.goods(id);
        }
        if ("true".equals(r.s("hasFollow"))) {
            u.follows(type).putIfAbsent(id, next());
        } else {
            u.follows(type).remove(id);
        }
        return null;
    }

    private JsonElement followList(Req r) {
        User u = r.me();
        String type = r.s("followType");
        List<JsonObject> all = new ArrayList<>();
        for (Map.Entry<Long, Long> f : u.follows(type).entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("followId", String.valueOf(f.getValue()));
            o.addProperty("followObjId", f.getKey());
            if ("store".equals(type)) {
                JsonObject s = catalog.store(f.getKey());
                for (String k : new String[]{"storeId", "storeName", "storeLogo", "description"}) {
                    o.add(k, s.get(k));
                }
            } else {
                JsonObject g = catalog.goods(f.getKey());
                JsonObject s = catalog.store(g.get("storeId").getAsLong());
                o.add("goodsCommonid", g.get("goodsCommonid"));
                o.add("goodsName", g.get("goodsName"));
                o.add("goodsImage", g.get("image"));
                o.addProperty("goodsPrice", new BigDecimal(catalog.minPrice(g)).doubleValue());
                o.add("monthSalesNum", g.get("saleNum"));
                o.add("storeId", s.get("storeId"));
                o.add("storeName", s.get("storeName"));
            }
            all.add(0, o);
        }
        JsonObject o = new JsonObject();
        o.add("list", list(new JsonArray(), page(all, r.l("pageNo"), r.size("pageSize"))));
        return o;
    }

    // ---- shared helpers

    static long num(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** "158.00" → 15800. */
    static long cents(String yuan) {
        return new BigDecimal(yuan).movePointRight(2).longValue();
    }

    /** 15800 → "158.00". */
    static String yuan(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static <T> List<T> page(List<T> all, long pageNo, int size) {
        int from = (int) Math.max(0, (Math.max(pageNo, 1) - 1) * size);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    static JsonArray list(JsonArray into, List<JsonObject> items) {
        for (JsonObject o : items) {
            into.add(o.deepCopy());
        }
        return into;
    }

    static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    // ---- for tests

    /** The openuid auto-login gave the outside user id, or null before the first login. */
    public synchronized String openUid(String outUid) {
        for (User u : users.values()) {
            if (u.outUid.equals(outUid)) {
                return u.openuid;
            }
        }
        return null;
    }

    /** The user's cart lines as the cart list shows them. */
    public synchronized JsonArray cart(String openUid) {
        return orders.cartLines(users.get(openUid));
    }

    /** The user's orders (deleted ones left out), newest first, as the order list shows them. */
    public synchronized JsonArray orders(String openUid) {
        return orders.orderList(users.get(openUid), -1);
    }

    /** The user's receive addresses. */
    public synchronized JsonArray addresses(String openUid) {
        return list(new JsonArray(), users.get(openUid).addresses);
    }

    /** Moves an order on as the back office would: paid 20, shipped 30, received 40, cancelled 0. */
    public synchronized void setOrderState(long orderId, int state) {
        orders.move(orders.order(null, orderId), state);
    }
}
