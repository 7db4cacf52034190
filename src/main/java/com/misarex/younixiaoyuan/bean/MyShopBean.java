/*
 * Describes a shop summary: a nested SchoolShopBean profile plus counts and amounts. Every field
 * is private and has no setter, so values can only arrive by reflection and are read through
 * getters. All figures except schoolShopStockLogCount are strings.
 */
package com.misarex.younixiaoyuan.bean;

public class MyShopBean {

    private SchoolShopBean schoolShop;
    /**
     * The one numeric figure, so when absent it reads 0, while the string figures below read null.
     */
    private int schoolShopStockLogCount;
    /**
     * Kept as text like the figures after it, so sums or comparisons need a null check and parsing
     * first.
     */
    private String orderCount;
    private String salesMoney;
    private String profit;
    private String untreatedOrderCount;
    private String warnGoodsCount;

    public SchoolShopBean getSchoolShop() {
        return schoolShop;
    }

    public int getSchoolShopStockLogCount() {
        return schoolShopStockLogCount;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public String getSalesMoney() {
        return salesMoney;
    }

    public String getProfit() {
        return profit;
    }

    public String getUntreatedOrderCount() {
        return untreatedOrderCount;
    }

    public String getWarnGoodsCount() {
        return warnGoodsCount;
    }

    /**
     * Shop profile nested in the summary; the times and the fee are strings too, so comparing
     * openTime with closeTime means parsing both first.
     */
    public static class SchoolShopBean {

        private String entityID;
        private String shopLogo;
        private String shopName;
        private String openType;
        private String openTime;
        private String closeTime;
        private String invite;
        private String distributionTime;
        private String distribFee;

        public String getEntityID() {
            return entityID;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public String getShopName() {
            return shopName;
        }

        public String getOpenType() {
            return openType;
        }

        public String getOpenTime() {
            return openTime;
        }

        public String getCloseTime() {
            return closeTime;
        }

        public String getInvite() {
            return invite;
        }

        public String getDistributionTime() {
            return distributionTime;
        }

        public String getDistribFee() {
            return distribFee;
        }
    }
}
