package com.jph.takephoto.model;

/**
 * Stand-in for TImage (com.jph.takephoto; not served): one picked image. This stand-in does
 * not compress, so the compressed path is always null.
 */
public class TImage {
    private final String originalPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return null;
    }
}
