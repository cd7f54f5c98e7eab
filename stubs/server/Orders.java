// Stand-in backend's order endpoints (JOBS.md 2.3): the signed-in user's orders ("orders" in orders.json)
// by state, page by page, an order's detail, confirming receipt and removing an order.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class Orders {

    static void register(StandInServer s) {
        // app_user_order_list: the user's orders, newest first; "type" filters on the state ("" = all)
        s.on("app_user_order_list", p -> {
            String uid = s.state.user(p).get("id").getAsString();
            String state = p.getOrDefault("type", "");
            JsonArray mine = new JsonArray();
            for (JsonElement e : s.state.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("uid").getAsString().equals(uid) && (state.isEmpty() || o.get("state").getAsString().equals(state))) {
                    mine.add(o);
                }
            }
            int size = Integer.parseInt(p.getOrDefault("pageSize", "10"));
            int page = Integer.parseInt(p.getOrDefault("page", "1"));
            JsonArray result = new JsonArray();
            for (int i = mine.size() - 1 - (page - 1) * size; i >= 0 && result.size() < size; i--) {
                result.add(mine.get(i));
            }
            JsonObject data = new JsonObject();
            data.add("result", result);
            data.addProperty("hasNext", page * size < mine.size());
            data.addProperty("totalPage", (mine.size() + size - 1) / size);
            return StandInServer.ok(data);
        });
        // app_user_order_details: top-level userOrderDetails, the order with its price to pay and its receiver
        s.on("app_user_order_details", p -> {
            JsonObject detail = order(s, p, "oid").deepCopy();
            detail.add("ctualPrice", detail.get("total"));
            JsonObject receiver = detail.has("receiverId")
                    ? State.find(s.state.list("addresses"), "id", detail.get("receiverId").getAsString()) : null;
            if (receiver != null) {
                detail.add("receiverInfo", receiver);
            }
            return StandInServer.ok(null, "userOrderDetails", detail);
        });
        // app_order_queren: a shipped order (3) is received and waits for its review (7)
        s.on("app_order_queren", p -> {
            JsonObject o = order(s, p, "id");
            if (o.get("state").getAsInt() != 3) {
                return StandInServer.fail("201", "该订单不能确认收货");
            }
            o.addProperty("state", 7);
            return StandInServer.ok(null);
        });
        // app_order_delete: the user's order "oid" is removed
        s.on("app_order_delete", p -> {
            s.state.list("orders").remove(order(s, p, "oid"));
            return StandInServer.ok(null);
        });
    }

    /** The signed-in user's order whose id is p's key; answers 201 if there is none. */
    static JsonObject order(StandInServer s, Map<String, String> p, String key) {
        JsonObject user = s.state.user(p);
        JsonObject o = State.find(s.state.list("orders"), "id", p.getOrDefault(key, ""));
        if (o == null || !o.get("uid").getAsString().equals(user.get("id").getAsString())) {
            throw new StandInServer.Reply(StandInServer.fail("201", "订单不存在"));
        }
        return o;
    }
}
