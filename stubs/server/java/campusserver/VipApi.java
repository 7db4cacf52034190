package campusserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The backend stand-in's VIP membership: the plans and their prices (the seed's "vips", a month
 * plan "M" and a year plan "Y").
 */
class VipApi {
    private final BackendServer server;

    VipApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.route("app/v1/vip/appVipPage", this::vipPage);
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
}
