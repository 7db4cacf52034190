/*
 * Holds one uuid string, readable through its getter only.
 */
package com.misarex.younixiaoyuan.bean;

public class RegisterSuccessBean {

    private String uuid;

    public String getUuid() {
        return uuid;
    }
}
