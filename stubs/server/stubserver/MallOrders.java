/*
 * Part of the mall back-end stand-in (see MallBackEnd): carts, orders (save per shop, list,
 * detail, cancel, delete, confirm receipt, evaluations), pay types and pay info (an Alipay order
 * string or a WeChat parameter string; nothing here pays), logistics, refunds and image upload.
 * Order states: unpaid 10, paid 20, shipped 30, received 40, cancelled 0.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.MallBackEnd.Fail;
import stubserver.MallBackEnd.Req;
import stubserver.MallBackEnd.Route;
import stubserver.MallBackEnd.User;

/**
 * Carts live on each User, and orders live in one in-memory list shared by every buyer; routes()
 * binds the request paths to the handlers, and it reads the catalog captured when the object was
 * built, so back.catalog must already be set. save() groups the posted lines by store into unpaid
 * orders that share one merge key, and it takes the bought amounts off the spec stock. move()
 * changes an order's state and stamps the matching times; cancelling puts the stock back. out()
 * copies an order for replies, adds the time left from surplus(), and drops its "x_" keys.
 * payInfo() only builds and MD5-signs a parameter string for the named unpaid orders, and it
 * changes only their paymentCode.
 */
final class MallOrders {
    private final MallBackEnd back;
    private final MallCatalog cat;
    /** Every order, newest last; internal keys start with "x_" and are left out of replies. */
    private final List<JsonObject> all = new ArrayList<>();
    /** Uploaded files by the path they are served under. */
    final Map<String, byte[]> files = new HashMap<>();

    MallOrders(MallBackEnd back) {
        this.back = back;
        this.cat = back.catalog;
    }

    void routes(Map<String, Route> m) {
        m.put("app/shopCart/list", r -> MallBackEnd.wrap("list", cartLines(r.me())));
        m.put("app/shopCart/goodsCount", this::cartCount);
        m.put("app/shopCart/save", this::addToCart);
        m.put("app/shopCart/update", this::changeCount);
        m.put("app/shopCart/delete", this::deleteFromCart);
        m.put("app/shopOrder/save", this::save);
        m.put("app/shopOrder/list", r -> MallBackEnd.wrap("orders", orderList(r.me(), r.p.containsKey("orderState") ? r.l("orderState") : -1, r.l("pagenum"))));
        m.put("app/shopOrder/detail", r -> out(order(r.me(), r.l("orderId"))));
        m.put("app/shopOrder/cancel", r -> step(r, 10, 0, "当前订单不能取消"));
        m.put("app/shopOrder/succ", r -> step(r, 30, 40, "当前订单不能确认收货"));
        m.put("app/shopOrder/delete", this::delete);
        m.put("app/shopOrder/goodsEvaluation", r -> evaluate(r.me(), json(r, "orderId", "goodsId", "evaluationInfo", "evaluationLevel")));
        m.put("app/shopOrder/goodsEvaluations", r -> evaluate(r.me(), JsonParser.parseString(r.s("evaluationList")).getAsJsonArray()));
        m.put("app/shopOrder/getLogisticsInfo", this::logistics);
        m.put("app/shopOrder/applyRefund", this::applyRefund);
        m.put("app/shopOrder/refundDetail", this::refundDetail);
        m.put("file/upload", this::upload);
        m.put("app/pay/list", r -> back.seed.getAsJsonArray("payTypes"));
        m.put("app/alipay_app/pay", this::payInfo);
        m.put("app/alipay/pay", this::payInfo);
        m.put("app/wx/pay", this::payInfo);
    }

    // ---- cart

