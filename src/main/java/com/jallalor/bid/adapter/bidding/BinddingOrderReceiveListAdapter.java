/*
 * Lists technicians who took a bidding order, binding each GoldTechnicianModel to an
 * item_bidding_order_receive row. Each row shows logo, grade, company, update time, rating, order
 * count and address, plus a right-hand action button. The button's label is picked from the item's
 * bid_state together with the adapter-wide orderFormState, then copied into the view's tag. The
 * click handler reads that tag to choose between the pay and order-finish callbacks. Navigation,
 * phone, action and whole-row taps all go to one OnItemClickListener; without one, they are
 * ignored. setOrderState only affects rows bound after it is called.
 */
package com.jallalor.bid.adapter.bidding;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.TechnianGrade;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.cly.sdk.bean.tech.GoldTechnicianModel;

import java.util.List;

public class BinddingOrderReceiveListAdapter extends BaseQuickAdapter<GoldTechnicianModel, BaseViewHolder> {

    private BinddingOrderReceiveListAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * Shared by all rows and compared with "1" and "0" when an item's bid_state is "1"; it must be
     * non-null then, since equals is called on it.
     */
    private String orderFormState;

    public BinddingOrderReceiveListAdapter(List<GoldTechnicianModel> data, String orderFormState) {
        super(R.layout.item_bidding_order_receive, data);
        this.orderFormState = orderFormState;
    }

    public void setOrderState(String orderFormState) {
        this.orderFormState = orderFormState;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoldTechnicianModel goldTechnicianModel) {
        String empty_half = getContext().getString(R.string.empty_half);
        String empty_one = getContext().getString(R.string.empty_one);
        ImageView ivIconMS = (ImageView) helper.getView(R.id.ivIconMS);                //店铺logo
        TextView tvShopsItemMS = (TextView) helper.getView(R.id.tvShopsItemMS);        //是否RZ标志
        RatingBar ratingBar = (RatingBar) helper.getView(R.id.ratingBar);                            //评分
        TextView tv_score = (TextView) helper.getView(R.id.tv_score);                //评分分值
        TextView tv_order_count = (TextView) helper.getView(R.id.tv_order_count);            //订单数
        TextView tv_adress = (TextView) helper.getView(R.id.tv_adress);                    //位置
        TextView tv_navigation = (TextView) helper.getView(R.id.tv_navigation);            //导航
        TextView tv_phone = (TextView) helper.getView(R.id.tv_phone);                //电话
        TextView tv_right = (TextView) helper.getView(R.id.tv_right);

        CommonUtils.showShopsHeadIcon(goldTechnicianModel.getHeaderImage(), getContext(), 7, ivIconMS);
        tvShopsItemMS.setText(TechnianGrade.GRADE_0.gradeToDesc(goldTechnicianModel.getGrade()));
        ((TextView) helper.getView(R.id.tv_store_name)).setText(goldTechnicianModel.getCompany());
        ((TextView) helper.getView(R.id.tv_store_attris)).setText(goldTechnicianModel.getUpdatetime());
        String ecaluateLevel = goldTechnicianModel.getEcaluateLevel();
        ratingBar.setStarCount(5);
        // A null or empty ecaluateLevel shows no stars; non-numeric text throws
        // NumberFormatException. The star count is set to 5 before the value.
        ratingBar.setStar(TextUtils.isEmpty(ecaluateLevel) ? 0f : Float.parseFloat(ecaluateLevel));
        // The raw text is shown as the score, so a null level leaves the field empty.
        tv_score.setText(ecaluateLevel);
        // The count is wrapped in a font tag so Html.fromHtml draws only the number in #28ab8f; a
        // count of 12 shows the 总订单 label, the empty_one text, then a coloured 12.
        tv_order_count.setText(Html.fromHtml("总订单" + empty_one + "<font color='#28ab8f'>" + goldTechnicianModel.getCount() + "</font>"));
        tv_adress.setText(goldTechnicianModel.getAddress());
        // Distance is hidden in every row of this list.
        helper.getView(R.id.tv_distance).setVisibility(View.GONE);


        // Switching on a String throws NullPointerException if bid_state is null. State "1" shows
        // 立即支付 only when orderFormState is "1" or "0"; states "3" and "6" show 结单编码; any other
        // state hides the button.
        switch (goldTechnicianModel.getBid_state()) {
            case "1":
                if (orderFormState.equals("1")) {
                    tv_right.setText("立即支付");
                    tv_right.setVisibility(View.VISIBLE);
                }else if (orderFormState.equals("0")) {
                    tv_right.setText("立即支付");
                    tv_right.setVisibility(View.VISIBLE);
                } else {
                    tv_right.setVisibility(View.GONE);
                }
                break;
            case "3":
                tv_right.setText("结单编码");
                tv_right.setVisibility(View.VISIBLE);
                break;
            case "6":
                tv_right.setText("结单编码");
                tv_right.setVisibility(View.VISIBLE);
                break;
            default:
                tv_right.setVisibility(View.GONE);
                break;
        }
        tv_navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onNavigationClick(goldTechnicianModel);
                }
            }
        });
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onPhoneClick(goldTechnicianModel);
                }
            }
        });
        tv_right.setText(tv_right.getText().toString());
        // The label becomes the tag, and the click handler matches the tag against the same two
        // literals. A label changed in the switch must be changed there too, or the tap will call
        // nothing.
        tv_right.setTag(tv_right.getText().toString());
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    String tag = "" + v.getTag();
                    // String concatenation turns a null tag into "null", which matches neither
                    // label, so no callback runs.
                    if ("立即支付".equals(v.getTag() + "")) {
                        mOnItemClickListener.onPayClick(goldTechnicianModel);
                    } else if ("结单编码".equals(v.getTag() + "")) {
                        mOnItemClickListener.onOrderFinishConfirm(goldTechnicianModel);
                    }
                }
            }
        });

        helper.getView(R.id.layoutMain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onAllItemClick(goldTechnicianModel);
                }
            }
        });
    }
    /**
     * Callbacks for the row's taps; each receives the model bound to the tapped row.
     */
    public interface OnItemClickListener {
        public void onNavigationClick(GoldTechnicianModel goldTechnicianModel);

        public void onPhoneClick(GoldTechnicianModel goldTechnicianModel);

        public void onPayClick(GoldTechnicianModel goldTechnicianModel);

        public void onOrderFinishConfirm(GoldTechnicianModel goldTechnicianModel);

        public void onAllItemClick(GoldTechnicianModel goldTechnicianModel);
    }

    public void setOnItemClickListener(BinddingOrderReceiveListAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
