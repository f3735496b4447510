package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads: the events of an ad load. */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
