/*
 * Reads the installed versionName of this package and shows it in the title, above a fixed
 * description and an OK button that only closes the dialog.
 */
package com.mobile.counterappmobile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Tells which version of the app this is.
 */
public class UpdateDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // If the lookup throws, this stays empty and the title reads just "Version ".
        String version = "";
        try {
            version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle("Version " + version)
                .setMessage("Counter tiles for manual, seconds, days and time counts, each renamed, reordered and kept between starts.")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
