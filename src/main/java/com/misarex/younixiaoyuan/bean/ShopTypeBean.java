/*
 * Holds a showShopIn flag as text, a shop id string and a list of banner entries.
 */
package com.misarex.younixiaoyuan.bean;

import java.util.List;

public class ShopTypeBean {

    /**
     * A String, not a boolean, so compare it as text.
     */
    private String showShopIn;
    private String schoolShopID;
    private List<BannerListBean> bannerList;

    public String getShowShopIn() {
        return showShopIn;
    }

    public String getSchoolShopID() {
        return schoolShopID;
    }

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    /**
     * Same fields as NewBannerBean.ListBannerBean but a separate type, so a value of one cannot be
     * passed where the other is expected.
     */
    public static class BannerListBean {

        private String imgUrl;
        private String openType;
        private String gotoUrl;
        private String title;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getOpenType() {
            return openType;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public String getTitle() {
            return title;
        }
    }
}