    JsonArray cartLines(User u) {
        JsonArray a = new JsonArray();
        for (JsonObject c : u.cart) {
            JsonObject spec = cat.specs.get(c.get("goodsId").getAsLong());
            JsonObject o = cat.shop(cat.specOwner.get(c.get("goodsId").getAsLong()), u, false, false);
            for (String k : new String[]{"goodsId", "goodsSpecName", "goodsPrice", "goodsMarketprice", "goodsStorage"}) {
                o.add(k, spec.get(k));
            }
            o.add("cartId", c.get("cartId"));
            o.add("buyNum", c.get("buyNum"));
            if (c.get("sellerUid").getAsLong() > 0) {
                o.add("sellerUid", c.get("sellerUid"));
            }
            o.addProperty("buyerUid", MallBackEnd.num(u.openuid));
            o.addProperty("goodsStatus", 1);
            o.addProperty("cartSource", 0);
            o.add("companyId", o.get("storeId"));
            o.add("companyName", o.get("storeName"));
            a.add(o);
        }
        return a;
    }

    private JsonElement cartCount(Req r) {
        int n = 0;
        for (JsonObject c : r.me().cart) {
            n += c.get("buyNum").getAsInt();
        }
        JsonObject o = new JsonObject();
        o.addProperty("cartCount", n);
        return o;
    }

    private JsonElement addToCart(Req r) {
        User u = r.me();
        for (JsonElement e : JsonParser.parseString(r.s("carts")).getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            long specId = in.get("goodsId").getAsLong();
            if (!cat.specs.containsKey(specId)) {
                specId = cat.goods(in.get("goodsCommonid").getAsLong()).getAsJsonArray("specs").get(0).getAsJsonObject().get("goodsId").getAsLong();
            }
            int num = in.get("buyNum").getAsInt();
            if (num < 1) {
                throw new Fail(400, "购买数量不能少于1件");
            }
            JsonObject line = null;
            for (JsonObject c : u.cart) {
                line = c.get("goodsId").getAsLong() == specId ? c : line;
            }
            if (line == null) {
                line = new JsonObject();
                line.addProperty("cartId", back.next());
                line.addProperty("goodsId", specId);
                line.addProperty("buyNum", 0);
                line.addProperty("sellerUid", in.has("sellerUid") ? in.get("sellerUid").getAsLong() : 0);
                u.cart.add(0, line);
            }
            line.addProperty("buyNum", line.get("buyNum").getAsInt() + num);
        }
        return null;
    }

    private JsonObject cartLine(User u, long cartId) {
        for (JsonObject c : u.cart) {
            if (c.get("cartId").getAsLong() == cartId) {
                return c;
            }
        }
        throw new Fail(404, "购物车中没有该商品");
    }

    private JsonElement changeCount(Req r) {
        if (r.l("buyNum") < 1) {
            throw new Fail(400, "购买数量不能少于1件");
        }
        cartLine(r.me(), r.l("cartId")).addProperty("buyNum", r.l("buyNum"));
        return null;
    }

    private JsonElement deleteFromCart(Req r) {
        User u = r.me();
        if ("true".equals(r.s("clean"))) {
            u.cart.clear();
        } else {
            for (JsonElement id : JsonParser.parseString(r.s("cartIdList").isEmpty() ? "[]" : r.s("cartIdList")).getAsJsonArray()) {
                u.cart.remove(cartLine(u, id.getAsLong()));
            }
        }
        return null;
    }

    // ---- orders

