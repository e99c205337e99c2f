/*
 * Shows the results after clearing as a list with two layouts. getItemViewType returns each
 * CbbFinishBean's itemType, so title rows and system rows use different layouts. A title row shows
 * a state icon and a coloured title. Any other row shows the system name and a state text. For
 * both kinds, only TAG_UNUSUAL_SYSTEM gets the warning colour, and every other systemType value
 * gets the green colour.
 */
package com.jallalor.cbb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallalor.bid.activity.R;
import com.jallalor.cbb.recyclerview.BaseViewHolder;
import com.jallalor.cbb.recyclerview.SimpleRecyclerViewAdapter;
import com.jallalor.mds.sdk.bid.cbbbean.CbbFinishBean;

import java.util.List;

public class ClearCodeFinishAdapter extends SimpleRecyclerViewAdapter<CbbFinishBean> {
    /**
     * TAG_TITLE and TAG_SYSTEM are itemType values used as view types; binding checks only for
     * TAG_TITLE, and any other value binds as a system row.
     */
    public static final int TAG_TITLE = 0; // 标题条目
    public static final int TAG_SYSTEM = 1; // 系统条目
    /**
     * TAG_NORMAL_SYSTEM and TAG_UNUSUAL_SYSTEM are systemType values; only TAG_UNUSUAL_SYSTEM is
     * tested, so other values render as normal.
     */
    public static final int TAG_NORMAL_SYSTEM = 1001; // 正常系统
    public static final int TAG_UNUSUAL_SYSTEM = 1002; // 待优化系统

    public ClearCodeFinishAdapter(Context context, List<CbbFinishBean> datas, int[] layoutResIds) {
        super(context, datas, layoutResIds);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, CbbFinishBean cbbFinishBean, int i) {
        if (cbbFinishBean == null) {
            return;
        }
        if (cbbFinishBean.getItemType() == TAG_TITLE){
            ImageView imageView = holder.getImageView(R.id.image_system_state);
            TextView titleName = holder.getTextView(R.id.scan_system_title_name_tv);

            if (cbbFinishBean.getSystemType() == TAG_UNUSUAL_SYSTEM){//待优化系统
                Glide.with(mContext).load(R.drawable.icon_scan_unnoraml).into(imageView);
                titleName.setTextColor(mContext.getResources().getColor(R.color.blue_box_color_FE6853));
            }else {//正常系统
                Glide.with(mContext).load(R.drawable.icon_stystem_normal).into(imageView);
                titleName.setTextColor(mContext.getResources().getColor(R.color.cbb_blue_box_color_00C974));
            }

            titleName.setText(cbbFinishBean.getText());
            // The count text is filled and then set to GONE in the same bind, so title rows never
            // show it.
            holder.getTextView(R.id.tv_stytem_count).setText(cbbFinishBean.getSystemCount());
            holder.getTextView(R.id.tv_stytem_count).setVisibility(View.GONE);
        }else {
            TextView scanSystemName = holder.getTextView(R.id.scan_system_name_tv);
            TextView scanStateTv = holder.getTextView(R.id.scan_state_Tv);

            if (cbbFinishBean.getSystemType() == TAG_UNUSUAL_SYSTEM){//待优化系统
                scanSystemName.setTextColor(mContext.getResources().getColor(R.color.blue_box_color_222222));
                scanStateTv.setTextColor(mContext.getResources().getColor(R.color.blue_box_color_FE6853));
            }else {//正常系统
                scanSystemName.setTextColor(mContext.getResources().getColor(R.color.blue_box_color_222222));
                scanStateTv.setTextColor(mContext.getResources().getColor(R.color.cbb_blue_box_color_00C974));
            }

            scanSystemName.setText(cbbFinishBean.getText());
            // The state column shows the bean's systemCount value, coloured by the system type.
            scanStateTv.setText(cbbFinishBean.getSystemCount());
        }
    }

    /***
     * 按条目类型区分布局
     */
    @Override
    public int getItemViewType(int position) {
        // The view type is taken straight from the bean's itemType for each position.
        return mDatas.get(position).getItemType();
    }
}
