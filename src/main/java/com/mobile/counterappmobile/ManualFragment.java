/*
 * Builds a screen of up to twenty manual counter tiles, each with add and subtract buttons, a
 * title, a count and a popup icon. onCreateView inflates the layout and wires every slot through
 * one CounterObject, using per-slot keys ("taskNameN", "SaveCounterN") and the shared "SaveInc"
 * key. It then asks TileCounter to show as many tiles as the "SaveTrackMan" value allows; the path
 * where isPro() is false passes 5 and first lowers a stored value above 5 to 5. Tapping a slot's
 * popup icon calls PopupAssign with "popupMan" and that slot's number before the menu opens. The
 * menu's rename and reset actions then call CounterObject for all twenty slots with the same
 * "popupMan" key, and rename reaches sendInputRename back through MyCustomDialogRename's target
 * fragment.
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
import androidx.fragment.app.FragmentActivity;

/**
 * Implements MyCustomDialogRename.OnInputSelected so the rename dialog, which gets this fragment
 * as its target in showPopup, can hand the typed text to sendInputRename.
 */
public class ManualFragment extends Fragment implements MyCustomDialogRename.OnInputSelected {
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back
     * into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Stay null when the fragment is built with the bare constructor, because onCreate only fills
     * them when arguments exist.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Kept public and argument-free because Android recreates fragments through this constructor;
     * values that must survive recreation go in the arguments Bundle instead.
     */
    public ManualFragment() {
    }

