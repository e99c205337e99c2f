/*
 * Shows the signed-in user's current free detection appointment and the shop that took it, and
 * lets the user cancel it, book a new time, navigate to the shop, phone it or show the booking
 * code. Each load starts as a refresh of mRefreshLayout, which calls progressDetect. That request
 * stores the returned reservation in mProgressDetectBean and calls updateUi, which fills the shop
 * card and picks which actions to show from the reservation state. Cancel and reschedule post to
 * the server and then call progressDetect again, so the screen always redraws from a fresh query.
 * The click handlers read mProgressDetectBean, so they rely on a reservation having loaded, which
 * only happens once the normal layout is shown.
 */
package com.jallalor.bid.activity.service.freedetection;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.dialog.CancleDialog;
import com.jallalor.bid.dialog.QRCoderDialogManager;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.view.DayPickerSdk;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.MDTextView;
import com.jallalor.bid.view.nav.SelectNavPopupWindow2;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.detection.ProgressDetectBean;
import com.jallalor.cly.sdk.bean.detection.ProgressDetectResponse;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.core.rxjava.RxUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 免费检测预约信息
 */
public class FreeDetectionRecordActivity extends BaseWashActivity {


    /**
     * Message inside the empty layout; the request error handler sets it to a failure text.
     */
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    /**
     * 暂无预约信息
     */
    @BindView(R.id.layoutEmpty)
    RelativeLayout mLayoutEmpty;
    /**
     * 取消
     */
    @BindView(R.id.tv_right)
    TextView mTvRight;
    /**
     * 预约信息
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Button that books a new time; updateUi shows it only for state -2 (time passed) or 1 (check
     * finished).
     */
    @BindView(R.id.bnReAppoint)
    TextView bnReAppoint;
    /**
     * 预约编码
     */
    @BindView(R.id.bnItemAppointCodeFreeCheckInfo)
    TextView mBnItemAppointCodeFreeCheckInfo;
    /**
     * 距离
     */
    @BindView(R.id.bnItemDistaanceFreeCheckInfo)
    TextView mBnItemDistaanceFreeCheckInfo;
    /**
     * 联系电话
     */
    @BindView(R.id.bnItemPhoneFreeCheckInfo)
    TextView mBnItemPhoneFreeCheckInfo;
    /**
     * 正常的布局
     */
    @BindView(R.id.layoutNormal)
    LinearLayout mLayoutNormal;

    /**
     * Pull-to-refresh container; a refresh reloads the reservation and a load-more only marks the
     * list as finished.
     */
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout mRefreshLayout;

    /**
     * 预约时间
     */
    @BindView(R.id.tvAppointTime)
    TextView mTvAppointTime;
    /**
     * 预约时间%事件处理说明
     */
    @BindView(R.id.tvEndTime)
    TextView mTvEndTime;

    /**
     * 公司名称
     */
    @BindView(R.id.tvNameItemMS)
    TextView mTvNameItemMS;
    /**
     * 年龄
     */
    @BindView(R.id.tvAgeItemMS)
    TextView mTvAgeItemMS;


    @BindView(R.id.linearAgeMS)
    LinearLayout mLinearAgeMS;
    /**
     * 金盾店标签
     */
    @BindView(R.id.tvShopsItemMS)
    TextView mTvShopsItemMS;
    /**
     * 商家logo
     */
    @BindView(R.id.ivIconMS)
    ImageView mIvIconMS;

    @BindView(R.id.linearNameShopsMS)
    RelativeLayout mLinearNameShopsMS;


    /**
     * 分割线2
     */
    @BindView(R.id.viewLineMS)
    View mViewLineMS;

    /**
     * 商家类别
     */
    @BindView(R.id.tvCategoryItemMS)
    TextView mTvCategoryItemMS;
    /**
     * 商家资质
     */
    @BindView(R.id.tvAgeExplainItemMS)
    TextView mTvAgeExplainItemMS;
    /**
     * 商家评价等级
     */
    @BindView(R.id.tvGradeItemMS)
    TextView mTvGradeItemMS;
    /**
     * 商家评级
     */
    @BindView(R.id.ratingBar)
    RatingBar mRatingBar;
    /**
     * 商家评级item
     */
    @BindView(R.id.rlIconLvS)
    RelativeLayout mRlIconLvS;
    /**
     * 商家评级
     */
    @BindView(R.id.tvRateValueItemMS)
    TextView mTvRateValueItemMS;

