/*
 * String constants for the app's two custom permissions, for C2D messages and payment broadcasts.
 */
package com.misarel.happyfishfb;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.misarel.gsp.android.permission.C2D_MESSAGE";
    public static final String PAYMENT_BROADCAST_PERMISSION="com.misarel.happyfish.PAYMENT_BROADCAST_PERMISSION";
  }
}
