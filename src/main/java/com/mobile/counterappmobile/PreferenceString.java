package com.mobile.counterappmobile;

/**
 * The preference keys of one tile. CreatePref fills them, DataPersist stores lists of them with
 * Gson, and a field a counter type does not use stays null.
 */
public class PreferenceString {
    public String taskName;
    public String counter;
    public String addValue;
    public String subValue;
    public String maxValue;
    public String secValue;
    public String autoSwitch;
    public String incExpanded;
    public String counterType;
    public String timeValue;
}
