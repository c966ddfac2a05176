/* Stand-in for the Facebook SDK's callback: cancel, success, error. */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onCancel();

    void onSuccess(RESULT result);

    void onError(FacebookException error);
}
