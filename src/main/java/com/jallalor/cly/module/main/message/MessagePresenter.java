/*
 * Loads the device's pushed messages in pages of PAGE_SIZE for the message list. refresh asks from
 * offset 0 and loadMore from the offset the view passes, and both go through one private load that
 * routes the outcome by whether it was the first page. An ok result goes to the view's refresh or
 * loadMore; a result that is not ok, or a failed request, goes to refreshErrors or loadMoreErrors
 * instead.
 */
package com.jallalor.cly.module.main.message;

import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.PushHistroyMessage;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

/**
 * Pages through the pushed messages of the device, PAGE_SIZE at a time.
 */
public class MessagePresenter extends AbsPresenter<IMessageContract.IView, IModel> implements IMessageContract.IPresenter {
    static final int PAGE_SIZE = 20;

    public MessagePresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void refresh(String sn) {
        load(0, sn, true);
    }

    @Override
    public void loadMore(int msgId, String sn) {
        load(msgId, sn, false);
    }

    /**
     * first picks which pair of view methods gets the outcome; e.g. refresh passes msgId 0 and
     * first true, so a failure lands in refreshErrors, while loadMore(20, sn) asks for the page
     * after the 20 shown and a failure lands in loadMoreErrors.
     */
    private void load(int msgId, String sn, final boolean first) {
        getIModel().getPushMessage(msgId, PAGE_SIZE, sn)
                .compose(this.<PushHistroyMessage>bindToLifecycle())
                .compose(RxUtils.<PushHistroyMessage>transformer1())
                .subscribe(new HttpSubscriber<PushHistroyMessage>(getIView(), "") {
                    @Override
                    public void onNext(PushHistroyMessage result) {
                        super.onNext(result);
                        // A reply that arrives but is not ok is handled like a failed request,
                        // passing on its getMessage text.
                        if (!result.isOk()) {
                            onFailed(result.getMessage());
                        } else if (first) {
                            getIView().refresh(result.getDATA());
                        } else {
                            getIView().loadMore(result.getDATA());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onFailed(e.getMessage());
                    }

                    private void onFailed(String message) {
                        if (first) {
                            getIView().refreshErrors(message);
                        } else {
                            getIView().loadMoreErrors(message);
                        }
                    }
                });
    }
}
