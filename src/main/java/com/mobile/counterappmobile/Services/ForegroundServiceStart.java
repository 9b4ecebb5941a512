/*
 * Builds the ongoing notification that ForegroundService passes to startForeground. First it makes
 * sure the notification channel exists on API 26 and up. Then it returns a notification on that
 * channel that opens MainActivity when tapped. Both forms of the method return the same
 * notification; the four-argument form ignores its intent, flags and start id.
 */
package com.mobile.counterappmobile.Services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.mobile.counterappmobile.MainActivity;
import com.mobile.counterappmobile.R;

public class ForegroundServiceStart {

    /**
     * The builder and createNotificationChannel share this id, so the notification always targets
     * the channel made here.
     */
    private final String CHANNEL_ID = "ForegroundServiceChannel";

    public Notification ForegroundServiceStart(Context context){
        // On API 26 and up, a notification posted to a channel that does not exist is not shown,
        // so the channel is created before building.
        createNotificationChannel(context);

        Intent notificationIntent = new Intent(context, MainActivity.class);
        // FLAG_IMMUTABLE is required for PendingIntents when targeting API 31 and up. Request code
        // 0 matches the completion notification's PendingIntent for the same activity.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle("Seconds auto count running in background")
                .setContentText("Tap to View")
                .setSmallIcon(R.drawable.notilogo)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(pendingIntent)
                .build();
    }

    // The form the older services call; it gives the same notification.
    public Notification ForegroundServiceStart(Intent intent, int flags, int startId, Context context){
        return ForegroundServiceStart(context);
    }

    private void createNotificationChannel(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            // Repeating this for a channel that already exists only updates its name, so calling
            // it on every start does no harm.
            manager.createNotificationChannel(serviceChannel);
        }
    }
}
