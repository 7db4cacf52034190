package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

/**
 * Stand-in for InvokeListener (com.jph.takephoto; not served): asked before each TakePhoto call
 * that needs permissions; the call goes ahead unless the answer is WAIT or DENIED.
 */
public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
