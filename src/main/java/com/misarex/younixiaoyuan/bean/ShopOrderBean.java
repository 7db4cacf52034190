/*
 * A page of shop orders: a pagebean holding pageSum and a list of order entries, each read through
 * getters only.
 */
package com.misarex.younixiaoyuan.bean;

import java.util.List;

public class ShopOrderBean {

    private PagebeanBean pagebean;
    private List<ListBean> list;

    public PagebeanBean getPagebean() {
        return pagebean;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * pageSum reads 0 when absent; pagebean itself is null when missing, so check it before
     * calling getPageSum.
     */
    public static class PagebeanBean {

        private int pageSum;

        public int getPageSum() {
            return pageSum;
        }
    }

    public static class ListBean {

        private String shopingOrderID;
        /**
         * An int here, though PushBean keeps schoolShopID as a String.
         */
        private int schoolShopID;
        private String runType;
        private String shopLogo;
        private String shopName;
        private String createTime;
        private String introductionToThe;
        /**
         * orderMoney is text and must be parsed before arithmetic; status and statusType are two
         * separate strings.
         */
        private String orderMoney;
        private String status;
        private String statusType;

        public String getShopingOrderID() {
            return shopingOrderID;
        }

        public int getSchoolShopID() {
            return schoolShopID;
        }

        public String getRunType() {
            return runType;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public String getShopName() {
            return shopName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getIntroductionToThe() {
            return introductionToThe;
        }

        public String getOrderMoney() {
            return orderMoney;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusType() {
            return statusType;
        }
    }
}
