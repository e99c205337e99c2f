/*
 * Binds each order record to one list row. It fills in the shop name, status text and colour,
 * title, price, vehicle, service type and insurer, then picks which of four action buttons show
 * and what they say. convert runs for each row. It calls setOrderStateColor, then setOrderState
 * (skipped when switchFrom is 1003), and finally attaches click handlers. Those handlers pick the
 * listener callback by reading each button's current label, so the labels written in setOrderState
 * and the strings matched in convert must stay identical. One listener, set through
 * setOnBidQuoteOrderClickListener, serves every row, and clicks do nothing while it is null.
 */
package com.jallalor.bid.adapter.service;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.cly.sdk.bean.order.OrderListResponse;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.common.utils.TextUtils;

import java.util.List;

public class BidQuoteOrderListAdapter extends BaseQuickAdapter<OrderListResponse.DataBean, BaseViewHolder> {
    /**
     * Fixed at construction. The value 1003 replaces the status-driven buttons with a single
     * "查看详情" button that leads to onRefundDetailClick; any other value lets setOrderState decide
     * the buttons.
     */
    private int switchFrom;
    public BidQuoteOrderListAdapter(List<OrderListResponse.DataBean> data,int switchFrom){
        // Every row inflates item_bid_quote_order_list, and the given list becomes the adapter's
        // data.
        super(R.layout.item_bid_quote_order_list,data);
        this.switchFrom=switchFrom;
    }


