/*
 * Holds only the assets passed to its public constructor. In Google Mobile Ads, NativeAd is
 * abstract and the SDK fills it from a loaded ad.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.util.List;

/** Stand-in for Google Mobile Ads: a native ad's assets. */
public class NativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final Double starRating;
    private final Image icon;
    private final List<Image> images;

    public NativeAd(String headline, String body, String callToAction, Double starRating, Image icon,
                    List<Image> images) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.starRating = starRating;
        this.icon = icon;
        this.images = images;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Double getStarRating() {
        return starRating;
    }

    public Image getIcon() {
        return icon;
    }

    public List<Image> getImages() {
        return images;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public static class Image {
        private final Drawable drawable;
        private final Uri uri;

        public Image(Drawable drawable, Uri uri) {
            this.drawable = drawable;
            this.uri = uri;
        }

        public Drawable getDrawable() {
            return drawable;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
