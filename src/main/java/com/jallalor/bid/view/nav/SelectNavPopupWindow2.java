/*
 * Sends the user to a fixed destination latitude and longitude in an installed map app. The
 * constructor asks CommonUtils.hasNavMap which supported package names are installed. With none it
 * only shows a toast; with one it skips any UI and launches that app once location permissions are
 * granted. With two or more it builds a full-screen popup that lists them through NavMapAdapter.
 * Each start method builds an app-specific URI from mEndLat and mEndLng, so updateLatLon must run
 * before a later launch to change the target.
 */
package com.jallalor.bid.view.nav;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.MapNumberUtils;
import com.jallalor.bid.view.ToastView;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;

import java.net.URISyntaxException;
import java.util.List;

public class SelectNavPopupWindow2 extends PopupWindow {

    /**
     * Used both for permission checks and for starting the map activities, and kept so that
     * updateLatLon and the start methods can run after construction.
     */
    private Activity mActivity;
    private Button bnBaiduMap, bnGaodeMap, bnCancleMap;
    private View mMenuView;
    /**
     * Destination coordinates held as strings; startGaodemap and startTentmap parse them with
     * Double.parseDouble, so a non-numeric value throws NumberFormatException at launch rather
     * than here.
     */
    private String mEndLat, mEndLng;
    /**
     * Optional listener told when the popup closes through cancel, an outside touch, or some of
     * the row clicks.
     */
    private InavClickCallBack inavClickCallBack;

