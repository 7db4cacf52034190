/*
 * Sends one POST with a UTF-8 body over HttpURLConnection and returns the response body as UTF-8
 * text, whatever the status. The four-argument form appends the token as the only query parameter,
 * so url must not already carry a query.
 */
package com.misarex.younixiaoyuan.utils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a body to the face API, which takes its access token as a query parameter, and returns
 * what it answers.
 */
public class HttpUtil {

    public static String post(String url, String accessToken, String contentType, String body) throws Exception {
        return post(url + "?access_token=" + accessToken, contentType, body);
    }

    static String post(String url, String contentType, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", contentType);
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // Codes of 400 or more read the error stream, so error answers come back as text
            // instead of as an IOException from getInputStream.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            return new String(ImageFileUtils.readAll(in), "UTF-8");
        } finally {
            // Disconnect runs even when writing or reading throws.
            connection.disconnect();
        }
    }
}
