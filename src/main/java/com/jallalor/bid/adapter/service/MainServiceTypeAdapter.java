/*
 * Shows service types as tabs of equal width, three fitting across the screen, and marks the
 * current tab with an indicator view.
 */
package com.jallalor.bid.adapter.service;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dmcbig.mediapicker.utils.ScreenUtils;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.cly.sdk.bean.shops.ServiceTypeValue;

import java.util.List;

/**
 * 首页车辆服务项目
 */

public class MainServiceTypeAdapter extends BaseQuickAdapter<ServiceTypeValue, BaseViewHolder> {

    private int changePosition = -1;
    private Context activity;

    public MainServiceTypeAdapter(List<ServiceTypeValue> datas, Context context) {
        super(R.layout.item_adapter_main_service, datas);
        this.activity = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceTypeValue item) {
        ((TextView) helper.getView(R.id.tvItemServiceTypeSD)).setText(item.getTypeName());
        ViewGroup.LayoutParams lp = helper.getView(R.id.liearCommonItemMainService).getLayoutParams();
        // Width is the screen width minus 60dp, split three ways; for example, on a 1080-pixel
        // screen where 60dp is 180 pixels, each tab is 300 pixels wide.
        lp.width = (ScreenUtils.getScreenWidth(getContext()) - CommonUtils.dip2px(getContext(), 60.0F)) / 3;
        helper.getView(R.id.liearCommonItemMainService).setLayoutParams(lp);
        // INVISIBLE rather than GONE keeps the indicator's space, so tabs keep the same height
        // whether or not they are selected.
        if (item.isCurrentShowPosition()) {
            helper.getView(R.id.viewItemServiceTypeSD).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.viewItemServiceTypeSD).setVisibility(View.INVISIBLE);
        }

    }

}
