package com.zzti.fengyongge.imagepicker.b;

import java.io.Serializable;

/**
 * Stand-in for the image picker's photo model (com.zzti.fengyongge.imagepicker; not served,
 * named b_2 in package b as the callers name it): one image path and whether it is selected.
 * PhotoPreviewActivity receives a list of these.
 */
public class b_2 implements Serializable {
    private String originalPath;
    private boolean checked;

    /** Sets the image's file path. */
    public void a(String originalPath) {
        this.originalPath = originalPath;
    }

    /** Sets whether the image is selected. */
    public void a(boolean checked) {
        this.checked = checked;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
