package com.misarel.gsp.android.base;

/** Stand-in for the GSP payment SDK: why a payment failed. */
public enum GspErrorCode {
    NO_USER,
    UNPAID
}
