package campusserver;

import com.google.gson.JsonObject;

/**
 * The backend stand-in's account endpoints: password login, device-id binding, startup page.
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

    static String text(JsonObject p, String name) {
        if (!p.has(name) || p.get(name).isJsonNull() || p.get(name).getAsString().isEmpty()) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "缺少参数");
        }
        return p.get(name).getAsString();
    }
}
