/*
 * Holds mutable static app settings (package name, developer id, selected store and SSL flags) and
 * builds store deep links, store web links and website endpoint URLs from them. Store-dependent
 * builders switch on STORE_SELECTED each time they run. Nothing is cached, so setStoreSelected,
 * setPackageName and setDevId change every link built afterwards. All website endpoints are built
 * on WEBSITE_APPS, whose scheme follows USE_DRGAMES_WEBSITE_SLL.
 */
package jib.app;

@SuppressWarnings("unused")
public class Url {

	/*
	 * VALUES
	 */
	public static String PACKAGE_NAME = "jib.library";
	public static String DEV_ID = "Example Studio";
	public static STORES STORE_SELECTED = STORES.GOOGLE;
	public static String APP_KEY = "appKey";
	public static String ENCRYPT_IV_DEFAULT = "YOUR_16_CHAR_IV_";
	public static String ENCRYPT_KEY_DEFAULT = "YOUR_16_CHAR_KEY";
	public static boolean SSL_IGNORE_ALL_CERTIFICATES = false;
	public static boolean USE_DRGAMES_WEBSITE_SLL = true;
	public static boolean IGNORE_CERTIFICATE_DRGAMES_SSL = true;

	/*
	 *  METHODS
	 */
	public static final String APP_LINK()					{ return MARKET_APP(PACKAGE_NAME);}
	/**
	 * Both the developer id and the package are passed because the Google branch builds from the
	 * developer id and the Amazon branch builds from the package name.
	 */
	public static final String APPS_LINK()					{ return MARKET_DEV(DEV_ID, PACKAGE_NAME);}
	public static final String APP_LINK_HTTP()				{ return MARKET_APP_HTTP(PACKAGE_NAME);}
	public static final String APPS_LINK_HTTP()				{ return MARKET_DEV_HTTP(DEV_ID, PACKAGE_NAME);}

	public static final void setStoreSelected(STORES store)	{ STORE_SELECTED = store;}
	public static final void setPackageName(String package_name)	{ PACKAGE_NAME = package_name;}
	public static final void setDevId(String dev_id)			{ DEV_ID = dev_id;}

	/*
	 * MARKET LINKS (uses the store defined by STORE_SELECTED)
	 * Default : google
	 */
	public static final String GOOGLE_MARKET_ID(String appName)					{ return "market://details?id="+ appName;}
	public static final String GOOGLE_MARKET_DEV_ID(String devId)					{ return "market://search?q=pub:"+ devId;}
	public static final String GOOGLE_MARKET_ID_HTTP(String appName)				{ return "https://play.google.com/store/apps/details?id=" + appName;}
	/**
	 * Only this builder replaces spaces with '+'. For example, the dev id "Example Studio" becomes
	 * "Example+Studio" in the query. The other builders concatenate raw values.
	 */
	public static final String GOOGLE_MARKET_DEV_ID_HTTP(String devId)				{ return "https://play.google.com/store/apps/developer?id="+ devId.replace(" ", "+");}

	public static final String AMAZON_MARKET_ID(String appName)					{ return "amzn://apps/android?p="+ appName;}
	/**
	 * The Amazon "developer" link is keyed on the package name, not a developer id. It is the app
	 * link with showAll=1 added.
	 */
	public static final String AMAZON_MARKET_DEV_ID(String appName)				{ return "amzn://apps/android?p="+ appName +"&showAll=1";}
	public static final String AMAZON_MARKET_ID_HTTP(String appName)				{ return "http://www.amazon.com/gp/mas/dl/android?p="+ appName;}
	public static final String AMAZON_MARKET_DEV_ID_HTTP(String appName)			{ return "http://www.amazon.com/gp/mas/dl/android?p="+ appName +"&showAll=1";}


