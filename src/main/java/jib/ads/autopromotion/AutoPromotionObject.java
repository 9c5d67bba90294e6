/*
 * Holds one promotion entry: the package or web address it points to, its icon, popup and banner
 * addresses, a priority and a display-only flag. It can be built empty, from a package name with
 * default icon and popup addresses, or from a string map in which newer keys win and defaults fill
 * the gaps. save and load use the same keys, and getUrlToGo derives the link a click opens.
 */
package jib.ads.autopromotion;

import java.util.HashMap;

import jib.app.Url;
import jib.convert.TypesVar;
import jib.crypt.SecurePreferences;
import jib.utils.MyLog;

public class AutoPromotionObject {
    public String associatedUrlOrPackage;
    public String urlIcon;
    public String urlPopup;
    public Integer priority;
    public boolean dislayOnly;
    public String urlBanner;
    private String urlToGo;
    public boolean isForSimilarApp = false;

    public AutoPromotionObject() {
        log("init with nothing");

    }

    public AutoPromotionObject(String packageName) {
        log("init with nothing");

        this.associatedUrlOrPackage = packageName;
        this.urlIcon = Url.GET_DEFAULT_ICON(associatedUrlOrPackage);
        this.urlPopup = Url.GET_DEFAULT_WEBVIEW(associatedUrlOrPackage);
        log("init with packagename and default icon/webview");

    }

    public AutoPromotionObject(HashMap<String, String> map) {
        // Falls back to the "associatedPackage" key when "associatedUrlOrPackage" is missing or
        // empty.
        this.associatedUrlOrPackage = TypesVar.isNullOrEmpty(map.get("associatedUrlOrPackage")) ? map.get("associatedPackage") : map.get("associatedUrlOrPackage");

        // Order of preference is "urlPopup", then "webview", then the default page for the
        // associated package. The icon block below follows the same pattern with "urlIcon" and
        // "icon".
        if (TypesVar.isNullOrEmpty(map.get("urlPopup"))) {
            if (TypesVar.isNullOrEmpty(map.get("webview"))) {
                this.urlPopup = Url.GET_DEFAULT_WEBVIEW(associatedUrlOrPackage);
            } else {
                this.urlPopup = map.get("webview");
            }
        } else {
            this.urlPopup = map.get("urlPopup");
        }

        if (TypesVar.isNullOrEmpty(map.get("urlIcon"))) {
            if (TypesVar.isNullOrEmpty(map.get("icon"))) {
                this.urlIcon = Url.GET_DEFAULT_ICON(associatedUrlOrPackage);
            } else {
                this.urlIcon = map.get("icon");
            }
        } else {
            this.urlIcon = map.get("urlIcon");
        }

        this.urlBanner = map.get("urlBanner");
        this.priority = TypesVar.integerValue(map.get("priority"));
        // Only the exact string "1" turns the flag on; a missing key, "true" or "0" leaves it
        // false.
        this.dislayOnly = "1".equals(map.get("displayOnly"));
        // Called for its side effect of filling the urlToGo field, so the log line below shows it.
        // isForSimilarApp is still false here, which gives the autopromotion referrer.
        getUrlToGo();

        log("init with hashmap");
    }


    public String getUrlToGo() {
        String referrerStr;
        // Any value containing "http:" or "https:" is used as the link unchanged. Anything else,
        // such as a package name, is passed to Url.MARKET_APP_HTTP and given a referrer that tags
        // the source as similarapp or autopromotion.
        if (associatedUrlOrPackage != null && (associatedUrlOrPackage.contains("http:") || associatedUrlOrPackage.contains("https:"))) {
            urlToGo = associatedUrlOrPackage;
        } else {
            if (isForSimilarApp)
                referrerStr = "&referrer=utm_source%3Dsimilarapp%26utm_medium%3Dpopup%26utm_campaign%3Dsimilarapp";
            else
                referrerStr = "&referrer=utm_source%3Dautopromotion%26utm_medium%3Dpopup%26utm_campaign%3Dautopromotion";

            urlToGo = Url.MARKET_APP_HTTP(associatedUrlOrPackage) + referrerStr;
        }
        return urlToGo;
    }

    public void save(SecurePreferences sharedPreferences) {
        sharedPreferences.putString("associatedUrlOrPackage", associatedUrlOrPackage);
        sharedPreferences.putString("urlPopup", urlPopup);
        sharedPreferences.putString("urlBanner", urlBanner);
        sharedPreferences.putString("urlIcon", urlIcon);
        // priority is unboxed for putInt, so it must be non-null when saving.
        sharedPreferences.putInt("priority", priority);
        sharedPreferences.putBoolean("displayOnly", dislayOnly);
        log("save");
    }

    public void load(SecurePreferences sharedPreferences) {
        associatedUrlOrPackage = sharedPreferences.getString("associatedUrlOrPackage", null);
        urlPopup = sharedPreferences.getString("urlPopup", null);
        urlBanner = sharedPreferences.getString("urlBanner", null);
        urlIcon = sharedPreferences.getString("urlIcon", null);
        priority = sharedPreferences.getInt("priority", 1);
        dislayOnly = sharedPreferences.getBoolean("displayOnly", false);
        log("load");

    }

    private void log(String message) {
        MyLog.debug("=== AutoPromotionObject - " + message + " - urlToGo=" + urlToGo + " - urlIcon=" + urlIcon + " - associatedUrlOrPackage=" + associatedUrlOrPackage + " - urlBanner=" + urlBanner + " - urlPopup=" + urlPopup + " - priority=" + priority + " - displayOnly=" + dislayOnly);
    }

}
