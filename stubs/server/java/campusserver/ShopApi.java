/*
 * Serves the buyer's shop routes over the store's shops, shopCarts, coupons, addresses and
 * shopOrders lists, changing that JSON in place. There is one cart per user and shop:
 * putGoodsInCart fills it, lines prices it (a discounted good sells its first discount items at
 * discountMoney, and a member pays membersMoney), and addOrder empties it after checking stock,
 * using the coupon and lowering goodsCount. Payment goes through server.payments.answer, whose
 * hook moves the order to WAITING_RECEIPT. order and myOrders call isPaid first so that change
 * shows before the state is read. cancel gives back the stock and the coupon, while delete only
 * marks the order.
 */
package campusserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Random;

/**
 * The backend stand-in's campus shop for buyers: the shops of the user's school and their goods
 * (the seed's "shops", each with its "categories" and "goods"), the cart, the buyer's orders and
 * the coupons (the seed's "coupons": entityID, uuid, title, money, minMoney, endTime, useWeek,
 * typeMsg, couponType COMMON or VIP, status OK, USE or OVER, orderID once used).
 * <p>
 * An order is kept in the store's "shopOrders", as the detail screen reads it, and is what the
 * shopkeeper's side lists: shopingOrderID (int), orderNo, schoolShopID (int) and shopID (the
 * shop's entityID), uuid (the buyer), username, mobile, address, profile, deliveryWay
 * (DELIVERYWAY_DISTRIBUTION or DELIVERYWAY_ONESELF), phone and zitiTime (self pick-up),
 * statusType (the app's STATUSTYPE_* state: ORDER_UNPAYMENT, CANCELLATION_ORDER_UNPAYMENT,
 * WAITING_RECEIPT once paid, then ORDER_DELIVERY, ORDER_COMPLETED, BUSINESSMEN_ACCEPT_ORDER for
 * refused, CANCELLATION_ORDER_PAYMENT) with its text in status, deliveryCode (4 digits),
 * createTime (ms), list (the goods lines: goodsID, goods {goodsName, goodsImg, saleMoney,
 * membersMoney}, goodsCount, allMoney, oldMoney, isDiscount, isVipOrder), goodsMoney,
 * deliveryFee, couponID and couponMoney, isBuyVip and vipMoney, orderMoney, isDelete (1 once the
 * buyer deleted it).
 */
class ShopApi {
    private final BackendServer server;

    ShopApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.route("app/v2/schoolShop/appListSchoolShop.mvc", p -> listShops(p, null));
        server.route("app/v2/schoolShop/appListSchoolShopByGoodsId.mvc", p -> listShops(p, UserApi.text(p, "uniWarehouseId")));
        server.route("app/v2/schoolShop/appShopPage.mvc", this::shopPage);
        server.route("app/v2/schoolShop/appResertGoodsArrToCart.mvc", this::putGoodsInCart);
        server.route("app/v2/schoolShop/appSinceTheQuestionTime.mvc", this::pickUpTimes);
        server.route("app/v2/vip/appUniShopVipInfo.mvc", p -> server.store.data.get("shopVip"));
        server.route("app/v2/shopingOrder/appAddOrder.mvc", this::addOrder);
        server.route("app/v2/shopingOrder/appOrderPay.mvc", this::pay);
        server.route("app/v2/shopingOrder/appPurchaseRecords.mvc", this::myOrders);
        server.route("app/v2/shopingOrder/appPurchaseRecordsDetails.mvc", p -> detail(order(server.store.user(p), p)));
        server.route("app/v2/shopingOrder/appCancelOrder.mvc", this::cancel);
        server.route("app/v2/shopingOrder/appUserDelOrder.mvc", this::delete);
        server.route("app/v2/coupon/appOrderCouponList.mvc", this::orderCoupons);
        server.route("app/v1/coupon/appOrderCoupon", this::paymentCoupons);
        server.route("app/v1/coupon/appGouponList", p -> coupons(p, true));
        server.route("app/v1/coupon/appGouponHistoryList", p -> coupons(p, false));
        server.route("app/v1/coupon/appEmpty", this::emptyHistory);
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
        int number = Store.pageNumber(p);
        JsonObject pagebean = new JsonObject();
        pagebean.addProperty("pageSum", Store.pageSum(items.size()));
        pagebean.addProperty("pageNumber", number);
        JsonObject data = new JsonObject();
        data.add(name, Store.page(items, number));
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
        return server.store.require("shops", "entityID", UserApi.text(p, "schoolShopID"), "店铺不存在");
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

