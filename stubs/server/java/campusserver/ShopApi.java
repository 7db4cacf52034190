package campusserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The backend stand-in's campus shop for buyers: the shops of the user's school and their goods
 * (the seed's "shops", each with its "categories" and "goods"), the cart.
 */
class ShopApi {
    static final int PAGE_SIZE = 10;
    private final BackendServer server;

    ShopApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.route("app/v2/schoolShop/appListSchoolShop.mvc", p -> listShops(p, null));
        server.route("app/v2/schoolShop/appListSchoolShopByGoodsId.mvc", p -> listShops(p, UserApi.text(p, "uniWarehouseId")));
        server.route("app/v2/schoolShop/appShopPage.mvc", this::shopPage);
        server.route("app/v2/schoolShop/appResertGoodsArrToCart.mvc", this::putGoodsInCart);
    }

    /** The shops of the user's school, those carrying the warehouse goods when one is given, a page of them. */
    private Object listShops(JsonObject p, String uniWarehouseId) {
        JsonObject user = server.store.user(p);
        JsonArray shops = new JsonArray();
        for (JsonElement e : server.store.list("shops")) {
            JsonObject shop = e.getAsJsonObject();
            if (shop.get("schoolID").getAsString().equals(user.get("schoolId").getAsString())
                    && (uniWarehouseId == null || find(shop.getAsJsonArray("goods"), "uniWarehouseId", uniWarehouseId) != null)) {
                shops.add(shopInfo(shop));
            }
        }
        return page(p, shops, "list");
    }

    /** One page of the items, by the request's pageNumber (from 1), with the page count in pagebean. */
    static JsonObject page(JsonObject p, JsonArray items, String name) {
        int number = p.has("pageNumber") ? Math.max(1, p.get("pageNumber").getAsInt()) : 1;
        JsonArray page = new JsonArray();
        for (int i = (number - 1) * PAGE_SIZE; i < Math.min(items.size(), number * PAGE_SIZE); i++) {
            page.add(items.get(i));
        }
        JsonObject pagebean = new JsonObject();
        pagebean.addProperty("pageSum", (items.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        pagebean.addProperty("pageNumber", number);
        JsonObject data = new JsonObject();
        data.add(name, page);
        data.add("pagebean", pagebean);
        return data;
    }

    /** A shop's own fields, without its categories and goods. */
    static JsonObject shopInfo(JsonObject shop) {
        JsonObject info = shop.deepCopy();
        info.remove("categories");
        info.remove("goods");
        return info;
    }

    static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    JsonObject shop(JsonObject p) {
        JsonObject shop = server.store.find("shops", "entityID", UserApi.text(p, "schoolShopID"));
        if (shop == null) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "店铺不存在");
        }
        return shop;
    }

    /** The user's cart in the shop, made when first asked for. */
    JsonObject cart(JsonObject user, JsonObject shop) {
        if (!server.store.data.has("shopCarts")) {
            server.store.data.add("shopCarts", new JsonArray());
        }
        String id = "cart-" + user.get("uuid").getAsString() + "-" + shop.get("entityID").getAsString();
        JsonObject cart = server.store.find("shopCarts", "entityID", id);
        if (cart == null) {
            cart = new JsonObject();
            cart.addProperty("entityID", id);
            cart.addProperty("uuid", user.get("uuid").getAsString());
            cart.addProperty("shopID", shop.get("entityID").getAsString());
            cart.add("goods", new JsonArray());
            server.store.list("shopCarts").add(cart);
        }
        return cart;
    }

    /** The shop, its goods by category, whether the user is a member, and the user's cart; a closed shop answers 20001. */
    private Object shopPage(JsonObject p) {
        JsonObject user = server.store.user(p);
        JsonObject shop = shop(p);
        if (!"OPEN".equals(shop.get("openType").getAsString())) {
            throw new BackendServer.Failure("20001", "店铺休息中");
        }
        JsonArray categories = new JsonArray();
        for (JsonElement c : shop.getAsJsonArray("categories")) {
            JsonObject category = c.getAsJsonObject().deepCopy();
            category.addProperty("shopID", shop.get("entityID").getAsString());
            JsonArray goods = new JsonArray();
            for (JsonElement g : shop.getAsJsonArray("goods")) {
                if (g.getAsJsonObject().get("categoryID").getAsString().equals(category.get("entityID").getAsString())) {
                    JsonObject item = new JsonObject();
                    item.add("goods", g);
                    item.add("activityList", g.getAsJsonObject().get("activityList"));
                    goods.add(item);
                }
            }
            JsonObject entry = new JsonObject();
            entry.add("uniCategory", category);
            entry.add("schoolShopGoodsList", goods);
            categories.add(entry);
        }
        JsonObject cart = new JsonObject();
        JsonObject cartInfo = new JsonObject();
        cartInfo.addProperty("entityID", cart(user, shop).get("entityID").getAsString());
        cart.add("shopCart", cartInfo);
        cart.add("goodsList", new JsonArray());
        JsonObject data = new JsonObject();
        data.add("schoolShop", shopInfo(shop));
        data.addProperty("vipType", user.has("vipType") ? user.get("vipType").getAsString() : "N");
        data.add("listCategory", categories);
        data.add("baseCouponList", new JsonArray());
        data.add("shopCart", cart);
        return data;
    }

    /** Sets the cart's goods to the sent [{entityID, count}]; a count over the stock is refused. */
    private Object putGoodsInCart(JsonObject p) {
        JsonObject user = server.store.user(p);
        JsonObject shop = shop(p);
        JsonArray sent = new JsonParser().parse(UserApi.text(p, "shopGoodsArr")).getAsJsonArray();
        JsonArray goods = new JsonArray();
        for (JsonElement e : sent) {
            JsonObject line = e.getAsJsonObject();
            JsonObject item = find(shop.getAsJsonArray("goods"), "entityID", line.get("entityID").getAsString());
            int count = line.get("count").getAsInt();
            if (item == null || count <= 0) {
                throw new BackendServer.Failure(BackendServer.FAILURE, "商品不存在");
            }
            if (count > item.get("goodsCount").getAsInt()) {
                throw new BackendServer.Failure(BackendServer.FAILURE, item.get("goodsName").getAsString() + "库存不足");
            }
            JsonObject kept = new JsonObject();
            kept.addProperty("entityID", item.get("entityID").getAsString());
            kept.addProperty("count", count);
            goods.add(kept);
        }
        if (goods.size() == 0) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "请选择商品");
        }
        JsonObject cart = cart(user, shop);
        cart.add("goods", goods);
        JsonObject data = new JsonObject();
        data.addProperty("obj", cart.get("entityID").getAsString());
        return data;
    }
}
