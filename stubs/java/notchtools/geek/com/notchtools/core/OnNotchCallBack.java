package notchtools.geek.com.notchtools.core;

/** Stand-in for the NotchTools library: receives the notch of a window. */
public interface OnNotchCallBack {
    void onNotchPropertyCallback(NotchProperty notchProperty);
}
