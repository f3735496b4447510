/*
 * Relays the end of a reward ad to native code through a lazily created singleton. The call
 * requires ApplicationActivity.mActivity, which ApplicationActivity sets in its onCreate and
 * clears in its onDestroy.
 */
package com.misarel.happyfish.offerwall;

import com.misarel.happyfish.ApplicationActivity;

/**
 * Hands the reward ads' results to the game, on the GL thread.
 */
public class ADRewardADController {
    private static ADRewardADController instance;

    public static ADRewardADController getInstance() {
        if (instance == null) {
            instance = new ADRewardADController();
        }
        return instance;
    }

    public void onPlayEnd(final String name, final int num, final int time, final String ext) {
        // The native call runs later, on the activity's GL handler thread rather than the caller's
        // thread; that is why the parameters are final.
        ApplicationActivity.mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeOnPlayEnd(name, num, time, ext);
            }
        });
    }

    private static native void nativeOnPlayEnd(String name, int num, int time, String ext);
}
