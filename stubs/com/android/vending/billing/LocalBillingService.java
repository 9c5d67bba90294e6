// Stand-in for the store's in-app billing service (the store is not rebuilt). It answers unpaid:
// billing is supported, nothing is owned unless a test calls markOwned(sku), and the buy intent
// opens a purchase screen that pays nothing (its answer is RESULT_CANCELED).
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class LocalBillingService extends IInAppBillingService.Stub {
    private final Context mContext;
    private final ArrayList<String> mOwned = new ArrayList<String>();

    public LocalBillingService(Context context) {
        mContext = context;
    }

    /** For tests only: the store now lists this item as owned. */
    public void markOwned(String sku) {
        mOwned.add(sku);
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        // Every API version, package and type gets RESULT_OK here, whereas the store's service
        // answers with an error code for versions or types it does not support.
        return RESULT_OK;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type) {
        Bundle answer = answer(RESULT_OK);
        answer.putStringArrayList(ITEM_LIST, new ArrayList<String>(mOwned));
        return answer;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type) {
        if (mOwned.contains(sku))
            return answer(RESULT_ITEM_ALREADY_OWNED);
        Intent screen = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending").putExtra("sku", sku);
        Bundle answer = answer(RESULT_OK);
        answer.putParcelable(BUY_INTENT, PendingIntent.getActivity(mContext, 0, screen, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        return answer;
    }

    private static Bundle answer(int responseCode) {
        Bundle answer = new Bundle();
        answer.putInt(RESPONSE_CODE, responseCode);
        return answer;
    }
}
