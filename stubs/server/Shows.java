// Stand-in backend's show endpoints (JOBS.md 2.2 and the banner, hot-search and collect ones): shows, teams,
// banners and hot words from shows.json; seats left from "seatAreas", collected/followed flags from "collections".
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Predicate;

public class Shows {
    static final int PAGE_SIZE = 10;

    static void register(StandInServer s) {
        // app_banner_list: the banners of "type" (782 = home)
        s.on("app_banner_list", p -> StandInServer.list(filter(s.state.list("banners"),
                b -> b.get("type").getAsString().equals(p.get("type")))));
        // app_hot_search: the hot search words
        s.on("app_hot_search", p -> StandInServer.list(s.state.list("hotSearch")));
        // app_pwvocalConcert: a page of shows by "type", "zt_status", "city" and "title" (each optional)
        s.on("app_pwvocalConcert", p -> {
            JsonArray result = new JsonArray();
            for (JsonObject show : page(filter(s.state.list("shows"), show -> is(show, "type", p.get("type"))
                    && is(show, "zt_status", p.get("zt_status")) && inCity(show, p.get("city"))
                    && (empty(p.get("title")) || show.get("title").getAsString().contains(p.get("title")))), p)) {
                result.add(item(s.state, show, p.get("uid"), false));
            }
            return StandInServer.list(result);
        });
        // app_pwvocalConcert_info: one show with its seats left, team and the user's collected flag
        s.on("app_pwvocalConcert_info", p -> {
            JsonObject show = show(s.state, p.get("id"));
            JsonObject o = show.deepCopy();
            o.addProperty("syCount", seatsLeft(s.state, show));
            o.addProperty("isSC", collected(s.state, p.get("uid"), 1, p.get("id")) ? 1 : 0);
            JsonObject team = State.find(s.state.list("teams"), "id", show.get("team_id").getAsString());
            JsonArray teamList = new JsonArray();
            if (team != null) {
                teamList.add(team);
                o.add("tname", team.get("name"));
            }
            o.add("teamList", teamList);
            return StandInServer.ok(o);
        });
        // app_pw_vocal_concert_rili: the shows of "month" (yyyy-MM-dd, its year-month) in "city", and
        // top-level isShow, the days of that month that have shows
        s.on("app_pw_vocal_concert_rili", p -> {
            String month = p.get("month").substring(0, 7);
            JsonArray shows = filter(s.state.list("shows"), show -> show.get("time").getAsString().startsWith(month)
                    && inCity(show, p.get("city")));
            TreeSet<Integer> days = new TreeSet<>();
            JsonArray result = new JsonArray();
            for (JsonElement e : shows) {
                days.add(Integer.parseInt(e.getAsJsonObject().get("time").getAsString().substring(8, 10)));
            }
            for (JsonObject show : page(shows, p)) {
                result.add(item(s.state, show, p.get("uid"), true));
            }
            JsonObject o = StandInServer.list(result);
            o.add("isShow", StandInServer.GSON.toJsonTree(days));
            return o;
        });
        // app_star_team_info: the team "teamId" with is_gz (the user follows it) and its shows
        s.on("app_star_team_info", p -> {
            JsonObject team = State.find(s.state.list("teams"), "id", p.get("teamId"));
            if (team == null) {
                return StandInServer.fail("201", "明星不存在");
            }
            JsonObject data = team.deepCopy();
            data.addProperty("is_gz", collected(s.state, p.get("uid"), 2, p.get("teamId")) ? 1 : 0);
            JsonArray result = new JsonArray();
            for (JsonElement show : filter(s.state.list("shows"), show -> is(show, "team_id", p.get("teamId")))) {
                result.add(item(s.state, show.getAsJsonObject(), p.get("uid"), false));
            }
            JsonObject o = new JsonObject();
            o.add("data", data);
            o.add("result", result);
            return StandInServer.ok(o);
        });
        // app_collection_add: toggles the signed-in user's collect (type 1, a show) or follow (type 2, a team)
        // of "id"; top-level type 1 = now added, 2 = now removed
        s.on("app_collection_add", p -> {
            JsonObject u = s.state.user(p);
            int type = Integer.parseInt(p.get("type"));
            String id = p.get("id");
            if (type == 1 ? State.find(s.state.list("shows"), "id", id) == null
                    : State.find(s.state.list("teams"), "id", id) == null) {
                return StandInServer.fail("201", type == 1 ? "演出不存在" : "明星不存在");
            }
            JsonArray rows = s.state.list("collections");
            JsonObject row = row(s.state, u.get("id").getAsString(), type, id);
            String what = type == 1 ? "收藏" : "关注";
            if (row != null) {
                rows.remove(row);
                return message(2, "取消" + what + "成功");
            }
            int lastId = 0, lastSort = 0;
            for (JsonElement e : rows) {
                lastId = Math.max(lastId, e.getAsJsonObject().get("collectionid").getAsInt());
                lastSort = Math.max(lastSort, e.getAsJsonObject().get("sort").getAsInt());
            }
            JsonObject added = new JsonObject();
            added.addProperty("collectionid", lastId + 1);
            added.add("uid", u.get("id"));
            added.addProperty("type", type);
            added.addProperty("fk_id", Integer.parseInt(id));
            added.addProperty("sort", lastSort + 1);
            rows.add(added);
            return message(1, what + "成功");
        });
    }

