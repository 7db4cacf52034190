/*
 * Describes a page of shop goods read from JSON: a PagebeanBean with the paging counts and a list
 * of GoodsListBean entries, each wrapping one GoodsBean plus a list of activity strings. Each
 * nested type has a static factory that hands the text to Gson, which matches JSON keys to field
 * names. The outer class has no factory of its own, so it is filled through its setters or by a
 * Gson call on ShopGoods.class. All values are stored as given, with no checks between them.
 */
package com.misarex.younixiaoyuan.bean;

import com.google.gson.Gson;

import java.util.List;

public class ShopGoods {

    /**
     * Null when the JSON carries no pagebean object, so reading the counts needs a null check
     * first.
     */
    private PagebeanBean pagebean;
    /**
     * Entries keep the order of the JSON array; an absent key leaves null rather than an empty
     * list.
     */
    private List<GoodsListBean> goodsList;

    public PagebeanBean getPagebean() {
        return pagebean;
    }

    public void setPagebean(PagebeanBean pagebean) {
        this.pagebean = pagebean;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Four int counts, each 0 when its key is missing; nothing keeps pageNumber within pageSum or
     * checks that dataSum agrees with pageSize times pageSum.
     */
    public static class PagebeanBean {

        private int pageNumber;
        private int dataSum;
        private int pageSum;
        private int pageSize;

        /**
         * Returns null for null or empty input and throws Gson's JsonSyntaxException for malformed
         * text.
         */
        public static PagebeanBean objectFromData(String str) {

            return new Gson().fromJson(str, PagebeanBean.class);
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public int getDataSum() {
            return dataSum;
        }

        public void setDataSum(int dataSum) {
            this.dataSum = dataSum;
        }

        public int getPageSum() {
            return pageSum;
        }

        public void setPageSum(int pageSum) {
            this.pageSum = pageSum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    /**
     * Keeps the goods record and its activity labels side by side, so one goods entry can carry
     * zero or more activity strings.
     */
    public static class GoodsListBean {

        private GoodsBean goods;
        /**
         * Plain strings in JSON order; duplicates are kept as they arrive.
         */
        private List<String> activityList;

        /**
         * Parses one entry; Gson builds the nested goods object in the same pass.
         */
        public static GoodsListBean objectFromData(String str) {

            return new Gson().fromJson(str, GoodsListBean.class);
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        public List<String> getActivityList() {
            return activityList;
        }

        public void setActivityList(List<String> activityList) {
            this.activityList = activityList;
        }

        /**
         * Every field, including counts, prices, flags and times, is a String, so values keep the
         * exact text from the JSON; Gson accepts a JSON number for a String field and stores its
         * digits as text.
         */
        public static class GoodsBean {


            /**
             * Flags such as isDelete, isHot and isDiscount are strings, not booleans, so callers
             * must compare text; the exact values to test for are not fixed here.
             */
            private String isDelete;
            private String entityID;
            private String goodsImg;
            private String goodsCodeImg;
            /**
             * sellCount, goodsCount and warningCount are text, so comparing stock against the
             * warning level needs Integer parsing by the caller, which throws
             * NumberFormatException on an empty or null value.
             */
            private String sellCount;
            /**
             * The four money fields and discount are separate strings; nothing here derives one
             * from another, so a change to saleMoney leaves discountMoney untouched.
             */
            private String membersMoney;
            private String saleMoney;
            private String discountMoney;
            private String shopID;
            private String unit;
            private String warningCount;
            private String goodsCount;
            private String remark;
            private String isHot;
            private String wholesaleMoney;
            private String unitRemark;
            private String discount;
            /**
             * createTime and modifyTime stay raw text; no date parsing or ordering check happens.
             */
            private String createTime;
            private String modifyTime;
            private String isDiscount;
            private String categoryID;
            private String goodsName;
            private String rank;

            /**
             * Parses one goods record alone; keys absent from the JSON leave their fields null.
             */
            public static GoodsBean objectFromData(String str) {

                return new Gson().fromJson(str, GoodsBean.class);
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public void setGoodsImg(String goodsImg) {
                this.goodsImg = goodsImg;
            }

            public String getSaleMoney() {
                return saleMoney;
            }

            public void setSaleMoney(String saleMoney) {
                this.saleMoney = saleMoney;
            }

            public String getIsDelete() {
                return isDelete;
            }

            public void setIsDelete(String isDelete) {
                this.isDelete = isDelete;
            }

            public String getMembersMoney() {
                return membersMoney;
            }

            public void setMembersMoney(String membersMoney) {
                this.membersMoney = membersMoney;
            }

            public String getWholesaleMoney() {
                return wholesaleMoney;
            }

            public void setWholesaleMoney(String wholesaleMoney) {
                this.wholesaleMoney = wholesaleMoney;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getEntityID() {
                return entityID;
            }

            public void setEntityID(String entityID) {
                this.entityID = entityID;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getDiscountMoney() {
                return discountMoney;
            }

            public void setDiscountMoney(String discountMoney) {
                this.discountMoney = discountMoney;
            }

            public String getIsDiscount() {
                return isDiscount;
            }

            public void setIsDiscount(String isDiscount) {
                this.isDiscount = isDiscount;
            }

            public String getGoodsCount() {
                return goodsCount;
            }

            public void setGoodsCount(String goodsCount) {
                this.goodsCount = goodsCount;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getUnitRemark() {
                return unitRemark;
            }

            public void setUnitRemark(String unitRemark) {
                this.unitRemark = unitRemark;
            }

            public String getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(String modifyTime) {
                this.modifyTime = modifyTime;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getSellCount() {
                return sellCount;
            }

            public void setSellCount(String sellCount) {
                this.sellCount = sellCount;
            }

            public String getGoodsCodeImg() {
                return goodsCodeImg;
            }

            public void setGoodsCodeImg(String goodsCodeImg) {
                this.goodsCodeImg = goodsCodeImg;
            }

            /**
             * rank is also text, so if callers sort on it, "10" comes before "9" in string order.
             */
            public String getRank() {
                return rank;
            }

            public void setRank(String rank) {
                this.rank = rank;
            }

            public String getShopID() {
                return shopID;
            }

            public void setShopID(String shopID) {
                this.shopID = shopID;
            }

            public String getWarningCount() {
                return warningCount;
            }

            public void setWarningCount(String warningCount) {
                this.warningCount = warningCount;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getCategoryID() {
                return categoryID;
            }

            public void setCategoryID(String categoryID) {
                this.categoryID = categoryID;
            }

            public String getIsHot() {
                return isHot;
            }

            public void setIsHot(String isHot) {
                this.isHot = isHot;
            }
        }
    }
}
