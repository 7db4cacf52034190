package com.zzti.fengyongge.imagepicker.util;

import java.io.File;

/**
 * Stand-in for the image picker's file helper (com.zzti.fengyongge.imagepicker; not served).
 */
public class FileUtils {

    /** Deletes the file, or the folder with everything in it; false when nothing was there. */
    public static boolean DeleteFolder(String path) {
        if (path == null) {
            return false;
        }
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        if (!file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
