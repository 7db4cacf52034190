/*
 * Image file helpers: they read a file or stream fully into bytes, name files in the app's private
 * files directory and save bitmaps there as JPEG. readAll is package-private and also reads
 * response bodies for HttpUtil.
 */
package com.misarex.younixiaoyuan.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageFileUtils {

    public static byte[] readFileBytes(String path) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            return readAll(in);
        } finally {
            // Closed here even if reading throws, because readAll itself never closes the stream
            // it reads.
            in.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Stops when read returns 0 or -1. Chunks of 8 KB accumulate in memory, so the whole
        // content must fit there.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A file of this name in the app's private files directory. */
    public static File getFile(Context context, String name) {
        return new File(context.getFilesDir(), name);
    }

    /** Where the ID-card camera screen writes the photo it takes. */
    public static File getOutputFile(Context context) {
        // The name never changes, so each new photo overwrites the last.
        return getFile(context, "pic.jpg");
    }

    /** Writes the bitmap as a JPEG under this name in the files directory; a null bitmap writes nothing. */
    public static void saveBitmap(Context context, Bitmap bitmap, String name) {
        if (bitmap == null) {
            return;
        }
        File file = getFile(context, name);
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // Quality is 90 of 100. An IOException is only printed, so the caller gets no sign
                // of failure.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
