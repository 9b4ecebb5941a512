/*
 * Polls once a second for timed counters. Each check reads ten on/off flags from the app's private
 * preferences, and for every slot whose flag is set it asks CounterObject to run its date-time
 * calculation with that slot's three keys. The loop is a Handler runnable that onStartCommand
 * starts and onDestroy removes, and the service allows no binding.
 */
package com.mobile.counterappmobile.Services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;

import com.mobile.counterappmobile.CounterObject;

public class TimeService extends Service {

    Runnable mAutoCount;
    Handler handler;
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A new start replaces the running check instead of adding a second one, so onDestroy
        // removes the only chain.
        if (handler != null) handler.removeCallbacks(mAutoCount);
        handler = new Handler();
        // Each tick checks first and only then schedules the next one 1000 ms later, so a slow
        // check pushes later ticks back instead of overlapping them. The Handler belongs to the
        // thread that calls onStartCommand, which is the main thread, so checks and their
        // preference reads run there.
        mAutoCount = new Runnable() {
            @Override
            public void run() {
                CheckActive();
                handler.postDelayed(this, 1000);
            }
        };
        // Runs the first check immediately instead of one second after start.
        mAutoCount.run();

        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(mAutoCount);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void CheckActive()
    {
        // Preferences are read again on every check, so turning a slot on or off takes effect
        // within about one second. A missing flag reads as false and leaves that slot idle.
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("com.mobile.counterappmobile", Context.MODE_PRIVATE);

        boolean TimeSwitch1 = sharedPref.getBoolean("TimeSwitchOnOff1", false);
        boolean TimeSwitch2 = sharedPref.getBoolean("TimeSwitchOnOff2", false);
        boolean TimeSwitch3 = sharedPref.getBoolean("TimeSwitchOnOff3", false);
        boolean TimeSwitch4 = sharedPref.getBoolean("TimeSwitchOnOff4", false);
        boolean TimeSwitch5 = sharedPref.getBoolean("TimeSwitchOnOff5", false);
        boolean TimeSwitch6 = sharedPref.getBoolean("TimeSwitchOnOff6", false);
        boolean TimeSwitch7 = sharedPref.getBoolean("TimeSwitchOnOff7", false);
        boolean TimeSwitch8 = sharedPref.getBoolean("TimeSwitchOnOff8", false);
        boolean TimeSwitch9 = sharedPref.getBoolean("TimeSwitchOnOff9", false);
        boolean TimeSwitch10 = sharedPref.getBoolean("TimeSwitchOnOff10", false);

        // A fresh CounterObject serves all slots of one check, and the slots run in order 1 to 10.
        // For example, with only flags 3 and 7 set, it is called twice: first with "TimeValue3",
        // "SaveIncTime3" and "SaveCounterTime3", then with the matching keys for slot 7.
        CounterObject CounterObject = new CounterObject();
        if(TimeSwitch1)
            CounterObject.DateTimeCalculation("TimeValue1", "SaveIncTime1", "SaveCounterTime1", getApplicationContext());
        if(TimeSwitch2)
            CounterObject.DateTimeCalculation("TimeValue2", "SaveIncTime2", "SaveCounterTime2", getApplicationContext());
        if(TimeSwitch3)
            CounterObject.DateTimeCalculation("TimeValue3", "SaveIncTime3", "SaveCounterTime3", getApplicationContext());
        if(TimeSwitch4)
            CounterObject.DateTimeCalculation("TimeValue4", "SaveIncTime4", "SaveCounterTime4", getApplicationContext());
        if(TimeSwitch5)
            CounterObject.DateTimeCalculation("TimeValue5", "SaveIncTime5", "SaveCounterTime5", getApplicationContext());
        if(TimeSwitch6)
            CounterObject.DateTimeCalculation("TimeValue6", "SaveIncTime6", "SaveCounterTime6", getApplicationContext());
        if(TimeSwitch7)
            CounterObject.DateTimeCalculation("TimeValue7", "SaveIncTime7", "SaveCounterTime7", getApplicationContext());
        if(TimeSwitch8)
            CounterObject.DateTimeCalculation("TimeValue8", "SaveIncTime8", "SaveCounterTime8", getApplicationContext());
        if(TimeSwitch9)
            CounterObject.DateTimeCalculation("TimeValue9", "SaveIncTime9", "SaveCounterTime9", getApplicationContext());
        if(TimeSwitch10)
            CounterObject.DateTimeCalculation("TimeValue10", "SaveIncTime10", "SaveCounterTime10", getApplicationContext());
    }
}
