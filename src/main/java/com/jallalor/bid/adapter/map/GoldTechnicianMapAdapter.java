/*
 * Supplies the technician cards and map data for the looping card pager on the map screen.
 * GoldViewPagerAdapter asks it for the item count and for a built card view at a data index.
 * MyPageChangeListener asks it for a technician's coordinate and grade to pick and place that
 * technician's marker. All calls index straight into the technician list the caller passed in, so
 * positions must already be reduced to data indices.
 */
package com.jallalor.bid.adapter.map;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.technician.view.GoldTechDetailActivity;
import com.jallalor.bid.activity.service.technician.view.GoldTechnicianDetailFragment;
import com.jallalor.bid.helper.TechnianGrade;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.MDTextView;
import com.jallalor.cly.sdk.bean.service.GoldShopsModel;
import com.jallalor.cly.sdk.bean.tech.GoldTechnicianModel;

import java.util.LinkedList;
import java.util.List;

public class GoldTechnicianMapAdapter {
    private Activity activity;
    private List<GoldShopsModel> listGoldShops;
    private List<GoldTechnicianModel> listGoldTechnician;

    private GoldTechnicianMapAdapter(Activity activity, List<GoldShopsModel> listGoldShops,
                                     List<GoldTechnicianModel> listGoldTechnician) {
        this.activity = activity;
        this.listGoldShops = listGoldShops;
        this.listGoldTechnician = listGoldTechnician;
    }

    /**
     * The constructor is private, so this factory is the only way to create the adapter; the lists
     * are stored as given.
     */
    public static GoldTechnicianMapAdapter build(Activity activity, List<GoldShopsModel> listGoldShops,
                                                 List<GoldTechnicianModel> listGoldTechnician) {
        return new GoldTechnicianMapAdapter(activity, listGoldShops, listGoldTechnician);
    }

    /**
     * Splits the gps string at commas and reads the first part as latitude and the second as
     * longitude, so "31.2,121.5" gives LatLng(31.2, 121.5). It returns null for a null or empty
     * list. It also returns null when any step throws (bad index, null gps, no second part,
     * non-numeric text), because the exception is caught and only printed.
     */
    public LatLng getLatLng(int postion) {
        LatLng latlng = null;
        try {
            if (listGoldTechnician != null && listGoldTechnician.size() > 0) {
                latlng = new LatLng(Double.parseDouble(listGoldTechnician.get(postion).getGps().split(",")[0]), Double
                        .parseDouble(listGoldTechnician.get(postion).getGps().split(",")[1]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return latlng;
    }

    public int getCount() {
        // A null list counts as zero, which the pager adapter turns into zero pages.
        return listGoldTechnician == null ? 0 : listGoldTechnician.size();
    }

    /**
     * Builds a new card on every call from the technician at this data index; an index outside the
     * list throws.
     */
    public View instantiateItem(ViewGroup container, final int position, LinkedList<View> adapterCache) {
        final GoldTechnicianModel goldTechnicianModel = listGoldTechnician.get(position);

        // Inflated with no parent, so the pager adapter sizes it when adding it to the container.
        View view = activity.getLayoutInflater().inflate(R.layout.map_item_gold_technician, null);
        ViewHolderTechnician holder = new ViewHolderTechnician(view);

        String blank = activity.getString(R.string.empty_half);
        String onePlace = activity.getString(R.string.empty_one);

        CommonUtils.showShopsHeadIcon(goldTechnicianModel.getHeaderImage(), activity, 4, holder.mImgUser);
        holder.mTvUserName.setText(goldTechnicianModel.getNickName());

        // The grade string is mapped to a TechnianGrade value whose description becomes the card's
        // title text.
        TechnianGrade technianGrad = TechnianGrade.GRADE_0.gradeToEum(goldTechnicianModel.getGrade());
        holder.mTvTitle.setText(technianGrad.getGradeDesc());
        holder.mTvAge.setText(blank + goldTechnicianModel.getRepairAge() + "岁工龄");

        holder.mTvDesc.setText("技师签名：" + goldTechnicianModel.getAutograph());

        // A null or empty evaluation level shows no stars. Float.parseFloat throws on other
        // non-numeric values, and nothing here catches it.
        String content = goldTechnicianModel.getEcaluateLevel();
        holder.mRatingBar.setStarCount(5);
        holder.mRatingBar.setStar(TextUtils.isEmpty(content) ? 0f : Float.parseFloat(content));
        holder.mTvScore.setText(content);

        // Only the order count sits inside the font tag, so Html.fromHtml colours the number and
        // leaves the label plain.
        String text = "总订单" + onePlace + "<font color='#28ab8f'>" + goldTechnicianModel.getCount()
                + "</font>";
        holder.mTvOrderCount.setText(Html.fromHtml(text));

        // The KM suffix is added only when a distance exists; otherwise the text is cleared rather
        // than left showing a bare unit.
        if (!TextUtils.isEmpty(goldTechnicianModel.getDistance())) {
            holder.mTvDistance.setText(goldTechnicianModel.getDistance() + "KM");
        } else {
            holder.mTvDistance.setText("");
        }

        holder.mLayoutFlow.removeAllViews();
        if (!TextUtils.isEmpty(goldTechnicianModel.getBrand())) {
            // Example: "A,B,C,D,E,F" has six entries, so the chips show A, B, C, D and the
            // ellipsis, while exactly five entries all show. Newlines are stripped, and entries
            // left empty get no chip, so fewer chips can appear.
            String[] brandStrings = goldTechnicianModel.getBrand().split(",");
            int length = brandStrings.length;
            // Show at most five brands, the fifth replaced by an ellipsis
            if (brandStrings.length > 5) {
                length = 5;
                brandStrings[4] = "······";
            }
            for (int i = 0; i < length; i++) {
                String scope = brandStrings[i].replace("\n", "");
                if (!TextUtils.isEmpty(scope)) {
                    View scopeView = activity.getLayoutInflater().inflate(R.layout.item_wash_shop_scope2, holder.mLayoutFlow, false);
                    MDTextView scoreScope = (MDTextView) scopeView.findViewById(R.id.tvScore);
                    scoreScope.setMText(scope);
                    holder.mLayoutFlow.addView(scopeView);
                }
            }
        }

        // The model was captured as final, so each card opens the detail screen for its own
        // technician's id.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GoldTechnicianDetailFragment goldTechnicianDetailFragment = new GoldTechnicianDetailFragment();
                GoldTechDetailActivity.launch(activity, goldTechnicianDetailFragment, goldTechnicianModel.getId());

            }
        });
        return view;
    }

    /**
     * 获取技师等级
     */
    public String getGoldTechnicianCategory(int postion) {
        // Returns the raw grade string, which MyPageChangeListener turns into a marker icon; a bad
        // index throws.
        return listGoldTechnician.get(postion).getGrade();
    }

    /**
     * Holds the item layout's views, filled by ButterKnife. The title id comes from the com.jallalor.ui
     * resource class, not the app's own R.
     */
    class ViewHolderTechnician {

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

        /**
         * The Unbinder that bind returns is not kept, so the fields stay set for as long as the
         * holder lives.
         */
        ViewHolderTechnician(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
