/*
 * Robolectric tests that start the manifest's launcher activity, reach Cordova's web view and
 * fetch the plug-in registered as CCBPay. Each test calls it through execute, which keeps the
 * reply, and answer checks the reply's status and the two preferences every reply echoes. The pay
 * checks rely on the stub platforms, whose failure text names the platform class, pay style and
 * call.
 */
package DrataTia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.ccb.ccbnetpay.util.IPUtil;
import com.quanotra.MobileCampus.swun.BuildConfig;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewEngine;
import org.apache.cordova.PluginResult;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

/** Starts the app's launcher activity as Android does and drives the plug-in that Cordova created. */
@RunWith(RobolectricTestRunner.class)
public class DrataTia_2Test {
    /**
     * Start-up and every reply are checked against this id.
     */
    private static final String WEIXIN_APP_ID = "wx0000000000000000";
    private Activity activity;
    private CordovaWebView webView;
    private CordovaPlugin plugin;
    /**
     * Cleared by execute, so a call that sends nothing leaves null and answer then throws.
     */
    private PluginResult reply;

    @Before
    public void start() throws Exception {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        // Resolved from the manifest rather than by naming the activity class.
        Intent launch = packageManager.getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume, so Cordova's onCreate has built the web view and
        // plug-ins before the lookups below.
        activity = Robolectric.buildActivity(launcher, launch).setup().get();
        webView = ((CordovaWebViewEngine.EngineView) activity.findViewById(100)).getCordovaWebView();
        // Null if config.xml registers no CCBPay service; otherwise Cordova creates the plug-in on
        // first request.
        plugin = webView.getPluginManager().getPlugin("CCBPay");
    }

    /** Calls the plug-in as Cordova's bridge does, keeping the reply. */
    private boolean execute(String action, String rawArgs) throws JSONException {
        reply = null;
        // Results are kept here instead of being posted to the page.
        return plugin.execute(action, rawArgs, new CallbackContext("CCBPay1", webView) {
            @Override
            public void sendPluginResult(PluginResult pluginResult) {
                reply = pluginResult;
            }
        });
    }

    /** The reply's JSON, after checking its status and that it carries both preferences. */
    private JSONObject answer(PluginResult.Status status) throws JSONException {
        // getStatus returns an int, hence the ordinal.
        assertEquals(status.ordinal(), reply.getStatus());
        JSONObject answer = new JSONObject(reply.getMessage());
        assertEquals(WEIXIN_APP_ID, answer.getString("WEIXIN_APP_ID"));
        assertEquals("comccbpayswun", answer.getString("CCB_THIRD_APP_INFO_SCHEME"));
        return answer;
    }

    @Test
    public void startInitialisesThePlugin() throws Exception {
        // Set during start-up, before any action is sent.
        assertEquals(WEIXIN_APP_ID, DrataTia_2.getWeiXinKey());
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        // Order-sensitive: one request with code 123 asking for exactly these permissions in this
        // order.
        assertArrayEquals(new String[] {
                android.Manifest.permission.INTERNET,
                android.Manifest.permission.ACCESS_NETWORK_STATE,
                android.Manifest.permission.ACCESS_WIFI_STATE,
                android.Manifest.permission.READ_LOGS,
                android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE }, request.requestedPermissions);
        assertEquals(BuildConfig.VERSION_NAME,
                activity.getPackageManager().getPackageInfo(BuildConfig.APPLICATION_ID, 0).versionName);
    }

    @Test
    public void payReachesEachPlatformAndReportsItsFailure() throws Exception {
        // Indexed by payType - 1: payType 4 must give a message containing CcbPayPlatform APP_PAY
        // pay; null means no pay style was set.
        String[] asked = {
                "CcbPayWechatPlatform null pay", "CcbPayAliPlatform null pay", "CcbPayUnionPlatform null pay",
                "CcbPayPlatform APP_PAY pay", "CcbPayPlatform APP_OR_H5_PAY pay", "CcbMorePay pay",
                "CcbPayPlatform H5_PAY pay", "CcbPayPlatform null authorize" };
        for (int payType = 1; payType <= 8; payType++) {
            assertTrue(execute("pay", "[{\"payType\":\"" + payType + "\",\"orderInfo\":\"ORDER\"}]"));
            JSONObject answer = answer(PluginResult.Status.ERROR);
            // Every path's failure must end as an ERROR reply with code 300.
            assertEquals("300", answer.getString("code"));
            String msg = answer.getJSONObject("content").getString("msg");
            assertTrue(msg, msg.contains(asked[payType - 1]));
        }
    }

    @Test
    public void payRejectsAnUnknownPayTypeAndAMissingKey() throws Exception {
        // An unknown payType gets an ERROR reply with code 1002 and a desc, not an exception.
        assertTrue(execute("pay", "[{\"payType\":\"9\",\"orderInfo\":\"ORDER\"}]"));
        JSONObject answer = answer(PluginResult.Status.ERROR);
        assertEquals("1002", answer.getString("code"));
        assertTrue(answer.has("desc"));
        // A missing orderInfo is not answered; the JSONException escapes execute.
        assertThrows(JSONException.class, () -> execute("pay", "[{\"payType\":\"1\"}]"));
    }

    @Test
    public void getIpAddressAnswersVersionAndIp() throws Exception {
        assertTrue(execute("getIpAddress", "[]"));
        JSONObject answer = answer(PluginResult.Status.OK);
        assertEquals("1", answer.getString("code"));
        JSONObject content = answer.getJSONObject("content");
        assertEquals("2.3.0", content.getString("version"));
        // opt returns null for an absent key, so a machine with no address passes only if the
        // reply omits IP.
        assertEquals(IPUtil.getIPAddress(), content.opt("IP"));
    }

    @Test
    public void anyOtherActionIsInvalid() throws Exception {
        // False makes Cordova's bridge report the action as invalid.
        assertFalse(execute("refund", "[]"));
    }

    @Test
    public void weChatCallbackActivityFinishes() throws Exception {
        ComponentName entry = new ComponentName(BuildConfig.APPLICATION_ID,
                BuildConfig.APPLICATION_ID + ".wxapi.WXEntryActivity");
        // Exported so another app can start it.
        assertTrue(activity.getPackageManager().getActivityInfo(entry, 0).exported);
        Class<? extends Activity> entryClass = Class.forName(entry.getClassName()).asSubclass(Activity.class);
        Activity callback = Robolectric.buildActivity(entryClass, new Intent().setComponent(entry)).setup().get();
        // It must finish during setup.
        assertTrue(callback.isFinishing());
    }
}
