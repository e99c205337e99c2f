/*
 * Callbacks that QueryUserPresenter uses to report whether the queried account exists, or that the
 * query failed.
 */
package com.jallalor.mds.sdk.dali.view;

import com.jallalor.mds.sdk.base.IBaseView;

public interface IQueryUserView extends IBaseView {

    /**
     * 查询到用户
     */
    void queryHaveUser();

    /**
     * 查询到的用户为空
     */
    void queryNoUser();

    /**
     * 查询失败
     */
    void queryFailed(String errorMsg);

}
