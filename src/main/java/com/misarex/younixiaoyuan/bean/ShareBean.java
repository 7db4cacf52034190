/*
 * Four read-only strings for sharing: bitmap, webUrl, title and content; bitmap is text here, not
 * an image object.
 */
package com.misarex.younixiaoyuan.bean;

public class ShareBean {

    private String bitmap;
    private String webUrl;
    private String title;
    private String content;

    public String getBitmap() {
        return bitmap;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
