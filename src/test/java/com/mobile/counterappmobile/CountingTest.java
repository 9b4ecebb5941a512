/*
 * Drives tiles through their views, then starts by hand the service whose Intent the switch
 * recorded, fires the scheduled alarm, or advances the clock, and checks what is stored under tile
 * 1 and 2 keys. Robolectric records started services without running them, so each seconds test
 * builds the service from the recorded Intent. Counts come from the stored counter keys, not from
 * the views.
 */
package com.mobile.counterappmobile;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;

import com.mobile.counterappmobile.Services.ForegroundService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The three automatic counts: seconds by the service, days by the alarm, time since a date. */
public class CountingTest extends AppTest {

    private static Intent startedService() {
        // Removes and returns the next recorded start Intent, or null when none was recorded.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    @Test
    public void secondsSwitchStartsTheServiceWhichCountsToTheMaximumThenSwitchesOffAndNotifies() {
        RecyclerAdapter.MyViewHolder tile = tile(tab(start(), SECONDS), 0);
        // Step 2 every 3 seconds up to 6: the start counts 2 at once, each tick adds 2, and the
        // count stops at 6.
        pick(tile.numPickAdd, 2);
        pick(tile.numPickSec, 3);
        pick(tile.numPickMax, 6);
        tile.switcher.performClick();

        Intent intent = startedService();
        assertEquals(ForegroundService.class.getName(), intent.getComponent().getClassName());
        // startCommand runs the first count straight away, which is why 2 is stored before any
        // time passes.
        ForegroundService service = Robolectric.buildService(ForegroundService.class, intent).create().startCommand(0, 1).get();
        DataPersist dp = dp();
        assertEquals(2, dp.GetValue("counter_second_01", 0));
        advance(3);
        assertEquals(4, dp.GetValue("counter_second_01", 0));
        advance(3);
        assertEquals(6, dp.GetValue("counter_second_01", 0));
        // Three more ticks would pass 6, yet the count stays there, so it stops at the maximum.
        advance(9);
        assertEquals(6, dp.GetValue("counter_second_01", 0));

        assertFalse(dp.GetBoolean("switch_second_01", true));
        assertTrue(shadowOf(service).isStoppedBySelf());
        // The completion notice is looked up under id 0 and titled from the tile's name.
        Notification done = shadowOf(service.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals("Task 1 Complete", done.extras.getString(Notification.EXTRA_TITLE_BIG));
    }

    @Test
    public void aSecondsTileSwitchedOffAndOnCountsOnceAndKeepsCountingThroughADarkModeSwitch() {
        MainActivity activity = start();
        RecyclerAdapter.MyViewHolder tile = tile(tab(activity, SECONDS), 0);
        // On, off and on again with the default step 1: each start command counts once (1, then
        // 2), and one second later a single tick gives 3; two timers running would give 4.
        tile.switcher.performClick();
        ServiceController<ForegroundService> service = Robolectric.buildService(ForegroundService.class, startedService()).create().startCommand(0, 1);
        tile.switcher.performClick();
        tile.switcher.performClick();
        service.withIntent(startedService()).startCommand(0, 2);
        advance(1);
        assertEquals(3, dp().GetValue("counter_second_01", 0));

        ((SwitchCompat) drawer(activity).findItem(R.id.darkMode).getActionView()).setChecked(true);
        // Turning on dark mode recreates the activity; the checks below show no stop request, the
        // switch still on and one more tick counted.
        advance(1);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());
        assertTrue(dp().GetBoolean("switch_second_01", false));
        assertEquals(4, dp().GetValue("counter_second_01", 0));
    }

    @Test
    public void counterAtItsMaximumIsNotCounted() {
        RecyclerAdapter.MyViewHolder tile = tile(tab(start(), SECONDS), 0);
        // The maximum becomes 2 and two manual adds bring the count up to it.
        pick(tile.numPickMax, 2);
        tile.addBtnView.performClick();
        tile.addBtnView.performClick();

        // The switch starts nothing at the maximum.
        tile.switcher.performClick();
        assertNull(startedService());
        assertFalse(dp().GetBoolean("switch_second_01", true));

        // A service started for it anyway adds nothing and clears the switch.
        dp().SetBoolean("switch_second_01", true);
        // No Intent was recorded here, so the extras name tile 1's keys directly.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForegroundService.class)
                .putExtra("TaskName", "taskname_second_01").putExtra("IncAdd", "add_value_second_01")
                .putExtra("Counter", "counter_second_01").putExtra("Max", "max_value_second_01")
                .putExtra("Switch", "switch_second_01").putExtra("Sec", "sec_value_second_01");
        Robolectric.buildService(ForegroundService.class, intent).create().startCommand(0, 1);
        // Five seconds at the default one-second interval, and the count stays at 2.
        advance(5);
        assertEquals(2, dp().GetValue("counter_second_01", 0));
        assertFalse(dp().GetBoolean("switch_second_01", true));
    }

    @Test
    public void dailyAlarmAddsToSwitchedOnDayTilesBelowTheirMaximumAndSwitchesOffTheRest() {
        MainActivity activity = start();
        BaseFragment days = tab(activity, DAYS);
        // Adding a tile named "Walks" gives a second day tile, whose keys end in 02.
        days.getView().findViewById(R.id.addTile).performClick();
        answer("Walks");
        RecyclerAdapter.MyViewHolder below = tile(days, 0);
        RecyclerAdapter.MyViewHolder atMax = tile(days, 1);
        // The first tile counts by 3 and is switched on; the second has maximum 1, is switched on,
        // and is then added to once so it starts at its maximum.
        pick(below.numPickAdd, 3);
        below.switcher.performClick();
        pick(atMax.numPickMax, 1);
        atMax.switcher.performClick();
        atMax.addBtnView.performClick();

        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        // Fires the next scheduled alarm, and idle lets its broadcast run.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        idle();

        DataPersist dp = dp();
        // Below its maximum the first tile gains its step of 3 and stays on; the second keeps 1
        // and is switched off.
        assertEquals(3, dp.GetValue("counter_day_01", 0));
        assertTrue(dp.GetBoolean("switch_day_01", false));
        assertEquals(1, dp.GetValue("counter_day_02", 0));
        assertFalse(dp.GetBoolean("switch_day_02", true));
    }

    @Test
    public void switchedOnTimeTileCountsTheSecondsSinceItsDateTimesItsStep() {
        MainActivity activity = start();
        RecyclerAdapter.MyViewHolder tile = tile(tab(activity, TIME), 0);
        // A start 100 seconds ago with step 2 should count about 200; the check allows up to 210
        // because the real clock moves on while the test runs.
        String hundredSecondsAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - 100_000));
        dp().SetString("time_Value1", hundredSecondsAgo);
        pick(tile.numPickAdd, 2);

        // While the switch is off, time passes and nothing is counted.
        advance(2);
        assertEquals(0, dp().GetValue("counter_time_01", 0));
        tile.switcher.performClick();
        advance(1);

        int count = dp().GetValue("counter_time_01", 0);
        assertTrue("count " + count, count >= 200 && count <= 210);

        // Away from its tab the count rests; back on it, it is counted again.
        tab(activity, MANUAL);
        // Away on the manual tab the time fragment is not resumed, so a zeroed count stays 0 until
        // the time tab shows again.
        dp().SaveValue("counter_time_01", 0);
        advance(2);
        assertEquals(0, dp().GetValue("counter_time_01", 0));
        tab(activity, TIME);
        advance(1);
        assertTrue(dp().GetValue("counter_time_01", 0) >= 200);
    }
}
