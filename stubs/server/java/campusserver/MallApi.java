package campusserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The backend stand-in's points mall: goods by category and page (the seed's "integralGoods" and
 * "goodsCategories"), the user's points, and exchanges of goods for points ("goodsConverts").
 */
class MallApi {
    private final BackendServer server;

    MallApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.route("app/v1/goods/appIntegralPage", this::integralPage);
        server.route("app/v1/goods/appGoodsMore", p -> goodsPage(p, false, "list"));
        server.route("app/v1/goods/appVipGoodsMore", p -> goodsPage(p, true, "list"));
        server.route("app/v2/goods/appListIntegralGoods.mvc", p -> goodsPage(p, null, "goodsList"));
        server.route("app/v2/goodsCategory/appGoodsCategoryList.mvc", p -> {
            server.store.user(p);
            JsonObject data = new JsonObject();
            data.add("list", server.store.list("goodsCategories"));
            return data;
        });
        server.route("app/v1/goodsConvert/appGoodsConvert", this::convert);
        server.route("app/v1/goodsConvert/appGoodsConvertLog", this::convertLog);
        server.route("app/v1/goodsConvert/appGoodsConvertDetail", p -> {
            JsonObject data = new JsonObject();
            data.add("goodsConvert", ownConvert(p));
            return data;
        });
        server.route("app/v1/goodsConvert/appCancel", this::cancel);
        server.route("app/v1/goodsConvert/appPostage", this::postage);
    }

    /** The user as the app's UserBean reads it. */
    static JsonObject me(JsonObject user) {
        JsonObject data = user.deepCopy();
        data.remove("loginPwd");
        return data;
    }

    /** The user's header and the first page of ordinary and of VIP goods. */
    private Object integralPage(JsonObject p) {
        JsonObject user = server.store.user(p);
        JsonObject data = new JsonObject();
        data.add("head", user.get("head"));
        data.add("username", user.get("userName"));
        data.add("vipType", user.get("vipType"));
        data.add("integral", user.get("integral"));
        data.add("goodsList", Store.page(goods(false, null), 1));
        data.add("vipGoodsList", Store.page(goods(true, null), 1));
        return data;
    }

    /** One page of goods: VIP goods or ordinary ones, or those of the category asked for when vip is null. */
    private Object goodsPage(JsonObject p, Boolean vip, String listName) {
        server.store.user(p);
        JsonArray goods = goods(vip, vip == null ? UserApi.text(p, "goodsCategoryId") : null);
        int pageSum = Store.pageSum(goods.size());
        JsonObject data = new JsonObject();
        data.add(listName, Store.page(goods, Integer.parseInt(UserApi.text(p, "pageNumber"))));
        if (vip == null) {
            JsonObject pagebean = new JsonObject();
            pagebean.addProperty("pageSum", pageSum);
            data.add("pagebean", pagebean);
        } else {
            data.addProperty("pageSum", pageSum);
        }
        return data;
    }

    private JsonArray goods(Boolean vip, String categoryId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : server.store.list("integralGoods")) {
            JsonObject g = e.getAsJsonObject();
            if (categoryId != null ? g.get("categoryId").getAsString().equals(categoryId)
                    : vip == g.get("type").getAsString().equals("VIPSP")) {
                list.add(g);
            }
        }
        return list;
    }

    /**
     * Exchanges a goods for points: the user's points go down by its price and its stock by one.
     * A goods with postage waits unpaid for its postage; VIP goods are for VIP users only.
     */
    private Object convert(JsonObject p) {
        JsonObject user = server.store.user(p);
        JsonObject goods = server.store.find("integralGoods", "entityId", UserApi.text(p, "goodsID"));
        JsonObject address = server.store.find("addresses", "entityID", UserApi.text(p, "addreID"));
        if (goods == null || address == null || !address.get("uuid").getAsString().equals(user.get("uuid").getAsString())) {
            throw new BackendServer.Failure(BackendServer.FAILURE, goods == null ? "商品不存在" : "收货地址不存在");
        }
        int points = user.get("integral").getAsInt();
        int price = goods.get("integral").getAsInt();
        if (goods.get("type").getAsString().equals("VIPSP") && user.get("vipType").getAsString().equals("N")) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "会员专享商品，开通会员后可兑换");
        }
        if (goods.get("store").getAsInt() < 1) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "库存不足");
        }
        if (points < price) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "积分不足");
        }
        user.addProperty("integral", points - price);
        goods.addProperty("store", goods.get("store").getAsInt() - 1);
        boolean postage = Double.parseDouble(goods.get("freight").getAsString()) > 0;
        JsonArray converts = server.store.list("goodsConverts");
        JsonObject convert = new JsonObject();
        convert.addProperty("entityID", converts.size() + 1);
        convert.addProperty("uuid", user.get("uuid").getAsString());
        convert.addProperty("goodsID", goods.get("entityId").getAsString());
        convert.add("goodsName", goods.get("name"));
        convert.add("name", goods.get("name"));
        convert.add("img", goods.get("img"));
        convert.add("img_detail", goods.get("imgList"));
        convert.add("depict", goods.get("depict"));
        convert.add("useLimitMsg", goods.get("useLimitMsg"));
        convert.add("username", address.get("username"));
        convert.add("mobile", address.get("mobile"));
        convert.addProperty("orderNo", "DH" + System.currentTimeMillis() + converts.size());
        convert.addProperty("status", postage ? "未支付" : "待发货");
        convert.addProperty("freight", goods.get("freight").getAsString());
        convert.addProperty("useIntegral", price);
        convert.addProperty("address", address.get("addre").getAsString());
        convert.addProperty("endTime", System.currentTimeMillis() + 30 * 60 * 1000L);
        converts.add(convert);
        JsonObject data = new JsonObject();
        data.add("goodsConvert", convert);
        return data;
    }

    /** The user's exchanges, newest first. */
    private Object convertLog(JsonObject p) {
        String uuid = server.store.user(p).get("uuid").getAsString();
        JsonArray list = new JsonArray();
        for (JsonElement e : server.store.list("goodsConverts")) {
            if (e.getAsJsonObject().get("uuid").getAsString().equals(uuid)) {
                list.add(e);
            }
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            newestFirst.add(list.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", newestFirst);
        return data;
    }

    /** The user's exchange that goodsConvertID names. */
    private JsonObject ownConvert(JsonObject p) {
        JsonObject user = server.store.user(p);
        JsonObject convert = server.store.find("goodsConverts", "entityID", UserApi.text(p, "goodsConvertID"));
        if (convert == null || !convert.get("uuid").getAsString().equals(user.get("uuid").getAsString())) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "兑换记录不存在");
        }
        return convert;
    }

    /** Cancels an exchange whose postage is unpaid: the points and the stock come back. */
    private Object cancel(JsonObject p) {
        JsonObject convert = ownConvert(p);
        if (!convert.get("status").getAsString().equals("未支付")) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "该兑换不能取消");
        }
        convert.addProperty("status", "已取消");
        JsonObject user = server.store.user(p);
        user.addProperty("integral", user.get("integral").getAsInt() + convert.get("useIntegral").getAsInt());
        JsonObject goods = server.store.find("integralGoods", "entityId", convert.get("goodsID").getAsString());
        goods.addProperty("store", goods.get("store").getAsInt() + 1);
        return null;
    }

    /** The pay answer for an unpaid exchange's postage; once paid, the exchange waits for delivery. */
    private Object postage(JsonObject p) {
        p.add("goodsConvertID", p.get("orderID"));
        JsonObject convert = ownConvert(p);
        if (!convert.get("status").getAsString().equals("未支付")) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "该兑换无需支付邮费");
        }
        return server.payments.answer(convert.get("orderNo").getAsString(), convert.get("freight").getAsString(), "POSTAGE",
                () -> convert.addProperty("status", "待发货"));
    }
}
