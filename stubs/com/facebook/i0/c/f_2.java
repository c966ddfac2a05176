/* Stand-in for the Facebook SDK's link share content and its builder (obfuscated names kept). */
package com.facebook.i0.c;

import android.net.Uri;

public class f_2 extends d_2 {
    private final Uri link;

    private f_2(Uri link) {
        this.link = link;
    }

    @Override
    public String toString() {
        return "link " + link;
    }

    public static class b_2 {
        private Uri link;

        public b_2 h(Uri link) {
            this.link = link;
            return this;
        }

        public f_2 r() {
            return new f_2(link);
        }
    }
}
