/*
 * Passes the activity lifecycle, the game user id and each offerwall request on to every
 * registered IAdController, in the order they were added. The list holds one ADFortumoController,
 * added when the singleton is first created. The user id is also kept here so that it can be read
 * back through getGameUserId. ApplicationActivity.onCreate calls initWhenApplicationActivity.
 */
package com.misarel.happyfish;

import android.app.Activity;

import com.misarel.happyfish.offerwall.ADFortumoController;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the activities and the game's calls on to the offerwall controllers, and keeps the game
 * user id.
 */
public class OfferwallManager {
    private static OfferwallManager instance;
    private final List<IAdController> controllers = new ArrayList<>();
    /**
     * Starts as an empty string, so callers get "" rather than null before initWithUserId runs.
     */
    private String gameUserId = "";

    private OfferwallManager() {
        controllers.add(new ADFortumoController());
    }

    public static OfferwallManager getInstance() {
        if (instance == null) {
            instance = new OfferwallManager();
        }
        return instance;
    }

    public void initWhenSplashingActivity(Activity activity) {
        for (IAdController controller : controllers) {
            controller.initWhenSplashingActivity(activity);
        }
    }

    public void initWhenApplicationActivity(Activity activity) {
        for (IAdController controller : controllers) {
            controller.initWhenApplicationActivity(activity);
        }
    }

    public void initWithUserId(String userId) {
        // The id is stored before the controllers are called, so any controller that reads
        // getGameUserId during its own initWithUserId already sees the new id.
        gameUserId = userId;
        for (IAdController controller : controllers) {
            controller.initWithUserId(userId);
        }
    }

    public void callOfferwall(String gameScene) {
        for (IAdController controller : controllers) {
            controller.callOfferwall(gameScene);
        }
    }

    public String getGameUserId() {
        return gameUserId;
    }

    /** Tells the game whether the offerwall opened. */
    public static native void nativeCallOfferWallRes(boolean success);
}
