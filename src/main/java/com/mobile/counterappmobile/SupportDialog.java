/*
 * Opens a billing connection when the dialog is built and turns the tapped row's index into the
 * product id at that same index. For example, tapping "Large donation" (index 2) buys
 * "atc_donation_3".
 */
package com.mobile.counterappmobile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Lists the four donations; a tap starts the purchase of that donation.
 */
public class SupportDialog extends DialogFragment {

    /**
     * Must stay in the same order and length as the row labels in onCreateDialog, since the tapped
     * index picks from both.
     */
    private static final String[] DONATIONS = {"atc_donation_1", "atc_donation_2", "atc_donation_3", "atc_donation_4"};

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BillingObject billingObject = new BillingObject(getActivity());
        billingObject.StartConnection();
        String[] items = {"Small donation", "Medium donation", "Large donation", "Huge donation"};
        return new AlertDialog.Builder(getActivity())
                .setTitle("Support us")
                .setItems(items, (dialog, which) -> billingObject.startPurchase(DONATIONS[which]))
                .setNegativeButton("Cancel", null)
                .create();
    }
}
