/*
 * Drives the game's home screen: it binds the menu buttons, starts the play-button wobble and
 * music on each start, and routes clicks to dialogs, Play Games screens, store links, sharing and
 * the ad-removal purchase. In onCreate it installs an update listener, filters a stored name once,
 * connects in-app billing to learn whether "remove_ads" is owned, and on a fresh launch shows a
 * promotion popup unless ads are removed. Dialog choices come back through the listener methods,
 * so play leads to the name dialog or the mode dialog. A mode choice then leads to a player-count
 * dialog, a permission request or GameActivity, and sign-in results are posted on the EventBus and
 * saved in preferences.
 */
package com.galvavia.ganglegend.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.Toast;

import app.App;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galvavia.ganglegend.R;
import com.galvavia.ganglegend.andengine.manager.BoardManager;
import com.galvavia.ganglegend.bus.online.OnlineSignInFailed;
import com.galvavia.ganglegend.bus.online.OnlineSignInSucceeded;
import com.galvavia.ganglegend.data.GameMode;
import com.galvavia.ganglegend.helper.MusicSoundHelper;
import com.galvavia.ganglegend.helper.SharedPrefHelper;
import com.galvavia.ganglegend.ui.dialog.GameModeDialogFragment;
import com.galvavia.ganglegend.ui.dialog.NbrPlayerModeDialogFragment;
import com.galvavia.ganglegend.ui.dialog.ReviewDialogFragment;
import com.galvavia.ganglegend.ui.dialog.SettingsDialogFragment;
import com.galvavia.ganglegend.ui.dialog.UpdateDialogFragment;
import com.galvavia.ganglegend.ui.dialog.UserNameDialogFragment;
import com.galvavia.ganglegend.utils.WordsFilterUtils;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import jib.activities.main.MMainActivity;
import jib.activities.main.MMainBaseGameActivity;
import jib.ads.autopromotion.AutoPromotionTools;
import jib.ads.autopromotion.listeners.ListenerAutoPromotion;
import jib.ads.similarapps.SimilarAppTools;
import jib.app.Url;
import jib.googlegms.GoogleTools;
import jib.googlegms.inapp.InAppTools;
import jib.googlegms.inapp.ItemPurchased;
import jib.googlegms.inapp.listeners.ListenerInAppConnected;
import jib.googlegms.inapp.listeners.ListenerInAppPurchaseItem;
import jib.googlegms.inapp.listeners.ListenerInAppPurchasedItems;
import jib.net.listeners.ListenerCheckUpdate;
import jib.objects.AlertBox;
import jib.objects.CountDown;
import jib.objects.listeners.ListenerCountDown;
import jib.themes.ThemesNew;
import jib.users.User;
import jib.utils.UiThreadTools;
import jib.utils.listeners.ListenerOnUIThread;

import org.andengine.AndEngine;

/**
 * Acts as listener for the game-mode, settings and user-name dialogs and for Play Games
 * invitations, on top of the base game activity's sign-in handling.
 */
