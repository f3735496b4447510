/*
 * Builds analytics events from an event name, a domain and string fields, adds the package name,
 * app version and MAC address from MetaInfo, and POSTs each event as UTF-8 JSON through HttpUtils
 * on one background thread. init must run first so that the URL is set, as GameApplication does,
 * and MetaInfo must be initialised too. Events are sent one at a time in the order queued. A
 * failure is only logged.
 */
package com.misarel.poseidon;

import android.content.Context;

import com.misarel.happyfish.R;
import com.misarel.happyfish.utils.LogUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts analytics events to the DC upload URL, one JSON object each, off the calling thread. A
 * post that fails is logged, never thrown.
 */
public class DCProcessor {
    /**
     * A single worker, so posts go out one by one in submission order; the executor lives for the
     * whole process.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static String uploadUrl;

    public static void init(Context context) {
        // Until this runs, uploadUrl is null; any post queued earlier then fails inside its task,
        // because URL rejects null, and the failure is only logged.
        uploadUrl = context.getString(R.string.HeDcLogUploadURL);
    }

    public static void postAppLoadStepToDC(int step) {
        Map<String, String> values = new HashMap<>();
        values.put("step", String.valueOf(step));
        // Both appLoad methods use the event "appLoad"; step 3 here becomes domain "step" with
        // fields {"step":"3"}.
        post("appLoad", "step", values);
    }

    public static void postAppLoadToDC(String name, String value) {
        Map<String, String> values = new HashMap<>();
        values.put("value", value);
        post("appLoad", name, values);
    }

    /** keys and values pair up by index; either may be null for an event without fields. */
    public static void postMatrixInfoToDC101(String type, String domain, String[] keys, String[] values) {
        Map<String, String> fields = new HashMap<>();
        // The pairs stop at the shorter array, so 3 keys and 2 values give 2 fields; a repeated
        // key keeps its last value.
        for (int i = 0; keys != null && values != null && i < Math.min(keys.length, values.length); i++) {
            fields.put(keys[i], values[i]);
        }
        post(type, domain, fields);
    }

    public static void sendDCForJava(String event, String domain, Map<String, String> values) {
        // The map is read later on the executor thread, so the caller should not change it after
        // this call.
        post(event, domain, values);
    }

    private static void post(final String event, final String domain, final Map<String, String> values) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("event", event);
                    json.put("domain", domain);
                    json.put("fields", new JSONObject(values));
                    json.put("package", MetaInfo.getPackageName());
                    json.put("version", MetaInfo.getApkVersion());
                    // This is an empty string when Wi-Fi gives no connection info or no address.
                    json.put("device", MetaInfo.getMacAddress());
                    // The response body is read and then discarded; an error status throws from
                    // the read, and the catch below handles it.
                    HttpUtils.stringFromPost(uploadUrl, json.toString().getBytes("UTF-8"));
                } catch (Exception e) {
                    LogUtils.e("Unable to post DC event " + event + " to " + uploadUrl, e);
                }
            }
        });
    }
}
