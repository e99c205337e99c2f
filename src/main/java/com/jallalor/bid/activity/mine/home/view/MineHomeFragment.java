/*
 * Runs the account tab. It shows the user's masked phone, nickname and avatar, a VIP panel, a
 * referral-reward panel, order badge counts and a flipping card of the user's recent bids, and it
 * sends taps on its entries to other screens, most of them only after a login check. onResume
 * calls initLogin, which reads the cached user info. When logged in, it fires the VIP, order-count
 * and bid-list requests through MineHomePresenter, and each reply returns through one of the
 * matching result callbacks; when logged out, it resets the panels to defaults. A new avatar
 * travels from the image picker to onActivityResult, then to ImageUpLoadPresenter for an upload
 * path, then to requestSaveImageHead and finally saveImageHeadResult. initUI sets up the
 * mini-program callbacks and a receiver for payment results, and onDestroyView unregisters that
 * receiver along with EventBus.
 */
package com.jallalor.bid.activity.mine.home.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.CommonNavActivity;
import com.jallalor.bid.activity.common.address.view.AddressHomeActivity;
import com.jallalor.bid.activity.common.webview.BaseWebViewActivity;
import com.jallalor.bid.activity.mine.follow.view.RepairFollowListActivity;
import com.jallalor.bid.activity.mine.home.presenter.MineHomePresenter;
import com.jallalor.bid.activity.mine.report.view.FalultReportNewActivity;
import com.jallalor.bid.activity.mine.vehicle.view.MaintainManagerActivity;
import com.jallalor.bid.activity.mine.vehicle.view.VehicleHomeListActivity;
import com.jallalor.bid.activity.service.common.view.BidQuoteOrderListActivity;
import com.jallalor.bid.activity.service.common.view.BidServiceHomeListActivity;
import com.jallalor.bid.activity.service.freedetection.FreeDetectionRecordActivity;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.set.view.SelfDiagnosisReportActivity;
import com.jallalor.bid.activity.sign.view.SignInActivity;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.common.presenter.ImageUpLoadPresenter;
import com.jallalor.bid.common.view.ImageTypeEnum;
import com.jallalor.bid.common.view.ImageUpLoadView;
import com.jallalor.bid.helper.imagepicker.ImagePickerHelper;
import com.jallalor.bid.helper.imagepicker.ImagePickerLocalMedia;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.DeviceUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.ui.LoginUtil;
import com.jallalor.bid.view.CircleTransform;
import com.jallalor.bid.view.UPMarqueeView;
import com.jallalor.bid.view.explain.ExplainWindow;
import com.jallalor.bid.view.nav.SelectNavPopupWindow2;
import com.jallalor.cly.sdk.bean.LoginInfo;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.image.ImageUpLoadResponse;
import com.jallalor.cly.sdk.bean.image.OssPathResponse;
import com.jallalor.cly.sdk.bean.order.OrderAllCount;
import com.jallalor.cly.sdk.bean.repair.PublishListResponse;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.cly.sdk.bean.set.ClyUserPullSettingsResponse;
import com.jallalor.cly.sdk.bean.set.GetAutoBiddingSettingResponse;
import com.jallalor.cly.sdk.bean.vip.SeeVipState;
import com.jallalor.cly.utils.BindUtils;
import com.jallalor.core.appui.BaseMVPFragment;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.utils.NetWorkUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.squareup.picasso.Picasso;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.Interface.IUniMP;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements both MineHomeView and ImageUpLoadView, so the presenter from createPresenter (used
 * below as mvpPresenter) and the separate ImageUpLoadPresenter both call back into this one
 * fragment.
 */
public class MineHomeFragment extends BaseMVPFragment<MineHomePresenter> implements MineHomeView, ImageUpLoadView {

    /**
     * ButterKnife.bind in initUI fills these view fields, and they stay null until then; that is
     * why upDateUnreadBidCount and initLogin check some of them before use.
     */
    @BindView(R.id.tvUserNoLogin)
    TextView tvUserNoLogin;
    @BindView(R.id.tvPhoneUser)
    TextView tvPhoneUser;
    @BindView(R.id.tvNickNameUser)
    TextView tvNickNameUser;
    @BindView(R.id.ivItemIconSet)
    ImageView ivItemIconSet;
    @BindView(R.id.ivMineSet)
    ImageView ivMineSet;
    @BindView(R.id.ivAutoBiddingQue)
    ImageView ivAutoBiddingQue;
    @BindView(R.id.ivAutoBiddingSet)
    ImageView ivAutoBiddingSet;
    @BindView(R.id.refreshLayoutMineHome)
    JbtRefreshLayout refreshLayoutMineHome;
    @BindView(R.id.cardMainBid)
    CardView cardMainBid;
    @BindView(R.id.tvVipMember)
    TextView tvVipMember;
    @BindView(R.id.tvVipHome)
    TextView tvVipHome;
    @BindView(R.id.tvVipInfo)
    TextView tvVipInfo;
    @BindView(R.id.ivVipVehicle)
    ImageView ivVipVehicle;
    @BindView(R.id.upViewMineHome)
    UPMarqueeView upViewMineHome;
    @BindView(R.id.tvMBidCount)
    TextView tvMBidCount;
    @BindView(R.id.tvWaitPayCount)
    TextView tvWaitPayCount;
    @BindView(R.id.tvWaitServiceCount)
    TextView tvWaitServiceCount;
    @BindView(R.id.tveOrderEvaCount)
    TextView tveOrderEvaCount;
    @BindView(R.id.tveOrderRefundCount)
    TextView tveOrderRefundCount;
    @BindView(R.id.tvWWZ)
    TextView tvWWZ;
    @BindView(R.id.tvWWZInfo)
    TextView tvWWZInfo;
    @BindView(R.id.riAutoBid)
    RelativeLayout riAutoBid;

