/*
 * Models one page of orders read from JSON: dataSum and pageSum give the totals, and the order
 * list holds the entries, each an OrderListBean made mostly of text fields. Gson fills the fields
 * by name through the static factories, so each field name must match its JSON key exactly,
 * including timeDfference. Nothing here computes the totals or checks them against the list; the
 * setters only store values.
 */
package com.misarex.younixiaoyuan.bean;

import com.google.gson.Gson;

import java.util.List;

public class SchoolOrder {

    /**
     * Kept apart from the size of orderList; a page can hold fewer entries than dataSum, and no
     * code here relates the two.
     */
    private int dataSum;
    private int pageSum;
    /**
     * Null when the key is absent from the JSON, not an empty list, so loops need a null check
     * first.
     */
    private List<OrderListBean> orderList;

    /**
     * The result comes only from Gson().fromJson(str, SchoolOrder.class), and the int fields stay 0 when
     * it sets nothing.
     */
    public static SchoolOrder objectFromData(String str) {

        return new Gson().fromJson(str, SchoolOrder.class);
    }

    public int getDataSum() {
        return dataSum;
    }

    public void setDataSum(int dataSum) {
        this.dataSum = dataSum;
    }

    public int getPageSum() {
        return pageSum;
    }

    public void setPageSum(int pageSum) {
        this.pageSum = pageSum;
    }

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    /**
     * One order as plain data; every value is stored as received, and no getter converts, formats
     * or validates it.
     */
    public static class OrderListBean {


        /**
         * Kept as text exactly as received; no parsing into a time value happens here.
         */
        private String timeDfference;
        private String distributionTime;
        private String state;
        /**
         * Money amounts such as paymentMoney, thankFee and runMoney are strings, so any sum or
         * comparison needs parsing by the caller, and a non-numeric value would fail there, not
         * here.
         */
        private String paymentMoney;
        private String head;
        private String thankFee;
        private String content;
        /**
         * orderID and myOrder are ints, so Gson leaves them at 0 when the key is missing, which
         * cannot be told apart from a real 0.
         */
        private int orderID;
        private String attribute;
        private String runMoney;
        /**
         * sex and userSex are separate fields; each getter returns only its own value.
         */
        private String sex;
        private String username;
        private String schoolName;
        private int myOrder;
        private String mobile;
        private String userSex;

        /**
         * Parses a single order; for a null or empty string Gson returns null rather than an
         * object.
         */
        public static OrderListBean objectFromData(String str) {

            return new Gson().fromJson(str, OrderListBean.class);
        }

        public String getUserSex() {
            return userSex;
        }

        public void setUserSex(String userSex) {
            this.userSex = userSex;
        }

        public int getOrderID() {
            return orderID;
        }

        public void setOrderID(int orderID) {
            this.orderID = orderID;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getRunMoney() {
            return runMoney;
        }

        public void setRunMoney(String runMoney) {
            this.runMoney = runMoney;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getThankFee() {
            return thankFee;
        }

        public void setThankFee(String thankFee) {
            this.thankFee = thankFee;
        }

        public String getTimeDfference() {
            return timeDfference;
        }

        public void setTimeDfference(String timeDfference) {
            this.timeDfference = timeDfference;
        }

        public String getDistributionTime() {
            return distributionTime;
        }

        public void setDistributionTime(String distributionTime) {
            this.distributionTime = distributionTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public int getMyOrder() {
            return myOrder;
        }

        public void setMyOrder(int myOrder) {
            this.myOrder = myOrder;
        }

        public String getAttribute() {
            return attribute;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public String getPaymentMoney() {
            return paymentMoney;
        }

        public void setPaymentMoney(String paymentMoney) {
            this.paymentMoney = paymentMoney;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
