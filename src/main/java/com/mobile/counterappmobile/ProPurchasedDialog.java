/*
 * Builds a plain alert whose only OK button just closes it; it reads and writes no stored state,
 * so nothing here limits how often it is shown.
 */
package com.mobile.counterappmobile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Thanks the user once after Pro is set.
 */
public class ProPurchasedDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("Thank you for upgrading to Pro!")
                .setMessage("The ads are gone and every tab takes as many counters as you need.")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
