/*
 * Binds refund records to rows showing the user name, the creation time formatted by TimeUtils,
 * one text line per entry in the record's field list, an avatar and a grid of the record's images.
 * Each bind that has images builds a new BidImageAdapter for the grid and wires preview taps to
 * PhotoActivity. PhotoActivity is started from the Activity given to the constructor, which also
 * loads the avatar.
 */
package com.jallalor.bid.adapter.refund;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.view.IconGridView;
import com.jallalor.cly.adapter.BidImageAdapter;
import com.jallalor.cly.sdk.bean.refund.RefundRecordResponse;
import com.jallalor.cly.widget.PicAuthView;
import com.jallalor.common.utils.FileUtil;
import com.jallalor.ui.imagepreview.PhotoActivity;
import com.jallalor.ui.imagepreview.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class RefundDetailRecordAdapter extends BaseQuickAdapter<RefundRecordResponse.DataBean, BaseViewHolder> {
    private Activity activity;
    /**
     * Both this adapter and the thumb list are overwritten on every bind that has images, so they
     * only refer to the last such row.
     */
    private BidImageAdapter mAdapter;
    private ArrayList<ThumbViewInfo> mThumbViewInfoList=new ArrayList<>();

    public RefundDetailRecordAdapter(List<RefundRecordResponse.DataBean> data, Activity avitivity) {
        super(R.layout.item_refund_detail_record, data);
        this.activity = avitivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundRecordResponse.DataBean item) {
        ((TextView)helper.getView(R.id.tvNameTech)).setText(item.getUsername());
        ((TextView)helper.getView(R.id.tvTimeRefund)).setText(TimeUtils.longToTime(item.getCreateTime(), -1));
        LinearLayout lL_item_cost = (LinearLayout) helper.getView(R.id.linearItemRefundMsg);

        // The container is cleared in both branches because rows are recycled; without that, field
        // lines from earlier records would pile up. Two fields give exactly two inflated lines.
        if (item.getField() == null || item.getField().size() == 0) {
            lL_item_cost.removeAllViews();
        } else {
            lL_item_cost.removeAllViews();
            for (int i = 0; i < item.getField().size(); i++) {
                // Inflated against the container without attaching, so its layout parameters
                // apply, then added explicitly.
                View costTextView = LayoutInflater.from(getContext()).inflate(R.layout.item_refund_text, lL_item_cost, false);
                TextView tv_cost = (TextView) costTextView.findViewById(R.id.tvRefundText);
                tv_cost.setText(item.getField().get(i));
                lL_item_cost.addView(costTextView);
            }
        }

        PicAuthView pvItemIcon = (PicAuthView) helper.getView(R.id.pvItemTechIconRefund);
        String imgUrl = item.getHeaderImage();
        if (!TextUtils.isEmpty(imgUrl)) {
            pvItemIcon.initImageUrl(activity, imgUrl);
        }

        IconGridView gvImgGroup = helper.getView(R.id.noScrollgridview);
        List<String> urls = item.getImages();
        // The grid is shown only for a non-null, non-empty image list; otherwise it is hidden
        // below.
        if (urls != null && urls.size() != 0) {
            gvImgGroup.setVisibility(View.VISIBLE);
            mAdapter = new BidImageAdapter(getContext());
            mThumbViewInfoList = new ArrayList<>();
            mAdapter.setCallBack(new BidImageAdapter.CallBack() {
                @Override
                public void onAddClick() {

                }

                @Override
                public void onAdd(int posttion, String url) {
                }

                @Override
                public void onPreViewClick(int position, ArrayList<ThumbViewInfo> picPaths) {
                    PhotoActivity.startActivity(activity, picPaths, position, true);
                }

                @Override
                public void onRemove(int position, String path) {
                    // A removal passes the removed path to FileUtil.delFile.
                    FileUtil.delFile(path);
                }
            });
            gvImgGroup.setAdapter(mAdapter);
            for (int i = 0; i < item.getImages().size(); i++) {
                mThumbViewInfoList.add(new ThumbViewInfo(item.getImages().get(i)));
            }
            // The copy is taken before the list is cleared below, so the click handler keeps every
            // image. With three URLs, previewList holds three entries while mThumbViewInfoList
            // ends up empty.
            ArrayList<ThumbViewInfo> previewList = new ArrayList<>(mThumbViewInfoList);
            gvImgGroup.setOnItemClickListener((parent, view, position, id) -> {
                // 调用图片预览
                PhotoActivity.startActivity(activity, previewList, position, true);
            });
            mThumbViewInfoList.clear();
            // The grid adapter receives the raw URL list, separate from the preview list.
            mAdapter.addTotal(item.getImages());

        } else {
            gvImgGroup.setVisibility(View.GONE);
        }
    }
}
