package com.jallalor.cly.module.main.navi.placesearch;

import android.content.Intent;

import com.jallalor.cly.bean.JBTSearchHistroy;
import com.jallalor.cly.event.PlacePickerEvent;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * Contract between the place search host activity and its presenter.
 */
public interface IPlaceSearchActivityContract {
    interface IView extends IBaseView {
        void showPlaceSerach();

        void showMapPicker();

        /**
         * Ends the screen with the result; the intent carries the chosen place under "address".
         */
        void returnResult(int resultOk, Intent intent);
    }

    interface IPresenter extends IBasePresenter {
        void addSearchHistroy(JBTSearchHistroy histroy);

        /**
         * A place was chosen on one of the pages.
         */
        void onEventMainThread(PlacePickerEvent event);
    }
}
