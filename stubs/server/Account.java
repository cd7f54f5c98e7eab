// Stand-in backend's account endpoints (JOBS.md 2.1): registers its paths on the stand-in server.
// Users, passwords, tokens and SMS codes live in the state's "users" and smsCodes; follows of stars
// are "collections" rows of type 2; the version prompt answers from the seed's "appVersion".
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

public class Account {

    static void register(StandInServer s) {
        // app_yanzhengma: sends an SMS code to "mobile"; the reply carries no code (no "yzm")
        s.on("app_yanzhengma", p -> {
            s.state.sendSms(p.get("mobile"));
            return StandInServer.ok(null);
        });
        // app_login: loginName (phone or login name) and password; a new token ends the old session
        s.on("app_login", p -> {
            for (JsonElement e : s.state.list("users")) {
                JsonObject u = e.getAsJsonObject();
                String name = p.get("loginName");
                if ((name.equals(text(u, "loginName")) || name.equals(text(u, "phone")))
                        && !text(u, "password").isEmpty() && text(u, "password").equals(p.get("password"))) {
                    return StandInServer.ok(session(u));
                }
            }
            return StandInServer.fail("201", "用户名或密码错误");
        });
        // app_reg: phone, yzm, password; the new user comes back signed in
        s.on("app_reg", p -> {
            if (byPhone(s.state, p.get("phone")) != null) {
                return StandInServer.fail("201", "该手机号已注册");
            }
            smsCode(s.state, p.get("phone"), p.get("yzm"));
            JsonObject u = newUser(s.state, p.get("phone"), "");
            u.addProperty("password", p.get("password"));
            return StandInServer.ok(session(u), "msg", "注册成功");
        });
        // app_zhaohui: phone, npassword, yzm
        s.on("app_zhaohui", p -> {
            JsonObject u = byPhone(s.state, p.get("phone"));
            if (u == null) {
                return StandInServer.fail("201", "该手机号未注册");
            }
            smsCode(s.state, p.get("phone"), p.get("yzm"));
            u.addProperty("password", p.get("npassword"));
            return StandInServer.ok(null, "msg", "密码重置成功");
        });
        // app_pw_login_Third: openid, type (1 WeChat / 2 QQ / 3 Weibo), nickName, iconUrl; top-level isPhone
        s.on("app_pw_login_Third", p -> {
            JsonObject u = null;
            for (JsonElement e : s.state.list("users")) {
                JsonObject o = e.getAsJsonObject();
                if (p.get("openid").equals(text(o, "openid")) && p.get("type").equals(text(o, "platform"))) {
                    u = o;
                }
            }
            if (u == null) {
                u = newUser(s.state, "", p.get("nickName"));
                u.addProperty("openid", p.get("openid"));
                u.addProperty("platform", p.get("type"));
                u.addProperty("img", p.get("iconUrl"));
                u.addProperty("isphone", 0);
            }
            return StandInServer.ok(session(u), "isPhone", u.get("isphone").getAsInt());
        });
        // app_pw_login_phoneBd: uid, phone, password, yzm (no token); binds the phone to a third-party user
        s.on("app_pw_login_phoneBd", p -> {
            JsonObject u = State.find(s.state.list("users"), "id", p.get("uid"));
            JsonObject owner = byPhone(s.state, p.get("phone"));
            if (u == null) {
                return StandInServer.fail("201", "用户不存在");
            } else if (owner != null && owner != u) {
                return StandInServer.fail("201", "该手机号已绑定其他账号");
            }
            smsCode(s.state, p.get("phone"), p.get("yzm"));
            u.addProperty("phone", p.get("phone"));
            u.addProperty("loginName", p.get("phone"));
            u.addProperty("password", p.get("password"));
            u.addProperty("isphone", 1);
            return StandInServer.ok(null, "msg", "绑定成功");
        });
        // app_password_yzm: token, uid, phone (the user's own), yzm; step 1 of changing the password
        s.on("app_password_yzm", p -> {
            JsonObject u = s.state.user(p);
            if (!p.get("phone").equals(text(u, "phone"))) {
                return StandInServer.fail("201", "手机号与账号不符");
            }
            smsCode(s.state, p.get("phone"), p.get("yzm"));
            return StandInServer.ok(null);
        });
        // app_password_update: token, uid, phone, password and password1 (both the new password)
        s.on("app_password_update", p -> {
            JsonObject u = s.state.user(p);
            if (!p.get("password").equals(p.get("password1"))) {
                return StandInServer.fail("201", "两次密码输入不一致");
            }
            u.addProperty("password", p.get("password"));
            return StandInServer.ok(null, "msg", "修改成功");
        });
        // app_packageVersion: package_type, version (the app's version code); from the seed's "appVersion":
        // a newer "version" is an update, forced when the app's is below "minVersion"
        s.on("app_packageVersion", p -> {
            JsonObject v = s.state.seed.getAsJsonObject("appVersion");
            int mine = Integer.parseInt(p.get("version"));
            if (mine >= v.get("version").getAsInt()) {
                return StandInServer.ok(null, "is_gengxin", 0);
            }
            JsonObject data = new JsonObject();
            data.add("rong1", v.get("rong1"));
            data.add("version", v.get("name"));
            return StandInServer.ok(data, "is_gengxin", 1, "is_qiangzhigengxin", mine < v.get("minVersion").getAsInt() ? 1 : 0);
        });
        // app_star_team_search: starName ("" = every star) among the teams, by name
        s.on("app_star_team_search", p -> {
            JsonArray result = new JsonArray();
            for (JsonElement e : s.state.list("teams")) {
                if (text(e.getAsJsonObject(), "name").contains(p.getOrDefault("starName", ""))) {
                    result.add(e);
                }
            }
            return StandInServer.list(result);
        });
        // app_star_team_add: token, uid, ids ("3,7") for type "1"; type "2" follows starName, added as a new star if unknown
        s.on("app_star_team_add", p -> {
            JsonObject u = s.state.user(p);
            JsonArray teams = s.state.list("teams");
            String ids = p.get("ids");
            if ("2".equals(p.get("type"))) {
                JsonObject team = State.find(teams, "name", p.get("starName"));
                if (team == null) {
                    team = new JsonObject();
                    team.addProperty("id", String.valueOf(maxId(teams, "id") + 1));
                    team.addProperty("name", p.get("starName"));
                    team.addProperty("logo", "");
                    teams.add(team);
                }
                ids = text(team, "id");
            }
            JsonArray rows = s.state.list("collections");
            for (String id : ids.split(",")) {
                if (State.find(teams, "id", id) == null) {
                    return StandInServer.fail("201", "明星不存在");
                }
                if (follow(rows, u, id) == null) {
                    JsonObject row = new JsonObject();
                    row.addProperty("collectionid", maxId(rows, "collectionid") + 1);
                    row.addProperty("uid", u.get("id").getAsInt());
                    row.addProperty("type", 2);
                    row.addProperty("fk_id", Integer.parseInt(id));
                    row.addProperty("sort", maxId(rows, "sort") + 1);
                    rows.add(row);
                }
            }
            return StandInServer.ok(null, "msg", "关注成功");
        });
    }

