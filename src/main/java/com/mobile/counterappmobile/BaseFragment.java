/*
 * Shows a reorderable list of counter tiles for one counter type, taken from the "type" argument,
 * and stores the tile list and a running tile counter through DataPersist under keys suffixed with
 * that type. onCreate must run before onCreateView so the keys match the argument. onCreateView
 * restores or rebuilds the list, wires the adapter and drag helper, and lets the add button create
 * tiles, limited to five unless the "Pro" flag is set. It also starts a once-per-second loop that
 * refreshes every row and, for the "time" type, recomputes auto-switched counters from stored
 * timestamps. onDestroyView stops that loop.
 */
package com.mobile.counterappmobile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.counterappmobile.Helpers.PaddingItemDecoration;
import com.mobile.counterappmobile.Helpers.RecyclerRowMoveCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BaseFragment extends Fragment implements MyCustomDialogMaximise.OnInputSelected, RecyclerRowMoveCallback.OnStartDragListener {
    private static final String ARG_PARAM1 = "type";
    DataPersist dp;
    private List<PreferenceString> preferenceStringList = new ArrayList<>();
    private RecyclerAdapter recyclerAdapter;
    ItemTouchHelper touchHelper;
    Handler handler;
    /**
     * Field initializers build the keys from the default "manual"; onCreate rebuilds both keys
     * once the real type is known.
     */
    public String FRAGMENT_NAME = "manual";
    private String TILE_LIST = "tile_list_" + FRAGMENT_NAME;
    private String TILE_COUNTER = "tile_counter_" + FRAGMENT_NAME;

    public static BaseFragment newInstance(String param1) {
        BaseFragment fragment = new BaseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            FRAGMENT_NAME = getArguments().getString(ARG_PARAM1);
            TILE_LIST = "tile_list_" + FRAGMENT_NAME;
            TILE_COUNTER = "tile_counter_" + FRAGMENT_NAME;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_base, container, false);
        final Button addTile = v.findViewById(R.id.addTile);
        // Tint the add button according to the fragment's counter type
        switch (FRAGMENT_NAME) {
            // A type that matches no case keeps the layout's default tint.
            case "manual":
                addTile.setBackgroundTintList(getResources().getColorStateList(R.color.manualColor));
                break;
            case "second":
                addTile.setBackgroundTintList(getResources().getColorStateList(R.color.secondsColor));
                break;
            case "day":
                addTile.setBackgroundTintList(getResources().getColorStateList(R.color.daysColor));
                break;
            case "time":
                addTile.setBackgroundTintList(getResources().getColorStateList(R.color.timeColor));
                break;
        }
        dp = new DataPersist(getActivity());
        final CreatePref createPref = new CreatePref();
        preferenceStringList.clear();
        // A null result is treated as no saved list yet.
        preferenceStringList = dp.GetSavedList(TILE_LIST);
        if (preferenceStringList == null) {
            preferenceStringList = new ArrayList<>();
            // The stored counter is the highest tile number handed out. For example, a counter of
            // 3 rebuilds tiles 1, 2 and 3, while 1 or less gives a single tile numbered 1.
            int counter = dp.GetValue(TILE_COUNTER, 1);
            if (counter > 1) {
                for (int i = 1; i <= counter; i++) {
                    preferenceStringList.add(createPref.CreatePreferenceString(FRAGMENT_NAME, i));
                }
            } else {
                preferenceStringList.add(createPref.CreatePreferenceString(FRAGMENT_NAME, 1));
            }
            // Saving the rebuilt list means later opens read it directly instead of rebuilding.
            dp.SetSavedList(preferenceStringList, TILE_LIST);
        }
        final RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new PaddingItemDecoration(getActivity()));
        final RecyclerAdapter adapter = new RecyclerAdapter(TILE_LIST, FRAGMENT_NAME, getActivity(), this, getFragmentManager(), this);
        adapter.setDataList(preferenceStringList);
        recyclerAdapter = adapter;
        // Row moves go through RecyclerRowMoveCallback; drags are started from onStartDrag, which
        // forwards to this helper.
        RecyclerRowMoveCallback rrm = new RecyclerRowMoveCallback(adapter);
        touchHelper = new ItemTouchHelper(rrm);
        touchHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        addTile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-read from storage before the limit check so the count reflects the persisted
                // list, not this fragment's copy.
                preferenceStringList = dp.GetSavedList(TILE_LIST);
                boolean proPurchased = BaseFragment.this.dp.GetBoolean("Pro", false);
                // && binds tighter than ||, so this reads (not pro and fewer than 5) or pro. With
                // 4 tiles a free user may add a fifth; with 5 the pro dialog opens instead.
                if (!proPurchased && BaseFragment.this.preferenceStringList.size() < 5 || proPurchased) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Name");
                    final EditText input = new EditText(getActivity());
                    // The suggested name is numbered from the list size, e.g. 2 tiles give "Task
                    // 3"; the filter caps names at 16 characters.
                    input.setText("Task " + (preferenceStringList.size() + 1));
                    input.setGravity(Gravity.CENTER);
                    input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                    builder.setView(input);
                    builder.setPositiveButton("Add", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // New tile numbers come from the incremented counter rather than the
                            // list size, so each new tile gets keys distinct from earlier tiles.
                            // For example, a counter of 3 makes this tile number 4.
                            int count = dp.GetValue(TILE_COUNTER, 1) + 1;
                            dp.SaveValue(TILE_COUNTER, count);
                            PreferenceString pref = createPref.CreatePreferenceString(FRAGMENT_NAME, count);
                            preferenceStringList.add(pref);
                            dp.SetSavedList(preferenceStringList, TILE_LIST);
                            // The typed name is stored under the new tile's own taskName key, not
                            // in the list.
                            dp.SetString(pref.taskName, input.getText().toString());
                            adapter.setDataList(preferenceStringList);
                            recyclerView.smoothScrollToPosition(preferenceStringList.size());
                            recyclerAdapter.notifyDataSetChanged();
                            dp.SetSavedList(preferenceStringList, TILE_LIST);
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.show();
                    // Returning here keeps the pro dialog from opening after the name dialog.
                    return;
                }
                // The fragment is set as target with request code 1 so the dialog can report back
                // to it.
                ProDialog proDialog = new ProDialog();
                proDialog.setTargetFragment(BaseFragment.this, 1);
                proDialog.show(getFragmentManager(), "ProDialog");
            }
        });
        handler = new Handler();
        // One second is both the refresh period and the payload passed to notifyItemChanged; a
        // non-null payload lets RecyclerView deliver a partial rebind instead of a full one.
        final int delay = 1000;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The list is re-read each tick so tiles added, moved or renamed elsewhere are
                // picked up.
                preferenceStringList = dp.GetSavedList(TILE_LIST);
                for (int a = 0; a < preferenceStringList.size(); a++) {
                    recyclerAdapter.notifyItemChanged(a, delay);
                }
                if ("time".equals(FRAGMENT_NAME)) {
                    for (PreferenceString pref : preferenceStringList) {
                        // Only tiles whose autoSwitch key is true have their counters recomputed
                        // from elapsed time.
                        if (dp.GetBoolean(pref.autoSwitch, false)) {
                            DateTimeCalculation(pref.timeValue, pref.addValue, pref.counter);
                        }
                    }
                }
                // The runnable reschedules itself, so the loop runs until onDestroyView removes
                // its callbacks.
                handler.postDelayed(this, delay);
            }
        }, delay);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The refresh loop belongs to this view; the next onCreateView starts a new one.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void sendInputCounter() {
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Formats the current time and reads the tile's stored start time, defaulting to the current
     * time so a tile with no start yields zero. Both strings are parsed back at one-second
     * resolution and passed to saveDifference. A parse failure only prints the stack trace and
     * leaves the counter unchanged.
     */
    public void DateTimeCalculation(String timerValueTag, String timerSpeedTag, String counterValueTag) {
        try {
            SimpleDateFormat sdfm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String currentDateandTime = sdfm.format(new Date());
            String oldDateandTime = dp.GetString(timerValueTag, currentDateandTime);
            Date d1 = sdfm.parse(oldDateandTime);
            Date d2 = sdfm.parse(currentDateandTime);
            saveDifference(d1, d2, timerSpeedTag, counterValueTag);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores whole elapsed seconds times the tile's speed (default 1). For example, a start of
     * 10:00:00, now 10:01:30 and speed 2 give 90 × 2 = 180. A start later than now gives a
     * negative count, and values past int range wrap when narrowed.
     */
    public void saveDifference(Date startDate, Date endDate, String timerSpeedTag, String counterValueTag) {
        long diff = endDate.getTime() - startDate.getTime();
        long diffSeconds = (diff / 1000) * dp.GetValue(timerSpeedTag, 1);
        dp.SaveValue(counterValueTag, (int) diffSeconds);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        touchHelper.startDrag(viewHolder);
    }
}
