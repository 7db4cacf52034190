/*
 * Only the layout-inflation constructor exists, so this view is created from XML and not with a
 * bare Context.
 */
package com.misarex.younixiaoyuan.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round avatar view: the image lib's CircleImageView under the name the screens import.
 */
public class CircleImageView extends com.exampleenen.ruedy.imagelib.widget.CircleImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
