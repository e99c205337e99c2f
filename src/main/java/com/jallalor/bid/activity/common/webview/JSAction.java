/*
 * Dispatches requests that arrive from a page shown in a WebView to native screens, network calls
 * and replies sent back to that page. doAction switches on the JsLinkUrlParams value carried by a
 * JSResponseEven and calls one private handler per action. Handlers reply through jsBridgeModule,
 * either with a JSON payload passed to the page function appCallJS or with a javascript: URL that
 * calls a named page function. Network work goes through webViewModule with ModelCallBack results,
 * and several handlers gate navigation on the stored token and default vehicle held by
 * SharedFileUtils. The actionCode fixed at construction changes where a report lookup ends up.
 */
package com.jallalor.bid.activity.common.webview;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.WebView;

import com.jallalor.bid.activity.FragmentSaveActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.webview.module.WebViewModule;
import com.jallalor.bid.activity.mine.report.view.FalultReportNewActivity;
import com.jallalor.bid.activity.mine.vehicle.view.VehicleHomeListActivity;
import com.jallalor.bid.activity.service.common.view.BidServiceHomeListActivity;
import com.jallalor.bid.activity.service.freedetection.FreeDetectionHomeActivity;
import com.jallalor.bid.activity.service.freedetection.FreeDetectionRecordActivity;
import com.jallalor.bid.activity.service.maintain.view.MaintainServiceActivity;
import com.jallalor.bid.activity.service.repair.BiddingPushActivity;
import com.jallalor.bid.activity.service.spraypaint.view.SprayPaintActivity;
import com.jallalor.bid.activity.service.wash.WashServiceActivity;
import com.jallalor.bid.activity.sign.view.SignInActivity;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.share.ShareContent;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.DeviceUtils;
import com.jallalor.bid.utils.FileUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.js.JSResponseEven;
import com.jallalor.bid.utils.js.JsInteractiveData;
import com.jallalor.bid.utils.js.JsLinkUrlParams;
import com.jallalor.bid.utils.permission.IGetPermissionResult;
import com.jallalor.bid.utils.permission.PermissionUtils;
import com.jallalor.bid.utils.ui.LoginUtil;
import com.jallalor.bid.view.nav.SelectNavPopupWindow2;
import com.jallalor.bid.view.repair.SelectTypeBean;
import com.jallalor.cly.module.main.navi.NaviActivity;
import com.jallalor.cly.module.main.routemanager.RouteManagerActivity;
import com.jallalor.cly.module.main.speedtest.SpeedTestActivity;
import com.jallalor.cly.sdk.bean.carinfo.PassportDefaultVehicleResponse;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListResponse;
import com.jallalor.cly.sdk.bean.h5data.H5DataInfoResponse;
import com.jallalor.cly.sdk.bean.h5data.LocationInfo;
import com.jallalor.cly.sdk.bean.h5data.LoginCodeAppToH5;
import com.jallalor.cly.sdk.bean.h5data.ShareTextDocument;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.sdk.bean.selfreport.GetDetailResponse;
import com.jallalor.cly.sdk.bean.sign.LoginPhoneInfo;
import com.jallalor.cly.sdk.bean.sign.TokenUpdateResponse;
import com.jallalor.cly.sdk.bean.vehicle.VehicleScanBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.cly.utils.BindUtils;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.lbs.BdLocationHelper;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.nordavo.standard.cryptography.Encryptor;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

public class JSAction {


    /**
     * Host screen that supplies the context, the loading and toast helpers, and the screen that
     * handlers finish.
     */
    private BaseMVPActivity activity;
    /**
     * Built from the host's lifecycleSubject in the constructor, so every request made here is
     * created against that host's lifecycle.
     */
    private WebViewModule webViewModule;
    /**
     * Used only by startWxPay, which loads payment URLs into this view directly instead of going
     * through the bridge.
     */
    private WebView webView;
    /**
     * Channel for every reply to the page: androidCallJs posts JSON to a named page function, and
     * androidCallJsByLoadUrl runs a complete javascript: URL.
     */
    private JSBridgeModule jsBridgeModule;
    /**
     * Created the first time appGetOpenId runs and then reused for later WeChat auth requests.
     */
    private IWXAPI api;

    /**
     * When this equals 40001, getReportDetail returns the looked-up CheckRecord to another screen
     * through EventBus and closes the host, instead of opening the bidding screen.
     */
    private int actionCode;

    /**
     * Both the activity and the bridge must be non-null, because the constructor reads
     * activity.lifecycleSubject at once and handlers call jsBridgeModule without checks.
     */
    public JSAction(BaseMVPActivity activity, JSBridgeModule jsBridgeModule, WebView webView, int actionCode) {
        this.activity = activity;
        this.jsBridgeModule = jsBridgeModule;
        this.webViewModule = new WebViewModule(activity.lifecycleSubject);
        this.webView = webView;
        this.actionCode = actionCode;
    }


