/*
 * Polls the vehicle's check state until it reaches state 1, 3, 8 or 9, then tells the loading view
 * what to do next. The chain re-subscribes on errors through RetryWithDelay(3, 5000) and after
 * each completed fetch through RepeatWithDelay(24, 5000). takeUntil passes the first state that
 * meets its test through and then ends the polling. The subscriber starts the view's animation
 * when it starts, and it maps the final state and its LASTCMD to either the checking page or a tip
 * dialog.
 */
package com.jallalor.cly.module.main.safecheck.all.loading;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.CheckState;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RepeatWithDelay;
import com.jallalor.core.rxjava.RetryWithDelay;
import com.jallalor.core.rxjava.RxUtils;

import java.util.concurrent.TimeoutException;

import rx.functions.Func1;

public class CheckLoadingPresenter extends AbsPresenter<ICheckLoadingContract.IView, IModel> implements ICheckLoadingContract.IPresenter {
    public CheckLoadingPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void waitCheckingState() {
        getIModel().getCheckState("0").retryWhen(new RetryWithDelay(3, 5000)).repeatWhen(new RepeatWithDelay(24, 5000))
                .takeUntil(new Func1<CheckState, Boolean>() {
                    @Override
                    public Boolean call(CheckState checkState) {
                        // A reply that is not OK never satisfies the stop test, so it keeps the
                        // polling going.
                        if (checkState.isOk()) {
                            int state = checkState.getSTATE();
                            return state == 1 || state == 3 || state == 8 || state == 9;
                        } else {
                            return false;
                        }
                    }
                }).compose(RxUtils.<CheckState>transformer1()).compose(this.<CheckState>bindToLifecycle())
                .subscribe(new HttpSubscriber<CheckState>(getIView()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The animation starts when the subscriber starts, before the first state
                        // reply arrives.
                        getIView().startAnim();
                    }

                    @Override
                    public void onNext(CheckState checkState) {
                        super.onNext(checkState);
                        if (checkState.isOk()) {
                            // States outside 1, 3, 8 and 9, such as 2, also reach onNext but match
                            // no case, so nothing happens and polling goes on. For example, state
                            // 1 with LASTCMD "2" opens the checking page, while state 1 with
                            // LASTCMD "9" reports a running acceleration test.
                            switch (checkState.getSTATE()) {
                                case 1:
                                    if ("1".equals(checkState.getLASTCMD()) || "2".equals(checkState.getLASTCMD())) {
                                        getIView().gotoChecking();
                                    } else if ("9".equals(checkState.getLASTCMD())) {
                                        getIView().showTipDialog("正在进行加速测试，请稍后再试");
                                    } else {
                                        getIView().showTipDialog("检测异常，请稍后再试");
                                    }
                                    break;
                                case 3:
                                    // The texts for states 3, 8 and 9 come from string resources
                                    // read through the presenter's context.
                                    getIView().showTipDialog(getContext().getResources().getString(R.string.toast_check_outtime));
                                    break;
                                case 8:
                                    getIView().showTipDialog(getContext().getResources().getString(R.string.toast_check_flameout_connect));
                                    break;
                                case 9:
                                    getIView().showTipDialog(getContext().getResources().getString(R.string.toast_check_drive_connect));
                                    break;
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("###waitCheckingState onError:" + e);
                        // A TimeoutException gets the same check-timeout tip as state 3; any other
                        // error is left to HttpSubscriber's own handling.
                        if (e != null && e instanceof TimeoutException) {
                            getIView().showTipDialog(getContext().getResources().getString(R.string.toast_check_outtime));
                        } else {
                            super.onError(e);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }
}
