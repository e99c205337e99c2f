/*
 * Backs one nested expandable list of maintenance projects. Each group is a project row with its
 * name, sale price, struck-through original price and a check box, and each child is one material
 * or labour entry of that project. Check states live in isCheckMap, keyed by group position;
 * setDatas prepares the map through configCheckMap, and the check boxes update it. Each check
 * change calls getChooseData, which walks the map to rebuild the chosen count, both price totals
 * and listChoose, then reports the totals with the list view's integer tag through the detail
 * callback. getProjectId reads listChoose, so it reflects the selection as of the last
 * getChooseData call.
 */
package com.jallalor.bid.adapter.maintain;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.goldstore.view.IGetServiceDetailValueCallBack;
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

public class ProjectExpandMaintainAdapterNew extends BaseExpandableListAdapter {
    private Context mContext;
    private List<QueryMaintainDetailsBean.DisBean> mDatas = new ArrayList<>();
    /**
     * 服务类型
     */
    ServiceModule serviceModuleM;
    /**
     * 服务详情回调
     */
    private IGetServiceDetailValueCallBack iGetServiceDetailValueCallBack;
    /**
     * 项目已选择数目
     */
    private int chooseCount = 0;
    /**
     * Nested list this adapter fills. Its tag must hold an Integer, since the check and click
     * handlers unbox it as the state passed to every callback.
     */
    private CustomExpandableListView lv;
    /**
     * Reused buffer for getProjectId; it is emptied at the start of each call.
     */
    private StringBuilder mStringBuilder;
    /**
     * Maps group position to its checked flag. It is null until setConMap or configCheckMap
     * supplies one, and every method that reads or writes it needs it set, so setDatas or
     * setConMap must run before the list draws.
     */
    private Map<Integer, Boolean> isCheckMap;
    /**
     * Groups found checked by the last getChooseData run; getProjectId builds its result from this
     * list.
     */
    private List<QueryMaintainDetailsBean.DisBean> listChoose;
    /**
     * 销售价
     */
    private double salePrice;
    /**
     * 支付价
     */
    private double payPrice;

    /**
     * A moduleM of -1 leaves serviceModuleM null.
     */
    public ProjectExpandMaintainAdapterNew(Context mContext, int moduleM, CustomExpandableListView lv) {
        this.mContext = mContext;
        this.listChoose = new ArrayList<>();
        this.lv = lv;
        this.mStringBuilder = new StringBuilder();
        setServiceModuleValue(moduleM);
    }

    /**
     * 记录服务详情回调
     */
    public void setIGetServiceDetailValue(IGetServiceDetailValueCallBack iGetServiceDetailValueCallBack) {
        this.iGetServiceDetailValueCallBack = iGetServiceDetailValueCallBack;
    }

    /**
     * Lets the caller share its own map, so check states can outlive this adapter. A later
     * setDatas keeps this map and resets it only when it is empty or its size differs from the
     * data count.
     */
    public void setConMap(Map<Integer, Boolean> map) {
        this.isCheckMap = map;
    }

    public void setServiceModuleValue(int serviceModuleM) {
        if (serviceModuleM != -1) {
            this.serviceModuleM = ServiceModule.SERVICE_1001.stateToObj(serviceModuleM);
        }
    }

    public List<QueryMaintainDetailsBean.DisBean> getDatas() {
        return mDatas;
    }

    /**
     * Copies the list instead of keeping the caller's reference, so later changes to the argument
     * don't reach the adapter; null leaves zero groups. configCheckMap then sizes the check map to
     * the new data.
     */
    public void setDatas(List<QueryMaintainDetailsBean.DisBean> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        configCheckMap();
    }

