/*
 * Part of the mall back-end stand-in (see MallBackEnd): the seeded catalogue and every browsing
 * call: home page, banners, goods list, search and tag search with sort and paging, categories,
 * crowd filter, goods detail with specs/attributes/evaluations, hotline, hot and followed goods,
 * promotion goods and shops.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.MallBackEnd.Fail;
import stubserver.MallBackEnd.Req;
import stubserver.MallBackEnd.Route;
import stubserver.MallBackEnd.User;

final class MallCatalog {
    private final MallBackEnd back;
    private final JsonObject seed;
    final Map<Long, JsonObject> goods = new LinkedHashMap<>();
    final Map<Long, JsonObject> specOwner = new LinkedHashMap<>();
    final Map<Long, JsonObject> specs = new LinkedHashMap<>();
    final Map<Long, JsonObject> stores = new LinkedHashMap<>();

    MallCatalog(MallBackEnd back) {
        this.back = back;
        this.seed = back.seed;
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            goods.put(g.get("goodsCommonid").getAsLong(), g);
            for (JsonElement s : g.getAsJsonArray("specs")) {
                specs.put(s.getAsJsonObject().get("goodsId").getAsLong(), s.getAsJsonObject());
                specOwner.put(s.getAsJsonObject().get("goodsId").getAsLong(), g);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("stores")) {
            stores.put(e.getAsJsonObject().get("storeId").getAsLong(), e.getAsJsonObject());
        }
    }

    void routes(Map<String, Route> m) {
        m.put("app/shop/home/page", this::home);
        m.put("app/banner/list", r -> MallBackEnd.wrap("banlist", banners(seed.getAsJsonArray("banners"))));
        m.put("app/banner/get", r -> MallBackEnd.wrap("note", banner(r.s("id")).get("note")));
        m.put("app/shop/goods/list", r -> MallBackEnd.wrap("goods", shops(find(r, "keyWord"), r, "pagenum", "pagesize")));
        m.put("app/shop/home/search", r -> MallBackEnd.wrap("list", shops(find(r, "keyword"), r, "pageNo", "pagesize")));
        m.put("app/shop/home/tag/search", r -> MallBackEnd.wrap("list", shops(find(r, "keyword"), r, "pageNo", "pagesize")));
        m.put("app/shop/goods/class", r -> categories(true));
        m.put("app/shop/goods/company/class", r -> categories(false));
        m.put("app/shop/goods/filter", r -> crowds());
        m.put("app/shop/goods/detail", r -> shop(goods(r.l("goodsCommonid")), r.user, true, r.l("isEvaluation") == 1));
        m.put("app/shop/goods/commons/detail", r -> shop(goods(r.l("goodsCommonid")), r.user, true, r.l("isEvaluation") == 1));
        m.put("app/shop/goods/attr/findAttrValue", r -> byAnyId(r.l("goodsId")).getAsJsonArray("attrs"));
        m.put("app/shop/goods/evaluationList", this::evaluations);
        m.put("app/hotline/get", r -> MallBackEnd.wrap("tel", seed.get("hotline")));
        m.put("app/qrcode/url", r -> MallBackEnd.wrap("content",
                new JsonPrimitive("http://mall.example/h5/qr?category=" + r.s("category") + "&key=" + r.s("key"))));
        m.put("app/shop/goods/common/hot", r -> MallBackEnd.wrap("list", shops(bySales(new ArrayList<>(goods.values())), r, "", "")));
        m.put("app/servant/shop/follow/list", this::sellerFollows);
        m.put("app/servant/shop/follow/search", this::promotion);
        m.put("app/shop/store/info", this::storeInfo);
        m.put("app/shop/store/goods", this::storeGoods);
    }

    // ---- lookups

    JsonObject goods(long commonId) {
        JsonObject g = goods.get(commonId);
        if (g == null) {
            throw new Fail(404, "商品不存在或已下架");
        }
        return g;
    }

    JsonObject byAnyId(long id) {
        return goods.containsKey(id) ? goods.get(id) : goods(specOwner.containsKey(id) ? specOwner.get(id).get("goodsCommonid").getAsLong() : id);
    }

    JsonObject store(long storeId) {
        JsonObject s = stores.get(storeId);
        if (s == null) {
            throw new Fail(404, "店铺不存在");
        }
        return s;
    }

    String minPrice(JsonObject g) {
        long min = Long.MAX_VALUE;
        for (JsonElement s : g.getAsJsonArray("specs")) {
            min = Math.min(min, MallBackEnd.cents(s.getAsJsonObject().get("goodsPrice").getAsString()));
        }
        return MallBackEnd.yuan(min);
    }

    private static long stock(JsonObject g) {
        long n = 0;
        for (JsonElement s : g.getAsJsonArray("specs")) {
            n += s.getAsJsonObject().get("goodsStorage").getAsLong();
        }
        return n;
    }

    private static boolean inClass(JsonObject g, long id) {
        return g.get("gcId").getAsLong() == id || g.get("gcId1").getAsLong() == id;
    }

    private static boolean has(JsonArray a, JsonElement v) {
        return a.contains(v);
    }

    // ---- goods as the app's ShopModel

    JsonObject shop(JsonObject g, User u, boolean full, boolean withEvaluations) {
        JsonObject s = store(g.get("storeId").getAsLong());
        JsonObject first = g.getAsJsonArray("specs").get(0).getAsJsonObject();
        JsonObject o = new JsonObject();
        o.add("goodsCommonid", g.get("goodsCommonid"));
        o.add("goodsId", first.get("goodsId"));
        o.add("goodsName", g.get("goodsName"));
        o.add("goodsImage", g.get("image"));
        o.addProperty("goodsPrice", minPrice(g));
        o.add("goodsMarketprice", first.get("goodsMarketprice"));
        o.add("goodsSpecName", first.get("goodsSpecName"));
        o.add("goodsSaleNum", g.get("saleNum"));
        o.addProperty("goodsMonthSalenum", g.get("saleNum").getAsString());
        o.add("goodsFreight", g.get("freight"));
        o.add("isExpress", g.get("isExpress"));
        o.addProperty("goodsStorage", stock(g));
        o.addProperty("goodsNum", stock(g));
        o.add("goodsCode", g.get("goodsCode"));
        o.add("storeId", s.get("storeId"));
        o.add("storeName", s.get("storeName"));
        o.add("storeLogo", s.get("storeLogo"));
        o.add("sellerUid", s.get("sellerUid"));
        o.add("sellerName", s.get("storeName"));
        o.addProperty("inTake", u != null && u.followGoods.containsKey(g.get("goodsCommonid").getAsLong()) ? 1 : 0);
        if (full) {
            o.add("goodsList", g.getAsJsonArray("specs").deepCopy());
            JsonArray images = new JsonArray();
            images.add(MallBackEnd.wrap("goodsImage", g.get("image")));
            o.add("goodsImageList", images);
            JsonArray ucList = new JsonArray();
            for (JsonElement c : seed.getAsJsonArray("crowds")) {
                if (has(g.getAsJsonArray("uc"), c.getAsJsonObject().get("ucId"))) {
                    ucList.add(c.deepCopy());
                }
            }
            o.add("ucList", ucList);
            o.add("mobileBody", g.get("body"));
            o.addProperty("goodsBody", true);
            o.addProperty("evaluationTotal", String.valueOf(g.getAsJsonArray("evaluations").size()));
            if (withEvaluations) {
                JsonArray ev = new JsonArray();
                for (JsonElement e : g.getAsJsonArray("evaluations")) {
                    if (ev.size() < 3) {
                        ev.add(e.deepCopy());
                    }
                }
                o.add("evaluationList", ev);
            }
        }
        return o;
    }

    private JsonArray shops(List<JsonObject> all, Req r, String pageKey, String sizeKey) {
        JsonArray a = new JsonArray();
        for (JsonObject g : pageKey.isEmpty() ? all.subList(0, Math.min(10, all.size())) : MallBackEnd.page(all, r.l(pageKey), r.size(sizeKey))) {
            a.add(shop(g, r.user, false, false));
        }
        return a;
    }

    // ---- browsing

    private JsonElement home(Req r) {
        JsonObject o = new JsonObject();
        o.add("banners", banners(seed.getAsJsonArray("banners")));
        o.add("goodsClass", categories(false));
        JsonArray tags = new JsonArray();
        for (JsonElement t : seed.getAsJsonArray("tags")) {
            JsonObject tag = t.getAsJsonObject().deepCopy();
            List<JsonObject> in = tagged(tag.get("tagCode"));
            JsonArray list = new JsonArray();
            for (JsonObject g : in) {
                list.add(shop(g, r.user, false, false));
            }
            tag.add("goods", list);
            tags.add(tag);
        }
        o.add("tags", tags);
        return o;
    }

    private List<JsonObject> tagged(JsonElement tagCode) {
        List<JsonObject> in = new ArrayList<>();
        for (JsonObject g : goods.values()) {
            if (has(g.getAsJsonArray("tags"), tagCode)) {
                in.add(g);
            }
        }
        return "hot".equals(tagCode.getAsString()) ? bySales(in) : in;
    }

    private static List<JsonObject> bySales(List<JsonObject> in) {
        in.sort(Comparator.comparingLong((JsonObject g) -> -g.get("saleNum").getAsLong()));
        return in;
    }

    /** Goods matching the filters the call sends, sorted by its orderId ("10"/"11" sales desc/asc, "20"/"21" price desc/asc). */
    private List<JsonObject> find(Req r, String keywordKey) {
        String kw = r.s(keywordKey).toLowerCase();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : r.p.containsKey("tagCode") ? tagged(new JsonPrimitive(r.s("tagCode"))) : new ArrayList<>(goods.values())) {
            String text = (g.get("goodsName").getAsString() + " " + store(g.get("storeId").getAsLong()).get("storeName").getAsString()).toLowerCase();
            if ((r.l("gcId") <= 0 || inClass(g, r.l("gcId"))) && (r.l("gcId1") <= 0 || inClass(g, r.l("gcId1")))
                    && (r.l("ucId") <= 0 || has(g.getAsJsonArray("uc"), new JsonPrimitive(r.l("ucId"))))
                    && (r.l("goodsCommend") <= 0 || g.get("commend").getAsLong() == r.l("goodsCommend"))
                    && (kw.isEmpty() || text.contains(kw))) {
                out.add(g);
            }
        }
        Comparator<JsonObject> order = null;
        for (String code : r.s("orderId").split(",")) {
            Comparator<JsonObject> c = code.startsWith("1") ? Comparator.comparingLong((JsonObject g) -> g.get("saleNum").getAsLong())
                    : code.startsWith("2") ? Comparator.comparingLong((JsonObject g) -> MallBackEnd.cents(minPrice(g))) : null;
            if (c != null) {
                c = code.endsWith("0") ? c.reversed() : c;
                order = order == null ? c : order.thenComparing(c);
            }
        }
        if (order != null) {
            out.sort(order);
        }
        return out;
    }

    private static JsonArray banners(JsonArray in) {
        JsonArray a = new JsonArray();
        for (JsonElement e : in) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            b.remove("note");
            a.add(b);
        }
        return a;
    }

    private JsonObject banner(String id) {
        for (JsonElement e : seed.getAsJsonArray("banners")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(404, "内容不存在");
    }

    private JsonArray categories(boolean withChildren) {
        JsonArray a = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            JsonArray children = c.getAsJsonArray("children");
            c.remove("children");
            if (withChildren) {
                c.add("childGcList", children);
            }
            a.add(c);
        }
        return a;
    }

    private JsonArray crowds() {
        JsonArray a = new JsonArray();
        JsonObject all = new JsonObject();
        all.addProperty("ucId", 0);
        all.addProperty("ucName", "全部人群");
        a.add(all);
        for (JsonElement e : seed.getAsJsonArray("crowds")) {
            a.add(e.deepCopy());
        }
        for (JsonElement e : a) {
            e.getAsJsonObject().add("gcId", e.getAsJsonObject().get("ucId"));
            e.getAsJsonObject().add("gcName", e.getAsJsonObject().get("ucName"));
        }
        return a;
    }

    private JsonElement evaluations(Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : goods(r.l("goodsCommonid")).getAsJsonArray("evaluations")) {
            all.add(e.getAsJsonObject());
        }
        return MallBackEnd.wrap("evaluations", MallBackEnd.list(new JsonArray(), MallBackEnd.page(all, r.l("pagenum"), r.size("pagesize"))));
    }

    /** The goods a seller (openUid) follows, in one of the company classes (goodsClass, 0 = all). */
    private JsonElement sellerFollows(Req r) {
        User seller = back.users.get(r.s("openUid"));
        List<JsonObject> in = new ArrayList<>();
        if (seller != null) {
            for (long id : seller.followGoods.keySet()) {
                if (r.l("goodsClass") <= 0 || inClass(goods(id), r.l("goodsClass"))) {
                    in.add(goods(id));
                }
            }
        }
        JsonArray a = new JsonArray();
        for (JsonObject g : in) {
            a.add(shop(g, r.user, false, false));
        }
        return MallBackEnd.wrap("goods", a);
    }

    /** A seller's promotion basket: the asked goods with their stock and the seller's name. */
    private JsonElement promotion(Req r) {
        User seller = back.users.get(r.s("openUid"));
        JsonArray a = new JsonArray();
        for (JsonElement id : JsonParser.parseString(r.s("goodsCommonidList").isEmpty() ? "[]" : r.s("goodsCommonidList")).getAsJsonArray()) {
            JsonObject g = goods.get(id.getAsLong());
            if (g != null) {
                JsonObject o = shop(g, r.user, true, false);
                o.addProperty("goodsStatus", stock(g) > 0 ? 1 : 0);
                o.addProperty("selected", stock(g) > 0);
                o.addProperty("openUid", r.s("openUid"));
                o.addProperty("openName", seller == null ? "" : seller.nickname);
                a.add(o);
            }
        }
        return MallBackEnd.wrap("list", a);
    }

    // ---- shops

    private JsonArray storeClasses(long storeId) {
        JsonArray a = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            for (JsonObject g : goods.values()) {
                if (g.get("storeId").getAsLong() == storeId && inClass(g, c.get("gcId").getAsLong())) {
                    JsonObject sc = new JsonObject();
                    sc.add("gcId", c.get("gcId"));
                    sc.add("gcName", c.get("gcName"));
                    sc.add("scName", c.get("gcName"));
                    a.add(sc);
                    break;
                }
            }
        }
        return a;
    }

    private JsonElement storeInfo(Req r) {
        JsonObject o = store(r.l("storeId")).deepCopy();
        int fans = 0;
        for (User u : back.users.values()) {
            fans += u.followStores.containsKey(r.l("storeId")) ? 1 : 0;
        }
        o.addProperty("storeCollect", fans);
        o.addProperty("inTake", r.user != null && r.user.followStores.containsKey(r.l("storeId")) ? 1 : 0);
        o.add("storeClass", storeClasses(r.l("storeId")));
        o.remove("sellerUid");
        return o;
    }

    private JsonElement storeGoods(Req r) {
        store(r.l("storeId"));
        List<JsonObject> in = new ArrayList<>();
        for (JsonObject g : goods.values()) {
            if (g.get("storeId").getAsLong() == r.l("storeId") && (r.l("gcId1") == 0 || inClass(g, r.l("gcId1")))) {
                in.add(g);
            }
        }
        JsonObject page = new JsonObject();
        page.add("list", shops(in, r, "pageNo", "pageSize"));
        page.addProperty("hasNextPage", Math.max(r.l("pageNo"), 1) * r.size("pageSize") < in.size());
        JsonObject o = new JsonObject();
        o.add("goodsClass", storeClasses(r.l("storeId")));
        o.add("goods", page);
        return o;
    }
}
