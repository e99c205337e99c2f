/*
 * Shows one appointment, identified by the order number that launch puts into the intent. onCreate
 * builds the screen and starts a refresh of layoutSmartC. Its listener shows the loading view and
 * calls getFreeCheckAppointInfoRequest, which passes a params map to the presenter. The success
 * and error view callbacks handle the outcome. On success, updateFreeCheckInfo fills every section
 * and caches the response in mGetAppointmentInfoResponse. That cached response is the state the
 * click handlers read for the code dialog, navigation, phone call and shop page. Cancelling goes
 * through a confirmation dialog and cancleAppointRequest; on success it posts an EventBus event
 * and closes the screen.
 */
package com.jallalor.bid.activity.service.repair.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.service.repair.presenter.FreeCheckAppointInfoPresenter;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.dialog.StateMentCodeDialog;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.MDTextView;
import com.jallalor.bid.view.nav.SelectNavPopupWindow2;
import com.jallalor.bid.view.picasso.RoundTransform;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.cly.sdk.bean.repair.BiddingCancelResponse;
import com.jallalor.cly.sdk.bean.repair.GetAppointmentInfoResponse;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.ui.widget.CountDownView;
import com.squareup.picasso.Picasso;

import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 预约信息详情界面
 **/

public class FreeCheckAppointInfoActivity extends BaseMVPActivity<FreeCheckAppointInfoPresenter> implements FreeCheckAppointInfoView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.ivDetection)
    ImageView ivDetection;
    @BindView(R.id.layoutNotice)
    FrameLayout layoutNotice;
    @BindView(R.id.imgNoticeDelete)
    ImageView imgNoticeDelete;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.layoutSmartC)
    SmartLayout layoutSmartC;
    @BindView(R.id.tvStateFourBidService)
    TextView tvStateFourBidService;
    @BindView(R.id.countDownView)
    CountDownView mCountDownView;
    @BindView(R.id.tvDayFreeCheck)
    TextView tvDayFreeCheck;
    @BindView(R.id.tvDayPoint)
    TextView tvDayPoint;
    @BindView(R.id.tvInfoAppoint)
    TextView tvInfoAppoint;
    @BindView(R.id.tvAppointTimeFreeCheckInfo)
    TextView tvAppointTimeFreeCheckInfo;
    @BindView(R.id.linearMS)
    LinearLayout linearMS;

    /**
     * These views are not bound by ButterKnife; initView assigns them with findViewById, so they
     * stay null until initUI has run in onCreate.
     */
    private TextView tvNameItemMS, tvAgeItemMS, tvCategoryItemMS, tvAgeExplainItemMS, tvGradeItemMS, tvRateValueItemMS, tvAddressItemMS, tvDistanceItemMS, bnItemDistaanceFreeCheckInfo, bnItemPhoneFreeCheckInfo;
    private FlowLayout flMS;
    private TextView tvShopsItemMS;
    private ImageView ivIconMS;
    private SelectNavPopupWindow2 menuWindow;
    /**
     * Null until the first successful load; every later load replaces it, and the click handlers
     * check it before use.
     */
    private GetAppointmentInfoResponse mGetAppointmentInfoResponse;//预约信息actionbean
    private static final String ORDER_NUMBER = "orderNumber";
    /**
     * Read from the intent in onGetBundle; used by both the info request and the cancel request.
     */
    private String orderNumber;
    private LinearLayout linearTimeLeave;

    /**
     * Starts this screen through AppActivityManager, storing orderNumber under ORDER_NUMBER so
     * that onGetBundle can read it back.
     */
    public static void launch(Activity activity, String orderNumber) {
        Intent intent = new Intent(activity, FreeCheckAppointInfoActivity.class);
        intent.putExtra(ORDER_NUMBER, orderNumber);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Null if the activity was started without the extra that launch puts in.
        orderNumber = getIntent().getStringExtra(ORDER_NUMBER);
    }

    @Override
    protected FreeCheckAppointInfoPresenter createPresenter() {
        return new FreeCheckAppointInfoPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here: the layout must be set and ButterKnife bound before initView touches
        // the bound fields. setListener needs the views that initView finds. initData comes last,
        // because the refresh it starts relies on the listener that initView registers.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_check_appoint_info);
        ButterKnife.bind(this);
        initUI();
        setListener();
        initData();

    }

    @Override
    protected void initUI() {
        initView();
    }

    @Override
    public void initData() {
        // Requests the first refresh of layoutSmartC; the listener registered in initView shows
        // the loading view and sends the info request.
        layoutSmartC.onRefresh();
    }

    private void initView() {
        mTvTitle.setText("预约信息");
        // The right button starts with no text; updateFreeCheckInfo sets the cancel text only for
        // state 0.
        mTvRight.setText("");
        flMS = (FlowLayout) findViewById(R.id.flMS);
        tvNameItemMS = (TextView) findViewById(R.id.tvNameItemMS);
        tvAgeItemMS = (TextView) findViewById(R.id.tvAgeItemMS);
        tvCategoryItemMS = (TextView) findViewById(R.id.tvCategoryItemMS);//等级分类
        tvAgeExplainItemMS = (TextView) findViewById(R.id.tvAgeExplainItemMS);
        tvGradeItemMS = (TextView) findViewById(R.id.tvGradeItemMS);
        linearTimeLeave = (LinearLayout) findViewById(R.id.linearTimeLeave);
        tvRateValueItemMS = (TextView) findViewById(R.id.tvRateValueItemMS);
        tvAddressItemMS = (TextView) findViewById(R.id.tvAddressItemMS);
        tvDistanceItemMS = (TextView) findViewById(R.id.tvDistanceItemMS);
        tvShopsItemMS = (TextView) findViewById(R.id.tvShopsItemMS);//品牌
        ivIconMS = (ImageView) findViewById(R.id.ivIconMS);
        bnItemDistaanceFreeCheckInfo = (TextView) findViewById(R.id.bnItemDistaanceFreeCheckInfo);
        bnItemPhoneFreeCheckInfo = (TextView) findViewById(R.id.bnItemPhoneFreeCheckInfo);
        // Each refresh, including one from the error view, shows loading and sends the request
        // again.
        layoutSmartC.setOnRefreshListener(new SmartLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                layoutSmartC.showLoadingView();
                getFreeCheckAppointInfoRequest();
            }
        });
    }

    @Override
    public void setListener() {
        // All three views route to onClick below, which branches on the view id.
        bnItemDistaanceFreeCheckInfo.setOnClickListener(this);
        bnItemPhoneFreeCheckInfo.setOnClickListener(this);
        linearMS.setOnClickListener(this);
    }

    /**
     * 更新我的预约信息
     **/
    private void updateFreeCheckInfo(GetAppointmentInfoResponse mGetAppointmentInfoResponse) {
        // The first response is stored as it is; later responses are first compared with the
        // cached one.
        if (this.mGetAppointmentInfoResponse == null) {
            //首次获取预约信息
            this.mGetAppointmentInfoResponse = mGetAppointmentInfoResponse;
        } else {
            try {
                // A state that differs from the cached one posts "appointFinish" on EventBus. Any
                // exception from a null part of either chain is printed and skipped, and the new
                // response is still cached after that.
                if (this.mGetAppointmentInfoResponse.getData().getReservationDto().getState() != mGetAppointmentInfoResponse.getData().getReservationDto().getState()) {
                    EventBus.getDefault().post(EvenTag.build("appointFinish", null));//预约信息改变
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.mGetAppointmentInfoResponse = mGetAppointmentInfoResponse;
        }
        // The reservation state drives the screen. State 0 shows the cancel text, the hint and a
        // countdown. States 1 and 2 show the detection icon and hide the countdown row and the
        // cancel button. State 3 and any other value hide both the icon and tvStateFourBidService.
        switch (mGetAppointmentInfoResponse.getData().getReservationDto().getState()) {
            case 0:
                ivDetection.setVisibility(View.GONE);
                tvStateFourBidService.setVisibility(View.VISIBLE);
                mTvRight.setText("取消");
                tvInfoAppoint.setText("温馨提示:进店检测后该金粉店会针对您爱车的问题进行详细的故障描述和精准报价，请您按照预约时间准时进店享受智能车辆检测服务。");
                // The countdown gets both the appointment time and the now time from the same
                // response, so it counts from the reported now time.
                mCountDownView.init(mGetAppointmentInfoResponse.getData().getReservationDto().getAppointmentTime(), mGetAppointmentInfoResponse.getData().getReservationDto().getNowTime());
                mCountDownView.setTextWidthAndHeight(CommonUtils.dip2px(activity, 20));
                mCountDownView.setTextColor(getResources().getColor(R.color.color_text_FF0000));
                mCountDownView.setTextPointColor(getResources().getColor(R.color.color_text_FF0000));
                mCountDownView.setTextBackColor(getResources().getDrawable(R.drawable.border_radius_ff0000_1px));
                mCountDownView.setShowDay(true);
                // The countdown reports the day part as text: "0" clears the day label and hides
                // its separator, and for example "3" shows "3天" with the separator.
                mCountDownView.setDayCallBack(new CountDownView.DayCallBack() {
                    @Override
                    public void dayCallBack(String day) {
                        if ("0".equals(day)) {
                            tvDayFreeCheck.setText("");
                            tvDayPoint.setVisibility(View.GONE);
                        } else {
                            tvDayFreeCheck.setText(day + "天");
                            tvDayPoint.setVisibility(View.VISIBLE);
                        }
                    }
                });
                break;
            case 1:
            case 2:
                ivDetection.setVisibility(View.VISIBLE);
                tvStateFourBidService.setVisibility(View.GONE);
                linearTimeLeave.setVisibility(View.GONE);
                mTvRight.setVisibility(View.GONE);//禁止取消预约
                tvInfoAppoint.setText("特约金粉店报价后，该预约信息将不可见！特约金粉店报价后，其它金粉店才能报价！");
                break;
            case 3:
            default:
                ivDetection.setVisibility(View.GONE);
                tvStateFourBidService.setVisibility(View.GONE);
                break;
        }
        // The appointment time is shown for every state, after the state switch.
        tvAppointTimeFreeCheckInfo.setText(TimeUtils.longToTime(mGetAppointmentInfoResponse.getData().getReservationDto().getAppointmentTime(), -1));//预约时间
        tvNameItemMS.setText(mGetAppointmentInfoResponse.getData().getBusinessInfoDto().getAbbreviation());//店铺简称
        tvShopsItemMS.setVisibility(View.VISIBLE);
        // The category number is joined with "" to make the String key that
        // LogicUtils.getShopsGoldShops takes.
        tvShopsItemMS.setText(LogicUtils.getShopsGoldShops(activity,mGetAppointmentInfoResponse.getData().getBusinessInfoDto().getCategory() + ""));
        tvAgeItemMS.setText(mGetAppointmentInfoResponse.getData().getBusinessInfoDto().getFansAge() + activity.getString(R.string.tv_age_unit));
        // An empty level falls back to the bn_category_third_shops string instead of a looked-up
        // grade.
        if(!TextUtils.isEmpty(mGetAppointmentInfoResponse.getData().getBusinessInfoDto().getLevel())){
            tvCategoryItemMS.setText(LogicUtils.getCategoryGoldShops(activity,mGetAppointmentInfoResponse.getData().getBusinessInfoDto().getLevel()));//店铺等级
        }else {
            tvCategoryItemMS.setText(activity.getString(R.string.bn_category_third_shops));//店铺等级
        }
        // An empty shopLevel leaves tvAgeExplainItemMS with whatever text it had before.
        if(!TextUtils.isEmpty(mGetAppointmentInfoResponse.getData().getBusinessInfoDto().getShopLevel())){
            tvAgeExplainItemMS.setText(LogicUtils.getShopsCategoryStateGoldShops(activity,mGetAppointmentInfoResponse.getData().getBusinessInfoDto().getShopLevel()));//店铺等级
        }
        tvGradeItemMS.setText(mGetAppointmentInfoResponse.getData().getBusinessInfoDto().getEvaluateLevel());//评分
        ratingBar.setStarCount(5);
        // evaluateLevel is shown both as text and as the star value out of 5. Null or empty shows
        // no stars; other text must be numeric, or Float.parseFloat throws.
        ratingBar.setStar(TextUtils.isEmpty(mGetAppointmentInfoResponse.getData().getBusinessInfoDto().getEvaluateLevel()) ? 0f : Float.parseFloat(mGetAppointmentInfoResponse.getData().getBusinessInfoDto().getEvaluateLevel()));
        if (!TextUtils.isEmpty(mGetAppointmentInfoResponse.getData().getBusinessInfoDto().getAddress())) {
            tvAddressItemMS.setText(mGetAppointmentInfoResponse.getData().getBusinessInfoDto().getAddress());//地址
        }
        // An empty distance clears the label, so no value from a previous refresh is left; a
        // distance "3.2" shows "3.2" followed by the unit_km1 string.
        if (!TextUtils.isEmpty(mGetAppointmentInfoResponse.getData().getBusinessInfoDto().getDistance())) {
            tvDistanceItemMS.setText(mGetAppointmentInfoResponse.getData().getBusinessInfoDto().getDistance() + activity.getString(R.string.unit_km1));//距离
        } else {
            tvDistanceItemMS.setText("");
        }
        if (!TextUtils.isEmpty(mGetAppointmentInfoResponse.getData().getBusinessInfoDto().getScope())) {
            // The scope is a comma-separated list; flMS is emptied first, so a refresh does not
            // add the tags twice.
            String[] split = mGetAppointmentInfoResponse.getData().getBusinessInfoDto().getScope().split(",");//prod,prod,prod
            flMS.removeAllViews();
            int length = split.length;
            // At most five tags are shown. With seven entries, only indexes 0 to 4 are used and
            // index 4 is replaced by the ellipsis, giving four real tags plus "······". With
            // exactly five entries, all five are shown.
            if (split.length > 5) {
                length = 5;
                split[4] = "······";
            }
            for (int i = 0; i < length; i++) {
                // Newlines are removed from each entry, and an entry that is empty afterwards,
                // such as one between two adjacent commas, gets no tag.
                String s = split[i].replace("\n", "");
                if (!TextUtils.isEmpty(s)) {
                    View mView = this.getLayoutInflater().inflate(R.layout.item_wash_shop_scope2, flMS, false);
                    MDTextView tvScore = (MDTextView) mView.findViewById(R.id.tvScore);
                    tvScore.setMText(s);
                    flMS.addView(mView);
                }
            }
        }
        // A header image URL is loaded at 200x200 with rounded corners; without one, the default
        // drawable is shown with the same rounding, and the loading drawable serves as placeholder
        // and error image in both cases.
        if (!TextUtils.isEmpty(mGetAppointmentInfoResponse.getData().getBusinessInfoDto().getHeaderImage())) {
            Picasso.with(activity).load(mGetAppointmentInfoResponse.getData().getBusinessInfoDto().getHeaderImage()).placeholder(R.drawable.shop_loading_auto).error(R.drawable.shop_loading_auto).resize(200, 200).transform(new RoundTransform(activity.getResources().getDimensionPixelOffset(R.dimen.radius_bottom_maintian))).into(ivIconMS);
        } else {
            Picasso.with(activity).load(R.drawable.img_jbt_def).placeholder(R.drawable.shop_loading_auto).error(R.drawable.shop_loading_auto).transform(new RoundTransform(activity.getResources().getDimensionPixelOffset(R.dimen.radius_bottom_maintian))).into(ivIconMS);
        }
    }

    @OnClick(R.id.ivDetection)
    public void appointCode() {
        // Nothing happens until a response with reservation data has loaded, because the dialog
        // needs the reservation code.
        if (mGetAppointmentInfoResponse == null || mGetAppointmentInfoResponse.getData() == null
                || mGetAppointmentInfoResponse.getData().getReservationDto() == null) {
            return;
        }
        // Closing the code dialog reloads the details. A changed state is then shown, and
        // updateFreeCheckInfo's comparison posts it as "appointFinish".
        StateMentCodeDialog.showDialog2(activity, mGetAppointmentInfoResponse.getData().getReservationDto().getReservationCode(),
                "到店后请出示预约码，金粉店扫描此二维码进行智能检测。", "预约码").setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //弹窗关闭后重新获取订单详情
                getFreeCheckAppointInfoRequest();
                showLoading("");
            }
        });
    }

    @OnClick({R.id.imgNoticeDelete})
    public void removeRemind() {
        // The notice is hidden only for this screen instance; nothing is saved.
        layoutNotice.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.bnItemDistaanceFreeCheckInfo:
                if (mGetAppointmentInfoResponse != null && mGetAppointmentInfoResponse.getData() != null
                        && mGetAppointmentInfoResponse.getData().getBusinessInfoDto() != null) {
                    String gps = mGetAppointmentInfoResponse.getData().getBusinessInfoDto().getGps();
                    // gps is expected as two comma-separated parts, which are passed in order to
                    // SelectNavPopupWindow2. With fewer than two parts nothing happens. The popup
                    // is created once and then reused, getting the new coordinates through
                    // updateLatLon.
                    if (!TextUtils.isEmpty(gps) && gps.split(",").length >= 2) {
                        String[] split = gps.split(",");
                        if (menuWindow == null) {
                            menuWindow = new SelectNavPopupWindow2(activity, split[0], split[1]);
                        } else {
                            menuWindow.updateLatLon(split[0], split[1]);
                        }
                        menuWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }
                break;
            case R.id.bnItemPhoneFreeCheckInfo://联系电话
                if (mGetAppointmentInfoResponse != null && mGetAppointmentInfoResponse.getData() != null) {
                    // The shop's phone number is handed to CommonUtils.phoneRelate.
                    CommonUtils.phoneRelate(activity, mGetAppointmentInfoResponse.getData().getBusinessInfoDto().getTel());
                }
                break;
            case R.id.linearMS:
                if (mGetAppointmentInfoResponse != null && mGetAppointmentInfoResponse.getData() != null) {
                    // Opens the shop page with the shop id converted to a String.
                    GoldStoreActivity.launch(activity, mGetAppointmentInfoResponse.getData().getBusinessInfoDto().getId() + "", 1001);
                }
                break;
        }
    }

    /**
     * 获取智能检测预约详情
     **/
    @Override
    public void getFreeCheckAppointInfoRequest() {
        // Builds the request parameters: the method name and the order number, plus the saved
        // latitude/longitude as "gps" only when that value is non-empty.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.bidding.reservation.info");
        params.put("orderNumber", orderNumber);
        if (!TextUtils.isEmpty(SharedFileUtils.getInstance(activity).getMineAddressLatLon())) {
            params.put("gps", SharedFileUtils.getInstance(activity).getMineAddressLatLon());
        }
        // The outcome is handled by getFreeCheckAppointInfoResultSuccess or
        // getFreeCheckAppointInfoResultErrors.
        mvpPresenter.getAppointmentinfo(params);
    }

    @Override
    public void cancleAppointRequest(String mark, String orderNumber) {
        // The cancel request carries the method name, the order number and the mark; loading is
        // shown after the request is handed to the presenter.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.bidding.cancel.base");
        params.put("orderNumber", orderNumber);
        params.put("mark", mark);
        mvpPresenter.cancleBidding(params);
        showLoading("");
    }

    @Override
    public void getFreeCheckAppointInfoResultErrors(String code, String msg) {
        hideLoading();
        // On error, the loading state ends, the error view is shown and the message is toasted.
        layoutSmartC.showErrorView();
        showToast(msg);
    }

    /**
     * 取消预约
     **/
    @OnClick(R.id.tv_right)
    public void rightCancle() {
        // Only the right button of the confirmation dialog cancels, passing mark "20" and the
        // order number read in onGetBundle.
        CommDialogHelper.builder().withNoticeWords(getString(R.string.cancle_appoint)).withRightCallBack(new CommDialogHelper.OnRightClickListener() {
            @Override
            public void onRightClick() {
                cancleAppointRequest("20", orderNumber);
            }
        }).build().showDialog(activity);
    }

    @Override
    public void getFreeCheckAppointInfoResultSuccess(boolean success, GetAppointmentInfoResponse mGetAppointmentInfoResponse) {
        hideLoading();
        // success false shows the error view without a toast and keeps the previously cached
        // response.
        if (success) {
            layoutSmartC.showNormal();
            updateFreeCheckInfo(mGetAppointmentInfoResponse);
        } else {
            layoutSmartC.showErrorView();
        }
    }

    @Override
    public void cancleAppointResultSuccess(BiddingCancelResponse response) {
        // Posts "cancelBidService" on EventBus before the screen closes.
        EventBus.getDefault().post(EvenTag.build("cancelBidService", ""));
        hideLoading();
        mTvRight.setVisibility(View.GONE);
        finish();
    }

    @Override
    public void cancleAppointResultErrors(String msg) {
        // On a failed cancel the screen stays open and shows the message.
        hideLoading();
        showToast(msg);
    }


    @OnClick(R.id.tv_left)
    public void backLeft() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown when the screen is destroyed; the null check covers the case where
        // binding never happened.
        if (mCountDownView != null) {
            mCountDownView.onDestory();
        }
    }
}
