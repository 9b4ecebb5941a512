/*
 * Builds a screen of 20 day-counter tiles from one inflated layout. Each tile's view ids and
 * preference-style string keys (name, count, switch) are handed to CounterObject, and TileCounter
 * is given a tile limit of 20 when isPro() is true and 5 otherwise. Per-tile state is reached only
 * through those key strings, so setup, refresh, reset and rename must all use the same key for the
 * same tile. A tile's menu icon calls PopupAssign with its index before opening the popup. Reset
 * runs from the popup itself, while Rename opens MyCustomDialogRename, which returns its text
 * through sendInputRename.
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
 * A simple {@link Fragment} subclass.
 * Use the {@link DaysFragment#newInstance} factory method to
 * create an instance of this fragment.
 *
 */
public class DaysFragment extends Fragment implements MyCustomDialogRename.OnInputSelected

{

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys shared by newInstance (which writes them) and onCreate (which reads them);
     * changing one without the other leaves the fields null.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * Copied from the arguments Bundle in onCreate; stays null when the fragment was built without
     * arguments.
     */
    private String mParam1;
    private String mParam2;

    /**
     * The framework re-creates fragments through this no-argument constructor after configuration
     * changes or process death, so any setup must travel in the arguments Bundle rather than in
     * constructor parameters.
     */
    public DaysFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DaysFragment.
     */
    public static DaysFragment newInstance(String param1, String param2) {
        // Arguments set here are kept by the fragment manager and handed back after re-creation,
        // which is why the factory stores the values in a Bundle instead of in fields.
        DaysFragment fragment = new DaysFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass call must run first so the fragment's restored state is in place before
        // the arguments are read.
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment came from the plain constructor rather than
        // newInstance, so the fields are left unset in that case.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Inflates with attachToRoot false because the fragment manager adds the returned view to the
     * container itself; attaching here as well would add it twice.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View v = inflater.inflate(R.layout.fragment_days, container, false);

        // A single CounterObject and TileCounter are created per view creation and captured by
        // every listener below, so all button, popup and tile handlers of this view share them.
        final CounterObject counterObject = new CounterObject();
        final TileCounter tileCounter = new TileCounter();

        // The ad setup runs before any listener can fire, since the addTile handler later calls
        // ShowAd on this same object for non-pro users.
        counterObject.IntertitialAdSetup(getActivity());
        counterObject.CreateReview(getActivity());

        // The increment picker is tied to the key "SaveIncDay", the same key given twice to every
        // CreateAddSub call below, so the step chosen here is the one the 20 tiles use.
        counterObject.CreateIncrement(R.id.incnopicker,
                "SaveIncDay", R.id.incAdd, R.id.incAdd100, R.id.incAdd1000,
                R.id.incSub, R.id.incSub100, R.id.incSub1000, R.id.LL_extrainc,
                R.id.imageView2, R.drawable.dayinc2, R.drawable.dayinc,v,v, getActivity());

        // Tile n gets count key "SaveCounterDay"+n, and name key "taskNameDay"+n except tile 1,
        // which uses plain "taskNameDay". sendInputRename repeats this exact pattern, and onChange
        // reuses the count keys, so a key changed here must change there too.
        counterObject.CreateAddSub(R.id.addBtn_1, R.id.subBtn_1, false, R.id.titleTxtView_1, R.id.countTextView_1,
                1, "taskNameDay", "SaveCounterDay1", "SaveIncDay", "SaveIncDay", getView(),v, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_2, R.id.subBtn_2, false, R.id.titleTxtView_2, R.id.countTextView_2,
                2, "taskNameDay2", "SaveCounterDay2", "SaveIncDay", "SaveIncDay", getView(),v, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_3, R.id.subBtn_3, false, R.id.titleTxtView_3, R.id.countTextView_3,
                3, "taskNameDay3", "SaveCounterDay3", "SaveIncDay", "SaveIncDay", getView(),v, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_4, R.id.subBtn_4, false, R.id.titleTxtView_4, R.id.countTextView_4,
                4, "taskNameDay4", "SaveCounterDay4", "SaveIncDay", "SaveIncDay", getView(),v, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_5, R.id.subBtn_5, false, R.id.titleTxtView_5, R.id.countTextView_5,
                5, "taskNameDay5", "SaveCounterDay5", "SaveIncDay", "SaveIncDay", getView(),v, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_6, R.id.subBtn_6, false, R.id.titleTxtView_6, R.id.countTextView_6,
                6, "taskNameDay6", "SaveCounterDay6", "SaveIncDay", "SaveIncDay", getView(),v, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_7, R.id.subBtn_7, false, R.id.titleTxtView_7, R.id.countTextView_7,
                7, "taskNameDay7", "SaveCounterDay7", "SaveIncDay", "SaveIncDay", getView(),v, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_8, R.id.subBtn_8, false, R.id.titleTxtView_8, R.id.countTextView_8,
                8, "taskNameDay8", "SaveCounterDay8", "SaveIncDay", "SaveIncDay", getView(),v, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_9, R.id.subBtn_9, false, R.id.titleTxtView_9, R.id.countTextView_9,
                9, "taskNameDay9", "SaveCounterDay9", "SaveIncDay", "SaveIncDay", getView(),v, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_10, R.id.subBtn_10, false, R.id.titleTxtView_10, R.id.countTextView_10,
                10, "taskNameDay10", "SaveCounterDay10", "SaveIncDay", "SaveIncDay", getView(),v, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_11, R.id.subBtn_11, false, R.id.titleTxtView_11, R.id.countTextView_11,
                11, "taskNameDay11", "SaveCounterDay11", "SaveIncDay", "SaveIncDay", getView(),v, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_12, R.id.subBtn_12, false, R.id.titleTxtView_12, R.id.countTextView_12,
                12, "taskNameDay12", "SaveCounterDay12", "SaveIncDay", "SaveIncDay", getView(),v, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_13, R.id.subBtn_13, false, R.id.titleTxtView_13, R.id.countTextView_13,
                13, "taskNameDay13", "SaveCounterDay13", "SaveIncDay", "SaveIncDay", getView(),v, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_14, R.id.subBtn_14, false, R.id.titleTxtView_14, R.id.countTextView_14,
                14, "taskNameDay14", "SaveCounterDay14", "SaveIncDay", "SaveIncDay", getView(),v, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_15, R.id.subBtn_15, false, R.id.titleTxtView_15, R.id.countTextView_15,
                15, "taskNameDay15", "SaveCounterDay15", "SaveIncDay", "SaveIncDay", getView(),v, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_16, R.id.subBtn_16, false, R.id.titleTxtView_16, R.id.countTextView_16,
                16, "taskNameDay16", "SaveCounterDay16", "SaveIncDay", "SaveIncDay", getView(),v, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_17, R.id.subBtn_17, false, R.id.titleTxtView_17, R.id.countTextView_17,
                17, "taskNameDay17", "SaveCounterDay17", "SaveIncDay", "SaveIncDay", getView(),v, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_18, R.id.subBtn_18, false, R.id.titleTxtView_18, R.id.countTextView_18,
                18, "taskNameDay18", "SaveCounterDay18", "SaveIncDay", "SaveIncDay", getView(),v, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_19, R.id.subBtn_19, false, R.id.titleTxtView_19, R.id.countTextView_19,
                19, "taskNameDay19", "SaveCounterDay19", "SaveIncDay", "SaveIncDay", getView(),v, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_20, R.id.subBtn_20, false, R.id.titleTxtView_20, R.id.countTextView_20,
                20, "taskNameDay20", "SaveCounterDay20", "SaveIncDay", "SaveIncDay", getView(),v, getActivity());

        // Switch n is bound to key "SwitchOnOffDay"+n, the same key the subTile handler passes to
        // RemoveTileSwitchUpdate for tiles 2 through 20.
        counterObject.CreateSwitch(R.id.active_1, "SwitchOnOffDay1", v,getActivity());
        counterObject.CreateSwitch(R.id.active_2, "SwitchOnOffDay2", v,getActivity());
        counterObject.CreateSwitch(R.id.active_3, "SwitchOnOffDay3", v,getActivity());
        counterObject.CreateSwitch(R.id.active_4, "SwitchOnOffDay4", v,getActivity());
        counterObject.CreateSwitch(R.id.active_5, "SwitchOnOffDay5", v,getActivity());
        counterObject.CreateSwitch(R.id.active_6, "SwitchOnOffDay6", v,getActivity());
        counterObject.CreateSwitch(R.id.active_7, "SwitchOnOffDay7", v,getActivity());
        counterObject.CreateSwitch(R.id.active_8, "SwitchOnOffDay8", v,getActivity());
        counterObject.CreateSwitch(R.id.active_9, "SwitchOnOffDay9", v,getActivity());
        counterObject.CreateSwitch(R.id.active_10, "SwitchOnOffDay10", v,getActivity());
        counterObject.CreateSwitch(R.id.active_11, "SwitchOnOffDay11", v,getActivity());
        counterObject.CreateSwitch(R.id.active_12, "SwitchOnOffDay12", v,getActivity());
        counterObject.CreateSwitch(R.id.active_13, "SwitchOnOffDay13", v,getActivity());
        counterObject.CreateSwitch(R.id.active_14, "SwitchOnOffDay14", v,getActivity());
        counterObject.CreateSwitch(R.id.active_15, "SwitchOnOffDay15", v,getActivity());
        counterObject.CreateSwitch(R.id.active_16, "SwitchOnOffDay16", v,getActivity());
        counterObject.CreateSwitch(R.id.active_17, "SwitchOnOffDay17", v,getActivity());
        counterObject.CreateSwitch(R.id.active_18, "SwitchOnOffDay18", v,getActivity());
        counterObject.CreateSwitch(R.id.active_19, "SwitchOnOffDay19", v,getActivity());
        counterObject.CreateSwitch(R.id.active_20, "SwitchOnOffDay20", v,getActivity());

        // Each popup icon is looked up from the freshly inflated view v, not getView(), because v
        // is the view this method is about to return.
        ImageView popup1 = v.findViewById(R.id.popup_1);
        ImageView popup2 = v.findViewById(R.id.popup_2);
        ImageView popup3 = v.findViewById(R.id.popup_3);
        ImageView popup4 = v.findViewById(R.id.popup_4);
        ImageView popup5 = v.findViewById(R.id.popup_5);
        ImageView popup6 = v.findViewById(R.id.popup_6);
        ImageView popup7 = v.findViewById(R.id.popup_7);
        ImageView popup8 = v.findViewById(R.id.popup_8);
        ImageView popup9 = v.findViewById(R.id.popup_9);
        ImageView popup10 = v.findViewById(R.id.popup_10);
        ImageView popup11 = v.findViewById(R.id.popup_11);
        ImageView popup12 = v.findViewById(R.id.popup_12);
        ImageView popup13 = v.findViewById(R.id.popup_13);
        ImageView popup14 = v.findViewById(R.id.popup_14);
        ImageView popup15 = v.findViewById(R.id.popup_15);
        ImageView popup16 = v.findViewById(R.id.popup_16);
        ImageView popup17 = v.findViewById(R.id.popup_17);
        ImageView popup18 = v.findViewById(R.id.popup_18);
        ImageView popup19 = v.findViewById(R.id.popup_19);
        ImageView popup20 = v.findViewById(R.id.popup_20);

        // Every icon listener first calls PopupAssign with the shared key "popupDay" and its own
        // tile index, then opens the menu. The index is recorded before showPopup, so the later
        // Reset or Rename choice refers to the tile whose icon was tapped; tapping icon 7, for
        // example, records 7.
        popup1.setOnClickListener(new View.OnClickListener() { public void onClick(View view) {
            counterObject.PopupAssign("popupDay", 1, getActivity());
            showPopup(view);
        }});
        popup2.setOnClickListener(new View.OnClickListener() { public void onClick(View view) {
            counterObject.PopupAssign("popupDay", 2, getActivity());
            showPopup(view);
        }});
        popup3.setOnClickListener(new View.OnClickListener() { public void onClick(View view) {
            counterObject.PopupAssign("popupDay", 3, getActivity());
            showPopup(view);
        }});
        popup4.setOnClickListener(new View.OnClickListener() { public void onClick(View view) {
            counterObject.PopupAssign("popupDay", 4, getActivity());
            showPopup(view);
        }});
        popup5.setOnClickListener(new View.OnClickListener() { public void onClick(View view) {
            counterObject.PopupAssign("popupDay", 5, getActivity());
            showPopup(view);
        }});
        popup6.setOnClickListener(new View.OnClickListener() { public void onClick(View view) {
            counterObject.PopupAssign("popupDay", 6, getActivity());
            showPopup(view);
        }});
        popup7.setOnClickListener(new View.OnClickListener() { public void onClick(View view) {
            counterObject.PopupAssign("popupDay", 7, getActivity());
            showPopup(view);
        }});
        popup8.setOnClickListener(new View.OnClickListener() { public void onClick(View view) {
            counterObject.PopupAssign("popupDay", 8, getActivity());
            showPopup(view);
        }});
        popup9.setOnClickListener(new View.OnClickListener() { public void onClick(View view) {
            counterObject.PopupAssign("popupDay", 9, getActivity());
            showPopup(view);
        }});
        popup10.setOnClickListener(new View.OnClickListener() { public void onClick(View view) {
            counterObject.PopupAssign("popupDay", 10, getActivity());
            showPopup(view);
        }});
        popup11.setOnClickListener(new View.OnClickListener() { public void onClick(View view) {
            counterObject.PopupAssign("popupDay", 11, getActivity());
            showPopup(view);
        }});
        popup12.setOnClickListener(new View.OnClickListener() { public void onClick(View view) {
            counterObject.PopupAssign("popupDay", 12, getActivity());
            showPopup(view);
        }});
        popup13.setOnClickListener(new View.OnClickListener() { public void onClick(View view) {
            counterObject.PopupAssign("popupDay", 13, getActivity());
            showPopup(view);
        }});
        popup14.setOnClickListener(new View.OnClickListener() { public void onClick(View view) {
            counterObject.PopupAssign("popupDay", 14, getActivity());
            showPopup(view);
        }});
        popup15.setOnClickListener(new View.OnClickListener() { public void onClick(View view) {
            counterObject.PopupAssign("popupDay", 15, getActivity());
            showPopup(view);
        }});
        popup16.setOnClickListener(new View.OnClickListener() { public void onClick(View view) {
            counterObject.PopupAssign("popupDay", 16, getActivity());
            showPopup(view);
        }});
        popup17.setOnClickListener(new View.OnClickListener() { public void onClick(View view) {
            counterObject.PopupAssign("popupDay", 17, getActivity());
            showPopup(view);
        }});
        popup18.setOnClickListener(new View.OnClickListener() { public void onClick(View view) {
            counterObject.PopupAssign("popupDay", 18, getActivity());
            showPopup(view);
        }});
        popup19.setOnClickListener(new View.OnClickListener() { public void onClick(View view) {
            counterObject.PopupAssign("popupDay", 19, getActivity());
            showPopup(view);
        }});
        popup20.setOnClickListener(new View.OnClickListener() { public void onClick(View view) {
            counterObject.PopupAssign("popupDay", 20, getActivity());
            showPopup(view);
        }});

        // The listener is registered on a new BooVariableDays instance that this fragment keeps no
        // reference to; onChange fires only if that class notifies listeners it holds itself.
        new BooVariableDays().setListener(new BooVariableDays.ChangeListener() {

            @Override
            public void onChange() {

                // Reloads all 20 count views from the same "SaveCounterDay"+n keys written through
                // CreateAddSub, so the displayed values follow whatever is stored under those
                // keys.
                counterObject.UpdateTextview(R.id.countTextView_1, "SaveCounterDay1", v, getActivity());
                counterObject.UpdateTextview(R.id.countTextView_2, "SaveCounterDay2", v, getActivity());
                counterObject.UpdateTextview(R.id.countTextView_3, "SaveCounterDay3", v, getActivity());
                counterObject.UpdateTextview(R.id.countTextView_4, "SaveCounterDay4", v, getActivity());
                counterObject.UpdateTextview(R.id.countTextView_5, "SaveCounterDay5", v, getActivity());
                counterObject.UpdateTextview(R.id.countTextView_6, "SaveCounterDay6", v, getActivity());
                counterObject.UpdateTextview(R.id.countTextView_7, "SaveCounterDay7", v, getActivity());
                counterObject.UpdateTextview(R.id.countTextView_8, "SaveCounterDay8", v, getActivity());
                counterObject.UpdateTextview(R.id.countTextView_9, "SaveCounterDay9", v, getActivity());
                counterObject.UpdateTextview(R.id.countTextView_10, "SaveCounterDay10", v, getActivity());
                counterObject.UpdateTextview(R.id.countTextView_11, "SaveCounterDay11", v, getActivity());
                counterObject.UpdateTextview(R.id.countTextView_12, "SaveCounterDay12", v, getActivity());
                counterObject.UpdateTextview(R.id.countTextView_13, "SaveCounterDay13", v, getActivity());
                counterObject.UpdateTextview(R.id.countTextView_14, "SaveCounterDay14", v, getActivity());
                counterObject.UpdateTextview(R.id.countTextView_15, "SaveCounterDay15", v, getActivity());
                counterObject.UpdateTextview(R.id.countTextView_16, "SaveCounterDay16", v, getActivity());
                counterObject.UpdateTextview(R.id.countTextView_17, "SaveCounterDay17", v, getActivity());
                counterObject.UpdateTextview(R.id.countTextView_18, "SaveCounterDay18", v, getActivity());
                counterObject.UpdateTextview(R.id.countTextView_19, "SaveCounterDay19", v, getActivity());
                counterObject.UpdateTextview(R.id.countTextView_20, "SaveCounterDay20", v, getActivity());

            }
        });

        // Removing a tile goes through TileCounter with the tile-count key "SaveTrackDay", then
        // each switch from 2 to 20 is passed to RemoveTileSwitchUpdate. Tile 1's switch is not in
        // this list.
        Button subTile = v.findViewById(R.id.subTile);
        subTile.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // RemoveTile runs before the switch updates, so each RemoveTileSwitchUpdate call
                // reads "SaveTrackDay" after TileCounter has acted on it.
                tileCounter.RemoveTile("SaveTrackDay", v, getActivity());
                // Each call passes the switch id, "SaveTrackDay", that tile's own
                // "SwitchOnOffDay"+n key and index, false, and ForegroundService2.class; only the
                // id, key and index differ between the lines.
                counterObject.RemoveTileSwitchUpdate(R.id.active_2, "SaveTrackDay", "SwitchOnOffDay2", 2, false, ForegroundService2.class, v, getActivity());
                counterObject.RemoveTileSwitchUpdate(R.id.active_3, "SaveTrackDay", "SwitchOnOffDay3", 3, false, ForegroundService2.class, v, getActivity());
                counterObject.RemoveTileSwitchUpdate(R.id.active_4, "SaveTrackDay", "SwitchOnOffDay4", 4, false, ForegroundService2.class, v, getActivity());
                counterObject.RemoveTileSwitchUpdate(R.id.active_5, "SaveTrackDay", "SwitchOnOffDay5", 5, false, ForegroundService2.class, v, getActivity());
                counterObject.RemoveTileSwitchUpdate(R.id.active_6, "SaveTrackDay", "SwitchOnOffDay6", 6, false, ForegroundService2.class, v, getActivity());
                counterObject.RemoveTileSwitchUpdate(R.id.active_7, "SaveTrackDay", "SwitchOnOffDay7", 7, false, ForegroundService2.class, v, getActivity());
                counterObject.RemoveTileSwitchUpdate(R.id.active_8, "SaveTrackDay", "SwitchOnOffDay8", 8, false, ForegroundService2.class, v, getActivity());
                counterObject.RemoveTileSwitchUpdate(R.id.active_9, "SaveTrackDay", "SwitchOnOffDay9", 9, false, ForegroundService2.class, v, getActivity());
                counterObject.RemoveTileSwitchUpdate(R.id.active_10, "SaveTrackDay", "SwitchOnOffDay10", 10, false, ForegroundService2.class, v, getActivity());
                counterObject.RemoveTileSwitchUpdate(R.id.active_11, "SaveTrackDay", "SwitchOnOffDay11", 11, false, ForegroundService2.class, v, getActivity());
                counterObject.RemoveTileSwitchUpdate(R.id.active_12, "SaveTrackDay", "SwitchOnOffDay12", 12, false, ForegroundService2.class, v, getActivity());
                counterObject.RemoveTileSwitchUpdate(R.id.active_13, "SaveTrackDay", "SwitchOnOffDay13", 13, false, ForegroundService2.class, v, getActivity());
                counterObject.RemoveTileSwitchUpdate(R.id.active_14, "SaveTrackDay", "SwitchOnOffDay14", 14, false, ForegroundService2.class, v, getActivity());
                counterObject.RemoveTileSwitchUpdate(R.id.active_15, "SaveTrackDay", "SwitchOnOffDay15", 15, false, ForegroundService2.class, v, getActivity());
                counterObject.RemoveTileSwitchUpdate(R.id.active_16, "SaveTrackDay", "SwitchOnOffDay16", 16, false, ForegroundService2.class, v, getActivity());
                counterObject.RemoveTileSwitchUpdate(R.id.active_17, "SaveTrackDay", "SwitchOnOffDay17", 17, false, ForegroundService2.class, v, getActivity());
                counterObject.RemoveTileSwitchUpdate(R.id.active_18, "SaveTrackDay", "SwitchOnOffDay18", 18, false, ForegroundService2.class, v, getActivity());
                counterObject.RemoveTileSwitchUpdate(R.id.active_19, "SaveTrackDay", "SwitchOnOffDay19", 19, false, ForegroundService2.class, v, getActivity());
                counterObject.RemoveTileSwitchUpdate(R.id.active_20, "SaveTrackDay", "SwitchOnOffDay20", 20, false, ForegroundService2.class, v, getActivity());
            }
        });
        // Adding a tile passes a different cap depending on isPro(): 20 for pro users, 5
        // otherwise. DaysFragment.this is passed so TileCounter gets this fragment rather than the
        // anonymous listener.
        Button addTile = v.findViewById(R.id.addTile);
        addTile.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (counterObject.isPro() == true){
                    tileCounter.AddTile(20, "SaveTrackDay", v,DaysFragment.this, getActivity());
                }else {
                    // Non-pro users get the lower cap of 5, and ShowAd runs on every tap of the
                    // add button, after AddTile.
                    tileCounter.AddTile(5, "SaveTrackDay", v,DaysFragment.this, getActivity());
                    counterObject.ShowAd(getActivity());
                }
            }
        });

        // On every view creation the saved tile count is checked against the cap before tiles are
        // shown, so a count saved while pro cannot stay above what a non-pro user may see.
        if (counterObject.isPro() == true){
            tileCounter.ShowTile(20, 20, "SaveTrackDay", v, getActivity());
        }

        else {
            // For non-pro users a stored "SaveTrackDay" above 5 is rewritten to 5 before ShowTile
            // runs. For example, a stored 12 becomes 5, while a stored 3 is left as is.
            final DataPersist dataPersist = new DataPersist();
            if (dataPersist.GetValue("SaveTrackDay", 1, getActivity()) > 5){
                dataPersist.SaveValue("SaveTrackDay",5,getActivity());
            }
            // ShowTile gets the non-pro cap 5 and the full layout size 20, where the pro branch
            // passes 20 for both.
            tileCounter.ShowTile(5, 20, "SaveTrackDay", v, getActivity());
        }

        // All listeners above capture v and the two helper objects, so they stay bound to this
        // view instance; a re-created view gets new ones.
        return v;
    }
    /**
     * Called from each tile's popup icon with the tapped icon as anchor. It relies on PopupAssign
     * having run just before, because neither menu action receives a tile index directly.
     */
    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(getActivity(), v);
        // The menu comes from R.menu.tile_menu; only its rename and reset items are handled, and
        // any other item falls to the default case.
        popup.inflate(R.menu.tile_menu);

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch(item.getItemId()) {
                    // Rename stores 4 under "ActivityCount" and opens the rename dialog with this
                    // fragment as its target and request code 1, so the dialog can find this
                    // fragment and deliver its text through OnInputSelected.sendInputRename.
                    case R.id.rename:
                        DataPersist dataPersist = new DataPersist();
                        dataPersist.SaveValue("ActivityCount", 4, getActivity());
                        MyCustomDialogRename dialog = new MyCustomDialogRename();
                        dialog.setTargetFragment(DaysFragment.this, 1);
                        // The tag "MyCustomDialogRename1" names this dialog inside the fragment
                        // manager; show returns at once and the rename arrives later through the
                        // callback.
                        dialog.show(getFragmentManager(), "MyCustomDialogRename1");
                        // Returning true marks the click as handled so the popup does not pass it
                        // on.
                        return true;
                    case R.id.reset:
                        // Reset builds its own CounterObject instead of reusing the one from
                        // onCreateView; it reaches the screen through getView(), which is set once
                        // onCreateView has returned.
                        CounterObject counterObject = new CounterObject();

                        // All 20 tiles are passed with the shared key "popupDay" that PopupAssign
                        // received when the menu opened, together with each tile's own count key,
                        // index and text view. The tile that was chosen is identified only through
                        // that stored key and index.
                        counterObject.ResetCounter("popupDay", "SaveCounterDay1", 1,
                                R.id.countTextView_1, getView(), getActivity());
                        counterObject.ResetCounter("popupDay", "SaveCounterDay2", 2,
                                R.id.countTextView_2, getView(), getActivity());
                        counterObject.ResetCounter("popupDay", "SaveCounterDay3", 3,
                                R.id.countTextView_3, getView(), getActivity());
                        counterObject.ResetCounter("popupDay", "SaveCounterDay4", 4,
                                R.id.countTextView_4, getView(), getActivity());
                        counterObject.ResetCounter("popupDay", "SaveCounterDay5", 5,
                                R.id.countTextView_5, getView(), getActivity());
                        counterObject.ResetCounter("popupDay", "SaveCounterDay6", 6,
                                R.id.countTextView_6, getView(), getActivity());
                        counterObject.ResetCounter("popupDay", "SaveCounterDay7", 7,
                                R.id.countTextView_7, getView(), getActivity());
                        counterObject.ResetCounter("popupDay", "SaveCounterDay8", 8,
                                R.id.countTextView_8, getView(), getActivity());
                        counterObject.ResetCounter("popupDay", "SaveCounterDay9", 9,
                                R.id.countTextView_9, getView(), getActivity());
                        counterObject.ResetCounter("popupDay", "SaveCounterDay10", 10,
                                R.id.countTextView_10, getView(), getActivity());
                        counterObject.ResetCounter("popupDay", "SaveCounterDay11", 11,
                                R.id.countTextView_11, getView(), getActivity());
                        counterObject.ResetCounter("popupDay", "SaveCounterDay12", 12,
                                R.id.countTextView_12, getView(), getActivity());
                        counterObject.ResetCounter("popupDay", "SaveCounterDay13", 13,
                                R.id.countTextView_13, getView(), getActivity());
                        counterObject.ResetCounter("popupDay", "SaveCounterDay14", 14,
                                R.id.countTextView_14, getView(), getActivity());
                        counterObject.ResetCounter("popupDay", "SaveCounterDay15", 15,
                                R.id.countTextView_15, getView(), getActivity());
                        counterObject.ResetCounter("popupDay", "SaveCounterDay16", 16,
                                R.id.countTextView_16, getView(), getActivity());
                        counterObject.ResetCounter("popupDay", "SaveCounterDay17", 17,
                                R.id.countTextView_17, getView(), getActivity());
                        counterObject.ResetCounter("popupDay", "SaveCounterDay18", 18,
                                R.id.countTextView_18, getView(), getActivity());
                        counterObject.ResetCounter("popupDay", "SaveCounterDay19", 19,
                                R.id.countTextView_19, getView(), getActivity());
                        counterObject.ResetCounter("popupDay", "SaveCounterDay20", 20,
                                R.id.countTextView_20, getView(), getActivity());
                        return true;
                    // Returning false for any other menu item tells PopupMenu the click was not
                    // handled here.
                    default:
                        return false;
                }
            }
        });

        // The click listener is attached before show() so that no item can be picked without a
        // handler in place.
        popup.show();

    }

    /**
     * Callback from MyCustomDialogRename, which reaches this fragment as its target. The same
     * input string is passed for all 20 tiles, each with "popupDay", its own name key, index and
     * title view. The key pattern matches CreateAddSub, with plain "taskNameDay" for tile 1, so a
     * renamed title lines up with the one loaded at setup.
     */
    @Override
    public void sendInputRename(String input) {
        // A new CounterObject is created because this callback can run after onCreateView's local
        // instance is gone; getView() supplies the current view for the title updates.
        CounterObject counterObject = new CounterObject();
        counterObject.RenameCounter("popupDay", "taskNameDay",
                1,R.id.titleTxtView_1,input,getView(), getActivity());
        counterObject.RenameCounter("popupDay", "taskNameDay2",
                2,R.id.titleTxtView_2,input,getView(), getActivity());
        counterObject.RenameCounter("popupDay", "taskNameDay3",
                3,R.id.titleTxtView_3,input,getView(), getActivity());
        counterObject.RenameCounter("popupDay", "taskNameDay4",
                4,R.id.titleTxtView_4,input,getView(), getActivity());
        counterObject.RenameCounter("popupDay", "taskNameDay5",
                5,R.id.titleTxtView_5,input,getView(), getActivity());
        counterObject.RenameCounter("popupDay", "taskNameDay6",
                6,R.id.titleTxtView_6,input,getView(), getActivity());
        counterObject.RenameCounter("popupDay", "taskNameDay7",
                7,R.id.titleTxtView_7,input,getView(), getActivity());
        counterObject.RenameCounter("popupDay", "taskNameDay8",
                8,R.id.titleTxtView_8,input,getView(), getActivity());
        counterObject.RenameCounter("popupDay", "taskNameDay9",
                9,R.id.titleTxtView_9,input,getView(), getActivity());
        counterObject.RenameCounter("popupDay", "taskNameDay10",
                10,R.id.titleTxtView_10,input,getView(), getActivity());
        counterObject.RenameCounter("popupDay", "taskNameDay11",
                11,R.id.titleTxtView_11,input,getView(), getActivity());
        counterObject.RenameCounter("popupDay", "taskNameDay12",
                12,R.id.titleTxtView_12,input,getView(), getActivity());
        counterObject.RenameCounter("popupDay", "taskNameDay13",
                13,R.id.titleTxtView_13,input,getView(), getActivity());
        counterObject.RenameCounter("popupDay", "taskNameDay14",
                14,R.id.titleTxtView_14,input,getView(), getActivity());
        counterObject.RenameCounter("popupDay", "taskNameDay15",
                15,R.id.titleTxtView_15,input,getView(), getActivity());
        counterObject.RenameCounter("popupDay", "taskNameDay16",
                16,R.id.titleTxtView_16,input,getView(), getActivity());
        counterObject.RenameCounter("popupDay", "taskNameDay17",
                17,R.id.titleTxtView_17,input,getView(), getActivity());
        counterObject.RenameCounter("popupDay", "taskNameDay18",
                18,R.id.titleTxtView_18,input,getView(), getActivity());
        counterObject.RenameCounter("popupDay", "taskNameDay19",
                19,R.id.titleTxtView_19,input,getView(), getActivity());
        counterObject.RenameCounter("popupDay", "taskNameDay20",
                20,R.id.titleTxtView_20,input,getView(), getActivity());
    }

}
