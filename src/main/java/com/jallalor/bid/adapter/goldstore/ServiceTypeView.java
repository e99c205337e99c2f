/*
 * Shows a list of service types in a RecyclerView inflated from view_gold_store into this
 * LinearLayout, with the RecyclerView bound by ButterKnife. The adapter is built once over the
 * dataTypes list and is never replaced, so the setters change that list in place and then notify
 * the adapter. Item taps go to the listener, if one is set, with the tapped value and its
 * position.
 */
package com.jallalor.bid.adapter.goldstore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.cly.sdk.bean.shops.ServiceTypeValue;

import java.util.ArrayList;
import java.util.List;

/**
 * 金牌详情界面服务分类view
 */
public class ServiceTypeView extends LinearLayout {

    private Context mContext;
    private GoldDetailServiceTypeAdapter mAdapter;

    private ServiceTypeClickListener mServiceTypeClickListener;
    private List<ServiceTypeValue> dataTypes;

    @BindView(R.id.recyclerCommon)
    RecyclerView recyclerCommon;

    public ServiceTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ServiceTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Passing this as the root attaches the inflated layout to the view, so the binding must
        // run after inflation.
        View viewParent = LayoutInflater.from(context).inflate(R.layout.view_gold_store, this);
        ButterKnife.bind(this, viewParent);
        initView();
        initListener();
    }

    private void initListener() {
    }

    private void initView() {
        // This list object is shared with the adapter, so it must be mutated, never reassigned.
        dataTypes = new ArrayList<>();
        mAdapter = new GoldDetailServiceTypeAdapter(dataTypes, mContext);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mServiceTypeClickListener != null) {
                mServiceTypeClickListener.serviceTypeClick(dataTypes.get(position), position);
            }
        });
        GuiHelper.getInstance().initRecycleView(mContext, recyclerCommon, mAdapter, R.color.white_1, 0, true);
    }

    public interface ServiceTypeClickListener {
        void serviceTypeClick(ServiceTypeValue bean, int realPosition);
    }

    public void setServiceTypeClickListener(ServiceTypeClickListener listener) {
        mServiceTypeClickListener = listener;
    }

    /**
     * Replaces the contents in place; a null list throws from addAll after the old data has
     * already been cleared.
     */
    public void setServieTypeData(List<ServiceTypeValue> data) {
        dataTypes.clear();
        dataTypes.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Marks only the given index as the current one and clears all others; an index out of range
     * leaves every entry unmarked.
     */
    public void setServieTypeCurrentData(int position) {
        for (int i = 0; i < dataTypes.size(); i++) {
            if (position == i) {
                dataTypes.get(i).setCurrentShowPosition(true);
            } else {
                dataTypes.get(i).setCurrentShowPosition(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

}
