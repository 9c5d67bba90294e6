/*
 * Shows a promotion as a full-screen PopupWindow holding a web page in a WebView, with close and
 * open buttons. load inflates the layout, wires the buttons and starts the page load. The
 * WebViewClient marks the page loaded only when no error was reported and the title does not look
 * like an error page. show, called by the caller or automatically when load asked for it, then
 * posts the popup onto the activity's content view. Opens, closes and displays go to analytics and
 * to the optional listener. An activity must be set before load, and load must run before show,
 * closed or dismiss.
 */
package jib.ads.autopromotion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.http.SslError;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import jib.ads.autopromotion.listeners.ListenerAutoPromotionBannerAndPopup;
import jib.app.Url;
import jib.googlegms.Analytics;
import jib.library.R;
import jib.net.InternetTools;
import jib.themes.OnClickListenerNew;
import jib.themes.ThemesNew;
import jib.utils.ApiTools;
import jib.utils.MyLog;

@SuppressLint("SetJavaScriptEnabled")
public class AutoPromotionPopup {

    /**
     * Layout inflated by load; it must contain views with the ids close, open, webview and
     * backgroundPopup.
     */
    protected int mIdLayout = R.layout.popup_activity_auto_promotion;
    /**
     * Shared by every popup. The resource is applied first and a non-zero BACKGROUND_COLOR then
     * overrides it; a value of 0 skips either one.
     */
    public static int BACKGROUND_RESOURCE = R.color.black_transparent_99;
    public static int BACKGROUND_COLOR = 0;
    public static int animationStylePopup = android.R.style.Animation;
    protected Activity mActivity;
    protected ListenerAutoPromotionBannerAndPopup mListener;
    protected View popupView;
    protected PopupWindow popupWindows;
    protected String urlToGo;
    /**
     * Set by onPageFinished for a usable page, and show refuses to display until it is true. A
     * later load does not reset it.
     */
    private boolean webviewLoaded = false;
    private boolean displayed = false;
    /**
     * Reset on each load and set by onReceivedError, so that onPageFinished, which can still run
     * after an error, does not report the page as loaded.
     */
    private boolean webviewError = false;


    public AutoPromotionPopup(Activity activity, ListenerAutoPromotionBannerAndPopup listener) {
        mActivity = activity;
        mListener = listener;
        MyLog.debug("======= AutoPromotionPopup constructor");
    }

