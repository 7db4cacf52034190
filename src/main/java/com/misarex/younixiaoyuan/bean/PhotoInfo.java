/*
 * The three fields are public and mutable, written and read directly with no accessors.
 */
package com.misarex.younixiaoyuan.bean;

/**
 * One image of a post for MultiImageView: its URL and, for a post with a single image, the size
 * in pixels to show it at (0 leaves the view's own default).
 */
public class PhotoInfo {

    public String url;
    public int w;
    public int h;
}
