/*
 * Lets the user view and edit message-notification preferences, keeping two copies of the
 * settings: a working bean that the toggles and child screens edit, and a snapshot of the last
 * loaded values. On creation it shows the cached settings, then asks the presenter for the server
 * copy; that callback refreshes both copies, the cache and the toggles. Leaving by back press or
 * the back icon first handles the voice-permission step, then uploads the working bean only if it
 * differs from the snapshot, and finishes the activity either way. Clearing messages goes through
 * a confirm dialog, then the presenter, then an event-bus post.
 */
package com.jallalor.bid.activity.message.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.message.presenter.MessageSettingPresenter;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.utils.Jpush;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.message.ClyUserMessageSettingsResponse;
import com.jallalor.cly.sdk.bean.message.MessageSettingBean;
import com.jallalor.common.db.DatabaseHelper;
import com.jallalor.common.db.dao.JpushOrderMsg;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.msc.MscManager;
import com.jallalor.msc.MscServiceManager;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;

import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

public class MessageSettingActivity extends BaseMVPActivity<MessageSettingPresenter> implements MessageSettingView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.imgRight)
    ImageView mImgRight;

    @BindView(R.id.cbFont)
    ToggleButton mCbFont;
    @BindView(R.id.rlNotDisturb)
    RelativeLayout rlNotDisturb;
    @BindView(R.id.cbVoice)
    ToggleButton mCbVoice;
    @BindView(R.id.tbIgnite)
    ToggleButton tbIgnite;
    @BindView(R.id.tbFlameOut)
    ToggleButton tbFlameOut;
    @BindView(R.id.tbAccidentAlarm)
    ToggleButton tbAccidentAlarm;
    @BindView(R.id.tbUrgentSpeedAlarm)
    ToggleButton tbUrgentSpeedAlarm;
    @BindView(R.id.tbSystemNotify)
    ToggleButton tbSystemNotify;
    @BindView(R.id.tbFestivity)
    ToggleButton tbFestivity;
    @BindView(R.id.rlClearMessage)
    RelativeLayout rlClearMessage;
    @BindView(R.id.rlShakeNotify)
    RelativeLayout rlShakeNotify;
    @BindView(R.id.linearTotalMess)
    LinearLayout linearTotalMess;
    @BindView(R.id.linearSetClyNotify)
    LinearLayout linearSetClyNotify;

    /**
     * Working copy, edited by the toggle listener and onActivityResult, sent to the server on exit
     * and cached after a successful upload. initData replaces it with an empty bean when nothing
     * is cached, so later handlers can dereference it.
     */
    private MessageSettingBean mMessageSettingBean;
    /**
     * Snapshot of the last loaded values, written only by updateCurrentMessage; isSaveChange
     * compares the working copy against it to decide whether an upload is needed.
     */
    private MessageSettingBean mMessageSettingBeanCurrent;
    public static void launch(Activity mActivity) {
        AppActivityManager.getInstance().goTo(mActivity, MessageSettingActivity.class);
    }

    @Override
    protected MessageSettingPresenter createPresenter() {
        return new MessageSettingPresenter(this, this.lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_message_setting);
        // Binding must come before initUI, setListener and initData, because all three touch the
        // bound views.
        ButterKnife.bind(this);
        initUI();
        setListener();
        initData();
        // Diagnostic step only: prints the stored push record to standard output and changes no
        // state.
        getJpushMessageRecordTest();
    }

    @Override
    protected void initUI() {
        mTvTitle.setText("消息设置");
        mTvRight.setVisibility(View.GONE);
        mImgRight.setVisibility(View.GONE);

    }

    @Override
    protected void setListener() {
        super.setListener();
        mCbFont.setOnCheckedChangeListener(mWordsCbChangeListener);
        mCbVoice.setOnCheckedChangeListener(mWordsCbChangeListener);
        tbIgnite.setOnCheckedChangeListener(mWordsCbChangeListener);
        tbFlameOut.setOnCheckedChangeListener(mWordsCbChangeListener);
        tbAccidentAlarm.setOnCheckedChangeListener(mWordsCbChangeListener);
        tbUrgentSpeedAlarm.setOnCheckedChangeListener(mWordsCbChangeListener);
        tbSystemNotify.setOnCheckedChangeListener(mWordsCbChangeListener);
        tbFestivity.setOnCheckedChangeListener(mWordsCbChangeListener);
    }

    /**
     * Shared by all eight toggles and dispatched on view id; each case writes 1 for checked and 0
     * for unchecked into the matching field of the working bean. It also runs when refreshUi calls
     * setChecked and the state changes, so programmatic updates flow back into the working bean.
     */
    private CompoundButton.OnCheckedChangeListener mWordsCbChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.cbFont:
                    // The master switch resumes or stops push delivery right away, before any
                    // save, and shows the per-type toggle group only while it is on.
                    if(isChecked){
                        Jpush.resumeJpush(activity);
                        linearTotalMess.setVisibility(View.VISIBLE);
                    }else{
                        Jpush.onStopJpush(activity);
                        linearTotalMess.setVisibility(View.GONE);
                    }
                    mMessageSettingBean.setReceiveState(isChecked ? 1 : 0);
                    break;
                case R.id.cbVoice:
                    mMessageSettingBean.setAudioState(isChecked ? 1 : 0);
                    break;
                case R.id.tbIgnite:
                    mMessageSettingBean.setFireUp(isChecked ? 1 : 0);
                    break;
                case R.id.tbFlameOut:
                    mMessageSettingBean.setFireDown(isChecked ? 1 : 0);
                    break;
                case R.id.tbAccidentAlarm:
                    mMessageSettingBean.setAccidentWarnning(isChecked ? 1 : 0);
                    break;
                case R.id.tbUrgentSpeedAlarm:
                    mMessageSettingBean.setDecelerationWarnning(isChecked ? 1 : 0);
                    break;
                case R.id.tbSystemNotify:
                    mMessageSettingBean.setSystemMsg(isChecked ? 1 : 0);
                    break;
                case R.id.tbFestivity:
                    mMessageSettingBean.setEventNotice(isChecked ? 1 : 0);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void initData() {
        //判断是否显示设置通知
        if (SharedFileUtils.getVehicleMessage() == null || TextUtils.isEmpty(SharedFileUtils.getVehicleMessage().getSn())) {
            // Hidden when no vehicle record is cached or its sn is empty.
            linearSetClyNotify.setVisibility(View.GONE);
        } else {
            linearSetClyNotify.setVisibility(View.VISIBLE);
        }


        // The cache may be empty on first use; then both helper calls below return early and the
        // snapshot stays a fresh bean.
        mMessageSettingBean = SharedFileUtils.getMessageInfo();
        mMessageSettingBeanCurrent = new MessageSettingBean();
        // The snapshot is filled before refreshUi runs. refreshUi's setChecked calls fire the
        // listener, which writes only into the working bean, and the snapshot is a separate object
        // that keeps the loaded values.
        updateCurrentMessage(mMessageSettingBean);
        refreshUi(mMessageSettingBean);
        // A null working bean is replaced only after refreshUi, so a missing cache leaves the
        // toggles at their layout defaults.
        if (mMessageSettingBean == null) {
            mMessageSettingBean = new MessageSettingBean();
        }
        // The server copy then overrides the cached one through getMessageSettingsResult.
        getMessageSettings();

    }

    @Override
    public void pullMessageSettings() {
        showLoading("");
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.user.pullMessageSettings");
        params.put("username", SharedFileUtils.getInstance(activity).getUserName());
        params.put("receiveState", mMessageSettingBean.getReceiveState());
        params.put("disturbMode", mMessageSettingBean.getDisturbMode());
        // sectionTime is omitted when empty, so an unset quiet-hours window is left out rather
        // than sent blank.
        if (!TextUtils.isEmpty(mMessageSettingBean.getSectionTime())){
            params.put("sectionTime", mMessageSettingBean.getSectionTime());
        }

        params.put("systemMsg", mMessageSettingBean.getSystemMsg());
        params.put("eventNotice", mMessageSettingBean.getEventNotice());
        params.put("audioState", mMessageSettingBean.getAudioState());
        params.put("fireUp", mMessageSettingBean.getFireUp());
        params.put("fireDown", mMessageSettingBean.getFireDown());
        params.put("accidentWarnning", mMessageSettingBean.getAccidentWarnning());
        params.put("decelerationWarnning", mMessageSettingBean.getDecelerationWarnning());
        params.put("shake", mMessageSettingBean.getShake());
        params.put("shackSensitivity", mMessageSettingBean.getShackSensitivity());
        mvpPresenter.pullMessageSettings(params);
    }

    @Override
    public void getMessageSettings() {
        showLoading("");
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.user.messageSettings");
        params.put("username", SharedFileUtils.getInstance(activity).getUserName());
        mvpPresenter.getMessageSetting(params);
    }

    @Override
    public void clearMessage() {
        showLoading("");
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.user.clearMessage");
        params.put("username", SharedFileUtils.getInstance(activity).getUserName());
        mvpPresenter.clearMessage(params);
    }

    @Override
    public void pullMessageSettingsResult(boolean b, String msg) {
        if (b) {
            SharedFileUtils.setMessageInfo(mMessageSettingBean);
            showToast("修改成功");
        } else {
            showToast(msg);
        }
        finish();
    }

    @Override
    public void getMessageSettingsResult(boolean b, String m, ClyUserMessageSettingsResponse clyUserMessageSettingsResponse) {
        hideLoading();
        if (b) {
            if(clyUserMessageSettingsResponse!=null){
                if(clyUserMessageSettingsResponse.getMessageSettings()!=null){
                    updateCurrentMessage(clyUserMessageSettingsResponse.getMessageSettings());
                    mMessageSettingBean = clyUserMessageSettingsResponse.getMessageSettings();
                    SharedFileUtils.setMessageInfo(mMessageSettingBean);
                }
                // refreshUi ignores null, so a response without settings leaves the toggles as
                // they were.
                refreshUi(clyUserMessageSettingsResponse.getMessageSettings());
            }

        } else {
            showToast(m);
        }
    }

    @Override
    public void clearMessageResult(boolean b, String m) {
        hideLoading();
        if (b) {
            EventBus.getDefault().post(EvenTag.build("clearMessageUpdate", null));
        }
        showToast(m);
    }

    /**
     * Pushes a bean's values onto the toggles and shows the per-type group only when receiving is
     * on. Each setChecked that changes state runs the listener, so the working bean and push state
     * follow the bean passed in.
     */
    private void refreshUi(MessageSettingBean messageSettingBean) {
        if (messageSettingBean == null) {
            return;
        }
        if(messageSettingBean.getReceiveStateChecked()){
            linearTotalMess.setVisibility(View.VISIBLE);
        } else{
            linearTotalMess.setVisibility(View.GONE);
        }
        mCbFont.setChecked(messageSettingBean.getReceiveStateChecked());
        mCbVoice.setChecked(messageSettingBean.getAudioStateChecked());
        tbIgnite.setChecked(messageSettingBean.getFireUpChecked());
        tbFlameOut.setChecked(messageSettingBean.getFireDownChecked());
        tbAccidentAlarm.setChecked(messageSettingBean.getAccidentWarnningChecked());
        tbUrgentSpeedAlarm.setChecked(messageSettingBean.getDecelerationWarnningChecked());
        tbSystemNotify.setChecked(messageSettingBean.getSystemMsgChecked());
        tbFestivity.setChecked(messageSettingBean.getEventNoticeChecked());

    }

    /**
     * First step of the exit sequence. With voice on, it requests storage and audio-recording
     * permissions and starts the speech service once they are granted. On denial it unchecks the
     * voice toggle, whose listener sets audioState to 0 before the save check. With voice off it
     * stops the service. Every branch ends in saveMessageR.
     */
    private void checkVoidCbChange() {

        if (mCbVoice.isChecked()) {//选择需要获取语音权限
            showLoading("");
            String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.RECORD_AUDIO"};
            JBTPermissionUtils.checkPermission(activity, permissions, new PermissionListener() {
                @Override
                public void onSucceed(int requestCode, String[] grantedPermissions) {
                    int init = MscManager.init;
                    MscServiceManager.startService(activity);
                    hideLoading();
                    saveMessageR();
                }

                @Override
                public void onFailed(int requestCode, String[] deniedPermissions) {
                    showToast("授权失败，无法开启改语言播报功能");
                    mCbVoice.setChecked(false);
                    hideLoading();
                    saveMessageR();
                }
            });
        } else {
            MscServiceManager.stopService(activity);
            saveMessageR();
        }

    }


    /**
     * 判断配置是否变化过;
     */
    private boolean isSaveChange() {
        // Returns true at the first field that differs, comparing ints directly. sectionTime
        // counts as changed only when both sides are non-null and unequal, so setting a time where
        // the snapshot had none is not caught by that check. spreadMag is not among the compared
        // fields, and a null bean on either side means no change.
        if (mMessageSettingBean != null && mMessageSettingBeanCurrent != null) {
            if (mMessageSettingBean.getReceiveState() != mMessageSettingBeanCurrent.getReceiveState()) {
                return true;
            }
            if (mMessageSettingBean.getDisturbMode() != mMessageSettingBeanCurrent.getDisturbMode()) {
                return true;
            }
            if (mMessageSettingBean.getSectionTime() != null && mMessageSettingBeanCurrent.getSectionTime() != null
                    && !mMessageSettingBean.getSectionTime().equals(mMessageSettingBeanCurrent.getSectionTime())) {
                return true;
            }
            if (mMessageSettingBean.getFireUp() != mMessageSettingBeanCurrent.getFireUp()) {
                return true;
            }

            if (mMessageSettingBean.getFireDown() != mMessageSettingBeanCurrent.getFireDown()) {
                return true;
            }
            if (mMessageSettingBean.getAccidentWarnning() != mMessageSettingBeanCurrent.getAccidentWarnning()) {
                return true;
            }
            if (mMessageSettingBean.getDecelerationWarnning() != mMessageSettingBeanCurrent.getDecelerationWarnning()) {
                return true;
            }
            if (mMessageSettingBean.getShake() != mMessageSettingBeanCurrent.getShake()) {
                return true;
            }
            if (mMessageSettingBean.getShackSensitivity() != mMessageSettingBeanCurrent.getShackSensitivity()) {
                return true;
            }
            if (mMessageSettingBean.getSystemMsg() != mMessageSettingBeanCurrent.getSystemMsg()) {
                return true;
            }
            if (mMessageSettingBean.getEventNotice() != mMessageSettingBeanCurrent.getEventNotice()) {
                return true;
            }
            if (mMessageSettingBean.getAudioState() != mMessageSettingBeanCurrent.getAudioState()) {
                return true;
            }
        }
        return false;

    }

    /**
     * Uploads when something differs and otherwise closes at once; after an upload,
     * pullMessageSettingsResult does the finish.
     */
    private void saveMessageR() {
        if (isSaveChange()) {
            saveMessage();
        } else {
            finish();
        }
    }

    private void saveMessage() {
        pullMessageSettings();
    }


    /**
     * Reads the stored push record and prints it as JSON, or prints a fixed notice when there is
     * none.
     */
    public void getJpushMessageRecordTest(){
        JpushOrderMsg jpushOrderMsg = DatabaseHelper.queryJpushMessageRecord();
        if(jpushOrderMsg!=null){
            System.out.println(GsonUtils.toJsonStr(jpushOrderMsg));
        }else{
            System.out.println("has empty record!!!");
        }
    }

    @Override
    public void onBackPressed() {
        reBack();
    }

    @OnClick(R.id.ivMaintainBack)
    public void reBack() {
        checkVoidCbChange();
    }


    @OnClick(R.id.rlNotDisturb)
    public void setNotDisturb() {
        // Opens the child screen with the current quiet-hours mode and time; request code 101
        // routes its answer to the matching case in onActivityResult.
        MessageSettingShakeActivity.launch(activity, 101, mMessageSettingBean.getDisturbModeChecked(), mMessageSettingBean.getSectionTime(), 101);

    }

    @OnClick(R.id.rlClearMessage)
    public void setClearMessage() {
        // Clearing runs only after the user confirms; the left button just closes the dialog.
        CommDialogHelper.builder()
                .withNoticeWords("确定要清空全部消息吗")
                .withLeftWords("取消")
                .withRightWords("确定")
                .withRightCallBack(() -> {
                    clearMessage();
                })
                .build()
                .showDialog(activity);
    }

    @OnClick(R.id.rlShakeNotify)
    public void setShakeNotify() {
        // Reuses the same child screen for shake settings, with request code 102.
        MessageSettingShakeActivity.launch(activity, 102, mMessageSettingBean.getShakeChecked(), mMessageSettingBean.getShackSensitivity(), 102);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any non-null data intent updates the working bean. The
        // server sees these changes only when the exit sequence uploads them.
        switch (requestCode) {
            case 101:
                if (data != null) {
                    // A missing extra falls back to off, stored as 0.
                    int disturbMode = data.getBooleanExtra("openNotDisturb", false) ? 1 : 0;
                    String sectionTime = data.getStringExtra("time");
                    mMessageSettingBean.setDisturbMode(disturbMode);
                    mMessageSettingBean.setSectionTime(sectionTime);

                }

                break;
            case 102:
                if (data != null) {
                    // The shake screen returns its on/off flag under the same openNotDisturb key
                    // as the quiet-hours screen; a missing sensitivity defaults to 1.
                    int openNotDisturb = data.getBooleanExtra("openNotDisturb", false) ? 1 : 0;
                    int sensitivity = data.getIntExtra("shackSensitivity", 1);
                    mMessageSettingBean.setShake(openNotDisturb);
                    mMessageSettingBean.setShackSensitivity(sensitivity);

                }
                break;
        }

    }

    /**
     * Copies each field into the existing snapshot object instead of sharing the reference, so
     * later edits to the working bean leave the snapshot unchanged. A null argument leaves the
     * snapshot as it is.
     */
    private void updateCurrentMessage(MessageSettingBean messageSettingBean){
        if (messageSettingBean == null) {
            return;
        }
            mMessageSettingBeanCurrent.setReceiveState(messageSettingBean.getReceiveState());
            mMessageSettingBeanCurrent.setDisturbMode(messageSettingBean.getDisturbMode());
            mMessageSettingBeanCurrent.setSectionTime(messageSettingBean.getSectionTime());
            mMessageSettingBeanCurrent.setFireUp(messageSettingBean.getFireUp());
            mMessageSettingBeanCurrent.setFireDown(messageSettingBean.getFireDown());
            mMessageSettingBeanCurrent.setAccidentWarnning(messageSettingBean.getAccidentWarnning());
            mMessageSettingBeanCurrent.setDecelerationWarnning(messageSettingBean.getDecelerationWarnning());
            mMessageSettingBeanCurrent.setSpreadMag(messageSettingBean.getSpreadMag());
            mMessageSettingBeanCurrent.setShake(messageSettingBean.getShake());
            mMessageSettingBeanCurrent.setShackSensitivity(messageSettingBean.getShackSensitivity());
            mMessageSettingBeanCurrent.setSystemMsg(messageSettingBean.getSystemMsg());
            mMessageSettingBeanCurrent.setEventNotice(messageSettingBean.getEventNotice());
            mMessageSettingBeanCurrent.setAudioState(messageSettingBean.getAudioState());

    }
}
