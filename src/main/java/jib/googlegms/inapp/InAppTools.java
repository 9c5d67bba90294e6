/*
 * Works with the store's billing service in three steps. connect binds to it and reports through
 * ListenerInAppConnected. getItemsPurchased lists the owned items, limited to ids registered with
 * addItemIDInItemsIDList. purchaseItem launches the buy screen. Service calls run synchronously on
 * the caller's thread.
 */
package jib.googlegms.inapp;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

import jib.googlegms.inapp.listeners.ListenerInAppConnected;
import jib.googlegms.inapp.listeners.ListenerInAppPurchaseItem;
import jib.googlegms.inapp.listeners.ListenerInAppPurchasedItems;
import jib.utils.MyLog;

/**
 * In-app billing through the store's billing service: connection, owned items, purchase.
 * The activity forwards its onActivityResult here and calls unbindService() when destroyed.
 */
public class InAppTools {
	public static final String ITEM_TYPE_INAPP = "inapp";
	private static final int API_VERSION = 3;
	/**
	 * Identifies this class's purchase result among the activity's results in onActivityResult.
	 */
	private static final int REQUEST_CODE_PURCHASE = 1001;

	private Activity mActivity;
	private ListenerInAppConnected mListener;
	private ArrayList<String> mItemsIDList = new ArrayList<String>();
	private IInAppBillingService mService;
	private boolean mIsBound;
	/**
	 * One pending purchase at a time: calling purchaseItem again before the result replaces this
	 * id and listener, and the earlier listener is never called.
	 */
	private String mPurchaseItemID;
	private ListenerInAppPurchaseItem mListenerPurchase;

	private ServiceConnection mServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName pName, IBinder pBinder) {
			mService = IInAppBillingService.Stub.asInterface(pBinder);
			// The service must answer RESULT_OK for API 3 in-app items; otherwise it is dropped,
			// so later calls report errors.
			if (mService != null && mService.isBillingSupported(API_VERSION, mActivity.getPackageName(), ITEM_TYPE_INAPP) == IInAppBillingService.RESULT_OK) {
				mListener.onConnected();
			} else {
				MyLog.error("===== InAppTools - in-app billing not available");
				mService = null;
				mListener.onInAppNotAvailable();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName pName) {
			mService = null;
			mListener.onDisconnected();
		}
	};

	public InAppTools(Activity pActivity, ListenerInAppConnected pListener) {
		mActivity = pActivity;
		mListener = pListener;
	}

	public void addItemIDInItemsIDList(String pItemID) {
		mItemsIDList.add(pItemID);
	}

	public void connect() {
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		intent.setPackage("com.android.vending");
		mIsBound = mActivity.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
		// A failed bind reports unavailability at once, with no service callback to wait for.
		if (!mIsBound)
			mListener.onInAppNotAvailable();
	}

	/** The owned items among the listed ids. */
	public void getItemsPurchased(ListenerInAppPurchasedItems pListener) {
		ArrayList<String> owned = getOwnedItemsIDs();
		if (owned == null) {
			pListener.onError();
			return;
		}
		ArrayList<ItemPurchased> items = new ArrayList<ItemPurchased>();
		for (String id : owned)
			if (mItemsIDList.contains(id))
				items.add(new ItemPurchased(id));
		// Also empty when nothing was registered, even if the store lists owned items.
		if (items.isEmpty())
			pListener.onNoItem();
		else
			pListener.onSuccess(items);
	}

	/** Starts the store's purchase screen; its result comes back through onActivityResult. */
	public void purchaseItem(String pItemID, ListenerInAppPurchaseItem pListener) {
		if (mService != null) {
			Bundle answer = mService.getBuyIntent(API_VERSION, mActivity.getPackageName(), pItemID, ITEM_TYPE_INAPP);
			int response = answer.getInt(IInAppBillingService.RESPONSE_CODE);
			// Already owned gets its own callback, not onError.
			if (response == IInAppBillingService.RESULT_ITEM_ALREADY_OWNED) {
				pListener.onAlreadyPurchased(pItemID);
				return;
			}
			if (response == IInAppBillingService.RESULT_OK) {
				mPurchaseItemID = pItemID;
				mListenerPurchase = pListener;
				PendingIntent buyIntent = answer.getParcelable(IInAppBillingService.BUY_INTENT);
				try {
					mActivity.startIntentSenderForResult(buyIntent.getIntentSender(), REQUEST_CODE_PURCHASE, new Intent(), 0, 0, 0);
					return;
				} catch (IntentSender.SendIntentException e) {
					MyLog.error("===== InAppTools - purchase screen not started: " + e);
					// Clearing the listener keeps a late result from reaching it; the code then
					// falls through to onError.
					mListenerPurchase = null;
				}
			}
		}
		// Reached with no service, with a response other than OK or already owned, or after a
		// failed launch.
		pListener.onError(pItemID);
	}

	/** Paid when the screen answers RESULT_OK and the store now lists the item as owned. */
	public void onActivityResult(int pRequestCode, int pResultCode, Intent pData) {
		if (pRequestCode != REQUEST_CODE_PURCHASE || mListenerPurchase == null)
			return;
		ListenerInAppPurchaseItem listener = mListenerPurchase;
		// Cleared before the callbacks, so a repeated result is ignored.
		mListenerPurchase = null;
		// A cancelled screen skips the query and ends in onError.
		ArrayList<String> owned = pResultCode == Activity.RESULT_OK ? getOwnedItemsIDs() : null;
		if (owned != null && owned.contains(mPurchaseItemID))
			listener.onPurchased(mPurchaseItemID, ITEM_TYPE_INAPP);
		else
			listener.onError(mPurchaseItemID);
	}

	public void unbindService() {
		if (mIsBound)
			mActivity.unbindService(mServiceConnection);
		// The flag is cleared so that a second call does not unbind again.
		mIsBound = false;
		mService = null;
	}

	private ArrayList<String> getOwnedItemsIDs() {
		if (mService == null)
			return null;
		Bundle answer = mService.getPurchases(API_VERSION, mActivity.getPackageName(), ITEM_TYPE_INAPP);
		// Returns null, not an empty list, when disconnected or when the answer is not RESULT_OK;
		// callers treat null as an error.
		return answer.getInt(IInAppBillingService.RESPONSE_CODE) == IInAppBillingService.RESULT_OK ? answer.getStringArrayList(IInAppBillingService.ITEM_LIST) : null;
	}
}
