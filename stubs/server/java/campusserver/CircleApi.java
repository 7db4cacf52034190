package campusserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The backend stand-in's friends circle: dynamics (seed key "dynamics") of a school, of the
 * schools of its province ("nearby") or of one user, their comments and likes, deletion and
 * reports (kept under "complaints").
 */
class CircleApi {
    private final BackendServer server;

    CircleApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.route("app/v1/dynamic/appListDynamic", this::list);
        server.route("app/v1/dynamic/appDynamicDetail", this::detail);
        server.route("app/v1/giveLike/appLikeDynamic", this::likeDynamic);
        server.route("app/v1/giveLike/appLikeComment", this::likeComment);
        server.route("app/v1/dynamic/appDeleteDynamic", this::delete);
        server.route("app/v1/complain/appComplain", this::complain);
        server.route("app/v1/uniComment/appComment", this::comment);
        server.route("app/v2/dynamic/appPushDynamic.mvc", this::push);
    }

    /**
     * The user the request's uuid names. An empty uuid (a guest's screen) is a missing parameter,
     * whose message the app shows no toast for; an unknown one answers "11111".
     */
    static JsonObject user(BackendServer server, JsonObject p) {
        UserApi.text(p, "uuid");
        return server.store.user(p);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private Object list(JsonObject p) {
        JsonObject user = CircleApi.user(server, p);
        String type = UserApi.text(p, "type");
        String province = server.store.find("schools", "schoolId", user.get("schoolId").getAsString()).get("provinceId").getAsString();
        JsonArray all = new JsonArray();
        for (JsonElement e : server.store.list("dynamics")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject school = server.store.find("schools", "schoolId", d.get("schoolId").getAsString());
            if ("SCHOOL".equals(type) ? d.get("schoolId").equals(user.get("schoolId"))
                    : "ADDRESSAREA".equals(type) ? school.get("provinceId").getAsString().equals(province)
                    : d.get("uuid").equals(user.get("uuid"))) {
                all.add(view(d, user));
            }
        }
        return Store.paged(all, Store.pageNumber(p));
    }

    private JsonObject dynamic(JsonObject p) {
        return server.store.require("dynamics", "entityID", UserApi.text(p, "dynamicID"), "该动态已删除");
    }

    /** A dynamic as the app's list and detail beans read it, seen by the given user. */
    private JsonObject view(JsonObject d, JsonObject viewer) {
        JsonObject v = person(d.get("uuid").getAsString());
        v.add("entityID", d.get("entityID"));
        v.addProperty("my", d.get("uuid").equals(viewer.get("uuid")) ? "1" : "0");
        v.add("time", d.get("time"));
        v.add("text", d.get("text"));
        v.addProperty("commentCount", "" + d.getAsJsonArray("comments").size());
        likes(v, d.getAsJsonArray("likes"), viewer);
        v.add("imgList", d.get("imgList"));
        return v;
    }

    /** The author fields of a dynamic or comment: head, username, sex, school. */
    private JsonObject person(String uuid) {
        JsonObject user = server.store.find("users", "uuid", uuid);
        JsonObject v = new JsonObject();
        v.addProperty("head", user.has("head") ? user.get("head").getAsString() : "");
        v.add("username", user.get("userName"));
        v.addProperty("sex", user.has("sex") ? user.get("sex").getAsString() : "");
        v.add("school", server.store.find("schools", "schoolId", user.get("schoolId").getAsString()).get("schoolName"));
        return v;
    }

    private void likes(JsonObject v, JsonArray likes, JsonObject viewer) {
        v.addProperty("likeCount", "" + likes.size());
        v.addProperty("likeStatus", likes.contains(viewer.get("uuid")) ? "1" : "0");
        JsonArray heads = new JsonArray();
        for (JsonElement uuid : likes) {
            JsonObject head = new JsonObject();
            head.add("head", person(uuid.getAsString()).get("head"));
            heads.add(head);
        }
        v.add("giveLikeList", heads);
    }

    private JsonObject commentView(JsonObject c, JsonObject viewer) {
        JsonObject v = person(c.get("uuid").getAsString());
        v.add("entityID", c.get("entityID"));
        v.add("time", c.get("time"));
        v.add("text", c.get("text"));
        likes(v, c.getAsJsonArray("likes"), viewer);
        v.remove("giveLikeList");
        return v;
    }

    private Object detail(JsonObject p) {
        JsonObject user = CircleApi.user(server, p);
        JsonObject d = dynamic(p);
        JsonArray comments = new JsonArray();
        for (JsonElement c : d.getAsJsonArray("comments")) {
            comments.add(commentView(c.getAsJsonObject(), user));
        }
        JsonObject page = Store.paged(comments, Store.pageNumber(p));
        JsonObject data = new JsonObject();
        data.add("pageSum", page.get("pageSum"));
        data.add("commentList", page.get("list"));
        data.add("dynamicVo", view(d, user));
        return data;
    }

    /** Likes the dynamic, or takes the like back when the user has liked it. */
    private Object likeDynamic(JsonObject p) {
        JsonObject user = CircleApi.user(server, p);
        JsonObject d = dynamic(p);
        toggle(d.getAsJsonArray("likes"), user);
        JsonObject data = new JsonObject();
        likes(data, d.getAsJsonArray("likes"), user);
        data.remove("likeStatus");
        return data;
    }

    private static void toggle(JsonArray likes, JsonObject user) {
        if (!likes.remove(user.get("uuid"))) {
            likes.add(user.get("uuid"));
        }
    }

    /** Likes a comment of a dynamic, or takes the like back. */
    private Object likeComment(JsonObject p) {
        JsonObject user = CircleApi.user(server, p);
        String id = UserApi.text(p, "commentID");
        for (JsonElement d : server.store.list("dynamics")) {
            for (JsonElement c : d.getAsJsonObject().getAsJsonArray("comments")) {
                if (c.getAsJsonObject().get("entityID").getAsString().equals(id)) {
                    toggle(c.getAsJsonObject().getAsJsonArray("likes"), user);
                    return null;
                }
            }
        }
        throw new BackendServer.Failure(BackendServer.FAILURE, "该评论已删除");
    }

    private Object delete(JsonObject p) {
        JsonObject user = CircleApi.user(server, p);
        JsonObject d = dynamic(p);
        if (!d.get("uuid").equals(user.get("uuid"))) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "只能删除自己的动态");
        }
        server.store.list("dynamics").remove(d);
        return null;
    }

    /** Records a report of another user's dynamic, once per user. */
    private Object complain(JsonObject p) {
        JsonObject user = CircleApi.user(server, p);
        JsonObject d = dynamic(p);
        if (d.get("uuid").equals(user.get("uuid"))) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "不能举报自己的动态");
        }
        for (JsonElement c : server.store.list("complaints")) {
            if (c.getAsJsonObject().get("dynamicID").equals(d.get("entityID")) && c.getAsJsonObject().get("uuid").equals(user.get("uuid"))) {
                throw new BackendServer.Failure(BackendServer.FAILURE, "您已举报过该动态");
            }
        }
        JsonObject complaint = new JsonObject();
        complaint.add("dynamicID", d.get("entityID"));
        complaint.add("uuid", user.get("uuid"));
        complaint.addProperty("time", now());
        server.store.list("complaints").add(complaint);
        return null;
    }

    private Object comment(JsonObject p) {
        JsonObject user = CircleApi.user(server, p);
        JsonObject d = dynamic(p);
        JsonObject c = new JsonObject();
        c.addProperty("entityID", "c-" + System.nanoTime());
        c.add("uuid", user.get("uuid"));
        c.addProperty("time", now());
        c.addProperty("text", UserApi.text(p, "text"));
        c.add("likes", new JsonArray());
        JsonArray comments = new JsonArray();
        comments.add(c);
        comments.addAll(d.getAsJsonArray("comments"));
        d.add("comments", comments);
        JsonObject data = new JsonObject();
        data.add("uniCommentVo", commentView(c, user));
        return data;
    }

    /** A new dynamic of the user's school, with the images the app stored, first in the lists. */
    private Object push(JsonObject p) {
        JsonObject user = user(server, p);
        JsonObject d = new JsonObject();
        d.addProperty("entityID", "d-" + System.nanoTime());
        d.add("uuid", user.get("uuid"));
        d.add("schoolId", user.get("schoolId"));
        d.addProperty("time", now());
        d.addProperty("text", p.has("text") ? p.get("text").getAsString().trim() : "");
        JsonArray images = Store.each("url", p.has("imgArr") ? p.getAsJsonArray("imgArr") : new JsonArray());
        if (d.get("text").getAsString().isEmpty() && images.size() == 0) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "发布内容不能为空");
        }
        d.add("imgList", images);
        d.add("likes", new JsonArray());
        d.add("comments", new JsonArray());
        JsonArray dynamics = new JsonArray();
        dynamics.add(d);
        dynamics.addAll(server.store.list("dynamics"));
        server.store.data.add("dynamics", dynamics);
        JsonObject data = new JsonObject();
        data.add("dynamicVo", view(d, user));
        return data;
    }
}
