/*
 * Builds a screen of up to twenty counter boards. onCreateView wires each board through one shared
 * CounterObject, giving it its own layout ids, its own set of storage key strings and its own
 * foreground service class. Boards 1–10 and 11–20 use two parallel key families, and each board's
 * keys must match across setup, the change listener, the tile-removal handler, the reset menu and
 * the rename callback. One popup icon per board writes the tapped board's index under "popupSec"
 * and opens a single shared menu, whose reset and rename actions then call CounterObject for all
 * twenty boards with that key. The number of shown boards lives under "SaveTrackSec1". AddTile and
 * ShowTile receive 20 as their first argument for pro users and 5 otherwise, and the non-pro path
 * also lowers the stored count.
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

import com.mobile.counterappmobile.Services.ForegroundService1;
import com.mobile.counterappmobile.Services.ForegroundService10;
import com.mobile.counterappmobile.Services.ForegroundService11;
import com.mobile.counterappmobile.Services.ForegroundService12;
import com.mobile.counterappmobile.Services.ForegroundService13;
import com.mobile.counterappmobile.Services.ForegroundService14;
import com.mobile.counterappmobile.Services.ForegroundService15;
import com.mobile.counterappmobile.Services.ForegroundService16;
import com.mobile.counterappmobile.Services.ForegroundService17;
import com.mobile.counterappmobile.Services.ForegroundService18;
import com.mobile.counterappmobile.Services.ForegroundService19;
import com.mobile.counterappmobile.Services.ForegroundService2;
import com.mobile.counterappmobile.Services.ForegroundService20;
import com.mobile.counterappmobile.Services.ForegroundService3;
import com.mobile.counterappmobile.Services.ForegroundService4;
import com.mobile.counterappmobile.Services.ForegroundService5;
import com.mobile.counterappmobile.Services.ForegroundService6;
import com.mobile.counterappmobile.Services.ForegroundService7;
import com.mobile.counterappmobile.Services.ForegroundService8;
import com.mobile.counterappmobile.Services.ForegroundService9;

/**
 * Implements MyCustomDialogRename.OnInputSelected so the rename dialog started from showPopup,
 * which is given this fragment as its target, has a typed callback for the entered text. The only
 * fields are the two argument strings and their Bundle keys; everything else is rebuilt as locals
 * each time the view is created.
 */
public class SecondsFragment extends Fragment implements MyCustomDialogRename.OnInputSelected {

    /**
     * newInstance writes its two strings under these Bundle keys and onCreate reads them back
     * under the same keys. If the two ever used different constants, Bundle.getString would find
     * nothing and return null.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    /**
     * The framework recreates fragments reflectively after a configuration change or process
     * death. That is why values travel through the arguments Bundle set in newInstance rather than
     * through constructor parameters.
     */
    public SecondsFragment() {
        // Required empty public constructor
    }


