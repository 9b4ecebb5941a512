/*
 * Shows and hides the numbered counter rows LL_1 through LL_20 inside a root view, according to a
 * row count saved with DataPersist under a key the caller passes. ShowTile restores the rows to
 * match the count. AddTile reveals the next hidden row and RemoveTile hides the last visible one,
 * and each of these calls DataPersist to update the count. Row n is the LinearLayout LL_n, and a
 * row is shown or hidden by changing each of its direct children rather than the layout itself.
 * AddTile and RemoveTile end by scrolling SV_1 to the bottom.
 */
package com.mobile.counterappmobile;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

/**
 * Holds no state; every method builds its own DataPersist, so the saved count is the only thing
 * shared between calls.
 */
public class TileCounter {

    public TileCounter() {

    }

    /**
     * Makes rows 1 through count visible and rows count+1 through amountTrack hidden, where count
     * is the value saved under trackName (default 1). Example: with amountTrack 20 and count 3,
     * LL_1 to LL_3 are shown and LL_20 down to LL_4 are hidden. Nothing changes when count is
     * below 1 or equals amountTrack.
     */
    public void ShowTile(int track, int amountTrack, String trackName, View root, Activity fragmentActivity) {

        DataPersist dataPersist = new DataPersist();
        int startPoint = 1;
        int x = dataPersist.GetValue(trackName, startPoint, fragmentActivity);


            if (x >= 1 && x != amountTrack) {

                // f is zero-based, so index f selects LL_(f+1).
                for (int f = 0; f < x; f++) {
                    LinearLayout ll;
                    switch (f) {

                        case 0:
                            ll = root.findViewById(R.id.LL_1);
                            break;

                        case 1:
                            ll = root.findViewById(R.id.LL_2);
                            break;
                        case 2:
                            ll = root.findViewById(R.id.LL_3);
                            break;

                        case 3:
                            ll = root.findViewById(R.id.LL_4);

                            break;
                        case 4:
                            ll = root.findViewById(R.id.LL_5);

                            break;
                        case 5:
                            ll = root.findViewById(R.id.LL_6);

                            break;
                        case 6:
                            ll = root.findViewById(R.id.LL_7);

                            break;
                        case 7:
                            ll = root.findViewById(R.id.LL_8);

                            break;
                        case 8:
                            ll = root.findViewById(R.id.LL_9);

                            break;
                        case 9:
                            ll = root.findViewById(R.id.LL_10);

                            break;
                        case 10:
                            ll = root.findViewById(R.id.LL_11);

                            break;
                        case 11:
                            ll = root.findViewById(R.id.LL_12);

                            break;
                        case 12:
                            ll = root.findViewById(R.id.LL_13);

                            break;
                        case 13:
                            ll = root.findViewById(R.id.LL_14);

                            break;
                        case 14:
                            ll = root.findViewById(R.id.LL_15);

                            break;
                        case 15:
                            ll = root.findViewById(R.id.LL_16);

                            break;
                        case 16:
                            ll = root.findViewById(R.id.LL_17);

                            break;
                        case 17:
                            ll = root.findViewById(R.id.LL_18);

                            break;
                        case 18:
                            ll = root.findViewById(R.id.LL_19);

                            break;
                        case 19:
                            ll = root.findViewById(R.id.LL_20);

                            break;

                        default:
                            ll = root.findViewById(R.id.LL_20);
                            // Every index of 20 or more maps to LL_20; setting f to x ends the
                            // loop after this pass, so LL_20 is handled once.
                            f = x;
                            break;
                    }
                    // Toggling each child instead of ll leaves the layout's own visibility as the
                    // XML set it; only direct children are touched, not deeper descendants.
                    for (int i = 0; i < ll.getChildCount(); i++) {
                        View view = ll.getChildAt(i);
                        view.setEnabled(true);
                        view.setVisibility(View.VISIBLE);
                    }
            }

            // Reads the same key again; nothing in between writes it, so this equals x.
            int currentTrack = dataPersist.GetValue(trackName, startPoint, fragmentActivity);

            // Walks down from the last allowed row index to the first index past the count, so no
            // row within the count is hidden. If currentTrack is at least amountTrack, the body
            // never runs, and indexes of 20 or more again map to LL_20.
            for (int j = amountTrack-1; j >= currentTrack; j--) {
                LinearLayout ll;
                switch (j) {

                    case 0:
                        ll = root.findViewById(R.id.LL_1);
                        break;

                    case 1:
                        ll = root.findViewById(R.id.LL_2);
                        break;
                    case 2:
                        ll = root.findViewById(R.id.LL_3);
                        break;

                    case 3:
                        ll = root.findViewById(R.id.LL_4);

                        break;
                    case 4:
                        ll = root.findViewById(R.id.LL_5);

                        break;
                    case 5:
                        ll = root.findViewById(R.id.LL_6);

                        break;
                    case 6:
                        ll = root.findViewById(R.id.LL_7);

                        break;
                    case 7:
                        ll = root.findViewById(R.id.LL_8);

                        break;
                    case 8:
                        ll = root.findViewById(R.id.LL_9);

                        break;
                    case 9:
                        ll = root.findViewById(R.id.LL_10);

                        break;
                    case 10:
                        ll = root.findViewById(R.id.LL_11);

                        break;
                    case 11:
                        ll = root.findViewById(R.id.LL_12);

                        break;
                    case 12:
                        ll = root.findViewById(R.id.LL_13);

                        break;
                    case 13:
                        ll = root.findViewById(R.id.LL_14);

                        break;
                    case 14:
                        ll = root.findViewById(R.id.LL_15);

                        break;
                    case 15:
                        ll = root.findViewById(R.id.LL_16);

                        break;
                    case 16:
                        ll = root.findViewById(R.id.LL_17);

                        break;
                    case 17:
                        ll = root.findViewById(R.id.LL_18);

                        break;
                    case 18:
                        ll = root.findViewById(R.id.LL_19);

                        break;
                    case 19:
                        ll = root.findViewById(R.id.LL_20);

                        break;

                    default:
                        ll = root.findViewById(R.id.LL_20);
                        break;
                }
                for (int i = 0; i < ll.getChildCount(); i++) {
                    View view = ll.getChildAt(i);
                    view.setEnabled(false);
                    view.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Reveals the next row when the saved count under sharedPrefsTracks (default 1) is at least 1
     * and differs from maxTracks. Example: a count of 3 shows LL_4's children. When the count
     * equals maxTracks, a limit message appears instead. A count below 1 changes nothing except
     * the scroll.
     */
    public void AddTile(int maxTracks,String sharedPrefsTracks, View root, Fragment fragment,Activity fragmentActivity) {

        DataPersist dataPersist = new DataPersist();
        int startPoint = 1;
        int x = dataPersist.GetValue(sharedPrefsTracks, startPoint, fragmentActivity);


        if (x >= 1) {

            if (x != maxTracks) {


                LinearLayout ll;
                // The one-based count picks the next row: count 1 gives LL_2, count 19 gives
                // LL_20, and any count of 20 or more also gives LL_20.
                switch (x) {

                    case 1:
                        ll = root.findViewById(R.id.LL_2);
                        break;
                    case 2:
                        ll = root.findViewById(R.id.LL_3);
                        break;

                    case 3:
                        ll = root.findViewById(R.id.LL_4);

                        break;
                    case 4:
                        ll = root.findViewById(R.id.LL_5);
                        break;
                    case 5:
                        ll = root.findViewById(R.id.LL_6);
                        break;
                    case 6:
                        ll = root.findViewById(R.id.LL_7);
                        break;
                    case 7:
                        ll = root.findViewById(R.id.LL_8);
                        break;
                    case 8:
                        ll = root.findViewById(R.id.LL_9);
                        break;
                    case 9:
                        ll = root.findViewById(R.id.LL_10);
                        break;
                    case 10:
                        ll = root.findViewById(R.id.LL_11);
                        break;
                    case 11:
                        ll = root.findViewById(R.id.LL_12);
                        break;
                    case 12:
                        ll = root.findViewById(R.id.LL_13);
                        break;
                    case 13:
                        ll = root.findViewById(R.id.LL_14);
                        break;
                    case 14:
                        ll = root.findViewById(R.id.LL_15);
                        break;
                    case 15:
                        ll = root.findViewById(R.id.LL_16);
                        break;
                    case 16:
                        ll = root.findViewById(R.id.LL_17);
                        break;
                    case 17:
                        ll = root.findViewById(R.id.LL_18);
                        break;
                    case 18:
                        ll = root.findViewById(R.id.LL_19);
                        break;
                    case 19:
                        ll = root.findViewById(R.id.LL_20);
                        break;

                    default:
                        ll = root.findViewById(R.id.LL_20);
                        break;
                }
                // Called only on this branch, so a count at the limit or below 1 leaves storage
                // untouched; it runs before the children are shown.
                dataPersist.addSaveTrack(sharedPrefsTracks, startPoint,fragmentActivity);
                for (int i = 0; i < ll.getChildCount(); i++) {
                    View view = ll.getChildAt(i);
                    view.setEnabled(true);
                    view.setVisibility(View.VISIBLE);
                }
            } else {

                // The message depends only on maxTracks being exactly 5; any other limit shows a
                // short snackbar instead.
                if (maxTracks == 5) {
                    ProDialog proDialog = new ProDialog();
                    // ProDialog gets the calling fragment as its target with request code 1 and is
                    // shown through that fragment's FragmentManager under the tag "ProDialog".
                    proDialog.setTargetFragment(fragment, 1);
                    proDialog.show(fragment.getFragmentManager(), "ProDialog");
                }

                else {
                    Snackbar.make(root, "Please contact us if you require more counters - support@counters.example", Snackbar.LENGTH_SHORT).show();
                }
            }
        }

        ScrollView mScrollView;
        mScrollView = root.findViewById(R.id.SV_1);
        // Runs whichever branch was taken, including when no row changed.
        mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }

    /**
     * Hides row LL_count and calls subtractSaveTrack, where count is the value saved under
     * trackName (default 1). Example: a count of 4 hides LL_4's children. A count of 1 or less
     * only shows a snackbar, so row 1 is never hidden here, and counts above 20 hide LL_20.
     */
    public void RemoveTile(String trackName, View root,Activity fragmentActivity) {

        DataPersist dataPersist = new DataPersist();
        int startPoint = 1;
        int x = dataPersist.GetValue(trackName, startPoint, fragmentActivity);


        if (x <= 1) {
            Snackbar.make(root, "Cannot remove first counter", Snackbar.LENGTH_SHORT).show();
        }
        else {

            LinearLayout ll;
            switch (x) {

                case 2:
                    ll = root.findViewById(R.id.LL_2);
                    break;
                case 3:
                    ll = root.findViewById(R.id.LL_3);
                    break;

                case 4:
                    ll = root.findViewById(R.id.LL_4);

                    break;
                case 5:
                    ll = root.findViewById(R.id.LL_5);
                    break;
                case 6:
                    ll = root.findViewById(R.id.LL_6);
                    break;
                case 7:
                    ll = root.findViewById(R.id.LL_7);
                    break;
                case 8:
                    ll = root.findViewById(R.id.LL_8);
                    break;
                case 9:
                    ll = root.findViewById(R.id.LL_9);
                    break;
                case 10:
                    ll = root.findViewById(R.id.LL_10);
                    break;
                case 11:
                    ll = root.findViewById(R.id.LL_11);
                    break;
                case 12:
                    ll = root.findViewById(R.id.LL_12);
                    break;
                case 13:
                    ll = root.findViewById(R.id.LL_13);
                    break;
                case 14:
                    ll = root.findViewById(R.id.LL_14);
                    break;
                case 15:
                    ll = root.findViewById(R.id.LL_15);
                    break;
                case 16:
                    ll = root.findViewById(R.id.LL_16);
                    break;
                case 17:
                    ll = root.findViewById(R.id.LL_17);
                    break;
                case 18:
                    ll = root.findViewById(R.id.LL_18);
                    break;
                case 19:
                    ll = root.findViewById(R.id.LL_19);
                    break;
                case 20:
                    ll = root.findViewById(R.id.LL_20);
                    break;

                default:
                    ll = root.findViewById(R.id.LL_20);
                    break;
            }

            // Storage is updated before the children are hidden, in the same order as AddTile.
            dataPersist.subtractSaveTrack(trackName, startPoint,fragmentActivity);

            for (int i = 0; i < ll.getChildCount(); i++) {
                View view = ll.getChildAt(i);
                view.setEnabled(false);
                view.setVisibility(View.GONE);
            }
        }
        ScrollView mScrollView;
        mScrollView = root.findViewById(R.id.SV_1);
        // Scrolls to the bottom in both branches, including after the refusal snackbar.
        mScrollView.fullScroll(ScrollView.FOCUS_DOWN);

    }
    }
