/*
 * Gets an access token with the OAuth client-credentials grant: it posts a form holding the API
 * key and secret key to the token URL, then reads access_token from the JSON answer.
 */
package com.misarex.younixiaoyuan.utils;

import com.google.gson.JsonParser;

import java.net.URLEncoder;

/**
 * Fetches the face API's access token with the app's API key and secret key (settings
 * face.api.key and face.secret.key; face.token.url is the token service).
 */
public class BaiduAccessTokenFetcher {

    public static String getAccessToken() throws Exception {
        String form = "grant_type=client_credentials"
                + "&client_id=" + URLEncoder.encode(System.getProperty("face.api.key", ""), "UTF-8")
                + "&client_secret=" + URLEncoder.encode(System.getProperty("face.secret.key", ""), "UTF-8");
        String answer = HttpUtil.post(System.getProperty("face.token.url", "https://aip.baidubce.com/oauth/2.0/token"),
                "application/x-www-form-urlencoded", form);
        // An error answer has no access_token, so get returns null and getAsString throws a
        // NullPointerException.
        return new JsonParser().parse(answer).getAsJsonObject().get("access_token").getAsString();
    }
}
