/*
 * Nests two identifier strings under mapDate; mapDate is null when absent, so check it before
 * reading either.
 */
package com.misarex.younixiaoyuan.bean;

public class PlaceBean {

    private MapDateBean mapDate;

    public MapDateBean getMapDate() {
        return mapDate;
    }

    public static class MapDateBean {

        private String shopingOrderID;
        private String schoolShopStockLogID;

        public String getShopingOrderID() {
            return shopingOrderID;
        }

        public String getSchoolShopStockLogID() {
            return schoolShopStockLogID;
        }
    }
}