    @BindView(R.id.tvMineMaintainManager)
    TextView tvMineMaintainManager;

    /**
     * Local copy of the auto-bidding switch. initUI seeds it from SharedFileUtils, and only
     * setAutoBidding changes it afterwards; it decides whether the next switch tap sends "0" or
     * "1".
     */
    private boolean isAutoBidding;
    SharedFileUtils mSharedFileUtils;
    /**
     * Request code handed to the image picker; onActivityResult matches it to treat the returned
     * image as a new avatar.
     */
    public static final int REQ_ALBUM = 1086;
    /**
     * Bid records behind the marquee. Each successful bid-list reply replaces them, and
     * initBidView trims them so each index matches the view at the same index in listBidView,
     * which the marquee click listener relies on.
     */
    private List<PublishListResponse.DataBean> listBidBeans;
    //轮播view
    private List<View> listBidView;
    /**
     * Presenter that fetches an upload path for the avatar. It is created in initUI, so
     * requestOssPath depends on initUI having run.
     */
    private ImageUpLoadPresenter imageUpLoadPresenter;
    //导航选择弹框
    private SelectNavPopupWindow2 menuWindow;

    /**
     * Created and registered in registerBroadcast; unRegisterBroadcast releases it and sets it
     * back to null.
     */
    private RequestBroadcast requestBroadcast;

    /**
     * Handle of the last mini-program this fragment opened. The payment receiver hides it before
     * reopening the coupon page, and a failed open closes whatever it still holds.
     */
    private IUniMP iUniMP = null;

    @Override
    protected MineHomePresenter createPresenter() {
        // Hands the presenter this view and the inherited lifecycleSubject.
        return new MineHomePresenter(this, lifecycleSubject);
    }

