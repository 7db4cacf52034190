/*
 * Wraps one private SharedPreferences file named by PREFS_NAME in static helpers that choose the
 * typed put or get call from the runtime class of the value or default. Every write goes through
 * EditorCompat, which applies asynchronously when Editor.apply exists and otherwise commits
 * synchronously. formatFutureUtc is a separate helper that offsets the current time and formats it
 * as a UTC timestamp.
 */
package com.misarex.younixiaoyuan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

public class SharedPrefs {
    public static final String PREFS_NAME = "share_data";

    /**
     * 保存数据的方法，我们需要拿到保存数据的具体类型，然后根据类型调用不同的保存方法
     */
    public static void putValue(Context context, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Checks run in order; a value of any other class, such as a Double, is stored as its
        // toString text and must later be read with a String default.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, ((Integer) object).intValue());
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) object).booleanValue());
        } else if (object instanceof Float) {
            editor.putFloat(key, ((Float) object).floatValue());
        } else if (object instanceof Long) {
            editor.putLong(key, ((Long) object).longValue());
        } else {
            editor.putString(key, object.toString());
        }

        EditorCompat.applyOrCommit(editor);
    }

    /**
     * 得到保存数据的方法，我们根据默认值得到保存的数据的具体类型，然后调用相对于的方法获取值
     */
    public static Object getValue(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        // The default's class chooses the getter; a default of any other class, or null, returns
        // null without reading. Reading with a type other than the one stored throws
        // ClassCastException from SharedPreferences.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, ((Integer) defaultObject).intValue());
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, ((Boolean) defaultObject).booleanValue());
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, ((Float) defaultObject).floatValue());
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, ((Long) defaultObject).longValue());
        } else {
            return null;
        }

    }

    /**
     * 移除某个key值已经对应的值
     */
    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        EditorCompat.applyOrCommit(editor);
    }

    /**
     * 清除所有数据
     */
    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        EditorCompat.applyOrCommit(editor);
    }

    /**
     * 查询某个key是否存在
     */
    public static boolean contains2(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * 返回所有的键值对
     */
    public static Map<String, ?> getAll2(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sp.getAll();
    }


    /**
     * <br> 初始化时判断有没有Method，
     */
    private static class EditorCompat {
        /**
         * Looked up once when EditorCompat is first used; null means Editor has no apply method.
         */
        private static final Method applyMethod = lookupApplyMethod();

        private static Method lookupApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }
            return null;
        }

        /**
         * 有 apply 执行 apply，否则直接 commit
         */
        public static void applyOrCommit(SharedPreferences.Editor editor) {
            // When apply exists but invoking it throws one of the caught reflection exceptions,
            // control falls through to commit, so the edit is still written.
            try {
                if (null != applyMethod) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }
    }

    // 将时间转化为utc
    public static String formatFutureUtc(long time) {
        // Formatting now to whole seconds and parsing it back, both in the default time zone,
        // yields the current instant truncated to the second.
        String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date;
        long ts = 0;
        try {
            date = formatter.parse(currentTime);
            ts = date.getTime();
            // time is an offset in milliseconds added to that truncated instant; if parsing
            // failed, ts stays 0 and the result is the Unix epoch.
            ts += time;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String res;
        Date date2 = new Date(ts);
        res = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date2);
        // Formats the instant in UTC with a literal Z: local 10:15:30.750 in UTC+8 with time 60000
        // gives 02:16:30Z on that day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date(ts));

    }


}
