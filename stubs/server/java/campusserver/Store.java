package campusserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The backend stand-in's state, in memory: what the seed file holds, changed by the requests.
 */
public class Store {
    public final JsonObject data;

    Store(JsonObject seed) {
        data = seed;
    }

    public JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    /** The first object of the named list whose field has the given value, or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** The user the request's uuid names; a missing or unknown uuid answers "11111". */
    public JsonObject user(JsonObject params) {
        JsonObject user = params.has("uuid") ? find("users", "uuid", params.get("uuid").getAsString()) : null;
        if (user == null) {
            throw new BackendServer.Failure(BackendServer.NOT_LOGGED_IN, "请先登录");
        }
        return user;
    }
}