    /** Issues a new token for the user and answers its LoginBean. */
    static JsonObject session(JsonObject u) {
        u.addProperty("token", "token-" + u.get("id").getAsString() + "-" + UUID.randomUUID().toString().substring(0, 8));
        JsonObject data = new JsonObject();
        for (String key : new String[]{"id", "token", "phone", "loginName", "score", "isphone"}) {
            data.add(key, u.get(key));
        }
        data.add("userName", u.get("name"));
        return data;
    }

    static JsonObject newUser(State st, String phone, String name) {
        JsonArray users = st.list("users");
        JsonObject u = new JsonObject();
        u.addProperty("id", maxId(users, "id") + 1);
        u.addProperty("phone", phone);
        u.addProperty("loginName", phone);
        u.addProperty("password", "");
        u.addProperty("name", name);
        u.addProperty("token", "");
        u.addProperty("isphone", 1);
        u.addProperty("yue", 0);
        u.addProperty("score", 0);
        for (String key : new String[]{"img", "uname", "idCard"}) {
            u.addProperty(key, "");
        }
        u.addProperty("isAuthentication", 0);
        users.add(u);
        return u;
    }

    /** Answers 201 unless yzm is the last code sent to the phone; a code serves once. */
    static void smsCode(State st, String phone, String yzm) {
        if (!st.smsOk(phone, yzm)) {
            throw new StandInServer.Reply(StandInServer.fail("201", "验证码错误"));
        }
        st.smsCodes.remove(phone);
    }

    static JsonObject byPhone(State st, String phone) {
        return phone == null || phone.isEmpty() ? null : State.find(st.list("users"), "phone", phone);
    }

    static JsonObject follow(JsonArray rows, JsonObject u, String teamId) {
        for (JsonElement e : rows) {
            JsonObject r = e.getAsJsonObject();
            if (text(r, "uid").equals(text(u, "id")) && "2".equals(text(r, "type")) && teamId.equals(text(r, "fk_id"))) {
                return r;
            }
        }
        return null;
    }

    static int maxId(JsonArray array, String key) {
        int max = 0;
        for (JsonElement e : array) {
            max = Math.max(max, Integer.parseInt(text(e.getAsJsonObject(), key)));
        }
        return max;
    }

    static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
