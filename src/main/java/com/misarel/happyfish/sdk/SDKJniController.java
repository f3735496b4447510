package com.misarel.happyfish.sdk;

/**
 * The player's settings, which the game holds.
 */
public class SDKJniController {
    public static native boolean getIsAdult();

    public static native boolean getIsSmartADOpen();

    public static native String getUserId();
}
