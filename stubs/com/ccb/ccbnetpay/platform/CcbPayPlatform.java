// Stand-in for the CCB pay SDK's CcbPayPlatform (a bank's billing service): answers unpaid, see Platform.
package com.ccb.ccbnetpay.platform;

/**
 * Unlike the SDK, no CCB app or H5 page opens.
 */
public class CcbPayPlatform extends Platform {
    public static class Builder extends Platform.Builder {
        public Builder() {
            super(new CcbPayPlatform());
        }
    }
}
