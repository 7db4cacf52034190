/*
 * Serves the address routes over the store's "addresses" list, always working on the requesting
 * user's rows, which mine picks out by uuid. Edits reach a single row through address, which looks
 * up addreID among those rows and fails when it is not there. save and setDefault both set the
 * flag through makeDefault, so turning one address on as default turns the user's others off.
 * defaultAddress answers with a copy of the stored row that also carries addreID.
 */
package campusserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The backend stand-in's receiving addresses (the seed's "addresses": entityID, uuid, username,
 * mobile, administraRegi, addre, isDefault 1 or 0; at most one default a user).
 */
class AddressApi {
    private final BackendServer server;

    AddressApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.route("app/v1/addre/appAddreList2", this::list);
        server.route("app/v1/addre/appAddAddre2", this::save);
        server.route("app/v1/addre/appSetDefault", this::setDefault);
        server.route("app/v1/addre/appDelAddre", this::delete);
        server.route("app/v1/addre/appDefaultAddre", this::defaultAddress);
    }

    /**
     * The result is a new array, but its elements are the store's own objects, so changes made
     * through it, as in makeDefault, land in the store.
     */
    private JsonArray mine(JsonObject user) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : server.store.list("addresses")) {
            if (e.getAsJsonObject().get("uuid").getAsString().equals(user.get("uuid").getAsString())) {
                mine.add(e);
            }
        }
        return mine;
    }

    /** The user's address the request's addreID names. */
    private JsonObject address(JsonObject user, JsonObject p) {
        // Only the user's own rows are searched, so an addreID that belongs to another user fails
        // just like one that does not exist.
        JsonObject address = ShopApi.find(mine(user), "entityID", UserApi.text(p, "addreID"));
        if (address == null) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "地址不存在");
        }
        return address;
    }

    /**
     * Clearing is done only when turning the flag on, so turning it off touches just this row and
     * can leave the user with no default at all.
     */
    private void makeDefault(JsonObject user, JsonObject address, boolean isDefault) {
        for (JsonElement e : mine(user)) {
            if (isDefault) {
                e.getAsJsonObject().addProperty("isDefault", 0);
            }
        }
        address.addProperty("isDefault", isDefault ? 1 : 0);
    }

    private Object list(JsonObject p) {
        JsonObject data = new JsonObject();
        data.add("addreList", mine(server.store.user(p)));
        return data;
    }

    /** Adds an address, or changes the one addreID names. */
    private Object save(JsonObject p) {
        JsonObject user = server.store.user(p);
        String username = UserApi.text(p, "username");
        String mobile = UserApi.text(p, "mobile");
        String addre = UserApi.text(p, "addre");
        // The number must be "1" and ten more digits, e.g. "13800000000". The check comes before
        // any row is created, so a bad number adds nothing.
        if (!mobile.matches("1\\d{10}")) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "请输入正确的手机号");
        }
        JsonObject address;
        if (p.has("addreID")) {
            address = address(user, p);
        } else {
            // The new id is one more than the highest entityID across every user's addresses, e.g.
            // ids 3 and 7 give 8; an empty list gives 1.
            int id = 0;
            for (JsonElement e : server.store.list("addresses")) {
                id = Math.max(id, e.getAsJsonObject().get("entityID").getAsInt());
            }
            address = new JsonObject();
            address.addProperty("entityID", id + 1);
            address.addProperty("uuid", user.get("uuid").getAsString());
            address.addProperty("isDefault", 0);
            server.store.list("addresses").add(address);
        }
        address.addProperty("username", username);
        address.addProperty("mobile", mobile);
        address.addProperty("addre", addre);
        if (p.has("administraRegi")) {
            address.addProperty("administraRegi", p.get("administraRegi").getAsString());
        }
        // A missing isDefault counts as "0", and so does any value other than "1".
        makeDefault(user, address, "1".equals(p.has("isDefault") ? p.get("isDefault").getAsString() : "0"));
        return null;
    }

    private Object setDefault(JsonObject p) {
        JsonObject user = server.store.user(p);
        makeDefault(user, address(user, p), "1".equals(UserApi.text(p, "isDefault")));
        return null;
    }

    private Object delete(JsonObject p) {
        JsonObject user = server.store.user(p);
        // Deleting the default address leaves the user with none, and defaultAddress then answers
        // with null data.
        server.store.list("addresses").remove(address(user, p));
        return null;
    }

    /** The user's default address as the order screens read it; data is null when there is none. */
    private Object defaultAddress(JsonObject p) {
        JsonObject address = ShopApi.find(mine(server.store.user(p)), "isDefault", "1");
        if (address == null) {
            return null;
        }
        // The copy keeps addreID out of the stored row.
        JsonObject data = address.deepCopy();
        data.add("addreID", data.get("entityID"));
        return data;
    }
}
