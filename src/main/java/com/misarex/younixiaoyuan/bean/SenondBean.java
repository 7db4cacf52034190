/*
 * Declares only type, so no other key of the frame is kept on this object.
 */
package com.misarex.younixiaoyuan.bean;

/**
 * The decrypted inner JSON of a chat frame, read only for its type ("C_MSG", "S_FEEDBACK",
 * "C_NO_READ_MSG", "S_CLOSE_MSG", ...), which decides how the frame is read further.
 */
public class SenondBean {

    private String type;

    public String getType() {
        return type;
    }
}
