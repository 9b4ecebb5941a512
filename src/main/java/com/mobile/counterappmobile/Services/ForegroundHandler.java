/*
 * Runs one step of a saved counter: it reads the increment, counter, maximum and on/off switch
 * stored under the given keys, and passes them to DataPersist.addSaveCounter when the switch is on
 * and the counter is below the maximum; ReturnSecValue reads the saved interval in seconds.
 */
package com.mobile.counterappmobile.Services;

import android.content.Context;
import android.content.SharedPreferences;

import com.mobile.counterappmobile.BooVariable;
import com.mobile.counterappmobile.DataPersist;

public class ForegroundHandler {

    public void ForegroundHandler(String SaveIncSec, String SaveCounterSec, String SaveMax, String SwitchOnOffSec, Context context){
        DataPersist dataPersist = new DataPersist();
        BooVariable booVariable = new BooVariable();

        SharedPreferences sp = context.getSharedPreferences("com.mobile.counterappmobile",Context.MODE_PRIVATE);
        int SaveIncSecInt = dataPersist.GetValue(SaveIncSec, 1, context);
        int SaveCounterSecInt = dataPersist.GetValue(SaveCounterSec, 0, context);
        int SaveMaxInt = dataPersist.GetValue(SaveMax, 1000, context);
        Boolean SwitchOnOffSecBoo = sp.getBoolean(SwitchOnOffSec, false);

        // With nothing stored, the defaults give counter 0, max 1000 and switch false, so nothing
        // is saved until the switch key holds true.
        if(SwitchOnOffSecBoo == true && SaveCounterSecInt < SaveMaxInt){
            dataPersist.addSaveCounter(SaveCounterSec, SaveCounterSecInt, SaveIncSecInt, context);
        }
        booVariable.setBoo(true);
    }

    public int ReturnSecValue(String Sec , Context context){
        // An unset key falls back to 1.
        int SecondsInt = new DataPersist().GetValue(Sec, 1, context);
        return SecondsInt;
    }
}
