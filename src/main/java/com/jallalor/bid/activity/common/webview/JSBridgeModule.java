/*
 * Bridges a WebView page and the native app in both directions. The constructor registers three
 * script-callable objects on the WebView. Calls from the page are forwarded either as Handler
 * messages (report detail open/close) or as EventBus posts of JSResponseEven, whose type tells
 * subscribers which action the page asked for. Outgoing calls build "javascript:" strings and run
 * them through loadUrl or evaluateJavascript on the same WebView, escaping any text that is quoted
 * into the script. payCheck filters URLs, claiming pay-related links and posting them as events
 * instead of letting the page load them.
 */
package com.jallalor.bid.activity.common.webview;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.jallalor.bid.utils.js.JSResponseEven;
import com.jallalor.bid.utils.js.JsInteractiveData;
import com.jallalor.bid.utils.js.JsLinkUrlParams;
import com.jallalor.cly.sdk.bean.h5data.H5DataInfoResponse;
import com.jallalor.cly.sdk.bean.h5data.LoginToAppData;
import com.jallalor.common.utils.GsonUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * <b>Function:</b> H5与原生相互回调方法类<br>
 */

public class JSBridgeModule {
    /**
     * URL fragments checked by payCheck. The first needs both parts adjacent; on newer systems the
     * next two are also matched separately.
     */
    private final static String LAUNCH_APP = "platformapi/startApp";
    private final static String LAUNCH_APP_START = "startApp";
    private final static String LAUNCH_APP_API = "platformapi";
    //微信支付action
    private final static String LAUNCH_WX_PAY = "weixin://wap/pay";
    private final static String LAUNCH_WX_TENPAY = "https://wx.tenpay.com";

    /**
     * Target of every outgoing script call. The Context is used only for the Toast of
     * evaluateJavascript results, and the Handler receives the messages from JsCheckReport.
     */
    private WebView webView;

    private Context context;

    private Handler mHandler;

    /**
     * The names given here become the global objects the page calls, for example
     * ReportScan.addCar(json). Objects added with addJavascriptInterface are visible to the page
     * only after its next load, so the module should be built before the page URL is loaded.
     */
    public JSBridgeModule(Context context, WebView mWebView, Handler h) {
        this.context = context;
        webView = mWebView;
        mHandler = h;
        mWebView.addJavascriptInterface(new JsReportScan(), "ReportScan");
        mWebView.addJavascriptInterface(new JsCheckReport(), "CheckReport");
        mWebView.addJavascriptInterface(new JsCallApp(), "jsCallApp");
    }

    /**
     * Inner (non-static) class because it sends through the outer mHandler.
     */
    public class JsCheckReport {

        @JavascriptInterface
        public void reportDetailOpen(String str) {
            // Message code 300 carries the page's string in obj to whoever owns the Handler.
            Message msg = new Message();
            msg.what = 300;
            msg.obj = str;
            mHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void reportDetailClose(String str) {
            // Code 400 is sent with no payload; the argument from the page is not used.
            mHandler.sendEmptyMessage(400);
        }
    }

    /**
     * 将车辆列表数据传给H5
     *
     * @param content
     */
    public void getVehicleListSuccess(String content) {
        // The content is quoted into a single-quoted script argument, so it is escaped first; for
        // example it's becomes getCarList('it\'s').
        webView.loadUrl("javascript:getCarList('" + escapeJsString(content) + "');");
    }

