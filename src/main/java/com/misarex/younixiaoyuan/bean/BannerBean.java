/*
 * Holds a school name, a signUrl and its banner entries, each pairing an image and title with an
 * openType and a gotoUrl. Fields are private with getters only, so values arrive reflectively or
 * stay null.
 */
package com.misarex.younixiaoyuan.bean;

import java.util.List;

public class BannerBean {

    private String school;
    private String signUrl;
    private List<ListBannerBean> listBanner;

    public String getSchool() {
        return school;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public List<ListBannerBean> getListBanner() {
        return listBanner;
    }

    public static class ListBannerBean {

        private String imgUrl;
        private String title;
        private String openType;
        private String gotoUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getOpenType() {
            return openType;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }
    }
}
