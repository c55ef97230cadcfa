/*
 * Starts the app on Cordova: the base onCreate prepares the activity and its settings, then the
 * configured launch page is loaded.
 */
package com.quanotra.MobileCampus.swun;

import android.os.Bundle;

import org.apache.cordova.CordovaActivity;

/**
 * The launcher activity: Cordova reads res/xml/config.xml, starts its plug-ins and loads the page.
 */
public class MainActivity extends CordovaActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadUrl(launchUrl);
    }
}
