package campusserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The backend stand-in's home endpoints: banners of each page (the seed's "banners", by type,
 * those of the user's school or of every school), and the earlier home, toolbox and "my" tabs.
 */
class HomeApi {
    private final BackendServer server;

    HomeApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.route("app/v1/banner/appGetBanner", this::banners);
        server.route("app/v2/banner/appGetBanner.mvc", this::banners);
        server.route("app/v1/user/appIndex", this::index);
        server.route("app/v1/user/appWorkbox", p -> {
            server.store.user(p);
            JsonObject data = new JsonObject();
            data.add("list", MallApi.page(server.store.list("integralGoods"), 1));
            return data;
        });
        server.route("app/v2/user/appMyV2", this::my);
    }

    /** The earlier home tab: the user's school, its sign-in page and the home banners. */
    private Object index(JsonObject p) {
        JsonObject user = server.store.user(p);
        p.addProperty("type", "INDEX");
        JsonObject data = (JsonObject) banners(p);
        data.add("school", server.store.find("schools", "schoolId", user.get("schoolId").getAsString()).get("schoolName"));
        data.add("signUrl", server.store.data.get("signUrl"));
        return data;
    }

    /** The user as the earlier "my" tab reads it; what another part hasn't set yet counts as none. */
    private Object my(JsonObject p) {
        JsonObject data = MallApi.me(server.store.user(p));
        for (String field : new String[] {"sex", "coupon", "balance", "ucoin", "historyOrder", "idStatus"}) {
            if (!data.has(field)) {
                data.addProperty(field, "0");
            }
        }
        return data;
    }

    /** The banners of the page type asked for; a banner with a schoolId shows only to that school's users. */
    private Object banners(JsonObject p) {
        String type = UserApi.text(p, "type");
        String school = p.has("uuid") ? server.store.user(p).get("schoolId").getAsString() : null;
        JsonArray list = new JsonArray();
        for (JsonElement e : server.store.list("banners")) {
            JsonObject banner = e.getAsJsonObject();
            if (banner.get("type").getAsString().equals(type)
                    && (!banner.has("schoolId") || banner.get("schoolId").getAsString().equals(school))) {
                list.add(banner);
            }
        }
        JsonObject data = new JsonObject();
        data.add("listBanner", list);
        return data;
    }
}
