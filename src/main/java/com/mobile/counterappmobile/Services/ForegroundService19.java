package com.mobile.counterappmobile.Services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

public class ForegroundService19 extends Service {

    Handler handler;
    Runnable mAutoCount;


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //Codes to be executed when the foreground service starts
        startForeground(1, new ForegroundServiceStart().ForegroundServiceStart(intent,flags,startId,this));
        // A new start replaces the running count instead of adding a second one.
        if (handler != null) handler.removeCallbacks(mAutoCount);
        // Posts run on the main thread, where onStartCommand is called.
        handler = new Handler();

        mAutoCount = new Runnable() {
            public void run() {
                // The wait is looked up again on each tick, so a changed saved value applies from
                // the next post. 5 seconds gives 5000 ms.
                ForegroundHandler foregroundHandler = new ForegroundHandler();
                foregroundHandler.ForegroundHandler("Save22IncSecR9","Save22CounterSec9","Save22Max9","Switch22OnOffSec9", ForegroundService19.this);

                //Runs again after the saved number of seconds
                handler.postDelayed(this, foregroundHandler.ReturnSecValue("Save22SecR9", ForegroundService19.this)*1000);


            }
        };
        // Runs the first tick at once, so the count moves on start rather than after one wait.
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
