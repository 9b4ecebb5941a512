package com.mobile.counterappmobile;

/**
 * The listener that the older DaysFragment registers, shared by all instances like BooVariable's.
 */
public class BooVariableDays {
    private static ChangeListener listener;

    public void setListener(ChangeListener listener) {
        BooVariableDays.listener = listener;
    }

    public interface ChangeListener {
        void onChange();
    }
}