	public static final String MARKET_APP(String appName) {
		String res = "";
		// A null STORE_SELECTED makes this switch throw NullPointerException. With only GOOGLE and
		// AMAZON defined, the default branch is not reached.
		switch(STORE_SELECTED){
		case GOOGLE :
			res = GOOGLE_MARKET_ID(appName);
			break;
		case AMAZON : 
			res = AMAZON_MARKET_ID(appName);
			break;
		default: 
			res = GOOGLE_MARKET_ID(appName);
			break;
		}
		return res;
	}
	/**
	 * devId is used only for Google and appName only for Amazon, so either argument may be unused
	 * depending on the selected store.
	 */
	public static final String MARKET_DEV(String devId, String appName) {
		String res = "";
		switch(STORE_SELECTED){
		case GOOGLE :
			res = GOOGLE_MARKET_DEV_ID(devId);
			break;
		case AMAZON : 
			res = AMAZON_MARKET_DEV_ID(appName);
			break;
		default: 
			res = GOOGLE_MARKET_DEV_ID(devId);
			break;
		}
		return res;
	}

	public static final String MARKET_APP_HTTP(String appName) {
		String res = "";
		switch(STORE_SELECTED){
		case GOOGLE :
			res = GOOGLE_MARKET_ID_HTTP(appName);
			break;
		case AMAZON : 
			res = AMAZON_MARKET_ID_HTTP(appName);
			break;
		default: 
			res = GOOGLE_MARKET_ID_HTTP(appName);
			break;
		}
		return res;
	}

	/**
	 * The GOOGLE and AMAZON branches both return web links built from the same inputs as
	 * MARKET_DEV.
	 */
	public static final String MARKET_DEV_HTTP(String devId, String appName) {
		String res = "";
		switch(STORE_SELECTED){
		case GOOGLE :
			res = GOOGLE_MARKET_DEV_ID_HTTP(devId);
			break;
		case AMAZON : 
			res = AMAZON_MARKET_DEV_ID_HTTP(appName);
			break;
		default: 
			res = GOOGLE_MARKET_DEV_ID(devId);
			break;
		}
		return res;
	}

	/**
	 * WEBSITE URLS
	 */
	public static final String DRGAMES_WEBSITE(boolean use_ssl)					{ return "http"+(use_ssl ? "s" : "")+"://studio-site.example/";}
	/**
	 * Each endpoint below appends its path to this value, so the SSL flag is re-read on every
	 * call.
	 */
	public static final String WEBSITE_APPS()										{ return DRGAMES_WEBSITE(USE_DRGAMES_WEBSITE_SLL)+"apps/";}
	public static final String CHECK_SIMILAR_APPS()									{ return WEBSITE_APPS()+"tools/promotions/checkSimilarApps.php";}
	public static final String CHECK_AUTO_PROMOTION()								{ return WEBSITE_APPS()+"tools/promotions/checkAutoPromotion.php";}
	public static final String CHECK_ADS_POSITION()									{ return WEBSITE_APPS()+"tools/ads/checkAdsPositions.php";}
	public static final String GET_APP_INFOS()										{ return WEBSITE_APPS()+"tools/infos/getAppInfos.php";}
	public static final String CREATE_OR_UPDATE_USER()								{ return WEBSITE_APPS()+"tools/users/createOrUpdate.php";}
	public static final String GET_PUSH_NOTIFICATION()								{ return WEBSITE_APPS()+"tools/notifications/getLastPushNotification.php";}
	/**
	 * name is inserted into the path without escaping, with ".html" appended. GET_DEFAULT_ICON
	 * does the same with ".png".
	 */
	public static final String GET_DEFAULT_WEBVIEW(String name)						{ return WEBSITE_APPS()+"tools/promotions/webviews/"+name+".html";}
	public static final String GET_DEFAULT_ICON(String name)						{ return WEBSITE_APPS()+"tools/promotions/icons/"+name+".png";}

	public static boolean LOG_DEBUG = true;
	public static boolean LOG_ERROR = true;

	/**
	 * AMAZON selects the Amazon link builders. GOOGLE, and the default branch, select the Play
	 * builders.
	 */
	public enum STORES {
		GOOGLE,
		AMAZON
	}

}
