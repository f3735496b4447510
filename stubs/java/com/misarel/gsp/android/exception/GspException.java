package com.misarel.gsp.android.exception;

import com.misarel.gsp.android.base.GspErrorCode;

/** Stand-in for the GSP payment SDK: a refused call. */
public class GspException extends Exception {
    public GspException(GspErrorCode code, String message) {
        super(code + ": " + message);
    }
}
