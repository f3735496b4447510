package com.misarel.poseidon;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * Facts about the app and the device, for the events and reports the app sends. The application
 * context is handed in once, before any activity starts.
 */
public class MetaInfo {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getPackageName() {
        return context.getPackageName();
    }

    public static String getApkVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getFilesDir() {
        return context.getFilesDir().getAbsolutePath();
    }

    /** The app's external files folder, or its files folder when no external storage is mounted. */
    public static String getExternalFilesDir() {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir.getAbsolutePath() : getFilesDir();
    }

    public static String getSdCardRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** Where the native crash handler writes its dumps. */
    public static String getCrashLogDir() {
        return getFilesDir() + "/crash";
    }

    public static String getMacAddress() {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        String mac = info == null ? null : info.getMacAddress();
        return mac != null ? mac : "";
    }

    public static String getMachineType() {
        return Build.HARDWARE;
    }

    public static String getDeviceName() {
        return Build.DEVICE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Whether an su binary is installed. */
    public static boolean isJailbreak() {
        return new File("/system/bin/su").exists() || new File("/system/xbin/su").exists();
    }
}
