// Stand-in for the CCB pay SDK's CcbPayWechatPlatform (a bank's billing service): answers unpaid, see Platform.
package com.ccb.ccbnetpay.platform;

/**
 * Unlike the SDK, pay never opens WeChat.
 */
public class CcbPayWechatPlatform extends Platform {
    public static class Builder extends Platform.Builder {
        public Builder() {
            super(new CcbPayWechatPlatform());
        }
    }
}
