/*
 * Collects the insured company's business-license details for a bid quote. The user photographs a
 * license, the OCR manager recognises it, the image goes through an upload-path request, and the
 * recognised values fill the form. Six recognised values have no input widget and live in fields
 * shared by the cache restore, both upload callbacks and checkForm. Submitting goes through
 * checkForm, then the presenter's validation, then uploadPapers, which caches the record locally
 * and sends it; on success the order confirmation screen opens. initData must run after initUI,
 * because restoring the cache writes into the bound views.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.bean.BusinessLicenseBean;
import com.baidu.callback.BusinessLicenseCallBack;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.presenter.InsuranceInfoBusinessPresenter;
import com.jallalor.bid.common.presenter.ImageUpLoadPresenter;
import com.jallalor.bid.common.view.ImageTypeEnum;
import com.jallalor.bid.common.view.ImageUpLoadView;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.listener.InputNumberCharKeyListener;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.ocrsdk.ORCSdkManager;
import com.jallalor.cly.sdk.bean.image.OssPathResponse;
import com.jallalor.cly.sdk.bean.params.InsuranceBidQuoteBusinessLicenseInfo;
import com.jallalor.common.configurations.ConfigKeys;
import com.jallalor.common.configurations.JBT;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.core.appui.BaseMVPFragment;

import java.io.File;
import java.util.WeakHashMap;

/**
 * Serves as the view for two presenters: the MVP presenter validates and uploads the papers, and
 * the separate ImageUpLoadPresenter requests the image upload path. Each reports back through its
 * matching *Result callback.
 */
