/*
 * Payment screen for a bid order. It loads the order's title, price and countdown, lets the user
 * pick one of two pay ways, asks the presenter for a pay form, and hands that form to the matching
 * pay SDK. onCreate binds views, registers a broadcast receiver and EventBus, builds the list,
 * then requests the price; onDestroy undoes both registrations. Outcomes arrive through the SDK
 * callbacks or the broadcast, and an EventBus tag closes the screen. The action code decides
 * whether leaving posts an order-confirm event.
 */
package com.jallalor.bid.activity.common.pay.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.CommonPaySuccessActivity;
import com.jallalor.bid.activity.common.pay.presenter.CommonPayPresenter;
import com.jallalor.bid.adapter.service.PayListAdapter;
import com.jallalor.bid.utils.AliPaySdk;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.WeChatPaySdk;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.bid.widget.screlltitle.MyListView;
import com.jallalor.cly.sdk.bean.pay.AliPayMaintainOrderFormParent;
import com.jallalor.cly.sdk.bean.pay.PayWay;
import com.jallalor.cly.sdk.bean.pay.WeiXinPayMaintainOrderFormParent;
import com.jallalor.cly.sdk.bean.service.OrderPriceResponse;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.logger.JbtOkHttpLogger;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.ui.widget.CountDownView;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

public class CommonPayActivity extends BaseMVPActivity<CommonPayPresenter> implements CommonPayView {

    //数据
    private List<PayWay> mPayWayList = new ArrayList<>();
    /**
     * Non-null only between registerBroadcast and unRegisterBroadcast; the null check in
     * unRegisterBroadcast depends on this.
     */
    private RequestBroadcast requestBroadcast;

