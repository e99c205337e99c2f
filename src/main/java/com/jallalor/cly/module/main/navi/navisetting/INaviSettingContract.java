package com.jallalor.cly.module.main.navi.navisetting;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * Contract between the navigation settings screen and its presenter.
 */
public interface INaviSettingContract {
    interface IView extends IBaseView {
    }

    interface IPresenter extends IBasePresenter {
        /**
         * 1 recommended, 4 cheapest, 512 fastest.
         */
        void setRoutePlan(int routePlan);

        /**
         * 1 automatic, 2 day, 3 night.
         */
        void setDayNightMode(int mode);

        /**
         * 0 expert, 1 novice, 2 silent.
         */
        void setVoice(int mode);
    }
}
