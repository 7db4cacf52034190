/*
 * Holds two payment payloads side by side, alipayResult and wx; either is null when the answer
 * omits it, so check the one needed before reading it.
 */
package com.misarex.younixiaoyuan.bean;

public class WeiXinPayBean {

    private AlipayResultBean alipayResult;
    private WxBean wx;

    public AlipayResultBean getAlipayResult() {
        return alipayResult;
    }

    public WxBean getWx() {
        return wx;
    }

    /**
     * Holds an order number, passback_params and sign as strings; sign is kept as given, and
     * nothing here checks it.
     */
    public static class AlipayResultBean {

        private String orderNo;
        private String passback_params;
        private String sign;

        public String getOrderNo() {
            return orderNo;
        }

        public String getPassback_params() {
            return passback_params;
        }

        public String getSign() {
            return sign;
        }
    }

    /**
     * Carries orderNo and passback_params plus appid, partnerid, prepayid, noncestr, timestamp and
     * sign, all strings; timestamp needs parsing before any numeric use.
     */
    public static class WxBean {

        private String orderNo;
        private String passback_params;
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getOrderNo() {
            return orderNo;
        }

        public String getPassback_params() {
            return passback_params;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
