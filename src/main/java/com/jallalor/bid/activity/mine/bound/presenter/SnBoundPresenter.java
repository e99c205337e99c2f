/*
 * Drives the SN binding screen with an SnBoundModel. SN and 4G bind requests report to
 * SnBoundView's bind or bind-reset methods, chosen by boundValue. SN and 4G unbind requests share
 * the unbind methods. On success the view is told only when the body's isOk() holds, and on
 * failure only the error code is passed. Every callback checks mView first, so replies that arrive
 * while it is null are discarded.
 */
package com.jallalor.bid.activity.mine.bound.presenter;

import com.jallalor.bid.activity.mine.bound.model.SnBoundModel;
import com.jallalor.bid.activity.mine.bound.view.SnBoundView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class SnBoundPresenter extends BasePresenter<SnBoundView, SnBoundModel> {

    public SnBoundPresenter(SnBoundView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public SnBoundModel createModel(PublishSubject<ActivityLifeCycleEvent> publishSubject) {
        return new SnBoundModel(publishSubject);
    }

    /**
     * 绑定接口
     *
     * @param params
     * @param boundValue 0是绑定，1是绑定重置
     */
    public void boundClyDevice(WeakHashMap<String, Object> params, final int boundValue) {
        // Same routing as BindCly2gPresenter.boundClyDevice: 0 means bind, 1 means bind reset, and
        // other values report nothing.
        mModel.boundClyDevice(params, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (mView != null) {
                    if (baseBean.isOk()) {
                        if (boundValue == 0) {
                            mView.snBoundResultSuccess(baseBean);
                        } else if (boundValue == 1) {
                            mView.snBoundResetResultSuccess(baseBean);
                        }
                    }
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) {
                    if (boundValue == 0) {
                        mView.snBoundResultErrors(code);
                    } else if (boundValue == 1) {
                        mView.snBoundResetResultErrors(code);
                    }
                }
            }
        });
    }

    /**
     * 4G 绑定接口
     *
     * @param params
     * @param boundValue 0是绑定，1是绑定重置
     */
    public void boundCly4GDevice(WeakHashMap<String, Object> params, final int boundValue) {
        // The 4G model reports any request failure with code "-9999", so the view's error method
        // receives that code. For example, with boundValue 1 a failed connection reaches
        // snBoundResetResultErrors("-9999").
        mModel.boundCly4GDevice(params, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // The view check and the isOk() check are combined here. The 4G model only
                // delivers non-null beans, so isOk() is not called on null.
                if (mView != null && baseBean.isOk()) {
                    if (boundValue == 0) {
                        mView.snBoundResultSuccess(baseBean);
                    } else if (boundValue == 1) {
                        mView.snBoundResetResultSuccess(baseBean);
                    }
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) {
                    if (boundValue == 0) {
                        mView.snBoundResultErrors(code);
                    } else if (boundValue == 1) {
                        mView.snBoundResetResultErrors(code);
                    }
                }
            }
        });
    }

    /**
     * sn 解绑接口
     *
     * @param params
     */
    public void unBoundClyDevice(WeakHashMap<String, Object> params) {
        mModel.unBoundClyDevice(params, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // Unbinding has no boundValue, so success goes to unBoundSnResultSuccess only when
                // the bean is non-null and isOk() holds.
                if (mView != null && baseBean != null) {
                    if (baseBean.isOk()) {
                        mView.unBoundSnResultSuccess(baseBean);
                    }
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) {
                    mView.unBoundSnResultErrors(code);
                }
            }
        });
    }

    /**
     * 4G 解绑接口
     *
     * @param params
     */
    public void unBoundCly4GDevice(WeakHashMap<String, Object> params) {
        // Reports through the same unBoundSn view methods as unBoundClyDevice, so the view gets no
        // sign of which unbind request a reply belongs to.
        mModel.unBoundCly4GDevice(params, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (mView != null && baseBean != null) {
                    if (baseBean.isOk()) {
                        mView.unBoundSnResultSuccess(baseBean);
                    }
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) {
                    mView.unBoundSnResultErrors(code);
                }
            }
        });
    }

}
