/*
 * Declares the two sides of the statistics screen. The presenter loads cached or remote
 * statistics, and the view displays them and handles the date range, refresh state, loading
 * animation and sharing.
 */
package com.jallalor.cly4g.module.main.routemanager.carcondition.statistical;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly4g.bean.RspCly4gStatistical;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface ICly4gStatisticalContract {

    interface IPresenter extends IBasePresenter {

        /**获取本地缓存**/
        void getCache();

        /**获取车辆统计信息**/
        void getStatistical(String sn, String carSequence, String startTime, String endTime, LifecycleOwner owner);

    }

    /**
     * As the presenter calls it, refreshFinish takes 0 for a delivered response and 1 for an
     * error.
     */
    interface IView extends IBaseView {

        /**显示时间选择器**/
        void showDatePicker();

        /**刷新数据**/
        void refresh(String sn, String carSequence, String startTime, String endTime, LifecycleOwner owner);

        /** 显示统计数据**/
        void updateView(RspCly4gStatistical statistical);

        /** 刷新完成 **/
        void refreshFinish( int code);

        /**开始动画**/
        void startAnim();
        /**结束动画**/
        void stopAnim();

        /** 分享[车辆统计] **/
        void share( RspCly4gStatistical statistical );


    }
}
