/*
 * Wraps AdmobADPopupWindow for callers that only know an ad unit id. loadAd switches to the UI
 * thread, creates the popup (which starts the ad request) and shows it centred straight away. Its
 * content stays invisible until the ad arrives. On success the loaded ad is copied into
 * appInstallAd, so getIconURI can read its icon afterwards. isServicesAvailable separately reports
 * whether Google Play services can be used.
 */
package com.misarel.happyfish.admob;

import android.util.Log;
import android.view.Gravity;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.misarel.android.MainActivityHolder;
import com.misarel.happyfish.R;
import com.misarel.happyfish.utils.InvokeCallback;

public class NativeAppInstallAdLoader {
    private static final String TAG = "NativeAppInstallAdLoader";
    private final String adUnitId;
    /**
     * Null until the first successful load; each later success replaces it with the new popup's
     * ad.
     */
    private NativeAd appInstallAd;
    private AdmobADPopupWindow popupWindow;

    public NativeAppInstallAdLoader(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Exceptions thrown while creating or showing the popup are only printed; they don't reach
     * callback.
     */
    public void loadAd(final InvokeCallback callback) {
        MainActivityHolder.ACTIVITY.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    // Each call creates a new popup and overwrites popupWindow; the success
                    // handler reads the field at callback time.
                    popupWindow = new AdmobADPopupWindow(
                            MainActivityHolder.ACTIVITY.getApplicationContext(),
                            adUnitId, new InvokeCallback() {
                                @Override
                                public void onSuccess(String result) {
                                    // Keeps the ad that the popup loaded, for getIconURI.
                                    appInstallAd = popupWindow.getNativeAd();
                                    callback.onSuccess(result);
                                }

                                @Override
                                public void onError(int code, String message) {
                                    callback.onError(code, message);
                                }
                            });

                    popupWindow.setAnimationStyle(R.style.dialog_show_in);
                    // Shown before the ad loads, so the popup's hidden background sits on screen
                    // until onNativeAdLoaded makes it visible.
                    popupWindow.showAtLocation(MainActivityHolder.ACTIVITY.getView(), Gravity.CENTER, 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void addTestDevice(String device_token_id) {
    }
    public String getIconURI(){
        NativeAd.Image icon = appInstallAd == null ? null : appInstallAd.getIcon();
        // Returns an empty string when no ad has loaded or the ad has no icon.
        if(icon != null){
            Log.d(TAG , TAG + "   getUri:"+icon.getUri().toString());

            return icon.getUri().toString();
        }else{
            return "";
        }
    }

    public boolean isServicesAvailable(){
        int error_code =   GooglePlayServicesUtil.isGooglePlayServicesAvailable(MainActivityHolder.ACTIVITY);

        Log.d(TAG,TAG + "   isServicesAvailable ErroCode:"+error_code);
        // Any code other than SUCCESS means Play services cannot be used.
        return error_code == ConnectionResult.SUCCESS;
    }
}
