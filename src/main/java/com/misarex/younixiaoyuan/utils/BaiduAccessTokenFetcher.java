package com.misarex.younixiaoyuan.utils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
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
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("face.token.url", "https://aip.baidubce.com/oauth/2.0/token")).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
            JsonObject answer = new JsonParser().parse(new String(ImageFileUtils.readAll(connection.getInputStream()), "UTF-8")).getAsJsonObject();
            return answer.get("access_token").getAsString();
        } finally {
            connection.disconnect();
        }
    }
}
