package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

/**
 * Stand-in for ZxingConfig (com.yzq.zxinglibrary; not served): the scan screen's settings,
 * passed to CaptureActivity as the extra "zxingConfig".
 */
public class ZxingConfig implements Serializable {
    private boolean fullScreenScan = true;

    /** Whether the whole camera view is scanned, not just the frame. */
    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }
}
