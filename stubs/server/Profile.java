// Stand-in backend's profile endpoints (JOBS.md 2.1 #9-#12, 2.7 and the points exchanges of #27): the
// user's summary, nickname and avatar, uploaded pictures, the real-name check, daily sign-ins, points
// records, goods, exchanges of points for goods or coupons, and the user's coupons.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static server.StandInServer.fail;
import static server.StandInServer.ok;

public class Profile {
    /** Points a daily sign-in adds. */
    static final int SIGN_IN_SCORE = 10;

    static void register(StandInServer s) {
        // app_userinfo: the user with the counts of their orders by state, usable coupons and unread messages
        s.on("app_userinfo", p -> {
            JsonObject u = signedIn(s, p);
            String uid = u.get("id").getAsString();
            JsonObject d = new JsonObject();
            for (String k : new String[]{"id", "phone", "img", "score", "yue", "uname", "idCard", "isAuthentication"}) {
                d.add(k, u.get(k));
            }
            d.add("lname", u.get("name"));
            d.addProperty("quanCount", mine(s, "myCoupons", uid, o -> is(o, "status", "1")).size() + "");
            String[] counts = {"dfkCount", "1", "dpsCount", "6", "dshCount", "3", "dpjCount", "7"};
            for (int i = 0; i < counts.length; i += 2) {
                String state = counts[i + 1];
                d.addProperty(counts[i], mine(s, "orders", uid, o -> is(o, "state", state)).size() + "");
            }
            d.addProperty("messageCount", mine(s, "messages", uid, o -> !is(o, "read", "true")).size() + "");
            return ok(d);
        });
        // app_updatauserinfo: nickname (lname) or avatar (img)
        s.on("app_updatauserinfo", p -> {
            JsonObject u = signedIn(s, p);
            String[][] keys = {{"lname", "name"}, {"img", "img"}};
            for (String[] k : keys) {
                if (p.containsKey(k[0])) {
                    u.addProperty(k[1], p.get(k[0]));
                }
            }
            return ok(null);
        });
        // app_getImgStr: keeps the uploaded picture (part imgPath) and answers the path it is kept under
        s.on("app_getImgStr", p -> {
            if (p.get("imgPath") == null) {
                return fail("201", "没有收到图片");
            }
            JsonArray uploads = s.state.list("uploads");
            String path = "upload/img" + (uploads.size() + 1) + ".png";
            JsonObject upload = new JsonObject();
            upload.addProperty("path", path);
            upload.addProperty("data", Base64.getEncoder().encodeToString(Files.readAllBytes(Paths.get(p.get("imgPath")))));
            uploads.add(upload);
            Files.delete(Paths.get(p.get("imgPath")));
            JsonObject d = new JsonObject();
            d.addProperty("getImgStr", path);
            return ok(d);
        });
        // app_authentication (no token): real name and ID number of user uid, checked by the SMS code
        // sent to the user's phone; the check is then pending review (isAuthentication 1)
        s.on("app_authentication", p -> {
            JsonObject u = State.find(s.state.list("users"), "id", p.get("uid"));
            if (u == null) {
                return fail("201", "用户不存在");
            }
            if (!s.state.smsOk(u.get("phone").getAsString(), p.get("yzm"))) {
                return fail("201", "验证码错误");
            }
            u.addProperty("uname", p.get("uname"));
            u.addProperty("idCard", p.get("idCard"));
            u.addProperty("isAuthentication", 1);
            return ok(null);
        });
        // app_qiandao: today's sign-in, once a day; adds points and a points record
        s.on("app_qiandao", p -> {
            JsonObject u = signedIn(s, p);
            String uid = u.get("id").getAsString();
            String today = LocalDate.now().toString();
            if (!mine(s, "signIns", uid, o -> is(o, "create_time", today)).isEmpty()) {
                return fail("201", "今天已签到");
            }
            JsonObject signIn = new JsonObject();
            signIn.addProperty("uid", u.get("id").getAsInt());
            signIn.addProperty("create_time", today);
            s.state.list("signIns").add(signIn);
            addScore(s, u, SIGN_IN_SCORE, "签到");
            JsonObject d = new JsonObject();
            d.addProperty("scoreSum", u.get("score").getAsString());
            return ok(d);
        });
        // app_qiandao_list: the user's sign-in days
        s.on("app_qiandao_list", p -> {
            JsonObject u = signedIn(s, p);
            return StandInServer.list(array(mine(s, "signIns", u.get("id").getAsString(), o -> true)));
        });
        // app_score_list: the user's points records, newest first, a page at a time
        s.on("app_score_list", p -> {
            JsonObject u = signedIn(s, p);
            List<JsonObject> rows = mine(s, "scoreRecords", u.get("id").getAsString(), o -> true);
            rows.sort(Comparator.comparing((JsonObject o) -> o.get("create_time").getAsString()).reversed());
            return page(rows, p);
        });
        // app_goods_list: goods on offer of a type ("1" goods, "2" coupons), a page at a time
        s.on("app_goods_list", p -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.state.list("goods")) {
                if (is(e.getAsJsonObject(), "type", p.get("type"))) {
                    rows.add(e.getAsJsonObject());
                }
            }
            return page(rows, p);
        });
        // app_goods_info: one item, with camelCase keys
        s.on("app_goods_info", p -> {
            JsonObject g = State.find(s.state.list("goods"), "id", p.get("id"));
            if (g == null) {
                return fail("201", "商品不存在");
            }
            JsonObject d = new JsonObject();
            String[][] keys = {{"id", "id"}, {"name", "name"}, {"mallPrice", "mall_price"}, {"content", "content"},
                    {"bannerImgs", "banner_imgs"}, {"logo", "logo"}};
            for (String[] k : keys) {
                d.add(k[0], g.get(k[1]));
            }
            return ok(d);
        });
        // app_mycoupons_list: the user's coupons by status ("1" usable, "2" used); qid is the user's coupon
        // id (myqid), the one app_delmycoupons takes
        s.on("app_mycoupons_list", p -> {
            JsonObject u = signedIn(s, p);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : mine(s, "myCoupons", u.get("id").getAsString(), o -> is(o, "status", p.get("status")))) {
                JsonObject row = c.deepCopy();
                row.add("qid", c.get("myqid"));
                rows.add(row);
            }
            return page(rows, p);
        });
        // app_delmycoupons: removes one of the user's coupons
        s.on("app_delmycoupons", p -> {
            JsonObject u = signedIn(s, p);
            JsonArray coupons = s.state.list("myCoupons");
            JsonObject c = State.find(coupons, "myqid", p.get("myqid"));
            if (c == null || !is(c, "uid", u.get("id").getAsString())) {
                return fail("201", "优惠券不存在");
            }
            coupons.remove(c);
            return ok(null);
        });
        // app_pwVocalConcert_order: types 4 (goods) and 5 (coupon) are exchanges of points, handled here;
        // other types go to the handler registered before this one (the ticket orders')
        StandInServer.Handler tickets = s.handlers.get("app_pwVocalConcert_order");
        s.on("app_pwVocalConcert_order", p -> is4or5(p.get("type")) ? exchange(s, p)
                : tickets != null ? tickets.handle(p) : fail("201", "不支持的订单类型"));
    }

    /**
     * The signed-in user (State.user: 99 for a stale token); a guest who never signed in sends no token and
     * gets a plain refusal, which leaves the screen blank.
     */
    static JsonObject signedIn(StandInServer s, Map<String, String> p) {
        if (p.getOrDefault("token", "").isEmpty()) {
            throw new StandInServer.Reply(fail("201", "请先登录"));
        }
        return s.state.user(p);
    }

    static boolean is4or5(String type) {
        return "4".equals(type) || "5".equals(type);
    }

    /**
     * Exchanges points for one item of goods fk_id: type 4 goods (delivered to receiverId), type 5 a coupon.
     * Takes the points, adds a points record and an order; a coupon goes to the user's coupons.
     */
    static JsonObject exchange(StandInServer s, Map<String, String> p) {
        JsonObject u = signedIn(s, p);
        JsonObject g = State.find(s.state.list("goods"), "id", p.get("fk_id"));
        boolean coupon = "5".equals(p.get("type"));
        if (g == null || !is(g, "type", coupon ? "2" : "1")) {
            return fail("201", "商品不存在");
        }
        int price = g.get("mall_price").getAsInt();
        if (u.get("score").getAsInt() < price) {
            return fail("201", "积分不足");
        }
        if (g.get("kc_count").getAsInt() < 1) {
            return fail("201", "库存不足");
        }
        String receiverId = p.getOrDefault("receiverId", "");
        JsonObject address = State.find(s.state.list("addresses"), "id", receiverId);
        if (!coupon && (address == null || !is(address, "uid", u.get("id").getAsString()))) {
            return fail("201", "请选择收货地址");
        }
        g.addProperty("kc_count", g.get("kc_count").getAsInt() - 1);
        g.addProperty("sale_num", g.get("sale_num").getAsInt() + 1);
        addScore(s, u, -price, "兑换" + g.get("name").getAsString());
        JsonArray orders = s.state.list("orders");
        JsonObject order = new JsonObject();
        order.addProperty("id", maxId(orders, "id") + 1);
        order.add("uid", u.get("id"));
        order.add("fk_id", g.get("id"));
        order.addProperty("type", p.get("type"));
        order.addProperty("state", coupon ? 13 : 6);
        order.addProperty("total", g.get("mall_price").getAsString());
        order.addProperty("count", 1);
        order.add("title", g.get("name"));
        order.add("logo", g.get("logo"));
        order.addProperty("create_time", now());
        order.addProperty("json", "");
        order.addProperty("receiverId", receiverId);
        orders.add(order);
        if (coupon) {
            JsonArray coupons = s.state.list("myCoupons");
            JsonObject c = new JsonObject();
            c.addProperty("myqid", maxId(coupons, "myqid") + 1);
            c.add("qid", g.get("id"));
            c.add("uid", u.get("id"));
            c.add("name", g.get("name"));
            c.add("couponPrice", g.get("couponPrice"));
            c.addProperty("effective_timer", LocalDate.now().plusDays(g.get("validDays").getAsInt()).toString());
            c.addProperty("status", "1");
            coupons.add(c);
        }
        JsonObject reply = ok(null);
        reply.addProperty("msg", "兑换成功");
        return reply;
    }

    /** Changes the user's points and records it: type 1 a gain, 2 a spend. */
    static void addScore(StandInServer s, JsonObject u, int change, String remark) {
        u.addProperty("score", u.get("score").getAsInt() + change);
        JsonObject r = new JsonObject();
        r.add("uid", u.get("id"));
        r.addProperty("remark", remark);
        r.addProperty("create_time", now());
        r.addProperty("type", change > 0 ? 1 : 2);
        r.addProperty("score", Math.abs(change) + "");
        s.state.list("scoreRecords").add(r);
    }

    /** The rows of a collection that belong to user uid and pass the filter. */
    static List<JsonObject> mine(StandInServer s, String collection, String uid, Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.state.list(collection)) {
            if (is(e.getAsJsonObject(), "uid", uid) && filter.test(e.getAsJsonObject())) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    /** Whether o's key, as text, is value. */
    static boolean is(JsonObject o, String key, String value) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value);
    }

    /** The list reply for page "page" (from 1) of size pageSize (or rows; 10 if neither is sent). */
    static JsonObject page(List<JsonObject> rows, Map<String, String> p) {
        int size = Integer.parseInt(p.getOrDefault("pageSize", p.getOrDefault("rows", "10")));
        int page = Integer.parseInt(p.getOrDefault("page", "1"));
        JsonObject o = StandInServer.list(array(rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size))));
        o.getAsJsonObject("data").addProperty("hasNext", rows.size() > page * size);
        o.getAsJsonObject("data").addProperty("totalPage", Math.max(1, (rows.size() + size - 1) / size));
        return o;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    static int maxId(JsonArray a, String key) {
        int max = 0;
        for (JsonElement e : a) {
            max = Math.max(max, e.getAsJsonObject().get(key).getAsInt());
        }
        return max;
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
