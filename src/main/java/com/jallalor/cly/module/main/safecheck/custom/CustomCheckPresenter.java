/*
 * Loads the systems that can be checked and starts a custom check on a chosen subset.
 * requestCheckCustom first validates the selection, then fetches the current check state once. If
 * the state is 1, a tip is shown and the chain ends. The exception is last command "2", which
 * opens the full checking page instead. Any other OK state sends the request, and an OK reply
 * opens the loading page, which polls for the result.
 */
package com.jallalor.cly.module.main.safecheck.custom;

import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.CheckState;
import com.jallalor.cly.sdk.bean.CustomSystemList;
import com.jallalor.cly.sdk.bean.RequestCheckCustom;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RetryWithDelay;
import com.jallalor.core.rxjava.RxUtils;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Description : 自定义体检
 */
public class CustomCheckPresenter extends AbsPresenter<ICustomCheckContract.IView, IModel> implements ICustomCheckContract.IPresenter {
    //最多可以选择20个系统
    private int mMax = 20;

    public CustomCheckPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void getCustomSystemList() {
        getIModel().getCustomSystemList().retryWhen(new RetryWithDelay(5, 1000)) //重试5次间隔1秒
                .compose(this.<CustomSystemList>bindToLifecycle())
                .compose(RxUtils.<CustomSystemList>transformer1()).subscribe(new HttpSubscriber<CustomSystemList>(getIView(), "") {
            @Override
            public void onNext(CustomSystemList customSystemList) {
                super.onNext(customSystemList);
                // A reply that is not OK leaves the list unchanged here.
                if (customSystemList.isOk()) {
                    getIView().updateSystemList(customSystemList.getSYSTEM());
                }
            }
        });
    }

    @Override
    public void requestCheckCustom(final List<CustomSystemList.SystemInfo> systems) {
        // A null list counts as empty; with 21 systems against the limit of 20, the toast names
        // the limit and nothing is sent.
        final int size = systems != null ? systems.size() : 0;
        if (size == 0) {
            getIView().showToast("请选择数据");
            return;
        }
        if (size > mMax) {
            getIView().showToast("您最多可以选择" + mMax + "个系统");
            return;
        }
        getIModel().getCheckState("0")
                .compose(RxUtils.<CheckState>transformer1())
                .map(new Func1<CheckState, CheckState>() {
                    @Override
                    public CheckState call(CheckState checkState) {
                        // This step only shows tips and passes the state on unchanged; whether to
                        // send the request is decided in flatMap below.
                        if (checkState.isOk()) {
                            // State 1 with last command "2" is left out here because flatMap
                            // handles it by opening the full checking page instead of showing a
                            // tip.
                            if (checkState.getSTATE() == 1 && !"2".equals(checkState.getLASTCMD())) {
                                if ("1".equals(checkState.getLASTCMD())) {
                                    getIView().showTipDialog("正在进行全车检测，请稍后再试");
                                } else if ("9".equals(checkState.getLASTCMD())) {
                                    getIView().showTipDialog("正在进行加速测试，请稍后再试");
                                } else {
                                    getIView().showTipDialog("检测异常，请稍后再试");
                                }
                            }
                        } else {
                            HttpSubscriber.showResultToast(getIView(), checkState.getRESULT());
                        }
                        return checkState;
                    }
                })
                .flatMap(new Func1<CheckState, Observable<RequestCheckCustom>>() {
                    @Override
                    public Observable<RequestCheckCustom> call(CheckState checkState) {
                        if (checkState.isOk()) {
                            // Any state other than 1 allows the request. For example, state 3
                            // sends the selected systems, while state 1 with last command "9" has
                            // already shown its tip and yields nothing.
                            if (checkState.getSTATE() != 1) {
                                return getIModel().requestCheckCustom(systems)
                                        .compose(RxUtils.<RequestCheckCustom>transformer1());
                            } else if ("2".equals(checkState.getLASTCMD())) {
                                getIView().gotoAllChecking();
                            }
                        }
                        // nothing to request: end the stream quietly
                        return Observable.empty();
                    }
                })
                .compose(this.<RequestCheckCustom>bindToLifecycle())
                .subscribe(new HttpSubscriber<RequestCheckCustom>(getIView(), "正在请求检测...") {
                    @Override
                    public void onNext(RequestCheckCustom requestCheckCustom) {
                        super.onNext(requestCheckCustom);
                        // Only an OK reply leads on to the loading page, whose presenter then
                        // polls the state for the outcome.
                        if (requestCheckCustom.isOk()) {
                            getIView().gotoLoading();
                        } else {
                            getIView().showToast("请求检测失败！");
                        }
                    }
                });
    }

}