    /**
     * Called for every row that scrolls into view, often with a recycled holder, so each field
     * that varies by order is set or cleared here rather than left from the previous row.
     */
    @Override
    protected void convert(BaseViewHolder helper, OrderListResponse.DataBean item) {

        // Views are fetched through the holder, which caches lookups after the first bind.
        TextView tvBusinessName = helper.getView(R.id.tvBusinessName);
        TextView tvState = helper.getView(R.id.tvState);
        TextView tvProjectName = helper.getView(R.id.tvProjectName);
        RelativeLayout layoutLabel = helper.getView(R.id.layoutLabel);
        TextView tvLabel =helper.getView(R.id.tvLabel);
        TextView tvPrice = helper.getView(R.id.tvPrice);
        TextView tvPlateNo = helper.getView(R.id.tvPlateNo);
        TextView tvVehicleName = helper.getView(R.id.tvVehicleName);
        TextView tvServiceType = helper.getView(R.id.tvServiceType);
        TextView tvInsuranceCompany = helper.getView(R.id.tvInsuranceCompany);
        ImageView iv_insurance= (ImageView)helper.getView(R.id.imgInsuranceLogo);

        // The four action buttons. Their visibility and labels come from setOrderState or the 1003
        // branch below, and the click handlers further down read those same labels to decide what
        // to do.
        TextView leftController = helper.getView(R.id.tvLeftController);
        TextView middleController = helper.getView(R.id.tvMiddleController);
        TextView rightController = helper.getView(R.id.tvRightController);
        TextView firstController = helper.getView(R.id.tvFirstController);

        // getBusinessInfo() is dereferenced without a check, so every item must carry business
        // info.
        tvBusinessName.setText(item.getBusinessInfo().getAbbreviation());
        // The server's status description is shown first; setOrderState may replace it for
        // insurance orders with policy states 65, 66 or 70.
        tvState.setText(item.getOrderStateDesc());
        //设置状态字符颜色
        setOrderStateColor(tvState,item.getOrderState(),item.getCancelState(),item.getRefundState());
        // The colour is set before setOrderState because, for policy states 66 and 70,
        // setOrderState writes its own colour; swapping the two calls would let the generic colour
        // win. In the 1003 branch, the three unused buttons are INVISIBLE rather than GONE, so the
        // right button keeps its position.
        if (switchFrom == 1003){
            leftController.setVisibility(View.INVISIBLE);
            middleController.setVisibility(View.INVISIBLE);
            firstController.setVisibility(View.INVISIBLE);
            rightController.setVisibility(View.VISIBLE);
            rightController.setText("查看详情");
        }else {
            // getOtherData() is dereferenced here without a check, so outside the 1003 branch
            // every item must carry it.
            setOrderState(tvState,item.getOrderState(),item.getCancelState(),item.getRefundState(),item.getOtherData().getPolicyState(),firstController,leftController,middleController,rightController,item.getServiceModule(),item.isRepairTrack());
        }
        //设置订单详细信息
        tvProjectName.setText(item.getTitle());

        // Insurance orders show a coloured label. Type 20 gets the green "新车" label and hides the
        // plate; any other type gets the yellow "续保" label and shows the plate.
        if (item.isInsuranceOrder()){
            layoutLabel.setVisibility(View.VISIBLE);
            if(item.getOtherData().getType()==20){//新车
                tvLabel.setText("新车");
                helper.getView(R.id.layoutLabel).setBackgroundResource(R.drawable.icon_bid_order_lable_green);
                tvPlateNo.setVisibility(View.GONE);
            }else {
                tvPlateNo.setVisibility(View.VISIBLE);
                helper.getView(R.id.layoutLabel).setBackgroundResource(R.drawable.icon_bid_order_lable_yellow);
                tvLabel.setText("续保");
                // The plate is wrapped in 【】, so a plate "A12345" shows as "【A12345】". A missing
                // vehicle or empty plate clears the text so a recycled row does not keep the
                // previous plate.
                if (item.getVehicleInfo()==null || TextUtils.isEmpty(item.getVehicleInfo().getPlateNum())){
                    tvPlateNo.setText("");
                }else {
                    tvPlateNo.setText("【"+item.getVehicleInfo().getPlateNum()+"】");
                }
            }
        }else {
            // Non-insurance orders hide the label but always show the plate line, using the same
            // bracket and empty rules as renewals.
            layoutLabel.setVisibility(View.GONE);
            tvPlateNo.setVisibility(View.VISIBLE);
            if (item.getVehicleInfo()==null || TextUtils.isEmpty(item.getVehicleInfo().getPlateNum())){
                tvPlateNo.setText("");
            }else {
                tvPlateNo.setText("【"+item.getVehicleInfo().getPlateNum()+"】");
            }

        }

        // A non-empty price is shown as "¥" followed by the NumberUtils.sacleNumber result; an
        // empty price clears the text.
        if (!TextUtils.isEmpty(item.getPrice()))
            tvPrice.setText("¥"+ NumberUtils.sacleNumber(item.getPrice()));
        else
            tvPrice.setText("");
        // getVehicleInfoWithNoEmpty() is used without a null check; an empty vehicle name falls
        // back to "未知车型".
        if(TextUtils.isEmpty(item.getVehicleInfoWithNoEmpty().getVehicleName())){
            tvVehicleName.setText("未知车型");
        }else{
            tvVehicleName.setText(item.getVehicleInfoWithNoEmpty().getVehicleName());
        }

        // Starts from the in-store icon, so service types other than 0, 1 and 3 still get that
        // icon. Types 0, 1 and 3 each set their own icon and text.
        Drawable drawable = ContextCompat.getDrawable(getContext(),R.drawable.icon_bid_service_0);
        if (item.getServiceType() == 0){
            drawable = ContextCompat.getDrawable(getContext(),R.drawable.icon_bid_service_0);
            tvServiceType.setText("到店服务");
        }else if (item.getServiceType() == 1){
            drawable = ContextCompat.getDrawable(getContext(),R.drawable.icon_bid_service_1);
            tvServiceType.setText("上门服务");
        }else if (item.getServiceType() == 3){
            drawable = ContextCompat.getDrawable(getContext(),R.drawable.icon_bid_city);
            // For type 3 the city is appended after "行驶城市："; without otherData only the bare
            // "行驶城市" label is shown.
            if (item.getOtherData() != null){
                tvServiceType.setText("行驶城市："+item.getOtherData().getCity());
            }else{
                tvServiceType.setText("行驶城市");
            }
        }
        if(drawable!=null){
            // setCompoundDrawables draws with whatever bounds the drawable already has. The bounds
            // are therefore set to its minimum size first; otherwise the icon would have empty
            // bounds and not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvServiceType.setCompoundDrawables(drawable, null, null, null);
        }
        // Insurer name and logo appear only for the SERVICE_1002 module. Otherwise they are made
        // INVISIBLE, not GONE, so row height stays the same.
        if(item.getServiceModule()==ServiceModule.SERVICE_1002.getServiceModule()){
            tvInsuranceCompany.setText(item.getOtherData().getInsuranceCompany());
            tvInsuranceCompany.setVisibility(View.VISIBLE);
            iv_insurance.setVisibility(View.VISIBLE);
            // The logo URL is built by string concatenation. Both the placeholder and the error
            // image are auto_icon_insurance, so a failed load still shows the default logo.
            ImageLoader.build().load(""+item.getOtherData().getImage())
                    .context(getContext()).placeholder(R.drawable.auto_icon_insurance).error(R.drawable.auto_icon_insurance).into(iv_insurance);

        }else{
            tvInsuranceCompany.setVisibility(View.INVISIBLE);
            iv_insurance.setVisibility(View.INVISIBLE);
        }

        // Handlers are reattached on every bind so each lambda captures this row's item instead of
        // one from a recycled holder. They read the listener field at click time, so a listener
        // set later still applies.
        tvBusinessName.setOnClickListener(v -> {
            if (mOnBidQuoteOrderClickListener!=null)
                mOnBidQuoteOrderClickListener.onGoldStopClick(item);
        });
        // The first button reacts only while labelled "修车跟踪", which setOrderState sets for order
        // states 20 and 30 with repair tracking.
        firstController.setOnClickListener(v -> {
            if (mOnBidQuoteOrderClickListener!=null){
                if ("修车跟踪".equals(firstController.getText().toString())){
                    mOnBidQuoteOrderClickListener.onRepairFollowClick(item.getOrderNum());
                }
            }
        });

        // The left button may carry "路况导航", "修车跟踪", "删除" or "商家取消" depending on state; any other
        // label makes a click do nothing.
        leftController.setOnClickListener(v -> {
            if (mOnBidQuoteOrderClickListener!=null){
                if ("路况导航".equals(leftController.getText().toString())){
                    mOnBidQuoteOrderClickListener.onNavigationClick(item);
                }else if ("修车跟踪".equals(leftController.getText().toString())){
                    mOnBidQuoteOrderClickListener.onRepairFollowClick(item.getOrderNum());
                }
                else if ("删除".equals(leftController.getText().toString())){
                    mOnBidQuoteOrderClickListener.onOrderDeleteClick(item);
                }else if ("商家取消".equals(leftController.getText().toString())){
                    mOnBidQuoteOrderClickListener.shopsCancle(item);
                }
            }
        });
        // The middle button has the widest set of labels, because setOrderState moves delete,
        // policy, contact and cancel actions into it across different states.
        middleController.setOnClickListener(v -> {
            if (mOnBidQuoteOrderClickListener!=null){
                if ("联系商家".equals(middleController.getText().toString())){
                    mOnBidQuoteOrderClickListener.onPhoneClick(item);
                }else if ("查看评价".equals(middleController.getText().toString())){
                    mOnBidQuoteOrderClickListener.onEvaluationLookClick(item);
                }else if ("路况导航".equals(middleController.getText().toString())){
                    mOnBidQuoteOrderClickListener.onNavigationClick(item);
                }else if ("评价晒单".equals(middleController.getText().toString())){
                    mOnBidQuoteOrderClickListener.onEvaluationClick(item);
                }else if ("删除".equals(middleController.getText().toString())){
                    mOnBidQuoteOrderClickListener.onOrderDeleteClick(item);
                }
                else if ("查看保单".equals(middleController.getText().toString())){
                    mOnBidQuoteOrderClickListener.onInsurancePolicyClick(item);
                }else if ("商家取消".equals(middleController.getText().toString())){
                    mOnBidQuoteOrderClickListener.shopsCancle(item);
                }else if ("修车跟踪".equals(middleController.getText().toString())){
                    mOnBidQuoteOrderClickListener.onRepairFollowClick(item.getOrderNum());
                }
            }
        });

        // The right button usually holds the main action. "查看详情" comes only from the 1003 branch
        // and passes just the order number.
        rightController.setOnClickListener(v -> {
            if (mOnBidQuoteOrderClickListener!=null){
                if ("去支付".equals(rightController.getText().toString())){
                    mOnBidQuoteOrderClickListener.onPayClick(item);
                }else if ("查看保单".equals(rightController.getText().toString())){
                    mOnBidQuoteOrderClickListener.onInsurancePolicyClick(item);
                }else if ("确认结单".equals(rightController.getText().toString())){
                    mOnBidQuoteOrderClickListener.onFinishOrderCodeClick(item);
                }else if ("联系商家".equals(rightController.getText().toString())){
                    mOnBidQuoteOrderClickListener.onPhoneClick(item);
                }else if ("删除".equals(rightController.getText().toString())){
                    mOnBidQuoteOrderClickListener.onOrderDeleteClick(item);
                }else if ("查看评价".equals(rightController.getText().toString())){
                    mOnBidQuoteOrderClickListener.onEvaluationLookClick(item);
                }else if ("评价晒单".equals(rightController.getText().toString())){
                    mOnBidQuoteOrderClickListener.onEvaluationClick(item);
                }
                else if ("查看详情".equals(rightController.getText().toString())){
                    mOnBidQuoteOrderClickListener.onRefundDetailClick(item.getOrderNum());
                }
            }
        });

        // A tap on the row body, outside the buttons, opens the order detail.
        helper.getView(R.id.layoutMain).setOnClickListener(v -> {
            if (mOnBidQuoteOrderClickListener!=null)
                mOnBidQuoteOrderClickListener.onOrderDetailClick(item);
        });

    }

