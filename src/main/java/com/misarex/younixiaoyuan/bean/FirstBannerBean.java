/*
 * Holds the same four texts as BannerBean.ListBannerBean, image URL, title, openType and gotoUrl,
 * but as its own class, so one can't be passed where the other is expected.
 */
package com.misarex.younixiaoyuan.bean;

public class FirstBannerBean {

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
