/*
 * Holds coupons in two shapes: list, one page of ListBean entries counted by pageSum, and
 * couponList, whose CouponList entries also carry an entityID, a start time and isTrue but no
 * couponType. Amounts, times and statuses are all text, so callers parse money and minMoney before
 * comparing them.
 */
package com.misarex.younixiaoyuan.bean;

import java.util.List;

public class CouponBean {

    private int pageSum;
    private List<ListBean> list;
    private List<CouponList> couponList;

    public int getPageSum() {
        return pageSum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public List<CouponList> getCouponList() {
        return couponList;
    }

    /**
     * The same fields as CouponList minus entityID, starTime and isTrue, plus couponType; the two
     * classes share no parent, so code written for one can't take the other.
     */
    public static class ListBean {

        private String title;
        private String money;
        private String minMoney;
        private String endTime;
        private List<String> useWeek;
        private String typeMsg;
        private String couponType;
        private String status;

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public String getMinMoney() {
            return minMoney;
        }

        public String getEndTime() {
            return endTime;
        }

        public List<String> getUseWeek() {
            return useWeek;
        }

        public String getTypeMsg() {
            return typeMsg;
        }

        public String getCouponType() {
            return couponType;
        }

        public String getStatus() {
            return status;
        }
    }

    public static class CouponList {

        /**
         * The only numeric field, and one ListBean lacks, so only this shape carries an id.
         */
        private int entityID;
        private String title;
        private String money;
        private String minMoney;
        private String starTime;
        private String endTime;
        private List<String> useWeek;
        private String typeMsg;
        private String status;
        /**
         * A String, not a boolean, so it can't be used as a condition directly; compare its text.
         */
        private String isTrue;

        public int getEntityID() {
            return entityID;
        }

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public String getMinMoney() {
            return minMoney;
        }

        public String getStarTime() {
            return starTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public List<String> getUseWeek() {
            return useWeek;
        }

        public String getTypeMsg() {
            return typeMsg;
        }

        public String getStatus() {
            return status;
        }

        public String getIsTrue() {
            return isTrue;
        }
    }
}
