/*
 * Stand-in for the Facebook SDK's app-events logger (obfuscated name kept): it logs each event and
 * purchase that it is given, and sends nothing.
 */
package com.facebook.f0;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public class g {
    private static final String TAG = "FacebookAppEvents";

    public static g i(Context context) {
        return new g();
    }

    public void g(String eventName, Bundle parameters) {
        Log.i(TAG, eventName + " " + parameters);
    }

    public void h(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Log.i(TAG, "purchase " + purchaseAmount + " " + currency + " " + parameters);
    }
}
