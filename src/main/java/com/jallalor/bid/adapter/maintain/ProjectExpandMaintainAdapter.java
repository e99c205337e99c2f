/*
 * Backs an expandable list of maintenance projects: each group row has a checkbox, sale and
 * original prices, and each child row shows a material with count, prices, labour hours and
 * service interval. Selection lives in isCheckMap, keyed by group position; setDatas seeds it from
 * each bean's elect flag. Each checkbox change writes the state back to the bean's isElect, totals
 * the checked groups through getChooseData, refreshes the caller's two summary TextViews and
 * notifies the IGetGroupValueCallBack. getProjectId reads the list built by the latest
 * getChooseData call, so it should follow one.
 */
package com.jallalor.bid.adapter.maintain;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.maintain.view.IGetGroupValueCallBack;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.view.CustomExpandableListView;
import com.jallalor.cly.sdk.bean.maintain.detail.QueryMaintainDetailsBean;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.common.utils.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectExpandMaintainAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<QueryMaintainDetailsBean.DisBean> mDatas = new ArrayList<>();
    private StringBuilder mStringBuilder;
    private TextView tvProject;
    /**
     * Checked state per group position; entries past the group count can remain after setDatas
     * with a shorter list, but getChooseData only reads indices below getGroupCount.
     */
    private Map<Integer, Boolean> isCheckMap = new HashMap<>();
    /**
     * Groups checked at the last getChooseData call, in group order; getProjectId builds its
     * result from this.
     */
    private List<QueryMaintainDetailsBean.DisBean> listChoose;
    /**
     * Running count that getChooseData adds to without resetting; reclyZero sets it back to zero,
     * otherwise a second call adds to the first call's count.
     */
    private int chooseCount = 0;
    /**
     * Totals of the checked groups' original price (salePrice) and actual price (payPrice),
     * recomputed from zero by each getChooseData call.
     */
    private double salePrice, payPrice;
    private TextView tvPriceReal, tvPriceSale;
    private CustomExpandableListView lv;
    private IGetGroupValueCallBack iGetGroupValueCallBack;
    ServiceModule serviceModuleM;

    /**
     * configCheckMap runs here while mDatas is still empty, so it adds nothing; the map is seeded
     * when setDatas is called. A serviceModule of -1 leaves serviceModuleM null.
     */
    public ProjectExpandMaintainAdapter(Context context, int serviceModule, TextView tvPriceReal, TextView tvPriceSale, CustomExpandableListView lv) {
        this.mContext = context;
        this.listChoose = new ArrayList<>();
        this.tvPriceReal = tvPriceReal;
        this.tvPriceSale = tvPriceSale;
        this.lv = lv;
        mStringBuilder = new StringBuilder();
        configCheckMap();
        setServiceModuleValue(serviceModule);
    }

    public void setGroupValueCallBackListener(IGetGroupValueCallBack iGetGroupValueCallBack){
        this.iGetGroupValueCallBack = iGetGroupValueCallBack;
    }

    /**
     * Converts the int code to a ServiceModule through stateToObj on the SERVICE_1001 constant; -1
     * keeps the current value.
     */
    public void setServiceModuleValue(int serviceModule){
        if (serviceModule != -1) {
            serviceModuleM = ServiceModule.SERVICE_1001.stateToObj(serviceModule);
        }
    }

    public List<QueryMaintainDetailsBean.DisBean> getDatas() {
        return mDatas;
    }

    /**
     * Refills the same list object instead of swapping the reference, so a list returned earlier
     * by getDatas sees the new items; null gives an empty adapter. configCheckMap then overwrites
     * the checked state of positions 0 to size-1.
     */
    public void setDatas(List<QueryMaintainDetailsBean.DisBean> datas) {
        mDatas.clear();
        if (datas != null)
            mDatas.addAll(datas);
        configCheckMap();
    }

    @Override
    public int getGroupCount() {
        return mDatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose current list is null shows no children.
        List<QueryMaintainDetailsBean.DisBean.DmsBean> showCurrent = mDatas.get(groupPosition).getShowCurrent();
        return showCurrent != null ? showCurrent.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mDatas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mDatas.get(groupPosition).getShowCurrent().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final ViewHolderGroup holder;
        if (convertView == null) {
            holder = new ViewHolderGroup();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_project_detail_group_new, null);

            holder.tvProjectItemMSD = convertView.findViewById(R.id.tvProjectItemMSD);
            holder.tvItemProjectRanking = convertView.findViewById(R.id.tvItemProjectRanking);
            holder.tvPriceItemMSD = convertView.findViewById(R.id.tvPriceItemMSD);
            holder.tvPriceOriItemMSD = convertView.findViewById(R.id.tvPriceOriItemMSD);
            holder.checkBoxItemMSD = convertView.findViewById(R.id.checkBoxItemMSD);
            holder.checkBoxItemMSD.setVisibility(View.VISIBLE);

            // Enlarges the checkbox touch area by 20 on each side so the small box is easier to
            // hit.
            CommonUtils.expandViewTouchDelegate(holder.checkBoxItemMSD, 20, 20, 20, 20);

            // Strike-through is added to the paint once, at inflation; recycled views keep it, so
            // rebinding does not need to set it again.
            holder.tvPriceOriItemMSD.getPaint().setFlags(holder.tvPriceOriItemMSD.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderGroup) convertView.getTag();
        }
        QueryMaintainDetailsBean.DisBean disBean = (QueryMaintainDetailsBean.DisBean) getGroup(groupPosition);

        // An empty price shows blank text rather than a bare currency unit; text is set in both
        // branches because the view may be recycled.
        if (!TextUtils.isEmpty(disBean.getPrice())) {
            holder.tvPriceItemMSD.setText(mContext.getString(R.string.unit_money_en) + disBean.getPrice());
        } else {
            holder.tvPriceItemMSD.setText("");
        }
        if (!TextUtils.isEmpty(disBean.getPriceOri())) {
            holder.tvPriceOriItemMSD.setText(mContext.getString(R.string.unit_money_en) + disBean.getPriceOri());
        } else {
            holder.tvPriceOriItemMSD.setText("");
        }
        holder.tvProjectItemMSD.setText(disBean.getDin());

        // INVISIBLE hides the ranking but keeps its space in the layout.
        holder.tvItemProjectRanking.setVisibility(View.INVISIBLE);
        // The listener is replaced on every bind so a recycled checkbox reports the group it now
        // shows. It stores the state, mirrors it into the bean as 1 or 0, recomputes totals,
        // updates the summaries, then resets chooseCount for the next computation.
        holder.checkBoxItemMSD.setOnCheckedChangeListener((compoundButton, state) -> {
            isCheckMap.put(groupPosition, state);
            if (state) {
                getDatas().get(groupPosition).setIsElect(1);
            } else {
                getDatas().get(groupPosition).setIsElect(0);
            }

            int chooseData = getChooseData();

            if (iGetGroupValueCallBack != null) {
                iGetGroupValueCallBack.getPayPriceCheck(salePrice, payPrice);
            }

            // With nothing checked, both summaries read 0.00; otherwise the totals are formatted
            // by DateNow.bumberDouble2.
            if (chooseData == 0) {
                tvPriceReal.setText(mContext.getString(R.string.unit_money_eng) + "0.00");
                tvPriceSale.setText(mContext.getString(R.string.unit_money_eng) + "0.00");
            } else {
                tvPriceSale.setText(mContext.getString(R.string.unit_money_eng) + DateNow.bumberDouble2(salePrice));
                tvPriceReal.setText(mContext.getString(R.string.unit_money_eng) + DateNow.bumberDouble2(payPrice));
            }
            reclyZero();
        });
        // A group with no entry, for example after chearCheckMap, defaults to unchecked, so the
        // unboxing below never sees null.
        if (isCheckMap.get(groupPosition) == null) {
            isCheckMap.put(groupPosition, false);
        }
        // Runs after the new listener is attached, so if a recycled checkbox changes state here,
        // the listener fires for this group and recomputes the totals.
        holder.checkBoxItemMSD.setChecked(isCheckMap.get(groupPosition));
        return convertView;
    }


    /**
     * Views of one group row, looked up once and kept in the row's tag for reuse.
     */
    class ViewHolderGroup {
        TextView tvProjectItemMSD, tvItemProjectRanking, tvPriceItemMSD, tvPriceOriItemMSD;
        CheckBox checkBoxItemMSD;
    }

    /**
     * Views of one child row, looked up once and kept in the row's tag for reuse.
     */
    class ViewHolderChild {
        TextView tvMaterialItemMSD, tvCountMaterialItemMSD, tvPriceMaterialItemMSD, tvWorkTimePriceItemMSD, tvPriceOriMaterialItemMSD,
                tvWorkTimeOriValueItemMSD, tvWorkTimeOriPriceItemMSD, tvMaintainMilesItemMSD;
        View viewLineChild;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ViewHolderChild holder;
        if (convertView == null) {
            holder = new ViewHolderChild();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_material_detail_child_new, null);

            holder.tvMaterialItemMSD = convertView.findViewById(R.id.tvMaterialItemMSD);
            holder.tvCountMaterialItemMSD = convertView.findViewById(R.id.tvCountMaterialItemMSD);
            holder.tvPriceMaterialItemMSD = convertView.findViewById(R.id.tvPriceMaterialItemMSD);
            holder.tvWorkTimePriceItemMSD = convertView.findViewById(R.id.tvWorkTimePriceItemMSD);
            holder.tvWorkTimeOriValueItemMSD = convertView.findViewById(R.id.tvWorkTimeOriValueItemMSD);
            holder.tvPriceOriMaterialItemMSD = convertView.findViewById(R.id.tvPriceOriMaterialItemMSD);
            holder.tvWorkTimeOriPriceItemMSD = convertView.findViewById(R.id.tvWorkTimeOriPriceItemMSD);
            holder.tvMaintainMilesItemMSD = convertView.findViewById(R.id.tvMaintainMilesItemMSD);
            holder.viewLineChild = convertView.findViewById(R.id.viewLineChild);
            holder.tvPriceOriMaterialItemMSD.getPaint().setFlags(holder.tvPriceOriMaterialItemMSD.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tvWorkTimeOriPriceItemMSD.getPaint().setFlags(holder.tvWorkTimeOriPriceItemMSD.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderChild) convertView.getTag();
        }
        QueryMaintainDetailsBean.DisBean.DmsBean dmsBean = (QueryMaintainDetailsBean.DisBean.DmsBean) getChild(groupPosition, childPosition);
        holder.tvMaterialItemMSD.setText(dmsBean.getDmn());//材料名称

        holder.tvCountMaterialItemMSD.setText("x" + dmsBean.getCct());//材料数量
        if (!TextUtils.isEmpty(dmsBean.getCap())) {
            holder.tvPriceMaterialItemMSD.setText(mContext.getString(R.string.unit_money_en) + dmsBean.getCap());//材料价格
        } else {
            holder.tvPriceMaterialItemMSD.setText("");
        }

        if (!TextUtils.isEmpty(dmsBean.getCop())) {
            holder.tvPriceOriMaterialItemMSD.setText(mContext.getString(R.string.unit_money_en) + dmsBean.getCop());//材料价格
        } else {
            holder.tvPriceOriMaterialItemMSD.setText("");
        }
        holder.tvWorkTimeOriValueItemMSD.setText(dmsBean.getHct() + "工时");
        if (!TextUtils.isEmpty(dmsBean.getHap())) {
            holder.tvWorkTimePriceItemMSD.setText(mContext.getString(R.string.unit_money_en) + dmsBean.getHap());
        } else {
            holder.tvWorkTimePriceItemMSD.setText("");
        }
        if (!TextUtils.isEmpty(dmsBean.getHop())) {
            holder.tvWorkTimeOriPriceItemMSD.setText(mContext.getString(R.string.unit_money_en) + dmsBean.getHop());
        } else {
            holder.tvWorkTimeOriPriceItemMSD.setText("");
        }
        // The interval line is blank only when both mileage and months are empty; if just one is
        // empty the line is still printed with that part blank.
        if (TextUtils.isEmpty(dmsBean.getDcm()) && TextUtils.isEmpty(dmsBean.getDci())) {
            holder.tvMaintainMilesItemMSD.setText("");
        } else {
            // For example, dcm 5000 and dci 6 give 5000KM或6个月/次, while an empty dci gives
            // 5000KM或个月/次.
            holder.tvMaintainMilesItemMSD.setText((TextUtils.isEmpty(dmsBean.getDcm()) ? "" : dmsBean.getDcm()) + "KM或"
                    + (TextUtils.isEmpty(dmsBean.getDci()) ? "" : dmsBean.getDci()) + "个月/次");
        }
        // Only the last child of a group shows the divider; visibility is set both ways because
        // rows are recycled.
        if (childPosition == ((getChildrenCount(groupPosition) - 1))) {
            holder.viewLineChild.setVisibility(View.VISIBLE);
        }else{
            holder.viewLineChild.setVisibility(View.GONE);
        }

        // The group position is stored in the view's tag so the click handler reads the row the
        // view is currently bound to.
        holder.tvMaterialItemMSD.setTag(groupPosition);
        holder.tvMaterialItemMSD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int groupPosition = (Integer) v.getTag();
                // Expects the list view's tag to hold an Integer, which is passed to getGroupValue
                // along with the group position.
                int listviewPosition = (Integer) lv.getTag();

                if (iGetGroupValueCallBack != null){
                    iGetGroupValueCallBack.getGroupValue(listviewPosition,groupPosition);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public double getPayPrice() {
        return payPrice;
    }

    /**
     * Rebuilds listChoose and both totals from zero over positions 0 to count-1, skipping
     * positions with no map entry, and counts empty prices as 0. Example: groups 0 and 2 checked,
     * with priceOri 120 and empty and price 100 and 30, give salePrice 120 and payPrice 130. The
     * returned value is chooseCount after adding, so it includes any earlier count not cleared by
     * reclyZero. A non-numeric price makes Double.parseDouble throw NumberFormatException.
     */
    public int getChooseData() {
        Map<Integer, Boolean> moduleM = getCheckMap();
        int count = getGroupCount();
        listChoose.clear();
        salePrice = 0;
        payPrice = 0;

        for (int i = 0; i < count; i++) {
            if (moduleM.get(i) == null) {
                continue;
            } else if (moduleM.get(i)) {
                chooseCount = chooseCount + 1;
                salePrice = salePrice + Double.parseDouble(TextUtils.isEmpty(getDatas().get(i).getPriceOri()) ? "0" : getDatas().get(i).getPriceOri());
                payPrice = payPrice + Double.parseDouble(TextUtils.isEmpty(getDatas().get(i).getPrice()) ? "0" : getDatas().get(i).getPrice());
                listChoose.add(getDatas().get(i));
            }
        }

        return chooseCount;
    }

    public Map<Integer, Boolean> getCheckMap() {
        return isCheckMap;
    }

    /**
     * After this, getChooseData treats every group as unchecked until the rows rebind or
     * configCheckMap runs.
     */
    public void chearCheckMap() {
        isCheckMap.clear();
    }

    public void reclyZero(){
        chooseCount = 0;
    }

    /**
     * Sets each position from the bean's getIsElectN; entries at positions beyond the list are
     * left as they were.
     */
    public void configCheckMap() {
        if (getDatas() == null)
            return;
        for (int i = 0; i < getDatas().size(); i++) {
            if (getDatas().get(i).getIsElectN()){
                isCheckMap.put(i, true);
            }else{
                isCheckMap.put(i, false);
            }
        }
    }

    /**
     * Joins with commas the id of the first current item of each group chosen at the last
     * getChooseData call; ids 7 and 9 give "7,9", and no chosen group gives an empty string. Each
     * chosen group needs at least one current item, since index 0 is read. The shared builder is
     * emptied first so results do not pile up between calls.
     */
    public String getProjectId() {
        mStringBuilder.delete(0, mStringBuilder.length());
        if (listChoose == null) {
            return "";
        } else if (listChoose.size() == 0) {
            return "";
        }
        for (int i = 0; i < listChoose.size(); i++) {
            if (i != (listChoose.size() - 1)) {
                mStringBuilder.append(listChoose.get(i).getShowCurrent().get(0).getId() + ",");
            } else {
                mStringBuilder.append(listChoose.get(i).getShowCurrent().get(0).getId());
            }
        }
        return mStringBuilder.toString();
    }
}