    /**
     * 设置订单的显示状态
     * @param tvState 订单状态 text
     * @param orderState 订单状态
     * @param cancelState 取消状态
     * @param refundState 退款状态
     */
    public void setOrderState(TextView tvState, int orderState, int cancelState, int refundState, int policyState, TextView firstController, TextView leftController, TextView middleController, TextView rightController, int serviceModule, boolean isRepairTrack) {
        // Uses cancelState first: only when it is 0 does orderState (10 to 50) choose the buttons.
        // Cancelled orders (1, 2, 3) get delete-oriented layouts. Each handled case sets the
        // visibility of all four buttons, which keeps recycled rows consistent. The label strings
        // must match those checked in convert's click handlers.
        if (cancelState == 0) {
            switch (orderState) {
                // Unpaid state. The right button says "去支付". The left button offers navigation
                // unless the order is SERVICE_1002, where it is hidden.
                case 10: {
                    if (serviceModule ==ServiceModule.SERVICE_1002.getServiceModule()){
                        leftController.setVisibility(View.INVISIBLE);
                    }else {
                        leftController.setVisibility(View.VISIBLE);
                        leftController.setText("路况导航");
                    }
                    middleController.setVisibility(View.VISIBLE);
                    middleController.setText("联系商家");
                    rightController.setVisibility(View.VISIBLE);
                    rightController.setText("去支付");
                    firstController.setVisibility(View.INVISIBLE);
                    break;
                }
                // States 20 and 30 share one layout. SERVICE_1002 orders get "查看保单" on the right
                // and may have their status text rewritten from policyState; other modules get
                // navigation on the left and "确认结单" on the right. The first button appears with
                // "修车跟踪" only when isRepairTrack is true.
                case 20:
                case 30: {
                    middleController.setVisibility(View.VISIBLE);
                    middleController.setText("联系商家");
                    rightController.setVisibility(View.VISIBLE);
                    if (serviceModule ==ServiceModule.SERVICE_1002.getServiceModule()){
                        leftController.setVisibility(View.INVISIBLE);
                        rightController.setText("查看保单");
                        // Policy state 65 changes only the text and keeps the colour from
                        // setOrderStateColor, while 66 and 70 also set their own colour.
                        if (policyState ==  65){//已上传
                            tvState.setText("已上传");
                        }else if(policyState == 66){//有误
                            tvState.setText("保单有误");
                            tvState.setTextColor(ContextCompat.getColor(getContext(),R.color.state_order_unpay));
                        }else if(policyState == 70){//已完成
                            tvState.setText("已完成");
                            tvState.setTextColor(ContextCompat.getColor(getContext(),R.color.state_order_finish));
                        }
                    }else{
                        leftController.setVisibility(View.VISIBLE);
                        leftController.setText("路况导航");
                        rightController.setText("确认结单");
                    }
                    if(isRepairTrack){
                        firstController.setVisibility(View.VISIBLE);
                        firstController.setText("修车跟踪");
                    }else{
                        firstController.setVisibility(View.INVISIBLE);
                    }
                    break;
                }
                // State 40. For SERVICE_1002, left is "删除" and middle is "查看保单". For other
                // modules, left is "修车跟踪" only with repair tracking and middle is "删除". Right is
                // "评价晒单" either way.
                case 40: {
                    if (serviceModule ==ServiceModule.SERVICE_1002.getServiceModule()){
                        leftController.setVisibility(View.VISIBLE);
                        middleController.setVisibility(View.VISIBLE);
                        leftController.setText("删除");
                    }else {
                        if(isRepairTrack){
                            leftController.setVisibility(View.VISIBLE);
                            leftController.setText("修车跟踪");
                        }else{
                            leftController.setVisibility(View.INVISIBLE);
                        }
                        middleController.setVisibility(View.VISIBLE);
                    }

                    rightController.setVisibility(View.VISIBLE);
                    // The module is checked a second time to set the middle label, because the
                    // block above only set its visibility for non-SERVICE_1002 orders.
                    if (serviceModule ==ServiceModule.SERVICE_1002.getServiceModule()){
                        middleController.setText("查看保单");
                        rightController.setText("评价晒单");
                    }else{
                        middleController.setText("删除");
                         rightController.setText("评价晒单");
                    }
                    firstController.setVisibility(View.INVISIBLE);
                    break;
                }
                // State 50 mirrors state 40, but the right button becomes "查看评价", so the review
                // action changes from writing to viewing.
                case 50: {
                    if (serviceModule ==ServiceModule.SERVICE_1002.getServiceModule()){
                        leftController.setVisibility(View.VISIBLE);
                        leftController.setText("删除");
                        middleController.setVisibility(View.VISIBLE);
                        middleController.setText("查看保单");
                        rightController.setVisibility(View.VISIBLE);
                        rightController.setText("查看评价");
                    }else {
                        if(isRepairTrack){
                            leftController.setVisibility(View.VISIBLE);
                            leftController.setText("修车跟踪");
                        }else{
                            leftController.setVisibility(View.INVISIBLE);
                        }
                        middleController.setVisibility(View.VISIBLE);
                        rightController.setVisibility(View.VISIBLE);
                        middleController.setText("删除");
                        rightController.setText("查看评价");
                    }
                    firstController.setVisibility(View.INVISIBLE);
                    break;
                }
            }
        } else {
            // Cancelled orders. States 1 and 3 share a layout: right is "删除", middle is "修车跟踪"
            // only with repair tracking, and left and first are hidden.
            switch (cancelState) {
                case 1:
                case 3: {
                    leftController.setVisibility(View.INVISIBLE);
                    if (isRepairTrack){
                        middleController.setVisibility(View.VISIBLE);
                        middleController.setText("修车跟踪");
                    }else {
                        middleController.setVisibility(View.INVISIBLE);
                    }
                    rightController.setVisibility(View.VISIBLE);
                    rightController.setText("删除");
                    firstController.setVisibility(View.INVISIBLE);
                    break;
                }
                // State 2 puts "商家取消" where there is room. With repair tracking: left "商家取消",
                // middle "修车跟踪", right "删除". Without it: left hidden, middle "商家取消", right "删除".
                case 2: {
                    if (isRepairTrack){
                        middleController.setVisibility(View.VISIBLE);
                        middleController.setText("修车跟踪");
                        leftController.setVisibility(View.VISIBLE);
                        leftController.setText("商家取消");
                    }else {
                        leftController.setVisibility(View.INVISIBLE);
                        middleController.setVisibility(View.VISIBLE);
                        middleController.setText("商家取消");
                    }
                    rightController.setVisibility(View.VISIBLE);
                    rightController.setText("删除");
                    firstController.setVisibility(View.INVISIBLE);
                    break;
                }
            }
        }
    }

