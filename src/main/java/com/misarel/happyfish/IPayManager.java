package com.misarel.happyfish;

import android.app.Activity;
import android.content.Context;

/**
 * A payment channel. Its results reach the game through onPay.
 */
public interface IPayManager {
    void init(Activity activity);

    void initWhenApp(Context context);

    void initWithUserId(String userId);

    void pay(String productId, String paymentName);

    void onPay(String productId, int result, String message);

    void onPay(String productId, String name, int result, String message);

    String getName();
}
