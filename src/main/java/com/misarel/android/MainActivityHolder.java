package com.misarel.android;

import com.misarel.happyfish.ApplicationActivity;

/**
 * The running game activity, for the code that the game calls without one.
 */
public class MainActivityHolder {
    public static ApplicationActivity ACTIVITY = null;
}