    /**
    * 设置订单的文字颜色
    */
    public void setOrderStateColor(TextView tvState,int orderState,int cancelState,int refundState){
        // Picks the status colour from cancelState, orderState and refundState. Example:
        // orderState 20 with refundState 10 gives state_order_unservice, while refundState 30 or
        // any unlisted value gives state_order_unpay. State 10 and state 40 use unpay, and state
        // 50 uses finish.
        if (cancelState == 0) {
            switch (orderState) {
                case 10: {
                    tvState.setTextColor(ContextCompat.getColor(getContext(),R.color.state_order_unpay));
                    break;
                }
                // States 20 and 30 follow identical refund rules: refund states -20 through 20 use
                // the unservice colour, and everything else uses unpay.
                case 20: {
                    switch (refundState){
                        case -20:
                        case -10:
                        case 0:
                        case 10:
                        case 20: {
                            tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.state_order_unservice));
                            break;
                        }
                        case 30: {
                            tvState.setTextColor(ContextCompat.getColor(getContext(),R.color.state_order_unpay));
                            break;
                        }
                        default:{
                            tvState.setTextColor(ContextCompat.getColor(getContext(),R.color.state_order_unpay));
                            break;
                        }
                    }
                    break;
                }
                case 30: {
                    switch (refundState){
                        case -20:
                        case -10:
                        case 0:
                        case 10:
                        case 20: {
                            tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.state_order_unservice));
                            break;
                        }
                        case 30: {
                            tvState.setTextColor(ContextCompat.getColor(getContext(),R.color.state_order_unpay));
                            break;
                        }
                        default:{
                            tvState.setTextColor(ContextCompat.getColor(getContext(),R.color.state_order_unpay));
                            break;
                        }
                    }
                    break;
                }
                case 40: {
                    tvState.setTextColor(ContextCompat.getColor(getContext(),R.color.state_order_unpay));
                    break;
                }
                case 50: {
                    tvState.setTextColor(ContextCompat.getColor(getContext(),R.color.state_order_finish));
                    break;
                }
            }
        } else {
            // For cancelled orders, refund states 10 and 20 use the unservice colour. Every other
            // refund state, including -20, -10, 0, 30 and unlisted values, uses
            // state_order_failed.
            if (cancelState == 1 || cancelState == 2 || cancelState == 3){
                switch (refundState){
                    case -20:
                    case -10:
                    case 0: {
                        tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.state_order_failed));
                        break;
                    }
                    case 10:
                    case 20:{
                        tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.state_order_unservice));
                        break;
                    }
                    case 30: {
                        tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.state_order_failed));
                        break;
                    }
                    default:{
                        tvState.setTextColor(ContextCompat.getColor(getContext(),R.color.state_order_failed));
                        break;
                    }
                }
            }
        }
    }

    /**
     * 订单点击事件
     */
    private OnBidQuoteOrderClickListener mOnBidQuoteOrderClickListener;

    /**
     * Replaces the single listener shared by all rows. Rows already bound pick up the new one,
     * because their handlers read this field at click time.
     */
    public void setOnBidQuoteOrderClickListener(OnBidQuoteOrderClickListener listener){
        this.mOnBidQuoteOrderClickListener=listener;
    }

    /**
     * Callbacks fired by the row and its buttons. Most receive the whole item, while
     * onRefundDetailClick and onRepairFollowClick receive only the order number.
     */
    public interface OnBidQuoteOrderClickListener{
        void onOrderDetailClick(OrderListResponse.DataBean data);
        void onGoldStopClick(OrderListResponse.DataBean data);
        void onNavigationClick(OrderListResponse.DataBean data);
        void onEvaluationLookClick(OrderListResponse.DataBean data);
        void onInsurancePolicyClick(OrderListResponse.DataBean data);
        void onPhoneClick(OrderListResponse.DataBean data);
        void onEvaluationClick(OrderListResponse.DataBean data);
        void onOrderDeleteClick(OrderListResponse.DataBean data);
        void onPayClick(OrderListResponse.DataBean data);
        void onFinishOrderCodeClick(OrderListResponse.DataBean data);
        void onRefundDetailClick(String orderNum);
        void shopsCancle(OrderListResponse.DataBean data);
        void onRepairFollowClick(String orderNum);
    }
}