    @SuppressLint("InflateParams")
    public SelectNavPopupWindow2(final Activity activity, String endLat, String endLng) {
        super(activity);
        mActivity = activity;
        mEndLat = endLat;
        mEndLng = endLng;
        // Entries are package names such as com.tencent.map, and the list size decides between no
        // map, a direct launch and the chooser popup.
        List<String> hasMap = CommonUtils.hasNavMap(activity);
        if (hasMap.size() == 0) {
            ToastUtils.show(activity, "您的手机未安装任何地图应用");
            return;
        }
        // Both location permissions are requested together, and the single listener hears either
        // success or failure for the request.
        final String[] permiss = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

        // With exactly one app there is no choice to make, so the popup is never given content and
        // the app starts as soon as permission is granted; a package name outside the three cases
        // leads to no launch.
        if (hasMap.size() == 1) {
            switch (hasMap.get(0)) {
                case "com.tencent.map":
                    JBTPermissionUtils.checkPermission(activity, permiss, new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, String[] grantedPermissions) {
                            startTentmap();
                        }

                        @Override
                        public void onFailed(int requestCode, String[] deniedPermissions) {
                            Toast.makeText(activity, activity.getString(R.string.permiss_no_use), Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;
                case "com.baidu.BaiduMap":
                    JBTPermissionUtils.checkPermission(activity, permiss, new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, String[] grantedPermissions) {
                            startBaiduMap();
                        }

                        @Override
                        public void onFailed(int requestCode, String[] deniedPermissions) {
                            Toast.makeText(activity, activity.getString(R.string.permiss_no_use), Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;
                case "com.autonavi.minimap":
                    JBTPermissionUtils.checkPermission(activity, permiss, new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, String[] grantedPermissions) {
                            startGaodemap();
                        }

                        @Override
                        public void onFailed(int requestCode, String[] deniedPermissions) {
                            Toast.makeText(activity, activity.getString(R.string.permiss_no_use), Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;
            }
            return;

        }

        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater the popup is left with no content view.
        if (inflater == null) return;

        // 导入布局
        mMenuView = inflater.inflate(R.layout.layout_dialog_nav, null);
        RecyclerView recyclerView = mMenuView.findViewById(R.id.pullRefreshMainTain);
        NavMapAdapter navMapAdapter = new NavMapAdapter(hasMap);
        // mapName is the label NavMapAdapter reads from the tapped row, so these cases must match
        // the labels set in NavMapAdapter.convert, not the package names.
        navMapAdapter.setNavMapClickLis((mapName) ->{

            switch (mapName) {
                case "腾讯地图":
                    JBTPermissionUtils.checkPermission(activity, permiss, new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, String[] grantedPermissions) {
                            startTentmap();
                        }

                        @Override
                        public void onFailed(int requestCode, String[] deniedPermissions) {
                            Toast.makeText(activity, activity.getString(R.string.permiss_no_use), Toast.LENGTH_SHORT).show();
                        }
                    });
                    // dismiss runs right after the permission request is made, without waiting for
                    // its result, so the map app is started after the popup is already gone.
                    dismiss();
                    if (inavClickCallBack != null) {
                        inavClickCallBack.navItemClick();
                    }
                    break;
                case "百度地图":
                    JBTPermissionUtils.checkPermission(activity, permiss, new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, String[] grantedPermissions) {
                            startBaiduMap();
                        }

                        @Override
                        public void onFailed(int requestCode, String[] deniedPermissions) {
                            Toast.makeText(activity, activity.getString(R.string.permiss_no_use), Toast.LENGTH_SHORT).show();
                        }
                    });
                    dismiss();

                    break;
                case "高德地图":
                    JBTPermissionUtils.checkPermission(activity, permiss, new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, String[] grantedPermissions) {
                            startGaodemap();
                        }

                        @Override
                        public void onFailed(int requestCode, String[] deniedPermissions) {
                            Toast.makeText(activity, activity.getString(R.string.permiss_no_use), Toast.LENGTH_SHORT).show();
                        }
                    });
                    dismiss();
                    if (inavClickCallBack != null) {
                        inavClickCallBack.navItemClick();
                    }
                    break;

            }
        });
        // Turning off nested scrolling keeps the list from taking part in nested scroll gestures
        // with its parents.
        recyclerView.setNestedScrollingEnabled(false);
        GuiHelper.getInstance().initRecycleView(activity, recyclerView, navMapAdapter, 0);
        // The cancel button closes the popup without launching anything.
        bnCancleMap = mMenuView.findViewById(R.id.bnCancleMap);
        // 取消按钮
        bnCancleMap.setOnClickListener(v -> {
            // 销毁弹出框
            dismiss();
            if (inavClickCallBack != null) {
                inavClickCallBack.navItemClick();
            }
        });
        // 导入布局
        setContentView(mMenuView);
        // 设置弹出窗体的宽
        setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        setHeight(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        setFocusable(true);
        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.PopupAnimation);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x80000000);
        // 0x80000000 is ARGB black with alpha 0x80 (128 of 255), so the area outside the panel
        // dims what lies behind it by about half.
        setBackgroundDrawable(dw);
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // The top of pop_layout_map within the full-screen content view marks where the
                // visible panel begins.
                int height = mMenuView.findViewById(
                        R.id.pop_layout_map).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only a finger lifted above the panel dismisses. For example, with the panel
                    // top at 1200 px, a release at y = 800 closes the popup while y = 1300 does
                    // not.
                    if (y < height) {
                        dismiss();
                        if (inavClickCallBack != null) {
                            inavClickCallBack.navItemClick();
                        }
                    }
                }
                // Returning true consumes every touch on the root view, including the down and
                // move events that come before ACTION_UP.
                return true;
            }
        });
    }

    /**
     * Stores the new destination and then repeats the constructor's no-app and single-app
     * handling. With two or more apps it only updates the fields, so the next row tap in an
     * existing popup uses the new coordinates.
     */
    public void updateLatLon(String endLat, String endLng) {
        mEndLat = endLat;
        mEndLng = endLng;
        List<String> hasMap = CommonUtils.hasNavMap(mActivity);
        if (hasMap.size() == 0) {
            ToastUtils.show(mActivity, "您的手机未安装任何地图应用");
            return;
        }
        final String[] permiss = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

        // A single installed app is launched directly here after the permission check, just as in
        // the constructor.
        if (hasMap.size() == 1) {
            switch (hasMap.get(0)) {
                case "com.tencent.map":
                    JBTPermissionUtils.checkPermission(mActivity, permiss, new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, String[] grantedPermissions) {
                            startTentmap();
                        }

                        @Override
                        public void onFailed(int requestCode, String[] deniedPermissions) {
                            Toast.makeText(mActivity, mActivity.getString(R.string.permiss_no_use), Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;
                case "com.baidu.BaiduMap":
                    JBTPermissionUtils.checkPermission(mActivity, permiss,  new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, String[] grantedPermissions) {
                            startBaiduMap();

                        }

                        @Override
                        public void onFailed(int requestCode, String[] deniedPermissions) {
                            Toast.makeText(mActivity, mActivity.getString(R.string.permiss_no_use), Toast.LENGTH_SHORT).show();
                        }
                    });

                    break;
                case "com.autonavi.minimap":
                    JBTPermissionUtils.checkPermission(mActivity, permiss, new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, String[] grantedPermissions) {
                            startGaodemap();
                        }

                        @Override
                        public void onFailed(int requestCode, String[] deniedPermissions) {
                            Toast.makeText(mActivity, mActivity.getString(R.string.permiss_no_use), Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;
            }

        }

    }


    /**
     * 打开百度地图
     */
    private void startBaiduMap() {
        Intent intent = null;
        try {
            String param;
            // Builds an intent: URI whose fragment names the bdapp scheme and the
            // com.baidu.BaiduMap package. The raw mEndLat,mEndLng pair goes into location
            // unchanged, unlike the other two start methods, which pass the values through
            // MapNumberUtils.bd_decrypt.
            param = "intent://map/navi?location=" + mEndLat + "," + mEndLng + "&type=TIME" +
                    "&src=thirdapp.navi.hndist.sydt#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
            // Intent.getIntent parses the intent: URI form into an Intent carrying that scheme and
            // package, and throws URISyntaxException on malformed input.
            intent = Intent.getIntent(param);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // Installation is checked again at launch time, and when the package is absent only a
        // toast is shown.
        if (CommonUtils.isInstallByread("com.baidu.BaiduMap")) {
            mActivity.startActivity(intent);
        } else { // 如果没有安装百度地图
            ToastView.setToast(mActivity, "没有安装百度地图客户端");
        }
    }


    /**
     * 调用高德地图
     */
    private void startGaodemap() {
        //设置参数
        double[] doubles = MapNumberUtils.bd_decrypt(Double.parseDouble(mEndLat),Double.parseDouble(mEndLng));

        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse("androidamap://navi?sourceApplication=税源地图" + "&lat=" + doubles[0] + "&lon=" + doubles[1] + "&dev=0&style=2"));
        // setPackage limits the VIEW intent to that one app, so no chooser or other handler
        // receives it.
        intent.setPackage("com.autonavi.minimap");


        if (CommonUtils.isInstallByread("com.autonavi.minimap")) {
            mActivity.startActivity(intent);
        } else { // 如果没有安装高德地图
            ToastView.setToast(mActivity, "没有安装该客户端");
        }
    }


    /**
     * 打开腾讯地图
     */
    private void startTentmap() {

        // Same coordinate handling as startGaodemap; the two results form the tocoord pair of a
        // driving route plan, with element 0 first.
        double[] doubles = MapNumberUtils.bd_decrypt(Double.parseDouble(mEndLat),Double.parseDouble(mEndLng));

        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse("qqmap://map/routeplan?type=drive&tocoord=" + doubles[0]
                + "," + doubles[1] + "&policy=0&referer=汽修竞价"));
        // Restricts the intent to com.tencent.map, so the qqmap URI is handled only by that
        // package.
        intent.setPackage("com.tencent.map");
        if (CommonUtils.isInstallByread("com.tencent.map")) {
            mActivity.startActivity(intent);
        } else { // 如果没有安装腾讯地图
            ToastView.setToast(mActivity, "没有安装该客户端");
        }
    }


    /**
     * May be set at any time before the popup closes, because the close paths read the field when
     * they run rather than when they were registered.
     */
    public void setNavClick(InavClickCallBack inavClickCallBack) {
        this.inavClickCallBack = inavClickCallBack;
    }
}
