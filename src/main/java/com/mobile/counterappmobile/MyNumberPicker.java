/*
 * A NumberPicker that, when inflated from XML, takes its range from unprefixed "min" and "max"
 * attributes and turns off wrap-around; when built in code with only a Context, it keeps
 * NumberPicker's own defaults.
 */
package com.mobile.counterappmobile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class MyNumberPicker extends NumberPicker {
    public MyNumberPicker(Context context) {
        super(context);
    }

    public MyNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        processAttributeSet(attrs);
    }

    public MyNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        processAttributeSet(attrs);
    }

    /**
     * helper method for reading XML attributes
     */
    private void processAttributeSet(AttributeSet attrs) {
        // The null namespace matches attributes written without a prefix, such as min="0". A
        // missing min gives 1 and a missing max gives 1000000.
        final int minValue = attrs.getAttributeIntValue(null, "min", 1);
        final int maxValue = attrs.getAttributeIntValue(null, "max", 1000000);
        setMinValue(minValue);
        setMaxValue(maxValue);
        setWrapSelectorWheel(false);
    }
}
