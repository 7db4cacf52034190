/*
 * Two ways to put a picture in the public Pictures folder. saveBitmap writes a bitmap already in
 * memory on the calling thread, asks the media scanner to index the file so it appears in the
 * gallery, and reports with toasts. saveImage hands a URL to BitmapSaveTask on a new thread and
 * turns its callbacks into toasts posted to the main looper. saveBitmap names each file by the
 * current time in milliseconds.
 */
package com.misarex.younixiaoyuan.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.misarex.younixiaoyuan.listener.ImageSelectListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves pictures to the phone's gallery (Pictures/新建文件夹, where BitmapSaveTask saves too) and
 * tells the user how it went.
 */
public class ImageSaver {

    /**
     * Writes the bitmap there as a JPEG, asks the media scanner to add it and shows a toast.
     * Returns the file, or null when there was nothing to save or the write failed.
     */
    public static File saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            // Shows a toast, so call this on a thread with a looper, normally the main thread.
            Toast.makeText(context, "图片还未加载完成", Toast.LENGTH_SHORT).show();
            return null;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "新建文件夹");
        if (!dir.exists()) {
            // The result of mkdirs is not checked; if it fails, opening the file throws and the
            // failure toast is shown.
            dir.mkdirs();
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // Quality 100, unlike the 90 that ImageFileUtils uses for private files.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return null;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        Toast.makeText(context, "图片已保存到相册", Toast.LENGTH_SHORT).show();
        return file;
    }

    /**
     * Downloads the picture at url off the main thread, saves it to the gallery and shows a toast
     * when done.
     */
    public static void saveImage(final Context context, String url) {
        final Handler main = new Handler(Looper.getMainLooper());
        // BitmapSaveTask gets the application context, but the toasts below still use the context
        // passed in.
        new Thread(new BitmapSaveTask(context.getApplicationContext(), url, new ImageSelectListener() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                // onBitmapReady means success and onCancel means failure, while onFileReady is
                // ignored. They may arrive off the main thread, so every toast is posted through
                // main.
                toast("图片已保存到相册");
            }

            @Override
            public void onFileReady(File file) {
            }

            @Override
            public void onCancel() {
                toast("保存失败");
            }

            private void toast(final String text) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        })).start();
    }
}
