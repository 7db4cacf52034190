/*
 * Holds one parsed record made of a GoodsConvertBean plus a list of ListBean rows, exposed only
 * through getters. Nothing in the class assigns any field, so every getter returns null, or 0 for
 * getEndTime, until the fields are filled from outside the class. Numeric-looking values such as
 * useIntegral, store and freight are kept as strings.
 */
package com.misarex.younixiaoyuan.bean;

import java.util.List;

public class ExchangeRecordsBean {

    private GoodsConvertBean goodsConvert;
    private List<ListBean> list;

    public GoodsConvertBean getGoodsConvert() {
        return goodsConvert;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A nested static class, so instances need no enclosing ExchangeRecordsBean. img_detail is its
     * only list field and endTime its only primitive, which reads 0 when never set.
     */
    public static class GoodsConvertBean {

        private String name;
        private String depict;
        private List<String> img_detail;
        private String useIntegral;
        private String store;
        private String useLimitMsg;
        private String freight;
        private String orderNo;
        private String username;
        private String mobile;
        private String address;
        private long endTime;

        public String getName() {
            return name;
        }

        public String getDepict() {
            return depict;
        }

        public List<String> getImg_detail() {
            return img_detail;
        }

        public String getUseIntegral() {
            return useIntegral;
        }

        public String getStore() {
            return store;
        }

        public String getUseLimitMsg() {
            return useLimitMsg;
        }

        public String getFreight() {
            return freight;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getUsername() {
            return username;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public long getEndTime() {
            return endTime;
        }
    }

    /**
     * One row of the list: four string fields, each null until set from outside.
     */
    public static class ListBean {

        private String img;
        private String goodsName;
        private String useIntegral;
        private String status;

        public String getImg() {
            return img;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getUseIntegral() {
            return useIntegral;
        }

        public String getStatus() {
            return status;
        }
    }
}
