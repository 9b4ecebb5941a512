/*
 * Runs on each delivery of its broadcast and advances every tile in the "tile_list_day" list once
 * through DataPersist.
 */
package com.mobile.counterappmobile.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mobile.counterappmobile.DataPersist;
import com.mobile.counterappmobile.PreferenceString;

import java.util.List;

// Adds to each enabled day counter until its max is reached, otherwise switches it off

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * The check uses the count before the add, so a tile is switched off on the first broadcast
     * that finds it at or above max, not on the one that reaches it. Tiles that are already off
     * also go to the else branch and are set off again. The defaults are count 0, max 1000 and
     * step 1.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        DataPersist dp = new DataPersist(context);
        List<PreferenceString> saveList = dp.GetSavedList("tile_list_day");
        for (PreferenceString ps:saveList) {
            int count = dp.GetValue(ps.counter, 0);
            int max = dp.GetValue(ps.maxValue, 1000);
            if(dp.GetBoolean(ps.autoSwitch, false) && count < max){
                int add = dp.GetValue(ps.addValue, 1);
                dp.AddSaveCounter(ps.counter, add);
            }
            else {
                // Switch off. count is finished
                dp.SetBoolean(ps.autoSwitch, false);
            }
        }
    }
}
