/*
 * Nests a set of settings under configMap: a phone number, kfgzsj, the withdraw switch, message
 * and minimum amount, and a tips message. Every value is a String, so the status and minimum must
 * be parsed before use.
 */
package com.misarex.younixiaoyuan.bean;

public class ConfigBean {

    private ConfigMapBean configMap;

    public ConfigMapBean getConfigMap() {
        return configMap;
    }

    public static class ConfigMapBean {

        private String phone;
        private String kfgzsj;
        private String withdrawStatus;
        private String withdrawMsg;
        /**
         * Text, not a number; parse it before comparing against an amount, and expect null if
         * never set.
         */
        private String withdrawMinMoney;
        private String tipsMsg;

        public String getPhone() {
            return phone;
        }

        public String getKfgzsj() {
            return kfgzsj;
        }

        public String getWithdrawStatus() {
            return withdrawStatus;
        }

        public String getWithdrawMsg() {
            return withdrawMsg;
        }

        public String getWithdrawMinMoney() {
            return withdrawMinMoney;
        }

        public String getTipsMsg() {
            return tipsMsg;
        }
    }
}
