/**
 * Stand-in for BottomBarLayout's BottomBarItem (com.chaychan.library; not served): one tab of a
 * bottom bar, an icon above a text. Declared in a layout with the standard attributes
 * android:src (icon; a selector with state_selected gives the selected icon), android:text and
 * android:textColor (a color or a selector with state_selected).
 */
package com.chaychan.library;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomBarItem extends LinearLayout {
    // Sorted by attribute id, as obtainStyledAttributes needs.
    private static final int[] ATTRS = {android.R.attr.textColor, android.R.attr.src, android.R.attr.text};

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The library's BottomBarItem reads its own attributes (iconNormal, iconSelected,
        // itemText, textColorNormal, textColorSelected and more), while this stub reads only the
        // platform's textColor, src and text.
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        ColorStateList textColor = a.getColorStateList(0);
        ImageView icon = new ImageView(context);
        icon.setImageDrawable(a.getDrawable(1));
        TextView text = new TextView(context);
        text.setText(a.getText(2));
        a.recycle();
        if (textColor == null) {
            textColor = new ColorStateList(
                    new int[][] {{android.R.attr.state_selected}, {}},
                    new int[] {Color.parseColor("#333333"), Color.parseColor("#999999")});
        }
        text.setTextColor(textColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        text.setGravity(Gravity.CENTER);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setClickable(true);
    }
}