    /**
     * Pull-to-refresh reloads the three logged-in panels. Only getOrderCountResult stops the
     * spinner, so when logged out no request is sent and the refresh has to be finished here, or
     * the header would stay open.
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            if (LoginUtil.isLoginSuccess()) {
                requestOrderCount();
                requestVipState();
                getBidServiceListRequest();
            } else {
                refreshLayoutMineHome.finishRefresh();
            }
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // Nothing to do here, since initUI turns load-more off.
            super.onLoadMore(refreshLayout);

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the cached login state each time the fragment resumes, so a sign-in or sign-out
        // done on another screen shows here and the server panels are fetched again.
        initLogin();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView. Registering per created view means a
        // recreated view registers again only after the old one has unregistered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_mine_home;
    }

    @Override
    public void initUI() {
        initStatusBar(R.color.white_1, activity);
        // Binding has to come first because every later step in initUI touches bound views.
        ButterKnife.bind(this, contentView);
        registerBroadcast();
        // The shared-preferences helper must be set before upDateUnreadBidCount below and before
        // any request method, since all of them read the user name or counters through it.
        mSharedFileUtils = SharedFileUtils.getInstance(activity);
        isAutoBidding = mSharedFileUtils.getAutoBidding();
        refreshLayoutMineHome.setRefreshHeader(new ClassicsHeader(activity));
        refreshLayoutMineHome.setHeaderHeight(60);
        refreshLayoutMineHome.setEnableLoadMore(false);
        // The switch icon starts from the cached value and changes later through setAutoBidding or
        // getAutoSetBiddingResult.
        if (isAutoBidding) {
            ivAutoBiddingSet.setImageResource(R.drawable.open_maintain);
        } else {
            ivAutoBiddingSet.setImageResource(R.drawable.close_maintain);
        }
        // Enlarges the settings icon's touch area by 20 on each side, so taps just outside the
        // icon still reach itemClick.
        CommonUtils.expandViewTouchDelegate(ivMineSet, 20, 20, 20, 20);
        imageUpLoadPresenter = new ImageUpLoadPresenter(MineHomeFragment.this, lifecycleSubject);
        // Shows the cached unread-bid count until an order-count reply arrives; upDateOrderCount
        // then overwrites the same badge with the biding count.
        upDateUnreadBidCount();

        //设置关闭监听
        DCUniMPSDK.getInstance().setUniMPOnCloseCallBack(uniMPAppId -> {
            Log.e("unimp", uniMPAppId + "被关闭了");
        });
        // Handles events from the mini-program with the id below. The user event replies through
        // callback.invoke with the user name, token and stored coordinates. The store-details
        // event opens the store screen using the businessId inside data.msg. The nav event offers
        // navigation to the coordinates inside msg. Any other id or event name is only logged.
        DCUniMPSDK.getInstance().setOnUniMPEventCallBack((uniMPId, event, data, callback) -> {
            Log.i("event", event);
            //事件回调
            if ("__UNI__APP_ID".equals(uniMPId) && event.equals("data_user_event")) {
                //其中callback.invoke()就是发送事件到uniapp那边
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("username", mSharedFileUtils.getUserName());
                jsonObject.put("token", SharedFileUtils.getToken());
                jsonObject.put("latitude", SharedFileUtils.getLatitude());
                jsonObject.put("longitude", SharedFileUtils.getLongitude());
                callback.invoke(jsonObject);
            } else if ("__UNI__APP_ID".equals(uniMPId) && event.equals("data_store_details_event")) {
                //具体门店点击事件回调
                JSONObject jsonObject = ((JSONObject) data).getJSONObject("msg");
                if (jsonObject != null) {
                    // The concatenation with "" turns a missing businessId into the text "null"
                    // instead of throwing.
                    String businessId = jsonObject.getString("businessId");
                    GoldStoreActivity.launch(activity, businessId + "", 1001);
                }
            } else if ("__UNI__APP_ID".equals(uniMPId) && event.equals("data_store_nav_event")) {
                //具体门店Nav导航点击事件回调
                JSONObject jsonObject = ((JSONObject) data).getJSONObject("msg");
                if (jsonObject != null) {
                    String latitude = jsonObject.getString("latitude");
                    String longitude = jsonObject.getString("longitude");
                    // Both coordinates must be non-empty; if either is missing, the event does
                    // nothing.
                    if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                        // hasNavMap returns the installed map apps. With none, a toast appears;
                        // with exactly one, the bottom popup opens; with two or more,
                        // CommonNavActivity opens instead.
                        List<String> nameMap = CommonUtils.hasNavMap(activity);
                        if (nameMap.size() == 0) {
                            ToastUtils.show(activity, "您的手机未安装任何地图应用");
                        } else if (nameMap.size() == 1) {
                            // The popup is built once and reused; later events only update its
                            // latitude and longitude.
                            if (menuWindow == null) {
                                menuWindow = new SelectNavPopupWindow2(activity, latitude, longitude);
                            } else {
                                menuWindow.updateLatLon(latitude, longitude);
                            }
                            // Anchored to contentView at the bottom centre with no offset.
                            menuWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        } else {
                            CommonNavActivity.launch(activity, latitude, longitude);
                        }
                    }
                }
            }
        });
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reapplies the white status bar each time the fragment is shown again after being
            // hidden.
            initStatusBar(R.color.white_1, activity);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here, before super, balances the registrations made in onViewCreated and
        // initUI for this view.
        EventBus.getDefault().unregister(this);
        unRegisterBroadcast();
        super.onDestroyView();
    }

    @Override
    public void setListener() {
        // Connects the pull-to-refresh listener defined above.
        refreshLayoutMineHome.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
    }

    /**
     * Treats a non-empty cached telephone as logged in, while isLogin checks the token instead.
     * The nickname and avatar blocks below run on either path.
     */
    private void initLogin() {
        if (!TextUtils.isEmpty(SharedFileUtils.getUserInfo().getTelephone())) {
            String telephone = SharedFileUtils.getUserInfo().getTelephone();
            // Masks the middle four digits of any eleven-digit run, so 13812345678 becomes
            // 138****5678. A number without eleven digits in a row is shown as it is.
            String telNum = telephone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            tvPhoneUser.setText(telNum);
            // Draws the cached VIP state first so the panels are filled while requestVipState is
            // still running; getVipStateResult later overwrites them.
            initLoginWWZ(SharedFileUtils.getSeeVipStateMessage());
            requestVipState();
            requestOrderCount();
            getBidServiceListRequest();
            tvUserNoLogin.setVisibility(View.GONE);
        } else {
            tvPhoneUser.setText("");
            tvUserNoLogin.setVisibility(View.VISIBLE);
            cardMainBid.setVisibility(View.GONE);
            if (upViewMineHome != null) {
                upViewMineHome.stopFlipping();
            }
            // Logged-out users see no badges at all.
            initCountInvis();
            //未登录展示默认微微赚数据
            initUnLoginWWZ(initSeeVipUnLogin());
        }
        // A non-empty nickname also hides the no-login label, even when the phone branch above
        // showed it.
        if (!TextUtils.isEmpty(SharedFileUtils.getUserInfo().getNickname())) {
            tvNickNameUser.setText("昵称: " + SharedFileUtils.getUserInfo().getNickname());
            tvUserNoLogin.setVisibility(View.GONE);
        } else {
            tvNickNameUser.setText("");
        }
        // Loads the avatar URL cropped to a white-edged circle. Without a URL, the bundled default
        // head is shown with the same transform.
        if (!TextUtils.isEmpty(SharedFileUtils.getUserInfo().getAvatars())) {
            Picasso.with(activity).load(SharedFileUtils.getUserInfo().getAvatars()).placeholder(R.drawable.auto_head)
                    .transform(new CircleTransform(activity, R.color.white)).into(ivItemIconSet);
        } else {
            Picasso.with(activity).load(R.drawable.head_auto).transform(new CircleTransform(activity, R.color.white))
                    .placeholder(R.drawable.head_auto).into(ivItemIconSet);
        }
    }

    /**
     * Falls back to the built-in defaults when the cached state is null or has no member message,
     * because initUnLoginWWZ reads getMemberMessage without checking it.
     */
    private void initLoginWWZ(SeeVipState seeVipState) {
        if (seeVipState == null || seeVipState.getMemberMessage() == null) {
            initUnLoginWWZ(initSeeVipUnLogin());
        } else {
            initUnLoginWWZ(seeVipState);
        }
    }

    /**
     * 未登录时的默认会员数据
     */
    private SeeVipState initSeeVipUnLogin() {
        SeeVipState seeVipState = new SeeVipState();
        SeeVipState.MemberMessageBean memberMessageBean = new SeeVipState.MemberMessageBean();
        memberMessageBean.setIsMember(false);
        memberMessageBean.setLowerLevelCount(0);
        memberMessageBean.setRewardCount(0);
        memberMessageBean.setRewardMoney(1000);
        seeVipState.setMemberMessage(memberMessageBean);
        return seeVipState;
    }

    /**
     * Draws both the referral panel and the VIP panel from any state with a non-null member
     * message, cached or default, and writes the VIP flag to preferences.
     */
    private void initUnLoginWWZ(SeeVipState seeVipState) {
        //微微赚
        LogicUtils.setMineHomeWWZ(seeVipState.getMemberMessage().getLowerLevelCount(),
                seeVipState.getMemberMessage().getRewardCountYuan(), tvWWZ, activity);
        LogicUtils.setMineHomeWWZ2(seeVipState.getMemberMessage().getRewardMoneyYuan(), tvWWZInfo, activity);
        if (seeVipState.getMemberMessage().isIsMember()) {
            mSharedFileUtils.setUserVip(true);
            ivVipVehicle.setVisibility(View.VISIBLE);
            tvVipMember.setText("会员中心");
            tvVipHome.setText("尊贵的星驰车联网VIP会员");
            tvVipInfo.setText("您已经开通" + seeVipState.getMemberMessage().getVipCarCount() + "辆VIP车");
        } else {
            mSharedFileUtils.setUserVip(false);
            ivVipVehicle.setVisibility(View.INVISIBLE);
            tvVipMember.setText("立即开通");
            tvVipHome.setText("开通星驰车联网VIP会员");
            tvVipInfo.setText("修车养车更省钱!");
        }
    }

