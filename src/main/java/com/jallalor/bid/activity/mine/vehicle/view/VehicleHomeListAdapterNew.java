/*
 * Binds a vehicle record to a row of a newer list layout, covering a default-vehicle toggle with
 * icon and text, model name, unique sequence number, logo, membership icon and a plate badge.
 * Delete and set-default clicks go to the listener given in the constructor. The username decides
 * whether the delete button shows, and the default flag decides whether the set-default toggle is
 * enabled.
 */
package com.jallalor.bid.activity.mine.vehicle.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.common.utils.TextUtils;

import java.util.List;

public class VehicleHomeListAdapterNew extends BaseQuickAdapter<VehicleListBean, BaseViewHolder> {
    private IOnClickHomeListLinstener onClickHomeListLinstener;
    private String username;
    private int actionCode;

    public void setActionCode(int type) {
        actionCode = type;
    }

    public VehicleHomeListAdapterNew(int layoutResId, List<VehicleListBean> data, IOnClickHomeListLinstener listener, String userS) {
        super(layoutResId, data);
        onClickHomeListLinstener = listener;
        username = userS;
    }

    @Override
    protected void convert(BaseViewHolder helper, VehicleListBean item) {

        // A disabled view does not deliver clicks, so the toggle on the default vehicle never
        // calls setAuto; the icon and text colour switch with the same flag.
        if (item.isDefaultVehicle()) {
            ((ImageView) helper.getView(R.id.ivVehicleSetAuto)).setImageResource(R.drawable.choose_car);
            ((TextView) (helper.getView(R.id.tvVehicleAuto))).setText("已设为默认车");
            helper.getView(R.id.linearSetAuto).setEnabled(false);
            ((TextView) helper.getView(R.id.tvVehicleAuto)).setTextColor(getContext().getResources().getColor(R.color.color_text_F58D1A));
        } else {
            ((ImageView) helper.getView(R.id.ivVehicleSetAuto)).setImageResource(R.drawable.choose_car_not);
            ((TextView) (helper.getView(R.id.tvVehicleAuto))).setText("设为默认车");
            helper.getView(R.id.linearSetAuto).setEnabled(true);
            ((TextView) helper.getView(R.id.tvVehicleAuto)).setTextColor(getContext().getResources().getColor(R.color.color_text_little_black));
        }

        // The fixed id hides delete with INVISIBLE, which keeps its space in the row; an empty
        // username leaves the visibility as the recycled row had it.
        if (!TextUtils.isEmpty(username)) {
            if (username.equals("100000000000000001")) {
                helper.getView(R.id.bnDeleteVHL).setVisibility(View.INVISIBLE);
            } else {
                helper.getView(R.id.bnDeleteVHL).setVisibility(View.VISIBLE);
            }
        }

        // The year is part of the check even though only brand and series are displayed.
        if (!TextUtils.isEmpty(item.getVehicleBrandAndSeries()) && !TextUtils.isEmpty(item.getVehicleYear())) {
            ((TextView) (helper.getView(R.id.tv_car_type))).setText(item.getVehicleBrandAndSeries());
        } else {
            ((TextView) (helper.getView(R.id.tv_car_type))).setText("车型信息未录入");
        }

        // The label prefix is always shown, so an empty sequence leaves only the label.
        if (!TextUtils.isEmpty(item.getCarSequence())) {
            ((TextView) (helper.getView(R.id.tvVehicleId))).setText("唯一编号：" + item.getCarSequence());
        } else {
            ((TextView) (helper.getView(R.id.tvVehicleId))).setText("唯一编号：");
        }

        ImageLoader.build()
                .load("" + item.getImage())
                .context(getContext())
                .placeholder(R.drawable.auto_head)
                .error(R.drawable.auto_head)
                .into(helper.getView(R.id.img_car_logo));
        if (item.isMember())
            helper.getView(R.id.ivVipVehicle).setVisibility(View.VISIBLE);
        else
            helper.getView(R.id.ivVipVehicle).setVisibility(View.GONE);


        // The badge background depends on plate length: 8 or more characters use
        // corner_back_car_num_2, while a 7-character plate uses corner_back_car_num_1. No plate
        // makes the badge INVISIBLE.
        if (!TextUtils.isEmpty(item.getPlateNum())) {
            helper.getView(R.id.linearVehicleNum).setVisibility(View.VISIBLE);
            if(item.getPlateNum().length() >= 8){
                helper.getView(R.id.linearVehicleNum).setBackgroundResource(R.drawable.corner_back_car_num_2);
            }else {
                helper.getView(R.id.linearVehicleNum).setBackgroundResource(R.drawable.corner_back_car_num_1);
            }
            ((TextView) (helper.getView(R.id.tvVehicleCarNum))).setText(item.getPlateNum());
        } else {
            helper.getView(R.id.linearVehicleNum).setVisibility(View.INVISIBLE);
        }

        //删除车辆
        helper.getView(R.id.bnDeleteVHL).setOnClickListener((v) -> {
            // Set again on each bind so the captured item matches the row; a null listener makes
            // both clicks do nothing.
            if (onClickHomeListLinstener != null) {
                onClickHomeListLinstener.delVehicleInfo(item);
            }
        });
        //设为默认
        helper.getView(R.id.linearSetAuto).setOnClickListener((v) -> {
            if (onClickHomeListLinstener != null) {
                onClickHomeListLinstener.setAuto(item);
            }
        });
    }
}
