/*
 * Shows repair projects as an expandable list: each group is an ItemListBean project and its
 * children are that project's materials. The service module code given to the constructor or to
 * setServiceModuleValue is stored in two forms. The int form goes to LogicUtils.isShowOriPrice to
 * decide whether struck-through original prices appear. The enum form picks the name field, the
 * price field, the validity line and the ranking label in getGroupView. setDatas replaces the
 * adapter's own copy of the list that both view methods read.
 */
package com.jallalor.bid.adapter.repair;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.ArabicNumToChineseNumUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.cly.sdk.bean.order.ItemListBean;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.common.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ProjectExpandAdapter extends BaseExpandableListAdapter {

    /**
     * The adapter owns this list; setDatas copies into it, so a caller's list can change later
     * without changing what is shown.
     */
    private List<ItemListBean> mDatas = new ArrayList<>();
    private Context mContext;

    /**
     * The value -1 means no module has been chosen; serviceModuleM then stays null.
     */
    private int serviceModule = -1;
    ServiceModule serviceModuleM;

    public ProjectExpandAdapter(Context mContext,int serviceModuleTemp) {
        this.mContext = mContext;
        setServiceModuleValue(serviceModuleTemp);
    }

    /**
     * A value of -1 is ignored, so the fields keep whatever they held before. Any other code is
     * converted to its ServiceModule through stateToObj and stored with its int form, so the two
     * fields change together. The list view is not told to redraw here.
     */
    public void setServiceModuleValue(int serviceModule) {
        if (serviceModule!=-1){
            this.serviceModuleM = ServiceModule.SERVICE_1001.stateToObj(serviceModule);
            this.serviceModule = serviceModule;
        }
    }

    /**
     * Returns the live internal list, not a copy, so edits to it change what the adapter reports.
     */
    public List<ItemListBean> getDatas() {
        return mDatas;
    }

    /**
     * Clears first, so passing null leaves an empty list with zero groups. No change notification
     * is sent here.
     */
    public void setDatas(List<ItemListBean> mDatas) {
        this.mDatas.clear();
        if (mDatas != null) {
            this.mDatas.addAll(mDatas);
        }
    }

    @Override
    public int getGroupCount() {
        return mDatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A project whose materials list is null reports zero children, so it expands to nothing.
        List<ItemListBean.MaterialsBean> datas = mDatas.get(groupPosition).getMaterials();
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mDatas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // This reads the materials list directly; it is reached only for positions below
        // getChildrenCount, which is zero whenever the list is null.
        return mDatas.get(groupPosition).getMaterials().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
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
        ViewHolderGroup viewHolderGroup;
        if (null == convertView) {
            viewHolderGroup = new ViewHolderGroup();
            // On first use the layout is inflated and its views are looked up once; recycled rows
            // get the holder back from the view tag.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_project_detail_group, null);
            viewHolderGroup.tvProjectItemMSD = convertView.findViewById(R.id.tvProjectItemMSD);
            viewHolderGroup.tvPeriodItemMSD = convertView.findViewById(R.id.tvPeriodItemMSD);
            viewHolderGroup.tvItemProjectRanking = convertView.findViewById(R.id.tvItemProjectRanking);
            viewHolderGroup.tvPriceItemMSD = convertView.findViewById(R.id.tvPriceItemMSD);
            viewHolderGroup.tvOriPriceItemMSD = convertView.findViewById(R.id.tvOriPriceItemMSD);
            // The strike-through is set once at inflation because holders are reused. It is added
            // to the paint's existing flags.
            viewHolderGroup.tvOriPriceItemMSD.getPaint().setFlags(viewHolderGroup.tvOriPriceItemMSD.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            convertView.setTag(viewHolderGroup);
        } else {
            viewHolderGroup = (ViewHolderGroup) convertView.getTag();
        }
        ItemListBean projectBean = (ItemListBean) getGroup(groupPosition);

        //市场价
        if (LogicUtils.isShowOriPrice(serviceModule)){
            if (!TextUtils.isEmpty(projectBean.getOriginalPrice())){
                viewHolderGroup.tvOriPriceItemMSD.setText(mContext.getString(R.string.unit_money_en) + projectBean.getOriginalPrice());
            }else {
                viewHolderGroup.tvOriPriceItemMSD.setText("");
            }
        }else{
            viewHolderGroup.tvOriPriceItemMSD.setText("");

        }
        //显示有效期
        // SERVICE_1001 matches no case below, so an unset module takes the default branches.
        ServiceModule moduleForView = serviceModuleM != null ? serviceModuleM : ServiceModule.SERVICE_1001;
        switch (moduleForView){
            case SERVICE_3008:
            case SERVICE_3030:
                // Only modules 3008 and 3030 show a validity line. A maturity time of "0" reads as
                // always valid. Any other value is a day count after payment, so "30" gives
                // "(有效期：仅限付款后30天内有效)". An empty value hides the line.
                if (!TextUtils.isEmpty(projectBean.getMaturityTime())){
                    viewHolderGroup.tvPeriodItemMSD.setVisibility(View.VISIBLE);
                    if (projectBean.getMaturityTime().equals("0")){
                        viewHolderGroup.tvPeriodItemMSD.setText("(有效期：一直有效)");
                    }else{
                        viewHolderGroup.tvPeriodItemMSD.setText("(有效期：仅限付款后"+projectBean.getMaturityTime()+"天内有效)");
                    }
                }else{
                    viewHolderGroup.tvPeriodItemMSD.setVisibility(View.GONE);
                }
                break;
            default:
                viewHolderGroup.tvPeriodItemMSD.setVisibility(View.GONE);
                break;
        }
        //3005 项目名称字段为 showName，价格字段为 currentPrice

        switch (moduleForView){
            // Module 3005 takes its title from showName and its price from currentPrice instead of
            // name and price. The ranking label is INVISIBLE rather than GONE, so its space in the
            // row is kept.
            case  SERVICE_3005:
                viewHolderGroup.tvProjectItemMSD.setText(projectBean.getShowName());
                viewHolderGroup.tvItemProjectRanking.setVisibility(View.INVISIBLE);

                if (!TextUtils.isEmpty(projectBean.getCurrentPrice())) {
                    viewHolderGroup.tvPriceItemMSD.setText(mContext.getString(R.string.unit_money_en) + projectBean.getCurrentPrice());
                } else {
                    viewHolderGroup.tvPriceItemMSD.setText("");
                }
                break;
            // Module 3008 also falls through to the validity branch of the first switch, so its
            // rows show both a validity line and the plain name and price.
            case  SERVICE_3008:
            case  SERVICE_3004:
            case  SERVICE_1004:
                viewHolderGroup.tvProjectItemMSD.setText(projectBean.getName());
                viewHolderGroup.tvItemProjectRanking.setVisibility(View.INVISIBLE);

                if (!TextUtils.isEmpty(projectBean.getPrice())) {
                    viewHolderGroup.tvPriceItemMSD.setText(mContext.getString(R.string.unit_money_en) + projectBean.getPrice());
                } else {
                    viewHolderGroup.tvPriceItemMSD.setText("");
                }
                break;
            // The default case covers both an unset module and any module not listed above. It
            // shows a ranking label built from the one-based group position: group 0 sends "1" to
            // fomatChineseNum, and group 2 sends "3".
            default:
                viewHolderGroup.tvProjectItemMSD.setText(projectBean.getName());
                viewHolderGroup.tvItemProjectRanking.setVisibility(View.VISIBLE);
                //中文数字替换
                ArabicNumToChineseNumUtils arabicNumToChineseNumUtils = new ArabicNumToChineseNumUtils();
                viewHolderGroup.tvItemProjectRanking.setText("项目"+arabicNumToChineseNumUtils
                        .fomatChineseNum((groupPosition+1)+"",true));

                if (!TextUtils.isEmpty(projectBean.getPrice())) {
                    viewHolderGroup.tvPriceItemMSD.setText(mContext.getString(R.string.unit_money_en) + projectBean.getPrice());
                } else {
                    viewHolderGroup.tvPriceItemMSD.setText("");
                }
                break;
        }

        // The returned view is either the recycled one or the newly inflated one, with its holder
        // still in the tag.
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderChild viewHolderChild;
        if (null == convertView) {
            viewHolderChild = new ViewHolderChild();
            // The two original-price labels get a strike-through here for the same reason as in
            // the group row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_material_detail_child, null);
            viewHolderChild.tvMaterialItemMSD = convertView.findViewById(R.id.tvMaterialItemMSD);
            viewHolderChild.tvCountMaterialItemMSD = convertView.findViewById(R.id.tvCountMaterialItemMSD);
            viewHolderChild.tvPriceMaterialItemMSD = convertView.findViewById(R.id.tvPriceMaterialItemMSD);
            viewHolderChild.tvWorkTimePriceItemMSD = convertView.findViewById(R.id.tvWorkTimePriceItemMSD);
            viewHolderChild.tvWorkTimeOriValueItemMSD = convertView.findViewById(R.id.tvWorkTimeOriValueItemMSD);
            viewHolderChild.tvOriPriceMaterialItemMSD = convertView.findViewById(R.id.tvOriPriceMaterialItemMSD);
            viewHolderChild.tvOriWorkTimePriceItemMSD = convertView.findViewById(R.id.tvOriWorkTimePriceItemMSD);
            viewHolderChild.viewLineChild = convertView.findViewById(R.id.viewLineChild);

            viewHolderChild.tvOriPriceMaterialItemMSD.getPaint().setFlags(viewHolderChild.tvOriPriceMaterialItemMSD.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolderChild.tvOriWorkTimePriceItemMSD.getPaint().setFlags(viewHolderChild.tvOriWorkTimePriceItemMSD.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            convertView.setTag(viewHolderChild);
        } else {
            viewHolderChild = (ViewHolderChild) convertView.getTag();
        }
        ItemListBean.MaterialsBean materialBean = (ItemListBean.MaterialsBean) getChild(groupPosition, childPosition);
        viewHolderChild.tvMaterialItemMSD.setText(materialBean.getMaterial());
        // The quantity is shown with an "x" prefix, so a material count of 2 displays as "x2".
        viewHolderChild.tvCountMaterialItemMSD.setText("x" + materialBean.getMaterialNum());

        if (!TextUtils.isEmpty(materialBean.getMaterialPrice())) {
            viewHolderChild.tvPriceMaterialItemMSD.setText(mContext.getString(R.string.unit_money_en) + materialBean.getMaterialPrice());
        } else {
            viewHolderChild.tvPriceMaterialItemMSD.setText("");
        }
        // The hours value is followed by "工时" with no empty check. A price field that is empty is
        // shown as an empty string rather than as a bare currency sign.
        viewHolderChild.tvWorkTimeOriValueItemMSD.setText(materialBean.getHour() + "工时");
        if (!TextUtils.isEmpty(materialBean.getHourPrice())) {
            viewHolderChild.tvWorkTimePriceItemMSD.setText(mContext.getString(R.string.unit_money_en) + materialBean.getHourPrice());
        } else {
            viewHolderChild.tvWorkTimePriceItemMSD.setText("");
        }

        //市场价：材料原价及工时原价
        if (LogicUtils.isShowOriPrice(serviceModule)){
            if (!TextUtils.isEmpty(materialBean.getOriginalMaterialPrices())){
                viewHolderChild.tvOriPriceMaterialItemMSD.setText(mContext.getString(R.string.unit_money_en) + materialBean.getOriginalMaterialPrices());
            }else {
                viewHolderChild.tvOriPriceMaterialItemMSD.setText("");
            }

            if (!TextUtils.isEmpty(materialBean.getOriginalHourPrice())){
                viewHolderChild.tvOriWorkTimePriceItemMSD.setText(mContext.getString(R.string.unit_money_en) + materialBean.getOriginalHourPrice());
            }else {
                viewHolderChild.tvOriWorkTimePriceItemMSD.setText("");
            }
        }

        // The divider shows only under a group's last child: with three materials, only
        // childPosition 2 gets it, and every other row hides it with GONE.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            viewHolderChild.viewLineChild.setVisibility(View.VISIBLE);
        } else {
            viewHolderChild.viewLineChild.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false makes the material rows display-only, not selectable.
        return false;
    }

    /**
     * The holder caches the group row's text views so that each bind does no repeated view
     * lookups.
     */
    class ViewHolderGroup {
        TextView tvProjectItemMSD;
        TextView tvItemProjectRanking;
        TextView tvPriceItemMSD;
        TextView tvOriPriceItemMSD;
        TextView tvPeriodItemMSD;
    }

    /**
     * The child holder also keeps the divider view, which is switched per row in getChildView.
     */
    class ViewHolderChild {
        TextView tvMaterialItemMSD;
        TextView tvCountMaterialItemMSD;
        TextView tvPriceMaterialItemMSD;
        TextView tvWorkTimePriceItemMSD;
        TextView tvWorkTimeOriValueItemMSD;
        TextView tvOriPriceMaterialItemMSD;
        TextView tvOriWorkTimePriceItemMSD;
        View viewLineChild;
    }
}
