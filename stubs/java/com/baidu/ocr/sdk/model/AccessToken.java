package com.baidu.ocr.sdk.model;

/** Stand-in for Baidu OCR's AccessToken (com.baidu.ocr.sdk; not served). */
public class AccessToken {
    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
