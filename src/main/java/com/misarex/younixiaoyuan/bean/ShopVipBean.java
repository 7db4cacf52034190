/*
 * Four read-only strings: entityID, money, title and txt; money is text and must be parsed before
 * arithmetic.
 */
package com.misarex.younixiaoyuan.bean;

public class ShopVipBean {

    private String entityID;
    private String money;
    private String title;
    private String txt;

    public String getEntityID() {
        return entityID;
    }

    public String getMoney() {
        return money;
    }

    public String getTitle() {
        return title;
    }

    public String getTxt() {
        return txt;
    }
}
