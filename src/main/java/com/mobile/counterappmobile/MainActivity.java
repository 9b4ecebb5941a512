/*
 * Hosts the app's main screen: the tabbed counter pages, a navigation drawer with settings
 * switches, banner ads for non-Pro users, in-app update and review prompts, and a daily repeating
 * alarm. onCreate reads flags from DataPersist to pick the theme, ads, tab visibility and one-time
 * dialogs. It may also migrate stored preferences once. The in-app update code runs as a loop:
 * checkUpdate starts the flow, onActivityResult retries it, and the install listener shows the
 * install prompt. onDestroy unregisters that listener and, unless the activity is only being
 * recreated, stops ForegroundService and clears saved auto-switch flags.
 */
package com.mobile.counterappmobile;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.mobile.counterappmobile.Services.AlarmReceiver;
import com.mobile.counterappmobile.Services.ForegroundService;

import java.util.Calendar;
import java.util.List;

/**
 * Also receives drawer item clicks through onNavigationItemSelected, since onCreate registers this
 * activity as the NavigationView listener.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Mirrors whether the tab strip is hidden; it is the inverse of the stored MENU_HIDE flag.
     */
    private Boolean menuHidden = false;
    /**
     * Shared preference store used by every method here; it is created in onCreate, so no other
     * method may run before it.
     */
    private DataPersist dp;
    /**
     * Preference keys; each one is read and written through dp under exactly this string.
     */
    private String PRO = "Pro";
    private String UPDATE = "Update";
    private String FIRST_LOAD = "First_Load";
    private String MENU_HIDE = "MenuHide";
    private String THEME = "Theme";
    private String SHOW_REVIEW = "ReviewCount";
    private int DAYS_FOR_FLEXIBLE_UPDATE = 3;
    private AppUpdateManager appUpdateManager;
    /**
     * Request code for the flexible update flow; onActivityResult checks it to tell update results
     * from other activity results.
     */
    private int FLEXIBLE_APP_UPDATE_REQ_CODE = 123;
    private InstallStateUpdatedListener installStateUpdatedListener;
    private ReviewManager manager;
    private ReviewInfo reviewInfo;
    /**
     * Launch count at which the review flow is attempted; with 8, the eighth counted onCreate
     * since the last reset triggers it.
     */
    private int SHOW_REVIEW_NUMBER = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        try {
            dp = new DataPersist(this);

            // The night mode must be applied before the drawer switches are read below, and it is
            // chosen again whenever the theme switch or drawer item flips THEME.
            if (dp.GetBoolean(THEME, false)) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }


            boolean isPro = dp.GetBoolean(PRO, false);
            // FIRST_LOAD defaults to true, so a user who is already Pro on a fresh install still
            // sees the purchase dialog once.
            boolean isFirstLoad = dp.GetBoolean(FIRST_LOAD, true);


            if (isPro) {
                LinearLayout layout = findViewById(R.id.adsContainer);
                AdManagerAdView adView = findViewById(R.id.adView);
                // Pro users get the ad view removed from its container, so it takes no layout
                // space, and the upgrade item is hidden because false is passed as the visibility.
                layout.removeView(adView);
                HideUpgradeItem(false);
                // Clearing FIRST_LOAD right after showing the dialog keeps onResume, which runs
                // next, from showing it a second time.
                if (isFirstLoad) {
                    new ProPurchasedDialog().show(getSupportFragmentManager(), "ProPurchaseDialog");
                    dp.SetBoolean(FIRST_LOAD, false);
                }
            } else {
                // The initialization callback is empty; the ad request below is built and loaded
                // without waiting for it.
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
                AdManagerAdView adView = findViewById(R.id.adView);
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                adView.loadAd(adRequest);
                // true makes the upgrade ("noad") drawer item visible for non-Pro users.
                HideUpgradeItem(true);
            }


            // One-time migration gate: a stored value of 1 or 2 is moved to 3 before
            // ReconfigurePrefs runs, so the migration happens at most once, while 0 or 3 skips it
            // entirely.
            int count = dp.GetValue("SaveAlm", 0);
            if (count == 1 || count == 2) {
                dp.SaveValue("SaveAlm", 3);
                ReconfigurePrefs();
            }

            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            // Set Title null.
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            // Create the adapter that will return a fragment for each section
            SectionsPagerAdapter mSectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager());

            // Set up the ViewPager with the sections adapter.
            ViewPager mViewPager = findViewById(R.id.view_pager);
            mViewPager.setAdapter(mSectionsPagerAdapter);

            final TabLayout tabLayout = findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(mViewPager);

            final DrawerLayout drawer = findViewById(R.id.drawer_layout);
            // Locked closed means swiping cannot open the drawer; only the toolbar button's click
            // listener below opens or closes it.
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.setDrawerListener(toggle);
            toggle.syncState();
            // The default hamburger animation is disabled and replaced by a fixed icon, so the
            // toggle no longer handles navigation clicks; the listener below does that instead.
            toggle.setDrawerIndicatorEnabled(false);
            toggle.setHomeAsUpIndicator(ResourcesCompat.getDrawable(getResources(), R.drawable.menuicon, getTheme()));
            toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (drawer.isDrawerVisible(GravityCompat.START))
                        drawer.closeDrawer(GravityCompat.START);
                    else
                        drawer.openDrawer(GravityCompat.START);
                }
            });

            //Adding Navigation Drawer
            NavigationView navigationView = findViewById(R.id.navigation_view);
            navigationView.setNavigationItemSelectedListener(this);

            // Called on every onCreate; createAlarm reuses the same PendingIntent, so the alarm is
            // replaced rather than duplicated.
            createAlarm();

            final Menu menu = navigationView.getMenu();
            SwitchCompat switchCompat = (SwitchCompat) menu.findItem(R.id.hide).getActionView();

            // The stored MENU_HIDE value is inverted: true (also the default) means tabs are
            // shown, so a first launch shows the tab strip.
            menuHidden = !dp.GetBoolean(MENU_HIDE, true);

            if (menuHidden) {
                tabLayout.setVisibility(View.GONE);
                switchCompat.setChecked(true);
            } else if (!menuHidden) {
                tabLayout.setVisibility(View.VISIBLE);
                switchCompat.setChecked(false);
            }


            // Each change updates the view, the field and the stored flag together, storing the
            // inverse as noted above.
            switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    tabLayout.setVisibility(View.GONE);
                    menuHidden = true;
                    dp.SetBoolean(MENU_HIDE, false);
                } else {
                    tabLayout.setVisibility(View.VISIBLE);
                    menuHidden = false;
                    dp.SetBoolean(MENU_HIDE, true);
                }
            });


            SwitchCompat switchTheme = (SwitchCompat) menu.findItem(R.id.darkMode).getActionView();

            // The theme switch is set before its listener is attached, so this initial setChecked
            // does not reapply the night mode or write THEME.
            if (dp.GetBoolean(THEME, false)) {
                switchTheme.setChecked(true);
            } else {
                switchTheme.setChecked(false);
            }


            // Changing the default night mode makes AppCompat recreate the activity, which runs
            // onDestroy with isChangingConfigurations true and then onCreate again.
            switchTheme.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) { //Night Mode
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    dp.SetBoolean(THEME, true);
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    dp.SetBoolean(THEME, false);
                }
            });


            appUpdateManager = AppUpdateManagerFactory.create(this);
            // The update info request is asynchronous, so registering the listener on the next
            // lines still happens before any result can arrive.
            checkUpdate();
            // Reacts to flexible update progress: a finished download prompts the user to install,
            // and a finished install unsubscribes this listener.
            installStateUpdatedListener = (state) -> {
                if (state.installStatus() == InstallStatus.DOWNLOADED)
                    popupSnackBarForCompleteUpdate();
                else if (state.installStatus() == InstallStatus.INSTALLED)
                    removeInstallStateUpdateListener();
            };

            appUpdateManager.registerListener(installStateUpdatedListener);


            // Show the update dialog once after an update was installed
            if (dp.GetBoolean(UPDATE, false)) {
                // UPDATE is set only by the install dialog's button in
                // popupSnackBarForCompleteUpdate, so this dialog appears on the first launch after
                // such an install, and the flag is cleared right away.
                new UpdateDialog().show(getSupportFragmentManager(), "UpdateDialog");
                dp.SetBoolean(UPDATE, false);
            }


            //Review Dialog
            dp.AddSaveCounter(SHOW_REVIEW, 1);
            // The call above is passed 1 to add to the launch count; once the count reaches
            // SHOW_REVIEW_NUMBER, a review request is started here.
            if (dp.GetValue(SHOW_REVIEW, 0) >= SHOW_REVIEW_NUMBER) {
                manager = ReviewManagerFactory.create(this);
                Task<ReviewInfo> request = manager.requestReviewFlow();
                // reviewInfo is filled only if the request succeeds; on failure it stays null and
                // the delayed runnable shows nothing.
                request.addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        // We got the ReviewInfo
                        reviewInfo = task.getResult();
                    }
                });

                // After a fixed 5000 ms delay, the review flow launches only if the request has
                // finished by then; the count is reset either way, so another attempt needs
                // SHOW_REVIEW_NUMBER more launches.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dp.SaveValue(SHOW_REVIEW, 0);
                        if (reviewInfo != null) {
                            Task<Void> flow = manager.launchReviewFlow(MainActivity.this, reviewInfo);
                            flow.addOnCompleteListener(task -> {
                            });
                        }
                    }
                }, 5000);
            }

        } catch (Exception e) {
            // Any exception during setup is shown as a long toast with the exception text, and the
            // rest of onCreate is skipped.
            Toast.makeText(this, e + "", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Starts a flexible update if one is available and allowed; if an update was already
     * downloaded in an earlier session, it goes straight to the install prompt.
     */
    private void checkUpdate() {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE))
                startUpdateFlow(appUpdateInfo);
             else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED)
                popupSnackBarForCompleteUpdate();

        });
    }

    /**
     * Launches the Play flexible update UI; its result arrives in onActivityResult under
     * FLEXIBLE_APP_UPDATE_REQ_CODE.
     */
    private void startUpdateFlow(AppUpdateInfo appUpdateInfo) {
        try {
            // If the intent cannot be sent, the stack trace is printed and no retry is made.
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, FLEXIBLE_APP_UPDATE_REQ_CODE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A user cancel (RESULT_CANCELED) or an accepted update (RESULT_OK) is left alone; any
        // other result code starts checkUpdate again.
        if (requestCode == FLEXIBLE_APP_UPDATE_REQ_CODE) {
            // Retry only when the update flow failed
            if (resultCode != RESULT_CANCELED && resultCode != RESULT_OK) {
                checkUpdate();
            }
        }
    }

    /**
     * Offers installation of a downloaded update in two ways at once: an AlertDialog and an
     * indefinite Snackbar, each with an Install action that calls completeUpdate.
     */
    private void popupSnackBarForCompleteUpdate() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button does anything, and it also sets UPDATE so that
                // UpdateDialog shows on the next onCreate or onResume.
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        if (appUpdateManager != null) {
                            appUpdateManager.completeUpdate();
                            dp.SetBoolean(UPDATE, true);
                        }
                        break;
                }
            }
        };
        //Update dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String items = "Update is ready!";
        builder.setTitle(items).setPositiveButton("Install", dialogClickListener).show();

        // LENGTH_INDEFINITE keeps the Snackbar on screen until its action is tapped or it is
        // dismissed.
        Snackbar snackbar =
                Snackbar.make(
                        findViewById(android.R.id.content).getRootView(),
                        "Update is ready!",
                        Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Install", view -> {
            // This Install action does not set UPDATE, unlike the dialog's button.
            if (appUpdateManager != null) appUpdateManager.completeUpdate();
        });
        snackbar.setActionTextColor(getResources().getColor(R.color.manualColor));
        snackbar.show();

    }

    /**
     * Called when an install completes and from onDestroy; the null check covers onDestroy after
     * onCreate failed before appUpdateManager was assigned.
     */
    private void removeInstallStateUpdateListener() {
        if (appUpdateManager != null)
            appUpdateManager.unregisterListener(installStateUpdatedListener);//Cancel Update Subscriptions
    }

    @Override
    protected void onResume() {
        // Repeats the one-time dialog checks from onCreate so that a flag set after onCreate still
        // shows its dialog while the activity stays alive; clearing each flag stops repeats.
        if (dp.GetBoolean(PRO, false) && dp.GetBoolean(FIRST_LOAD, true)) {
            new ProPurchasedDialog().show(getSupportFragmentManager(), "ProPurchaseDialog");
            dp.SetBoolean(FIRST_LOAD, false);
        }
        if (dp.GetBoolean(UPDATE, false)) {
            new UpdateDialog().show(getSupportFragmentManager(), "UpdateDialog");
            dp.SetBoolean(UPDATE, false);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Stops the foreground service and clears every saved auto-switch flag in the
     * "tile_list_second" list, so no tile remains marked as running after the activity is
     * destroyed. A recreation, such as a rotation or a theme switch, leaves them running.
     */
    @Override
    protected void onDestroy() {
        // The listener is removed even during recreation, because onCreate registers a fresh one
        // on the new instance.
        removeInstallStateUpdateListener();
        if (isChangingConfigurations()) {
            super.onDestroy();
            return;
        }
        // Reached only when the activity is really finishing, not on rotation or theme change.
        Intent intent = new Intent(getApplicationContext(), ForegroundService.class);
        getApplicationContext().stopService(intent);
        DataPersist dp = new DataPersist(this);
        // Each PreferenceString's autoSwitch field is used as the key of a boolean flag; only
        // flags that are currently true are written back as false.
        List<PreferenceString> arraylist = dp.GetSavedList("tile_list_second");
        for (PreferenceString s : arraylist) {
            boolean rn = dp.GetBoolean(s.autoSwitch, false);
            if (rn) {
                dp.SetBoolean(s.autoSwitch, false);
            }
        }
        super.onDestroy();
    }

    /**
     * The argument is passed straight to setVisible, so true shows the upgrade item and false
     * hides it.
     */
    private void HideUpgradeItem(boolean shouldHide) {
        NavigationView navigationView = findViewById(R.id.navigation_view);
        Menu nav_Menu = navigationView.getMenu();
        nav_Menu.findItem(R.id.noad).setVisible(shouldHide);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {


        int id = item.getItemId();

        TabLayout tabLayout = findViewById(R.id.tabs);
        final NavigationView navigationView = findViewById(R.id.navigation_view);
        Menu menu = navigationView.getMenu();

        // Every case except "hide" falls through to closing the drawer and returning true.
        switch (id) {
            case R.id.noad:
                new ProDialog().show(getSupportFragmentManager(), "ProDialog");
                break;

            case R.id.contact:
                // Sends a plain-text email through a chooser, with the support address and a fixed
                // subject filled in.
                Intent mailto = new Intent(Intent.ACTION_SEND);
                String emailAddress = "support@counterapp.example";
                mailto.setType("text/plain");
                mailto.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
                mailto.putExtra(Intent.EXTRA_SUBJECT, "Auto Tally Counter");
                startActivity(Intent.createChooser(mailto, ""));
                break;

            case R.id.version:
                new UpdateDialog().show(getSupportFragmentManager(), "UpdateDialog");
                break;

            case R.id.support:
                new SupportDialog().show(getSupportFragmentManager(), "SupportDialog");
                break;

            case R.id.rate:
                rateApp();
                break;

            case R.id.hide:
                // Toggles the tab strip from the row tap; setChecked also fires the switch's
                // listener from onCreate, which writes the same field and flag values again.
                SwitchCompat switchCompat = (SwitchCompat) menu.findItem(R.id.hide).getActionView();
                if (!menuHidden) {
                    tabLayout.setVisibility(View.GONE);
                    switchCompat.setChecked(true);
                    menuHidden = true;
                    dp.SetBoolean(MENU_HIDE, false);
                } else if (menuHidden) {
                    tabLayout.setVisibility(View.VISIBLE);
                    switchCompat.setChecked(false);
                    menuHidden = false;
                    dp.SetBoolean(MENU_HIDE, true);
                }

                // Keep the drawer open
                return false;

            case R.id.darkMode:
                SwitchCompat switchDark = (SwitchCompat) menu.findItem(R.id.darkMode).getActionView();
                // Flips the theme from the stored flag rather than from the switch, so the two
                // stay in step even if the switch view was tapped out of sync.
                if (dp.GetBoolean(THEME, false)) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    switchDark.setChecked(false);
                    dp.SetBoolean(THEME, false);
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    switchDark.setChecked(true);
                    dp.SetBoolean(THEME, true);
                }

                break;
        }

        // Closes the drawer after any handled item; with the theme cases the activity may already
        // be recreating.
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Opens this app's store page through the market scheme first and falls back to the web store
     * page when no app handles that scheme.
     */
    public void rateApp() {
        Uri uri = Uri.parse("market://details?id=" + this.getApplicationContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen off the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as its own task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + this.getApplicationContext().getPackageName())));
        }
    }

    /**
     * Schedules AlarmReceiver once a day starting at 23:59 today in local time; seconds and
     * milliseconds keep their current values.
     */
    public void createAlarm() {
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        Intent intent = new Intent(this, AlarmReceiver.class);
        // Request code 123 with FLAG_UPDATE_CURRENT gives the same PendingIntent on each call, so
        // the new schedule replaces the earlier one; FLAG_IMMUTABLE is required for this intent on
        // newer Android versions.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 123, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // RTC does not wake the device, and inexact repeating lets the system shift delivery; if
        // 23:59 has already passed today, the first trigger time is in the past and fires soon
        // after scheduling.
        am.setInexactRepeating(AlarmManager.RTC, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * Passes DataPersist pairs of keys: the first argument of each pair uses the camel-case naming
     * and the second uses the underscore naming. How many slots are paired depends on the Pro
     * flag.
     */
    public void ReconfigurePrefs() {
        boolean isPro = dp.GetBoolean(PRO, false);

        // The four per-tab tracking keys are paired the same way for Pro and non-Pro users.
        dp.SetNewDataPersistInt("SaveTrackMan", "tile_counter_manual");
        dp.SetNewDataPersistInt("SaveTrackSec1", "tile_counter_second");
        dp.SetNewDataPersistInt("SaveTrackDay", "tile_counter_day");
        dp.SetNewDataPersistInt("SaveTrackTime", "tile_counter_time");

        // Non-Pro users have five slots per counter kind, so every loop below stops at 5.
        if (!isPro) {
            dp.SetNewDataPersistString("taskName", "taskname_manual_01");
            // The first slot uses the bare key with suffix 01, and slots 2 to 5 append the index.
            // For example, i = 3 pairs "taskName3" with "taskname_manual_03".
            for (int i = 2; i <= 5; i++) {
                dp.SetNewDataPersistString("taskName" + i, "taskname_manual_0" + i);
            }
            for (int i = 1; i <= 5; i++) {
                dp.SetNewDataPersistInt("SaveCounter" + i, "counter_manual_0" + i);
            }

            dp.SetNewDataPersistString("taskNameSec", "taskname_second_01");
            for (int i = 2; i <= 5; i++) {
                dp.SetNewDataPersistString("taskNameSec" + i, "taskname_second_0" + i);
            }
            for (int i = 1; i <= 5; i++) {
                dp.SetNewDataPersistInt("SaveCounterSec" + i, "counter_second_0" + i);
            }
            dp.SetNewDataPersistInt("SaveIncAddSec", "sub_value_second_01");
            for (int i = 2; i <= 5; i++) {
                dp.SetNewDataPersistInt("SaveIncAddSecR" + i, "sub_value_second_0" + i);
            }
            dp.SetNewDataPersistInt("SaveSec", "sec_value_second_01");
            for (int i = 2; i <= 5; i++) {
                dp.SetNewDataPersistInt("SaveSecR" + i, "sec_value_second_0" + i);
            }
            for (int i = 1; i <= 5; i++) {
                dp.SetNewDataPersistInt("SaveMax" + i, "max_value_second_0" + i);
            }
            dp.SetNewDataPersistInt("SaveIncSec", "add_value_second_01");
            for (int i = 2; i <= 5; i++) {
                dp.SetNewDataPersistInt("SaveIncSecR" + i, "add_value_second_0" + i);
            }
            for (int i = 1; i <= 5; i++) {
                dp.SetNewDataPersistBool("SwitchOnOffSec" + i, "switch_second_0" + i);
            }


            dp.SetNewDataPersistString("taskNameDay", "taskname_day_01");
            for (int i = 2; i <= 5; i++) {
                dp.SetNewDataPersistString("taskNameDay" + i, "taskname_day_0" + i);
            }
            for (int i = 1; i <= 5; i++) {
                dp.SetNewDataPersistInt("SaveCounterDay" + i, "counter_day_0" + i);
            }
            for (int i = 1; i <= 5; i++) {
                dp.SetNewDataPersistBool("SwitchOnOffDay" + i, "switch_day_0" + i);
            }

            for (int i = 1; i <= 5; i++) {
                dp.SetNewDataPersistString("taskNameTime" + i, "taskname_time_0" + i);
            }
            for (int i = 1; i <= 5; i++) {
                dp.SetNewDataPersistInt("SaveCounterTime" + i, "counter_time_0" + i);
            }
            for (int i = 1; i <= 5; i++) {
                dp.SetNewDataPersistInt("SaveIncTime" + i, "add_value_time_0" + i);
            }
            for (int i = 1; i <= 5; i++) {
                // The second name here has no "_0" before the index, so i = 2 pairs "TimeValue2"
                // with "time_Value2".
                dp.SetNewDataPersistString("TimeValue" + i, "time_Value" + i);
            }
            for (int i = 1; i <= 5; i++) {
                dp.SetNewDataPersistBool("TimeSwitchOnOff" + i, "switch_time_0" + i);
            }


        } else {
            // Pro users have 20 manual and day slots, 20 second-tab slots split into two groups of
            // ten, and 10 time slots. Because "0" is concatenated before the index, i = 12 gives
            // "taskname_manual_012".
            dp.SetNewDataPersistString("taskName", "taskname_manual_01");
            for (int i = 1; i <= 20; i++) {
                dp.SetNewDataPersistString("taskName" + i, "taskname_manual_0" + i);
            }
            for (int i = 1; i <= 20; i++) {
                dp.SetNewDataPersistInt("SaveCounter" + i, "counter_manual_0" + i);
            }

            dp.SetNewDataPersistString("taskNameSec", "taskname_second_01");
            // The "22" keys hold the second-tab slots 11 to 20: the bare key maps to suffix 011,
            // and loop index i maps to i + 10, so i = 2 pairs "task22NameSec2" with
            // "taskname_second_012".
            dp.SetNewDataPersistString("task22NameSec", "taskname_second_011");
            for (int i = 2; i <= 10; i++) {
                dp.SetNewDataPersistString("taskNameSec" + i, "taskname_second_0" + i);
                dp.SetNewDataPersistString("task22NameSec" + i, "taskname_second_0" + (i + 10));
            }
            for (int i = 1; i <= 10; i++) {
                dp.SetNewDataPersistInt("SaveCounterSec" + i, "counter_second_0" + i);
                dp.SetNewDataPersistInt("Save22CounterSec" + i, "counter_second_0" + (i + 10));
            }
            dp.SetNewDataPersistInt("SaveIncAddSec", "sub_value_second_01");
            dp.SetNewDataPersistInt("Save22IncAddSec", "sub_value_second_011");
            for (int i = 2; i <= 10; i++) {
                dp.SetNewDataPersistInt("SaveIncAddSecR" + i, "sub_value_second_0" + i);
                dp.SetNewDataPersistInt("Save22IncAddSecR" + i, "sub_value_second_0" + (i + 10));
            }
            dp.SetNewDataPersistInt("SaveSec", "sec_value_second_01");
            dp.SetNewDataPersistInt("Save22Sec", "sec_value_second_011");
            for (int i = 2; i <= 10; i++) {
                dp.SetNewDataPersistInt("SaveSecR" + i, "sec_value_second_0" + i);
                dp.SetNewDataPersistInt("Save22SecR" + i, "sec_value_second_0" + (i + 10));
            }
            for (int i = 1; i <= 10; i++) {
                dp.SetNewDataPersistInt("SaveMax" + i, "max_value_second_0" + i);
                dp.SetNewDataPersistInt("Save22Max" + i, "max_value_second_0" + (i + 10));
            }
            dp.SetNewDataPersistInt("SaveIncSec", "add_value_second_01");
            dp.SetNewDataPersistInt("Save22IncSec", "add_value_second_011");
            for (int i = 2; i <= 10; i++) {
                dp.SetNewDataPersistInt("SaveIncSecR" + i, "add_value_second_0" + i);
                dp.SetNewDataPersistInt("Save22IncSecR" + i, "add_value_second_0" + (i + 10));
            }
            // Switch flags are not split into groups, so one loop covers all 20 second-tab slots
            // directly.
            for (int i = 1; i <= 20; i++) {
                dp.SetNewDataPersistBool("SwitchOnOffSec" + i, "switch_second_0" + i);
            }


            dp.SetNewDataPersistString("taskNameDay", "taskname_day_01");
            for (int i = 2; i <= 20; i++) {
                dp.SetNewDataPersistString("taskNameDay" + i, "taskname_day_0" + i);
            }
            for (int i = 1; i <= 20; i++) {
                dp.SetNewDataPersistInt("SaveCounterDay" + i, "counter_day_0" + i);
            }
            for (int i = 1; i <= 20; i++) {
                dp.SetNewDataPersistBool("SwitchOnOffDay" + i, "switch_day_0" + i);
            }

            // Time-tab slots stop at 10 even for Pro users, unlike the 20 used for the other tabs.
            for (int i = 1; i <= 10; i++) {
                dp.SetNewDataPersistString("taskNameTime" + i, "taskname_time_0" + i);
            }
            for (int i = 1; i <= 10; i++) {
                dp.SetNewDataPersistInt("SaveCounterTime" + i, "counter_time_0" + i);
            }
            for (int i = 1; i <= 10; i++) {
                dp.SetNewDataPersistInt("SaveIncTime" + i, "add_value_time_0" + i);
            }
            for (int i = 1; i <= 10; i++) {
                dp.SetNewDataPersistString("TimeValue" + i, "time_Value" + i);
            }
            for (int i = 1; i <= 10; i++) {
                dp.SetNewDataPersistBool("TimeSwitchOnOff" + i, "switch_time_0" + i);
            }

        }
    }
}
