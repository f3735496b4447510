package com.misarel.gsp.android.payment;

import android.app.Activity;

import com.misarel.gsp.android.GspEnvironment;
import com.misarel.gsp.android.base.GspErrorCode;
import com.misarel.gsp.android.payment.channel.ChannelHive;

import java.util.UUID;

/**
 * Stand-in for the GSP payment SDK, a billing stand-in: every transaction answers unpaid
 * (onFailed) unless a test's own call to setPaid says otherwise.
 */
public class PaymentAgent {
    private static final PaymentAgent INSTANCE = new PaymentAgent();
    private static boolean paid = false;

    public static PaymentAgent getInstance() {
        return INSTANCE;
    }

    /** For tests only: whether the transactions that follow are paid. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public Transaction startTransaction(ChannelHive.ChannelId channel, String item, Activity activity) {
        return new Transaction(channel);
    }

    public static class Transaction {
        private final ChannelHive.ChannelId channel;

        Transaction(ChannelHive.ChannelId channel) {
            this.channel = channel;
        }

        public void recharge(int amount, String item, TransactionCallback callback) {
            String userId = GspEnvironment.getInstance().getGameUserId();
            if (userId == null) {
                callback.onFailed(GspErrorCode.NO_USER, "no game user");
            } else if (!paid) {
                callback.onFailed(GspErrorCode.UNPAID, channel + " payment not made");
            } else {
                callback.onSuccess(channel + "-" + UUID.randomUUID());
            }
        }
    }
}
