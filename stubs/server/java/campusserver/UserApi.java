package campusserver;

import com.google.gson.JsonObject;

/**
 * The backend stand-in's account endpoints: password and SMS-code login, registration with its
 * province and school, device-id binding, startup page, the mine tab's figures, the account's
 * details (name, head, password, school), invitations, the app's config, punishments and version.
 */
class UserApi {
    private final BackendServer server;

    UserApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.route("app/v1/user/appLoginByMobile", this::loginByPassword);
        server.route("app/v1/user/appDeviceId", this::bindDeviceId);
        server.route("app/v1/startupPage/appStartupPage", p -> server.store.data.get("startupPage"));
        server.route("app/v1/user/sendCheckCode", this::sendCheckCode);
        server.route("app/v3/userinfo/appMy.mvc", this::mine);
        server.route("app/v2/userinfo/appUserID.mvc", this::userId);
        server.route("app/v1/user/appConfig", p -> server.store.data.get("config"));
        server.route("app/v1/user/appPunish", p -> server.store.user(p).get("punish"));
        server.route("app/v1/sysConfig/appVersion", p -> server.store.data.get("version"));
        server.route("app/v1/user/appVCLogin", this::loginByCode);
        server.route("app/v1/user/appRegisterByMobile", this::registerByMobile);
        server.route("app/v1/addreArea/appAddrList", p -> list("listCity", server.store.list("provinces")));
        server.route("app/v1/school/appSchoolList", this::schools);
        server.route("app/v1/user/appCertification", this::certify);
        server.route("app/v1/user/appIsSwitchSchool", this::canSwitchSchool);
        server.route("app/v1/user/appSwitchSchool", this::switchSchool);
        server.route("app/v1/user/appUser", this::account);
        server.route("app/v1/user/appUpdateUserName", this::rename);
        server.route("app/v2/userinfo/appUpdateHead.mvc", p -> set(server.store.user(p), "head", text(p, "head")));
        server.route("app/v1/user/appUpdateLoginPwd", this::changePassword);
        server.route("app/v1/user/appShareInvitationRegister", this::invitation);
        server.route("app/v1/user/appInvitationShopVipUrl", p -> {
            JsonObject data = new JsonObject();
            data.addProperty("url", invite("vipUrl") + entityId(server.store.user(p)));
            return data;
        });
    }

    private Object loginByPassword(JsonObject p) {
        JsonObject user = server.store.require("users", "mobile", text(p, "mobile"), "该手机号未注册");
        if (!user.get("loginPwd").getAsString().equals(text(p, "loginPwd"))) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "密码错误");
        }
        user.addProperty("deviceNo", text(p, "deviceNo"));
        JsonObject data = new JsonObject();
        data.addProperty("uuid", user.get("uuid").getAsString());
        return data;
    }

    private Object loginByCode(JsonObject p) {
        JsonObject user = server.store.require("users", "mobile", text(p, "mobile"), "该手机号未注册");
        checkCode(server.store, user.get("mobile").getAsString(), text(p, "vcode"));
        user.addProperty("deviceNo", text(p, "deviceNo"));
        JsonObject data = new JsonObject();
        data.addProperty("uuid", user.get("uuid").getAsString());
        return data;
    }

    /** The first step of registering: the account's details wait, under a token, for its school. */
    private Object registerByMobile(JsonObject p) {
        String mobile = text(p, "mobile");
        if (!"true".equals(field(p, "agreement", ""))) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "请同意保护隐私服务协议");
        }
        if (!text(p, "loginPwd").equals(text(p, "reLoginPwd"))) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "两次输入的密码不一致");
        }
        if (server.store.find("users", "mobile", mobile) != null) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "该手机号已注册");
        }
        checkCode(server.store, mobile, text(p, "yzcode"));
        JsonObject pending = new JsonObject();
        pending.addProperty("mobile", mobile);
        pending.addProperty("userName", text(p, "username"));
        pending.addProperty("loginPwd", text(p, "loginPwd"));
        String token = java.util.UUID.randomUUID().toString();
        map("registrations").add(token, pending);
        JsonObject data = new JsonObject();
        data.addProperty("content", token);
        return data;
    }

    /** The schools of a province (all of them when none is given). */
    private Object schools(JsonObject p) {
        String province = field(p, "addressAreaID", "");
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (com.google.gson.JsonElement e : server.store.list("schools")) {
            JsonObject school = e.getAsJsonObject();
            if (province.isEmpty() || school.get("provinceId").getAsString().equals(province)) {
                JsonObject item = new JsonObject();
                item.addProperty("entityID", school.get("schoolId").getAsInt());
                item.addProperty("schoolName", school.get("schoolName").getAsString());
                list.add(item);
            }
        }
        return list("listSchool", list);
    }

    /** The last step of registering: the waiting account becomes a user of the school chosen. */
    private Object certify(JsonObject p) {
        JsonObject user = map("registrations").getAsJsonObject(text(p, "content"));
        if (user == null) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "注册信息已失效，请重新注册");
        }
        JsonObject school = school(text(p, "schoolID"));
        if (server.store.find("provinces", "entityID", text(p, "addressAreaID")) == null) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "没有该省份");
        }
        map("registrations").remove(text(p, "content"));
        int id = 0;
        for (com.google.gson.JsonElement e : server.store.list("users")) {
            id = Math.max(id, entityId(e.getAsJsonObject()));
        }
        user.addProperty("uuid", "u-" + (id + 1));
        user.addProperty("entityID", id + 1);
        user.addProperty("schoolId", school.get("schoolId").getAsString());
        user.addProperty("sex", text(p, "sex"));
        user.addProperty("grade", text(p, "grade"));
        user.addProperty("deviceNo", text(p, "deviceNo"));
        server.store.list("users").add(user);
        JsonObject data = new JsonObject();
        data.addProperty("uuid", user.get("uuid").getAsString());
        return data;
    }

    /** A user with an errand under way, as poster or as rider, can't switch school. */
    private Object canSwitchSchool(JsonObject p) {
        String uuid = server.store.user(p).get("uuid").getAsString();
        if (!count("errands", o -> (uuid.equals(field(o, "userID", "")) || uuid.equals(field(o, "riderID", "")))
                && "2 3 6 8 9".contains(field(o, "stateType", "1"))).equals("0")) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "还有未完成的订单，不能切换学校");
        }
        return null;
    }

    /** How many items of the store's named list (if it has one) pass the test. */
    private String count(String list, java.util.function.Predicate<JsonObject> test) {
        int n = 0;
        for (com.google.gson.JsonElement e : server.store.data.has(list) ? server.store.list(list) : new com.google.gson.JsonArray()) {
            n += test.test(e.getAsJsonObject()) ? 1 : 0;
        }
        return String.valueOf(n);
    }

    private Object switchSchool(JsonObject p) {
        JsonObject user = server.store.user(p);
        canSwitchSchool(p);
        return set(user, "schoolId", school(text(p, "schoolID")).get("schoolId").getAsString());
    }

    /** The account screen's details of the logged-in user. */
    private Object account(JsonObject p) {
        JsonObject user = server.store.user(p);
        JsonObject school = school(user.get("schoolId").getAsString());
        JsonObject province = server.store.find("provinces", "entityID", school.get("provinceId").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("username", user.get("userName").getAsString());
        data.addProperty("head", field(user, "head", ""));
        data.addProperty("sex", "0".equals(field(user, "sex", "")) ? "女" : "1".equals(field(user, "sex", "")) ? "男" : "");
        data.addProperty("mobile", user.get("mobile").getAsString());
        data.addProperty("addressName", province == null ? "" : province.get("addressName").getAsString());
        data.addProperty("school", school.get("schoolName").getAsString());
        data.addProperty("idNo", field(user, "idNo", ""));
        data.addProperty("grade", field(user, "grade", ""));
        return data;
    }

    private Object rename(JsonObject p) {
        JsonObject user = server.store.user(p);
        String name = field(p, "username", "").trim();
        if (name.isEmpty()) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "昵称不能为空");
        }
        return set(user, "userName", name);
    }

    private Object changePassword(JsonObject p) {
        JsonObject user = server.store.user(p);
        if (!user.get("loginPwd").getAsString().equals(text(p, "oldPwd"))) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "原登录密码错误");
        }
        if (!text(p, "loginPwd").equals(text(p, "reLoginPwd"))) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "两次输入的密码不一致");
        }
        return set(user, "loginPwd", text(p, "loginPwd"));
    }

    private JsonObject school(String id) {
        return server.store.require("schools", "schoolId", id, "没有该学校");
    }

    /** The store's object of that name, made empty the first time. */
    private JsonObject map(String name) {
        if (!server.store.data.has(name)) {
            server.store.data.add(name, new JsonObject());
        }
        return server.store.data.getAsJsonObject(name);
    }

    private static Object set(JsonObject o, String field, String value) {
        o.addProperty(field, value);
        return null;
    }

    private static JsonObject list(String name, com.google.gson.JsonElement list) {
        JsonObject data = new JsonObject();
        data.add(name, list);
        return data;
    }

    private Object bindDeviceId(JsonObject p) {
        JsonObject user = server.store.user(p);
        user.addProperty("deviceId", text(p, "deviceId"));
        return null;
    }

    /** Makes a six-digit code for the mobile and keeps it, as the SMS gateway would send it. */
    private Object sendCheckCode(JsonObject p) {
        String mobile = text(p, "mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "手机号格式不正确");
        }
        server.store.data.getAsJsonObject("smsCodes").addProperty(mobile, String.format("%06d", new java.util.Random().nextInt(1000000)));
        return new JsonObject();
    }

    /** Checks a code sent by sendCheckCode, which then can't be used again. */
    static void checkCode(Store store, String mobile, String code) {
        JsonObject codes = store.data.getAsJsonObject("smsCodes");
        if (!codes.has(mobile) || !codes.get(mobile).getAsString().equals(code)) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "验证码错误");
        }
        codes.remove(mobile);
    }

    /** The mine tab's figures of the logged-in user. */
    private Object mine(JsonObject p) {
        JsonObject user = server.store.user(p);
        JsonObject data = new JsonObject();
        for (String field : new String[]{"userName", "head", "sex", "mobile"}) {
            data.addProperty(field, field(user, field, ""));
        }
        vip(user, data);
        for (String field : new String[]{"balance", "profit"}) {
            data.addProperty(field, field(user, field, "0.00"));
        }
        for (String field : new String[]{"integral", "ucoin"}) {
            data.addProperty(field, field(user, field, "0"));
        }
        String uuid = user.get("uuid").getAsString();
        data.addProperty("coupon", count("coupons", o -> uuid.equals(field(o, "uuid", "")) && "OK".equals(field(o, "status", ""))));
        data.addProperty("historyOrder", count("shopOrders", o -> uuid.equals(field(o, "uuid", ""))));
        data.addProperty("noDueOrder", count("errands", o -> uuid.equals(field(o, "riderID", "")) && "3 8 9".contains(field(o, "stateType", "1"))));
        data.addProperty("idStatus", Integer.parseInt(field(user, "idStatus", "0")));
        data.addProperty("shopCode", count("shops", o -> uuid.equals(field(o, "ownerUuid", ""))).equals("0") ? field(user, "shopCode", "10007") : "10000");
        data.addProperty("paymentCode", "8" + user.get("mobile").getAsString());
        data.addProperty("shareUrl", invite("webUrl") + entityId(user));
        return data;
    }

    /** What a user shares to invite friends to register: the page with the user as inviter. */
    private Object invitation(JsonObject p) {
        JsonObject data = server.store.data.getAsJsonObject("invite").deepCopy();
        data.remove("vipUrl");
        data.addProperty("webUrl", invite("webUrl") + entityId(server.store.user(p)));
        return data;
    }

    private String invite(String field) {
        return server.store.data.getAsJsonObject("invite").get(field).getAsString();
    }

    private Object userId(JsonObject p) {
        JsonObject info = new JsonObject();
        info.addProperty("entityID", entityId(server.store.user(p)));
        JsonObject data = new JsonObject();
        data.add("userInfo", info);
        return data;
    }

    /** A user's number: its entityID, else the digits of its uuid. */
    static int entityId(JsonObject user) {
        return Integer.parseInt(field(user, "entityID", user.get("uuid").getAsString().replaceAll("\\D", "")));
    }

    /** The user's membership as the app reads it: vipStatus "1" for a member, vipMsg its kind. */
    static void vip(JsonObject user, JsonObject data) {
        String vip = field(user, "vipType", "N");
        data.addProperty("vipStatus", vip.equals("N") ? "0" : "1");
        data.addProperty("vipMsg", vip.equals("N") ? "普通用户" : vip.equals("M") ? "月会员" : "年会员");
    }

    static String field(JsonObject o, String name, String otherwise) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : otherwise;
    }

    static String text(JsonObject p, String name) {
        if (!p.has(name) || p.get(name).isJsonNull() || p.get(name).getAsString().isEmpty()) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "缺少参数");
        }
        return p.get(name).getAsString();
    }
}
