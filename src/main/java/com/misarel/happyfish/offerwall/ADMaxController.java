/*
 * Rewarded-video controller backed by the AppLovin MAX SDK, shared through a lazily created
 * instance. onCreate stores the activity, sets the privacy flags and starts SDK initialization.
 * Only when the SDK reports it is initialized does the listener-equipped rewarded ad get created
 * and its first load start, so rewardedAd stays null until then and showAD, loadAD and isAD do
 * nothing or report no ad. The listener reloads after each reward, hide and display failure, and
 * retries failed loads with a growing delay. A granted reward is forwarded to ADRewardADController
 * with success 1 and reward count 0.
 */
package com.misarel.happyfish.offerwall;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.misarel.happyfish.IRewardAD;

import java.util.concurrent.TimeUnit;

public class ADMaxController implements IRewardAD {
    private final static String TAG = ADMaxController.class.getSimpleName();
    /**
     * Created on the first getInstance call and returned unchanged afterwards.
     */
    private static ADMaxController m_instance = null;

    private Activity mActivity;
    /**
     * Null until the SDK initialization callback runs; each public method that touches it checks
     * for null first.
     */
    private MaxRewardedAd rewardedAd;//激励视频
    private static final String mUnitID="da996d5523a6d547";//ADUnit ID
    /**
     * Count of consecutive failed loads, reset to 0 by onAdLoaded and used to size the retry
     * delay.
     */
    private int retryAttempt;

    public ADMaxController() {
    }

    public static ADMaxController getInstance() {
        if (m_instance == null) {
            m_instance = new ADMaxController();
        }

        return m_instance;
    }

    @Override
    public void onCreate(final Activity activity) {
        Log.d(TAG,TAG+ "\t"+"WatchVideoLog:onCreate");

        mActivity=activity;
        AppLovinPrivacySettings.setIsAgeRestrictedUser(false, mActivity);
        AppLovinPrivacySettings.setDoNotSell(false, mActivity);
        AppLovinPrivacySettings.setHasUserConsent( true, mActivity );
        AppLovinSdk.getInstance(mActivity).setMediationProvider( "max" );
        // Initialization is asynchronous, so the ad object does not exist yet when onCreate
        // returns.
        AppLovinSdk.initializeSdk( mActivity, new AppLovinSdk.SdkInitializationListener()
        {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration )
            {
                rewardedAd = MaxRewardedAd.getInstance(mUnitID, mActivity);
                rewardedAd.setListener(new MaxRewardedAdListener() {
                    //激励视频的回调监听接口
                    @Override
                    public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
                        // Rewarded ad was displayed and user should receive the reward
                        ADMaxController.this.onPlayEnd(getName(), 1, 0);//激励视频播放完成
                        // The controller name "max" is passed as the game scene above; onAdHidden
                        // also reloads, so one completed view can request a load from both
                        // callbacks.
                        ADMaxController.this.loadAD("", 0);
                    }

                    @Override
                    public void onAdLoaded(final MaxAd ad) {
                        // Rewarded ad is ready to be shown. rewardedAd.isReady() will now return 'true'
                        // Reset retry attempt
                        retryAttempt = 0;
                    }

                    @Override
                    public void onAdLoadFailed(final String adUnitId, final int errorCode) {
                        // Rewarded ad failed to load
                        // Retry with exponentially higher delays up to a maximum delay (in this case 64 seconds)

                        retryAttempt++;
                        // Worked example: first failure gives 2^1 = 2 s = 2000 ms, third gives 2^3
                        // = 8 s, and from the sixth failure on the exponent stays at 6.
                        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow( 2, Math.min(6,retryAttempt)));

                        // The no-argument Handler binds to the looper of the thread running this
                        // callback, so the delayed reload runs on that same thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run()
                            {
                                rewardedAd.loadAd();
                            }
                        }, delayMillis );
                    }

                    @Override
                    public void onAdDisplayFailed(final MaxAd ad, final int errorCode) {
                        // Rewarded ad failed to display. Load the next ad
                        rewardedAd.loadAd();
                    }

                    @Override public void onAdDisplayed(final MaxAd ad) { }
                    @Override public void onAdClicked(final MaxAd ad) { }
                    @Override public void onAdHidden(final MaxAd ad) {
                        // rewarded ad is hidden. Pre-load the next ad
                        rewardedAd.loadAd();
                    }

                    @Override public void onRewardedVideoStarted(final MaxAd maxAd) {}
                    @Override public void onRewardedVideoCompleted(final MaxAd maxAd) {}


                });
                // Load the first rewarded ad
                rewardedAd.loadAd();
            }
        } );
    }

    @Override
    public void onPlayEnd(String gameScene, int success, int rewardNum) {
        // Delegates to ADRewardADController's shared instance; this controller keeps no reward
        // state of its own.
        ADRewardADController.getInstance().onPlayEnd(gameScene, success, rewardNum);
    }

    @Override
    public void showAD(String gameScene, int rewardNum) {
        // When no ad is ready nothing happens and no callback follows, so isAD is the way to check
        // first; gameScene and rewardNum are not used here.
        if(rewardedAd != null && rewardedAd.isReady())
        {
            rewardedAd.showAd();
        }
    }

    @Override
    public void loadAD(String gameScene, int success) {
        // Before the SDK callback has created the ad this call does nothing.
        if ( rewardedAd != null ) {
            rewardedAd.loadAd();//重新加载激励视频
            Log.d(TAG, TAG + " loadAd");
        }
    }

    @Override
    public boolean isAD(String gameScene, int rewardNum) {
        if (rewardedAd != null && rewardedAd.isReady()) {
            Log.d(TAG,TAG+ "\t"+"有可观看广告");
            return true;
        } else {
            Log.d(TAG,TAG+ "\t"+"无可观看广告");
            //重新加载激励视频
            loadAD(gameScene, rewardNum);
            return false;
        }
    }

    @Override
    public String getName() {
        // Also used as the gameScene value when a reward is reported from the listener.
        return "max";
    }

    /**
     * This and the lifecycle hooks below are empty; the SDK is driven only from onCreate and the
     * listener.
     */
    @Override
    public void onCreateWhenSplashing(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public boolean onBackPressed() {
        // Always false, so this controller never consumes a back press.
        return false;
    }
}
