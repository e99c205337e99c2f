/*
 * Renders one row per Tcp768Data in a checking list: the system name, a status label, a result
 * icon, a loading indicator and a colour, all chosen from getCheckTypeState(). State 1 shows green
 * with an OK icon, -1 shows orange with an error icon and the fault-code count, and 2 shows blue
 * with the loading indicator. State 0 is grey and waiting, and 3 is grey and not configured. Any
 * other value falls back to the waiting label.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.all.checking;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.cly4g.bean.Tcp768Data;

import java.util.List;

public class Cly4gAllCheckingAdapter extends BaseQuickAdapter<Tcp768Data, BaseViewHolder> {

    /**
     * The given list becomes the adapter's backing data, and every row inflates
     * cly4g_item_checking.
     */
    public Cly4gAllCheckingAdapter(List<Tcp768Data> data) {
        super(R.layout.cly4g_item_checking, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tcp768Data item) {
        // Rows are recycled, so each branch below sets both the loading indicator and the result
        // icon's visibility, plus both text colours. A previous row's state then cannot show
        // through.
        helper.setText(R.id.cly4g_checking_content, item.getSystemName());
        if (item.getCheckTypeState()==1) {//正常
            helper.setVisible(R.id.clear_code_loading,false);
            helper.setText(R.id.cly4g_checking_time, "正常");
            helper.setVisible(R.id.ivCheckingResult,true);
            helper.setImageResource(R.id.ivCheckingResult, R.drawable.ic_cly_ok);
            helper.setTextColorRes(R.id.cly4g_checking_time, R.color.color_text_2FCB25);
            helper.setTextColorRes(R.id.cly4g_checking_content, R.color.color_text_2FCB25);
        } else if (item.getCheckTypeState()==-1) {//有故障
            helper.setVisible(R.id.clear_code_loading,false);
            if(item.getDtcList()!=null){
                // The status text is the number of fault codes: a list of 3 entries shows "3". A
                // null list clears the text.
                String count = item.getDtcList().size() + "";
                helper.setText(R.id.cly4g_checking_time, count);
            } else {
                helper.setText(R.id.cly4g_checking_time, "");
            }

            helper.setVisible(R.id.ivCheckingResult,true);
            helper.setImageResource(R.id.ivCheckingResult, R.drawable.ic_cly_error);
            helper.setTextColorRes(R.id.cly4g_checking_time, R.color.color_text_FF6E0F);
            helper.setTextColorRes(R.id.cly4g_checking_content, R.color.color_text_FF6E0F);
        } else if (item.getCheckTypeState()== 2) { //正在检测
            helper.setVisible(R.id.clear_code_loading,true);
            helper.setVisible(R.id.ivCheckingResult,false);
            helper.setText(R.id.cly4g_checking_time, "正在检测");
            helper.setTextColorRes(R.id.cly4g_checking_time, R.color.color_text_4199ff);
            helper.setTextColorRes(R.id.cly4g_checking_content, R.color.color_text_4199ff);
        }else if (item.getCheckTypeState()==0){//等待检测
            helper.setVisible(R.id.clear_code_loading,false);
            helper.setVisible(R.id.ivCheckingResult,false);
            helper.setText(R.id.cly4g_checking_time, "等待检测");
            helper.setTextColorRes(R.id.cly4g_checking_time, R.color.color_text_little_C7C7C7);
            helper.setTextColorRes(R.id.cly4g_checking_content, R.color.color_text_little_C7C7C7);
        }else if (item.getCheckTypeState()== 3){//未配置
            helper.setVisible(R.id.clear_code_loading,false);
            helper.setText(R.id.cly4g_checking_time, "未配置");
            helper.setVisible(R.id.ivCheckingResult,false);
            helper.setImageResource(R.id.ivCheckingResult, R.drawable.ic_cly_noconfi);
            // These grey colours come from the shared UI module's resources, not the app's own.
            helper.setTextColorRes(R.id.cly4g_checking_time, com.jallalor.ui.R.color.color_999999);
            helper.setTextColorRes(R.id.cly4g_checking_content, com.jallalor.ui.R.color.color_999999);
        }else {//无反馈
            helper.setVisible(R.id.clear_code_loading,false);
            helper.setVisible(R.id.ivCheckingResult,false);
            helper.setText(R.id.cly4g_checking_time, "等待检测");
            helper.setTextColorRes(R.id.cly4g_checking_time, com.jallalor.ui.R.color.color_999999);
            helper.setTextColorRes(R.id.cly4g_checking_content, com.jallalor.ui.R.color.color_999999);
        }
    }


}
