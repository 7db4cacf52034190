/**
 * Stand-in for kyleduo's SwitchButton (com.kyleduo.switchbutton; not served): an on/off switch,
 * toggled by a tap, reporting changes through CompoundButton's OnCheckedChangeListener. It is the
 * platform Switch.
 */
package com.kyleduo.switchbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * Only the platform Switch reads the layout attributes here, so kyleduo's ksw styling attributes,
 * such as kswThumbColor, have no effect in this stub.
 */
public class SwitchButton extends Switch {

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
