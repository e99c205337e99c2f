/*
 * Lets the user pay an order amount passed in by a caller, using either Alipay or WeChat Pay, and
 * then sends the user on according to which screen launched it. A caller starts it through launch
 * with a price string, an order number and an action code, which onGetBundle reads. initView
 * builds the two-entry payment list and registers the WeChat result receiver, and initData shows
 * the price. The pay button builds a request map keyed by the action code and fetches a payment
 * order on an IO thread. A successful payment through either SDK ends in gotoOrderFormList, which
 * uses the same action code to choose where to go.
 */
package com.jallalor.bid.activity.service.maintain;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.orderform.MineOrderFormActivity;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.activity.service.wash.WashOrderListActivity;
import com.jallalor.bid.adapter.service.PayListAdapter;
import com.jallalor.bid.utils.AliPaySdk;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.bid.utils.WeChatPaySdk;
import com.jallalor.bid.widget.screlltitle.MyListView;
import com.jallalor.cly.sdk.bean.pay.AliPayMaintainOrderFormParent;
import com.jallalor.cly.sdk.bean.pay.PayWay;
import com.jallalor.cly.sdk.bean.pay.WeiXinPayMaintainOrderFormParent;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.utils.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayActivity extends BaseWashActivity {

    /**
     * Backs the adapter; initView always puts Alipay at position 0 and WeChat at 1, and
     * bnPayPriceClick relies on that order. The item click listener keeps exactly one entry
     * checked.
     */
    private List<PayWay> mPayWayList = new ArrayList<>();

    @BindView(R.id.payList)
    MyListView payList;

    @BindView(R.id.tvPricePay)
    TextView tvPricePay;

    private PayListAdapter payListAdapter;

    /**
     * 需要支付金额
     */
    private String price;

    /**
     * 获取订单号
     */
    private String orderNum;

    /**
     * Intent extra key for the action code; the codes below tell weixinPayOrder,
     * getAliPayOrderForm and gotoOrderFormList which service the order belongs to and where to go
     * after payment.
     */
    private static final String ACTION_CODE = "actionCode";
    public static final int ACTION_CODE_WASHCAR_ORDER = 1001;
    public static final int ACTION_CODE_WASHCAR_ORDERLIST = 1002;
    public static final int ACTION_CODE_WASHCAR_ORDERINFO = 1003;

    public static final int ACTION_CODE_MAINTAN_ORDER = 1004;
    public static final int ACTION_CODE_MAINTAN_ORDERLIST = 1005;
    public static final int ACTION_CODE_MAINTAN_ORDERINFO = 1006;

    public static final int ACTION_CODE_REPAIR_HOME = 1007;

    public static final int ACTION_CODE_INSURANCE_HOME = 1008;
    public static final int ACTION_CODE_SPRAY_ORDER_CONFIRM = 1009;
    public static final int ACTION_CODE_BID_QUOTE_LIST = 1010;
    /**
     * Read in onGetBundle; it is 0 when the extra is absent, and 0 matches no case in any switch.
     */
    private int actionCode;

    /**
     * Passed to startActivityForResult by both launch overloads, so a result set in
     * gotoOrderFormList returns to the caller under this code.
     */
    public static final int REQUEST_CODE = 100;

    /**
     * pricePay must be a decimal string that BigDecimal can parse, because initData converts it.
     */
    public static void launch(Activity context, String pricePay, String OrderNum, int actionCode) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("pricePay", pricePay);
        intent.putExtra("orderNum", OrderNum);
        intent.putExtra(ACTION_CODE, actionCode);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Calls startActivityForResult on the fragment, so the result goes back to the fragment rather
     * than to its host activity.
     */
    public static void launch(Fragment context, String pricePay, String OrderNum, int actionCode) {
        Intent intent = new Intent(context.getActivity(), PayActivity.class);
        intent.putExtra("pricePay", pricePay);
        intent.putExtra("orderNum", OrderNum);
        intent.putExtra(ACTION_CODE, actionCode);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * If the intent has no extras, a toast is shown and finish is requested, but the reads below
     * still run. In that case price and orderNum are null and actionCode is 0.
     */
    @Override
    public void onGetBundle(Bundle savedInstanceState) {
        super.onGetBundle(savedInstanceState);
        try {
            if (getIntent().getExtras() == null) {
                showToast("数据加载失败");
                finish();
            }
            price = getIntent().getStringExtra("pricePay");
            orderNum = getIntent().getStringExtra("orderNum");
            actionCode = getIntent().getIntExtra(ACTION_CODE, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The receiver is registered here and unregistered in onDestroy, so WeChat results are caught
     * for as long as the screen is alive.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        registerBroadcast();
        initView();
    }

    @Override
    public void setListener() {
        payList.setOnItemClickListener(mOnItemClickListener);
    }

    /**
     * Shows the amount only when price is non-empty. It passes through BigDecimal and then
     * NumberUtils.sacleNumber, so "12.5" shows the money unit followed by whatever sacleNumber
     * returns for "12.5". A non-numeric price makes the BigDecimal constructor throw
     * NumberFormatException.
     */
    @Override
    public void initData() {
        if (!TextUtils.isEmpty(price)) {
            BigDecimal bigDecimal = new BigDecimal(price);
            tvPricePay.setText(getString(R.string.unit_money_eng) + NumberUtils.sacleNumber(bigDecimal.toString()));
        }
    }

    /**
     * Unregisters before super.onDestroy, so no broadcast reaches the activity once it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        Log.d("TAG", "###--PayActivity onDestroy()--#####");
        unRegisterBroadcast();
        super.onDestroy();
    }

    /**
     * Alipay is preselected, so tapping pay without choosing a method uses Alipay. Clearing first
     * keeps the list at two entries if this runs again.
     */
    private void initView() {
        setActionBar(R.drawable.back_new_maintain, "请选择支付方式", null, false, false);
        mPayWayList.clear();
        mPayWayList.add(new PayWay("支付宝支付", R.drawable.pay_ali, true));
        mPayWayList.add(new PayWay("微信支付", R.drawable.pay_weixin, false));

        payListAdapter = new PayListAdapter(this, mPayWayList);
        payList.setAdapter(payListAdapter);
    }

    /**
     * Radio-style selection: clears every check, checks the tapped row, then redraws. The row
     * position indexes mPayWayList directly.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            for (PayWay payWay : mPayWayList) {
                payWay.setCheck(false);
            }
            mPayWayList.get(position).setCheck(true);
            payListAdapter.notifyDataSetChanged();
        }
    };

    @OnClick(R.id.linearMaintainBack)
    public void reback() {
        finish();
    }

    /**
     * Entry 0 is Alipay, so any other choice means WeChat.
     */
    @OnClick(R.id.bnPayPrice)
    public void bnPayPriceClick() {
        if (mPayWayList.get(0).isCheck()) {
            getAliPayOrderForm();
        } else {
            weixinPayOrder();
        }
    }


    /**
     * Fetches a WeChat payment order from the server. Wash codes send clientNum, maintenance codes
     * send customerNo, insurance also sends orderNum as biddingId, and spray adds the inherited
     * user value. The payment outcome arrives later through RequestBroadcast, not in this
     * subscriber.
     */
    public void weixinPayOrder() {
        HashMap<String, Object> map = new HashMap<>(8);
        switch (actionCode) {
            case ACTION_CODE_WASHCAR_ORDER:
            case ACTION_CODE_WASHCAR_ORDERLIST:
            case ACTION_CODE_WASHCAR_ORDERINFO:
                map.put("method", "ims.bid.carwash.wxPayOrder");
                map.put("clientNum", Config.ClientNUM);
                break;
            case ACTION_CODE_MAINTAN_ORDER:
            case ACTION_CODE_MAINTAN_ORDERLIST:
            case ACTION_CODE_MAINTAN_ORDERINFO:
                map.put("method", "ims.maintain.wxPayOrder");
                map.put("customerNo", Config.ClientNUM);
                break;
            case ACTION_CODE_INSURANCE_HOME:
                map.put("method", "ims.carInsurance.orderPayWx");
                map.put("biddingId", orderNum);
                map.put("clientNum", Config.ClientNUM);
                break;
            case ACTION_CODE_SPRAY_ORDER_CONFIRM:
                map.put("method", "ims.metal.user.metalWeChatPay");
                map.put("userName", user);
                map.put("clientNum", Config.ClientNUM);
                break;
            // Codes with no case here, such as ACTION_CODE_REPAIR_HOME or
            // ACTION_CODE_BID_QUOTE_LIST, leave the map holding only orderNum.
            default:
                break;

        }
        map.put("orderNum", orderNum);

        // The request runs on an IO thread and its callbacks run on the main thread, so onNext can
        // start the SDK and show toasts.
        getModel()
        .weixinOrderForm(map)
        .subscribeOn( Schedulers.io() )
        .observeOn( AndroidSchedulers.mainThread() )
        .subscribe(new HttpSubscriber<WeiXinPayMaintainOrderFormParent>(PayActivity.this, "") {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(WeiXinPayMaintainOrderFormParent wetixinPayOrderFormParent) {
                super.onNext(wetixinPayOrderFormParent);

                // super.onNext runs for every reply; only a result equal to "10000" goes on to
                // WeChatPaySdk.
                if ("10000".equals(wetixinPayOrderFormParent.getResult())) {
                    WeChatPaySdk.getInstance().payRequest(wetixinPayOrderFormParent);
                }
            }
        });
    }

    /**
     * 支付宝支付
     */

    public void getAliPayOrderForm() {

        // Builds the same request shape as weixinPayOrder, but with Alipay method names. Unlike
        // WeChat, the outcome returns through the Success and Failed callbacks handed to
        // AliPaySdk.
        HashMap<String, Object> map = new HashMap<>(8);
        switch (actionCode) {
            case ACTION_CODE_WASHCAR_ORDER:
            case ACTION_CODE_WASHCAR_ORDERLIST:
            case ACTION_CODE_WASHCAR_ORDERINFO:
                map.put("method", "ims.bid.carwash.aliPayOrder");
                map.put("clientNum", Config.ClientNUM);
                break;
            case ACTION_CODE_MAINTAN_ORDER:
            case ACTION_CODE_MAINTAN_ORDERLIST:
            case ACTION_CODE_MAINTAN_ORDERINFO:
                map.put("method", "ims.maintain.alipayPayOrder");
                map.put("customerNo", Config.ClientNUM);
                break;
            case ACTION_CODE_INSURANCE_HOME:
                map.put("method", "ims.carInsurance.orderPayAli");
                map.put("biddingId", orderNum);
                map.put("clientNum", Config.ClientNUM);
                break;
            case ACTION_CODE_SPRAY_ORDER_CONFIRM:
                map.put("method", "ims.metal.user.metalAliPay");
                map.put("userName", user);
                map.put("clientNum", Config.ClientNUM);
                break;
            default:
                break;

        }
        map.put("orderNum", orderNum);

        getModel()
       .aliOrderForm(map)
               .subscribeOn( Schedulers.io() )
               .observeOn( AndroidSchedulers.mainThread() )
       .subscribe(new HttpSubscriber<AliPayMaintainOrderFormParent>(PayActivity.this, "") {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(AliPayMaintainOrderFormParent aliPayMaintainOrderFormParent) {
                super.onNext(aliPayMaintainOrderFormParent);


                // On "10000", getData() supplies the order string that payRequest receives along
                // with this activity.
                if ("10000".equals(aliPayMaintainOrderFormParent.getResult())) {
                    AliPaySdk.builder()
                            .success(new AliPaySdk.Success() {
                                @Override
                                public void success() {
                                    Toast.makeText(PayActivity.this.context, "支付成功", Toast.LENGTH_SHORT).show();
                                    gotoOrderFormList();
                                }
                            })
                            .failed(new AliPaySdk.Failed() {
                                @Override
                                public void failed() {
                                    Toast.makeText(PayActivity.this.context, "支付失败", Toast.LENGTH_SHORT).show();
                                    // Failure leaves the user on this screen and only posts a
                                    // list-refresh event with a null payload, the same event the
                                    // WeChat failed and cancelled paths post.
                                    EventBus.getDefault().post(EvenTag.build("insuranceBidOrderListUpdate", null));
                                }
                            })
                            .build().payRequest(PayActivity.this.activity, aliPayMaintainOrderFormParent.getData());
                }
            }
        });
    }

    /**
     * Called after a successful payment through either SDK. Wash list and info return RESULT_OK
     * with the order number, and the maintenance list returns result code 2004 with an empty
     * intent. Wash and maintenance order screens open a new screen, while insurance and spray post
     * EventBus events. Every path, including default, reaches the finish call at the bottom.
     */
    private void gotoOrderFormList() {
        Intent intent = new Intent();
        switch (actionCode) {
            case ACTION_CODE_WASHCAR_ORDER:
                // WashOrderListActivity.luanch receives the activity field, so the local intent
                // goes unused on this path.
                WashOrderListActivity.luanch(activity);
                break;
            case ACTION_CODE_WASHCAR_ORDERLIST:
            case ACTION_CODE_WASHCAR_ORDERINFO:
                intent.putExtra("orderNum", orderNum);
                setResult(RESULT_OK,intent);
                break;
            case ACTION_CODE_MAINTAN_ORDER:
                intent.setClass(this, MineOrderFormActivity.class);
                startActivity(intent);
                break;
            case ACTION_CODE_MAINTAN_ORDERLIST:
                setResult(2004, intent);
                break;
            case ACTION_CODE_MAINTAN_ORDERINFO:
                intent.setClass(this, MineOrderFormActivity.class);
                startActivity(intent);
                break;
            case ACTION_CODE_INSURANCE_HOME:
                EventBus.getDefault().post(EvenTag.build("insurancePaySuccess", "actionSuccess"));
                EventBus.getDefault().post(EvenTag.build("insuranceBidOrderListUpdate", "actionSuccess"));
                finish();
                break;
            case ACTION_CODE_SPRAY_ORDER_CONFIRM:
                EventBus.getDefault().post(EvenTag.build("sprayPaySuccess", orderNum));
                finish();
                break;
            default:
                break;
        }
        finish();

    }

    private RequestBroadcast requestBroadcast;

    /**
     * Inner (non-static) class so it can call the activity's showToast and gotoOrderFormList. The
     * WeChat outcome arrives as the int extra "Code": 0 success, -1 failure, -2 cancel.
     */
    public class RequestBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final int PAY_SUCCESS = 0;
            final int PAY_FAILED = -1;
            final int PAY_CANCEL = -2;
            // A missing extra gives 10, which matches no case and is ignored.
            int code = intent.getIntExtra("Code", 10);
            switch (code) {
                case PAY_SUCCESS:
                    showToast(getString(R.string.weixin_success));
                    gotoOrderFormList();
                    break;
                case PAY_FAILED:
                    showToast(getString(R.string.weixin_failue));
                    EventBus.getDefault().post(EvenTag.build("insuranceBidOrderListUpdate", null));
                    break;
                case PAY_CANCEL:
                    showToast("您已取消支付");
                    EventBus.getDefault().post(EvenTag.build("insuranceBidOrderListUpdate", null));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 动态注册微信支付回调广播
     */
    private void registerBroadcast() {
        // Listens for this single action string. RECEIVER_NOT_EXPORTED keeps broadcasts from other
        // apps out, so the WeChat result must be re-sent from inside this app under this action.
        requestBroadcast = new RequestBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jpt.mds.fragment.RequestBroadcast");
        registerReceiver(requestBroadcast, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 解注册微信支付回调广播
     */
    private void unRegisterBroadcast() {
        // The null check and reset turn a second call into a no-op, since unregisterReceiver
        // throws IllegalArgumentException for a receiver that is not registered.
        if (requestBroadcast != null) {
            unregisterReceiver(requestBroadcast);
            requestBroadcast = null;
        }
    }

}
