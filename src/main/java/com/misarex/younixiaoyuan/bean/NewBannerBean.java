/*
 * Wraps a list of banner entries under listBanner; the list is null when absent.
 */
package com.misarex.younixiaoyuan.bean;

import java.util.List;

public class NewBannerBean {

    private List<ListBannerBean> listBanner;

    public List<ListBannerBean> getListBanner() {
        return listBanner;
    }

    /**
     * One banner: an image address, a title, and openType and gotoUrl kept as plain strings for
     * the caller to interpret.
     */
    public static class ListBannerBean {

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
