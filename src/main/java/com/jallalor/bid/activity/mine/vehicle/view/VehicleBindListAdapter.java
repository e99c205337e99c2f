/*
 * Fills one list row per VehicleListBean with a bound or bindable label and its colour, the bind
 * button, model text, unique number, car image, member badge and plate. Tapping the bind button
 * hands that row's bean to the listener's boundSn, and only vehicles without a device show the
 * button.
 */
package com.jallalor.bid.activity.mine.vehicle.view;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.common.utils.TextUtils;

import java.util.List;

/**
 * 车辆绑定列表项适配器
 */
public class VehicleBindListAdapter extends BaseQuickAdapter<VehicleListBean, BaseViewHolder> {

    /**
     * May be null, in which case the bind button does nothing when tapped.
     */
    private IOnClickHomeListLinstener onClickHomeListLinstener;
    private int actionCode;
    private String username;

    public VehicleBindListAdapter(int layoutResId, List<VehicleListBean> data, IOnClickHomeListLinstener linstener,
                                  String username) {
        super(layoutResId, data);
        this.onClickHomeListLinstener = linstener;
        this.username = username;
    }

    public void setActionCode(int actionCode) {
        this.actionCode = actionCode;
    }

    /**
     * Called for each row as it is shown, often on a recycled view, so every branch below sets
     * both the shown and the hidden state rather than relying on the layout's defaults. The model
     * line falls back to the placeholder text when either brand-series or year is empty, so a bean
     * with a series but no year shows no series.
     */
    @Override
    protected void convert(BaseViewHolder helper, VehicleListBean item) {
        //是否绑定诊断设备
        if (item.isHaveClyDevice()) {
            ((TextView) helper.getView(R.id.tvVehicleAuto)).setText("已绑定");
            ((TextView) helper.getView(R.id.tvVehicleAuto)).setTextColor(getContext().getResources().getColor(R.color.color_999999));
            // A vehicle that already has a device loses its bind button, so boundSn is never
            // offered for it.
            helper.getView(R.id.bnBindVHL).setVisibility(View.GONE);
        } else {
            ((TextView) helper.getView(R.id.tvVehicleAuto)).setText("可绑定");
            ((TextView) helper.getView(R.id.tvVehicleAuto)).setTextColor(getContext().getResources().getColor(R.color.color_text_41A5FC));
            helper.getView(R.id.bnBindVHL).setVisibility(View.VISIBLE);
        }

        //车型信息：品牌系列与年份都有时显示品牌系列
        if (TextUtils.isEmpty(item.getVehicleBrandAndSeries()) || TextUtils.isEmpty(item.getVehicleYear())) {
            ((TextView) helper.getView(R.id.tv_car_type)).setText("车型信息未录入");
        } else {
            ((TextView) helper.getView(R.id.tv_car_type)).setText(item.getVehicleBrandAndSeries());
        }

        //唯一编号
        if (!TextUtils.isEmpty(item.getCarSequence()))
            ((TextView) helper.getView(R.id.tvVehicleId)).setText("唯一编号：" + item.getCarSequence());
        else
            ((TextView) helper.getView(R.id.tvVehicleId)).setText("唯一编号：");

        //图片
        ImageLoader.build().load("" + item.getImage())
                .context(this.getContext())
                .placeholder(R.drawable.auto_head)
                .error(R.drawable.auto_head)
                .into(helper.getView(R.id.img_car_logo));

        //车辆是否为会员
        if (item.isMember()) {
            helper.getView(R.id.ivVipVehicle).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ivVipVehicle).setVisibility(View.GONE);
        }

        //车牌
        if (!TextUtils.isEmpty(item.getPlateNum())) {
            helper.getView(R.id.linearVehicleNum).setVisibility(View.VISIBLE);
            // Plates of 8 or more characters get the second background: a 7-character plate uses
            // corner_back_car_num_1, an 8-character one corner_back_car_num_2.
            if (item.getPlateNum().length() >= 8)
                helper.getView(R.id.linearVehicleNum).setBackgroundResource(R.drawable.corner_back_car_num_2);
            else helper.getView(R.id.linearVehicleNum).setBackgroundResource(R.drawable.corner_back_car_num_1);
            ((TextView) helper.getView(R.id.tvVehicleCarNum)).setText(item.getPlateNum());
        } else {
            // INVISIBLE, unlike the GONE used elsewhere here, keeps the plate's space in the row
            // when there is no plate.
            helper.getView(R.id.linearVehicleNum).setVisibility(View.INVISIBLE);
        }


        // Set anew on every bind so the lambda captures this row's item; otherwise a recycled view
        // would report the bean it showed before.
        helper.getView(R.id.bnBindVHL).setOnClickListener(v -> {
            if (onClickHomeListLinstener != null) onClickHomeListLinstener.boundSn(item);
        });
    }
}
