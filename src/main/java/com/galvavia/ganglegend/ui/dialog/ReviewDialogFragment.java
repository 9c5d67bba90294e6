/*
 * Asks the player to review the app: the positive button opens the app's store page and records
 * the review, and the negative one only closes the dialog.
 */
package com.galvavia.ganglegend.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.galvavia.ganglegend.R;

import jib.app.Url;
import jib.googlegms.GoogleTools;
import jib.users.User;

public class ReviewDialogFragment extends DialogFragment {

    public static ReviewDialogFragment newInstance() {
        return new ReviewDialogFragment();
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.review_title)
                .setMessage(R.string.review_message)
                .setPositiveButton(R.string.review_now, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        // Uses the store app link when the Play services package is installed,
                        // otherwise the HTTP link, and marks the review as done before the link is
                        // opened.
                        String link = GoogleTools.isAvailable(getActivity()) ? Url.APP_LINK() : Url.APP_LINK_HTTP();
                        User.setReviewed(getActivity(), true);
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                    }
                })
                .setNegativeButton(R.string.later, null)
                .create();
    }
}
