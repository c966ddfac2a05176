/*
 * Stand-in for the Facebook SDK's callback manager (obfuscated name kept). No Facebook screen is
 * ever opened here, so no activity result is pending for it.
 */
package com.facebook;

import android.content.Intent;

public interface e_2 {
    boolean a(int requestCode, int resultCode, Intent data);

    class a_2 {
        public static e_2 a() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
