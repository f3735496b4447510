package com.misarel.happyfish;

import android.app.Application;

import com.misarel.poseidon.DCProcessor;
import com.misarel.poseidon.MetaInfo;

/**
 * Hands the application context to MetaInfo and DCProcessor before any activity starts, as the
 * splash posts its first app-load event on its first line.
 */
public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        MetaInfo.init(this);
        DCProcessor.init(this);
    }
}
