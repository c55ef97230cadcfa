// Stand-in for the CCB pay SDK's WeChat helper (a bank's billing service): init registers with nothing.
package com.ccb.ccbnetpay.platform;

import android.content.Context;

public class CCBWXPayAPI {
    private static final CCBWXPayAPI instance = new CCBWXPayAPI();

    public static CCBWXPayAPI getInstance() {
        return instance;
    }

    /**
     * Both arguments are dropped; nothing is registered with WeChat.
     */
    public void init(Context context, String appId) {
    }
}
