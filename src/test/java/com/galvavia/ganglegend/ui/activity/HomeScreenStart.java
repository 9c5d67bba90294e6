/*
 * Prints instead of asserting: a missing popup is reported and the run goes on. The popup is
 * looked for first on AutoPromotionTools and then on SimilarAppTools. Once its page is marked
 * finished, the started intent is set up as a real AutoPromotionActivity. describe then draws the
 * home window, the popup and every showing dialog into one bitmap, and lists their texts, every
 * started intent and the latest toast.
 */
package com.galvavia.ganglegend.ui.activity;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import jib.ads.autopromotion.AutoPromotionActivity;
import jib.ads.autopromotion.AutoPromotionPopup;
import jib.ads.autopromotion.AutoPromotionTools;
import jib.ads.similarapps.SimilarAppTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches HomeActivity as a first launch in Robolectric, with the studio site replacement
 * (-Dsite=off: without it), presses the buttons named in -Dpress=btn_a,btn_b, prints what the screen
 * shows and writes target/home.png. Run: mvn -q test -Dtest=HomeScreenStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class HomeScreenStart {

    @Test public void start() throws Exception {
        // The site is started before the property is read and stopped for -Dsite=off, so the proxy
        // properties are set in both cases.
        HomeRun.startSite();
        if("off".equals(System.getProperty("site"))) HomeRun.stopSite();
        HomeRun.device();
        final HomeActivity home = HomeRun.launch();
        AutoPromotionPopup popup = null;
        try {
            // Polls for up to ten seconds; on timeout the AssertionError lands in the catch below.
            HomeRun.await(() -> shownPopup(home) != null);
            popup = shownPopup(home);
            HomeRun.finishPage(popup);
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            say("started: " + intent.getComponent().getShortClassName());
            // The popup's intent is built into a real activity, so that screen's own start-up work
            // runs too.
            Robolectric.buildActivity(AutoPromotionActivity.class, intent).setup();
            ShadowLooper.idleMainLooper();
        } catch(AssertionError e) {
            say("no popup came");
        }
        String press = System.getProperty("press", "");
        // An empty property gives no presses, whereas splitting "" would give one empty name.
        for(String name : press.isEmpty() ? new String[0] : press.split(",")) {
            say("press " + name);
            // Names are resolved to view ids at run time; an unknown name gives id 0, findViewById
            // finds no view, and the click throws.
            HomeRun.click(home, home.getResources().getIdentifier(name.trim(), "id", home.getPackageName()));
        }
        describe(home, popup);
    }

    static AutoPromotionPopup shownPopup(HomeActivity home) throws Exception {
        AutoPromotionPopup popup = HomeRun.popup(AutoPromotionTools.getInstance(home));
        // The auto-promotion popup wins; the similar-apps popup is only used when there is none.
        return popup != null ? popup : HomeRun.popup(SimilarAppTools.getInstance(home));
    }

    void describe(HomeActivity home, AutoPromotionPopup popup) throws Exception {
        View root = home.getWindow().getDecorView();
        // Sized to the laid-out decor view, whose size comes from the w360dp-h640dp qualifier.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        root.draw(canvas);
        say("HomeActivity shows: " + texts(root));
        if(popup != null && popup.isShowing()) {
            say("popup " + popup.getClass().getSimpleName() + " shows: " + texts(HomeRun.popupView(popup)));
            // Popups and dialogs have their own windows, outside the decor view, so they are drawn
            // over the picture by hand.
            drawOver(canvas, HomeRun.popupView(popup));
        }
        for(String tag : new String[]{"UserNameDialogFragment", "GameModeDialogFragment", "NbrPlayerModeDialogFragment",
                "SettingsDialogFragment", "ReviewDialogFragment", "UpdateDialogFragment"}) {
            Fragment fragment = home.getSupportFragmentManager().findFragmentByTag(tag);
            Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
            // Skips tags with no fragment, fragments that are not dialogs, and dialogs that are
            // not showing.
            if(dialog == null || !dialog.isShowing()) continue;
            List<String> texts = texts(dialog.getWindow().getDecorView());
            // Items of a list dialog are taken from the shadow's item list rather than the view
            // tree.
            if(dialog instanceof AlertDialog && ((AlertDialog) dialog).getListView() != null)
                for(CharSequence item : shadowOf((AlertDialog) dialog).getItems()) texts.add(item.toString());
            say("dialog " + fragment.getClass().getSimpleName() + " shows: " + texts);
            drawOver(canvas, dialog.getWindow().getDecorView());
        }
        Application app = RuntimeEnvironment.getApplication();
        // Drains every remaining started intent and prints its extras when it has any.
        for(Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; )
            say("started: " + intent + (intent.getExtras() != null ? " " + intent.getExtras() : ""));
        if(ShadowToast.getLatestToast() != null) say("toast: " + ShadowToast.getTextOfLatestToast());
        // A relative path: it lands in target/ under the working directory, which a Maven run
        // provides.
        File file = new File("target/home.png");
        try(FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value of 100.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        say("picture: " + file.getAbsolutePath());
    }

    static void drawOver(Canvas canvas, View view) {
        canvas.save();
        // Centres the view on the canvas; for example, a 300 by 200 view on a 360 by 640 canvas is
        // drawn from (30, 220).
        canvas.translate((canvas.getWidth() - view.getWidth()) / 2f, (canvas.getHeight() - view.getHeight()) / 2f);
        view.draw(canvas);
        // Undoes the translate so the next overlay starts from the origin again.
        canvas.restore();
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // An invisible or gone view adds nothing, and neither do its children.
        if(view.getVisibility() != View.VISIBLE) return texts;
        // Empty texts are dropped; buttons are TextViews, so their labels appear.
        if(view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        // Collects depth-first, in child order.
        if(view instanceof ViewGroup)
            for(int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    static void say(String line) { System.out.println(line); }
}