    /**
     * Factory that puts both strings in the arguments Bundle rather than in fields, so they are
     * still present when the system rebuilds the fragment and onCreate runs again.
     */
    public static ManualFragment newInstance(String param1, String param2) {
        ManualFragment fragment = new ManualFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was made with the plain constructor rather than
        // newInstance, so both fields are left unset in that case.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The layout must define every view id used below, addBtn_1 to addBtn_20, popup_1 to
        // popup_20, subTile, addTile and the rest; a missing id makes findViewById return null and
        // the later setOnClickListener call throws.
        final View myFragmentView = inflater.inflate(R.layout.fragment_manual, container, false);

        //CREATE AN OBJECT OF CLASS CounterObject TO GET ACCESS TO IT'S METHODS
        final CounterObject counterObject = new CounterObject();
        // Declared final, like counterObject and myFragmentView, because the anonymous click
        // listeners below capture them; one CounterObject instance is shared by all twenty popup
        // listeners and both tile buttons.
        final TileCounter counterTile = new TileCounter();

        //Create Intertitial ad
        counterObject.IntertitialAdSetup(getActivity());

        //SETUP APP REVIEW
        counterObject.CreateReview(getActivity());

        //CHANGE THE INCREMENT BASED ON MODE
        FragmentActivity myActivity = getActivity();
        // The fragment view is passed twice, along with the activity; "SaveInc" is the same key
        // handed to every CreateAddSub call below, so all twenty counters share one stored
        // increment setting.
        counterObject.CreateIncrement(R.id.incnopicker, "SaveInc", R.id.incAdd, R.id.incAdd100, R.id.incAdd1000,
                R.id.incSub, R.id.incSub100, R.id.incSub1000, R.id.LL_extrainc, R.id.imageView2,
                R.drawable.maninc2, R.drawable.maninc, myFragmentView, myFragmentView, myActivity);

        //CALL CreateAddSub TO ALLOW ADDING AND SUBBING TO THE COUNTER
        counterObject.CreateAddSub(R.id.addBtn_1, R.id.subBtn_1, false, R.id.titleTxtView_1, R.id.countTextView_1,
                1, "taskName", "SaveCounter1", "SaveInc", "SaveInc", getView(), myFragmentView, getActivity());
        // Each slot follows the same pattern: add and subtract ids, a false flag, title and count
        // ids, the slot number, then "taskNameN" and "SaveCounterN", where slot 1 alone uses
        // "taskName" without a suffix.
        counterObject.CreateAddSub(R.id.addBtn_2, R.id.subBtn_2, false, R.id.titleTxtView_2, R.id.countTextView_2,
                2, "taskName2", "SaveCounter2", "SaveInc", "SaveInc", getView(), myFragmentView, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_3, R.id.subBtn_3, false, R.id.titleTxtView_3, R.id.countTextView_3,
                3, "taskName3", "SaveCounter3", "SaveInc", "SaveInc", getView(), myFragmentView, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_4, R.id.subBtn_4, false, R.id.titleTxtView_4, R.id.countTextView_4,
                4, "taskName4", "SaveCounter4", "SaveInc", "SaveInc", getView(), myFragmentView, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_5, R.id.subBtn_5, false, R.id.titleTxtView_5, R.id.countTextView_5,
                5, "taskName5", "SaveCounter5", "SaveInc", "SaveInc", getView(), myFragmentView, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_6, R.id.subBtn_6, false, R.id.titleTxtView_6, R.id.countTextView_6,
                6, "taskName6", "SaveCounter6", "SaveInc", "SaveInc", getView(), myFragmentView, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_7, R.id.subBtn_7, false, R.id.titleTxtView_7, R.id.countTextView_7,
                7, "taskName7", "SaveCounter7", "SaveInc", "SaveInc", getView(), myFragmentView, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_8, R.id.subBtn_8, false, R.id.titleTxtView_8, R.id.countTextView_8,
                8, "taskName8", "SaveCounter8", "SaveInc", "SaveInc", getView(), myFragmentView, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_9, R.id.subBtn_9, false, R.id.titleTxtView_9, R.id.countTextView_9,
                9, "taskName9", "SaveCounter9", "SaveInc", "SaveInc", getView(), myFragmentView, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_10, R.id.subBtn_10, false, R.id.titleTxtView_10, R.id.countTextView_10,
                10, "taskName10", "SaveCounter10", "SaveInc", "SaveInc", getView(), myFragmentView, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_11, R.id.subBtn_11, false, R.id.titleTxtView_11, R.id.countTextView_11,
                11, "taskName11", "SaveCounter11", "SaveInc", "SaveInc", getView(), myFragmentView, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_12, R.id.subBtn_12, false, R.id.titleTxtView_12, R.id.countTextView_12,
                12, "taskName12", "SaveCounter12", "SaveInc", "SaveInc", getView(), myFragmentView, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_13, R.id.subBtn_13, false, R.id.titleTxtView_13, R.id.countTextView_13,
                13, "taskName13", "SaveCounter13", "SaveInc", "SaveInc", getView(), myFragmentView, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_14, R.id.subBtn_14, false, R.id.titleTxtView_14, R.id.countTextView_14,
                14, "taskName14", "SaveCounter14", "SaveInc", "SaveInc", getView(), myFragmentView, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_15, R.id.subBtn_15, false, R.id.titleTxtView_15, R.id.countTextView_15,
                15, "taskName15", "SaveCounter15", "SaveInc", "SaveInc", getView(), myFragmentView, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_16, R.id.subBtn_16, false, R.id.titleTxtView_16, R.id.countTextView_16,
                16, "taskName16", "SaveCounter16", "SaveInc", "SaveInc", getView(), myFragmentView, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_17, R.id.subBtn_17, false, R.id.titleTxtView_17, R.id.countTextView_17,
                17, "taskName17", "SaveCounter17", "SaveInc", "SaveInc", getView(), myFragmentView, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_18, R.id.subBtn_18, false, R.id.titleTxtView_18, R.id.countTextView_18,
                18, "taskName18", "SaveCounter18", "SaveInc", "SaveInc", getView(), myFragmentView, getActivity());
        counterObject.CreateAddSub(R.id.addBtn_19, R.id.subBtn_19, false, R.id.titleTxtView_19, R.id.countTextView_19,
                19, "taskName19", "SaveCounter19", "SaveInc", "SaveInc", getView(), myFragmentView, getActivity());
        // These twenty calls run for every slot whether or not its tile is shown; ShowTile further
        // down decides how many tiles appear.
        counterObject.CreateAddSub(R.id.addBtn_20, R.id.subBtn_20, false, R.id.titleTxtView_20, R.id.countTextView_20,
                20, "taskName20", "SaveCounter20", "SaveInc", "SaveInc", getView(), myFragmentView, getActivity());

        //FIND OUR POPUP BUTTONS
        ImageView popup1 = myFragmentView.findViewById(R.id.popup_1);
        // All twenty popup icons are looked up eagerly, before any tile count is known, so hidden
        // tiles still get listeners.
        ImageView popup2 = myFragmentView.findViewById(R.id.popup_2);
        ImageView popup3 = myFragmentView.findViewById(R.id.popup_3);
        ImageView popup4 = myFragmentView.findViewById(R.id.popup_4);
        ImageView popup5 = myFragmentView.findViewById(R.id.popup_5);
        ImageView popup6 = myFragmentView.findViewById(R.id.popup_6);
        ImageView popup7 = myFragmentView.findViewById(R.id.popup_7);
        ImageView popup8 = myFragmentView.findViewById(R.id.popup_8);
        ImageView popup9 = myFragmentView.findViewById(R.id.popup_9);
        ImageView popup10 = myFragmentView.findViewById(R.id.popup_10);
        ImageView popup11 = myFragmentView.findViewById(R.id.popup_11);
        ImageView popup12 = myFragmentView.findViewById(R.id.popup_12);
        ImageView popup13 = myFragmentView.findViewById(R.id.popup_13);
        ImageView popup14 = myFragmentView.findViewById(R.id.popup_14);
        ImageView popup15 = myFragmentView.findViewById(R.id.popup_15);
        ImageView popup16 = myFragmentView.findViewById(R.id.popup_16);
        ImageView popup17 = myFragmentView.findViewById(R.id.popup_17);
        ImageView popup18 = myFragmentView.findViewById(R.id.popup_18);
        ImageView popup19 = myFragmentView.findViewById(R.id.popup_19);
        ImageView popup20 = myFragmentView.findViewById(R.id.popup_20);



        //SET CLICKLISTENER TO ASSIGN POPUP MENU WHEN CLICKED
        popup1.setOnClickListener(new View.OnClickListener() {
            // Each listener captures its own slot number as a literal, so popup N always reports
            // slot N no matter which tiles are visible.
            public void onClick(View v) {
                // PopupAssign must run before showPopup: rename and reset both act through the
                // "popupMan" key this call is given, so reversing the order would leave the menu
                // acting on whatever slot was recorded last.
                counterObject.PopupAssign("popupMan", 1, getActivity());
                showPopup(v);
            }
        });

        popup2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                counterObject.PopupAssign("popupMan", 2, getActivity());
                showPopup(v);
            }
        });

        popup3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                counterObject.PopupAssign("popupMan", 3, getActivity());
                showPopup(v);
            }
        });

        popup4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                counterObject.PopupAssign("popupMan", 4, getActivity());
                showPopup(v);
            }
        });

        popup5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                counterObject.PopupAssign("popupMan", 5, getActivity());
                showPopup(v);
            }
        });

        popup6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                counterObject.PopupAssign("popupMan", 6, getActivity());
                showPopup(v);
            }
        });

        popup7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                counterObject.PopupAssign("popupMan", 7, getActivity());
                showPopup(v);
            }
        });

        popup8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                counterObject.PopupAssign("popupMan", 8, getActivity());
                showPopup(v);
            }
        });

        popup9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                counterObject.PopupAssign("popupMan", 9, getActivity());
                showPopup(v);
            }
        });

        popup10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                counterObject.PopupAssign("popupMan", 10, getActivity());
                showPopup(v);
            }
        });

        popup11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                counterObject.PopupAssign("popupMan", 11, getActivity());
                showPopup(v);
            }
        });

        popup12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                counterObject.PopupAssign("popupMan", 12, getActivity());
                showPopup(v);
            }
        });

        popup13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                counterObject.PopupAssign("popupMan", 13, getActivity());
                showPopup(v);
            }
        });

        popup14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                counterObject.PopupAssign("popupMan", 14, getActivity());
                showPopup(v);
            }
        });

        popup15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                counterObject.PopupAssign("popupMan", 15, getActivity());
                showPopup(v);
            }
        });

        popup16.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                counterObject.PopupAssign("popupMan", 16, getActivity());
                showPopup(v);
            }
        });

        popup17.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                counterObject.PopupAssign("popupMan", 17, getActivity());
                showPopup(v);
            }
        });

        popup18.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                counterObject.PopupAssign("popupMan", 18, getActivity());
                showPopup(v);
            }
        });

        popup19.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                counterObject.PopupAssign("popupMan", 19, getActivity());
                showPopup(v);
            }
        });

        popup20.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                counterObject.PopupAssign("popupMan", 20, getActivity());
                showPopup(v);
            }
        });


        // Removes one tile from the count stored under "SaveTrackMan" and then calls ShowAd, so
        // removal shows an ad on both pro and non-pro paths.
        Button subtile = myFragmentView.findViewById(R.id.subTile);

        subtile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes myFragmentView rather than getView() so the listener works with the view
                // this method inflated.
                counterTile.RemoveTile("SaveTrackMan", myFragmentView, getActivity());
                counterObject.ShowAd(getActivity());
            }
        });

        Button addtile = myFragmentView.findViewById(R.id.addTile);

        addtile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isPro() is checked again on every click instead of once at creation, so a change
                // in pro status applies to the next tap without rebuilding the view.
                if(counterObject.isPro()){
                    // 20 is the cap handed to TileCounter on the pro path; no ad is shown here.
                    counterTile.AddTile(20, "SaveTrackMan", myFragmentView, ManualFragment.this, getActivity());
                } else{
                    // The non-pro path passes 5 as the cap and follows the add with an ad,
                    // matching the clamp applied to "SaveTrackMan" when the view is built.
                    counterTile.AddTile(5, "SaveTrackMan", myFragmentView, ManualFragment.this, getActivity());
                    counterObject.ShowAd(getActivity());
                }
            }
        });

        // The shown tile count is decided after all listeners exist, so tiles that become visible
        // later through AddTile are already wired.
        if(counterObject.isPro()){
            // First argument is the visible limit and second the total number of tile slots in the
            // layout, both 20 on the pro path.
            counterTile.ShowTile(20,20,"SaveTrackMan", myFragmentView, getActivity());
        } else{
            // A fresh DataPersist reads and writes the same "SaveTrackMan" key that TileCounter's
            // AddTile, RemoveTile and ShowTile receive.
            DataPersist myPersist = new DataPersist();
            if(myPersist.GetValue("SaveTrackMan", 1, getActivity()) > 5){
                // Example: a stored value of 12 left from a pro session is rewritten as 5 here, so
                // ShowTile and later AddTile calls start from 5 instead of 12; a value of 5 or
                // less is left as it is.
                myPersist.SaveValue("SaveTrackMan", 5, getActivity());
            }
            //5 until pro shows tile number, 20 max tiles
            counterTile.ShowTile(5,20,"SaveTrackMan", myFragmentView, getActivity());
        }


        // The returned view becomes what getView() gives back later, which showPopup and
        // sendInputRename use to find title and count views.
        return myFragmentView;
    }



    //SHOW POPUP WHEN CALLED
    public void showPopup(View v) {
        // The popup is anchored to the icon that was tapped, so it opens beside that tile's icon.
        PopupMenu popup = new PopupMenu(getActivity(), v);
        popup.inflate(R.menu.tile_menu);

        // The listener is a fresh anonymous class on every showPopup call; returning true tells
        // PopupMenu the item was handled.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    // Rename does not change the title here; it only opens the dialog, and the
                    // title is changed later in sendInputRename once the dialog reports input.
                    case R.id.rename:
                        DataPersist myPersist = new DataPersist();
                        //REMEMBER THE NUMBER OF ACTIVITIES USED
                        myPersist.SaveValue("ActivityCount", 1, getActivity());
                        MyCustomDialogRename dialog = new MyCustomDialogRename();
                        // The target fragment and request code 1 are how MyCustomDialogRename
                        // finds this fragment and calls sendInputRename on it.
                        dialog.setTargetFragment(ManualFragment.this, 1);
                        // getFragmentManager() is the manager this fragment belongs to;
                        // "MyCustomDialogRename1" is the tag the dialog is added under.
                        dialog.show(getFragmentManager(), "MyCustomDialogRename1");
                        return true;
                    case R.id.reset:
                        // Reset runs on a new CounterObject rather than the one PopupAssign was
                        // called on, so it cannot rely on that instance's fields; the "popupMan"
                        // key and slot numbers are what the two calls have in common.
                        CounterObject counterObject = new CounterObject();
                        // Each call pairs slot number, "SaveCounterN" key and countTextView id;
                        // all twenty calls run for every reset, whichever popup opened the menu.
                        counterObject.ResetCounter("popupMan", "SaveCounter1", 1, R.id.countTextView_1, getView(), getActivity());
                        counterObject.ResetCounter("popupMan", "SaveCounter2", 2, R.id.countTextView_2, getView(), getActivity());
                        counterObject.ResetCounter("popupMan", "SaveCounter3", 3, R.id.countTextView_3, getView(), getActivity());
                        counterObject.ResetCounter("popupMan", "SaveCounter4", 4, R.id.countTextView_4, getView(), getActivity());
                        counterObject.ResetCounter("popupMan", "SaveCounter5", 5, R.id.countTextView_5, getView(), getActivity());
                        counterObject.ResetCounter("popupMan", "SaveCounter6", 6, R.id.countTextView_6, getView(), getActivity());
                        counterObject.ResetCounter("popupMan", "SaveCounter7", 7, R.id.countTextView_7, getView(), getActivity());
                        counterObject.ResetCounter("popupMan", "SaveCounter8", 8, R.id.countTextView_8, getView(), getActivity());
                        counterObject.ResetCounter("popupMan", "SaveCounter9", 9, R.id.countTextView_9, getView(), getActivity());
                        counterObject.ResetCounter("popupMan", "SaveCounter10", 10, R.id.countTextView_10, getView(), getActivity());
                        counterObject.ResetCounter("popupMan", "SaveCounter11", 11, R.id.countTextView_11, getView(), getActivity());
                        counterObject.ResetCounter("popupMan", "SaveCounter12", 12, R.id.countTextView_12, getView(), getActivity());
                        counterObject.ResetCounter("popupMan", "SaveCounter13", 13, R.id.countTextView_13, getView(), getActivity());
                        counterObject.ResetCounter("popupMan", "SaveCounter14", 14, R.id.countTextView_14, getView(), getActivity());
                        counterObject.ResetCounter("popupMan", "SaveCounter15", 15, R.id.countTextView_15, getView(), getActivity());
                        counterObject.ResetCounter("popupMan", "SaveCounter16", 16, R.id.countTextView_16, getView(), getActivity());
                        counterObject.ResetCounter("popupMan", "SaveCounter17", 17, R.id.countTextView_17, getView(), getActivity());
                        counterObject.ResetCounter("popupMan", "SaveCounter18", 18, R.id.countTextView_18, getView(), getActivity());
                        counterObject.ResetCounter("popupMan", "SaveCounter19", 19, R.id.countTextView_19, getView(), getActivity());
                        counterObject.ResetCounter("popupMan", "SaveCounter20", 20, R.id.countTextView_20, getView(), getActivity());

                        // Reset ends here and consumes the click; nothing else in the menu runs
                        // after the twenty calls.
                        return true;

                    // Any other menu item is left unhandled by returning false.
                    default:
                        return false;
                }
            }
        });

        // The popup is shown only after its listener is attached, so an item chosen at once still
        // reaches the switch.
        popup.show();
    }

    /**
     * Called by MyCustomDialogRename with the user's text, after rename was picked from a tile's
     * popup menu.
     */
    @Override
    public void sendInputRename(String input) {
        // Like reset, rename uses a fresh CounterObject and calls all twenty slots with the same
        // input, passing "popupMan" so the slot recorded by PopupAssign can be matched.
        CounterObject counterObject = new CounterObject();
        //CHANGE THE TITLE TEXT ONCE RECEIVING INPUT FROM THE DIALOG
        counterObject.RenameCounter("popupMan", "taskName", 1, R.id.titleTxtView_1, input, getView(), getActivity());
        // Same order of arguments as slot 1: the slot number, "taskNameN", titleTxtView id, the
        // input, then the fragment's view and activity.
        counterObject.RenameCounter("popupMan", "taskName2", 2, R.id.titleTxtView_2, input, getView(), getActivity());
        counterObject.RenameCounter("popupMan", "taskName3", 3, R.id.titleTxtView_3, input, getView(), getActivity());
        counterObject.RenameCounter("popupMan", "taskName4", 4, R.id.titleTxtView_4, input, getView(), getActivity());
        counterObject.RenameCounter("popupMan", "taskName5", 5, R.id.titleTxtView_5, input, getView(), getActivity());
        counterObject.RenameCounter("popupMan", "taskName6", 6, R.id.titleTxtView_6, input, getView(), getActivity());
        counterObject.RenameCounter("popupMan", "taskName7", 7, R.id.titleTxtView_7, input, getView(), getActivity());
        counterObject.RenameCounter("popupMan", "taskName8", 8, R.id.titleTxtView_8, input, getView(), getActivity());
        counterObject.RenameCounter("popupMan", "taskName9", 9, R.id.titleTxtView_9, input, getView(), getActivity());
        counterObject.RenameCounter("popupMan", "taskName10", 10, R.id.titleTxtView_10, input, getView(), getActivity());
        counterObject.RenameCounter("popupMan", "taskName11", 11, R.id.titleTxtView_11, input, getView(), getActivity());
        counterObject.RenameCounter("popupMan", "taskName12", 12, R.id.titleTxtView_12, input, getView(), getActivity());
        counterObject.RenameCounter("popupMan", "taskName13", 13, R.id.titleTxtView_13, input, getView(), getActivity());
        counterObject.RenameCounter("popupMan", "taskName14", 14, R.id.titleTxtView_14, input, getView(), getActivity());
        counterObject.RenameCounter("popupMan", "taskName15", 15, R.id.titleTxtView_15, input, getView(), getActivity());
        counterObject.RenameCounter("popupMan", "taskName16", 16, R.id.titleTxtView_16, input, getView(), getActivity());
        counterObject.RenameCounter("popupMan", "taskName17", 17, R.id.titleTxtView_17, input, getView(), getActivity());
        counterObject.RenameCounter("popupMan", "taskName18", 18, R.id.titleTxtView_18, input, getView(), getActivity());
        counterObject.RenameCounter("popupMan", "taskName19", 19, R.id.titleTxtView_19, input, getView(), getActivity());
        // Slot 20 is the last of the twenty; its "taskName20" and titleTxtView_20 match the key
        // and id that CreateAddSub received for this slot in onCreateView.
        counterObject.RenameCounter("popupMan", "taskName20", 20, R.id.titleTxtView_20, input, getView(), getActivity());
    }
}
