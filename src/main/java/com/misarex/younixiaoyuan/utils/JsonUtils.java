/*
 * Serialises any object to JSON with a new default Gson, which leaves out null fields.
 */
package com.misarex.younixiaoyuan.utils;

import com.google.gson.Gson;

public class JsonUtils {

    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }
}
