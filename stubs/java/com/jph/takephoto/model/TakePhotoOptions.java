package com.jph.takephoto.model;

/**
 * Stand-in for TakePhotoOptions (com.jph.takephoto; not served): whether a taken photo's
 * rotation is corrected. The callers turn it off, and this stand-in never rotates.
 */
public class TakePhotoOptions {
    private final boolean correctImage;

    private TakePhotoOptions(boolean correctImage) {
        this.correctImage = correctImage;
    }

    public static class Builder {
        private boolean correctImage;

        public Builder setCorrectImage(boolean correctImage) {
            this.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return new TakePhotoOptions(correctImage);
        }
    }
}
