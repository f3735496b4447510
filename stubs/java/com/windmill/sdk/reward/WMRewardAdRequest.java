package com.windmill.sdk.reward;

import java.util.Map;

/** Stand-in for the ToBid ad SDK: which rewarded ad to load, for whom. */
public class WMRewardAdRequest {
    final String placementId;

    public WMRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }
}
