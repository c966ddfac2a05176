/*
 * Stand-in for the Facebook SDK's share dialog: no Facebook screen opens here; it logs what would
 * be shared.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class ShareDialog {
    private static final String TAG = "FacebookShareDialog";

    public ShareDialog(Activity activity) {
    }

    /**
     * The callback is never called here, unlike the real dialog's share results.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
    }

    public static void show(Activity activity, ShareContent content) {
        Log.i(TAG, "share " + content);
    }
}
