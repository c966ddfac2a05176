/* Stand-in for the Facebook SDK's exception (obfuscated name kept). */
package com.facebook;

public class i extends RuntimeException {
}
