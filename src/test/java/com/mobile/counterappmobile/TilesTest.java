/*
 * Exercises single tiles and the tile list on the counter tabs: step buttons and pickers, the name
 * dialog for new tiles, each tile's popup menu, drag reordering, the collapse state and the
 * maximise dialog. Each test reaches a tile's view holder through the AppTest helpers. It then
 * checks both the widgets and the keys kept by DataPersist. Several tests restart the activity to
 * show that a value was stored rather than held only in the views.
 */
package com.mobile.counterappmobile;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.counterappmobile.Helpers.RecyclerRowMoveCallback;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class TilesTest extends AppTest {

    private static String count(RecyclerAdapter.MyViewHolder tile) {
        return tile.counterView.getText().toString();
    }

    /**
     * Opens the tile's popup, then calls the click listener the popup registered with the item
     * found by id. idle() lets any dialog the item shows be committed.
     */
    private static void menu(RecyclerAdapter.MyViewHolder tile, int item) {
        tile.popupView.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        idle();
    }

    @Test
    public void manualTileAddsAndSubtractsByThePickedStep() {
        BaseFragment manual = tab(start(), MANUAL);
        RecyclerAdapter.MyViewHolder tile = tile(manual, 0);

        // With a step of 5, two adds give 10 and one subtract gives 5, and the count is also
        // written to counter_manual_01.
        pick(tile.numPickAdd, 5);
        tile.addBtnView.performClick();
        tile.addBtnView.performClick();
        assertEquals("10", count(tile));
        tile.subBtnView.performClick();
        assertEquals("5", count(tile));
        assertEquals(5, dp().GetValue("counter_manual_01", 0));
    }

    @Test
    public void aTileIsAddedThroughTheNameDialogAndAFreeUserStopsAtFive() {
        BaseFragment manual = tab(start(), MANUAL);
        manual.getView().findViewById(R.id.addTile).performClick();
        // The add button opens the name dialog, and answer supplies what is entered there.
        answer("Laps");

        assertEquals(2, list(manual).getAdapter().getItemCount());
        assertEquals("Laps", tile(manual, 1).taskNameView.getText().toString());
        // A new tile takes the next slot, so the second tile's name is stored under
        // taskname_manual_02.
        assertEquals("Laps", dp().GetString("taskname_manual_02", ""));

        for (int i = 3; i <= 5; i++) {
            manual.getView().findViewById(R.id.addTile).performClick();
            answer(null);
        }
        assertEquals(5, dp().GetSavedList("tile_list_manual").size());
        // The sixth add opens ProDialog instead of the name dialog, and the saved list stays at
        // five entries.
        manual.getView().findViewById(R.id.addTile).performClick();
        idle();
        assertNotNull(manual.getParentFragmentManager().findFragmentByTag("ProDialog"));
        assertEquals(5, dp().GetSavedList("tile_list_manual").size());
    }

    @Test
    public void tileMenuRenamesResetsAndRemovesAfterConfirming() {
        BaseFragment manual = tab(start(), MANUAL);
        manual.getView().findViewById(R.id.addTile).performClick();
        answer("Second");
        RecyclerAdapter.MyViewHolder tile = tile(manual, 0);
        // One add makes the count nonzero, so the later reset has something to clear.
        tile.addBtnView.performClick();

        menu(tile, R.id.rename);
        answer("Push-ups");
        assertEquals("Push-ups", tile.taskNameView.getText().toString());
        assertEquals("Push-ups", dp().GetString("taskname_manual_01", ""));

        menu(tile, R.id.reset);
        assertEquals("0", count(tile));
        assertEquals(0, dp().GetValue("counter_manual_01", -1));

        menu(tile, R.id.remove);
        // Cancelling with the negative button keeps both tiles.
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_NEGATIVE).performClick();
        assertEquals(2, dp().GetSavedList("tile_list_manual").size());
        menu(tile, R.id.remove);
        // Confirming removes slot 1: its name and counter keys are deleted, only slot 2's keys
        // stay in the list, and the remaining tile moves to position 0.
        answer(null);
        List<PreferenceString> saved = dp().GetSavedList("tile_list_manual");
        assertEquals(1, saved.size());
        assertEquals("taskname_manual_02", saved.get(0).taskName);
        assertNull(dp().GetString("taskname_manual_01", null));
        assertEquals(-1, dp().GetValue("counter_manual_01", -1));
        assertEquals("Second", tile(manual, 0).taskNameView.getText().toString());
    }

    @Test
    public void dragReordersAndTheOrderIsKeptAfterARestart() {
        BaseFragment manual = tab(start(), MANUAL);
        manual.getView().findViewById(R.id.addTile).performClick();
        answer("Second");
        RecyclerView list = list(manual);

        // Calls onMove directly to move position 1 to position 0, as a drag would, with no touch
        // gesture.
        new RecyclerRowMoveCallback((RecyclerAdapter) list.getAdapter())
                .onMove(list, tile(manual, 1), tile(manual, 0));

        assertEquals("taskname_manual_02", dp().GetSavedList("tile_list_manual").get(0).taskName);
        // A fresh start shows the moved tile first, so the order comes from the saved list.
        assertEquals("Second", tile(tab(start(), MANUAL), 0).taskNameView.getText().toString());
    }

    @Test
    public void secondsAndDayTilesShowAStoredMaximumAbovePickersDefaultRange() {
        // Maximums in the millions are stored before start, and the pickers must show them rather
        // than a clamped value.
        dp().SaveValue("max_value_second_01", 5000000);
        dp().SaveValue("max_value_day_01", 3000000);
        MainActivity activity = start();

        assertEquals(5000000, tile(tab(activity, SECONDS), 0).numPickMax.getValue());
        assertEquals(3000000, tile(tab(activity, DAYS), 0).numPickMax.getValue());
    }

    @Test
    public void expandAndCollapseWithTheSummary() {
        BaseFragment manual = tab(start(), MANUAL);
        RecyclerAdapter.MyViewHolder tile = tile(manual, 0);
        pick(tile.numPickAdd, 3);

        // Collapsing hides the increment row and shows the step, 3, in the summary view instead.
        tile.expandView.performClick();
        assertEquals(View.GONE, tile.linearLayoutIncrementView.getVisibility());
        assertEquals(View.VISIBLE, tile.collapseIncView.getVisibility());
        assertEquals("3", tile.collapseIncView.getText().toString());

        // The collapsed state is stored, so a restart shows it too.
        RecyclerAdapter.MyViewHolder restarted = tile(tab(start(), MANUAL), 0);
        assertEquals(View.GONE, restarted.linearLayoutIncrementView.getVisibility());
        assertEquals("3", restarted.collapseIncView.getText().toString());

        // Expanding swaps the two views back.
        restarted.expandView.performClick();
        assertEquals(View.VISIBLE, restarted.linearLayoutIncrementView.getVisibility());
        assertEquals(View.GONE, restarted.collapseIncView.getVisibility());
    }

    @Test
    public void maximiseDialogChangesTheCountAndTheListShowsIt() {
        BaseFragment manual = tab(start(), MANUAL);
        RecyclerAdapter.MyViewHolder tile = tile(manual, 0);
        pick(tile.numPickAdd, 2);

        // The maximise dialog is a DialogFragment, looked up by its tag once idle() has committed
        // it.
        tile.maximiseView.performClick();
        idle();
        DialogFragment dialog = (DialogFragment) manual.getParentFragmentManager().findFragmentByTag("MyCustomDialogMaximise");
        View view = dialog.getView();
        assertEquals("Task 1", ((TextView) view.findViewById(R.id.maxTitle)).getText().toString());
        // With a step of 2, starting from 0, two adds and one subtract leave 2.
        view.findViewById(R.id.maxAdd).performClick();
        view.findViewById(R.id.maxAdd).performClick();
        view.findViewById(R.id.maxSub).performClick();
        assertEquals("2", ((TextView) view.findViewById(R.id.maxCount)).getText().toString());

        // After the dialog is dismissed and idle() runs, the tile in the list shows the count that
        // was changed in the dialog.
        dialog.dismiss();
        idle();
        assertEquals("2", count(tile(manual, 0)));
    }
}
