/*
 * Renders the steps of an engine-start guide, where each item's numeric type picks which of a
 * title, a large picture or an HTML content block is visible in the row. Type 0 shows a plain
 * title, type 1 a picture loaded by resource id through Glide, type 2 HTML text, and type 3 the
 * same HTML text under a highlighted heading. Each case sets visibility explicitly because rows
 * are recycled between types.
 */
package com.jallalor.cbb.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.bumptech.glide.Glide;
import com.jallalor.bid.activity.R;
import com.jallalor.mds.sdk.recyclerview.BaseViewHolder;
import com.jallalor.mds.sdk.recyclerview.SimpleRecyclerViewAdapter;
import com.jallalor.mds.sdk.scan.bean.StartEngineDetailInfo;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class StartEngineItemAdapter extends SimpleRecyclerViewAdapter<StartEngineDetailInfo> {

    public StartEngineItemAdapter(Context context, List<StartEngineDetailInfo> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, StartEngineDetailInfo detailInfo, int position) {
        TextView titleTv = holder.getTextView(R.id.start_engine_title_tv);
        ImageView contentImg = holder.getImageView(R.id.start_engine_step_iv);
        // The view with this id is cast to LinearLayoutCompat and content_start_rtv to RTextView,
        // so the item layout must use those widget classes or the casts throw ClassCastException.
        LinearLayoutCompat linearLayout = (LinearLayoutCompat) holder.getView(R.id.start_engine_content_tv);
        RTextView layoutStart = (RTextView) holder.getView(R.id.content_start_rtv);
        TextView contentHeadTv = holder.getTextView(R.id.content_text_tv);

        // A type outside 0 to 3 matches no case, so the recycled row keeps the visibility and text
        // it had before.
        switch (detailInfo.getType()) {
            case 2:
                titleTv.setVisibility(View.GONE);
                contentImg.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
                // Hidden here because the recycled row may have shown it as a type 3 heading.
                layoutStart.setVisibility(View.GONE);
                contentHeadTv.setVisibility(View.VISIBLE);
                // The message is parsed as HTML, so markup in it renders as styled text.
                contentHeadTv.setText(Html.fromHtml(detailInfo.getMessage()));
                break;
            case 1:
                // Types 0 and 1 leave the heading and HTML text views' own visibility untouched
                // and change only the container, the title and the picture.
                titleTv.setVisibility(View.GONE);
                contentImg.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
                Glide.with(mContext).load(detailInfo.getBigPictureId()).into(contentImg);
                break;
            case 0:
                titleTv.setVisibility(View.VISIBLE);
                contentImg.setVisibility(View.GONE);
                linearLayout.setVisibility(View.GONE);
                titleTv.setText(detailInfo.getTitle());
                break;
            case 3:
                titleTv.setVisibility(View.GONE);
                contentImg.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
                layoutStart.setVisibility(View.VISIBLE);
                contentHeadTv.setVisibility(View.VISIBLE);
                layoutStart.setText(detailInfo.getTitleMassage());
                contentHeadTv.setText(Html.fromHtml(detailInfo.getMessage()));
                break;
        }
    }
}
