/*
 * Shows one of two message settings, chosen by the integer `type` passed in the launching Intent.
 * 101 is a quiet-hours window with an on/off toggle and a time-range picker; 102 is a vibration
 * toggle with a three-level sensitivity radio group. `onGetBundle` reads the extras and fills in
 * defaults, and `initUI` then shows the matching panel and turns the stored values into checked
 * controls. Listeners copy user changes back into fields. `reBack`, reached from the back key or
 * the back icon, returns those fields to the caller with result code 200 and then finishes.
 */
package com.jallalor.bid.activity.message.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.message.presenter.MessageSettingShakePresenter;
import com.jallalor.common.db.DatabaseHelper;
import com.jallalor.common.db.dao.JpushOrderMsg;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.ui.wheelpicker.picker.TimePicker;

public class MessageSettingShakeActivity extends BaseMVPActivity<MessageSettingShakePresenter> implements MessageSettingShakeView {

    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.tv_right) TextView mTvRight;
    @BindView(R.id.tvTimeNotDisturb) TextView tvTimeNotDisturb;
    @BindView(R.id.tbNotDiturb) ToggleButton tbNotDiturb;
    @BindView(R.id.tbShakeNotify) ToggleButton tbShakeNotify;
    @BindView(R.id.rlShakeNotify) RelativeLayout rlShakeNotify;
    @BindView(R.id.linearNotDisturb) LinearLayout linearNotDisturb;
    @BindView(R.id.linearShakeNotify) LinearLayout linearShakeNotify;
    @BindView(R.id.radioGroupShock) RadioGroup mRadioGroupShock;

    /**
     * Selects the mode: 101 or 102. With any other value neither panel is shown and the result
     * Intent carries no extras.
     */
    private int type;
    /**
     * One flag shared by both toggles. It holds the state of whichever toggle was changed last and
     * is returned under "openNotDisturb" in both modes.
     */
    private boolean isOpenChecked;
    /**
     * Level 1, 2 or 3, shown through radioMl, radioMm and radioMh respectively.
     */
    private int shackSensitivity;
    /**
     * Quiet-hours window as "HH:mm-HH:mm". The four fields below hold its parts so the picker can
     * reopen at the current selection.
     */
    private String time;
    private String hourCurrentStart;
    private String minuteCurrentStart;
    private String hourCurrentEnd;
    private String minuteCurrentEnd;

    /**
     * Launcher for mode 101. The extra keys must match the ones read in `onGetBundle` and written
     * in `reBack`.
     */
    public static void launch(Activity from, int type, boolean isOpenChecked, String time, int requestCode) {
        Intent intent = new Intent(from, MessageSettingShakeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("openNotDisturb", isOpenChecked);
        intent.putExtra("time", time);
        AppActivityManager.getInstance().goFoResult(from, intent, requestCode);
    }

    /**
     * Launcher for mode 102. It passes a sensitivity level instead of a time window.
     */
    public static void launch(Activity from, int type, boolean isOpenChecked, int shackSensitivity, int requestCode) {
        Intent intent = new Intent(from, MessageSettingShakeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("openNotDisturb", isOpenChecked);
        intent.putExtra("shackSensitivity", shackSensitivity);
        AppActivityManager.getInstance().goFoResult(from, intent, requestCode);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // A missing "type" extra falls back to 101, the quiet-hours mode.
        type = getIntent().getIntExtra("type", 101);
        isOpenChecked = getIntent().getBooleanExtra("openNotDisturb", false);
        switch (type){
            case 101:
                time = getIntent().getStringExtra("time");
                // A null or empty time gets the default window. The four part fields are set here
                // as well so the picker always has numbers to parse.
                if (TextUtils.isEmpty(time)){
                    time = "22:30-06:30";
                    hourCurrentStart = "22";
                    minuteCurrentStart = "30";
                    hourCurrentEnd = "06";
                    minuteCurrentEnd = "30";
                }
                break;

            case 102:
                shackSensitivity = getIntent().getIntExtra("shackSensitivity", 3);
                // 0 is treated as "not set" and mapped to the highest level, 3, the same as a
                // missing extra.
                if (shackSensitivity == 0) {
                    shackSensitivity = 3;
                }
                break;
        }
    }

    @Override
    protected MessageSettingShakePresenter createPresenter() {
        return new MessageSettingShakePresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_message_shake_setting);
        ButterKnife.bind(this);
        initUI();
        setListener();
        initData();

        // Reads the stored push-message record and prints it to standard output. This affects no
        // UI state.
        getJpushMessageRecordTest();
    }

    @Override
    protected void initUI() {
        mTvRight.setVisibility(View.GONE);
        switch (type){
            case 101:
                mTvTitle.setText("勿扰模式");

                linearNotDisturb.setVisibility(View.VISIBLE);
                // Splits a caller-supplied window into its parts. For example, "23:00-07:15"
                // splits on "-" into "23:00" and "07:15", then each splits on ":" to give hours 23
                // and 07 and minutes 00 and 15.
                if (!TextUtils.isEmpty(time)){
                    String[] split = time.split("-");
                    if (split.length >= 2){
                        String[] split1 = split[0].split(":");
                        if (split1.length >= 2) {
                            hourCurrentStart = split1[0];
                            minuteCurrentStart = split1[1];
                        }

                        String[] split2 = split[1].split(":");
                        if (split2.length >= 2) {
                            hourCurrentEnd = split2[0];
                            minuteCurrentEnd = split2[1];
                        }
                    }else {
                        time = "22:30-06:30";
                        hourCurrentStart = "22";
                        minuteCurrentStart = "30";
                        hourCurrentEnd = "06";
                        minuteCurrentEnd = "30";
                    }
                }

                tbNotDiturb.setChecked(isOpenChecked);

                tvTimeNotDisturb.setText(time);

                break;

            case 102:
                mTvTitle.setText("震动设置");

                linearShakeNotify.setVisibility(View.VISIBLE);
                // A level outside 1 to 3 leaves every radio button unchecked.
                switch (shackSensitivity ){
                    case 1:
                        mRadioGroupShock.check(R.id.radioMl);
                        break;
                    case 2:
                        mRadioGroupShock.check(R.id.radioMm);
                        break;
                    case 3:
                        mRadioGroupShock.check(R.id.radioMh);
                        break;
                }
                tbShakeNotify.setChecked(isOpenChecked);
                // While vibration is off, the radio buttons are disabled so the level cannot
                // change until the toggle is turned on.
                if (!isOpenChecked) {
                    disableRadioGroup(mRadioGroupShock);
                }
                break;
        }
    }

    @Override
    protected void setListener() {
        super.setListener();

        tbNotDiturb.setOnCheckedChangeListener(mWordsCbChangeListener);
        tbShakeNotify.setOnCheckedChangeListener(mWordsCbChangeListener);

        mRadioGroupShock.setOnCheckedChangeListener(mOnRadioCheckChangeListener);
    }

    @Override
    protected void initData() {
    }

    /**
     * Attached to both toggles. Each toggle writes the same `isOpenChecked` flag, and the
     * vibration toggle also enables or disables the radio group.
     */
    private CompoundButton.OnCheckedChangeListener mWordsCbChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()){

                case R.id.tbNotDiturb:
                    if (isChecked){
                        isOpenChecked = true;
                    }else {
                        isOpenChecked = false;
                    }

                    break;

                case R.id.tbShakeNotify:
                    if (isChecked){
                        isOpenChecked = true;
                        enableRadioGroup(mRadioGroupShock);
                    }else {
                        isOpenChecked = false;
                        disableRadioGroup(mRadioGroupShock);
                    }

                    break;
            }
        }
    };

    private RadioGroup.OnCheckedChangeListener mOnRadioCheckChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // An unrecognised id leaves `shackSensitivity` unchanged.
            switch (checkedId){
                case R.id.radioMl:
                    shackSensitivity = 1;
                    break;

                case R.id.radioMm:
                    shackSensitivity = 2;
                    break;

                case R.id.radioMh:
                    shackSensitivity = 3;
                    break;
            }
        }
    };

    public void getJpushMessageRecordTest(){
        JpushOrderMsg jpushOrderMsg = DatabaseHelper.queryJpushMessageRecord();
        if (jpushOrderMsg != null){
            System.out.println(GsonUtils.toJsonStr(jpushOrderMsg));
        } else {
            System.out.println("has empty record!!!");
        }
    }

    @Override
    public void onBackPressed() {
        // Routed through `reBack` so that the system back key also delivers a result, not just a
        // plain finish.
        reBack();
    }

    @OnClick(R.id.ivMaintainBack)
    public void reBack(){
        Intent intent = new Intent();

        // Only the extras for the current mode are added, under the keys that `launch` and
        // `onGetBundle` use.
        switch (type){
            case 101:
                intent.putExtra("openNotDisturb", isOpenChecked);
                intent.putExtra("time", time);
                break;

            case 102:
                intent.putExtra("openNotDisturb", isOpenChecked);
                intent.putExtra("shackSensitivity", shackSensitivity);
                break;
        }

        // The caller receives 200 as the result code, not RESULT_OK.
        setResult(200, intent);
        finish();
    }

    @OnClick(R.id.rlShakeNotify)
    public void reShakeNotify(){
        TimePicker picker = new TimePicker(activity, 0);
        picker.setTopLineVisible(false);
        // `Integer.parseInt` needs all four part fields to hold numeric strings. They are set by
        // the defaults, by `initUI` parsing, or by an earlier pick.
        picker.setSelectedItem(Integer.parseInt(hourCurrentStart), Integer.parseInt(minuteCurrentStart), Integer.parseInt(hourCurrentEnd), Integer.parseInt(minuteCurrentEnd));
        picker.setTitleText("开始时间", "结束时间");
        picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hourStart, String minuteStart, String hourEnd, String minuteEnd) {
                // Rebuilds the window in the same "HH:mm-HH:mm" shape that `initUI` parses. For
                // example, picks of 23, 00, 07 and 15 give "23:00-07:15".
                time = hourStart +":"+minuteStart+"-"+hourEnd+":"+minuteEnd;
                hourCurrentStart = hourStart;
                minuteCurrentStart = minuteStart;
                hourCurrentEnd = hourEnd;
                minuteCurrentEnd = minuteEnd;

                tvTimeNotDisturb.setText(time);
            }
        });
        picker.show();
    }

    /**
     * Disables each direct child of the group. This is what blocks level changes while vibration
     * is off.
     */
    public void disableRadioGroup(RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(false);
        }
    }

    /**
     * Reverses `disableRadioGroup` by enabling each direct child again.
     */
    public void enableRadioGroup(RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(true);
        }
    }
}
