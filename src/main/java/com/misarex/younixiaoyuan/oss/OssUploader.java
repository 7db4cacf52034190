/*
 * Wraps an OSS client to put local files into one bucket asynchronously. Every outcome goes to an
 * ImageUploadHelper along with the caller's index and the object key. upload first checks that the
 * path names an existing regular file and reports a failure at once if it does not. Otherwise it
 * sends a PutObjectRequest whose callback reports success or failure. The bucket and the helper
 * are fixed, while setClient can swap the client.
 */
package com.misarex.younixiaoyuan.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.misarex.younixiaoyuan.utils.view.ImageUploadHelper;

import java.io.File;

/**
 * Stores local image files in one OSS bucket, in the background, and reports each result to the
 * screen through its ImageUploadHelper. The client carries the endpoint and the credentials (the
 * STS token the app's backend hands out).
 */
public class OssUploader {

    /**
     * Not final because setClient replaces it. An upload already started keeps the client it was
     * started on, since the call reads the field once.
     */
    private OSS oss;
    private final String bucketName;
    private final ImageUploadHelper helper;

    public OssUploader(OSS oss, String bucketName, ImageUploadHelper helper) {
        this.oss = oss;
        this.bucketName = bucketName;
        this.helper = helper;
    }

    /** Uploads go through this client from now on. */
    public void setClient(OSS oss) {
        this.oss = oss;
    }

    /** Uploads the file at localPath under objectKey; reported with index 0. */
    public void upload(String objectKey, String localPath, Context context) {
        upload(0, objectKey, localPath, context);
    }

    /** Uploads the file at localPath under objectKey; reported with the given index. */
    public void upload(final int index, final String objectKey, String localPath, Context context) {
        // A null, missing or directory path fails here, synchronously on the caller's thread,
        // before any network call; the reason includes the path.
        if (localPath == null || !new File(localPath).isFile()) {
            helper.onUploadFailure(index, objectKey, "no such file: " + localPath);
            return;
        }
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, localPath);
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Both callbacks run on a thread chosen by the SDK, so the helper must switch
                // threads itself before touching views.
                helper.onUploadSuccess(index, request.getObjectKey());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException,
                                  ServiceException serviceException) {
                // Prefers the client-side error, then the server's raw message, and falls back to
                // an empty reason.
                String reason = clientException != null ? clientException.getMessage()
                        : serviceException != null ? serviceException.getRawMessage() : "";
                helper.onUploadFailure(index, request.getObjectKey(), reason);
            }
        });
    }
}