    private static String escapeJsString(String value) {
        // String.valueOf turns a null argument into the four characters null instead of failing.
        String text = String.valueOf(value);
        // Sixteen extra capacity leaves room for a few escapes before the builder has to grow.
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Backslash and both quote kinds are escaped so the value cannot end the surrounding
            // string literal, and newline and carriage return become \n and \r so the literal
            // stays on one line.
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                default:
                    if (c < 0x20 || c == '%' || c == '<' || c == '>' || c == '\u2028' || c == '\u2029')
                        sb.append(String.format("\\u%04x", (int) c));
                    else
                        sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 未查询到车辆
     */
    public void getVehicleListEmpty() {
        // The empty result goes through the same page function as a real list, so the page sees an
        // empty JSON array rather than a distinct call.
        webView.loadUrl("javascript:getCarList('[]');");
    }

    /**
     * 查询车辆失败
     */
    public void getVehicleListError() {
        // Failure is signalled by the plain word error instead of a JSON array; nothing is escaped
        // because the text is fixed.
        webView.loadUrl("javascript:getCarList('error')");
    }

    /**
     * 通信方法 用于Android给HTML发送字符串
     *
     * @param message 待发送的字符串
     */
    public void androidCallJsByLoadUrl(String message) {
        // The message is loaded verbatim, so the caller must include the javascript: prefix.
        // Unlike androidCallJsKITKATSmaller this does not post to the WebView, so it must be
        // called on the WebView's thread.
        webView.loadUrl(message);
    }

    /**
     * 通信方法 用于Android给HTML发送字符串
     *
     * @param message 待发送的字符串
     */
    private void androidCallJs(String message) {
        // 如果系统为4.4或以上，使用Android4.4系统自带接口传输
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Reached only through the one-argument form, which androidCallJs(String, String) uses
            // when no callback identifier is given.
            androidCallJsKITKATBigger(message);
        } else {
            // 如果系统低于Android4.4，loadUrl方式传输
            androidCallJsKITKATSmaller(message, "");
        }
    }

    /**
     * Android4.4或以上版本，可以使用JS提供的evaluateJavascript接口与H5交互获取返回值。
     *
     * @param message 待发送的字符串
     */
    private void androidCallJsKITKATBigger(String message) {
        // Repeats the version check so evaluateJavascript, added in Android 4.4, is never reached
        // on older systems even if this method is called directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }

        String jsStr = "javascript:" + message;
        webView.evaluateJavascript(jsStr, value -> {
            // The callback gets the script's result as text; empty results and the literal null
            // are skipped, so only a real return value is shown in a Toast.
            if (!TextUtils.isEmpty(value) && !"null".equals(value))
                Toast.makeText(context, value, Toast.LENGTH_SHORT).show();
        }); //Native 调用js中的函数
    }

    /**
     * Android4.4或以下版本，可以通过loadUrl的方式与H5交互，但是没有返回值。
     *
     * @param message 待发送的字符串
     * @param success 回调标识符
     */
    private void androidCallJsKITKATSmaller(final String message, final String success) {
        // Posting moves loadUrl onto the WebView's thread, which matters because
        // @JavascriptInterface callbacks run on a separate background thread.
        webView.post(() -> {
            // With a callback identifier, the message is treated as a function name and called
            // with the identifier as a quoted argument: message onLogin and success ok load
            // javascript:onLogin('ok'). Without one, the message is run as is.
            if (TextUtils.isEmpty(success))
                webView.loadUrl("javascript:" + message);//Native 调用js中的函数
            else
                webView.loadUrl("javascript:" + message + "('" + escapeJsString(success) + "')");
        });
    }

    /**
     * 根据不同版本Android，调用androidCallJs方法，传输通信数据
     *
     * @param message 待发送字符串
     * @param success 回调标识符
     */
    public void androidCallJs(String message, String success) {
        // A non-empty identifier always takes the loadUrl path, even on 4.4 and later, because
        // only that path appends the argument; an empty one lets the system version pick the path.
        if (TextUtils.isEmpty(success)) {
            androidCallJs(message);
        } else {
            androidCallJsKITKATSmaller(message, success);
        }
    }

