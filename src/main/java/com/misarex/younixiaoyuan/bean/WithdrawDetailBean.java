/*
 * Parses a JSON object whose withdraw key holds one record, read into WithdrawBean; the outer
 * class adds nothing but that wrapper and its own objectFromData.
 */
package com.misarex.younixiaoyuan.bean;

import com.google.gson.Gson;

public class WithdrawDetailBean {
    private WithdrawBean withdraw;

    public static WithdrawDetailBean objectFromData(String str) {

        return new Gson().fromJson(str,WithdrawDetailBean.class);
    }

    public WithdrawBean getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(WithdrawBean withdraw) {
        this.withdraw = withdraw;
    }

    /**
     * Every value but entityID is a String, so money and the time fields keep whatever text the
     * JSON sends, quoted or numeric, with no parsing or formatting here.
     */
    public static class WithdrawBean {
        private String accounts;
        private String type;
        private String status;
        private int entityID;
        private String ftlTime;
        /**
         * Gson fills this from the JSON key cause; its accessors are named getWtCause and
         * setWtCause, so renaming the field to match them would stop the value being read.
         */
        private String cause;
        private String wtTime;
        private String money;
        private String arriveTime;
        private String number;
        private String bizNo;

        /**
         * Parses one record without the outer wrapper; passing the wrapping object instead leaves
         * the Strings null and entityID 0, as Gson skips the withdraw key at this level.
         */
        public static WithdrawBean objectFromData(String str) {

            return new Gson().fromJson(str, WithdrawBean.class);
        }

        public String getFtlTime() {
            return ftlTime;
        }

        public String getBizNo() {
            return bizNo;
        }

        public void setBizNo(String bizNo) {
            this.bizNo = bizNo;
        }

        public void setFtlTime(String ftlTime) {
            this.ftlTime = ftlTime;
        }

        public String getWtTime() {
            return wtTime;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setWtTime(String wtTime) {
            this.wtTime = wtTime;
        }

        public String getWtCause() {
            return cause;
        }

        public String getArriveTime() {
            return arriveTime;
        }

        public void setArriveTime(String arriveTime) {
            this.arriveTime = arriveTime;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setWtCause(String cause) {
            this.cause = cause;
        }

        public int getEntityID() {
            return entityID;
        }

        public void setEntityID(int entityID) {
            this.entityID = entityID;
        }

        public String getAccounts() {
            return accounts;
        }

        public void setAccounts(String accounts) {
            this.accounts = accounts;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
