package campusserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The backend stand-in's VIP membership: the plans and their prices (the seed's "vips", a month
 * plan "M" and a year plan "Y"), and buying one: a VIP order ("vipOrders") paid through the
 * payment link, which makes the user a member once paid.
 */
class VipApi {
    private final BackendServer server;

    VipApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.route("app/v1/vip/appVipPage", this::vipPage);
        server.route("app/v1/vip/appShopVip", this::shopVip);
    }

    /** The month plan as MK and the year plan as YK. */
    private Object vipPage(JsonObject p) {
        server.store.user(p);
        JsonObject vipMap = new JsonObject();
        for (JsonElement e : server.store.list("vips")) {
            vipMap.add(e.getAsJsonObject().get("type").getAsString() + "K", e);
        }
        JsonObject data = new JsonObject();
        data.add("vipMap", vipMap);
        return data;
    }

    /** Makes an unpaid VIP order of the plan; once paid, a year plan, or a month one for a non-member, sets the user's membership. */
    private Object shopVip(JsonObject p) {
        JsonObject user = server.store.user(p);
        JsonObject vip = server.store.require("vips", "entityID", UserApi.text(p, "vipID"), "会员类型不存在");
        JsonArray orders = server.store.list("vipOrders");
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "VIP" + System.currentTimeMillis() + orders.size());
        order.add("uuid", user.get("uuid"));
        order.add("vipID", vip.get("entityID"));
        order.add("money", vip.get("money"));
        order.addProperty("state", "0");
        orders.add(order);
        String type = vip.get("type").getAsString();
        return server.payments.answer(order.get("orderNo").getAsString(), vip.get("money").getAsString(), "SHOPVIP", () -> {
            order.addProperty("state", "1");
            if (type.equals("Y") || user.get("vipType").getAsString().equals("N")) {
                user.addProperty("vipType", type);
                user.addProperty("vipMsg", type.equals("Y") ? "年会员" : "月会员");
            }
            user.addProperty("vipStatus", "1");
        });
    }
}
