/* Stand-in for the Facebook SDK's share content (obfuscated name kept); toString tells what is shared. */
package com.facebook.i0.c;

public abstract class d_2 {
}
