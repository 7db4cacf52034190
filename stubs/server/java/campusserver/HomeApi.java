/*
 * Registers its handlers as routes of the shared BackendServer. Each handler finds the user from
 * the request parameters through server.store.user and builds its answer from the store's seed
 * lists. shopEntry and index set the "type" parameter before they call banners, so they reuse its
 * filter for their own page.
 */
package campusserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The backend stand-in's home endpoints: banners of each page (the seed's "banners", by type,
 * those of the user's school or of every school), the home tab's shop entry and recommended goods
 * (from the seed's "shops" of the user's school), and the earlier home, toolbox and "my" tabs.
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
            data.add("list", Store.page(server.store.list("integralGoods"), 1));
            return data;
        });
        server.route("app/v2/user/appMyV2", this::my);
        server.route("app/v2/index.mvc", this::shopEntry);
        server.route("app/v2/schoolShop/appListRecommendGoods.mvc", this::recommendGoods);
    }

    /** The open shops of the user's school. */
    private JsonArray schoolShops(JsonObject p) {
        String school = server.store.user(p).get("schoolId").getAsString();
        JsonArray shops = new JsonArray();
        for (JsonElement e : server.store.list("shops")) {
            JsonObject shop = e.getAsJsonObject();
            if (shop.get("schoolID").getAsString().equals(school) && shop.get("openType").getAsString().equals("OPEN")) {
                shops.add(shop);
            }
        }
        return shops;
    }

    /**
     * The home tab's shop entry: the school's own shop (UNI) when it has one, else its dorm shops
     * (BACKCAT), else none, with the shop banners.
     */
    private Object shopEntry(JsonObject p) {
        JsonObject data = new JsonObject();
        data.addProperty("showShopIn", "NONE");
        for (JsonElement e : schoolShops(p)) {
            JsonObject shop = e.getAsJsonObject();
            if (shop.get("runType").getAsString().equals("SELF")) {
                data.addProperty("showShopIn", "UNI");
                data.add("schoolShopID", shop.get("entityID"));
                break;
            }
            data.addProperty("showShopIn", "BACKCAT");
        }
        p.addProperty("type", "UNI");
        data.add("bannerList", ((JsonObject) banners(p)).get("listBanner"));
        return data;
    }

    /** The goods of the school's open shops, each with its shop, a page at a time. */
    private Object recommendGoods(JsonObject p) {
        JsonArray all = new JsonArray();
        for (JsonElement e : schoolShops(p)) {
            JsonObject shop = e.getAsJsonObject();
            JsonObject schoolShop = new JsonObject();
            schoolShop.add("entityID", shop.get("entityID"));
            for (JsonElement g : shop.getAsJsonArray("goods")) {
                JsonObject shopGoods = new JsonObject();
                shopGoods.add("goods", g);
                shopGoods.add("activityList", g.getAsJsonObject().get("activityList"));
                JsonObject item = new JsonObject();
                item.add("schoolShopGoods", shopGoods);
                item.add("schoolShop", schoolShop);
                all.add(item);
            }
        }
        JsonObject pagebean = new JsonObject();
        pagebean.addProperty("pageSum", Store.pageSum(all.size()));
        JsonObject data = new JsonObject();
        data.add("pagebean", pagebean);
        data.add("goodsIncludSchoolShopList", Store.page(all, Integer.parseInt(UserApi.text(p, "pageNumber"))));
        return data;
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

    /** The user as the earlier "my" tab reads it; a field not set yet counts as none. */
    private Object my(JsonObject p) {
        JsonObject user = server.store.user(p);
        JsonObject data = MallApi.me(user);
        UserApi.vip(user, data);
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
        String school = p.has("uuid") && !p.get("uuid").getAsString().isEmpty() ? server.store.user(p).get("schoolId").getAsString() : null;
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