    /** Pick-up times every half hour within the shop's hours, today's from now on. */
    private Object pickUpTimes(JsonObject p) {
        server.store.user(p);
        JsonObject shop = shop(p);
        LocalDateTime now = LocalDateTime.now();
        JsonObject data = new JsonObject();
        data.add("todayList", halfHours(shop, now, now));
        data.add("tomorrowList", halfHours(shop, now.plusDays(1).toLocalDate().atStartOfDay(), now.plusDays(1)));
        return data;
    }

    private static JsonArray halfHours(JsonObject shop, LocalDateTime from, LocalDateTime day) {
        LocalDateTime open = day.toLocalDate().atTime(java.time.LocalTime.parse(shop.get("openTime").getAsString()));
        LocalDateTime close = day.toLocalDate().atTime(java.time.LocalTime.parse(shop.get("closeTime").getAsString()));
        if (!close.isAfter(open)) {
            close = close.plusDays(1);
        }
        JsonArray times = new JsonArray();
        for (LocalDateTime t = open; t.isBefore(close); t = t.plusMinutes(30)) {
            if (t.isAfter(from)) {
                times.add(t.format(DateTimeFormatter.ofPattern("HH:mm")) + "-" + t.plusMinutes(30).format(DateTimeFormatter.ofPattern("HH:mm")));
            }
        }
        return times;
    }

    static double round(double money) {
        return Math.round(money * 100) / 100.0;
    }

    /** The cart's goods as order lines, priced as the shop screen prices them. */
    private JsonArray lines(JsonObject shop, JsonObject cart, boolean member) {
        JsonArray lines = new JsonArray();
        for (JsonElement e : cart.getAsJsonArray("goods")) {
            JsonObject goods = find(shop.getAsJsonArray("goods"), "entityID", e.getAsJsonObject().get("entityID").getAsString());
            int count = e.getAsJsonObject().get("count").getAsInt();
            double sale = goods.get("saleMoney").getAsDouble();
            boolean discount = "1".equals(goods.get("isDiscount").getAsString());
            boolean vip = !discount && member && goods.get("membersMoney").getAsDouble() >= 0;
            double money = sale * count;
            if (discount) {
                int cheap = Math.min(count, Integer.parseInt(goods.get("discount").getAsString()));
                money = cheap * goods.get("discountMoney").getAsDouble() + (count - cheap) * sale;
            } else if (vip) {
                money = goods.get("membersMoney").getAsDouble() * count;
            }
            JsonObject line = new JsonObject();
            line.addProperty("goodsID", goods.get("entityID").getAsInt());
            line.add("goods", goods.deepCopy());
            line.addProperty("goodsCount", count);
            line.addProperty("allMoney", round(money));
            line.addProperty("oldMoney", round(sale * count));
            line.addProperty("isDiscount", discount ? 1 : 0);
            line.addProperty("isVipOrder", vip ? 1 : 0);
            lines.add(line);
        }
        return lines;
    }

    private static double sum(JsonArray lines) {
        double money = 0;
        for (JsonElement e : lines) {
            money += e.getAsJsonObject().get("allMoney").getAsDouble();
        }
        return round(money);
    }

    private static boolean isMember(JsonObject user, JsonObject p) {
        return (user.has("vipType") && !"N".equals(user.get("vipType").getAsString()))
                || (p.has("isBuyVip") && "1".equals(p.get("isBuyVip").getAsString()));
    }