    /**
     * Takes the action from the event's JsLinkUrlParams. Actions that have no case here are
     * ignored. Cases that read page data check getH5DataInfoResponse first and either show the
     * "数据有误" toast, skip the action, or fall back to a default argument when it is null.
     */
    public void doAction(JSResponseEven jsResponseEven) {
        switch (jsResponseEven.getJsLinkUrlParams()) {
            case JS_APP_INFO:
                appInfo();
                break;
            case JS_APP_INFO_2:
                token2();
                break;
            // A code login needs both the phone number and the SMS code from the page, so a
            // missing payload gets a toast rather than a request.
            case JS_RE_LOGIN:
                if (jsResponseEven.getH5DataInfoResponse() != null) {
                    appRegLogin(jsResponseEven.getH5DataInfoResponse().getPhoneNum(),
                            jsResponseEven.getH5DataInfoResponse().getSMSCode());
                } else {
                    activity.showToast("数据有误");
                }
                break;

            // Register and login share one handler. With no payload, isOldMethod counts as false,
            // so the newer sign-in mode is used.
            case JS_REGISTER:
            case JS_APP_LOGIN:

                if (jsResponseEven.getH5DataInfoResponse() != null) {
                    appLogin(jsResponseEven.getH5DataInfoResponse().isOldMethod());
                } else {
                    appLogin(false);
                }
                break;
            case JS_LOGIN_AGAIN:
                if (jsResponseEven.getH5DataInfoResponse() != null) {
                    appLoginAgain(jsResponseEven.getH5DataInfoResponse().isOldMethod());
                } else {
                    appLoginAgain(false);
                }
                break;
            // The oldMethod flag chosen here also decides which page function later receives the
            // code result.
            case JS_SEND_VERY_CODE:

                if(jsResponseEven.getH5DataInfoResponse()!=null){
                    appLoginSNScode(jsResponseEven.getH5DataInfoResponse().getPhoneNum(),jsResponseEven.getH5DataInfoResponse().isOldMethod());
                }else {
                    activity.showToast("数据有误");
                }

                break;

            case JS_MAINTAIN:
                goMaintainPage();

                break;
            case JS_WASH:
                goWashPage();

                break;

            case JS_METAL:
                goMatalPage();

                break;

            case JS_GOLD_LIST:
                goGoldStoreList();

                break;
            case JS_GOLD_STORE:
                goGoldStoreDetail("");

                break;

            case JS_GOLD_TECH:
                goGoldTechDetail("" );



                break;
            case JS_AI_DETECTION:


                aiDetection();
                break;
            case JS_MAINTAIN_MGR:



                goMaintainMgr();

                break;
            case JS_MALL:


                goMall();
                break;
            case JS_HOME:


                goHomeIndex();

                break;
            case JS_CAR_EYE:
                goCarEye();
                break;
            case JS_MINE:
                goMine();
                break;


            case JS_SPEED_TEST:

                goSpeedTest();
                break;
            case JS_VEHICLE_MGR:


                goVehicleMgr();
                break;
            case JS_REPORT_LIST:
                goReportList();
                break;
            // The page may send a scanned vehicle as a JSON string. Without one the add-car screen
            // still opens, just with nothing prefilled.
            case JS_ADD_CAR:

                if(jsResponseEven.getH5DataInfoResponse()!=null){
                    appAddCar(jsResponseEven.getH5DataInfoResponse().getResponseJsonString());
                }else {
                    appAddCar(null);
                }



                break;
            case JS_LOAD_CARL:

                appLoadCarList();

                break;

            case JS_OPEN_REPORT:

                appReportDetailOpen();

                break;


            case JS_CLOSE_REPORT:

                appReportDetailClose();

                break;
            case JS_CLOSE_PAGE:
                closePage();

                break;
            case JS_NAV:
                goNavi();

                break;
            // The gps text is only passed on when a payload exists. goNaviH5 then checks its
            // format.
            case JS_NAV_H5:
                if (jsResponseEven.getH5DataInfoResponse() != null) {
                    goNaviH5(jsResponseEven.getH5DataInfoResponse().getGps());
                }

                break;
            case JS_TEL:

                if (jsResponseEven.getH5DataInfoResponse() != null) {
                    appTel(jsResponseEven.getH5DataInfoResponse().getPhoneNum());
                }


                break;

            // Text, image URL, platform name and web-page document are all handed to appShare,
            // which picks the share path from the platform name.
            case JS_SHARE:
                if (jsResponseEven.getH5DataInfoResponse() != null) {
                    appShare(jsResponseEven.getH5DataInfoResponse().getText(),
                            jsResponseEven.getH5DataInfoResponse().getImgUrl(),
                            jsResponseEven.getH5DataInfoResponse().getType(),
                            jsResponseEven.getH5DataInfoResponse().getWebPage());
                }
                break;
            case JS_CAMERA_BANK_CAR:

                appCameraBankCard();

                break;
            case JS_CAMERA_ID_CARD:
                appCameraIdcard();

                break;
            case JS_CAMERA:

                appCamera();

                break;
            // Web pay and WeChat pay differ only in the payWay flag: 1 checks for Alipay before
            // launching, and 0 checks for WeChat.
            case JS_WEB_PAY:


                    startPayActivity(activity, jsResponseEven.getUrlResponse(), 1);


                break;
            case JS_WEI_XIN_PAY:
                startPayActivity(activity, jsResponseEven.getUrlResponse(), 0);
                break;
            // This action loads the URL inside this WebView with a referrer set. The two cases
            // above hand the URL to an outside app instead.
            case JX_WX_PAY:

                startWxPay(jsResponseEven.getUrlResponse());

                break;


            case JS_EXIT_PAGE:
                appExitPages();

                break;
            case JS_APP_VIP_PAY_DONE:
                appVipPayDoneExit();
                break;
            case JS_GO_BACK:
                goback();
                break;
            // Starts the WeChat auth request. The id comes back to the page later through the
            // JS_WX_GET_OpenID_SUCCESS case below.
            case JS_WX_OpenID:
                appGetOpenId();
                break;

            case JS_WX_GET_OpenID_SUCCESS:

                appGetOpenIdSuccess(jsResponseEven.getH5DataInfoResponse().getWxopenid());

                break;

            case JS_SKIP_EXIT_REPORT:
                appToReport(jsResponseEven.getH5DataInfoResponse());

                break;

            case JS_GET_REPORT_DETAIL:
                if (jsResponseEven.getH5DataInfoResponse() != null) {
                    getReportDetail(jsResponseEven.getH5DataInfoResponse().getCheckRecord());
                }

                break;


            // Only a report serial number arrives here, so it is wrapped in a new CheckRecord as
            // its uuid. The record has no goto type or car sequence yet, so getReportDetail takes
            // its default repair path.
            case JS_REPORT_BIDDING:

                if(jsResponseEven.getH5DataInfoResponse()!=null){
                    String sn = jsResponseEven.getH5DataInfoResponse().getReportSN();
                    CheckRecord checkRecord = new CheckRecord();
                    checkRecord.setUuid(sn);
                    getReportDetail(checkRecord);
                }

                break;

            case JS_BIDDING:

                gotoBidding(jsResponseEven);
                break;
            case JS_REPORT_BIDDING_DETAIL:

                gotoBiddingDetail(jsResponseEven);

                break;
            case JS_LOCATION:

                getLocationInfo(jsResponseEven);

                break;
            case JS_LOCATION_FROM_H5:

                updateShopCity(jsResponseEven);

                break;

            // Sends the stored token to the page without a network call, reporting success with
            // code "1000".
            case JS_TO_H5_TOKEN:

                getLoginToH5("登录成功","1000");
                break;
            // Both actions open the same repair bidding screen behind the login and
            // default-vehicle checks.
            case JS_THE_PRICE:
            case JS_PUSH_BID:
                goBidding();
                break;

        }
    }

