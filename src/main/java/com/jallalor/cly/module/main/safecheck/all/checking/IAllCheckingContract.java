package com.jallalor.cly.module.main.safecheck.all.checking;

import com.jallalor.cly.bean.JBTDTC;
import com.jallalor.cly.sdk.bean.CheckState;
import com.jallalor.cly.sdk.bean.DtcDetails;
import com.jallalor.cly.sdk.bean.SystemBean;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

import java.util.List;

/**
 * Contract between the running full check and its presenter.
 */
public interface IAllCheckingContract {
    interface IView extends IBaseView {
        void startAnim();

        void stopAnim();

        void showErro(String message);

        void showTipDialog(String message);

        void gotoCheckReport(CheckRecord record);

        /**
         * The systems checked so far and the time of the check.
         */
        void updateView(List<SystemBean> systems, String version);

        void checkFinish(CheckState state);

        void gotoDtcDetail(DtcDetails details);
    }

    interface IPresenter extends IBasePresenter {
        /**
         * Polls the state of check id until it ends.
         */
        void repeatCheckState(String id);

        void getFalutCodeAnalysis(CheckRecord checkRecord, String type, String systemId);

        void queryFaultCode(JBTDTC systemBean);
    }
}
