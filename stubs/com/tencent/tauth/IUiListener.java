/**
 * Stand-in for com.tencent.tauth.IUiListener (Tencent QQ SDK, not on Maven Central): the answer of a QQ
 * request: onComplete with the JSON object of the answer, onError, or onCancel.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
