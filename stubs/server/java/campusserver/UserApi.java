package campusserver;

import com.google.gson.JsonObject;

/**
 * The backend stand-in's account endpoints: password and SMS-code login, device-id binding,
 * startup page, the mine tab's figures, the app's config, punishments and version.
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
    }

    private Object loginByPassword(JsonObject p) {
        JsonObject user = server.store.find("users", "mobile", text(p, "mobile"));
        if (user == null) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "该手机号未注册");
        }
        if (!user.get("loginPwd").getAsString().equals(text(p, "loginPwd"))) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "密码错误");
        }
        user.addProperty("deviceNo", text(p, "deviceNo"));
        JsonObject data = new JsonObject();
        data.addProperty("uuid", user.get("uuid").getAsString());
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
        for (String field : new String[]{"userName", "head", "sex", "mobile", "vipStatus", "vipMsg"}) {
            data.addProperty(field, field(user, field, ""));
        }
        for (String field : new String[]{"balance", "profit"}) {
            data.addProperty(field, field(user, field, "0.00"));
        }
        for (String field : new String[]{"integral", "ucoin", "coupon", "historyOrder", "noDueOrder"}) {
            data.addProperty(field, field(user, field, "0"));
        }
        data.addProperty("idStatus", Integer.parseInt(field(user, "idStatus", "0")));
        data.addProperty("shopCode", field(user, "shopCode", "10007"));
        data.addProperty("paymentCode", "8" + user.get("mobile").getAsString());
        data.addProperty("shareUrl", "https://www.app-service.example/dist/#/invite?mobile=" + user.get("mobile").getAsString());
        return data;
    }

    private Object userId(JsonObject p) {
        JsonObject info = new JsonObject();
        info.add("entityID", server.store.user(p).get("entityID"));
        JsonObject data = new JsonObject();
        data.add("userInfo", info);
        return data;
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
