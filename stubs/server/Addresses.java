// Stand-in backend's delivery-address endpoints (JOBS.md 2.4): the signed-in user's addresses
// ("addresses" in addresses.json, region names from the app's region assets) and the user's own city
// ("userCity" on the user, set through app_updatauserinfo).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


public class Addresses {

    static void register(StandInServer s) {
        // app_receiverInfo_list: the user's addresses and city
        s.on("app_receiverInfo_list", p -> {
            JsonObject user = s.state.user(p);
            JsonObject data = new JsonObject();
            data.addProperty("userCity", user.has("userCity") ? user.get("userCity").getAsString() : "");
            data.add("result", mine(s, user));
            return StandInServer.ok(data);
        });
        // app_receiverInfo_add: id "" adds (the first one becomes the default), an id updates,
        // an id with no other fields deletes (the next one then becomes the default)
        s.on("app_receiverInfo_add", p -> {
            JsonObject user = s.state.user(p);
            JsonArray all = s.state.list("addresses");
            String id = p.getOrDefault("id", "");
            JsonObject a = id.isEmpty() ? new JsonObject() : State.find(mine(s, user), "id", id);
            if (a == null) {
                return StandInServer.fail("201", "地址不存在");
            }
            if (!p.containsKey("uname")) {
                all.remove(a);
                JsonArray rest = mine(s, user);
                if ("1".equals(a.get("isdefault").getAsString()) && rest.size() > 0) {
                    rest.get(0).getAsJsonObject().addProperty("isdefault", "1");
                }
                return StandInServer.ok(null);
            }
            String[] names = {region(s.state.provinces, p.get("uprovince")), region(s.state.cities, p.get("ucity")),
                    region(s.state.areas, p.get("uarea"))};
            if (id.isEmpty()) {
                int max = 0;
                for (JsonElement e : all) {
                    max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
                }
                a.addProperty("id", max + 1);
                a.add("uid", user.get("id"));
                a.addProperty("isdefault", mine(s, user).size() == 0 ? "1" : "2");
                all.add(a);
            }
            for (String[] k : new String[][]{{"uname", "uname"}, {"umobile", "umobile"}, {"pid", "uprovince"},
                    {"cid", "ucity"}, {"aid", "uarea"}, {"uadd", "uadd"}}) {
                a.addProperty(k[0], p.get(k[1]));
            }
            a.addProperty("pname", names[0]);
            a.addProperty("cname", names[1]);
            a.addProperty("aname", names[2]);
            return StandInServer.ok(null);
        });
        // app_receiverInfo_moren: this address becomes the default, the others not
        s.on("app_receiverInfo_moren", p -> {
            JsonArray list = mine(s, s.state.user(p));
            if (State.find(list, "id", p.getOrDefault("id", "")) == null) {
                return StandInServer.fail("201", "地址不存在");
            }
            for (JsonElement e : list) {
                e.getAsJsonObject().addProperty("isdefault", e.getAsJsonObject().get("id").getAsString().equals(p.get("id")) ? "1" : "2");
            }
            return StandInServer.ok(null);
        });
        // app_find_receiverInfo_moren: the default address as data (no data when there is none)
        s.on("app_find_receiverInfo_moren", p -> StandInServer.ok(State.find(mine(s, s.state.user(p)), "isdefault", "1")));
        // app_updatauserinfo with province and city sets the user's city; other changes go to the
        // handler registered before this one (the profile's)
        StandInServer.Handler profile = s.handlers.get("app_updatauserinfo");
        s.on("app_updatauserinfo", p -> {
            if (!p.containsKey("city")) {
                return profile == null ? StandInServer.fail("201", "修改失败") : profile.handle(p);
            }
            s.state.user(p).addProperty("userCity", region(s.state.cities, p.get("city")));
            return StandInServer.ok("修改成功");
        });
    }

    /** The user's addresses, in the live collection's order. */
    static JsonArray mine(StandInServer s, JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.state.list("addresses")) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(user.get("id").getAsString())) {
                list.add(e);
            }
        }
        return list;
    }

    /** The region's name; answers 201 for an unknown region id. */
    static String region(JsonArray regions, String id) {
        JsonObject r = State.find(regions, "regionId", id == null ? "" : id);
        if (r == null) {
            throw new StandInServer.Reply(StandInServer.fail("201", "请选择正确的地区"));
        }
        return r.get("regionName").getAsString();
    }
}
