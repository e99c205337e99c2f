/*
 * Shows one car-insurance bid order. On creation it asks the presenter for the order detail by
 * order number, then fills the business, policyholder, insurance-item, price and order-info views
 * from the returned bean. setOrderState turns the order, cancel, refund and pay-mode codes into a
 * state, then picks which of the three bottom buttons show and what text each carries. The click
 * handlers choose their action by comparing that button text, so the labels written in
 * setOrderState and the strings the handlers test must match exactly. Cancel and delete requests
 * go through the presenter and come back through the result callbacks, which post a
 * "bidQuoteOrderDetail" event on the EventBus; this activity also reloads when it receives that
 * tag.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.pay.view.CommonPayActivity;
import com.jallalor.bid.activity.mine.evaluate.view.EvaluateLookActivity;
import com.jallalor.bid.activity.mine.evaluate.view.EvaluatePublishActivity;
import com.jallalor.bid.activity.mine.refund.view.RefundDetailActivity;
import com.jallalor.bid.activity.mine.refund.view.RefundPublishActivity;
import com.jallalor.bid.activity.service.insurance.presenter.InsuranceBidQuoteOrderDetailPresenter;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.model.eums.BidQuoteOrderDetailState;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.view.nav.SelectNavPopupWindow2;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.cly.sdk.bean.order.OrderDetailsResponse;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the presenter's view callbacks. It uses the inherited activity context, mvpPresenter
 * and lifecycleSubject rather than declaring its own.
 */
public class InsuranceBidQuoteOrderDetailActivity extends BaseMVPActivity<InsuranceBidQuoteOrderDetailPresenter> implements InsuranceBidQuoteOrderDetailView {

    /**
     * Intent extra key shared by launch and onGetBundle; both must use it for the order number to
     * arrive.
     */
    private static final String ORDER_NUMBER = "orderNum";

