/*
 * Shows one sheet-metal order in two tabs, order details and store info, held in a pager, and
 * offers cancellation while the order is in a cancellable state. onGetBundle reads the order
 * number from the intent, onCreate loads the order through the presenter, and onOrderDetailSuccess
 * builds the pager adapter on the first load only and shows or hides the cancel button by order
 * state. Cancelling opens a confirm dialog and then SprayOrderCancelActivity. If that returns
 * RESULT_OK, this screen posts an EventBus string that it also receives itself, so the order
 * reloads. Once a load has succeeded, finish sends the order number, plus any action code set,
 * back to the caller with RESULT_OK.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.spraypaint.presenter.SprayOrderListPresenter;
import com.jallalor.bid.dialog.CancleDialog;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.widget.NoScrollViewPager;
import com.jallalor.cly.sdk.bean.spray.MetalOrderInfo;
import com.jallalor.core.appui.BaseMVPActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * desc:   钣金订单详情+门店
 */
public class SprayOrderInfoActivity extends BaseMVPActivity<SprayOrderListPresenter>
        implements SprayOrderListView {

    @BindView(R.id.tvMainTainTitleDetail)
    TextView mTvMainTainTitleDetail;
    @BindView(R.id.viewOrderForm)
    View mViewOrderForm;
    @BindView(R.id.tvMainTainTitleShopsInfo)
    TextView mTvMainTainTitleShopsInfo;
    @BindView(R.id.viewShopsInfoMine)
    View mViewShopsInfoMine;
    @BindView(R.id.linearOrderRight)
    LinearLayout mLinearOrderRight;
    @BindView(R.id.linearMaintainTitle)
    RelativeLayout mLinearMaintainTitle;
    @BindView(R.id.scrollView)
    NoScrollViewPager mScrollView;
    private String user;
    /**
     * True until the first successful detail load. Later reloads neither rebuild the adapter nor
     * pass the new order object to it.
     */
    private boolean firstLoad = true;
    private MetalOrderInfo orderListBean;
    /**
     * Records whether the current order can be cancelled, so switchTabs can bring the cancel
     * button back when the details tab is chosen again.
     */
    private boolean isShowCancelAvalidate;

    private String orderNumber;
    /**
     * Collects extras over the screen's lifetime, such as the action code and order number. It is
     * sent back only from finish or the delete event.
     */
    private Intent resultIntent;

    private static final String ORDER_MESSAGE = "orderMessage";

    /**
     * Values for the ACTION_CODE result extra: onActivityResult writes CANCEL and the delete event
     * writes DELETE.
     */
    public static final int ACTION_CODE_DEF = 0;
    public static final int ACTION_CODE_CANCEL = 1;
    public static final int ACTION_CODE_DELETE = 2;
    public static final String ACTION_CODE = "actionCode";

    /**
     * Equal to SprayOrderCancelActivity.REQUEST_CODE, which is why onActivityResult can match that
     * screen's result against this constant.
     */
    public static final int REQUEST_CODE = 1001;

    public static void launch(Fragment fragment, String orderNo) {
        Intent intent = new Intent(fragment.getActivity(), SprayOrderInfoActivity.class);
        intent.putExtra("orderNumber", orderNo);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void launch(Activity activity, String orderNo) {
        Intent intent = new Intent(activity, SprayOrderInfoActivity.class);
        intent.putExtra("orderNumber", orderNo);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onGetBundle(Bundle extras) {
        super.onGetBundle(extras);
        orderNumber = getIntent().getStringExtra("orderNumber");
    }

    @Override
    protected SprayOrderListPresenter createPresenter() {
        return new SprayOrderListPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wash_orderinfo);
        // Must be set before initData runs, because getUserOrder passes the user name to the
        // presenter.
        user = SharedFileUtils.getInstance(this).getUserName();
        initUI();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in initUI; without it, the bus would keep delivering string events
        // to a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initUI() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mTvMainTainTitleDetail.getPaint().setFakeBoldText(true);
        resultIntent = new Intent();
    }

    @Override
    public void initData() {
        getUserOrder(orderNumber);
    }

    /**
     * Resets both titles to the plain color, then colors and bolds the chosen one, shows the view
     * paired with it, and moves the pager without animation. An id that matches neither title
     * leaves both titles plain.
     */
    private void switchTabs(int checkId) {
        mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        mTvMainTainTitleShopsInfo.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        switch (checkId) {
            case R.id.tvMainTainTitleDetail:
                mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewOrderForm.setVisibility(View.VISIBLE);
                mViewShopsInfoMine.setVisibility(View.INVISIBLE);
                // The cancel button may appear only on the details tab, and only when the last
                // load found a cancellable state.
                if (isShowCancelAvalidate) {
                    mLinearOrderRight.setVisibility(View.VISIBLE);
                }
                mTvMainTainTitleDetail.getPaint().setFakeBoldText(true);
                mTvMainTainTitleShopsInfo.getPaint().setFakeBoldText(false);
                // The page changes only when it differs from the current one.
                if (mScrollView.getCurrentItem() != 0)
                    mScrollView.setCurrentItem(0, false);
                break;
            case R.id.tvMainTainTitleShopsInfo:
                mTvMainTainTitleShopsInfo.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewOrderForm.setVisibility(View.INVISIBLE);
                mViewShopsInfoMine.setVisibility(View.VISIBLE);
                mLinearOrderRight.setVisibility(View.INVISIBLE);
                mTvMainTainTitleDetail.getPaint().setFakeBoldText(false);
                mTvMainTainTitleShopsInfo.getPaint().setFakeBoldText(true);
                if (mScrollView.getCurrentItem() != 1)
                    mScrollView.setCurrentItem(1, false);
                break;
            default:
                break;
        }
    }

    //获取订单详情
    private void getUserOrder(String orderNumber) {
        showLoading("");
        mvpPresenter.metalOrderDetails(user, orderNumber);
    }

    @Override
    public void onOrderDetailSuccess(MetalOrderInfo orderInfo) {
        hideLoading();
        // After any successful load, finish returns RESULT_OK with the order number so the caller
        // can refresh that order.
        refreshWithBack = true;
        this.orderListBean = orderInfo;
        if (firstLoad) {
            SprayOrderInfoPagerAdapter mAdapter = new SprayOrderInfoPagerAdapter(getSupportFragmentManager(), this, orderListBean);
            mScrollView.setAdapter(mAdapter);
        }
        // Hides the button first, then shows it only for states 10, 20 or 30. For example, a state
        // of 40 leaves it hidden and isShowCancelAvalidate false.
        mLinearOrderRight.setVisibility(View.INVISIBLE);
        isShowCancelAvalidate = false;
        // these order states can still be cancelled
        switch (orderListBean.getOrderState()) {
            case 10:
            case 20:
            case 30:
                mLinearOrderRight.setVisibility(View.VISIBLE);
                isShowCancelAvalidate = true;
                break;
            default:
                break;
        }
        firstLoad = false;

    }

    @Override
    public void onOrderDetailFailed(String msg) {
        hideLoading();
        showToast(msg);
    }


    @Override
    public void onMetalRescheduleSuccess(String orderNum, String reservationTime) {
    }

    @Override
    public void onMetalRescheduleFailed(String msg) {
    }

    @Override
    public void onMetalCancelSuccess(String orderNum) {
    }

    @Override
    public void onMetalCancelFailed(String msg) {
    }

    @Override
    public void onMetalDeleteFailed(String msg) {
    }

    @Override
    public void onMetalDeleteSuccess(String orderNum) {
    }

    @Override
    public void onRefreshData(List<MetalOrderInfo> newList) {
    }

    @Override
    public void onRefreshError(String msg) {
    }

    @Override
    public void onLoadMoreData(List<MetalOrderInfo> newList) {

    }

    @Override
    public void onLoadMoreError(String msg) {
    }


    /**
     * Handles string events from the default bus. A delete closes the screen with
     * ACTION_CODE_DELETE. A cancel, reschedule or update reloads the order using the loaded
     * order's number. Any other string is ignored.
     */
    @Subscribe
    public void onEvent(String event) {
        if ("sprayOrderDelete".equals(event)) {
            resultIntent.putExtra("orderNum", orderListBean.getOrderNum());
            resultIntent.putExtra(ACTION_CODE, ACTION_CODE_DELETE);
            setResult(RESULT_OK, resultIntent);
            finish();
        } else if ("sprayOrderCancel".equals(event) || "sprayOrderReschedule".equals(event)
                || "sprayOrderUpdate".equals(event)) {
            getUserOrder(orderListBean.getOrderNum());
        }
    }

    private boolean refreshWithBack;

    /**
     * The result is added only after a successful load or a returned cancel. Otherwise the caller
     * gets whatever result was already set, which by default on Android is RESULT_CANCELED.
     */
    @Override
    public void finish() {
        if (refreshWithBack) {
            resultIntent.putExtra("orderNum", orderListBean.getOrderNum());
            setResult(RESULT_OK, resultIntent);
        }
        super.finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful cancel, marks the result as CANCEL and posts "sprayOrderCancel". This
        // screen's own onEvent receives it and reloads, and any other subscriber on the bus
        // receives it too. The reload's callback hides the loading indicator.
        if (REQUEST_CODE == requestCode && RESULT_OK == resultCode) {
            refreshWithBack = true;
            resultIntent.putExtra(ACTION_CODE, ACTION_CODE_CANCEL);
            showLoading("");
            EventBus.getDefault().post("sprayOrderCancel");
        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @OnClick({R.id.tvMainTainTitleDetail, R.id.tvMainTainTitleShopsInfo})
    public void switchTabs(View View) {
        switchTabs(View.getId());
    }

    /**
     * Asks for confirmation first. Only the right-hand button opens the reason screen, passing the
     * loaded order's number.
     */
    @OnClick(R.id.linearOrderRight)
    public void orderCancle() {
        CancleDialog.builder().withContext(this)
                .withNotice(getResources().getString(R.string.cancle_form_message))
                .withLeftWords(getResources().getString(R.string.dialog_no_cancle))
                .withRightWords(getResources().getString(R.string.dialog_yes_cancle))
                .withOnRightClickListener(new CancleDialog.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        SprayOrderCancelActivity.launch(activity, orderListBean.getOrderNum());
                    }
                }).build().showDialog();
    }
}