    @BindView(R.id.rlRateItemSS)
    LinearLayout mRlRateItemSS;

    /**
     * 地址
     */
    @BindView(R.id.tvAddressItemMS)
    TextView mTvAddressItemMS;
    /**
     * 距离
     */
    @BindView(R.id.tvDistanceItemMS)
    TextView mTvDistanceItemMS;


    /**
     * 地址
     */
    @BindView(R.id.rlAdressItemMS)
    LinearLayout mRlAdressItemMS;
    /**
     * 提供服务范围
     */
    @BindView(R.id.flMS)
    FlowLayout mFlMS;
    /**
     * 分割线
     */
    @BindView(R.id.viewLine)
    View mViewLine;

    //地图导航
    private SelectNavPopupWindow2 menuWindow;
    /**
     * 获取的预约信息对象
     */
    private ProgressDetectBean mProgressDetectBean;

    /**
     * 提示信息
     */
    @BindView(R.id.layoutNotice)
    LinearLayout layoutNotice;

    /**
     * Opens the screen with no extras; the screen finds the reservation itself from the stored
     * user name.
     */
    public static void launch(Activity activity) {
        AppActivityManager.getInstance().goTo(activity, FreeDetectionRecordActivity.class);
    }

    /**
     * Binding must come after setContentView and before initUi, because initUi writes to the bound
     * views.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.act_freedetection_record);
        ButterKnife.bind(this);
        initUi();
    }

    /**
     * Starts in the empty state with the cancel action hidden, so nothing actionable shows until a
     * reservation arrives.
     */
    private void initUi() {
        mTvTitle.setText("预约信息");
        mTvRight.setText("取消");
        mTvRight.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.VISIBLE);
        mLayoutNormal.setVisibility(View.GONE);

        // The notice block shows only on the first visit; the flag is written false on every
        // visit, so later visits hide the notice and show the divider line instead.
        boolean isFirst = mSharedFileUtils.getBoolean("IS_FIRST_FreeDetectionRecordActivity", true);
        if (isFirst) {
            layoutNotice.setVisibility(View.VISIBLE);
            mViewLine.setVisibility(View.GONE);
            mSharedFileUtils.putBoolean("IS_FIRST_FreeDetectionRecordActivity", false);
        } else {
            layoutNotice.setVisibility(View.GONE);
            mViewLine.setVisibility(View.VISIBLE);
            mSharedFileUtils.putBoolean("IS_FIRST_FreeDetectionRecordActivity", false);
        }

