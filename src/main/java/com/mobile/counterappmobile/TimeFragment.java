/*
 * Builds a screen of ten time-based counter tiles and wires each tile's buttons, pickers, switch
 * and popup menu through one shared CounterObject, while TileCounter controls how many of the ten
 * are shown. onCreateView follows the same pattern for each tile n: CreateAddSub,
 * CreateNoPickersTime and CreateTimeSwitch, each bound to view ids ending in _n and to string keys
 * ending in n. Menu actions reach a tile only indirectly: clicking a tile's popup icon gives
 * PopupAssign that tile's number with the key "popupTime", and the reset and rename handlers later
 * call CounterObject for all ten tiles with that same key. The tile count lives under
 * "SaveTrackTime"; the add button passes 10 or 5 to AddTile depending on isPro, and startup clamps
 * a non-pro stored count to 5. A BooVariableTime listener refreshes all ten tiles whenever it
 * fires.
 */
package com.mobile.counterappmobile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import com.mobile.counterappmobile.Services.ForegroundService2;

/**
 * Implements MyCustomDialogRename.OnInputSelected so the rename dialog opened from showPopup,
 * which is given this fragment as its target, has sendInputRename to call back into with the typed
 * name.
 */
public class TimeFragment extends Fragment implements MyCustomDialogRename.OnInputSelected{
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Copied from the arguments in onCreate; they stay null when the fragment was created without
     * an arguments Bundle.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Android re-creates fragments through this no-argument constructor after configuration
     * changes or process death, so values have to travel through setArguments rather than
     * constructor parameters.
     */
    public TimeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment TimeFragment.
     */
    public static TimeFragment newInstance(String param1, String param2) {
        TimeFragment fragment = new TimeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Arguments set here are kept by the framework and handed back to a re-created instance,
        // so onCreate can read them again after the fragment is rebuilt.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was not built through newInstance, so the guard
        // leaves both fields unset instead of throwing.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.fragment_time, container, false);
        // One CounterObject and one TileCounter serve the whole view; every listener below
        // captures these same two instances, so callbacks that run later still work on the objects
        // created here.
        final CounterObject counterObjectAlias = new CounterObject();
        final TileCounter tileCounterAlias = new TileCounter();

        // Ad and review setup run once per view creation, before any tile is configured; the
        // add-tile handler later calls ShowAd on this same CounterObject for non-pro users.
        counterObjectAlias.IntertitialAdSetup(getActivity());
        counterObjectAlias.CreateReview(getActivity());

        /*Save old variables of counter and recreate counter when activity created*/
        counterObjectAlias.CreateAddSub(R.id.addBtn_1, R.id.subBtn_1, false,R.id.titleTxtView_1, R.id.countTextView_1, 1, "taskNameTime1","SaveCounterTime1", "SaveIncTime1", "SaveIncTime1", getView(), rootView, getActivity());
        // For tile 1, the day, month, year, hour, minute and second keys pair in order with the
        // six picker ids, while "TimeValue1", "SaveIncTime1" and "SaveCounterTime1" tie the
        // pickers to the same counter text view and keys that CreateAddSub above was given. Any
        // key renamed here must also be renamed in the UpdateTextAndNoPicker call for tile 1
        // inside the listener below, or the two calls will no longer name the same entry.
        counterObjectAlias.CreateNoPickersTime("TimeDay1", "TimeMonth1", "TimeYear1", "TimeHour1",
                "TimeMin1","TimeSec1",R.id.pickNumTimeDay_1, R.id.pickNumTimeMonth_1,R.id.pickNumTimeYear_1,R.id.pickNumTimeHour_1,R.id.pickNumTimeMin_1,
                R.id.pickNumTimeSec_1,"TimeValue1", R.id.incnopicker_1,"SaveIncTime1", R.id.imageViewSetDate_1, R.id.countTextView_1,"SaveCounterTime1",
                rootView, getActivity());
        // Tile 1's switch state is keyed by "TimeSwitchOnOff1"; the remove-tile handler passes the
        // matching keys for tiles 2 to 10 together with false.
        counterObjectAlias.CreateTimeSwitch(R.id.active_1, "TimeSwitchOnOff1", rootView, getActivity());
        // Each tile has its own popup icon, but all ten open the same menu through showPopup, so
        // the listener has to say which tile was clicked before the menu appears.
        ImageView popupMenu1 = rootView.findViewById(R.id.popup_1);
        popupMenu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PopupAssign must run before showPopup: the menu handlers get no tile number of
                // their own, only the "popupTime" key that this call was given together with the
                // number 1.
                counterObjectAlias.PopupAssign("popupTime", 1, getActivity());
                showPopup(v);
            }
        });

        // Tile 2 repeats tile 1 with every view id suffix and key suffix changed from 1 to 2; the
        // same holds through tile 10, and the number passed to CreateAddSub and PopupAssign must
        // match that suffix.
        counterObjectAlias.CreateAddSub(R.id.addBtn_2, R.id.subBtn_2, false,R.id.titleTxtView_2, R.id.countTextView_2, 2, "taskNameTime2","SaveCounterTime2", "SaveIncTime2", "SaveIncTime2", getView(), rootView, getActivity());
        counterObjectAlias.CreateNoPickersTime("TimeDay2", "TimeMonth2", "TimeYear2", "TimeHour2",
                "TimeMin2","TimeSec2",R.id.pickNumTimeDay_2, R.id.pickNumTimeMonth_2,R.id.pickNumTimeYear_2,R.id.pickNumTimeHour_2,R.id.pickNumTimeMin_2,
                R.id.pickNumTimeSec_2,"TimeValue2", R.id.incnopicker_2,"SaveIncTime2", R.id.imageViewSetDate_2, R.id.countTextView_2,"SaveCounterTime2",
                rootView, getActivity());
        counterObjectAlias.CreateTimeSwitch(R.id.active_2, "TimeSwitchOnOff2", rootView, getActivity());
        ImageView popupMenu2 = rootView.findViewById(R.id.popup_2);
        popupMenu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counterObjectAlias.PopupAssign("popupTime", 2, getActivity());
                showPopup(v);
            }
        });

        counterObjectAlias.CreateAddSub(R.id.addBtn_3, R.id.subBtn_3, false,R.id.titleTxtView_3, R.id.countTextView_3, 3, "taskNameTime3","SaveCounterTime3", "SaveIncTime3", "SaveIncTime3", getView(), rootView, getActivity());
        counterObjectAlias.CreateNoPickersTime("TimeDay3", "TimeMonth3", "TimeYear3", "TimeHour3",
                "TimeMin3","TimeSec3",R.id.pickNumTimeDay_3, R.id.pickNumTimeMonth_3,R.id.pickNumTimeYear_3,R.id.pickNumTimeHour_3,R.id.pickNumTimeMin_3,
                R.id.pickNumTimeSec_3,"TimeValue3", R.id.incnopicker_3,"SaveIncTime3", R.id.imageViewSetDate_3, R.id.countTextView_3,"SaveCounterTime3",
                rootView, getActivity());
        counterObjectAlias.CreateTimeSwitch(R.id.active_3, "TimeSwitchOnOff3", rootView, getActivity());
        ImageView popupMenu3 = rootView.findViewById(R.id.popup_3);
        popupMenu3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counterObjectAlias.PopupAssign("popupTime", 3, getActivity());
                showPopup(v);
            }
        });

        counterObjectAlias.CreateAddSub(R.id.addBtn_4, R.id.subBtn_4, false,R.id.titleTxtView_4, R.id.countTextView_4, 4, "taskNameTime4","SaveCounterTime4", "SaveIncTime4", "SaveIncTime4", getView(), rootView, getActivity());
        counterObjectAlias.CreateNoPickersTime("TimeDay4", "TimeMonth4", "TimeYear4", "TimeHour4",
                "TimeMin4","TimeSec4",R.id.pickNumTimeDay_4, R.id.pickNumTimeMonth_4,R.id.pickNumTimeYear_4,R.id.pickNumTimeHour_4,R.id.pickNumTimeMin_4,
                R.id.pickNumTimeSec_4,"TimeValue4", R.id.incnopicker_4,"SaveIncTime4", R.id.imageViewSetDate_4, R.id.countTextView_4,"SaveCounterTime4",
                rootView, getActivity());
        counterObjectAlias.CreateTimeSwitch(R.id.active_4, "TimeSwitchOnOff4", rootView, getActivity());
        ImageView popupMenu4 = rootView.findViewById(R.id.popup_4);
        popupMenu4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counterObjectAlias.PopupAssign("popupTime", 4, getActivity());
                showPopup(v);
            }
        });

        counterObjectAlias.CreateAddSub(R.id.addBtn_5, R.id.subBtn_5, false,R.id.titleTxtView_5, R.id.countTextView_5, 5, "taskNameTime5","SaveCounterTime5", "SaveIncTime5", "SaveIncTime5", getView(), rootView, getActivity());
        counterObjectAlias.CreateNoPickersTime("TimeDay5", "TimeMonth5", "TimeYear5", "TimeHour5",
                "TimeMin5","TimeSec5",R.id.pickNumTimeDay_5, R.id.pickNumTimeMonth_5,R.id.pickNumTimeYear_5,R.id.pickNumTimeHour_5,R.id.pickNumTimeMin_5,
                R.id.pickNumTimeSec_5,"TimeValue5", R.id.incnopicker_5,"SaveIncTime5", R.id.imageViewSetDate_5, R.id.countTextView_5,"SaveCounterTime5",
                rootView, getActivity());
        counterObjectAlias.CreateTimeSwitch(R.id.active_5, "TimeSwitchOnOff5", rootView, getActivity());
        ImageView popupMenu5 = rootView.findViewById(R.id.popup_5);
        popupMenu5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counterObjectAlias.PopupAssign("popupTime", 5, getActivity());
                showPopup(v);
            }
        });

        counterObjectAlias.CreateAddSub(R.id.addBtn_6, R.id.subBtn_6, false,R.id.titleTxtView_6, R.id.countTextView_6, 6, "taskNameTime6","SaveCounterTime6", "SaveIncTime6", "SaveIncTime6", getView(), rootView, getActivity());
        counterObjectAlias.CreateNoPickersTime("TimeDay6", "TimeMonth6", "TimeYear6", "TimeHour6",
                "TimeMin6","TimeSec6",R.id.pickNumTimeDay_6, R.id.pickNumTimeMonth_6,R.id.pickNumTimeYear_6,R.id.pickNumTimeHour_6,R.id.pickNumTimeMin_6,
                R.id.pickNumTimeSec_6,"TimeValue6", R.id.incnopicker_6,"SaveIncTime6", R.id.imageViewSetDate_6, R.id.countTextView_6,"SaveCounterTime6",
                rootView, getActivity());
        counterObjectAlias.CreateTimeSwitch(R.id.active_6, "TimeSwitchOnOff6", rootView, getActivity());
        ImageView popupMenu6 = rootView.findViewById(R.id.popup_6);
        popupMenu6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counterObjectAlias.PopupAssign("popupTime", 6, getActivity());
                showPopup(v);
            }
        });

        counterObjectAlias.CreateAddSub(R.id.addBtn_7, R.id.subBtn_7, false,R.id.titleTxtView_7, R.id.countTextView_7, 7, "taskNameTime7","SaveCounterTime7", "SaveIncTime7", "SaveIncTime7", getView(), rootView, getActivity());
        counterObjectAlias.CreateNoPickersTime("TimeDay7", "TimeMonth7", "TimeYear7", "TimeHour7",
                "TimeMin7","TimeSec7",R.id.pickNumTimeDay_7, R.id.pickNumTimeMonth_7,R.id.pickNumTimeYear_7,R.id.pickNumTimeHour_7,R.id.pickNumTimeMin_7,
                R.id.pickNumTimeSec_7,"TimeValue7", R.id.incnopicker_7,"SaveIncTime7", R.id.imageViewSetDate_7, R.id.countTextView_7,"SaveCounterTime7",
                rootView, getActivity());
        counterObjectAlias.CreateTimeSwitch(R.id.active_7, "TimeSwitchOnOff7", rootView, getActivity());
        ImageView popupMenu7 = rootView.findViewById(R.id.popup_7);
        popupMenu7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counterObjectAlias.PopupAssign("popupTime", 7, getActivity());
                showPopup(v);
            }
        });

        counterObjectAlias.CreateAddSub(R.id.addBtn_8, R.id.subBtn_8, false,R.id.titleTxtView_8, R.id.countTextView_8, 8, "taskNameTime8","SaveCounterTime8", "SaveIncTime8", "SaveIncTime8", getView(), rootView, getActivity());
        counterObjectAlias.CreateNoPickersTime("TimeDay8", "TimeMonth8", "TimeYear8", "TimeHour8",
                "TimeMin8","TimeSec8",R.id.pickNumTimeDay_8, R.id.pickNumTimeMonth_8,R.id.pickNumTimeYear_8,R.id.pickNumTimeHour_8,R.id.pickNumTimeMin_8,
                R.id.pickNumTimeSec_8,"TimeValue8", R.id.incnopicker_8,"SaveIncTime8", R.id.imageViewSetDate_8, R.id.countTextView_8,"SaveCounterTime8",
                rootView, getActivity());
        counterObjectAlias.CreateTimeSwitch(R.id.active_8, "TimeSwitchOnOff8", rootView, getActivity());
        ImageView popupMenu8 = rootView.findViewById(R.id.popup_8);
        popupMenu8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counterObjectAlias.PopupAssign("popupTime", 8, getActivity());
                showPopup(v);
            }
        });

        counterObjectAlias.CreateAddSub(R.id.addBtn_9, R.id.subBtn_9, false,R.id.titleTxtView_9, R.id.countTextView_9, 9, "taskNameTime9","SaveCounterTime9", "SaveIncTime9", "SaveIncTime9", getView(), rootView, getActivity());
        counterObjectAlias.CreateNoPickersTime("TimeDay9", "TimeMonth9", "TimeYear9", "TimeHour9",
                "TimeMin9","TimeSec9",R.id.pickNumTimeDay_9, R.id.pickNumTimeMonth_9,R.id.pickNumTimeYear_9,R.id.pickNumTimeHour_9,R.id.pickNumTimeMin_9,
                R.id.pickNumTimeSec_9,"TimeValue9", R.id.incnopicker_9,"SaveIncTime9", R.id.imageViewSetDate_9, R.id.countTextView_9,"SaveCounterTime9",
                rootView, getActivity());
        counterObjectAlias.CreateTimeSwitch(R.id.active_9, "TimeSwitchOnOff9", rootView, getActivity());
        ImageView popupMenu9 = rootView.findViewById(R.id.popup_9);
        popupMenu9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counterObjectAlias.PopupAssign("popupTime", 9, getActivity());
                showPopup(v);
            }
        });

        counterObjectAlias.CreateAddSub(R.id.addBtn_10, R.id.subBtn_10, false,R.id.titleTxtView_10, R.id.countTextView_10, 10, "taskNameTime10","SaveCounterTime10", "SaveIncTime10", "SaveIncTime10", getView(), rootView, getActivity());
        counterObjectAlias.CreateNoPickersTime("TimeDay10", "TimeMonth10", "TimeYear10", "TimeHour10",
                "TimeMin10","TimeSec10",R.id.pickNumTimeDay_10, R.id.pickNumTimeMonth_10,R.id.pickNumTimeYear_10,R.id.pickNumTimeHour_10,R.id.pickNumTimeMin_10,
                R.id.pickNumTimeSec_10,"TimeValue10", R.id.incnopicker_10,"SaveIncTime10", R.id.imageViewSetDate_10, R.id.countTextView_10,"SaveCounterTime10",
                rootView, getActivity());
        counterObjectAlias.CreateTimeSwitch(R.id.active_10, "TimeSwitchOnOff10", rootView, getActivity());
        ImageView popupMenu10 = rootView.findViewById(R.id.popup_10);
        popupMenu10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counterObjectAlias.PopupAssign("popupTime", 10, getActivity());
                showPopup(v);
            }
        });

        // Called once, after all ten switches have been created, with only the activity as input.
        counterObjectAlias.ServiceOnStart(getActivity());

        /*check if static boolean variable has changed, update the counter and notification*/
        new BooVariableTime().setListener(new BooVariableTime.ChangeListener() {
            @Override
            public void onChange() {
                // getActivity() is evaluated when a change fires, not when the listener was
                // registered, while rootView is always the view inflated in this onCreateView
                // call. Every change refreshes all ten tiles, regardless of how many tiles are
                // currently shown, each with the same keys and picker ids that CreateNoPickersTime
                // received for that tile.
                counterObjectAlias.UpdateTextAndNoPicker("TimeValue1", "TimeDay1", "TimeMonth1", "TimeYear1",
                        "TimeHour1", "TimeMin1", "TimeSec1",R.id.countTextView_1, "SaveCounterTime1",
                        R.id.pickNumTimeDay_1, R.id.pickNumTimeMonth_1,R.id.pickNumTimeYear_1,R.id.pickNumTimeHour_1,R.id.pickNumTimeMin_1,
                        R.id.pickNumTimeSec_1, rootView, getActivity());
                counterObjectAlias.UpdateTextAndNoPicker("TimeValue2", "TimeDay2", "TimeMonth2", "TimeYear2",
                        "TimeHour2", "TimeMin2", "TimeSec2",R.id.countTextView_2, "SaveCounterTime2",
                        R.id.pickNumTimeDay_2, R.id.pickNumTimeMonth_2,R.id.pickNumTimeYear_2,R.id.pickNumTimeHour_2,R.id.pickNumTimeMin_2,
                        R.id.pickNumTimeSec_2, rootView, getActivity());
                counterObjectAlias.UpdateTextAndNoPicker("TimeValue3", "TimeDay3", "TimeMonth3", "TimeYear3",
                        "TimeHour3", "TimeMin3", "TimeSec3",R.id.countTextView_3, "SaveCounterTime3",
                        R.id.pickNumTimeDay_3, R.id.pickNumTimeMonth_3,R.id.pickNumTimeYear_3,R.id.pickNumTimeHour_3,R.id.pickNumTimeMin_3,
                        R.id.pickNumTimeSec_3, rootView, getActivity());
                counterObjectAlias.UpdateTextAndNoPicker("TimeValue4", "TimeDay4", "TimeMonth4", "TimeYear4",
                        "TimeHour4", "TimeMin4", "TimeSec4",R.id.countTextView_4, "SaveCounterTime4",
                        R.id.pickNumTimeDay_4, R.id.pickNumTimeMonth_4,R.id.pickNumTimeYear_4,R.id.pickNumTimeHour_4,R.id.pickNumTimeMin_4,
                        R.id.pickNumTimeSec_4, rootView, getActivity());
                counterObjectAlias.UpdateTextAndNoPicker("TimeValue5", "TimeDay5", "TimeMonth5", "TimeYear5",
                        "TimeHour5", "TimeMin5", "TimeSec5",R.id.countTextView_5, "SaveCounterTime5",
                        R.id.pickNumTimeDay_5, R.id.pickNumTimeMonth_5,R.id.pickNumTimeYear_5,R.id.pickNumTimeHour_5,R.id.pickNumTimeMin_5,
                        R.id.pickNumTimeSec_5, rootView, getActivity());
                counterObjectAlias.UpdateTextAndNoPicker("TimeValue6", "TimeDay6", "TimeMonth6", "TimeYear6",
                        "TimeHour6", "TimeMin6", "TimeSec6",R.id.countTextView_6, "SaveCounterTime6",
                        R.id.pickNumTimeDay_6, R.id.pickNumTimeMonth_6,R.id.pickNumTimeYear_6,R.id.pickNumTimeHour_6,R.id.pickNumTimeMin_6,
                        R.id.pickNumTimeSec_6, rootView, getActivity());
                counterObjectAlias.UpdateTextAndNoPicker("TimeValue7", "TimeDay7", "TimeMonth7", "TimeYear7",
                        "TimeHour7", "TimeMin7", "TimeSec7",R.id.countTextView_7, "SaveCounterTime7",
                        R.id.pickNumTimeDay_7, R.id.pickNumTimeMonth_7,R.id.pickNumTimeYear_7,R.id.pickNumTimeHour_7,R.id.pickNumTimeMin_7,
                        R.id.pickNumTimeSec_7, rootView, getActivity());
                counterObjectAlias.UpdateTextAndNoPicker("TimeValue8", "TimeDay8", "TimeMonth8", "TimeYear8",
                        "TimeHour8", "TimeMin8", "TimeSec8",R.id.countTextView_8, "SaveCounterTime8",
                        R.id.pickNumTimeDay_8, R.id.pickNumTimeMonth_8,R.id.pickNumTimeYear_8,R.id.pickNumTimeHour_8,R.id.pickNumTimeMin_8,
                        R.id.pickNumTimeSec_8, rootView, getActivity());
                counterObjectAlias.UpdateTextAndNoPicker("TimeValue9", "TimeDay9", "TimeMonth9", "TimeYear9",
                        "TimeHour9", "TimeMin9", "TimeSec9",R.id.countTextView_9, "SaveCounterTime9",
                        R.id.pickNumTimeDay_9, R.id.pickNumTimeMonth_9,R.id.pickNumTimeYear_9,R.id.pickNumTimeHour_9,R.id.pickNumTimeMin_9,
                        R.id.pickNumTimeSec_9, rootView, getActivity());
                counterObjectAlias.UpdateTextAndNoPicker("TimeValue10", "TimeDay10", "TimeMonth10", "TimeYear10",
                        "TimeHour10", "TimeMin10", "TimeSec10",R.id.countTextView_10, "SaveCounterTime10",
                        R.id.pickNumTimeDay_10, R.id.pickNumTimeMonth_10,R.id.pickNumTimeYear_10,R.id.pickNumTimeHour_10,R.id.pickNumTimeMin_10,
                        R.id.pickNumTimeSec_10, rootView, getActivity());
            }

        });

        /*remove or add tile*/
        final Button minusTile = rootView.findViewById(R.id.subTile);
        // Removing a tile first hands "SaveTrackTime" to TileCounter.RemoveTile and only then
        // updates the switches, so the switch calls run after the tile removal has been applied;
        // tile 1 has no switch call here.
        minusTile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tileCounterAlias.RemoveTile("SaveTrackTime",rootView, getActivity());
                //need to remove services when the tile is removed
                counterObjectAlias.RemoveTileSwitchUpdate(R.id.active_2, "SaveTrackTime", "TimeSwitchOnOff2",2, false, ForegroundService2.class, rootView, getActivity());
                // All nine tiles from 2 to 10 go through this call on every click, each with the
                // tile count key, its own number and switch key, false, and ForegroundService2 as
                // the service class.
                counterObjectAlias.RemoveTileSwitchUpdate(R.id.active_3, "SaveTrackTime", "TimeSwitchOnOff3",3, false, ForegroundService2.class, rootView, getActivity());
                counterObjectAlias.RemoveTileSwitchUpdate(R.id.active_4, "SaveTrackTime", "TimeSwitchOnOff4",4, false, ForegroundService2.class, rootView, getActivity());
                counterObjectAlias.RemoveTileSwitchUpdate(R.id.active_5, "SaveTrackTime", "TimeSwitchOnOff5",5, false, ForegroundService2.class, rootView, getActivity());
                counterObjectAlias.RemoveTileSwitchUpdate(R.id.active_6, "SaveTrackTime", "TimeSwitchOnOff6",6, false, ForegroundService2.class, rootView, getActivity());
                counterObjectAlias.RemoveTileSwitchUpdate(R.id.active_7, "SaveTrackTime", "TimeSwitchOnOff7",7, false, ForegroundService2.class, rootView, getActivity());
                counterObjectAlias.RemoveTileSwitchUpdate(R.id.active_8, "SaveTrackTime", "TimeSwitchOnOff8",8, false, ForegroundService2.class, rootView, getActivity());
                counterObjectAlias.RemoveTileSwitchUpdate(R.id.active_9, "SaveTrackTime", "TimeSwitchOnOff9",9, false, ForegroundService2.class, rootView, getActivity());
                counterObjectAlias.RemoveTileSwitchUpdate(R.id.active_10, "SaveTrackTime", "TimeSwitchOnOff10",10, false, ForegroundService2.class, rootView, getActivity());
            }});

        // The add handler uses the same TileCounter and CounterObject as the rest of the view and
        // the same "SaveTrackTime" key as the remove handler and the startup code.
        final Button addTile = rootView.findViewById(R.id.addTile);
        addTile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pro users pass 10 to AddTile and see no ad; everyone else passes 5 and triggers
                // ShowAd on every click of the add button.
                boolean isPro = counterObjectAlias.isPro();
                if(isPro == true){
                    // TimeFragment.this is passed because inside the anonymous listener plain this
                    // would refer to the OnClickListener, not the fragment.
                    tileCounterAlias.AddTile(10,"SaveTrackTime",rootView,TimeFragment.this,getActivity());
                }else{
                    tileCounterAlias.AddTile(5,"SaveTrackTime",rootView,TimeFragment.this,getActivity());
                    counterObjectAlias.ShowAd(getActivity());
                }
            }});

        //if is pro then show full tiles
        if(counterObjectAlias.isPro() == true) {
            // For pro users the stored tile count is left as it is and ShowTile gets 10 for both
            // numbers.
            tileCounterAlias.ShowTile(10,10, "SaveTrackTime", rootView, getActivity());
        }else{
            // Non-pro path: the stored count may be higher than the non-pro limit, so it is
            // checked before the tiles are shown.
            DataPersist dataPersistAlias = new DataPersist();
            // Reads the stored tile count, passing 1 as the second argument.
            int getTileNumber = dataPersistAlias.GetValue("SaveTrackTime",1,getActivity());

            // Clamps a stored count above five: a stored 8 is saved back as 5, while a stored 3 is
            // left untouched, so the value under "SaveTrackTime" is at most 5 when ShowTile is
            // called with 5 and 10.
            if(getTileNumber > 5){
                dataPersistAlias.SaveValue("SaveTrackTime",5,getActivity());
            }
            tileCounterAlias.ShowTile(5,10, "SaveTrackTime", rootView, getActivity());
        }

        // The returned rootView is the same view every listener above captured and updates.
        return rootView;
    }

    /*Assign the popup menu*/
    public void showPopup(View v) {
        // The menu is anchored to the clicked popup icon, so it opens next to the tile the user
        // chose; the tile number itself was handed to PopupAssign just before this call.
        PopupMenu popup = new PopupMenu(this.getActivity(), v);
        popup.inflate(R.menu.tile_menu);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Rename and reset are the only handled items; returning true marks the click as
                // consumed, and any other id returns false so the default handling applies.
                switch (item.getItemId()) {
                    case R.id.rename:
                        DataPersist dataPersist = new DataPersist();
                        // Stores 3 under "ActivityCount" each time rename is chosen, before the
                        // dialog opens.
                        dataPersist.SaveValue("ActivityCount", 3, getActivity());

                        MyCustomDialogRename dialogRename = new MyCustomDialogRename();
                        // Gives the dialog a reference back to this fragment with request code 1;
                        // this fragment implements OnInputSelected, and the new name arrives
                        // through sendInputRename below.
                        dialogRename.setTargetFragment(TimeFragment.this, 1);
                        // Shown through the fragment manager under the tag
                        // "MyCustomDialogRename1", so the dialog is managed by the same host as
                        // this fragment.
                        dialogRename.show(getFragmentManager(),"MyCustomDialogRename1");
                        return true;
                    case R.id.reset:
                        CounterObject counterObjectAlias = new CounterObject();
                        // All ten tiles are passed with the shared "popupTime" key, their own
                        // number and their own counter view id, so the clicked tile is identified
                        // only through the number PopupAssign was given with that key. getView()
                        // is used here because the menu runs after onCreateView has returned, when
                        // the fragment owns the inflated view.
                        counterObjectAlias.ResetCounter("popupTime", "SaveCounterTime1", 1, R.id.countTextView_1, getView(), getActivity());
                        counterObjectAlias.ResetCounter("popupTime", "SaveCounterTime2", 2, R.id.countTextView_2, getView(), getActivity());
                        counterObjectAlias.ResetCounter("popupTime", "SaveCounterTime3", 3, R.id.countTextView_3, getView(), getActivity());
                        counterObjectAlias.ResetCounter("popupTime", "SaveCounterTime4", 4, R.id.countTextView_4, getView(), getActivity());
                        counterObjectAlias.ResetCounter("popupTime", "SaveCounterTime5", 5, R.id.countTextView_5, getView(), getActivity());
                        counterObjectAlias.ResetCounter("popupTime", "SaveCounterTime6", 6, R.id.countTextView_6, getView(), getActivity());
                        counterObjectAlias.ResetCounter("popupTime", "SaveCounterTime7", 7, R.id.countTextView_7, getView(), getActivity());
                        counterObjectAlias.ResetCounter("popupTime", "SaveCounterTime8", 8, R.id.countTextView_8, getView(), getActivity());
                        counterObjectAlias.ResetCounter("popupTime", "SaveCounterTime9", 9, R.id.countTextView_9, getView(), getActivity());
                        counterObjectAlias.ResetCounter("popupTime", "SaveCounterTime10", 10, R.id.countTextView_10, getView(), getActivity());
                        return true;
                    default:
                        return false;
                }
            }
        });

        // show() returns right away; the chosen item is handled later by the listener set above.
        popup.show();
    }

    /*rename the counter*/
    @Override
    public void sendInputRename(String inputRename) {
        CounterObject counterObjectAlias = new CounterObject();
        // Called from the rename dialog with the typed text; as with reset, all ten tiles receive
        // the same text, the "popupTime" key, their own number and their title view id, so only
        // that key links the new name to the tile whose icon was clicked.
        counterObjectAlias.RenameCounter("popupTime", "taskNameTime1", 1, R.id.titleTxtView_1,inputRename, getView(), getActivity());
        counterObjectAlias.RenameCounter("popupTime", "taskNameTime2", 2, R.id.titleTxtView_2,inputRename, getView(), getActivity());
        counterObjectAlias.RenameCounter("popupTime", "taskNameTime3", 3, R.id.titleTxtView_3,inputRename, getView(), getActivity());
        counterObjectAlias.RenameCounter("popupTime", "taskNameTime4", 4, R.id.titleTxtView_4,inputRename, getView(), getActivity());
        counterObjectAlias.RenameCounter("popupTime", "taskNameTime5", 5, R.id.titleTxtView_5,inputRename, getView(), getActivity());
        counterObjectAlias.RenameCounter("popupTime", "taskNameTime6", 6, R.id.titleTxtView_6,inputRename, getView(), getActivity());
        counterObjectAlias.RenameCounter("popupTime", "taskNameTime7", 7, R.id.titleTxtView_7,inputRename, getView(), getActivity());
        counterObjectAlias.RenameCounter("popupTime", "taskNameTime8", 8, R.id.titleTxtView_8,inputRename, getView(), getActivity());
        counterObjectAlias.RenameCounter("popupTime", "taskNameTime9", 9, R.id.titleTxtView_9,inputRename, getView(), getActivity());
        counterObjectAlias.RenameCounter("popupTime", "taskNameTime10", 10, R.id.titleTxtView_10,inputRename, getView(), getActivity());
    }
}
