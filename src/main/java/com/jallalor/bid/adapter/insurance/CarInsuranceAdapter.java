/*
 * Binds each insurance order from the list response to one card row: brand icon and names from the
 * vehicle details, the plate or a fixed new-car label, order number and creation time, a status
 * text, and which action buttons show. The cancel, electronic-policy and pay buttons are first
 * reset to gone and then opened per state code. Every button, and the whole card, hands the bound
 * item to the IInsuranceItemClick passed in at construction, and that callback decides what each
 * action does.
 */
package com.jallalor.bid.adapter.insurance;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.view.IInsuranceItemClick;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceListResponse;
import com.jallalor.common.utils.DateUtils;

import java.util.List;

public class CarInsuranceAdapter extends BaseQuickAdapter<GetInsuranceListResponse.DataBean, BaseViewHolder> {

    /**
     * Order state codes as returned by getState(). The switch in convert maps each code to a
     * status string and a button layout; any other code leaves an empty status text with all three
     * optional buttons gone.
     */
    private static final int STATE_CANCLE = 1;
    private static final int STATE_OVERTIME = 5;
    private static final int STATE_WAIT_BID = 10;
    private static final int STATE_WAIT_COMFIRM = 20;
    private static final int STATE_WAIT_PAY = 30;
    private static final int STATE_PAY_SUCCESS = 40;
    private static final int STATE_BIT_SUCCESS = 50;
    private static final int STATE_BIT_POLICY_ERROR = 55;
    private static final int STATE_SUCCESS = 60;

    /**
     * Receives every click on a row. It is called without a null check, so it must be non-null
     * whenever a row can be clicked.
     */
    private IInsuranceItemClick mIInsurenceIteClick;

