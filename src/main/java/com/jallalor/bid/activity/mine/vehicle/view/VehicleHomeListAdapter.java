/*
 * Binds one vehicle record to a list row, covering the default-vehicle badge and buttons, model
 * text, logo, membership icon and validity period, plate and mileage, and device serial rows. It
 * then wires the delete and set-default buttons to the listener given in the constructor. The
 * actionCode from setActionCode and the username from the constructor decide which buttons appear.
 * Rows are recycled, so most views are set in both branches of each check, and no state from an
 * earlier item is left showing.
 */
package com.jallalor.bid.activity.mine.vehicle.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.cly.sdk.bean.carinfo.CarDevice;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.common.utils.TextUtils;

import java.util.List;

public class VehicleHomeListAdapter extends BaseQuickAdapter<VehicleListBean, BaseViewHolder> {
    private  IOnClickHomeListLinstener onClickHomeListLinstener;
    private String username;
    /**
     * Read on every convert call, so it should be set before rows are bound; rows already drawn
     * keep their old button layout until they are bound again.
     */
    private int actionCode;
    public void setActionCode(int type)
    {
        actionCode=type;
    }
    /**
     * The listener may be null, and clicks are then ignored; username is only compared inside
     * convert.
     */
    public VehicleHomeListAdapter(int layoutResId, List<VehicleListBean> data, IOnClickHomeListLinstener listener,String userS) {
        super(layoutResId, data);
        onClickHomeListLinstener=listener;
        username=userS;
    }

    @Override
    protected void convert(BaseViewHolder helper, VehicleListBean item) {
        // With action code 11 or 14 both buttons are hidden whatever the username is, and only the
        // default badge follows the item.
        if(actionCode==11||actionCode==14)
        {
            helper.getView(R.id.bnAutoVHL).setVisibility(View.GONE);
            helper.getView(R.id.bnDeleteVHL).setVisibility(View.GONE);
            if(item.isDefaultVehicle())
            {
                helper.getView(R.id.tvCarAutoItemVehicle).setVisibility(View.VISIBLE);
            }else
            {
                helper.getView(R.id.tvCarAutoItemVehicle).setVisibility(View.GONE);
            }
        }else {
            // For the default vehicle the button is disabled and greyed, so setAuto cannot be
            // fired again for it; other rows get an enabled button in the company colour.
            if(item.isDefaultVehicle())
            {
                helper.getView(R.id.tvCarAutoItemVehicle).setVisibility(View.VISIBLE);
                ((TextView)(helper.getView(R.id.bnAutoVHL))).setText("已设为默认");
                helper.getView(R.id.bnAutoVHL).setEnabled(false);
                ((TextView)helper.getView(R.id.bnAutoVHL)).setTextColor(getContext().getResources().getColor(R.color.color_text_little_gray));
                helper.getView(R.id.bnAutoVHL).setBackgroundResource(R.drawable.bn_boder_common_dbdbdb);
            }
            else {
                helper.getView(R.id.tvCarAutoItemVehicle).setVisibility(View.GONE);
                ((TextView) (helper.getView(R.id.bnAutoVHL))).setText("设为默认");
                helper.getView(R.id.bnAutoVHL).setEnabled(true);
                ((TextView) helper.getView(R.id.bnAutoVHL)).setTextColor(getContext().getResources().getColor(R.color.company_color));
                helper.getView(R.id.bnAutoVHL).setBackgroundResource(R.drawable.bn_boder_common_company);
            }

            // With an empty username neither button's visibility is set here, so the buttons keep
            // whatever the layout or an earlier binding of this recycled row left.
            if(!TextUtils.isEmpty(username)) {
                // Matching this fixed id string hides both the delete and set-default buttons.
                if(username.equals("100000000000000001")){
                    helper.getView(R.id.bnDeleteVHL).setVisibility(View.GONE);
                    helper.getView(R.id.bnAutoVHL).setVisibility(View.GONE);
                }else {
                    helper.getView(R.id.bnDeleteVHL).setVisibility(View.VISIBLE);
                    helper.getView(R.id.bnAutoVHL).setVisibility(View.VISIBLE);
                }
            }
        }

        // Both brand/series and year must be non-empty; if either is missing, both text views fall
        // back to the placeholder texts.
        if (!TextUtils.isEmpty(item.getVehicleBrandAndSeries()) && !TextUtils.isEmpty(item.getVehicleYear())) {
            ((TextView) (helper.getView(R.id.tv_car_type))).setText(item.getVehicleBrandAndSeries());
            ((TextView) (helper.getView(R.id.tv_car_type3))).setText(item.getVehicleYear());
        } else {
            ((TextView) (helper.getView(R.id.tv_car_type))).setText("车型信息未录入");
            ((TextView) (helper.getView(R.id.tv_car_type3))).setText("请完善信息以便更好地为您服务");
        }

        // String concatenation turns a null image into the text "null"; the placeholder and the
        // error image are the same drawable.
        ImageLoader.build()
                .load("" + item.getImage())
                .context(getContext())
                .placeholder(R.drawable.auto_head)
                .error(R.drawable.auto_head)
                .into(helper.getView(R.id.img_car_logo));
        if(item.isMember())
            helper.getView(R.id.ivVipVehicle).setVisibility(View.VISIBLE);
        else
            helper.getView(R.id.ivVipVehicle).setVisibility(View.GONE);
        // The plate area collapses with GONE only when the plate is empty and mileage is zero or
        // less. Otherwise the icon shows, and each missing value is made INVISIBLE so it keeps its
        // space. For example, an empty plate with mileage 500 hides the plate text and shows
        // "500KM".
        if(TextUtils.isEmpty(item.getPlateNum()) && item.getMileage() <= 0)
        {
            helper.getView(R.id.ivVehiclePlate).setVisibility(View.GONE);
            helper.getView(R.id.tvCarPlateItemVehicleHomeList).setVisibility(View.GONE);
            helper.getView(R.id.tvCarMilesItemVehicleHomeList).setVisibility(View.GONE);
        }
        else
        {
            helper.getView(R.id.ivVehiclePlate).setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(item.getPlateNum()))
            {
                helper.getView(R.id.tvCarPlateItemVehicleHomeList).setVisibility(View.INVISIBLE);
            }else
            {
                helper.getView(R.id.tvCarPlateItemVehicleHomeList).setVisibility(View.VISIBLE);
                ((TextView) (helper.getView(R.id.tvCarPlateItemVehicleHomeList))).setText(item.getPlateNum());
            }
            if(item.getMileage() <= 0)
            {
                helper.getView(R.id.tvCarMilesItemVehicleHomeList).setVisibility(View.INVISIBLE);
            }else
            {
                helper.getView(R.id.tvCarMilesItemVehicleHomeList).setVisibility(View.VISIBLE);
                ((TextView) (helper.getView(R.id.tvCarMilesItemVehicleHomeList))).setText(item.getMileage()+"KM");
            }
        }

