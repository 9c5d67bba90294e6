/*
 * Second step of game setup: lists 2, 3 or 4 players, writes the count into the GameMode received
 * in the arguments, and starts the game screen with it.
 */
package com.galvavia.ganglegend.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.galvavia.ganglegend.R;
import com.galvavia.ganglegend.data.GameMode;
import com.galvavia.ganglegend.ui.activity.GameActivity;

public class NbrPlayerModeDialogFragment extends DialogFragment {

    public static NbrPlayerModeDialogFragment newInstance(GameMode pGameMode) {
        NbrPlayerModeDialogFragment fragment = new NbrPlayerModeDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("gameMode", pGameMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Items "2", "3", "4": index + 2 players.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.nbr_players_title)
                .setItems(new String[]{"2", "3", "4"}, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        // Read on each click from the arguments, which are kept when the fragment
                        // is recreated.
                        GameMode mode = (GameMode) getArguments().getSerializable("gameMode");
                        // The index maps to a count: the third item, "4", has which 2, giving 4
                        // players.
                        mode.mNbrPlayers = which + 2;
                        startActivity(GameActivity.getIntent(getActivity(), mode));
                    }
                })
                .create();
    }
}
