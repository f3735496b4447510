package com.windmill.sdk;

/** Stand-in for the ToBid ad SDK: why an ad failed. */
public class WindMillError {
    private final String message;

    public WindMillError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
