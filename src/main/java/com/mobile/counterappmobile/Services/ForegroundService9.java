/*
 * Runs the slot-9 counter loop behind a foreground notification. Each tick passes the
 * "SaveIncSecR9", "SaveCounterSec9", "SaveMax9" and "SwitchOnOffSec9" keys to ForegroundHandler,
 * then posts itself again after the number of seconds that "SaveSecR9" gives. The chain lives only
 * between onStartCommand and onDestroy.
 */
package com.mobile.counterappmobile.Services;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

public class ForegroundService9 extends Service {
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
                ForegroundHandler.ForegroundHandler("SaveIncSecR9", "SaveCounterSec9", "SaveMax9"
                        , "SwitchOnOffSec9" ,ForegroundService9.this);
                handler.postDelayed(this, ForegroundHandler.ReturnSecValue("SaveSecR9", ForegroundService9.this)* 1000);
            }
        };
        // Runs the first tick at once and synchronously, so work happens before the first delay.
        // START_NOT_STICKY means the system does not recreate the service on its own if it is
        // killed.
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
