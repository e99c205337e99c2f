/*
 * Builds and shows a centered dialog listing the navigation apps that CommonUtils.hasNavMap
 * returns for the context, then launches the chosen one toward the stored end point. Builder
 * collects the coordinates, activity and callback and passes them to the constructor. showDialog
 * inflates the layout, wires the list and the cancel button, sizes the window and shows it.
 * Tapping a recognized row asks for the two location permissions and, on success, calls the
 * matching start method. That method starts the app only if its package is installed and otherwise
 * shows a toast. Each recognized row and the cancel button dismiss the dialog and notify
 * InavClickCallBack when one is set.
 */
package com.jallalor.bid.view.nav;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.MapNumberUtils;
import com.jallalor.bid.view.ToastView;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;

import java.net.URISyntaxException;
import java.util.List;

/**
 * desc  : 地图弹窗helper
 */

public class CommNavDialogHelper {

    /**
     * Kept as strings. startGaodemap and startTentmap parse them with Double.parseDouble, which
     * throws NumberFormatException on non-numeric text; startBaiduMap concatenates them unchanged.
     */
    private String mEndLat;
    private String mEndLng;
    /**
     * Used for startActivity, toasts, window sizing of the list helper, and the permission checks
     * in two of the three cases.
     */
    Activity mActivity;
    private InavClickCallBack inavClickCallBack;

