/*
 * Binds scan-result rows of two kinds into a recycler list, choosing the binding path from each
 * bean's item type. Rows whose item type equals TAG_TITLE show a status icon, a title and a count.
 * Every other item type is bound as a system row whose two text colors follow the bean's system
 * type. The same item type is also reported as the row's view type.
 */
package com.jallalor.cbb.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallalor.bid.activity.R;
import com.jallalor.cbb.recyclerview.BaseViewHolder;
import com.jallalor.cbb.recyclerview.SimpleRecyclerViewAdapter;
import com.jallalor.mds.sdk.bid.cbbbean.CbbFinishBean;

import java.util.List;

public class ScanFinishAdapter extends SimpleRecyclerViewAdapter<CbbFinishBean> {
    /**
     * Item-type values; only TAG_TITLE is compared against, so any other item type takes the
     * system-row path.
     */
    public static final int TAG_TITLE = 0;  //标题类型
    public static final int TAG_SYSTEM = 1;  //系统类型

    /**
     * System-type values; only TAG_UNUSUAL_SYSTEM changes the look, so any other value, including
     * TAG_NORMAL_SYSTEM, gets the normal icon or colors.
     */
    public static final int TAG_NORMAL_SYSTEM = 1001;   //正常系统
    public static final int TAG_UNUSUAL_SYSTEM = 1002;  //异常系统

    public ScanFinishAdapter(Context context, List<CbbFinishBean> datas, int[] layoutIds) {
        super(context, datas, layoutIds);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, CbbFinishBean bean, int position) {
        // A null bean is skipped, so the recycled row keeps whatever it last showed.
        if (bean != null) {
            if (bean.getItemType() == TAG_TITLE) {
                ImageView imageView = holder.getImageView(R.id.image_system_state);
                TextView title = holder.getTextView(R.id.scan_system_title_name_tv);
                if (bean.getSystemType() == TAG_UNUSUAL_SYSTEM) {
                    Glide.with(mContext).load(R.drawable.icon_scan_unnoraml).into(imageView);
                } else {
                    Glide.with(mContext).load(R.drawable.icon_stystem_normal).into(imageView);
                }
                title.setText(bean.getText());
                holder.getTextView(R.id.tv_stytem_count).setText(bean.getSystemCount());
            } else {
                TextView tv = holder.getTextView(R.id.scan_system_name_tv);
                TextView textView = holder.getTextView(R.id.scan_state_Tv);
                if (bean.getSystemType() == TAG_UNUSUAL_SYSTEM) {
                    // An abnormal system turns both the name and the state text the same red,
                    // whereas a normal one uses dark name text and grey state text.
                    tv.setTextColor(mContext.getResources().getColor(R.color.blue_box_color_FE0C08));
                    textView.setTextColor(mContext.getResources().getColor(R.color.blue_box_color_FE0C08));
                } else {
                    tv.setTextColor(mContext.getResources().getColor(R.color.blue_box_color_222222));
                    textView.setTextColor(mContext.getResources().getColor(R.color.blue_box_color_999999));
                }
                tv.setText(bean.getText());
                textView.setText(bean.getSystemCount());
            }
        } else {
            return;
        }
    }

    /**
     * This must agree with the type bindViewHolder tests, since both read getItemType from the
     * same bean.
     */
    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).getItemType();
    }
}
