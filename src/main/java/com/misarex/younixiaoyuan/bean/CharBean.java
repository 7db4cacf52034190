/*
 * Exposes only the encrypted data text; nothing here decrypts it, so callers must do that before
 * reading the message.
 */
package com.misarex.younixiaoyuan.bean;

/**
 * One chat WebSocket frame as it arrives: {"encipher": "1", "data": <AES text>}. data holds the
 * encrypted JSON of the message itself.
 */
public class CharBean {

    private String data;

    public String getData() {
        return data;
    }
}
