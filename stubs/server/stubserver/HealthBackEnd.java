/*
 * Stand-in for the health app's back end (the RPC gateway taking JSON arrays posted to
 * *.jsonRequest with a service id and method in headers, the SMS gateway, the report lookup and
 * report page, the avatar upload and the image hosts), which can't be had here. A StubServer
 * Handler: its state lives in memory, seeded from health-seed.json beside it, and every reply is
 * computed from that state and the request. Accounts and states are answered here; news, videos,
 * favourites, feedback, tools and reports in HealthContent.
 * Start: StubServer server = StubServer.start(new HealthBackEnd()); ... server.stop();
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * handle tries the routes in a fixed order: RPC on *.jsonRequest with a method header, the
 * disPatchJson form, HTML pages, the multipart avatar upload, then image GETs. It returns false
 * when no route produces an answer, including an RPC method neither this class nor HealthContent
 * knows. Account and state methods work on the in-memory db here, and every other method goes to
 * HealthContent, which shares db and the static helpers at the end. The public accessors
 * synchronize on this object.
 */
public final class HealthBackEnd implements StubServer.Handler {

    /** The gateway's header names for the service id and the method. */
    static final String SERVICE_HEADER = "X-Service-Id";
    static final String METHOD_HEADER = "X-Service-Method";
    /** The code of a good reply (the cas.* services answer 200 instead); any other code is a failure. */
    static final int OK = 0;
    static final String[] IMAGE_PREFIXES = {"/cbs-mch/", "/hkyb/img/", "/img/", "/images/"};

    final JsonObject db;
    private final HealthContent content;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 100;

