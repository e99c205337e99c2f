package com.jallalor.bid.activity.mine.bound.view;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.core.base.view.BaseView;

/**
 * Callbacks from the bind presenters. Error methods receive only the code, which
 * CLYResponseCode.stateToObj can turn into display text.
 */
public interface BindCly2gView extends BaseView {


    /**
     * 绑定结果成功
     *
     * @param baseBean
     */
    void snBoundResultSuccess(BaseBean baseBean);

    /**
     * 绑定重置结果成功
     *
     * @param baseBean
     */
    void snBoundResetResultSuccess(BaseBean baseBean);

    /**
     * 绑定结果错误
     *
     * @param code
     */
    void snBoundResultErrors(String code);

    /**
     * 绑定重置结果错误
     *
     * @param code
     */
    void snBoundResetResultErrors(String code);
}
