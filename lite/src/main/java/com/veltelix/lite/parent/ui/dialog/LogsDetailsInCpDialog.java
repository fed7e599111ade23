/*
 * Shows a one-message alert whose OK button, having no listener, only dismisses it.
 */
package com.veltelix.lite.parent.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.veltelix.lite.R;

/** Tells the parent that the logs' details are in the Control Panel. */
public class LogsDetailsInCpDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built on the host activity; requireActivity throws if the fragment is detached, and as a
        // DialogFragment the dialog is rebuilt after a configuration change.
        return new AlertDialog.Builder(requireActivity())
                .setMessage(R.string.logs_details_in_cp)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
