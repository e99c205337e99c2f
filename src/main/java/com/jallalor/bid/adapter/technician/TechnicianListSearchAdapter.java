/*
 * Binds gold technician search results into item_gold_technician rows through BaseQuickAdapter,
 * which creates and recycles the holders and calls convert once for each shown item. convert looks
 * up each view by id, then fills the avatar, name, grade title, age line, signature, rating, order
 * count, distance and up to five brand chips. Unlike the home list, this adapter has no marker or
 * placeholder rows, and every item is drawn as a full card.
 */
package com.jallalor.bid.adapter.technician;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.TechnianGrade;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.MDTextView;
import com.jallalor.cly.sdk.bean.tech.GoldTechnicianModel;

import java.util.List;

/**
 * 金牌技师匹配列表
 */
public class TechnicianListSearchAdapter extends BaseQuickAdapter<GoldTechnicianModel, BaseViewHolder> {
    /**
     * Created from the constructor's context and used only to inflate brand chips.
     */
    private LayoutInflater mInflater;

    public TechnicianListSearchAdapter(Context context, List<GoldTechnicianModel> data) {
        super(R.layout.item_gold_technician, data);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoldTechnicianModel model) {
        ImageView mImgUser = holder.getView(R.id.imgUser);//头像
        TextView mTvUserName = holder.getView(R.id.tvUserName);//名字
        TextView mTvTitle = holder.getView(com.jallalor.ui.R.id.tvTitle);//称号
        TextView mTvAge = holder.getView(R.id.tvAge);//等级，工龄相关
        TextView mTvDesc = holder.getView(R.id.tvDesc);//技师签名
        RatingBar mRatingBar = holder.getView(R.id.ratingBar);//评分
        TextView mTvScore = holder.getView(R.id.tvScore);//分数
        TextView mTvOrderCount = holder.getView(R.id.tvOrderCount);//总订单
        TextView mTvDistance = holder.getView(R.id.tv_distance);//距离
        FlowLayout mLayoutFlow = holder.getView(R.id.layoutFlow);

        String x = getContext().getString(R.string.empty_half);
        String line = getContext().getString(R.string.empty_one);
        CommonUtils.showShopsHeadIcon(model.getHeaderImage(), getContext(), 4, mImgUser);
        mTvUserName.setText(model.getNickName());//头像和名字

        // gradeToEum maps the raw grade to a TechnianGrade, and that grade's description becomes
        // the title.
        TechnianGrade obj = TechnianGrade.GRADE_0.gradeToEum(model.getGrade());
        mTvTitle.setText(obj.getGradeDesc());//称号

        // The age line joins the fans age and the repair age with fixed labels around the
        // empty_half string; neither value is checked for emptiness first.
        mTvAge.setText(model.getFansAge() + "岁金粉" + x + model.getRepairAge() + "岁工龄");

        // The signature is appended to the label without an emptiness check.
        mTvDesc.setText("技师签名：" + model.getAutograph());
        String count = model.getEcaluateLevel();
        mRatingBar.setStarCount(5);
        // As in the home list, a null or empty level shows no stars; other text must parse as a
        // float, or Float.parseFloat throws.
        mRatingBar.setStar(TextUtils.isEmpty(count) ? 0f : Float.parseFloat(count));
        mTvScore.setText(count);//评分

        // Html.fromHtml renders the count inside a font tag, so only the number is colored
        // #28ab8f. The empty_one string separates the label from the count.
        mTvOrderCount.setText(Html.fromHtml("总订单" + line + "<font color='#28ab8f'>" + model.getCount() + "</font>"));

        // Same "KM" suffix rule as the home list; an empty distance clears the text so a recycled
        // holder does not keep the old value.
        if (!TextUtils.isEmpty(model.getDistance())) {
            mTvDistance.setText(model.getDistance() + "KM");
        } else {
            mTvDistance.setText("");
        }

        // Cleared first because holders are recycled. The same rules as the home list apply: at
        // most five chips, the fifth replaced by an ellipsis when there are more than five, and
        // blank entries skipped.
        mLayoutFlow.removeAllViews();
        if (!TextUtils.isEmpty(model.getBrand())) {
            String[] strs = model.getBrand().split(",");
            int size = strs.length;
            if (strs.length > 5) {
                strs[4] = "······";
                size = 5;
            }
            for (int i = 0; i < size; i++) {
                String key = strs[i].replace("\n","");
                if (!TextUtils.isEmpty(key)) {
                    // Inflating with the parent and attachToRoot false gives the chip layout
                    // params from FlowLayout; addView then attaches it.
                    View layoutScope = mInflater.inflate(R.layout.item_wash_shop_scope2, mLayoutFlow, false);
                    MDTextView tvScore = layoutScope.findViewById(R.id.tvScore);
                    tvScore.setMText(key);
                    mLayoutFlow.addView(layoutScope);
                }
            }
        }
    }
}