    /** Why the coupon can't be used on goods worth money, or null when it can. */
    private static String whyNot(JsonObject coupon, double money, boolean member) {
        if (!"OK".equals(coupon.get("status").getAsString())) {
            return "优惠券已使用或已过期";
        }
        if (money < coupon.get("minMoney").getAsDouble()) {
            return "未满" + coupon.get("minMoney").getAsString() + "元";
        }
        if ("VIP".equals(coupon.get("couponType").getAsString()) && !member) {
            return "仅限会员使用";
        }
        return null;
    }

    private JsonArray myCoupons(JsonObject user) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : server.store.list("coupons")) {
            if (e.getAsJsonObject().get("uuid").getAsString().equals(user.get("uuid").getAsString())) {
                mine.add(e);
            }
        }
        return mine;
    }

    /** The user's coupons for the cart (orderID is the cart's id), each usable or with why not. */
    private Object orderCoupons(JsonObject p) {
        JsonObject user = server.store.user(p);
        JsonObject cart = server.store.find("shopCarts", "entityID", UserApi.text(p, "orderID"));
        if (cart == null || !cart.get("uuid").getAsString().equals(user.get("uuid").getAsString())) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "购物车不存在");
        }
        double money = sum(lines(server.store.find("shops", "entityID", cart.get("shopID").getAsString()), cart, isMember(user, p)));
        JsonArray list = new JsonArray();
        for (JsonElement e : myCoupons(user)) {
            JsonObject coupon = e.getAsJsonObject();
            if ("OK".equals(coupon.get("status").getAsString())) {
                String why = whyNot(coupon, money, isMember(user, p));
                JsonObject item = coupon.deepCopy();
                item.addProperty("isTrue", why == null ? "1" : "0");
                JsonArray whyList = new JsonArray();
                if (why != null) {
                    whyList.add(why);
                }
                item.add("whyList", whyList);
                list.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("couponList", list);
        return data;
    }

    /** The user's usable coupons for a payment of the sent amount, isTrue "1" where it can be used. */
    private Object paymentCoupons(JsonObject p) {
        JsonObject user = server.store.user(p);
        double payment = Double.parseDouble(UserApi.text(p, "payment"));
        JsonArray list = new JsonArray();
        for (JsonElement e : myCoupons(user)) {
            if ("OK".equals(e.getAsJsonObject().get("status").getAsString())) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.addProperty("isTrue", whyNot(item, payment, isMember(user, p)) == null ? "1" : "0");
                list.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("couponList", list);
        return data;
    }

    /** The usable coupons, or the used and expired ones, a page of them. */
    private Object coupons(JsonObject p, boolean usable) {
        JsonArray list = new JsonArray();
        for (JsonElement e : myCoupons(server.store.user(p))) {
            if (usable == "OK".equals(e.getAsJsonObject().get("status").getAsString())) {
                list.add(e);
            }
        }
        JsonObject data = page(p, list, "list");
        data.add("pageSum", data.getAsJsonObject("pagebean").get("pageSum"));
        return data;
    }

    /** Clears the used and expired coupons out of the history. */
    private Object emptyHistory(JsonObject p) {
        for (JsonElement e : myCoupons(server.store.user(p))) {
            if (!"OK".equals(e.getAsJsonObject().get("status").getAsString())) {
                server.store.list("coupons").remove(e);
            }
        }
        return null;
    }

    /**
     * Makes the order of the user's cart in the shop: delivery needs one of the user's addresses,
     * pick-up a time in the shop's hours; each line within the stock, which goes down; a coupon
     * must be usable on the goods and is used. The order is unpaid until paid through appOrderPay.
     */
    private Object addOrder(JsonObject p) {
        JsonObject user = server.store.user(p);
        JsonObject shop = shop(p);
        JsonObject cart = server.store.find("shopCarts", "entityID", UserApi.text(p, "shopCartID"));
        if (cart == null || !cart.get("uuid").getAsString().equals(user.get("uuid").getAsString())
                || !cart.get("shopID").getAsString().equals(shop.get("entityID").getAsString()) || cart.getAsJsonArray("goods").size() == 0) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "购物车是空的");
        }
        boolean delivery = "DELIVERYWAY_DISTRIBUTION".equals(UserApi.text(p, "deliveryWay"));
        JsonObject address = null;
        for (JsonElement e : server.store.list("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("uuid").getAsString().equals(user.get("uuid").getAsString()) && p.has("addreID")
                    && a.get("entityID").getAsString().equals(p.get("addreID").getAsString())) {
                address = a;
            }
        }
        if (delivery && address == null) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "请选择收货地址");
        }
        if (!delivery) {
            JsonObject times = (JsonObject) pickUpTimes(p);
            String time = p.has("zitiTime") ? p.get("zitiTime").getAsString() : "";
            if (!times.getAsJsonArray("todayList").contains(p.get("zitiTime")) && !times.getAsJsonArray("tomorrowList").contains(p.get("zitiTime"))) {
                throw new BackendServer.Failure(BackendServer.FAILURE, "请选择营业时间内的自取时间" + time);
            }
        }
        for (JsonElement e : cart.getAsJsonArray("goods")) {
            JsonObject goods = find(shop.getAsJsonArray("goods"), "entityID", e.getAsJsonObject().get("entityID").getAsString());
            if (e.getAsJsonObject().get("count").getAsInt() > goods.get("goodsCount").getAsInt()) {
                throw new BackendServer.Failure(BackendServer.FAILURE, goods.get("goodsName").getAsString() + "库存不足");
            }
        }
        boolean buyVip = p.has("isBuyVip") && "1".equals(p.get("isBuyVip").getAsString());
        JsonArray lines = lines(shop, cart, isMember(user, p));
        double goodsMoney = sum(lines);
        JsonObject coupon = null;
        double couponMoney = 0;
        if (p.has("couponID")) {
            coupon = find(myCoupons(user), "entityID", p.get("couponID").getAsString());
            String why = coupon == null ? "优惠券不存在" : whyNot(coupon, goodsMoney, isMember(user, p));
            if (why != null) {
                throw new BackendServer.Failure(BackendServer.FAILURE, why);
            }
            couponMoney = Math.min(goodsMoney, coupon.get("money").getAsDouble());
        }
        double fee = delivery ? Double.parseDouble(shop.get("distribFee").getAsString()) : 0;
        double vipMoney = buyVip ? server.store.data.getAsJsonObject("shopVip").get("money").getAsDouble() : 0;
        int id = 0;
        for (JsonElement e : server.store.list("shopOrders")) {
            id = Math.max(id, e.getAsJsonObject().get("shopingOrderID").getAsInt());
        }
        id++;
        JsonObject order = new JsonObject();
        order.addProperty("shopingOrderID", id);
        order.addProperty("orderNo", "S" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
        order.addProperty("schoolShopID", shop.get("entityID").getAsInt());
        order.addProperty("shopID", shop.get("entityID").getAsString());
        order.addProperty("uuid", user.get("uuid").getAsString());
        order.addProperty("deliveryWay", delivery ? "DELIVERYWAY_DISTRIBUTION" : "DELIVERYWAY_ONESELF");
        if (delivery) {
            order.addProperty("username", address.get("username").getAsString());
            order.addProperty("mobile", address.get("mobile").getAsString());
            order.addProperty("profile", (address.has("administraRegi") ? address.get("administraRegi").getAsString().replace(",", "") : "") + address.get("addre").getAsString());
        } else {
            order.addProperty("phone", UserApi.text(p, "phone"));
            order.addProperty("zitiTime", p.get("zitiTime").getAsString());
            order.addProperty("address", shop.get("address").getAsString());
        }
        order.addProperty("deliveryCode", String.valueOf(1000 + new Random().nextInt(9000)));
        order.addProperty("createTime", System.currentTimeMillis());
        order.addProperty("distributionTime", shop.get("distributionTime").getAsString() + "分钟");
        order.add("list", lines);
        order.addProperty("goodsMoney", goodsMoney);
        order.addProperty("deliveryFee", fee);
        order.addProperty("couponMoney", couponMoney);
        order.addProperty("isBuyVip", buyVip ? 1 : 0);
        order.addProperty("vipMoney", vipMoney);
        order.addProperty("orderMoney", round(goodsMoney - couponMoney + fee + vipMoney));
        order.addProperty("getIntegral", (int) Math.floor(goodsMoney));
        order.addProperty("isDelete", 0);
        state(order, "STATUSTYPE_ORDER_UNPAYMENT");
        if (coupon != null) {
            order.addProperty("couponID", coupon.get("entityID").getAsInt());
            coupon.addProperty("status", "USE");
            coupon.addProperty("orderID", id);
        }
        for (JsonElement e : lines) {
            JsonObject goods = find(shop.getAsJsonArray("goods"), "entityID", e.getAsJsonObject().get("goodsID").getAsString());
            goods.addProperty("goodsCount", String.valueOf(goods.get("goodsCount").getAsInt() - e.getAsJsonObject().get("goodsCount").getAsInt()));
        }
        cart.add("goods", new JsonArray());
        server.store.list("shopOrders").add(order);
        JsonObject mapDate = new JsonObject();
        mapDate.addProperty("shopingOrderID", String.valueOf(id));
        JsonObject data = new JsonObject();
        data.add("mapDate", mapDate);
        return data;
    }

    static void state(JsonObject order, String statusType) {
        String[][] texts = {{"STATUSTYPE_ORDER_UNPAYMENT", "待支付"}, {"STATUSTYPE_CANCELLATION_ORDER_UNPAYMENT", "已取消"},
                {"STATUSTYPE_WAITING_RECEIPT", "待接单"}, {"STATUSTYPE_ORDER_DELIVERY", "配送中"}, {"STATUSTYPE_ORDER_COMPLETED", "已完成"},
                {"STATUSTYPE_BUSINESSMEN_ACCEPT_ORDER", "商家拒单"}, {"STATUSTYPE_CANCELLATION_ORDER_PAYMENT", "已取消"}};
        for (String[] text : texts) {
            if (text[0].equals(statusType)) {
                order.addProperty("statusType", statusType);
                order.addProperty("status", text[1]);
            }
        }
    }

    /** The user's order the request names (shopingOrderID, or orderID when paying), or one of the shop the user keeps; its payment heard of first. */
    private JsonObject order(JsonObject user, JsonObject p) {
        String id = UserApi.text(p, p.has("shopingOrderID") ? "shopingOrderID" : "orderID");
        JsonObject order = server.store.find("shopOrders", "shopingOrderID", id);
        if (order == null || !(order.get("uuid").getAsString().equals(user.get("uuid").getAsString()) && order.get("isDelete").getAsInt() == 0
                || ShopkeeperApi.keeps(server.store, user, order))) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "订单不存在");
        }
        server.payments.isPaid(order.get("orderNo").getAsString());
        return order;
    }

    private Object detail(JsonObject order) {
        JsonObject data = order.deepCopy();
        data.addProperty("shopName", server.store.find("shops", "entityID", order.get("shopID").getAsString()).get("shopName").getAsString());
        data.addProperty("showPayWay", showPayWay(order, order.get("statusType").getAsString().contains("UNPAYMENT")));
        return data;
    }

    /** How the app names an order's pay way: 未支付 until it is paid, else 微信 or 支付宝 from its payWay. */
    static String showPayWay(JsonObject order, boolean unpaid) {
        return unpaid ? "未支付" : "WEIXIN".equals(UserApi.field(order, "payWay", "")) ? "微信" : "支付宝";
    }

    /** The pay answer for an unpaid order; paid, it waits for the shop. A restock (consumeType SHOPSTOCK) is the keeper's. */
    private Object pay(JsonObject p) {
        if ("SHOPSTOCK".equals(UserApi.field(p, "consumeType", ""))) {
            return ShopkeeperApi.payStock(server, p);
        }
        JsonObject order = order(server.store.user(p), p);
        if (!"STATUSTYPE_ORDER_UNPAYMENT".equals(order.get("statusType").getAsString())) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "订单不是待支付状态");
        }
        order.addProperty("payWay", "zfb".equals(p.has("payType") ? p.get("payType").getAsString() : "") ? "ALIPAY" : "WEIXIN");
        return server.payments.answer(order.get("orderNo").getAsString(), order.get("orderMoney").getAsString(), order.get("shopingOrderID").getAsString(),
                () -> state(order, "STATUSTYPE_WAITING_RECEIPT"));
    }

    /** The user's orders, newest first, by state: 0 all, 1 unpaid, 2 paid and under way, 3 ended. */
    private Object myOrders(JsonObject p) {
        JsonObject user = server.store.user(p);
        String state = p.has("state") ? p.get("state").getAsString() : "0";
        JsonArray list = new JsonArray();
        JsonArray orders = server.store.list("shopOrders");
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject order = orders.get(i).getAsJsonObject();
            if (!order.get("uuid").getAsString().equals(user.get("uuid").getAsString()) || order.get("isDelete").getAsInt() == 1) {
                continue;
            }
            server.payments.isPaid(order.get("orderNo").getAsString());
            String type = order.get("statusType").getAsString();
            String group = type.equals("STATUSTYPE_ORDER_UNPAYMENT") ? "1"
                    : type.contains("CANCELLATION") || type.endsWith("COMPLETED") || type.endsWith("ACCEPT_ORDER") ? "3" : "2";
            if (!"0".equals(state) && !group.equals(state)) {
                continue;
            }
            JsonObject shop = server.store.find("shops", "entityID", order.get("shopID").getAsString());
            JsonArray lines = order.getAsJsonArray("list");
            JsonObject item = new JsonObject();
            item.addProperty("shopingOrderID", order.get("shopingOrderID").getAsString());
            item.add("schoolShopID", order.get("schoolShopID"));
            item.add("runType", shop.get("runType"));
            item.add("shopLogo", shop.get("shopLogo"));
            item.add("shopName", shop.get("shopName"));
            item.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(order.get("createTime").getAsLong())));
            item.addProperty("introductionToThe", lines.get(0).getAsJsonObject().getAsJsonObject("goods").get("goodsName").getAsString()
                    + (lines.size() > 1 ? "等" + lines.size() + "件商品" : ""));
            item.addProperty("orderMoney", order.get("orderMoney").getAsString());
            item.add("status", order.get("status"));
            item.add("statusType", order.get("statusType"));
            list.add(item);
        }
        return page(p, list, "list");
    }

    /** Cancels an unpaid order: its goods go back in stock and its coupon can be used again. */
    private Object cancel(JsonObject p) {
        JsonObject order = order(server.store.user(p), p);
        if (!"STATUSTYPE_ORDER_UNPAYMENT".equals(order.get("statusType").getAsString())) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "订单当前状态不能取消");
        }
        JsonObject shop = server.store.find("shops", "entityID", order.get("shopID").getAsString());
        for (JsonElement e : order.getAsJsonArray("list")) {
            JsonObject goods = find(shop.getAsJsonArray("goods"), "entityID", e.getAsJsonObject().get("goodsID").getAsString());
            goods.addProperty("goodsCount", String.valueOf(goods.get("goodsCount").getAsInt() + e.getAsJsonObject().get("goodsCount").getAsInt()));
        }
        JsonObject coupon = order.has("couponID") ? find(server.store.list("coupons"), "entityID", order.get("couponID").getAsString()) : null;
        if (coupon != null) {
            coupon.addProperty("status", "OK");
        }
        state(order, "STATUSTYPE_CANCELLATION_ORDER_UNPAYMENT");
        return null;
    }

    /** Takes an ended order (cancelled, refused or completed) off the buyer's list. */
    private Object delete(JsonObject p) {
        JsonObject order = order(server.store.user(p), p);
        String type = order.get("statusType").getAsString();
        if (!type.contains("CANCELLATION") && !type.endsWith("COMPLETED") && !type.endsWith("ACCEPT_ORDER")) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "订单当前状态不能删除");
        }
        order.addProperty("owner".equals(UserApi.field(p, "type", "")) ? "ownerDelete" : "isDelete", 1);
        return null;
    }
}
