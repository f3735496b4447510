package notchtools.geek.com.notchtools.core;

import android.graphics.Rect;

/**
 * Stand-in for the NotchTools library: the notch of a window. Without one: no notch, an empty rect
 * and zero heights.
 */
public class NotchProperty {
    private boolean notch;
    private Rect notchRect = new Rect();
    private int notchHeight;
    private int marginTop;

    public void set(boolean notch, Rect notchRect, int notchHeight, int marginTop) {
        this.notch = notch;
        this.notchRect = notchRect;
        this.notchHeight = notchHeight;
        this.marginTop = marginTop;
    }

    public boolean isNotch() {
        return notch;
    }

    public Rect getNotchRect() {
        return notchRect;
    }

    public int geNotchHeight() {
        return notchHeight;
    }

    public int getMarginTop() {
        return marginTop;
    }
}