    static JsonObject message(int type, String msg) {
        JsonObject o = StandInServer.ok(null, "type", type);
        o.addProperty("msg", msg);
        return o;
    }

    /** The show "id", or a 201 answer. */
    static JsonObject show(State st, String id) {
        JsonObject show = State.find(st.list("shows"), "id", id);
        if (show == null) {
            throw new StandInServer.Reply(StandInServer.fail("201", "演出不存在"));
        }
        return show;
    }

    /** A show as a list item: id, status as numbers (strings for the calendar), seats left, collected flag. */
    static JsonObject item(State st, JsonObject show, String uid, boolean calendar) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "title", "time", "address", "less_price", "high_price", "logo", "status",
                "zt_status", "zk", "team_id"}) {
            o.add(key, show.get(key));
        }
        if (calendar) {
            o.addProperty("id", show.get("id").getAsString());
            o.addProperty("status", show.get("status").getAsString());
        }
        o.addProperty("surplusTotalNumber", seatsLeft(st, show));
        o.addProperty("is_collection", collected(st, uid, 1, show.get("id").getAsString()) ? "1" : "0");
        return o;
    }

    /** Seats not yet sold over the show's seat areas. */
    static int seatsLeft(State st, JsonObject show) {
        int left = 0;
        for (JsonElement e : filter(st.list("seatAreas"), a -> is(a, "fkId", show.get("id").getAsString()))) {
            left += e.getAsJsonObject().get("totalNumber").getAsInt() - e.getAsJsonObject().get("selloutNumber").getAsInt();
        }
        return left;
    }

    /** The collections row of user uid, type and fk_id, or null. */
    static JsonObject row(State st, String uid, int type, String fkId) {
        for (JsonElement e : st.list("collections")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("uid").getAsString().equals(uid) && r.get("type").getAsInt() == type
                    && r.get("fk_id").getAsString().equals(fkId)) {
                return r;
            }
        }
        return null;
    }

    static boolean collected(State st, String uid, int type, String fkId) {
        return !empty(uid) && row(st, uid, type, fkId) != null;
    }

    static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    /** Whether the key's text equals value; an empty or absent value matches all. */
    static boolean is(JsonObject o, String key, String value) {
        return empty(value) || o.get(key).getAsString().equals(value);
    }

    /** A city name matches the show's city with or without the trailing 市; empty matches all. */
    static boolean inCity(JsonObject show, String city) {
        if (empty(city)) {
            return true;
        }
        String name = city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
        return show.get("cname").getAsString().replace("市", "").equals(name);
    }

    static JsonArray filter(JsonArray array, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : array) {
            if (keep.test(e.getAsJsonObject())) {
                out.add(e);
            }
        }
        return out;
    }

    /** Page "page" (1-based, default 1) of PAGE_SIZE items. */
    static List<JsonObject> page(JsonArray array, Map<String, String> p) {
        int from = (empty(p.get("page")) ? 0 : Integer.parseInt(p.get("page")) - 1) * PAGE_SIZE;
        List<JsonObject> out = new ArrayList<>();
        for (int i = Math.max(0, from); i < Math.min(array.size(), from + PAGE_SIZE); i++) {
            out.add(array.get(i).getAsJsonObject());
        }
        return out;
    }
}
