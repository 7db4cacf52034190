package com.baidu.ocr.ui.camera;

import android.content.Context;

/**
 * Stand-in for Baidu OCR's CameraNativeHelper (com.baidu.ocr.ui.camera; not served): the
 * native image-quality model cannot be loaded here, so init reports an error and release does
 * nothing.
 */
public class CameraNativeHelper {

    public interface CameraNativeInitCallback {
        void onError(int errorCode, Throwable e);
    }

    public static void init(Context context, String license, CameraNativeInitCallback callback) {
        // Always errors; the SDK only calls onError when loading fails.
        if (callback != null) {
            callback.onError(-1, new IllegalStateException("OCR camera model not available"));
        }
    }

    public static void release() {
    }
}
