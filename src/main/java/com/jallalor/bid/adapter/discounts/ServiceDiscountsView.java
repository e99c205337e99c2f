/*
 * A LinearLayout, created from XML through its AttributeSet constructors, that inflates its own
 * layout, binds recyclerCommon and shows a list of service types in it. The view's own list backs
 * the adapter: setServieTypeData refills it and setServieTypeCurrentData marks one entry current.
 * Taps are reported to the ServiceTypeClickListener with the tapped value and its position.
 */
package com.jallalor.bid.adapter.discounts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.adapter.service.MainServiceTypeAdapter;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.cly.sdk.bean.shops.ServiceTypeValue;

import java.util.ArrayList;
import java.util.List;

public class ServiceDiscountsView extends LinearLayout {


    private Context mContext;
    @BindView(R.id.recyclerCommon)
    RecyclerView recyclerCommon;
    private MainServiceTypeAdapter mAdapter;

    private List<ServiceTypeValue> dataTypes;
    private ServiceTypeClickListener mServiceTypeClickListener;


    public ServiceDiscountsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public ServiceDiscountsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated into this view. ButterKnife must bind before initView runs,
        // because initView hands recyclerCommon to GuiHelper.
        View view = inflater.inflate(R.layout.view_gold_store, this);
        ButterKnife.bind(this, view);
        initView();
        initListener();

    }


    private void initView() {

        // This single list is kept for the view's lifetime: the setters clear and refill it
        // instead of replacing it, so the adapter and the click lambda keep seeing current data.
        dataTypes = new ArrayList<>();
        mAdapter = new MainServiceTypeAdapter(dataTypes, mContext);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mServiceTypeClickListener != null) {
                mServiceTypeClickListener.serviceTypeClick(dataTypes.get(position), position);
            }
        });
        GuiHelper.getInstance().initRecycleView(mContext, recyclerCommon, mAdapter, R.color.white_1, 0, true);


    }


    public void setServiceTypeClickListener(ServiceTypeClickListener mServiceTypeClickListener) {
        this.mServiceTypeClickListener = mServiceTypeClickListener;
    }

    public interface ServiceTypeClickListener {
        void serviceTypeClick(ServiceTypeValue bean, int position);

    }

    public void setServieTypeData(List<ServiceTypeValue> list) {
        dataTypes.clear();
        dataTypes.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Marks only the entry at position as current and clears the rest; a position outside
     * 0..size-1 clears every entry.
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

    private void initListener() {
    }
}
