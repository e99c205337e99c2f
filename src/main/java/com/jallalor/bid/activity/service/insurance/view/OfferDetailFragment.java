/*
 * Loads one insurance quote by its offer id and fills a detail screen with its prices, vehicle,
 * line items and description, plus a row of action buttons chosen by the quote's state.
 * insuranceQuotedPriceDetails sends the request through the presenter, and
 * insuranceQuotedPriceDetailsResult receives the answer, stores the base record in
 * biddingOfferBaseBean and rebuilds the views. The click handlers read that stored record, so
 * before a successful load they either toast or do nothing. The action buttons dispatch on their
 * own displayed text, so the labels written in setControllerViewByState must match the switch
 * cases exactly. An event-bus subscription, registered in initUI and removed in onDestroyView,
 * reloads the quote when an agree or order-detail event arrives.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.pay.view.CommonPayActivity;
import com.jallalor.bid.activity.service.insurance.presenter.OfferDetailPresenter;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.bid.view.nav.SelectNavPopupWindow2;
import com.jallalor.cly.sdk.bean.eums.OfferState;
import com.jallalor.cly.sdk.bean.insurance.CarInsuranceOfferInfo;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view half of the presenter pair: the presenter calls back into
 * insuranceQuotedPriceDetailsResult with the loaded offer.
 */
public class OfferDetailFragment extends BaseMVPFragment<OfferDetailPresenter> implements OfferDetailView {
    @BindView(R.id.layoutEmpty)
    RelativeLayout layoutEmpty;
    @BindView(R.id.tvEmptyRemind)
    TextView tvTip;

    @BindView(R.id.tvTotalPriceVal)
    TextView tvTotalPriceVal;

    @BindView(R.id.tvTotalNeedPriceVal)
    TextView tvNeedPrice;

    @BindView(R.id.tvInsuranceVal)
    TextView tvInsuranceVal;

    @BindView(R.id.tvPlateNumberVal)
    TextView tvPlateNum;
    @BindView(R.id.tvPlateNumberKey)
    TextView tvPlateNumberKey;

    @BindView(R.id.tvCarModelVal)
    TextView tvCarModel;

    @BindView(R.id.tvItemsCount)
    TextView tvItemsCount;
    @BindView(R.id.tvStrongInsurance)
    TextView tvStrongInsurance;
    @BindView(R.id.tvCarInsurance)
    TextView tvCarInsurance;
    @BindView(R.id.tvBusinessInsurance)
    TextView tvBusinessInsurance;
    @BindView(R.id.layoutBusinessListTitle)
    RelativeLayout layoutBusinessListTitle;
    @BindView(R.id.layoutBusinessListContent)
    LinearLayout layoutBusinessListContent;
    @BindView(R.id.layoutBusinessList)
    LinearLayout layoutBusinessList;
    @BindView(R.id.viewDividerDesc)
    View viewDividerDesc;
    @BindView(R.id.tvDescription)
    TextView tvDescription;

