/*
 * Shows one of ten bundled HTML help pages in a WebView, picked by the integer intent extra
 * "help_info". onCreate sets the layout, then initUI binds the views and the close listener, and
 * only then does initData load a page, because initData uses the WebView. The activity finishes
 * when the close icon is tapped, when a touch lands outside its window, or when an event bus
 * Message arrives whose what equals TAG_CLOSE_USERHELP.
 */
package com.jallalor.cbb.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.jallalor.bid.activity.R;
import com.jallalor.core.appui.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ObdHelpWedActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message.what value that onEvent treats as a close request; onEvent ignores every other what.
     */
    public static final int TAG_CLOSE_USERHELP = 0x400001;
    private WebView mWvAnCheInfo;
    private ImageView mIvClose;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets a touch outside the activity's window bounds finish it, in addition to the close
        // icon.
        setFinishOnTouchOutside(true);
        setContentView(R.layout.activity_obd_help_wed_layout);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        mIvClose =  findViewById(R.id.ivClose);
        mWvAnCheInfo = findViewById(R.id.wvAnCheInfo);
        mIvClose.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        // A missing extra reads as 0, and 0 or any value outside 3001 to 3010 matches no branch,
        // so the WebView stays empty; for example, 3004 loads OBDPosition.html from the app
        // assets.
        int helpType = getIntent().getIntExtra("help_info",0);
        if(helpType==3001){
            mWvAnCheInfo.loadUrl("file:///android_asset/OBDProblemDescription.html");
        }else if(helpType==3002){
            mWvAnCheInfo.loadUrl("file:///android_asset/OBDIntroduction.html");

        }else if(helpType==3003){
            mWvAnCheInfo.loadUrl("file:///android_asset/OBDWorkPrinciple.html");

        }else if(helpType==3004){
            mWvAnCheInfo.loadUrl("file:///android_asset/OBDPosition.html");

        }else if(helpType==3005){
            mWvAnCheInfo.loadUrl("file:///android_asset/OBDProblemSolve.html");

        }else if(helpType==3006){
            mWvAnCheInfo.loadUrl("file:///android_asset/OBDApplication.html");

        }else if(helpType==3007) {
            mWvAnCheInfo.loadUrl("file:///android_asset/OBDInternalStandards.html");

        }else if(helpType==3008) {
            mWvAnCheInfo.loadUrl("file:///android_asset/OBDReadyStatus.html");

        }else if(helpType==3009) {
            mWvAnCheInfo.loadUrl("file:///android_asset/OBDDiagnosis.html");

        }else if(helpType==3010) {
            mWvAnCheInfo.loadUrl("file:///android_asset/OBDDtc.html");

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the reference after the superclass teardown; onClick and onEvent never touch the
        // WebView, so they need no null check afterwards.
        mWvAnCheInfo = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                    finish();
                break;
        }
    }

    /**
     * Because the subscription is sticky, a close Message that was posted before this subscriber
     * registered is still delivered on the main thread, and it finishes the activity at once.
     */
    @Subscribe(priority = 1000, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Message event) {
        switch (event.what) {
            case TAG_CLOSE_USERHELP:
                finish();
                break;
        }
    }
}