    /** One order per shop from the posted lines (spec goodsId or cartId, num); cart lines bought leave the cart. */
    private JsonElement save(Req r) {
        User u = r.me();
        if (r.s("reciverName").isEmpty() || r.s("mobPhone").isEmpty() || r.s("address").isEmpty()) {
            throw new Fail(400, "请选择收货地址");
        }
        Map<Long, List<JsonObject>> byStore = new LinkedHashMap<>();
        Map<Long, JsonObject> extra = new HashMap<>();
        Map<Long, Long> want = new HashMap<>();
        List<JsonObject> usedCart = new ArrayList<>();
        for (JsonElement oe : JsonParser.parseString(r.s("orders")).getAsJsonArray()) {
            JsonObject in = oe.getAsJsonObject();
            for (JsonElement ge : in.getAsJsonArray("goods")) {
                JsonObject line = ge.getAsJsonObject();
                long specId = line.has("goodsId") ? line.get("goodsId").getAsLong() : 0;
                long num = line.has("num") ? line.get("num").getAsLong() : 0;
                if (line.has("cartId") && line.get("cartId").getAsLong() > 0) {
                    JsonObject c = cartLine(u, line.get("cartId").getAsLong());
                    usedCart.add(c);
                    specId = specId > 0 ? specId : c.get("goodsId").getAsLong();
                    num = num > 0 ? num : c.get("buyNum").getAsLong();
                }
                if (!cat.specs.containsKey(specId) || num < 1) {
                    throw new Fail(400, "请选择商品规格和数量");
                }
                JsonObject item = new JsonObject();
                item.addProperty("goodsId", specId);
                item.addProperty("num", num);
                want.merge(specId, num, Long::sum);
                long store = cat.specOwner.get(specId).get("storeId").getAsLong();
                byStore.computeIfAbsent(store, k -> new ArrayList<>()).add(item);
                extra.putIfAbsent(store, in);
            }
        }
        if (byStore.isEmpty()) {
            throw new Fail(400, "请选择要购买的商品");
        }
        for (Map.Entry<Long, Long> w : want.entrySet()) {
            if (cat.specs.get(w.getKey()).get("goodsStorage").getAsLong() < w.getValue()) {
                throw new Fail(400, cat.specOwner.get(w.getKey()).get("goodsName").getAsString() + " 库存不足");
            }
        }
        String mergeKey = "MK" + back.next();
        List<String> ids = new ArrayList<>(), sns = new ArrayList<>(), names = new ArrayList<>(), times = new ArrayList<>();
        long total = 0;
        for (Map.Entry<Long, List<JsonObject>> e : byStore.entrySet()) {
            JsonObject o = newOrder(u, r, cat.store(e.getKey()), extra.get(e.getKey()), e.getValue(), mergeKey);
            all.add(o);
            total += MallBackEnd.cents(o.get("orderAmount").getAsString());
            ids.add(o.get("orderId").getAsString());
            sns.add(o.get("orderSn").getAsString());
            times.add(String.valueOf(surplus(o)));
            for (JsonElement g : o.getAsJsonArray("goods")) {
                names.add(g.getAsJsonObject().get("goodsName").getAsString());
            }
        }
        u.cart.removeAll(usedCart);
        JsonObject o = new JsonObject();
        o.addProperty("mergeKeys", mergeKey);
        o.addProperty("orderIds", String.join(",", ids));
        o.addProperty("totalFees", MallBackEnd.yuan(total));
        o.addProperty("orderSns", String.join(",", sns));
        o.addProperty("goodsNames", String.join(",", names));
        o.addProperty("surplusTimes", String.join(",", times));
        return o;
    }

