/*
 * One page of orders: pageSum gives the page count and orderList the entries, each with a user's
 * school, name, head and sex, a distributionTime, content, state, runMoney and paymentMoney, plus
 * timeDfference. Every entry field is a String, orderID and both amounts included.
 */
package com.misarex.younixiaoyuan.bean;

import java.util.List;

public class MyOrderListBean {

    private int pageSum;
    private List<OrderListBean> orderList;

    public int getPageSum() {
        return pageSum;
    }

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public static class OrderListBean {

        private String orderID;
        private String schoolName;
        private String username;
        private String head;
        private String userSex;
        private String distributionTime;
        private String content;
        private String state;
        /**
         * Both amounts are text, so totals or comparisons between them need parsing and a null
         * check first.
         */
        private String runMoney;
        private String paymentMoney;
        /**
         * Text rather than a number, so any arithmetic on it needs parsing.
         */
        private String timeDfference;

        public String getOrderID() {
            return orderID;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getUsername() {
            return username;
        }

        public String getHead() {
            return head;
        }

        public String getUserSex() {
            return userSex;
        }

        public String getDistributionTime() {
            return distributionTime;
        }

        public String getContent() {
            return content;
        }

        public String getState() {
            return state;
        }

        public String getRunMoney() {
            return runMoney;
        }

        public String getPaymentMoney() {
            return paymentMoney;
        }

        public String getTimeDfference() {
            return timeDfference;
        }
    }
}
