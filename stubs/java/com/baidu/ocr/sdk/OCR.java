package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

/**
 * Stand-in for Baidu OCR's OCR (com.baidu.ocr.sdk; not served): a plain stand-in with no OCR
 * service behind it. Getting a token and recognising an ID card both fail: the listener's
 * onError is called on the main thread with an OCRError. There is no license.
 */
public class OCR {
    private static OCR instance;
    private final Handler main = new Handler(Looper.getMainLooper());

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context,
                                        String ak, String sk) {
        // Always fails; Baidu's SDK fetches a token and calls onResult.
        fail(listener, "OCR service not available: no access token");
    }

    /** Always null: no token was ever granted. */
    public String getLicense() {
        return null;
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        // Ignores params and always fails; the SDK uploads the image and returns an IDCardResult.
        fail(listener, "OCR service not available: the ID card was not recognised");
    }

    private void fail(final OnResultListener<?> listener, final String message) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new OCRError(message));
            }
        });
    }
}
