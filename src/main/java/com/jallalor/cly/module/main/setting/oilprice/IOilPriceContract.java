/*
 * Defines both sides of the fuel price screen. The presenter loads prices and saves a price for a
 * date string. The view shows the date picker, shows prices as a list or chart, and handles a
 * successful save.
 */
package com.jallalor.cly.module.main.setting.oilprice;

import com.jallalor.cly.sdk.bean.OilPrice;
import com.jallalor.cly.sdk.bean.SetOilPriceResult;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface IOilPriceContract {
    interface IView extends IBaseView {
        void showDatePicker();
        void showOilPriceList(OilPrice oilPrice);
        void showOilPriceChart(OilPrice oilPrice);
        void showOilPrice(OilPrice oilPrice);
        void setOilSuccess(SetOilPriceResult oilPrice);
    }

    interface IPresenter extends IBasePresenter {
        void getOilPrice();
        void saveOilPrice(String date,double price);
    }


}
