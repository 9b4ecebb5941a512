package com.mobile.counterappmobile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Offers the pro upgrade, which lifts the five-tile limit and removes the ads, and restores an
 * earlier purchase. BillingObject sets "Pro" once Play confirms either.
 */
public class ProDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BillingObject billingObject = new BillingObject(getActivity());
        billingObject.StartConnection();
        return new AlertDialog.Builder(getActivity())
                .setTitle("Upgrade to Pro")
                .setMessage("Pro removes the ads and lets you add more than five counters to each tab.")
                .setPositiveButton("Upgrade", (dialog, which) -> billingObject.startPurchase("atc_upgrade_to_pro"))
                .setNeutralButton("Restore", (dialog, which) -> billingObject.StartRestorePurchase())
                .setNegativeButton("Cancel", null)
                .create();
    }
}
