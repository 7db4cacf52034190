/*
 * Callbacks for an image selection: a bitmap result, a file result, or cancellation.
 */
package com.misarex.younixiaoyuan.listener;

import android.graphics.Bitmap;

import java.io.File;

public interface ImageSelectListener {
    void onBitmapReady(Bitmap bitmap);
    void onFileReady(File file);
    void onCancel();
}
