/*
 * A NumberPicker whose range comes from the un-namespaced "min" and "max" attributes on its
 * inflated tag, defaulting to 1 and 1000000, and whose wheel stops at both ends instead of
 * wrapping round.
 */
package com.mobile.counterappmobile.Helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class MyNumberPicker extends NumberPicker {

    /**
     * Built from code with no attributes, so the range and wrapping stay at NumberPicker's own
     * defaults.
     */
    public MyNumberPicker(Context context) {
        super(context);
    }

    public MyNumberPicker(Context c, AttributeSet attrs)
    {
        super(c, attrs);
        processAttributeSet(attrs);
    }

    public MyNumberPicker(Context c, AttributeSet attrs, int defStyle)
    {
        super(c, attrs, defStyle);
        processAttributeSet(attrs);
    }

    private void processAttributeSet(AttributeSet attrs) {
        setMinValue( attrs.getAttributeIntValue(null, "min", 1)  );
        setMaxValue( attrs.getAttributeIntValue(null, "max", 1000000)  );
        setWrapSelectorWheel( false );
    }
}
