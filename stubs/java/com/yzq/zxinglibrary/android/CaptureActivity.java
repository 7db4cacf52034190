package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for CaptureActivity (com.yzq.zxinglibrary; not served): the camera scan screen. The
 * camera is a device this host does not have, so the screen finishes at once with
 * RESULT_CANCELED and no scanned code.
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