    private JsonObject newOrder(User u, Req r, JsonObject store, JsonObject in, List<JsonObject> items, String mergeKey) {
        long id = back.next(), now = System.currentTimeMillis(), sum = 0, freight = 0;
        JsonArray lines = new JsonArray();
        for (JsonObject it : items) {
            JsonObject spec = cat.specs.get(it.get("goodsId").getAsLong());
            JsonObject g = cat.specOwner.get(it.get("goodsId").getAsLong());
            long num = it.get("num").getAsLong();
            spec.addProperty("goodsStorage", spec.get("goodsStorage").getAsLong() - num);
            long price = MallBackEnd.cents(spec.get("goodsPrice").getAsString());
            sum += price * num;
            freight += g.get("isExpress").getAsInt() != 0 ? g.get("freight").getAsLong() : 0;
            JsonObject l = new JsonObject();
            l.add("goodsId", spec.get("goodsId"));
            l.add("goodsCommonid", g.get("goodsCommonid"));
            l.add("goodsName", g.get("goodsName"));
            l.add("goodsImage", g.get("image"));
            l.add("goodsSpecName", spec.get("goodsSpecName"));
            l.add("goodsPrice", spec.get("goodsPrice"));
            l.add("goodsMarketprice", spec.get("goodsMarketprice"));
            l.addProperty("goodsPayPrice", MallBackEnd.yuan(price * num));
            l.addProperty("goodsNum", num);
            l.addProperty("buyNum", num);
            l.add("goodsFreight", g.get("freight"));
            l.add("storeId", store.get("storeId"));
            l.add("storeName", store.get("storeName"));
            l.add("sellerUid", store.get("sellerUid"));
            l.add("sellerName", store.get("storeName"));
            l.addProperty("refundStatus", 0);
            l.addProperty("goodsVat", in.has("goodsVat") ? in.get("goodsVat").getAsInt() : 0);
            lines.add(l);
        }
        JsonObject c = new JsonObject();
        c.addProperty("goodsVat", in.has("goodsVat") ? in.get("goodsVat").getAsInt() : 0);
        c.addProperty("invoiceInfo", in.has("invoiceInfo") ? in.get("invoiceInfo").getAsString() : "");
        c.addProperty("orderMessage", in.has("orderMessage") ? in.get("orderMessage").getAsString() : "");
        c.addProperty("address", r.s("address"));
        c.addProperty("reciverName", r.s("reciverName"));
        c.addProperty("mobPhone", r.s("mobPhone"));
        c.add("customerTel", store.get("storeTel"));
        for (String k : new String[]{"shippingTime", "receiptTime", "evaluationTime", "shippingCode", "expressCode", "expressName", "expressPhone", "cancelTime"}) {
            c.addProperty(k, "");
        }
        c.addProperty("shippingExpressName", "-");
        JsonObject o = new JsonObject();
        o.addProperty("orderId", id);
        o.addProperty("orderSn", new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + id);
        o.addProperty("addTime", MallBackEnd.time(now));
        o.addProperty("orderState", 10);
        o.addProperty("evaluationState", 0);
        o.addProperty("orderAmount", MallBackEnd.yuan(sum + freight * 100));
        o.addProperty("goodsFreight", freight);
        o.addProperty("shippingFee", MallBackEnd.yuan(freight * 100));
        o.addProperty("mergeKey", mergeKey);
        o.add("storeId", store.get("storeId"));
        o.add("storeName", store.get("storeName"));
        o.add("companyName", store.get("storeName"));
        o.add("sellerUid", store.get("sellerUid"));
        o.add("sellerName", store.get("contact"));
        o.addProperty("buyerId", MallBackEnd.num(u.openuid));
        o.addProperty("buyerName", u.nickname);
        o.addProperty("buyerTel", u.mobile);
        o.addProperty("reciverName", r.s("reciverName"));
        o.addProperty("address", r.s("address"));
        o.addProperty("mobPhone", r.s("mobPhone"));
        for (String k : new String[]{"paymentCode", "paymentTime", "paySn", "cancelTime", "finnshedTime"}) {
            o.addProperty(k, "");
        }
        o.add("common", c);
        o.add("goods", lines);
        o.addProperty("x_buyer", u.openuid);
        o.addProperty("x_addAt", now);
        o.add("x_refunds", new JsonArray());
        return o;
    }

    /** Milliseconds left before an unpaid order closes or a shipped one is received by itself. */
    private long surplus(JsonObject o) {
        int state = o.get("orderState").getAsInt();
        long end = state == 10 ? o.get("x_addAt").getAsLong() + back.seed.get("payMinutes").getAsLong() * 60000
                : state == 30 ? o.get("x_shipAt").getAsLong() + back.seed.get("confirmDays").getAsLong() * 86400000 : 0;
        return Math.max(0, end - System.currentTimeMillis());
    }

    private JsonObject out(JsonObject o) {
        JsonObject c = o.deepCopy();
        c.addProperty("surplusTime", surplus(o));
        for (String k : o.keySet()) {
            if (k.startsWith("x_")) {
                c.remove(k);
            }
        }
        return c;
    }

    JsonObject order(User u, long orderId) {
        for (JsonObject o : all) {
            if (o.get("orderId").getAsLong() == orderId && (u == null || o.get("x_buyer").getAsString().equals(u.openuid))) {
                return o;
            }
        }
        throw new Fail(404, "订单不存在");
    }

