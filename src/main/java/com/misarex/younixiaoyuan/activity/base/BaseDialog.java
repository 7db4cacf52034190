/*
 * Dialog whose theme and layout come from the constructor; a flag of exactly "1" stops it from
 * being dismissed by back press or an outside touch.
 */
package com.misarex.younixiaoyuan.activity.base;

import android.app.Dialog;
import android.content.Context;

/**
 * 说明： 基类Dialog
 */
public class BaseDialog extends Dialog {
        private int layoutId;


    public BaseDialog(Context context, String flag, int theme, int layoutResID) {
        super(context, theme);
        setContentView(layoutResID);
        layoutId = layoutResID;
        // flag must be non-null; any value other than "1" allows both ways of cancelling.
        boolean workCancel = !flag.equals("1");
        setCanceledOnTouchOutside(workCancel);
        setCancelable(workCancel);
    }


}
