/*
 * A page of store orders: a pagebean holding pageSum and a list of order entries with head,
 * username and payment time.
 */
package com.misarex.younixiaoyuan.bean;

import java.util.List;

public class SotreOrderListBean {

    private PagebeanBean pagebean;
    private List<ListBean> list;

    public PagebeanBean getPagebean() {
        return pagebean;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * pagebean is null when missing, so check it before calling getPageSum; pageSum itself reads 0
     * when absent.
     */
    public static class PagebeanBean {

        private int pageSum;

        public int getPageSum() {
            return pageSum;
        }
    }

    /**
     * Every field is a string, including payTime and orderMoney, so time and amount need parsing
     * before comparison or arithmetic.
     */
    public static class ListBean {

        private String shopingOrderID;
        private String head;
        private String username;
        private String payTime;
        private String introductionToThe;
        private String orderMoney;
        private String status;

        public String getShopingOrderID() {
            return shopingOrderID;
        }

        public String getHead() {
            return head;
        }

        public String getUsername() {
            return username;
        }

        public String getPayTime() {
            return payTime;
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
    }
}
