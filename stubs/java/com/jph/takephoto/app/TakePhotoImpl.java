/*
 * Each request is one round of pick or capture, then crop. outPutUri and captureUri carry the
 * state from startActivityForResult to onActivityResult. They survive recreation only when
 * onSaveInstanceState and onCreate are called.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for TakePhotoImpl (com.jph.takephoto; not served): goes through the system intents.
 * Gallery: ACTION_PICK for an image. Camera: ACTION_IMAGE_CAPTURE into a file beside the
 * output; with no camera app on the device it reports takeFail. The picked or taken image is
 * then handed to the system cropper (com.android.camera.action.CROP) writing the output file;
 * where no cropper is installed, the image is copied to the output file as it is. A cancel at
 * any step reports takeCancel.
 */
public class TakePhotoImpl implements TakePhoto {
    static final int REQUEST_PICK = 0x3001;
    static final int REQUEST_CAPTURE = 0x3002;
    static final int REQUEST_CROP = 0x3003;

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private Uri captureUri;
    /**
     * These options are stored only: the crop intent takes no aspect ratio or output size from
     * them, while the library applies them to its crop.
     */
    private CropOptions cropOptions;
    /**
     * These options are stored and never read here, unlike the library, which applies them to how
     * it picks and takes images.
     */
    private TakePhotoOptions takePhotoOptions;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable("takephoto_out");
            captureUri = savedInstanceState.getParcelable("takephoto_capture");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("takephoto_out", outPutUri);
        outState.putParcelable("takephoto_capture", captureUri);
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        this.takePhotoOptions = options;
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        start(intent, REQUEST_PICK);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        File out = new File(outPutUri.getPath());
        captureUri = Uri.fromFile(new File(out.getParentFile(), "capture_" + out.getName()));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        start(intent, REQUEST_CAPTURE);
    }

    private void start(Intent intent, int requestCode) {
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            listener.takeFail(new TResult(null), requestCode == REQUEST_CAPTURE
                    ? "No camera app on this device" : "No gallery app on this device");
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK && requestCode != REQUEST_CAPTURE && requestCode != REQUEST_CROP) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        if (requestCode == REQUEST_CROP) {
            succeed();
            return;
        }
        Uri source = requestCode == REQUEST_PICK ? (data != null ? data.getData() : null) : captureUri;
        if (source == null) {
            listener.takeFail(new TResult(null), "No image was returned");
            return;
        }
        crop(source);
    }

    /** The system cropper when there is one; otherwise the image is kept as it is. */
    private void crop(Uri source) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        intent.putExtra("outputFormat", "JPEG");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, REQUEST_CROP);
            return;
        }
        try {
            InputStream in = activity.getContentResolver().openInputStream(source);
            OutputStream out = new FileOutputStream(outPutUri.getPath());
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
        } catch (Exception e) {
            listener.takeFail(new TResult(null), "Could not read the image: " + e.getMessage());
            return;
        }
        succeed();
    }

    private void succeed() {
        File out = new File(outPutUri.getPath());
        if (!out.exists() || out.length() == 0) {
            listener.takeFail(new TResult(null), "The image was not saved");
            return;
        }
        listener.takeSuccess(new TResult(new TImage(out.getAbsolutePath())));
    }
}
