/*
 * Order confirmation screen for a car wash: it loads a shop's wash cards for a vehicle, lets the
 * user pick one, shows its prices, and moves on to the next step. launch passes the shop id and
 * the vehicle. onGetBundle reads the shop id, and initData reads the vehicle and requests the card
 * list with the stored service tag as wash type. carWashCardResult keeps the returned
 * BusinessCard, and refreshUi selects the first card, which item clicks can change. carList is
 * shared with the list adapter and mWashCardsBeanSelect with the price display. Submit opens the
 * repair order confirm screen, createWashOrder sends a create request whose success opens payment,
 * and a "bidQuoteOrderDetail" event closes this screen.
 */
package com.jallalor.bid.activity.service.wash;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.maintain.PayActivity;
import com.jallalor.bid.activity.service.repair.view.RepairOrderConfirmActivity;
import com.jallalor.bid.activity.service.wash.presenter.WashOrderConfirmPresenter;
import com.jallalor.bid.adapter.wash.OrderConfirmCarsAdapter;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.bid.widget.screlltitle.MyListView;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.cly.sdk.bean.wash.BusinessCard;
import com.jallalor.cly.sdk.bean.wash.VehicleInfo;
import com.jallalor.cly.sdk.bean.wash.WashCardsBean;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述: 订单确认
 */

