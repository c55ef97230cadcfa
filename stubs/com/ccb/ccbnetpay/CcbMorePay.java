// Stand-in for the CCB pay SDK's aggregated pay (a bank's billing service): answers unpaid.
package com.ccb.ccbnetpay;

import android.app.Activity;

import com.ccb.ccbnetpay.message.CcbPayResultListener;

/**
 * pay ignores its activity and params and fails before returning.
 */
public class CcbMorePay {
    private static final CcbMorePay instance = new CcbMorePay();

    public static CcbMorePay getInstance() {
        return instance;
    }

    public void pay(Activity activity, String params, CcbPayResultListener listener) {
        listener.onFailed("unpaid: CcbMorePay pay (stand-in, no bank service)");
    }
}
