package com.windmill.sdk;

import android.app.Activity;

/** Stand-in for the ToBid ad SDK: its settings, and whether it was started with an app id. */
public class WindMillAd {
    private static final WindMillAd SHARED = new WindMillAd();
    private String appId = "";
    private boolean adult;
    private boolean personalized;
    private WindMillConsentStatus consentStatus;
    private WindMillUserAgeStatus ageStatus;
    private int userAge;

    public static WindMillAd sharedAds() {
        return SHARED;
    }

    public void setAdult(boolean adult) {
        this.adult = adult;
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
        this.personalized = on;
    }

    public void setUserGDPRConsentStatus(WindMillConsentStatus status) {
        this.consentStatus = status;
    }

    public void setIsAgeRestrictedUser(WindMillUserAgeStatus status) {
        this.ageStatus = status;
    }

    public void setUserAge(int age) {
        this.userAge = age;
    }

    /**
     * Only records the app id, with null turned into empty, so isStarted is true for any non-empty
     * id; the ToBid SDK initializes its ad networks here.
     */
    public void startWithAppId(Activity activity, String appId) {
        this.appId = appId == null ? "" : appId;
    }

    public boolean isStarted() {
        return !appId.isEmpty();
    }
}
