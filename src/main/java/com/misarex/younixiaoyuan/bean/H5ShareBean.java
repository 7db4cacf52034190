/*
 * Holds the five share values as text with getters only; type is a String, so telling the two
 * kinds apart means comparing it to the exact strings, and any other value matches neither.
 */
package com.misarex.younixiaoyuan.bean;

/**
 * What a web page asks to share to WeChat: type "HYLB" (a chat) or "PYQ" (moments), the page's
 * URL, title, text and the URL of its picture.
 */
public class H5ShareBean {

    private String type;
    private String webpageUrl;
    private String title;
    private String content;
    private String image;

    public String getType() {
        return type;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }
}
