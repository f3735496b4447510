package mp;

import android.content.Context;

/** Stand-in for the Fortumo SDK: payment status broadcasts, sent under the given permission. */
public class MpUtils {
    static String broadcastPermission;

    public static void enablePaymentBroadcast(Context context, String permission) {
        broadcastPermission = permission;
    }
}
