// Stand-in backend's wallet, message and favourite endpoints (JOBS.md 2.6, 2.8, 2.9, and app_order_wuliu):
// balance and transactions, recharge orders and their pay parameters, withdrawals to the bound Alipay
// account, bank cards, messages, collected shows and followed teams, and an order's logistics.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class Wallet {

    static void register(StandInServer s) {
        // app_zijin_list: the balance and the user's transactions, newest first, a page of "pageSize" (or "rows")
        s.on("app_zijin_list", p -> {
            JsonObject u = s.state.user(p);
            JsonObject data = new JsonObject();
            data.addProperty("yue", money(u.get("yue").getAsBigDecimal()));
            data.add("result", page(newest(mine(s.state, "transactions", u, null)), p, p.containsKey("rows") ? "rows" : "pageSize"));
            return StandInServer.ok(data);
        });
        // app_chongzhi_order: a pending recharge order of "price"; its id is answered at top level
        s.on("app_chongzhi_order", p -> {
            JsonObject u = s.state.user(p);
            BigDecimal price = amount(p.get("price"));
            if (price == null) {
                return StandInServer.fail("201", "充值金额不正确");
            }
            JsonObject o = new JsonObject();
            int id = nextId(s.state.list("rechargeOrders"), "id");
            o.addProperty("id", id);
            o.add("uid", u.get("id"));
            o.addProperty("price", money(price));
            o.addProperty("state", 0);
            o.addProperty("create_time", now());
            s.state.list("rechargeOrders").add(o);
            return StandInServer.ok(null, "id", id);
        });
        // api/order/paystr with type "1": pay parameters of a recharge order (unsigned: no payment can finish
        // here); other types go to the ticket orders' handler registered before this one
        StandInServer.Handler tickets = s.handlers.get("api/order/paystr");
        s.on("api/order/paystr", p -> {
            if (!"1".equals(p.get("type"))) {
                return tickets != null ? tickets.handle(p) : StandInServer.fail("201", "订单不存在");
            }
            JsonObject u = s.state.user(p);
            JsonObject o = State.find(s.state.list("rechargeOrders"), "id", p.get("orderId"));
            if (o == null || !same(o, u)) {
                return StandInServer.fail("201", "订单不存在");
            }
            JsonObject weChat = new JsonObject();
            for (String k : new String[]{"appid", "partnerid", "prepayid", "noncestr", "timestamp", "sign"}) {
                weChat.addProperty(k, k.equals("prepayid") ? "recharge-" + o.get("id") : "standin");
            }
            weChat.addProperty("package", "Sign=WXPay");
            weChat.addProperty("_package", "Sign=WXPay");
            JsonObject data = new JsonObject();
            data.add("orderMoney", o.get("price"));
            data.addProperty("money", money(u.get("yue").getAsBigDecimal()));
            data.addProperty("Alipay", "out_trade_no=recharge-" + o.get("id") + "&total_amount=" + o.get("price").getAsString() + "&subject=充值");
            data.add("WeChat", weChat);
            return StandInServer.ok(data);
        });
        // app_tixian: "money" from the balance to the bound Alipay account
        s.on("app_tixian", p -> {
            JsonObject u = s.state.user(p);
            JsonObject alipay = State.find(s.state.list("alipays"), "uid", u.get("id").getAsString());
            BigDecimal m = amount(p.get("money"));
            BigDecimal yue = u.get("yue").getAsBigDecimal();
            String error = alipay == null ? "请先绑定支付宝" : m == null ? "提现金额不正确" : m.compareTo(yue) > 0 ? "余额不足,无法提现" : null;
            if (error != null) {
                return StandInServer.fail("201", error);
            }
            u.addProperty("yue", yue.subtract(m));
            transaction(s.state, u, "提现到支付宝 " + alipay.get("zhifubao").getAsString(), 1, m);
            return done("提现成功");
        });
        // app_user_alipay (GET and POST): the Alipay binding, status 1 bound / 0 not
        StandInServer.Handler alipay = p -> {
            JsonObject u = s.state.user(p);
            JsonObject b = State.find(s.state.list("alipays"), "uid", u.get("id").getAsString());
            JsonObject r = StandInServer.ok(b, "status", b == null ? 0 : 1);
            r.addProperty("msg", b == null ? "未绑定" : "已绑定");
            return r;
        };
        s.on("app_user_alipay", alipay);
        // app_bound_alipay / app_update_alipay: bind or change the account "alipayName", with the SMS code "yzm"
        for (String path : new String[]{"app_bound_alipay", "app_update_alipay"}) {
            s.on(path, p -> {
                JsonObject u = s.state.user(p);
                JsonObject b = State.find(s.state.list("alipays"), "uid", u.get("id").getAsString());
                boolean bind = path.equals("app_bound_alipay");
                String account = p.getOrDefault("alipayName", "");
                String error = account.isEmpty() ? "请填写支付宝账号" : bind && b != null ? "已绑定支付宝,请修改"
                        : !bind && b == null ? "还未绑定支付宝" : !s.state.smsOk(p.get("phone"), p.get("yzm")) ? "验证码错误" : null;
                if (error != null) {
                    return StandInServer.fail("201", error);
                }
                if (bind) {
                    b = new JsonObject();
                    b.add("uid", u.get("id"));
                    b.add("userName", u.get("name"));
                    s.state.list("alipays").add(b);
                }
                b.addProperty("zhifubao", account);
                b.addProperty("phone", p.get("phone"));
                return done(bind ? "绑定成功" : "修改成功");
            });
        }
        // app_bind_bank_card (no token: the user is "uid"): a card, its number masked, after the SMS code check
        s.on("app_bind_bank_card", p -> {
            JsonObject u = State.find(s.state.list("users"), "id", p.getOrDefault("uid", ""));
            if (u == null || !s.state.smsOk(p.get("phone"), p.get("yzm"))) {
                return StandInServer.fail("201", u == null ? "请先登录" : "验证码错误");
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", nextId(s.state.list("bankCards"), "id"));
            c.add("uid", u.get("id"));
            for (String k : new String[]{"name", "bankname", "banknumber", "phone"}) {
                c.addProperty(k, p.getOrDefault(k, ""));
            }
            String no = c.get("banknumber").getAsString();
            if (no.length() > 8) {
                c.addProperty("banknumber", no.substring(0, 4) + "****" + no.substring(no.length() - 4));
            }
            c.addProperty("rong1", "0");
            s.state.list("bankCards").add(c);
            return done("绑定成功");
        });
        // app_find_user_bank_card: the user's cards
        s.on("app_find_user_bank_card", p -> StandInServer.list(page(mine(s.state, "bankCards", s.state.user(p), null), null, null)));
        // app_mymessages: the user's messages, newest first, 10 a page
        s.on("app_mymessages", p -> StandInServer.list(page(newest(mine(s.state, "messages", s.state.user(p), null)), p, "pageSize")));
        // app_delmymessages: deletes the user's message "id"
        s.on("app_delmymessages", p -> {
            JsonObject u = s.state.user(p);
            for (JsonObject m : mine(s.state, "messages", u, null)) {
                if (m.get("id").getAsString().equals(p.get("id"))) {
                    s.state.list("messages").remove(m);
                    return done("删除成功");
                }
            }
            return StandInServer.fail("201", "消息不存在");
        });
        // app_mycollection_list: the user's collected shows ("type" 1) or followed teams (2), in "sort" order
        s.on("app_mycollection_list", p -> {
            JsonObject u = s.state.user(p);
            List<JsonObject> rows = mine(s.state, "collections", u, p.get("type"));
            rows.sort(Comparator.comparingInt(c -> c.get("sort").getAsInt()));
            JsonArray result = new JsonArray();
            for (JsonElement e : page(rows, p, "pageSize")) {
                JsonObject c = e.getAsJsonObject();
                boolean show = c.get("type").getAsInt() == 1;
                JsonObject item = State.find(s.state.list(show ? "shows" : "teams"), "id", c.get("fk_id").getAsString());
                if (item == null) {
                    continue;
                }
                JsonObject team = show ? State.find(s.state.list("teams"), "id", item.get("team_id").getAsString()) : item;
                JsonObject r = new JsonObject();
                r.addProperty("collectionid", c.get("collectionid").getAsString());
                r.addProperty("fk_id", c.get("fk_id").getAsString());
                r.add("name", team != null ? team.get("name") : item.get("title"));
                r.addProperty("title", show ? item.get("title").getAsString() : "");
                r.add("logo", item.get("logo"));
                r.addProperty("start_time", show ? item.get("time").getAsString() : "");
                result.add(r);
            }
            return StandInServer.list(result);
        });
        // app_sort_collection: "json" = [{"id": collectionid, "sort": n}, ...] sets the user's rows' sort
        s.on("app_sort_collection", p -> {
            JsonObject u = s.state.user(p);
            List<JsonObject> rows = mine(s.state, "collections", u, null);
            for (JsonElement e : JsonParser.parseString(p.get("json")).getAsJsonArray()) {
                for (JsonObject c : rows) {
                    if (c.get("collectionid").getAsString().equals(e.getAsJsonObject().get("id").getAsString())) {
                        c.add("sort", e.getAsJsonObject().get("sort"));
                    }
                }
            }
            return StandInServer.ok(null);
        });
        // app_order_wuliu: the logistics of the user's order "id"
        s.on("app_order_wuliu", p -> {
            JsonObject u = s.state.user(p);
            JsonObject o = State.find(s.state.list("orders"), "id", p.get("id"));
            JsonObject w = State.find(s.state.list("logistics"), "oid", p.get("id"));
            if (o == null || !same(o, u) || w == null) {
                return StandInServer.fail("201", o == null || !same(o, u) ? "订单不存在" : "暂无物流信息");
            }
            return StandInServer.ok(w);
        });
    }

    /** Appends a transaction of the user (type 1 spend / 2 income) with the balance after it. */
    static void transaction(State st, JsonObject u, String title, int type, BigDecimal price) {
        JsonObject t = new JsonObject();
        t.add("uid", u.get("id"));
        t.addProperty("title", title);
        t.addProperty("create_time", now());
        t.addProperty("type", type);
        t.addProperty("price", money(price));
        t.addProperty("yue", money(u.get("yue").getAsBigDecimal()));
        st.list("transactions").add(t);
    }

    /** The user's rows of a collection, of one "type" when type is not null, in stored order. */
    static List<JsonObject> mine(State st, String name, JsonObject u, String type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : st.list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (same(o, u) && (type == null || o.get("type").getAsString().equals(type))) {
                rows.add(o);
            }
        }
        return rows;
    }

    static boolean same(JsonObject row, JsonObject user) {
        return row.get("uid").getAsString().equals(user.get("id").getAsString());
    }

    static List<JsonObject> newest(List<JsonObject> rows) {
        java.util.Collections.reverse(rows);
        return rows;
    }

    /** The page p["page"] (1-based) of p[sizeKey] rows (default 10); all rows when p is null. */
    static JsonArray page(List<JsonObject> rows, Map<String, String> p, String sizeKey) {
        int page = p == null ? 1 : Integer.parseInt(p.getOrDefault("page", "1"));
        int size = p == null ? rows.size() : Integer.parseInt(p.getOrDefault(sizeKey, "10"));
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            result.add(rows.get(i));
        }
        return result;
    }

    static int nextId(JsonArray rows, String key) {
        int id = 0;
        for (JsonElement e : rows) {
            id = Math.max(id, e.getAsJsonObject().get(key).getAsInt());
        }
        return id + 1;
    }

    /** A positive amount, or null. */
    static BigDecimal amount(String text) {
        try {
            BigDecimal a = new BigDecimal(text);
            return a.signum() > 0 ? a : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** An amount as the app reads it: "1000", "12.5". */
    static String money(BigDecimal a) {
        return a.stripTrailingZeros().toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Success with a message. */
    static JsonObject done(String msg) {
        JsonObject r = StandInServer.ok(null);
        r.addProperty("msg", msg);
        return r;
    }
}
