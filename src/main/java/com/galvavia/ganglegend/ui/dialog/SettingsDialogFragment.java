/*
 * Settings dialog showing the player's name and picture, a disconnect action for a signed-in
 * player, and radio groups for the board and domino colors. Both color groups start from
 * SharedPrefHelper. On a change they save the new choice there before telling the listener, so the
 * game can update. Sign-in data comes fixed in the arguments from newInstance. The listener must
 * be set before showing, because every callback, dismissal included, uses it without a check.
 */
package com.galvavia.ganglegend.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galvavia.ganglegend.R;
import com.galvavia.ganglegend.andengine.manager.BoardManager;
import com.galvavia.ganglegend.helper.SharedPrefHelper;

import jib.views.ImageTools;
import jib.views.listeners.ListenerLoadBitmapFromWeb;

public class SettingsDialogFragment extends DialogFragment {

    public interface SettingsListener {
        void onDismissSetting();

        void onSettingsDisconnect();

        void onBoardColorChange(BoardManager.BoardColor pColor);

        void onDominoesColorChange(boolean pWhiteDominoes);
    }

    private SettingsListener mListener;

    public static SettingsDialogFragment newInstance(boolean pSignedIn, String pGoogleDisplayName, String pGoogleImageUrl) {
        SettingsDialogFragment fragment = new SettingsDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("signedIn", pSignedIn);
        args.putString("name", pGoogleDisplayName);
        args.putString("imageUrl", pGoogleImageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(SettingsListener pListener) {
        mListener = pListener;
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        final SharedPrefHelper prefs = new SharedPrefHelper(getActivity());
        Bundle args = getArguments();
        boolean signedIn = args.getBoolean("signedIn");
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_settings, null);

        ((TextView) view.findViewById(R.id.settings_player_name)).setText(signedIn ? args.getString("name") : getString(R.string.settings_not_signed_in));
        String imageUrl = args.getString("imageUrl");
        // The picture is fetched only for a non-empty URL; its load callbacks do nothing, so a
        // failed load leaves the view as the layout set it.
        if(imageUrl != null && imageUrl.length() > 0)
            ImageTools.setImageFromUrl((ImageView) view.findViewById(R.id.settings_player_image), imageUrl, new ListenerLoadBitmapFromWeb() {
                @Override public void onBitmapLoaded(Bitmap bitmap) {}

                @Override public void onError(String error) {}
            });

        View disconnect = view.findViewById(R.id.settings_disconnect);
        // Hidden when signed out, so only a signed-in player can reach onSettingsDisconnect; the
        // click then dismisses, which also triggers onDismissSetting.
        disconnect.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        disconnect.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mListener.onSettingsDisconnect();
                dismiss();
            }
        });

        // The board radio buttons are in BoardColor order; the stored choices are checked first.
        final RadioGroup board = (RadioGroup) view.findViewById(R.id.settings_board_color);
        // The stored color's ordinal picks the child to check, e.g. BLUE (ordinal 1) checks the
        // second button. The listener is attached afterwards, so this first check neither saves
        // nor notifies. A new BoardColor needs a matching radio button, or getChildAt returns null
        // here.
        board.check(board.getChildAt(prefs.getBoardColor().ordinal()).getId());
        board.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reverse of the mapping above: the checked button's position among the group's
                // children indexes BoardColor.values().
                BoardManager.BoardColor color = BoardManager.BoardColor.values()[board.indexOfChild(board.findViewById(checkedId))];
                prefs.setBoardColor(color);
                mListener.onBoardColorChange(color);
            }
        });

        RadioGroup dominoes = (RadioGroup) view.findViewById(R.id.settings_dominoes_color);
        dominoes.check(prefs.isWhiteDominoes() ? R.id.dominoes_white : R.id.dominoes_black);
        dominoes.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the white button counts as black.
                boolean white = checkedId == R.id.dominoes_white;
                prefs.setWhiteDominoes(white);
                mListener.onDominoesColorChange(white);
            }
        });

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.settings_title)
                .setView(view)
                .setPositiveButton(R.string.close, null)
                .create();
    }

    @Override public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal: the close button, a back press or the disconnect click.
        mListener.onDismissSetting();
    }
}
