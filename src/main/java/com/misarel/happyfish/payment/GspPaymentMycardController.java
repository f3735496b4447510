/*
 * Handles MyCard purchases through the Gsp PaymentAgent. pay stores the product id, passes the
 * current game user id to GspEnvironment, and starts a MyCard transaction. The transaction
 * callbacks queue their result onto the GL thread, where onPay forwards it to IPayManagerProxy
 * with code 0 for success, 1 for failure, 2 for abort or 3 for pending.
 */
package com.misarel.happyfish.payment;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.misarel.gsp.android.GspEnvironment;
import com.misarel.gsp.android.base.GspErrorCode;
import com.misarel.gsp.android.exception.GspException;
import com.misarel.gsp.android.payment.PaymentAgent;
import com.misarel.gsp.android.payment.TransactionCallback;
import com.misarel.gsp.android.payment.channel.ChannelHive;
import com.misarel.happyfish.ApplicationActivity;
import com.misarel.happyfish.IPayManager;
import com.misarel.happyfish.IPayManagerProxy;
import com.misarel.happyfish.utils.JniUtils;
import com.misarel.happyfish.utils.LogUtils;

/** GspSDK mycard payment */
public class GspPaymentMycardController implements IPayManager {

    private static final String TAG = GspPaymentMycardController.class.getName();

    /**
     * Each callback reads this field when it runs, not when the transaction starts. A second pay
     * call before the first callback runs changes the product id that callback reports.
     */
    private String productId = "";

    @Override
    public void init(Activity activity) {
        Log.d(TAG,TAG+" init");
    }

    @Override
    public void pay(String productId, String paymentName) {
        this.productId = productId;
        // 1: user id
        String userId = JniUtils.getString(1);

        // If setting the user id fails, the exception is only printed and the payment still
        // starts.
        try {
            // set current userId to gsp
            Log.d(TAG,TAG+"::set userid:"+userId);
            GspEnvironment.getInstance().setGameUserId(userId);
        } catch (GspException e) {
            e.printStackTrace();
        }

        startMycardPay();

    }

    @Override
    public void initWhenApp(Context context) {

    }

    @Override
    public void onPay(String productId, int result, String message) {
        // Only this three-argument overload forwards results; the four-argument one does nothing.
        IPayManagerProxy.getInstance().onPay(productId,result,message);
    }

    @Override
    public void onPay(String productId, String name, int result, String message) {

    }

    @Override
    public void initWithUserId(String userId) {

    }

    @Override
    public String getName() {
        return "mycard";
    }


    public void startMycardPay(){
        PaymentAgent agent = PaymentAgent.getInstance();
        try {
            // Each callback hands its result to queueEventOnGLThread, so onPay runs on the game's
            // GL thread. Success, abort and pending pass the order id as the message, and failure
            // passes the SDK's error message.
            agent
                    .startTransaction(ChannelHive.ChannelId.MYCARD, null, ApplicationActivity.mActivity)
                    .recharge(0, "", new TransactionCallback() {
                        @Override
                        public void onSuccess(final String orderId) {
                            LogUtils.log(TAG+"::Buy Mycard success: " + orderId);
                            ApplicationActivity.mActivity.queueEventOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    // 0: success
                                    onPay(productId, 0, orderId);
                                }
                            });
                        }

                        @Override
                        public void onFailed(GspErrorCode errorCode, final String message) {
                            LogUtils.log(TAG+"::Buy Mycard failed: " + message);
                            ApplicationActivity.mActivity.queueEventOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    // 1: failed
                                    onPay(productId, 1, message);
                                }
                            });
                        }

                        @Override
                        public void onAbort(String orderId) {
                            LogUtils.log(TAG+"::Buy Mycard abort: " + orderId);
                            ApplicationActivity.mActivity.queueEventOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    // 2: aborted
                                    onPay(productId, 2, orderId);
                                }
                            });
                        }

                        @Override
                        public void onPending(String orderId) {
                            LogUtils.log(TAG+"::Buy Mycard pending: " + orderId);
                            ApplicationActivity.mActivity.queueEventOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    // 3: pending
                                    onPay(productId, 3, orderId);
                                }
                            });
                        }
                    });
        } catch (Exception e) {
            // If starting the transaction throws, the exception is printed and reported as failed.
            e.printStackTrace();
            // This path calls onPay directly on the current thread instead of queueing it on the
            // GL thread.
            onPay(productId, 1, e.toString());
        }
    }

}
