/*
 * Holds one content string, readable through its getter only.
 */
package com.misarex.younixiaoyuan.bean;

public class RegisterByMobileBean {

    private String content;

    public String getContent() {
        return content;
    }
}