    /**
     * Most entries check login before opening anything, in one of two ways. isLoginEnter tests
     * only the token and opens SignInActivity when it is empty; the order entries and the
     * auto-bidding switch call LoginUtil.isLoginSuccessUser with true. The settings icon and the
     * help icon open without any login check.
     */
    @OnClick({R.id.ivMineSet,
            R.id.ivAutoBiddingQue,
            R.id.ivAutoBiddingSet,
            R.id.tvMineOrderService,
            R.id.tvMineOrderEva,
            R.id.tvMineOrderRefund,
            R.id.tvMineOrderUnPay,
            R.id.tvBidRecord,
            R.id.tvMineAllOrder,
            R.id.tvVipMember,
            R.id.riWwz,
            R.id.tvMineVehicle,
            R.id.tvMineAddress,
            R.id.tvMineCoupon,
            R.id.tvMineAppoint,
            R.id.tvMineFollow,
            R.id.tvMineReport,
            R.id.tvMineMaintainManager,
            R.id.rlBuyCoupon})
    public void itemClick(View view) {
        switch (view.getId()) {
            case R.id.ivAutoBiddingQue:
                // Shows a one-paragraph explanation of automatic bidding, anchored to the
                // question-mark icon.
                List<String> titles = new ArrayList<>();
                titles.add("打开自动发起竞价，当通过检测桩、车里眼、测霸霸、黑金刚等星驰检测设备检测到汽车故障时系统自动发起维修竞价，由加盟平台的汽修厂竞价抢单。");
                new ExplainWindow(activity, titles, ivAutoBiddingQue, false).show();
                break;

            case R.id.ivMineSet:
                MineSetActivity.launch(activity);
                break;
            case R.id.ivAutoBiddingSet:
                // Sends the opposite of the current state, "0" when on and "1" when off. The local
                // flag flips only when setAutoSetBiddingResult reports success.
                if (LoginUtil.isLoginSuccessUser(activity, true)) {
                    if (isAutoBidding) {
                        //关闭
                        requestSetAutoSetBidding("0");
                    } else {
                        requestSetAutoSetBidding("1");
                    }
                }
                break;
            case R.id.riWwz:
                //微微赚
                if (NetWorkUtils.isNetworkAvailable(activity) == 0) {
                    showToast("网络错误");
                    return;
                }
                // When the stored user name equals the fixed value shown, the token parameter is
                // left empty; otherwise the saved token is appended. The page opens in the web
                // view with request code 1002.
                String wwzUrl = mSharedFileUtils.getUserName().equals("100000000000000001") ? "https://h5.example/weiweizhuan/index?token=" + "&type=Android" : "https://h5.example/weiweizhuan/index?token=" + SharedFileUtils.getToken() + "&type=Android";
                BaseWebViewActivity.launch(activity, 1002, "微微转", wwzUrl);
                break;
            case R.id.rlBuyCoupon:
                if (isLoginEnter()) {
                    // If openUniMP throws, iUniMP still holds whichever program was opened
                    // earlier, if any, and that one is closed.
                    try {
                        iUniMP = DCUniMPSDK.getInstance().openUniMP(activity, "__UNI__APP_ID", "pages/buyCouponCenter/buyCouponCenter?action=redirect");
                    } catch (Exception e) {
                        if (iUniMP != null) {
                            iUniMP.closeUniMP();
                        }
                    }
                }
                break;
            case R.id.tvMineVehicle:
                if (isLoginEnter()) {
                    //我的车辆
                    if (SharedFileUtils.getVehicleMessage() == null) {
                        gotoVehicleNoCar(200);
                    } else {
                        VehicleHomeListActivity.launch(activity, 13);
                    }
                }
                break;
            case R.id.tvMineCoupon:
                if (isLoginEnter()) {
                    //优惠券
                    try {
                        iUniMP = DCUniMPSDK.getInstance().openUniMP(activity, "__UNI__APP_ID", "pages/myCoupons/myCoupons?action=redirect");
                    } catch (Exception e) {
                        if (iUniMP != null) {
                            iUniMP.closeUniMP();
                        }
                    }
                }
                break;
            case R.id.tvMineAddress:
                if (isLoginEnter()) {
                    AddressHomeActivity.launch(activity, 1);
                }
                break;
            case R.id.tvMineAppoint:
                //免费预约
                if (isLoginEnter()) {
                    FreeDetectionRecordActivity.launch(activity);
                }
                break;
            case R.id.tvMineFollow:
                //维修跟踪
                if (isLoginEnter()) {
                    RepairFollowListActivity.launch(activity);
                }
                break;
            case R.id.tvMineReport:
                //故障报告
                if (isLoginEnter()) {
                    FalultReportNewActivity.launch(getActivity(), 3, 1);
                }
                break;
            case R.id.tvMineMaintainManager:
                //保养管理
                if (isLoginEnter()) {
                    // Maintenance management needs a default vehicle. Without one, a toast appears
                    // and the setup screen opens under request code 300.
                    if (SharedFileUtils.getVehicleMessage() == null) {
                        showToast("请先设置默认车型");
                        gotoVehicleNoCar(300);
                        return;
                    }
                    MaintainManagerActivity.launch(activity);
                }
                break;
            // Every order entry opens the same list with "-1" and a number that differs per entry:
            // 1001 all orders, 1002 awaiting review, 1003 refunds, 1004 awaiting payment, 1005
            // awaiting service.
            case R.id.tvMineOrderRefund:
                //退款
                if (LoginUtil.isLoginSuccessUser(activity, true)) {
                    BidQuoteOrderListActivity.launch(activity, "-1", 1003);
                }
                break;
            case R.id.tvMineOrderUnPay:
                //待付款
                if (LoginUtil.isLoginSuccessUser(activity, true)) {
                    BidQuoteOrderListActivity.launch(activity, "-1", 1004);
                }
                break;
            case R.id.tvMineOrderService:
                //待服务
                if (LoginUtil.isLoginSuccessUser(activity, true)) {
                    BidQuoteOrderListActivity.launch(activity, "-1", 1005);
                }
                break;
            case R.id.tvMineOrderEva:
                //待评价
                if (LoginUtil.isLoginSuccessUser(activity, true)) {
                    BidQuoteOrderListActivity.launch(activity, "-1", 1002);
                }
                break;
            case R.id.tvMineAllOrder:
                //全部订单
                if (LoginUtil.isLoginSuccessUser(activity, true)) {
                    BidQuoteOrderListActivity.launch(activity, "-1", 1001);
                }
                break;

            case R.id.tvBidRecord:
                //竞价记录
                if (isLoginEnter()) {
                    BidServiceHomeListActivity.launch(activity, "-1", 100);
                }
                break;
            case R.id.tvVipMember:
                //VIP会员
                if (isLoginEnter()) {
                    if (NetWorkUtils.isNetworkAvailable(activity) == 0) {
                        showToast("网络错误");
                        return;
                    }
                    // Uses the same rule as the reward page: the token is left empty for the fixed
                    // user name. The URL also carries the package name and the device id from
                    // DeviceUtils.getIMEI.
                    String vipUrl = mSharedFileUtils.getUserName().equals("100000000000000001") ? "https://h5.example/vip/pay?vip=" + "&token=" + "&app_name=" + "汽修竞价" + "&package_name=" + activity.getPackageName() + "&type=Android&deviceid=" + DeviceUtils.getIMEI(activity) : "https://h5.example/vip/pay?vip=" + "&token=" + SharedFileUtils.getToken() + "&app_name=" + "汽修竞价" + "&package_name=" + activity.getPackageName() + "&type=Android&deviceid=" + DeviceUtils.getIMEI(activity);
                    SelfDiagnosisReportActivity.launch(activity, 40003, "升级VIP", vipUrl, "");
                }
                break;
        }
    }

