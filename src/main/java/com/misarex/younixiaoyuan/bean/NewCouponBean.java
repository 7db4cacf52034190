/*
 * Wraps a coupon list whose entries double as items of a multi-type list adapter. Each
 * CouponListBean carries read-only fields plus an itemType the caller sets, and the adapter reads
 * it through getItemType to pick a layout.
 */
package com.misarex.younixiaoyuan.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class NewCouponBean {

    private List<CouponListBean> couponList;

    public List<CouponListBean> getCouponList() {
        return couponList;
    }

    public static class CouponListBean implements MultiItemEntity {

        /**
         * The layout codes for itemType; ITEM_TYPE_USER is 0, so an entry whose itemType was never
         * set already counts as that type.
         */
        public static final int ITEM_TYPE_USER = 0;
        public static final int ITEM_TYPE_UNUSER = 1;

        private int itemType;
        private String entityID;
        /**
         * Text, not a boolean, so it is compared as a string.
         */
        private String isTrue;
        private String money;
        private String minMoney;
        private String title;
        private String endTime;
        private String remark;
        private String couponType;
        /**
         * Null when absent, so check it before iterating.
         */
        private List<String> whyList;

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getEntityID() {
            return entityID;
        }

        public String getIsTrue() {
            return isTrue;
        }

        public String getMoney() {
            return money;
        }

        public String getMinMoney() {
            return minMoney;
        }

        public String getTitle() {
            return title;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getRemark() {
            return remark;
        }

        public String getCouponType() {
            return couponType;
        }

        public List<String> getWhyList() {
            return whyList;
        }
    }
}
