/*
 * Stand-in for the Facebook SDK's share dialog (obfuscated name kept): no Facebook screen opens
 * here; it logs what would be shared.
 */
package com.facebook.i0.d;

import android.app.Activity;
import android.util.Log;

import com.facebook.e_2;
import com.facebook.f_2;
import com.facebook.i0.c.d_2;

public class a_2 {
    private static final String TAG = "FacebookShareDialog";
    private f_2 callback;

    public a_2(Activity activity) {
    }

    public void g(e_2 callbackManager, f_2 callback) {
        this.callback = callback;
    }

    public static void x(Activity activity, d_2 content) {
        Log.i(TAG, "share " + content);
    }
}
