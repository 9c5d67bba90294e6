/*
 * Dialog asking for the player's name. The text is trimmed and refused with a toast when empty.
 * Otherwise bad words are masked by WordsFilterUtils and the result is saved through
 * SharedPrefHelper with the filtered flag set, then the dialog closes and the listener is told.
 * setListener must be called first.
 */
package com.galvavia.ganglegend.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.galvavia.ganglegend.R;
import com.galvavia.ganglegend.helper.SharedPrefHelper;
import com.galvavia.ganglegend.utils.WordsFilterUtils;

public class UserNameDialogFragment extends DialogFragment {

    public interface UserNameUpdateListener {
        void onUserNameUpdate();
    }

    private UserNameUpdateListener mListener;
    private EditText mEditName;

    public static UserNameDialogFragment newInstance() {
        return new UserNameDialogFragment();
    }

    public void setListener(UserNameUpdateListener pListener) {
        mListener = pListener;
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        mEditName = new EditText(getActivity());
        // An id lets the field's typed text be kept in the saved view state.
        mEditName.setId(R.id.dialog_username);
        mEditName.setSingleLine();
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.username_title)
                .setView(mEditName)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    @Override public void onStart() {
        super.onStart();
        // Set after show so that a refused (empty) name keeps the dialog open.
        ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Trimming makes a name of only spaces, such as "   ", count as empty.
                String name = mEditName.getText().toString().trim();
                if(name.length() == 0) {
                    Toast.makeText(getActivity(), R.string.username_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                SharedPrefHelper prefs = new SharedPrefHelper(getActivity());
                prefs.setMobileName(WordsFilterUtils.filterWord(getActivity(), name));
                // Set after the name is saved, marking that the stored name went through the
                // filter.
                prefs.setPseudoIsFilter(true);
                // Dismissed before notifying, so the listener runs with the name already stored.
                dismiss();
                mListener.onUserNameUpdate();
            }
        });
    }
}
