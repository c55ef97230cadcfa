/*
 * Bridges a Cordova web page to the CCB payment SDK. execute routes the "pay" and "getIpAddress"
 * actions. pay checks the JSON arguments and picks a payment platform by payType, and
 * returnCallBack builds every reply to JavaScript. initialize must run first: it copies the WeChat
 * app ID and CCB scheme from the plugin preferences into the shared JuHeCCBApplcation singleton,
 * which returnCallBack reads and attaches to each response. Payment outcomes arrive later through
 * a CcbPayResultListener, so the JavaScript callback fires after execute has already returned.
 */
package DrataTia;

import android.app.Activity;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.ccb.ccbnetpay.CcbMorePay;
import com.ccb.ccbnetpay.message.CcbPayResultListener;
import com.ccb.ccbnetpay.platform.CCBWXPayAPI;
import com.ccb.ccbnetpay.platform.CcbPayAliPlatform;
import com.ccb.ccbnetpay.platform.CcbPayPlatform;
import com.ccb.ccbnetpay.platform.CcbPayUnionPlatform;
import com.ccb.ccbnetpay.platform.CcbPayWechatPlatform;
import com.ccb.ccbnetpay.platform.Platform;
import com.ccb.ccbnetpay.util.IPUtil;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrataTia_2 extends CordovaPlugin {

    /**
     * Result codes sent to JavaScript under the "code" key. The 100x values mark argument errors
     * found before any SDK call, "1" marks success and "300" marks a failure reported by the SDK
     * listener.
     */
    public static String CCBPayError_OrderInfoNULL = "1000";
    public static String CCBPayError_PayTypeNULL = "1001";
    public static String CCBPayError_PayTypeNotSupport = "1002";
    public static String CCBPayError_ArgsIsNULL = "1003";
    public static String CCBPaySuccess = "1";
    public static String CCBPayFail = "300";

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        //获取配置
        String weixinAppID = preferences.getString("WEIXIN_APP_ID", "");
        String ccbScheme = preferences.getString("CCB_THIRD_APP_INFO_SCHEME", "");

        // The values are kept on the singleton so that the static returnCallBack and getWeiXinKey
        // can read them without a plugin instance.
        JuHeCCBApplcation.getInstance().WEIXIN_APP_ID = weixinAppID;
        JuHeCCBApplcation.getInstance().ccbScheme = ccbScheme;

        CCBWXPayAPI.getInstance().init(cordova.getActivity(), weixinAppID);
        // Android6.0权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[] {
                    android.Manifest.permission.INTERNET,
                    android.Manifest.permission.ACCESS_NETWORK_STATE,
                    android.Manifest.permission.ACCESS_WIFI_STATE,
                    android.Manifest.permission.READ_LOGS,
                    android.Manifest.permission.READ_PHONE_STATE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            // The permission request is asynchronous, and initialize does not wait for the user's
            // answer; the WeChat API has already been initialised by this point.
            ActivityCompat.requestPermissions(cordova.getActivity(), mPermissionList, 123);
        }
    }

    //调用key
    public static String getWeiXinKey(){
        // Returns "" until initialize has run, since the singleton field starts empty.
        return JuHeCCBApplcation.getInstance().WEIXIN_APP_ID;
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Returning false for any other action lets Cordova report it as unknown. A true result
        // only means the action was accepted, not that a payment succeeded.
        boolean ret = true;
        if (action.equals("pay")) {
            this.pay(action, args, callbackContext);
        } else if (action.equals("getIpAddress")) {
            this.getIpAddress(action, args, callbackContext);
        } else {
            ret = false;
        }
        return ret;
    }

    public static void initCCBRegister(Activity activity) {
    }

    private void registerWechatPayApp(String action, JSONArray args, CallbackContext callbackContext) throws JSONException{
    }

    private void authorizeWithInfo(String action, JSONArray args, CallbackContext callbackContext) throws JSONException{
        if(args == null || args.length() <= 0){ return; }
    }
    /**
     *CCBPay 参数封装
     */
    private void pay(String action, JSONArray args, CallbackContext callbackContext) throws JSONException{
        //参数错误
        if(args == null) {
            returnCallBack(callbackContext, false, CCBPayError_ArgsIsNULL,"args参数为空，请输入所需的参数");
            return;
        }
        // 获取传入参数
        JSONObject obj = args.getJSONObject(0);
        // 支付参数错误
        if(obj == null){
            returnCallBack(callbackContext, false, CCBPayError_ArgsIsNULL,"请传入正确的对象");
            return;
        }
        // getString throws JSONException when a key is absent, and that exception propagates out
        // of execute rather than producing a coded reply.
        String payType = obj.getString("payType");
        String orderInfo = obj.getString("orderInfo");

        if(orderInfo == null){
            returnCallBack(callbackContext, false, CCBPayError_OrderInfoNULL,"orderInfo参数为空或者参数类型不正确！！！");
            return;
        }
        if(payType == null) {
            returnCallBack(callbackContext, false, CCBPayError_PayTypeNULL,"payType参数为空或者参数类型不正确！！！");
            return;
        }
        //支付回传信息
        CcbPayResultListener listener = new CcbPayResultListener() {
            @Override
            public void onSuccess(Map<String, String> map) {
                //回传信息
                returnCallBack(callbackContext, true, CCBPaySuccess,map);
            }
            @Override
            public void onFailed(String msg) {
                // A failure message is wrapped as {"msg": msg}. A null message leaves an empty
                // map, which still goes out as an empty "content" object under code "300".
                Map<String, String> map = new HashMap<String, String>();
                if(msg != null) map.put("msg",msg);

                //回传错误信息
                returnCallBack(callbackContext, false, CCBPayFail,map);
            }
        };

        Platform platform = null;
        //获取当前activity
        Activity activity = this.cordova.getActivity();
        // Types 4, 5 and 7 build the same CcbPayPlatform and differ only in PayStyle. Type 8
        // builds it without a PayStyle and calls authorize instead of pay. Type 6 bypasses
        // Platform and hands the order string to the CcbMorePay singleton. Any other value, such
        // as "9" or "", replies with code 1002 without calling the SDK.
        if(payType.equals("1")){//微信
            platform = new CcbPayWechatPlatform.Builder()
                    .setActivity(activity)
                    .setListener(listener)
                    .setParams(orderInfo)
                    .build();
            platform.pay();
        } else if(payType.equals("2")){//阿里
            platform = new CcbPayAliPlatform.Builder()
                    .setActivity(activity)
                    .setListener(listener)
                    .setParams(orderInfo)
                    .build();
            platform.pay();
        } else if(payType.equals("3")){//银联
            platform = new CcbPayUnionPlatform.Builder()
                    .setActivity(activity)
                    .setListener(listener)
                    .setParams(orderInfo)
                    .build();
            platform.pay();
        } else if(payType.equals("4")){//建行APP版支付
            platform = new CcbPayPlatform.Builder()
                    .setActivity(activity)
                    .setListener(listener)
                    .setParams(orderInfo)
                    .setPayStyle(Platform.PayStyle.APP_PAY)
                    .build();
            platform.pay();
        } else if(payType.equals("5")){//建行APP或H5版支付
            platform = new CcbPayPlatform.Builder()
                    .setActivity(activity)
                    .setListener(listener)
                    .setParams(orderInfo)
                    .setPayStyle(Platform.PayStyle.APP_OR_H5_PAY)
                    .build();
            platform.pay();
        } else if(payType.equals("6")){//聚合支付
            CcbMorePay.getInstance().pay(activity, orderInfo, listener);
        } else if(payType.equals("7")){//建行H5版支付
            platform = new CcbPayPlatform.Builder()
                    .setActivity(activity)
                    .setListener(listener)
                    .setParams(orderInfo)
                    .setPayStyle(Platform.PayStyle.H5_PAY)
                    .build();
            platform.pay();
        } else if(payType.equals("8")){//授权信息获取
            platform = new CcbPayPlatform.Builder()
                    .setActivity(activity)
                    .setListener(listener)
                    .setParams(orderInfo)
                    .build();
            platform.authorize();
        } else {
            //回传错误信息
            returnCallBack(callbackContext, false, CCBPayError_PayTypeNotSupport,"payType参数为空或者参数类型不正确！！！");
        }
    }

    private void getIpAddress(String action, JSONArray args, CallbackContext callbackContext) throws JSONException{
        // With a null callbackContext nothing is computed and no reply is sent.
        if(callbackContext != null) {
            // 实例化一个json对象,把要返回的数据放进去
            JSONObject resultObject = new JSONObject();
            String ip = IPUtil.getIPAddress();
            // The version is fixed in code and reported next to the address, for example content
            // {"version":"2.3.0","IP":ip} under code "1".
            String version = "2.3.0";
            //输出版本
            resultObject.put("version", version);
            resultObject.put("IP", ip);
            // Passing a JSONObject makes returnCallBack place it under "content", beside the
            // configuration keys added to every reply.
            returnCallBack(callbackContext, true, CCBPaySuccess, resultObject);
        }
    }

    /**
     * The runtime type of obj selects the key. A String becomes "desc", and a Map (copied into a
     * JSONObject) or a JSONObject becomes "content". A null obj adds no key at all.
     */
    public static void returnCallBack(CallbackContext callbackContext, Boolean resultStatus,String code, Object obj){
        // A null callbackContext makes the whole call a no-op, since there is nowhere to deliver
        // the payload.
        if (callbackContext != null) {
            // 实例化一个json对象,把要返回的数据放进去
            JSONObject resultObject = new JSONObject();
            // 数据非空校验
            if(code != null) {
                try {
                    // A null code leaves the "code" key out of the payload entirely.
                    resultObject.put("code", code);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if(obj != null && obj instanceof String){
                try {
                    resultObject.put("desc", obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(obj != null && (obj instanceof Map || obj instanceof JSONObject)){
                try {
                    // A Map is copied into a new JSONObject so that its entries serialise as a
                    // nested JSON object. For example, the SDK's success map becomes "content":
                    // {...} under code "1".
                    resultObject.put("content", obj instanceof Map ? new JSONObject((Map) obj) : obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(obj != null && obj instanceof Array){
                try {
                    resultObject.put("array", obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            //微信参数
            String weiXin = JuHeCCBApplcation.getInstance().WEIXIN_APP_ID;
            // The values stored by initialize are appended to every reply, success or error, so
            // the page always sees the WeChat app ID and CCB scheme in use.
            if(weiXin != null){
                try {
                    resultObject.put("WEIXIN_APP_ID", weiXin);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            //建行参数
            String ccbScheme = JuHeCCBApplcation.getInstance().ccbScheme;
            if(ccbScheme != null){
                try {
                    resultObject.put("CCB_THIRD_APP_INFO_SCHEME", ccbScheme);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            //返回结果
            if (resultStatus) {
                // The flag only selects which JavaScript callback runs. Both paths send the same
                // payload shape, differing only in code and content.
                callbackContext.success(resultObject);
            } else {
                callbackContext.error(resultObject);
            }
        }
    }
}
