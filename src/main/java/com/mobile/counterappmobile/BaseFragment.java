package com.mobile.counterappmobile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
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
    private List<PreferenceString> preferenceStringList = new ArrayList();
    private RecyclerAdapter recyclerAdapter;
    ItemTouchHelper touchHelper;
    Handler handler;
    public String FRAGMENT_NAME = "manual";
    private String TILE_LIST = "tile_list_" + this.FRAGMENT_NAME;
    private String TILE_COUNTER = "tile_counter_" + this.FRAGMENT_NAME;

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
            this.FRAGMENT_NAME = getArguments().getString(ARG_PARAM1);
            this.TILE_LIST = "tile_list_" + this.FRAGMENT_NAME;
            this.TILE_COUNTER = "tile_counter_" + this.FRAGMENT_NAME;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_base, container, false);
        final Button addTile = (Button) v.findViewById(R.id.addTile);
        // Tint the add button according to the fragment's counter type
        switch (this.FRAGMENT_NAME) {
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
        this.dp = new DataPersist(getActivity());
        final CreatePref createPref = new CreatePref();
        this.preferenceStringList.clear();
        this.preferenceStringList = this.dp.GetSavedList(this.TILE_LIST);
        if (this.preferenceStringList == null) {
            this.preferenceStringList = new ArrayList();
            int counter = this.dp.GetValue(this.TILE_COUNTER, 1);
            if (counter > 1) {
                for (int i = 1; i <= counter; i++) {
                    this.preferenceStringList.add(createPref.CreatePreferenceString(this.FRAGMENT_NAME, i));
                }
            } else {
                this.preferenceStringList.add(createPref.CreatePreferenceString(this.FRAGMENT_NAME, 1));
            }
            this.dp.SetSavedList(this.preferenceStringList, this.TILE_LIST);
        }
        final RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new PaddingItemDecoration(getActivity()));
        final RecyclerAdapter adapter = new RecyclerAdapter(this.TILE_LIST, this.FRAGMENT_NAME, getActivity(), this, getFragmentManager(), this);
        adapter.setDataList(this.preferenceStringList);
        this.recyclerAdapter = adapter;
        RecyclerRowMoveCallback rrm = new RecyclerRowMoveCallback(adapter);
        this.touchHelper = new ItemTouchHelper(rrm);
        this.touchHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        addTile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseFragment baseFragment = BaseFragment.this;
                baseFragment.preferenceStringList = baseFragment.dp.GetSavedList(BaseFragment.this.TILE_LIST);
                boolean proPurchased = BaseFragment.this.dp.GetBoolean("Pro", false);
                if (!proPurchased && BaseFragment.this.preferenceStringList.size() < 5 || proPurchased) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(BaseFragment.this.getActivity());
                    builder.setTitle("Name");
                    final EditText input = new EditText(BaseFragment.this.getActivity());
                    input.setText("Task " + (BaseFragment.this.preferenceStringList.size() + 1));
                    input.setGravity(17);
                    input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                    builder.setView(input);
                    builder.setPositiveButton("Add", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            int count = BaseFragment.this.dp.GetValue(BaseFragment.this.TILE_COUNTER, 1) + 1;
                            BaseFragment.this.dp.SaveValue(BaseFragment.this.TILE_COUNTER, count);
                            PreferenceString pref = createPref.CreatePreferenceString(BaseFragment.this.FRAGMENT_NAME, count);
                            BaseFragment.this.preferenceStringList.add(pref);
                            BaseFragment.this.dp.SetSavedList(BaseFragment.this.preferenceStringList, BaseFragment.this.TILE_LIST);
                            BaseFragment.this.dp.SetString(pref.taskName, input.getText().toString());
                            adapter.setDataList(BaseFragment.this.preferenceStringList);
                            recyclerView.smoothScrollToPosition(BaseFragment.this.preferenceStringList.size());
                            BaseFragment.this.recyclerAdapter.notifyDataSetChanged();
                            BaseFragment.this.dp.SetSavedList(BaseFragment.this.preferenceStringList, BaseFragment.this.TILE_LIST);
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
                    return;
                }
                ProDialog dialog2 = new ProDialog();
                dialog2.setTargetFragment(BaseFragment.this, 1);
                dialog2.show(BaseFragment.this.getFragmentManager(), "ProDialog");
            }
        });
        handler = new Handler();
        final int delay = 1000;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseFragment baseFragment = BaseFragment.this;
                baseFragment.preferenceStringList = baseFragment.dp.GetSavedList(BaseFragment.this.TILE_LIST);
                for (int a = 0; a < BaseFragment.this.preferenceStringList.size(); a++) {
                    BaseFragment.this.recyclerAdapter.notifyItemChanged(a, new Integer(delay));
                }
                if ("time".equals(BaseFragment.this.FRAGMENT_NAME)) {
                    for (PreferenceString pref : BaseFragment.this.preferenceStringList) {
                        if (BaseFragment.this.dp.GetBoolean(pref.autoSwitch, false)) {
                            BaseFragment.this.DateTimeCalculation(pref.timeValue, pref.addValue, pref.counter);
                        }
                    }
                }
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
        this.recyclerAdapter.notifyDataSetChanged();
    }

    public void DateTimeCalculation(String timerValueTag, String timerSpeedTag, String counterValueTag) {
        try {
            SimpleDateFormat sdfm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String currentDateandTime = sdfm.format(new Date());
            String oldDateandTime = this.dp.GetString(timerValueTag, currentDateandTime);
            Date d1 = sdfm.parse(oldDateandTime);
            Date d2 = sdfm.parse(currentDateandTime);
            printDifference(d1, d2, timerSpeedTag, counterValueTag);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void printDifference(Date startDate, Date endDate, String timerSpeedTag, String counterValueTag) {
        long diff = endDate.getTime() - startDate.getTime();
        long diffSeconds = (diff / 1000) * this.dp.GetValue(timerSpeedTag, 1);
        this.dp.SaveValue(counterValueTag, (int) diffSeconds);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        this.touchHelper.startDrag(viewHolder);
    }
}
