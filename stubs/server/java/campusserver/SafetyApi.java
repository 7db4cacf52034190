/*
 * Reads and changes the store's schoolSafety and schoolSafetyComments lists in place, and every
 * route first resolves the caller through store.user. Items and comments are looked up through
 * store.require, which supplies the not-found failures. Listings walk the lists from the end to
 * give newest first, and list and detail page their rows with Store.page and report pageSum.
 * Replies are kept inside their comment's replies array, and a like toggles the caller's uuid in
 * the comment's likes array. One counter, starting at 100 and shared by items, comments and
 * replies, numbers new ids and restarts with each run.
 */
package campusserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The backend stand-in's campus safety endpoints (v2/schoolSafety*): the safety news of the
 * user's school with the platform's notices, the questions and fraud reports users ask (their
 * school's public ones, and their own), an item's detail with its comments and replies, comment
 * likes, reports and deletion. Items live in the seed's "schoolSafety" list (an item without
 * "uuid" is news; without "schoolId" it is the platform's, for every school), comments in
 * "schoolSafetyComments"; pages hold 10.
 */
class SafetyApi {
    private final BackendServer server;
    private int seq = 100;

    SafetyApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.route("app/v2/schoolSafetydynamic/appListSchoolSafety.mvc", this::list);
        server.route("app/v2/schoolSafetydynamic/htPushSchoolSafetydynamic.mvc", this::push);
        server.route("app/v2/schoolSafetydynamic/appSchoolSafertDetail.mvc", this::detail);
        server.route("app/v2/schoolSafetyUnicomment/appAddUnicomment.mvc", this::addComment);
        server.route("app/v2/SchoolSafetyUniCommentToUniComment/appAddSchoolSafetyUniCommentToUniComment.mvc", this::addReply);
        server.route("app/v2/schoolSafetyUnicomment/appLikeComment.mvc", this::likeComment);
        server.route("app/v2/schoolSafetyDynamic/appComplain.mvc", this::complain);
        server.route("app/v2/schoolSafetyDynamic/appDelete.mvc", this::delete);
    }

    /** Newest first. No type: the news of the user's school and the platform's notices; SCHOOL: the school's public questions; MY: the user's own. */
    private Object list(JsonObject p) {
        JsonObject user = server.store.user(p);
        String type = p.has("type") ? p.get("type").getAsString() : "";
        JsonArray matched = new JsonArray();
        JsonArray items = server.store.list("schoolSafety");
        for (int i = items.size() - 1; i >= 0; i--) {
            JsonObject item = items.get(i).getAsJsonObject();
            boolean news = !item.has("uuid");
            boolean ofSchool = !item.has("schoolId") || item.get("schoolId").equals(user.get("schoolId"));
            boolean own = !news && item.get("uuid").equals(user.get("uuid"));
            if ("MY".equals(type) ? own : "SCHOOL".equals(type)
                    ? !news && ofSchool && "1".equals(item.get("publicStatus").getAsString())
                    : news && ofSchool) {
                JsonObject dynamic = new JsonObject();
                for (String field : new String[]{"entityID", "title", "dynamicType", "imgList"}) {
                    dynamic.add(field, item.get(field));
                }
                dynamic.addProperty("commentCount", String.valueOf(comments(item.get("entityID").getAsString()).size()));
                JsonObject row = new JsonObject();
                row.add("schoolSafetydynamic", dynamic);
                matched.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("listSchoolSafety", Store.page(matched, Store.pageNumber(p)));
        data.add("pagebean", pagebean(matched));
        return data;
    }

    private Object push(JsonObject p) {
        JsonObject user = server.store.user(p);
        JsonObject item = new JsonObject();
        item.addProperty("entityID", "s-" + (++seq));
        item.addProperty("uuid", user.get("uuid").getAsString());
        item.add("schoolId", user.get("schoolId"));
        for (String field : new String[]{"title", "text", "realName", "mobile", "publicStatus"}) {
            item.addProperty(field, UserApi.text(p, field));
        }
        String type = UserApi.text(p, "dynamicType");
        item.addProperty("dynamicType", "XYFZP".equals(type) ? "防诈骗咨询" : "法律咨讯");
        item.add("imgList", p.has("imgArr") ? p.get("imgArr") : new JsonArray());
        item.addProperty("time", now());
        server.store.list("schoolSafety").add(item);
        return null;
    }

    /** The item (an own question also carries my = "1") and a page of its comments, newest first. */
    private Object detail(JsonObject p) {
        JsonObject user = server.store.user(p);
        JsonObject item = item(p);
        JsonObject vo = new JsonObject();
        for (String field : new String[]{"entityID", "title", "text", "time"}) {
            vo.add(field, item.get(field));
        }
        JsonObject author = item.has("uuid") ? server.store.find("users", "uuid", item.get("uuid").getAsString()) : item;
        vo.addProperty("username", author.has("userName") ? author.get("userName").getAsString() : item.get("username").getAsString());
        vo.add("head", author.get("head"));
        vo.addProperty("my", item.has("uuid") && item.get("uuid").equals(user.get("uuid")) ? "1" : "0");
        vo.add("imgList", Store.each("url", item.getAsJsonArray("imgList")));
        JsonArray rows = new JsonArray();
        for (JsonObject comment : comments(item.get("entityID").getAsString())) {
            rows.add(commentRow(comment, user));
        }
        JsonObject data = new JsonObject();
        data.add("dynamicVo", vo);
        data.add("commentList", Store.page(rows, Store.pageNumber(p)));
        data.add("pagebean", pagebean(rows));
        return data;
    }

    private Object addComment(JsonObject p) {
        JsonObject user = server.store.user(p);
        String text = UserApi.text(p, "text");
        JsonObject item = item(p);
        JsonObject comment = new JsonObject();
        comment.addProperty("entityID", "c-" + (++seq));
        comment.add("dynamicID", item.get("entityID"));
        comment.add("uuid", user.get("uuid"));
        comment.addProperty("text", text);
        comment.addProperty("time", now());
        comment.add("likes", new JsonArray());
        comment.add("replies", new JsonArray());
        server.store.list("schoolSafetyComments").add(comment);
        return commentRow(comment, user);
    }

    /** A reply to a comment, addressed to the reply named by toThisID when given, else to the comment's author. */
    private Object addReply(JsonObject p) {
        JsonObject user = server.store.user(p);
        String text = UserApi.text(p, "text");
        JsonObject comment = comment(UserApi.text(p, "uniCommentID"));
        String to = comment.get("uuid").getAsString();
        if (p.has("toThisID")) {
            to = null;
            for (JsonElement e : comment.getAsJsonArray("replies")) {
                if (e.getAsJsonObject().get("entityID").getAsString().equals(p.get("toThisID").getAsString())) {
                    to = e.getAsJsonObject().get("uuid").getAsString();
                }
            }
            if (to == null) {
                throw new BackendServer.Failure(BackendServer.FAILURE, "回复的评论不存在");
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("entityID", "r-" + (++seq));
        reply.add("uuid", user.get("uuid"));
        reply.addProperty("toUuid", to);
        reply.addProperty("text", text);
        reply.addProperty("time", now());
        comment.getAsJsonArray("replies").add(reply);
        JsonObject data = new JsonObject();
        data.add("toUniComment", replyRow(reply));
        return data;
    }

    /** Likes the comment, or takes the user's like back when it was liked. */
    private Object likeComment(JsonObject p) {
        JsonObject user = server.store.user(p);
        JsonArray likes = comment(UserApi.text(p, "commentID")).getAsJsonArray("likes");
        if (!likes.remove(user.get("uuid"))) {
            likes.add(user.get("uuid"));
        }
        return null;
    }

    private Object complain(JsonObject p) {
        JsonObject user = server.store.user(p);
        JsonObject item = item(p);
        if (!item.has("complaints")) {
            item.add("complaints", new JsonArray());
        }
        item.getAsJsonArray("complaints").add(user.get("uuid"));
        return null;
    }

    private Object delete(JsonObject p) {
        JsonObject user = server.store.user(p);
        JsonObject item = item(p);
        if (!item.has("uuid") || !item.get("uuid").equals(user.get("uuid"))) {
            throw new BackendServer.Failure(BackendServer.FAILURE, "只能删除自己发布的内容");
        }
        server.store.list("schoolSafety").remove(item);
        return null;
    }

    private JsonObject item(JsonObject p) {
        return server.store.require("schoolSafety", "entityID", UserApi.text(p, "dynamicID"), "该内容不存在或已删除");
    }

    private JsonObject comment(String id) {
        return server.store.require("schoolSafetyComments", "entityID", id, "该评论不存在");
    }

    /** The item's comments, newest first. */
    private java.util.List<JsonObject> comments(String dynamicId) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement e : server.store.list("schoolSafetyComments")) {
            if (e.getAsJsonObject().get("dynamicID").getAsString().equals(dynamicId)) {
                found.add(0, e.getAsJsonObject());
            }
        }
        return found;
    }

    /** A comment as the app reads it: uniComment (with the asking user's like) and its replies. */
    private JsonObject commentRow(JsonObject comment, JsonObject asker) {
        JsonObject author = server.store.find("users", "uuid", comment.get("uuid").getAsString());
        JsonObject uni = new JsonObject();
        for (String field : new String[]{"entityID", "text", "time"}) {
            uni.add(field, comment.get(field));
        }
        uni.add("username", author.get("userName"));
        uni.add("head", author.get("head"));
        uni.addProperty("sex", author.has("sex") ? author.get("sex").getAsString() : "");
        JsonObject school = author.has("schoolId") ? server.store.find("schools", "schoolId", author.get("schoolId").getAsString()) : null;
        uni.add("school", school == null ? null : school.get("schoolName"));
        JsonArray likes = comment.getAsJsonArray("likes");
        uni.addProperty("likeCount", String.valueOf(likes.size()));
        uni.addProperty("likeStatus", likes.contains(asker.get("uuid")) ? "1" : "0");
        JsonArray replies = new JsonArray();
        for (JsonElement reply : comment.getAsJsonArray("replies")) {
            replies.add(replyRow(reply.getAsJsonObject()));
        }
        uni.addProperty("uniCommentCount", String.valueOf(replies.size()));
        JsonObject row = new JsonObject();
        row.add("uniComment", uni);
        row.add("toUniCommentList", replies);
        return row;
    }

    private JsonObject replyRow(JsonObject reply) {
        JsonObject author = server.store.find("users", "uuid", reply.get("uuid").getAsString());
        JsonObject userInfo = new JsonObject();
        userInfo.add("username", author.get("userName"));
        userInfo.add("head", author.get("head"));
        JsonObject toUserInfo = new JsonObject();
        toUserInfo.add("username", server.store.find("users", "uuid", reply.get("toUuid").getAsString()).get("userName"));
        JsonObject toUniComment = new JsonObject();
        for (String field : new String[]{"entityID", "text", "time"}) {
            toUniComment.add(field, reply.get(field));
        }
        JsonObject row = new JsonObject();
        row.add("toUniComment", toUniComment);
        row.add("userInfo", userInfo);
        row.add("toUserInfo", toUserInfo);
        return row;
    }

    private static JsonObject pagebean(JsonArray all) {
        JsonObject pagebean = new JsonObject();
        pagebean.addProperty("pageSum", Store.pageSum(all.size()));
        return pagebean;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