    /**
     * Returns true when the URL was claimed and posted as an event, and false to let the caller
     * handle it normally; null gives false.
     */
    public boolean payCheck(String url) {
        if (url == null)
            return false;
        if (url.contains(LAUNCH_APP)) {
            EventBus.getDefault().post(new JSResponseEven(JsLinkUrlParams.JS_WEB_PAY, url));
            return true;
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {//高版本专用
            // Above Android 6.0 (API 23) the two fragments may appear anywhere and apart, so
            // platformapi/x/startApp still counts as JS_WEB_PAY.
            if (url.contains(LAUNCH_APP_API) && url.contains(LAUNCH_APP_START)) {
                EventBus.getDefault().post(new JSResponseEven(JsLinkUrlParams.JS_WEB_PAY, url));
                return true;
            }
        }
        // The WeChat scheme may appear anywhere in the URL, while the tenpay host must be its
        // prefix.
        if (url.contains(LAUNCH_WX_PAY)) {//微信支付
            EventBus.getDefault().post(new JSResponseEven(JsLinkUrlParams.JS_WEI_XIN_PAY, url));
            return true;
        } else if (url.startsWith(LAUNCH_WX_TENPAY)) {
            EventBus.getDefault().post(new JSResponseEven(JsLinkUrlParams.JX_WX_PAY, url));
            return true;
        }
        return false;
    }

    /**
     * Every method wraps its input in an H5DataInfoResponse marked setOldMethod(true) and posts a
     * JSResponseEven whose type names the action and whose second argument is empty. Any answer
     * reaches the page later through the outgoing calls. Static, so nothing is shared with the
     * enclosing module.
     */
    public static class JsReportScan {

        @JavascriptInterface
        public void addCar(String json) {
            //添加车辆
            H5DataInfoResponse h5DataInfoResponse = new H5DataInfoResponse();
            // The raw JSON from the page is passed on unparsed; subscribers read it from the
            // response string.
            h5DataInfoResponse.setOldMethod(true);
            h5DataInfoResponse.setResponseJsonString(json);

            JSResponseEven jsResponseEven = new JSResponseEven(JsLinkUrlParams.JS_ADD_CAR, "");
            jsResponseEven.setH5DataInfoResponse(h5DataInfoResponse);

            EventBus.getDefault().post(jsResponseEven);
        }

        @JavascriptInterface
        public void loadCarList(String json) {
            //查询车辆列表数据
            H5DataInfoResponse h5DataInfoResponse = new H5DataInfoResponse();
            h5DataInfoResponse.setOldMethod(true);
            h5DataInfoResponse.setResponseJsonString(json);

            JSResponseEven jsResponseEven = new JSResponseEven(JsLinkUrlParams.JS_LOAD_CARL, "");
            jsResponseEven.setH5DataInfoResponse(h5DataInfoResponse);
            EventBus.getDefault().post(jsResponseEven);
        }

        @JavascriptInterface
        public void exitPages(String json) {
            //关闭页面
            H5DataInfoResponse h5DataInfoResponse = new H5DataInfoResponse();
            h5DataInfoResponse.setOldMethod(true);
            h5DataInfoResponse.setResponseJsonString(json);

            JSResponseEven jsResponseEven = new JSResponseEven(JsLinkUrlParams.JS_EXIT_PAGE, "");
            jsResponseEven.setH5DataInfoResponse(h5DataInfoResponse);

            EventBus.getDefault().post(jsResponseEven);
        }

        @JavascriptInterface
        public void userLoginAgain() {
            //用户重新登录
            H5DataInfoResponse h5DataInfoResponse = new H5DataInfoResponse();
            h5DataInfoResponse.setOldMethod(true);

            JSResponseEven jsResponseEven = new JSResponseEven(JsLinkUrlParams.JS_LOGIN_AGAIN, "");
            jsResponseEven.setH5DataInfoResponse(h5DataInfoResponse);

            EventBus.getDefault().post(jsResponseEven);
        }

        @JavascriptInterface
        public void userRegLogin(String data) {
            // Unlike its neighbours, this method parses the page's JSON itself and forwards only
            // the phone number and SMS code fields.
            LoginToAppData loginToAppData = GsonUtils.fromJson(data, LoginToAppData.class);

            String phoneNum = loginToAppData.getPhoneNum();
            String SMSCode = loginToAppData.getSMSCode();
            //用户登录
            H5DataInfoResponse h5DataInfoResponse = new H5DataInfoResponse();
            h5DataInfoResponse.setOldMethod(true);
            h5DataInfoResponse.setPhoneNum(phoneNum);
            h5DataInfoResponse.setSMSCode(SMSCode);

            JSResponseEven jsResponseEven = new JSResponseEven(JsLinkUrlParams.JS_RE_LOGIN, "");
            jsResponseEven.setH5DataInfoResponse(h5DataInfoResponse);

            EventBus.getDefault().post(jsResponseEven);
        }

        @JavascriptInterface
        public void getLoginSNSCode(String phoneNumber) {
            H5DataInfoResponse h5DataInfoResponse = new H5DataInfoResponse();
            // The argument is taken as the phone number directly, not as JSON.
            h5DataInfoResponse.setPhoneNum(phoneNumber);
            h5DataInfoResponse.setOldMethod(true);

            JSResponseEven jsResponseEven = new JSResponseEven(JsLinkUrlParams.JS_SEND_VERY_CODE, "");
            jsResponseEven.setH5DataInfoResponse(h5DataInfoResponse);

            EventBus.getDefault().post(jsResponseEven);
        }

        @JavascriptInterface
        public void userLogin() {
            //用户登录
            H5DataInfoResponse h5DataInfoResponse = new H5DataInfoResponse();
            h5DataInfoResponse.setOldMethod(true);

            JSResponseEven jsResponseEven = new JSResponseEven(JsLinkUrlParams.JS_APP_LOGIN, "");
            jsResponseEven.setH5DataInfoResponse(h5DataInfoResponse);

            EventBus.getDefault().post(jsResponseEven);
        }

        @JavascriptInterface
        public void vipPayDoneExit(String script) {
            //vip支付完成
            H5DataInfoResponse h5DataInfoResponse = new H5DataInfoResponse();
            // The script argument is not used; only the event type is posted.
            h5DataInfoResponse.setOldMethod(true);

            JSResponseEven jsResponseEven = new JSResponseEven(JsLinkUrlParams.JS_APP_VIP_PAY_DONE, "");
            jsResponseEven.setH5DataInfoResponse(h5DataInfoResponse);

            EventBus.getDefault().post(jsResponseEven);
        }
    }

    /**
     * H5 交互方法类 调用app某业务的JS接口名称
     */
    public static class JsCallApp {

        @JavascriptInterface
        public void jsCallApp(String jsData) {
            // The page sends one envelope, a link path naming the action plus a params object,
            // which is parsed here into JsInteractiveData with H5DataInfoResponse params.
            JsInteractiveData<H5DataInfoResponse> jsInteractiveData = (JsInteractiveData<H5DataInfoResponse>) GsonUtils.fromJson(jsData, new TypeToken<JsInteractiveData<H5DataInfoResponse>>() {
            }.getType());

            H5DataInfoResponse h5DataInfoResponse = jsInteractiveData.getParams();

            // All four branches post the same kind of event: JS_UN_KNOWN.stateToObj maps the link
            // path to an event type and the params go along. They differ only in whether a query
            // part is stripped first.
            if (!TextUtils.isEmpty(jsInteractiveData.getLinkUrl())) {
                if (jsInteractiveData.getLinkUrl().contains("?")) {
                    // The split is at every '?' and drops trailing empty pieces. carDetail?id=5
                    // becomes path carDetail with biddingData id=5; carDetail? yields one piece
                    // and is posted unchanged; a?b?c keeps only b as biddingData.
                    String[] split = jsInteractiveData.getLinkUrl().split("\\?");
                    if (split.length > 1) {
                        jsInteractiveData.setLinkUrl(split[0]);

                        h5DataInfoResponse.setBiddingData(split[1]);

                        EventBus.getDefault().post(new JSResponseEven(JsLinkUrlParams.JS_UN_KNOWN.stateToObj(jsInteractiveData.getLinkUrl()), h5DataInfoResponse));
                    } else
                        EventBus.getDefault().post(new JSResponseEven(JsLinkUrlParams.JS_UN_KNOWN.stateToObj(jsInteractiveData.getLinkUrl()), h5DataInfoResponse));
                } else
                    EventBus.getDefault().post(new JSResponseEven(JsLinkUrlParams.JS_UN_KNOWN.stateToObj(jsInteractiveData.getLinkUrl()), h5DataInfoResponse));
            } else
                EventBus.getDefault().post(new JSResponseEven(JsLinkUrlParams.JS_UN_KNOWN.stateToObj(jsInteractiveData.getLinkUrl()), h5DataInfoResponse));
        }
    }
}