    public CommNavDialogHelper(String mEndLat, String mEndLng, Activity mActivity, InavClickCallBack inavClickCallBack) {
        this.mEndLat = mEndLat;
        this.mEndLng = mEndLng;
        this.mActivity = mActivity;
        this.inavClickCallBack = inavClickCallBack;
    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * context is cast to Activity for the width, so it must be an Activity. The shown dialog is
     * returned so callers can close it.
     */
    public Dialog showDialog(final Context context) {
        final Dialog dialog = new PromptDialog(context, R.style.promptDialog);

        final View views = LayoutInflater.from(context).inflate(R.layout.layout_dialog_nav, null);
        dialog.setContentView(views);
        // With cancelable false, neither the back key nor an outside touch closes the dialog; only
        // a row or the cancel button do.
        dialog.setCancelable(false);
        RecyclerView pullRefreshMainTain = (RecyclerView) views.findViewById(R.id.pullRefreshMainTain);

        // The adapter shows these strings, and the switch below matches them exactly, so the names
        // must be identical.
        List<String> strings = CommonUtils.hasNavMap(context);
        NavMapAdapter navMapAdapter = new NavMapAdapter(strings);
        navMapAdapter.setNavMapClickLis((name) -> {

            String[] mPermissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
            // Any name other than the three cases matches nothing and falls through silently,
            // leaving the dialog open.
            switch (name) {
                case "百度地图":
                    JBTPermissionUtils.checkPermission(context, mPermissions, new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, String[] permissions) {
                            startBaiduMap();
                        }

                        @Override
                        public void onFailed(int requestCode, String[] permissions) {
                            Toast.makeText(mActivity, mActivity.getString(R.string.permiss_no_use), Toast.LENGTH_SHORT).show();
                        }
                    });
                    // This runs right after checkPermission returns, whether permission is granted
                    // or not; the launch happens only from onSucceed.
                    dialog.dismiss();
                    if (inavClickCallBack != null) {
                        inavClickCallBack.navItemClick();
                    }
                    break;
                case "高德地图":
                    JBTPermissionUtils.checkPermission(mActivity, mPermissions, new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, String[] permissions) {
                            startGaodemap();
                        }

                        @Override
                        public void onFailed(int requestCode, String[] permissions) {
                            Toast.makeText(mActivity, mActivity.getString(R.string.permiss_no_use), Toast.LENGTH_SHORT).show();
                        }
                    });
                    dialog.dismiss();
                    if (inavClickCallBack != null) {
                        inavClickCallBack.navItemClick();
                    }
                    break;
                case "腾讯地图":
                    JBTPermissionUtils.checkPermission(mActivity, mPermissions, new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, String[] permissions) {
                            startTentmap();
                        }

                        @Override
                        public void onFailed(int requestCode, String[] permissions) {
                            Toast.makeText(mActivity, mActivity.getString(R.string.permiss_no_use), Toast.LENGTH_SHORT).show();
                        }
                    });
                    dialog.dismiss();
                    if (inavClickCallBack != null) {
                        inavClickCallBack.navItemClick();
                    }
                    break;

            }
        });
        pullRefreshMainTain.setNestedScrollingEnabled(false);
        GuiHelper.getInstance().initRecycleView(mActivity, pullRefreshMainTain, navMapAdapter, 0);

        Button bnCancleMap = (Button) views.findViewById(R.id.bnCancleMap);
        bnCancleMap.setOnClickListener((view) -> {
            dialog.dismiss();
            if (inavClickCallBack != null) {
                inavClickCallBack.navItemClick();
            }
        });

        // The width and padding are applied before show so the decor view spans the full
        // DateNow.px width with no inset.
        if (dialog.getWindow() != null) {
            if (dialog.getWindow().getAttributes() != null) {
                dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                Window dialogWindow = dialog.getWindow();
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = DateNow.px((Activity) context);
                dialogWindow.setAttributes(lp);
            }
        }
        dialog.show();
        return dialog;
    }

    /**
     * 百度地图起航
     */
    final void startBaiduMap() {
        Intent intent = null;
        try {
            // The scheme and target package come from inside the intent: URI string. Latitude and
            // longitude go in as given, unlike in the other two start methods.
            intent = Intent.getIntent("intent://map/navi?location=" + mEndLat + "," + mEndLng +
                    "&type=TIME&src=thirdapp.navi.hndist.sydt#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // Starting only when the package is present avoids sending the intent to nothing.
        if (CommonUtils.isInstallByread("com.baidu.BaiduMap")) {
            mActivity.startActivity(intent);
        } else {
            ToastView.setToast(mActivity, "没有安装百度地图客户端");
        }
    }

    /**
     * 高德地图起航
     */
    final void startGaodemap() {
        // Element 0 of the bd_decrypt result becomes lat and element 1 becomes lon.
        double[] doubles = MapNumberUtils.bd_decrypt(Double.parseDouble(mEndLat), Double.parseDouble(mEndLng));
        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse("androidamap://navi?sourceApplication=税源地图" + "&lat=" + doubles[0] + "&lon=" + doubles[1] + "&dev=0" + "&style=2"));
        // setPackage limits the VIEW intent to one app. Without the install check below,
        // startActivity would throw ActivityNotFoundException when that app is absent.
        intent.setPackage("com.autonavi.minimap");
        if (CommonUtils.isInstallByread("com.autonavi.minimap")) {
            mActivity.startActivity(intent);
        } else {
            ToastView.setToast(mActivity, "没有安装该客户端");
        }

    }

    /**
     * 腾讯地图起航
     */
    final void startTentmap() {

        double[] doubles = MapNumberUtils.bd_decrypt(Double.parseDouble(mEndLat), Double.parseDouble(mEndLng));
        // tocoord takes element 0, then a comma, then element 1 of the bd_decrypt result.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("qqmap://map/routeplan?type=drive" + "&tocoord=" + doubles[0] + "," + doubles[1] + "&policy=0" + "&referer=汽修竞价"));
        intent.setPackage("com.tencent.map");
        if (CommonUtils.isInstallByread("com.tencent.map")) {
            mActivity.startActivity(intent);
        } else {
            ToastView.setToast(mActivity, "没有安装该客户端");
        }
    }

    /**
     * Setters can be called in any order, and fields left unset reach the helper as null. Set both
     * coordinates and the activity before use; the callback is optional because every use checks
     * it for null.
     */
    public static class Builder {
        private String mEndLat;
        private String mEndLng;
        private Activity mActivity;
        private InavClickCallBack inavClickCallBack;

        public Builder() {
        }

        public Builder withNavCallBack(InavClickCallBack inavClickCallBack) {
            this.inavClickCallBack = inavClickCallBack;
            return this;
        }

        public Builder withEndLat(String endLat) {
            this.mEndLat = endLat;
            return this;
        }

        public Builder withEndLon(String endLng) {
            this.mEndLng = endLng;
            return this;
        }

        public Builder withActivity(Activity activity) {
            this.mActivity = activity;
            return this;
        }

        public CommNavDialogHelper build() {
            return new CommNavDialogHelper(mEndLat, mEndLng, mActivity, inavClickCallBack);
        }
    }

}
