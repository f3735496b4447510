package com.misarel.happyfish.utils;

/**
 * The game's callback for a call whose result arrives later.
 */
public interface InvokeCallback {
    void onSuccess(String result);

    void onError(int code, String message);
}
