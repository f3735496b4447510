package com.misarel.gsp.android.payment;

import com.misarel.gsp.android.base.GspErrorCode;

/** Stand-in for the GSP payment SDK: the outcome of a transaction. */
public interface TransactionCallback {
    void onSuccess(String orderId);

    void onFailed(GspErrorCode errorCode, String message);

    void onAbort(String orderId);

    void onPending(String orderId);
}
