package com.mobile.counterappmobile;

/**
 * The listener that the older TimeFragment registers, shared by all instances like BooVariable's.
 */
public class BooVariableTime {
    private static ChangeListener listener;

    public void setListener(ChangeListener listener) {
        BooVariableTime.listener = listener;
    }

    public interface ChangeListener {
        void onChange();
    }
}
