/*
 * Shows an insurance bid order for the user to check, then creates the order and sends the user on
 * to payment once they agree. onCreate binds the views, registers with EventBus, shows the loading
 * view and calls initData. initData sends the biddingId, which onGetBundle read from the intent,
 * to the presenter. getUserConfirmDataResult stores the returned order in mInsuranceOrder and
 * fills the price, applicant and item sections from it. Confirming in the dialog calls
 * bidQuoteUserCreate, and its result opens either the online pay screen or the pay-success screen
 * before finishing. Events posted on EventBus can also close the screen.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.CommonPaySuccessActivity;
import com.jallalor.bid.activity.common.pay.view.CommonPayActivity;
import com.jallalor.bid.activity.service.common.presenter.BidQuoteConfirmPresenter;
import com.jallalor.bid.activity.service.common.view.BidQuoteConfirmView;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.cly.sdk.bean.eums.PayMode;
import com.jallalor.cly.sdk.bean.insurance.InsuranceOrder;
import com.jallalor.cly.sdk.bean.service.ConfirmOrderResponse;
import com.jallalor.cly.sdk.bean.service.OrderPriceResponse;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;

import java.math.BigDecimal;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InsuranceOrderConfirmActivity extends BaseMVPActivity<BidQuoteConfirmPresenter> implements BidQuoteConfirmView {

    @BindView(R.id.layoutSmart)           SmartLayout layoutSmart;
    @BindView(R.id.tv_title)              TextView mTvTitle;
    @BindView(R.id.tv_right)              TextView mTvRight;
    @BindView(R.id.tvNameKey)             TextView mTvNameKey;
    @BindView(R.id.tvNameVal)             TextView mTvNameVal;
    @BindView(R.id.tvLicenseKey)          TextView mTvLicenseKey;
    @BindView(R.id.tvLicenseVal)          TextView mTvLicenseVal;
    @BindView(R.id.tvPriceInsuranceCompulsory)  TextView tvPriceInsuranceCompulsory;
    @BindView(R.id.tvPriceTaxVehicle)           TextView tvPriceTaxVehicle;
    @BindView(R.id.tvPriceBusiness)             TextView tvPriceBusiness;
    @BindView(R.id.iconArrow)             ImageView iconArrow;
    @BindView(R.id.layoutBusinessItem)    RelativeLayout layoutBusinessItem ;

    @BindView(R.id.viewDivider)    View viewDivider;
    @BindView(R.id.layoutInsuranceItemAndDesc)    LinearLayout layoutInsuranceItemAndDesc;
    @BindView(R.id.layoutInsuranceItems)    LinearLayout mLayoutInsuranceItems;
    @BindView(R.id.tvInsuranceType4Desc)    TextView mTvInsuranceType4Desc;

    @BindView(R.id.tvInsuranceCount)    TextView mTvInsuranceCount;

    @BindView(R.id.tvOriginalPrice)   TextView mTvOriginalPrice;
    @BindView(R.id.tvPayPrice)        TextView mTvPayPrice;
    @BindView(R.id.tvPayMode)         TextView mTvPayMode;

    @OnClick(R.id.tvPayMode)
    public void tvPayModeClick() {

    }

    @OnClick(R.id.layoutBusinessItemSelect)
    public void tvSelectPriceClick() {
        // Toggles the item list. Collapsing shows the divider and rotates the arrow to -180;
        // expanding hides the divider and rotates it back to 0. Rotation is absolute, so repeated
        // taps alternate between the two angles.
        if (layoutInsuranceItemAndDesc.getVisibility() == View.VISIBLE) {
            layoutInsuranceItemAndDesc.setVisibility(View.GONE);
            viewDivider.setVisibility(View.VISIBLE);
            iconArrow.animate().setDuration(300).rotation(-180).start();
        } else {
            layoutInsuranceItemAndDesc.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.GONE);
            iconArrow.animate().setDuration(300).rotation(0).start();
        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void ivMaintainBackClick() {
        finish();
    }

    @OnClick(R.id.tv_tip)
    public void refreshPage(){
        // Resends the confirm request but does not switch layoutSmart back to loading, so the
        // current view stays until the result arrives.
        initData();
    }

    /**
     * Null until a successful confirm response arrives; the pay-at-store branch of
     * bidQuoteUserCreateResult reads its price.
     */
    private InsuranceOrder mInsuranceOrder;
    private String biddingId;

    /**
     * The extra key "biddingId" must match the key onGetBundle reads.
     */
    public static void launch(Activity activity ,String biddingId){

        Intent intent = new Intent(activity,InsuranceOrderConfirmActivity.class);
        intent.putExtra("biddingId",biddingId);
        AppActivityManager.getInstance().goTo(activity,intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Reads from getIntent() rather than the bundle argument.
        biddingId = getIntent().getStringExtra("biddingId");
    }

    @Override
    protected BidQuoteConfirmPresenter createPresenter() {
        return new BidQuoteConfirmPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_insurance_order_confirm);

        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; without it onEvent never fires.
        EventBus.getDefault().register(this);
        initUI();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initUI() {
        mTvTitle.setText("订单确认");
        mTvRight.setVisibility(View.GONE);

        // Stays on loading until getUserConfirmDataResult switches to the normal or the error
        // view.
        layoutSmart.showLoadingView();
    }

    @Override
    protected void initData() {
        getUserConfirmData();
    }

    @Override
    public void getUserConfirmData() {

        WeakHashMap<String, Object> param = new WeakHashMap<>();
        param.put("method","ims.bid.order.user.confirm");
        param.put("username", SharedFileUtils.getInstance(activity).getUserName());
        param.put("serviceModule",ServiceModule.SERVICE_1002.getServiceModule());
        param.put("biddingId",biddingId);
        mvpPresenter.getUserConfirmData(param);
    }

    @Override
    public void getUserConfirmDataResult(boolean success, String msg, ConfirmOrderResponse response) {

        // The data and its car-insurance order must both be non-null before anything is drawn;
        // otherwise the error view and the server message are shown.
        if(success && response.getData()!=null && response.getData().getCarInsurance()!=null){

            layoutSmart.showNormal();

            mInsuranceOrder = response.getData().getCarInsurance();

            // The business id is turned into a String by concatenating it with "".
            GuiHelper.loadBusinessInfo(activity,mInsuranceOrder.getBusinessInfo().getId()+"",R.id.layoutBusinessInfo);

            // All three updates read mInsuranceOrder, so they must run after the assignment above.
            updateInsuranceTypeDataUi();
            updateInsuranceItemsUi();
            updatePriceUi();
        } else {
            layoutSmart.showErrorView();
            showToast(msg);
        }
    }

    @Override
    public void bidQuoteUserCreate() {

        WeakHashMap<String, Object> param = new WeakHashMap<>();
        param.put("method","ims.bid.order.user.create");
        param.put("username", SharedFileUtils.getInstance(activity).getUserName());
        param.put("serviceModule",ServiceModule.SERVICE_1002.getServiceModule());
        param.put("biddingId",biddingId);
        mvpPresenter.bidQuoteUserCreate(param);

        // The loading dialog is shown here and hidden at the top of bidQuoteUserCreateResult,
        // whether or not the call succeeded.
        showLoading("订单确认中...");
    }

    @Override
    public void bidQuoteUserCreateResult(boolean success, String msg, String info) {
        hideLoading();
        if(success){

            // Clears the two stored entries by writing empty strings.
            SharedFileUtils.getInstance(activity).putString("InsuranceBidQuoteIDCardInfo","");
            SharedFileUtils.getInstance(activity).putString("InsuranceBidQuoteBusinessLicenseInfo","");
            // This activity is itself subscribed, and its onEvent finishes on this tag.
            EventBus.getDefault().post(EvenTag.build("insuranceBidAgree", null));
            //支付
            if (PayMode.PAY_ONLINE.getPayModeDesc().equals(mTvPayMode.getText().toString())) {
                //在线支付
                CommonPayActivity.launch(activity, info, 1000);
                finish();
            } else {
                //到店支付
                OrderPriceResponse.RepayBean repayBean = new OrderPriceResponse.RepayBean();
                repayBean.setPrice(mInsuranceOrder.getPrice());
                repayBean.setPayWay("到店支付");
                repayBean.setServiceModule(1002);
                repayBean.setOrderNum(info);
                CommonPaySuccessActivity.launch(activity, repayBean);
                finish();
            }
        } else {
            showToast(msg);
        }
    }

    public void updateInsuranceTypeDataUi() {

        // Type 1 sets the compulsory price and type 2 the tax price; if several items share one of
        // these types, the last one wins. Types 3 and 4 are summed with BigDecimal, so "100.5" +
        // "20" gives 120.5 exactly before formatting.
        BigDecimal totalBusinessPrice = new BigDecimal("0");
        boolean hasBusinessItem = false;

        for (InsuranceOrder.ItemListBean bean : mInsuranceOrder.getItemList()){
            if(bean.getType() == 1){
                tvPriceInsuranceCompulsory.setText("¥"+ NumberUtils.sacleNumber(bean.getPrice()));
            }
            if(bean.getType() == 2){
                tvPriceTaxVehicle.setText("¥"+NumberUtils.sacleNumber(bean.getPrice()));
            }
            if(bean.getType() == 3 || bean.getType() == 4){
                totalBusinessPrice = totalBusinessPrice.add(new BigDecimal(bean.getPrice()));
                hasBusinessItem = true;
            }
        }

        // Both the business row and its expanded list appear only when at least one type 3 or 4
        // item exists.
        if(hasBusinessItem ){
            tvPriceBusiness.setText("¥"+NumberUtils.sacleNumber(totalBusinessPrice.toString()));
            layoutBusinessItem.setVisibility(View.VISIBLE);
            layoutInsuranceItemAndDesc.setVisibility(View.VISIBLE);
        } else {
            layoutBusinessItem.setVisibility(View.GONE);
            layoutInsuranceItemAndDesc.setVisibility(View.GONE);
        }
    }

    public void updateInsuranceItemsUi() {

        InsuranceOrder.PapersInfoBean infoBean = mInsuranceOrder.getPapersInfo();
        // insureType 1 shows the person's name and ID number; every other value shows the company
        // name and licence number.
        if (infoBean.getInsureType() == 1) {
            mTvNameKey.setText("姓名");
            mTvLicenseKey.setText("身份证号码");
            mTvNameVal.setText(infoBean.getCarInsurancePapersPerson().getName());
            mTvLicenseVal.setText(infoBean.getCarInsurancePapersPerson().getIdCardNum());
        } else {
            mTvNameKey.setText("企业名称");
            mTvLicenseKey.setText("统一社会信用代码");

            mTvNameVal.setText(infoBean.getCarInsurancePapersCompany().getName());
            mTvLicenseVal.setText(infoBean.getCarInsurancePapersCompany().getLicenseNum());

        }
        // Clears old rows so a refresh does not duplicate them.
        mLayoutInsuranceItems.removeAllViews();

        for (InsuranceOrder.ItemListBean bean : mInsuranceOrder.getItemList()){
            // Only type 3 items get a row; type 4 items are summarised in the text below instead.
            if(bean.getType() != 3){
                continue;
            }

            View itemView = getLayoutInflater().inflate(R.layout.item_insurance_detail,null);
            TextView tvInsuranceName = itemView.findViewById(R.id.tvInsuranceName);
            TextView tvInsurancePrice = itemView.findViewById(R.id.tvInsurancePrice);

            // A non-empty property is appended in parentheses, e.g. "X (Y)". The price is shown as
            // received, without sacleNumber.
            if(!TextUtils.isEmpty(bean.getProperty())){
                tvInsuranceName.setText(bean.getInsuranceItem() +" ("+bean.getProperty()+")");
            }else{
                tvInsuranceName.setText(bean.getInsuranceItem());
            }
            tvInsurancePrice.setText("￥"+bean.getPrice());

            mLayoutInsuranceItems.addView(itemView);
        }

        StringBuilder builder = new StringBuilder();
        // Joins the type 4 items with commas. Items A at "10" and B at "5" give "A不计免赔 (10元),B不计免赔
        // (5元)".
        for (int i = 0; i< mInsuranceOrder.getItemList().size();i++){
            if(mInsuranceOrder.getItemList().get(i).getType() == 4){
                // separate entries, without a trailing comma
                if(builder.length() > 0){
                    builder.append(",");
                }
                builder.append(mInsuranceOrder.getItemList().get(i).getInsuranceItem());
                builder.append("不计免赔 (");
                builder.append(mInsuranceOrder.getItemList().get(i).getPrice());
                builder.append("元)");
            }
        }

        // The description view is hidden when no type 4 item exists.
        if(!TextUtils.isEmpty(builder.toString())){
            mTvInsuranceType4Desc.setVisibility(View.VISIBLE);
            mTvInsuranceType4Desc.setText(builder);
        } else {
            mTvInsuranceType4Desc.setVisibility(View.GONE);
        }
    }

    private void updatePriceUi() {
        // Counts every item in the list, of all types.
        mTvInsuranceCount.setText("共" + mInsuranceOrder.getItemList().size() + "个项目");

        // Both prices are parsed to double and then turned back into strings by concatenation
        // before formatting.
        double originalPrice = Double.parseDouble(mInsuranceOrder.getOriginalPrice());
        double nowPrice = Double.parseDouble(mInsuranceOrder.getPrice());

        mTvOriginalPrice.setText("原价 ￥" + NumberUtils.sacleNumber("" + originalPrice));
        // Strike-through is added to the paint's existing flags.
        mTvOriginalPrice.getPaint().setFlags(mTvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvPayPrice.setText("¥" + NumberUtils.sacleNumber("" + nowPrice));

    }
    @OnClick(R.id.tvConfirm)
    public void tvConfirmClick(){
        // Only the right button has a callback; cancelling creates no order.
        CommDialogHelper.builder()
                .withNoticeWords("请仔细核对订单信息，是否同意该报价")
                .withLeftWords("取消")
                .withRightWords("确定")
                .withCenterRightWords(false)
                .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        bidQuoteUserCreate();
                    }
                }).build().showDialog(activity);
    }

    @Subscribe
    public void onEvent(EvenTag evenTag){

        // A null event is ignored.
        if(evenTag == null){
            return;
        }
        // Pay success finishes only when the value is "actionSuccess"; the two tags below finish
        // whatever the value.
        if("insurancePaySuccess".equals(evenTag.getTag()) &&
                "actionSuccess".equals(evenTag.getVal())){

            finish();
        }

        if("insuranceBidAgree".equals(evenTag.getTag()) ||
                "bidQuoteOrderDetail".equals(evenTag.getTag())){
            finish();
        }

    }
}