public class HomeActivity extends MMainBaseGameActivity implements GameModeDialogFragment.GameModeListener,
                                                                   SettingsDialogFragment.SettingsListener, UserNameDialogFragment.UserNameUpdateListener,
                                                                   OnInvitationReceivedListener {

    @InjectView(R.id.btn_play) ImageButton mBtnPlay;
    /**
     * Holds the Bluetooth mode chosen while location permissions are being requested, so
     * onRequestPermissionsResult can start that game.
     */
    private GameMode mGameMode;
    /**
     * True during the five-second window after a first back press; a second press in that window
     * exits.
     */
    private boolean backPressed = false;
    /**
     * Last visibility flags applied by setFullScreenImmersive; starts at 0, so the first check
     * compares the current flags against 0.
     */
    private int currentVisibility;
    private SharedPrefHelper mAppPreferences;
    public boolean isReturnFromGame = false;
    /**
     * Set by the update callback; once true, onResume stops offering the review prompt.
     */
    private boolean mIsMandatoryVersion = false;
    private String mPackageNameToUpdate = "";
    InAppTools mInAppTools;

    @Override protected void onCreate(Bundle savedInstanceState) {

        //Listener of update
        MMainActivity.setListenerUpdate(new ListenerCheckUpdate() {
            @Override public void needUpdate(String pVersion, String title, String message, final boolean pIsMandatory, String pPackageName, HashMap<String, String> pMapExtra) {
                // The flag is saved before the dialog is shown because showUpdateDialog reads it,
                // and onResume reads it too.
                mIsMandatoryVersion = pIsMandatory;
                // A null package name falls back to this app's own package.
                showUpdateDialog(pPackageName == null ? getPackageName() : pPackageName);
            }

            @Override public void noNeedUpdate(HashMap<String, String> pMapExtra) {}
        });

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.inject(this);

        mAppPreferences = new SharedPrefHelper(this);

        checkPseudoFilter();

        // Billing callbacks run asynchronously: after connecting, the purchased items are fetched
        // and the ad flag on the current user is updated from them.
        mInAppTools = new InAppTools(this, new ListenerInAppConnected() {
            @Override public void onConnected() {

                //CHECK IF ITEM ALREADY PURCHASED
                mInAppTools.getItemsPurchased(new ListenerInAppPurchasedItems() {
                    @Override public void onSuccess(ArrayList<ItemPurchased> pItemsPurchased) {
                        boolean isAdsRemoved = false;
                        // The flag only ever turns true. For example, items [coins, remove_ads,
                        // other] give true, and an empty list gives false.
                        for(ItemPurchased itemPurchased : pItemsPurchased)
                            isAdsRemoved = "remove_ads".equals(itemPurchased.productId) ? true : isAdsRemoved;

                        // Written on every successful query, so a user whose purchase is no longer
                        // listed gets the flag set back to false.
                        App.getCurrentUser(HomeActivity.this).setAdsRemoved(isAdsRemoved);
                    }

                    @Override public void onNoItem() {}

                    @Override public void onError() {}
                });
            }

            @Override public void onDisconnected() {}

            @Override public void onInAppNotAvailable() {}
        });
        // The product ID is registered before connect so the purchase query includes it.
        mInAppTools.addItemIDInItemsIDList("remove_ads");
        mInAppTools.connect();

        //ONLY SHOW AD IF ITS FIRST RUN AND USER DIDN'T REMOVED ADS
        if(!isActivityAlreadyCreated(savedInstanceState) && !App.getCurrentUser(this).isAdsRemoved())
            AutoPromotionTools.getAndDisplayAutoPromotionPopup(this, new ListenerAutoPromotion() {
                @Override public void onLoaded(AutoPromotionTools.AdsFormat pAdsFormat) {}

                @Override public void onClick(AutoPromotionTools.AdsFormat pAdsFormat) {}

                // Every error kind falls to default; the flag is checked again because the
                // purchase query may have finished since the popup was requested.
                @Override public void onError(AutoPromotionTools.AdsFormat pAdsFormat, String pMessageError, AutoPromotionTools.AdsError pAdsError) {
                    switch(pAdsError) {
                        default:

                            //GET AND DISPLAY ADS IF USER DIDN'T REMOVED ADS AND AUTOPROMOTION ERROR
                            if(!App.getCurrentUser(HomeActivity.this).isAdsRemoved())
                                SimilarAppTools.getAndDisplaySimilarAppPopup(HomeActivity.this);

                            break;
                    }
                }
            });
    }

    /**
     * Runs on every start, so the wobble and music resume after the activity comes back from
     * another screen.
     */
    @Override protected void onStart() {
        super.onStart();
        startAnimations();

        MusicSoundHelper.getInstance().start();
    }

    /**
     * Marks the bundle so that a recreated activity is told apart from a first launch.
     */
    @Override public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putBoolean("alreadyCreated", true);
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * A null bundle means a first launch and returns false.
     */
    private boolean isActivityAlreadyCreated(Bundle savedInstanceState) { return ((savedInstanceState != null) ? savedInstanceState.getBoolean("alreadyCreated", false) : false); }

    @Override protected void onResume() {
        super.onResume();

        // Counts resumes toward the review prompt unless a mandatory update is pending.
        if(!mIsMandatoryVersion) proposeToVote();

        setFullScreenImmersive();
        // Resets the exit window so that a single back press after returning never exits.
        backPressed = false;
    }

    /**
     * Uses a stored counter from 0 to 5: resumes seen with 0 through 4 increment it, and a resume
     * seen with 5 resets it and shows the dialog. Starting from 0, the sixth resume prompts, and
     * nothing happens once the user has reviewed.
     */
    private void proposeToVote() {
        if(!User.hasReviewed(this)) {
            int voteCount = mAppPreferences.getVoteCount();
            if(voteCount == 5) {
                mAppPreferences.setVoteCount(0);
                showRateDialog();
            } else mAppPreferences.setVoteCount(++voteCount);
        }
    }

    /**
     * Unbinding the billing service here pairs with the connect made in onCreate.
     */
    @Override protected void onDestroy() {
        super.onDestroy();

        if(mInAppTools != null) mInAppTools.unbindService();
    }

    public void setFullScreenImmersive() {
        UiThreadTools.runOnUIThread(this, new ListenerOnUIThread() {
            // The flags are reapplied only when they differ from the cached value, for example
            // after the system bars were revealed, and the value returned is cached for the next
            // check.
            @Override public void runOnUIThread() {

                //CHECK IF FLAGS ARE STILL THE SAME
                if(ThemesNew.getCurrentVisibilityFlags(HomeActivity.this) != currentVisibility) {

                    //SET FULL SCREEN AUTO HIDE STATUS BAR AND NAVIGATION BAR
                    currentVisibility = ThemesNew.setFullScreenAutoHideStatusBarAndNavigationBar(HomeActivity.this);
                }
            }
        });
    }

    /**
     * Filters the stored name once, recording that in the isPseudoFilter preference. With no name
     * yet the flag stays unset, so a name chosen later is filtered on a later onCreate.
     */
    private void checkPseudoFilter() {
        if(mAppPreferences.getMobileName() != null && !mAppPreferences.isPseudoFilter()) {
            mAppPreferences.setMobileName(WordsFilterUtils.filterWord(this, mAppPreferences.getMobileName()));
            mAppPreferences.setPseudoIsFilter(true);
        }
    }

    public void startAnimations() {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.wobble);
        animation.setDuration(600);
        // 999 repeats give 1000 runs of 600 ms, about ten minutes of wobble per start.
        animation.setRepeatCount(999);
        mBtnPlay.startAnimation(animation);
    }

    @OnClick(R.id.btn_play) public void play() {
        MusicSoundHelper.getInstance().clickButtonSound();

        // Devices that cannot run the game engine only get a toast.
        if(!AndEngine.isDeviceSupported()) {
            Toast.makeText(getApplicationContext(), getString(R.string.andengine_not_supported), Toast.LENGTH_LONG).show();
        } else {
            // A name is required first; onUserNameUpdate opens the mode dialog once it is set.
            if(mAppPreferences.getMobileName() == null) showUserNameDialog();
            else showGameModeDialog();
        }
    }

    @OnClick(R.id.btn_podium) public void podium() {
        MusicSoundHelper.getInstance().clickButtonSound();
        // Request codes 100 and 200 are not handled in onActivityResult here. When the user is
        // signed out, only sign-in starts, and the screen is not opened afterward.
        if(isSignedIn()) startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()), 100);
        else beginUserInitiatedSignIn();
    }

    @OnClick(R.id.btn_chalenge) public void success() {
        MusicSoundHelper.getInstance().clickButtonSound();
        if(isSignedIn()) startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), 200);
        else beginUserInitiatedSignIn();
    }

    @OnClick(R.id.btn_rate) public void rate() {
        MusicSoundHelper.getInstance().clickButtonSound();
        // Opens the store link when GoogleTools reports availability, otherwise the HTTP link.
        if(GoogleTools.isAvailable(this)) startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Url.APP_LINK())));
        else startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Url.APP_LINK_HTTP())));
    }

    /**
     * Plays no click sound, unlike the other buttons. Both a new and an existing purchase of
     * "remove_ads" set the flag, and errors leave it unchanged.
     */
    @OnClick(R.id.btn_home_no_ads) public void removAds() {
        mInAppTools.purchaseItem("remove_ads", new ListenerInAppPurchaseItem() {
            @Override public void onPurchased(String pItemID, String pItemType) {
                if("remove_ads".equals(pItemID))
                    App.getCurrentUser(HomeActivity.this).setAdsRemoved(true);
            }

            @Override public void onError(String pItemID) {}

            @Override public void onAlreadyPurchased(String pItemID) {
                if("remove_ads".equals(pItemID))
                    App.getCurrentUser(HomeActivity.this).setAdsRemoved(true);
            }
        });
    }

    @OnClick(R.id.btn_param) public void settings() {
        MusicSoundHelper.getInstance().clickButtonSound();
        showSettingsDialog();
    }

    @OnClick(R.id.btn_drgames) public void otherGame() {
        MusicSoundHelper.getInstance().clickButtonSound();
        if(GoogleTools.isAvailable(this)) startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Url.APPS_LINK())));
        else startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Url.APPS_LINK_HTTP())));
    }

    @OnClick(R.id.btn_share) public void share() {
        MusicSoundHelper.getInstance().clickButtonSound();
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        // Shares the HTTP app link as plain text through the system chooser.
        sharingIntent.putExtra(Intent.EXTRA_TEXT, Url.APP_LINK_HTTP());
        sharingIntent.setType("text/plain");
        startActivity(sharingIntent);
    }

    private void showSettingsDialog() {
        String fragmentTag = SettingsDialogFragment.class.getSimpleName();
        String googleDisplayName = "";
        String googleImageUrl = "";
        // Player details are read only while signed in; a null icon URI leaves the URL empty.
        if(isSignedIn()) {
            googleDisplayName = Games.Players.getCurrentPlayer(getApiClient()).getDisplayName();
            if(Games.Players.getCurrentPlayer(getApiClient()).getIconImageUri() != null)
                googleImageUrl = Games.Players.getCurrentPlayer(getApiClient()).getIconImageUri().toString();
        }
        // isSignedIn is checked again here, so the dialog gets the sign-in state as of this call.
        SettingsDialogFragment settingsDialog = SettingsDialogFragment.newInstance(isSignedIn(), googleDisplayName, googleImageUrl);
        settingsDialog.setListener(this);
        showDialogFragment(settingsDialog, fragmentTag);
    }

    private void showGameModeDialog() {
        String fragmentTag = GameModeDialogFragment.class.getSimpleName();
        GameModeDialogFragment gameModeDialog = GameModeDialogFragment.newInstance(isSignedIn());
        gameModeDialog.setListener(this);
        showDialogFragment(gameModeDialog, fragmentTag);
    }

    private void showUpdateDialog(String pPackageName) {
        String fragmentTag = UpdateDialogFragment.class.getSimpleName();
        showDialogFragment(UpdateDialogFragment.newInstance(mIsMandatoryVersion, pPackageName), fragmentTag);
    }

    private void showUserNameDialog() {
        String fragmentTag = UserNameDialogFragment.class.getSimpleName();
        UserNameDialogFragment userNameDialogFragment = UserNameDialogFragment.newInstance();
        userNameDialogFragment.setListener(this);
        showDialogFragment(userNameDialogFragment, fragmentTag);
    }

    private void showRateDialog() {
        String fragmentTag = ReviewDialogFragment.class.getSimpleName();
        ReviewDialogFragment fragment = ReviewDialogFragment.newInstance();
        showDialogFragment(fragment, fragmentTag);
    }

    private void showNbrPlayerModeDialog(GameMode pMode) {
        String fragmentTag = NbrPlayerModeDialogFragment.class.getSimpleName();
        NbrPlayerModeDialogFragment fragment = NbrPlayerModeDialogFragment.newInstance(pMode);
        showDialogFragment(fragment, fragmentTag);
    }

    private void showDialogFragment(DialogFragment fragment, String fragmentTag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(fragment, fragmentTag);
        // Allowing state loss lets dialogs be added after state was saved, as when the
        // asynchronous update callback fires, at the cost that the add can be lost on restore.
        ft.commitAllowingStateLoss();
    }

    @Override public void onGameModeSelected(GameMode pGameMode) {
        // Offline asks for the player count, Bluetooth may need location permission first, and
        // Online needs sign-in.
        if(pGameMode.mMode == GameMode.Mode.OFFLINE) {
            showNbrPlayerModeDialog(pGameMode);
        } else if(pGameMode.mMode == GameMode.Mode.BLUETOOTH) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // PERMISSION_GRANTED is 0 and DENIED is -1, so the sum is 0 only when both are
                // granted. For example, 0 + -1 = -1 triggers the request.
                if(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) + checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                                                           Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                    mGameMode = pGameMode;
                } else startActivity(GameActivity.getIntent(this, pGameMode));
            } else startActivity(GameActivity.getIntent(this, pGameMode));
        } else if(pGameMode.mMode == GameMode.Mode.ONLINE) {
            if(isSignedIn()) {
                // Only the Online path marks a return from a game.
                isReturnFromGame = true;
                startActivity(GameActivity.getIntent(this, pGameMode));
            } else beginUserInitiatedSignIn();
        }
    }

    /**
     * The game-mode dialog asks for sign-in through this callback.
     */
    @Override public void onSignInRequestDialog() {
        beginUserInitiatedSignIn();
    }

    /**
     * The length check also covers an interrupted request, which delivers empty result arrays.
     */
    @Override public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch(requestCode) {
            // Request code 1 comes only from the Bluetooth branch and uses the mode saved in
            // mGameMode; the game starts only when both location permissions are granted.
            case 1: if(grantResults.length == 2 && grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED)
                        startActivity(GameActivity.getIntent(this, mGameMode));
                break;
        }
    }

    /**
     * The first press shows a toast and starts a five-second countdown that rearms the flag; a
     * second press before it finishes calls finish.
     */
    @Override public void onBackPressed() {
        if(!backPressed) {
            new AlertBox(this).toastSimple(getString(R.string.pressAgainToExit));
            backPressed = true;
            new CountDown(5000, 5000, new ListenerCountDown() {
                @Override public void onTick(long millisUntilFinished) {}

                @Override public void onFinish(long millisUntilFinished) { backPressed = false; }
            }).start();
        } else finish();
    }

    @Override public void onSignInFailed() { EventBus.getDefault().post(new OnlineSignInFailed()); }

    /**
     * On sign-in it listens for invitations, tells subscribers through the EventBus, and stores
     * the connected flag and the player ID.
     */
    @Override public void onSignInSucceeded() {
        Games.Invitations.registerInvitationListener(getApiClient(), this);
        EventBus.getDefault().post(new OnlineSignInSucceeded());
        mAppPreferences.setConnected(true);
        mAppPreferences.setIdGoogleClient(Games.Players.getCurrentPlayer(getApiClient()).getPlayerId());
    }

    /* INVITATION */
    @Override public void onInvitationReceived(Invitation iInvitation) {}

    @Override public void onInvitationRemoved(String pInvitationID) {}

    @Override public void onDismissSetting() {}

    /**
     * Disconnecting from settings signs out of Play Games.
     */
    @Override public void onSettingsDisconnect() {
        signOut();
    }

    @Override public void onBoardColorChange(BoardManager.BoardColor pColor) {
    }

    @Override public void onDominoesColorChange(boolean pWhiteDominoes) {

    }

    @Override public void onUserNameUpdate() {
        showGameModeDialog();
    }

    /**
     * Forwards every result to billing so a purchase flow started by removAds can complete.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(mInAppTools != null) mInAppTools.onActivityResult(requestCode, resultCode, data);
    }
}