    /**
     * Passes the fragment itself and the request code; for 200, the matching case in
     * onActivityResult handles the return.
     */
    private void gotoVehicleNoCar(int reqCode) {
        CarVehicleMaintainServiceActivity.launch(this, 1004, reqCode);
    }


    @Override
    public void requestGetAutoSetBidding() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.user.autoBidding");
        params.put("userName", mSharedFileUtils.getUserName());
        mvpPresenter.getAutoSetBidding(params);
    }

    @Override
    public void getAutoSetBiddingResult(boolean success, String error, GetAutoBiddingSettingResponse result) {
        // Only "1" and "0" change anything, so an empty or other value leaves the switch as it
        // was. This writes the preference and the icon; the isAutoBidding field is changed only by
        // setAutoBidding.
        if (success) {
            if (!TextUtils.isEmpty(result.getSetting())) {
                if (result.getSetting().equals("1")) {
                    mSharedFileUtils.setAutoBidding(true);
                    ivAutoBiddingSet.setImageResource(R.drawable.open_maintain);
                } else if (result.getSetting().equals("0")) {
                    mSharedFileUtils.setAutoBidding(false);
                    ivAutoBiddingSet.setImageResource(R.drawable.close_maintain);
                }
            }
        }
    }

    @Override
    public void requestSetAutoSetBidding(String autoBidding) {
        // The loading dialog is hidden in setAutoSetBiddingResult on both success and failure.
        showLoading("");
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.user.pullAutoBidding");
        params.put("userName", mSharedFileUtils.getUserName());
        params.put("autoBidding", autoBidding);
        mvpPresenter.setAutoSetBidding(params);
    }

    @Override
    public void setAutoSetBiddingResult(boolean success, String error, ClyUserPullSettingsResponse result) {
        hideLoading();
        if (success) {
            // The new state is the inverse of the local flag, not a value read from the reply. For
            // example, with the switch on, a successful "0" request turns it off.
            if (isAutoBidding) {
                setAutoBidding(false);
            } else {
                setAutoBidding(true);
            }
        } else {
            showToast(error);
        }
    }

    @Override
    public void requestSaveImageHead(String imagePath) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.update.head");
        params.put("sequence", mSharedFileUtils.getUserName());
        params.put("avatars", imagePath);
        mvpPresenter.saveImageHead(params);
    }

    @Override
    public void saveImageHeadResult(boolean success, String error, ImageUpLoadResponse result) {
        // Ends the loading dialog that requestOssPath opened. On success, the URL the server
        // returns replaces the cached avatar and is redrawn; the error text is shown as a toast on
        // both branches.
        hideLoading();
        if (success) {
            LoginInfo userInfo = SharedFileUtils.getUserInfo();
            if (result != null && result.getData() != null) {
                //服务器修改成功
                userInfo.setAvatars(result.getData().toString());
                SharedFileUtils.setUserInfo(userInfo);
                if (!TextUtils.isEmpty(userInfo.getAvatars())) {
                    Picasso.with(activity).load(SharedFileUtils.getUserInfo().getAvatars()).placeholder(R.drawable.auto_head)
                            .transform(new CircleTransform(activity, R.color.white)).into(ivItemIconSet);
                }
            }
            ToastUtils.show(activity, error);
        } else {
            // 上传后修改失败
            ToastUtils.show(activity, error);
        }

    }


    @Override
    public void requestVipState() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.member.message");
        params.put("sequence", mSharedFileUtils.getUserName());
        mvpPresenter.seeVipState(params);
    }

    @Override
    public void getVipStateResult(boolean success, String error, SeeVipState result) {
        // Works only on a successful reply that has a member message; anything else leaves the
        // panels as initLogin drew them. The result is cached so the next initLogin can draw it at
        // once.
        if (success) {
            if (result != null && result.getMemberMessage() != null) {
                if (result.getMemberMessage().isIsMember()) {
                    mSharedFileUtils.setUserVip(true);
                    ivVipVehicle.setVisibility(View.VISIBLE);
                    tvVipMember.setText("会员中心");
                    tvVipHome.setText("尊贵的星驰车联网VIP会员");
                    // LogicUtils builds the VIP car-count text from getVipCarCount.
                    LogicUtils.setMineHomVip(result.getMemberMessage().getVipCarCount(), tvVipInfo, activity);
                } else {
                    mSharedFileUtils.setUserVip(false);
                    ivVipVehicle.setVisibility(View.INVISIBLE);
                    tvVipMember.setText("开通会员");
                    tvVipHome.setText("开通星驰车联网VIP会员");
                    tvVipInfo.setText("修车养车更省钱!");
                }
                SharedFileUtils.setSeeVipStateMessage(result);
                //微微赚
                LogicUtils.setMineHomeWWZ(result.getMemberMessage().getLowerLevelCount(), result.getMemberMessage().getRewardCountYuan(), tvWWZ, activity);
                LogicUtils.setMineHomeWWZ2(result.getMemberMessage().getRewardMoneyYuan(), tvWWZInfo, activity);
            }
        }
    }


    @Override
    public void requestOrderCount() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.order.various.types.count");
        params.put("username", mSharedFileUtils.getUserName());
        mvpPresenter.getOrderCount(params);
    }

    @Override
    public void getOrderCountResult(boolean success, String error, OrderAllCount result) {
        // The spinner stops before the success check, so a failed reply still closes the refresh
        // header.
        refreshLayoutMineHome.finishRefresh();
        if (success) {
            upDateOrderCount(result);
        }
    }

    @Override
    public void getBidServiceListRequest() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.bidding.publish.list");
        params.put("username", SharedFileUtils.getInstance(activity).getUserName());
        params.put("page", 1);
        params.put("biddingState", "20");
        params.put("pageSize", 5);
        mvpPresenter.bidPublishList(params);
    }


    @Override
    public void getBidServiceListResultSuccess(boolean isAppend, String error, List<PublishListResponse.DataBean> result) {
        // Only the isAppend path updates the card; otherwise this callback changes nothing.
        if (isAppend) {
            cardMainBid.setVisibility(View.VISIBLE);
            if (listBidBeans == null) {
                listBidBeans = new ArrayList<>();
            }
            // Clearing before addAll drops the previous reply's records; setViewBidViews then
            // rebuilds one view per remaining record.
            listBidBeans.clear();
            listBidBeans.addAll(result);
            setViewBidViews();
            upViewMineHome.setViews(listBidView);
            // A single record stays still; two or more make the marquee flip.
            if (listBidView.size() == 1) {
                upViewMineHome.stopFlipping();
            } else {
                upViewMineHome.startFlipping();
            }
            // position indexes listBidBeans, which initBidView keeps in line with the views.
            // Modules 1001 and 2001 open the list filtered to both ids joined by a comma, with
            // code 101. Modules 1002 and 1004 open their own module with code 100. Any other
            // module does nothing.
            upViewMineHome.setOnItemClickListener((position, v) -> {
                ServiceModule stateObj = ServiceModule.SERVICE_1001.stateToObj(listBidBeans.get(position).getServiceModule());
                switch (stateObj) {
                    case SERVICE_1001:
                    case SERVICE_2001:
                        BidServiceHomeListActivity.launch(activity, ServiceModule.SERVICE_1001.getServiceModule() + "," + ServiceModule.SERVICE_2001.getServiceModule(), 101);
                        break;
                    case SERVICE_1002:
                        BidServiceHomeListActivity.launch(activity, ServiceModule.SERVICE_1002.getServiceModule() + "", 100);
                        break;
                    case SERVICE_1004:
                        BidServiceHomeListActivity.launch(activity, ServiceModule.SERVICE_1004.getServiceModule() + "", 100);
                        break;
                }
            });
        }
    }

    /**
     * With no records, this returns and leaves listBidView as it was. Otherwise it empties the
     * list and refills it in initBidView.
     */
    private void setViewBidViews() {
        if (listBidBeans == null || listBidBeans.size() == 0) {
            return;
        }
        if (listBidView == null) {
            listBidView = new ArrayList<>();
        }
        listBidView.clear();
        initBidView();
    }

    /**
     * Inflates one item layout per record with no parent and appends it to listBidView, so views
     * and records share indices.
     */
    private void initBidView() {
        for (int i = 0; i < listBidBeans.size(); i++) {
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_bid_service_mine, null);
            TextView tvStateNameItem = linearLayout.findViewById(R.id.tvStateNameItem);
            TextView tvTitleNameItem = linearLayout.findViewById(R.id.tvTitleNameItem);
            TextView tvPlateNameItem = linearLayout.findViewById(R.id.tvPlateNameItem);
            TextView tvVehicleNameItem = linearLayout.findViewById(R.id.tvVehicleNameItem);
            TextView tvTitleServiceModule = linearLayout.findViewById(R.id.tvTitleServiceModule);
            PublishListResponse.DataBean bidServiceRecordBean = listBidBeans.get(i);
            if (bidServiceRecordBean == null || bidServiceRecordBean.getVehicleInfoDto() == null) {
                // A bean with no vehicle info is dropped, so later beans still get views and
                // positions still match listBidBeans indices.
                listBidBeans.remove(i--);
                continue;
            }
            if (!TextUtils.isEmpty(bidServiceRecordBean.getServiceModuleExpalin())) {
                tvTitleServiceModule.setVisibility(View.VISIBLE);
                tvTitleServiceModule.setText(bidServiceRecordBean.getServiceModuleExpalin());
            } else {
                tvTitleServiceModule.setVisibility(View.GONE);
            }
            if (bidServiceRecordBean.getOfferCount() != 0) {
                tvStateNameItem.setText(bidServiceRecordBean.getStateDescription());
            } else {
                tvStateNameItem.setText(bidServiceRecordBean.getStateDescription());
            }
            // LogicUtils restyles the state label from the bidding state after the description
            // text has been set.
            LogicUtils.getRepairBidServiceStateContent(activity, bidServiceRecordBean.getBiddingState(), tvStateNameItem);
            // The title is hidden when there is no service item or its title is empty.
            if (bidServiceRecordBean.getServiceItemBean() != null && !TextUtils.isEmpty(bidServiceRecordBean.getServiceItemBean().getTitle())) {
                tvTitleNameItem.setVisibility(View.VISIBLE);
                tvTitleNameItem.setText(bidServiceRecordBean.getServiceItemBean().getTitle());
            } else {
                tvTitleNameItem.setVisibility(View.GONE);
            }
            // Modules 1001, 2001 and 1004 show the masked plate only when a plate number exists.
            // 1002 shows it unless the item type is "新车"; a missing service item counts as not
            // "新车".
            if (bidServiceRecordBean.getServiceModule() == ServiceModule.SERVICE_1001.getServiceModule() || bidServiceRecordBean.getServiceModule() == ServiceModule.SERVICE_2001.getServiceModule() || bidServiceRecordBean.getServiceModule() == ServiceModule.SERVICE_1004.getServiceModule()) {
                if (bidServiceRecordBean.getVehicleInfoDto() != null && !TextUtils.isEmpty(bidServiceRecordBean.getVehicleInfoDto().getPlateNum())) {
                    tvPlateNameItem.setText(activity.getString(R.string.repair_item_left) + bidServiceRecordBean.getVehicleInfoDto().getPlateNumHide() + activity.getString(R.string.repair_item_right));
                } else {
                    tvPlateNameItem.setText("");
                }
            } else if (bidServiceRecordBean.getServiceModule() == ServiceModule.SERVICE_1002.getServiceModule()) {
                String s = "";
                if (bidServiceRecordBean.getServiceItemBean() == null || !"新车".equals(bidServiceRecordBean.getServiceItemBean().getType())) {
                    s = activity.getString(R.string.repair_item_left) + bidServiceRecordBean.getVehicleInfoDto().getPlateNumHide() + activity.getString(R.string.repair_item_right);
                }
                tvPlateNameItem.setText(s);
            }
            // Vehicle info is non-null here because records without it were dropped above.
            tvVehicleNameItem.setText(bidServiceRecordBean.getVehicleInfoDto().getVehicleName());
            listBidView.add(linearLayout);
        }
    }

    @Override
    public void getBidServiceListResultErrors(String error) {
        // A failed request hides the whole bid card.
        cardMainBid.setVisibility(View.GONE);
    }

    @Override
    public void getBidServiceListWithEmptyResult() {
        // An empty reply also hides the card, so a stale list is not left on screen.
        cardMainBid.setVisibility(View.GONE);
    }

    /**
     * Keeps the field, the stored preference and the icon in step; setAutoSetBiddingResult calls
     * it after a successful change.
     */
    private void setAutoBidding(boolean isAuto) {
        this.isAutoBidding = isAuto;
        mSharedFileUtils.setAutoBidding(isAuto);
        if (isAutoBidding) {
            ivAutoBiddingSet.setImageResource(R.drawable.open_maintain);
        } else {
            ivAutoBiddingSet.setImageResource(R.drawable.close_maintain);
        }
    }


    /**
     * 判断是否已经登录，未登录时跳转到登录界面
     */
    public boolean isLoginEnter() {
        if (!isLogin()) {
            goLogin();
            return false;
        }
        return true;
    }

    /**
     * 判断用户是否已经登录
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(SharedFileUtils.getToken());
    }

    /**
     * 跳转到用户登录界面
     */
    public void goLogin() {
        SignInActivity.launch(getActivity(), false);
    }

    @OnClick({R.id.ivItemIconSet, R.id.tvUserNoLogin, R.id.tvPhoneUser, R.id.tvNickNameUser})
    public void userClick(View view) {
        switch (view.getId()) {
            case R.id.ivItemIconSet:
            case R.id.tvUserNoLogin:
                if (LoginUtil.isLoginSuccessUser(activity, true)) {
                    ImagePickerHelper.builder()
                            .withFragment(this)
                            .withCrop(true)
                            .withShowCamera(true)
                            .withSelectLimit(1)
                            .withRequestCode(REQ_ALBUM)
                            .build()
                            .starHeadPicker();
                }
                break;
            case R.id.tvPhoneUser:
            case R.id.tvNickNameUser:
                if (LoginUtil.isLoginSuccessUser(activity, true)) {
                    UserInfoActivity.launch(activity);
                }
                break;
        }
    }

    /**
     * Handles the payment-result broadcast. It first reopens the coupon mini-program, hiding any
     * one already open, and swallows exceptions so the toast still shows. It then toasts by Code:
     * 0 success, -1 failure, -2 cancelled. A missing Code defaults to 10, which matches no case,
     * so no toast appears.
     */
    public class RequestBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int code = intent.getIntExtra("Code", 10);
            try {
                if (iUniMP != null) {
                    iUniMP.hideUniMP();
                }
                iUniMP = DCUniMPSDK.getInstance().openUniMP(activity, "__UNI__APP_ID", "pages/buyCouponCenter/buyCouponCenter?action=redirect");
            } catch (Exception e) {
            }
            switch (code) {
                case 0:
                    // 支付成功
                    showToast(getString(R.string.weixin_success));
                    break;
                case -1:
                    showToast(getString(R.string.weixin_failue));
                    break;
                case -2:
                    showToast("您已取消支付");
                    break;
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The picker is limited to one image, so the loop leaves the crop path and name of
            // that image. With no selection, cutPath stays null and nothing is uploaded.
            case REQ_ALBUM:
                BindUtils.handleResult(requestCode, resultCode, data);
                String cutPath = null;
                String fileName = null;
                List<ImagePickerLocalMedia> selectPicList = ImagePickerHelper.obtainMultipleResult(data);
                for (ImagePickerLocalMedia image : selectPicList) {
                    cutPath = image.getCutPath();
                    File f = new File(cutPath);
                    fileName = f.getName();
                }
                if (cutPath != null) {
                    // Type 1 and requestAdrType 1 pass through the upload presenter and return
                    // unchanged in getUpLoadIconResult.
                    requestOssPath(cutPath, fileName, 1, 1);
                }
                break;
            // Continues to the vehicle list only if the setup screen returned a vehicleListBean
            // and the token is still present; a null intent ends here.
            case 200:
                if (data == null) {
                    return;
                }
                VehicleListBean vehicleListBean = (VehicleListBean) data.getSerializableExtra("vehicleListBean");
                if (vehicleListBean != null && isLoginEnter()) {
                    VehicleHomeListActivity.launch(activity, 13);
                }

                break;
        }
    }

    @Override
    public void requestOssPath(String imagePath, String fileName, int type, int requestAdrType) {
        showLoading("正在上传头像...");
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.obs.path");
        params.put("type", ImageTypeEnum.BID_HEAD);
        imageUpLoadPresenter.getImageOssPath(params, imagePath, fileName, type, requestAdrType);
    }

    @Override
    public void getUpLoadIconResult(boolean success, String error, String imagePath, int type, int requestAdrType, OssPathResponse ossObject) {
        if (success) {
            //图片上传成功并且有地址
            if (!TextUtils.isEmpty(imagePath)) {
                requestSaveImageHead(imagePath);
            } else {
                hideLoading();
                ToastUtils.show(activity, "上传失败");
            }
        } else {
            hideLoading();
            ToastUtils.show(activity, "上传失败");
        }
    }

    /**
     * The null check covers a call before binding. A count of 0 or less hides the badge, 42 shows
     * "42", and 100 or more shows "99+".
     */
    private void upDateUnreadBidCount() {
        if (tvMBidCount == null) {
            return;
        }
        if (mSharedFileUtils.getBidUnReadCount() <= 0) {
            tvMBidCount.setVisibility(View.INVISIBLE);
        } else {
            tvMBidCount.setVisibility(View.VISIBLE);
            if (mSharedFileUtils.getBidUnReadCount() >= 100) {
                tvMBidCount.setText("99+");
            } else {
                tvMBidCount.setText(mSharedFileUtils.getBidUnReadCount() + "");
            }
        }
    }

    /**
     * A null result or null data leaves the badges as they were. The biding count here overwrites
     * the unread-bid badge set by upDateUnreadBidCount.
     */
    private void upDateOrderCount(OrderAllCount result) {
        if (result != null && result.getData() != null) {
            setTextCount(result.getData().getBiding(), tvMBidCount);
            setTextCount(result.getData().getWaitingPayment(), tvWaitPayCount);
            setTextCount(result.getData().getWaitingService(), tvWaitServiceCount);
            setTextCount(result.getData().getWaitingEvaluate(), tveOrderEvaCount);
            setTextCount(result.getData().getWaitingRefund(), tveOrderRefundCount);
        }
    }

    /**
     * 隐藏所有消息数量
     */
    private void initCountInvis() {
        tvMBidCount.setVisibility(View.INVISIBLE);
        tvWaitPayCount.setVisibility(View.INVISIBLE);
        tvWaitServiceCount.setVisibility(View.INVISIBLE);
        tveOrderEvaCount.setVisibility(View.INVISIBLE);
        tveOrderRefundCount.setVisibility(View.INVISIBLE);
    }


    /**
     * 设置消息数量
     */
    private void setTextCount(int count, TextView textView) {
        if (count <= 0) {
            textView.setVisibility(View.INVISIBLE);
        } else {
            textView.setVisibility(View.VISIBLE);
            if (count >= 100) {
                textView.setText("99+");
            } else {
                textView.setText(count + "");
            }
        }
    }

    /**
     * Registers on the host activity for the action below. RECEIVER_NOT_EXPORTED keeps other apps
     * from delivering to this receiver.
     */
    private void registerBroadcast() {
        requestBroadcast = new RequestBroadcast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jpt.mds.fragment.RequestBroadcast");
        activity.registerReceiver(requestBroadcast, intentFilter, Context.RECEIVER_NOT_EXPORTED);

    }

    /**
     * The null check and the reset to null make a second call do nothing, avoiding unregistering
     * the same receiver twice.
     */
    private void unRegisterBroadcast() {
        if (requestBroadcast != null) {
            activity.unregisterReceiver(requestBroadcast);
            requestBroadcast = null;
        }
    }
}
