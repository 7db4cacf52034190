/*
 * Describes one order in full: a first person's details, the order content and address, a run of
 * money amounts, and a second person in the nested errandsVo. Nearly every field is a string, so
 * amounts and codes must be parsed before use. No field has a setter; all are read through
 * getters.
 */
package com.misarex.younixiaoyuan.bean;

public class OrderDetailsBean {

    private String userID;
    private String username;
    private String head;
    private String mobile;
    /**
     * A String here, while ErrandsVoBean.sex is an int, so the two values cannot be compared
     * directly.
     */
    private String sex;
    private String ws;
    /**
     * An int, so it reads 0 when absent.
     */
    private int myOrder;
    private String stateType;
    private String content;
    private String attribute;
    private String distributionTime;
    private String addre;
    private String orderNumber;
    /**
     * From here to integral the amounts are strings; null check and parse each before any
     * arithmetic.
     */
    private String payment;
    private String paymentMoney;
    private String runMoney;
    private String baseMoney;
    private String labelMoney;
    private String thankFee;
    private String offerMoney;
    private String couponMoney;
    private String integral;
    /**
     * The only long field; it reads 0L when absent.
     */
    private long overTime;
    /**
     * Null when the answer carries no errandsVo object, so check it before reading its fields.
     */
    private ErrandsVoBean errandsVo;

    public String getUserID() {
        return userID;
    }

    public String getUsername() {
        return username;
    }

    public String getHead() {
        return head;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSex() {
        return sex;
    }

    public String getWs() {
        return ws;
    }

    public int getMyOrder() {
        return myOrder;
    }

    public String getStateType() {
        return stateType;
    }

    public String getContent() {
        return content;
    }

    public String getAttribute() {
        return attribute;
    }

    public String getDistributionTime() {
        return distributionTime;
    }

    public String getAddre() {
        return addre;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPayment() {
        return payment;
    }

    public String getPaymentMoney() {
        return paymentMoney;
    }

    public String getRunMoney() {
        return runMoney;
    }

    public String getBaseMoney() {
        return baseMoney;
    }

    public String getLabelMoney() {
        return labelMoney;
    }

    public String getThankFee() {
        return thankFee;
    }

    public String getOfferMoney() {
        return offerMoney;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public String getIntegral() {
        return integral;
    }

    public long getOverTime() {
        return overTime;
    }

    public ErrandsVoBean getErrandsVo() {
        return errandsVo;
    }

    /**
     * A second person's record in the same shape as the top-level person fields, but with sex as
     * an int and ucoin in place of the order data.
     */
    public static class ErrandsVoBean {

        private String userID;
        private String username;
        private String head;
        private String mobile;
        /**
         * An int, unlike the String sex of the outer class.
         */
        private int sex;
        private String ucoin;

        public String getUserID() {
            return userID;
        }

        public String getUsername() {
            return username;
        }

        public String getHead() {
            return head;
        }

        public String getMobile() {
            return mobile;
        }

        public int getSex() {
            return sex;
        }

        public String getUcoin() {
            return ucoin;
        }
    }
}
