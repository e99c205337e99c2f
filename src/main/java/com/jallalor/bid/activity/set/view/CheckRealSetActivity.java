/*
 * Lets the user choose a driving check period from three radio buttons and submit it. The screen
 * starts from the value passed to launch and submits through the presenter. On success it stores
 * the value locally and hands it back to the caller with result code 200. The order is launch,
 * then onGetBundle reads the extra into day, then onCreate binds views, installs the radio
 * listener and preselects the matching radio. A confirm tap calls requestSetRealCheckTime, and the
 * presenter answers through getSetRealCheckTime.
 */
package com.jallalor.bid.activity.set.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.set.presenter.CheckRealSetPresenter;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;

import java.util.WeakHashMap;

public class CheckRealSetActivity extends BaseMVPActivity<CheckRealSetPresenter> implements CheckRealSetView {

    /**
     * Selected period as "1", "2" or "3"; seeded from the launch extra, overwritten by radio
     * changes, sent as DAYS and returned as "diaDay".
     */
    private String day;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_right)
    TextView mTvRight;

    @BindView(R.id.radioGroupShock)
    RadioGroup mRadioGroupShock;

    private RadioGroup.OnCheckedChangeListener mOnRadioCheckChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Maps each radio id to its period; any other id leaves day unchanged. For example,
            // checking radioMh sets day to "3".
            switch (checkedId) {
                case R.id.radioMm:
                    day = "2";
                    break;
                case R.id.radioMl:
                    day = "1";
                    break;
                case R.id.radioMh:
                    day = "3";
                    break;
            }
        }
    };

    /**
     * Passes the current period under the "day" extra, which onGetBundle reads back when the
     * screen opens.
     */
    public static void launch(Activity activity, String day, int requestCode) {
        Intent intent = new Intent(activity, CheckRealSetActivity.class);
        intent.putExtra("day", day);
        AppActivityManager.getInstance().goFoResult(activity, intent, requestCode);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        Intent intent = getIntent();
        // Must be set before initData runs, because initData switches on day to pick the radio to
        // check.
        day = intent.getStringExtra("day");
    }

    @Override
    protected CheckRealSetPresenter createPresenter() {
        return new CheckRealSetPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_check_real_setting);
        // Binding has to come before initUI, which dereferences the bound views.
        ButterKnife.bind(this);
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void initUI() {
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("确定");
        mTvTitle.setText("行车检测周期");
        // Installed before initData so the check() call there also goes through this listener,
        // keeping day in step with the shown selection.
        mRadioGroupShock.setOnCheckedChangeListener(mOnRadioCheckChangeListener);
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    protected void initData() {
        // Preselects the radio for the incoming value; for example, "2" checks radioMm, and any
        // other value leaves nothing checked.
        switch (day){
            case "3":
                mRadioGroupShock.check(R.id.radioMh);
                break;
            case "2":
                mRadioGroupShock.check(R.id.radioMm);
                break;
            case "1":
                mRadioGroupShock.check(R.id.radioMl);
                break;
        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void reBack() {
        this.finish();
    }

    @OnClick(R.id.tv_right)
    public void reSure() {
        requestSetRealCheckTime();
    }

    @Override
    public void requestSetRealCheckTime() {
        showLoading("");
        WeakHashMap<String, String> map = new WeakHashMap<>();
        // Request parameters are the fixed SERVICE code "105" and the chosen period as DAYS.
        map.put("SERVICE", "105");
        map.put("DAYS", day + "");
        mvpPresenter.setRealCheckTime(map);
    }

    @Override
    public void getSetRealCheckTime(boolean success, String message, BaseBean response) {
        // Loading is hidden on both outcomes. On success, day is saved through SharedFileUtils and
        // returned under "diaDay" before finishing. On failure, only the message is shown and the
        // screen stays open.
        hideLoading();
        if (success) {
            SharedFileUtils.getInstance(activity).setDiagCheckTime(day);
            Intent intent = new Intent();
            intent.putExtra("diaDay", day);
            setResult(200, intent);
            finish();
        } else {
            showToast(message);
        }
    }
}
