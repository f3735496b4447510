package com.misarel.happyfish.jira;

import android.util.Log;

/**
 * Error reports. No crash SDK is set up, so they go to the log.
 */
public class BuglyManager {
    public static class Logger {
        public static void e(String tag, String msg, Throwable e) {
            Log.e(tag, msg, e);
        }
    }
}
