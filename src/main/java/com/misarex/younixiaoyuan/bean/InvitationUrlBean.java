/*
 * Carries a single url String, exposed only through its getter.
 */
package com.misarex.younixiaoyuan.bean;

public class InvitationUrlBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
