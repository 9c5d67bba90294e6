/*
 * Puts a full-width promotional image into an activity's LinearLayout, found by its layout id, and
 * does all the work from the constructor. The image comes from the promotion's urlBanner. On
 * success the container is made visible and the listener gets onLoaded; on failure it gets
 * onError. Tapping the image opens the promotion's target link and records an "opened" analytics
 * event. If no LinearLayout matches the id, nothing is attached, loaded or reported.
 */
package jib.ads.autopromotion;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import jib.ads.autopromotion.listeners.ListenerAutoPromotionBannerAndPopup;
import jib.googlegms.Analytics;
import jib.net.InternetTools;
import jib.themes.OnClickListenerNew;
import jib.utils.UiThreadTools;
import jib.utils.listeners.ListenerOnUIThread;
import jib.views.ImageTools;
import jib.views.listeners.ListenerLoadBitmapFromWeb;

public class AutoPromotionBanner {
    private ImageView mBannerView;
    private Activity mActivity;

    public AutoPromotionBanner(Activity activity, int idLayout, AutoPromotionObject autoPromotionObject, ListenerAutoPromotionBannerAndPopup listener) {
        mActivity = activity;
        createBanner(autoPromotionObject, idLayout, listener);
    }

    private void createBanner(final AutoPromotionObject autoPromotionObject, int idLayout, final ListenerAutoPromotionBannerAndPopup listener) {
        LinearLayout linearLayoutBanner = (LinearLayout) mActivity.findViewById(idLayout);
        mBannerView = new ImageView(mActivity);
        final LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mBannerView.setLayoutParams(layoutParam);

        if (linearLayoutBanner != null) {
            UiThreadTools.runOnUIThread(new ListenerOnUIThread() {
                @Override
                public void runOnUIThread() {
                    // Clears the container first so the banner replaces anything already in it,
                    // including an earlier banner. The change is posted to the UI thread because
                    // views may only be altered there.
                    linearLayoutBanner.removeAllViews();
                    linearLayoutBanner.addView(mBannerView);
                }
            });

            ImageTools.setImageFromUrl(mBannerView, autoPromotionObject.urlBanner, new ListenerLoadBitmapFromWeb() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    // The container is switched to VISIBLE only once a bitmap arrives, so after a
                    // failed load it keeps whatever visibility it had.
                    UiThreadTools.setVisibility(linearLayoutBanner, View.VISIBLE);

                    if (listener != null)
                        listener.onLoaded();
                }

                @Override
                public void onError(String error) {
                    if (listener != null)
                        listener.onError();
                }
            });

            mBannerView.setOnClickListener(new OnClickListenerNew() {
                @Override
                public void onClick(View v) {
                    // getUrlToGo rebuilds the target on each tap, so it reflects the object's
                    // fields at click time.
                    new InternetTools(mActivity).openIntent(autoPromotionObject.getUrlToGo());
                    Analytics.sendAutoPromotionEvent(mActivity, "opened", autoPromotionObject.getUrlToGo(), null);
                }
            });
        }

    }
}
