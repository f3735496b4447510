package com.windmill.sdk.models;

/** Stand-in for the ToBid ad SDK: the ad an event is about. */
public class AdInfo {
    private final String placementId;

    public AdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
