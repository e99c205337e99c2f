/*
 * Presenter for the insurance basic-information form. Two methods forward a parameter map to
 * InsuranceBasicRenewalModel and turn its ModelCallBack into view result calls, dropping the
 * result when mView is null. checkForm validates locally with no model call. It runs a fixed
 * sequence of checks chosen by serviceInfo.getType() and reports the first failure's message
 * through checkFormResult before stopping. If every check passes, it reports success.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import android.text.TextUtils;

import com.jallalor.bid.activity.service.insurance.model.InsuranceBasicRenewalModel;
import com.jallalor.bid.activity.service.insurance.view.InsuranceBasicRenewalView;
import com.jallalor.cly.sdk.bean.insurance.AddBaseInfosResponse;
import com.jallalor.cly.sdk.bean.params.BidRequestParams;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import com.jallalor.mds.sdk.common.utils.PhoneNumUtils;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class InsuranceBasicRenewalPresenter extends BasePresenter<InsuranceBasicRenewalView, InsuranceBasicRenewalModel> {
    public InsuranceBasicRenewalPresenter(InsuranceBasicRenewalView view, PublishSubject<ActivityLifeCycleEvent> lifeCycleEventPublishSubject) {
        super(view, lifeCycleEventPublishSubject);
    }

    @Override
    public InsuranceBasicRenewalModel createModel(PublishSubject<ActivityLifeCycleEvent> lifeCycleEventPublishSubject) {
        return new InsuranceBasicRenewalModel(lifeCycleEventPublishSubject);
    }
    //续保基础信息提报
    public void addBaseNewCarInfos(WeakHashMap<String, Object> params) {
        mModel.addBaseNewCarInfos(params, new ModelCallBack<AddBaseInfosResponse>() {
            @Override
            public void onSuccess(AddBaseInfosResponse response) {
                // On success the view gets true, an empty message and the order number from the
                // response data.
                if (mView!=null){
                    mView.addBaseNewCarInfosResult(true,"",response.getData().getOrderNumber());
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView!=null){
                    // Failure passes the model's message and a null order number.
                    mView.addBaseNewCarInfosResult(false,msg,null);
                }
            }
        });
    }

    //续保取消
    public void quoteCancle(WeakHashMap<String, Object> params) {
        // Follows the same forwarding pattern as addBaseNewCarInfos; the error code is ignored.
        mModel.quoteCancle(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                if (mView!=null){
                    // The raw response string becomes the result message.
                    mView.quoteCancleResult(true,response);
                }
            }

            @Override
            public void onErrors(String code, String message) {
                if (mView!=null){
                    mView.quoteCancleResult(false,message);
                }
            }
        });
    }

    public void checkForm(BidRequestParams.InsuranceServiceInfo serviceInfo,
                          BidRequestParams.InsuranceServiceContent content) {
        // Unlike the model callbacks, this method calls mView without a null check, so it needs an
        // attached view.
        if (serviceInfo==null||content==null){
            mView.checkFormResult(false,"表单生成失败",serviceInfo,content);
            return;
        }
        // Type 10 takes the second branch, and every other type value takes this one. Both
        // branches check city, car type, contact, company and items. Only this branch asks for
        // pick-up time, price and VIN.
        if (serviceInfo.getType()!=10){
            //非续保
            if (TextUtils.isEmpty(serviceInfo.getCity())){
                mView.checkFormResult(false,"请选择行驶城市",serviceInfo,content);
                return;
            }
            if (TextUtils.isEmpty(serviceInfo.getGetCarTime())){
                mView.checkFormResult(false,"请选择提车时间",serviceInfo,content);
                return;
            }
            if (TextUtils.isEmpty(serviceInfo.getCarType())){
                mView.checkFormResult(false,"请选择车型信息",serviceInfo,content);
                return;
            }
            if (TextUtils.isEmpty(serviceInfo.getCarPrices())){
                mView.checkFormResult(false,"请输入购车价格",serviceInfo,content);
                return;
            }
            // The phone number is validated only when getAllowContact() is exactly 1; any other
            // value skips the check.
            if (serviceInfo.getAllowContact() ==1){
                if (!PhoneNumUtils.isMobilePhoneNew(serviceInfo.getContact())){
                    mView.checkFormResult(false,"请输入正确的手机号",serviceInfo,content);
                    return;
                }
            }
            if (TextUtils.isEmpty(content.getInsuranceCompany())){
                mView.checkFormResult(false,"请选择投保公司",serviceInfo,content);
                return;
            }
            // A null items list and an empty one both fail.
            if (content.getItems()==null||content.getItems().size()==0){
                mView.checkFormResult(false,"请选择预投车险",serviceInfo,content);
                return;
            }
            String vin=serviceInfo.getVin();
            // The length must be exactly 17: a VIN of 16 or 18 characters fails the same way as an
            // empty one.
            if (TextUtils.isEmpty(vin)||vin.length()!=17){
                mView.checkFormResult(false,"请输入17位车架号",serviceInfo,content);
                return;
            }
        }else{
            // Type 10 has no pick-up time, price or VIN check. After the shared checks it requires
            // both licence photos, the plate, the owner name and the register date.
            if (TextUtils.isEmpty(serviceInfo.getCity())){
                mView.checkFormResult(false,"请选择行驶城市",serviceInfo,content);
                return;
            }
            if (TextUtils.isEmpty(serviceInfo.getCarType())){
                mView.checkFormResult(false,"请选择车型信息",serviceInfo,content);
                return;
            }
            if (serviceInfo.getAllowContact() ==1){
                if (!PhoneNumUtils.isMobilePhoneNew(serviceInfo.getContact())){
                    mView.checkFormResult(false,"请输入正确的手机号",serviceInfo,content);
                    return;
                }
            }
            if (TextUtils.isEmpty(content.getInsuranceCompany())){
                mView.checkFormResult(false,"请选择投保公司",serviceInfo,content);
                return;
            }
            if (content.getItems()==null||content.getItems().size()==0){
                mView.checkFormResult(false,"请选择预投车险",serviceInfo,content);
                return;
            }
            if (TextUtils.isEmpty(serviceInfo.getFileFront())){
                mView.checkFormResult(false,"请上传行驶证主页",serviceInfo,content);
                return;
            }
            if (TextUtils.isEmpty(serviceInfo.getFileVerso())){
                mView.checkFormResult(false,"请上传行驶证副业信息",serviceInfo,content);
                return;
            }
            if (TextUtils.isEmpty(serviceInfo.getPlateNum())){
                mView.checkFormResult(false,"请填写车牌信息",serviceInfo,content);
                return;
            }
            // Reached only with a non-empty plate; 6 characters fail, while 7 or more pass.
            if (serviceInfo.getPlateNum().length()<7){
                mView.checkFormResult(false,"请填写正确的车牌信息",serviceInfo,content);
                return;
            }
            if (TextUtils.isEmpty(serviceInfo.getOwnerName())){
                mView.checkFormResult(false,"请输入车主姓名",serviceInfo,content);
                return;
            }
            if (TextUtils.isEmpty(serviceInfo.getRegisterTime())){
                mView.checkFormResult(false,"请选择行驶证注册日期",serviceInfo,content);
                return;
            }
        }
        // Reached only when no check has returned; the same serviceInfo and content are handed
        // back.
        mView.checkFormResult(true,"订单检测无误",serviceInfo,content);
    }
}
