package com.zzti.fengyongge.imagepicker.model;

import java.io.Serializable;

/**
 * Stand-in for the image picker's photo model (com.zzti.fengyongge.imagepicker; not served):
 * one image path and whether it is selected.
 * PhotoPreviewActivity receives a list of these.
 */
public class PhotoModel implements Serializable {
    private String originalPath;
    private boolean checked;

    /** Sets the image's file path. */
    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    /** Sets whether the image is selected. */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
