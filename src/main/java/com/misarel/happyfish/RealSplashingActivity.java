/*
 * Shows a splash screen while a background task initialises ResourceLocator and reports extraction
 * progress. When startup succeeds it opens ApplicationActivity with the launching intent's extras
 * and finishes. Load steps 6 to 9 are reported to DCProcessor along the way. When the BaiDu SDK
 * flag is set, onCreate skips showSplashView, so neither the splash views nor extraction start
 * from here. A static instance and a restart PendingIntent are shared per process, and onDestroy
 * cancels both the task and the progress timer.
 */
package com.misarel.happyfish;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.misarel.happyfish.config.StartupConfig;
import com.misarel.happyfish.utils.LogUtils;
import com.misarel.poseidon.DCProcessor;
import com.misarel.poseidon.MetaInfo;
import com.misarel.poseidon.ResourceLocator;

import java.util.Timer;
import java.util.TimerTask;

import notchtools.geek.com.notchtools.NotchTools;
import notchtools.geek.com.notchtools.core.NotchProperty;
import notchtools.geek.com.notchtools.core.OnNotchCallBack;

public class RealSplashingActivity extends Activity implements  OnNotchCallBack {
    private final static String TAG = RealSplashingActivity.class.getName();

    /**
     * doInBackground runs ResourceLocator.init off the UI thread; onPostExecute then runs on the
     * UI thread, where starting activities and toasts are allowed.
     */
    class ReslocStartupTask extends AsyncTask<Void, Void, ResourceLocator> {
        @Override
        protected ResourceLocator doInBackground(Void...arg0) {
            DCProcessor.postAppLoadStepToDC(7);
            // The callback is handed mHandler, which was created on the UI thread, and its update
            // writes textProgress directly.
            return ResourceLocator.init(RealSplashingActivity.this, new ResourceLocator.UpdateProgressCallback(mHandler) {
                @Override
                public void update(int current, int total) {
                    // The division is in float, so a zero total would give NaN or Infinity rather
                    // than throw; the text is cleared instead. With current 3 and total 12, 25.0
                    // is passed to extract_tips3.
                    if (total == 0) {
                        textProgress.setText("");
                    } else {
                        String progress = getString(R.string.extract_tips3, (float)current / total * 100);
                        textProgress.setText(progress);
                    }
                }
            });
        }

        @Override
        protected void onPostExecute(ResourceLocator result) {
            super.onPostExecute(result);
            DCProcessor.postAppLoadStepToDC(8);
            // There are three outcomes. A null result shows a toast and exits the process. An
            // exception from startup is logged and exits. A false result does nothing, so the
            // splash simply stays up.
            if (null != result) {
                try {
                    if (result.startup()) {
                        DCProcessor.postAppLoadStepToDC(9);
                        Intent intent = new Intent(RealSplashingActivity.this, ApplicationActivity.class);

                        // Extras from the launching intent are forwarded so the launch data
                        // reaches ApplicationActivity unchanged.
                        Intent sintent = getIntent();
                        if (sintent != null) {
                            Bundle extras = sintent.getExtras();
                            if (extras != null) {
                                intent.putExtras(extras);
                            }
                        }

                        startActivity(intent);
                        // Finishing removes the splash from the back stack, so Back from the game
                        // does not return here.
                        finish();
                    }
                } catch (Exception e) {
                    LogUtils.e("startup() failed", e);
                    System.exit(0);
                }
            } else {
                Toast.makeText(RealSplashingActivity.this, "init() failed", Toast.LENGTH_LONG).show();
                System.exit(0);
            }
        }
    }

    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null outside that span.
     */
    private static RealSplashingActivity _instance;
    private static PendingIntent restartIntent = null;
    ReslocStartupTask task = null;
    Timer timer = null;
    Handler mHandler = new Handler();
    ProgressBar mProgress = null;
    TextView textProgress = null;
    /**
     * Set to true when extraction starts; nothing in this class resets it.
     */
    public static Boolean isDepressFirstIn = false;

    public static PendingIntent getRestartIntent() {
        return restartIntent;
    }

    public static RealSplashingActivity getInstance() {
        return RealSplashingActivity._instance;
    }

