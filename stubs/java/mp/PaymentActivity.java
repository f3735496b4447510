package mp;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the Fortumo SDK's payment screen: a billing stand-in that answers every payment
 * unpaid (onPaymentFailed) unless a test's own call to setPaid says otherwise.
 */
public class PaymentActivity extends Activity {
    private static final String TAG = "FortumoStandIn";
    static final String ACTION_PAYMENT_STATUS = "mp.info.PAYMENT_STATUS_CHANGED";
    private static boolean paid = false;

    /** For tests only: whether the payments that follow are paid. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    protected void makePayment(PaymentRequest request) {
        Log.d(TAG, "payment for product " + request.getProductName());
        PaymentResponse response = new PaymentResponse();
        if (MpUtils.broadcastPermission != null) {
            sendBroadcast(new Intent(ACTION_PAYMENT_STATUS).putExtra("paid", paid), MpUtils.broadcastPermission);
        }
        if (paid) {
            onPaymentSuccess(response);
        } else {
            onPaymentFailed(response);
        }
    }

    protected void onPaymentSuccess(PaymentResponse paymentResponse) {
    }

    protected void onPaymentPending(PaymentResponse paymentResponse) {
    }

    protected void onPaymentCanceled(PaymentResponse paymentResponse) {
    }

    protected void onPaymentFailed(PaymentResponse paymentResponse) {
    }
}
