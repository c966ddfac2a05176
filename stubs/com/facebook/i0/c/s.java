/* Stand-in for the Facebook SDK's share photo and its builder (obfuscated names kept). */
package com.facebook.i0.c;

import android.graphics.Bitmap;

public class s {
    private final Bitmap bitmap;

    private s(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public String toString() {
        return bitmap == null ? "photo without bitmap" : "photo " + bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    public static class b_2 {
        private Bitmap bitmap;

        public b_2 o(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public s i() {
            return new s(bitmap);
        }
    }
}
