package com.jallalor.cly4g.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.cly.sdk.bean.vehicle.ChildResponse;

import java.util.List;

public class queryIdentificationRecordAdapter extends BaseQuickAdapter<ChildResponse, BaseViewHolder> {
    public queryIdentificationRecordAdapter(List<ChildResponse> datas) {
        super(R.layout.cly_4g_item_indentify_record, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChildResponse item) {
        TextView carnName = ((TextView) helper.getView(R.id.car_name));
        carnName.setText("" + item.getName());
        LinearLayout linearLayout = ((LinearLayout) helper.getView(R.id.corner_view));
        // Concatenating with "" gives a string even for null, so a null flag becomes "null" and
        // takes the normal style.
        if (("" + item.getInitial()).equals("YES")) {
            helper.setTextColorRes(R.id.car_name, R.color.color_bg_ED6D00);
            linearLayout.setBackgroundResource(R.drawable.cly_car_bg_select);
        } else {
            helper.setTextColorRes(R.id.car_name, com.jallalor.ui.R.color.black);
            linearLayout.setBackgroundResource(R.drawable.cly_car_bg_normal);
        }
        try {
            if (!TextUtils.isEmpty(item.getLogo())){
                if (item.getLogo().contains("http")) {
                    ImageLoader.build().load("" + item.getLogo())
                            .context(getContext())
                            .placeholder(R.drawable.auto_head)
                            .error(R.drawable.auto_head)
                            .into(helper.getView(com.jallalor.ui.R.id.car_logo));
                } else {
                    ImageLoader.build().load("http://" + item.getLogo())
                            .context(getContext())
                            .placeholder(R.drawable.auto_head)
                            .error(R.drawable.auto_head)
                            .into(helper.getView(com.jallalor.ui.R.id.car_logo));
                }
            }

        } catch (Exception e) {
            Log.e("TAG", "Exception：" + e.toString());
        }
    }
}
