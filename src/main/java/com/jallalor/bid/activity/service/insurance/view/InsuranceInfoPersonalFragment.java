/*
 * Lets the user photograph both sides of an ID card, fills the personal form from the recognised
 * text, and submits it. A tap on either card image or its label starts a capture through
 * ORCSdkManager, and onActivityResult hands the result back to that manager. When recognition
 * succeeds, the IDCardBean is stored and the photo goes to requestOssPath. The upload result,
 * getUpLoadIconResult, then fills the fields for whichever side was captured. checkForm builds the
 * form for the presenter to validate. A valid form is saved to shared preferences and sent by
 * uploadPapers, and initByCookie reloads that saved form the next time the fragment starts.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.bean.IDCardBean;
import com.baidu.callback.IDcardBack;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.presenter.InsuranceInfoPersonalPresenter;
import com.jallalor.bid.common.presenter.ImageUpLoadPresenter;
import com.jallalor.bid.common.view.ImageTypeEnum;
import com.jallalor.bid.common.view.ImageUpLoadView;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.listener.InputKeyListener;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.utils.ocrsdk.ORCSdkManager;
import com.jallalor.cly.sdk.bean.image.OssPathResponse;
import com.jallalor.cly.sdk.bean.params.InsuranceBidQuoteIDCardInfo;
import com.jallalor.common.configurations.ConfigKeys;
import com.jallalor.common.configurations.JBT;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPFragment;

import java.io.File;
import java.util.WeakHashMap;

public class InsuranceInfoPersonalFragment extends BaseMVPFragment<InsuranceInfoPersonalPresenter> implements InsuranceInfoPersonalView, ImageUpLoadView {
    @BindView(R.id.tvUpLoadPicture)
    TextView tvUpLoadPicture;

    @BindView(R.id.imgCardOne)
    ImageView mImgCardFront;
    @BindView(R.id.tvCardOne)
    TextView mTvCardOne;
    @BindView(R.id.edtName)
    EditText edtName;
    @BindView(R.id.edtNum)
    EditText edtNum;

    @BindView(R.id.imgCardTwo)
    ImageView mImgCardBack;
    @BindView(R.id.tvCardTwo)
    TextView mTvCardTwo;

    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.tvNum)
    TextView mTvNum;

    /**
     * Last recognised card. getUpLoadIconResult reads it to pick the front or back branch and the
     * fields to copy, so it must be set before requestOssPath is called.
     */
    private IDCardBean idCardBeanUp;
    private ImageUpLoadPresenter imageUpLoadPresenter;
    /**
     * Remote URLs of the front and back photos. They come from the saved form or from a finished
     * upload, and go into the form as cardFront and cardReverse.
     */
    private String imgIDcardFront;
    private String imgIDCardBack;
    /**
     * Kept from the last checkForm call so that uploadPapersResult can open the confirmation
     * screen for the same offer.
     */
    private String offerBaseId;
    private ORCSdkManager mORCSdkManager;
    /**
     * Card fields with no on-screen input. A front capture sets sex, nation and address, a back
     * capture sets issuingAgency and indate, and initByCookie restores all five.
     */
    private String sex;
    private String address;
    private String nation;
    private String issuingAgency;
    private String indate;

    @Override
    protected InsuranceInfoPersonalPresenter createPresenter() {
        return new InsuranceInfoPersonalPresenter(this, lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.frag_insurance_info;
    }

    @Override
    public void initUI() {
        // Views must be bound here, before initData runs initByCookie, which writes into edtName,
        // edtNum and the image views.
        ButterKnife.bind(this, contentView);
        tvUpLoadPicture.setText("上传身份证照片");
        imageUpLoadPresenter = new ImageUpLoadPresenter(this, lifecycleSubject);
        edtNum.setKeyListener(new InputKeyListener());
        // Limits the ID number to 18 characters. Passing a new array replaces any input filters
        // set earlier on this field.
        edtNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
    }

    @Override
    public void initData() {
        // Restores the saved form before the recognition manager exists, so it relies only on the
        // views bound in initUI.
        initByCookie();
        // The manager must be built before any card tap or activity result, because both call it
        // directly.
        mORCSdkManager = ORCSdkManager.builder().withFragment(InsuranceInfoPersonalFragment.this)
                .withAk("" + JBT.getConfiguration(ConfigKeys.ORC_AK))
                .withSk("" + JBT.getConfiguration(ConfigKeys.ORC_SK))
                .withIDcardBack(new IDcardBack() {
                    @Override
                    public void onSuccess(IDCardBean idCardBean) {
                        Log.d("ORC", idCardBean.getImagePath());
                        idCardBeanUp = idCardBean;
                        // Takes the last path segment as the upload file name, for example
                        // /a/b/front.jpg gives front.jpg.
                        String fileName = new File(idCardBeanUp.getImagePath()).getName();
                        requestOssPath(idCardBeanUp.getImagePath(), fileName, 0, 1);
                    }

                    @Override
                    public void onError(String error) {
                        // Clears the loading indicator shown in onActivityResult. A failed
                        // recognition shows no message and leaves the form unchanged.
                        hideLoading();
                    }

                }).build();
    }

    private void initByCookie() {
        SharedFileUtils.getInstance(activity);
        String jsonStr = SharedFileUtils.getString("InsuranceBidQuoteIDCardInfo", "");
        // With no saved JSON, nothing is restored and both placeholder labels stay visible.
        if (!TextUtils.isEmpty(jsonStr)) {
            InsuranceBidQuoteIDCardInfo insuranceBidQuoteIDCardInfo = GsonUtils.fromJson(jsonStr, InsuranceBidQuoteIDCardInfo.class);
            if (insuranceBidQuoteIDCardInfo != null) {
                imgIDcardFront = insuranceBidQuoteIDCardInfo.getCardFront();
                imgIDCardBack = insuranceBidQuoteIDCardInfo.getCardReverse();
                edtName.setText(insuranceBidQuoteIDCardInfo.getName());
                edtNum.setText(insuranceBidQuoteIDCardInfo.getIdCardNum());

                sex = insuranceBidQuoteIDCardInfo.getSex();
                address = insuranceBidQuoteIDCardInfo.getAddress();
                nation = insuranceBidQuoteIDCardInfo.getNation();
                issuingAgency = insuranceBidQuoteIDCardInfo.getIssuingAgency();
                indate = insuranceBidQuoteIDCardInfo.getIndate();

                // Adding "" turns a null URL into the text "null" rather than passing null to the
                // loader.
                ImageLoader.build().load("" + imgIDcardFront).context(activity).into(mImgCardFront);
                ImageLoader.build().load("" + imgIDCardBack).context(activity).into(mImgCardBack);
                // Both images are shown and both labels hidden whenever a saved form exists, even
                // if one of the URLs was never set.
                mImgCardBack.setVisibility(View.VISIBLE);
                mTvCardTwo.setVisibility(View.INVISIBLE);
                mImgCardFront.setVisibility(View.VISIBLE);
                mTvCardOne.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void upLoadImage(IDCardBean idCardBean) {
        mvpPresenter.upLoadImage(idCardBean);
    }

    @Override
    public void upLoadImageResult(boolean isSuccess, String msg, IDCardBean idCardBean, String imageUrl) {
        hideLoading();
        if (!isSuccess) {
            showToast("图片上传失败");
            return;
        }
        if (idCardBean.isBack()) {//背面
            mImgCardBack.setVisibility(View.VISIBLE);
            mTvCardTwo.setVisibility(View.INVISIBLE);
            imgIDCardBack = imageUrl;
            Glide.with(activity).load("" + imgIDCardBack).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(mImgCardBack);

            issuingAgency = idCardBean.getIssueAuthority();
            // indate is the sign date and expiry date, each passed through TimeUtils.date2date
            // with pattern yyyyMMdd, joined by a comma. If either date is empty, indate keeps its
            // earlier value.
            if (!TextUtils.isEmpty(idCardBean.getSignDate()) && !TextUtils.isEmpty(idCardBean.getExpiryDate()))
                indate = TimeUtils.date2date(idCardBean.getSignDate(), "yyyyMMdd") + "," + TimeUtils.date2date(idCardBean.getExpiryDate(), "yyyyMMdd");
        } else {//正面
            mImgCardFront.setVisibility(View.VISIBLE);
            mTvCardOne.setVisibility(View.INVISIBLE);
            imgIDcardFront = imageUrl;
            Glide.with(activity).load("" + imgIDcardFront).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(mImgCardFront);

            // A front capture overwrites whatever the user had typed into the name and number
            // fields.
            edtName.setText(idCardBean.getName());
            edtNum.setText(idCardBean.getIdNumber());

            sex = idCardBean.getGender();
            nation = idCardBean.getEthnic();
            address = idCardBean.getAddress();
        }
    }

    @Override
    public void checkForm(String offerBaseId) {
        this.offerBaseId = offerBaseId;
        InsuranceBidQuoteIDCardInfo insuranceBidQuoteIDCardInfo = InsuranceBidQuoteIDCardInfo.build().setOfferBaseId(offerBaseId)
                .setCardFront(imgIDcardFront).setCardReverse(imgIDCardBack).setName(edtName.getText().toString().trim())
                .setIdCardNum(edtNum.getText().toString().trim())
                .setSex(sex).setAddress(address).setNation(nation).setIssuingAgency(issuingAgency).setIndate(indate);
        mvpPresenter.checkForm(insuranceBidQuoteIDCardInfo);
    }

    @Override
    public void checkFormResult(boolean isSuccess, String error, InsuranceBidQuoteIDCardInfo data) {
        if (isSuccess) {
            // A valid form goes straight to upload, with no further confirmation.
            uploadPapers(data);
        } else
            showToast(error);
    }

    @Override
    public void uploadPapers(InsuranceBidQuoteIDCardInfo data) {
        // The form is saved before the request is sent, so initByCookie restores it even if the
        // upload then fails.
        String jsonStr = GsonUtils.toJsonStr(data);
        SharedFileUtils.getInstance(activity).putString("InsuranceBidQuoteIDCardInfo", jsonStr);

        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.bidding.publish.upload.papers");
        map.put("offerBaseId", data.getOfferBaseId());
        map.put("papersType", "1");
        // The same form JSON that was just saved is sent as papersJson, with papersType "1".
        map.put("papersJson", GsonUtils.toJsonStr(data));
        mvpPresenter.uploadPapers(map);
        // This indicator is hidden in uploadPapersResult on both success and failure.
        showLoading("正在提交身投保人信息");
    }

    @Override
    public void uploadPapersResult(boolean isSuccess, String error) {
        hideLoading();
        if (isSuccess) {
            // Uses the offerBaseId stored by the checkForm call that started this submission.
            InsuranceOrderConfirmActivity.launch(activity, offerBaseId);
        } else
            showToast(error);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Loading is shown only when the capture returned OK. Every result still reaches the
        // manager, and onError or getUpLoadIconResult hides the indicator later.
        if (resultCode == Activity.RESULT_OK) {
            showLoading("图片识别中");
        }
        mORCSdkManager.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.imgCardOne, R.id.tvCardOne})
    public void tvCardOneClick() {
        // Both the front image and its label lead here.
        mORCSdkManager.startIDcardFront();
    }

    @OnClick({R.id.imgCardTwo, R.id.tvCardTwo})
    public void tvCardTwoClick() {
        // Both the back image and its label lead here.
        mORCSdkManager.starIDcardBack();
    }

    @Override
    public void requestOssPath(String localPath, String fileName, int item, int photoType) {
        // This indicator is hidden at the start of getUpLoadIconResult.
        showLoading("", false);
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.obs.path");
        params.put("type", ImageTypeEnum.BID_ID_PHOTO);
        imageUpLoadPresenter.getImageOssPath(params, localPath, fileName, item, photoType);
    }

    @Override
    public void getUpLoadIconResult(boolean isSuccess, String message, String remoteUrl, int item, int photoType, OssPathResponse data) {
        // On failure, the images, fields and stored URLs all stay as they were.
        hideLoading();
        if (!isSuccess) {
            showToast("图片上传失败");
            return;
        }
        // The side is decided by idCardBeanUp, not by the item or photoType arguments.
        if (idCardBeanUp.isBack()) {//背面
            mImgCardBack.setVisibility(View.VISIBLE);
            mTvCardTwo.setVisibility(View.INVISIBLE);
            imgIDCardBack = remoteUrl;
            // Memory and disk caching are both off, so the picture is fetched fresh from the URL
            // on every load.
            Glide.with(activity).load("" + imgIDCardBack).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(mImgCardBack);

            issuingAgency = idCardBeanUp.getIssueAuthority();
            if (!TextUtils.isEmpty(idCardBeanUp.getSignDate()) && !TextUtils.isEmpty(idCardBeanUp.getExpiryDate()))
                indate = TimeUtils.date2date(idCardBeanUp.getSignDate(), "yyyyMMdd") + "," + TimeUtils.date2date(idCardBeanUp.getExpiryDate(), "yyyyMMdd");
        } else {//正面
            mImgCardFront.setVisibility(View.VISIBLE);
            mTvCardOne.setVisibility(View.INVISIBLE);
            imgIDcardFront = remoteUrl;
            Glide.with(activity).load("" + imgIDcardFront).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(mImgCardFront);

            edtName.setText(idCardBeanUp.getName());
            // Overwrites any typed name and number with the recognised values.
            edtNum.setText(idCardBeanUp.getIdNumber());

            sex = idCardBeanUp.getGender();
            nation = idCardBeanUp.getEthnic();
            // Gender, ethnic group and address are kept in fields and only submitted later through
            // checkForm.
            address = idCardBeanUp.getAddress();
        }
    }
}
