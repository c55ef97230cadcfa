// Stand-in for the CCB pay SDK's WeChat helper (a bank's billing service): it keeps what init is given.
package com.ccb.ccbnetpay.platform;

import android.content.Context;

public class CCBWXPayAPI {
    private static final CCBWXPayAPI instance = new CCBWXPayAPI();
    private Context context;
    private String appId;

    public static CCBWXPayAPI getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }
}
