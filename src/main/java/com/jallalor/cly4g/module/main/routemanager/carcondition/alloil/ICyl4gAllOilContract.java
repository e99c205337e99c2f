/*
 * Defines the MVP contract for the all-oil screen. The view shows a date picker, starts refreshes,
 * ends the pull-to-refresh, draws and shares the mileage chart and opens statistics, while the
 * presenter supplies cached or freshly fetched RspCly4gAllMileage data.
 */
package com.jallalor.cly4g.module.main.routemanager.carcondition.alloil;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly4g.bean.RspCly4gAllMileage;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface ICyl4gAllOilContract {

    interface IView extends IBaseView {
        /**
         * 显示日期选择框
         */
        void showDatePicker();

        /**
         * Takes the range as separate year, month and day strings; the extra String s comes just
         * before the owner, whereas getAllOil takes the vehicle third.
         */
        void refresh(String sn, String auth,String startYear, String startMonth, String startDay,
                                String endYear, String endMonth, String endDay,
                                String s, LifecycleOwner owner);

        /**
         * 刷新结束
         * @param result   0刷新成功  1刷新失败
         */
        void refreshFinish(int result);

        /**
         * 绘制历程曲线和评分
         * @param value
         */
        void drawChart(RspCly4gAllMileage value);

        /**
         * 分享历史数据
         * @param rspCly4gAllMileage
         */
        void share(RspCly4gAllMileage rspCly4gAllMileage);

        /**
         * 跳转统计页面
         */
        void gotoStatistical();

    }

    interface IPresenter extends IBasePresenter {
        /**
         * 获取缓存数据
         */
        void getCache();

        /**
         * Implementations report back through IView.refreshFinish and drawChart; the date parts
         * stay strings the whole way.
         */
        void getAllOil(String sn, String auth,String vehicle, String startYear, String startMonth, String startDay,
                         String endYear, String endMonth, String endDay, LifecycleOwner owner);

    }
}
