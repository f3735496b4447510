package notchtools.geek.com.notchtools;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;
import android.view.WindowManager;

import notchtools.geek.com.notchtools.core.NotchProperty;
import notchtools.geek.com.notchtools.core.OnNotchCallBack;

/**
 * Stand-in for the NotchTools library: puts an activity full screen and reports the notch that the
 * window's display cutout shows.
 */
public class NotchTools {
    private static final NotchTools FULL_SCREEN_TOOLS = new NotchTools();

    public static NotchTools getFullScreenTools() {
        return FULL_SCREEN_TOOLS;
    }

    public void fullScreenUseStatus(Activity activity, OnNotchCallBack callBack) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        NotchProperty property = new NotchProperty();
        // Finds a notch only through a display cutout on API 28 and up; the NotchTools library
        // also detects notches on older devices by other means.
        WindowInsets insets = Build.VERSION.SDK_INT >= 28 ? activity.getWindow().getDecorView().getRootWindowInsets() : null;
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        if (cutout != null && !cutout.getBoundingRects().isEmpty()) {
            Rect rect = cutout.getBoundingRects().get(0);
            property.set(true, rect, rect.height(), cutout.getSafeInsetTop());
        }
        callBack.onNotchPropertyCallback(property);
    }
}