    public HealthBackEnd() {
        try (Reader in = new InputStreamReader(HealthBackEnd.class.getResourceAsStream("health-seed.json"),
                StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement u : db.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            datesFromToday(user);
            if (user.has("period")) {
                datesFromToday(user.getAsJsonObject("period"));
            }
            for (JsonElement b : user.getAsJsonArray("babies")) {
                datesFromToday(b.getAsJsonObject());
            }
        }
        content = new HealthContent(this);
    }

    // ---- accessors for tests ----

    /** The last code sent to a phone (by the SMS gateway or a register/reset code), or null. */
    public synchronized String lastSmsCode(String phone) {
        return codes.get(plain(phone));
    }

    /** A copy of the account with this phone (columns as stored, e.g. NNAME, IMG, babies), or null. */
    public synchronized JsonObject user(String phone) {
        JsonObject u = userBy("PHONE", phone);
        return u == null ? null : u.deepCopy();
    }

    /** The bytes of an uploaded file under the path the upload answered, or null. */
    public synchronized byte[] uploaded(String path) {
        return uploads.get(path);
    }

    /** A copy of one of the other tables: favourites, feedback, userTools. */
    public synchronized JsonArray table(String name) {
        return db.getAsJsonArray(name).deepCopy();
    }

    // ---- routing ----

    @Override
    public boolean handle(StubServer.Exchange ex) throws IOException {
        String path = ex.path();
        if (path.endsWith(".jsonRequest") && ex.header(METHOD_HEADER) != null) {
            JsonElement body = JsonParser.parseString(ex.bodyText().isEmpty() ? "[]" : ex.bodyText());
            JsonObject reply = rpc(ex.header(SERVICE_HEADER), ex.header(METHOD_HEADER),
                    body.isJsonArray() ? body.getAsJsonArray() : new JsonArray());
            if (reply == null) {
                return false;
            }
            if (ex.header(SERVICE_HEADER).startsWith("cas.") && reply.get("code").getAsInt() == OK) {
                reply.addProperty("code", 200);
            }
            ex.replyJson(reply.toString());
            return true;
        }
        if (path.endsWith("/disPatchJson")) {
            Map<String, String> p = ex.params();
            if ("SMSSENDHW".equals(p.get("clazz"))) {
                ex.replyJson(sendSms(ex).toString());
                return true;
            }
            if ("READDATA".equals(p.get("clazz"))) {
                ex.replyJson(content.reportLookup(p.get("sParams")).toString());
                return true;
            }
        }
        if (path.endsWith("/record01.html")) {
            return html(ex, content.reportPage(ex.params().get("sUserID")));
        }
        if (path.startsWith("/tool/")) {
            return html(ex, content.toolPage(path.substring(6)));
        }
        String type = ex.header("Content-Type");
        if (path.equals("/cbs-mch/upload") && type != null && type.startsWith("multipart/form-data")) {
            ex.replyJson(upload(ex, type).toString());
            return true;
        }
        if ("GET".equals(ex.method)) {
            for (String prefix : IMAGE_PREFIXES) {
                if (path.startsWith(prefix)) {
                    byte[] img = image(path.substring(prefix.length()));
                    if (img != null) {
                        ex.reply(200, "image/png", img);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private JsonObject rpc(String service, String method, JsonArray a) {
        JsonObject arg = a.size() > 0 && a.get(0).isJsonObject() ? a.get(0).getAsJsonObject() : new JsonObject();
        switch (method) {
            case "registerSmsCode":
                return registerCode(text(a, 1));
            case "getIdentifyingCodeByRegister":
                return otherApp(text(a, 1)) == null ? fail(604, "该手机号未在健康APP注册") : sendCode(text(a, 1));
            case "getIdentifyingCodeNoValidate":
                return sendCode(text(a, 1));
            case "validateCode":
                return checkCode(text(a, 1), text(a, 2)) ? ok(null) : fail(605, "验证码错误");
            case "exportProduceRole":
                return authorize(text(a, 1), text(a, 2));
            case "registerUser":
                return register(text(a, 1), text(a, 2), text(a, 3));
            case "resetPassword":
                return resetPassword(text(a, 1), text(a, 2), text(a, 3));
            case "getLogin":
                return login(text(a, 0));
            case "saveUserInfo":
                return saveUserInfo(arg);
            case "savePrc004":
                return saveState(arg, "EMPIID", "1");
            case "updateUserXin":
                return saveState(arg, "ID", "2");
            case "saveBabyInfo":
                return saveState(arg, "EMPIID", "0");
            case "getUserXin":
                return menstrualDay(arg);
            case "getChange":
                return byRange("weekTexts", toInt(str(arg, "GESTATIONAL_WEEK")));
            case "getBabyDic":
                return byRange("babyTexts", toInt(text(a, 0)));
            default:
                return content.rpc(method, a, arg);
        }
    }

    // ---- accounts ----

    private JsonObject registerCode(String phone) {
        if (userBy("PHONE", phone) != null) {
            return fail(603, "该账号已经存在");
        }
        if (otherApp(phone) != null) {
            return fail(670, "该手机号已在健康APP注册");
        }
        return sendCode(phone);
    }

    private JsonObject sendCode(String phone) {
        // Codes are random six-digit numbers from 100000 to 999999, kept only in this map and
        // never delivered by SMS as a live service would deliver them; lastSmsCode reads them
        // back.
        codes.put(plain(phone), String.valueOf(100000 + random.nextInt(900000)));
        return ok(null);
    }

    private boolean checkCode(String phone, String code) {
        return code != null && code.equals(codes.get(plain(phone)));
    }

    private JsonObject authorize(String phone, String code) {
        JsonObject other = otherApp(phone);
        if (userBy("PHONE", phone) != null) {
            return fail(603, "该账号已经存在");
        }
        if (other == null) {
            return fail(604, "该手机号未在健康APP注册");
        }
        if (!checkCode(phone, code)) {
            return fail(605, "验证码错误");
        }
        db.getAsJsonArray("otherAppAccounts").remove(other);
        JsonObject user = newUser(phone);
        user.addProperty("NNAME", str(other, "NNAME"));
        user.addProperty("PASSWORD", str(other, "PASSWORD"));
        return ok(null);
    }

    private JsonObject register(String phone, String code, String password) {
        if (userBy("PHONE", phone) != null) {
            return fail(603, "该账号已经存在");
        }
        if (!checkCode(phone, code)) {
            return fail(605, "验证码错误");
        }
        newUser(phone).addProperty("PASSWORD", password);
        return ok(null);
    }

    private JsonObject resetPassword(String phone, String code, String password) {
        JsonObject user = userBy("PHONE", phone);
        if (user == null) {
            return fail(604, "该账号不存在");
        }
        if (!checkCode(phone, code)) {
            return fail(605, "验证码错误");
        }
        user.addProperty("PASSWORD", password);
        return ok(null);
    }

    /** Login by phone (the app checks the SMS code itself); a new phone gets a new account. */
    private JsonObject login(String phone) {
        JsonObject user = userBy("PHONE", phone);
        if (user == null) {
            user = newUser(phone);
        }
        JsonObject body = new JsonObject();
        JsonArray users = new JsonArray();
        JsonObject shown = columns(user);
        shown.remove("password");
        users.add(shown);
        body.add("user", users);
        JsonArray babies = new JsonArray();
        for (JsonElement b : user.getAsJsonArray("babies")) {
            babies.add(columns(b.getAsJsonObject()));
        }
        body.add("baby", babies);
        return ok(body);
    }

    private JsonObject saveUserInfo(JsonObject arg) {
        JsonObject user = userBy("ID", str(arg, "ID"));
        if (user == null) {
            return fail(604, "该账号不存在");
        }
        for (Map.Entry<String, JsonElement> e : arg.entrySet()) {
            if (!e.getKey().equals("ID")) {
                user.add(e.getKey(), e.getValue());
            }
        }
        return ok(null);
    }

    private JsonObject newUser(String phone) {
        JsonObject user = new JsonObject();
        user.addProperty("ID", "u" + nextId++);
        user.addProperty("PHONE", phone);
        user.addProperty("NNAME", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        user.addProperty("USER_IDENTITY", "0");
        user.add("babies", new JsonArray());
        db.getAsJsonArray("users").add(user);
        return user;
    }

    /** The avatar upload: multipart fields id and file; keeps the file and answers its path. */
    private JsonObject upload(StubServer.Exchange ex, String type) {
        Map<String, byte[]> parts = new HashMap<>();
        Map<String, String> names = new HashMap<>();
        Multipart.parse(ex.body, type, parts, names);
        String id = parts.containsKey("id") ? new String(parts.get("id"), StandardCharsets.UTF_8) : "";
        JsonObject user = userBy("ID", id);
        if (user == null || !parts.containsKey("file")) {
            return fail(604, "上传失败");
        }
        String name = names.getOrDefault("file", "avatar.png");
        String path = "avatar/" + id + "-" + nextId++ + name.substring(Math.max(0, name.lastIndexOf('.')));
        uploads.put(path, parts.get("file"));
        user.addProperty("IMG", path);
        JsonObject reply = ok(null);
        reply.addProperty("message", path);
        return reply;
    }

    /** The SMS gateway: form fields phone ("+86"...) and content (["code"]); keeps the code sent. */
    private JsonObject sendSms(StubServer.Exchange ex) {
        Map<String, String> p = ex.params();
        JsonObject reply = new JsonObject();
        if (p.get("phone") == null || p.get("content") == null) {
            reply.addProperty("code", "1");
            reply.addProperty("dsc", "缺少手机号或内容");
            return reply;
        }
        codes.put(plain(p.get("phone")), JsonParser.parseString(p.get("content")).getAsJsonArray().get(0).getAsString());
        reply.addProperty("code", "0");
        reply.addProperty("dsc", "成功");
        return reply;
    }

    // ---- states ----

    /** Saves the period (identity 1), the due date (2) or a baby (0) of the user named by idKey. */
    private JsonObject saveState(JsonObject arg, String idKey, String identity) {
        JsonObject user = userBy("ID", str(arg, idKey));
        if (user == null) {
            return fail(604, "该账号不存在");
        }
        user.addProperty("USER_IDENTITY", identity);
        if (arg.has("CHILDBIRTH_DATE")) {
            user.add("CHILDBIRTH_DATE", arg.get("CHILDBIRTH_DATE"));
        } else if (arg.has("BABY_NAME")) {
            JsonObject baby = arg.deepCopy();
            baby.remove("EMPIID");
            baby.addProperty("ID", "b" + nextId++);
            user.getAsJsonArray("babies").add(baby);
        } else {
            JsonObject period = arg.deepCopy();
            period.remove("EMPIID");
            user.add("period", period);
        }
        return ok(null);
    }

    /** The day's phase in the user's saved cycle, with its probability and text. */
    private JsonObject menstrualDay(JsonObject arg) {
        JsonObject user = userBy("ID", str(arg, "EMPIID"));
        JsonObject period = user == null ? null : user.getAsJsonObject("period");
        JsonObject texts = db.getAsJsonObject("menstrualTexts");
        if (period == null) {
            return ok(texts.getAsJsonObject("unset").deepCopy());
        }
        int days = toInt(str(period, "DAY"));
        int cycle = Math.max(1, toInt(str(period, "ZQ")));
        long since = ChronoUnit.DAYS.between(LocalDate.parse(str(period, "CALCULATE_DATE")),
                LocalDate.parse(str(arg, "CALCULATE_DATE")));
        int pos = (int) Math.floorMod(since, (long) cycle);
        int ovulation = cycle - 14;
        String phase = pos < days ? "period" : pos == ovulation ? "ovulation"
                : pos >= ovulation - 5 && pos <= ovulation + 4 ? "fertile" : "safe";
        JsonObject body = texts.getAsJsonObject(phase).deepCopy();
        body.addProperty("content", "周期第" + (pos + 1) + "天，" + str(body, "content"));
        return ok(body);
    }

    /** The row of a seeded table whose from..to holds the value; no body when none does. */
    private JsonObject byRange(String table, int value) {
        for (JsonElement e : db.getAsJsonArray(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("from").getAsInt() <= value && value <= row.get("to").getAsInt()) {
                return ok(columns(row));
            }
        }
        return ok(null);
    }

    // ---- images ----

    private byte[] image(String name) throws IOException {
        if (uploads.containsKey(name)) {
            return uploads.get(name);
        }
        JsonObject images = db.getAsJsonObject("images");
        if (!images.has(name)) {
            return null;
        }
        // A named image that is not an upload is drawn as a 48 by 48 PNG filled with the colour
        // the seed stores for that name, not served from a stored picture file.
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(Color.decode(images.get(name).getAsString()));
        g.fillRect(0, 0, 48, 48);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static boolean html(StubServer.Exchange ex, String page) throws IOException {
        if (page == null) {
            return false;
        }
        ex.reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        return true;
    }

    // ---- helpers shared with HealthContent ----

    JsonObject userBy(String key, String value) {
        for (JsonElement e : db.getAsJsonArray("users")) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject otherApp(String phone) {
        for (JsonElement e : db.getAsJsonArray("otherAppAccounts")) {
            if (phone != null && phone.equals(str(e.getAsJsonObject(), "PHONE"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject ok(JsonElement body) {
        JsonObject r = new JsonObject();
        r.addProperty("code", OK);
        r.addProperty("msg", "成功");
        if (body != null) {
            r.add("body", body);
        }
        return r;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        return r;
    }

    /** The stored columns as the server sends them: ID_NUMBER -> id_NUMBER; own (lower-case) keys left out. */
    static JsonObject columns(JsonObject row) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            String k = e.getKey();
            if (!k.equals(k.toUpperCase())) {
                continue;
            }
            int cut = k.indexOf('_') < 0 ? k.length() : k.indexOf('_');
            out.add(k.substring(0, cut).toLowerCase() + k.substring(cut), e.getValue());
        }
        return out;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String text(JsonArray a, int i) {
        return a.size() > i && !a.get(i).isJsonNull() ? a.get(i).getAsString() : null;
    }

    static int toInt(String s) {
        try {
            return s == null ? 0 : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String plain(String phone) {
        return phone != null && phone.startsWith("+86") ? phone.substring(3) : phone;
    }

    private static void datesFromToday(JsonObject row) {
        for (String k : row.keySet().toArray(new String[0])) {
            if (k.endsWith("_IN_DAYS")) {
                // Seed dates are stored as day offsets and become ISO dates counted from the day
                // the server is constructed, so period, due-date and baby dates move with that
                // day.
                String date = LocalDate.now().plusDays(row.remove(k).getAsLong()).toString();
                row.addProperty(k.substring(0, k.length() - "_IN_DAYS".length()), date);
            }
        }
    }
}
