package com.windmill.sdk;

/** Stand-in for the ToBid ad SDK: whether the user is age restricted. */
public enum WindMillUserAgeStatus {
    WindAgeRestrictedStatusNO,
    WindAgeRestrictedStatusYES
}
