package com.windmill.sdk.reward;

/** Stand-in for the ToBid ad SDK: whether a played ad earns its reward. */
public class WMRewardInfo {
    private final boolean reward;

    public WMRewardInfo(boolean reward) {
        this.reward = reward;
    }

    public boolean isReward() {
        return reward;
    }

    @Override
    public String toString() {
        return "reward=" + reward;
    }
}