    //控件
    @BindView(R.id.layoutSmart)
    SmartLayout layoutSmart;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tvPayTitle)
    TextView tvPayTitle;
    @BindView(R.id.tvPayPrice)
    TextView tvPayPrice;
    @BindView(R.id.payList)
    MyListView payList;
    @BindView(R.id.bnPayPrice)
    Button bnPayPrice;
    @BindView(R.id.countDownViewPay)
    CountDownView mCountDownView;

    //参数
    private String orderNum;

    //广播,eventbus，intent相关字段
    public static final int REQUEST_CODE = 100;
    /**
     * Intent extra key for the caller's source code, read back in onGetBundle.
     */
    private static final String ACTION_CODE = "actionCode";
    public static final int ACTION_CODE_BID = 1000;//来源，竞价弹框
    public static final int ACTION_CODE_ORDER_CONFIRM = 1001;//来源，竞价订单确认
    /**
     * Only ACTION_CODE_ORDER_CONFIRM changes behaviour, in reback; any other value just finishes
     * the screen.
     */
    private int actionCodeValue;//是否支付成功点击竞价弹框的回传码，1000为竞价竞价弹框


    //其他
    private PayListAdapter payListAdapter;
    /**
     * Stays null until the price request succeeds. It is then stamped with orderNum and a pay-way
     * label, passed to the success screen on the getAliPayOrderForm route, and stored through
     * SharedFileUtils before the weixinPayOrder route starts.
     */
    private OrderPriceResponse.RepayBean repayBean;

    /**
     * Starts the screen for a result with REQUEST_CODE, so the calling activity's onActivityResult
     * receives it.
     */
    public static void launch(Activity activity, String orderNum, int actionCode) {
        Intent intent = new Intent(activity, CommonPayActivity.class);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra(ACTION_CODE, actionCode);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }


    /**
     * Fragment variant; starting from the fragment sends the result back to the fragment rather
     * than to its activity.
     */
    public static void launch(Fragment fragment, String price, String orderNum, int actionCode) {
        Intent intent = new Intent(fragment.getActivity(), CommonPayActivity.class);
        intent.putExtra("pricePay", price);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra(ACTION_CODE, actionCode);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }


    @Override
    public void onGetBundle(Bundle savedInstanceState) {
        super.onGetBundle(savedInstanceState);
        try {
            Intent intent = getIntent();
            if (intent.getExtras() == null) {
                showToast("数据加载失败");
                finish();
            }
            orderNum = intent.getStringExtra("orderNum");
            // If the extra is missing, reback only finishes and posts no event.
            actionCodeValue = getIntent().getIntExtra(ACTION_CODE, ACTION_CODE_BID);//默认1000竞价弹框
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pay);
        // Fills the @BindView fields, which initUI, setListener and the price result all use, so
        // it must run before them.
        ButterKnife.bind(this);
        registerBroadcast();
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initUI();
        setListener();
        initData();
    }

    @Override
    protected CommonPayPresenter createPresenter() {
        return new CommonPayPresenter(this, this.lifecycleSubject);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterBroadcast();
        EventBus.getDefault().unregister(this);
        JbtOkHttpLogger.i("====CommonPayActivity-onDestroy", "====" + activity + "====");
    }

    @Override
    protected void initUI() {
        mTvTitle.setText("请选择支付方式");
        // mTvRight is bound to the same id, so this hides that view.
        findViewById(R.id.tv_right).setVisibility(View.GONE);

        // Clearing first keeps the list at exactly two entries if initUI runs again. Index 0
        // starts checked, which payPrice relies on.
        mPayWayList.clear();
        mPayWayList.add(new PayWay("支付宝支付", R.drawable.ic_pay_ali, true));
        mPayWayList.add(new PayWay("微信支付", R.drawable.ic_pay_weixin, false));

        payListAdapter = new PayListAdapter(this, mPayWayList);
        payList.setAdapter(payListAdapter);
        // The loading view stays until getOrderPriceInfoResult switches to the normal view or the
        // error view.
        layoutSmart.showLoadingView();
    }

    @Override
    public void setListener() {
        payList.setOnItemClickListener(mOnItemClickListener);
    }

    @Override
    public void initData() {
        getOrderPriceInfo();
    }


    //******************************广播操作开始********************************

    //注册广播
    private void registerBroadcast() {
        requestBroadcast = new RequestBroadcast();
        IntentFilter filter = new IntentFilter();
        // Only broadcasts carrying this action reach RequestBroadcast.
        filter.addAction("com.jpt.mds.fragment.RequestBroadcast");
        registerReceiver(requestBroadcast, filter);
    }

    //解绑广播
    private void unRegisterBroadcast() {
        if (requestBroadcast != null) {
            // Nulling the field turns a second call into a no-op instead of unregistering twice,
            // which would throw IllegalArgumentException.
            unregisterReceiver(requestBroadcast);
            requestBroadcast = null;
        }
    }

    /**
     * Maps the Code extra to a toast: 0 shows the success text, -1 the failure text and -2 a
     * cancel notice; the last two also post insuranceBidOrderListUpdate. A missing extra defaults
     * to 10, which matches no case and does nothing.
     */
    public class RequestBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int code = intent.getIntExtra("Code", 10);
            switch (code) {
                case 0:
                    showToast(getString(R.string.weixin_success));
                    break;
                case -1:
                    showToast(getString(R.string.weixin_failue));
                    EventBus.getDefault().post(EvenTag.build("insuranceBidOrderListUpdate", null));//通知更新代保险竞单列表
                    break;
                case -2:
                    showToast("您已取消支付");
                    EventBus.getDefault().post(EvenTag.build("insuranceBidOrderListUpdate", null));//通知更新代保险竞单列表
                    break;
            }
        }
    }

    //******************************广播相关操作结束********************************

    //******************************支付操作开始********************************

    @Override
    public void getOrderPriceInfo() {
        // The method entry selects the server call, and username comes from the user name stored
        // in SharedFileUtils.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.order.user.price");
        map.put("username", SharedFileUtils.getInstance(activity).getUserName());
        map.put("orderNum", orderNum);
        mvpPresenter.getOrderPriceInfo(map);
    }

    @Override
    public void getOrderPriceInfoResult(boolean isSuccess, String message, OrderPriceResponse.RepayBean repayBean) {
        // A failed call and a success without a bean both end in the error view; only a non-null
        // bean fills the header and starts the countdown.
        if (isSuccess) {
            if (repayBean != null) {
                this.repayBean = repayBean;
                // The bean is later handed to CommonPaySuccessActivity and to SharedFileUtils with
                // these two values set.
                this.repayBean.setOrderNum(orderNum);
                this.repayBean.setPayWay("线上支付");
                tvPayTitle.setText(repayBean.getTitle());
                tvPayPrice.setText(repayBean.getPrice());
                // Both the expiry and the current time come from the response.
                mCountDownView.init(repayBean.getExpireTime(), repayBean.getCurrentTime());
                mCountDownView.setTextColor(getResources().getColor(R.color.company_color));
                mCountDownView.setTextPointColor(getResources().getColor(R.color.company_color));
                mCountDownView.setTextBackColor2(getResources().getColor(R.color.white_1));
                mCountDownView.setTextWidthAndHeight();
                mCountDownView.setShowDay(false);
                layoutSmart.showNormal();
            } else {
                layoutSmart.showErrorView();
            }
        } else {
            layoutSmart.showErrorView();
        }
    }

    public void getAliPayOrderForm() {
        // Capacity 4 matches the four parameters. clientNum is sent only on the two pay requests,
        // not on the price request.
        WeakHashMap<String, Object> map = new WeakHashMap<>(4);
        map.put("method", "ims.bid.order.user.aliPay");
        map.put("username", SharedFileUtils.getInstance(activity).getUserName());
        map.put("orderNum", orderNum);
        map.put("clientNum", Config.ClientNUM);
        mvpPresenter.payAli(map);
        // The loading indicator stays until payAliSuccess or payAliErrors hides it.
        showLoading("");
    }


    @Override
    public void payAliSuccess(final AliPayMaintainOrderFormParent entity) {
        hideLoading();
        // The builder registers the success and failure handlers, then build().payRequest starts
        // the SDK with the server's pay data. On success the screen moves to
        // CommonPaySuccessActivity with repayBean.
        AliPaySdk.builder().success(new AliPaySdk.Success() {
            @Override
            public void success() {
                JbtOkHttpLogger.i("====CommonPayActivity-success", "====-success11" + activity + "====1111");
                Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                CommonPaySuccessActivity.launch(activity, repayBean);
                JbtOkHttpLogger.i("====CommonPayActivity-success", "====-success22" + activity + "====2222");
            }
        }).failed(new AliPaySdk.Failed() {
            @Override
            public void failed() {
                Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }).build().payRequest(activity, entity.getData());
    }

    @Override
    public void payAliErrors(String message) {
        hideLoading();
        showToast(message);
    }

    public void weixinPayOrder() {
        WeakHashMap<String, Object> map = new WeakHashMap<>(4);
        map.put("method", "ims.bid.order.user.weChatPay");
        map.put("username", SharedFileUtils.getInstance(activity).getUserName());
        map.put("orderNum", orderNum);
        map.put("clientNum", Config.ClientNUM);
        mvpPresenter.payWeChat(map);
        showLoading("");
    }

    @Override
    public void payWeChatSuccess(WeiXinPayMaintainOrderFormParent entity) {
        hideLoading();
        // Only an ok entity starts the native request; otherwise the loading is hidden and nothing
        // else happens. repayBean is stored before the SDK call because, unlike the other route,
        // no success callback here receives it.
        if (entity.isOk()) {
            SharedFileUtils.setRepayBean(repayBean);
            WeChatPaySdk.getInstance().payRequest(entity);
        }
    }

    @Override
    public void payWeChatErrors(String message) {
        hideLoading();
        showToast(message);
    }


    //******************************支付操作结束********************************

    //******************************返回操作开始********************************

    //接受回调
    @Override
    public void onEventMainThread(EvenTag event) {
        super.onEventMainThread(event);
        // Null events are ignored before any tag is read.
        if (event == null) {
            return;
        }
        // Only this tag finishes the screen; any other tag passes without action.
        if ("bidQuoteOrderDetail".equals(event.getTag())) {//关闭当前界面
            JbtOkHttpLogger.i("====CommonPayActivity--onEventMainThread--finish", "--finish11" + activity + "====");
            finish();
            JbtOkHttpLogger.i("====CommonPayActivity--onEventMainThread--finish22", "--finish22" + activity + "====");
        }
    }


    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        // Only the order-confirm source gets an event on leaving; the bid-popup source just
        // closes.
        if (actionCodeValue == ACTION_CODE_ORDER_CONFIRM) {
            EventBus.getDefault().post(EvenTag.build("orderConfirmSuccess", null));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Hardware back goes through reback, so it posts the same event as the back icon. super is
        // not called; the finish inside reback closes the screen.
        reback();
    }

    //******************************返回操作结束********************************


    //******************************点击事件开始********************************


    // list的item的单击事件
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Unchecks every entry, then checks the tapped one, so exactly one pay way stays
            // selected; the adapter redraws from the same list.
            for (PayWay payWay : mPayWayList) {
                payWay.setCheck(false);
            }
            mPayWayList.get(position).setCheck(true);
            payListAdapter.notifyDataSetChanged();
        }
    };

    @OnClick(R.id.bnPayPrice)
    public void payPrice() {
        // Only entry 0 is tested. If it is unchecked, the weixinPayOrder route runs, which relies
        // on the list holding just these two entries.
        if (mPayWayList.get(0).isCheck()) {
            //支付宝支付
            getAliPayOrderForm();
        } else {
            //微信支付
            weixinPayOrder();
        }
    }

    //******************************点击事件结束********************************


}
