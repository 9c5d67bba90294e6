// Stand-in for the store's in-app billing service interface (outside code), as InAppTools uses it:
// in-process only (asInterface finds the local object, no parcel marshalling). Answers are Bundles
// with a RESPONSE_CODE.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

public interface IInAppBillingService extends IInterface {
    String RESPONSE_CODE = "RESPONSE_CODE";
    String ITEM_LIST = "INAPP_PURCHASE_ITEM_LIST";
    String BUY_INTENT = "BUY_INTENT";
    int RESULT_OK = 0;
    int RESULT_ITEM_ALREADY_OWNED = 7;

    int isBillingSupported(int apiVersion, String packageName, String type);

    /** RESPONSE_CODE and ITEM_LIST (the owned items' ids). */
    Bundle getPurchases(int apiVersion, String packageName, String type);

    /** RESPONSE_CODE and, when RESULT_OK, BUY_INTENT (a PendingIntent opening the purchase screen). */
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type);

    abstract class Stub extends Binder implements IInAppBillingService {
        private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IInAppBillingService asInterface(IBinder binder) {
            // A binder with no local interface, such as one from another process, gives null here,
            // whereas AIDL-generated stubs wrap it in a proxy.
            return binder == null ? null : (IInAppBillingService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
