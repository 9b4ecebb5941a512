/*
 * Keeps a foreground notification up while a self-repeating task on the main thread hands the
 * slot-8 preference keys to ForegroundHandler on each tick. After each tick, the task reschedules
 * itself after a delay read from "SaveSecR8". onStartCommand builds the notification and starts
 * the loop, and onDestroy removes the pending tick.
 */
package com.mobile.counterappmobile.Services;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

public class ForegroundService8 extends Service {

    Runnable mAutoCount;
    Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification notification= new ForegroundServiceStart().ForegroundServiceStart(intent,flags,startId,this);

        // Notification ID cannot be 0.
        startForeground(1, notification);
        // A new start replaces the running count instead of adding a second one.
        if (handler != null) handler.removeCallbacks(mAutoCount);
        handler = new Handler();
        mAutoCount = new Runnable() {
            @Override
            public void run() {
                ForegroundHandler ForegroundHandler = new ForegroundHandler();
                ForegroundHandler.ForegroundHandler("SaveIncSecR8", "SaveCounterSec8", "SaveMax8", "SwitchOnOffSec8", ForegroundService8.this);
                // The delay is read again on every tick, so a changed interval applies from the
                // next run. For example, a value of 5 posts the next tick 5000 ms later.
                handler.postDelayed(this, ForegroundHandler.ReturnSecValue("SaveSecR8", ForegroundService8.this)* 1000);
            }
        };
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
}
