/*
 * Parses a JSON object with the keys SecurityToken, AccessKeyId, AccessKeySecret, Expiration and
 * StatusCode into Strings of the same names. Gson matches these capitalised field names exactly,
 * so a response using lower-case keys would leave every field null. The setters assign the fields
 * directly; objectFromData returns null for a null input and throws JsonSyntaxException on
 * malformed JSON.
 */
package com.misarex.younixiaoyuan.bean;

import com.google.gson.Gson;

public class alibean {
    private String SecurityToken ;
    private String AccessKeyId ;
    private String AccessKeySecret ;
    private String Expiration ;
    private String StatusCode ;

    public static alibean objectFromData(String str) {

        return new Gson().fromJson(str, alibean.class);
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public String getExpiration() {
        return Expiration;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }
}
