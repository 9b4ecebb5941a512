/*
 * Binds a list of counter tiles to a RecyclerView and keeps every tile setting in DataPersist. The
 * constructor picks one layout per counter type. Each PreferenceString row holds the preference
 * keys for one tile, not its values. The bind methods read values through those keys, and the
 * click, picker and switch listeners write changes straight back, so the store holds the live
 * values rather than the list. Drag callbacks from RecyclerRowMoveCallback reorder tileList and
 * save it under listPrefs, and a popup menu deletes, renames or resets a tile. setDataList must
 * supply the list before the RecyclerView asks for the item count.
 */
package com.mobile.counterappmobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.InputFilter;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.counterappmobile.Helpers.MyNumberPicker;
import com.mobile.counterappmobile.Helpers.RecyclerRowMoveCallback;
import com.mobile.counterappmobile.Services.ForegroundService;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Serves rows for one counter type and also takes drag callbacks, so binding and reordering share
 * tileList and the same DataPersist instance.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder>
        implements RecyclerRowMoveCallback.RecyclerViewTouchHelperContract {

    /**
     * Rows in display order, each carrying preference keys. This same list object is reordered,
     * shrunk and saved back under listPrefs.
     */
    private List<PreferenceString> tileList;
    /**
     * Every read and write of counters, pickers, switches and names goes through this store.
     */
    private DataPersist dp;
    /**
     * Context for service starts, dialogs, the popup menu and the preference store.
     */
    private Activity activity;
    /**
     * Set as the maximise dialog's target, so that dialog's result goes back to this fragment.
     */
    private Fragment fragment;
    private FragmentManager fragmentManager;
    /**
     * One of manual, second, day or time. It picks the layout, and it decides which views the
     * holder looks up and which bind branches run.
     */
    private String counterType;
    /**
     * Preference key under which the ordered tile list is saved after moves and removals.
     */
    private String listPrefs;
    /**
     * Built with the stored Pro flag and asked to show an ad after a delete or a reset.
     */
    private AdsObject _adsObject;
    /**
     * Layout resource id chosen from counterType in the constructor and inflated for every row.
     */
    private int template;

    /**
     * Only the reference is stored, so later moves and removals change the caller's list object as
     * well.
     */
    public void setDataList(List<PreferenceString> model) {
        this.tileList = model;
    }

    /**
     * Non-static so it can read counterType. It looks up only the views the current layout has and
     * leaves the rest null, and the bind code guards those fields with the same counterType
     * checks.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayoutView, maximiseView, linearLayoutIncrementView, expandView;

        TextView taskNameView, counterView, collapseIncView;

        ImageView addBtnView, subBtnView, expandArrow;

        MyNumberPicker numPickAdd, numPickSub, numPickSec;

        MyNumberPicker numPickMax;

        Switch switcher;

        NumberPicker numberPickerDay, numberPickerMonth, numberPickerYear,
                numberPickerHour, numberPickerMin, numberPickerSec;

        ImageView popupView;

        public MyViewHolder(View view) {
            super(view);

            linearLayoutView = view.findViewById(R.id.LL_C);

            maximiseView = view.findViewById(R.id.LL_M);

            taskNameView = view.findViewById(R.id.titleTxtView);

            popupView = view.findViewById(R.id.popup);

            addBtnView = view.findViewById(R.id.addBtn);

            subBtnView = view.findViewById(R.id.subBtn);

            counterView = view.findViewById(R.id.countTextView);

            numPickAdd = view.findViewById(R.id.pickNumAdd);

            linearLayoutIncrementView = view.findViewById(R.id.LL_I);

            expandView = view.findViewById(R.id.expandInc);

            expandArrow = view.findViewById(R.id.expandArrow);

            collapseIncView = view.findViewById(R.id.txtview_inc);

            if (counterType.contains("manual")) {

            }

            // The second layout has pickers for the subtract step, the interval and the maximum,
            // plus an on/off switch.
            if (counterType.contains("second")) {
                numPickSub = view.findViewById(R.id.pickNumSub);

                numPickSec = view.findViewById(R.id.pickNumTime);

                numPickMax = view.findViewById(R.id.pickNumMax);

                switcher = view.findViewById(R.id.active);
            }

            // From that set, the day layout has only the maximum picker and the switch.
            if (counterType.contains("day")) {
                numPickMax = view.findViewById(R.id.pickNumMax);

                switcher = view.findViewById(R.id.active);
            }

            // The time layout has one picker per date and time field, plus the switch.
            if (counterType.contains("time")) {
                numberPickerDay = view.findViewById(R.id.pickNumTimeDay);

                numberPickerMonth = view.findViewById(R.id.pickNumTimeMonth);

                numberPickerYear = view.findViewById(R.id.pickNumTimeYear);

                numberPickerHour = view.findViewById(R.id.pickNumTimeHour);

                numberPickerMin = view.findViewById(R.id.pickNumTimeMin);

                numberPickerSec = view.findViewById(R.id.pickNumTimeSec);

                switcher = view.findViewById(R.id.active);
            }

        }
    }

    /**
     * Stores the context objects, resolves the row layout from counterType and opens the
     * preference store. The Pro flag is read once here, so the ad helper keeps that value for the
     * adapter's lifetime.
     */
    public RecyclerAdapter(String listPrefs, String counterType, Activity activity,
                           Fragment fragment, FragmentManager fragmentManager,
                           RecyclerRowMoveCallback.OnStartDragListener dragListener) {

        this.listPrefs = listPrefs;

        this.counterType = counterType;

        // Matched by exact string here, while the holder and bind code test with contains.
        switch (counterType) {
            case "manual":
                template = R.layout.manual_template;
                break;
            case "second":
                template = R.layout.seconds_template;
                break;
            case "day":
                template = R.layout.days_template;
                break;
            case "time":
                template = R.layout.times_template;
                break;
        }

        this.activity = activity;

        this.fragment = fragment;

        this.fragmentManager = fragmentManager;

        mDragStartListener = dragListener;

        dp = new DataPersist(activity);

        // The Pro flag defaults to false when it was never stored.
        _adsObject = new AdsObject(activity, dp.GetBoolean("Pro", false));
    }

    /**
     * Final but assigned in the constructor above. It receives long presses so the touch helper
     * can begin a drag.
     */
    private final RecyclerRowMoveCallback.OnStartDragListener mDragStartListener;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent view. The holder constructor then resolves the views by
        // counterType.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(template, null);

        return new MyViewHolder(view);

    }

    @Override
    public int getItemCount() {
        // Needs setDataList to have run first; without a list this call fails.
        return tileList.size();
    }

    /**
     * Moves one element by adjacent swaps, so every row in between shifts by one. From 1 to 3 it
     * swaps (1,2) then (2,3): the item at 1 lands at 3, and the items at 2 and 3 move up to 1 and
     * 2. From 3 to 1, the second loop runs the same swaps in the other direction.
     */
    @Override
    public void onRowMoved(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(tileList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(tileList, i, i - 1);
            }
        }
        // Animates the move without a rebind, then saves the whole reordered list, so each drag
        // step is stored as it happens.
        notifyItemMoved(fromPosition, toPosition);
        dp.SetSavedList(tileList, listPrefs);
    }

    @Override
    public void onRowSelected(MyViewHolder data) {
        // Highlights the row while it is being dragged.
        data.itemView.setBackgroundResource(R.drawable.customborder);
    }

    @Override
    public void onRowClear(MyViewHolder data) {
        // Zero is fully transparent, which clears the highlight when the drag ends.
        data.itemView.setBackgroundColor(0);
    }

    /**
     * Partial rebind: with any payload, only the counter text and the switch state are refreshed
     * from the store, and listeners and pickers are left as they are. An empty payload list goes
     * to the base class, which calls the full two-argument bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerAdapter.MyViewHolder holder,
                                 int position, @NonNull List<Object> payloads) {

        if (!payloads.isEmpty()) {
            final PreferenceString cv = tileList.get(position);

            // Reread from the store, so a count changed outside this row shows up.
            holder.counterView.setText("" + dp.GetValue(cv.counter, 0));

            // Manual rows have no switch, so this holder field is null there.
            if (holder.switcher != null) {
                holder.switcher.setChecked(dp.GetBoolean(cv.autoSwitch, false));
            }

            return;
        }

        super.onBindViewHolder(holder, position, payloads);

    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {

        // A long press on either the compact or the maximised area hands the holder to the drag
        // listener. Returning true consumes the press, so no click follows it.
        holder.linearLayoutView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                mDragStartListener.onStartDrag(holder);
                return true;
            }
        });

        holder.maximiseView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                mDragStartListener.onStartDrag(holder);
                return true;
            }
        });

        // Every listener below captures this row's keys, not its position.
        final PreferenceString cv = tileList.get(position);

        // Opens the full-size dialog for this tile, with the list fragment as target and request
        // code 1.
        holder.maximiseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCustomDialogMaximise dialog = MyCustomDialogMaximise.newInstance(cv);
                dialog.setTargetFragment(fragment, 1);
                dialog.show(fragmentManager, "MyCustomDialogMaximise");
            }
        });

        // Writing the default back means a new tile stores the name Task 1 on its first bind.
        String nameBox = dp.GetString(cv.taskName, "Task 1");

        dp.SetString(cv.taskName, nameBox);

        holder.taskNameView.setText(nameBox);

        holder.counterView.setText("" + dp.GetValue(cv.counter, 0));

        // The step is read at click time, so a picker change takes effect on the next tap without
        // a rebind. With step 5 and count 10, add stores 15 and the text is reread from the store.
        holder.addBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int inc = dp.GetValue(cv.addValue, 1);

                dp.AddSaveCounter(cv.counter, inc);

                holder.counterView.setText("" + dp.GetValue(cv.counter, 0));

            }
        });

        holder.subBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses its own step key, separate from the add step, and defaults to 1.
                int inc = dp.GetValue(cv.subValue, 1);

                dp.SubtractSaveCounter(cv.counter, inc);

                holder.counterView.setText("" + dp.GetValue(cv.counter, 0));

            }
        });

        // NumberPicker.setValue does not fire the change listener, so restoring the stored step
        // never writes it back.
        holder.numPickAdd.setValue(dp.GetValue(cv.addValue, 1));

        holder.numPickAdd
                .setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker,
                                              int oldVal, int newVal) {

                        // Saves the picker's value on every change the user makes.
                        dp.SaveValue(cv.addValue, holder.numPickAdd.getValue());
                    }
                });

        // Summary text shown while the increment area is collapsed; the type branches below fill
        // it in.
        String value = "";

        if (counterType.contains("manual")) {

            int incValue = dp.GetValue(cv.addValue, 1);

            value = String.valueOf(incValue);
        }

        // Second counters: subtract step, interval, maximum, and the auto switch that can start
        // the foreground service.
        if (counterType.contains("second")) {

            holder.numPickSub.setValue(dp.GetValue(cv.subValue, 1));

            holder.numPickSub
                    .setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                        @Override
                        public void onValueChange(NumberPicker picker,
                                                  int oldVal, int newVal) {
                            dp.SaveValue(cv.subValue, holder.numPickSub.getValue());
                        }
                    });

            holder.numPickSec.setValue(dp.GetValue(cv.secValue, 1));

            holder.numPickSec
                    .setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                        @Override
                        public void onValueChange(NumberPicker picker,
                                                  int oldVal, int newVal) {
                            dp.SaveValue(cv.secValue, holder.numPickSec.getValue());
                        }
                    });

            // The picker's upper bound is raised before the stored maximum is applied, as
            // NumberPicker clamps setValue to the current range.
            holder.numPickMax.setMaxValue(2000000000);

            holder.numPickMax.setValue(dp.GetValue(cv.maxValue, 1000));

            holder.numPickMax
                    .setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                        @Override
                        public void onValueChange(NumberPicker picker,
                                                  int oldVal, int newVal) {
                            dp.SaveValue(cv.maxValue, holder.numPickMax.getValue());
                        }
                    });

            // Restores the switch from the stored flag.
            holder.switcher.setChecked(dp.GetBoolean(cv.autoSwitch, false));

            // Starts automatic counting only when the switch is now on, the stored flag was off
            // and the count is below the maximum. With count 1000 and max 1000, the service is not
            // started and the flag is written false.
            holder.switcher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int count = dp.GetValue(cv.counter, 0);

                    int max = dp.GetValue(cv.maxValue, 1000);

                    // The extras carry the preference keys, not their values, so the service works
                    // on the same stored entries this row displays.
                    Intent serviceIntent = new Intent(activity, ForegroundService.class);

                    if (holder.switcher.isChecked() && !dp.GetBoolean(cv.autoSwitch, false)
                            && count < max) {

                        dp.SetBoolean(cv.autoSwitch, true);

                        serviceIntent.putExtra("TaskName", cv.taskName);

                        serviceIntent.putExtra("IncAdd", cv.addValue);

                        serviceIntent.putExtra("Counter", cv.counter);

                        serviceIntent.putExtra("Max", cv.maxValue);

                        serviceIntent.putExtra("Switch", cv.autoSwitch);

                        serviceIntent.putExtra("Sec", cv.secValue);

                        // From Android O on, the service is started through
                        // startForegroundService.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            activity.startForegroundService(serviceIntent);
                        } else {
                            activity.startService(serviceIntent);
                        }

                    } else {

                        // Switching off, or any start the gate above refuses, only writes the flag
                        // false.
                        dp.SetBoolean(cv.autoSwitch, false);
                    }
                }
            });

            // With every default this reads 1 | 1 | 1 | 1000: subtract step, add step, interval,
            // maximum.
            value = dp.GetValue(cv.subValue, 1) + " | "
                    + dp.GetValue(cv.addValue, 1) + " | "
                    + dp.GetValue(cv.secValue, 1) + " | "
                    + dp.GetValue(cv.maxValue, 1000);

        }

        // Day counters keep a maximum and a switch, but here the switch only sets the flag and
        // starts nothing.
        if (counterType.contains("day")) {

            // The range is raised before the stored maximum is applied, as in the second branch.
            holder.numPickMax.setMaxValue(2000000000);

            holder.numPickMax.setValue(dp.GetValue(cv.maxValue, 1000));

            holder.numPickMax
                    .setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                        @Override
                        public void onValueChange(NumberPicker picker,
                                                  int oldVal, int newVal) {
                            dp.SaveValue(cv.maxValue, holder.numPickMax.getValue());
                        }
                    });

            holder.switcher.setChecked(dp.GetBoolean(cv.autoSwitch, false));

            holder.switcher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int count = dp.GetValue(cv.counter, 0);

                    int max = dp.GetValue(cv.maxValue, 1000);

                    // Same gate as the second type: switched on, not already active, and below the
                    // maximum. Anything else stores false.
                    if (holder.switcher.isChecked() && !dp.GetBoolean(cv.autoSwitch, false)
                            && count < max) {

                        dp.SetBoolean(cv.autoSwitch, true);
                    } else {

                        dp.SetBoolean(cv.autoSwitch, false);
                    }
                }
            });

            // With defaults this reads 1 | 1000: add step, then maximum.
            value = dp.GetValue(cv.addValue, 1) + " | "
                    + dp.GetValue(cv.maxValue, 1000);

        }

        // The first pattern is the storage format for time tiles. The two shorter ones build the
        // collapsed summary in the expand listener.
        SimpleDateFormat sdfBox = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdfDateBox = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat sdfTimeBox = new SimpleDateFormat("HH:mm:ss");

        // Time counters store one date-time string under timeValue and mirror its six fields into
        // the pickers.
        if (counterType.contains("time")) {
            try {
                // The default is the current time, written back so the key exists before the
                // picker listeners read it with an empty default.
                String dateTimeBox = sdfBox.format(new Date());
                String timeNPickerBox = dp.GetString(cv.timeValue, dateTimeBox);
                dp.SetString(cv.timeValue, timeNPickerBox);

                // Each field is pulled out with a one-field pattern and turned into an int; a
                // stored hour of 09, for example, becomes 9.
                Date date = sdfBox.parse(timeNPickerBox);
                String day = (String) DateFormat.format("dd", date);
                String monthNumber = (String) DateFormat.format("MM", date);
                String year = (String) DateFormat.format("yyyy", date);
                String hour = (String) DateFormat.format("HH", date);
                String minutes = (String) DateFormat.format("mm", date);
                String seconds = (String) DateFormat.format("ss", date);

                int d = Integer.parseInt(day);
                int m = Integer.parseInt(monthNumber);
                int y = Integer.parseInt(year);
                int hh = Integer.parseInt(hour);
                int mm = Integer.parseInt(minutes);
                int ss = Integer.parseInt(seconds);

                // These first calls run under the pickers' current ranges. The same values are
                // applied again below, once each range is set.
                holder.numberPickerDay.setValue(d);
                holder.numberPickerMonth.setValue(m);
                holder.numberPickerYear.setValue(y);
                holder.numberPickerHour.setValue(hh);
                holder.numberPickerMin.setValue(mm);
                holder.numberPickerSec.setValue(ss);

                // Rewritten without zero padding, so hour 9 is stored as 9. The storage pattern
                // still parses it, because a numeric field with a separator after it is not bound
                // to its letter count.
                String dateTime = y + "-" + m + "-" + d + " " + hh + ":"
                        + mm + ":" + ss;
                dp.SetString(cv.timeValue, dateTime);

                holder.numberPickerDay.setMinValue(1);
                holder.numberPickerDay.setMaxValue(31);
                holder.numberPickerDay.setValue(d);

                holder.numberPickerMonth.setMinValue(1);
                holder.numberPickerMonth.setMaxValue(12);
                holder.numberPickerMonth.setValue(m);

                // Years below 2020 cannot be picked. A stored earlier year is clamped in the
                // picker only; the string saved above keeps it.
                holder.numberPickerYear.setMinValue(2020);
                holder.numberPickerYear.setMaxValue(9999);
                holder.numberPickerYear.setValue(y);

                holder.numberPickerHour.setMinValue(0);
                holder.numberPickerHour.setMaxValue(23);
                holder.numberPickerHour.setValue(hh);

                holder.numberPickerMin.setMinValue(0);
                holder.numberPickerMin.setMaxValue(59);
                holder.numberPickerMin.setValue(mm);

                holder.numberPickerSec.setMinValue(0);
                holder.numberPickerSec.setMaxValue(59);
                holder.numberPickerSec.setValue(ss);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Stops the year wheel at its ends instead of wrapping from 9999 back to 2020.
            holder.numberPickerYear.setWrapSelectorWheel(false);

            // Each of the six listeners rereads the stored string, replaces only its own field
            // with the new value and saves the result, so the other five fields survive. The parse
            // is lenient by default, so a day past the month's length rolls over when read back:
            // day 31 in a 30-day month reads as the 1st of the next month.
            holder.numberPickerDay
                    .setOnValueChangedListener((picker, oldVal, newVal) -> {
                        try {

                            String timeNPicker = dp.GetString(cv.timeValue, "");

                            Date dateNPicker = sdfBox.parse(timeNPicker);
                            String monthNumber = (String) DateFormat.format("MM", dateNPicker);
                            String year1 = (String) DateFormat.format("yyyy", dateNPicker);
                            String hour1 = (String) DateFormat.format("HH", dateNPicker);
                            String minutes1 = (String) DateFormat.format("mm", dateNPicker);
                            String seconds1 = (String) DateFormat.format("ss", dateNPicker);

                            String dateTime = year1 + "-" + monthNumber + "-" + newVal + " "
                                    + hour1 + ":" + minutes1 + ":" + seconds1;

                            dp.SetString(cv.timeValue, dateTime);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    });

            // Month picker: the same read, replace and save, swapping in the month field.
            holder.numberPickerMonth
                    .setOnValueChangedListener((picker, oldVal, newVal) -> {
                        try {
                            String timeNPicker1 = dp.GetString(cv.timeValue, "");
                            Date dateNPicker1 = sdfBox.parse(timeNPicker1);
                            String day1 = (String) DateFormat.format("dd", dateNPicker1);
                            String year1 = (String) DateFormat.format("yyyy", dateNPicker1);
                            String hour1 = (String) DateFormat.format("HH", dateNPicker1);
                            String minutes1 = (String) DateFormat.format("mm", dateNPicker1);
                            String seconds1 = (String) DateFormat.format("ss", dateNPicker1);

                            String dateTime = year1 + "-" + newVal + "-" + day1 + " "
                                    + hour1 + ":" + minutes1 + ":" + seconds1;
                            dp.SetString(cv.timeValue, dateTime);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    });

            // Year picker: replaces the leading year field.
            holder.numberPickerYear
                    .setOnValueChangedListener((picker, oldVal, newVal) -> {
                        try {
                            String timeNPicker2 = dp.GetString(cv.timeValue, "");
                            Date dateNPicker2 = sdfBox.parse(timeNPicker2);
                            String day2 = (String) DateFormat.format("dd", dateNPicker2);
                            String monthNumber = (String) DateFormat.format("MM", dateNPicker2);
                            String hour2 = (String) DateFormat.format("HH", dateNPicker2);
                            String minutes2 = (String) DateFormat.format("mm", dateNPicker2);
                            String seconds2 = (String) DateFormat.format("ss", dateNPicker2);

                            String dateTime = newVal + "-" + monthNumber + "-" + day2 + " "
                                    + hour2 + ":" + minutes2 + ":" + seconds2;
                            dp.SetString(cv.timeValue, dateTime);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    });

            // Hour picker: replaces the hour field before the first colon.
            holder.numberPickerHour
                    .setOnValueChangedListener((picker, oldVal, newVal) -> {
                        try {
                            String timeNPicker3 = dp.GetString(cv.timeValue, "");
                            Date dateNPicker3 = sdfBox.parse(timeNPicker3);
                            String day3 = (String) DateFormat.format("dd", dateNPicker3);
                            String monthNumber = (String) DateFormat.format("MM", dateNPicker3);
                            String year2 = (String) DateFormat.format("yyyy", dateNPicker3);
                            String minutes3 = (String) DateFormat.format("mm", dateNPicker3);
                            String seconds3 = (String) DateFormat.format("ss", dateNPicker3);

                            String dateTime = year2 + "-" + monthNumber + "-" + day3 + " "
                                    + newVal + ":" + minutes3 + ":" + seconds3;
                            dp.SetString(cv.timeValue, dateTime);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    });

            // Minute picker: replaces the middle time field.
            holder.numberPickerMin
                    .setOnValueChangedListener((picker, oldVal, newVal) -> {
                        try {
                            String timeNPicker4 = dp.GetString(cv.timeValue, "");
                            Date dateNPicker4 = sdfBox.parse(timeNPicker4);
                            String day4 = (String) DateFormat.format("dd", dateNPicker4);
                            String monthNumber = (String) DateFormat.format("MM", dateNPicker4);
                            String year3 = (String) DateFormat.format("yyyy", dateNPicker4);
                            String hour4 = (String) DateFormat.format("HH", dateNPicker4);
                            String seconds4 = (String) DateFormat.format("ss", dateNPicker4);

                            String dateTime = year3 + "-" + monthNumber + "-" + day4 + " "
                                    + hour4 + ":" + newVal + ":" + seconds4;
                            dp.SetString(cv.timeValue, dateTime);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    });

            // Seconds picker: replaces the last field. A parse failure leaves the stored string
            // unchanged, because the save is never reached.
            holder.numberPickerSec
                    .setOnValueChangedListener((picker, oldVal, newVal) -> {
                        try {
                            String timeNPicker5 = dp.GetString(cv.timeValue, "");
                            Date dateNPicker5 = sdfBox.parse(timeNPicker5);
                            String day5 = (String) DateFormat.format("dd", dateNPicker5);
                            String monthNumber = (String) DateFormat.format("MM", dateNPicker5);
                            String year4 = (String) DateFormat.format("yyyy", dateNPicker5);
                            String hour5 = (String) DateFormat.format("HH", dateNPicker5);
                            String minutes5 = (String) DateFormat.format("mm", dateNPicker5);

                            String dateTime = year4 + "-" + monthNumber + "-" + day5 + " "
                                    + hour5 + ":" + minutes5 + ":" + newVal;
                            dp.SetString(cv.timeValue, dateTime);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    });

            // The time switch has no maximum check; it only flips the stored flag.
            holder.switcher.setChecked(dp.GetBoolean(cv.autoSwitch, false));

            holder.switcher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Set only when the switch is checked and the flag was off; every other click
                    // clears it.
                    if (holder.switcher.isChecked() && !dp.GetBoolean(cv.autoSwitch, false)) {

                        dp.SetBoolean(cv.autoSwitch, true);
                    } else {

                        dp.SetBoolean(cv.autoSwitch, false);

                    }
                }
            });

            // Builds the collapsed summary as day/month/year, then the add step, then
            // hours:minutes:seconds. The two formats put back the zero padding the stored string
            // may lack.
            try {

                String d = dp.GetString(cv.timeValue, new Date().toString());

                Date date1 = sdfBox.parse(d);

                SimpleDateFormat widgetDate = new SimpleDateFormat("dd/MM/yyyy");

                String dateValue = widgetDate.format(date1);

                SimpleDateFormat widgetTime = new SimpleDateFormat("HH:mm:ss");

                String time = widgetTime.format(date1);

                value = dateValue + " | " + dp.GetValue(cv.addValue, 1) + " | " + time;

            } catch (ParseException e) {
                e.printStackTrace();
            }


        }

        // The increment area defaults to expanded, and collapsed rows show the summary instead. A
        // Y scale of -1 flips the arrow upside down.
        if (dp.GetBoolean(cv.incExpanded, true)) {

            holder.expandArrow.setScaleY(1f);

            holder.linearLayoutIncrementView.setEnabled(true);

            holder.linearLayoutIncrementView.setVisibility(View.VISIBLE);

            holder.collapseIncView.setVisibility(View.GONE);

        } else {

            holder.expandArrow.setScaleY(-1f);

            holder.linearLayoutIncrementView.setEnabled(false);

            holder.linearLayoutIncrementView.setVisibility(View.GONE);

            holder.collapseIncView.setVisibility(View.VISIBLE);

            holder.collapseIncView.setText(value);
        }

        // Toggles between the increment pickers and the summary line and stores the new state. The
        // summary is rebuilt from the store at click time, so it reflects picker changes made
        // since the bind.
        holder.expandView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String taskValue = "";

                if (counterType.contains("manual")) {

                    int incValue = dp.GetValue(cv.addValue, 1);

                    taskValue = String.valueOf(incValue);
                } else if (counterType.contains("second")) {

                    taskValue = dp.GetValue(cv.subValue, 1) + " | "
                            + dp.GetValue(cv.addValue, 1) + " | "
                            + dp.GetValue(cv.secValue, 1) + " | "
                            + dp.GetValue(cv.maxValue, 1000);

                } else if (counterType.contains("day")) {

                    taskValue = dp.GetValue(cv.addValue, 1) + " | "
                            + dp.GetValue(cv.maxValue, 1000);
                } else if (counterType.contains("time")) {
                    try {
                        String d = dp.GetString(cv.timeValue, new Date().toString());

                        Date date1 = sdfBox.parse(d);

                        String dateValue = sdfDateBox.format(date1);

                        String time = sdfTimeBox.format(date1);

                        taskValue = dateValue + " | " + dp.GetValue(cv.addValue, 1) + " | " + time;

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // Branches on the stored state rather than on the view, so the toggle stays in
                // step with what bind restored.
                if (!dp.GetBoolean(cv.incExpanded, true)) {

                    holder.expandArrow.setScaleY(1f);

                    holder.linearLayoutIncrementView.setEnabled(true);

                    holder.linearLayoutIncrementView.setVisibility(View.VISIBLE);

                    holder.collapseIncView.setVisibility(View.GONE);

                    dp.SetBoolean(cv.incExpanded, true);

                } else {

                    holder.expandArrow.setScaleY(-1f);

                    holder.linearLayoutIncrementView.setEnabled(false);

                    holder.linearLayoutIncrementView.setVisibility(View.GONE);

                    holder.collapseIncView.setVisibility(View.VISIBLE);

                    holder.collapseIncView.setText(taskValue);

                    dp.SetBoolean(cv.incExpanded, false);
                }
            }
        });

        // Opens the delete, rename and reset menu for this row.
        holder.popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(v, holder, cv);
            }
        });

    }

    /**
     * Builds the tile's popup menu; each action works on the holder and keys captured at bind
     * time. Handled items return true, and any other id returns false.
     */
    public void showPopup(View v, final MyViewHolder holder, final PreferenceString cv) {

        PopupMenu popup = new PopupMenu(activity, v);

        popup.inflate(R.menu.tile_menu);

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {

                    // Delete asks for confirmation first; only the Yes button removes anything.
                    case R.id.remove:
                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:

                                        // Walks every field the row object declares and deletes
                                        // the preference whose key is that field's value as text,
                                        // so the tile's stored settings go with it. Null fields
                                        // are skipped.
                                        for (Field f : cv.getClass().getDeclaredFields()) {

                                            try {
                                                Object obj = f.get(cv);

                                                if (obj != null) {
                                                    dp.DeleteSharedPref(obj.toString());
                                                }

                                            } catch (IllegalAccessException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        // Read the position once; it is no longer valid after the removal is notified
                                        int removedPosition = holder.getAdapterPosition();

                                        // Removes by the holder's current adapter position, which
                                        // follows earlier moves.
                                        tileList.remove(removedPosition);

                                        // Animates the removal, asks the rows from that position
                                        // on to rebind, then saves the shortened list.
                                        notifyItemRemoved(removedPosition);

                                        notifyItemRangeChanged(removedPosition, tileList.size());

                                        dp.SetSavedList(tileList, listPrefs);

                                        // Asks the ad helper to show an ad after a confirmed
                                        // delete.
                                        _adsObject.ShowAd();

                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        //No button clicked
                                        break;
                                }
                            }
                        };

                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("Delete Counter")
                                .setMessage("Are you sure you want to delete this counter?")
                                .setPositiveButton("Yes", dialogClickListener)
                                .setNegativeButton("No", dialogClickListener).show();
                        return true;

                    // Rename prefills the stored name and limits input to 16 characters. The name
                    // is saved and shown only when Ok is pressed.
                    case R.id.rename:
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
                        builder1.setTitle("Name");

                        final EditText input = new EditText(activity);

                        String nameBox = dp.GetString(cv.taskName, "");
                        input.setText(nameBox);
                        input.setGravity(Gravity.CENTER);
                        InputFilter[] filterArray = new InputFilter[1];
                        filterArray[0] = new InputFilter.LengthFilter(16);
                        input.setFilters(filterArray);
                        builder1.setView(input);

                        builder1.setPositiveButton(
                                "Ok",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        String name = input.getText().toString();

                                        dp.SetString(cv.taskName, name);

                                        holder.taskNameView.setText(input.getText().toString());
                                    }
                                });
                        builder1.setNegativeButton(
                                "Cancel",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });

                        builder1.show();
                        return true;

                    // Reset clears the stored counter and sets the text to 0 directly instead of
                    // rereading the store.
                    case R.id.reset:

                        dp.ResetSaveCounter(cv.counter);

                        holder.counterView.setText("0");

                        _adsObject.ShowAd();

                        return true;

                    default:
                        return false;
                }
            }
        });

        popup.show();

    }
}