    /**
     * 更新门店信息
     *
     * @param jsResponseEven
     */
    public void updateShopCity(JSResponseEven jsResponseEven) {
        // Stores the shop city only when both the name and the id are non-empty. The lat/lon text
        // is stored with them even if it is empty. The "updateCity" event lets listening screens
        // reload after the new values are saved.
        if (jsResponseEven != null && jsResponseEven.getH5DataInfoResponse() != null) {
            String selCityAreaName = jsResponseEven.getH5DataInfoResponse().getSelcity();
            String selCityAreaId = jsResponseEven.getH5DataInfoResponse().getSelcityCode();
            String selCityLatAndLon = jsResponseEven.getH5DataInfoResponse().getSelcitygps();
            SharedFileUtils utils = SharedFileUtils.getInstance(activity);
            if (!TextUtils.isEmpty(selCityAreaName) && !TextUtils.isEmpty(selCityAreaId)) {
                utils.setShopsCity(selCityAreaName);
                utils.setShopsCityId(selCityAreaId);
                utils.setShopsCityLatAndLon(selCityLatAndLon);
                EventBus.getDefault().post(EvenTag.build("updateCity", null));
            }
        }
    }

    /**
     * 获取定位信息
     *
     * @param jsResponseEven
     */
    public void getLocationInfo(JSResponseEven jsResponseEven) {
        // The location lookup runs only after the GPS permission is granted, and a denial sends
        // nothing to the page. The reply goes to appCallJS from inside the location callback, so
        // it arrives asynchronously after this method returns.
        final SharedFileUtils utils = SharedFileUtils.getInstance(activity);
        PermissionUtils.getRequestGpsLocationPermission(activity, utils, new IGetPermissionResult() {
            @Override
            public void getPermissionSuccess() {
                BdLocationHelper
                        .builder()
                        .withContext(activity)
                        .withOnReceiveLocationCallBack(bdLocation -> {
                            if (bdLocation == null) {
                                return;
                            }
                            String cityName = bdLocation.getCity();
                            String cityCode = "";
                            // Turns a district-level adCode into its city-level code by keeping
                            // the first four digits and appending "00". For example, "440305"
                            // becomes "440300". Codes shorter than six characters leave cityCode
                            // empty.
                            if (bdLocation.getAdCode().length() >= 6) {
                                cityCode = bdLocation.getAdCode() + "";
                                cityCode = cityCode.substring(0, 4) + "00";
                            }
                            // gps is formatted as "latitude,longitude", with the plain text form
                            // of each double.
                            String gps = bdLocation.getLatitude() + "," + bdLocation.getLongitude();
                            // Without a city name no reply is sent, so the page waits with no
                            // answer rather than receiving a partial location.
                            if (cityName == null) {
                                return;
                            }
                            String data = setLocationInfo(jsResponseEven, cityName, cityCode, gps);
                            jsBridgeModule.androidCallJs("appCallJS", data);
                        })
                        .build()
                        .onStart();
            }

            @Override
            public void getPermissionError() {

            }
        });
    }

    /**
     * json封装
     *
     * @param cityName
     * @param cityCode
     * @param gps
     * @return
     */
    public String setLocationInfo(JSResponseEven jsResponseEven, String cityName, String cityCode, String gps) {
        // Returns "" for a null event. Otherwise the linkUrl is set to the action's response URL,
        // so the page can match the reply to its request.
        if (jsResponseEven == null) {
            return "";
        }
        JsInteractiveData jsBean = new JsInteractiveData();
        jsBean.setLinkUrl(jsResponseEven.getJsLinkUrlParams().getResponseUrl());
        LocationInfo locationInfo = new LocationInfo();
        locationInfo.setCity(cityName);
        locationInfo.setCitycode(cityCode);
        locationInfo.setGps(gps);
        //设置门店信息
        String selCity = SharedFileUtils.getInstance(activity).getShopsCity();
        String selCityId = SharedFileUtils.getInstance(activity).getShopsCityId();
        String selCityGps = SharedFileUtils.getInstance(activity).getShopsCityLatAndLon();
        locationInfo.setSelcity(selCity);
        locationInfo.setSelcitycode(selCityId);
        locationInfo.setSelcitygps(selCityGps);
        jsBean.setParams(locationInfo);

        return GsonUtils.toJsonStr(jsBean);
    }

    /**
     * 跳转到竞保列表
     *
     */
    private void gotoBiddingDetail(JSResponseEven jsResponseEven) {
        // Opens the service list with "-1" and 100 whatever the event contains.
        BidServiceHomeListActivity.launch(activity, "-1", 100);
    }

    /**
     * 跳转到竞保
     *
     * @param jsResponseEven
     */
    private void gotoBidding(JSResponseEven jsResponseEven) {

        // Does nothing when the page sends no payload. biddingData is a query-style string such as
        // "type=2&reportSn=AB12", which yields gotoType "2" and uuid "AB12".
        if (jsResponseEven.getH5DataInfoResponse() != null) {
            String biddingData = jsResponseEven.getH5DataInfoResponse().getBiddingData();
            CheckRecord checkRecord = new CheckRecord();
            if (!TextUtils.isEmpty(biddingData)) {
                String[] biddingDatas = biddingData.split("&");
                if (biddingDatas.length > 0) {
                    Map<String, String> biddingInfoMap = new HashMap<>();
                    for (int i = 0; i <biddingDatas.length; i++) {
                        // A pair without "=" is skipped. For "a=b=c" only "b" is kept as the
                        // value, and a repeated key keeps its last value.
                        String[] info = biddingDatas[i].split("=");
                        if (info.length >1 ) {
                            biddingInfoMap.put(info[0],info[1]);
                        }
                    }

                    // A missing key leaves the field null. A null type is treated as repair later,
                    // and a null reportSn sends getReportDetail down its no-report path.
                    checkRecord.setGotoType(biddingInfoMap.get("type"));
                    checkRecord.setUuid(biddingInfoMap.get("reportSn"));

                }
                getReportDetail(checkRecord);
            } else {
                // An empty uuid makes getReportDetail skip the report request and open repair
                // bidding directly.
                checkRecord.setUuid("");
                getReportDetail(checkRecord);
            }
        }
    }

    /**
     * 跳转到报告界面
     *
     * @param h5DataInfoResponse
     */
    private void appToReport(H5DataInfoResponse h5DataInfoResponse) {

        // Tab 2 opens the report screen on its second tab. Any other tab, and a null payload, open
        // the first tab. The host closes in either case.
        if (h5DataInfoResponse != null && h5DataInfoResponse.getTab() == 2) {
            FalultReportNewActivity.launch(activity, 3, 2);
        } else {
            FalultReportNewActivity.launch(activity, 3, 1);
        }
        activity.finish();
    }

