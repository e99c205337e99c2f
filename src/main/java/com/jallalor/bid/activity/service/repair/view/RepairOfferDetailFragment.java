/*
 * Shows one repair or maintenance quote. It loads the quote by offerId through the presenter,
 * fills an expandable item list with header and footer price views, and sets a bottom action bar
 * from the order state and the offer state. Loading starts from initData or a pull-to-refresh.
 * quotedPriceDetailsResult stores the offer and order beans that the click handlers read later, so
 * the buttons only act after one load has succeeded. setControllerViewByState sets the button
 * labels, and each click handler picks its action by matching that label text. The EventBus
 * registration in initUI is removed in onDestroyView, and while it lasts, confirm and order-detail
 * events trigger a reload.
 */
package com.jallalor.bid.activity.service.repair.view;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.pay.view.CommonPayActivity;
import com.jallalor.bid.activity.service.repair.presenter.RepairOfferDetailPresenter;
import com.jallalor.bid.adapter.repair.ProjectExpandAdapter;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.view.nav.SelectNavPopupWindow2;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.cly.sdk.bean.eums.OfferState;
import com.jallalor.cly.sdk.bean.order.ItemListBean;
import com.jallalor.cly.sdk.bean.repair.BiddingOfferBaseBean;
import com.jallalor.cly.sdk.bean.repair.RepairBaseBean;
import com.jallalor.cly.sdk.bean.service.GetOfferDetailsResponse;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 报价详情
 */
