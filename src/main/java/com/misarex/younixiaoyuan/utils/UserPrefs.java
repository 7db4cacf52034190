/*
 * Wraps SharedPrefs in typed getters and setters under fixed key names, always through MyApp's
 * context. Objects are stored as Gson JSON strings and rebuilt on each read, so a read gives a new
 * object, and changes to it are kept only after the matching save.
 */
package com.misarex.younixiaoyuan.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.misarex.younixiaoyuan.app.MyApp;
import com.misarex.younixiaoyuan.bean.ConfigBean;
import com.misarex.younixiaoyuan.bean.TestBean;
import com.misarex.younixiaoyuan.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's state, kept in SharedPrefs: the uuid that every request carries, the user
 * and app config as JSON, the unread counts, the push device id and each chat's history.
 */
public class UserPrefs {

    public static String getUuid() {
        return (String) SharedPrefs.getValue(MyApp.getContext(), "uuid", "");
    }

    public static void saveUuid(String uuid) {
        SharedPrefs.putValue(MyApp.getContext(), "uuid", uuid);
    }

    public static UserBean getUser() {
        // With nothing stored, the empty default is parsed, and Gson returns null for empty input,
        // so this is null before the first saveUser.
        return new Gson().fromJson((String) SharedPrefs.getValue(MyApp.getContext(), "userString", ""), UserBean.class);
    }

    public static void saveUser(UserBean user) {
        SharedPrefs.putValue(MyApp.getContext(), "userString", new Gson().toJson(user));
    }

    public static ConfigBean getConfig() {
        // As with getUser, this is null until saveConfig has stored something.
        return new Gson().fromJson((String) SharedPrefs.getValue(MyApp.getContext(), "configString", ""), ConfigBean.class);
    }

    public static void saveConfig(ConfigBean config) {
        SharedPrefs.putValue(MyApp.getContext(), "configString", new Gson().toJson(config));
    }

    public static int getMsgNumber() {
        // The cast expects the stored value to be an Integer; 0 is passed as the default.
        return (Integer) SharedPrefs.getValue(MyApp.getContext(), "msgNumber", 0);
    }

    public static void saveMsgNumber(int number) {
        SharedPrefs.putValue(MyApp.getContext(), "msgNumber", number);
    }

    public static int getMsgPlatNumber() {
        return (Integer) SharedPrefs.getValue(MyApp.getContext(), "msgPlatNumber", 0);
    }

    public static void saveMsgPlatNumber(int number) {
        SharedPrefs.putValue(MyApp.getContext(), "msgPlatNumber", number);
    }

    public static String getWeixinCode() {
        return (String) SharedPrefs.getValue(MyApp.getContext(), "weixincode", "");
    }

    public static String getDeviceId() {
        return (String) SharedPrefs.getValue(MyApp.getContext(), "deviceId", "");
    }

    public static void saveDeviceId(String deviceId) {
        SharedPrefs.putValue(MyApp.getContext(), "deviceId", deviceId);
    }

    /**
     * The chat history stored as JSON under key, as an ArrayList (callers cast it); an empty list
     * when nothing is stored.
     */
    public static List<TestBean> getTestList(String key) {
        // The caller picks the key, one per chat, so each history is stored apart; a key must not
        // clash with the fixed names used above, such as "uuid".
        String json = (String) SharedPrefs.getValue(MyApp.getContext(), key, "");
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        List<TestBean> list = new Gson().fromJson(json, new TypeToken<ArrayList<TestBean>>() {
        }.getType());
        // Stored text "null" parses to null and also falls back to an empty list.
        return list != null ? list : new ArrayList<TestBean>();
    }

    public static void saveTestList(List<TestBean> list, String key) {
        // Replaces the whole history under key; to add an entry, read it with getTestList, add to
        // it, then save the list back.
        SharedPrefs.putValue(MyApp.getContext(), key, new Gson().toJson(list));
    }
}
