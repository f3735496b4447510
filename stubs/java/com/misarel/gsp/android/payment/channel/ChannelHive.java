package com.misarel.gsp.android.payment.channel;

/** Stand-in for the GSP payment SDK: the payment channels. */
public class ChannelHive {
    public enum ChannelId {
        MYCARD
    }
}
