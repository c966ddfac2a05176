/* Stand-in for the Facebook SDK's share content; toString tells what is shared. */
package com.facebook.share.model;

public abstract class ShareContent {
}