    public CarInsuranceAdapter(List<GetInsuranceListResponse.DataBean> list, IInsuranceItemClick iInsurenceIteClick) {
        super(R.layout.adapter_car_insurance, list);
        mIInsurenceIteClick = iInsurenceIteClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GetInsuranceListResponse.DataBean item) {
        String brandImg = "";
        // Without vehicle details, the brand icon shows the car logo and brand name and series are cleared.
        if (item.getVehicleDetails() != null) {
            // The brand name is appended unencoded to the image query URL, and the car logo is
            // used both while loading and on failure.
            brandImg = "http://api.carservice.example/v2/?method=ims.vehicle.brand.image.byName.get&brandName=" + item.getVehicleDetails().getBrandName();
            ImageLoader.build().load(brandImg)
                    .context(getContext())
                    .placeholder(com.jallalor.ui.R.drawable.icon_car_logo)
                    .error(com.jallalor.ui.R.drawable.icon_car_logo)
                    .into(helper.getView(R.id.ivIconBrandItemCI));
            ((TextView) helper.getView(R.id.tvBrandNameItemCI)).setText(item.getVehicleDetails().getBrandName());
            ((TextView) helper.getView(R.id.tvVehicleNameItemCI)).setText(item.getVehicleDetails().getSeriesName());
        } else {
            helper.setImageResource(R.id.ivIconBrandItemCI, com.jallalor.ui.R.drawable.icon_car_logo);
            ((TextView) helper.getView(R.id.tvBrandNameItemCI)).setText("");
            ((TextView) helper.getView(R.id.tvVehicleNameItemCI)).setText("");
        }

        // Either branch always sets the plate text, so a recycled row never keeps the previous
        // order's plate.
        if(item.isNewCar()){
            ((TextView) helper.getView(R.id.tvPlateNameItemCI)).setText("新车");
        }else{
            ((TextView) helper.getView(R.id.tvPlateNameItemCI)).setText(item.getPlateNum());
        }


        ((TextView) helper.getView(R.id.tvOrderNumItemCI)).setText(getContext().getString(R.string.text_order_num_repair_record) + item.getOrderNumber());
        ((TextView) helper.getView(R.id.tvOrderTimeItemCI)).setText(getContext().getString(R.string.order_form_detail_key_creat_time2) + DateUtils.stampToDate(item.getCreateTime()));

        // Reset before the switch because rows are recycled: a state that does not mention a
        // button must not inherit that button's visibility from the last order shown in this
        // holder.
        helper.getView(R.id.bnCancleItemCI).setVisibility(View.GONE);
        helper.getView(R.id.bnElecItemCI).setVisibility(View.GONE);
        helper.getView(R.id.bnPricePayItemCI).setVisibility(View.GONE);

        String strState = "";
        // Example: state 30 shows the state_bidding_8 text, hides the policy button and shows the
        // pay button, while cancel stays gone from the reset. State 10 instead shows only cancel.
        switch (item.getState()) {
            case STATE_CANCLE:
                strState = getContext().getString(R.string.state_bidding_5);
                // INVISIBLE, unlike GONE, hides the button but keeps its space in the layout.
                helper.getView(R.id.bnElecItemCI).setVisibility(View.INVISIBLE);
                break;
            case STATE_OVERTIME:
                strState = getContext().getString(R.string.state_bidding_18);
                helper.getView(R.id.bnCancleItemCI).setVisibility(View.INVISIBLE);
                helper.getView(R.id.bnElecItemCI).setVisibility(View.GONE);
                break;
            case STATE_WAIT_BID:
                strState = getContext().getString(R.string.state_bidding_7);
                helper.getView(R.id.bnCancleItemCI).setVisibility(View.VISIBLE);
                break;
            case STATE_WAIT_COMFIRM:
                strState = getContext().getString(R.string.state_bidding_4);
                helper.getView(R.id.bnElecItemCI).setVisibility(View.INVISIBLE);
                break;
            case STATE_WAIT_PAY:
                strState = getContext().getString(R.string.state_bidding_8);
                helper.getView(R.id.bnElecItemCI).setVisibility(View.GONE);
                helper.getView(R.id.bnPricePayItemCI).setVisibility(View.VISIBLE);
                break;
            case STATE_PAY_SUCCESS:
                strState = getContext().getString(R.string.state_bidding_19);
                helper.getView(R.id.bnElecItemCI).setVisibility(View.INVISIBLE);
                break;
            case STATE_BIT_SUCCESS:
                strState = getContext().getString(R.string.state_bidding_20);
                helper.getView(R.id.bnElecItemCI).setVisibility(View.VISIBLE);
                break;
            case STATE_BIT_POLICY_ERROR:
                // This state uses a fixed literal instead of a string resource.
                strState = "保单有误";
                helper.getView(R.id.bnElecItemCI).setVisibility(View.VISIBLE);
                break;
            case STATE_SUCCESS:
                strState = getContext().getString(R.string.state_bidding_21);
                helper.getView(R.id.bnElecItemCI).setVisibility(View.VISIBLE);
                break;
        }

        ((TextView) helper.getView(R.id.tvStateItemCI)).setText(strState);

        // Listeners are set on every bind, so each click captures the item now bound to this row
        // rather than one from an earlier binding.
        helper.getView(R.id.bnCancleItemCI).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIInsurenceIteClick.clickCancleOrder(item);
            }
        });
        helper.getView(R.id.bnElecItemCI).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIInsurenceIteClick.clickElecOrder(item);
            }
        });
        // The track, scheme and price-info buttons are never hidden here, so they act in every
        // state.
        helper.getView(R.id.bnOrderTrackItemCI).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIInsurenceIteClick.clickTrackOrder(item);
            }
        });
        helper.getView(R.id.bnSchemeItemCI).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIInsurenceIteClick.clickScheme(item);
            }
        });

        helper.getView(R.id.bnPriceInfoItemCI).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIInsurenceIteClick.clickPriceInfo(item);
            }
        });

        helper.getView(R.id.bnPricePayItemCI).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIInsurenceIteClick.clickPayOrder(item);
            }
        });

        // A tap anywhere else on the card reports clickOrderInfo for the item.
        helper.getView(R.id.layoutMain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIInsurenceIteClick.clickOrderInfo(item);
            }
        });

    }
}
