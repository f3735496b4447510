/*
 * Shows a native ad from the Google Mobile Ads SDK inside a popup window. The constructor inflates
 * the ad view, scales it and wraps it in a background layout that stays invisible. It then starts
 * one ad request. When an ad arrives, the listener stores it, makes the background visible, fills
 * the ad view's child views and reports "true" to the caller's callback. A failed load only
 * reports the SDK error code. The close button, key events and the call-to-action button are wired
 * once in initializeView, before any ad exists.
 */
package com.misarel.happyfish.admob;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.misarel.happyfish.utils.InvokeCallback;
import com.misarel.happyfishfb.R;
import com.misarel.poseidon.DCProcessor;

import java.util.List;

public class AdmobADPopupWindow extends PopupWindow {

    /**
     * The ad view that holds the headline, body, icon, rating, image and call-to-action views. It
     * is placed inside the admob_wrapper of mMainLayout, so the window's content is mMainLayout
     * and not this view.
     */
    private NativeAdView mRootLayout;
    //这个布局的灰色背景
    private LinearLayout mMainLayout;

    private static final String TAG = "AdmobADPopupWindow";
    private Context mcontext;
    private String mAdUnitId;

    private View.OnKeyListener mOnKeyListener;
    /**
     * Null until a load succeeds; getNativeAd returns it, so callers get null before that.
     */
    private NativeAd mNativeAd;
    /**
     * initializeView must run before loadAd, because the load listener writes into mRootLayout and
     * mMainLayout. The content is hidden first, so a window shown before the ad loads displays
     * nothing.
     */
    public AdmobADPopupWindow(Context context, String adUnitId, InvokeCallback callback){

        mcontext = context;
        mAdUnitId = adUnitId;
        initializeView();
        mMainLayout.setVisibility(View.INVISIBLE);
        loadAd(adUnitId, callback);
    }

    /**
     * Sends a single request with default options. Exactly one of the two listeners reports to the
     * callback, depending on whether the load succeeds or fails.
     */
    private void loadAd(String adUnitId, InvokeCallback callback){

        AdLoader adLoader = new AdLoader.Builder(mcontext,adUnitId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                        Log.d(TAG, TAG + " On App Install Ad Loaded");
                        // Stored before callback.onSuccess runs, so a getNativeAd call inside that
                        // callback already sees this ad.
                        mNativeAd = unifiedNativeAd;
                        mMainLayout.setVisibility(View.VISIBLE);
                        populateAppInstallAdView(unifiedNativeAd, mRootLayout);
                        callback.onSuccess("true");
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.d(TAG, TAG + " onAdFailedToLoad ");
                        // Only the SDK's numeric error code and a fixed message are passed on; the
                        // rest of adError is not.
                        callback.onError(adError.getCode(), "onAdFailedToLoad");
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }


    public NativeAd getNativeAd() {
        return mNativeAd;
    }

    private void initializeView(){
        LayoutInflater layoutInflater = LayoutInflater.from(mcontext);
        // Both layouts are inflated without a parent, so the ad view's root layout params from XML
        // are not applied until addView places it in the wrapper.
        mRootLayout = (NativeAdView)layoutInflater.inflate(R.layout.activity_admob, null);
        mMainLayout = (LinearLayout)layoutInflater.inflate(R.layout.activity_admob_bg, null);

        // Scaling shrinks only what is drawn; the view's measured size and touch area stay at full
        // layout size.
        mRootLayout.setScaleX(0.8f);
        mRootLayout.setScaleY(0.8f);

        ((RelativeLayout)mMainLayout.findViewById(R.id.admob_wrapper)).addView(mRootLayout);
        //设置popupwindow的宽和高

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置整个popupwindow的布局

        this.setContentView(mMainLayout);

        // 监听物理返回键
        mOnKeyListener = new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.d("ApplicationActivity", "admob  KeyEvent trigger************************************************************************************ ");

                // This condition is true for a key-down of any key, and for every event of the
                // back key. Returning true consumes every key event that reaches this view.
                if ((event.getAction() == KeyEvent.ACTION_DOWN)|| keyCode == KeyEvent.KEYCODE_BACK) {
                    AdmobADPopupWindow.this.dismiss();
                    Log.d("ApplicationActivity", "admob  popupWindow dismiss");
                }
                return true;
            }
        };
        mRootLayout.setOnKeyListener(mOnKeyListener);
        // The view must be focusable, and the window focusable, for key events to reach
        // mOnKeyListener.
        mRootLayout.setFocusable(true);
        mRootLayout.setFocusableInTouchMode(true);

        setFocusable(true);

        mRootLayout.findViewById(R.id.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mRootLayout.findViewById(R.id.appinstall_call_to_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Only posts a tracking event. The button is also registered as the
                    // call-to-action view in populateAppInstallAdView.
                    DCProcessor.postMatrixInfoToDC101("admob", "admob_download",null,null);
            }
        });
    }

    /**
     * Registers each child view with the NativeAdView, fills it from the ad, and calls setNativeAd
     * last so the ad is bound to views that are already populated.
     */
    private void populateAppInstallAdView(NativeAd nativeAppInstallAd,
                                          NativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setImageView(adView.findViewById(R.id.appinstall_image));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));


        Log.d(TAG,"  getHeadline:   " + nativeAppInstallAd.getHeadline());
        Log.d(TAG," getBody:   " +nativeAppInstallAd.getBody());
        Log.d(TAG," getCallToAction:  " +nativeAppInstallAd.getCallToAction());
        Log.d(TAG, "star : " + nativeAppInstallAd.getStarRating());
        ((TextView)adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView)adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button)adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        // An ad can come without an icon; the icon view then keeps whatever the layout gave it.
        if (nativeAppInstallAd.getIcon() != null) {
            ((ImageView)adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
        }

        // If getStarRating returns null, floatValue throws; the exception is swallowed and the bar
        // keeps its layout value.
        try {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAppInstallAd.getStarRating().floatValue());
        }catch (Exception e){

        }
        ((RatingBar)adView.getStarRatingView()).setIsIndicator(true);

        List<NativeAd.Image> images = nativeAppInstallAd.getImages();
        // Only the first image is shown. With a null or empty list, the image view keeps its
        // layout content.
        if(images != null && images.size()>0) {
            Log.d(TAG, " images size : " + images.size());
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }
        adView.setNativeAd(nativeAppInstallAd);
    }
}
