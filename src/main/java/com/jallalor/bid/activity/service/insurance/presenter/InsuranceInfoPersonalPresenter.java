/*
 * Presenter of the ID-card papers form. checkForm and upLoadImage run locally and synchronously,
 * and only uploadPapers goes through InsuranceModule. Each path reports a success flag and a
 * message to the view, and every entry returns early when mView is null.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import android.text.TextUtils;

import com.baidu.bean.IDCardBean;
import com.jallalor.bid.activity.service.insurance.model.InsuranceModule;
import com.jallalor.bid.activity.service.insurance.view.InsuranceInfoPersonalView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.params.InsuranceBidQuoteIDCardInfo;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * Papers of an insurance bid: the ID card of the insured person. checkForm reports the first missing or wrong field;
 * uploadPapers sends the papers (ims.bid.bidding.publish.upload.papers).
 */
public class InsuranceInfoPersonalPresenter extends BasePresenter<InsuranceInfoPersonalView, InsuranceModule> {
    public InsuranceInfoPersonalPresenter(InsuranceInfoPersonalView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public InsuranceModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new InsuranceModule(lifecycleSubject);
    }

    public void checkForm(InsuranceBidQuoteIDCardInfo info) {
        if (mView == null) return;
        if (info == null) {
            // A null form gets null back as its info. Every other outcome returns the same info
            // object it was given.
            mView.checkFormResult(false, "表单生成失败", null);
        } else if (TextUtils.isEmpty(info.getCardFront()) || TextUtils.isEmpty(info.getCardReverse())) {
            // Both sides of the card are needed. The message is the same whether the front, the
            // reverse or both are empty.
            mView.checkFormResult(false, "请上传身份证正反面照片", info);
        } else if (TextUtils.isEmpty(info.getName())) {
            mView.checkFormResult(false, "请输入姓名", info);
        } else if (info.getIdCardNum() == null || !info.getIdCardNum().matches("^\\d{17}[0-9Xx]$")) {
            // The number must be exactly 18 characters: 17 digits, then a digit or an X in either
            // case. For example, 12345678901234567X and 12345678901234567x pass, while a 15-digit
            // number or one ending in Y fails. The null check comes first because calling matches
            // on null would throw.
            mView.checkFormResult(false, "请输入正确的身份证号", info);
        } else {
            // Only this branch passes true, with an empty message.
            mView.checkFormResult(true, "", info);
        }
    }

    /** The recognised paper keeps the photo it was read from; that photo is the one shown. */
    public void upLoadImage(IDCardBean bean) {
        if (mView == null) return;
        boolean hasImage = bean != null && !TextUtils.isEmpty(bean.getImagePath());
        // hasImage is false for a null bean or an empty image path. The bean is then still passed
        // as given, possibly null, with a failure message and a null path.
        mView.upLoadImageResult(hasImage, hasImage ? "" : "图片获取失败", bean, hasImage ? bean.getImagePath() : null);
    }

    public void uploadPapers(WeakHashMap<String, Object> map) {
        mModel.uploadPapers(map, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                // The view gets the server message on success and the error message on failure;
                // the error code is not passed on.
                if (mView != null) mView.uploadPapersResult(true, response.getMessage());
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) mView.uploadPapersResult(false, msg);
            }
        });
    }
}