    /**
     * 跳转微信登陆
     */
    private void appGetOpenId() {
        if (api == null) {
            // The API object is built once and kept in the field. registerApp below still runs on
            // every call.
            api = WXAPIFactory.createWXAPI(activity, "WX_APP_ID_PLACEHOLDER", false);
        }

        // 将应用的appId注册到微信
        api.registerApp("WX_APP_ID_PLACEHOLDER");

        // scope asks for user info, and state is a fixed tag that comes back with WeChat's
        // response. The result is not handled in this method.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    /**
     * 微信登陆返回
     *
     * @param wxOpenId
     */
    private void appGetOpenIdSuccess(String wxOpenId) {

        // Wraps the open id sent by the page into the bridge's JSON format and echoes it back
        // through appCallJS.
        String json_wx_open_id = JSDataBuilder.weiXinOpenIdJson(wxOpenId);

        jsBridgeModule.androidCallJs("appCallJS", json_wx_open_id);
    }

    /**
     * 获取app基础信息
     */
    private void appInfo() {

        // JSDataBuilder collects the app details from the activity, and the page receives them as
        // a JSON reply to appCallJS.
        String json = JSDataBuilder.appInfoJson(activity);
        jsBridgeModule.androidCallJs("appCallJS", json);
    }
    /**
     * 获取app基础信息
     */
    private void appInfo2() {

        // Same reply path as appInfo, but the JSON comes from appInfoJson2.
        String json = JSDataBuilder.appInfoJson2(activity);
        jsBridgeModule.androidCallJs("appCallJS", json);
    }

    /**
     * 返回token信息给h5
     */
    private void token2() {

        // The token JSON comes from JSDataBuilder.jsToken2 and goes back through appCallJS.
        String json = JSDataBuilder.jsToken2(activity);
        jsBridgeModule.androidCallJs("appCallJS", json);
    }
    /**
     * 重新登录
     */
    private void appLoginAgain(boolean oldMethod) {
        // The loading indicator is hidden in both callbacks. On an error the page receives no
        // reply.
        activity.showLoading("");
        webViewModule.reSignIn(new ModelCallBack<TokenUpdateResponse>() {

            @Override
            public void onSuccess(TokenUpdateResponse response) {
                activity.hideLoading();
                // Both refresh events go out before the page is answered, so native screens reload
                // their login-dependent data alongside the page.
                EventBus.getDefault().post(EvenTag.build("loginRefresh", null));
                EventBus.getDefault().post(EvenTag.build("loginShopsRefresh", null));
                // Old-style pages get the appReturnToken call with the stored token. Newer pages
                // get a JSON reply through appCallJS carrying code "1000" and the server message.
                if (oldMethod) {
                    getLoginToH5(response.getMessage(), "1000");
                } else {
                    String jsDataJson = JSDataBuilder.loginAgainRespJson("1000", response.getMessage());
                    jsBridgeModule.androidCallJs("appCallJS", jsDataJson);
                }
            }

            @Override
            public void onErrors(String code, String message) {

                activity.hideLoading();
            }
        });
    }

    /**
     * 获取检测报告详情
     *
     * @param checkRecord
     */
    private void getReportDetail(final CheckRecord checkRecord) {
        // A non-empty uuid triggers a report request. An empty one goes straight to repair bidding
        // with no fault text.
        if (!TextUtils.isEmpty(checkRecord.getUuid())) {
            activity.showLoading("");
            WeakHashMap<String, Object> reportMap = new WeakHashMap<String, Object>(2);
            reportMap.put("method", "ims.document.report.list.getDetail");
            reportMap.put("sn", checkRecord.getUuid());
            webViewModule.getReportDetail(reportMap, new ModelCallBack<GetDetailResponse>() {
                @Override
                public void onSuccess(GetDetailResponse response) {

                    // Builds readable fault text in the form "故障系统：name", then "故障码：code" and
                    // "故障解析：explanation" for each code, each followed by a newline. Systems with
                    // no fault codes add nothing. Literal backslash-n pairs in an explanation
                    // become real line breaks.
                    StringBuilder faultMessage = new StringBuilder();
                    if (response.getReportDetail() != null) {
                        checkRecord.setVehicle(response.getReportDetail().getVehicle());
                        if (response.getReportDetail().getSystems() != null) {
                            for (GetDetailResponse.ReportDetailBean.SystemsBean systemsBean : response.getReportDetail().getSystems()) {
                                if (systemsBean.getFaultcodes() != null && systemsBean.getFaultcodes().size() != 0) {
                                    faultMessage.append("故障系统：" + systemsBean.getSystemName() + "\n");
                                    for (GetDetailResponse.ReportDetailBean.SystemsBean.FaultcodesBeanX beanX : systemsBean.getFaultcodes()) {
                                        if (beanX.getFaultcodes() != null) {
                                            for (GetDetailResponse.ReportDetailBean.SystemsBean.FaultcodesBeanX.FaultcodesBean bean : beanX.getFaultcodes()) {
                                                faultMessage.append("故障码：" + bean.getDisplayCode() + "\n");
                                                faultMessage.append("故障解析：" + bean.getExplainCn().replace("\\n", "\n") + "\n");
                                            }
                                        }


                                    }
                                }


                            }

                        }

                    }

                    // In normal mode, a record with no car sequence and a report with a VIN go on
                    // to a vehicle lookup by VIN. The loading indicator stays up, because
                    // getVehicleInfoBaseVin hides it when that call returns.
                    if(actionCode != 40001){
                        if (TextUtils.isEmpty(checkRecord.getCarSequence())) {
                            if (response.getReportDetail() != null && !TextUtils.isEmpty(response.getReportDetail().getVin())) {
                                checkRecord.setFaultMessage(faultMessage.toString());
                                getVehicleInfoBaseVin(checkRecord, response.getReportDetail().getVin());
                            } else {
                                // With no VIN to look up, bidding opens at once with
                                // isDefaultVehicle false.
                                gotoBidding(checkRecord, faultMessage.toString(), false);
                                activity.hideLoading();
                            }

                        } else {
                            // A car sequence is already set, so the record counts as the default
                            // vehicle and no VIN lookup is needed.
                            gotoBidding(checkRecord, faultMessage.toString(), true);
                            activity.hideLoading();
                        }
                    }else {

                        // In 40001 mode the fault text travels inside the record.
                        // "sureChooseReport" carries the record to its listener and
                        // "finishCheckReport" carries null, then the host closes.
                        checkRecord.setFaultMessage(faultMessage.toString());
                        EventBus.getDefault().post(EvenTag.build("finishCheckReport", null));
                        EventBus.getDefault().post(EvenTag.build("sureChooseReport", checkRecord));
                        activity.hideLoading();
                        activity.finish();
                    }



                }

                @Override
                public void onErrors(String code, String message) {

                    // A failed report request still moves forward, with an empty fault text, in
                    // the same mode-dependent way as success.
                    if(actionCode != 40001){
                        if (TextUtils.isEmpty(checkRecord.getCarSequence())) {
                            gotoBidding(checkRecord, "", false);
                        } else {
                            gotoBidding(checkRecord, "", true);
                        }
                        activity.hideLoading();
                    }else {

                        checkRecord.setFaultMessage("");
                        EventBus.getDefault().post(EvenTag.build("finishCheckReport", null));
                        EventBus.getDefault().post(EvenTag.build("sureChooseReport", checkRecord));
                        activity.hideLoading();
                        activity.finish();
                    }
                }
            });
        } else {
            // Reached only for an empty uuid, so no loading indicator was shown by this method.
            // Bidding opens as repair with an empty fault text.
            SelectTypeBean serviceBean = new SelectTypeBean();
            serviceBean.setTypeName(activity.getString(R.string.bid_repair), activity);
            BiddingPushActivity.launch(activity, serviceBean, 1, "", checkRecord);
            activity.hideLoading();
        }

    }

    /**
     * 跳转竞保
     *
     * @param checkRecord
     * @param faultMessage
     * @param isDefaultVehicle //是否是默认车辆
     */
    private void gotoBidding(CheckRecord checkRecord, String faultMessage, boolean isDefaultVehicle) {
        // gotoType "2" selects the maintain type and "3" the insurance type. "1", empty, null or
        // any other value falls back to repair.
        SelectTypeBean serviceBean = new SelectTypeBean();
        if (TextUtils.isEmpty(checkRecord.getGotoType())) {
            serviceBean.setTypeName(activity.getString(R.string.bid_repair), activity);
        } else {
            if (checkRecord.getGotoType().equals("1")) {
                serviceBean.setTypeName(activity.getString(R.string.bid_repair), activity);
            } else if (checkRecord.getGotoType().equals("2")) {
                serviceBean.setTypeName(activity.getString(R.string.bid_maintain), activity);
            } else if (checkRecord.getGotoType().equals("3")) {
                serviceBean.setTypeName(activity.getString(R.string.bid_insurance), activity);
            } else {
                serviceBean.setTypeName(activity.getString(R.string.bid_repair), activity);
            }
        }

        BiddingPushActivity.launch(activity, serviceBean, 1, faultMessage, checkRecord, isDefaultVehicle);
    }

    /**
     * 检查默认车辆
     *
     * @param checkRecord
     * @param vin
     */
    private void getVehicleInfoBaseVin(final CheckRecord checkRecord, String vin) {

        // Looks up the vehicle that matches the report's VIN for the stored user name. Every
        // outcome hides the loading indicator and opens bidding with the fault text saved earlier
        // in the record.
        WeakHashMap<String, Object> vehicleDefaultWeakHashMap = new WeakHashMap<>(3);
        vehicleDefaultWeakHashMap.put("method", "ims.bid.passport.vehicle.vin");
        vehicleDefaultWeakHashMap.put("username", SharedFileUtils.getInstance(activity).getUserName());
        vehicleDefaultWeakHashMap.put("vin", vin);
        webViewModule.getVehicleInfoBaseVin(vehicleDefaultWeakHashMap, new ModelCallBack<PassportDefaultVehicleResponse>() {
            @Override
            public void onSuccess(PassportDefaultVehicleResponse response) {

                activity.hideLoading();
                // A successful response with data overwrites the record's vehicle fields and marks
                // it as the default vehicle. A response with no data, a failed status or an error
                // opens bidding with isDefaultVehicle false.
                if (response != null && response.isOk()) {

                    if (response.getData() != null) {
                        VehicleListBean vehicleListBean = response.getData();
                        checkRecord.setCarSequence(vehicleListBean.getCarSequence());
                        checkRecord.setVin(vehicleListBean.getVin());
                        checkRecord.setSN(vehicleListBean.getSn());
                        checkRecord.setVehicleNumber(vehicleListBean.getVehicleNum());
                        checkRecord.setBrandName(vehicleListBean.getBrandName());
                        checkRecord.setSeriseName(vehicleListBean.getSeriesName());
                        checkRecord.setModelName(vehicleListBean.getModelName());
                        checkRecord.setVehicleName(vehicleListBean.getVehicleName());
                        gotoBidPush(checkRecord, checkRecord.getFaultMessage(), true);

                    } else {

                        gotoBidPush(checkRecord, checkRecord.getFaultMessage(), false);
                    }

                } else {

                    gotoBidPush(checkRecord, checkRecord.getFaultMessage(), false);

                }
            }

            @Override
            public void onErrors(String code, String message) {

                activity.hideLoading();
                gotoBidPush(checkRecord, checkRecord.getFaultMessage(), false);

            }
        });
    }


    /**
     * 跳转竞保
     *
     * @param checkRecord
     * @param faultMessage
     * @param isDefaultVehicle //是否是默认车辆
     */
    private void gotoBidPush(final CheckRecord checkRecord, String faultMessage, boolean isDefaultVehicle) {
        // Delegates unchanged to gotoBidding, so both names lead to the same launch.
        gotoBidding(checkRecord, faultMessage, isDefaultVehicle);
    }

    /**
     * 登录返回给h5
     *
     * @param msg
     * @param retCode
     */
    private void getLoginToH5(String msg, String retCode) {
        // Reads the current token from SharedFileUtils when called, so it must run after a
        // successful login has stored the new token. The JSON is embedded between single quotes in
        // a call to the page function appReturnToken.
        LoginCodeAppToH5 codeAppToH5 = new LoginCodeAppToH5();
        codeAppToH5.setRetcode(retCode);
        codeAppToH5.setToken(SharedFileUtils.getToken());
        codeAppToH5.setMsg(msg);
        String json = GsonUtils.toJsonStr(codeAppToH5);
        jsBridgeModule.androidCallJsByLoadUrl("javascript:appReturnToken('" + json + "');");
    }

    /**
     * 登陆
     */
    private void appLogin(boolean oldMethod) {
        // The second launch argument picks the sign-in mode: 2 for the old login interface and 1
        // otherwise.
        if (oldMethod) {
            // 老的登录接口
            SignInActivity.launch(activity, false, 2);
        } else {
            SignInActivity.launch(activity, false, 1);
        }
    }

    /**
     * 验证码登录
     *
     * @param phone 手机号
     * @param code  验证码
     */
    private void appRegLogin(String phone, String code) {
        // Builds a service "97" request with the device id, the phone number, the stored
        // coordinates and the SMS code encrypted with AES before it is sent.
        WeakHashMap<String, Object> weakHashMap = new WeakHashMap<>();
        weakHashMap.put("SERVICE", "97");
        weakHashMap.put("DEVICEID", DeviceUtils.getIMEI(activity));
        weakHashMap.put("USER", phone);
        weakHashMap.put("LONGITUDE", SharedFileUtils.getLongitude());
        weakHashMap.put("LATITUDE", SharedFileUtils.getLatitude());
        weakHashMap.put("AUTHCODE", Encryptor.AES.encrypt(code, "AES_KEY_PLACEHOLDER", "AES_SALT_PLACEHOLDER", "AES_IV_PLACEHOLDER", 20202));
        webViewModule.signIn(weakHashMap, new ModelCallBack<LoginPhoneInfo>() {

            @Override
            public void onSuccess(LoginPhoneInfo tokenInfo) {
                // Only an isOk response stores the user name, posts both refresh events and
                // returns the token with code "1000". A response that is not ok sends nothing to
                // the page.
                if(tokenInfo.isOk()){

                    SharedFileUtils.getInstance(activity).setUserName(tokenInfo.getParameter().getName());
                    EventBus.getDefault().post(EvenTag.build("loginRefresh", null));
                    EventBus.getDefault().post(EvenTag.build("loginShopsRefresh", null));
                    getLoginToH5(tokenInfo.getMessage(),"1000");
                }
            }

            @Override
            public void onErrors(String code, String message) {

                // Errors pass the server's own code and message to appReturnToken.
                getLoginToH5(message,code);

            }
        });
    }

    /**
     * 获取登录验证码
     *
     * @param phone
     */
    private void appLoginSNScode(final String phone,boolean oldMethod) {
        // Builds a service "96" request with code type LOGIN. An empty phone leaves TELPHONE out
        // of the request, and a non-empty one is trimmed first.
        WeakHashMap<String, Object> weakHashMap = new WeakHashMap<>();
        weakHashMap.put("SERVICE", "96");
        if (!TextUtils.isEmpty(phone)) {
            weakHashMap.put("TELPHONE", phone.trim());
        }
        weakHashMap.put("CODE_TYPE", "LOGIN");
        activity.showLoading("");
        webViewModule.getPhoneCode(weakHashMap, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String code) {
                activity.hideLoading();

                // Old-style pages receive the result through a javascript: call to
                // appReturnSNSCode. Newer pages receive the builder's new JSON format through
                // appCallJS. Success reports "1000" with the returned string.
                if (oldMethod) {
                    String verCodeRespJosn = JSDataBuilder.getVeryCodeRespJson("1000", code);

                    jsBridgeModule.androidCallJsByLoadUrl("javascript:appReturnSNSCode('" + verCodeRespJosn + "');");
                } else {
                    String verCodeRespJosn = JSDataBuilder.getVeryCodeRespJsonNew("1000", code);

                    jsBridgeModule.androidCallJs("appCallJS", verCodeRespJosn);

                }


            }

            @Override
            public void onErrors(String code, String message) {
                activity.hideLoading();
                // Errors use the same two channels, passing the server's code and message instead
                // of "1000".
                if (oldMethod) {
                    String verCodeRespJosn = JSDataBuilder.getVeryCodeRespJson(code, message);
                    jsBridgeModule.androidCallJsByLoadUrl("javascript:appReturnSNSCode('" + verCodeRespJosn + "');");
                } else {

                    String verCodeRespJosn = JSDataBuilder.getVeryCodeRespJsonNew(code, message);

                    jsBridgeModule.androidCallJs("appCallJS", verCodeRespJosn);

                }

            }
        });


    }

    /**
     * 退出当前页面
     */
    private void appExitPages() {
        activity.finish();
    }

    /**
     * 添加车辆
     */
    private void appAddCar(String responseJsonString) {

        // A non-empty JSON string is parsed into a VehicleScanBean, and an empty or null one opens
        // the add screen with null. Both open it with 1008.
        if (!TextUtils.isEmpty(responseJsonString)) {
            VehicleScanBean vehicleScanBean = GsonUtils.fromJson(responseJsonString, VehicleScanBean.class);


            CarVehicleMaintainServiceActivity.launch(activity, 1008,vehicleScanBean);
        } else {
            CarVehicleMaintainServiceActivity.launch(activity, 1008,null);
        }
    }

    /**
     * 支付回调
     */
    private void appVipPayDoneExit() {

        // The vehicle list opens before the host finishes, so the user lands on it after the
        // payment page closes.
        VehicleHomeListActivity.launch(activity, 1);
        activity.finish();
    }

    /**
     * 获取车辆信息
     */
    private void appLoadCarList() {

        // Asks for the user's vehicle list and always answers through the page function
        // getCarList, except for two error codes.
        activity.showLoading("", false);
        WeakHashMap<String, Object> vehicleListWeackMap = new WeakHashMap<>(2);
        vehicleListWeackMap.put("method", "ims.bid.passport.vehicle.list");
        vehicleListWeackMap.put("username", SharedFileUtils.getInstance(activity).getUserName());

        webViewModule.getVehicleList(vehicleListWeackMap, new ModelCallBack<VehicleListResponse>() {

            @Override
            public void onSuccess(VehicleListResponse response) {
                activity.hideLoading();

                // A null or empty list is reported as the literal "[]", so the page only has to
                // handle an array or "error".
                if (response != null && response.getVehicleList() != null && response.getVehicleList().size() > 0) {

                    String carListJson = GsonUtils.toJsonStr(response.getVehicleList());

                    jsBridgeModule.androidCallJsByLoadUrl("javascript:getCarList('" + carListJson + "');");
                } else {
                    jsBridgeModule.androidCallJsByLoadUrl("javascript:getCarList('[]');");
                }

            }

            @Override
            public void onErrors(String code, String message) {
                activity.hideLoading();
                // Error 24001 is answered like an empty list. Codes "1111" and "2222" send
                // nothing, and any other code sends the text "error".
                if (code.equals("24001")) {
                    jsBridgeModule.androidCallJsByLoadUrl("javascript:getCarList('[]');");
                } else if (code.equals("1111") || code.equals("2222")) {

                } else {
                    jsBridgeModule.androidCallJsByLoadUrl("javascript:getCarList('error')");
                }

            }
        });


    }

    /**
     * 分享
     */
    private void appShare(String shareContent, String imgPath, String sharePlatform, ShareTextDocument document) {

        // An empty platform or "None" opens the share board. The three app names map to
        // single-platform shares. "CopyText" copies the share text and "SaveImg" saves the image.
        // Any other value does nothing.
        if (TextUtils.isEmpty(sharePlatform)) {
            shareBoard(imgPath, shareContent, document);
        } else {
            switch (sharePlatform) {
                case "None":
                    shareBoard(imgPath, shareContent, document);
                    break;
                case "WechatSession":
                    shareSingle(imgPath, shareContent, document, SHARE_MEDIA.WEIXIN);
                    break;
                case "WechatTimeLine":
                    shareSingle(imgPath, shareContent, document, SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case "QQ":
                    shareSingle(imgPath, shareContent, document, SHARE_MEDIA.QQ);
                    break;
                case "CopyText":
                    // Copies only the share text. The image and document are not used in this
                    // case.
                    ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(shareContent);
                    break;
                case "SaveImg":
                    if (!TextUtils.isEmpty(imgPath)) {
                        loadIconToPhone(imgPath, activity);
                    } else {
                        activity.showToast("图片资源加载失败");
                    }
                    break;
            }


        }
    }

    private void loadIconToPhone(String imgUrl, BaseMVPActivity activity) {
        // Both storage permissions are requested together, and the image is downloaded and saved
        // only after they are granted.
        JBTPermissionUtils.checkPermission(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, String[] grantedPermissions) {

                FileUtils.saveOnlinePicture(imgUrl, activity);
            }

            @Override
            public void onFailed(int requestCode, String[] deniedPermissions) {

                ToastUtils.show(activity, "没有权限不能使用该功能");
            }
        });
    }

    /**
     * 单个应用分享
     */
    private void shareSingle(String iconPath, String shareContent, ShareTextDocument document, SHARE_MEDIA platform) {
        // Without a document the title, URL, logo and detail are sent as empty strings, so only
        // the image path identifies what is shared.
        if (document != null) {
            new ShareContent().setSingleShare(activity, document.getTitle(), document.getUrl(), document.getLogo(), document.getDetail(), iconPath, platform);
        } else {
            new ShareContent().setSingleShare(activity, "", "", "", "", iconPath, platform);
        }
    }

    /**
     * 底部版分享
     */
    private void shareBoard(String imgPath, String shareContent, ShareTextDocument document) {

        // An image path takes priority over the document. The document is used only when no image
        // is given, and a toast is shown when neither exists.
        if (!TextUtils.isEmpty(imgPath)) {
            ShareContent content = new ShareContent();
            content.setShareContentIcon(activity,shareContent,imgPath,activity);
        } else {
            if(document!=null){
                ShareContent jbtShareContent = new ShareContent();
                jbtShareContent.setShareContent(activity, document.getUrl(), document.getDetail(), "", 3, 4, document.getTitle(), document.getLogo(), activity);
            }else {
                activity.showToast("分享內容有误");
            }


        }
    }

    /**
     * 拨打电话
     */
    private void appTel(String phone) {

        // CommonUtils.phoneRelate receives the number exactly as the page sent it.
        CommonUtils.phoneRelate(activity, phone);
    }

    /**
     * 关闭当前窗口
     */
    private void closePage() {
        activity.finish();
    }

    /**
     * 跳转导航
     */
    private void goNavi() {
        // Opens the native navigation screen directly, with no page data passed to it.
        Intent intent = new Intent(activity, NaviActivity.class);
        activity.startActivity(intent);
    }

    private void goNaviH5(String gpsStr) {

        if (!TextUtils.isEmpty(gpsStr)) {

            // Expects two comma-separated values. For "31.2,121.4" the popup receives "31.2" and
            // "121.4", extra parts are ignored, and a single value shows the error toast.
            String[] gps = gpsStr.split(",");
            if (gps.length >= 2) {
                SelectNavPopupWindow2 popupWindow = new SelectNavPopupWindow2(activity, gps[0], gps[1]);
                popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                activity.showToast("地址信息有误");
            }


        } else {
            activity.showToast("地址信息有误");
        }
    }

    /**
     * 启动支付
     */
    private void startWebPay(String url) {

        try {
            // intent: URIs are parsed into an Intent. Clearing the component and selector stops
            // the URI from naming an exact target, so the system resolves it like a browsable
            // link. A malformed URI is only logged.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setComponent(null);
            intent.setSelector(null);

            activity.startActivity(intent);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    private void startWxPay(String url) {
        String SDK_VERSION = Build.VERSION.RELEASE;
        // On Android 4.4.3 and 4.4.4 the URL is opened by a script inside a page whose base URL is
        // the referrer origin. On other releases the same Referer is passed as a header to
        // loadUrl.
        if (("4.4.3").equals(SDK_VERSION) || ("4.4.4").equals(SDK_VERSION)) {
            String httpStr = "https://pay-referer.example";
            webView.loadDataWithBaseURL(httpStr, "<script>window.location.href=\"" + url + "\";</script>", "text/html", "utf-8", null);
        } else {
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer", "https://pay-referer.example");
            webView.loadUrl(url, extraHeaders);
        }
    }

    /**
     * 启动微信支付宝支付
     */
    private void startPayActivity(Context context, String url, int payWay) {

        try {
            // payWay 0 requires WeChat and shows a toast when it is missing. payWay 1 requires
            // something that handles the alipays scheme and does nothing when it is missing. Other
            // values launch nothing.
            if (payWay == 0) {

                if (isWeixinAvilible(context)) {
                    // Same parse-and-clear steps as startWebPay, so the URI's intent is resolved
                    // by the system rather than by a component it names.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    intent.setSelector(null);
                    context.startActivity(intent);
                } else {
                    activity.showToast("请下载微信客户端");
                }

            } else if(payWay==1){

                if(checkAliPayInstalled(context)){

                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    intent.setSelector(null);
                    context.startActivity(intent);
                }

            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }

    public static boolean checkAliPayInstalled(Context context) {

        // Checks whether any installed activity resolves a VIEW intent for the alipays scheme,
        // rather than searching for a package by name.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }
    /**
     * 判断微信是否安装
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Scans every installed package for the WeChat package name and stops at the first match.
        // A null list counts as not installed.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    private void aiDetection() {

        // Follows the same gate as the service pages below: with no token the sign-in screen
        // opens, and with no default vehicle a toast appears and the vehicle list opens with 2.
        if (!TextUtils.isEmpty(SharedFileUtils.getToken())) {

            if (SharedFileUtils.getVehicleMessage() == null) {
                activity.showToast("请先设置默认车型");
                VehicleHomeListActivity.launch(activity, 2);
                return;
            }
            FreeDetectionHomeActivity.launch(activity);

        } else {
            SignInActivity.launch(activity, false);
        }


    }

    private void goback() {


        // Sends the JS_GO_BACK request URL back to the page with no params, so the page handles
        // its own back step.
        JsInteractiveData jsResponseData = new JsInteractiveData();
        jsResponseData.setLinkUrl(JsLinkUrlParams.JS_GO_BACK.getRequestUrl());

        String json = GsonUtils.toJsonStr(jsResponseData);
        jsBridgeModule.androidCallJs("appCallJS", json);

    }

    private void appReportDetailClose() {

    }

    private void appReportDetailOpen() {
    }

    private void appCamera() {


    }

    private void appCameraBankCard() {

    }

    private void appCameraIdcard() {

    }

    private void goMine() {

    }

    /**
     * 维修保养页
     */
    private void goMaintainPage(){

        // With no stored token the sign-in screen opens. With a token but no default vehicle, a
        // toast asks for one and the vehicle list opens with 2. Only when both exist does the
        // maintain screen open.
        if (!TextUtils.isEmpty(SharedFileUtils.getToken())) {

            if (SharedFileUtils.getVehicleMessage() == null) {
                activity.showToast("请先设置默认车型");
                VehicleHomeListActivity.launch(activity, 2);
                return;
            }


            AppActivityManager.getInstance().goTo(activity, MaintainServiceActivity.class);//维修保养
        } else {
            SignInActivity.launch(activity, false);
        }
    }


    /**
     * 洗车服务
     */
    private void goWashPage(){

        // Uses the same token and default-vehicle checks before opening the wash screen.
        if (!TextUtils.isEmpty(SharedFileUtils.getToken())) {

            if (SharedFileUtils.getVehicleMessage() == null) {
                activity.showToast("请先设置默认车型");
                VehicleHomeListActivity.launch(activity, 2);
                return;
            }

            WashServiceActivity.launch(activity);
        } else {
            SignInActivity.launch(activity, false);
        }
    }

    /**
     * 钣喷服务
     */
    private void goMatalPage(){
        // Uses the same token and default-vehicle checks before opening the spray-paint screen.
        if (!TextUtils.isEmpty(SharedFileUtils.getToken())) {

            if (SharedFileUtils.getVehicleMessage() == null) {
                activity.showToast("请先设置默认车型");
                VehicleHomeListActivity.launch(activity, 2);
                return;
            }
            AppActivityManager.getInstance().goTo(activity, SprayPaintActivity.class);//钣喷服务
        } else {
            SignInActivity.launch(activity, false);
        }
    }

    /**
     * 竞保跳转
     */
    private void goBidding(){
        if (!TextUtils.isEmpty(SharedFileUtils.getToken())) {

            if (SharedFileUtils.getVehicleMessage() == null) {
                activity.showToast("请先设置默认车型");
                VehicleHomeListActivity.launch(activity, 2);
                return;
            }

            // Bidding from this path is always the repair type and launches with 300 and 2, unlike
            // the report-based launches above.
            SelectTypeBean serviceBean = new SelectTypeBean();
            serviceBean.setTypeName(activity.getString(R.string.bid_repair), activity);
            BiddingPushActivity.launch(activity, serviceBean.getServiceModule(), serviceBean,
                    300, 2);

        } else {
            SignInActivity.launch(activity, false);
        }
    }

    private void goMaintainMgr() {
        if (!TextUtils.isEmpty(SharedFileUtils.getToken())) {

            // Opens the fragment host with "foundFragment" set to 3 in its extras. This path
            // checks the token only, not a default vehicle.
            Intent intent = new Intent(activity, FragmentSaveActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("foundFragment", 3);
            intent.putExtras(bundle);
            activity.startActivity(intent);

        } else {
            SignInActivity.launch(activity, false);
        }

    }

    private void goMall() {


    }

    private void goHomeIndex() {
    }

    private void goCarEye() {
        // Logs in through LoginUtil. The route screen opens only after BindUtils accepts the
        // stored default vehicle through its success listener.
        if (LoginUtil.isLoginSuccess(activity, true)) {

            BindUtils.assertNewSn(new BindUtils.IStartAble() {
                @Override
                public void startActivityForResult(Intent intent, int requestCode) {

                }

                @Override
                public Context getContext() {
                    return activity;
                }

                @Override
                public Activity getActivityF() {
                    return activity;
                }
            }, SharedFileUtils.getVehicleMessage(), true, new BindUtils.OnAssertSuccessListener() {
                @Override
                public void onAssertSuccess() {

                    Intent intent = new Intent(activity, RouteManagerActivity.class);
                    activity.startActivity(intent);
                }
            });

        } else {
            SignInActivity.launch(activity, false);
        }
    }

    private void goSpeedTest() {
        // Checks the token only. The speed test needs no default vehicle.
        if (!TextUtils.isEmpty(SharedFileUtils.getToken())) {

            Intent intent = new Intent(activity, SpeedTestActivity.class);
            activity.startActivity(intent);
        } else {
            SignInActivity.launch(activity, false);
        }
    }

    private void goVehicleMgr() {
        // Opens the vehicle list with 1, the same value used after a VIP payment, not the 2 used
        // by the default-vehicle prompts.
        VehicleHomeListActivity.launch(activity, 1);
    }

    private void goReportList() {
        FreeDetectionRecordActivity.launch(activity);
    }

    /**
     * 跳转黄金门店列表
     */
    private void goGoldStoreList() {

    }

    /**
     * 跳转黄金门店详情
     */
    private void goGoldStoreDetail(String shopId) {

    }

    /**
     * 跳转黄金技师详情
     */
    private void goGoldTechDetail(String techId) {

    }

}
