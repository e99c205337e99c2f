/*
 * Presenter of the business-licence papers form. Validation and image handling run locally and
 * synchronously, and only uploadPapers goes through InsuranceModule. Each path reports to the view
 * through a result method with a success flag and a message. Every entry point returns early when
 * mView is null, so nothing is reported without a view.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import android.text.TextUtils;

import com.baidu.bean.BusinessLicenseBean;
import com.jallalor.bid.activity.service.insurance.model.InsuranceModule;
import com.jallalor.bid.activity.service.insurance.view.InsuranceInfoBusinessView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.params.InsuranceBidQuoteBusinessLicenseInfo;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * Papers of an insurance bid: the business licence of the insured company. checkForm reports the first missing or wrong field;
 * uploadPapers sends the papers (ims.bid.bidding.publish.upload.papers).
 */
public class InsuranceInfoBusinessPresenter extends BasePresenter<InsuranceInfoBusinessView, InsuranceModule> {
    public InsuranceInfoBusinessPresenter(InsuranceInfoBusinessView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public InsuranceModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new InsuranceModule(lifecycleSubject);
    }

    public void checkForm(InsuranceBidQuoteBusinessLicenseInfo info) {
        // The null-view check comes before any validation, so with no view the form is not checked
        // at all.
        if (mView == null) return;
        if (info == null) {
            // A null form gets null back as its info. Every other outcome returns the same info
            // object it was given.
            mView.checkFormResult(false, "表单生成失败", null);
        } else if (TextUtils.isEmpty(info.getLicenseImage())) {
            // Checks run in a fixed order: licence photo, then name, then licence number. With
            // several gaps, only the first is reported, so the photo is flagged first.
            mView.checkFormResult(false, "请上传营业执照", info);
        } else if (TextUtils.isEmpty(info.getName())) {
            mView.checkFormResult(false, "请输入企业名称", info);
        } else if (TextUtils.isEmpty(info.getLicenseNum())) {
            mView.checkFormResult(false, "请输入统一社会信用代码", info);
        } else {
            // Only this branch passes true, and it carries an empty message.
            mView.checkFormResult(true, "", info);
        }
    }

    /** The recognised paper keeps the photo it was read from; that photo is the one shown. */
    public void upLoadImage(BusinessLicenseBean bean) {
        if (mView == null) return;
        // hasImage is false for a null bean or an empty image path. The bean is then still passed
        // as given, possibly null, with a failure message and a null path.
        boolean hasImage = bean != null && !TextUtils.isEmpty(bean.getImagePath());
        mView.upLoadImageResult(hasImage, hasImage ? "" : "图片获取失败", bean, hasImage ? bean.getImagePath() : null);
    }

    public void uploadPapers(WeakHashMap<String, Object> map) {
        mModel.uploadPapers(map, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                // The view gets the server message on success and the error message on failure;
                // the code is not passed on.
                if (mView != null) mView.uploadPapersResult(true, response.getMessage());
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) mView.uploadPapersResult(false, msg);
            }
        });
    }
}
