package com.windmill.sdk.reward;

import android.app.Activity;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

/**
 * Stand-in for the ToBid ad SDK: a rewarded ad. A load succeeds once the SDK was started with an
 * app id and the placement id isn't empty; a ready ad, shown, plays through start, end, reward and
 * close.
 */
public class WMRewardAd {
    private final WMRewardAdRequest request;
    private WMRewardAdListener listener;
    private boolean ready;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        this.request = request;
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (!WindMillAd.sharedAds().isStarted()) {
            listener.onVideoAdLoadError(new WindMillError("sdk not started"), request.placementId);
        } else if (request.placementId == null || request.placementId.isEmpty()) {
            listener.onVideoAdLoadError(new WindMillError("empty placement id"), request.placementId);
        } else {
            ready = true;
            listener.onVideoAdLoadSuccess(request.placementId);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, HashMap<String, String> options) {
        if (!ready) {
            listener.onVideoAdPlayError(new WindMillError("ad not ready"), request.placementId);
            return;
        }
        ready = false;
        AdInfo info = new AdInfo(request.placementId);
        listener.onVideoAdPlayStart(info);
        listener.onVideoAdPlayEnd(info);
        listener.onVideoRewarded(info, new WMRewardInfo(true));
        listener.onVideoAdClosed(info);
    }
}
