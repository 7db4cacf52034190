/*
 * Turns upload results into Messages on a screen's Handler, so the screen handles them on that
 * Handler's thread whatever thread the upload callback ran on. A failure also raises a toast
 * through a Handler bound to the main looper.
 */
package com.misarex.younixiaoyuan.utils.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * Tells a screen how its image uploads went. A finished upload is sent to the screen's Handler
 * as a Message with what = UPLOAD_SUCCESS, obj = the object key stored and arg1 = the image's
 * index (0 for a single image). A failed one is sent with what = UPLOAD_FAILURE and the same obj
 * and arg1, and a short toast says the upload failed.
 */
public class ImageUploadHelper {

    public static final int UPLOAD_SUCCESS = 1;
    public static final int UPLOAD_FAILURE = 2;

    private final Context context;
    private final Handler handler;
    /**
     * Bound to the main looper because a Toast needs a Looper thread, and a failure may be
     * reported from a worker thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ImageUploadHelper(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /** The image at index is stored under objectKey. May be called from any thread. */
    public void onUploadSuccess(int index, String objectKey) {
        // obtainMessage takes a Message from the shared pool with handler as its target; arg2
        // stays 0.
        Message msg = handler.obtainMessage(UPLOAD_SUCCESS, index, 0, objectKey);
        handler.sendMessage(msg);
    }

    /** The image at index could not be stored. May be called from any thread. */
    public void onUploadFailure(int index, String objectKey, final String reason) {
        Message msg = handler.obtainMessage(UPLOAD_FAILURE, index, 0, objectKey);
        handler.sendMessage(msg);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, "图片上传失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
