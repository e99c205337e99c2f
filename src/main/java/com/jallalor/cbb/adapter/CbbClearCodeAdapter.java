/*
 * Shows one row per ActivateInfo while fault codes are cleared in sequence. mClearCodePosition
 * splits the list into three parts. The row at that index shows the animated icon and "clearing"
 * text, and rows after it show "waiting". Rows before it, and every row when the position is -1,
 * show a result worked out from their DtcInfo code lists. setClearCodePosition only stores the
 * index, so the caller must refresh the list for the change to appear. setData swaps the list and
 * redraws every row.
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
import com.jallalor.mds.sdk.scan.bean.ActivateInfo;
import com.jallalor.mds.sdk.scan.bean.DtcInfo;

import java.util.List;

public class CbbClearCodeAdapter extends SimpleRecyclerViewAdapter<ActivateInfo> {
    /**
     * A single Animation instance is loaded once and started on whichever row is currently being
     * cleared.
     */
    private Animation mOperatingAnim;
    /**
     * Starts at 0, so before any call to setClearCodePosition the first row shows as clearing and
     * all others as waiting.
     */
    private int mClearCodePosition = 0;

    public CbbClearCodeAdapter(Context context, List<ActivateInfo> datas) {
        super(context, datas, R.layout.item_clear_code);
        mOperatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.ds_progress_anim);
        // A linear interpolator keeps the animation at a constant rate instead of easing in and
        // out.
        mOperatingAnim.setInterpolator(new LinearInterpolator());
    }

    public void setData(List<ActivateInfo> datas){
        // The caller's list reference is kept as is, so later changes to it show up on the next
        // refresh.
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, ActivateInfo activateInfo, int i) {
        // A null entry leaves the row's views as the last bind set them.
        if (activateInfo == null) {
            return;
        }
        holder.getTextView(R.id.scan_system_name_tv).setText(activateInfo.getCaption());
        TextView clearCodeStateText = holder.getTextView(R.id.clear_code_state_Tv);
        ImageView clearCodeStateImage = holder.getImageView(R.id.clear_code_state_iv);

        // Example with five rows and position 2: row 2 shows clearing, rows 3 and 4 show waiting,
        // and rows 0 and 1 show results. With -1 the second test fails, so every row except one at
        // index -1 shows its result.
        if (mClearCodePosition == i){//正在清除动画
            clearCodeStateImage.setVisibility(View.VISIBLE);
            clearCodeStateImage.startAnimation(mOperatingAnim);
            clearCodeStateText.setText("正在清除");
            clearCodeStateText.setTextColor(mContext.getResources().getColor(R.color.blue_box_color_0091FF));
            Glide.with(mContext).load(R.drawable.icon_scan_state_scanning).into(clearCodeStateImage);
        }else if (i > mClearCodePosition && mClearCodePosition != -1){//等待清除
            clearCodeStateImage.setVisibility(View.GONE);
            // Rows are recycled, so the animation must be stopped on a view that may still carry
            // it from the clearing state.
            clearCodeStateImage.clearAnimation();
            clearCodeStateText.setText("等待清除");
            clearCodeStateText.setTextColor(mContext.getResources().getColor(R.color.blue_box_color_999999));
        }else {//状态判断
            clearCodeStateImage.setVisibility(View.GONE);
            clearCodeStateImage.clearAnimation();
            List<DtcInfo> dtcInfoList = activateInfo.getDtcInfoList();
            // An absent or empty DtcInfo list counts as cleared.
            if (dtcInfoList != null && dtcInfoList.size() > 0){
                // Each DtcInfo rewrites the text until an entry with remaining codes sets the
                // final state; otherwise the last entry sets it.
                for (int m = 0; m < dtcInfoList.size(); m++){
                    List<String> dtcIdCodeList = dtcInfoList.get(m).getDtcIdCodeList();
                    // A null code list counts as cleared, like an empty one. For example, lists
                    // [empty, one code] end as failed, and [one code, empty] also end as failed
                    // because of the break.
                    if (dtcIdCodeList != null){
                        if (dtcIdCodeList.size() > 0){
                            clearCodeStateText.setText("清除失败");
                            clearCodeStateText.setTextColor(mContext.getResources().getColor(R.color.blue_box_color_FE0C08));
                            // The failure icon reuses the state ImageView that was hidden a few
                            // lines above.
                            clearCodeStateImage.setVisibility(View.VISIBLE);
                            Glide.with(mContext).load(R.drawable.icon_cbb_scaning_unnormal).into(clearCodeStateImage);
                            break;
                        }else {
                            clearCodeStateText.setText("故障码已清除");
                            clearCodeStateText.setTextColor(mContext.getResources().getColor(R.color.cbb_blue_box_color_00C974));
                        }
                    }else {
                        clearCodeStateText.setText("故障码已清除");
                        clearCodeStateText.setTextColor(mContext.getResources().getColor(R.color.cbb_blue_box_color_00C974));
                    }
                }
            }else {
                clearCodeStateText.setText("故障码已清除");
                clearCodeStateText.setTextColor(mContext.getResources().getColor(R.color.cbb_blue_box_color_00C974));
            }
        }
    }

    /**
     * 设置正在清除的条目位置
     */
    public void setClearCodePosition(int clearCodePosition) {
        // Does not refresh the list; call notifyDataSetChanged or a range notify afterwards.
        mClearCodePosition = clearCodePosition;
    }
}
