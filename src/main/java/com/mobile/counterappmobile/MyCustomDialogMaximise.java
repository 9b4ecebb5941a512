/*
 * Builds a dialog from key names only: newInstance puts one tile's preference keys in the
 * arguments, and onCreateView reads the current name, count and steps through DataPersist under
 * those keys. Each add or subtract tap writes the stored counter itself and then rereads it for
 * the large count, so the dialog holds no count of its own. onAttach takes the listener from the
 * target fragment, and onDismiss calls it once the dialog closes so that fragment can reread the
 * changed count.
 */
package com.mobile.counterappmobile;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Shows one tile's name and count large, with add and subtract by the tile's own steps. When it
 * closes it tells its target fragment through OnInputSelected, so the list shows the new count.
 */
public class MyCustomDialogMaximise extends DialogFragment {

    private static final String TAG = "MyCustomDialogMaximise";

    public interface OnInputSelected {
        void sendInputCounter();
    }

    /**
     * Stays null when no target fragment is set or the target does not implement OnInputSelected,
     * so it is checked before use in onDismiss.
     */
    public OnInputSelected mOnInputSelected;

    /**
     * Only the key strings go into the bundle, never the values, so a recreated dialog still reads
     * the counts as they are then.
     */
    public static MyCustomDialogMaximise newInstance(PreferenceString tile) {
        MyCustomDialogMaximise dialog = new MyCustomDialogMaximise();
        Bundle args = new Bundle();
        args.putString("taskName", tile.taskName);
        args.putString("counter", tile.counter);
        args.putString("addValue", tile.addValue);
        args.putString("subValue", tile.subValue);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_my_custom_maximise, container, false);
        final DataPersist dp = new DataPersist(getActivity());
        final Bundle args = getArguments();
        // This is the preference key of the count, not the count; every read and write below goes
        // through it.
        final String counter = args.getString("counter");
        final TextView countView = view.findViewById(R.id.maxCount);
        TextView nameView = view.findViewById(R.id.maxTitle);
        // The argument is the key of the name; when nothing is stored under it the title falls
        // back to "Task 1", whatever the tile.
        nameView.setText(dp.GetString(args.getString("taskName"), "Task 1"));
        countView.setText("" + dp.GetValue(counter, 0));

        view.findViewById(R.id.maxAdd).setOnClickListener(v -> {
            // The step is read again on each tap, so a changed add step applies at once; with none
            // stored it is 1.
            dp.AddSaveCounter(counter, dp.GetValue(args.getString("addValue"), 1));
            countView.setText("" + dp.GetValue(counter, 0));
        });
        view.findViewById(R.id.maxSub).setOnClickListener(v -> {
            dp.SubtractSaveCounter(counter, dp.GetValue(args.getString("subValue"), 1));
            countView.setText("" + dp.GetValue(counter, 0));
        });
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnInputSelected != null) {
            mOnInputSelected.sendInputCounter();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A null target casts without error and leaves the field null; a target of the wrong
            // type throws, and that is only logged, so the dialog still opens.
            mOnInputSelected = (OnInputSelected) getTargetFragment();
        } catch (ClassCastException e) {
            Log.e(TAG, "onAttach: ClassCastException : " + e.getMessage());
        }
    }
}
