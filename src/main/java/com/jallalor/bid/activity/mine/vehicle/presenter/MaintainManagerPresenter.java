/*
 * Relays three maintenance-related requests from the view to MaintainManagerModel and turns each
 * model callback into one view result call that carries a success flag and a message. Each request
 * method passes its parameter map unchanged to the model method of the same name. On the success
 * path the view is called only when the response is non-null and isOk() holds. The error path
 * reports the error text with a null bean whenever the view is still set.
 */
package com.jallalor.bid.activity.mine.vehicle.presenter;

import com.jallalor.bid.activity.mine.vehicle.model.MaintainManagerModel;
import com.jallalor.bid.activity.mine.vehicle.view.MaintainManagerView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.MainCareMiles;
import com.jallalor.cly.sdk.bean.MainCareRecord;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class MaintainManagerPresenter extends BasePresenter<MaintainManagerView,MaintainManagerModel> {

    public MaintainManagerPresenter(MaintainManagerView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public MaintainManagerModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        // Each presenter instance builds its own model from the lifecycle subject given to the
        // constructor.
        return new MaintainManagerModel(lifecycleSubject);
    }

    public void getMaintainCareMiles(WeakHashMap<String,Object> paramsMap){
        mModel.getMaintainCareMiles(paramsMap, new ModelCallBack<MainCareMiles>() {
            @Override
            public void onSuccess(MainCareMiles mMainCareMiles) {
                // This guards against a detached view and a null body. When isOk() is false,
                // nothing is reported to the view at all.
                if(mView != null && mMainCareMiles != null){
                    if(mMainCareMiles.isOk()){
                        mView.getMaintainCareMilesResult(true,mMainCareMiles.getMessage(),mMainCareMiles);
                    }
                }
            }

            @Override
            public void onErrors(String code, String errors) {
                if(mView != null){
                    mView.getMaintainCareMilesResult(false,errors,null);
                }
            }
        });
    }

    public void getMainCareProgarmRecord(WeakHashMap<String,Object> paramsMap){
        mModel.getMainCareProgarmRecord(paramsMap, new ModelCallBack<MainCareRecord>() {
            @Override
            public void onSuccess(MainCareRecord mMainCareRecord) {
                if(mView != null && mMainCareRecord != null){
                    if(mMainCareRecord.isOk()){
                        // On success the code argument is the fixed string "1000", while the error
                        // path forwards whatever code the model delivered.
                        mView.getMainCareProgarmRecordResult(true,"1000",mMainCareRecord.getMessage(),mMainCareRecord);
                    }
                }
            }

            @Override
            public void onErrors(String code, String errors) {
                if(mView != null){
                    mView.getMainCareProgarmRecordResult(false,code,errors,null);
                }
            }
        });
    }

    /**
     * isOpen is not placed in paramsMap here. It is captured by the callback and echoed back to
     * the view in both the success and error outcomes.
     */
    public void setWarnRemind(WeakHashMap<String,Object> paramsMap,boolean isOpen){
        mModel.setWarnRemind(paramsMap, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if(mView != null && bean != null){
                    if(bean.isOk()){
                        mView.getSetWarnRemindResult(true,bean.getMessage(),bean,isOpen);
                    }
                }
            }

            @Override
            public void onErrors(String code, String errors) {
                if(mView != null){
                    mView.getSetWarnRemindResult(false,errors,null,isOpen);
                }
            }
        });
    }
}
