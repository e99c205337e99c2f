/*
 * Drives a grab-order list screen: it checks whether the app identified by OpenAppUtils.TAG_QD is
 * installed and opens it, checks location service and permission state, and sends GET requests
 * through the inherited mOkHttpRequest with a "method" parameter naming the remote call. Results
 * go to the QdNewsView given in the constructor, except for the city and business-info calls,
 * whose responses go to a callback supplied by the caller. Most request methods check connectivity
 * first and call showNotNetWork instead of sending. getLocation and getAddress turn the device's
 * last known position into a city name, returning an empty string when they cannot.
 */
package com.jallalor.mds.sdk.qd;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.httpbean.CheckApkUpdateBean;
import com.jallalor.mds.sdk.location.PermissionUtils;
import com.jallalor.mds.sdk.okhttp.request.BaseOkHttpCallback;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.okhttp.utils.NetWorkUtils;
import com.jallalor.mds.sdk.qd.bean.BusinessInfoConstrain;
import com.jallalor.mds.sdk.qd.bean.QdNewsListBean;
import com.jallalor.mds.sdk.qd.bean.ReportListBean;
import com.jallalor.mds.sdk.qd.downLoadUtils.DownloadConfig;
import com.jallalor.mds.sdk.qd.downLoadUtils.OpenAppUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class QdNewsPresenter extends BasePresenter {
    private Context mContext;
    private QdNewsView view;

    /**
     * newView must be non-null for every method except getCityList, which alone checks it before
     * use.
     */
    public QdNewsPresenter(Context mContext, QdNewsView newView) {
        this.mContext = mContext;
        this.view = newView;
    }

    /**
     * 检查环境，开启强单
     *
     * @return boolean 是否已安装
     */
    public boolean openApp(String guid) {
        // Returns true only after openQdApp has been called; when the app is missing nothing is
        // opened and false is returned.
        boolean isInstall = OpenAppUtils.checkInstallApp(mContext, OpenAppUtils.TAG_QD);
        if (isInstall) {
            OpenAppUtils.openQdApp(mContext, guid);
        } else {
            return false;
        }
        return true;
    }

    public boolean checkInstallApp() {
        return OpenAppUtils.checkInstallApp(mContext, OpenAppUtils.TAG_QD);
    }

    /**
     * 检查定位与网络授权
     */
    public void checkLoactionPermission() {
        // While location services are off only that dialog appears; the permission states are read
        // only after services are on.
        if (!PermissionUtils.isLoctionServiceEnable(mContext)) {
            PermissionUtils.showOpenLoctionServiceDialog(mContext);
        } else {
            //1、先判断是够有定位权限
            int permissionStateCar = PermissionUtils.getLocationPermissionState(mContext,
                    2, "android:fine_location");
            int permissionStatePhone = PermissionUtils.getLocationPermissionState(mContext,
                    1, "android:fine_location");
            if (AppOpsManager.MODE_IGNORED == permissionStateCar ||
                    AppOpsManager.MODE_IGNORED == permissionStatePhone) {
                PermissionUtils.showLocationIgnoredDialog(mContext);
            }
        }
    }

    /**
     * 获取强单列表
     *
     * @param guid 标识号
     * @param page 页面
     * @param city 城市
     */

    public void getNewsList(final String guid, String page, String city) {
        // No request is built while offline; the view gets showNotNetWork instead.
        if (NetWorkUtils.isNetworkAvailable(mContext) == 0) {
            view.showNotNetWork();
        } else {
            // The capacity of 2 is only a sizing hint; the map grows to hold all fourteen entries.
            Map<String, Object> map = new HashMap<>(2);
            map.put("method", "ims.bid.bidding.grab.lobby.list");
            map.put("guid", guid);
            map.put("type", "1");
            // The filters are sent as empty strings, so only guid, city and page change between
            // calls, with ten items per page.
            map.put("lastQueryTime", "");
            map.put("state", "");
            map.put("serviceModules", "");
            map.put("vehicleBrands", "");
            map.put("serviceModes", "");
            map.put("city", city);
            map.put("latitude", "");
            map.put("longitude", "");
            map.put("page", page);
            map.put("pageSize", "10");
            map.put("orderBys", "");
            mOkHttpRequest.get(Config.QD_NEWS_URL, map, new BaseOkHttpCallback<QdNewsListBean>() {
                @Override
                public boolean onRequestBefore(Request request) {
                    // Connectivity is checked again just before sending, because it may have
                    // dropped after the first check; offline here shows showNotNetWork and returns
                    // false.
                    if (NetWorkUtils.isNetworkAvailable(mContext) == 0) {
                        view.showNotNetWork();
                        return false;
                    }
                    return true;
                }

                @Override
                public void onRequestFailure(Request request, IOException e) {
                    view.showQdError(mContext.getString(R.string.RESPONSE_SERVER_FAILED));
                }

                @Override
                public void onRequestComplete(Response response) {

                }

                @Override
                public void onSuccess(Response response, QdNewsListBean qdNewsListBean) {
                    // Code 10000 passes the bean to showSuccess, 24001 and 24002 map to fixed
                    // string resources, and any other code shows the server's message. getResult
                    // must be non-null, since equals is called on it.
                    String result = qdNewsListBean.getResult();
                    if (result.equals("10000")) {
                        view.showSuccess(qdNewsListBean);
                    } else if (result.equals("24001")) {
                        view.showQdError(mContext.getString(R.string.not_news));
                    } else if (result.equals("24002")) {
                        view.showQdError(mContext.getString(R.string.login_out));
                    } else {
                        view.showQdError(qdNewsListBean.getMessage());
                    }
                }

                @Override
                public void onError(Response response, int code, Exception e) {
                    // Transport failure, HTTP error and token error all show the same
                    // server-failed text through showQdError.
                    view.showQdError(mContext.getString(R.string.RESPONSE_SERVER_FAILED));
                }

                @Override
                public void onTokenError(Response response, int code) {
                    view.showQdError(mContext.getString(R.string.RESPONSE_SERVER_FAILED));
                }
            });
        }

    }

    /**
     * 获取报告Id
     *
     * @param guid 标识号
     * @param id   ID
     */
    public void getReport(String guid, final String id) {
        // Unlike getNewsList there is no check before building the request; being offline is
        // caught only in onRequestBefore, which reports the no-network string through showError.
        Map<String, Object> map = new HashMap<>(2);
        map.put("method", "ims.bid.bidding.details.bidding.base");
        map.put("guid", guid);
        map.put("orderNumber", id);
        mOkHttpRequest.get(Config.QD_NEWS_URL, map, new BaseOkHttpCallback<ReportListBean>() {
            @Override
            public boolean onRequestBefore(Request request) {
                if (NetWorkUtils.isNetworkAvailable(mContext) == 0) {
                    view.showError(mContext.getString(R.string.no_network));
                    return false;
                }
                return true;
            }

            @Override
            public void onRequestFailure(Request request, IOException e) {
                view.showError(mContext.getString(R.string.RESPONSE_SERVER_FAILED));
            }

            @Override
            public void onRequestComplete(Response response) {

            }

            @Override
            public void onSuccess(Response response, ReportListBean reportListBean) {
                String result = reportListBean.getResult();
                if (result.equals("10000")) {
                    // Four nested getters lead to the diagnostic id, so every level must be
                    // present in a 10000 response or this throws NullPointerException.
                    view.showReportId(reportListBean.getData().getRepairBidingDetailsBase().
                            getRepairOrderInfo().getDiagnosticId());
                } else {
                    view.showError(reportListBean.getMessage());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                view.showError(mContext.getString(R.string.RESPONSE_SERVER_FAILED));
            }

            @Override
            public void onTokenError(Response response, int code) {
                view.showError(mContext.getString(R.string.RESPONSE_SERVER_FAILED));
            }
        });

    }

    /**
     * 是否多次完善信息接口
     *
     * @param guid 标识号
     * @param str  接口回调函数
     */
    public void getCoerceCompleteBusiness(String guid, SimpleOkHttpCallback<BusinessInfoConstrain> str) {
        if (NetWorkUtils.isNetworkAvailable(mContext) == 0) {
            view.showNotNetWork();
        } else {
            Map<String, Object> map = new HashMap<>(2);
            map.put("method", "ims.bid.isCoerceCompleteBusinessInfo");
            map.put("guid", guid);
            // This call goes to a URL written inline rather than Config.QD_NEWS_URL, and every
            // response goes to the caller's str; the view only sees the offline case.
            mOkHttpRequest.get("http://api-grab.example/v1", map, str);
        }

    }

    public void getCityList(SimpleOkHttpCallback<String> str) {
        if (NetWorkUtils.isNetworkAvailable(mContext) == 0) {
            // The only method that checks view for null, so it can run before a view is attached.
            if (null != view) {
                view.showNotNetWork();
            }
        } else {
            Map<String, Object> map = new HashMap<>(2);
            map.put("method", "ims.bid.home.cityList");
            // lastTime is sent empty, and no guid goes with this request.
            map.put("lastTime", "");
            mOkHttpRequest.get(Config.QD_NEWS_URL, map, str);
        }
    }

    public void setCity(String guid, String city, String cityCode, SimpleOkHttpCallback<String> str) {
        if (NetWorkUtils.isNetworkAvailable(mContext) == 0) {
            view.showNotNetWork();
        } else {
            Map<String, Object> map = new HashMap<>(2);
            map.put("method", "ims.bid.business.currentCity");
            map.put("guid", guid);
            map.put("city", city);
            map.put("cityCode", cityCode);
            // Sends guid, city name and cityCode; handling of the reply is left entirely to str.
            mOkHttpRequest.get(Config.QD_NEWS_URL, map, str);
        }
    }

    public void downloadQdApk() {
        // Overload that fills in the default server URL, app id, service number and flag "0".
        downloadQdApk(Config.CLIENT_SERVER_URL, DownloadConfig.QD_APP_ID,
                Config.MDS_SM_QUERY_CLIENT_VERSION_NEW, "0");
    }

    /**
     * 获取强单APK
     */
    public void downloadQdApk(String url, String customerno, int serviceno, String flag) {
        if (NetWorkUtils.isNetworkAvailable(mContext) == 0) {
            view.showNotNetWork();
        } else {
            Map<String, Object> map = new HashMap<>(2);
            // Unlike the other requests this one has no "method" entry; serviceno is stored as a
            // boxed Integer.
            map.put("customerno", customerno);
            map.put("serviceno", serviceno);
            map.put("flag", flag);
            mOkHttpRequest.get(url, map, new BaseOkHttpCallback<CheckApkUpdateBean>() {

                @Override
                public boolean onRequestBefore(Request request) {
                    // Always lets the request go ahead; connectivity is checked only once, before
                    // the map is built.
                    return true;
                }

                @Override
                public void onRequestFailure(Request request, IOException e) {
                    view.showError(mContext.getString(R.string.RESPONSE_SERVER_FAILED));
                }

                @Override
                public void onRequestComplete(Response response) {

                }

                @Override
                public void onSuccess(Response response, CheckApkUpdateBean checkApkUpdateBean) {
                    // Success here is resultcode "0000", a different scheme from the 10000 result
                    // of the bidding calls; on success the bean goes to downLoadQdApk.
                    if (checkApkUpdateBean.getResultcode().equals("0000")) {
                        view.downLoadQdApk(checkApkUpdateBean);
                    } else {
                        view.showError(checkApkUpdateBean.getMessage());
                    }

                }

                @Override
                public void onError(Response response, int code, Exception e) {
                    view.showError(mContext.getString(R.string.RESPONSE_SERVER_FAILED));
                }

                @Override
                public void onTokenError(Response response, int code) {
                    view.showError(mContext.getString(R.string.RESPONSE_SERVER_FAILED));
                }
            });
        }
    }

    public String getLocation() {
        // 获取地理位置管理器
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        String locationProvider = null;
        Criteria criteria = new Criteria();
        // 查询精度：高
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        // 是否查询海拨：否
        criteria.setAltitudeRequired(false);
        // 是否查询方位角 : 否
        criteria.setBearingRequired(false);
        // 是否允许付费：是
        criteria.setCostAllowed(true);
        // 电量要求：低
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        // 返回最合适的符合条件的provider，第2个参数为true说明只返回当前可用的provider
        locationProvider = locationManager.getBestProvider(criteria, true);
        Location location;
        // Returns "" unless fine or coarse location is granted, since either is enough; this check
        // runs after provider selection, and "" is also returned when no enabled provider fits the
        // criteria.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        // 没有可用的provider
        if (locationProvider == null) {
            return "";
        }
        // Reads only the cached last fix and requests no update, so location is null when the
        // provider has none yet.
        location = locationManager.getLastKnownLocation(locationProvider);
        return getAddress(location);
    }

    public String getAddress(Location location) {
        String currentPosition = "";
        // 尚无已知位置
        if (location == null) {
            return currentPosition;
        }
        // Reverse-geocodes to at most one address and returns its locality; the result stays ""
        // for a null location, no match, or an IOException from the geocoder, and is null when the
        // address has no locality.
        Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
        Geocoder.isPresent();
        try {
            List<Address> listAddresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (listAddresses.size() > 0) {
                Address address = listAddresses.get(0);
                currentPosition = address.getLocality();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return currentPosition;

    }

}
