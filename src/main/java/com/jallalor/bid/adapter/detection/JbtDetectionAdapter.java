/*
 * Feeds a list view with SelfDetectPileBean rows from the base adapter's list, choosing per item a
 * no-data view when agency is "-1", a blank filler when agency is empty, or a full row. A full row
 * shows name, address, distance, collection state, run state and an image. checkEmptyData pads
 * one- or two-item lists to three with fillers before refreshing. Collection and navigation taps
 * look the item up by the position stored in the tapped view's tag and pass it to the listener if
 * one is set.
 */
package com.jallalor.bid.adapter.detection;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.widget.drop.util.DensityUtil;
import com.jallalor.cly.sdk.bean.detection.SelfDetectPileBean;
import com.phillipcalvin.iconbutton.IconButton;

import java.util.List;

public class JbtDetectionAdapter extends MBaseAdapter<SelfDetectPileBean, ListView> {

    private int actionCode;

    public void setActionCodwe(int actionCode) {
        this.actionCode = actionCode;
    }

    /**
     * Callbacks for the navigation and collection taps, each given the bean at the tapped row's
     * position.
     */
    public interface OnItemClickListener {
        void onNavigationClick(SelfDetectPileBean item);

        void onCollectionClick(SelfDetectPileBean item);
    }

    /**
     * Optional; while null, both row taps are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public JbtDetectionAdapter(Context context, List<SelfDetectPileBean> list) {
        super(context, list);

    }


    // Pads short lists up to three rows with empty placeholder items
    public void checkEmptyData() {
        // Example: one item, even a "-1" marker, gets two fillers after it; two items get one; an
        // empty list or three or more items are left as is.
        boolean emptyOne = list.size() == 1 && "-1".equals(list.get(0).getAgency());
        boolean emptyMany = list.size() > 0 && list.size() < 3;
        if (emptyOne || emptyMany) {
            int i = 3 - list.size();
            createEmptyList(i);
        }
        notifyDataSetChanged();
    }


    /**
     * Appends length freshly built beans; getView draws a blank filler row for each one whose
     * agency is empty.
     */
    public void createEmptyList(int length) {
        for (int i = 0; i < length; i++) {
            list.add(new SelfDetectPileBean());
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final SelfDetectPileBean item = getItem(position);

        // The "-1" marker is tested before the empty-agency case and shows a fixed not-found
        // message in a full-height view; both special rows are inflated anew without a holder tag.
        if ("-1".equals(item.getAgency())) {

            View emptyView = mInflater.inflate(R.layout.include_nodata_maintain, null);
            // Height comes from DensityUtil for the hosting activity, so context must be an
            // Activity or this cast fails.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    DensityUtil.getEmptyLayoutHeight((Activity) context));
            RelativeLayout relativeLayout = emptyView.findViewById(R.id.ralNoDataFra);
            TextView textView = emptyView.findViewById(R.id.tcNoDataFra);

            textView.setText("未搜索到您想要的内容");
            relativeLayout.setVisibility(View.VISIBLE);
            relativeLayout.setLayoutParams(params);
            return emptyView;
        } else if (TextUtils.isEmpty(item.getAgency())) {
            View emptyView = mInflater.inflate(R.layout.adapter_wash_service_stores_empty, null);
            return emptyView;
        }

        ViewHolder viewHolder;
        // instanceof is false for null, so a missing convertView also gets a new row; only a
        // recycled LinearLayout is reused with its holder.
        if (convertView instanceof LinearLayout) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.item_jbt_detection, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        viewHolder.mTvCompanyName.setText(item.getSn());// 机构名
        viewHolder.mTvAdress.setText(item.getAddress());
        String distance = item.getDistance();
        if (!TextUtils.isEmpty(distance)) {
            viewHolder.mTvDistance.setText(item.getDistance() + "KM");
        } else {
            // An empty or null distance shows "--KM" instead of a number.
            viewHolder.mTvDistance.setText("--KM");
        }

        // 收藏状态：0 未收藏，1 已收藏
        if (item.getCollection() == 1) {
            viewHolder.ivCollSelfCheck.setImageResource(R.drawable.ic_jxz_coll_y);
            viewHolder.btnConllection.setTextColor(context.getResources().getColor(R.color.company_color));
            viewHolder.linearMapColl.setBackgroundResource(R.drawable.bn_boder_ff6e0f_16dp);
            viewHolder.btnConllection.setText("已收藏");
        } else {
            viewHolder.ivCollSelfCheck.setImageResource(R.drawable.ic_jxz_coll_n);
            viewHolder.btnConllection.setTextColor(context.getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
            viewHolder.linearMapColl.setBackgroundResource(R.drawable.bn_boder_gray_16dp);
            viewHolder.btnConllection.setText("收藏");
        }
        // The handler reads the position from the tag and fetches the item from list at click
        // time, so it gets whatever list holds at that index then.
        viewHolder.linearMapColl.setTag(position);
        viewHolder.linearMapColl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    int index = (int) view.getTag();
                    mOnItemClickListener.onCollectionClick(list.get(index));
                }
            }
        });
        viewHolder.mBtnNavigation.setTag(position);
        viewHolder.mBtnNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    int index = (int) view.getTag();
                    mOnItemClickListener.onNavigationClick(list.get(index));
                }
            }
        });

        // 1关机，0正常运行
        if (item.getRunState() == 1) {
            viewHolder.tvStatusJXZ.setText("关机状态");
            viewHolder.tvStatusJXZ.setTextColor(context.getResources().getColor(R.color.color_text_0080ED));
        } else if (item.getRunState() == 0) {
            viewHolder.tvStatusJXZ.setText("正常运行");
            viewHolder.tvStatusJXZ.setTextColor(context.getResources().getColor(R.color.company_color));
        } else {
            viewHolder.tvStatusJXZ.setText("关机状态");
            viewHolder.tvStatusJXZ.setTextColor(context.getResources().getColor(R.color.color_text_0080ED));
        }

        // Concatenating with "" turns a null image into the text "null" before loading; the same
        // auto_jxz drawable serves as both placeholder and error image.
        ImageLoader.build().load("" + item.getImg()).context(context)
                .placeholder(R.drawable.auto_jxz).error(R.drawable.auto_jxz).into(viewHolder.mImgLogo);
        return convertView;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Holds one full row's child views; the constructor fills every BindView field from the
     * inflated row.
     */
    static class ViewHolder {
        @BindView(R.id.imgLogo)
        ImageView mImgLogo;
        @BindView(R.id.tvCompanyName)
        TextView mTvCompanyName;
        @BindView(R.id.tvAdress)
        TextView mTvAdress;
        @BindView(R.id.tvDistance)
        TextView mTvDistance;
        @BindView(R.id.btnConllection)
        TextView btnConllection;
        @BindView(R.id.btnNavigation)
        IconButton mBtnNavigation;
        @BindView(R.id.tvStatusJXZ)
        TextView tvStatusJXZ;
        @BindView(R.id.ivCollSelfCheck)
        ImageView ivCollSelfCheck;
        @BindView(R.id.linearMapColl)
        LinearLayout linearMapColl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
