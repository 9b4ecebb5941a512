/*
 * Builds the SharedPreferences key names for one counter by joining a per-field prefix, the
 * counter type and the counter index. It fills only the fields that the given type uses.
 */
package com.mobile.counterappmobile;

public class CreatePref {

    public PreferenceString CreatePreferenceString(String counterType, int counterCount){
        PreferenceString tempPreferenceString = new PreferenceString();

        String taskName = "taskname_"+counterType+"_";
        String counter = "counter_"+counterType+"_";
        String addValue = "add_value_"+counterType+"_";
        String subValue = "sub_value_"+counterType+"_";
        String maxValue = "max_value_"+counterType+"_";
        String secValue = "sec_value_"+counterType+"_";
        String autoSwitch = "switch_"+counterType+"_";
        String incExpanded = "inc_expanded_"+counterType+"_";

        // Each key is the prefix, the type, an underscore, then a literal "0" before the index.
        // Type "day" with count 3 gives "counter_day_03", and count 12 gives "counter_day_012".
        tempPreferenceString.taskName = taskName + "0" + counterCount;
        tempPreferenceString.counter = counter + "0"+ counterCount;
        tempPreferenceString.addValue = addValue + "0"+ counterCount;
        tempPreferenceString.incExpanded = incExpanded + "0"+ counterCount;

        tempPreferenceString.counterType = counterType;

        // For "manual", "day" and "time" the subtract key equals the add key, so both read and
        // write one stored value; only "second" gets its own sub_value key. A type matching none
        // of these leaves subValue, maxValue, secValue, autoSwitch and timeValue unassigned.
        if("manual".equals(counterType)) {
            tempPreferenceString.subValue = addValue + "0" + counterCount;
        }
        if("second".equals(counterType)) {
            tempPreferenceString.subValue = subValue + "0" + counterCount;
            tempPreferenceString.maxValue = maxValue + "0"+ counterCount;
            tempPreferenceString.secValue = secValue + "0"+ counterCount;
            tempPreferenceString.autoSwitch = autoSwitch + "0" + counterCount;
        }
        if ("day".equals(counterType)) {
            tempPreferenceString.subValue = addValue + "0" + counterCount;
            tempPreferenceString.maxValue = maxValue + "0" + counterCount;
            tempPreferenceString.autoSwitch = autoSwitch + "0" + counterCount;
        }
        if("time".equals(counterType))
        {
            tempPreferenceString.subValue = addValue + "0"+ counterCount;
            tempPreferenceString.autoSwitch = autoSwitch + "0"+ counterCount;
            // Unlike the other keys, this one omits the type and the "0", so count 3 gives
            // "time_Value3".
            tempPreferenceString.timeValue = "time_Value"+counterCount;
        }
        return tempPreferenceString;
    }

}