    @BindView(R.id.tvSignLabel)
    TextView mTvSignLabel;
    @BindView(R.id.tvDistance)
    TextView mTvDistance;
    @BindView(R.id.tvPhone)
    TextView mTvPhone;
    @BindView(R.id.tvAddress)
    TextView mTvAddress;
    @BindView(R.id.tvOrderState)
    TextView mTvOrderState;
    @BindView(R.id.tvOrderNumber)
    TextView mTvOrderNumber;
    @BindView(R.id.tvOrderTime)
    TextView mTvOrderTime;
    @BindView(R.id.tvOrderPayType)
    TextView mTvOrderPayType;
    @BindView(R.id.tvOrderInvoiceWay)
    TextView mTvOrderInvoiceWay;
    @BindView(R.id.tvLeftController)
    TextView mTvLeftController;
    @BindView(R.id.tvMiddleController)
    TextView mTvMiddleController;
    @BindView(R.id.tvRightController)
    TextView mTvRightController;
    @BindView(R.id.layoutOrder)
    LinearLayout mLayoutOrder;
    @BindView(R.id.ratingBar)
    RatingBar mRatingBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tvValidateTime)
    TextView mTvValidateTime;
    @BindView(R.id.imgTime)
    ImageView mImgTime;
    @BindView(R.id.layoutRefresh)
    SmartLayout mLayoutRefresh;
    @BindView(R.id.layoutController)
    LinearLayout mLayoutController;
    @BindView(R.id.tvLicenseNameKey)
    TextView mTvLicenseNameKey;
    @BindView(R.id.tvLicenseNameVal)
    TextView mTvLicenseNameVal;
    @BindView(R.id.tvLicenseNumberKey)
    TextView mTvLicenseNumberKey;
    @BindView(R.id.tvLicenseNumberVal)
    TextView mTvLicenseNumberVal;
    @BindView(R.id.tvStrongInsurance)
    TextView mTvStrongInsurance;
    @BindView(R.id.tvCarInsurance)
    TextView mTvCarInsurance;
    @BindView(R.id.tvBusinessInsurance)
    TextView mTvBusinessInsurance;
    @BindView(R.id.tvInsuranceCashBackKeyVal)
    TextView mTvInsuranceCashBackKeyVal;
    @BindView(R.id.tvInsuranceTotalPriceVal)
    TextView mTvInsuranceTotalPriceVal;
    @BindView(R.id.tvInsuranceServicePriceKey)
    TextView mTvInsuranceServicePriceKey;
    @BindView(R.id.tvInsuranceServicePricePercent)
    TextView mTvInsuranceServicePricePercent;
    @BindView(R.id.tvInsuranceServicePriceVal)
    TextView mTvInsuranceServicePriceVal;
    @BindView(R.id.tvPayPriceKey)
    TextView mTvPayPriceKey;
    @BindView(R.id.tvOriginalPrice)
    TextView mTvOriginalPrice;
    @BindView(R.id.tvPayPrice)
    TextView mTvPayPrice;
    @BindView(R.id.tvInsuranceCashBackKey)
    TextView mTvInsuranceCashBackKey;
    @BindView(R.id.tvDeductiblesDesc)
    TextView mTvDeductiblesDesc;
    @BindView(R.id.tvBusinessName)
    TextView mTvBusinessName;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tvOrderCount)
    TextView mTvOrderCount;
    @BindView(R.id.tvInsuranceMessageTittle)
    TextView mTvInsuranceMessageTittle;
    @BindView(R.id.layoutBusinessList)
    LinearLayout mLayoutBusinessList;
    @BindView(R.id.layoutBusinessListTitle)
    RelativeLayout mLayoutBusinessListTitle;
    @BindView(R.id.layoutBusinessListContent)
    LinearLayout mLayoutBusinessListContent;
    @BindView(R.id.tvInsuranceItemsCount)
    TextView tvInsuranceItemsCount;
    @BindView(R.id.tvOrderCarNum)
    TextView tvOrderCarNum;
    @BindView(R.id.tvOrderCarVehicleValue)
    TextView tvOrderCarVehicle;
    @BindView(R.id.tvOrderInvoiceRe)
    TextView tvOrderInvoiceRe;
    @BindView(R.id.viewDividerOrderMessage)
    View viewDividerOrderMessage;

    /**
     * Order number taken from the launch intent. Loading, paying and evaluation use it, while
     * cancel, delete, refund and policy viewing use the loaded bean's order number instead.
     */
    private String orderNum;
    /**
     * Navigation popup built on the first distance click and then reused, with only its
     * coordinates updated on later clicks.
     */
    private SelectNavPopupWindow2 menuWindow;
    /**
     * Last successfully loaded order, null until the first successful load; most handlers read it
     * directly, and tvDistanceClick is the only one that checks it for null.
     */
    private OrderDetailsResponse.DataBean.CarInsuranceBean mCarInsuranceBean;

    /**
     * Reads the order number from the activity's intent rather than from the bundle argument.
     */
    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        orderNum = getIntent().getStringExtra(ORDER_NUMBER);
    }


    /**
     * Static entry point: packs the order number under ORDER_NUMBER and starts this activity
     * through AppActivityManager.
     */
    public static void launch(Activity activity, String orderNum) {
        Intent intent = new Intent(activity, InsuranceBidQuoteOrderDetailActivity.class);
        intent.putExtra(ORDER_NUMBER, orderNum);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    protected InsuranceBidQuoteOrderDetailPresenter createPresenter() {
        // Passes this view and the inherited lifecycleSubject to the presenter.
        return new InsuranceBidQuoteOrderDetailPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it.
        setContentView(R.layout.act_bid_quote_order_info_insurance);
        ButterKnife.bind(this);
        // Registered before initData so a tag posted while the first load runs is still received;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // initUI shows the loading view before initData sends the request, and the result callback
        // replaces it with the normal or error view.
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initUI() {
        // Sets the header title and hides the header's right-hand text.
        mTvTitle.setText("订单详情");
        mTvRight.setVisibility(View.GONE);
        mLayoutRefresh.showLoadingView();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Pull-to-refresh runs the same initData load as the first open.
        mLayoutRefresh.getSwipRefreshLayout().setOnRefreshListener(mOnRefreshListener);
    }

    @Override
    protected void initData() {
        bidQuoteOrderDetail();
    }

    /**
     * Builds the detail request: method name, user name and GPS text from SharedFileUtils, and
     * orderNum from the intent. The presenter answers through bidQuoteOrderDetailResult, or
     * bidQuoteOrderDetailAlreadyDelResult when the order is gone.
     */
    @Override
    public void bidQuoteOrderDetail() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.order.user.details");
        params.put("username", SharedFileUtils.getInstance(activity).getUserName());
        params.put("orderNum", orderNum);
        params.put("gps", SharedFileUtils.getInstance(activity).getMineAddressLatLon());
        mvpPresenter.bidQuoteOrderDetail(params);
    }

    @Override
    public void bidQuoteOrderDetailResult(boolean isSuccess, String msg, OrderDetailsResponse.DataBean.CarInsuranceBean carInsuranceBean) {
        // Runs first on both outcomes, so it also closes the dialog that bidQuoteOrderCancel
        // opened when a successful cancel triggers this reload.
        hideLoading();
        if (isSuccess) {
            mLayoutRefresh.showNormal();
            mCarInsuranceBean = carInsuranceBean;
            // The state and buttons are set before the other fields are filled from the new bean.
            setOrderState(mCarInsuranceBean.getOrderState(), mCarInsuranceBean.getCancelState(), mCarInsuranceBean.getRefundState(), mCarInsuranceBean.getPayMode());

            mTvBusinessName.setText(carInsuranceBean.getBusinessInfo().getAbbreviation());
            mTvSignLabel.setText(carInsuranceBean.getBusinessInfo().getCertifiedStateDesc());
            mRatingBar.setStarCount(5);
            // evaluateLevel is parsed for the five-star bar; null or empty shows no stars.
            // The raw text is shown beside the bar unchanged.
            mRatingBar.setStar(TextUtils.isEmpty(carInsuranceBean.getBusinessInfo().getEvaluateLevel()) ? 0f : Float.parseFloat(carInsuranceBean.getBusinessInfo().getEvaluateLevel()));
            mTvScore.setText(carInsuranceBean.getBusinessInfo().getEvaluateLevel());
            // The count is concatenated with an empty string so setText receives text.
            mTvOrderCount.setText(carInsuranceBean.getBusinessInfo().getCount() + "");
            mTvAddress.setText(carInsuranceBean.getBusinessInfo().getAddress());
            // A non-empty distance gets "KM" appended, e.g. "3.2" becomes "3.2KM"; null or empty
            // shows the not-available text instead.
            if (!TextUtils.isEmpty(carInsuranceBean.getBusinessInfo().getDistance())) {
                mTvDistance.setText(carInsuranceBean.getBusinessInfo().getDistance() + "KM");
            } else {
                mTvDistance.setText("未获取到距离");
            }

            // insureType 1 shows the person's name and ID number; any other value is treated as a
            // company and shows its name and credit code.
            if (carInsuranceBean.getPapersInfo().getInsureType() == 1) {
                //个人
                mTvLicenseNameKey.setText("姓名");
                mTvLicenseNameVal.setText(carInsuranceBean.getPapersInfo().getCarInsurancePapersPerson().getName());
                mTvLicenseNumberKey.setText("身份证号码");
                mTvLicenseNumberVal.setText(carInsuranceBean.getPapersInfo().getCarInsurancePapersPerson().getIdCardNum());
            } else {
                //公司
                mTvLicenseNameKey.setText("企业名称");
                mTvLicenseNameVal.setText(carInsuranceBean.getPapersInfo().getCarInsurancePapersCompany().getName());
                mTvLicenseNumberKey.setText("统一社会信用代码");
                mTvLicenseNumberVal.setText(carInsuranceBean.getPapersInfo().getCarInsurancePapersCompany().getLicenseNum());
            }
            // Counts every entry in itemList whatever its type, e.g. three type-3 and two type-4
            // items give "共计5项".
            tvInsuranceItemsCount.setText("共计" + carInsuranceBean.getItemList().size() + "项");

            mTvStrongInsurance.setText("¥" + NumberUtils.sacleNumber(mCarInsuranceBean.getCompulsoryPrice()));
            mTvCarInsurance.setText("¥" + NumberUtils.sacleNumber(carInsuranceBean.getVehiclePrice()));
            // Only an empty value or the literal "0" hides the business-insurance block and shows
            // the divider; a string such as "0.00" takes the visible branch.
            if (TextUtils.isEmpty(carInsuranceBean.getBusinessPrice()) || "0".equals(carInsuranceBean.getBusinessPrice())) {
                mLayoutBusinessListTitle.setVisibility(View.GONE);
                mLayoutBusinessListContent.setVisibility(View.GONE);
                viewDividerOrderMessage.setVisibility(View.VISIBLE);
            } else {
                mLayoutBusinessListTitle.setVisibility(View.VISIBLE);
                mLayoutBusinessListContent.setVisibility(View.VISIBLE);
                viewDividerOrderMessage.setVisibility(View.GONE);
                //设为展开
                Drawable mDrawableUp = ContextCompat.getDrawable(activity, R.drawable.ico_arrow_up);
                mTvBusinessInsurance.setCompoundDrawablesWithIntrinsicBounds(null, null, mDrawableUp, null);
                mTvBusinessInsurance.setText("¥" + NumberUtils.sacleNumber(carInsuranceBean.getBusinessPrice()));

            }

            //显示商业险
            mTvBusinessInsurance.setText("¥" + NumberUtils.sacleNumber(mCarInsuranceBean.getBusinessPrice()));
            // Cleared before rows are added so a refresh or event-driven reload does not duplicate
            // rows.
            mLayoutBusinessList.removeAllViews();
            StringBuilder stringBuilder = new StringBuilder();
            // Type 3 items become price rows; type 4 items are collected into one comma-separated
            // deductible line; any other type is skipped.
            if (carInsuranceBean.getItemList().size() != 0) {
                mLayoutBusinessList.setVisibility(View.VISIBLE);
                for (OrderDetailsResponse.DataBean.CarInsuranceBean.ItemListBeanX itemListBeanX : carInsuranceBean.getItemList()) {
                    if (itemListBeanX.getType() == 3) {
                        View view = getLayoutInflater().inflate(R.layout.item_insurance_detail, null);
                        TextView tvItemKey = (TextView) view.findViewById(R.id.tvInsuranceName);
                        TextView tvItemValue = (TextView) view.findViewById(R.id.tvInsurancePrice);
                        if (!TextUtils.isEmpty(itemListBeanX.getProperty())) {
                            // A non-empty property is appended in parentheses after the item name,
                            // e.g. "X (Y)".
                            tvItemKey.setText(itemListBeanX.getInsuranceItem() + " " + "(" + itemListBeanX.getProperty() + ")");
                        } else {
                            tvItemKey.setText(itemListBeanX.getInsuranceItem());
                        }
                        tvItemValue.setText("￥" + itemListBeanX.getPrice());
                        mLayoutBusinessList.addView(view);
                    } else if (itemListBeanX.getType() == 4) {
                        // Each type 4 item adds text such as "A不计免赔 (50元)," so the builder ends
                        // with a comma whenever it is non-empty.
                        stringBuilder.append(itemListBeanX.getInsuranceItem());
                        stringBuilder.append("不计免赔").append(" ").append("(").append(itemListBeanX.getPrice()).append("元)");
                        stringBuilder.append(",");
                    }
                }
            } else {
                mLayoutBusinessList.setVisibility(View.GONE);
            }
            // Drops the final comma, e.g. "A...(50元),B...(30元)," becomes "A...(50元),B...(30元)";
            // with no type 4 items the string stays empty and the line is hidden.
            String tempString = "";
            if (stringBuilder.toString().endsWith(",")) {
                tempString = stringBuilder.substring(0, stringBuilder.length() - 1);
            }
            if (TextUtils.isEmpty(tempString)) {
                mTvDeductiblesDesc.setVisibility(View.GONE);
            } else {
                mTvDeductiblesDesc.setVisibility(View.VISIBLE);
                mTvDeductiblesDesc.setText(tempString);
            }
            mTvOrderNumber.setText("订单编号：" + mCarInsuranceBean.getOrderNum());
            mTvOrderTime.setText("下单时间：" + TimeUtils.longToTime(mCarInsuranceBean.getCreateTime(), -1));
            mTvOrderPayType.setText("支付方式：" + mCarInsuranceBean.getPayModeDesc());
            mTvOrderInvoiceWay.setText("发票类型：" + mCarInsuranceBean.getInvoiceTypeDesc());
            // Plate and vehicle views are only written when vehicleInfo is present; otherwise they
            // keep whatever text they already had.
            if (mCarInsuranceBean.getVehicleInfo() != null) {
                String carNum = "";
                if (!TextUtils.isEmpty(mCarInsuranceBean.getVehicleInfo().getPlateNum())) {
                    // The plate is prefixed with two copies of the empty_one string resource; a
                    // missing plate shows "无" after the same prefix.
                    carNum = activity.getResources().getString(R.string.empty_one) + activity.getResources().getString(R.string.empty_one) + mCarInsuranceBean.getVehicleInfo().getPlateNum();//车牌号显示
                } else {
                    carNum = activity.getResources().getString(R.string.empty_one) + activity.getResources().getString(R.string.empty_one) + "无";//车牌号显示
                }
                tvOrderCarNum.setText("车牌号： " + carNum);
                if (!TextUtils.isEmpty(mCarInsuranceBean.getVehicleInfo().getVehicleName())) {
                    tvOrderCarVehicle.setText(mCarInsuranceBean.getVehicleInfo().getVehicleName());
                } else {
                    tvOrderCarVehicle.setText("未知");
                }
            }

            // The invoice note is shown only when getInvoiceTypeD returns false.
            tvOrderInvoiceRe.setVisibility(mCarInsuranceBean.getInvoiceTypeD() ? View.GONE : View.VISIBLE);

            // The original price goes through BigDecimal and its toString before formatting; the
            // same text feeds both the total row and the struck-through original price.
            BigDecimal originalBigDecimal = new BigDecimal(mCarInsuranceBean.getOriginalPrices());
            mTvInsuranceTotalPriceVal.setText("¥" + NumberUtils.sacleNumber(originalBigDecimal.toString()));
            // The service charge is shown unformatted twice, as the percent text and with a
            // leading "+", and the cash-back gets a leading "-".
            mTvInsuranceServicePricePercent.setText(carInsuranceBean.getServiceCharge());
            mTvInsuranceServicePriceVal.setText("+" + carInsuranceBean.getServiceCharge());
            mTvInsuranceCashBackKeyVal.setText("-" + carInsuranceBean.getReturnMoney());
            mTvOriginalPrice.setText("原价¥" + NumberUtils.sacleNumber(originalBigDecimal.toString()));
            // The strike-through flag is ORed into the existing paint flags so the flags already
            // set are kept.
            mTvOriginalPrice.getPaint().setFlags(mTvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            BigDecimal payBigDecimal = new BigDecimal(mCarInsuranceBean.getPrice());
            mTvPayPrice.setText("¥" + NumberUtils.sacleNumber(payBigDecimal.toString()));
        } else {
            // On failure the content is replaced by the error view, and mCarInsuranceBean keeps
            // its previous value.
            mLayoutRefresh.showErrorView();
        }
    }


    /**
     * Called when the order no longer exists: shows the message and closes the screen.
     */
    @Override
    public void bidQuoteOrderDetailAlreadyDelResult(String msg) {
        showToast(msg);
        finish();
    }

    /**
     * Sends the order number from the loaded bean plus the user's reason. The loading dialog
     * opened here is closed by bidQuoteOrderCancelResult on failure, or by the reload's
     * bidQuoteOrderDetailResult on success.
     */
    @Override
    public void bidQuoteOrderCancel(String reason) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.order.user.cancel");
        params.put("username", SharedFileUtils.getInstance(activity).getUserName());
        params.put("orderNum", mCarInsuranceBean.getOrderNum());
        params.put("reason", reason);
        mvpPresenter.bidQuoteOrderCancel(params);
        showLoading("订单取消中...");
    }

    @Override
    public void bidQuoteOrderCancelResult(boolean isSuccess, String msg) {
        if (isSuccess) {
            // Posts the tag so other listeners refresh, then reloads this screen to show the new
            // state.
            EventBus.getDefault().post(EvenTag.build("bidQuoteOrderDetail", null));
            initData();
        } else {
            showToast(msg);
            hideLoading();
        }
    }

    @Override
    public void bidQuoteOrderDelete() {
        // Deletes by the loaded bean's order number and shows a loading dialog until
        // bidQuoteOrderDeleteResult hides it.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.order.user.delete");
        params.put("username", SharedFileUtils.getInstance(activity).getUserName());
        params.put("orderNum", mCarInsuranceBean.getOrderNum());
        mvpPresenter.bidQuoteOrderDelete(params);
        showLoading("订单删除中...");
    }


    @Override
    public void bidQuoteOrderDeleteResult(boolean isSuccess, String msg) {
        hideLoading();
        if (isSuccess) {
            // After a successful delete it notifies listeners and closes, since the order can no
            // longer be shown.
            EventBus.getDefault().post(EvenTag.build("bidQuoteOrderDetail", null));
            finish();
        } else {
            showToast(msg);
        }
    }

    private void setOrderState(int autoState, int cancelState, int refundState, int payMode) {
        // The state enum works out the state from the four codes; its description becomes the
        // status text.
        BidQuoteOrderDetailState bidQuoteOrderDetailState = BidQuoteOrderDetailState.STATE_UNKNOWN.setOrderState(autoState, cancelState, refundState, payMode);
        mTvOrderState.setText(bidQuoteOrderDetailState.getStateDesc());
        // All three buttons are reset to INVISIBLE and the timer hidden, so each case only turns
        // on what it needs. INVISIBLE keeps each button's space, so the visible ones keep their
        // positions.
        mTvLeftController.setVisibility(View.INVISIBLE);
        mTvMiddleController.setVisibility(View.INVISIBLE);
        mTvRightController.setVisibility(View.INVISIBLE);
        mTvValidateTime.setVisibility(View.GONE);
        mLayoutController.setVisibility(View.VISIBLE);
        switch (bidQuoteOrderDetailState) {
            case STATE_UNPAY:
                //待付款
                mTvLeftController.setVisibility(View.INVISIBLE);
                mTvMiddleController.setVisibility(View.VISIBLE);
                mTvRightController.setVisibility(View.VISIBLE);
                mTvMiddleController.setText("取消订单");
                mTvRightController.setText("去支付");

                mTvValidateTime.setVisibility(View.VISIBLE);
                // Remaining time comes from the bean's expire and current times; e.g. hourString
                // "2" and minuteString "15" give "剩余：2小时15分". It is computed once per load and
                // does not count down.
                HashMap timeHashMap = TimeUtils.timeSlotHoursMinuteSecond(mCarInsuranceBean.getExpireTime(), mCarInsuranceBean.getCurrentTime());
                String tempTimeStr = (String) timeHashMap.get("hourString") + "小时" + (String) timeHashMap.get("minuteString") + "分";
                mTvValidateTime.setText("剩余：" + tempTimeStr);
                break;
            case STATE_PAY:
            case STATE_ACCEPT:
            case STATE_USER_CANCEL:
                mTvLeftController.setVisibility(View.INVISIBLE);
                // payMode 1 offers a refund request, payMode 2 offers cancelling, and any other
                // mode hides the middle button; the right button shows the policy in all three
                // states.
                if (payMode == 1) {
                    mTvMiddleController.setVisibility(View.VISIBLE);
                    mTvMiddleController.setText("申请退款");
                } else if (payMode == 2) {
                    mTvMiddleController.setVisibility(View.VISIBLE);
                    mTvMiddleController.setText("取消订单");
                } else {
                    mTvMiddleController.setVisibility(View.INVISIBLE);
                }
                mTvRightController.setVisibility(View.VISIBLE);
                mTvRightController.setText("查看保单");
                break;
            // Both finished states offer delete in the middle, with the right button set to view
            // the evaluation or to publish one.
            case STATE_FINISH:
                //已完成
                mTvLeftController.setVisibility(View.INVISIBLE);
                mTvMiddleController.setVisibility(View.VISIBLE);
                mTvRightController.setVisibility(View.VISIBLE);
                mTvMiddleController.setText("删除订单");
                mTvRightController.setText("查看评价");
                break;
            case STATE_FINISH_EVA:
                mTvLeftController.setVisibility(View.INVISIBLE);
                //可以删除订单
                mTvMiddleController.setVisibility(View.VISIBLE);
                mTvRightController.setVisibility(View.VISIBLE);
                mTvMiddleController.setText("删除订单");
                mTvRightController.setText("评价晒单");
                break;
            // Invalid and cancelled orders only offer delete, on the right button.
            case STATE_INVALIDATE:
            case STATE_CANCLE:
                //可以删除订单
                mTvLeftController.setVisibility(View.INVISIBLE);
                mTvMiddleController.setVisibility(View.INVISIBLE);
                mTvRightController.setVisibility(View.VISIBLE);
                mTvRightController.setText("删除订单");
                break;
            // All four refund states fall through to one branch: refund detail in the middle and
            // contact business on the right.
            case STATE_REFUND_FAIL:
                //退款失败
            case STATE_REFUND_VERY_ING:
                //退款审核中
            case STATE_REFUND_SUCCESS:
                //退款成功
            case STATE_REFUND_ING:
                //退款中
                mTvLeftController.setVisibility(View.INVISIBLE);
                mTvMiddleController.setVisibility(View.VISIBLE);
                mTvMiddleController.setText("退款详情");
                mTvRightController.setVisibility(View.VISIBLE);
                mTvRightController.setText("联系商家");
                break;
            // Any other state, including unknown, hides the whole button bar.
            default:
                mLayoutController.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void onEventMainThread(EvenTag evenTag) {
        super.onEventMainThread(evenTag);
        // Ignores null events, and reloads only for the tag that the cancel and delete results
        // post.
        if (evenTag == null) return;
        if ("bidQuoteOrderDetail".equals(evenTag.getTag())) {
            initData();
        }
    }

    /*****************************************  UI事件  *******************************************/
    @OnClick(R.id.layoutBack)
    public void reBack() {
        // The back control closes the screen.
        finish();
    }


    @OnClick(R.id.tvPhone)
    public void tvPhoneClick() {
        // Passes the loaded business's phone number to CommonUtils.phoneRelate; the bean must
        // already be loaded.
        CommonUtils.phoneRelate(activity, mCarInsuranceBean.getBusinessInfo().getTel());
    }

    /**
     * Bound to both the distance text and the left button. The business GPS text is split on
     * commas and its first two parts go to the popup; null data, empty GPS or fewer than two parts
     * return without showing anything.
     */
    @OnClick({R.id.tvDistance, R.id.tvLeftController})
    public void tvDistanceClick() {
        if (mCarInsuranceBean == null || mCarInsuranceBean.getBusinessInfo() == null || TextUtils.isEmpty(mCarInsuranceBean.getBusinessInfo().getGps()))
            return;
        String gps = mCarInsuranceBean.getBusinessInfo().getGps();
        String[] gpsString = gps.split(",");
        if (gpsString.length < 2) return;

        if (menuWindow == null) {
            menuWindow = new SelectNavPopupWindow2(activity, gpsString[0], gpsString[1]);
        } else {
            menuWindow.updateLatLon(gpsString[0], gpsString[1]);
        }

        // The popup is anchored to the title view at bottom centre with no offset.
        menuWindow.showAtLocation(mTvTitle, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @OnClick(R.id.tvBusinessInsurance)
    public void tvBusinessInsuranceClick() {
        // Collapsing hides the content, shows the down arrow and brings back the divider;
        // expanding does the reverse, matching the initial expanded state set by the detail
        // result.
        if (mLayoutBusinessListContent.getVisibility() == View.VISIBLE) {
            mLayoutBusinessListContent.setVisibility(View.GONE);
            Drawable mDrawableUp = ContextCompat.getDrawable(activity, R.drawable.icon_arrow_down);
            mTvBusinessInsurance.setCompoundDrawablesWithIntrinsicBounds(null, null, mDrawableUp, null);
            findViewById(R.id.layoutBusinessListContent).setVisibility(View.GONE);
            viewDividerOrderMessage.setVisibility(View.VISIBLE);
        } else {
            mLayoutBusinessListContent.setVisibility(View.VISIBLE);
            Drawable mDrawableUp = ContextCompat.getDrawable(activity, R.drawable.ico_arrow_up);
            mTvBusinessInsurance.setCompoundDrawablesWithIntrinsicBounds(null, null, mDrawableUp, null);
            findViewById(R.id.layoutBusinessListContent).setVisibility(View.VISIBLE);
            viewDividerOrderMessage.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.tvLeftController})
    public void tvLeftControllerClick() {
        // Chooses the action by the button's current text: contact calls the business, and cancel
        // opens a reason dialog.
        if ("联系商家".equals(mTvLeftController.getText().toString())) {
            tvPhoneClick();
        }else if("取消订单".equals(mTvLeftController.getText().toString())){
            CommDialogHelper.builder().withNoticeWords("请输入取消订单原因")
                    .withLeftWords("考虑一下")
                    .withRightWords("确定")
                    .withRightCallBack((CommDialogHelper.OnRightClickWithResultListener) reason -> {
                        // An empty reason only shows a toast, so no cancel request is sent without
                        // one.
                        if (!TextUtils.isEmpty(reason)) {
                            bidQuoteOrderCancel(reason);
                        } else {
                            showToast("请备注取消订单的原因");
                        }
                    }).build().showEditDialog(activity);
        }
    }

    @OnClick({R.id.tvMiddleController})
    public void tvMiddleControllerClick() {
        // Chooses the action by the middle button's text as set in setOrderState: contact, cancel
        // with a required reason, refund request, refund detail, or delete after confirmation.
        if ("联系商家".equals(mTvMiddleController.getText().toString())) {
            tvPhoneClick();
        } else if ("取消订单".equals(mTvMiddleController.getText().toString())) {
            CommDialogHelper.builder().withNoticeWords("请输入取消订单原因")
                    .withLeftWords("考虑一下")
                    .withRightWords("确定")
                    .withRightCallBack(new CommDialogHelper.OnRightClickWithResultListener() {
                        @Override
                        public void onRightClick(String result) {
                            if (!TextUtils.isEmpty(result)) {
                                bidQuoteOrderCancel(result);
                            } else {
                                showToast("请备注取消订单的原因");
                            }
                        }
                    }).build().showEditDialog(activity);
        } else if ("申请退款".equals(mTvMiddleController.getText().toString())) {
            // The refund request gets the loaded bean's order number and its pay price.
            RefundPublishActivity.launch(activity, mCarInsuranceBean.getOrderNum(), mCarInsuranceBean.getPrice(), false, null);
        } else if ("退款详情".equals(mTvMiddleController.getText().toString())) {
            RefundDetailActivity.launch(activity, mCarInsuranceBean.getOrderNum());
        } else if ("删除订单".equals(mTvMiddleController.getText().toString())) {
            // Deletion runs only after the user confirms with the right-hand dialog button.
            CommDialogHelper.builder().withNoticeWords("是否删除该订单").withLeftWords("取消")
                    .withRightWords("确定")
                    .withRightCallBack(() -> {
                        bidQuoteOrderDelete();
                    }).build().showDialog(activity);
        }

    }

    @OnClick({R.id.tvRightController})
    public void tvRightControllerClick() {
        // Holds the trimmed text of the right button, despite its name; each branch matches one
        // label set in setOrderState.
        String leftText = mTvRightController.getText().toString().trim();
        if ("去支付".equals(leftText)) {
            // Payment uses the order number from the intent.
            CommonPayActivity.launch(activity, orderNum, 1000);
        } else if ("查看保单".equals(leftText)) {
            ElectronicsPolicyActivity.launch(activity, mCarInsuranceBean.getOrderNum(),mCarInsuranceBean.getOrderState());
        } else if ("删除订单".equals(leftText)) {
            CommDialogHelper.builder().withNoticeWords("是否删除该订单").withLeftWords("取消")
                    .withRightWords("确定")
                    .withRightCallBack(() -> {
                        bidQuoteOrderDelete();
                    }).build().showDialog(activity);
        } else if ("联系商家".equals(leftText)) {
            tvPhoneClick();
        } else if ("评价晒单".equals(leftText)) {
            // The business id is turned into text, and the phone number comes from
            // SharedFileUtils.
            EvaluatePublishActivity.launch(activity, mCarInsuranceBean.getBusinessInfo().getId() + "", orderNum, SharedFileUtils.getPhoneNumber());
        } else if ("查看评价".equals(leftText)) {
            EvaluateLookActivity.launch(activity, orderNum);
        }
    }

    /**
     * Created with the activity and attached in setListener; each pull runs the same load as the
     * first open.
     */
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            initData();
        }
    };
}
