package com.misarel.happyfish;

import android.app.Activity;
import android.content.Intent;

/**
 * A rewarded video ad network: the game activity's lifecycle, and the ads the game loads and
 * shows. Results reach the game through onPlayEnd.
 */
public interface IRewardAD {
    void onCreateWhenSplashing(Activity activity);

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(int requestCode, int resultCode, Intent intent);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onUserDataLoad();

    boolean onBackPressed();

    void loadAD(String placementId, int type);

    void showAD(String placementId, int type);

    boolean isADReady(String placementId, int type);

    String getName();

    void onPlayEnd(String name, int num, int time);

    void onAgeChange();

    void onSmartADChange();
}