        RelativeLayout rlsnvhl=helper.getView(R.id.rlSnVHL);
        RelativeLayout rlsncbb=helper.getView(R.id.rlSnCbb);
        List<CarDevice> snlist = item.getDevice();
        // Both device rows are reset first because a recycled row may still show the previous
        // item's serials; a row becomes visible only when a matching device with a non-empty sn is
        // found.
        rlsnvhl.setVisibility(View.GONE);
        rlsncbb.setVisibility(View.GONE);
        if(null != snlist && snlist.size() > 0 )
        {
            // Devices are read in list order, so with several of one type the last one decides. A
            // type-1 device with sn "A" followed by a type-1 device with an empty sn leaves the
            // row hidden. Types other than 1 and 3 are skipped.
            for(int i=0;i < snlist.size();i++)
            {
                CarDevice device = snlist.get(i);
                int type = device.getDeviceType();
                if(type == 1){
                    if(TextUtils.isEmpty(device.getSn())){
                        rlsnvhl.setVisibility(View.GONE);
                    }else {
                        rlsnvhl.setVisibility(View.VISIBLE);
                        ((TextView) (helper.getView(R.id.tvCarSnValueVHL))).setText("("+device.getSn()+")");
                    }

                }else if(type == 3){ //cbb
                    if(TextUtils.isEmpty(device.getSn())){
                        rlsncbb.setVisibility(View.GONE);
                    }else {
                        rlsncbb.setVisibility(View.VISIBLE);
                        ((TextView) (helper.getView(R.id.tvCarSnValueCbb))).setText("("+device.getSn()+")");
                    }
                }
            }
        }else {
            rlsnvhl.setVisibility(View.GONE);
            rlsncbb.setVisibility(View.GONE);
        }
        // The validity period is built from the start and expiry timestamps, each formatted by
        // TimeUtils.longToTime with format code 5; for non-members the row is hidden.
        if(item.isMember())
        {
            helper.getView(R.id.rlVipVHL).setVisibility(View.VISIBLE);
            ((TextView) (helper.getView(R.id.tvCarVipTimeVHL))).setText("(有效期:"+ TimeUtils.longToTime(item.getMembershipLevelStartTime(),5)+"至"+ TimeUtils.longToTime(item.getMembershipLevelExpireTime(),5)+")");
        }else
        {
            helper.getView(R.id.rlVipVHL).setVisibility(View.GONE);
        }
        //删除车辆
        helper.getView(R.id.bnDeleteVHL).setOnClickListener((v)->{
            // Listeners are set again on every bind so the lambda captures this row's current item
            // rather than one from an earlier binding.
            if(onClickHomeListLinstener!=null)
            {
                onClickHomeListLinstener.delVehicleInfo(item);
            }
        });
        //设为默认
        helper.getView(R.id.bnAutoVHL).setOnClickListener((v)->{
            if(onClickHomeListLinstener!=null)
            {
                onClickHomeListLinstener.setAuto(item);
            }
        });
    }
}
