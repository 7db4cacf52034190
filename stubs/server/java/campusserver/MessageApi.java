/*
 * list copies the user's messages before it adds the unread count to each, so the stored messages
 * stay unchanged. look sets LOOK on the stored message itself.
 */
package campusserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The backend stand-in's messages: the platform's messages to a user (seed key
 * "platformMessages") and a user's order and system messages (seed key "messages"), by page,
 * each marked read when the user reads it.
 */
class MessageApi {
    private final BackendServer server;

    MessageApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.route("app/v2/platformMsg/appPlatMsg", p -> list(p, "platformMessages"));
        server.route("app/v2/platformMsg/appUpdateMsgLook", p -> look(p, "platformMessages", "entityID"));
        server.route("app/v1/msg/appListMsg", p -> list(p, "messages"));
        server.route("app/v1/msg/appUpdateMsgLook", p -> look(p, "messages", "msgID"));
    }

    /** The user's messages of the named list, newest first, by page, with the unread count. */
    private Object list(JsonObject p, String name) {
        JsonObject user = CircleApi.user(server, p);
        JsonArray own = new JsonArray();
        int unread = 0;
        for (JsonElement e : server.store.list(name)) {
            if (e.getAsJsonObject().get("uuid").equals(user.get("uuid"))) {
                own.add(e.deepCopy());
                unread += "NO_LOOK".equals(e.getAsJsonObject().get("lookStatus").getAsString()) ? 1 : 0;
            }
        }
        for (JsonElement e : own) {
            e.getAsJsonObject().addProperty("count", unread);
        }
        JsonObject data = Store.paged(own, Store.pageNumber(p));
        data.addProperty("count", unread);
        return data;
    }

    private Object look(JsonObject p, String name, String id) {
        JsonObject user = CircleApi.user(server, p);
        JsonObject msg = server.store.find(name, id, UserApi.text(p, "msgID"));
        if (msg == null || !msg.get("uuid").equals(user.get("uuid"))) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "消息不存在");
        }
        msg.addProperty("lookStatus", "LOOK");
        return null;
    }
}
