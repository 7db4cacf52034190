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

    /** Lists come ten items a page. */
    static final int PAGE_SIZE = 10;

    /** The request's page number, from 1; the first page when it sends none. */
    static int pageNumber(JsonObject params) {
        return params.has("pageNumber") ? Math.max(1, params.get("pageNumber").getAsInt()) : 1;
    }

    /** The given page (from 1) of a list; a page past the end, or below the first, is empty. */
    static JsonArray page(JsonArray all, int number) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, (number - 1) * PAGE_SIZE); i < Math.min(all.size(), number * PAGE_SIZE); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    /** How many pages a list of that many items fills. */
    static int pageSum(int count) {
        return (count + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    /** The given page of a list and its page count, as {pageSum, list}. */
    static JsonObject paged(JsonArray all, int number) {
        JsonObject data = new JsonObject();
        data.addProperty("pageSum", pageSum(all.size()));
        data.add("list", page(all, number));
        return data;
    }

    /** Each value as an object that holds it under the key, as the app's list beans read it: [{key: value}, …]. */
    static JsonArray each(String key, JsonArray values) {
        JsonArray objects = new JsonArray();
        for (JsonElement value : values) {
            JsonObject object = new JsonObject();
            object.add(key, value);
            objects.add(object);
        }
        return objects;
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

    /** The first object of the named list whose field has the given value; none fails with the message. */
    public JsonObject require(String list, String field, String value, String message) {
        JsonObject found = find(list, field, value);
        if (found == null) {
            throw new BackendServer.Failure(BackendServer.FAILURE, message);
        }
        return found;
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
