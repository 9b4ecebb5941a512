package com.mobile.counterappmobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.mobile.counterappmobile.Services.TimeService;

import java.util.Calendar;

/**
 * The older screens' tile logic. Each call wires or updates the views of one tile, found by id in
 * the fragment's view, through that tile's own preference keys. The fragments call
 * IntertitialAdSetup first, which keeps the activity that isPro reads.
 */
public class CounterObject {

    private Activity activity;
    private AdsObject adsObject;

    public void IntertitialAdSetup(Activity activity) {
        this.activity = activity;
        adsObject = new AdsObject(activity, isPro());
    }

    public boolean isPro() {
        return new DataPersist(activity).GetBoolean("Pro", false);
    }

    public void ShowAd(Activity activity) {
        adsObject.ShowAd();
    }

    /**
     * Asks Play for the review flow and launches it when Play grants one, as MainActivity does.
     */
    public void CreateReview(final Activity activity) {
        final ReviewManager manager = ReviewManagerFactory.create(activity);
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                manager.launchReviewFlow(activity, task.getResult());
            }
        });
    }

    /**
     * The shared increment picker, with buttons that change it by 1, 100 and 1000; a tap on the
     * toggle image shows or hides those buttons and swaps its image. The increment stays at least 1.
     * Both views are the fragment's view.
     */
    public void CreateIncrement(int incPicker, final String incKey, int incAdd, int incAdd100, int incAdd1000,
                                int incSub, int incSub100, int incSub1000, int extraIncLayout, int toggleImage,
                                final int openImage, final int closedImage, View root, View view, Activity activity) {
        final DataPersist dp = new DataPersist(activity);
        final NumberPicker picker = bindPicker(root, incPicker, incKey, 1, dp);
        int[] buttons = {incAdd, incAdd100, incAdd1000, incSub, incSub100, incSub1000};
        int[] steps = {1, 100, 1000, -1, -100, -1000};
        for (int i = 0; i < buttons.length; i++) {
            final int step = steps[i];
            root.findViewById(buttons[i]).setOnClickListener(v -> {
                dp.SaveValue(incKey, Math.max(1, dp.GetValue(incKey, 1) + step));
                picker.setValue(dp.GetValue(incKey, 1));
            });
        }
        final View extraInc = root.findViewById(extraIncLayout);
        final ImageView toggle = root.findViewById(toggleImage);
        extraInc.setVisibility(View.GONE);
        toggle.setImageResource(closedImage);
        toggle.setOnClickListener(v -> {
            boolean open = extraInc.getVisibility() != View.VISIBLE;
            extraInc.setVisibility(open ? View.VISIBLE : View.GONE);
            toggle.setImageResource(open ? openImage : closedImage);
        });
    }

    /**
     * Shows the tile's name and count, and adds or subtracts the steps stored under addKey and
     * subKey. Every caller passes false for the flag and the fragment's getView(), still null, for
     * fragmentView; root is the inflated view.
     */
    public void CreateAddSub(int addBtn, int subBtn, boolean flag, int titleView, int countView, int index,
                             String taskKey, final String counterKey, final String addKey, final String subKey,
                             View fragmentView, View root, Activity activity) {
        final DataPersist dp = new DataPersist(activity);
        final TextView count = root.findViewById(countView);
        String name = dp.GetString(taskKey, "Task " + index);
        dp.SetString(taskKey, name);
        ((TextView) root.findViewById(titleView)).setText(name);
        count.setText("" + dp.GetValue(counterKey, 0));
        root.findViewById(addBtn).setOnClickListener(v -> {
            dp.AddSaveCounter(counterKey, dp.GetValue(addKey, 1));
            count.setText("" + dp.GetValue(counterKey, 0));
        });
        root.findViewById(subBtn).setOnClickListener(v -> {
            dp.SubtractSaveCounter(counterKey, dp.GetValue(subKey, 1));
            count.setText("" + dp.GetValue(counterKey, 0));
        });
    }

    /**
     * The seconds tile's pickers: subtract step, seconds between ticks, maximum and add step.
     */
    public void CreateNoPickers(int pickSub, int pickTime, int pickMax, int pickAdd, String subKey, String secKey,
                                String maxKey, String addKey, View root, Activity activity) {
        DataPersist dp = new DataPersist(activity);
        bindPicker(root, pickSub, subKey, 1, dp);
        bindPicker(root, pickTime, secKey, 1, dp);
        bindPicker(root, pickMax, maxKey, 1000, dp);
        bindPicker(root, pickAdd, addKey, 1, dp);
    }

    private NumberPicker bindPicker(View root, int pickerId, final String key, int defaultValue, final DataPersist dp) {
        NumberPicker picker = root.findViewById(pickerId);
        picker.setValue(dp.GetValue(key, defaultValue));
        picker.setOnValueChangedListener((p, oldVal, newVal) -> dp.SaveValue(key, newVal));
        return picker;
    }

    /**
     * The seconds tile's switch: on starts the tile's own service, off stops it.
     */
    public void CreateService(int switchId, final String switchKey, final Class<?> service, View root, final Activity activity) {
        final DataPersist dp = new DataPersist(activity);
        final Switch switcher = root.findViewById(switchId);
        switcher.setChecked(dp.GetBoolean(switchKey, false));
        switcher.setOnClickListener(v -> {
            dp.SetBoolean(switchKey, switcher.isChecked());
            Intent intent = new Intent(activity, service);
            if (!switcher.isChecked()) {
                activity.stopService(intent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                activity.startForegroundService(intent);
            } else {
                activity.startService(intent);
            }
        });
    }

    /**
     * Runs after each service tick: shows the count, and a running tile that reached its maximum is
     * switched off with its service stopped.
     */
    public void CreateBoolListener(int countView, String counterKey, String maxKey, String switchKey, Class<?> service,
                                   int switchId, View root, Activity activity) {
        DataPersist dp = new DataPersist(activity);
        UpdateTextview(countView, counterKey, root, activity);
        if (dp.GetBoolean(switchKey, false) && dp.GetValue(counterKey, 0) >= dp.GetValue(maxKey, 1000)) {
            dp.SetBoolean(switchKey, false);
            ((Switch) root.findViewById(switchId)).setChecked(false);
            activity.stopService(new Intent(activity, service));
        }
    }

    public void CreateSwitch(int switchId, final String switchKey, View root, Activity activity) {
        final DataPersist dp = new DataPersist(activity);
        Switch switcher = root.findViewById(switchId);
        switcher.setChecked(dp.GetBoolean(switchKey, false));
        switcher.setOnCheckedChangeListener((button, isChecked) -> dp.SetBoolean(switchKey, isChecked));
    }

    /**
     * As CreateSwitch; switching a time tile on also starts TimeService, which counts it.
     */
    public void CreateTimeSwitch(int switchId, final String switchKey, View root, final Activity activity) {
        final DataPersist dp = new DataPersist(activity);
        Switch switcher = root.findViewById(switchId);
        switcher.setChecked(dp.GetBoolean(switchKey, false));
        switcher.setOnCheckedChangeListener((button, isChecked) -> {
            dp.SetBoolean(switchKey, isChecked);
            if (isChecked) {
                ServiceOnStart(activity);
            }
        });
    }

    public void ServiceOnStart(Activity activity) {
        activity.startService(new Intent(activity, TimeService.class));
    }

    /**
     * After a tile is removed, a tile whose index is past the stored tile count is switched off,
     * and its service stopped when it has one.
     */
    public void RemoveTileSwitchUpdate(int switchId, String trackKey, String switchKey, int index, boolean hasService,
                                       Class<?> service, View root, Activity activity) {
        DataPersist dp = new DataPersist(activity);
        if (index > dp.GetValue(trackKey, 1)) {
            dp.SetBoolean(switchKey, false);
            ((Switch) root.findViewById(switchId)).setChecked(false);
            if (hasService) {
                activity.stopService(new Intent(activity, service));
            }
        }
    }

    public void UpdateTextview(int countView, String counterKey, View root, Activity activity) {
        ((TextView) root.findViewById(countView)).setText("" + new DataPersist(activity).GetValue(counterKey, 0));
    }

    /**
     * Shows the time tile's count and sets its date pickers from the stored date.
     */
    public void UpdateTextAndNoPicker(String timeKey, String dayKey, String monthKey, String yearKey, String hourKey,
                                      String minKey, String secKey, int countView, String counterKey, int pickDay,
                                      int pickMonth, int pickYear, int pickHour, int pickMin, int pickSec,
                                      View root, Activity activity) {
        UpdateTextview(countView, counterKey, root, activity);
        DataPersist dp = new DataPersist(activity);
        String[] keys = {dayKey, monthKey, yearKey, hourKey, minKey, secKey};
        int[] pickers = {pickDay, pickMonth, pickYear, pickHour, pickMin, pickSec};
        int[] now = nowFields();
        for (int i = 0; i < keys.length; i++) {
            ((NumberPicker) root.findViewById(pickers[i])).setValue(dp.GetValue(keys[i], now[i]));
        }
    }

    /**
     * The time tile's date pickers, each stored under its own key and joined into timeKey as
     * "yyyy-M-d H:m:s", the start that DateTimeCalculation counts from; its step picker; and an
     * image that sets the date to now. A date not yet stored is now.
     */
    public void CreateNoPickersTime(String dayKey, String monthKey, String yearKey, String hourKey, String minKey,
                                    String secKey, int pickDay, int pickMonth, int pickYear, int pickHour, int pickMin,
                                    int pickSec, final String timeKey, int incPicker, String incKey, int setDateImage,
                                    int countView, String counterKey, View root, Activity activity) {
        final DataPersist dp = new DataPersist(activity);
        final String[] keys = {dayKey, monthKey, yearKey, hourKey, minKey, secKey};
        int[] ids = {pickDay, pickMonth, pickYear, pickHour, pickMin, pickSec};
        int[] min = {1, 1, 2020, 0, 0, 0};
        int[] max = {31, 12, 9999, 23, 59, 59};
        final NumberPicker[] pickers = new NumberPicker[keys.length];
        int[] now = nowFields();
        for (int i = 0; i < keys.length; i++) {
            final String key = keys[i];
            pickers[i] = root.findViewById(ids[i]);
            pickers[i].setMinValue(min[i]);
            pickers[i].setMaxValue(max[i]);
            pickers[i].setValue(dp.GetValue(key, now[i]));
            pickers[i].setOnValueChangedListener((p, oldVal, newVal) -> {
                dp.SaveValue(key, newVal);
                saveTimeValue(dp, timeKey, keys);
            });
        }
        root.findViewById(setDateImage).setOnClickListener(v -> {
            int[] fields = nowFields();
            for (int i = 0; i < keys.length; i++) {
                dp.SaveValue(keys[i], fields[i]);
                pickers[i].setValue(fields[i]);
            }
            saveTimeValue(dp, timeKey, keys);
        });
        bindPicker(root, incPicker, incKey, 1, dp);
        UpdateTextview(countView, counterKey, root, activity);
    }

    private int[] nowFields() {
        Calendar c = Calendar.getInstance();
        return new int[]{c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
    }

    private void saveTimeValue(DataPersist dp, String timeKey, String[] keys) {
        int[] now = nowFields();
        int[] f = new int[keys.length];
        for (int i = 0; i < keys.length; i++) {
            f[i] = dp.GetValue(keys[i], now[i]);
        }
        dp.SetString(timeKey, f[2] + "-" + f[1] + "-" + f[0] + " " + f[3] + ":" + f[4] + ":" + f[5]);
    }

    /**
     * Remembers which tile's menu was opened, for ResetCounter and RenameCounter.
     */
    public void PopupAssign(String popupKey, int index, Activity activity) {
        new DataPersist(activity).SaveValue(popupKey, index);
    }

    /**
     * Resets the counter only when this tile is the one whose menu was opened.
     */
    public void ResetCounter(String popupKey, String counterKey, int index, int countView, View root, Activity activity) {
        DataPersist dp = new DataPersist(activity);
        if (dp.GetValue(popupKey, 0) == index) {
            dp.ResetSaveCounter(counterKey);
            ((TextView) root.findViewById(countView)).setText("0");
        }
    }

    /**
     * Renames only the tile whose menu was opened.
     */
    public void RenameCounter(String popupKey, String taskKey, int index, int titleView, String input, View root,
                              Activity activity) {
        DataPersist dp = new DataPersist(activity);
        if (dp.GetValue(popupKey, 0) == index) {
            dp.SetString(taskKey, input);
            ((TextView) root.findViewById(titleView)).setText(input);
        }
    }

    /**
     * The seconds since the tile's stored date times its step, by BaseFragment's date arithmetic.
     */
    public void DateTimeCalculation(String timerValueTag, String timerSpeedTag, String counterValueTag, Context context) {
        BaseFragment calculator = new BaseFragment();
        calculator.dp = new DataPersist(context);
        calculator.DateTimeCalculation(timerValueTag, timerSpeedTag, counterValueTag);
    }
}
