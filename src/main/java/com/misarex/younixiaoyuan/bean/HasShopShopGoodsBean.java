/*
 * One page of goods, each paired with a shop: pagebean gives the page count, and every list entry
 * joins a SchoolShopGoodsBean, holding the goods and its activityList, with a SchoolShopBean
 * holding the shop's entityID. Reaching a goods name takes three steps, entry, schoolShopGoods,
 * goods, and each may be null.
 */
package com.misarex.younixiaoyuan.bean;

import java.util.List;

public class HasShopShopGoodsBean {

    private PagebeanBean pagebean;
    private List<GoodsIncludSchoolShopListBean> goodsIncludSchoolShopList;

    public PagebeanBean getPagebean() {
        return pagebean;
    }

    public List<GoodsIncludSchoolShopListBean> getGoodsIncludSchoolShopList() {
        return goodsIncludSchoolShopList;
    }

    public static class PagebeanBean {

        private int pageSum;

        public int getPageSum() {
            return pageSum;
        }
    }

    /**
     * Keeps goods and shop side by side, so the shop's entityID for an item is read from the same
     * entry rather than looked up.
     */
    public static class GoodsIncludSchoolShopListBean {

        private SchoolShopGoodsBean schoolShopGoods;
        private SchoolShopBean schoolShop;

        public SchoolShopGoodsBean getSchoolShopGoods() {
            return schoolShopGoods;
        }

        public SchoolShopBean getSchoolShop() {
            return schoolShop;
        }
    }

    public static class SchoolShopGoodsBean {

        private GoodsBean goods;
        private List<String> activityList;

        public GoodsBean getGoods() {
            return goods;
        }

        public List<String> getActivityList() {
            return activityList;
        }
    }

    public static class GoodsBean {

        private String goodsImg;
        private String goodsName;
        private String saleMoney;
        /**
         * Text even though it reads like an id, so compare it as a String.
         */
        private String uniWarehouseId;

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getSaleMoney() {
            return saleMoney;
        }

        public String getUniWarehouseId() {
            return uniWarehouseId;
        }
    }

    public static class SchoolShopBean {

        private String entityID;

        public String getEntityID() {
            return entityID;
        }
    }
}