public class WashOrderConfirmActivity extends BaseMVPActivity<WashOrderConfirmPresenter> implements WashOrderConfirmView {
    /**
     * Intent key under which launch stores the shop id, which is read back as businessId.
     */
    private static final String SHOP_ID = "shopId";
    @BindView(R.id.listview_cars)
    MyListView listviewCars;
    @BindView(R.id.tv_discount)
    TextView mTvDiscount;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_order_submit)
    TextView mTvOrderSubmit;
    @BindView(R.id.layoutSmart)
    SmartLayout layoutSmart;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.tvNumberCar)
    TextView tvNumberCar;
    @BindView(R.id.tvPriceCar)
    TextView tvPriceCar;

    /**
     * Shop id sent as "businessId" in the card request. carWashCard relies on onGetBundle having
     * set it.
     */
    private String businessId;

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        businessId = getIntent().getStringExtra(SHOP_ID);
    }

    /**
     * Started with startActivity, so this screen returns no result. The vehicle travels as a
     * serializable extra.
     */
    public static void launch(Activity context, String shopId, VehicleListBean vehicleListBean) {
        Intent intent = new Intent(context, WashOrderConfirmActivity.class);
        intent.putExtra(SHOP_ID, shopId);
        intent.putExtra("vehicleListBean", vehicleListBean);
        context.startActivity(intent);
    }

    @Override
    protected WashOrderConfirmPresenter createPresenter() {
        return new WashOrderConfirmPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wash_order_confirm);
        ButterKnife.bind(this);
        // Registers for events so "bidQuoteOrderDetail" can close the screen; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void initUI() {
        mTvTitle.setText("洗车服务");
        tvRight.setVisibility(View.INVISIBLE);
        // The adapter is given carList itself, so refreshUi's changes show up after
        // notifyDataSetChanged.
        mOrderConfirmCarsAdapter = new OrderConfirmCarsAdapter(this, carList);
        listviewCars.setAdapter(mOrderConfirmCarsAdapter);
        // The loading view stays until carWashCardResult shows the content, the empty view or the
        // error view.
        layoutSmart.showLoadingView();
    }

    @Override
    public void setListener() {
        listviewCars.setOnItemClickListener(mOnItemClickListener);
    }

    @Override
    public void initData() {
        vehicleListBean = (VehicleListBean) getIntent().getSerializableExtra("vehicleListBean");
        // The wash type is the stored "serviceTag", or 0 when it was never saved.
        carWashCard(SharedFileUtils.getInstance(activity).getInt("serviceTag", 0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @OnClick(R.id.tv_order_submit)
    public void orderSubmitClick() {
        // Without a vehicle there is no frame number to pass on, so the user is asked to pick the
        // vehicle again.
        if (vehicleListBean != null) {
            // Appending "" turns the selected card's id into a string.
            RepairOrderConfirmActivity.launch(activity, ServiceModule.SERVICE_3008.getServiceModule(), businessId, mWashCardsBeanSelect.getId()
                    + "", vehicleListBean.getFrameNumber(), vehicleListBean);
        } else {
            showToast("车型信息获取失败,请重新选择编辑车型信息");
        }
    }

    @Override
    public void onEventMainThread(EvenTag evenTag) {
        super.onEventMainThread(evenTag);
        if (evenTag != null) {
            // Closes this screen when an event with this tag is posted.
            if ("bidQuoteOrderDetail".equals(evenTag.getTag())) {
                finish();
            }
        }
    }

    private OrderConfirmCarsAdapter mOrderConfirmCarsAdapter;
    //数据源
    private List<WashCardsBean> carList = new ArrayList<>();

    /**
     * The card whose prices refreshMoney shows and whose id and price are used for submitting and
     * paying.
     */
    private WashCardsBean mWashCardsBeanSelect;

    private VehicleListBean vehicleListBean;
    //点击车型的事件监听
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Clears every flag before marking the tapped row, so exactly one card is selected.
            // The following loop then finds that card.
            for (WashCardsBean carItemBean : carList) {
                carItemBean.setSelect(false);
            }
            carList.get(position).setSelect(true);
            mOrderConfirmCarsAdapter.notifyDataSetChanged();
            for (WashCardsBean cardsBean : carList) {
                if (cardsBean.isSelect()) {
                    mWashCardsBeanSelect = cardsBean;
                    break;
                }
            }
            // Reached only if no card carries the selected flag after the loop.
            if (mWashCardsBeanSelect == null) {
                showToast("逻辑处理异常");
                return;
            }
            refreshMoney();
        }
    };

    private BusinessCard mBusinessCard; //门店详情

    /**
     * Decides how a missing or failed card list is shown: a full-screen empty or error view when
     * true, otherwise just a toast.
     */
    private boolean isFirstLoad = true; //是否第一次进入

    @Override
    public void carWashCard(int washType) { //获取列表
        WeakHashMap<String, Object> weakParam = new WeakHashMap<>(4);
        weakParam.put("businessId", businessId);
        weakParam.put("method", "ims.bid.carwash.carWashCard");
        // "modelNum" is sent only when a vehicle came with the intent; otherwise the request has
        // no model filter.
        if (vehicleListBean != null) {
            weakParam.put("modelNum", vehicleListBean.getVehicleNum());
        }
        weakParam.put("washType", washType);
        mvpPresenter.carWashCard(weakParam);
    }

    @Override
    public void carWashCardResult(boolean result, String msg, BusinessCard businessCard) {
        if (result) {
            layoutSmart.setRefreshing(false);
            // A null result, a null card list or an empty card list all count as no data.
            if (businessCard == null || businessCard.getCards() == null || businessCard.getCards().size() == 0) { //无数据
                if (isFirstLoad) {
                    layoutSmart.showEmptyView();
                    layoutSmart.showEmptyTextView("未匹配到相应的洗车卡服务，可选择其他洗车卡服务");
                } else {
                    showToast("没有该类型的数据");
                }
            } else {
                mBusinessCard = businessCard;
                refreshUi();
                layoutSmart.showNormal();
            }
        } else {
            // A failed request also stops the refresh indicator here.
            if (isFirstLoad) {
                layoutSmart.showErrorView();
                layoutSmart.setRefreshing(false);
            } else {
                showToast("没有该类型的数据");
            }
        }
    }

    @Override
    public void createWashOrder() {
        // Copies the plate number into vehicleNum and the vehicle name into vehicleType for the
        // request.
        VehicleInfo vehicleInfo = new VehicleInfo();
        vehicleInfo.setImage(vehicleListBean.getImage());
        vehicleInfo.setMileage(vehicleListBean.getMileage() + "");
        vehicleInfo.setVehicleNum(vehicleListBean.getPlateNum());
        vehicleInfo.setVehicleType(vehicleListBean.getVehicleName());
        WeakHashMap<String, Object> weakParam = new WeakHashMap<>(8);
        // A missing card list or a missing selection stops the request before any loading dialog
        // is shown.
        if (mBusinessCard == null) {
            showToast("数据加载异常");
            return;
        }
        if (mWashCardsBeanSelect == null) {
            showToast("请选择洗车卡");
            return;
        }
        // The owner name and phone number come from locally stored user data, not from this
        // screen.
        weakParam.put("userName", SharedFileUtils.getInstance(WashOrderConfirmActivity.this).getUserName()); //车主姓名
        weakParam.put("vehicleInfo", vehicleInfo); //车辆信息 image, mileage, vehicleNum, vehicleType
        weakParam.put("carWashCard", mWashCardsBeanSelect.getId());//洗车卡ID
        weakParam.put("businessId", mBusinessCard.getId()); //门店ID
        weakParam.put("tel", SharedFileUtils.getUserInfo().getTelephone()); //电话
        weakParam.put("method", "ims.bid.carwash.createOrder");
        showLoading("订单提交中...");
        mvpPresenter.createWashOrder(weakParam);
    }

    @Override
    public void createWashOrderResult(boolean result, String msg, String orderId) {
        hideLoading();
        if (result) {
            // On success the selected card's price and the new order id go to payment, with
            // request code 1001.
            PayActivity.launch(activity, mWashCardsBeanSelect.getPrice(), orderId, 1001);
        } else {
            showToast(msg);
        }
    }

    //刷新数据
    private void refreshUi() {
        // The first returned card becomes the default selection and gets its flag set, which also
        // marks it in the list.
        mWashCardsBeanSelect = mBusinessCard.getCards().get(0);
        carList.clear();
        for (int i = 0; i < mBusinessCard.getCards().size(); i++) {
            if (i == 0) {
                mBusinessCard.getCards().get(i).setSelect(true);
            }
            carList.add(mBusinessCard.getCards().get(i));
        }
        mOrderConfirmCarsAdapter.notifyDataSetChanged();
        refreshMoney();
    }

    //刷新金额
    private void refreshMoney() {
        // Both prices are parsed from strings, so a null or non-numeric value throws. The value
        // from getPrice is shown as the amount to pay, and getOriginalPrice is shown struck
        // through.
        double originalPrice = Double.parseDouble(mWashCardsBeanSelect.getPrice());
        double preferentialPrice = Double.parseDouble(mWashCardsBeanSelect.getOriginalPrice());
        mTvDiscount.setText("¥" + NumberUtils.doubleTrans(preferentialPrice));
        // OR-ing the strike-through flag into the existing flags keeps the other paint settings.
        mTvDiscount.getPaint().setFlags(mTvDiscount.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvTotalPrice.setText("¥" + NumberUtils.doubleTrans(originalPrice));
        tvPriceCar.setText("¥" + NumberUtils.doubleTrans(originalPrice));

        // Builds the label from the card's vehicle type and wash count. For type "SUV" with count
        // 5, the strings are "SUV洗车" and "5次", and their lengths 5 and 2 tell the helper where
        // each part starts and ends.
        String carNumber = mWashCardsBeanSelect.getVehicleTypeDesc() + "洗车";
        String countNumber = mWashCardsBeanSelect.getCount() + "次";
        CommonUtils.getTextDifferentString(activity, tvNumberCar, carNumber + countNumber,
                carNumber.length(), (countNumber).length(),
                CommonUtils.dip2px(activity, 12), activity.getResources().getColor(R.color.color_text_little_black));
    }
}
