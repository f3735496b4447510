package com.misarel.happyfish.offerwall;

/**
 * The ids that the game sets before the Sigmob ToBid ads load.
 */
public interface IADSigmobSetting {
    void setAppId(String appId);

    void setAppKey(String appKey);

    void setPlacementIdPark(String placementId);

    void setPlacementIdShell(String placementId);
}
