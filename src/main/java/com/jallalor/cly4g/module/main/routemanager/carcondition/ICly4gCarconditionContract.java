/*
 * Declares the MVP pair for the car-condition screen: the presenter requests car condition,
 * monthly and yearly trip statistics, and oil prices, and the view receives each outcome through a
 * matching callback. Every request except getCache takes a LifecycleOwner. Results come back as
 * success flags with strings or beans, and navigation is a set of goto hooks on the view.
 */
package com.jallalor.cly4g.module.main.routemanager.carcondition;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly.sdk.bean.cly.OilPriceBean;
import com.jallalor.cly4g.bean.Cly4gCarCondition;
import com.jallalor.cly4g.bean.TravelCycleStatistics;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface ICly4gCarconditionContract {
    /**
     * Implemented by the screen; update and result methods receive presenter output, and
     * refreshFinish ends the pull-to-refresh with a type code.
     */
    interface IView  extends IBaseView {

        // 更新车况
        void updateCondition(Cly4gCarCondition carCondition);

        // 行程数据
        void updateRouteRecord4G(TravelCycleStatistics travelCycleStatic);

        // 获取行程周期数据失败
        void getRouteRecord4GFailed(String error);

        // 刷新回调
        void refreshFinish(int type);

        // 请求获取油价
        void requestGetOilPrice();

        // 请求获取部分省市油价
        void requestOilPriceCity(String province);

        // 获取油价结果
        void getOilPriceResult(boolean isSuc, String priceNum, OilPriceBean bean);

        // 设置油价
        void getOilPriceSetResult(boolean isSuc, String priceNum, String pro, String city);

        // 获取部分地区油价结果
        void getOilPriceCityResult(boolean isSuc, String priceNum, OilPriceBean bean);

        /**
         * The goto hooks take no arguments and return nothing, so each implementation chooses its
         * own destination.
         */
        void gotoAllMileage();

        void gotoBattery();

        void gotoAvgSpeed();

        void gotoHundredOil();

        void gotoRemainOil();

        void gotoAllOil();

        void gotoSafeCheck();
    }

    /**
     * Request methods return void; each answer reaches the view only through an IView callback.
     */
    interface IPresenter extends IBasePresenter {

        /**
         * Takes no user, device or lifecycle arguments, unlike every other request here.
         */
        void getCache();

        // 车辆状态
        void getCarCondition(String userid, String sn, LifecycleOwner lifecycleOwner);

        /**
         * 本月行程数据
         */
        void getCarConditionRecordMonth4G(String userid, String sn, LifecycleOwner lifecycleOwner);

        /**
         * 今年行程数据
         */
        void getCarConditionRecordYear4G(String userid, String sn, LifecycleOwner lifecycleOwner);

        // 获取油价
        void getOilPrice(LifecycleOwner lifecycleOwner);

        //设置油价
        void getOilPriceSet(String city, String priceNum, boolean isAutoSelected, LifecycleOwner lifecycleOwner);

        // 单独查询
        void oilPriceCity(String city, LifecycleOwner lifecycleOwner);
    }
}
