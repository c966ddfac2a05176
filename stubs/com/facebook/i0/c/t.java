/* Stand-in for the Facebook SDK's photo share content and its builder (obfuscated names kept). */
package com.facebook.i0.c;

import java.util.ArrayList;
import java.util.List;

public class t extends d_2 {
    private final List<s> photos;

    private t(List<s> photos) {
        this.photos = photos;
    }

    @Override
    public String toString() {
        return "photos " + photos;
    }

    public static class b_2 {
        private final List<s> photos = new ArrayList<>();

        public b_2 o(s photo) {
            photos.add(photo);
            return this;
        }

        public t q() {
            return new t(photos);
        }
    }
}
