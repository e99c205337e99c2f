/*
 * Hosts a navigation dialog toward a destination given as latitude and longitude strings, over a
 * screen with no content of its own. launch stores both values under fixed extra keys, and initUI
 * reads them back. initUI then passes them to CommNavDialogHelper as the end point and shows the
 * dialog over this activity. The dialog's callback finishes the activity, so the host screen
 * closes with it.
 */
package com.jallalor.bid.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.view.nav.CommNavDialogHelper;
import com.jallalor.bid.view.nav.SelectNavPopupWindow2;
import com.jallalor.core.appui.BaseActivity;
import com.jallalor.core.base.AppActivityManager;

/**
 * 此界面没有内容，只做弹窗中转
 */
public class CommonNavActivity extends BaseActivity {

    private String lat;//纬度
    private String lon;//经度

    /**
     * 屏幕下方dialog
     */
    private SelectNavPopupWindow2 menuWindow;
    private LinearLayout linearNavId;
    private TextView tvComNav;
    private RelativeLayout commonNavId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_nav);
        linearNavId = (LinearLayout) findViewById(R.id.linearNavId);
        tvComNav = (TextView) findViewById(R.id.tvComNav);
        commonNavId = (RelativeLayout) findViewById(R.id.commonNavId);
        initUI();
        initData();
    }

    /**
     * Coordinates travel as strings, not numbers; the "latitude" and "longitude" keys must match
     * the ones read in initUI.
     */
    public static void launch(Activity activity, String lat, String lon) {
        Intent intent = new Intent(activity, CommonNavActivity.class);
        intent.putExtra("latitude", lat);
        intent.putExtra("longitude", lon);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    protected void initUI() {
        ViewGroup.LayoutParams vlp = tvComNav.getLayoutParams();//获取tvComNav当前的布局参数
        // The height comes from DateNow.py for this activity; the view's other layout parameters
        // are kept as they were.
        vlp.height = DateNow.py(activity);
        tvComNav.setLayoutParams(vlp);

        // A missing extra gives null here, and that null is passed on to the dialog builder
        // unchanged.
        lat = getIntent().getStringExtra("latitude");
        lon = getIntent().getStringExtra("longitude");
        CommNavDialogHelper.builder()
                .withEndLat(lat)
                .withEndLon(lon)
                .withActivity(activity)
                .withNavCallBack(() -> {
                    activity.finish();
                })
                .build()
                .showDialog(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {

    }
}
