package com.windmill.sdk;

/** Stand-in for the ToBid ad SDK: the user's GDPR consent. */
public enum WindMillConsentStatus {
    ACCEPT
}
