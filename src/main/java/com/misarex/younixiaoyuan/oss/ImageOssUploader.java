/*
 * Keeps a reference to the OssUploader it is built with; the reference cannot be replaced
 * afterwards.
 */
package com.misarex.younixiaoyuan.oss;

/**
 * The uploader on the image-service endpoint of the same bucket, kept beside the screen's main
 * uploader.
 */
public class ImageOssUploader {

    private final OssUploader uploader;

    public ImageOssUploader(OssUploader uploader) {
        this.uploader = uploader;
    }
}
