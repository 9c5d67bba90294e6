/*
 * Dialog asking the player to update the app, optional or mandatory as passed to newInstance. A
 * mandatory one cannot be cancelled and has no later button. Its update button opens the store
 * page for the given package without closing, so the player cannot get past it.
 */
package com.galvavia.ganglegend.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.galvavia.ganglegend.R;

import jib.app.Url;
import jib.googlegms.GoogleTools;

public class UpdateDialogFragment extends DialogFragment {

    public static UpdateDialogFragment newInstance(boolean pMandatory, String pPackageName) {
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("mandatory", pMandatory);
        args.putString("packageName", pPackageName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        boolean mandatory = getArguments().getBoolean("mandatory");
        // Cancelable is false exactly when the update is mandatory, and onStart reads it back to
        // decide whether the update click also dismisses.
        setCancelable(!mandatory);
        // The positive button gets no listener here because onStart replaces its click handling;
        // AlertDialog's own handling would always dismiss.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.update_title)
                .setMessage(mandatory ? R.string.update_message_mandatory : R.string.update_message)
                .setPositiveButton(R.string.update, null);
        if(!mandatory) builder.setNegativeButton(R.string.later, null);
        return builder.create();
    }

    @Override public void onStart() {
        super.onStart();
        // Set after show: a mandatory update stays open after the store is opened.
        ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                String packageName = getArguments().getString("packageName");
                // Store scheme link when the Play services package is installed, web link
                // otherwise.
                String link = GoogleTools.isAvailable(getActivity()) ? Url.MARKET_APP(packageName) : Url.MARKET_APP_HTTP(packageName);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                if(isCancelable()) dismiss();
            }
        });
    }
}
