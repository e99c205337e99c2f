/*
 * Banner page holder that shows one vehicle card. createView inflates item_vehicle_detail_info and
 * caches its child views in fields, and UpdateUI then fills those cached views from a
 * VehicleListBean. UpdateUI therefore only works after createView has run on the same instance.
 */
package com.jallalor.bid.activity.mine.vehicle.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;

/**
 * @desc: 车辆信息
 */

public class LocalCarInfoHolderView implements Holder<VehicleListBean> {
    private ImageView img_car_logo; //车型
    private ImageView ivVipVehicle; //是否为vip车辆
    private LinearLayout linearVehicleNum; //车牌号的布局
    private TextView tvVehicleCarNum; //车牌号
    private TextView tv_car_type;//车型信息
    private TextView tv_car_type3;//年款信息
    private IOnClickVehicle iOnClickService;

    public LocalCarInfoHolderView(IOnClickVehicle iOnClickService) {
        this.iOnClickService = iOnClickService;
    }

    @Override
    public View createView(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflate = inflater.inflate(R.layout.item_vehicle_detail_info, null);
        //车型
        img_car_logo = inflate.findViewById(R.id.img_car_logo);
        //车型信息
        tv_car_type = inflate.findViewById(R.id.tv_car_type);
        //年款信息
        tv_car_type3 = inflate.findViewById(R.id.tv_car_type3);
        //是否为会员车辆
        ivVipVehicle = inflate.findViewById(R.id.ivVipVehicle);
        //车牌号布局
        linearVehicleNum = inflate.findViewById(R.id.linearVehicleNum);
        //车牌号
        tvVehicleCarNum = inflate.findViewById(R.id.tvVehicleCarNum);
        return inflate;
    }

    @Override
    public void UpdateUI(Context context, final int position, final VehicleListBean bean) {

        // Appending "" turns the image into a String, so a null image becomes the text "null";
        // auto_head shows while loading and if the load fails.
        ImageLoader.build().load(bean.getImage() + "").context(context).placeholder(R.drawable.auto_head).error(R.drawable.auto_head).into(img_car_logo);
        // Brand/series and year are shown only as a pair; if either is empty, both lines switch to
        // the prompt asking the user to complete the vehicle info.
        if(TextUtils.isEmpty(bean.getVehicleBrandAndSeries())||TextUtils.isEmpty(bean.getVehicleYear())){
            tv_car_type.setText("车型信息未录入");
            tv_car_type3.setText("请完善信息以便更好地为您服务");
        }else {
            tv_car_type.setText(bean.getVehicleBrandAndSeries());
            tv_car_type3.setText(bean.getVehicleYear());
        }
        //是否为会员车辆
        if(bean.isMember()){
            ivVipVehicle.setVisibility(View.VISIBLE);
        }else {
            ivVipVehicle.setVisibility(View.GONE);
        }
        //是否设置了车牌号
        if (!TextUtils.isEmpty(bean.getPlateNum())) {
            linearVehicleNum.setVisibility(View.VISIBLE);
            //长车牌号使用另一套背景
            if (bean.getPlateNum().length() >= 8) {
                linearVehicleNum.setBackgroundResource(R.drawable.corner_back_car_num_2);
            } else {
                linearVehicleNum.setBackgroundResource(R.drawable.corner_back_car_num_1);
            }
            tvVehicleCarNum.setText(bean.getPlateNum());
        }else {
            // INVISIBLE keeps the plate area's space in the layout, so cards with and without a
            // plate keep the same arrangement.
            linearVehicleNum.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Callback handed to the constructor to receive a card's bean for set-as-default.
     */
    public interface IOnClickVehicle {
        void onClickSetAuto(VehicleListBean data);
    }
}
