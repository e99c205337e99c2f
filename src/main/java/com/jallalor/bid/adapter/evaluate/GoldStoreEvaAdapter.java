/*
 * Binds store evaluation list entries: the anonymised user name and avatar, star level, formatted
 * creation time, comment text, vehicle and service item names, and a grid of comment images.
 * Comments longer than two lines are collapsed to two lines, with a toggle label. The expanded
 * state lives on the item through isExpand, so it survives scrolling and recycling. Tapping an
 * image opens PhotoActivity on the held Activity.
 */
package com.jallalor.bid.adapter.evaluate;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.view.IconGridView;
import com.jallalor.cly.adapter.BidImageAdapter;
import com.jallalor.cly.sdk.bean.evaluate.CommentEvaListResponse;
import com.jallalor.cly.widget.PicAuthView;
import com.jallalor.common.utils.FileUtil;
import com.jallalor.ui.imagepreview.PhotoActivity;
import com.jallalor.ui.imagepreview.ThumbViewInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoldStoreEvaAdapter extends BaseQuickAdapter<CommentEvaListResponse.DataBean.ListBean, BaseViewHolder> {
    /**
     * The Activity is needed both to load the avatar through PicAuthView and to launch the image
     * preview.
     */
    private Activity activity;
    public GoldStoreEvaAdapter(List<CommentEvaListResponse.DataBean.ListBean> data, Activity activity) {
        super(R.layout.item_gold_store_eva,data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentEvaListResponse.DataBean.ListBean item) {

        ((TextView)helper.getView(R.id.tvNameTechGSE)).setText(item.getAnonyUserName());
        ((PicAuthView)helper.getView(R.id.ivItemTechIcon)).initImageUrl(activity,item.getUserHead()+"");
        ((RatingBar)helper.getView(R.id.rbItemGradeGSE)).setStar(item.getStarLevel());
        ((TextView) helper.getView(R.id.tvGradeValueGSE)).setText(item.getStarLevel()+"");
        ((TextView) helper.getView(R.id.tvTimeGSE)).setText(TimeUtils.longToTime(item.getCreateTime(),5));
        ((TextView)helper.getView(R.id.tvMessageGSE)).setEllipsize(TextUtils.TruncateAt.END);

        ((TextView)helper.getView(R.id.tvMessageGSE)).setMaxLines(Integer.MAX_VALUE);
        // Max lines were reset to unlimited just before this check, so the posted line count
        // measures the whole comment and not a two-line cap left from a recycled row. The post
        // defers the check until the view has been laid out.
        if (!com.jallalor.common.utils.TextUtils.isEmpty(item.getContent())){
            ((TextView)helper.getView(R.id.tvMessageGSE)).setText(item.getContent());
            ((TextView)helper.getView(R.id.tvMessageGSE)).post(new Runnable() {
                @Override
                public void run() {
                    // For example, a comment wrapping to 5 lines on a collapsed item is capped at
                    // 2 lines and the toggle is shown. A comment of 2 lines hides the toggle.
                    if (((TextView)helper.getView(R.id.tvMessageGSE)).getLineCount()>2){
                        if (!item.isExpand()){
                            ((TextView)helper.getView(R.id.tvMessageGSE)).setMaxLines(2);
                        }
                        helper.getView(R.id.tvClickGSE).setVisibility(View.VISIBLE);
                    }else {
                        helper.getView(R.id.tvClickGSE).setVisibility(View.GONE);
                    }
                }
            });
        }else{
            ((TextView) helper.getView(R.id.tvMessageGSE)).setText("该小主未评价！");
            // An empty comment shows the placeholder text and never offers the toggle.
            helper.getView(R.id.tvClickGSE).setVisibility(View.GONE);
        }
        // A click flips isExpand and updates the label and the max lines directly, without
        // rebinding the row.
        helper.getView(R.id.tvClickGSE).setOnClickListener(v -> {
            if (!item.isExpand()){
                item.setExpand(true);
                ((TextView) helper.getView(R.id.tvClickGSE)).setText("收起");
                ((TextView) helper.getView(R.id.tvMessageGSE)).setMaxLines(Integer.MAX_VALUE);

            }else {
                ((TextView) helper.getView(R.id.tvMessageGSE)).setMaxLines(2);
                ((TextView) helper.getView(R.id.tvClickGSE)).setText("全文");
                item.setExpand(false);
            }
        });
        // The toggle label is set from the stored state on every bind, so recycled rows do not
        // keep another item's label.
        if (item.isExpand()){
            ((TextView) helper.getView(R.id.tvClickGSE)).setText("收起");
        }else {
            ((TextView) helper.getView(R.id.tvClickGSE)).setText("全文");
        }
        //车辆名称按“-”分割，只显示前两段
        if (item.getItems()!=null){
            if (!com.jallalor.common.utils.TextUtils.isEmpty(item.getItems().getVehicleName())){
                // Only the first two dash-separated parts are kept: "A-B-C" gives "A-B". "A" gives
                // a single part and shows the unknown-model text; "A-" also gives one part,
                // because split drops trailing empty strings.
                String []cxs = item.getItems().getVehicleName().split("-");
                if (cxs.length>=2){
                    String vehicleName = cxs[0]+"-"+cxs[1];
                    ((TextView)helper.getView(R.id.tvVehicleGSE)).setText(vehicleName);
                }else{
                    ((TextView)helper.getView(R.id.tvVehicleGSE)).setText("未知车型");
                }
            }else{
                ((TextView)helper.getView(R.id.tvVehicleGSE)).setText("");
            }
            // The service item name falls back to an empty string, so recycled rows are cleared.
            if (!com.jallalor.common.utils.TextUtils.isEmpty(item.getItems().getItemName())){
                ((TextView)helper.getView(R.id.tvFunctionGSE)).setText(item.getItems().getItemName());
            }else{
                ((TextView)helper.getView(R.id.tvFunctionGSE)).setText("");
            }
        }else{
            ((TextView)helper.getView(R.id.tvVehicleGSE)).setText("");
            ((TextView)helper.getView(R.id.tvFunctionGSE)).setText("");
        }

        IconGridView iconGridView = helper.getView(R.id.noScrollgridview);
        if (!com.jallalor.common.utils.TextUtils.isEmpty(item.getImage())){
            //将评论图片展示出来
            iconGridView.setVisibility(View.VISIBLE);
            // A new image adapter is built on each bind, holding only this entry's images.
            BidImageAdapter mAdapter = new BidImageAdapter(getContext());
            mAdapter.setCallBack(new BidImageAdapter.CallBack() {
                @Override
                public void onAddClick() {

                }

                @Override
                public void onAdd(int position, String filePath) {

                }

                @Override
                public void onRemove(int position, String filePath) {
                    // Removing an image deletes the file at its path through FileUtil.
                    FileUtil.delFile(filePath);
                }

                @Override
                public void onPreViewClick(int position, ArrayList<ThumbViewInfo> imageUrls) {
                    // The preview opens on the tapped image within the full list of thumbnails.
                    PhotoActivity.startActivity(activity, imageUrls, position,true);
                }



            });

            // The image field is a comma-separated list, so "a.jpg,b.jpg" yields two grid entries.
            mAdapter.addTotal(Arrays.asList(item.getImage().split(",")));
            iconGridView.setAdapter(mAdapter);
        }else{
            // The grid is hidden when there are no images, so a recycled row shows none.
            iconGridView.setVisibility(View.GONE);
        }
    }
}
