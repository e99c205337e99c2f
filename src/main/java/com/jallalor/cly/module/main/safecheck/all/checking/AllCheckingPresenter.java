/*
 * Drives the check screen over the model's Rx streams: one polling chain for the check state and
 * two one-shot requests, for fault-code analysis and for DTC details. Each chain is bound to the
 * view lifecycle, passes through RxUtils.transformer1 and is consumed by an HttpSubscriber that
 * reports back to the view. Polling keeps fetching the state until a terminal state arrives.
 * Intermediate state 1 only refreshes the lists, while state 2 refreshes them and then finishes
 * the check, which may in turn call getFalutCodeAnalysis.
 */
package com.jallalor.cly.module.main.safecheck.all.checking;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.bean.JBTDTC;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.CheckState;
import com.jallalor.cly.sdk.bean.DtcDetails;
import com.jallalor.cly.sdk.bean.FalutCodeAnalysis;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RepeatWithDelay;
import com.jallalor.core.rxjava.RetryWithDelay;
import com.jallalor.core.rxjava.RxUtils;

import java.util.concurrent.TimeoutException;

import rx.Subscription;
import rx.functions.Func1;

public class AllCheckingPresenter extends AbsPresenter<IAllCheckingContract.IView, IModel> implements IAllCheckingContract.IPresenter {
    public AllCheckingPresenter(IModel iModel) {
        super(iModel);
    }

    /**
     * Active polling subscription. repeatCheckState starts a new chain only when this is null or
     * already unsubscribed, so repeated calls do not create parallel polls.
     */
    private Subscription mSubscription;

    @Override
    public void repeatCheckState(String id) {
        if (mSubscription == null || mSubscription.isUnsubscribed()) {
            // Errors re-subscribe through RetryWithDelay, and each completed fetch is repeated
            // through RepeatWithDelay. Both are given 5 * 1000 as the delay argument.
            mSubscription =
                    getIModel()
                            .<CheckState>getCheckState(id)
                            .retryWhen(new RetryWithDelay(-1, 5 * 1000))
                            .repeatWhen(new RepeatWithDelay(-1, 5 * 1000))
                            .takeUntil(new Func1<CheckState, Boolean>() {
                                // takeUntil passes the matching state downstream and then
                                // completes the chain, so onNext still handles the final state
                                // before onCompleted stops the animation. Only an ok state with
                                // STATE 0, 2, 3, 5 or 6 ends polling. State 1, any other value or
                                // a not-ok response keeps it going.
                                @Override
                                public Boolean call(CheckState state) {
                                    boolean checkOK = state.isOk();
                                    if (checkOK) {
                                        int status = state.getSTATE();
                                        return status == 0 || status == 2 || status == 3 || status == 5 || status == 6;
                                    }
                                    return false;
                                }
                            })
                            .compose(bindToLifecycle())
                            .compose(RxUtils.transformer1())
                            .subscribe(new HttpSubscriber<CheckState>(getIView()) {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    getIView().startAnim();
                                }

                                @Override
                                public void onCompleted() {
                                    super.onCompleted();
                                    getIView().stopAnim();
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    // A timeout shows the check-timeout message through showErro.
                                    // Every other error goes to the default HttpSubscriber
                                    // handling.
                                    if (throwable != null && throwable instanceof TimeoutException) {
                                        getIView().showErro(getContext().getResources().getString(R.string.toast_check_outtime));
                                    } else {
                                        super.onError(throwable);
                                    }
                                }

                                @Override
                                public void onNext(CheckState checkState) {
                                    super.onNext(checkState);
                                    // A not-ok response is ignored here and polling continues,
                                    // since the takeUntil predicate also returns false for it.
                                    if (checkState.isOk()) {
                                        // Each terminal error state shows its own string through
                                        // showErro. State 2 refreshes the lists with its final
                                        // data before checkFinish builds the record.
                                        switch (checkState.getSTATE()) {
                                            case 0:
                                                getIView().showErro(getContext().getResources().getString(R.string.check_exception));
                                                break;
                                            case 1:
                                                getIView().updateView(checkState.getSYSTEMS(), checkState.getLASTTIME());
                                                break;
                                            case 2:
                                                getIView().updateView(checkState.getSYSTEMS(), checkState.getLASTTIME());
                                                getIView().checkFinish(checkState);
                                                break;
                                            case 5:
                                                getIView().showErro(getContext().getResources().getString(R.string.toast_check_drive_checking));
                                                break;
                                            case 6:
                                                getIView().showErro(getContext().getResources().getString(R.string.toast_check_flameout_checking));
                                                break;
                                            case 3:
                                                getIView().showErro(getContext().getResources().getString(R.string.toast_check_outtime));
                                                break;
                                        }
                                    }
                                }
                            });
        }
    }

    @Override
    public void getFalutCodeAnalysis(CheckRecord checkRecord, String type, String systemId) {
        getIModel()
                .<FalutCodeAnalysis>getFaultCodeAnalysis(checkRecord, type, systemId)
                .compose(bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribe(new HttpSubscriber<FalutCodeAnalysis>(getIView(), "正在生成报告...") {
                    @Override
                    public void onNext(FalutCodeAnalysis falutCodeAnalysis) {
                        super.onNext(falutCodeAnalysis);
                        // Navigation uses the record given to this call, not the analysis result.
                        // A not-ok result leaves the user on the check screen.
                        if (falutCodeAnalysis.isOk())
                            getIView().gotoCheckReport(checkRecord);
                    }
                });
    }

    @Override
    public void queryFaultCode(JBTDTC systemBean) {
        // A null entry only shows a prompt toast and sends no request.
        if (systemBean != null) {
            getIModel()
                    .<DtcDetails>getDtcDetails(systemBean.getDTCS(), systemBean.getID(), systemBean.getSYSTEM_NAME(), systemBean.getTIME(), systemBean.getType())
                    .compose(bindToLifecycle())
                    .compose(RxUtils.transformer1())
                    .subscribe(new HttpSubscriber<DtcDetails>(getIView(), "正在获取故障信息...") {
                        @Override
                        public void onNext(DtcDetails dtcDetails) {
                            // A not-ok reply shows a failure toast instead of opening the details
                            // screen.
                            if (dtcDetails.isOk()) {
                                getIView().gotoDtcDetail(dtcDetails);
                            } else {
                                getIView().showToast("查询故障码失败");
                            }
                        }
                    });
        } else {
            getIView().showToast("请选择故障码");
        }
    }
}
