/*
 * Stand-in for the Adjust SDK: it logs the start and each tracked event, and sends nothing. The
 * device's advertising id is stood in for by a random UUID made once per run.
 */
package com.adjust.sdk;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class Adjust {
    private static final String TAG = "Adjust";
    private static final String googleAdId = UUID.randomUUID().toString();

    public static void onCreate(AdjustConfig config) {
        Log.i(TAG, "started with app token " + config.appToken + " in " + config.environment);
    }

    public static void trackEvent(AdjustEvent event) {
        Log.i(TAG, "event " + event.eventToken);
    }

    public static void getGoogleAdId(Context context, OnDeviceIdsRead onDeviceIdsRead) {
        onDeviceIdsRead.onGoogleAdIdRead(googleAdId);
    }
}