    @Override
    public int getGroupCount() {
        return mDatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A project with a null showCurrent list shows no children instead of throwing.
        List<QueryMaintainDetailsBean.DisBean.DmsBean> list = mDatas.get(groupPosition).getShowCurrent();
        if (list != null) {
            return list.size();
        }
        return 0;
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderGroup holder = null;
        if (convertView == null) {
            holder = new ViewHolderGroup();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_project_detail_group_new, null);

            holder.tvProjectItemMSD = (TextView) convertView.findViewById(R.id.tvProjectItemMSD);
            holder.tvItemProjectRanking = (TextView) convertView.findViewById(R.id.tvItemProjectRanking);
            holder.tvPriceItemMSD = (TextView) convertView.findViewById(R.id.tvPriceItemMSD);
            holder.tvPriceOriItemMSD = (TextView) convertView.findViewById(R.id.tvPriceOriItemMSD);
            holder.checkBoxItemMSD = (CheckBox) convertView.findViewById(R.id.checkBoxItemMSD);
            holder.checkBoxItemMSD.setVisibility(View.VISIBLE);
            CommonUtils.expandViewTouchDelegate(holder.checkBoxItemMSD, 20, 20, 20, 20);

            // Strike-through is added once, at inflation. The flag stays on the Paint of a
            // recycled view, so rebinding doesn't set it again.
            holder.tvPriceOriItemMSD.getPaint().setFlags(holder.tvPriceOriItemMSD.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderGroup) convertView.getTag();
        }

        final QueryMaintainDetailsBean.DisBean projectInfo = (QueryMaintainDetailsBean.DisBean) getGroup(groupPosition);
        if (!TextUtils.isEmpty(projectInfo.getPrice())) {
            // Prices arrive as strings and are shown raw after the currency unit. An empty price
            // clears the text so a recycled row doesn't keep the previous project's value.
            holder.tvPriceItemMSD.setText(mContext.getString(R.string.unit_money_en) + projectInfo.getPrice());
        } else {
            holder.tvPriceItemMSD.setText("");
        }
        if (!TextUtils.isEmpty(projectInfo.getPriceOri())) {
            holder.tvPriceOriItemMSD.setText(mContext.getString(R.string.unit_money_en) + projectInfo.getPriceOri());
        } else {
            holder.tvPriceOriItemMSD.setText("");
        }

        holder.tvProjectItemMSD.setText(projectInfo.getDin());
        holder.tvItemProjectRanking.setVisibility(View.INVISIBLE);

