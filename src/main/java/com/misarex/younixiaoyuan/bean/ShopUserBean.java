/*
 * All three fields have both getter and setter, so the object can be built or completed in code,
 * not only read.
 */
package com.misarex.younixiaoyuan.bean;

/**
 * The user details a shop web page asks for: its shop status, completed by the app with the
 * user's uuid and mobile and handed back to the page as JSON.
 */
public class ShopUserBean {

    private String shopStatus;
    /**
     * uuid and mobile stay null until their setters are called, unless already filled.
     */
    private String uuid;
    private String mobile;

    public String getShopStatus() {
        return shopStatus;
    }

    public void setShopStatus(String shopStatus) {
        this.shopStatus = shopStatus;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
