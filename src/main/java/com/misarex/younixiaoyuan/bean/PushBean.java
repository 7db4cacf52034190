/*
 * Ids and strings sit side by side as flat fields, read through getters only.
 */
package com.misarex.younixiaoyuan.bean;

/**
 * The custom key/value pairs of a push notification (its "extra" JSON). type selects the screen
 * that opening the notification leads to.
 */
public class PushBean {

    private String type;
    /**
     * entityID, userID and toUserID are ints, so each reads 0 when absent, which cannot be told
     * apart from a real 0.
     */
    private int entityID;
    private int userID;
    private int toUserID;
    private String ws;
    private String head;
    private String toUserHead;
    private String toUserName;
    private String openType;
    private String gotoUrl;
    /**
     * A String, unlike the int ids above and the int schoolShopID of ShopOrderBean.ListBean.
     */
    private String schoolShopID;

    public String getType() {
        return type;
    }

    public int getEntityID() {
        return entityID;
    }

    public int getUserID() {
        return userID;
    }

    public int getToUserID() {
        return toUserID;
    }

    public String getWs() {
        return ws;
    }

    public String getHead() {
        return head;
    }

    public String getToUserHead() {
        return toUserHead;
    }

    public String getToUserName() {
        return toUserName;
    }

    public String getOpenType() {
        return openType;
    }

    public String getGotoUrl() {
        return gotoUrl;
    }

    public String getSchoolShopID() {
        return schoolShopID;
    }
}