        // Gives the refresh layout a standard pull header so the automatic refresh in initData has
        // a visible header.
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        mRefreshLayout.setHeaderHeight(60);
    }

    /**
     * Load-more is enabled, but there is only one reservation to show, so the load-more handler
     * just ends it.
     */
    @Override
    public void setListener() {
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
    }

    /**
     * Shared listener for the refresh layout: a refresh re-queries the reservation, and a
     * load-more marks that no more data exists.
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            progressDetect();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            //数据加载完毕
            mRefreshLayout.setNoMoreData(true);
        }
    };

    /**
     * autoRefresh fires onRefresh on the listener above, which runs the first progressDetect.
     */
    @Override
    public void initData() {
        mRefreshLayout.autoRefresh();
    }

    /**
     * Precondition: mProgressDetectBean is non-null; it is only called from progressDetect's
     * success path right after that field is set. It runs again after every refresh, so each view
     * it touches is set afresh.
     */
    private void updateUi() {
        //预约时间
        mTvAppointTime.setText(mProgressDetectBean.getAppointmentTime());
        //显示预约倒计时时间
         String nowDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // The current time is formatted as yyyy-MM-dd HH:mm:ss and passed with the appointment
        // time to build the time-remaining text; states -2 and 1 below overwrite it with the same
        // text plus a status suffix.
        mTvEndTime.setText( CommonUtils.getDateTimeMinus(nowDate, mProgressDetectBean.getAppointmentTime()));
        //公司名称
        mTvNameItemMS.setText(mProgressDetectBean.getCompany());
        //年龄
        if (!TextUtils.isEmpty("" + mProgressDetectBean.getFansAge())) {
            mTvAgeItemMS.setText(mProgressDetectBean.getFansAge() + context.getString(R.string.tv_age_unit));
        } else {
            mTvAgeItemMS.setText("0" + context.getString(R.string.tv_age_unit));
        }

        //品牌 标签
        if (!TextUtils.isEmpty("" + mProgressDetectBean.getCategory())) {
            mTvShopsItemMS.setVisibility(View.VISIBLE);
            mTvShopsItemMS.setText(LogicUtils.getShopsGoldShops(context, "" + mProgressDetectBean.getCategory()));
        }
        //商家头像
        ImageLoader.build()
                .load("" + mProgressDetectBean.getHeaderImage())
                .context(context)
                .placeholder(R.drawable.maintain_service_icon_auto)
                .angle(7)
                .into(mIvIconMS);

        //商家类别
        mTvCategoryItemMS.setText(mProgressDetectBean.getLevelDesc());


        //商家资质认证

        if (!TextUtils.isEmpty(mProgressDetectBean.getShopLevel())) {
            //显示标签的类别
            mTvAgeExplainItemMS.setText(LogicUtils.getShopsCategoryStateGoldShops(context, mProgressDetectBean.getShopLevel()));
        }


        //商家评级
        float floatRate = TextUtils.isEmpty(mProgressDetectBean.getEvaluateLevel()) ? 0f : Float.parseFloat(mProgressDetectBean.getEvaluateLevel());
        // An empty evaluate level counts as 0. For "4.5" the label reads "4.5" and the bar fills
        // 4.5 of 5 stars.
        mTvGradeItemMS.setText("" + floatRate);
        mRatingBar.setStarCount(5);
        mRatingBar.setStar(floatRate);

        //地址
        mTvAddressItemMS.setText(mProgressDetectBean.getAddress());
        //距离
        if (!TextUtils.isEmpty(mProgressDetectBean.getDistance())) {
            mTvDistanceItemMS.setText(mProgressDetectBean.getDistance() + context.getString(R.string.unit_km1));
        } else {
            mTvDistanceItemMS.setText("");
        }

        //提供服务范围
        if (!TextUtils.isEmpty(mProgressDetectBean.getScope())) {
            // The comma-separated scope becomes tags, and the old tags are removed first so
            // repeated refreshes don't stack them. Example "A,B,C,D,E,F,G": 7 parts, more than 5,
            // so part five becomes the ellipsis and the tags are A, B, C, D, ······. A list of
            // exactly 5 shows all five.
            int length = 0;
            String[] scopes = mProgressDetectBean.getScope().split(",");
            mFlMS.removeAllViews();
            length = scopes.length;
            //最多显示5项，第5项显示省略号
            if (scopes.length > 5) {
                scopes[4] = "······";
                length = 5;
            }
            for (int i = 0; i < length; i++) {
                // Line breaks are stripped, and items left empty are skipped, so fewer tags than
                // parts may show.
                String item = scopes[i].replace("\n", "");
                if (!TextUtils.isEmpty(item)) {
                    // Inflated with attachToRoot false so the flow layout's own params apply, then
                    // added explicitly.
                    View view = LayoutInflater.from(context).inflate(R.layout.item_wash_shop_scope2, mFlMS, false);
                    MDTextView mTvScore = view.findViewById(R.id.tvScore);
                    mTvScore.setMText(item);
                    mFlMS.addView(view);
                }
            }
        }

        // Visibility defaults for the action buttons are reset before the state check. State 0
        // shows the code button and cancel. State -2 shows re-appoint and cancel and hides the
        // code. State 1 shows only re-appoint. Any other state keeps the defaults and leaves the
        // cancel text as it was.
        bnReAppoint.setVisibility(View.GONE);
        mBnItemAppointCodeFreeCheckInfo.setVisibility(View.VISIBLE);
        if (mProgressDetectBean.getState() == 0) {
            mBnItemAppointCodeFreeCheckInfo.setText("预约编码");
            mTvRight.setVisibility(View.VISIBLE);
        } else if (mProgressDetectBean.getState() == -2) {
            mTvEndTime.setText(CommonUtils.getDateTimeMinus(nowDate, mProgressDetectBean.getAppointmentTime())+"(已超过预约时间,请重新预约)");
            bnReAppoint.setVisibility(View.VISIBLE);
            mBnItemAppointCodeFreeCheckInfo.setVisibility(View.GONE);
            mTvRight.setVisibility(View.VISIBLE);

        } else if (mProgressDetectBean.getState() == 1) {
            mTvEndTime.setText(CommonUtils.getDateTimeMinus(nowDate, mProgressDetectBean.getAppointmentTime())+"(预约检测完成)");
            bnReAppoint.setVisibility(View.VISIBLE);
            mBnItemAppointCodeFreeCheckInfo.setVisibility(View.GONE);
            mTvRight.setVisibility(View.GONE);
        }
    }

    /**
     * 查询预约检测进度
     */
    private void progressDetect() {
        // Queries the reservation by stored user name and location. bindToLifecycle drops the
        // result once the activity is gone, and the network call runs on the io scheduler with
        // callbacks on the main thread.
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("method", "ims.bid.detect.progressDetect");
        params.put("username", mSharedFileUtils.getUserName());
        params.put("gps", mSharedFileUtils.getMineAddressLatLon());
        getModel().progressDetect(params)
                .compose(bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<ProgressDetectResponse>(this, null, false) {
                    @Override
                    public void onError(Throwable e) {
                        // Both refresh animations are stopped so the header doesn't spin forever,
                        // and the screen falls back to the empty layout with a failure message and
                        // no cancel action.
                        super.onError(e);
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        mLayoutNormal.setVisibility(View.GONE);
                        mLayoutEmpty.setVisibility(View.VISIBLE);
                        mTvRight.setVisibility(View.GONE);
                        tvEmpty.setText("加载失败");

                    }

                    @Override
                    public void onNext(ProgressDetectResponse progressDetectResponse) {
                        // A null response leaves the layout as it was. A response without a
                        // reservation switches to the empty layout. Otherwise the reservation is
                        // stored before updateUi, which reads it.
                        super.onNext(progressDetectResponse);
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (progressDetectResponse != null) {
                            if (progressDetectResponse.getReservation() == null) {
                                mLayoutNormal.setVisibility(View.GONE);
                                mLayoutEmpty.setVisibility(View.VISIBLE);
                                mTvRight.setVisibility(View.GONE);
                            } else {
                                mLayoutNormal.setVisibility(View.VISIBLE);
                                mLayoutEmpty.setVisibility(View.GONE);
                                mProgressDetectBean = progressDetectResponse.getReservation();
                                updateUi();
                            }
                        }
                    }
                });
    }

    /**
     * 取消预约检测
     */
    private void cancelDetect() {
        // Needs a loaded reservation for its id. A progress dialog covers the call and is
        // dismissed on both success and failure.
        HashMap<String, Object> params = new HashMap<>(16);
        params.put("method", "ims.bid.detect.cancelDetect");
        params.put("reservationId", "" + mProgressDetectBean.getReservationId());
        showProgressDialog(null, "取消中...");
        getModel().cancelDetect(params)
                .compose(bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BaseBean>(this, null, false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                        showToast("取消失败");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        dismissProgressDialog();
                        // Result "10000" counts as success. The cancel action is hidden at once
                        // and the reservation re-queried so the layout matches the server; other
                        // results show the server's message.
                        if ("10000".equals(baseBean.getResult())) {
                            showToast("取消成功");
                            mTvRight.setVisibility(View.GONE);
                            progressDetect();
                        } else {
                            showToast(baseBean.getMessage());
                        }

                    }
                });
    }

    /**
     * 重新预约
     */
    private void reschedule(String newAppointment) {
        // Sends the date-time string picked in reAppointClick as the new appointment for the same
        // reservation id, using the same success code and reload as cancel.
        HashMap<String, Object> params = new HashMap<>(16);
        params.put("method", "ims.bid.detect.reschedule");
        params.put("reservationId", "" + mProgressDetectBean.getReservationId());
        params.put("appointment", newAppointment);
        showProgressDialog(null, "正在预约...");
        getModel().reschedule(params)
                .compose(bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BaseBean>(this, null, false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                        showToast("重新预约失败");
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        dismissProgressDialog();
                        if ("10000".equals(baseBean.getResult())) {
                            showToast("重新预约成功");
                            progressDetect();
                        } else {
                            showToast(baseBean.getMessage());
                        }

                    }
                });
    }

    /**
     * Back button just closes the screen.
     */
    @OnClick(R.id.reback)
    public void reback() {
        finish();
    }

    /**
     * Confirmation dialog: the button with id button_prompt_no runs the cancel request, and the
     * one with id button_prompt_yes opens the new-time picker instead. Both close the dialog
     * first.
     */
    @OnClick(R.id.tv_right)
    public void canclClick() {
        CancleDialog.showDialog(
                context,
                getResources().getString(
                        R.string.cancle_appoint_message),
                getResources().getString(R.string.appoint_dialog_no),
                getResources().getString(R.string.appoint_dialog_yes),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.button_prompt_no:
                                CancleDialog.dismissDialog();
                                cancelDetect();
                                break;
                            case R.id.button_prompt_yes:
                                CancleDialog.dismissDialog();
                                reAppointClick();
                                break;
                        }
                    }
                });
    }

    /**
     * 点击商家信息
     */
    @OnClick(R.id.layoutCompany)
    public void layoutCompanyClick() {
        //商家信息界面
        GoldStoreActivity.launch(activity, "" + mProgressDetectBean.getId(),1001);
    }

    /**
     * 导航
     */
    @OnClick(R.id.bnNavication)
    public void navicationClick() {
        // The shop's gps is split on commas and the first two parts go to the navigation popup; a
        // missing bean, empty gps or fewer than two parts leaves the tap with no effect.
        if (mProgressDetectBean == null || TextUtils.isEmpty(mProgressDetectBean.getGps())) {
            return;
        }
        String[] locations = mProgressDetectBean.getGps().split(",");
        if (locations.length < 2) {
            return;
        }
        // 实例化导航弹窗
        if (menuWindow == null) {
            // The popup is created once and then only given new coordinates, so repeated taps
            // reuse one window anchored at the bottom of the screen.
            menuWindow = new SelectNavPopupWindow2(activity, locations[0], locations[1]);
        } else {
            menuWindow.updateLatLon(locations[0], locations[1]);
        }
        // 显示窗口
        menuWindow.showAtLocation(mTvTitle,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * 调用打电话
     */
    @OnClick(R.id.bnPhone)
    public void phoneClick() {
        // Hands the shop's phone number to the shared phone helper.
        CommonUtils.phoneRelate(context, mProgressDetectBean.getTel());
    }

    /**
     * 重新预约点击
     */
    @OnClick(R.id.bnReAppoint)
    public void reAppointClick() {
        //营业时间为空时，传默认值
        HashMap<String, Object> map = TimeUtils.initAppointTime(!TextUtils.isEmpty(mProgressDetectBean.getShopHours()) ? mProgressDetectBean.getShopHours() : "8:00-20:30");
        // The picker's hour and minute bounds come from the shop hours, with "8:00-20:30" used
        // when the shop gives none; the map values are cast to Integer, and the chosen date-time
        // string goes straight to reschedule.
        DayPickerSdk.build(activity)
                .startHour((Integer) map.get("startHour"))
                .endHour((Integer) map.get("endHour"))
                .startMinute((Integer) map.get("startMinute"))
                .endMinute((Integer) map.get("endMinute"))
                .onYearMonthDayTimeStrPickListener(new DayPickerSdk.OnYearMonthDayTimeStrPickListener() {
                    @Override
                    public void onDateTimePicked(String dateTime) {
                        reschedule(dateTime);
                    }
                }).build().onDateTimePicker();
    }

    /**
     * 预约编码
     */
    @OnClick(R.id.bnItemAppointCodeFreeCheckInfo)
    public void checkCodeClick() {
        // Shows the reservation code in a QR dialog, with a notice asking the user to show the
        // code to the shop for the check.
        QRCoderDialogManager
                .builder()
                .withContext(activity)
                .withNoticeWords("将预约编码展示给预约商家，进行智能检测")
                .withCodeDesc("预约编码")
                .withCode(mProgressDetectBean.getReservationCode())
                .build()
                .showDialog();
    }

}
