/*
 * Shows the progress of a system scan as a list of paths, each row rendering one of four numeric
 * states: waiting, testing, finished or not configured. Rows in the testing state spin a shared
 * rotation animation on their status icon and record their position, which callers read back
 * through getScaningPosition. Finished rows show normal or abnormal depending on whether the path
 * carries any fault-code entries. setData swaps in a whole new list and redraws every row.
 */
package com.jallalor.cbb.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallalor.bid.activity.R;
import com.jallalor.cbb.recyclerview.BaseViewHolder;
import com.jallalor.cbb.recyclerview.SimpleRecyclerViewAdapter;
import com.jallalor.mds.sdk.scan.bean.ActivateFunctionPath;
import com.jallalor.mds.sdk.scan.bean.DtcInfo;

import java.util.List;

public class ScanProgressAdapter extends SimpleRecyclerViewAdapter<ActivateFunctionPath> {
    /**
     * One animation instance, loaded once and shared by every row that is currently testing; the
     * linear interpolator keeps the rotation at a steady speed instead of easing in and out.
     */
    private Animation mOperatingAnim;
    /**
     * Position of the most recently bound row in state 1; it starts at 0 and changes only during
     * binding, so it reflects rows the list has actually drawn.
     */
    private int mScaningPosition = 0;

    public ScanProgressAdapter(Context context, List<ActivateFunctionPath> datas) {
        super(context, datas, R.layout.item_scan_progress_system_list);
        mOperatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.ds_progress_anim);
        mOperatingAnim.setInterpolator(new LinearInterpolator());
    }

    /**
     * Replaces the list reference and rebinds every row; later changes to the passed list show up
     * on the next bind.
     */
    public void setData(List<ActivateFunctionPath> datas) {
        this.mDatas = datas;
        this.notifyDataSetChanged();
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, ActivateFunctionPath path, int position) {
        if (path == null) {
            return;
        }
        TextView tv = holder.getTextView(R.id.scan_system_name_tv);
        tv.setText(path.getCaption());
        TextView textView = holder.getTextView(R.id.scan_state_Tv);
        ImageView lmageView = holder.getImageView(R.id.scan_state_iv);
        // Hidden by default so a recycled row does not keep the icon of its previous path; a state
        // outside 0 to 3 leaves it hidden and keeps the recycled text and colors.
        lmageView.setVisibility(View.INVISIBLE);
        switch (path.getState()) {
            case 0:
                textView.setText(mContext.getString(R.string.cbb_waiting_for_test));
                textView.setTextColor(mContext.getResources().getColor(R.color.blue_box_color_999999));
                tv.setTextColor(mContext.getResources().getColor(R.color.blue_box_color_999999));
                // A recycled view may still carry the spinning animation from a testing row, so it
                // is cleared before the icon is hidden; states 2 and 3 clear it for the same
                // reason.
                lmageView.clearAnimation();
                lmageView.setVisibility(View.GONE);
                break;
            case 1:
                // Recorded during binding, so if several rows are in state 1 the value is the last
                // one drawn, e.g. binding rows 3 then 5 leaves 5.
                mScaningPosition = position;
                textView.setText(mContext.getString(R.string.cbb_testing));
                textView.setTextColor(mContext.getResources().getColor(R.color.blue_box_color_0091FF));
                tv.setTextColor(mContext.getResources().getColor(R.color.blue_box_color_222222));
                Glide.with(mContext).load(R.drawable.icon_scan_state_scanning).into(lmageView);
                lmageView.setVisibility(View.VISIBLE);
                lmageView.startAnimation(mOperatingAnim);
                break;
            case 2:
                lmageView.clearAnimation();
                List<DtcInfo> dtcInfoList = path.getDtcInfoList();
                // A non-empty fault list marks the system abnormal in orange, while a null list
                // and an empty list are both shown as normal in green, e.g. size 2 gives abnormal
                // and size 0 gives normal.
                if (dtcInfoList != null) {
                    if (dtcInfoList.size() > 0) {
                        for (DtcInfo info : dtcInfoList) {
                            if (info != null && info.getDtcIdCodeList() != null) {
                                info.getDtcIdCodeList().size();
                            }
                        }
                        lmageView.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(R.drawable.icon_cbb_scaning_unnormal).into(lmageView);
                        textView.setText(mContext.getString(R.string.cbb_abnormal));
                        textView.setTextColor(mContext.getResources().getColor(R.color.cbb_blue_box_color_FF7500));
                        tv.setTextColor(mContext.getResources().getColor(R.color.cbb_blue_box_color_FF7500));
                    } else {
                        lmageView.setVisibility(View.VISIBLE);
                        textView.setText(mContext.getString(R.string.cbb_normal));
                        textView.setTextColor(mContext.getResources().getColor(R.color.cbb_blue_box_color_2FCB25));
                        Glide.with(mContext).load(R.drawable.icon_cbb_scaning_normal).into(lmageView);
                        tv.setTextColor(mContext.getResources().getColor(R.color.blue_box_color_222222));
                    }
                } else {
                    lmageView.setVisibility(View.VISIBLE);
                    textView.setText(mContext.getString(R.string.cbb_normal));
                    textView.setTextColor(mContext.getResources().getColor(R.color.cbb_blue_box_color_2FCB25));
                    Glide.with(mContext).load(R.drawable.icon_cbb_scaning_normal).into(lmageView);
                    tv.setTextColor(mContext.getResources().getColor(R.color.blue_box_color_222222));
                }
                break;
            case 3:
                lmageView.clearAnimation();
                // Not configured uses the same grey as waiting and also drops the icon from the
                // layout, differing only in its label.
                lmageView.setVisibility(View.GONE);
                textView.setText(mContext.getString(R.string.cbb_not_configured));
                textView.setTextColor(mContext.getResources().getColor(R.color.blue_box_color_999999));
                tv.setTextColor(mContext.getResources().getColor(R.color.blue_box_color_999999));
                break;
        }
    }

    public int getScaningPosition() {
        return mScaningPosition;
    }
}
