/*
 * Appends an OSS x-oss-process style query to an image URL. The style is chosen by a type code (1,
 * 2 or anything else) and by screen density bucket: up to 1.0, above 1.0 up to 3.0, or above 3.0.
 */
package com.misarex.younixiaoyuan.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ImageStyle {
    public static String appendImageStyle(Context context, String fileUrl,
                                          int type) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density;
        // For example, density 2.75 with type 2 appends scrn-h2x, and density 3.5 with type 7
        // appends scrn-93x.
        if (type == 1) {
            if (density <= 1.0) {
                fileUrl += "?x-oss-process=style/scrn-f1x";
            } else if (density <= 3.0 && density > 1.0) {
                fileUrl += "?x-oss-process=style/scrn-f2x";
            } else if (density > 3.0) {
                fileUrl += "?x-oss-process=style/scrn-f3x";
            }
        } else if (type == 2) {
            if (density <= 1.0) {
                fileUrl += "?x-oss-process=style/scrn-h1x";
            } else if (density <= 3.0 && density > 1.0) {
                fileUrl += "?x-oss-process=style/scrn-h2x";
            } else if (density > 3.0) {
                fileUrl += "?x-oss-process=style/scrn-h3x";
            }
        } else {
            if (density <= 1.0) {
                fileUrl += "?x-oss-process=style/scrn-91x";
            } else if (density <= 3.0 && density > 1.0) {
                fileUrl += "?x-oss-process=style/scrn-92x";
            } else if (density > 3.0) {
                fileUrl += "?x-oss-process=style/scrn-93x";
            }
        }
        return fileUrl;
    }
}
