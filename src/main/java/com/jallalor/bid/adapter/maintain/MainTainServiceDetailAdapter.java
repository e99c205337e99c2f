/*
 * Shows maintenance project items as list rows with a name, service, material and labour prices,
 * and each original price struck through. With the first constructor each row gets a checkbox
 * whose state lives in a map keyed by position. Every toggle runs getChooseData, which rebuilds
 * the chosen items and their totals, and then writes the count, paid and discount amounts into
 * three TextViews the caller passes in. getProjectId joins the ids from the most recent
 * getChooseData run. The second constructor sets only the mode flag and an empty map, and leaves
 * the summary views, listChoose, the builder and the display metrics null; getView uses these only
 * while the flag is true.
 */
package com.jallalor.bid.adapter.maintain;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.cly.sdk.bean.maintain.detail.MaintianProjectDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainTainServiceDetailAdapter extends MBaseAdapter<MaintianProjectDetail, ListView> {

    /**
     * Keys are list positions, not ids. removeData shifts the states of later items down with
     * them.
     */
    private Map<Integer, Boolean> isCheckMap;
    /**
     * Number of checked items found by the most recent getChooseData; the checkbox listener sets
     * it back to 0 through reclyZero once the summary text is written.
     */
    private int chooseCount = 0;
    /**
     * Rebuilt by getChooseData as the sum of original total minus actual total over checked items,
     * so it goes negative if an item's total is above its original.
     */
    private double salePrice;//优惠金额
    private double payPrice;//实付款
    /**
     * Owned by the caller; the checkbox listener overwrites the text of these three views on every
     * toggle.
     */
    private TextView tvProject;
    private TextView tvPriceReal;
    private TextView tvPriceSale;
    private List<MaintianProjectDetail> listChoose;
    private StringBuilder mStringBuilder;
    private DisplayMetrics mDisplayMetrics;

    /**
     * True shows checkboxes, expandable details and summary updates; only the second constructor
     * can set it false.
     */
    private boolean isMaintainShopsDetail = true;

    /**
     * configCheckMap runs last, so the map is seeded from each item's isSelect flag before any row
     * is bound.
     */
    public MainTainServiceDetailAdapter(Context ct, List<MaintianProjectDetail> list, TextView tvProject, TextView tvPriceReal, TextView tvPriceSale) {
        super(ct, list);
        isCheckMap = new HashMap<>();
        this.tvProject = tvProject;
        this.tvPriceReal = tvPriceReal;
        this.tvPriceSale = tvPriceSale;
        listChoose = new ArrayList<>();
        mStringBuilder = new StringBuilder();
        mDisplayMetrics = ct.getResources().getDisplayMetrics();
        configCheckMap();
    }

    public MainTainServiceDetailAdapter(Context ct, List<MaintianProjectDetail> list, boolean isMaintainShopsDetail) {
        super(ct, list);
        isCheckMap = new HashMap<>();
        this.isMaintainShopsDetail = isMaintainShopsDetail;
    }

    /**
     * Rebuilds listChoose, salePrice and payPrice from every checked position. An empty or null
     * price counts as 0. For original "120" and total "100", salePrice gains 20 and payPrice gains
     * 100. chooseCount is rebuilt on each call. A price that is not a number throws
     * NumberFormatException.
     */
    public int getChooseData() {

        Map<Integer, Boolean> checkMap = getCheckMap();
        int count = getCount();
        listChoose.clear();
        chooseCount = 0;
        salePrice = 0;
        payPrice = 0;
        for (int i = 0; i < count; i++) {
            // A missing key counts as unchecked; checking for null first avoids unboxing a null
            // Boolean.
            if (checkMap.get(i) != null && checkMap.get(i)) {
                chooseCount += 1;
                salePrice += (Double.parseDouble(TextUtils.isEmpty(list.get(i).getTotalOriginalPrice()) ? "0" : list.get(i).getTotalOriginalPrice()) - Double.parseDouble(TextUtils.isEmpty(list.get(i).getTotalPrice()) ? "0" : list.get(i).getTotalPrice()));
                payPrice += Double.parseDouble(TextUtils.isEmpty(list.get(i).getTotalPrice()) ? "0" : list.get(i).getTotalPrice());
                // listChoose holds the same item objects as list, not copies made here.
                listChoose.add(list.get(i));
            }
        }
        return chooseCount;
    }

    /**
     * Joins the chosen ids with commas, e.g. chosen ids 3 and 7 give "3,7". It returns an empty
     * string when nothing is chosen. The shared builder is emptied first so earlier results do not
     * carry over.
     */
    public String getProjectId() {

        mStringBuilder.delete(0, mStringBuilder.length());
        if (listChoose == null || listChoose.size() == 0) {
            return mStringBuilder.toString();
        }
        for (int i = 0; i < listChoose.size(); i++) {
            if (i != listChoose.size() - 1) {
                mStringBuilder.append(listChoose.get(i).getId() + ",");
            } else {
                mStringBuilder.append(listChoose.get(i).getId());
            }
        }
        return mStringBuilder.toString();
    }

    /**
     * Resets only the count; listChoose and both prices keep their values, so getProjectId still
     * reflects the last toggle.
     */
    public void reclyZero() {
        chooseCount = 0;
    }

    /**
     * 按各项目的选中状态初始化选中表
     */
    public void configCheckMap() {

        // With a null list nothing is seeded, and rows start unchecked through getView's default.
        if (list == null) {
            return;
        }

        // Keys at or beyond the current size that were left from earlier calls stay in the map;
        // chearCheckMap removes all of them.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                isCheckMap.put(i, true);
            } else {
                isCheckMap.put(i, false);
            }
        }
    }

    /**
     * Returns the live map, so a caller's changes affect both row binding and getChooseData.
     */
    public Map<Integer, Boolean> getCheckMap() {
        return isCheckMap;
    }

    public void chearCheckMap() {
        isCheckMap.clear();
    }

    /**
     * Keeps check states aligned after a removal, e.g. with 4 items, removing position 1 moves key
     * 2 to key 1 and key 3 to key 2, then drops key 3. It neither recomputes the totals nor
     * refreshes the list.
     */
    public void removeData(int position) {
        list.remove(position);
        for (int i = position; i < list.size(); i++) {
            isCheckMap.put(i, isCheckMap.get(i + 1));
        }
        isCheckMap.remove(list.size());
    }

    /**
     * Appends without checking the check map or duplicates; the next getChooseData clears
     * listChoose and rebuilds it from the map.
     */
    public void chooseData(int position) {
        listChoose.add(list.get(position));
    }

    public List<MaintianProjectDetail> getListData() {
        return list;
    }

    public List<MaintianProjectDetail> getChooseListData() {
        return listChoose;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Rows are inflated once and reused; the holder saved in the tag skips repeated
        // findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_lv_maintain_service_detail, null);
            holder.checkBoxItemMSD = (CheckBox) convertView.findViewById(R.id.checkBoxItemMSD);
            holder.tvOriPriceItemMSD = (TextView) convertView.findViewById(R.id.tvOriPriceItemMSD);
            holder.tvPriceItemMSD = (TextView) convertView.findViewById(R.id.tvPriceItemMSD);
            holder.tvPriceMaterialItemMSD = (TextView) convertView.findViewById(R.id.tvPriceMaterialItemMSD);
            holder.tvOriPriceMaterialItemMSD = (TextView) convertView.findViewById(R.id.tvOriPriceMaterialItemMSD);

            holder.tvWorkTimePriceItemMSD = (TextView) convertView.findViewById(R.id.tvWorkTimePriceItemMSD);
            holder.tvWorkTimeOriPriceValueItemMSD = (TextView) convertView.findViewById(R.id.tvWorkTimeOriPriceValueItemMSD);
            holder.tvProjectItemMSD = (TextView) convertView.findViewById(R.id.tvProjectItemMSD);
            holder.tvMaterialItemMSD = (TextView) convertView.findViewById(R.id.tvMaterialItemMSD);
            holder.tvCountMaterialItemMSD = (TextView) convertView.findViewById(R.id.tvCountMaterialItemMSD);
            holder.rlDetailProjectMSD = (RelativeLayout) convertView.findViewById(R.id.rlDetailProjectMSD);

            holder.rlProjectMSD = (RelativeLayout) convertView.findViewById(R.id.rlProjectMSD);

            // Enlarges the checkbox's touch area by 20 on each side, in whatever units CommonUtils
            // uses, so small taps still toggle it.
            CommonUtils.expandViewTouchDelegate(holder.checkBoxItemMSD, 20, 20, 20, 20);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvProjectItemMSD.setText(list.get(position).getName());
        if (isMaintainShopsDetail) {
            holder.checkBoxItemMSD.setVisibility(View.VISIBLE);
            // The listener is replaced before setChecked below. On a recycled row, the state
            // change then goes to this position's listener rather than to the listener of the row
            // that last used the view.
            holder.checkBoxItemMSD.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // position is captured per bind, so each listener writes only to its own row's
                    // key.
                    isCheckMap.put(position, isChecked);
                    int size = getChooseData();
                    if (size == 0) {
                        tvProject.setText(context.getString(R.string.maintain_service_detail_info_1) + "0" + context.getString(R.string.maintain_service_detail_info_2));
                        tvPriceReal.setText(context.getString(R.string.unit_money_eng) + "0.00");
                        tvPriceSale.setText(context.getString(R.string.unit_money_eng) + "0.00");
                    } else {
                        tvProject.setText(context.getString(R.string.maintain_service_detail_info_1) + size + context.getString(R.string.maintain_service_detail_info_2));
                        tvPriceSale.setText(context.getString(R.string.unit_money_eng) + DateNow.bumberDouble2(salePrice));
                        tvPriceReal.setText(context.getString(R.string.unit_money_eng) + DateNow.bumberDouble2(payPrice));
                    }
                    // Runs after the summary text is set because getChooseData has already rebuilt
                    // the count on its own.
                    reclyZero();
                }
            });

            // Defaults to false so setChecked never unboxes a null Boolean.
            if (isCheckMap.get(position) == null) {
                isCheckMap.put(position, false);
            }
            holder.checkBoxItemMSD.setChecked(isCheckMap.get(position));

            // Exact width is the screen width minus 10 dp, e.g. 1080 px at density 3 gives 1050; a
            // height spec of 0 means UNSPECIFIED with size 0.
            int w = View.MeasureSpec.makeMeasureSpec((int) (mDisplayMetrics.widthPixels - mDisplayMetrics.density * 10), View.MeasureSpec.EXACTLY);
            holder.rlDetailProjectMSD.measure(w, 0);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.rlDetailProjectMSD.getLayoutParams();
            // The item's expand flag alone decides whether the detail block shows; the row's view
            // is reused, so both branches set visibility.
            if (list.get(position).isExpand()) {
                int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                holder.rlDetailProjectMSD.measure(widthMeasureSpec, heightMeasureSpec);
                holder.rlDetailProjectMSD.getMeasuredHeight();

                holder.rlDetailProjectMSD.setVisibility(View.VISIBLE);
            } else {
                holder.rlDetailProjectMSD.setVisibility(View.GONE);
            }
        } else {
            // Display-only mode uses no checkbox and a white row background. The material label
            // gets new wrap-content params with zero margins, which replace any positioning rules
            // set in the layout.
            holder.checkBoxItemMSD.setVisibility(View.GONE);

            holder.rlProjectMSD.setBackgroundColor(context.getResources().getColor(R.color.white_1));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 0);
            holder.tvMaterialItemMSD.setLayoutParams(layoutParams);
        }
        //服务项目

        if (!TextUtils.isEmpty(list.get(position).getTotalPrice())) {
            // An empty total shows blank, and a non-numeric one throws NumberFormatException from
            // parseDouble; the price fields below follow the same rule.
            holder.tvPriceItemMSD.setText(context.getString(R.string.unit_money_en) + DateNow.bumberDouble2(Double.parseDouble(list.get(position).getTotalPrice())));
        } else {
            holder.tvPriceItemMSD.setText("");
        }
        // The strike-through is set on every bind because the view may be recycled.
        holder.tvOriPriceItemMSD.getPaint().setFlags(holder.tvOriPriceItemMSD.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if (!TextUtils.isEmpty(list.get(position).getTotalOriginalPrice())) {
            holder.tvOriPriceItemMSD.setText(context.getString(R.string.unit_money_en) + DateNow.bumberDouble2(Double.parseDouble(list.get(position).getTotalOriginalPrice())));
        } else {
            holder.tvOriPriceItemMSD.setText("");
        }


        //服务用品
        holder.tvMaterialItemMSD.setText(list.get(position).getMaterialName());
        // The material count is appended after a fixed prefix string with no formatting, so a null
        // count shows as "null".
        holder.tvCountMaterialItemMSD.setText(context.getString(R.string.maintain_service_detail_add) + list.get(position).getMaterialNum());

        if (!TextUtils.isEmpty(list.get(position).getMaterialPrice())) {
            holder.tvPriceMaterialItemMSD.setText(context.getString(R.string.unit_money_en) + DateNow.bumberDouble2(Double.parseDouble(list.get(position).getMaterialPrice())));
        } else {
            holder.tvPriceMaterialItemMSD.setText("");
        }
        // Original material price is struck through like the service price, applied again on each
        // bind for recycled views.
        holder.tvOriPriceMaterialItemMSD.getPaint().setFlags(holder.tvOriPriceMaterialItemMSD.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if (!TextUtils.isEmpty(list.get(position).getMaterialOriginalPrice())) {
            holder.tvOriPriceMaterialItemMSD.setText(context.getString(R.string.unit_money_en) + DateNow.bumberDouble2(Double.parseDouble(list.get(position).getMaterialOriginalPrice())));
        } else {
            holder.tvOriPriceMaterialItemMSD.setText("");
        }
        //维修工时

        if (!TextUtils.isEmpty(list.get(position).getHourPrice())) {
            holder.tvWorkTimePriceItemMSD.setText(context.getString(R.string.unit_money_en) + DateNow.bumberDouble2(Double.parseDouble(list.get(position).getHourPrice())));
        } else {
            holder.tvWorkTimePriceItemMSD.setText("");
        }
        // Same strike-through treatment for the original labour price.
        holder.tvWorkTimeOriPriceValueItemMSD.getPaint().setFlags(holder.tvWorkTimeOriPriceValueItemMSD.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if (!TextUtils.isEmpty(list.get(position).getHourOriginalPrice())) {
            holder.tvWorkTimeOriPriceValueItemMSD.setText(context.getString(R.string.unit_money_en) + DateNow.bumberDouble2(Double.parseDouble(list.get(position).getHourOriginalPrice())));
        } else {
            holder.tvWorkTimeOriPriceValueItemMSD.setText("");
        }

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates unchanged, so all rows share one view type and any row view can be recycled
        // for any position.
        return super.getItemViewType(position);
    }

    /**
     * Caches one row's child views; getView fills these fields once at inflation and reads them on
     * every bind.
     */
    public class ViewHolder {
        public CheckBox checkBoxItemMSD;
        private TextView tvOriPriceItemMSD;
        private TextView tvPriceItemMSD;
        private TextView tvPriceMaterialItemMSD;
        private TextView tvOriPriceMaterialItemMSD;

        private TextView tvWorkTimePriceItemMSD;
        private TextView tvWorkTimeOriPriceValueItemMSD;

        public ImageView ivIconSShops;
        private TextView tvProjectItemMSD;

        private TextView tvMaterialItemMSD;
        private TextView tvCountMaterialItemMSD;
        public RelativeLayout rlDetailProjectMSD;

        public RelativeLayout rlProjectMSD;
    }
}
