/*
 * Part of the stand-in for the health app's back end (see HealthBackEnd): news and videos by state
 * and category, details, favourites, feedback, the health tools, the report lookup and the pages
 * of reports and tools. Reads and changes the state HealthBackEnd seeded.
 */
package stubserver;

import static stubserver.HealthBackEnd.columns;
import static stubserver.HealthBackEnd.fail;
import static stubserver.HealthBackEnd.ok;
import static stubserver.HealthBackEnd.str;
import static stubserver.HealthBackEnd.text;
import static stubserver.HealthBackEnd.toInt;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class HealthContent {

    static final String TOOL_URL = "http://tools.example/tool/";

    private final HealthBackEnd backEnd;
    private final JsonObject db;

    HealthContent(HealthBackEnd backEnd) {
        this.backEnd = backEnd;
        this.db = backEnd.db;
    }

    JsonObject rpc(String method, JsonArray a, JsonObject arg) {
        switch (method) {
            case "getTextList":
                return textList(a);
            case "getTitleList":
                return ok(where(db.getAsJsonArray("categories"), "state", text(a, 0)));
            case "getNewsInfo":
                return details(text(a, 0), text(a, 1));
            case "saveFav":
                return saveFav(arg);
            case "findFavList":
                return favList(str(arg, "USERID"), str(arg, "INFORMATION_TYPE"));
            case "saveFeed":
                return saveFeed(arg);
            case "getFeedList":
                return ok(where(db.getAsJsonArray("feedback"), "userid", text(a, 0)));
            case "getUsertoolsarr":
                return homeTools(arg);
            case "findHealthTools":
                return allTools(arg);
            case "getToolsid":
                JsonObject record = toolRecord(arg);
                return ok(new JsonPrimitive(record == null ? 0 : record.get("id").getAsInt()));
            case "saveUsertools":
                return saveTools(arg);
            default:
                return null;
        }
    }

    // ---- news and videos ----

    /** [state, 0]: news and videos; [state, 2]: hot and other videos; [categoryId]: that category's articles. */
    private JsonObject textList(JsonArray a) {
        if (a.size() == 1) {
            JsonArray out = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("news")) {
                JsonObject item = e.getAsJsonObject();
                if (text(a, 0).equals(str(item, "INFORMATION_TYPE"))) {
                    out.add(columns(item));
                }
            }
            return ok(out);
        }
        int state = toInt(text(a, 0));
        JsonObject body = new JsonObject();
        if (toInt(text(a, 1)) == 2) {
            body.add("hot", byState(db.getAsJsonArray("videos"), state, "1"));
            body.add("pu", byState(db.getAsJsonArray("videos"), state, "0"));
        } else {
            body.add("news", byState(db.getAsJsonArray("news"), state, null));
            body.add("video", byState(db.getAsJsonArray("videos"), state, null));
        }
        return ok(body);
    }

    /** Items for a state (every item when the state is unset), optionally only hot ("1") or not ("0"). */
    private static JsonArray byState(JsonArray items, int state, String top) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            boolean forState = state < 1 || item.getAsJsonArray("states").contains(new JsonPrimitive(state));
            if (forState && (top == null || top.equals(str(item, "TOP")))) {
                out.add(columns(item));
            }
        }
        return out;
    }

    /** One item's details; each look counts a read, and is_FAV tells whether the user keeps it. */
    private JsonObject details(String id, String uid) {
        JsonObject item = item(id);
        if (item == null) {
            return fail(404, "内容不存在");
        }
        item.addProperty("READ_NUMBER", String.valueOf(toInt(str(item, "READ_NUMBER")) + 1));
        JsonObject body = columns(item);
        body.addProperty("is_FAV", favourite(uid, id) != null ? "1" : "0");
        return ok(body);
    }

    private JsonObject saveFav(JsonObject arg) {
        String uid = str(arg, "USERID");
        String id = str(arg, "NEWID");
        if (backEnd.userBy("ID", uid) == null || item(id) == null) {
            return fail(404, "收藏失败");
        }
        JsonObject fav = favourite(uid, id);
        JsonArray favs = db.getAsJsonArray("favourites");
        if (toInt(str(arg, "IS_FAV")) == 1 && fav == null) {
            JsonObject added = new JsonObject();
            added.addProperty("USERID", uid);
            added.addProperty("NEWID", id);
            added.addProperty("INFORMATION_TYPE", str(arg, "INFORMATION_TYPE"));
            favs.add(added);
        } else if (toInt(str(arg, "IS_FAV")) == 0 && fav != null) {
            favs.remove(fav);
        }
        return ok(null);
    }

    private JsonObject favList(String uid, String type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("favourites")) {
            JsonObject fav = e.getAsJsonObject();
            JsonObject item = item(str(fav, "NEWID"));
            if (item != null && str(fav, "USERID").equals(uid) && str(fav, "INFORMATION_TYPE").equals(type)) {
                out.add(columns(item));
            }
        }
        return ok(out);
    }

    private JsonObject favourite(String uid, String id) {
        for (JsonElement e : db.getAsJsonArray("favourites")) {
            JsonObject fav = e.getAsJsonObject();
            if (str(fav, "USERID").equals(uid) && str(fav, "NEWID").equals(id)) {
                return fav;
            }
        }
        return null;
    }

    private List<JsonObject> items() {
        List<JsonObject> all = new ArrayList<>();
        for (String table : new String[] {"news", "videos"}) {
            for (JsonElement e : db.getAsJsonArray(table)) {
                all.add(e.getAsJsonObject());
            }
        }
        return all;
    }

    private JsonObject item(String id) {
        for (JsonObject item : items()) {
            if (str(item, "ID").equals(id)) {
                return item;
            }
        }
        return null;
    }

    // ---- feedback ----

    private JsonObject saveFeed(JsonObject arg) {
        if (backEnd.userBy("ID", str(arg, "userid")) == null || str(arg, "message") == null) {
            return fail(404, "反馈失败");
        }
        JsonArray all = db.getAsJsonArray("feedback");
        JsonObject feed = arg.deepCopy();
        feed.addProperty("id", all.size() + 1);
        feed.addProperty("createtime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        feed.addProperty("reply", "");
        all.add(feed);
        return ok(null);
    }

    // ---- tools ----

    /** The user's home tools for the type: the saved set, else the type's default set. */
    private JsonObject homeTools(JsonObject arg) {
        JsonArray out = new JsonArray();
        for (String id : homeSet(arg)) {
            JsonObject tool = tool(id);
            if (tool != null) {
                out.add(shown(tool));
            }
        }
        return ok(out);
    }

    /** Every tool for the type in its group, isadd 1 for those on the user's home set. */
    private JsonObject allTools(JsonObject arg) {
        String type = usertype(arg);
        List<String> home = homeSet(arg);
        JsonArray out = new JsonArray();
        for (JsonElement g : db.getAsJsonArray("toolGroups")) {
            JsonArray subList = new JsonArray();
            for (JsonElement t : g.getAsJsonObject().getAsJsonArray("tools")) {
                JsonObject tool = t.getAsJsonObject();
                if (type.isEmpty() || tool.getAsJsonArray("types").contains(new JsonPrimitive(type))) {
                    JsonObject row = shown(tool);
                    row.addProperty("isadd", home.contains(str(tool, "id")) ? 1 : 0);
                    subList.add(row);
                }
            }
            if (subList.size() > 0) {
                JsonObject group = new JsonObject();
                group.add("id", g.getAsJsonObject().get("id"));
                group.add("name", g.getAsJsonObject().get("name"));
                group.add("subList", subList);
                out.add(group);
            }
        }
        return ok(out);
    }

    private JsonObject saveTools(JsonObject arg) {
        if (backEnd.userBy("ID", str(arg, "userid")) == null) {
            return fail(404, "保存失败");
        }
        JsonObject record = toolRecord(arg);
        if (record == null) {
            JsonArray records = db.getAsJsonArray("userTools");
            record = new JsonObject();
            record.addProperty("id", records.size() + 1);
            record.addProperty("userid", str(arg, "userid"));
            record.addProperty("usertype", usertype(arg));
            records.add(record);
        }
        record.addProperty("toolsarr", str(arg, "toolsarr"));
        return ok(record.get("id"));
    }

    private List<String> homeSet(JsonObject arg) {
        JsonObject record = toolRecord(arg);
        String set = record != null ? str(record, "toolsarr") : str(db.getAsJsonObject("defaultTools"), usertype(arg));
        return set == null ? new ArrayList<>() : Arrays.asList(set.split(","));
    }

    private JsonObject toolRecord(JsonObject arg) {
        for (JsonElement e : db.getAsJsonArray("userTools")) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "userid").equals(str(arg, "userid")) && str(r, "usertype").equals(usertype(arg))) {
                return r;
            }
        }
        return null;
    }

    private JsonObject tool(String id) {
        for (JsonElement g : db.getAsJsonArray("toolGroups")) {
            for (JsonElement t : g.getAsJsonObject().getAsJsonArray("tools")) {
                if (str(t.getAsJsonObject(), "id").equals(id)) {
                    return t.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject shown(JsonObject tool) {
        JsonObject row = new JsonObject();
        for (String k : new String[] {"id", "name", "imgname", "islogin"}) {
            row.add(k, tool.get(k));
        }
        row.addProperty("url", TOOL_URL + str(tool, "id"));
        return row;
    }

    private static String usertype(JsonObject arg) {
        String type = str(arg, "usertype");
        return type == null ? "" : type;
    }

    String toolPage(String id) {
        JsonObject tool = tool(id);
        return tool == null ? null : "<html><body><h1>" + str(tool, "name") + "</h1></body></html>";
    }

    // ---- reports ----

    /** sParams is name$idNumber$phone; answers the report user id D1, or code "1" when none matches. */
    JsonObject reportLookup(String params) {
        String[] p = (params == null ? "" : params).split("\\$", -1);
        JsonObject reply = new JsonObject();
        for (JsonElement e : db.getAsJsonArray("reports")) {
            JsonObject r = e.getAsJsonObject();
            if (p.length == 3 && p[0].equals(str(r, "name")) && p[1].equals(str(r, "idNumber"))
                    && p[2].equals(str(r, "phone"))) {
                reply.addProperty("code", "0");
                reply.addProperty("dsc", "成功");
                reply.addProperty("D1", str(r, "D1"));
                return reply;
            }
        }
        reply.addProperty("code", "1");
        reply.addProperty("dsc", "未查询到相关记录");
        return reply;
    }

    String reportPage(String d1) {
        for (JsonElement e : db.getAsJsonArray("reports")) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "D1").equals(d1)) {
                StringBuilder page = new StringBuilder("<html><body><h1>" + str(r, "name") + " "
                        + str(r, "date") + "</h1><table>");
                for (JsonElement row : r.getAsJsonArray("items")) {
                    page.append("<tr>");
                    for (JsonElement cell : row.getAsJsonArray()) {
                        page.append("<td>").append(cell.getAsString()).append("</td>");
                    }
                    page.append("</tr>");
                }
                return page.append("</table></body></html>").toString();
            }
        }
        return null;
    }

    private static JsonArray where(JsonArray rows, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) {
                out.add(e.deepCopy());
            }
        }
        return out;
    }
}
