/*
 * Binds each bid offer into one list row and forwards the row's clicks to a single optional
 * listener. Eliminated offers are styled gray and others in normal colors, then business, rating,
 * distance, title and price fields are filled. Two pieces of shared state, the order state and a
 * bidded flag, are set from outside and read on every bind, so callers set them before binding or
 * refresh the list after changing them. setControllerViewByState decides which action buttons show
 * and what they say, from the order state, the offer state and the service module. The three
 * middle buttons and the right button each pick a callback by the label they show when clicked.
 */
package com.jallalor.bid.adapter.service;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.cly.sdk.bean.OfferListResponse;
import com.jallalor.cly.sdk.bean.eums.OfferState;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.common.utils.TextUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * @Description: 竞标报价列表
 */

public class BidQuoteListAdapter extends BaseQuickAdapter<OfferListResponse.DataBean.OfferListBean, BaseViewHolder> {


    /**
     * Single receiver for every click in every row. Each handler checks it for null at click time,
     * so it may be set or replaced after rows are bound; while it is null, clicks do nothing.
     */
    private OnBiqQuoteListItemClickListener mOnBiqQuoteListItemClicklistener;

    /**
     * 标价状态
     */
    private int orderState;

    /**
     * Read only in the non-eliminated branch of convert, where true shows the top divider and
     * false removes it.
     */
    private boolean isBided;

    /**
     * All rows share one layout, and the data list goes straight to the base adapter.
     */
    public BidQuoteListAdapter(List<OfferListResponse.DataBean.OfferListBean> data) {
        super(R.layout.item_offer_message_common, data);
    }

    /**
     * Passed to setControllerViewByState as bidingState on each bind; the values 1, 2, 3 and 75
     * hide the whole button bar. Rows already bound do not change until they are bound again.
     */
    public void setBiddingState(int orderState) {
        this.orderState = orderState;
    }

    /**
     * Like setBiddingState, this takes effect only on the next bind of each row.
     */
    public void setBided(boolean bided) {
        isBided = bided;
    }