        // The listener is replaced on every bind so it captures the current groupPosition. It is
        // attached before setChecked below, so restoring a stored state that differs from the
        // view's current one also runs it and reports the totals again.
        holder.checkBoxItemMSD.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Records the new state first, because getChooseData reads the map to compute the
                // totals.
                isCheckMap.put(groupPosition, isChecked);
                //返回项目价格
                if (getChooseData() == 0) {
                    if (iGetServiceDetailValueCallBack != null) {
                        int tagState = (int) lv.getTag();
                        iGetServiceDetailValueCallBack.getPayPriceCheck(0, 0, tagState);
                    }
                } else {
                    if (iGetServiceDetailValueCallBack != null) {
                        // getChooseData has just refilled salePrice (sum of original prices) and
                        // payPrice (sum of actual prices), so these totals already include this
                        // change.
                        int tagState = (int) lv.getTag();
                        iGetServiceDetailValueCallBack.getPayPriceCheck(DateNow.bumberDouble(salePrice),
                                DateNow.bumberDouble(payPrice), tagState);
                    }
                }
                reclyZero();
            }
        });

        // A group with no entry defaults to unchecked, which also keeps the unboxing in setChecked
        // from meeting null.
        if (isCheckMap.get(groupPosition) == null) {
            isCheckMap.put(groupPosition, false);
        }

        holder.checkBoxItemMSD.setChecked(isCheckMap.get(groupPosition));

        return convertView;
    }

    class ViewHolderGroup {
        TextView tvProjectItemMSD;
        TextView tvItemProjectRanking;
        TextView tvPriceItemMSD;
        TextView tvPriceOriItemMSD;
        CheckBox checkBoxItemMSD;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderChild holder = null;
        if (convertView == null) {
            holder = new ViewHolderChild();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_material_detail_child_new, null);

            holder.tvMaterialItemMSD = (TextView) convertView.findViewById(R.id.tvMaterialItemMSD);
            holder.tvCountMaterialItemMSD = (TextView) convertView.findViewById(R.id.tvCountMaterialItemMSD);
            holder.tvPriceMaterialItemMSD = (TextView) convertView.findViewById(R.id.tvPriceMaterialItemMSD);

            holder.tvWorkTimePriceItemMSD = (TextView) convertView.findViewById(R.id.tvWorkTimePriceItemMSD);
            holder.tvWorkTimeOriValueItemMSD = (TextView) convertView.findViewById(R.id.tvWorkTimeOriValueItemMSD);

            holder.tvPriceOriMaterialItemMSD = (TextView) convertView.findViewById(R.id.tvPriceOriMaterialItemMSD);
            holder.tvWorkTimeOriPriceItemMSD = (TextView) convertView.findViewById(R.id.tvWorkTimeOriPriceItemMSD);
            holder.tvMaintainMilesItemMSD = (TextView) convertView.findViewById(R.id.tvMaintainMilesItemMSD);

            holder.viewLineChild = convertView.findViewById(R.id.viewLineChild);

            holder.tvPriceOriMaterialItemMSD.getPaint().setFlags(holder.tvPriceOriMaterialItemMSD.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tvWorkTimeOriPriceItemMSD.getPaint().setFlags(holder.tvWorkTimeOriPriceItemMSD.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolderChild) convertView.getTag();
        }

        QueryMaintainDetailsBean.DisBean.DmsBean dmsBean = (QueryMaintainDetailsBean.DisBean.DmsBean) getChild(groupPosition, childPosition);

        holder.tvMaterialItemMSD.setText(dmsBean.getDmn());
        holder.tvCountMaterialItemMSD.setText("x" + dmsBean.getCct());
        //材料实售价
        if (!TextUtils.isEmpty(dmsBean.getCap())) {
            holder.tvPriceMaterialItemMSD.setText(mContext.getString(R.string.unit_money_en) + dmsBean.getCap());
        } else {
            holder.tvPriceMaterialItemMSD.setText("");
        }
        //材料销售原价
        if (!TextUtils.isEmpty(dmsBean.getCop())) {
            holder.tvPriceOriMaterialItemMSD.setText(mContext.getString(R.string.unit_money_en) + dmsBean.getCop());
        } else {
            holder.tvPriceOriMaterialItemMSD.setText("");
        }
        //工时
        holder.tvWorkTimeOriValueItemMSD.setText(dmsBean.getHct() + "工时");
        //工时实售价
        if (!TextUtils.isEmpty(dmsBean.getHap())) {
            holder.tvWorkTimePriceItemMSD.setText(mContext.getString(R.string.unit_money_en) + dmsBean.getHap());
        } else {
            holder.tvWorkTimePriceItemMSD.setText("");
        }
        //工时销售原价
        if (!TextUtils.isEmpty(dmsBean.getHop())) {
            holder.tvWorkTimeOriPriceItemMSD.setText(mContext.getString(R.string.unit_money_en) + dmsBean.getHop());
        } else {
            holder.tvWorkTimeOriPriceItemMSD.setText("");
        }

        //维护公里数和月份
        if (TextUtils.isEmpty(dmsBean.getDcm()) && TextUtils.isEmpty(dmsBean.getDci())) {
            holder.tvMaintainMilesItemMSD.setText("");
        } else {
            // A missing part becomes empty while its label stays, so a dcm of 5000 with no dci
            // reads 5000KM或个月/次.
            holder.tvMaintainMilesItemMSD.setText((TextUtils.isEmpty(dmsBean.getDcm()) ? "" : dmsBean.getDcm()) + "KM或"
                    + (TextUtils.isEmpty(dmsBean.getDci()) ? "" : dmsBean.getDci()) + "个月/次");
        }
        //判断是否隐藏
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            // Only the last child of a group shows the separator line; with three children that is
            // position 2.
            holder.viewLineChild.setVisibility(View.VISIBLE);
        } else {
            holder.viewLineChild.setVisibility(View.GONE);
        }

        // The group position is stored on the view at each bind, so a recycled row reports the
        // group it now shows.
        holder.tvMaterialItemMSD.setTag(groupPosition);
        holder.tvMaterialItemMSD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int vGroupPosition = (int) v.getTag();
                // Passes the outer list's tag along with this inner group, so the receiver can
                // tell which nested list was tapped.
                int tagState = (int) lv.getTag();
                if (iGetServiceDetailValueCallBack != null) {
                    iGetServiceDetailValueCallBack.getGroupValue(tagState, vGroupPosition);
                }
            }
        });

        return convertView;
    }

    class ViewHolderChild {
        TextView tvMaterialItemMSD;
        TextView tvCountMaterialItemMSD;
        TextView tvPriceMaterialItemMSD;
        TextView tvWorkTimePriceItemMSD;
        TextView tvWorkTimeOriValueItemMSD;
        TextView tvPriceOriMaterialItemMSD;
        TextView tvWorkTimeOriPriceItemMSD;
        TextView tvMaintainMilesItemMSD;
        View viewLineChild;

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 获取销售价
     */
    public double getSalePrice() {
        return salePrice;
    }

    /**
     * 获取支付价
     */
    public double getPayPrice() {
        return payPrice;
    }

    /**
     * 返回选择数目
     */
    public int getChooseData() {
        // Recomputes everything from the map in one pass. The counter, both totals and listChoose
        // are reset, then each group 0..count-1 mapped to true adds one to the count, its original
        // price to salePrice and its actual price to payPrice, with empty prices counted as 0.
        // Example: group 0 with priceOri 100 and price 80 checked, and group 2 with empty priceOri
        // and price 50 checked, gives 2, salePrice 100 and payPrice 130.
        Map<Integer, Boolean> map = getCheckMap();
        int count = getGroupCount();

        listChoose.clear();
        chooseCount = 0;
        salePrice = 0;
        payPrice = 0;
        for (int i = 0; i < count; i++) {
            if (map.get(i) != null) {
                if (map.get(i)) {
                    // This count is rebuilt on each call.
                    chooseCount++;
                    // A price string that is not a number makes Double.parseDouble throw
                    // NumberFormatException.
                    salePrice += Double.parseDouble(TextUtils.isEmpty(getDatas().get(i).getPriceOri()) ? "0" : getDatas().get(i).getPriceOri());
                    payPrice += Double.parseDouble(TextUtils.isEmpty(getDatas().get(i).getPrice()) ? "0" : getDatas().get(i).getPrice());
                    listChoose.add(getDatas().get(i));
                }
            }
        }
        return chooseCount;
    }

    /**
     * 获取map
     */
    public Map<Integer, Boolean> getCheckMap() {
        return isCheckMap;
    }

    /**
     * 清除所有选择
     */
    public void chearCheckMap() {
        // Empties the map altogether; getGroupView then puts false for each group as it is drawn.
        isCheckMap.clear();
    }

    /**
     * 重置chooseCount
     */
    public void reclyZero() {
        chooseCount = 0;
    }

    /**
     * 设置 map
     */
    public void configCheckMap() {
        // Creates the map on first use and sets groups 0..n-1 to false only when the map is empty
        // or its size differs from the data count. A map that already has one entry per group
        // keeps its states, so new data of the same length inherits the old selection; keys at n
        // or above are not removed.
        if (getDatas() == null) {
            return;
        }
        if (isCheckMap == null) {
            isCheckMap = new HashMap<Integer, Boolean>();
        }
        if (isCheckMap.size() == 0 || (isCheckMap.size() != getDatas().size())) {
            for (int i = 0; i < getDatas().size(); i++) {
                isCheckMap.put(i, false);
            }
        }
    }

    /**
     * 清除多选
     */
    public void clearCheckMap() {
        if (getDatas() == null) {
            return;
        }
        // Unlike chearCheckMap, this keeps one entry per group, each set to false; the map must
        // already be set.
        for (int i = 0; i < getDatas().size(); i++) {
            isCheckMap.put(i, false);
        }
    }

    /**
     * 返回选择项id
     */
    public String getProjectId() {
        // Builds a comma-separated list from listChoose, taking the id of the first showCurrent
        // entry of each chosen project. Projects with no entries are skipped and leave no empty
        // slot. Two chosen projects whose first ids are 7 and 9 give 7,9, and an empty selection
        // gives an empty string. Call getChooseData first to get the current selection.
        mStringBuilder.delete(0, mStringBuilder.length());
        if (listChoose == null || listChoose.size() == 0) {
            return mStringBuilder.toString();
        }
        for (int i = 0; i < listChoose.size(); i++) {
            List<QueryMaintainDetailsBean.DisBean.DmsBean> dms = listChoose.get(i).getShowCurrent();
            if (dms == null || dms.isEmpty()) {
                continue;
            }
            if (mStringBuilder.length() > 0) {
                mStringBuilder.append(",");
            }
            mStringBuilder.append(dms.get(0).getId());
        }
        return mStringBuilder.toString();
    }

}