    @BindView(R.id.layoutController)
    LinearLayout layoutController;
    @BindView(R.id.tvFirst)
    TextView tvFirst;
    @BindView(R.id.tvNavigation)
    TextView tvNavigation;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvRight)
    TextView tvRight;

    /**
     * Set only from the fragment arguments; stays null if no bundle was given, and is then sent
     * as-is in the request.
     */
    private String offerId;
    /**
     * Argument key read in onGetBundle to obtain the offer id.
     */
    public static final String OFFER_ID = "offerId";

    public static final String BID_STATE = "bidState";

    public static final String ORDER_STATE = "orderState";

    public static final String ORDER_NUM = "orderNumber";

    /**
     * Type-3 offer items, filled on each successful load and shown one row per item in the
     * business list.
     */
    private List<CarInsuranceOfferInfo.OfferItemListBean> businessInsuranceList = new ArrayList<>();
    /**
     * Type-4 offer items, joined into a single text row appended after the business rows.
     */
    private List<CarInsuranceOfferInfo.OfferItemListBean> businessInsuranceListDeductibles = new ArrayList<>();

    @Override
    protected OfferDetailPresenter createPresenter() {
        // Passes the inherited lifecycleSubject so the presenter can tie its request to this
        // fragment's lifecycle.
        return new OfferDetailPresenter(this, lifecycleSubject);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        if (null != bundle) {
            offerId = bundle.getString(OFFER_ID);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.frag_offer_detail2;
    }

    @Override
    public void initUI() {
        // Views must be bound before any field below is touched, and before the event-bus
        // registration can deliver an event that reloads data.
        ButterKnife.bind(this, contentView);
        EventBus.getDefault().register(this);
        // The empty layout doubles as a loading cover until the result callback hides it or
        // replaces its text with the error message.
        layoutEmpty.setVisibility(View.VISIBLE);
        tvTip.setText("加载中...");
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        insuranceQuotedPriceDetails();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void insuranceQuotedPriceDetails() {
        // The request carries the remote method name and the offer id; the presenter performs the
        // call and reports back through insuranceQuotedPriceDetailsResult.
        WeakHashMap<String, Object> params = new WeakHashMap<>(6);
        params.put("method", "ims.bid.bidding.details.offer.base");
        params.put("offerId", offerId);
        mvpPresenter.insuranceQuotedPriceDetails(params);
        showLoading("");
    }

    /**
     * Base record of the last successful load; click handlers read it, so it is null until the
     * first success and keeps the old value after a failed reload.
     */
    CarInsuranceOfferInfo.BiddingOfferBaseBean biddingOfferBaseBean;

    @Override
    public void insuranceQuotedPriceDetailsResult(boolean isSuccess, String msg, CarInsuranceOfferInfo offerInfo) {
        // Runs on both outcomes so the loading indicator started in insuranceQuotedPriceDetails is
        // always dismissed.
        hideLoading();
        if (isSuccess) {
            // Tells other subscribers that this offer has been viewed, passing its id.
            EventBus.getDefault().post(EvenTag.build("updateOfferCount", offerId));
            layoutEmpty.setVisibility(View.GONE);
            biddingOfferBaseBean = offerInfo.getBiddingOfferBase();
            // Both lists are cleared before refilling because a reload triggered by onEvent calls
            // this method again on the same fragment.
            businessInsuranceList.clear();
            businessInsuranceListDeductibles.clear();
            // Buttons are set up before the remaining fields so the controller bar matches the new
            // state even if later steps fail.
            setControllerViewByState(biddingOfferBaseBean.getOfferState());
            List<CarInsuranceOfferInfo.OfferItemListBean> offerItemList = offerInfo.getOfferItemList();
            tvInsuranceVal.setText(offerInfo.getBiddingOfferBase().getServiceItemBean().getName());
            // Prices arrive as strings and go through BigDecimal; the original price is shown
            // struck through next to the offered price.
            BigDecimal needPrice = new BigDecimal(biddingOfferBaseBean.getOriginalPrice());
            BigDecimal singlePrice = new BigDecimal(biddingOfferBaseBean.getPrice());
            tvTotalPriceVal.setText("￥" + NumberUtils.sacleNumber(singlePrice.toString()));
            tvNeedPrice.setText("￥" + NumberUtils.sacleNumber(needPrice.toString()));
            // The strike-through flag is ORed into the existing paint flags so other flags on the
            // text are kept.
            tvNeedPrice.getPaint().setFlags(tvNeedPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            if (null != offerItemList) {
                tvItemsCount.setText("共计" + offerItemList.size() + "项");
            } else {
                tvItemsCount.setText("共计0项");
            }
            // For order type 20 the vehicle is identified by VIN and the label changes to match;
            // every other type shows the plate number.
            if (offerInfo.getCarInsuranceOrder().getType() == 20) {
                tvPlateNumberKey.setText("车架号码");
                tvPlateNum.setText(offerInfo.getCarInsuranceOrder().getVin());
            } else {
                tvPlateNumberKey.setText("车牌号码");
                tvPlateNum.setText(offerInfo.getCarInsuranceOrder().getPlateNum());
            }
            tvCarModel.setText(offerInfo.getCarInsuranceOrder().getVehicleName());
            //2.车险  3.商业险  4.不计免赔条款
            BigDecimal businessInsurancePriceBig = new BigDecimal("0.00");
            // Type 1 and 2 prices go straight into their own views; types 3 and 4 are both
            // collected and summed into one business total. For example type-3 prices "100.00" and
            // "50.5" plus a type-4 price "20" add up to 170.50 before formatting.
            if (null != offerItemList) {
                for (CarInsuranceOfferInfo.OfferItemListBean insuranceItem : offerItemList) {
                    if (insuranceItem.getType() == 1) {
                        tvStrongInsurance.setText("￥" + insuranceItem.getPrice());
                    } else if (insuranceItem.getType() == 2) {
                        tvCarInsurance.setText("￥" + insuranceItem.getPrice());
                    } else if (insuranceItem.getType() == 3) {
                        businessInsuranceList.add(insuranceItem);
                        businessInsurancePriceBig = businessInsurancePriceBig.add(new BigDecimal(insuranceItem.getPrice()));
                    } else if (insuranceItem.getType() == 4) {
                        businessInsuranceListDeductibles.add(insuranceItem);
                        businessInsurancePriceBig = businessInsurancePriceBig.add(new BigDecimal(insuranceItem.getPrice()));
                    }
                }
            }
            tvBusinessInsurance.setText("￥" + NumberUtils.sacleNumber(businessInsurancePriceBig.toString()));
            // With no type-3 items the business title and content are hidden and the divider is
            // shown instead; type-4 text can still be appended to the emptied list below.
            if (businessInsuranceList.size() == 0) {
                layoutBusinessList.removeAllViews();
                layoutBusinessListTitle.setVisibility(View.GONE);
                layoutBusinessListContent.setVisibility(View.GONE);
                viewDividerDesc.setVisibility(View.VISIBLE);
            } else {
                // Old rows are removed first so a reload doesn't duplicate them.
                layoutBusinessList.removeAllViews();
                for (CarInsuranceOfferInfo.OfferItemListBean busiInfo : businessInsuranceList) {
                    View busiInfoView = getLayoutInflater().inflate(R.layout.item_insurance_detail, null);
                    TextView tvInsuranceName = (TextView) busiInfoView.findViewById(R.id.tvInsuranceName);
                    TextView tvInsurancePrice = (TextView) busiInfoView.findViewById(R.id.tvInsurancePrice);
                    // The property, when present, is appended in parentheses after the item name.
                    if (!TextUtils.isEmpty(busiInfo.getProperty())) {
                        tvInsuranceName.setText(busiInfo.getInsuranceItem() + " (" + busiInfo.getProperty() + ")");
                    } else {
                        tvInsuranceName.setText(busiInfo.getInsuranceItem());
                    }
                    tvInsurancePrice.setText("￥" + busiInfo.getPrice());
                    layoutBusinessList.addView(busiInfoView);
                }
            }
            if (businessInsuranceListDeductibles.size() > 0) {
                StringBuilder sb = new StringBuilder();
                // Builds one line such as "A不计免赔 (10元),B不计免赔 (20元)" for two items A at 10 and B at
                // 20; the comma goes only between items, not after the last.
                for (int i = 0; i < businessInsuranceListDeductibles.size(); i++) {
                    sb.append(businessInsuranceListDeductibles.get(i).getInsuranceItem());
                    sb.append("不计免赔 (");
                    sb.append(businessInsuranceListDeductibles.get(i).getPrice());
                    sb.append("元)");
                    if (i != businessInsuranceListDeductibles.size() - 1) {
                        sb.append(",");
                    }
                }
                if (!TextUtils.isEmpty(sb.toString())) {
                    View typeBusiView = getLayoutInflater().inflate(R.layout.item_insurance_type4, null);
                    ((TextView) typeBusiView.findViewById(R.id.tvDeductiblesDesc)).setText(sb.toString());
                    layoutBusinessList.addView(typeBusiView);
                }
            }
            tvDescription.setText(biddingOfferBaseBean.getDescription());
        } else {
            // On failure the message is shown both as a toast and in the empty layout, which
            // covers the stale content.
            showToast(msg);
            layoutEmpty.setVisibility(View.VISIBLE);
            tvTip.setText(msg);
        }

    }

    /**
     * Maps the numeric offer state to an OfferState through statusToDesc and chooses which buttons
     * are visible and what they say. Each call first resets tvFirst and tvNavigation to invisible
     * and restores the default labels, so a state change on reload doesn't keep labels from the
     * previous state.
     */
    private void setControllerViewByState(int offerState1) {
        OfferState offerState = OfferState.STATE_UNKNOWN.statusToDesc(offerState1);
        tvFirst.setVisibility(View.INVISIBLE);
        tvNavigation.setVisibility(View.INVISIBLE);
        tvNavigation.setText("路况导航");
        tvPhone.setText("联系商家");
        switch (offerState) {
            case STATE_WAITE_ACCEPT:
                tvRight.setText("接受报价");
                break;
            case STATE_UN_SERVICE:
            case STATE_ACCEPT:
                tvRight.setText("查看订单");
                break;
            // The unpaid state shifts every label one button to the left to make room for payment:
            // tvFirst navigates, tvNavigation contacts the business, tvPhone opens the order and
            // tvRight pays.
            case STATE_UN_PAY:
                tvFirst.setVisibility(View.VISIBLE);
                tvFirst.setText("路况导航");
                tvNavigation.setText("联系商家");
                tvNavigation.setVisibility(View.VISIBLE);
                tvPhone.setText("查看订单");
                tvRight.setText("立即支付");
                tvRight.setTextColor(ContextCompat.getColor(activity, R.color.company_color));
                break;
            // Any other state, including unknown ones, hides the whole controller bar.
            default:
                layoutController.setVisibility(View.GONE);

        }
    }

    /**
     * Created on the first navigation click and reused afterwards, with only its coordinates
     * updated.
     */
    private SelectNavPopupWindow2 menuWindow;

    /**
     * Shared handler for the three left-hand buttons; the case strings must equal the labels set
     * in setControllerViewByState, or a click falls through to the default and does nothing.
     */
    private void orderControllerByDesc(String desc) {
        switch (desc) {
            case "路况导航":
                // Navigation needs a stored record with business info and a non-empty gps string.
                if (null != biddingOfferBaseBean && null != biddingOfferBaseBean.getBusinessInfo() && !TextUtils.isEmpty(biddingOfferBaseBean.getBusinessInfo().getGps())) {
                    String[] gps = biddingOfferBaseBean.getBusinessInfo().getGps().split(",");
                    // Only the first two comma-separated parts are used; a value such as "a,b,c"
                    // passes a and b, and a value with no comma shows nothing.
                    if (gps.length >= 2) {
                        if (null == menuWindow) {
                            menuWindow = new SelectNavPopupWindow2(activity, gps[0], gps[1]);
                        } else {
                            menuWindow.updateLatLon(gps[0], gps[1]);
                        }
                        // Anchored to tvRight but positioned at the bottom centre of the window.
                        menuWindow.showAtLocation(tvRight, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }
                break;
            case "联系商家":
                // A missing business record gives a toast, while a present record with an empty
                // phone number silently does nothing.
                if (null != biddingOfferBaseBean && null != biddingOfferBaseBean.getBusinessInfo()) {
                    String phone = biddingOfferBaseBean.getBusinessInfo().getTel();
                    if (!TextUtils.isEmpty(phone)) {
                        CommonUtils.phoneRelate(activity, phone);
                    }
                } else {
                    showToast("未获取到商家信息");
                }
                break;
            // Unlike the other two cases this one has no null check on the stored record.
            case "查看订单":
                InsuranceBidQuoteOrderDetailActivity.launch(activity, biddingOfferBaseBean.getOrderNum());
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEvent(EvenTag tag) {
        if (null == tag) {
            return;
        }
        // Either event means the offer may have changed elsewhere, so the whole quote is fetched
        // again.
        if ("insuranceBidAgree".equals(tag.getTag()) || "bidQuoteOrderDetail".equals(tag.getTag())) {
            initData();
        }
    }

    @OnClick(R.id.tvBusinessInsurance)
    public void tvBusinessInsuranceClick() {
        // Toggles the business item list; the arrow icon, the content container and the
        // description divider flip together so only one of list or divider is visible.
        if (layoutBusinessList.getVisibility() == View.VISIBLE) {
            layoutBusinessList.setVisibility(View.GONE);
            Drawable nav_up = getResources().getDrawable(R.drawable.icon_arrow_down);
            tvBusinessInsurance.setCompoundDrawablesWithIntrinsicBounds(null, null, nav_up, null);
            findViewById(R.id.layoutBusinessListContent).setVisibility(View.GONE);
            viewDividerDesc.setVisibility(View.VISIBLE);
        } else {
            layoutBusinessList.setVisibility(View.VISIBLE);
            Drawable nav_up = getResources().getDrawable(R.drawable.ico_arrow_up);
            tvBusinessInsurance.setCompoundDrawablesWithIntrinsicBounds(null, null, nav_up, null);
            findViewById(R.id.layoutBusinessListContent).setVisibility(View.VISIBLE);
            viewDividerDesc.setVisibility(View.GONE);
        }
    }

    /**
     * Each of these three buttons forwards its current label, so the action follows whatever text
     * setControllerViewByState last put on it.
     */
    @OnClick(R.id.tvFirst)
    public void tvFirstClick() {
        orderControllerByDesc(tvFirst.getText().toString());
    }

    @OnClick(R.id.tvNavigation)
    public void onNavigationClick() {
        orderControllerByDesc(tvNavigation.getText().toString());
    }

    @OnClick(R.id.tvPhone)
    public void imgPhoneClick() {
        orderControllerByDesc(tvPhone.getText().toString());
    }

    @OnClick(R.id.tvRight)
    public void tvConfirmClick() {
        // Guards against clicks before the first successful load.
        if (null == biddingOfferBaseBean) {
            showToast("数据加载失败");
            return;
        }
        // Dispatches on the label, so the strings here must match those written in
        // setControllerViewByState; a label with no case is ignored.
        switch (tvRight.getText().toString()) {
            case "接受报价":
                // Accepting passes the order number together with this offer's id to the next
                // screen.
                InsuranceInfoActivity.launch(activity, biddingOfferBaseBean.getOrderNumber(), offerId);
                break;
            case "立即支付":
                CommonPayActivity.launch(activity, biddingOfferBaseBean.getOrderNum(), 1000);
                break;
            case "查看订单":
                InsuranceBidQuoteOrderDetailActivity.launch(activity, biddingOfferBaseBean.getOrderNum());
                break;
        }
    }

}