    /**
     * Leaves mActivity and mListener null, so setActivity must be called before load.
     */
    public AutoPromotionPopup() {
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public AutoPromotionPopup load(AutoPromotionObject autoPromotionObject, boolean displayWhenLoaded) {
        return load(autoPromotionObject.urlPopup, autoPromotionObject.getUrlToGo(), displayWhenLoaded);
    }

    public AutoPromotionPopup load(String urlWebView, final String urlToGo, final boolean displayWhenLoaded) {
        webviewError = false;
        LayoutInflater layoutInflater = (LayoutInflater) mActivity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        MyLog.debug("======= AutoPromotionPopup load - urlWebView=" + urlWebView + " - urlToGo=" + urlToGo);
        // A fresh view and PopupWindow are built on every call, and the fields then point at the
        // new ones rather than reusing the old.
        this.popupView = layoutInflater.inflate(mIdLayout, null);
        this.urlToGo = urlToGo;

        popupView.findViewById(R.id.close).setOnClickListener(new OnClickListenerNew() {
            @Override
            public void onClick(View v) {
                super.fade(v);
                closed();
            }
        });

        popupView.findViewById(R.id.open).setOnClickListener(new OnClickListenerNew() {
            @Override
            public void onClick(View v) {
                super.fade(v);
                openUrl(urlToGo);
            }
        });

        // Created focusable, then made non-focusable by the next call. The dismiss listener
        // forwards every dismissal, whatever its cause, to onDismiss.
        popupWindows = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindows.setFocusable(false);
        popupWindows.setAnimationStyle(animationStylePopup);
        popupWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mListener != null)
                    mListener.onDismiss();
            }
        });

        WebView webview = (WebView) popupView.findViewById(R.id.webview);
        webview.loadUrl(urlWebView);
        WebSettings settings = webview.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!webviewError) {
                    // A page whose title contains "not found", "not available" or "forbidden", in
                    // any letter case, is only logged. webviewLoaded stays false and neither
                    // onLoaded nor onError is called, so a title such as "404 Not Found" never
                    // shows the popup, even with displayWhenLoaded.
                    if (view.getTitle() != null && (view.getTitle().toLowerCase().contains("not found") || view.getTitle().toLowerCase().contains("not available") || view.getTitle().toLowerCase().contains("forbidden"))) {
                        MyLog.debug("======= AutoPromotionPopup.java - onPageFinished onPageFinished not found" + url);
                    } else {
                        if (mListener != null) {
                            mListener.onLoaded();
                        }
                        webviewLoaded = true;
                        MyLog.debug("======= AutoPromotionPopup.java - onPageFinished(url=" + url + ") view title=" + view.getTitle() + " - viewDescription=" + view.getContentDescription() + " displayWhenLoaded=" + displayWhenLoaded);

                        // With displayWhenLoaded the popup appears as soon as the page is ready;
                        // otherwise the caller must call show later.
                        if (displayWhenLoaded)
                            show();
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                webviewError = true;
                MyLog.error("======== AutoPromotionPopup - onReceivedError : description=" + description + " - errorCode=" + errorCode + " - failingUrl=" + failingUrl);
                if (mListener != null)
                    mListener.onError();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // SSL errors are only ignored for addresses on the library's own website
                if (error.getUrl() != null && error.getUrl().startsWith(Url.DRGAMES_WEBSITE(true))) {
                    handler.proceed();
                } else {
                    super.onReceivedSslError(view, handler, error);
                    if (mListener != null)
                        mListener.onError();
                }

            }
        });


        webview.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any tap that ends on the page opens the link. Returning false lets the WebView
                // still handle the touch.
                if (event.getAction() == MotionEvent.ACTION_UP)
                    openUrl(urlToGo);
                return false;
            }
        });

        webview.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return this;

    }

    private void openUrl(String urlToGo) {
        sendAutoPromotionEvent("opened");
        // Opens the urlToGo stored by the latest load. The popup is dismissed only while the
        // activity is neither finishing nor, where the API can tell, destroyed. onClick is
        // reported after that.
        new InternetTools(mActivity).openIntent(this.urlToGo);
        if (!mActivity.isFinishing() && (!ApiTools.isActivityDestroyedCompatible() || !mActivity.isDestroyed()) && popupWindows != null)
            popupWindows.dismiss();
        if (mListener != null)
            mListener.onClick();

    }

    public void sendAutoPromotionEvent(String action) {

        MyLog.debug("FROM AutoPromotionPopup - action=" + action);
        // Sends the current urlToGo, which is null before any load.
        Analytics.sendAutoPromotionEvent(mActivity, action, urlToGo, null);
    }

    public boolean show() {
        MyLog.debug("======= AutoPromotionPopup.java - show() webviewLoaded=" + webviewLoaded);

        // Returns false and shows nothing until a page has loaded. A true result means the display
        // was posted, not that it happened, since the posted task can still skip it or fail.
        if (webviewLoaded) {
            displayOnRootView();

            return true;
        } else {
            return false;
        }

    }

	/*
     * On ferme la popup
	 */

    public void closed() {
        // The listener hears onDismiss through the dismiss listener and then onClose, so a tap on
        // the close button gives both callbacks.
        sendAutoPromotionEvent("closed");
        popupWindows.dismiss();
        if (mListener != null)
            mListener.onClose();
    }

    /**
     * Gives the listener one onDismiss either way, even when the popup was never shown.
     */
    public void dismiss() {
        // A showing popup notifies onDismiss through its dismiss listener
        if (popupWindows.isShowing())
            popupWindows.dismiss();
        else if (mListener != null)
            mListener.onDismiss();
    }

	/*
     * We display the popup on the root view (the content view)
	 */

    private void displayOnRootView() {
        MyLog.debug("======= AutoPromotionPopup.java - displayOnRootView");

        final View rootView = mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (BACKGROUND_RESOURCE != 0)
            popupView.findViewById(R.id.backgroundPopup).setBackgroundResource(BACKGROUND_RESOURCE);
        if (BACKGROUND_COLOR != 0)
            popupView.findViewById(R.id.backgroundPopup).setBackgroundColor(BACKGROUND_COLOR);


        // Copies the immersive visibility flags onto the popup view where ApiTools reports that
        // the API supports them.
        if (ApiTools.isSystemUIVisibility()) {
            popupView.setSystemUiVisibility(ThemesNew.getVisibilityForImmersive());
        }

        // Posted to the root view so the popup is shown on the UI thread. The activity state is
        // checked again inside because the activity may have finished or been destroyed since show
        // was called.
        rootView.post(new Runnable() {
            public void run() {

                boolean canShow = true;
                if (!mActivity.isFinishing()) {
                    if (ApiTools.isActivityDestroyedCompatible()) {
                        if (mActivity.isDestroyed()) {
                            canShow = false;
                        }
                    }

                    MyLog.debug("======= AutoPromotionPopup.java - displayOnRootView canShow=" + canShow);

                    if (canShow) {
                        // A failure of showAtLocation is only logged, so in that case the listener
                        // gets neither onShow nor an error callback.
                        try {
                            MyLog.debug("========= AutoPromotionPopup - displayOnRootView() - showAtLocation");
                            displayed = true;
                            popupWindows.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                            sendAutoPromotionEvent("displayed");
                            if (mListener != null)
                                mListener.onShow();
                        } catch (Exception e) {
                            MyLog.error("========= AutoPromotionPopup - displayOnRootView() - showAtLocation ERROR : " + e.toString());
                        }
                    }
                }
            }
        });
    }

    public boolean isShowing() {
        // Returns false before any load, when there is no window yet.
        return popupWindows != null ? popupWindows.isShowing() : false;
    }

}
