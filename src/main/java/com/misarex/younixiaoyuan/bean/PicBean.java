/*
 * Wraps one image address, fixed at construction since there is no setter.
 */
package com.misarex.younixiaoyuan.bean;

/**
 * One banner picture: the model each XBanner page is filled from.
 */
public class PicBean {

    private String imgurl;

    public PicBean(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getImgurl() {
        return imgurl;
    }
}
