/*
 * Every method forwards to loadImage, which hands the URL to Glide bound to the given context's
 * lifecycle; the other names load exactly the same way.
 */
package com.misarex.younixiaoyuan.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image from its URL into an ImageView, through Glide.
 */
public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        // Glide.with throws for a destroyed activity, so load only while the screen is alive.
        Glide.with(context).load(url).into(imageView);
    }

    public static void load(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void loadGoodsImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void display(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }
}
