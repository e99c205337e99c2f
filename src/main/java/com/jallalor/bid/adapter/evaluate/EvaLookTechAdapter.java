/*
 * Binds technician rating entries from a comment detail response into list rows: a star bar and a
 * numeric score both come from the star level, followed by the technician name, the comment text
 * and the avatar image.
 */
package com.jallalor.bid.adapter.evaluate;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.cly.sdk.bean.evaluate.CommentDetailResponse;
import com.jallalor.common.utils.TextUtils;

import java.util.List;

public class EvaLookTechAdapter extends BaseQuickAdapter<CommentDetailResponse.DataBean.TechnicianInfoBean, BaseViewHolder> {

    public EvaLookTechAdapter(List<CommentDetailResponse.DataBean.TechnicianInfoBean> data) {
        super(R.layout.item_evluate_look,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentDetailResponse.DataBean.TechnicianInfoBean item) {
        ((RatingBar) helper.getView(R.id.rbItemGradeEvaLook)).setStar(item.getStarLevel());
        ((TextView) helper.getView(R.id.tvNameTech)).setText(item.getTechnicianName());
        ((TextView) helper.getView(R.id.tvGradeTechValue)).setText(item.getStarLevel()+"");

        // Both branches set the text, so a recycled row never keeps the previous entry's comment;
        // an empty or missing comment shows a fixed placeholder message instead.
        if (!TextUtils.isEmpty(item.getContent())){
            ((TextView)helper.getView(R.id.tvItemEvaLook)).setText(item.getContent());
        }else{
            ((TextView) helper.getView(R.id.tvItemEvaLook)).setText("该小主未评价！");
        }
        // Concatenating with an empty string always passes a non-null String to the loader, so a
        // null head value becomes the text "null". The car-logo drawable is the placeholder.
        ImageLoader.build().load(item.getTechnicianHead()+"").context(getContext()).placeholder(com.jallalor.ui.R.drawable.icon_car_logo).into(helper.getView(R.id.ivItemTechIcon));


    }
}
