/*
 * One page of shops: pagebean carries the page count and list the entries, each with an entityID,
 * logo, name, address and the texts openType, invite and runType. Everything but pageSum is a
 * String, so flags such as openType are compared as text.
 */
package com.misarex.younixiaoyuan.bean;

import java.util.List;

public class ListSchoolShopBean {

    private PagebeanBean pagebean;
    private List<ListBean> list;

    public PagebeanBean getPagebean() {
        return pagebean;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A separate copy of the one-field PagebeanBean that CategoryGoodsBean, HasShopShopGoodsBean
     * and ListShopStockBean also declare, so their page counts can't share code by type.
     */
    public static class PagebeanBean {

        private int pageSum;

        public int getPageSum() {
            return pageSum;
        }
    }

    public static class ListBean {

        private String entityID;
        private String shopLogo;
        private String shopName;
        private String openType;
        private String invite;
        private String address;
        private String runType;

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

        public String getInvite() {
            return invite;
        }

        public String getAddress() {
            return address;
        }

        public String getRunType() {
            return runType;
        }
    }
}