public class RepairOfferDetailFragment extends BaseMVPFragment<RepairOfferDetailPresenter> implements RepairOfferDetailView {
    @BindView(R.id.expandListView)
    ExpandableListView expandListView;
    @BindView(R.id.layoutSmart)
    JbtRefreshLayout refreshLayout;
    @BindView(R.id.tvFirst)
    TextView tvFirst;
    @BindView(R.id.tvNavigation)
    TextView tvNavigation;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.layoutSmartC)
    SmartLayout layoutSmartC;
    /**
     * Action bar container that setControllerViewByState shows or hides as a whole.
     */
    @BindView(R.id.layoutController)
    LinearLayout layoutController;
    /**
     * Must be set through setOfferId before the first load, because the detail request sends it
     * unchanged and the success path posts it with the updateOfferCount event.
     */
    private String offerId;
    private ProjectExpandAdapter mAapter;
    private TextView tvDescribeOfferDetail;
    private LinearLayout linearDescribe, linearTotalPrice;
    private TextView tvMaterialTotalPrice, tvTimeTotalPrice, tvOriPriceOrder;
    private TextView tvTotalPriceOrderConfirm, tvOrderNumber, tvOrderTime;
    private TextView tvProjectCountKey, tvItemCount, tvVisitPriceValue, tvVisitPriceKey;
    /**
     * Offer and order beans from the last successful load. They stay null until then, which is
     * what tvConfirmClick and orderControllerByDesc check before acting.
     */
    private BiddingOfferBaseBean biddingOfferBaseBean;
    private RepairBaseBean biddingOrderBase;
    /**
     * A single list instance for the fragment's life. It is handed to the adapter in initUI and
     * refilled in place on each load with clear then addAll, never replaced.
     */
    private List<ItemListBean> itemListBeans = new ArrayList<>();
    /**
     * Order state supplied by the host through setOrderState. If it is never set it stays 0, which
     * is not one of the values that hide the action bar in setControllerViewByState.
     */
    private int orderState;//工单状态
    /**
     * Stays -1 until a load succeeds, so the adapter is created with -1. The adapter later
     * receives the offer's own module through setServiceModuleValue.
     */
    private int serviceModule = -1;
    /**
     * Navigation popup, created on the first navigation tap and reused with updated coordinates
     * after that.
     */
    private SelectNavPopupWindow2 menuWindow;
    @Override
    protected RepairOfferDetailPresenter createPresenter() {
        return new RepairOfferDetailPresenter(this, lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.fra_repair_offer_detail;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }


    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    @Override
    public void initUI() {
        // Binding must come first, since every @BindView field used below is null until it runs.
        ButterKnife.bind(this, contentView);
        // Paired with the unregister in onDestroyView. While registered, onEvent can reload the
        // quote.
        EventBus.getDefault().register(this);
        // Created with serviceModule still at its initial -1 because no detail has loaded yet.
        mAapter = new ProjectExpandAdapter(activity, serviceModule);
        // The header shows the item count. Its views are kept as fields so updateUi can fill them
        // after each load.
        View headView = LayoutInflater.from(activity).inflate(R.layout.inflate_item_count, null);
        tvItemCount = headView.findViewById(R.id.tvItemCount);
        tvProjectCountKey = headView.findViewById(R.id.tvProjectCountKey);
        // The footer holds the description, price breakdown, visit fee, quote number and quote
        // time. All of them are filled by updateUi.
        View footView = LayoutInflater.from(activity).inflate(R.layout.footview_repair_offer_detail, null);
        tvDescribeOfferDetail = footView.findViewById(R.id.tvDescribeOfferDetail);
        linearDescribe = footView.findViewById(R.id.linearDescribe);
        linearTotalPrice = footView.findViewById(R.id.linearTotalPrice);
        tvMaterialTotalPrice = footView.findViewById(R.id.tvMaterialTotalPrice);
        tvTimeTotalPrice = footView.findViewById(R.id.tvTimeTotalPrice);
        tvOriPriceOrder = footView.findViewById(R.id.tvOriPriceOrder);
        tvTotalPriceOrderConfirm = footView.findViewById(R.id.tvTotalPriceOrderConfirm);
        tvOrderNumber = footView.findViewById(R.id.tvOrderNumber);
        tvOrderTime = footView.findViewById(R.id.tvOrderTime);
        tvVisitPriceValue = footView.findViewById(R.id.tvVisitPriceValue);
        tvVisitPriceKey = footView.findViewById(R.id.tvVisitPriceKey);

        // Header and footer are added before setAdapter, which older Android versions require for
        // list header and footer views.
        expandListView.addHeaderView(headView);
        expandListView.addFooterView(footView);
        // Only pull-to-refresh is used. Loading more is turned off, so the listener's onLoadMore
        // has no work to do.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        mAapter.setDatas(itemListBeans);
        expandListView.setAdapter(mAapter);
        // Retry path of the loading and error container: it shows the loading view, then reissues
        // the detail request.
        layoutSmartC.setOnRefreshListener(new SmartLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                layoutSmartC.showLoadingView();
                quotedPriceDetailsRequest();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        // Starts loading through layoutSmartC. onEvent calls this method again to reload after
        // order changes.
        layoutSmartC.onRefresh();
    }

    //--------------------获取详情start------------------------------
    @Override
    public void quotedPriceDetailsRequest() {
        // Request parameters are the API method name plus the offer id, handed to the presenter's
        // quotedPriceDetail call.
        WeakHashMap<String, Object> map = new WeakHashMap<>(6);
        map.put("method", "ims.bid.bidding.details.offer.base");
        map.put("offerId", offerId);
        mvpPresenter.quotedPriceDetail(map);
    }

    @Override
    public void quotedPriceDetailsResult(boolean result, String msg, GetOfferDetailsResponse response) {
        // Ends the pull-to-refresh spinner on both success and failure.
        refreshLayout.finishRefresh();
        if (result) {
            layoutSmartC.showNormal();
            // Announces the loaded offer id under the updateOfferCount tag. onEvent here does not
            // match this tag, so posting it causes no reload loop.
            EventBus.getDefault().post(EvenTag.build("updateOfferCount", this.offerId));
            // The module code picks which part of the response holds the offer: repair details for
            // 1001 and 2001, maintenance details for 1004. Module values with no case here leave
            // the beans and items from any earlier load in place.
            serviceModule = response.getData().getServiceModule();
            switch (ServiceModule.SERVICE_1001.stateToObj(serviceModule)) {
                case SERVICE_1001:
                case SERVICE_2001:
                    biddingOfferBaseBean = response.getData().getRepairOfferDetailsBase().getBiddingOfferBase();
                    biddingOrderBase = response.getData().getRepairOfferDetailsBase().getBiddingOrderBase();
                    itemListBeans.clear();
                    itemListBeans.addAll(response.getData().getRepairOfferDetailsBase().getOfferItem());
                    break;
                case SERVICE_1004:
                    biddingOfferBaseBean = response.getData().getMaintainOfferDetailsBase().getBiddingOfferBase();
                    biddingOrderBase = response.getData().getMaintainOfferDetailsBase().getBiddingOrderBase();
                    itemListBeans.clear();
                    // Maintenance items arrive grouped, and the groups are flattened into
                    // itemListBeans. Null groups, null item lists and empty lists are skipped.
                    // Example: groups of 2, null and 3 items give 5 entries.
                    for (int i = 0; i < response.getData().getMaintainOfferDetailsBase().getMaintainItemList().size(); i++) {
                        if (response.getData().getMaintainOfferDetailsBase().getMaintainItemList().get(i) != null && response.getData().getMaintainOfferDetailsBase().getMaintainItemList().get(i).getItemList() != null) {
                            if (response.getData().getMaintainOfferDetailsBase().getMaintainItemList().get(i).getItemList().size() != 0) {
                                itemListBeans.addAll(response.getData().getMaintainOfferDetailsBase().getMaintainItemList().get(i).getItemList());
                            }
                        }
                    }
                    break;
            }

            // The UI is only filled once both beans exist. Otherwise the normal view stays shown
            // without data.
            if (null != biddingOfferBaseBean && null != biddingOrderBase) {

                updateUi(biddingOfferBaseBean, biddingOrderBase);

                mAapter.setDatas(itemListBeans);
                // Expands groups 0 through size minus one, one per entry in itemListBeans, so the
                // lists open without tapping.
                for (int i = 0; i < itemListBeans.size(); i++) {
                    expandListView.expandGroup(i);
                }
                // Passes the module from the offer bean, not the serviceModule field.
                mAapter.setServiceModuleValue(biddingOfferBaseBean.getServiceModule());
                mAapter.notifyDataSetChanged();
            }
        } else {
            // On failure the error view and the message are shown, and the retry listener set in
            // initUI can reload.
            layoutSmartC.showErrorView();
            showToast(msg);
        }
    }

    private void updateUi(BiddingOfferBaseBean baseBean, RepairBaseBean orderBase) {
        // The action bar is set first, then the header and footer text.
        setControllerViewByState(orderState, baseBean.getOfferState());

        // Example: 3 items give 共计3项.
        tvItemCount.setText("共计" + itemListBeans.size() + "项");
        // The footer layout is chosen by the offer's own service module.
        switch (ServiceModule.SERVICE_1001.stateToObj(baseBean.getServiceModule())) {
            case SERVICE_1001:
            case SERVICE_1004:
                tvProjectCountKey.setText(getString(R.string.project_count_bid));
                tvDescribeOfferDetail.setText(baseBean.getDescription());
                // The original price is drawn struck through. OR-ing the flag keeps the paint's
                // existing flags.
                tvOriPriceOrder.setText("原价：" + activity.getString(R.string.unit_money_en) + baseBean.getOriginalPrice());
                tvOriPriceOrder.getPaint().setFlags(tvOriPriceOrder.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvMaterialTotalPrice.setText(activity.getString(R.string.unit_money_en) + baseBean.getTotalMaterial()); //--material
                tvTimeTotalPrice.setText(activity.getString(R.string.unit_money_en) + baseBean.getTotalHour()); //--time
                // An empty visit fee hides both visit views here. The service-mode switch below
                // then overrides that visibility for the modes it knows.
                if (!TextUtils.isEmpty(baseBean.getVisitPrice())) {
                    tvVisitPriceValue.setText(activity.getString(R.string.unit_money_en) + baseBean.getVisitPrice());
                } else {
                    tvVisitPriceValue.setVisibility(View.GONE);
                    tvVisitPriceKey.setVisibility(View.GONE);
                }
                // Shop and online modes always hide the visit fee. Door modes show it only when it
                // has a value. Example: door mode with an empty fee hides both views.
                switch (ServiceModule.SERVICE_TYPE_0_SHOPS.stateToObj(orderBase.getServiceMode())) {
                    case SERVICE_TYPE_0_SHOPS:
                    case SERVICE_TYPE_3_ONLINE:
                        tvVisitPriceValue.setVisibility(View.GONE);
                        tvVisitPriceKey.setVisibility(View.GONE);
                        break;
                    case SERVICE_TYPE_1_DOOR:
                    case SERVICE_TYPE_2_DOOR_TACK:
                        tvVisitPriceValue.setVisibility(TextUtils.isEmpty(baseBean.getVisitPrice()) ? View.GONE : View.VISIBLE);
                        tvVisitPriceKey.setVisibility(TextUtils.isEmpty(baseBean.getVisitPrice()) ? View.GONE : View.VISIBLE);
                        break;
                }
                break;
            // Price-only module: the description, the price breakdown and the original price are
            // hidden.
            case SERVICE_2001:
                tvProjectCountKey.setText(getString(R.string.project_count_price));
                linearDescribe.setVisibility(View.GONE);
                linearTotalPrice.setVisibility(View.GONE);
                tvOriPriceOrder.setVisibility(View.GONE);
                break;
        }

        // The total price, quote number and quote time are filled for every module.
        tvTotalPriceOrderConfirm.setText(activity.getString(R.string.unit_money_en) + baseBean.getPrice()); //--totalPrice
        tvOrderNumber.setText("报价编号：" + baseBean.getOrderNumber()); //--offerNumber
        tvOrderTime.setText("报价时间： " + TimeUtils.longToTime(baseBean.getCreateTime(), -1)); //--createTime

    }

    @OnClick(R.id.tvFirst)
    public void tvFirstClick() {
        // The action follows the label, not the view. setControllerViewByState makes this view
        // visible, labelled 路况导航, only in the unpaid state.
        orderControllerByDesc(tvFirst.getText().toString());
    }

    @OnClick(R.id.tvNavigation)
    public void onNavigationClick() {
        // Labelled 路况导航 by default but 联系商家 in the unpaid state, so the same view opens navigation
        // or the dialer depending on the state.
        orderControllerByDesc(tvNavigation.getText().toString());
    }

    @OnClick(R.id.tvPhone)
    public void imgPhoneClick() {
        // Labelled 联系商家 by default and 查看订单 in the unpaid state.
        orderControllerByDesc(tvPhone.getText().toString());
    }

    @OnClick(R.id.tvRight)
    public void tvConfirmClick() {
        // Needs the offer bean from a successful load.
        if (null == biddingOfferBaseBean) {
            showToast("数据加载失败");
            return;
        }
        // Dispatches on the label set by setControllerViewByState. A label that matches no case
        // does nothing.
        switch (tvRight.getText().toString()) {
            case "查看订单":
                RepairBidQuoteOrderDetailActivity.launch(activity, biddingOfferBaseBean.getServiceModule(), biddingOfferBaseBean.getOrderNum());
                break;
            case "接受报价":
            case "确认商家":
                // Both confirm labels open the same confirmation screen with this offer id.
                RepairOrderConfirmActivity.launch(activity, biddingOfferBaseBean.getServiceModule(), offerId);
                break;
            case "立即支付":
                CommonPayActivity.launch(activity, biddingOfferBaseBean.getOrderNum(), 1000);
                break;
        }

    }

    private void setControllerViewByState(int orderState, int offerState) {
        // Resets tvFirst to invisible and the two middle buttons to their default labels before
        // applying the state, so labels from an earlier unpaid layout do not carry over.
        OfferState state = OfferState.STATE_UNKNOWN.statusToDesc(offerState);
        tvFirst.setVisibility(View.INVISIBLE);
        tvNavigation.setText("路况导航");
        tvPhone.setText("联系商家");
        // These order states hide the whole bar whatever the offer state is.
        if (orderState == 1
                || orderState == 75
                || orderState == 2
                || orderState == 3) {
            layoutController.setVisibility(View.GONE);
        } else {
            layoutController.setVisibility(View.VISIBLE);
            switch (state) {
                case STATE_WAITE_SURE:
                    tvRight.setText("确认商家");
                    break;
                case STATE_WAITE_ACCEPT:
                    tvRight.setText("接受报价");
                    break;
                case STATE_UN_PAY:
                    tvFirst.setVisibility(View.VISIBLE);
                    tvFirst.setText("路况导航");
                    tvNavigation.setText("联系商家");
                    tvPhone.setText("查看订单");
                    tvRight.setText("立即支付");
                    // This is the only branch that changes tvRight's text color.
                    tvRight.setTextColor(ContextCompat.getColor(activity, R.color.company_color));
                    break;
                case STATE_ACCEPT:
                case STATE_UN_SERVICE:
                    tvRight.setText("查看订单");
                    break;
                // Offer states with no action also hide the bar.
                default:
                    layoutController.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * The parameter holds a button label, not an order state. Nothing happens without the offer
     * bean or for an unknown label.
     */
    private void orderControllerByDesc(String orderState) {
        if (null == biddingOfferBaseBean) {
            showToast("未获取到商家信息");
            return;
        }
        switch (orderState) {
            case "联系商家":
                // If the business info is missing or the phone number is empty, the tap is
                // ignored.
                if (biddingOfferBaseBean.getBusinessInfo() == null) {
                    return;
                }
                String tel = biddingOfferBaseBean.getBusinessInfo().getTel();
                if (!TextUtils.isEmpty(tel)) {
                    CommonUtils.phoneRelate(activity, tel);
                }
                break;
            case "路况导航":
                if (biddingOfferBaseBean.getBusinessInfo() == null || TextUtils.isEmpty(biddingOfferBaseBean.getBusinessInfo().getGps())) {
                    return;
                }
                // The gps text is split on commas and needs at least two parts. For a value like
                // "a,b" the popup gets "a" then "b". Fewer parts do nothing.
                String[] coor = biddingOfferBaseBean.getBusinessInfo().getGps().split(",");
                if (coor.length >= 2) {
                    // The popup is built once, and later taps only refresh its coordinates.
                    if (menuWindow == null) {
                        menuWindow = new SelectNavPopupWindow2(activity, coor[0], coor[1]);
                    } else {
                        menuWindow.updateLatLon(coor[0], coor[1]);
                    }
                    // Shown at the bottom centre of the window that holds tvRight.
                    menuWindow.showAtLocation(tvRight, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case "查看订单":
                RepairBidQuoteOrderDetailActivity.launch(activity, biddingOfferBaseBean.getServiceModule(), biddingOfferBaseBean.getOrderNum());
                break;
        }
    }


    /**
     * Pull-to-refresh listener. As a field initializer, it already exists when initUI hands it to
     * refreshLayout.
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // Reloads directly, without switching layoutSmartC to its loading view.
            quotedPriceDetailsRequest();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // Load more is disabled in initUI, so this only defers to the base class.
            super.onLoadMore(refreshLayout);
        }
    };

    @Subscribe
    public void onEvent(EvenTag evenTag) {
        if (null == evenTag) {
            return;
        }
        // Reloads after an order is confirmed or after an order-detail event, so the prices and
        // buttons reflect the new state.
        if ("orderConfirmSuccess".equals(evenTag.getTag()) || "bidQuoteOrderDetail".equals(evenTag.getTag())) {
            initData();
        }
    }
}
