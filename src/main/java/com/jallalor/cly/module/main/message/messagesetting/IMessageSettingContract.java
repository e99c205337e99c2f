package com.jallalor.cly.module.main.message.messagesetting;

import com.jallalor.cly.bean.JBTMessageSetting;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * Contract between the message settings screen and its presenter.
 */
public interface IMessageSettingContract {
    interface IView extends IBaseView {
        void showSetting(JBTMessageSetting setting);

        void updateSetting(JBTMessageSetting setting);
    }

    interface IPresenter extends IBasePresenter {
        /**
         * The settings saved on this phone; a default one when none is saved.
         */
        JBTMessageSetting getLocalMessageSetting();

        void getPushMessageSetting();

        void setPushMessageSetting(JBTMessageSetting setting);

        void clearMessage();
    }
}
