package campusserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The backend stand-in's chat: the chat list (seed key "chats": messages between two users,
 * read or not) and the chat WebSocket, served by MockWebServer's WebSocket upgrade on loopback.
 * A room reports itself (C_REPORT, with its user and the other user's numeric ids) and gets the
 * other's unread messages (C_NO_READ_MSG); each text message (C_MSG) is kept, acknowledged to
 * its sender (S_FEEDBACK) and relayed to the other user's room when it is open. Frames are
 * {"encipher":"1","data":AES(json)} from the app and {"data":AES(json)} to it.
 */
public class ChatApi {
    private static ChatApi instance;
    private final BackendServer server;
    private MockWebServer socketServer;
    /** The open rooms, by their user's numeric id: the socket and the other user's id. */
    private final Map<Long, Object[]> rooms = new ConcurrentHashMap<>();

    ChatApi(BackendServer server) {
        this.server = server;
        instance = this;
    }

    void register() {
        server.route("app/v2/userMsg/appUserMsg", this::chatList);
        server.route("app/v1/user/appGetws", p -> {
            CircleApi.user(server, p);
            JsonObject data = new JsonObject();
            data.addProperty("ws", ws());
            return data;
        });
    }

    /** The chat WebSocket's address, for any answer that hands it to a chat room. */
    public static synchronized String ws() throws IOException {
        if (instance.socketServer == null) {
            instance.socketServer = new MockWebServer();
            instance.socketServer.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return new MockResponse().withWebSocketUpgrade(instance.new Room());
                }
            });
            instance.socketServer.start(InetAddress.getLoopbackAddress(), 0);
        }
        return "ws://127.0.0.1:" + instance.socketServer.getPort() + "/chat";
    }

    /** A user's numeric id, as the chat and the user id lookups give it. */
    static long userID(JsonObject user) {
        return user.has("entityID") ? user.get("entityID").getAsLong() : Long.parseLong(user.get("uuid").getAsString().replaceAll("\\D", ""));
    }

    private JsonObject user(long id) {
        for (JsonElement e : server.store.list("users")) {
            if (userID(e.getAsJsonObject()) == id) {
                return e.getAsJsonObject();
            }
        }
        throw new BackendServer.Failure(BackendServer.FAILURE, "用户不存在");
    }

    /** One row a partner: the last message between the two, and how many of theirs are unread. */
    private Object chatList(JsonObject p) throws IOException {
        JsonObject me = CircleApi.user(server, p);
        Map<String, JsonObject> rows = new java.util.LinkedHashMap<>();
        JsonArray chats = server.store.list("chats");
        for (int i = chats.size() - 1; i >= 0; i--) {
            JsonObject c = chats.get(i).getAsJsonObject();
            boolean mine = c.get("from").equals(me.get("uuid"));
            if (!mine && !c.get("to").equals(me.get("uuid"))) {
                continue;
            }
            String other = c.get(mine ? "to" : "from").getAsString();
            JsonObject row = rows.get(other);
            if (row == null) {
                JsonObject user = server.store.find("users", "uuid", other);
                row = new JsonObject();
                row.addProperty("toUserID", "" + userID(user));
                row.addProperty("head", user.has("head") ? user.get("head").getAsString() : "");
                row.add("username", user.get("userName"));
                row.add("msg", c.get("text"));
                row.addProperty("sendTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(c.get("sendTime").getAsLong())));
                row.addProperty("noReadCount", 0);
                row.addProperty("isChat", "1");
                rows.put(other, row);
            }
            if (!mine && !c.get("read").getAsBoolean()) {
                row.addProperty("noReadCount", row.get("noReadCount").getAsInt() + 1);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("userID", userID(me));
        data.addProperty("ws", ws());
        data.addProperty("head", me.has("head") ? me.get("head").getAsString() : "");
        JsonArray list = new JsonArray();
        rows.values().forEach(list::add);
        data.add("list", list);
        return data;
    }

    private static String encrypt(String json) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(System.getProperty("aes.key", "campus-service16").getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
    }

    private static void send(WebSocket socket, JsonObject message) {
        try {
            JsonObject frame = new JsonObject();
            frame.addProperty("data", encrypt(message.toString()));
            socket.send(frame.toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject text(JsonObject chat) {
        JsonObject data = new JsonObject();
        data.add("text", chat.get("text"));
        data.addProperty("sendTime", chat.get("sendTime").getAsString());
        return data;
    }

    /** One chat room's socket. */
    private class Room extends WebSocketListener {
        private long userId = -1;

        @Override
        public void onMessage(WebSocket socket, String frame) {
            try {
                JsonObject m = new JsonParser().parse(BackendServer.decrypt(new JsonParser().parse(frame).getAsJsonObject().get("data").getAsString())).getAsJsonObject();
                synchronized (server.store) {
                    if ("C_REPORT".equals(m.get("type").getAsString())) {
                        report(socket, m);
                    } else if ("C_MSG".equals(m.get("type").getAsString())) {
                        message(socket, m);
                    }
                }
            } catch (Exception e) {
                socket.close(1003, "bad frame: " + e);
            }
        }

        /** The room opens: its user and partner are known, and the partner's unread messages go to it. */
        private void report(WebSocket socket, JsonObject m) {
            JsonObject me = user(m.get("userID").getAsLong());
            JsonObject other = user(m.get("toUserID").getAsLong());
            userId = userID(me);
            rooms.put(userId, new Object[] {socket, userID(other)});
            JsonArray unread = new JsonArray();
            for (JsonElement e : server.store.list("chats")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("from").equals(other.get("uuid")) && c.get("to").equals(me.get("uuid")) && !c.get("read").getAsBoolean()) {
                    unread.add(text(c));
                    c.addProperty("read", true);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", unread.size());
            data.add("list", unread);
            JsonObject answer = new JsonObject();
            answer.addProperty("type", "C_NO_READ_MSG");
            answer.add("data", data);
            send(socket, answer);
        }

        /** A message from this room's user: kept, acknowledged, and relayed when the partner's room is open on this chat. */
        private void message(WebSocket socket, JsonObject m) {
            if (userId != m.get("userID").getAsLong()) {
                throw new IllegalStateException("message before C_REPORT or from another user");
            }
            long to = m.get("toUserID").getAsLong();
            JsonObject chat = new JsonObject();
            chat.add("from", user(userId).get("uuid"));
            chat.add("to", user(to).get("uuid"));
            chat.add("text", m.getAsJsonObject("data").get("text"));
            chat.addProperty("sendTime", System.currentTimeMillis());
            Object[] partner = rooms.get(to);
            chat.addProperty("read", partner != null && (Long) partner[1] == userId);
            server.store.list("chats").add(chat);
            JsonObject feedback = new JsonObject();
            feedback.addProperty("type", "S_FEEDBACK");
            feedback.add("msgNo", m.get("msgNo"));
            send(socket, feedback);
            if (chat.get("read").getAsBoolean()) {
                JsonObject relay = new JsonObject();
                relay.addProperty("type", "C_MSG");
                relay.add("data", text(chat));
                send((WebSocket) partner[0], relay);
            }
        }

        /** The room closes: messages to its user stay unread from now on. */
        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            onFailure(socket, null, null);
            socket.close(code, null);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            Object[] room = rooms.get(userId);
            if (room != null && room[0] == socket) {
                rooms.remove(userId);
            }
        }
    }
}
