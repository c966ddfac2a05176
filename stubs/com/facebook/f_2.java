/* Stand-in for the Facebook SDK's callback (obfuscated name kept): cancel, success, error. */
package com.facebook;

public interface f_2<T> {
    void a();

    void b(T result);

    void c(i error);
}
