/*
 * Shows gold technicians in a ListView, choosing one of three row kinds per item. An item whose
 * nickname is "-1" marks an empty result and gets a no-data panel. An item with an empty
 * getUername gets a placeholder row. Any other item fills a technician card. checkEmptyData pads a
 * short list with default models and refreshes. Card rows are recycled through a ButterKnife-bound
 * ViewHolder kept in the view tag, while the other two kinds are inflated fresh on every call.
 * Taps on a card go to the listener given to setOnItemClickListener.
 */
package com.jallalor.bid.adapter.technician;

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

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.bid.helper.TechnianGrade;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.MDTextView;
import com.jallalor.bid.widget.drop.util.DensityUtil;
import com.jallalor.cly.sdk.bean.tech.GoldTechnicianModel;

import java.util.List;

public class TechnicianHomeListAdapter extends MBaseAdapter<GoldTechnicianModel, ListView> {
    /**
     * Receives the model of the tapped card; while it is null, taps are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public TechnicianHomeListAdapter(Context context, List<GoldTechnicianModel> list) {
        super(context, list);
    }

    /**
     * 当list的长度不够时，设置list的长度 减少空白空间过大
     */
    public void checkEmptyData() {
        // Sizes 1 to 5 get 6 - size default models appended; for example, 2 technicians gain 4. A
        // lone "-1" marker stays first and is followed by 5 new models. An empty list, or one with
        // 6 or more entries, gets none, but notifyDataSetChanged still runs.
        boolean isEmptyList = list.size() == 1 && "-1".equals(list.get(0).getNickName());
        boolean isLessSize = list.size() > 0 && list.size() < 6;
        if (isEmptyList || isLessSize) {
            createEmptyList(6 - list.size());
        }
        notifyDataSetChanged();
    }

    /**
     * Appends size default-constructed models to the shared list; a size of zero or less adds
     * nothing.
     */
    public void createEmptyList(int size) {
        for (int i = 0; i < size; i++) {
            GoldTechnicianModel model = new GoldTechnicianModel();
            list.add(model);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final GoldTechnicianModel mData = getItem(position);
        // The marker row ignores convertView and always inflates. Its height comes from
        // DensityUtil.getEmptyLayoutHeight, which needs context to be an Activity, or the cast
        // throws ClassCastException.
        if ("-1".equals(mData.getNickName())) {
            convertView = mInflater.inflate(R.layout.include_nodata_maintain, null);
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.getEmptyLayoutHeight((Activity) context));
            RelativeLayout rl = (RelativeLayout) convertView.findViewById(R.id.ralNoDataFra);
            rl.setVisibility(View.VISIBLE);
            rl.setLayoutParams(param);
            return convertView;
        }

        // Placeholder rows are also inflated fresh and get no ViewHolder tag.
        if (TextUtils.isEmpty(mData.getUername())) {
            convertView = mInflater.inflate(R.layout.adapter_wash_service_stores_empty, null);

            return convertView;
        }
        ViewHolder holder;
        // Only a LinearLayout convertView is treated as a recycled card whose tag holds a
        // ViewHolder; any other view causes a new card to be inflated and bound.
        if (convertView instanceof LinearLayout) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.item_gold_technician, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        String x = context.getString(R.string.empty_half);
        String line = context.getString(R.string.empty_one);
        CommonUtils.showShopsHeadIcon(mData.getHeaderImage(), context, 4, holder.mImgUser);
        holder.mTvUserName.setText(mData.getNickName());

        // gradeToEum maps the raw grade to a TechnianGrade, and that grade's description becomes
        // the title.
        TechnianGrade obj = TechnianGrade.GRADE_0.gradeToEum(mData.getGrade());
        holder.mTvTitle.setText(obj.getGradeDesc());

        // The age text is the empty_half string, then the repair age, then a fixed suffix. An
        // empty age clears the text so a recycled card does not keep the old value.
        if (!TextUtils.isEmpty(mData.getRepairAge())) {
            String decs = x + mData.getRepairAge() + "岁工龄";
            holder.mTvAge.setText(decs);
        } else {
            holder.mTvAge.setText("");
        }

        // An empty signature leaves only the label.
        if (!TextUtils.isEmpty(mData.getAutograph())) {
            String sign = "技师签名：" + mData.getAutograph();
            holder.mTvDesc.setText(sign);
        } else {
            holder.mTvDesc.setText("技师签名：");
        }


        String count = mData.getEcaluateLevel();
        holder.mRatingBar.setStarCount(5);
        // A null or empty level shows no stars; Float.parseFloat throws on non-numeric text.
        holder.mRatingBar.setStar(TextUtils.isEmpty(count) ? 0f : Float.parseFloat(count));
        // The score text shows the raw level string as given.
        holder.mTvScore.setText(count);

        // The distance gets a "KM" suffix, so "3.2" shows as "3.2KM".
        if (!TextUtils.isEmpty(mData.getDistance())) {
            holder.mTvDistance.setText(mData.getDistance() + "KM");
        } else {
            holder.mTvDistance.setText("");
        }


        // The chips are cleared first because a recycled card still holds the previous item's
        // chips.
        holder.mLayoutFlow.removeAllViews();
        if (!TextUtils.isEmpty(mData.getBrand())) {
            String[] strs = mData.getBrand().split(",");
            int size = strs.length;
            // At most five brand chips are shown. With more than five entries, the fifth becomes
            // an ellipsis and the rest are dropped, so "a,b,c,d,e,f" shows a, b, c, d and the
            // ellipsis. Entries left empty after removing line breaks, as in "a,,b", add no chip.
            if (strs.length > 5) {
                strs[4] = "······";
                size = 5;
            }
            for (int i = 0; i < size; i++) {
                String key = strs[i].replace("\n","");
                if (!TextUtils.isEmpty(key)) {
                    // Inflating with the parent and attachToRoot false gives the chip layout
                    // params from FlowLayout; addView then attaches it.
                    View layoutScope = mInflater.inflate(R.layout.item_wash_shop_scope2, holder.mLayoutFlow, false);
                    MDTextView tvScore = layoutScope.findViewById(R.id.tvScore);
                    tvScore.setMText(key);
                    holder.mLayoutFlow.addView(layoutScope);
                }
            }
        }
        // A new listener is set on every bind, so the captured mData always matches the item the
        // card now shows.
        holder.rlGoldTechsHomeList.setOnClickListener(v -> {
            if (null != mOnItemClickListener)
                mOnItemClickListener.onClick(mData);
        });
        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    static class ViewHolder {
        @BindView(R.id.imgUser)
        ImageView mImgUser;
        @BindView(R.id.tvUserName)
        TextView mTvUserName;
        @BindView(com.jallalor.ui.R.id.tvTitle)
        TextView mTvTitle;
        @BindView(R.id.tvAge)
        TextView mTvAge;
        @BindView(R.id.ratingBar)
        RatingBar mRatingBar;
        @BindView(R.id.tvScore)
        TextView mTvScore;
        @BindView(R.id.tvOrderCount)
        TextView mTvOrderCount;
        @BindView(R.id.tvDesc)
        TextView mTvDesc;
        @BindView(R.id.tv_distance)
        TextView mTvDistance;
        @BindView(R.id.layoutFlow)
        FlowLayout mLayoutFlow;
        @BindView(R.id.layoutDatas)
        LinearLayout mLayoutDatas;
        @BindView(R.id.rlGoldTechsHomeList)
        RelativeLayout rlGoldTechsHomeList;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback for a tap on a technician card.
     */
    public interface OnItemClickListener {
        void onClick(GoldTechnicianModel model);
    }
}
