/*
 * Dialog where the player picks offline, Bluetooth or online play, and the choice is handed to a
 * listener. Choosing online while signed out asks the listener for a sign-in instead and keeps the
 * dialog open. The outcome then arrives as an EventBus event, received only between onStart and
 * onStop, and either completes the online choice or shows a failure toast. setListener must be
 * called before the dialog is shown, since clicks call the listener without a null check.
 */
package com.galvavia.ganglegend.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import com.galvavia.ganglegend.R;
import com.galvavia.ganglegend.bus.online.OnlineSignInFailed;
import com.galvavia.ganglegend.bus.online.OnlineSignInSucceeded;
import com.galvavia.ganglegend.data.GameMode;

import de.greenrobot.event.EventBus;

public class GameModeDialogFragment extends DialogFragment {

    public interface GameModeListener {
        void onGameModeSelected(GameMode pGameMode);

        void onSignInRequestDialog();
    }

    private GameModeListener mListener;
    private boolean mSignedIn;
    /**
     * Set only while an online choice waits for sign-in, so a sign-in that succeeds for another
     * reason does not pick online by itself.
     */
    private boolean mSignInAsked;

    public static GameModeDialogFragment newInstance(boolean pSignedIn) {
        GameModeDialogFragment fragment = new GameModeDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("signedIn", pSignedIn);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(GameModeListener pListener) {
        mListener = pListener;
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        mSignedIn = getArguments().getBoolean("signedIn");
        // Item index = GameMode.Mode ordinal: 0 OFFLINE, 1 BLUETOOTH, 2 ONLINE.
        // Single-choice items do not close the dialog by themselves, so ONLINE can wait for sign-in.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.game_mode_title)
                .setSingleChoiceItems(R.array.game_modes, -1, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        GameMode.Mode mode = GameMode.Mode.values()[which];
                        if(mode == GameMode.Mode.ONLINE && !mSignedIn) {
                            mSignInAsked = true;
                            mListener.onSignInRequestDialog();
                        } else select(mode);
                    }
                })
                .create();
    }

    /**
     * Closes the dialog first, then passes a new GameMode whose player count is still 0.
     */
    private void select(GameMode.Mode pMode) {
        dismiss();
        mListener.onGameModeSelected(new GameMode(pMode));
    }

    @Override public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Remembers the sign-in so that a later online click selects at once.
     */
    public void onEventMainThread(OnlineSignInSucceeded pEvent) {
        mSignedIn = true;
        if(mSignInAsked) select(GameMode.Mode.ONLINE);
    }

    public void onEventMainThread(OnlineSignInFailed pEvent) {
        mSignInAsked = false;
        Toast.makeText(getActivity(), R.string.sign_in_failed, Toast.LENGTH_SHORT).show();
    }
}
