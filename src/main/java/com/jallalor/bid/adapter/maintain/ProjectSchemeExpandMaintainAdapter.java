/*
 * Shows a list of maintenance schemes in which each group is a header row and its one child is a
 * nested CustomExpandableListView of that scheme's projects. The header shows the scheme name,
 * vehicle-match hints and an up or down arrow, and its match link sends the scheme number to the
 * group callback. For the child, a new ProjectExpandMaintainAdapter is built on each bind from the
 * scheme's getItemChildData, with the shared price views, the same callback and the service module
 * code, and every inner group is expanded. The nested list's tag carries the outer group position,
 * so inner views can report which scheme they belong to.
 */
package com.jallalor.bid.adapter.maintain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.maintain.view.IGetGroupValueCallBack;
import com.jallalor.bid.view.CustomExpandableListView;
import com.jallalor.cly.sdk.bean.maintain.detail.QueryMaintainDetailsMoreScheme;
import com.jallalor.cly.sdk.bean.service.ServiceModule;

import java.util.ArrayList;
import java.util.List;

public class ProjectSchemeExpandMaintainAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<QueryMaintainDetailsMoreScheme> mDatas = new ArrayList<>();
    /**
     * Price views owned by the screen; they are passed on to every nested adapter rather than used
     * here.
     */
    private TextView tvPriceSale;
    private TextView tvPriceReal;
    private TextView tvProject;
    /**
     * 服务类型
     */
    ServiceModule serviceModuleM;
    /**
     * 车系款回调
     */
    private IGetGroupValueCallBack iGetGroupValueCallBack;

    /**
     * A moduleM of -1 leaves serviceModuleM null, and the nested adapters then get -1.
     */
    public ProjectSchemeExpandMaintainAdapter(Context mContext, int moduleM, TextView tvPriceReal, TextView tvPriceSale) {
        this.mContext = mContext;
        this.tvPriceReal = tvPriceReal;
        this.tvPriceSale = tvPriceSale;
        setServiceModuleValue(moduleM);
    }

    /**
     * 车系款回调
     */
    public void setGroupValueCallBackListener(IGetGroupValueCallBack iGetGroupValueCallBack) {
        this.iGetGroupValueCallBack = iGetGroupValueCallBack;
    }

    public void setServiceModuleValue(int serviceModuleM) {
        if (serviceModuleM != -1) {
            this.serviceModuleM = ServiceModule.SERVICE_1001.stateToObj(serviceModuleM);
        }
    }

    public List<QueryMaintainDetailsMoreScheme> getDatas() {
        return mDatas;
    }

    /**
     * Copies the list; null leaves no schemes.
     */
    public void setDatas(List<QueryMaintainDetailsMoreScheme> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    @Override
    public int getGroupCount() {
        return mDatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each scheme has exactly one child row: the nested project list built in getChildView.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mDatas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mDatas.get(groupPosition).getMaintainItemList().get(childPosition);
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
        ViewHolderSchemeGroup holder = null;
        if (convertView == null) {
            holder = new ViewHolderSchemeGroup();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_maintain_scheme_parent, null);

            holder.rlSchemeMatain = (RelativeLayout) convertView.findViewById(R.id.rlSchemeMatain);
            holder.tvItemSchemeName = (TextView) convertView.findViewById(R.id.tvItemSchemeName);
            holder.tvItemNotMatchName = (TextView) convertView.findViewById(R.id.tvItemNotMatchName);
            holder.tvItemMatchVehicle = (TextView) convertView.findViewById(R.id.tvItemMatchVehicle);
            holder.ivItemExpandScheme = (ImageView) convertView.findViewById(R.id.ivItemExpandScheme);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolderSchemeGroup) convertView.getTag();
        }

        QueryMaintainDetailsMoreScheme schemeData = getDatas().get(groupPosition);

        holder.tvItemSchemeName.setText(schemeData.getSchemeName());

        //判断否匹配车系款
        if (schemeData.isVehicleMatching()) {
            // Matching schemes hide both the not-matched label and the match link; the others show
            // both.
            holder.tvItemMatchVehicle.setVisibility(View.GONE);
            holder.tvItemNotMatchName.setVisibility(View.GONE);
        } else {
            holder.tvItemMatchVehicle.setVisibility(View.VISIBLE);
            holder.tvItemNotMatchName.setVisibility(View.VISIBLE);
        }
        // The arrow follows the expanded state on each bind.
        if (isExpanded) {
            holder.ivItemExpandScheme.setImageResource(R.drawable.up_maintain_pro);
        } else {
            holder.ivItemExpandScheme.setImageResource(R.drawable.down_maintain_pro);
        }

        // The position is stored again on each bind, so a recycled header asks for the scheme it
        // now shows.
        holder.tvItemMatchVehicle.setTag(groupPosition);
        holder.tvItemMatchVehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int groupPosition = (int) v.getTag();
                if (iGetGroupValueCallBack != null) {
                    //请求查询车系列表
                    iGetGroupValueCallBack.queryVehicleListClick(v, getDatas().get(groupPosition).getSchemeNumber());
                }
            }
        });

        return convertView;
    }

    class ViewHolderSchemeGroup {
        RelativeLayout rlSchemeMatain;
        TextView tvItemSchemeName;
        TextView tvItemNotMatchName;
        TextView tvItemMatchVehicle;
        ImageView ivItemExpandScheme;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A non-null convertView is reused as the nested list itself. Divider and indicator are
        // set only when the list is first created, and a reused list keeps them.
        CustomExpandableListView myExpanableListView = (CustomExpandableListView) convertView;

        if (convertView == null) {
            myExpanableListView = new CustomExpandableListView(mContext);
            myExpanableListView.setDividerHeight(0);
            myExpanableListView.setGroupIndicator(null);
        }
        // The Integer tag is the outer position; the nested adapter unboxes it as its state value
        // in callbacks.
        myExpanableListView.setTag(groupPosition);//传值状态
        myExpanableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes group taps, so the user can't collapse or expand the
                // nested projects.
                return true;
            }
        });

        // A new inner adapter is built on every bind. serviceModuleM is null unless a module other
        // than -1 was given; then the inner adapter gets -1 too.
        ProjectExpandMaintainAdapter adapter = new ProjectExpandMaintainAdapter(mContext, serviceModuleM == null ? -1 : serviceModuleM.getServiceModule(),
                tvPriceReal, tvPriceSale, myExpanableListView);
        adapter.setGroupValueCallBackListener(iGetGroupValueCallBack);
        // Data is set before setAdapter, so the list is attached to an already filled adapter.
        adapter.setDatas(getDatas().get(groupPosition).getItemChildData());

        myExpanableListView.setAdapter(adapter);
        //展开项目
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            // Expanding runs after setAdapter because it acts on the attached adapter; every
            // project of the scheme opens with its children shown.
            myExpanableListView.expandGroup(i);
        }
        return myExpanableListView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The child row itself isn't selectable; interaction happens on the nested list's own
        // views.
        return false;
    }

}
