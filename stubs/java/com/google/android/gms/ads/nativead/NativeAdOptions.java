package com.google.android.gms.ads.nativead;

/** Stand-in for Google Mobile Ads: native ad options, none of which are set here. */
public class NativeAdOptions {
    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