    JsonArray orderList(User u, long state) {
        return orderList(u, state, 0);
    }

    private JsonArray orderList(User u, long state, long pageNo) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : all) {
            if (o.get("x_buyer").getAsString().equals(u.openuid) && (state == -1 || o.get("orderState").getAsLong() == state)) {
                mine.add(0, out(o));
            }
        }
        return MallBackEnd.list(new JsonArray(), pageNo == 0 ? mine : MallBackEnd.page(mine, pageNo, 10));
    }

    private JsonElement step(Req r, int from, int to, String refusal) {
        JsonObject o = order(r.me(), r.l("orderId"));
        if (o.get("orderState").getAsInt() != from) {
            throw new Fail(400, refusal);
        }
        move(o, to);
        return null;
    }

    /** Moves an order to a state and stamps what goes with it. */
    void move(JsonObject o, int state) {
        long now = System.currentTimeMillis();
        JsonObject c = o.getAsJsonObject("common");
        if (state == 0) {
            for (JsonElement g : o.getAsJsonArray("goods")) {
                JsonObject spec = cat.specs.get(g.getAsJsonObject().get("goodsId").getAsLong());
                spec.addProperty("goodsStorage", spec.get("goodsStorage").getAsLong() + g.getAsJsonObject().get("goodsNum").getAsLong());
            }
            o.addProperty("cancelTime", MallBackEnd.time(now));
            c.addProperty("cancelTime", MallBackEnd.time(now));
        } else if (state == 20) {
            o.addProperty("paymentTime", MallBackEnd.time(now));
            o.addProperty("paySn", "PAY" + o.get("orderSn").getAsString());
            o.addProperty("paymentCode", o.get("paymentCode").getAsString().isEmpty() ? "ALIPAY" : o.get("paymentCode").getAsString());
        } else if (state == 30) {
            JsonObject ex = back.seed.getAsJsonObject("express");
            o.addProperty("x_shipAt", now);
            c.addProperty("shippingTime", MallBackEnd.time(now));
            c.addProperty("shippingCode", ex.get("expressCode").getAsString() + o.get("orderSn").getAsString());
            c.add("expressCode", ex.get("expressCode"));
            c.add("expressName", ex.get("expressName"));
            c.add("shippingExpressName", ex.get("expressName"));
            c.add("expressPhone", ex.get("expressPhone"));
        } else if (state == 40) {
            o.addProperty("x_receivedAt", now);
            c.addProperty("receiptTime", MallBackEnd.time(now));
            o.addProperty("finnshedTime", MallBackEnd.time(now));
        }
        o.addProperty("orderState", state);
        o.addProperty("cancel", state == 0);
    }

    private JsonElement delete(Req r) {
        JsonObject o = order(r.me(), r.l("orderId"));
        if (o.get("orderState").getAsInt() != 0 && o.get("orderState").getAsInt() != 40) {
            throw new Fail(400, "当前订单不能删除");
        }
        all.remove(o);
        return null;
    }

    private static JsonArray json(Req r, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.addProperty(k, r.s(k));
        }
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    private static JsonObject line(JsonObject order, long goodsId) {
        for (JsonElement g : order.getAsJsonArray("goods")) {
            JsonObject l = g.getAsJsonObject();
            if (l.get("goodsId").getAsLong() == goodsId || l.get("goodsCommonid").getAsLong() == goodsId) {
                return l;
            }
        }
        throw new Fail(404, "订单中没有该商品");
    }

    /** Evaluations [{orderId, goodsId, evaluationInfo, evaluationLevel}] of received, not yet evaluated orders. */
    private JsonElement evaluate(User u, JsonArray list) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject in = e.getAsJsonObject();
            JsonObject o = order(u, in.get("orderId").getAsLong());
            line(o, in.get("goodsId").getAsLong());
            if (o.get("orderState").getAsInt() != 40 || o.get("evaluationState").getAsInt() != 0) {
                throw new Fail(400, "该订单不能评价");
            }
            if (in.get("evaluationInfo").getAsString().trim().isEmpty() || in.get("evaluationLevel").getAsDouble() < 1) {
                throw new Fail(400, "请填写评价内容并评分");
            }
            orders.add(o);
        }
        String now = MallBackEnd.time(System.currentTimeMillis());
        for (int i = 0; i < list.size(); i++) {
            JsonObject in = list.get(i).getAsJsonObject();
            JsonObject l = line(orders.get(i), in.get("goodsId").getAsLong());
            JsonObject ev = new JsonObject();
            ev.addProperty("buyerName", u.nickname.isEmpty() ? "匿名用户" : u.nickname);
            ev.addProperty("buyerAvatar", u.avatar);
            ev.addProperty("evaluationInfo", in.get("evaluationInfo").getAsString().trim());
            ev.addProperty("evaluationLevel", (int) Math.round(in.get("evaluationLevel").getAsDouble()));
            ev.addProperty("evaluationTime", now);
            JsonObject g = cat.goods(l.get("goodsCommonid").getAsLong());
            JsonArray evs = new JsonArray();
            evs.add(ev);
            evs.addAll(g.getAsJsonArray("evaluations"));
            g.add("evaluations", evs);
            orders.get(i).addProperty("evaluationState", 1);
            orders.get(i).getAsJsonObject("common").addProperty("evaluationTime", now);
        }
        return null;
    }

    // ---- logistics, refunds, uploads

    private JsonElement logistics(Req r) {
        for (JsonObject o : all) {
            JsonObject c = o.getAsJsonObject("common");
            if (o.get("orderState").getAsInt() >= 30 && o.has("x_shipAt") && c.get("shippingCode").getAsString().equals(r.s("num"))) {
                boolean received = o.get("orderState").getAsInt() >= 40;
                JsonArray items = new JsonArray();
                if (received) {
                    items.add(track(o.get("x_receivedAt").getAsLong(), "已签收，签收人：" + o.get("reciverName").getAsString(), "3"));
                }
                items.add(track(o.get("x_shipAt").getAsLong() + 1000, "快件已发往 " + o.get("address").getAsString(), "1"));
                items.add(track(o.get("x_shipAt").getAsLong(), c.get("expressName").getAsString() + " 已揽收", "0"));
                JsonObject d = new JsonObject();
                d.addProperty("status", received ? "已签收" : "运输中");
                d.addProperty("statusCode", received ? "3" : "1");
                d.add("expressQueryData", items);
                return MallBackEnd.wrap("data", d);
            }
        }
        throw new Fail(404, "暂无物流信息");
    }

    private static JsonObject track(long ms, String text, String status) {
        JsonObject o = new JsonObject();
        o.addProperty("time", MallBackEnd.time(ms));
        o.addProperty("description", text);
        o.addProperty("status", status);
        return o;
    }

    private static List<Long> ids(String text) {
        List<Long> ids = new ArrayList<>();
        Matcher m = Pattern.compile("\\d+").matcher(text);
        while (m.find()) {
            ids.add(Long.parseLong(m.group()));
        }
        return ids;
    }

    private JsonElement applyRefund(Req r) {
        JsonObject o = order(r.me(), r.l("orderId"));
        int state = o.get("orderState").getAsInt();
        if (state == 0 || state == 10) {
            throw new Fail(400, "当前订单不能申请退款");
        }
        if (ids(r.s("goodsIds")).isEmpty()) {
            throw new Fail(400, "请选择退款商品");
        }
        for (long id : ids(r.s("goodsIds"))) {
            if (line(o, id).get("refundStatus").getAsInt() != 0) {
                throw new Fail(400, "该商品已申请退款");
            }
        }
        for (long id : ids(r.s("goodsIds"))) {
            line(o, id).addProperty("refundStatus", 1);
        }
        JsonObject f = new JsonObject();
        f.addProperty("refundId", back.next());
        for (String k : new String[]{"goodsIds", "contact", "tel", "refundExcuse"}) {
            f.addProperty(k, r.s(k));
        }
        f.addProperty("evidences", r.s("images"));
        f.addProperty("returnTime", "");
        o.getAsJsonArray("x_refunds").add(f);
        return null;
    }

    private JsonElement refundDetail(Req r) {
        JsonObject o = order(r.me(), r.l("orderId"));
        List<Long> asked = ids(r.s("goodsIds"));
        for (JsonElement e : o.getAsJsonArray("x_refunds")) {
            JsonObject f = e.getAsJsonObject();
            List<Long> ids = ids(f.get("goodsIds").getAsString());
            if (!asked.isEmpty() && !ids.containsAll(asked) && !asked.containsAll(ids)) {
                continue;
            }
            JsonObject d = f.deepCopy();
            JsonArray lines = new JsonArray();
            long sum = 0;
            for (long id : ids) {
                JsonObject l = line(o, id);
                lines.add(l.deepCopy());
                sum += MallBackEnd.cents(l.get("goodsPayPrice").getAsString());
            }
            d.add("orderId", o.get("orderId"));
            d.add("storeName", o.get("storeName"));
            d.add("storeTel", o.getAsJsonObject("common").get("customerTel"));
            d.addProperty("orderRefund", MallBackEnd.yuan(sum));
            d.addProperty("orderRefundReal", MallBackEnd.yuan(sum));
            d.addProperty("verifyDes", "");
            d.add("shopOrderGoodsVos", lines);
            return d;
        }
        throw new Fail(404, "没有退款记录");
    }

    /** multipart/form-data: a part "files" (kept and served back under /upload/) and "category". */
    private JsonElement upload(Req r) {
        String type = String.valueOf(r.ex.header("Content-Type"));
        Map<String, byte[]> parts = new HashMap<>();
        Map<String, String> names = new HashMap<>();
        if (type.contains("boundary=")) {
            Multipart.parse(r.ex.body, type, parts, names);
        }
        if (!names.containsKey("files") || !parts.containsKey("category")) {
            throw new Fail(400, "上传失败：没有图片");
        }
        long id = back.next();
        String name = names.get("files");
        String path = "/upload/" + id + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg");
        files.put(path, parts.get("files"));
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("path", "http://" + r.ex.host() + path);
        JsonArray results = new JsonArray();
        results.add(o);
        return MallBackEnd.wrap("results", results);
    }

    // ---- pay

    /** busId = merge key(s) and order ids, comma separated; every order named must be the caller's and unpaid. */
    private JsonElement payInfo(Req r) {
        User u = r.me();
        if (!"shop.order".equals(r.s("busType"))) {
            throw new Fail(400, "不支持的支付业务");
        }
        List<JsonObject> orders = new ArrayList<>();
        for (String t : r.s("busId").split(",")) {
            if (t.matches("\\d+")) {
                orders.add(order(u, Long.parseLong(t)));
            }
        }
        if (orders.isEmpty()) {
            throw new Fail(404, "订单不存在");
        }
        long total = 0;
        for (JsonObject o : orders) {
            if (o.get("orderState").getAsInt() != 10 || surplus(o) == 0) {
                throw new Fail(400, "订单已支付或已关闭");
            }
            total += MallBackEnd.cents(o.get("orderAmount").getAsString());
        }
        boolean ali = r.path.contains("alipay");
        for (JsonObject o : orders) {
            o.addProperty("paymentCode", ali ? "ALIPAY" : "WXPAY");
        }
        String trade = orders.get(0).get("mergeKey").getAsString() + "_" + orders.get(0).get("orderId").getAsString();
        String info = ali
                ? "app_id=2021000100000001&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + trade
                + "&total_amount=" + MallBackEnd.yuan(total) + "&subject=mall order&source=" + r.s("source")
                : "appid=wxmallstandin&partnerid=1900000109&prepayid=wx" + trade + "&noncestr=" + md5(trade).substring(0, 16)
                + "&timestamp=" + System.currentTimeMillis() / 1000;
        JsonObject o = new JsonObject();
        o.addProperty("orderInfo", info + "&sign=" + md5(info));
        return o;
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
