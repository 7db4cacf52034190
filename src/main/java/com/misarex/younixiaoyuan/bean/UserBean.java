/*
 * Holds a user's profile and account figures. Most fields are read-only strings, including
 * balance, integral and the order counts, so they need parsing before arithmetic. Only userName,
 * idStatus, vipMsg and vipStatus have setters, which lets a caller update those four in place
 * after the object is read.
 */
package com.misarex.younixiaoyuan.bean;

public class UserBean {

    private String userName;
    private String head;
    private String sex;
    private String mobile;
    /**
     * The only int field; it reads 0 when absent, which cannot be told apart from a real 0.
     */
    private int idStatus;
    private String vipMsg;
    private String vipStatus;
    private String integral;
    private String coupon;
    /**
     * Text like the other amounts, so null check and parse it before arithmetic.
     */
    private String balance;
    private String ucoin;
    private String historyOrder;
    private String noDueOrder;
    private String profit;
    private String shopCode;
    private String paymentCode;
    /**
     * shareUrl, shopCode and paymentCode are plain strings, and nothing here checks their form.
     */
    private String shareUrl;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHead() {
        return head;
    }

    public String getSex() {
        return sex;
    }

    public String getMobile() {
        return mobile;
    }

    public int getIdStatus() {
        return idStatus;
    }

    public void setIdStatus(int idStatus) {
        this.idStatus = idStatus;
    }

    public String getVipMsg() {
        return vipMsg;
    }

    public void setVipMsg(String vipMsg) {
        this.vipMsg = vipMsg;
    }

    public String getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(String vipStatus) {
        this.vipStatus = vipStatus;
    }

    public String getIntegral() {
        return integral;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getBalance() {
        return balance;
    }

    public String getUcoin() {
        return ucoin;
    }

    public String getHistoryOrder() {
        return historyOrder;
    }

    public String getNoDueOrder() {
        return noDueOrder;
    }

    public String getProfit() {
        return profit;
    }

    public String getShopCode() {
        return shopCode;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
