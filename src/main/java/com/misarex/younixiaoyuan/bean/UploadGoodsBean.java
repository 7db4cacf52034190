/*
 * Pairs a path string with a boolean, both set once through the constructor and not changed
 * afterwards.
 */
package com.misarex.younixiaoyuan.bean;

/**
 * One picked photo in a photo grid: its local path, and whether it has been uploaded.
 */
public class UploadGoodsBean {

    private String url;
    private boolean uploaded;

    public UploadGoodsBean(String url, boolean uploaded) {
        this.url = url;
        this.uploaded = uploaded;
    }

    public String getUrl() {
        return url;
    }
}
