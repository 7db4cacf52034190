package com.jph.takephoto.model;

/**
 * Stand-in for CropOptions (com.jph.takephoto; not served): how a picked image is cropped.
 * withOwnCrop picks the library's own cropper over the system one; this stand-in has none of
 * its own, so images always go to the system cropper.
 */
public class CropOptions {
    private final boolean withOwnCrop;

    private CropOptions(boolean withOwnCrop) {
        this.withOwnCrop = withOwnCrop;
    }

    public static class Builder {
        private boolean withOwnCrop;

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            this.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return new CropOptions(withOwnCrop);
        }
    }
}
