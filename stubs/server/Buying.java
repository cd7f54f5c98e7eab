// Stand-in backend's buying endpoints (JOBS.md 2.3 seat areas to balance payment, 2.10, 2.11): seat areas with
// their sold counts, orders made and paid from the balance, points and coupons used, bidding deposits and bids,
// and the user's reservations. Seed: buying.json (seatAreas, crowdfundings, biddings, deposits, bids).
// Points are worth 1 yuan per 100.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Buying {

    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static void register(StandInServer s) {
        // app_pw_region: a show's seat areas (whole body: region_img beside data)
        s.on("app_pw_region", p -> {
            JsonObject o = StandInServer.list(filter(s.state.list("seatAreas"), "fkId", p.get("id")));
            o.addProperty("region_img", "files/seat" + p.get("id") + ".png");
            return o;
        });
        // app_user_order_info: the user's points, default address, usable coupons and the show
        s.on("app_user_order_info", p -> {
            State st = s.state;
            JsonObject u = st.user(p);
            JsonObject data = new JsonObject();
            data.addProperty("myScore", u.get("score").getAsString());
            JsonObject receiver = State.find(mine(st, "addresses", u), "isdefault", "1");
            data.add("receiverInfo", receiver == null ? new JsonObject() : receiver);
            data.add("result", filter(mine(st, "myCoupons", u), "status", "1"));
            data.add("pwVocalConcertInfo", show(st, p.get("fkId")));
            return StandInServer.ok(data);
        });
        // app_pwVocalConcert_order: a pending order (state 1) for the chosen areas, less points or a coupon
        s.on("app_pwVocalConcert_order", p -> {
            State st = s.state;
            JsonObject u = st.user(p);
            JsonObject show = show(st, p.get("fk_id"));
            JsonArray areas = JsonParser.parseString(p.get("json")).getAsJsonArray();
            if (show == null || areas.size() == 0) {
                return StandInServer.fail("201", "请选择区域");
            }
            double total = 0;
            int count = 0;
            for (JsonElement e : areas) {
                JsonObject a = e.getAsJsonObject();
                JsonObject area = State.find(st.list("seatAreas"), "id", a.get("id").getAsString());
                int n = a.get("number").getAsInt();
                if (area == null || !area.get("fkId").getAsString().equals(p.get("fk_id"))) {
                    return StandInServer.fail("201", "没有这个区域");
                }
                if (n > left(area)) {
                    return StandInServer.fail("201", area.get("quyu").getAsString() + "余票不足");
                }
                a.add("price", area.get("price"));
                total += area.get("price").getAsDouble() * n;
                count += n;
            }
            JsonObject address = State.find(mine(st, "addresses", u), "id", p.get("receiverId"));
            if (address == null) {
                return StandInServer.fail("201", "收货地址不存在");
            }
            if ("2".equals(p.get("usetype"))) {
                int points = Integer.parseInt(p.get("useIntegral"));
                if (points > u.get("score").getAsInt()) {
                    return StandInServer.fail("201", "积分不足");
                }
                u.addProperty("score", u.get("score").getAsInt() - points);
                total -= points / 100.0;
            } else if ("3".equals(p.get("usetype"))) {
                JsonObject coupon = State.find(filter(mine(st, "myCoupons", u), "status", "1"), "qid", p.get("cid"));
                if (coupon == null) {
                    return StandInServer.fail("201", "优惠券不可用");
                }
                coupon.addProperty("status", "2");
                total -= coupon.get("couponPrice").getAsDouble();
            }
            JsonArray orders = st.list("orders");
            JsonObject order = new JsonObject();
            order.addProperty("id", nextId(orders, "id", 1000));
            order.addProperty("uid", u.get("id").getAsInt());
            order.addProperty("fk_id", show.get("id").getAsInt());
            order.addProperty("type", p.get("type"));
            order.addProperty("state", 1);
            order.addProperty("total", money(Math.max(0, total)));
            order.addProperty("count", count);
            order.add("title", show.get("title"));
            order.add("logo", show.get("logo"));
            order.addProperty("create_time", now());
            order.addProperty("json", areas.toString());
            order.addProperty("receiverId", address.get("id").getAsInt());
            orders.add(order);
            return StandInServer.ok(null, "msg", "下单成功", "orderId", order.get("id").getAsString());
        });
        // api/order/paystr: the amount, the user's balance and (placeholder) WeChat and Alipay requests
        s.on("api/order/paystr", p -> {
            JsonObject u = s.state.user(p);
            JsonObject order = State.find(mine(s.state, "orders", u), "id", p.get("orderId"));
            if (order == null) {
                return StandInServer.fail("201", "订单不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("orderMoney", order.get("total").getAsString());
            data.addProperty("money", money(u.get("yue").getAsDouble()));
            data.addProperty("Alipay", "app_id=stand-in&out_trade_no=" + p.get("orderId") + "&total_amount=" + data.get("orderMoney").getAsString());
            JsonObject wx = new JsonObject();
            for (String k : new String[]{"appid", "partnerid", "prepayid", "noncestr", "timestamp", "sign"}) {
                wx.addProperty(k, "stand-in-" + k);
            }
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("_package", "Sign=WXPay");
            data.add("WeChat", wx);
            return StandInServer.ok(data);
        });
        // app_orderFuKuan: pays a pending order from the balance; its seats become sold
        s.on("app_orderFuKuan", p -> {
            State st = s.state;
            JsonObject u = st.user(p);
            JsonObject order = State.find(mine(st, "orders", u), "id", p.get("oid"));
            if (order == null || order.get("state").getAsInt() != 1) {
                return StandInServer.fail("201", "订单不是待付款状态");
            }
            double total = order.get("total").getAsDouble();
            if (u.get("yue").getAsDouble() < total) {
                return StandInServer.fail("201", "余额不足");
            }
            JsonArray areas = areas(order);
            for (JsonElement e : areas) {
                JsonObject area = State.find(st.list("seatAreas"), "id", e.getAsJsonObject().get("id").getAsString());
                if (area != null && e.getAsJsonObject().get("number").getAsInt() > left(area)) {
                    return StandInServer.fail("201", area.get("quyu").getAsString() + "余票不足");
                }
            }
            for (JsonElement e : areas) {
                JsonObject area = State.find(st.list("seatAreas"), "id", e.getAsJsonObject().get("id").getAsString());
                if (area != null) {
                    area.addProperty("selloutNumber", area.get("selloutNumber").getAsInt() + e.getAsJsonObject().get("number").getAsInt());
                }
            }
            order.addProperty("state", "1".equals(order.get("type").getAsString()) ? 9 : 6);
            spend(st, u, total, "购票-" + order.get("title").getAsString());
            return StandInServer.ok(null, "msg", "支付成功");
        });

        // app_find_deposit: a bidding show's deposit settings and window, and the user's deposit
        s.on("app_find_deposit", p -> {
            JsonObject u = s.state.user(p);
            JsonObject b = State.find(s.state.list("biddings"), "fk_id", p.get("fkid"));
            if (b == null) {
                return StandInServer.fail("201", "该演出没有竞价");
            }
            JsonObject d = deposit(s.state, u, p.get("fkid"));
            JsonObject data = new JsonObject();
            data.add("bugNumber", b.get("bugNumber"));
            data.addProperty("nowDateStr", now());
            data.add("startTimeStr", b.get("start_time"));
            data.add("end_timeStr", b.get("end_time"));
            data.add("deposit", b.get("deposit"));
            data.addProperty("isDeposit", d == null ? 0 : 1);
            data.addProperty("manyDeposit", d == null ? "0" : d.get("price").getAsString());
            data.addProperty("count", d == null ? 0 : d.get("count").getAsInt());
            return StandInServer.ok(data);
        });
        // app_deposit_freeze: takes count × deposit from the balance (202 when it is short)
        s.on("app_deposit_freeze", p -> {
            State st = s.state;
            JsonObject u = st.user(p);
            JsonObject b = State.find(st.list("biddings"), "fk_id", p.get("fkid"));
            int count = Integer.parseInt(p.get("count"));
            if (b == null || status(b) == 3) {
                return StandInServer.fail("201", "竞价已结束");
            }
            if (deposit(st, u, p.get("fkid")) != null) {
                return StandInServer.fail("201", "已交押金");
            }
            if (count < 1 || count > b.get("bugNumber").getAsInt()) {
                return StandInServer.fail("201", "数量不正确");
            }
            double price = count * b.get("deposit").getAsDouble();
            if (u.get("yue").getAsDouble() < price) {
                return StandInServer.fail("202", "余额不足，请充值");
            }
            JsonObject d = new JsonObject();
            d.addProperty("id", nextId(st.list("deposits"), "id", 0));
            d.addProperty("uid", u.get("id").getAsInt());
            d.addProperty("fk_id", b.get("fk_id").getAsInt());
            d.addProperty("count", count);
            d.addProperty("price", money(price));
            d.addProperty("create_time", now());
            st.list("deposits").add(d);
            spend(st, u, price, "竞价押金-" + show(st, p.get("fkid")).get("title").getAsString());
            return StandInServer.ok(null, "msg", "预约成功");
        });
        // app_pw_auction_add: a bid of the user who paid the deposit, in the window, above the top bid
        s.on("app_pw_auction_add", p -> {
            State st = s.state;
            JsonObject u = st.user(p);
            JsonObject b = State.find(st.list("biddings"), "fk_id", p.get("fk_id"));
            if (b == null || status(b) != 2) {
                return StandInServer.fail("201", "不在竞价时间内");
            }
            if (deposit(st, u, p.get("fk_id")) == null) {
                return StandInServer.fail("201", "请先交押金");
            }
            int price = Integer.parseInt(p.get("price"));
            int top = b.get("start_price").getAsInt() - 1;
            for (JsonElement e : st.list("bids")) {
                if (e.getAsJsonObject().get("fk_id").getAsString().equals(p.get("fk_id"))) {
                    top = Math.max(top, e.getAsJsonObject().get("price").getAsInt());
                }
            }
            if (price <= top || price % 10 != 0) {
                return StandInServer.fail("201", "出价须是10的倍数且高于" + top + "元");
            }
            if (State.find(mine(st, "addresses", u), "id", p.get("receiverId")) == null) {
                return StandInServer.fail("201", "收货地址不存在");
            }
            JsonObject bid = new JsonObject();
            bid.addProperty("id", nextId(st.list("bids"), "id", 0));
            bid.addProperty("uid", u.get("id").getAsInt());
            bid.addProperty("fk_id", b.get("fk_id").getAsInt());
            bid.addProperty("price", price);
            bid.addProperty("receiverId", Integer.parseInt(p.get("receiverId")));
            bid.addProperty("create_time", now());
            st.list("bids").add(bid);
            return StandInServer.ok(null, "msg", "出价成功");
        });
        // app_jingjia_yuyue: the user's deposits, newest first, with the bidding state (top-level page)
        s.on("app_jingjia_yuyue", p -> {
            State st = s.state;
            JsonObject u = st.user(p);
            JsonArray rows = new JsonArray();
            for (JsonElement e : mine(st, "deposits", u)) {
                JsonObject d = e.getAsJsonObject();
                String fk = d.get("fk_id").getAsString();
                JsonObject b = State.find(st.list("biddings"), "fk_id", fk);
                JsonObject show = show(st, fk);
                JsonObject r = new JsonObject();
                r.addProperty("id", d.get("id").getAsString());
                r.addProperty("fk_id", fk);
                copy(r, show, "title", "logo", "time");
                copy(r, d, "count", "create_time");
                r.addProperty("status", status(b));
                r.add("time_slot_strat", b.get("start_time"));
                r.add("time_slot_end", b.get("end_time"));
                r.add("start_price", b.get("start_price"));
                r.addProperty("isSC", collected(st, u, fk));
                rows.add(r);
            }
            return page(rows, p.get("page"));
        });
        // app_zhouchou_yuyue: the user's crowdfunding orders (type 1), newest first, with the show's state
        s.on("app_zhouchou_yuyue", p -> {
            State st = s.state;
            JsonObject u = st.user(p);
            JsonArray rows = new JsonArray();
            for (JsonElement e : filter(mine(st, "orders", u), "type", "1")) {
                JsonObject o = e.getAsJsonObject();
                String fk = o.get("fk_id").getAsString();
                JsonObject show = show(st, fk);
                JsonObject c = State.find(st.list("crowdfundings"), "fk_id", fk);
                JsonObject r = new JsonObject();
                r.addProperty("id", o.get("id").getAsString());
                r.addProperty("pvid", fk);
                copy(r, show, "title", "logo", "time", "end_time");
                r.addProperty("zcstatus", c == null ? 1 : c.get("zcstatus").getAsInt());
                r.addProperty("json", areas(o).toString());
                r.addProperty("isSC", collected(st, u, fk));
                rows.add(r);
            }
            return page(rows, p.get("page"));
        });
    }

    /** The rows of a collection that belong to the user, newest first. */
    static JsonArray mine(State st, String name, JsonObject u) {
        JsonArray rows = filter(st.list(name), "uid", u.get("id").getAsString());
        JsonArray newest = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            newest.add(rows.get(i));
        }
        return newest;
    }

    /** An order's areas [{"id","number","price"}] from its json text; none if it holds no such list. */
    static JsonArray areas(JsonObject order) {
        try {
            return JsonParser.parseString(order.get("json").getAsString()).getAsJsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    /** The rows whose key, as text, equals value. */
    static JsonArray filter(JsonArray rows, String key, String value) {
        JsonArray result = new JsonArray();
        for (JsonElement e : rows) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && v.getAsString().equals(value)) {
                result.add(e);
            }
        }
        return result;
    }

    static void copy(JsonObject to, JsonObject from, String... keys) {
        for (String k : keys) {
            to.add(k, from.get(k));
        }
    }

    static JsonObject show(State st, String id) {
        return State.find(st.list("shows"), "id", id);
    }

    static int left(JsonObject area) {
        return area.get("totalNumber").getAsInt() - area.get("selloutNumber").getAsInt();
    }

    /** The user's deposit for a bidding show, or null. */
    static JsonObject deposit(State st, JsonObject u, String fkId) {
        return State.find(mine(st, "deposits", u), "fk_id", fkId);
    }

    /** A bidding's state from its window: 1 not started, 2 running, 3 ended. */
    static int status(JsonObject bidding) {
        String now = now();
        return now.compareTo(bidding.get("start_time").getAsString()) < 0 ? 1
                : now.compareTo(bidding.get("end_time").getAsString()) <= 0 ? 2 : 3;
    }

    /** "1" when the user has collected the show, else "0". */
    static String collected(State st, JsonObject u, String showId) {
        return filter(filter(mine(st, "collections", u), "type", "1"), "fk_id", showId).size() > 0 ? "1" : "0";
    }

    /** Takes the amount from the user's balance and adds the spend to the transactions. */
    static void spend(State st, JsonObject u, double amount, String title) {
        double yue = u.get("yue").getAsDouble() - amount;
        u.add("yue", JsonParser.parseString(money(yue))); // a whole number stays one
        JsonObject t = new JsonObject();
        t.addProperty("uid", u.get("id").getAsInt());
        t.addProperty("title", title);
        t.addProperty("create_time", now());
        t.addProperty("type", 1);
        t.addProperty("price", money(amount));
        t.addProperty("yue", money(yue));
        st.list("transactions").add(t);
    }

    /** The reservation lists' shape: {"code":"200","msg":"","page":{"result":[10 rows],"hasNext","totalPage"}}. */
    static JsonObject page(JsonArray rows, String page) {
        int n = page == null || page.isEmpty() ? 1 : Integer.parseInt(page);
        JsonArray result = new JsonArray();
        for (int i = (n - 1) * 10; i < Math.min(rows.size(), n * 10); i++) {
            result.add(rows.get(i));
        }
        JsonObject o = new JsonObject();
        o.add("result", result);
        o.addProperty("hasNext", rows.size() > n * 10);
        o.addProperty("totalPage", (rows.size() + 9) / 10);
        return StandInServer.ok(null, "page", o);
    }

    static int nextId(JsonArray rows, String key, int base) {
        int max = base;
        for (JsonElement e : rows) {
            max = Math.max(max, e.getAsJsonObject().get(key).getAsInt());
        }
        return max + 1;
    }

    static String money(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.2f", v);
    }

    static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }
}
