package com.jallalor.cly.module.main.navi;

import android.app.Activity;
import android.content.Intent;

import com.jallalor.cly.bean.JBTAddress;
import com.jallalor.cly.bean.JBTNaviHistroy;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

import java.util.List;

/**
 * Contract between the navigation home (search, home, company, history) and its presenter.
 */
public interface INaviContract {
    interface IView extends IBaseView {
        void showMenu();

        void gotoNaviSetting();

        /**
         * Opens PlaceSearchActivity with the intent action; the result comes back with requestCode.
         */
        void gotoPlaceSearch(String action, int requestCode);

        void gotoPlaceMapPicker(String action, int requestCode);

        void showHistroy(List<JBTNaviHistroy> list);

        void addHistroy(JBTNaviHistroy histroy);

        void clearHistroy();

        /**
         * address is null when none is set.
         */
        void showHomeAddress(String address);

        void showCompanyAddress(String address);

        Activity getActivity();
    }

    interface IPresenter extends IBasePresenter {
        void getHistroy();

        void clearHistroy();

        void getHome();

        void getCompany();

        void onHomeClick();

        void onCompanyClick();

        void onHomeEditClick();

        void onCompanyEditClick();

        void startRoutePlanDriving(JBTAddress address);

        void onPlaceSerachClick();

        void onPlaceMapClick();

        void onHistroyItemClick(JBTNaviHistroy address);

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
