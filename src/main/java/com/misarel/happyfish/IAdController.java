package com.misarel.happyfish;

import android.app.Activity;

/**
 * An offerwall, which the game opens through OfferwallManager.
 */
public interface IAdController {
    String getName();

    void initWhenSplashingActivity(Activity activity);

    void initWhenApplicationActivity(Activity activity);

    void initWithUserId(String gameUserId);

    void callOfferwall(String gameScene);
}
