package com.misarel.happyfish;

/**
 * Hands payment results to the game: result 0 success, 1 failed, 2 aborted, 3 pending.
 */
public class IPayManagerProxy {
    private static IPayManagerProxy instance;

    public static IPayManagerProxy getInstance() {
        if (instance == null) {
            instance = new IPayManagerProxy();
        }
        return instance;
    }

    public void onPay(String productId, int result, String message) {
        nativeOnPay(productId, result, message);
    }

    private static native void nativeOnPay(String productId, int result, String message);
}
