/*
 * Feeds an expandable list in which each group is a system and its children are that system's
 * translated fault codes. setDatas copies the given systems into its own list but does not refresh
 * the view, so callers must call notifyDataSetChanged. Group rows show the system name with its
 * child count. Child rows show the code and its explanation behind fixed labels, and children
 * cannot be selected.
 */
package com.jallalor.cly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.FaultcodeTranslation;
import com.jallalor.cly.sdk.bean.SystemBean;

import java.util.ArrayList;
import java.util.List;

public class FaultExpandAdapter extends BaseExpandableListAdapter {

    private Context mContext;

    public FaultExpandAdapter(Context context) {
        this.mContext = context;
    }

    public List<SystemBean> getDatas() {
        return mDatas;
    }

    public void setDatas(List<SystemBean> datas) {
        mDatas.clear();
        if (null != datas) {
            mDatas.addAll(datas);
        }
    }

    private List<SystemBean> mDatas = new ArrayList<>();

    @Override
    public int getGroupCount() {
        return mDatas.size();
    }

    /**
     * A system whose code list is null counts as having no children, which keeps getChild from
     * being asked for its entries.
     */
    @Override
    public int getChildrenCount(int i) {
        List<FaultcodeTranslation> list = mDatas.get(i).getFalutcodeTranslations();
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getGroup(int i) {
        return mDatas.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return mDatas.get(i).getFalutcodeTranslations().get(i1);
    }

    /**
     * Ids are plain positions, which is why hasStableIds reports false.
     */
    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        ViewHolderGroup viewHolder;
        if (view == null) {
            viewHolder = new ViewHolderGroup();
            view = LayoutInflater.from(mContext).inflate(R.layout.view_expandgroup, null);
            viewHolder.mTextViewName = (TextView) view.findViewById(io.dcloud.base.R.id.tv_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderGroup) view.getTag();
        }
        SystemBean bean = (SystemBean) getGroup(i);
        int groupCount = getChildrenCount(i);
        String groupNameStr;
        // The count is appended only when there are children: three codes give the name followed
        // by "(3)", while zero leaves the bare name.
        if (groupCount > 0) {
            groupNameStr = bean.getSYSTEMNAME() + "(" + groupCount + ")";
        } else {
            groupNameStr = bean.getSYSTEMNAME();
        }
        viewHolder.mTextViewName.setText(groupNameStr);
        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        ViewHolderChild viewHolder;
        if (view == null) {
            viewHolder = new ViewHolderChild();
            view = LayoutInflater.from(mContext).inflate(R.layout.view_expandchild, null);
            viewHolder.mTextViewCode = (TextView) view.findViewById(R.id.tv_code);
            viewHolder.mTextViewAnalysis = (TextView) view.findViewById(R.id.tv_analysis);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderChild) view.getTag();
        }
        FaultcodeTranslation translation = (FaultcodeTranslation) getChild(i, i1);
        // String.format writes "null" for a missing code or explanation, unlike DtcDetailAdapter,
        // which substitutes a resource string.
        String code = String.format("故障码：%s", translation.getFAULTCODE());
        String faultAnalysis = String.format("故障解析：%s", translation.getTEXT());
        viewHolder.mTextViewCode.setText(code);
        viewHolder.mTextViewAnalysis.setText(faultAnalysis);
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return false;
    }


    class ViewHolderGroup {
        TextView mTextViewName;
    }

    class ViewHolderChild {
        TextView mTextViewCode;
        TextView mTextViewAnalysis;
    }

}
