package campusserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The backend stand-in's errands (seed key "errands", settings under "errandConfig"): posting,
 * the school's and nearby open errands, taking one (riders only: a user's "idStatus" 1), the
 * steps of a taken errand, and each user's lists. An errand's stateType: "1" unpaid, "2" paid and
 * open, "3" taken, "5" ended, "6" delivered, "7" done, "8" the rider asks to cancel, "9" the
 * poster asks to cancel. Rider authentication (user/appIdNoAuth) makes a user a rider.
 */
class ErrandApi {
    private final BackendServer server;

    ErrandApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.route("app/v1/errand/appOrder", this::postForm);
        server.route("app/v1/errand/appAddOrder", this::add);
        server.route("app/v1/errand/appSchoolOrder", p -> open(p, true));
        server.route("app/v1/errand/appNearbyOrder", p -> open(p, false));
        server.route("app/v1/errand/appOrderDetails", this::details);
        server.route("app/v1/errand/appOrderPay", this::pay);
        // The server's clock.
        server.route("app/v1/user/appDate", p -> {
            JsonObject data = new JsonObject();
            data.addProperty("date", System.currentTimeMillis());
            return data;
        });
        server.route("app/v1/errand/robOrder", this::take);
        server.route("app/v1/errand/cancelOrder", this::cancel);
        server.route("app/v1/errand/confirmCancelOrder", this::answerCancel);
        server.route("app/v1/errand/appRunComplete", p -> step(p, false, "3", "6"));
        server.route("app/v1/errand/appUserComplete", p -> step(p, true, "6", "7"));
        server.route("app/v2/orderErrand/orderList.mvc", p -> mine(p, true));
        server.route("app/v2/orderErrand/runOrderList.mvc", p -> mine(p, false));
        server.context("/app/v1/user/appIdNoAuth", this::idNoAuth);
    }

    /** What the posting form starts with: the user's contact, the base fee and the tags. */
    private Object postForm(JsonObject p) {
        JsonObject user = server.store.user(p);
        JsonObject config = server.store.data.getAsJsonObject("errandConfig");
        JsonObject data = new JsonObject();
        data.addProperty("username", user.get("userName").getAsString());
        data.addProperty("mobile", user.get("mobile").getAsString());
        data.addProperty("baseMoney", config.get("baseMoney").getAsString());
        data.add("labelList", Store.each("label", config.getAsJsonArray("labels")));
        return data;
    }

    /** A new errand of the user's school, unpaid; the fees are reckoned here from what was chosen. */
    private Object add(JsonObject p) {
        JsonObject user = server.store.user(p);
        JsonObject config = server.store.data.getAsJsonObject("errandConfig");
        String attribute = p.has("attribute") ? p.get("attribute").getAsString() : "";
        List<String> labels = new ArrayList<>();
        for (JsonElement label : config.getAsJsonArray("labels")) {
            labels.add(label.getAsString());
        }
        for (String tag : attribute.isEmpty() ? new String[0] : attribute.split(",")) {
            if (!labels.contains(tag)) {
                throw new BackendServer.Failure(BackendServer.FAILURE, "没有这个标签: " + tag);
            }
        }
        double base = config.get("baseMoney").getAsDouble();
        double label = attribute.isEmpty() ? 0 : attribute.split(",").length;
        double thank = Double.parseDouble(UserApi.text(p, "thankFee"));
        double offer = "2".equals(UserApi.text(p, "offerMoney")) ? 2 : 0;
        if (thank < 0) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "感谢费不能为负");
        }
        JsonObject errand = new JsonObject();
        int id = 1;
        for (JsonElement e : server.store.list("errands")) {
            id = Math.max(id, e.getAsJsonObject().get("orderID").getAsInt() + 1);
        }
        long now = System.currentTimeMillis();
        errand.addProperty("orderID", id);
        errand.addProperty("orderNumber", "E" + now + id);
        errand.addProperty("userID", user.get("uuid").getAsString());
        errand.addProperty("schoolId", user.get("schoolId").getAsString());
        errand.addProperty("content", UserApi.text(p, "content"));
        errand.addProperty("attribute", attribute);
        errand.addProperty("distributionTime", UserApi.text(p, "distributionTime"));
        errand.addProperty("addre", UserApi.text(p, "addre"));
        errand.addProperty("username", UserApi.text(p, "username"));
        errand.addProperty("mobile", UserApi.text(p, "mobile"));
        errand.addProperty("sex", UserApi.text(p, "sex"));
        errand.addProperty("baseMoney", money(base));
        errand.addProperty("labelMoney", money(label));
        errand.addProperty("thankFee", money(thank));
        errand.addProperty("offerMoney", money(offer));
        errand.addProperty("couponMoney", money(0));
        errand.addProperty("runMoney", money(base + label + thank));
        errand.addProperty("paymentMoney", money(base + label + thank + offer));
        errand.addProperty("integral", (int) (base + label + thank));
        errand.addProperty("payment", "");
        errand.addProperty("stateType", "1");
        errand.addProperty("created", now);
        errand.addProperty("overTime", now + 30 * 60 * 1000L);
        server.store.list("errands").add(errand);
        JsonObject data = new JsonObject();
        data.addProperty("orderID", "" + id);
        return data;
    }

    /** Open (paid, untaken) errands of the user's school, or of the other schools of its province. */
    private Object open(JsonObject p, boolean ownSchool) {
        JsonObject user = server.store.user(p);
        JsonObject school = server.store.find("schools", "schoolId", user.get("schoolId").getAsString());
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.store.list("errands")) {
            JsonObject errand = e.getAsJsonObject();
            JsonObject its = server.store.find("schools", "schoolId", errand.get("schoolId").getAsString());
            boolean same = its == school;
            if ("2".equals(state(errand)) && (ownSchool ? same
                    : !same && its.get("provinceId").getAsString().equals(school.get("provinceId").getAsString()))) {
                found.add(errand);
            }
        }
        return page(p, found, user, new String[0]);
    }

    /**
     * The user's errands, as poster or as rider, of the states the list's tab names: the poster's
     * tabs are all, unpaid, open, taken, cancelling, done; the rider's all, taken, cancelling, done.
     */
    private Object mine(JsonObject p, boolean posted) {
        JsonObject user = server.store.user(p);
        String uuid = user.get("uuid").getAsString();
        List<String> tabs = posted ? Arrays.asList("1236789", "1", "2", "36", "89", "7") : Arrays.asList("36789", "36", "89", "7");
        int tab = p.has("state") ? p.get("state").getAsInt() : 0;
        if (tab < 0 || tab >= tabs.size()) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "没有这个状态: " + tab);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.store.list("errands")) {
            JsonObject errand = e.getAsJsonObject();
            String who = posted ? errand.get("userID").getAsString() : (errand.has("riderID") ? errand.get("riderID").getAsString() : "");
            if (who.equals(uuid) && tabs.get(tab).contains(state(errand))) {
                found.add(errand);
            }
        }
        return page(p, found, user, new String[]{"", "未支付", "未接单", "已接单", "", "", "已接单", "已完成", "取消中", "取消中"});
    }

    /** One page (10 a page) of the errands, newest first, in the list beans' shape. */
    private Object page(JsonObject p, List<JsonObject> errands, JsonObject user, String[] stateNames) {
        errands.sort((a, b) -> Long.compare(b.get("created").getAsLong(), a.get("created").getAsLong()));
        int page = Store.pageNumber(p);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * Store.PAGE_SIZE; i < Math.min(errands.size(), page * Store.PAGE_SIZE); i++) {
            JsonObject errand = errands.get(i);
            JsonObject poster = server.store.find("users", "uuid", errand.get("userID").getAsString());
            JsonObject item = new JsonObject();
            for (String field : new String[]{"distributionTime", "paymentMoney", "thankFee", "content", "attribute", "runMoney", "sex", "username", "mobile"}) {
                item.add(field, errand.get(field));
            }
            item.addProperty("orderID", errand.get("orderID").getAsInt());
            item.addProperty("schoolName", server.store.find("schools", "schoolId", errand.get("schoolId").getAsString()).get("schoolName").getAsString());
            item.addProperty("myOrder", poster == user ? 1 : 0);
            item.add("userSex", poster.get("sex"));
            item.add("head", poster.get("head"));
            item.addProperty("state", stateNames.length > 0 ? stateNames[Integer.parseInt(state(errand))] : state(errand));
            item.addProperty("timeDfference", ago(errand.get("created").getAsLong()));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("dataSum", errands.size());
        data.addProperty("pageSum", Store.pageSum(errands.size()));
        data.add("orderList", list);
        return data;
    }

    /** The errand as its poster or another user sees it, with its rider (empty until one takes it); ids and ws are the chat's. */
    private Object details(JsonObject p) throws IOException {
        JsonObject user = server.store.user(p);
        JsonObject errand = errand(p);
        boolean mine = errand.get("userID").getAsString().equals(user.get("uuid").getAsString());
        JsonObject poster = server.store.find("users", "uuid", errand.get("userID").getAsString());
        JsonObject data = new JsonObject();
        for (String field : new String[]{"content", "attribute", "distributionTime", "addre", "orderNumber", "payment", "paymentMoney",
                "runMoney", "baseMoney", "labelMoney", "thankFee", "offerMoney", "couponMoney", "username", "mobile", "sex", "overTime"}) {
            data.add(field, errand.get(field));
        }
        data.addProperty("userID", "" + ChatApi.userID(poster));
        data.addProperty("ws", ChatApi.ws());
        data.add("head", poster.get("head"));
        data.addProperty("integral", errand.get("integral").getAsString());
        data.addProperty("myOrder", mine ? 1 : 0);
        data.addProperty("stateType", state(errand));
        JsonObject rider = new JsonObject();
        if (errand.has("riderID")) {
            JsonObject r = server.store.find("users", "uuid", errand.get("riderID").getAsString());
            rider.addProperty("userID", "" + ChatApi.userID(r));
            rider.add("username", r.get("userName"));
            rider.add("mobile", r.get("mobile"));
            rider.addProperty("head", r.has("head") ? r.get("head").getAsString() : "");
            rider.addProperty("sex", r.has("sex") ? r.get("sex").getAsInt() : -1);
            rider.addProperty("ucoin", "7".equals(state(errand)) ? errand.get("runMoney").getAsString() + "元" : "");
        }
        data.add("errandsVo", rider);
        return data;
    }

    /** The poster pays an unpaid errand through the payment link; once paid it is open to riders. */
    private Object pay(JsonObject p) {
        JsonObject user = server.store.user(p);
        JsonObject errand = errand(p);
        if (!isPoster(errand, user)) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "这不是你的任务");
        }
        if (!"1".equals(state(errand))) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "该任务不是待支付状态");
        }
        return server.payments.answer(errand.get("orderNumber").getAsString(), errand.get("paymentMoney").getAsString(), UserApi.text(p, "consumeType"), () -> {
            errand.addProperty("stateType", "2");
            errand.addProperty("payment", "支付宝");
        });
    }

    /** A rider takes an open errand of someone else. */
    private Object take(JsonObject p) {
        JsonObject user = server.store.user(p);
        JsonObject errand = errand(p);
        if (!user.has("idStatus") || user.get("idStatus").getAsInt() != 1) {
            throw new BackendServer.Failure("10009", "未认证");
        }
        if (errand.get("userID").getAsString().equals(user.get("uuid").getAsString())) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "不能接自己发布的任务");
        }
        if (!"2".equals(state(errand))) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "该任务已被接走或已失效");
        }
        errand.addProperty("riderID", user.get("uuid").getAsString());
        errand.addProperty("stateType", "3");
        return null;
    }

    /**
     * The poster cancels an errand nobody took (it ends), or asks the rider to agree; the rider
     * asks the poster to agree.
     */
    private Object cancel(JsonObject p) {
        JsonObject user = server.store.user(p);
        JsonObject errand = errand(p);
        String state = state(errand);
        if (isPoster(errand, user) && ("1".equals(state) || "2".equals(state))) {
            errand.addProperty("stateType", "5");
        } else if (isPoster(errand, user) && ("3".equals(state) || "6".equals(state))) {
            errand.addProperty("stateType", "9");
        } else if (isRider(errand, user) && "3".equals(state)) {
            errand.addProperty("stateType", "8");
        } else {
            throw new BackendServer.Failure(BackendServer.FAILURE, "当前任务状态不能取消");
        }
        return null;
    }

    /** The other side's answer to a cancel request: agreed, the errand ends; refused, it goes on. */
    private Object answerCancel(JsonObject p) {
        JsonObject user = server.store.user(p);
        JsonObject errand = errand(p);
        String state = state(errand);
        if (!("8".equals(state) && isPoster(errand, user) || "9".equals(state) && isRider(errand, user))) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "没有待处理的取消申请");
        }
        errand.addProperty("stateType", "AGREE".equals(UserApi.text(p, "opinion")) ? "5" : "3");
        return null;
    }

    /** The rider delivers ("3" to "6") or the poster confirms it ("6" to "7"). */
    private Object step(JsonObject p, boolean byPoster, String from, String to) {
        JsonObject user = server.store.user(p);
        JsonObject errand = errand(p);
        if (!(byPoster ? isPoster(errand, user) : isRider(errand, user))) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "这不是你的任务");
        }
        if (!from.equals(state(errand))) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "当前任务状态不能完成");
        }
        errand.addProperty("stateType", to);
        return null;
    }

    /**
     * user/appIdNoAuth, sent as a multipart upload: the fields come encrypted in the query, the ID
     * card's two photos as the parts idNoImgFront and idNoImgBack. The user is a rider from then on,
     * as the app's screen records on success.
     */
    private void idNoAuth(HttpExchange exchange) throws IOException {
        server.calls.add("app/v1/user/appIdNoAuth");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        JsonObject answer = new JsonObject();
        try {
            JsonObject p = null;
            for (String field : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
                if (field.startsWith("data=")) {
                    p = new JsonParser().parse(BackendServer.decrypt(URLDecoder.decode(field.substring(5), "UTF-8"))).getAsJsonObject();
                }
            }
            synchronized (server.store) {
                JsonObject user = server.store.user(p == null ? new JsonObject() : p);
                for (String part : new String[]{"idNoImgFront", "idNoImgBack"}) {
                    if (!body.contains("name=\"" + part + "\"")) {
                        throw new BackendServer.Failure(BackendServer.FAILURE, "请上传身份证照片");
                    }
                }
                for (String field : new String[]{"realName", "idNo", "idNoTime"}) {
                    user.add(field, p.get(field));
                }
                user.addProperty("idStatus", 1);
            }
            answer.addProperty("code", BackendServer.SUCCESS);
            answer.addProperty("msg", "success");
        } catch (BackendServer.Failure f) {
            answer.addProperty("code", f.code);
            answer.addProperty("msg", f.getMessage());
        } catch (Exception e) {
            answer.addProperty("code", BackendServer.FAILURE);
            answer.addProperty("msg", "bad request: " + e);
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private JsonObject errand(JsonObject p) {
        return server.store.require("errands", "orderID", UserApi.text(p, "orderID"), "任务不存在");
    }

    /** The errand's state, once the payment link has told whether an unpaid one got paid. */
    private String state(JsonObject errand) {
        server.payments.isPaid(errand.get("orderNumber").getAsString());
        return errand.get("stateType").getAsString();
    }

    private static boolean isPoster(JsonObject errand, JsonObject user) {
        return errand.get("userID").getAsString().equals(user.get("uuid").getAsString());
    }

    private static boolean isRider(JsonObject errand, JsonObject user) {
        return errand.has("riderID") && errand.get("riderID").getAsString().equals(user.get("uuid").getAsString());
    }

    static String money(double value) {
        return String.format("%.2f", value);
    }

    private static String ago(long time) {
        long minutes = Math.max(0, System.currentTimeMillis() - time) / 60000;
        return minutes < 1 ? "刚刚" : minutes < 60 ? minutes + "分钟前" : minutes < 1440 ? minutes / 60 + "小时前" : minutes / 1440 + "天前";
    }
}
