/*
 * Downloads the image at a URL through Glide at its original size, writes it as a full-quality
 * JPEG into a folder under the public Pictures directory, asks the media scanner to index the new
 * file, then reports the outcome to the listener. run() drives the flow and calls saveBitmap(),
 * which records the written file in saveFile. run() then reads that field to choose between
 * onBitmapReady and onCancel. The Glide get() call blocks, so run() belongs on a worker thread.
 */
package com.misarex.younixiaoyuan.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.misarex.younixiaoyuan.listener.ImageSelectListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 1.保存图片到本地
 * 2.回调刷新文件夹
 *
 */

public class BitmapSaveTask implements Runnable {
    private String imageUrl;
    private ImageSelectListener listener;
    /**
     * Set only by saveBitmap() and read in run()'s finally block to confirm the JPEG reached disk.
     */
    private File saveFile;
    private Context context;

    public BitmapSaveTask(Context context, String imageUrl, ImageSelectListener listener) {
        this.imageUrl = imageUrl;
        this.listener = listener;
        this.context = context;
    }


    @Override
    public void run() {
        //获取图片的Bitmap
        Bitmap bitmap = null;
        try {
             // into(SIZE_ORIGINAL, SIZE_ORIGINAL).get() blocks until the bitmap is decoded at full
             // size; a failed load throws and lands in the catch below.
             bitmap = Glide.with(context).load(imageUrl).asBitmap().into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            if (bitmap != null) {
                saveBitmap(context, bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //回调触发选取图片
            if (bitmap != null && saveFile.exists()) {
                listener.onBitmapReady(bitmap);
            } else {
                listener.onCancel();
            }
        }

    }

    /**
     * 保存图片到 Pictures/新建文件夹 并通知相册扫描
     *
     * @param context
     * @param bm      图片资源
     */
    public void saveBitmap(Context context, Bitmap bm) {
        //指定我们想要存储文件的地址
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
        File TargetFile = new File(file, "新建文件夹");
        //判断指定文件夹的路径是否存在
        if (!TargetFile.exists()) {
            TargetFile.mkdirs();
        }
        String name = System.currentTimeMillis() + ".jpg";
        // saveFile is assigned before writing, so it points at the target path even when the write
        // below fails.
        saveFile = new File(TargetFile, name);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(saveFile);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stream even when compress or flush throws.
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        //---------------- 存储图片的流程ends---------------//

        //发一条广播通知相册扫描对应的包含该图片的文件夹，更新数据库显示图片
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(saveFile.getPath()))));
    }
}
