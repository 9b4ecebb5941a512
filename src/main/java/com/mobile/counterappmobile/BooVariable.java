package com.mobile.counterappmobile;

/**
 * The older screens' static boolean: ForegroundHandler sets it on its own instance after each
 * tick while SecondsFragment listens on another, so the value and the listener are shared by all
 * instances.
 */
public class BooVariable {
    private static boolean boo = false;
    private static ChangeListener listener;

    public void setBoo(boolean boo) {
        BooVariable.boo = boo;
        if (listener != null) {
            listener.onChange();
        }
    }

    public void setListener(ChangeListener listener) {
        BooVariable.listener = listener;
    }

    public interface ChangeListener {
        void onChange();
    }
}
