/*
 * Keeps the message settings in two places: a JBTMessageSetting stored in AppDb under TAG, and a
 * MessageSetting on the push server. getPushMessageSetting reads the server copy, keeps it in
 * mPushSetting, merges its switches and vibration level into the stored local setting and hands
 * that to the view. setPushMessageSetting saves the local setting first, then writes its values
 * into mPushSetting and sends it. clearMessage sends the clear request and shows a toast when the
 * reply is ok.
 */
package com.jallalor.cly.module.main.message.messagesetting;

import com.jallalor.cly.bean.JBTMessageSetting;
import com.jallalor.cly.db.AppDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.ClearMessageResult;
import com.jallalor.cly.sdk.bean.MessageSetting;
import com.jallalor.cly.sdk.bean.SetMessageSettingResult;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

/**
 * Keeps the message settings on this phone and on the push server. The server holds the switches
 * as "1" (on) or "0" (off) and the vibration level as "0" to "2"; receiving messages and the night
 * pause are only kept on the phone.
 */
public class MessageSettingPresenter extends AbsPresenter<IMessageSettingContract.IView, IModel> implements IMessageSettingContract.IPresenter {
    /**
     * The last setting read from the server; its other switches are sent back unchanged.
     */
    private MessageSetting mPushSetting = new MessageSetting();

    public MessageSettingPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public JBTMessageSetting getLocalMessageSetting() {
        // Keyed by TAG, the same key the two other methods save under, so all three share one
        // stored record.
        return getIModel().readValue(AppDb.getInstance(), TAG, JBTMessageSetting.class, new JBTMessageSetting());
    }

    @Override
    public void getPushMessageSetting() {
        getIModel().getPushMessageSetting()
                .compose(this.<MessageSetting>bindToLifecycle())
                .compose(RxUtils.<MessageSetting>transformer1())
                .subscribe(new HttpSubscriber<MessageSetting>(getIView(), "") {
                    @Override
                    public void onNext(MessageSetting setting) {
                        super.onNext(setting);
                        // Only an ok reply replaces mPushSetting and the local copy; otherwise
                        // both stay as they were and the view gets no update.
                        if (setting.isOk()) {
                            mPushSetting = setting;
                            // The server values are merged onto the stored setting rather than a
                            // new one, so fields the server does not hold keep their local values.
                            JBTMessageSetting local = getLocalMessageSetting();
                            // isOn treats only "1" as on; "0", null or any other text turns the
                            // switch off locally, e.g. FIREUPSWITCH "1" gives pushStart true.
                            local.setPushStart(isOn(setting.getFIREUPSWITCH()));
                            local.setPushStop(isOn(setting.getFIREDOWNSWICH()));
                            local.setPushAccident(isOn(setting.getACCIDENTSWITCH()));
                            local.setPushTrans(isOn(setting.getTRANSSWITCH()));
                            local.setPushVibration(isOn(setting.getVIBRATIONSWITCH()));
                            try {
                                // A null or non-numeric level throws NumberFormatException and the
                                // stored level is kept; "2" gives level 2.
                                local.setVibrationLevel(Integer.parseInt(setting.getVIBRATIONLEVEL()));
                            } catch (NumberFormatException e) {
                                // The level shown stays the local one.
                            }
                            // Saving before updating the view keeps the stored setting equal to
                            // what is shown.
                            getIModel().saveValue(AppDb.getInstance(), TAG, local);
                            getIView().updateSetting(local);
                        }
                    }
                });
    }

    @Override
    public void setPushMessageSetting(JBTMessageSetting setting) {
        // The phone copy is saved before the request, so it holds the user's choice even if the
        // server call fails.
        getIModel().saveValue(AppDb.getInstance(), TAG, setting);
        // push is mPushSetting itself, not a copy, so the fields set below also change the cached
        // server setting; fields not set here go back as last read, or as a new MessageSetting
        // holds them if no read has succeeded yet.
        MessageSetting push = mPushSetting;
        push.setFIREUPSWITCH(onOff(setting.isPushStart()));
        push.setFIREDOWNSWICH(onOff(setting.isPushStop()));
        push.setACCIDENTSWITCH(onOff(setting.isPushAccident()));
        push.setTRANSSWITCH(onOff(setting.isPushTrans()));
        push.setVIBRATIONSWITCH(onOff(setting.isPushVibration()));
        // The level goes as its decimal text, e.g. 2 becomes "2".
        push.setVIBRATIONLEVEL(String.valueOf(setting.getVibrationLevel()));
        // Unlike the other requests this one is not composed with bindToLifecycle, and its
        // subscriber overrides nothing, so no reply handling is done here.
        getIModel().setPushMessageSetting(push)
                .compose(RxUtils.<SetMessageSettingResult>transformer1())
                .subscribe(new HttpSubscriber<SetMessageSettingResult>(getIView(), "", false) {
                });
    }

    @Override
    public void clearMessage() {
        getIModel().clearPushMessage()
                .compose(this.<ClearMessageResult>bindToLifecycle())
                .compose(RxUtils.<ClearMessageResult>transformer1())
                .subscribe(new HttpSubscriber<ClearMessageResult>(getIView(), "正在清除...") {
                    @Override
                    public void onNext(ClearMessageResult result) {
                        super.onNext(result);
                        if (result.isOk()) {
                            getIView().showToast("清除成功");
                        }
                    }
                });
    }

    /**
     * The inverse of onOff for its two outputs: true gives "1", and "1" gives true again.
     */
    private static boolean isOn(String value) {
        return "1".equals(value);
    }

    private static String onOff(boolean on) {
        return on ? "1" : "0";
    }
}