    public static void setRestartIntent(PendingIntent intent) {
        restartIntent = intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        final ResourceLocator reslocInstance = ResourceLocator.getInstance();
        // ResourceLocator has no instance before init, so the dialog check on resume is skipped
        // until then.
        if (reslocInstance != null) {
            reslocInstance.checkDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DCProcessor.postAppLoadStepToDC(6);

        _instance = this;
        // Keeps the screen on while extraction runs, as this can take a while.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.splashing);
        setNotchListener();

        LogUtils.log("RealSplashingActivity onCreate");
        // Static, so it is built only once per process: from a copy of the first launching intent,
        // which keeps that intent's flags. The PendingIntent itself is immutable.
        if (restartIntent == null) {
            restartIntent = PendingIntent.getActivity(getBaseContext(), 0, new Intent(getIntent()), PendingIntent.FLAG_IMMUTABLE);
        }

        AppActivityManager.getInstance().onCreateWhenSplashing(this);

        if (!StartupConfig.isSDKBaiDuEnabled())
        {
            showSplashView();
        }
    }

    public void showSplashView()
    {
        final ImageView platformLogo = findViewById(R.id.platformLogoView);
        // The platform logo appears only when at least one platform SDK flag is on and BaiDu is
        // off; isHavePlatformLogo also counts BaiDu, so it is checked separately.
        if (isHavePlatformLogo() && !StartupConfig.isSDKBaiDuEnabled())
        {
            platformLogo.setVisibility(View.VISIBLE);
        }
        else
        {
            platformLogo.setVisibility(View.INVISIBLE);
        }

        TextView gameDeclaration = findViewById(R.id.textGameDeclaration);
        TextView publishDeclaration = findViewById(R.id.textPublishDeclaration);

        if (ApplicationActivity.isUseCnLanguange())
        {
            gameDeclaration.setVisibility(View.VISIBLE);
            publishDeclaration.setVisibility(View.VISIBLE);
        }
        else
        {
            gameDeclaration.setVisibility(View.INVISIBLE);
            publishDeclaration.setVisibility(View.INVISIBLE);
        }

        ImageView logoView = findViewById(R.id.imageView1);

        // With the CN language flag, logo_cn is always used. Otherwise locale substrings decide:
        // language "zh" with country "TW" gives logo_tw, "zh" with "CN" gives logo_cn, and
        // anything else gives logo_en.
        if (ApplicationActivity.isUseCnLanguange())
        {
            logoView.setImageDrawable(getResources().getDrawable(R.drawable.logo_cn));
        }
        else
        {
            if (MetaInfo.getLanguage().contains("zh") && MetaInfo.getCountry().contains("CN"))
            {
                logoView.setImageDrawable( getResources().getDrawable(R.drawable.logo_cn));
            } else if (MetaInfo.getLanguage().contains("zh") && MetaInfo.getCountry().contains("TW"))
            {
                logoView.setImageDrawable( getResources().getDrawable(R.drawable.logo_tw));
            } else
            {
                logoView.setImageDrawable(getResources().getDrawable(R.drawable.logo_en));
            }

         }


        textProgress = findViewById(R.id.textProgress);
        textProgress.setText("");
        mProgress = findViewById(R.id.progressBar1);
        // Every 500 ms the bar advances by 10 and wraps to 0 once it passes max. With a max of
        // 100, it goes 90, 100, 0. The update is posted to mHandler because TimerTask runs off the
        // UI thread. The timer is cancelled in onDestroy.
        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        int progress = mProgress.getProgress() + 10;
                        if (progress > mProgress.getMax()) {
                            progress = 0;
                        }
                        mProgress.setProgress(progress);
                    }
                });

            }
        }, 500, 500);

        if (!StartupConfig.isSDKBaiDuEnabled())
        {
            // After 3000 ms the platform logo is hidden again, but only if a platform SDK flag
            // made it relevant.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isHavePlatformLogo())
                    {
                        platformLogo.setVisibility(View.INVISIBLE);
                    }
                }
            }, 3000);
        }

        // Extraction starts only after textProgress has been looked up, because the progress
        // callback writes to it and would hit null earlier.
        startExtractApk();
        OfferwallManager.getInstance().initWhenSplashingActivity(this);
    }

    void startExtractApk() {
        task = new ReslocStartupTask();
        // The null is cast to Void[] so it is passed as the varargs array itself.
        task.execute((Void[])null);
        isDepressFirstIn = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        DCProcessor.postAppLoadToDC("exit_real_splash", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        _instance = null;
        if (task != null) {
            // Cancelling with interruption means AsyncTask skips onPostExecute, so a destroyed
            // splash does not launch the game or exit the process.
            task.cancel(true);
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onBackPressed()
    {
    }

    private boolean isHavePlatformLogo()
    {
        // This is true if any of the nine platform SDK flags is enabled.
        return StartupConfig.isKakaoEnabled()
                || StartupConfig.isSDK360Enabled()
                || StartupConfig.isSDKBaiDuEnabled()
                || StartupConfig.isSDKUCEnabled()
                || StartupConfig.isSDKWanDouJiaEnabled()
                || StartupConfig.isSDKEGameEnabled()
                || StartupConfig.isSDKBeetalkEnabled()
                || StartupConfig.isSDK91Enabled()
                || StartupConfig.isSDKAZEnabled();
    }



    @Override
    public void onNotchPropertyCallback(NotchProperty notchProperty) {
        // The notch values are only logged; layout is not changed here.
        int marginTop = notchProperty.getMarginTop();
        int h = notchProperty.geNotchHeight();

        Rect notchRect = notchProperty.getNotchRect();
        boolean isNotch = notchProperty.isNotch();

        LogUtils.log("RealSplashingActivity onNotchPropertyCallback marginTop " + marginTop);
        LogUtils.log("RealSplashingActivity onNotchPropertyCallback height " + h);
        LogUtils.log("RealSplashingActivity onNotchPropertyCallback left " + notchRect.left + " top " + notchRect.top + " right "
                + notchRect.right + " bottom " + notchRect.bottom );
        LogUtils.log("RealSplashingActivity onNotchPropertyCallback isNotch " + isNotch);
    }

    public void setNotchListener() {
        // On API 28 and later, the fullscreen call waits for the first window insets dispatch. The
        // listener removes itself, so the call runs once. Older versions call it immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    getWindow().getDecorView().setOnApplyWindowInsetsListener(null);
                    NotchTools.getFullScreenTools().fullScreenUseStatus(RealSplashingActivity.this, RealSplashingActivity.this);
                    return insets;
                }
            });
        } else
        {
            NotchTools.getFullScreenTools().fullScreenUseStatus(RealSplashingActivity.this, RealSplashingActivity.this);
        }
    }

}
