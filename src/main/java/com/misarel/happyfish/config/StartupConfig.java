/*
 * Fixed on/off switches for channel SDKs, each read through its own getter. Every constant is
 * false, so every getter returns false.
 */
package com.misarel.happyfish.config;

/**
 * The channel SDKs that a build ships. This build (flavour fbVer) ships none of them.
 */
public class StartupConfig {
    /**
     * The fields are private, so these getters are their only readers; turning an SDK on means
     * changing its constant here.
     */
    private static final boolean KAKAO = false;
    private static final boolean SDK_360 = false;
    private static final boolean SDK_BAIDU = false;
    private static final boolean SDK_UC = false;
    private static final boolean SDK_WANDOUJIA = false;
    private static final boolean SDK_EGAME = false;
    private static final boolean SDK_BEETALK = false;
    private static final boolean SDK_91 = false;
    private static final boolean SDK_AZ = false;

    public static boolean isKakaoEnabled() {
        return KAKAO;
    }

    public static boolean isSDK360Enabled() {
        return SDK_360;
    }

    public static boolean isSDKBaiDuEnabled() {
        return SDK_BAIDU;
    }

    public static boolean isSDKUCEnabled() {
        return SDK_UC;
    }

    public static boolean isSDKWanDouJiaEnabled() {
        return SDK_WANDOUJIA;
    }

    public static boolean isSDKEGameEnabled() {
        return SDK_EGAME;
    }

    public static boolean isSDKBeetalkEnabled() {
        return SDK_BEETALK;
    }

    public static boolean isSDK91Enabled() {
        return SDK_91;
    }

    public static boolean isSDKAZEnabled() {
        return SDK_AZ;
    }
}
