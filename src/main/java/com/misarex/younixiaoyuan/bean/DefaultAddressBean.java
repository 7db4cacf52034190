/*
 * Holds one address record: an int addreID, a name and mobile, and administraRegi and addre as
 * text, all read-only through getters and null or 0 until filled.
 */
package com.misarex.younixiaoyuan.bean;

public class DefaultAddressBean {

    private int addreID;
    private String username;
    private String mobile;
    private String administraRegi;
    private String addre;

    public int getAddreID() {
        return addreID;
    }

    public String getUsername() {
        return username;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAdministraRegi() {
        return administraRegi;
    }

    public String getAddre() {
        return addre;
    }
}
