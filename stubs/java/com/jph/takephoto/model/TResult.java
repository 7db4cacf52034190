package com.jph.takephoto.model;

import java.util.ArrayList;

/** Stand-in for TResult (com.jph.takephoto; not served): the images one take produced. */
public class TResult {
    private final ArrayList<TImage> images = new ArrayList<>();

    /** image may be null, for a failed take. */
    public TResult(TImage image) {
        if (image != null) {
            images.add(image);
        }
    }

    public ArrayList<TImage> getImages() {
        return images;
    }
}
