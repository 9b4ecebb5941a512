/*
 * Keeps the per-second auto counts of tiles running in a foreground service. Each start command
 * names one tile by the preference keys of its counter, step, max, switch, interval and task name.
 * A Runnable re-reads those values through DataPersist on each tick, adds the step, and posts
 * itself again on the Handler after the interval. It stops when the count reaches max or the
 * switch is off. When a count completes, the service stops itself if no tile in "tile_list_second"
 * still has its switch on, and then posts a completion notification.
 */
package com.mobile.counterappmobile.Services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.mobile.counterappmobile.DataPersist;
import com.mobile.counterappmobile.MainActivity;
import com.mobile.counterappmobile.PreferenceString;
import com.mobile.counterappmobile.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForegroundService extends Service {

    /**
     * Created with the service, so it posts to the main thread's looper, and every tile's ticks
     * run one at a time on that thread.
     */
    private final Handler handler = new Handler();
    /**
     * Holds only the Runnable made by the latest start command; the count of each tile is tracked
     * in counts.
     */
    private Runnable mAutoCount;
    // The running count of each tile, by its counter key.
    private final Map<String, Runnable> counts = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null means the service cannot be bound; it runs only through start commands.
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // The extras are preference keys, not values, so each tick reads the current stored step,
        // max, switch and interval, and edits made while counting take effect on the next tick.
        final String taskName = intent.getStringExtra("TaskName");
        final String incAdd = intent.getStringExtra("IncAdd");
        final String counter = intent.getStringExtra("Counter");
        final String max = intent.getStringExtra("Max");
        final String switcher = intent.getStringExtra("Switch");
        final String sec = intent.getStringExtra("Sec");
        // Called on every start command with the same id 1, so the one foreground notification is
        // reused rather than stacked.
        startForeground(1,new ForegroundServiceStart().ForegroundServiceStart(this));
        final DataPersist dp = new DataPersist(this);
        mAutoCount = new Runnable() {
            @Override
            public void run() {
                final int add = dp.GetValue(incAdd, 1);
                int count = dp.GetValue(counter, 0);
                int maxValue = dp.GetValue(max, 1000);
                boolean switchOn = dp.GetBoolean(switcher, false);
                // The switch and the max are checked before adding, so a tile switched off between
                // ticks ends its chain here without counting.
                if(switchOn && count < maxValue) {
                    dp.AddSaveCounter(counter, add);

                    // Read again after the add. With count 9, max 10 and step 1, the add makes 10,
                    // which is at or above 10, so the chain ends at once instead of waiting one
                    // more interval.
                    if (dp.GetValue(counter, 0) >= dp.GetValue(max, 1000) && dp.GetBoolean(switcher, false)) {
                        // stop, set switch false, stop foreground service
                        dp.SetBoolean(switcher, false);
                        // This tile's switch was set off just above, so it is not counted among
                        // the tiles that are still running.
                        List<Boolean> switches = new ArrayList<Boolean>();
                        List<PreferenceString> prs = dp.GetSavedList("tile_list_second");
                        for (PreferenceString pr:prs) {
                            switches.add(dp.GetBoolean(pr.autoSwitch, false));
                        }
                        if(!switches.contains(true)){
                            stopForegroundService();
                        }
                        // The notification is still posted after stopSelf, because stopping only
                        // takes effect once this call returns to the looper.
                        addNotification(dp.GetString(taskName, "Task"));
                    }
                    else {
                        // schedule the next count
                        handler.postDelayed(this, dp.GetValue(sec, 1) * 1000);
                    }
                }
                else{
                    // Without a reschedule, this tile's chain of posted ticks ends here.
                    dp.SetBoolean(switcher, false);
                }
            }
        };
        // The first tick runs at once, on the thread that called onStartCommand. A tile started
        // again, such as switched off and on within one interval, replaces its running count.
        handler.removeCallbacks(counts.put(counter, mAutoCount));
        mAutoCount.run();

        // If the system kills the service it is not recreated, and the pending ticks are lost with
        // it.
        return START_NOT_STICKY;
    }

    private void stopForegroundService(){
        stopForeground(true);
        stopSelf();
    }

    private void addNotification (String task){
        // The builder and the channel below use the same channel id, "NOTIFY_MAX".
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "NOTIFY_MAX");
        String channelID = "NOTIFY_MAX";

        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // Tapping the notification opens MainActivity. Request code 0 and an identical intent give
        // back the same PendingIntent each time.
        PendingIntent notificationIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.bigText("Seconds Counter Complete");
        bigText.setBigContentTitle(task + " Complete");

        notificationBuilder.setContentIntent(notificationIntent);
        notificationBuilder.setSmallIcon(R.drawable.notilogo); // Logo
        notificationBuilder.setContentTitle("Auto Tally Counter"); // Main Header
        notificationBuilder.setContentText("Seconds Counter Complete"); // Sub Header
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        notificationBuilder.setStyle(bigText);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only on API 26 and up. Creating one that already exists leaves it in
        // place, so doing so on every completion is harmless.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelID, "Auto Tally Counter Channel", NotificationManager.IMPORTANCE_HIGH);
            notificationBuilder.setChannelId(channelID);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Id 0 keeps it apart from the foreground notification with id 1, and each later
        // completion replaces the previous one.
        notificationManager.notify(0, notificationBuilder.build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending ticks of every tile are removed so none runs after the service is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
