package com.jallalor.cly.module.main.message;

import com.jallalor.cly.sdk.bean.Message;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

import java.util.List;

/**
 * Contract between the message list and its presenter.
 */
public interface IMessageContract {
    interface IView extends IBaseView {
        void showMenu();

        void showSetting();

        /**
         * The first page; messages may be null.
         */
        void refresh(List<Message> messages);

        /**
         * The next page; null or empty when there is no more.
         */
        void loadMore(List<Message> messages);

        void refreshErrors(String message);

        void loadMoreErrors(String message);
    }

    interface IPresenter extends IBasePresenter {
        void refresh(String sn);

        /**
         * msgId is the number of messages already shown, the offset of the next page.
         */
        void loadMore(int msgId, String sn);
    }
}
