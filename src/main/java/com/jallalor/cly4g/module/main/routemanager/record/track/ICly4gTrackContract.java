/*
 * Callbacks between the track replay view and its presenter. The presenter drives the progress bar
 * only through getMax, getProgress and setProgress, toggles the start and pause buttons, and sends
 * oil price results back through getOilPriceResult. The nested interfaces have no access modifier,
 * so they are visible only inside this package.
 */
package com.jallalor.cly4g.module.main.routemanager.record.track;

import android.app.Activity;

import com.jallalor.cly.sdk.bean.GPSData;
import com.jallalor.cly.sdk.bean.OilPrice;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly4g.bean.Cly4gJBTTrack;
import com.jallalor.cly4g.bean.TravelTrackDetail;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

import java.util.List;

public class ICly4gTrackContract {
    interface IView extends IBaseView {
        String EXT_TRACK = "track";

        /**
         * 显示回放路径
         */
        void showPolyline(List<TravelTrackDetail> track);

        /**
         * 进度条最大值
         */
        int getMax();

        /**
         * 进度条当前值
         */
        int getProgress();

        /**
         * 设置进度
         */
        void setProgress(int progress);

        void showProgress(GPSData gpsData);

        /**
         * 显示开始按钮
         */
        void showStart();

        /**
         * 显示暂停按钮
         */
        void showPause();

        /**
         * 是否是开始状态
         */
        boolean isStart();

        /**
         * 横竖屏切换
         */
        void showFullScreen();

        /**
         * 显示统计信息
         */
        void showStatistialInfo(Cly4gJBTTrack track);

        void showStatistical();

        /**
         * 请求获取油价回调
         */
        void getOilPriceResult(boolean isSuccess,String message,OilPrice price);

        /**
         * 请求获取油价
         */
        void requestGetOilPrice();

        /**
         * share uses this activity to open the share flow.
         */
        public Activity getActivity();

    }

    interface IPresenter extends IBasePresenter {
        /**
         * 开始进度调度
         */
        void startProgressSchedule();

        /**
         * 暂停进度调度
         */
        void pauseProgressScheule();

        /**
         * 分享
         */
        void share(Cly4gJBTTrack track, VehicleListBean bindCarBean);

        /**
         * The result arrives in IView.getOilPriceResult, not as a return value.
         */
        void getOilPrice();
    }
}
