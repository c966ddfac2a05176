/*
 * Stand-in for the Facebook SDK's callback manager. No Facebook screen is ever opened here, so no
 * activity result is pending for it.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            // Always false, unlike the real manager for Facebook results.
            return (requestCode, resultCode, data) -> false;
        }
    }
}