public class InsuranceInfoBusinessFragment extends BaseMVPFragment<InsuranceInfoBusinessPresenter>
        implements InsuranceInfoBusinessView, ImageUpLoadView {

    @BindView(R.id.tvUpLoadPicture)
    TextView tvUpLoadPicture;
    @BindView(R.id.imgCardOne)
    ImageView mImgCardOne;
    @BindView(R.id.tvCardOne)
    TextView mTvCardOne;
    @BindView(R.id.imgCardTwo)
    ImageView mImgCardTwo;
    @BindView(R.id.tvCardTwo)
    TextView mTvCardTwo;
    @BindView(R.id.tvNotice)
    TextView mTvNotice;
    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.edtName)
    EditText edtName;
    @BindView(R.id.edtNum)
    EditText edtNum;
    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.tvNum)
    TextView mTvNum;

    private String drivingLicenseBean;//识别过的营业执照地址
    /**
     * Built in initData; tvCardOneClick and onActivityResult both dereference it, so neither may
     * run before initData.
     */
    private ORCSdkManager mORCSdkManager;
    private ImageUpLoadPresenter imageUpLoadPresenter;
    /**
     * Kept from checkForm until uploadPapersResult, which passes it to the confirmation screen.
     */
    private String offerBaseId;

    /**
     * These six values have no input widget: they come only from recognition or the cache and are
     * passed on unchanged by checkForm.
     */
    private String registerNum;
    private String legalPerson;
    private String registerCapital;
    private String businessScope;
    private String address;
    private String companyType;

    /**
     * Latest recognition result, set in the OCR success callback and read later when the
     * upload-path result arrives; null until a license has been recognised in this fragment.
     */
    BusinessLicenseBean mBusinessLicenseBean;

    @Override
    protected InsuranceInfoBusinessPresenter createPresenter() {
        return new InsuranceInfoBusinessPresenter(this, lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.frag_insurance_info;
    }

    @Override
    public void initUI() {
        // Must come first, since every bound field below is null until this runs.
        ButterKnife.bind(this, contentView);
        // INVISIBLE rather than GONE hides the second card but keeps its space in the shared
        // layout; this screen uses only one license image.
        findViewById(R.id.layoutCarTwo).setVisibility(View.INVISIBLE);
        imageUpLoadPresenter =  new ImageUpLoadPresenter(this, lifecycleSubject);
        tvUpLoadPicture.setText("上传企业营业执照照片");
        mTvCardOne.setText("点击添加企业营业执照");
        mTvName.setText("企业名称");
        mTvNum.setText("统一社会信用代码");
        edtName.setHint("被保险企业名称");
        edtNum.setHint("被保险企业统一社会信用代码");
        edtNum.setKeyListener(new InputNumberCharKeyListener());
        // Caps the credit code at 18 characters.
        edtNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        mTvNotice.setText(getResources().getString(R.string.notice_business_license));
    }

    @Override
    public void initData() {
        // Restores cached values before the OCR manager exists; it writes into bound views, so
        // those views must already be bound.
        initByCookie();

        //拍照类
        mORCSdkManager = ORCSdkManager.builder()
                .withFragment(this)
                .withAk(String.valueOf((Object) JBT.getConfiguration(ConfigKeys.ORC_AK)))
                .withSk(String.valueOf((Object) JBT.getConfiguration(ConfigKeys.ORC_SK)))
                .withBusinessLicenseCallBack(new BusinessLicenseCallBack() {

                    @Override
                    public void onSuccess(BusinessLicenseBean businessLicenseBean) {
                        //识别完成以后 走上传接口，如果上传接口失败 需要用户自主输入

                        mBusinessLicenseBean = businessLicenseBean;

                        // Only the last path segment is kept, e.g. "/a/b/lic.jpg" gives "lic.jpg";
                        // the full path is still passed for the upload.
                        final String fileName = new File(businessLicenseBean.getImagePath()).getName();
                        // Position 0 and type 1 are not used here; they are carried through the
                        // presenter and come back in getUpLoadIconResult.
                        requestOssPath(businessLicenseBean.getImagePath(), fileName, 0, 1);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        showToast("证件识别失败");
                        // Clears the loading indicator that onActivityResult showed when the
                        // camera returned OK.
                        hideLoading();
                    }
                })
                .build();
    }

    /**
     * 通过本地缓存 恢复数据
     * 如果是之前用户保存过数据，再次编辑的时候获取之前数据
     */
    private void initByCookie() {
        // The returned instance is discarded; the call is made before the static getString, which
        // takes no context.
        SharedFileUtils.getInstance(activity);
        String businessLicenseJson = SharedFileUtils.getString(
                "InsuranceBidQuoteBusinessLicenseInfo", "");
        if (businessLicenseJson == null) return;

        InsuranceBidQuoteBusinessLicenseInfo businessLicenseInfo =
                GsonUtils.fromJson(businessLicenseJson, InsuranceBidQuoteBusinessLicenseInfo.class);

        // Nothing usable was parsed, so fields and views are left untouched and the add hint stays
        // visible.
        if (businessLicenseInfo == null) return;
        // Holds either a remote URL or a local file path, depending on which callback saved the
        // image last.
        drivingLicenseBean = businessLicenseInfo.getLicenseImage();
        edtName.setText(businessLicenseInfo.getName());
        edtNum.setText(businessLicenseInfo.getLicenseNum());

        businessScope = businessLicenseInfo.getBusinessScope();
        companyType = businessLicenseInfo.getCompanyType();


        legalPerson = businessLicenseInfo.getLegalPerson();
        address = businessLicenseInfo.getAddress();
        registerCapital = businessLicenseInfo.getRegisterCapital();
        registerNum = businessLicenseInfo.getRegisterNum();

        ImageLoader.build()
                .load(drivingLicenseBean)
                .context(activity)
                .into(mImgCardOne);

        // Same image-shown, hint-hidden state that both upload callbacks set.
        mImgCardOne.setVisibility(View.VISIBLE);
        mTvCardOne.setVisibility(View.INVISIBLE);
    }

    @Override
    public void upLoadImage(BusinessLicenseBean businessLicenseBean) {
        mvpPresenter.upLoadImage(businessLicenseBean);
    }

    @Override
    public void upLoadImageResult(boolean success, String msg,BusinessLicenseBean businessLicenseBean, String imgUrl) {
        hideLoading();
        if (success) {
            ImageLoader.build()
                    .load(imgUrl)
                    .context(activity)
                    .placeholder(R.drawable.img_def)
                    .error(R.drawable.img_def)
                    .into(mImgCardOne);
            // Saves the returned URL, whereas getUpLoadIconResult saves the local file path.
            this.drivingLicenseBean = imgUrl;
            mImgCardOne.setVisibility(View.VISIBLE);
            mTvCardOne.setVisibility(View.INVISIBLE);
            registerNum = businessLicenseBean.getRegisterNum();
            address = businessLicenseBean.getAddress();
            legalPerson = businessLicenseBean.getLegalPerson();
            registerCapital = businessLicenseBean.getRegisterCapital();
            companyType = businessLicenseBean.getCompanyType();
            businessScope = businessLicenseBean.getBusinessScope();
            // The name and credit-code inputs are filled from getName and getNum; getRegisterNum
            // feeds the separate registerNum field.
            edtName.setText(businessLicenseBean.getName());
            edtNum.setText(businessLicenseBean.getNum());
        } else {
            showToast( "图片上传失败");
        }
    }

    /**
     * 提交
     * @param offerBaseId 报价id
     */
    @Override
    public void checkForm(String offerBaseId) {
        this.offerBaseId = offerBaseId;
        // Input text is trimmed, e.g. " 91ABC " is sent as "91ABC"; the hidden fields are sent as
        // they stand and may be null.
        InsuranceBidQuoteBusinessLicenseInfo businessLicenseInfo =
                InsuranceBidQuoteBusinessLicenseInfo
                        .build()
                        .setOfferBaseId(offerBaseId)
                        .setLicenseImage(drivingLicenseBean)
                        .setName(edtName.getText().toString().trim())
                        .setLicenseNum(edtNum.getText().toString().trim())

                        .setBusinessScope(businessScope)
                        .setCompanyType(companyType)
                        .setLegalPerson(legalPerson)
                        .setRegisterCapital(registerCapital)
                        .setRegisterNum(registerNum)
                        .setAddress(address);


        mvpPresenter.checkForm(businessLicenseInfo);
    }

    @Override
    public void checkFormResult(boolean success, String msg, InsuranceBidQuoteBusinessLicenseInfo json) {
        if (success) {
            // Only a successful validation proceeds to the upload, using the record the presenter
            // passed back.
            uploadPapers(json);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void uploadPapers(InsuranceBidQuoteBusinessLicenseInfo businessLicenseInfo) {
        // The record is cached before the request is sent, so initByCookie can restore it next
        // time even if the upload fails.
        String infoJson = GsonUtils.toJsonStr(businessLicenseInfo);
        SharedFileUtils.getInstance(activity)
                .putString("InsuranceBidQuoteBusinessLicenseInfo", infoJson);

        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.bidding.publish.upload.papers");
        params.put("offerBaseId", businessLicenseInfo.getOfferBaseId());
        params.put("papersType", "2");
        params.put("papersJson", GsonUtils.toJsonStr(businessLicenseInfo));

        mvpPresenter.uploadPapers(params);
        // The indicator is cleared in uploadPapersResult on either outcome.
        showLoading("正在提交身投保企业信息");
    }

    @Override
    public void uploadPapersResult(boolean success, String msg) {
        hideLoading();
        if (success) {
            // Depends on offerBaseId having been stored by checkForm earlier in the same submit.
            InsuranceOrderConfirmActivity.launch(activity, offerBaseId);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The indicator appears only for an OK result; a cancelled capture shows none.
        if (resultCode == Activity.RESULT_OK) {
            showLoading("证件识别中...");
        }
        // Every result is forwarded, whatever its code, so the manager can decide whether it
        // belongs to a recognition request.
        mORCSdkManager.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.imgCardOne, R.id.tvCardOne})
    public void tvCardOneClick() {
        // Both the image and the hint text route here through the click bindings.
        mORCSdkManager.startBusinessLicense();
    }

    @Override
    public void requestOssPath(String filePath, String fileName, int position, int orcSdkType) {
        showLoading("",false);
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.obs.path");
        // The path request is typed with BID_ID_PHOTO; the path and file name are handed to the
        // presenter along with the echoed position and type.
        params.put("type", ImageTypeEnum.BID_ID_PHOTO);
        imageUpLoadPresenter.getImageOssPath(params, filePath, fileName, position, orcSdkType);
    }

    @Override
    public void getUpLoadIconResult(boolean success, String msg, String filePath, int position, int orcSdkType, OssPathResponse ossPathResponse) {
        // Hides the loader from requestOssPath, whichever way the request ends.
        hideLoading();

        if (success) {
            ImageLoader.build()
                    .load(filePath)
                    .context(activity)
                    .placeholder(R.drawable.img_def)
                    .error(R.drawable.img_def)
                    .into(mImgCardOne);
            this.drivingLicenseBean = filePath;
            mImgCardOne.setVisibility(View.VISIBLE);
            mTvCardOne.setVisibility(View.INVISIBLE);

            // With no recognition in this session, only the image changes and the other values
            // keep what the cache restored.
            if (mBusinessLicenseBean == null) {
                return;
            }
            registerNum = mBusinessLicenseBean.getRegisterNum();
            address = mBusinessLicenseBean.getAddress();
            legalPerson = mBusinessLicenseBean.getLegalPerson();
            registerCapital = mBusinessLicenseBean.getRegisterCapital();
            companyType = mBusinessLicenseBean.getCompanyType();
            businessScope = mBusinessLicenseBean.getBusinessScope();
            edtName.setText(mBusinessLicenseBean.getName());
            edtNum.setText(mBusinessLicenseBean.getNum());

        } else {
            showToast( "图片上传失败");
        }
    }
}
