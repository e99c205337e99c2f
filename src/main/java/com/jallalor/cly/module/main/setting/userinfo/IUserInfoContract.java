package com.jallalor.cly.module.main.setting.userinfo;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * Contract between the owner profile page and its presenter.
 */
public interface IUserInfoContract {
    interface IView extends IBaseView {
        void gotoNameEdit();

        void showGenderEdit();

        void gotoPhoneEdit();

        void gotoAddressEdit();

        void showUser(String user);

        void showName(String name);

        /**
         * gender is the code: 1003 male, 1004 female, anything else undisclosed.
         */
        void showGender(String gender);

        void showPhone(String phone);

        void showAddress(String address);
    }

    interface IPresenter extends IBasePresenter {
        void setName(String name);

        void setGender(String gender);

        void setAddress(String address);
    }
}
