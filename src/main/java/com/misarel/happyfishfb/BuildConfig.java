package com.misarel.happyfishfb;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.misarel.happyfish";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "fbVer";
  public static final int VERSION_CODE = 100502;
  public static final String VERSION_NAME = "10.5.44";
}
