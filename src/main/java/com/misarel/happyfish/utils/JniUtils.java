package com.misarel.happyfish.utils;

/**
 * Values the game holds, by key; key 1 is the game user id.
 */
public class JniUtils {
    public static native String getString(int key);
}
