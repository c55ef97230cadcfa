// Stand-in for the CCB pay SDK's platform (a bank's billing service that no registry serves): it pays
// nothing and answers unpaid through the listener's onFailed, naming the platform, pay style and call.
package com.ccb.ccbnetpay.platform;

import android.app.Activity;

import com.ccb.ccbnetpay.message.CcbPayResultListener;

public abstract class Platform {
    public enum PayStyle { APP_PAY, APP_OR_H5_PAY, H5_PAY }

    private CcbPayResultListener listener;
    private PayStyle payStyle;

    public void pay() {
        refuse("pay");
    }

    public void authorize() {
        refuse("authorize");
    }

    private void refuse(String call) {
        listener.onFailed("unpaid: " + getClass().getSimpleName() + " " + payStyle + " " + call
                + " (stand-in, no bank service)");
    }

    public static class Builder {
        private final Platform platform;

        protected Builder(Platform platform) {
            this.platform = platform;
        }

        /**
         * The activity is dropped, while the SDK uses it to start payment.
         */
        public Builder setActivity(Activity activity) {
            return this;
        }

        public Builder setListener(CcbPayResultListener listener) {
            platform.listener = listener;
            return this;
        }

        /**
         * Params are dropped, so the order never changes the answer.
         */
        public Builder setParams(String params) {
            return this;
        }

        public Builder setPayStyle(PayStyle payStyle) {
            platform.payStyle = payStyle;
            return this;
        }

        public Platform build() {
            return platform;
        }
    }
}
