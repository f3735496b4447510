package com.misarel.happyfish;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.FrameLayout;

import com.misarel.android.MainActivityHolder;
import com.misarel.happyfish.notification.LocalNotificationManager;
import com.misarel.happyfish.utils.LogUtils;
import com.misarel.poseidon.BundleHelper;

/**
 * The game activity. It loads the game's native library, shows the game view, runs GL-thread work
 * and hands its lifecycle on to the managers of the Java side.
 */
public class ApplicationActivity extends Activity {
    static {
        System.loadLibrary("game");
    }

    public static ApplicationActivity mActivity = null;

    private View mGameView;
    /** The renderer isn't here, so this thread of the activity's own is the game's GL thread. */
    private HandlerThread mGLThread;
    private Handler mGLHandler;

    /** The build's language setting: this build doesn't use the Chinese declarations and logo. */
    public static boolean isUseCnLanguange() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        MainActivityHolder.ACTIVITY = this;
        mGLThread = new HandlerThread("GLThread");
        mGLThread.start();
        mGLHandler = new Handler(mGLThread.getLooper());
        mGameView = new FrameLayout(this);
        setContentView(mGameView);

        LocalNotificationManager.getInstance().init(this);
        OfferwallManager.getInstance().initWhenApplicationActivity(this);
        AppActivityManager.getInstance().onCreate(this);
        startBundleHelper();
    }

    private void startBundleHelper() {
        try {
            BundleHelper helper = BundleHelper.init(this, getString(R.string.BundleHelperURL),
                    getResources().getBoolean(R.bool.BundleHelperProxyEnabled));
            if (helper.isServiceStop()) {
                helper.startService();
            }
        } catch (Exception e) {
            LogUtils.e("Unable to start the bundle helper", e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalNotificationManager.getInstance().onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalNotificationManager.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mGLThread.quitSafely();
        if (mActivity == this) {
            mActivity = null;
        }
    }

    public View getView() {
        return mGameView;
    }

    public void runOnGLThread(Runnable runnable) {
        mGLHandler.post(runnable);
    }

    public void queueEventOnGLThread(Runnable runnable) {
        mGLHandler.post(runnable);
    }
}
