/*
 * Passes the splash screen's and the game activity's creation on to each reward ad network in its
 * list, in list order. The list is filled once when the singleton is first created, and it holds
 * one entry: ADSigmobTobidController's shared instance. ApplicationActivity.onCreate calls
 * onCreate here.
 */
package com.misarel.happyfish;

import android.app.Activity;

import com.misarel.happyfish.offerwall.ADSigmobTobidController;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the splash's and the game activity's creation on to the reward ads.
 */
public class AppActivityManager {
    private static AppActivityManager instance;
    private final List<IRewardAD> rewardADs = new ArrayList<>();

    private AppActivityManager() {
        // A network added here is called by both loops below, in the order it was added.
        rewardADs.add(ADSigmobTobidController.getInstance());
    }

    public static AppActivityManager getInstance() {
        if (instance == null) {
            instance = new AppActivityManager();
        }
        return instance;
    }

    public void onCreateWhenSplashing(Activity activity) {
        for (IRewardAD ad : rewardADs) {
            ad.onCreateWhenSplashing(activity);
        }
    }

    public void onCreate(Activity activity) {
        for (IRewardAD ad : rewardADs) {
            ad.onCreate(activity);
        }
    }
}
