/* Stand-in for the Facebook SDK's share result (obfuscated name kept). */
package com.facebook.i0;

public class a_2 {
}
