/*
 * Shows and edits push-notification settings for messages. mSetting holds the working copy. It is
 * filled from the presenter's local setting when the view is created and by updateSetting, changed
 * by each switch and by the vibration-level radio group, and sent to the presenter in onPause.
 * showSetting copies a setting onto the widgets with listeners detached, so those changes do not
 * write back into mSetting. The new-message switch also stops or resumes Jpush at once, and
 * clearing messages asks for confirmation in a dialog first.
 */
package com.jallalor.cly.module.main.message.messagesetting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.Jpush;
import com.jallalor.cly.base.SpinnerFragment;
import com.jallalor.cly.bean.JBTMessageSetting;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly.view.JBTSwitch;

public class MessageSettingFragment extends SpinnerFragment<IMessageSettingContract.IPresenter> implements IMessageSettingContract.IView,
        CompoundButton.OnCheckedChangeListener {

    private JBTMessageSetting mSetting = new JBTMessageSetting();

    @BindView(R.id.switchNewMessage)
    JBTSwitch mSwitchNewMessage;
    @BindView(R.id.switchNightPush)
    JBTSwitch mSwitchNightPush;
    @BindView(R.id.switchStart)
    JBTSwitch mSwitchStart;
    @BindView(R.id.switchStop)
    JBTSwitch mSwitchStop;
    @BindView(R.id.switchAccident)
    JBTSwitch mSwitchAccident;
    @BindView(R.id.switchTrans)
    JBTSwitch mSwitchTrans;
    @BindView(R.id.switchShock)
    JBTSwitch mSwitchShock;
    @BindView(R.id.radioGroupShock)
    RadioGroup mRadioGroupShock;
    @BindView(R.id.layout_clear)
    LinearLayout mLayoutClear;

    private RadioGroup.OnCheckedChangeListener mOnRadioCheckChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Maps the three radio ids to vibration levels 0, 1 and 2, the reverse of the mapping
            // in showSetting. Any other id leaves the level unchanged.
            switch (checkedId) {
                case R.id.radioMl:
                    mSetting.setVibrationLevel(0);
                    break;
                case R.id.radioMm:
                    mSetting.setVibrationLevel(1);
                    break;
                case R.id.radioMh:
                    mSetting.setVibrationLevel(2);
                    break;
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mvpfragment_messagesetting, null, false);
    }

    @Override
    public IMessageSettingContract.IPresenter providerPresenter() {
        return new MessageSettingPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the locally stored setting straight away, before asking the presenter for the push
        // setting.
        updateSetting(getIPresenter().getLocalMessageSetting());
        getIPresenter().getPushMessageSetting();
    }

    /**
     * Attaches this fragment to every switch and attaches the radio listener; called at the end of
     * showSetting, after the widgets hold their new values.
     */
    private void registListener() {
        mSwitchNewMessage.setOnCheckedChangeListener(this);
        mSwitchNightPush.setOnCheckedChangeListener(this);
        mSwitchStart.setOnCheckedChangeListener(this);
        mSwitchStop.setOnCheckedChangeListener(this);
        mSwitchAccident.setOnCheckedChangeListener(this);
        mSwitchTrans.setOnCheckedChangeListener(this);
        mSwitchShock.setOnCheckedChangeListener(this);
        mRadioGroupShock.setOnCheckedChangeListener(mOnRadioCheckChangeListener);
    }

    /**
     * Detaches every listener, so setChecked and check calls neither write into mSetting nor call
     * Jpush; also run in onDestroyView.
     */
    private void unRegistListener() {
        mSwitchNewMessage.setOnCheckedChangeListener(null);
        mSwitchNightPush.setOnCheckedChangeListener(null);
        mSwitchStart.setOnCheckedChangeListener(null);
        mSwitchStop.setOnCheckedChangeListener(null);
        mSwitchAccident.setOnCheckedChangeListener(null);
        mSwitchTrans.setOnCheckedChangeListener(null);
        mSwitchShock.setOnCheckedChangeListener(null);
        mRadioGroupShock.setOnCheckedChangeListener(null);
    }

    @Override
    public void showSetting(JBTMessageSetting setting) {
        // Without this, each setChecked would fire onCheckedChanged, and the new-message switch
        // would call Jpush a second time.
        unRegistListener();
        mSwitchNewMessage.setChecked(setting.isRecvMessage());
        mSwitchNightPush.setChecked(setting.isNotPushNight());
        mSwitchStart.setChecked(setting.isPushStart());
        mSwitchStop.setChecked(setting.isPushStop());
        mSwitchAccident.setChecked(setting.isPushAccident());
        mSwitchTrans.setChecked(setting.isPushTrans());
        mSwitchShock.setChecked(setting.isPushVibration());
        // A level outside 0 to 2 leaves the radio group's current selection as it is.
        switch (setting.getVibrationLevel()) {
            case 0:
                mRadioGroupShock.check(R.id.radioMl);
                break;
            case 1:
                mRadioGroupShock.check(R.id.radioMm);
                break;
            case 2:
                mRadioGroupShock.check(R.id.radioMh);
                break;
        }
        registListener();
    }

    @Override
    public void updateSetting(JBTMessageSetting setting) {
        // Copied field by field into the existing mSetting, the object that onPause later sends to
        // the presenter.
        mSetting.setRecvMessage(setting.isRecvMessage());
        mSetting.setNotPushNight(setting.isNotPushNight());
        mSetting.setPushStart(setting.isPushStart());
        mSetting.setPushStop(setting.isPushStop());
        mSetting.setPushAccident(setting.isPushAccident());
        mSetting.setPushVibration(setting.isPushVibration());
        mSetting.setPushTrans(setting.isPushTrans());
        mSetting.setVibrationLevel(setting.getVibrationLevel());
        // Jpush is applied here because showSetting runs with listeners detached and never reaches
        // onCheckedChanged.
        if (setting.isRecvMessage()) {
            Jpush.resumeJpush(getContext());
        } else {
            Jpush.onStopJpush(getContext());
        }
        showSetting(setting);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch writes only its own flag; the radio group is handled by
        // mOnRadioCheckChangeListener.
        switch (buttonView.getId()) {
            case R.id.switchNewMessage:
                mSetting.setRecvMessage(isChecked);
                if (isChecked) {
                    Jpush.resumeJpush(getContext());
                } else {
                    Jpush.onStopJpush(getContext());
                }
                break;
            case R.id.switchNightPush:
                mSetting.setNotPushNight(isChecked);
                break;
            case R.id.switchStart:
                mSetting.setPushStart(isChecked);
                break;
            case R.id.switchStop:
                mSetting.setPushStop(isChecked);
                break;
            case R.id.switchAccident:
                mSetting.setPushAccident(isChecked);
                break;
            case R.id.switchTrans:
                mSetting.setPushTrans(isChecked);
                break;
            case R.id.switchShock:
                mSetting.setPushVibration(isChecked);
                break;
        }
    }

    @Override
    public CharSequence getTitle() {
        return "消息设置";
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause sends the current mSetting, whether or not anything was changed.
        getIPresenter().setPushMessageSetting(mSetting);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unRegistListener();
    }

    @OnClick(R.id.layout_clear)
    void onClearMessageClick() {
        DialogUtils.showClearMessagePromptDialog(getContext(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button clears messages. The negative button just closes the
                // dialog, and any other button does nothing.
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        getIPresenter().clearMessage();
                        break;
                }
            }
        });
    }
}
