/*
 * Pairs an image URL with an int position, both set once in the constructor and with no setters to
 * change them.
 */
package com.misarex.younixiaoyuan.bean;

public class ImgUrlBean {

    private String imgUrl;
    private int position;

    public ImgUrlBean(String imgUrl, int position) {
        this.imgUrl = imgUrl;
        this.position = position;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getPosition() {
        return position;
    }
}
