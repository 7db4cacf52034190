package campusserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The backend stand-in's home endpoints: banners of each page (the seed's "banners", by type,
 * those of the user's school or of every school).
 */
class HomeApi {
    private final BackendServer server;

    HomeApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.route("app/v1/banner/appGetBanner", this::banners);
        server.route("app/v2/banner/appGetBanner.mvc", this::banners);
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
