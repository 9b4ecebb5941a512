/*
 * Drives MainActivity through the helpers inherited from AppTest and checks the toolbar, the tabs,
 * the drawer menu and the stored preferences the activity reads and writes. Each test starts the
 * activity, acts on views, drawer items or DataPersist, and then reads back both the widgets and
 * the keys in dp(). Several tests call start() a second time to show that a value survived into a
 * fresh activity. The two migration tests seed keys under older names before the first start and
 * check where those values end up.
 */
package com.mobile.counterappmobile;

import android.content.Intent;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    /**
     * Calls idle() before the lookup because a DialogFragment's show commits its transaction later
     * rather than at once, so the fragment would not be found yet; the result is null when no
     * fragment carries the tag.
     */
    private static Fragment shown(MainActivity activity, String tag) {
        idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void startShowsToolbarTabsAndTheFirstManualTile() {
        MainActivity activity = start();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getNavigationIcon());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Manual", tabs.getTabAt(0).getText().toString());
        assertEquals("Time", tabs.getTabAt(3).getText().toString());
        // The manual tab starts with one default tile, named Task 1, with a count of zero.
        RecyclerAdapter.MyViewHolder first = tile(tab(activity, MANUAL), 0);
        assertEquals("Task 1", first.taskNameView.getText().toString());
        assertEquals("0", first.counterView.getText().toString());
        // A free user gets the ad view and the upgrade item.
        assertNotNull(activity.findViewById(R.id.adView));
        assertTrue(drawer(activity).findItem(R.id.noad).isVisible());
    }

    @Test
    public void proUserGetsNoAdNoUpgradeItemAndTheThanksOnce() {
        // Pro is stored before start() so that the activity sees it while it builds its layout and
        // drawer menu.
        dp().SetBoolean("Pro", true);
        MainActivity activity = start();

        assertNull(activity.findViewById(R.id.adView));
        assertFalse(drawer(activity).findItem(R.id.noad).isVisible());
        // The thanks dialog clears First_Load. Passing true as the default means a missing key
        // would also fail the check.
        assertNotNull(shown(activity, "ProPurchaseDialog"));
        assertFalse(dp().GetBoolean("First_Load", true));

        // A second start reads First_Load as false and so shows no thanks dialog.
        assertNull(shown(start(), "ProPurchaseDialog"));
    }

    @Test
    public void hideTabsAndDarkModeSwitchesAreKeptAcrossARestart() {
        MainActivity activity = start();
        ((SwitchCompat) drawer(activity).findItem(R.id.hide).getActionView()).setChecked(true);
        assertEquals(View.GONE, activity.findViewById(R.id.tabs).getVisibility());
        advance(1);
        ((SwitchCompat) drawer(activity).findItem(R.id.darkMode).getActionView()).setChecked(true);
        advance(1);

        // Hiding the tabs stores MenuHide as false, the inverse of the switch. Each default is the
        // opposite of the expected value, so an unwritten key fails the assertion.
        assertFalse(dp().GetBoolean("MenuHide", true));
        assertTrue(dp().GetBoolean("Theme", false));
        // Turning on dark mode also sets the process-wide default night mode, not only the Theme
        // key.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // The new activity must rebuild the tab visibility and both switch states from the stored
        // keys alone.
        MainActivity restarted = start();
        assertEquals(View.GONE, restarted.findViewById(R.id.tabs).getVisibility());
        assertTrue(((SwitchCompat) drawer(restarted).findItem(R.id.hide).getActionView()).isChecked());
        assertTrue(((SwitchCompat) drawer(restarted).findItem(R.id.darkMode).getActionView()).isChecked());

        // The menu row flips the same stored flag back.
        drawer(restarted).performIdentifierAction(R.id.hide, 0);
        assertEquals(View.VISIBLE, restarted.findViewById(R.id.tabs).getVisibility());
        assertTrue(dp().GetBoolean("MenuHide", false));
    }

    @Test
    public void drawerItemsOpenWhatTheyOpen() {
        MainActivity activity = start();
        Menu menu = drawer(activity);

        // Each item is fired straight through the menu. Started activities queue on the shadow,
        // and getNextStartedActivity takes them off in order.
        menu.performIdentifierAction(R.id.contact, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // Rate opens the app's store page through a market URI built from the package name.
        menu.performIdentifierAction(R.id.rate, 0);
        assertEquals("market://details?id=com.mobile.counterappmobile",
                shadowOf(activity).getNextStartedActivity().getData().toString());

        menu.performIdentifierAction(R.id.version, 0);
        assertNotNull(shown(activity, "UpdateDialog"));
        menu.performIdentifierAction(R.id.support, 0);
        assertNotNull(shown(activity, "SupportDialog"));
        // The support dialog's AlertDialog offers four items.
        assertEquals(4, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);
        menu.performIdentifierAction(R.id.noad, 0);
        assertNotNull(shown(activity, "ProDialog"));
        // After an item is chosen, the drawer is not left open at its start edge.
        assertFalse(((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(android.view.Gravity.START));
    }

    @Test
    public void billingEndsUnpaidOnThisHost() {
        MainActivity activity = start();
        drawer(activity).performIdentifierAction(R.id.noad, 0);
        idle();
        // Confirming the pro dialog starts a purchase, and a separate BillingObject then asks to
        // restore purchases.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        BillingObject restore = new BillingObject(activity);
        restore.StartRestorePurchase();
        advance(5);

        // After advance(5), neither flow has opened another activity or stored Pro, so the user
        // stays free.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(dp().GetBoolean("Pro", false));
    }

    @Test
    public void olderKeysOfAFreeUserAreMovedOnce() {
        DataPersist dp = dp();
        // Setting SaveAlm to 1 makes start() move the older keys. Once the move is done, SaveAlm
        // reads 3.
        dp.SaveValue("SaveAlm", 1);
        dp.SetString("taskName", "Laps");
        dp.SaveValue("SaveCounter1", 7);
        dp.SaveValue("SaveIncAddSecR2", 4);
        dp.SetString("TimeValue1", "2020-01-01 00:00:00");
        dp.SaveValue("SaveIncTime1", 3);
        dp.SaveValue("SaveCounter6", 9);
        start();

        assertEquals(3, dp.GetValue("SaveAlm", 0));
        // Older names map to padded new names: SaveCounter1 becomes counter_manual_01,
        // SaveIncAddSecR2 becomes sub_value_second_02, and SaveIncTime1 becomes add_value_time_01.
        // TimeValue1 becomes time_Value1, which has no padding.
        assertEquals("Laps", dp.GetString("taskname_manual_01", ""));
        assertEquals(7, dp.GetValue("counter_manual_01", 0));
        assertEquals(4, dp.GetValue("sub_value_second_02", 0));
        assertEquals("2020-01-01 00:00:00", dp.GetString("time_Value1", ""));
        assertEquals(3, dp.GetValue("add_value_time_01", 0));
        // The older key is removed, not just copied.
        assertEquals(-1, dp.GetValue("SaveCounter1", -1));
        // Slot 6 belongs to pro users only.
        assertEquals(-1, dp.GetValue("counter_manual_06", -1));

        // A key under an older name that is seeded after the move has run is left unmoved by the
        // next start.
        dp.SaveValue("SaveCounter2", 5);
        start();
        assertEquals(-1, dp.GetValue("counter_manual_02", -1));
    }

    @Test
    public void olderKeysOfAProUserMoveAllTwentySlots() {
        DataPersist dp = dp();
        dp.SetBoolean("Pro", true);
        // With Pro set, SaveAlm at 2 still triggers the move, and slots beyond five are carried
        // over.
        dp.SaveValue("SaveAlm", 2);
        dp.SaveValue("SaveCounter17", 9);
        dp.SaveValue("Save22IncAddSecR3", 5);
        start();

        // Two-digit slots also get the leading 0, so slot 17 lands under counter_manual_017.
        assertEquals(9, dp.GetValue("counter_manual_017", 0));
        assertEquals(5, dp.GetValue("sub_value_second_013", 0));
    }
}
