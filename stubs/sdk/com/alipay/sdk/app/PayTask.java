// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk, not obtainable here). There is no billing
// service: a payment is answered as one the user left unpaid (resultStatus 6001). Only a test may
// make the next payment answer paid, by its own call to payNextOrder(); nothing in the app calls
// that.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicBoolean;

public class PayTask {

    private static final AtomicBoolean nextPaid = new AtomicBoolean(false);

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the next pay() call, whatever its order, answers paid (resultStatus 9000).
     */
    public static void payNextOrder() {
        nextPaid.set(true);
    }

    /**
     * Answers in the SDK's result form: 6001 (the user cancelled, unpaid), or 9000 (paid, the
     * order echoed with success="true") once after payNextOrder().
     */
    public String pay(String orderInfo, boolean showLoading) {
        if (nextPaid.getAndSet(false)) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
