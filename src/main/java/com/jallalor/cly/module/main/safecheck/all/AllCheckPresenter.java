/*
 * Presenter for the full-check page, working through the injected model. getCheckState loads the
 * state of a check type and turns its last-check time into a date label on the view.
 * requestCheckAll first reads the state of type "0": if STATE is 1 it either opens the in-progress
 * page or shows a tip naming the other job, and only when the state is ok and STATE isn't 1 does
 * it send the full-check request and, on success, move the view to the loading page.
 */
package com.jallalor.cly.module.main.safecheck.all;

import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.ResultCode;
import com.jallalor.cly.sdk.bean.CheckState;
import com.jallalor.cly.sdk.bean.RequestCheckAll;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public class AllCheckPresenter extends AbsPresenter<IAllCheckContract.IView, IModel> implements
        IAllCheckContract.IPresenter {

    private Subscription mSubscription;

    public AllCheckPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void getCheckState(String type) {
        getIModel()
                .getCheckState(type)
                .compose(this.<CheckState>bindToLifecycle())
                .compose(RxUtils.<CheckState>transformer1())
                .subscribe(new HttpSubscriber<CheckState>(getIView()) {
                    @Override
                    public void onNext(CheckState checkState) {
                        super.onNext(checkState);
                        if (checkState.isOk()) {
                            // LASTTIME is parsed as a long, so a non-numeric value throws
                            // NumberFormatException; a null value falls back to the plain
                            // check_time string.
                            if (checkState.getLASTTIME() != null) {
                                String time = DateUtils.getDateTime(Long.parseLong(checkState.getLASTTIME()));
                                // The label is the check_new_time string followed directly by the
                                // formatted time.
                                getIView().showCheckDate(getContext().getResources().getString(com.jallalor.bid.activity.R.string.check_new_time) + time);
                            } else {
                                getIView().showCheckDate(getContext().getResources().getString(com.jallalor.bid.activity.R.string.check_time));
                            }

                        }
                    }
                });
    }

    @Override
    public void requestCheckAll() {
        getIModel()
                .getCheckState("0")
                .compose(RxUtils.<CheckState>transformer1())
                .map(new Func1<CheckState, CheckState>() {
                    @Override
                    public CheckState call(CheckState checkState) {
                        if (checkState.isOk()) {
                            // With STATE 1, LASTCMD "1" gets no tip because flatMap opens that
                            // running check; "2", "9" and any other value each show their own busy
                            // message.
                            if (checkState.getSTATE() == 1) {
                                if ("1".equals(checkState.getLASTCMD())) {//已开启检测,跳过请求直接进入检测记录
                                } else if ("2".equals(checkState.getLASTCMD())) {
                                    getIView().showTipDialog("正在进行定制检测，请稍后再试");
                                } else if ("9".equals(checkState.getLASTCMD())) {
                                    getIView().showTipDialog("正在进行加速测试，请稍后再试");
                                } else {
                                    getIView().showTipDialog("检测异常，请稍后再试");
                                }
                            }
                        } else {
                            // A failed result is mapped to text via ResultCode; a code with no
                            // message shows no toast.
                            String message = ResultCode.getMessage(checkState.getRESULT());
                            if (message != null) {
                                getIView().showToast(message);
                            }
                        }
                        return checkState;
                    }
                })
                .flatMap(new Func1<CheckState, Observable<RequestCheckAll>>() {
                    @Override
                    public Observable<RequestCheckAll> call(CheckState checkState) {
                        if (checkState.isOk()) {
                            if (checkState.getSTATE() == 1) {//已经启动检测,跳到检测记录
                                if ("1".equals(checkState.getLASTCMD())) {//已开启检测，跳过请求直接进入检测记录
                                    getIView().gotoAllChecking();
                                }
                            } else {
                                // Only when the state is ok and STATE isn't 1 is the new request
                                // sent, through the same transformer as the state read.
                                return getIModel().requestCheckAll()
                                        .compose(RxUtils.<RequestCheckAll>transformer1());
                            }
                        }
                        return null;
                    }
                })
                .compose(this.<RequestCheckAll>bindToLifecycle())
                .subscribe(new HttpSubscriber<RequestCheckAll>(getIView(), "正在请求检测...") {
                    @Override
                    public void onNext(RequestCheckAll result) {
                        super.onNext(result);
                        // Any non-ok result shows one generic failure toast rather than a
                        // code-specific message.
                        if (result.isOk()) {//进入loading
                            getIView().gotoLoading();
                        } else {
                            getIView().showToast("请求检测失败！");
                        }
                    }
                });
    }


}
