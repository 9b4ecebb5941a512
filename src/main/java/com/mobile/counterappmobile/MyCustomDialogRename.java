/*
 * Shows a rename dialog whose text box is prefilled with the stored name of one counter, and hands
 * the edited text back to the fragment that opened it. onCreateView reads the saved
 * "ActivityCount" value to choose one of four lookup methods. Each lookup reads its own saved
 * position value and maps it to a saved-name key through DataPersist. onAttach must find an
 * OnInputSelected target fragment, because the OK handler reports the text through it before
 * dismissing. Nothing is written to storage here; the text only leaves through sendInputRename.
 */
package com.mobile.counterappmobile;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public class MyCustomDialogRename extends DialogFragment {

    private static final String TAG = "MyCustomDialogRename1";

    //widgets
    private EditText mInput;
    private EditText mInputAdd;
    private EditText mInputSub;

    private TextView mActionCancel, mActionOk;

    /**
     * Callback the opener implements; sendInputRename receives the box's text exactly as it stands
     * at click time, including an empty string when the box has been cleared.
     */
    public interface OnInputSelected{
        void sendInputRename(String input);
    }
    /**
     * Assigned in onAttach from the target fragment; it stays null when no target was set, and a
     * failed cast leaves it at its previous value, which is null on first attach.
     */
    public OnInputSelected mOnInputSelected;

    /**
     * Builds the view, picks the name group, prefills the box and wires both buttons; the click
     * handlers read the fields when clicked, not when created.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_my_custom_rename, container, false);
        mActionOk = view.findViewById(R.id.action_ok);
        mActionCancel = view.findViewById(R.id.action_cancel);
        mInput = view.findViewById(R.id.input);
        DataPersist dataPersist = new DataPersist();
        // ActivityCount selects which lookup runs: 1 runs TasknameMan, 2 TasknameSec, 3
        // TasknameTime and 4 TasknameDay, with 1 used when unset. Any other value, such as 0 or 5,
        // falls to the default branch and behaves like 1.
        int popup = dataPersist.GetValue("ActivityCount",1,getActivity());
        String taskName;

        switch (popup)
        {
            case 1:

                taskName = TasknameMan();
                break;

            case 2:

                taskName = TasknameSec();
                break;
            case 3:

                taskName = TasknameTime();
                break;

            case 4:

                taskName = TasknameDay();
                break;

            default:

                taskName = TasknameMan();
                break;

        }


        // Clearing the window background means only the inflated layout's own drawing is visible
        // around the content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Prefills the box so the user edits the current name rather than typing it from scratch.
        mInput.setText(taskName);

        mActionCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick: closing dialog");
                // Dismisses without calling the listener, so the opener receives nothing.
                getDialog().dismiss();
            }
        });

        mActionOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The try spans the listener call, so an exception thrown by the receiver is
                // caught here as well.
                try {
                    Log.d(TAG, "onClick: capturing input.");
                    // Read at click time, so this holds the user's edits, not the prefilled value.
                    String input = mInput.getText().toString();

                    // If onAttach left mOnInputSelected null, this throws NullPointerException;
                    // the catch below prints the trace and still dismisses, and the text is not
                    // delivered.
                    mOnInputSelected.sendInputRename((input));

                    getDialog().dismiss();

                } catch (Exception e){
                    e.printStackTrace();

                    // Dismissing in both paths means a failure in the listener still closes the
                    // dialog.
                    getDialog().dismiss();
                }
            }
        });
        return view;
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try{
            // The target comes from setTargetFragment, called by whoever shows this dialog.
            // Casting a null target yields null without an exception, so only a non-null target
            // that does not implement OnInputSelected reaches the catch.
            mOnInputSelected = (OnInputSelected) getTargetFragment();
        }catch (ClassCastException e){
            Log.e(TAG, "onAttach: ClassCastException : " + e.getMessage() );

        }
    }

    /**
     * Reads the popupMan position (default 1) and returns the stored name for it. Position 1 maps
     * to "taskName", and each n from 2 to 20 maps to "taskName" plus n, so 7 gives "taskName7".
     * Values outside 1 to 20 fall back to the position-1 key.
     */
    public String TasknameMan()
    {
        String taskName;
        // A fresh DataPersist is made per call, and getActivity() is passed on every read;
        // getActivity() returns null once the fragment is detached.
        DataPersist dataPersist = new DataPersist();
        int popup = 1;
        int x = dataPersist.GetValue("popupMan", popup, getActivity());

        switch (x) {

            case 1:

                taskName = dataPersist.getTaskName("taskName",getActivity());
                break;

            case 2:

                taskName = dataPersist.getTaskName("taskName2",getActivity());

                break;
            case 3:

                taskName = dataPersist.getTaskName("taskName3",getActivity());

                break;

            case 4:

                taskName = dataPersist.getTaskName("taskName4",getActivity());

                break;

            case 5:

                taskName = dataPersist.getTaskName("taskName5",getActivity());

                break;

            case 6:

                taskName = dataPersist.getTaskName("taskName6",getActivity());

                break;
            case 7:

                taskName = dataPersist.getTaskName("taskName7",getActivity());

                break;
            case 8:

                taskName = dataPersist.getTaskName("taskName8",getActivity());

                break;
            case 9:

                taskName = dataPersist.getTaskName("taskName9",getActivity());
                break;

            case 10:

                taskName = dataPersist.getTaskName("taskName10",getActivity());
                break;

            case 11:

                taskName = dataPersist.getTaskName("taskName11",getActivity());
                break;

            case 12:

                taskName = dataPersist.getTaskName("taskName12",getActivity());
                break;
            case 13:

                taskName = dataPersist.getTaskName("taskName13",getActivity());

                break;
            case 14:

                taskName = dataPersist.getTaskName("taskName14",getActivity());
                break;
            case 15:

                taskName = dataPersist.getTaskName("taskName15",getActivity());

                break;

            case 16:

                taskName = dataPersist.getTaskName("taskName16",getActivity());
                break;

            case 17:

                taskName = dataPersist.getTaskName("taskName17",getActivity());
                break;

            case 18:

                taskName = dataPersist.getTaskName("taskName18",getActivity());

                break;
            case 19:

                taskName = dataPersist.getTaskName("taskName19",getActivity());

                break;
            case 20:

                taskName = dataPersist.getTaskName("taskName20",getActivity());

                break;

            default:

                taskName = dataPersist.getTaskName("taskName",getActivity());

        }
        return taskName;
    }
    /**
     * Same scheme as TasknameMan, keyed by popupSec, but the twenty positions use two key series.
     * Position 1 is "taskNameSec" and 2 to 10 are "taskNameSec" plus n. Position 11 is
     * "task22NameSec", and 12 to 20 are "task22NameSec" plus n minus 10, so 14 gives
     * "task22NameSec4". Anything else returns the position-1 name.
     */
    public String TasknameSec()
    {
        String taskName;
        DataPersist dataPersist = new DataPersist();
        int popup = 1;
        int x = dataPersist.GetValue("popupSec", popup, getActivity());

        switch (x) {

            case 1:

                taskName = dataPersist.getTaskName("taskNameSec",getActivity());
                break;

            case 2:

                taskName = dataPersist.getTaskName("taskNameSec2",getActivity());

                break;
            case 3:

                taskName = dataPersist.getTaskName("taskNameSec3",getActivity());

                break;

            case 4:

                taskName = dataPersist.getTaskName("taskNameSec4",getActivity());

                break;

            case 5:

                taskName = dataPersist.getTaskName("taskNameSec5",getActivity());

                break;

            case 6:

                taskName = dataPersist.getTaskName("taskNameSec6",getActivity());

                break;
            case 7:

                taskName = dataPersist.getTaskName("taskNameSec7",getActivity());

                break;
            case 8:

                taskName = dataPersist.getTaskName("taskNameSec8",getActivity());

                break;
            case 9:

                taskName = dataPersist.getTaskName("taskNameSec9",getActivity());
                break;

            case 10:

                taskName = dataPersist.getTaskName("taskNameSec10",getActivity());
                break;

            case 11:

                taskName = dataPersist.getTaskName("task22NameSec",getActivity());
                break;

            case 12:

                taskName = dataPersist.getTaskName("task22NameSec2",getActivity());
                break;
            case 13:

                taskName = dataPersist.getTaskName("task22NameSec3",getActivity());

                break;
            case 14:

                taskName = dataPersist.getTaskName("task22NameSec4",getActivity());
                break;
            case 15:

                taskName = dataPersist.getTaskName("task22NameSec5",getActivity());

                break;

            case 16:

                taskName = dataPersist.getTaskName("task22NameSec6",getActivity());
                break;

            case 17:

                taskName = dataPersist.getTaskName("task22NameSec7",getActivity());
                break;

            case 18:

                taskName = dataPersist.getTaskName("task22NameSec8",getActivity());

                break;
            case 19:

                taskName = dataPersist.getTaskName("task22NameSec9",getActivity());

                break;
            case 20:

                taskName = dataPersist.getTaskName("task22NameSec10",getActivity());

                break;

            default:

                taskName = dataPersist.getTaskName("taskNameSec",getActivity());

        }
        return taskName;
    }

    /**
     * Keyed by popupTime with ten positions, where each n from 1 to 10 reads "taskNameTime" plus
     * n, so 1 reads "taskNameTime1". Out-of-range values read "taskNameTime", a key with no suffix
     * that none of the numbered cases uses.
     */
    public String TasknameTime()
    {
        String taskName;
        DataPersist dataPersist = new DataPersist();
        int popup = 1;
        int x = dataPersist.GetValue("popupTime", popup, getActivity());

        switch (x) {

            case 1:

                taskName = dataPersist.getTaskName("taskNameTime1",getActivity());
                break;

            case 2:

                taskName = dataPersist.getTaskName("taskNameTime2",getActivity());

                break;
            case 3:

                taskName = dataPersist.getTaskName("taskNameTime3",getActivity());

                break;

            case 4:

                taskName = dataPersist.getTaskName("taskNameTime4",getActivity());

                break;

            case 5:

                taskName = dataPersist.getTaskName("taskNameTime5",getActivity());

                break;

            case 6:

                taskName = dataPersist.getTaskName("taskNameTime6",getActivity());

                break;
            case 7:

                taskName = dataPersist.getTaskName("taskNameTime7",getActivity());

                break;
            case 8:

                taskName = dataPersist.getTaskName("taskNameTime8",getActivity());

                break;
            case 9:

                taskName = dataPersist.getTaskName("taskNameTime9",getActivity());
                break;

            case 10:

                taskName = dataPersist.getTaskName("taskNameTime10",getActivity());
                break;

            default:

                taskName = dataPersist.getTaskName("taskNameTime",getActivity());

        }
        return taskName;
    }
    /**
     * Keyed by popupDay with ten positions: 1 reads "taskNameDay" and 2 to 10 read "taskNameDay"
     * plus n. Any other value reads the same key as position 1.
     */
    public String TasknameDay()
    {
        String taskName;
        DataPersist dataPersist = new DataPersist();
        int popup = 1;
        int x = dataPersist.GetValue("popupDay", popup, getActivity());

        switch (x) {

            case 1:

                taskName = dataPersist.getTaskName("taskNameDay",getActivity());
                break;

            case 2:

                taskName = dataPersist.getTaskName("taskNameDay2",getActivity());

                break;
            case 3:

                taskName = dataPersist.getTaskName("taskNameDay3",getActivity());

                break;

            case 4:

                taskName = dataPersist.getTaskName("taskNameDay4",getActivity());

                break;

            case 5:

                taskName = dataPersist.getTaskName("taskNameDay5",getActivity());

                break;

            case 6:

                taskName = dataPersist.getTaskName("taskNameDay6",getActivity());

                break;
            case 7:

                taskName = dataPersist.getTaskName("taskNameDay7",getActivity());

                break;
            case 8:

                taskName = dataPersist.getTaskName("taskNameDay8",getActivity());

                break;
            case 9:

                taskName = dataPersist.getTaskName("taskNameDay9",getActivity());
                break;

            case 10:

                taskName = dataPersist.getTaskName("taskNameDay10",getActivity());
                break;

            default:

                taskName = dataPersist.getTaskName("taskNameDay",getActivity());

        }
        return taskName;
    }
}
