package com.jallalor.cly.module.main.setting.userinfo.phone;

import android.content.Intent;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * Contract between the set-phone page and its presenter.
 */
public interface ISetPhoneContract {
    interface IView extends IBaseView {
        /**
         * Lets the user ask for a code again.
         */
        void resetVerificationCodeView();

        /**
         * The result the page that pushed this one receives in onResult (navigation fragments).
         */
        void setResult(int resultCode, Intent data);
    }

    interface IPresenter extends IBasePresenter {
        void getCode(String phone);

        void setPhone(String phone, String code);
    }
}
