/* Stand-in for the Facebook SDK's sharer, of which only the share result is used. */
package com.facebook.share;

public interface Sharer {
    final class Result {
    }
}