    /**
     * Runs each time a row is bound, including reused views, so each property that varies is set
     * in both branches. The order matters: colors first, then the button bar, then texts, then
     * listeners, which read the button labels only when clicked.
     */
    @Override
    protected void convert(BaseViewHolder helper, final OfferListResponse.DataBean.OfferListBean item) {
        TextView tvCompanyName = helper.getView(R.id.tvCompanyName);//商家名
        TextView tvReadState = helper.getView(R.id.tvReadState);//已读状态
        TextView tvReadStatePoint = helper.getView(R.id.tvReadStatePoint);//已读状态红点
        TextView tvAccept = helper.getView(R.id.tvAccept);//客户是否确认TA
        RatingBar ratingBar = helper.getView(R.id.ratingBar);//评分星星
        TextView tvScore = helper.getView(R.id.tvScore);//评分数字
        TextView tvCompanyAddress = helper.getView(R.id.tvCompanyAddress);//商家地址
        TextView tvCompanyDistance = helper.getView(R.id.tvCompanyDistance);//商家距离
        TextView tvTitleName = helper.getView(R.id.tvTitleName);//标题
        TextView tvPrecise = helper.getView(R.id.tvPrecise);//精确报价
        TextView tvOriginalPrice = helper.getView(R.id.tvOriginalPrice);//原价
        TextView tvPrice = helper.getView(R.id.tvPrice);//商家报价
        TextView tvFirst = helper.getView(R.id.tvFirst);//第一个动作按钮
        TextView tvNavigation = helper.getView(R.id.tvNavigation);//第2个动作按钮
        TextView tvPhone = helper.getView(R.id.tvPhone);//第3个动作按钮
        TextView tvRight = helper.getView(R.id.tvRight);//最右边的动作按钮
        LinearLayout layoutController = helper.getView(R.id.layoutController);//控制菜单栏
        View viewDivider = helper.getView(R.id.viewDivider);//分割线
        // The bar and divider are made visible first because setControllerViewByState only ever
        // hides them; without this, a reused row that had them hidden would stay hidden.
        layoutController.setVisibility(View.VISIBLE);
        viewDivider.setVisibility(View.VISIBLE);
        View viewTopDivider = helper.getView(R.id.topDivider);

        if (item.isBidFailed()){
            //已淘汰
            tvCompanyName.setTextColor(ContextCompat.getColor(getContext(), com.jallalor.msc.R.color.color_text_little_gray));
            Drawable nav_up=getContext().getResources().getDrawable(R.drawable.icon_bid_quote_next);
            // setCompoundDrawables uses the drawable's existing bounds, so they are set to its
            // minimum size first or the icon would not appear properly.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            tvCompanyName.setCompoundDrawables(null,null,nav_up,null);
            tvReadState.setTextColor(ContextCompat.getColor(getContext(), com.jallalor.msc.R.color.color_text_little_gray));
            tvReadStatePoint.setBackgroundResource(R.drawable.point_read_state_faild);
            tvScore.setTextColor(ContextCompat.getColor(getContext(), com.jallalor.msc.R.color.color_text_little_gray));
            tvTitleName.setTextColor(ContextCompat.getColor(getContext(), com.jallalor.msc.R.color.color_text_little_gray));
            tvPrecise.setBackgroundResource(R.drawable.label_gray);
            tvPrecise.setTextColor(ContextCompat.getColor(getContext(), com.jallalor.msc.R.color.color_text_little_gray));
            tvPrice.setTextColor(ContextCompat.getColor(getContext(), com.jallalor.msc.R.color.color_text_little_gray));
            tvNavigation.setTextColor(ContextCompat.getColor(getContext(), com.jallalor.msc.R.color.color_text_little_gray));
            tvPhone.setTextColor(ContextCompat.getColor(getContext(), com.jallalor.msc.R.color.color_text_little_gray));
            tvRight.setTextColor(ContextCompat.getColor(getContext(), com.jallalor.msc.R.color.color_text_little_gray));
            tvRight.setBackgroundResource(R.drawable.bn_boder_common_dbdbdb);
        }else {
            //未淘汰
            tvCompanyName.setTextColor(ContextCompat.getColor(getContext(), com.jallalor.ui.R.color.color_text_little_black));
            Drawable nav_up=getContext().getResources().getDrawable(R.drawable.icon_bid_quote_next2);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            tvCompanyName.setCompoundDrawables(null,null,nav_up,null);
            // A read state of 1 shows gray text. Any other value, including 0, shows red, matching
            // the read or unread text chosen further down.
            if (item.getReadState() == 1){
                tvReadState.setTextColor(ContextCompat.getColor(getContext(), com.jallalor.msc.R.color.color_text_little_gray));
            }else {
                tvReadState.setTextColor(ContextCompat.getColor(getContext(), R.color.red_little));
            }
            tvReadStatePoint.setBackgroundResource(R.drawable.point_read_state);
            tvScore.setTextColor(ContextCompat.getColor(getContext(), com.jallalor.ui.R.color.color_text_little_black));
            tvTitleName.setTextColor(ContextCompat.getColor(getContext(), com.jallalor.ui.R.color.color_text_little_black));
            tvPrecise.setBackgroundResource(R.drawable.label_red);
            tvPrecise.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            tvPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.company_color));
            tvNavigation.setTextColor(ContextCompat.getColor(getContext(), com.jallalor.ui.R.color.color_text_little_black));
            tvPhone.setTextColor(ContextCompat.getColor(getContext(), com.jallalor.ui.R.color.color_text_little_black));
            tvRight.setTextColor(ContextCompat.getColor(getContext(), R.color.company_color));
            tvRight.setBackgroundResource(R.drawable.bn_boder_common_company);
            if (isBided){
                viewTopDivider.setVisibility(View.VISIBLE);
            }else {
                viewTopDivider.setVisibility(View.GONE);
            }
        }

        // Must run before the click listeners are attached, since they dispatch on the labels set
        // here.
        setControllerViewByState(orderState,item.getOfferState(),tvFirst,tvNavigation,tvPhone,tvRight,layoutController,viewDivider,item.getServiceModule());
        if (item.isAccepThis()) {
            tvAccept.setVisibility(View.VISIBLE);
        }else {
            tvAccept.setVisibility(View.GONE);
        }
        // getBusinessInfo is dereferenced here and below without a check, so a null business info
        // fails the bind.
        tvCompanyName.setText(item.getBusinessInfo().getAbbreviation());
        // INVISIBLE keeps the red point's space in the layout, so the row does not shift between
        // read and unread.
        if (item.getReadState() == 1) {
            tvReadState.setText("已读");
            tvReadStatePoint.setVisibility(View.INVISIBLE);
        } else {
            tvReadState.setText("未读");
            tvReadStatePoint.setVisibility(View.VISIBLE);
        }
        ratingBar.setStarCount(5);
        // A null or empty evaluateLevel shows no stars. Float.parseFloat throws on non-numeric
        // text, which aborts the bind.
        ratingBar.setStar(TextUtils.isEmpty(item.getBusinessInfo().getEvaluateLevel()) ? 0f : Float.parseFloat(item.getBusinessInfo().getEvaluateLevel()));
        tvScore.setText(item.getBusinessInfo().getEvaluateLevel());
        tvCompanyAddress.setText(item.getBusinessInfo().getAddress());
        // A distance such as "3.2" is shown as "3.2KM"; null or empty hides the view with GONE.
        if (!TextUtils.isEmpty(item.getDistance())) {
            tvCompanyDistance.setVisibility(View.VISIBLE);
            tvCompanyDistance.setText(item.getDistance() + "KM");
        } else {
            tvCompanyDistance.setVisibility(View.GONE);
        }

        tvTitleName.setText(item.getServiceItemBean().getTitle());
        // Only a precise flag of exactly 1 shows the label.
        if (item.getPrecise() == 1) {
            tvPrecise.setVisibility(View.VISIBLE);
        } else {
            tvPrecise.setVisibility(View.GONE);
        }
        // The text is parsed into a BigDecimal before formatting, so non-numeric text throws
        // NumberFormatException and aborts the bind, while null or empty clears the view. For
        // "88.00" the value passes through BigDecimal.toString and NumberUtils.sacleNumber and
        // gets a ¥ prefix.
        if (!TextUtils.isEmpty(item.getOriginalPrice())) {
            tvOriginalPrice.setText("¥" + NumberUtils.sacleNumber(new BigDecimal(item.getOriginalPrice()).toString()));
        } else {
            tvOriginalPrice.setText("");
        }
        // Strike-through is added to the existing paint flags.
        tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Same parsing and formatting as the original price; OR-ing the strike-through flag above
        // on every bind is harmless because setting it again leaves it unchanged.
        if (!TextUtils.isEmpty(item.getPrice())) {
            tvPrice.setText("¥" + NumberUtils.sacleNumber(new BigDecimal(item.getPrice()).toString()));
        } else {
            tvPrice.setText("");
        }
        //商家
        tvCompanyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new listener is attached on every bind and captures this bind's item, so a
                // click reports the item most recently bound to the row.
                if (null != mOnBiqQuoteListItemClicklistener) {
                    mOnBiqQuoteListItemClicklistener.onBusinessClick(item);
                }
            }
        });
        //按钮1
        tvFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mOnBiqQuoteListItemClicklistener) {
                    // Dispatch depends on the button's text at click time compared with the case
                    // strings; text matching no case does nothing.
                    switch (tvFirst.getText().toString()) {
                        case "\u8054\u7cfb\u5546\u5bb6":
                            mOnBiqQuoteListItemClicklistener.onPhoneClick(item);
                            break;
                        case "\u8def\u51b5\u5bfc\u822a":
                            mOnBiqQuoteListItemClicklistener.onNavigationClick(item);
                            break;
                        case "\u67e5\u770b\u8ba2\u5355":
                            mOnBiqQuoteListItemClicklistener.onBidOrderDetailClick(item);
                            break;
                    }

                }
            }
        });
        //按钮2
        tvNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mOnBiqQuoteListItemClicklistener) {
                    // Label-based like the first button, because the payment state gives this
                    // button a different label than its default.
                    switch (tvNavigation.getText().toString()) {
                        case "\u8054\u7cfb\u5546\u5bb6":
                            mOnBiqQuoteListItemClicklistener.onPhoneClick(item);
                            break;
                        case "\u8def\u51b5\u5bfc\u822a":
                            mOnBiqQuoteListItemClicklistener.onNavigationClick(item);
                            break;
                        case "\u67e5\u770b\u8ba2\u5355":
                            mOnBiqQuoteListItemClicklistener.onBidOrderDetailClick(item);
                            break;
                    }
                }
            }
        });
        //按钮3
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mOnBiqQuoteListItemClicklistener) {
                    // Also label-based, since the payment state changes this button's label as
                    // well.
                    switch (tvPhone.getText().toString()) {
                        case "\u8054\u7cfb\u5546\u5bb6":
                            mOnBiqQuoteListItemClicklistener.onPhoneClick(item);
                            break;
                        case "\u8def\u51b5\u5bfc\u822a":
                            mOnBiqQuoteListItemClicklistener.onNavigationClick(item);
                            break;
                        case "\u67e5\u770b\u8ba2\u5355":
                            mOnBiqQuoteListItemClicklistener.onBidOrderDetailClick(item);
                            break;
                    }
                }
            }
        });
        //按钮4
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mOnBiqQuoteListItemClicklistener) {
                    // The right button has its own label set, and two of its labels fall through
                    // to the same accept callback.
                    switch (tvRight.getText().toString()) {
                        case "\u67e5\u770b\u8ba2\u5355":
                            mOnBiqQuoteListItemClicklistener.onBidOrderDetailClick(item);
                            break;
                        case "\u63a5\u53d7\u62a5\u4ef7":
                        case "\u786e\u8ba4\u5546\u5bb6":
                            mOnBiqQuoteListItemClicklistener.onAcceptClick(item);
                            break;
                        case "\u7acb\u5373\u652f\u4ed8":
                            mOnBiqQuoteListItemClicklistener.onPayClick(item);
                            break;
                    }
                }
            }
        });
        //整体item
        helper.getView(R.id.layoutMain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks on the row body always go to the quote detail callback, regardless of any
                // label.
                if (null != mOnBiqQuoteListItemClicklistener) {
                    mOnBiqQuoteListItemClicklistener.onBidQuoteDetailClick(item);
                }
            }
        });
    }

    /**
     * Each call resets the first button to invisible and the second and third labels to their
     * defaults, then either hides the bar for the listed order states or picks the right button's
     * label by offer state. Only the waiting-for-payment state rewrites the first three buttons.
     */
    private void setControllerViewByState(int bidingState,int offerState,TextView tvFirst,
                                          TextView tvNavigation, TextView tvPhone, TextView tvRight,
                                          LinearLayout layoutController,View viewDivider,int serviceModule){
        // The int is converted through a constant of the enum; any result the switch does not list
        // falls to default and hides the bar.
        OfferState state=OfferState.STATE_UNKNOWN.statusToDesc(offerState);
        tvFirst.setVisibility(View.INVISIBLE);
        // For SERVICE_1002 the navigation button is made INVISIBLE, keeping its space so the other
        // buttons stay in place.
        if (serviceModule== ServiceModule.SERVICE_1002.getServiceModule()){
            tvNavigation.setVisibility(View.INVISIBLE);
        }else {
            tvNavigation.setVisibility(View.VISIBLE);
        }
        tvNavigation.setText("路况导航");//默认
        tvPhone.setText("联系商家");//默认
        // For order states 1, 75, 2 and 3 the bar and divider are hidden whatever the offer state
        // is.
        if (bidingState == 1 || bidingState == 75 || bidingState ==2 || bidingState ==3){
            layoutController.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
        }else {
            switch (state){
                case STATE_WAITE_ACCEPT://待接受
                    tvRight.setText("接受报价");
                    break;
                case STATE_WAITE_SURE://待确认
                    tvRight.setText("确认商家");
                    break;
                case STATE_ACCEPT://已成交
                    tvRight.setText("查看订单");
                    break;
                case STATE_UN_EVALUATE://待评价
                    tvRight.setText("查看订单");
                    break;
                // Labels shift here: the first button takes the navigation label but stays hidden
                // for SERVICE_1002, the second becomes the contact button and is always visible,
                // the third opens the order and the right one pays. For an order outside
                // SERVICE_1002, all four buttons show.
                case STATE_UN_PAY://待支付
                    tvFirst.setText("路况导航");
                    if (serviceModule== ServiceModule.SERVICE_1002.getServiceModule()){
                        tvFirst.setVisibility(View.INVISIBLE);
                    }else {
                        tvFirst.setVisibility(View.VISIBLE);
                    }
                    tvNavigation.setText("联系商家");
                    tvNavigation.setVisibility(View.VISIBLE);
                    tvPhone.setText("查看订单");
                    tvRight.setText("立即支付");
                    break;
                case STATE_UN_SERVICE://待服务
                    tvRight.setText("查看订单");
                    break;
                default:
                    layoutController.setVisibility(View.GONE);
                    viewDivider.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Every callback receives the item bound to the clicked row. For the action buttons, which
     * callback fires depends on the button's label at click time.
     */
    public interface OnBiqQuoteListItemClickListener {
        void onBusinessClick(OfferListResponse.DataBean.OfferListBean item);

        void onPhoneClick(OfferListResponse.DataBean.OfferListBean item);

        void onNavigationClick(OfferListResponse.DataBean.OfferListBean item);

        void onAcceptClick(OfferListResponse.DataBean.OfferListBean item);

        void onPayClick(OfferListResponse.DataBean.OfferListBean item);

        void onBidOrderDetailClick(OfferListResponse.DataBean.OfferListBean item);

        void onBidQuoteDetailClick(OfferListResponse.DataBean.OfferListBean item);
    }

    /**
     * Replaces any earlier listener; passing null silences all clicks.
     */
    public void setOnBiqQuoteListItemClickListener(OnBiqQuoteListItemClickListener onBiqQuoteListItemClicklistener) {
        this.mOnBiqQuoteListItemClicklistener = onBiqQuoteListItemClicklistener;
    }

}
