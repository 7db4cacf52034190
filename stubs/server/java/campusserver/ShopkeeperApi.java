package campusserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * The backend stand-in's shopkeeper side: the keeper's own shop (the seed shop whose ownerUuid is
 * the user), its settings, and the platform warehouse ("uniWarehouse": categories with goods) the
 * shop restocks from. The shop's goods point at warehouse goods by uniWarehouseId. The shop's
 * sales orders are the buyers' "shopOrders" (see ShopApi): paid ones wait for the keeper, who
 * accepts or refuses them and completes them with the buyer's delivery code. Restock orders are
 * the store's "stockLogs": entityID, no, schoolShopID, uuid, username, mobile, addre, createTime
 * (ms), money, payStatus (PAY_UNPAID, PAY_MENTED, PAY_CANCEL), dealStatus (DEAL_UNTREATED, then
 * DEAL_PROCESSED once the platform sends it), receivStatus, and list (the lines: entityID,
 * uniWarehouseID, uniWarehouseCount, unitMoney, allMoney, goods, receivStatus).
 */
class ShopkeeperApi {
    private final BackendServer server;

    ShopkeeperApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.route("app/v2/schoolShop/appMySchoolShopPage.mvc", this::myShopPage);
        server.route("app/v2/schoolShop/schoolShopEnum.mvc", p -> server.store.data.get("shopEnum"));
        server.route("app/v2/schoolShop/appUpdateSchoolShop.mvc", this::updateShop);
        server.route("app/v2/shcoolShop/appUpdateSchoolShopDistribFee.mvc", this::updateDistribFee);
        server.route("app/v2/warehouse/goodsList.mvc", this::warehouseGoods);
        server.route("app/v2/shopingOrder/appMyStoreSrderList.mvc", this::storeOrders);
        server.route("app/v2/shopingOrder/appDetermineOrder.mvc", this::determine);
        server.route("app/v2/shopingOrder/appDeliveryCode.mvc", this::deliver);
        server.route("app/v2/schoolShopStockLog/addShopStock.mvc", this::addStock);
        server.route("app/v2/schoolShopStockLog/applistShopStock.mvc", this::stockOrders);
        server.route("app/v2/schoolShopStockLog/appShopStockDetails.mvc", p -> stockLog(p, "schoolShopStockLogID"));
        server.route("app/v2/schoolShopStockLog/appCancelNotPayOrder.mvc", this::cancelStock);
        server.route("app/v2/schoolShopStockLog/appReceivingGoods.mvc", this::receiveStock);
    }

    /** The user's own shop; one who keeps none is told so. */
    JsonObject myShop(JsonObject p) {
        String uuid = server.store.user(p).get("uuid").getAsString();
        JsonObject shop = server.store.find("shops", "ownerUuid", uuid);
        if (shop == null) {
            throw new BackendServer.Failure("10007", "您还没有店铺");
        }
        if (p.has("schoolShopID") && !p.get("schoolShopID").getAsString().equals(shop.get("entityID").getAsString())) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "无权操作该店铺");
        }
        return shop;
    }

    private Object myShopPage(JsonObject p) {
        JsonObject shop = myShop(p);
        JsonObject info = ShopApi.shopInfo(shop);
        info.addProperty("distributionTime", distributionLabel(shop.get("distributionTime").getAsString()));
        int warn = 0;
        for (JsonElement g : shop.getAsJsonArray("goods")) {
            if (g.getAsJsonObject().get("goodsCount").getAsInt() <= 5) {
                warn++;
            }
        }
        int orders = 0;
        int untreated = 0;
        BigDecimal sales = BigDecimal.ZERO.setScale(2);
        BigDecimal profit = BigDecimal.ZERO.setScale(2);
        for (JsonElement e : server.store.list("shopOrders")) {
            JsonObject order = e.getAsJsonObject();
            String type = order.get("statusType").getAsString();
            if (order.get("shopID").getAsString().equals(shop.get("entityID").getAsString()) && !type.contains("UNPAYMENT")) {
                orders++;
                untreated += type.equals("STATUSTYPE_WAITING_RECEIPT") ? 1 : 0;
                if (type.equals("STATUSTYPE_ORDER_COMPLETED")) {
                    sales = sales.add(WalletApi.money(order, "orderMoney"));
                    profit = profit.add(profit(shop, order));
                }
            }
        }
        int stockLogs = 0;
        for (JsonElement e : server.store.list("stockLogs")) {
            stockLogs += e.getAsJsonObject().get("schoolShopID").getAsString().equals(shop.get("entityID").getAsString()) ? 1 : 0;
        }
        JsonObject data = new JsonObject();
        data.add("schoolShop", info);
        data.addProperty("schoolShopStockLogCount", stockLogs);
        data.addProperty("orderCount", String.valueOf(orders));
        data.addProperty("salesMoney", sales.toPlainString());
        data.addProperty("profit", profit.toPlainString());
        data.addProperty("untreatedOrderCount", String.valueOf(untreated));
        data.addProperty("warnGoodsCount", String.valueOf(warn));
        return data;
    }

    /** What an order's goods earned the shop over their warehouse price. */
    private BigDecimal profit(JsonObject shop, JsonObject order) {
        BigDecimal profit = BigDecimal.ZERO;
        for (JsonElement e : order.getAsJsonArray("list")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject own = ShopApi.find(shop.getAsJsonArray("goods"), "entityID", line.get("goodsID").getAsString());
            JsonObject stock = own == null || !own.has("uniWarehouseId") ? null : warehouseItem(own.get("uniWarehouseId").getAsString());
            BigDecimal cost = stock == null ? BigDecimal.ZERO : new BigDecimal(stock.get("wholesaleMoney").getAsString()).multiply(new BigDecimal(line.get("goodsCount").getAsString()));
            profit = profit.add(new BigDecimal(line.get("allMoney").getAsString()).subtract(cost));
        }
        return profit.setScale(2, java.math.RoundingMode.HALF_UP);
    }

    /** The label of a delivery-time key of the shop enum, as the shop page shows it. */
    private String distributionLabel(String key) {
        for (JsonElement e : server.store.data.getAsJsonObject("shopEnum").getAsJsonArray("distributionTime")) {
            if (e.getAsJsonObject().get("key").getAsString().equals(key)) {
                return e.getAsJsonObject().get("value").getAsString();
            }
        }
        return key;
    }

    /** Changes the fields the keeper's screens send, each checked. */
    private Object updateShop(JsonObject p) {
        JsonObject shop = myShop(p);
        boolean changed = false;
        if (p.has("openType")) {
            String open = p.get("openType").getAsString();
            check(open.equals("OPEN") || open.equals("REST"), "营业状态不正确");
            shop.addProperty("openType", open);
            changed = true;
        }
        if (p.has("invite")) {
            String invite = p.get("invite").getAsString();
            check(invite.equals("0") || invite.equals("1"), "参数不正确");
            shop.addProperty("invite", invite);
            changed = true;
        }
        if (p.has("distributionTime")) {
            String key = p.get("distributionTime").getAsString();
            check(!distributionLabel(key).equals(key), "配送时间不正确");
            shop.addProperty("distributionTime", key);
            changed = true;
        }
        if (p.has("openTimeStr") || p.has("closeTimeStr")) {
            String open = UserApi.field(p, "openTimeStr", "");
            String close = UserApi.field(p, "closeTimeStr", "");
            check(open.matches("([01]\\d|2[0-3]):[0-5]\\d") && close.matches("([01]\\d|2[0-3]):[0-5]\\d"), "营业时间不正确");
            shop.addProperty("openTime", open);
            shop.addProperty("closeTime", close);
            changed = true;
        }
        if (p.has("shopName")) {
            String name = p.get("shopName").getAsString().trim();
            check(!name.isEmpty(), "店铺名称不能为空");
            check(name.length() <= 20, "店铺名称不能超过20个字");
            shop.addProperty("shopName", name);
            changed = true;
        }
        if (p.has("shopLogo")) {
            String logo = p.get("shopLogo").getAsString();
            check(logo.startsWith("http"), "店铺头像不正确");
            shop.addProperty("shopLogo", logo);
            changed = true;
        }
        check(changed, "没有要修改的内容");
        return null;
    }

    private Object updateDistribFee(JsonObject p) {
        JsonObject shop = myShop(p);
        BigDecimal fee;
        try {
            fee = new BigDecimal(UserApi.text(p, "distribFee"));
        } catch (NumberFormatException e) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "配送费不正确");
        }
        check(fee.signum() >= 0, "配送费不正确");
        shop.addProperty("distribFee", fee.stripTrailingZeros().toPlainString());
        return null;
    }

    /**
     * The warehouse goods by category: schoolShopID "0" asks for the platform's warehouse to buy
     * from; the keeper's shop id asks for those of its goods, with the shop's stock of each.
     */
    private Object warehouseGoods(JsonObject p) {
        server.store.user(p);
        JsonObject shop = "0".equals(UserApi.text(p, "schoolShopID")) ? null : myShop(p);
        JsonArray categories = new JsonArray();
        for (JsonElement c : server.store.list("uniWarehouse")) {
            JsonArray goods = new JsonArray();
            for (JsonElement g : c.getAsJsonObject().getAsJsonArray("goods")) {
                JsonObject item = g.getAsJsonObject().deepCopy();
                if (shop != null) {
                    JsonObject own = ShopApi.find(shop.getAsJsonArray("goods"), "uniWarehouseId", item.get("entityID").getAsString());
                    if (own == null) {
                        continue;
                    }
                    item.addProperty("inventoryNumber", own.get("goodsCount").getAsInt());
                    item.addProperty("salesNumber", own.get("monthSellCount").getAsInt());
                    item.add("saleMoney", own.get("saleMoney"));
                }
                item.addProperty("makeMoney", new BigDecimal(item.get("saleMoney").getAsString())
                        .subtract(new BigDecimal(item.get("wholesaleMoney").getAsString())).doubleValue());
                goods.add(item);
            }
            if (goods.size() > 0) {
                JsonObject category = new JsonObject();
                category.add("categoryName", c.getAsJsonObject().get("categoryName"));
                category.add("uniWarehouseList", goods);
                categories.add(category);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", categories);
        return data;
    }

    /** Whether the user keeps the order's shop. */
    static boolean keeps(Store store, JsonObject user, JsonObject order) {
        JsonObject shop = store.find("shops", "entityID", order.get("shopID").getAsString());
        return shop != null && user.get("uuid").getAsString().equals(UserApi.field(shop, "ownerUuid", ""));
    }

    /** The shop's paid orders, newest first: state 1 waiting, 2 accepted, 3 ended; querys finds an order number or buyer. */
    private Object storeOrders(JsonObject p) {
        JsonObject shop = myShop(p);
        String state = UserApi.text(p, "state");
        String query = UserApi.field(p, "querys", "").trim();
        JsonArray list = new JsonArray();
        JsonArray orders = server.store.list("shopOrders");
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject order = orders.get(i).getAsJsonObject();
            String type = order.get("statusType").getAsString();
            String group = type.equals("STATUSTYPE_WAITING_RECEIPT") ? "1"
                    : type.equals("STATUSTYPE_ORDER_DELIVERY") || type.equals("STATUSTYPE_WAITING_DELIVERY") ? "2"
                    : type.equals("STATUSTYPE_ORDER_COMPLETED") || type.equals("STATUSTYPE_BUSINESSMEN_ACCEPT_ORDER") || type.equals("STATUSTYPE_CANCELLATION_ORDER_PAYMENT") ? "3" : "";
            if (!order.get("shopID").getAsString().equals(shop.get("entityID").getAsString()) || !group.equals(state)
                    || UserApi.field(order, "ownerDelete", "0").equals("1")
                    || !query.isEmpty() && !(order.get("orderNo").getAsString().contains(query) || order.get("username").getAsString().contains(query)
                    || order.get("mobile").getAsString().contains(query))) {
                continue;
            }
            JsonObject buyer = server.store.find("users", "uuid", order.get("uuid").getAsString());
            JsonArray lines = order.getAsJsonArray("list");
            JsonObject item = new JsonObject();
            item.addProperty("shopingOrderID", order.get("shopingOrderID").getAsString());
            item.addProperty("head", buyer == null ? "" : UserApi.field(buyer, "head", ""));
            item.add("username", order.get("username"));
            item.addProperty("payTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(order.get("createTime").getAsLong())));
            item.addProperty("introductionToThe", lines.get(0).getAsJsonObject().getAsJsonObject("goods").get("goodsName").getAsString()
                    + (lines.size() > 1 ? "等" + lines.size() + "件商品" : ""));
            item.addProperty("orderMoney", order.get("orderMoney").getAsString());
            item.add("status", order.get("status"));
            list.add(item);
        }
        return ShopApi.page(p, list, "list");
    }

    /** The keeper's order the request names. */
    private JsonObject keptOrder(JsonObject p) {
        JsonObject user = server.store.user(p);
        JsonObject order = server.store.find("shopOrders", "shopingOrderID", UserApi.text(p, "shopingOrderID"));
        if (order == null || !keeps(server.store, user, order)) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "订单不存在");
        }
        return order;
    }

    /** Accepts (opinion yes: delivery, or waiting for pick-up) or refuses (no, with why) a waiting order. */
    private Object determine(JsonObject p) {
        JsonObject order = keptOrder(p);
        check("STATUSTYPE_WAITING_RECEIPT".equals(order.get("statusType").getAsString()), "订单不是待接单状态");
        String opinion = UserApi.text(p, "opinion");
        if (opinion.equals("yes")) {
            if (order.get("deliveryWay").getAsString().equals("DELIVERYWAY_DISTRIBUTION")) {
                ShopApi.state(order, "STATUSTYPE_ORDER_DELIVERY");
            } else {
                order.addProperty("statusType", "STATUSTYPE_WAITING_DELIVERY");
                order.addProperty("status", "待取货");
            }
        } else {
            check(opinion.equals("no"), "参数不正确");
            order.addProperty("why", UserApi.text(p, "why"));
            ShopApi.state(order, "STATUSTYPE_BUSINESSMEN_ACCEPT_ORDER");
        }
        return null;
    }

    /** Completes an accepted order when the buyer's code matches; its money goes to the keeper's balance. */
    private Object deliver(JsonObject p) {
        JsonObject order = keptOrder(p);
        String type = order.get("statusType").getAsString();
        check(type.equals("STATUSTYPE_ORDER_DELIVERY") || type.equals("STATUSTYPE_WAITING_DELIVERY"), "订单不是配送中状态");
        if (!order.get("deliveryCode").getAsString().equals(UserApi.field(p, "deliveryCode", "").trim())) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "配送码错误");
        }
        ShopApi.state(order, "STATUSTYPE_ORDER_COMPLETED");
        order.addProperty("deliveryTime", System.currentTimeMillis());
        JsonObject keeper = server.store.user(p);
        BigDecimal money = WalletApi.money(order, "orderMoney");
        keeper.addProperty("balance", WalletApi.money(keeper, "balance").add(money).toPlainString());
        keeper.addProperty("totalIncome", WalletApi.money(keeper, "totalIncome").add(money).toPlainString());
        WalletApi.log(server.store, keeper, "店铺收入", money, java.time.LocalDateTime.now().format(WalletApi.TIME));
        return null;
    }

    /** Makes an unpaid restock order of the warehouse goods and counts sent in data. */
    private Object addStock(JsonObject p) {
        JsonObject user = server.store.user(p);
        JsonObject shop = myShop(p);
        JsonArray lines = new JsonArray();
        BigDecimal money = BigDecimal.ZERO;
        JsonArray logs = server.store.list("stockLogs");
        int id = 9001 + logs.size();
        for (JsonElement e : new com.google.gson.JsonParser().parse(UserApi.text(p, "data")).getAsJsonArray()) {
            JsonObject sent = e.getAsJsonObject();
            JsonObject goods = warehouseItem(sent.get("uniWarehouseID").getAsString());
            int count = sent.get("uniWarehouseCount").getAsInt();
            check(goods != null, "商品不存在");
            check(count >= Math.max(1, goods.get("leastCount").getAsInt()), goods.get("goodsName").getAsString() + goods.get("leastCount").getAsInt() + "个起购");
            check(count <= goods.get("inventoryNumber").getAsInt(), goods.get("goodsName").getAsString() + "库存不足");
            BigDecimal unit = new BigDecimal(goods.get("wholesaleMoney").getAsString());
            JsonObject line = new JsonObject();
            line.addProperty("entityID", id * 10 + lines.size() + 1);
            line.addProperty("schoolShopStockLogID", id);
            line.addProperty("uniWarehouseID", goods.get("entityID").getAsInt());
            line.addProperty("uniWarehouseCount", count);
            line.addProperty("unitMoney", unit.doubleValue());
            line.addProperty("allMoney", unit.multiply(BigDecimal.valueOf(count)).doubleValue());
            line.add("goods", goods);
            line.addProperty("receivStatus", "RECEIV_UNRECEIVED");
            lines.add(line);
            money = money.add(unit.multiply(BigDecimal.valueOf(count)));
        }
        check(lines.size() > 0, "请选择商品");
        JsonObject log = new JsonObject();
        log.addProperty("entityID", id);
        log.addProperty("no", "R" + System.currentTimeMillis());
        log.addProperty("schoolShopID", shop.get("entityID").getAsString());
        log.addProperty("uuid", user.get("uuid").getAsString());
        log.addProperty("username", UserApi.text(p, "username"));
        log.addProperty("mobile", UserApi.text(p, "mobile"));
        log.addProperty("addre", UserApi.field(p, "addre", ""));
        log.addProperty("createTime", System.currentTimeMillis());
        log.addProperty("money", money.doubleValue());
        log.addProperty("payStatus", "PAY_UNPAID");
        log.addProperty("dealStatus", "DEAL_UNTREATED");
        log.addProperty("receivStatus", "RECEIV_UNRECEIVED");
        log.add("list", lines);
        logs.add(log);
        JsonObject mapDate = new JsonObject();
        mapDate.addProperty("schoolShopStockLogID", String.valueOf(id));
        JsonObject data = new JsonObject();
        data.add("mapDate", mapDate);
        return data;
    }

    private JsonObject warehouseItem(String id) {
        for (JsonElement c : server.store.list("uniWarehouse")) {
            JsonObject goods = ShopApi.find(c.getAsJsonObject().getAsJsonArray("goods"), "entityID", id);
            if (goods != null) {
                return goods;
            }
        }
        return null;
    }

    /** The keeper's restock orders with the sent pay, deal and receipt states, newest first. */
    private Object stockOrders(JsonObject p) {
        JsonObject shop = myShop(p);
        JsonArray list = new JsonArray();
        JsonArray logs = server.store.list("stockLogs");
        for (int i = logs.size() - 1; i >= 0; i--) {
            JsonObject log = logs.get(i).getAsJsonObject();
            server.payments.isPaid(log.get("no").getAsString());
            boolean matches = log.get("schoolShopID").getAsString().equals(shop.get("entityID").getAsString());
            for (String state : new String[]{"payStatus", "dealStatus", "receivStatus"}) {
                matches &= !p.has(state) || p.get(state).getAsString().equals(log.get(state).getAsString());
            }
            if (matches) {
                JsonArray lines = log.getAsJsonArray("list");
                JsonObject item = new JsonObject();
                item.addProperty("entityID", log.get("entityID").getAsString());
                item.add("username", log.get("username"));
                item.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(log.get("createTime").getAsLong())));
                item.addProperty("introductionToThe", lines.get(0).getAsJsonObject().getAsJsonObject("goods").get("goodsName").getAsString()
                        + (lines.size() > 1 ? "等" + lines.size() + "件商品" : ""));
                item.addProperty("money", log.get("money").getAsString());
                list.add(item);
            }
        }
        return ShopApi.page(p, list, "list");
    }

    /** The keeper's restock order the named parameter gives, with its shop's name. */
    private JsonObject stockLog(JsonObject p, String idParam) {
        String uuid = server.store.user(p).get("uuid").getAsString();
        JsonObject log = server.store.find("stockLogs", "entityID", UserApi.text(p, idParam));
        if (log == null || !log.get("uuid").getAsString().equals(uuid)) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "订单不存在");
        }
        server.payments.isPaid(log.get("no").getAsString());
        log.addProperty("shopName", server.store.find("shops", "entityID", log.get("schoolShopID").getAsString()).get("shopName").getAsString());
        log.addProperty("showPayWay", ShopApi.showPayWay(log, !"PAY_MENTED".equals(log.get("payStatus").getAsString())));
        return log;
    }

    /** The pay answer for an unpaid restock order (orderID); paid, it waits for the platform. */
    static Object payStock(BackendServer server, JsonObject p) {
        String uuid = server.store.user(p).get("uuid").getAsString();
        JsonObject log = server.store.find("stockLogs", "entityID", UserApi.text(p, "orderID"));
        if (log == null || !log.get("uuid").getAsString().equals(uuid)) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "订单不存在");
        }
        check("PAY_UNPAID".equals(log.get("payStatus").getAsString()), "订单不是待支付状态");
        return server.payments.answer(log.get("no").getAsString(), log.get("money").getAsString(), log.get("entityID").getAsString(), () -> {
            log.addProperty("payStatus", "PAY_MENTED");
            log.addProperty("payTime", System.currentTimeMillis());
            log.addProperty("payWay", "zfb".equals(UserApi.field(p, "payType", "")) ? "ALIPAY" : "WEIXIN");
        });
    }

    private Object cancelStock(JsonObject p) {
        JsonObject log = stockLog(p, "schoolShopStockLogID");
        check("PAY_UNPAID".equals(log.get("payStatus").getAsString()), "订单当前状态不能取消");
        log.addProperty("payStatus", "PAY_CANCEL");
        return null;
    }

    /** Receives the named lines of a restock the platform sent: their counts go into the shop's stock. */
    private Object receiveStock(JsonObject p) {
        JsonObject log = stockLog(p, "schoolShopStockLogId");
        check("PAY_MENTED".equals(log.get("payStatus").getAsString()) && "DEAL_PROCESSED".equals(log.get("dealStatus").getAsString()), "订单还未发货");
        JsonObject shop = server.store.find("shops", "entityID", log.get("schoolShopID").getAsString());
        JsonArray ids = new com.google.gson.JsonParser().parse(UserApi.text(p, "detailIDs")).getAsJsonArray();
        check(ids.size() > 0, "请选择收货物品");
        for (JsonElement id : ids) {
            JsonObject line = ShopApi.find(log.getAsJsonArray("list"), "entityID", id.getAsString());
            check(line != null && "RECEIV_UNRECEIVED".equals(line.get("receivStatus").getAsString()), "商品已收货或不存在");
            line.addProperty("receivStatus", "RECEIV_RECEIVED");
            JsonObject goods = line.getAsJsonObject("goods");
            JsonObject own = ShopApi.find(shop.getAsJsonArray("goods"), "uniWarehouseId", goods.get("entityID").getAsString());
            if (own == null) {
                own = new JsonObject();
                own.addProperty("entityID", shop.get("entityID").getAsString() + goods.get("entityID").getAsString());
                own.addProperty("shopID", shop.get("entityID").getAsString());
                own.add("categoryID", shop.getAsJsonArray("categories").get(0).getAsJsonObject().get("entityID"));
                own.addProperty("uniWarehouseId", goods.get("entityID").getAsString());
                for (String field : new String[]{"goodsName", "goodsImg", "unit", "saleMoney"}) {
                    own.add(field, goods.get(field));
                }
                own.addProperty("membersMoney", -1);
                own.addProperty("isDiscount", "0");
                own.addProperty("discount", "0");
                own.addProperty("discountMoney", 0);
                own.addProperty("goodsCount", "0");
                own.addProperty("monthSellCount", "0");
                own.add("activityList", new JsonArray());
                shop.getAsJsonArray("goods").add(own);
            }
            own.addProperty("goodsCount", String.valueOf(own.get("goodsCount").getAsInt() + line.get("uniWarehouseCount").getAsInt()));
        }
        boolean all = true;
        for (JsonElement line : log.getAsJsonArray("list")) {
            all &= "RECEIV_RECEIVED".equals(line.getAsJsonObject().get("receivStatus").getAsString());
        }
        log.addProperty("receivStatus", all ? "RECEIV_RECEIVED" : "RECEIV_UNRECEIVED");
        return null;
    }

    static void check(boolean ok, String msg) {
        if (!ok) {
            throw new BackendServer.Failure(BackendServer.FAILURE, msg);
        }
    }
}