    /**
     * The Bundle attached with setArguments is saved and restored by the fragment manager. A
     * fragment recreated through the empty constructor therefore gets param1 and param2 back in
     * onCreate, while plain fields set here would be lost.
     */
    public static SecondsFragment newInstance(String param1, String param2) {
        SecondsFragment fragment = new SecondsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null when the fragment was made with the plain constructor
        // instead of newInstance. The guard leaves both fields null in that case instead of
        // throwing.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Runs each time the fragment's view is created, so every setup call and listener below is
     * repeated with a fresh CounterObject, TileCounter and BooVariable. The inflate call passes
     * false for attachToRoot because the fragment manager adds the returned view to container
     * itself; attaching it here as well would give the view a parent twice.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView =  inflater.inflate(R.layout.fragment_seconds, container, false);

        //setup objects
        final CounterObject counterObject= new CounterObject();
        // Declared final, like counterObject and counterVariable, because the anonymous listeners
        // below capture them. rootView is captured by the same listeners, so it must stay
        // effectively final and never be reassigned.
        final TileCounter tileCounter= new TileCounter();
        final BooVariable counterVariable = new BooVariable();

        //setup ads and play stores
        counterObject.IntertitialAdSetup(getActivity());
        // These two calls run once per view creation, before any board is wired, with the host
        // activity as context. getActivity() is non-null here because onCreateView only runs while
        // the fragment is attached.
        counterObject.CreateReview(getActivity());

        //*************************Board 1************************************
        //key = master + popup index + numberIndex
        counterObject.CreateNoPickers(R.id.pickNumSub_1, R.id.pickNumTime_1, R.id.pickNumMax_1, R.id.pickNumAdd_1, "SaveIncAddSec", "SaveSec", "SaveMax1", "SaveIncSec", rootView, getActivity());
        // Each board is wired by the same three calls: the pickNum pickers, the active switch
        // paired with its own service class, and the add and subtract buttons. The pickers take
        // the add key first and the increment key last, while CreateAddSub takes them in the
        // opposite order; for board 1 that is "SaveIncSec" then "SaveIncAddSec". "SwitchOnOffSec1"
        // and ForegroundService1 reappear in onChange, so changing either means changing every
        // place it is passed.
        counterObject.CreateService(R.id.active_1, "SwitchOnOffSec1", ForegroundService1.class, rootView, getActivity());
        // The index 1 here is the same number that board 1's popup icon records and that the reset
        // and rename calls pass. "SaveCounterSec1" is also the counter key that ResetCounter and
        // CreateBoolListener get for this board, and "taskNameSec" is the title key
        // sendInputRename uses.
        counterObject.CreateAddSub(R.id.addBtn_1,R.id.subBtn_1,false, R.id.titleTxtView_1, R.id.countTextView_1, 1, "taskNameSec", "SaveCounterSec1", "SaveIncSec", "SaveIncAddSec", getView(), rootView, getActivity());


        //*************************Board 2************************************
        //key = master + popup index + numberIndex
        counterObject.CreateNoPickers(R.id.pickNumSub_2, R.id.pickNumTime_2, R.id.pickNumMax_2, R.id.pickNumAdd_2, "SaveIncAddSecR2", "SaveSecR2", "SaveMax2", "SaveIncSecR2", rootView, getActivity());
        // From board 2 on, the picker keys of boards 1–10 carry an R plus the board number
        // ("SaveIncAddSecR2", "SaveSecR2", "SaveIncSecR2"). The max, switch, counter and title
        // keys end in the bare number ("SaveMax2", "SwitchOnOffSec2"). Board 1 alone has no R
        // suffix on any key.
        counterObject.CreateService(R.id.active_2, "SwitchOnOffSec2", ForegroundService2.class, rootView, getActivity());
        // "taskNameSec2" and "SaveCounterSec2" are the exact strings that sendInputRename and the
        // reset case pass together with index 2. If any of them were edited here alone, the board
        // would stop sharing its stored title or count with those calls.
        counterObject.CreateAddSub(R.id.addBtn_2,R.id.subBtn_2,false, R.id.titleTxtView_2, R.id.countTextView_2, 2, "taskNameSec2", "SaveCounterSec2", "SaveIncSecR2", "SaveIncAddSecR2", getView(), rootView, getActivity());

        //*************************Board 3************************************
        //key = master + popup index + numberIndex
        counterObject.CreateNoPickers(R.id.pickNumSub_3, R.id.pickNumTime_3, R.id.pickNumMax_3, R.id.pickNumAdd_3, "SaveIncAddSecR3", "SaveSecR3", "SaveMax3", "SaveIncSecR3", rootView, getActivity());
        // Boards 3 to 10 repeat board 2's pattern with the number changed in every id, key,
        // service class and index. If two boards were ever given the same key string, they would
        // share whatever is stored under it.
        counterObject.CreateService(R.id.active_3, "SwitchOnOffSec3", ForegroundService3.class, rootView, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_3,R.id.subBtn_3,false, R.id.titleTxtView_3, R.id.countTextView_3, 3, "taskNameSec3", "SaveCounterSec3", "SaveIncSecR3", "SaveIncAddSecR3", getView(), rootView, getActivity());

        //*************************Board 4************************************
        //key = master + popup index + numberIndex
        counterObject.CreateNoPickers(R.id.pickNumSub_4, R.id.pickNumTime_4, R.id.pickNumMax_4, R.id.pickNumAdd_4, "SaveIncAddSecR4", "SaveSecR4", "SaveMax4", "SaveIncSecR4", rootView, getActivity());
        counterObject.CreateService(R.id.active_4, "SwitchOnOffSec4", ForegroundService4.class, rootView, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_4,R.id.subBtn_4,false, R.id.titleTxtView_4, R.id.countTextView_4, 4, "taskNameSec4", "SaveCounterSec4", "SaveIncSecR4", "SaveIncAddSecR4", getView(), rootView, getActivity());

        //*************************Board 5************************************
        counterObject.CreateNoPickers(R.id.pickNumSub_5, R.id.pickNumTime_5, R.id.pickNumMax_5, R.id.pickNumAdd_5, "SaveIncAddSecR5", "SaveSecR5", "SaveMax5", "SaveIncSecR5", rootView, getActivity());
        counterObject.CreateService(R.id.active_5, "SwitchOnOffSec5", ForegroundService5.class, rootView, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_5,R.id.subBtn_5,false, R.id.titleTxtView_5, R.id.countTextView_5, 5, "taskNameSec5", "SaveCounterSec5", "SaveIncSecR5", "SaveIncAddSecR5", getView(), rootView, getActivity());

        //*************************Board 6************************************
        counterObject.CreateNoPickers(R.id.pickNumSub_6, R.id.pickNumTime_6, R.id.pickNumMax_6, R.id.pickNumAdd_6, "SaveIncAddSecR6", "SaveSecR6", "SaveMax6", "SaveIncSecR6", rootView, getActivity());
        counterObject.CreateService(R.id.active_6, "SwitchOnOffSec6", ForegroundService6.class, rootView, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_6,R.id.subBtn_6,false, R.id.titleTxtView_6, R.id.countTextView_6, 6, "taskNameSec6", "SaveCounterSec6", "SaveIncSecR6", "SaveIncAddSecR6", getView(), rootView, getActivity());

        //*************************Board 7************************************
        counterObject.CreateNoPickers(R.id.pickNumSub_7, R.id.pickNumTime_7, R.id.pickNumMax_7, R.id.pickNumAdd_7, "SaveIncAddSecR7", "SaveSecR7", "SaveMax7", "SaveIncSecR7", rootView, getActivity());
        counterObject.CreateService(R.id.active_7, "SwitchOnOffSec7", ForegroundService7.class, rootView, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_7,R.id.subBtn_7,false, R.id.titleTxtView_7, R.id.countTextView_7, 7, "taskNameSec7", "SaveCounterSec7", "SaveIncSecR7", "SaveIncAddSecR7", getView(), rootView, getActivity());

        //*************************Board 8************************************
        counterObject.CreateNoPickers(R.id.pickNumSub_8, R.id.pickNumTime_8, R.id.pickNumMax_8, R.id.pickNumAdd_8, "SaveIncAddSecR8", "SaveSecR8", "SaveMax8", "SaveIncSecR8", rootView, getActivity());
        counterObject.CreateService(R.id.active_8, "SwitchOnOffSec8", ForegroundService8.class, rootView, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_8,R.id.subBtn_8,false, R.id.titleTxtView_8, R.id.countTextView_8, 8, "taskNameSec8", "SaveCounterSec8", "SaveIncSecR8", "SaveIncAddSecR8", getView(), rootView, getActivity());

        //*************************Board 9************************************
        counterObject.CreateNoPickers(R.id.pickNumSub_9, R.id.pickNumTime_9, R.id.pickNumMax_9, R.id.pickNumAdd_9, "SaveIncAddSecR9", "SaveSecR9", "SaveMax9", "SaveIncSecR9", rootView, getActivity());
        counterObject.CreateService(R.id.active_9, "SwitchOnOffSec9", ForegroundService9.class, rootView, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_9,R.id.subBtn_9,false, R.id.titleTxtView_9, R.id.countTextView_9, 9, "taskNameSec9", "SaveCounterSec9", "SaveIncSecR9", "SaveIncAddSecR9", getView(), rootView, getActivity());

        //*************************Board 10************************************
        counterObject.CreateNoPickers(R.id.pickNumSub_10, R.id.pickNumTime_10, R.id.pickNumMax_10, R.id.pickNumAdd_10, "SaveIncAddSecR10", "SaveSecR10", "SaveMax10", "SaveIncSecR10", rootView, getActivity());
        counterObject.CreateService(R.id.active_10, "SwitchOnOffSec10", ForegroundService10.class, rootView, getActivity());
        // Board 10 closes the first key family. Its keys end in 10 ("SaveCounterSec10",
        // "SaveIncSecR10"), and it uses ForegroundService10 and index 10.
        counterObject.CreateAddSub(R.id.addBtn_10,R.id.subBtn_10,false, R.id.titleTxtView_10, R.id.countTextView_10, 10, "taskNameSec10", "SaveCounterSec10", "SaveIncSecR10", "SaveIncAddSecR10", getView(), rootView, getActivity());

        //*************************Board 11************************************
        counterObject.CreateNoPickers(R.id.pickNumSub_11, R.id.pickNumTime_11, R.id.pickNumMax_11, R.id.pickNumAdd_11, "Save22IncAddSec", "Save22Sec", "Save22Max1", "Save22IncSec", rootView, getActivity());
        // Board 11 starts the second key family: every key gains a "22" and the numbering restarts
        // at 1. Like board 1, its picker keys carry no R suffix ("Save22IncAddSec",
        // "Save22IncSec"), while its switch, max and counter keys end in 1. The service class
        // keeps the board number, ForegroundService11.
        counterObject.CreateService(R.id.active_11, "Switch22OnOffSec1", ForegroundService11.class, rootView, getActivity());

        // The index stays 11 although the key suffix is 1. The popup icon, ResetCounter and
        // RenameCounter calls for this board are also given 11, so the index and the key suffix
        // must not be confused when editing.
        counterObject.CreateAddSub(R.id.addBtn_11,R.id.subBtn_11,false, R.id.titleTxtView_11, R.id.countTextView_11, 11, "task22NameSec", "Save22CounterSec1", "Save22IncSec", "Save22IncAddSec", getView(), rootView, getActivity());

        //*************************Board 12************************************
        counterObject.CreateNoPickers(R.id.pickNumSub_12, R.id.pickNumTime_12, R.id.pickNumMax_12, R.id.pickNumAdd_12, "Save22IncAddSecR2", "Save22SecR2", "Save22Max2", "Save22IncSecR2", rootView, getActivity());
        counterObject.CreateService(R.id.active_12, "Switch22OnOffSec2", ForegroundService12.class, rootView, getActivity());

        // Board 12 pairs index 12 with the R2 keys of the 22 family ("Save22IncAddSecR2",
        // "Save22IncSecR2") and with "Save22CounterSec2".
        counterObject.CreateAddSub(R.id.addBtn_12,R.id.subBtn_12,false, R.id.titleTxtView_12, R.id.countTextView_12, 12, "task22NameSec2", "Save22CounterSec2", "Save22IncSecR2", "Save22IncAddSecR2", getView(), rootView, getActivity());

        //*************************Board 13************************************
        //key = master + popup index + numberIndex
        counterObject.CreateNoPickers(R.id.pickNumSub_13, R.id.pickNumTime_13, R.id.pickNumMax_13, R.id.pickNumAdd_13, "Save22IncAddSecR3", "Save22SecR3", "Save22Max3", "Save22IncSecR3", rootView, getActivity());
        counterObject.CreateService(R.id.active_13, "Switch22OnOffSec3", ForegroundService13.class, rootView, getActivity());

        counterObject.CreateAddSub(R.id.addBtn_13,R.id.subBtn_13,false, R.id.titleTxtView_13, R.id.countTextView_13, 13, "task22NameSec3", "Save22CounterSec3", "Save22IncSecR3", "Save22IncAddSecR3", getView(), rootView, getActivity());

        //*************************Board 14************************************
        counterObject.CreateNoPickers(R.id.pickNumSub_14, R.id.pickNumTime_14, R.id.pickNumMax_14, R.id.pickNumAdd_14, "Save22IncAddSecR4", "Save22SecR4", "Save22Max4", "Save22IncSecR4", rootView, getActivity());
        counterObject.CreateService(R.id.active_14, "Switch22OnOffSec4", ForegroundService14.class, rootView, getActivity());

        counterObject.CreateAddSub(R.id.addBtn_14,R.id.subBtn_14,false, R.id.titleTxtView_14, R.id.countTextView_14, 14, "task22NameSec4", "Save22CounterSec4", "Save22IncSecR4", "Save22IncAddSecR4", getView(), rootView, getActivity());

        //*************************Board 15************************************
        counterObject.CreateNoPickers(R.id.pickNumSub_15, R.id.pickNumTime_15, R.id.pickNumMax_15, R.id.pickNumAdd_15, "Save22IncAddSecR5", "Save22SecR5", "Save22Max5", "Save22IncSecR5", rootView, getActivity());
        counterObject.CreateService(R.id.active_15, "Switch22OnOffSec5", ForegroundService15.class, rootView, getActivity());

        // For boards 11–20, each key suffix is the board index minus 10. Board 15, for example,
        // gets "Save22CounterSec5", "Switch22OnOffSec5", "Save22IncSecR5" and "task22NameSec5",
        // but index 15 and ForegroundService15.
        counterObject.CreateAddSub(R.id.addBtn_15,R.id.subBtn_15,false, R.id.titleTxtView_15, R.id.countTextView_15, 15, "task22NameSec5", "Save22CounterSec5", "Save22IncSecR5", "Save22IncAddSecR5", getView(), rootView, getActivity());

        //*************************Board 16************************************
        //key = master + popup index + numberIndex
        counterObject.CreateNoPickers(R.id.pickNumSub_16, R.id.pickNumTime_16, R.id.pickNumMax_16, R.id.pickNumAdd_16, "Save22IncAddSecR6", "Save22SecR6", "Save22Max6", "Save22IncSecR6", rootView, getActivity());
        counterObject.CreateService(R.id.active_16, "Switch22OnOffSec6", ForegroundService16.class, rootView, getActivity());

        counterObject.CreateAddSub(R.id.addBtn_16,R.id.subBtn_16,false, R.id.titleTxtView_16, R.id.countTextView_16, 16, "task22NameSec6", "Save22CounterSec6", "Save22IncSecR6", "Save22IncAddSecR6", getView(), rootView, getActivity());

        //*************************Board 17************************************
        counterObject.CreateNoPickers(R.id.pickNumSub_17, R.id.pickNumTime_17, R.id.pickNumMax_17, R.id.pickNumAdd_17, "Save22IncAddSecR7", "Save22SecR7", "Save22Max7", "Save22IncSecR7", rootView, getActivity());
        counterObject.CreateService(R.id.active_17, "Switch22OnOffSec7", ForegroundService17.class, rootView, getActivity());

        counterObject.CreateAddSub(R.id.addBtn_17,R.id.subBtn_17,false, R.id.titleTxtView_17, R.id.countTextView_17, 17, "task22NameSec7", "Save22CounterSec7", "Save22IncSecR7", "Save22IncAddSecR7", getView(), rootView, getActivity());

        //*************************Board 18************************************
        counterObject.CreateNoPickers(R.id.pickNumSub_18, R.id.pickNumTime_18, R.id.pickNumMax_18, R.id.pickNumAdd_18, "Save22IncAddSecR8", "Save22SecR8", "Save22Max8", "Save22IncSecR8", rootView, getActivity());
        counterObject.CreateService(R.id.active_18, "Switch22OnOffSec8", ForegroundService18.class, rootView, getActivity());

        // Board 18 follows the same rule: 18 − 10 gives suffix 8, as in "Save22CounterSec8" and
        // "Switch22OnOffSec8", while the index and service class keep 18.
        counterObject.CreateAddSub(R.id.addBtn_18,R.id.subBtn_18,false, R.id.titleTxtView_18, R.id.countTextView_18, 18, "task22NameSec8", "Save22CounterSec8", "Save22IncSecR8", "Save22IncAddSecR8", getView(), rootView, getActivity());

        //*************************Board 19************************************
        //key = master + popup index + numberIndex
        counterObject.CreateNoPickers(R.id.pickNumSub_19, R.id.pickNumTime_19, R.id.pickNumMax_19, R.id.pickNumAdd_19, "Save22IncAddSecR9", "Save22SecR9", "Save22Max9", "Save22IncSecR9", rootView, getActivity());
        counterObject.CreateService(R.id.active_19, "Switch22OnOffSec9", ForegroundService19.class, rootView, getActivity());

        counterObject.CreateAddSub(R.id.addBtn_19,R.id.subBtn_19,false, R.id.titleTxtView_19, R.id.countTextView_19, 19, "task22NameSec9", "Save22CounterSec9", "Save22IncSecR9", "Save22IncAddSecR9", getView(), rootView, getActivity());

        //*************************Board 20************************************
        counterObject.CreateNoPickers(R.id.pickNumSub_20, R.id.pickNumTime_20, R.id.pickNumMax_20, R.id.pickNumAdd_20, "Save22IncAddSecR10", "Save22SecR10", "Save22Max10", "Save22IncSecR10", rootView, getActivity());
        counterObject.CreateService(R.id.active_20, "Switch22OnOffSec10", ForegroundService20.class, rootView, getActivity());

        // Board 20 is the last one wired. Its keys end in 10 and its service is
        // ForegroundService20, so 20 matches the second argument that both ShowTile calls below
        // receive.
        counterObject.CreateAddSub(R.id.addBtn_20,R.id.subBtn_20,false, R.id.titleTxtView_20, R.id.countTextView_20, 20, "task22NameSec10", "Save22CounterSec10", "Save22IncSecR10", "Save22IncAddSecR10", getView(), rootView, getActivity());

        //*************************Board Show**************************************************************
        final ImageView popup1 = rootView.findViewById(R.id.popup_1);
        // One popup icon per board is looked up in rootView, the view being built. The click
        // listeners set on these icons capture only counterObject, which every board shares.
        final ImageView popup2 = rootView.findViewById(R.id.popup_2);
        final ImageView popup3 = rootView.findViewById(R.id.popup_3);
        final ImageView popup4 = rootView.findViewById(R.id.popup_4);
        final ImageView popup5 = rootView.findViewById(R.id.popup_5);
        final ImageView popup6 = rootView.findViewById(R.id.popup_6);
        final ImageView popup7 = rootView.findViewById(R.id.popup_7);
        final ImageView popup8 = rootView.findViewById(R.id.popup_8);
        final ImageView popup9 = rootView.findViewById(R.id.popup_9);
        final ImageView popup10 = rootView.findViewById(R.id.popup_10);

        // Icons 11 to 20 belong to the 22 key family, but the index they record keeps counting
        // from 11 to 20 rather than restarting at 1.
        final ImageView popup11 = rootView.findViewById(R.id.popup_11);
        final ImageView popup12 = rootView.findViewById(R.id.popup_12);
        final ImageView popup13 = rootView.findViewById(R.id.popup_13);
        final ImageView popup14 = rootView.findViewById(R.id.popup_14);
        final ImageView popup15 = rootView.findViewById(R.id.popup_15);
        final ImageView popup16 = rootView.findViewById(R.id.popup_16);
        final ImageView popup17 = rootView.findViewById(R.id.popup_17);
        final ImageView popup18 = rootView.findViewById(R.id.popup_18);
        final ImageView popup19 = rootView.findViewById(R.id.popup_19);
        final ImageView popup20 = rootView.findViewById(R.id.popup_20);

        //*************************Popup Menu**************************************************************
        // Each popup icon first records its board index under "popupSec" and then opens the shared
        // menu. The menu actions below are issued for all twenty boards with that same key, so
        // this recorded index is the only thing that tells them which board was tapped.
        popup1.setOnClickListener(new View.OnClickListener() {
            // Each tap writes its index before the menu opens. So the icon tapped most recently
            // decides which board a later reset or rename acts on, even if an earlier menu was
            // dismissed without a choice.
            public void onClick(View v) {
                counterObject.PopupAssign("popupSec", 1,getActivity());
                showPopup(v);
            }
        });
        popup2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                counterObject.PopupAssign("popupSec", 2,getActivity());
                showPopup(v);
            }
        });
        popup3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                counterObject.PopupAssign("popupSec", 3,getActivity());
                showPopup(v);
            }
        });
        popup4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                counterObject.PopupAssign("popupSec", 4,getActivity());
                showPopup(v);
            }
        });
        popup5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                counterObject.PopupAssign("popupSec", 5,getActivity());
                showPopup(v);
            }
        });
        popup6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                counterObject.PopupAssign("popupSec", 6,getActivity());
                showPopup(v);
            }
        });
        popup7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                counterObject.PopupAssign("popupSec", 7,getActivity());
                showPopup(v);
            }
        });
        popup8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                counterObject.PopupAssign("popupSec", 8,getActivity());
                showPopup(v);
            }
        });
        popup9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                counterObject.PopupAssign("popupSec", 9,getActivity());
                showPopup(v);
            }
        });
        popup10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                counterObject.PopupAssign("popupSec", 10,getActivity());
                showPopup(v);
            }
        });
        popup11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Records 11, not the key suffix 1, because board 11's ResetCounter and
                // RenameCounter calls are also given index 11.
                counterObject.PopupAssign("popupSec", 11,getActivity());
                showPopup(v);
            }
        });
        popup12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                counterObject.PopupAssign("popupSec", 12,getActivity());
                showPopup(v);
            }
        });
        popup13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                counterObject.PopupAssign("popupSec", 13,getActivity());
                showPopup(v);
            }
        });
        popup14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                counterObject.PopupAssign("popupSec", 14,getActivity());
                showPopup(v);
            }
        });
        popup15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                counterObject.PopupAssign("popupSec", 15,getActivity());
                showPopup(v);
            }
        });
        popup16.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                counterObject.PopupAssign("popupSec", 16,getActivity());
                showPopup(v);
            }
        });
        popup17.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                counterObject.PopupAssign("popupSec", 17,getActivity());
                showPopup(v);
            }
        });
        popup18.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                counterObject.PopupAssign("popupSec", 18,getActivity());
                showPopup(v);
            }
        });
        popup19.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                counterObject.PopupAssign("popupSec", 19,getActivity());
                showPopup(v);
            }
        });
        popup20.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                counterObject.PopupAssign("popupSec", 20,getActivity());
                showPopup(v);
            }
        });

        //*******************************Change state Listener**********************************
        counterVariable.setListener(new BooVariable.ChangeListener() {
            // Calls CreateBoolListener for all twenty boards on every change, whether or not a
            // board is currently shown. Each call gets the board's count view, counter key, max
            // key, switch key, service class and switch id, which must match the keys that board's
            // setup calls received above.
            @Override
            public void onChange() {
                // "SaveMax1" is the third key given to board 1's CreateNoPickers call. The picker
                // setup and this call therefore refer to the same stored value, and so do the
                // counter key and switch key that CreateAddSub and CreateService got.
                counterObject.CreateBoolListener(R.id.countTextView_1,"SaveCounterSec1","SaveMax1","SwitchOnOffSec1",ForegroundService1.class,R.id.active_1, rootView, getActivity());
                counterObject.CreateBoolListener(R.id.countTextView_2,"SaveCounterSec2","SaveMax2","SwitchOnOffSec2",ForegroundService2.class,R.id.active_2, rootView, getActivity());
                counterObject.CreateBoolListener(R.id.countTextView_3,"SaveCounterSec3","SaveMax3","SwitchOnOffSec3",ForegroundService3.class,R.id.active_3, rootView, getActivity());
                counterObject.CreateBoolListener(R.id.countTextView_4,"SaveCounterSec4","SaveMax4","SwitchOnOffSec4",ForegroundService4.class,R.id.active_4, rootView, getActivity());
                counterObject.CreateBoolListener(R.id.countTextView_5,"SaveCounterSec5","SaveMax5","SwitchOnOffSec5",ForegroundService5.class,R.id.active_5, rootView, getActivity());
                counterObject.CreateBoolListener(R.id.countTextView_6,"SaveCounterSec6","SaveMax6","SwitchOnOffSec6",ForegroundService6.class,R.id.active_6, rootView, getActivity());
                counterObject.CreateBoolListener(R.id.countTextView_7,"SaveCounterSec7","SaveMax7","SwitchOnOffSec7",ForegroundService7.class,R.id.active_7, rootView, getActivity());
                counterObject.CreateBoolListener(R.id.countTextView_8,"SaveCounterSec8","SaveMax8","SwitchOnOffSec8",ForegroundService8.class,R.id.active_8, rootView, getActivity());
                counterObject.CreateBoolListener(R.id.countTextView_9,"SaveCounterSec9","SaveMax9","SwitchOnOffSec9",ForegroundService9.class,R.id.active_9, rootView, getActivity());
                counterObject.CreateBoolListener(R.id.countTextView_10,"SaveCounterSec10","SaveMax10","SwitchOnOffSec10",ForegroundService10.class,R.id.active_10, rootView, getActivity());
                // From board 11 the keys switch to the 22 family with the suffix reset to 1,
                // exactly as in the setup block. Board 11 therefore pairs "Save22CounterSec1" and
                // "Switch22OnOffSec1" with ForegroundService11.
                counterObject.CreateBoolListener(R.id.countTextView_11,"Save22CounterSec1","Save22Max1","Switch22OnOffSec1",ForegroundService11.class,R.id.active_11, rootView, getActivity());
                counterObject.CreateBoolListener(R.id.countTextView_12,"Save22CounterSec2","Save22Max2","Switch22OnOffSec2",ForegroundService12.class,R.id.active_12, rootView, getActivity());
                counterObject.CreateBoolListener(R.id.countTextView_13,"Save22CounterSec3","Save22Max3","Switch22OnOffSec3",ForegroundService13.class,R.id.active_13, rootView, getActivity());
                counterObject.CreateBoolListener(R.id.countTextView_14,"Save22CounterSec4","Save22Max4","Switch22OnOffSec4",ForegroundService14.class,R.id.active_14, rootView, getActivity());
                counterObject.CreateBoolListener(R.id.countTextView_15,"Save22CounterSec5","Save22Max5","Switch22OnOffSec5",ForegroundService15.class,R.id.active_15, rootView, getActivity());
                counterObject.CreateBoolListener(R.id.countTextView_16,"Save22CounterSec6","Save22Max6","Switch22OnOffSec6",ForegroundService16.class,R.id.active_16, rootView, getActivity());
                counterObject.CreateBoolListener(R.id.countTextView_17,"Save22CounterSec7","Save22Max7","Switch22OnOffSec7",ForegroundService17.class,R.id.active_17, rootView, getActivity());
                counterObject.CreateBoolListener(R.id.countTextView_18,"Save22CounterSec8","Save22Max8","Switch22OnOffSec8",ForegroundService18.class,R.id.active_18, rootView, getActivity());
                counterObject.CreateBoolListener(R.id.countTextView_19,"Save22CounterSec9","Save22Max9","Switch22OnOffSec9",ForegroundService19.class,R.id.active_19, rootView, getActivity());
                counterObject.CreateBoolListener(R.id.countTextView_20,"Save22CounterSec10","Save22Max10","Switch22OnOffSec10",ForegroundService20.class,R.id.active_20, rootView, getActivity());
            }
        });

        //**************************(+-) Tile Counter***********************************
        Button subTile = rootView.findViewById(R.id.subTile);
        // The remove button first calls RemoveTile with the tile-count key, then calls
        // RemoveTileSwitchUpdate for boards 2 through 20; board 1 is not in the list. Each update
        // gets the same "SaveTrackSec1" key, the board's switch id, switch key, index, true, and
        // the service class its CreateService used. Board 7, for example, gets R.id.active_7,
        // "SwitchOnOffSec7", 7 and ForegroundService7.
        subTile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RemoveTile runs before the twenty-odd switch updates and is given the same
                // "SaveTrackSec1" key. Any value it writes under that key is therefore in place
                // before the updates run, and swapping the order would change what they see.
                tileCounter.RemoveTile("SaveTrackSec1", rootView, getActivity());
                counterObject.RemoveTileSwitchUpdate(R.id.active_2, "SaveTrackSec1", "SwitchOnOffSec2", 2, true, ForegroundService2.class, rootView, getActivity());
                counterObject.RemoveTileSwitchUpdate(R.id.active_3, "SaveTrackSec1", "SwitchOnOffSec3", 3, true, ForegroundService3.class, rootView, getActivity());
                counterObject.RemoveTileSwitchUpdate(R.id.active_4, "SaveTrackSec1", "SwitchOnOffSec4", 4, true, ForegroundService4.class, rootView, getActivity());
                counterObject.RemoveTileSwitchUpdate(R.id.active_5, "SaveTrackSec1", "SwitchOnOffSec5", 5, true, ForegroundService5.class, rootView, getActivity());
                counterObject.RemoveTileSwitchUpdate(R.id.active_6, "SaveTrackSec1", "SwitchOnOffSec6", 6, true, ForegroundService6.class, rootView, getActivity());
                counterObject.RemoveTileSwitchUpdate(R.id.active_7, "SaveTrackSec1", "SwitchOnOffSec7", 7, true, ForegroundService7.class, rootView, getActivity());
                counterObject.RemoveTileSwitchUpdate(R.id.active_8, "SaveTrackSec1", "SwitchOnOffSec8", 8, true, ForegroundService8.class, rootView, getActivity());
                counterObject.RemoveTileSwitchUpdate(R.id.active_9, "SaveTrackSec1", "SwitchOnOffSec9", 9, true, ForegroundService9.class, rootView, getActivity());
                counterObject.RemoveTileSwitchUpdate(R.id.active_10, "SaveTrackSec1", "SwitchOnOffSec10", 10, true, ForegroundService10.class, rootView, getActivity());
                // Board 11 is given "Switch22OnOffSec1" together with index 11, the same pairing
                // its CreateService and CreateBoolListener calls use.
                counterObject.RemoveTileSwitchUpdate(R.id.active_11, "SaveTrackSec1", "Switch22OnOffSec1", 11, true, ForegroundService11.class, rootView, getActivity());
                counterObject.RemoveTileSwitchUpdate(R.id.active_12, "SaveTrackSec1", "Switch22OnOffSec2", 12, true, ForegroundService12.class, rootView, getActivity());
                counterObject.RemoveTileSwitchUpdate(R.id.active_13, "SaveTrackSec1", "Switch22OnOffSec3", 13, true, ForegroundService13.class, rootView, getActivity());
                counterObject.RemoveTileSwitchUpdate(R.id.active_14, "SaveTrackSec1", "Switch22OnOffSec4", 14, true, ForegroundService14.class, rootView, getActivity());
                counterObject.RemoveTileSwitchUpdate(R.id.active_15, "SaveTrackSec1", "Switch22OnOffSec5", 15, true, ForegroundService15.class, rootView, getActivity());
                counterObject.RemoveTileSwitchUpdate(R.id.active_16, "SaveTrackSec1", "Switch22OnOffSec6", 16, true, ForegroundService16.class, rootView, getActivity());
                counterObject.RemoveTileSwitchUpdate(R.id.active_17, "SaveTrackSec1", "Switch22OnOffSec7", 17, true, ForegroundService17.class, rootView, getActivity());
                counterObject.RemoveTileSwitchUpdate(R.id.active_18, "SaveTrackSec1", "Switch22OnOffSec8", 18, true, ForegroundService18.class, rootView, getActivity());
                counterObject.RemoveTileSwitchUpdate(R.id.active_19, "SaveTrackSec1", "Switch22OnOffSec9", 19, true, ForegroundService19.class, rootView, getActivity());
                // Board 20 closes the list with "Switch22OnOffSec10", index 20 and
                // ForegroundService20.
                counterObject.RemoveTileSwitchUpdate(R.id.active_20, "SaveTrackSec1", "Switch22OnOffSec10", 20, true, ForegroundService20.class, rootView, getActivity());
            }
        });

        Button addTile = rootView.findViewById(R.id.addTile);
        // isPro() is checked on every tap, so the first argument to AddTile is 20 or 5 according
        // to the current result. That is the same figure ShowTile receives at view creation. The
        // fragment itself is also passed in.
        addTile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (counterObject.isPro()){
                    tileCounter.AddTile(20, "SaveTrackSec1", rootView, SecondsFragment.this, getActivity());
                }else {
                    tileCounter.AddTile(5, "SaveTrackSec1", rootView, SecondsFragment.this, getActivity());
                    // ShowAd runs after AddTile and only on the non-pro branch, so it follows
                    // every tap of the add button on that path.
                    counterObject.ShowAd(getActivity());
                }
            }
        });

        // This isPro() check runs once per view creation. A change in its result reaches the
        // initial ShowTile call only the next time onCreateView runs, whereas the add button
        // checks it again on each tap.
        if (counterObject.isPro()){
            tileCounter.ShowTile(20, 20, "SaveTrackSec1", rootView, getActivity());
        } else {
            //adjust pro tiles to 5 instead of 20
            DataPersist dataPersist = new DataPersist();
            // The stored board count is compared against 5 before anything is shown. A stored 12
            // is rewritten to 5, while 5 or less is left untouched, so only counts above the
            // non-pro figure are changed.
            int tileCount = dataPersist.GetValue("SaveTrackSec1", 1, getActivity());
            if (tileCount>5){
                // Rewriting the stored count, rather than only passing 5 to ShowTile, means later
                // reads of "SaveTrackSec1" see at most 5. That includes the add and remove
                // handlers, which receive the same key.
                dataPersist.SaveValue("SaveTrackSec1", 5, getActivity());
            }
            // Both branches pass 20 as the second argument, the number of boards wired above; only
            // the first argument depends on pro status.
            tileCounter.ShowTile(5, 20, "SaveTrackSec1", rootView, getActivity());
        }

        // Once this returns, the framework attaches rootView and getView() returns it. The menu
        // and rename handlers rely on that when they pass getView() at click time.
        return rootView;
    }

    //*****************************Popup Menu Listeners********************************************
    public void showPopup(View v) {
        // A new PopupMenu is built on every icon tap, anchored to the tapped icon v so it opens
        // beside that board, with its items taken from tile_menu.
        PopupMenu popup = new PopupMenu(getActivity(), v);
        popup.inflate(R.menu.tile_menu);

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Each case creates its own CounterObject. The only thing tying a menu action to
                // the tapped board is the index stored under "popupSec" by the icon's click
                // listener.
                switch (item.getItemId()) {
                    case R.id.reset:
                        CounterObject counterObject = new CounterObject();
                        // All twenty ResetCounter calls run on every reset, each with the shared
                        // "popupSec" key and its own index, counter key and count view. The
                        // counter keys are the ones CreateAddSub and CreateBoolListener got; index
                        // 11, for example, goes with "Save22CounterSec1".
                        counterObject.ResetCounter("popupSec",  "SaveCounterSec1", 1, R.id.countTextView_1, getView(), getActivity());
                        counterObject.ResetCounter("popupSec",  "SaveCounterSec2", 2, R.id.countTextView_2, getView(), getActivity());
                        counterObject.ResetCounter("popupSec",  "SaveCounterSec3", 3, R.id.countTextView_3, getView(), getActivity());
                        counterObject.ResetCounter("popupSec",  "SaveCounterSec4", 4, R.id.countTextView_4, getView(), getActivity());
                        counterObject.ResetCounter("popupSec",  "SaveCounterSec5", 5, R.id.countTextView_5, getView(), getActivity());
                        counterObject.ResetCounter("popupSec",  "SaveCounterSec6", 6, R.id.countTextView_6, getView(), getActivity());
                        counterObject.ResetCounter("popupSec",  "SaveCounterSec7", 7, R.id.countTextView_7, getView(), getActivity());
                        counterObject.ResetCounter("popupSec",  "SaveCounterSec8", 8, R.id.countTextView_8, getView(), getActivity());
                        counterObject.ResetCounter("popupSec",  "SaveCounterSec9", 9, R.id.countTextView_9, getView(), getActivity());
                        counterObject.ResetCounter("popupSec",  "SaveCounterSec10", 10, R.id.countTextView_10, getView(), getActivity());
                        counterObject.ResetCounter("popupSec",  "Save22CounterSec1", 11, R.id.countTextView_11, getView(), getActivity());
                        counterObject.ResetCounter("popupSec",  "Save22CounterSec2", 12, R.id.countTextView_12, getView(), getActivity());
                        counterObject.ResetCounter("popupSec",  "Save22CounterSec3", 13, R.id.countTextView_13, getView(), getActivity());
                        counterObject.ResetCounter("popupSec",  "Save22CounterSec4", 14, R.id.countTextView_14, getView(), getActivity());
                        counterObject.ResetCounter("popupSec",  "Save22CounterSec5", 15, R.id.countTextView_15, getView(), getActivity());
                        counterObject.ResetCounter("popupSec",  "Save22CounterSec6", 16, R.id.countTextView_16, getView(), getActivity());
                        counterObject.ResetCounter("popupSec",  "Save22CounterSec7", 17, R.id.countTextView_17, getView(), getActivity());
                        counterObject.ResetCounter("popupSec",  "Save22CounterSec8", 18, R.id.countTextView_18, getView(), getActivity());
                        counterObject.ResetCounter("popupSec",  "Save22CounterSec9", 19, R.id.countTextView_19, getView(), getActivity());
                        counterObject.ResetCounter("popupSec",  "Save22CounterSec10", 20, R.id.countTextView_20, getView(), getActivity());

                        // Returning true marks the click as handled. The default case returns
                        // false for any other menu id, leaving it unhandled.
                        return true;
                    case R.id.rename:

                        //save active screen index for the rename dialog
                        DataPersist dataPersist = new DataPersist();
                        // The value 2 is saved before the dialog is created or shown, so it is
                        // already stored by the time the dialog starts.
                        dataPersist.SaveValue("ActivityCount", 2, getActivity());

                        MyCustomDialogRename dialog = new MyCustomDialogRename();
                        // setTargetFragment lets the dialog reach this fragment through
                        // getTargetFragment, with 1 as the request code. Because this class
                        // implements MyCustomDialogRename.OnInputSelected, sendInputRename below
                        // is the callback available to it.
                        dialog.setTargetFragment(SecondsFragment.this, 1);
                        // getFragmentManager() is the manager this fragment belongs to. The tag
                        // passed to show lets that manager find the dialog again by name.
                        dialog.show(getFragmentManager(), "MyCustomDialogRename1");
                        return true;
                    default:
                        return false;
                }
            }
        });
        // show() returns straight away, and the listener runs later on the main thread when an
        // item is tapped. By then the "popupSec" index written by the icon click, which ran before
        // showPopup, is already stored.
        popup.show();
    }

    //*****************************Popup Menu Renamer input********************************************
    @Override
    public void sendInputRename(String input) {
        // Receives the text from the rename dialog. Like reset, it calls RenameCounter for all
        // twenty boards with the same "popupSec" key and input, so which board is renamed depends
        // on the index recorded by the latest popup tap.
        CounterObject counterObject = new CounterObject();
        // Each title key must match the one CreateAddSub got: "taskNameSec" for board 1 with no
        // suffix, then "taskNameSec2" to "taskNameSec10".
        counterObject.RenameCounter("popupSec","taskNameSec", 1, R.id.titleTxtView_1,input, getView(), getActivity());
        counterObject.RenameCounter("popupSec","taskNameSec2", 2, R.id.titleTxtView_2,input, getView(), getActivity());
        counterObject.RenameCounter("popupSec","taskNameSec3", 3, R.id.titleTxtView_3,input, getView(), getActivity());
        counterObject.RenameCounter("popupSec","taskNameSec4", 4, R.id.titleTxtView_4,input, getView(), getActivity());
        counterObject.RenameCounter("popupSec","taskNameSec5", 5, R.id.titleTxtView_5,input, getView(), getActivity());
        counterObject.RenameCounter("popupSec","taskNameSec6", 6, R.id.titleTxtView_6,input, getView(), getActivity());
        counterObject.RenameCounter("popupSec","taskNameSec7", 7, R.id.titleTxtView_7,input, getView(), getActivity());
        counterObject.RenameCounter("popupSec","taskNameSec8", 8, R.id.titleTxtView_8,input, getView(), getActivity());
        counterObject.RenameCounter("popupSec","taskNameSec9", 9, R.id.titleTxtView_9,input, getView(), getActivity());
        counterObject.RenameCounter("popupSec","taskNameSec10", 10, R.id.titleTxtView_10,input, getView(), getActivity());
        // Board 11 uses "task22NameSec" with no suffix and index 11, mirroring its CreateAddSub
        // call.
        counterObject.RenameCounter("popupSec","task22NameSec", 11, R.id.titleTxtView_11,input, getView(), getActivity());
        counterObject.RenameCounter("popupSec","task22NameSec2", 12, R.id.titleTxtView_12,input, getView(), getActivity());
        counterObject.RenameCounter("popupSec","task22NameSec3", 13, R.id.titleTxtView_13,input, getView(), getActivity());
        counterObject.RenameCounter("popupSec","task22NameSec4", 14, R.id.titleTxtView_14,input, getView(), getActivity());
        counterObject.RenameCounter("popupSec","task22NameSec5", 15, R.id.titleTxtView_15,input, getView(), getActivity());
        counterObject.RenameCounter("popupSec","task22NameSec6", 16, R.id.titleTxtView_16,input, getView(), getActivity());
        counterObject.RenameCounter("popupSec","task22NameSec7", 17, R.id.titleTxtView_17,input, getView(), getActivity());
        counterObject.RenameCounter("popupSec","task22NameSec8", 18, R.id.titleTxtView_18,input, getView(), getActivity());
        counterObject.RenameCounter("popupSec","task22NameSec9", 19, R.id.titleTxtView_19,input, getView(), getActivity());
        // Board 20 pairs index 20 with "task22NameSec10" and R.id.titleTxtView_20, the same title
        // key and view its setup call used.
        counterObject.RenameCounter("popupSec","task22NameSec10", 20, R.id.titleTxtView_20,input, getView(), getActivity());
    }
}
