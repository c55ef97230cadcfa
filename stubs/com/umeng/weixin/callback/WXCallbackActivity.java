// Stand-in for Umeng's WeChat callback activity (a sign-in and share service): it finishes once created.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes without reading any WeChat response from the intent.
        finish();
    }
}
