/*
 * Defines the MVP contract for the battery screen. The view picks dates, starts refreshes, ends
 * the pull-to-refresh and draws the chart, while the presenter returns cached or fetched battery
 * data.
 */
package com.jallalor.cly4g.module.main.routemanager.carcondition.battery;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly4g.bean.RspCly4gBattery;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface ICly4gBatteryContract {

    interface IView extends IBaseView {
        /**
         * 显示日期选择框
         */
        void showDatePicker();

        /**
         * The dates are the label strings as displayed; in the fragment, auth receives the
         * vehicle's car sequence.
         */
        void refresh(String sn, String auth, String startTime, String endTime, LifecycleOwner lifecycleOwner);

        /**
         * 刷新结束
         *
         * @param result 0刷新成功  1刷新失败
         */
        void refreshFinish(int result);

        /**
         * 绘制蓄电池数据图表
         *
         * @param cly4gBattery
         */
        void drawChart(RspCly4gBattery cly4gBattery);
    }

    /**
     * Both methods report back through IView.drawChart; only getBattery also calls refreshFinish.
     */
    interface IPresenter extends IBasePresenter {
        /**
         * 获取缓存数据
         */
        void getCache();

        /**
         * 获取蓄电池数据
         *
         * @param sn
         * @param auth
         * @param startTime
         * @param endTime
         * @param lifecycleOwner
         */
        void getBattery(String sn, String auth, String startTime, String endTime, LifecycleOwner lifecycleOwner);

    }
}
