/*
 * Robolectric tests of HomeActivity's dialogs: the user name, game mode and player count, the
 * location permission for Bluetooth play, sign-in for online play, settings, and a mandatory
 * update. Each test starts with a fresh device and a launched home. The helpers find dialog
 * fragments by tag after idling the main looper and press positive buttons. game() checks that the
 * next started activity is GameActivity and returns its gameMode extra.
 */
package com.galvavia.ganglegend.ui.activity;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import com.galvavia.ganglegend.R;
import com.galvavia.ganglegend.data.GameMode;
import com.galvavia.ganglegend.helper.SharedPrefHelper;

import java.util.Arrays;

import jib.activities.main.MMainActivity;
import jib.net.listeners.ListenerCheckUpdate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static android.Manifest.permission.*;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeDialogsTest {
    Application app = RuntimeEnvironment.getApplication();
    HomeActivity home;

    @Before public void setUp() throws Exception { HomeRun.stopSite(); HomeRun.device(); home = HomeRun.launch(); }

    DialogFragment fragment(String tag) {
        ShadowLooper.idleMainLooper();
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    AlertDialog dialog(String tag) { return (AlertDialog) fragment(tag).getDialog(); }

    /**
     * Idles after the click so a dialog that the click shows or dismisses has settled.
     */
    void press(AlertDialog d) { d.getButton(BUTTON_POSITIVE).performClick(); ShadowLooper.idleMainLooper(); }

    /**
     * Needs a user name already stored, since otherwise play opens the name dialog first.
     */
    void mode(int i) { HomeRun.click(home, R.id.btn_play); shadowOf(dialog("GameModeDialogFragment")).clickOnItem(i); }

    GameMode game() {
        ShadowLooper.idleMainLooper();
        Intent i = shadowOf(app).getNextStartedActivity();
        // Fails unless the started activity is GameActivity.
        assertEquals(GameActivity.class.getName(), i.getComponent().getClassName());
        return (GameMode) i.getSerializableExtra("gameMode");
    }

    @Test public void play() {
        HomeRun.click(home, R.id.btn_play);
        AlertDialog name = dialog("UserNameDialogFragment");
        // An empty name keeps the dialog open and shows the empty-name toast.
        press(name);
        assertTrue(name.isShowing());
        assertEquals(home.getString(R.string.username_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) name.findViewById(R.id.dialog_username)).setText("Max idiot");
        press(name);
        assertFalse(name.isShowing());
        // The name is saved with its second word masked.
        assertEquals("Max *****", new SharedPrefHelper(app).getMobileName());
        shadowOf(dialog("GameModeDialogFragment")).clickOnItem(0);
        // Mode 0 is offline, and player-count item 1 gives three players.
        shadowOf(dialog("NbrPlayerModeDialogFragment")).clickOnItem(1);
        GameMode g = game();
        assertEquals(GameMode.Mode.OFFLINE, g.mMode);
        assertEquals(3, g.mNbrPlayers);
        mode(1);
        ShadowActivity.PermissionsRequest r = shadowOf(home).getLastRequestedPermission();
        // Mode 1 asks for both location permissions before it starts anything.
        assertTrue(Arrays.asList(r.requestedPermissions).containsAll(Arrays.asList(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)));
        // The permission request itself shows up as a started activity; it is taken here so the
        // game check below is not confused by it.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        // One grant (0 is PERMISSION_GRANTED) and one denial start no game.
        home.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[] {0, PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(app).getNextStartedActivity());
        // new int[2] holds two zeros, so both are granted and the Bluetooth game starts.
        home.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[2]);
        assertEquals(GameMode.Mode.BLUETOOTH, game().mMode);
        // Not signed in until online mode is chosen; choosing it signs in with no further step
        // here.
        assertFalse(home.isSignedIn());
        mode(2);
        assertEquals(GameMode.Mode.ONLINE, game().mMode);
        assertTrue(home.isSignedIn());
    }

    boolean checked(AlertDialog d, int id) { return ((Checkable) d.findViewById(id)).isChecked(); }

    @Test public void settings() {
        HomeRun.click(home, R.id.btn_podium);
        HomeRun.click(home, R.id.btn_param);
        AlertDialog s = dialog("SettingsDialogFragment");
        assertEquals("Local player", ((TextView) s.findViewById(R.id.settings_player_name)).getText().toString());
        // Defaults: green board and white dominoes.
        assertTrue(checked(s, R.id.board_green) && checked(s, R.id.dominoes_white));
        s.findViewById(R.id.board_red).performClick();
        s.findViewById(R.id.dominoes_black).performClick();
        press(s);
        HomeRun.click(home, R.id.btn_param);
        s = dialog("SettingsDialogFragment");
        // Confirmed choices persist: reopening the dialog shows red and black checked.
        assertTrue(checked(s, R.id.board_red) && checked(s, R.id.dominoes_black));
        s.findViewById(R.id.settings_disconnect).performClick();
        assertFalse(home.isSignedIn());
        // Disconnecting holds across a relaunch.
        assertFalse(HomeRun.launch().isSignedIn());
    }

    @Test public void mandatoryUpdate() {
        // Calls MMainActivity's static update listener directly with a mandatory update to package
        // x.y and no extras.
        ReflectionHelpers.<ListenerCheckUpdate>getStaticField(MMainActivity.class, "mListenerUpdate")
                .needUpdate("9", "", "", true, "x.y", null);
        DialogFragment f = fragment("UpdateDialogFragment");
        AlertDialog d = (AlertDialog) f.getDialog();
        // A mandatory update cannot be dismissed: back leaves it open and the negative button is
        // gone.
        assertFalse(f.isCancelable());
        d.onBackPressed();
        assertEquals(View.GONE, d.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        press(d);
        // Without Play services, the positive button opens the web details page of the given
        // package.
        assertEquals("https://play.google.com/store/apps/details?id=x.y", shadowOf(app).getNextStartedActivity().getDataString());
        // The dialog stays up after the store opens.
        assertTrue(d.isShowing());
    }
}
