/*
 * Shows the refund record list for one order and lets the user call the platform phone number.
 * launch passes orderNum and phone as extras, onGetBundle reads them back, and onCreate binds the
 * views, sets up the list and refresh controls, then starts the first load through layoutSmartC.
 * Both the SmartLayout refresh and pull-to-refresh call refundDetailRecord, which asks the
 * presenter for records. The presenter answers through getRefundDetailRecordResult, which refills
 * the shared list or shows the error view.
 */
package com.jallalor.bid.activity.mine.refund.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.refund.presenter.RefundDetailRecordPresenter;
import com.jallalor.bid.adapter.refund.RefundDetailRecordAdapter;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.cly.sdk.bean.refund.RefundRecordResponse;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 功能：退款记录
 *
 */
public class RefundDetailRecordActivity extends BaseMVPActivity<RefundDetailRecordPresenter> implements RefundDetailRecordView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.recyGoldShopDetailEva)
    RecyclerView recyGoldShopDetailEva;
    @BindView(R.id.layoutSmartC)
    SmartLayout layoutSmartC;
    @BindView(R.id.layoutRefresh)
    JbtRefreshLayout refreshLayout;

    private RefundDetailRecordAdapter mAapter;
    /**
     * Same list instance the adapter was created with; results must be copied into it, not
     * replaced by a new list, or the adapter keeps showing the old rows.
     */
    private List<RefundRecordResponse.DataBean> list;

    RefundRecordResponse refundRecordResponse;

    @Override
    protected RefundDetailRecordPresenter createPresenter() {
        return new RefundDetailRecordPresenter(this, lifecycleSubject);
    }

    /**
     * The extra keys here must match the ones read in onGetBundle.
     */
    public static void launch(Activity activity, String orderNum, String phone) {
        Intent intent = new Intent(activity, RefundDetailRecordActivity.class);
        intent.putExtra("orderNum", orderNum);//订单编号
        intent.putExtra("phone", phone);//平台电话
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    private String orderNum;
    private String phone;

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Either value is null if the extra is absent, and orderNum is then sent as null in the
        // request.
        orderNum = getIntent().getStringExtra("orderNum");
        phone = getIntent().getStringExtra("phone");
    }

    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            refundDetailRecord();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_detail_record);
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        mTvTitle.setText("退款记录");
        mTvRight.setVisibility(View.GONE);
        list = new ArrayList<>();
        mAapter = new RefundDetailRecordAdapter(list, activity);
        GuiHelper.getInstance().initRecycleView(activity, recyGoldShopDetailEva, mAapter, R.color.page_bg, 10);
        // Load-more is switched off, so only pull-to-refresh reaches this listener's request path.
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener).setEnableLoadMore(false);
        layoutSmartC.setOnRefreshListener(new SmartLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Shows the loading state before each request; getRefundDetailRecordResult
                // replaces it.
                layoutSmartC.showLoadingView();
                refundDetailRecord();
            }
        });
    }

    @Override
    protected void initData() {
        // Starts the first load.
        layoutSmartC.onRefresh();
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @Override
    public void refundDetailRecord() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        // "method" names the remote operation; orderNum selects which order's records come back.
        params.put("method", "ims.bid.order.refund.record");
        params.put("orderNum", orderNum);
        mvpPresenter.refundDetailRecord(params);
    }

    @Override
    public void getRefundDetailRecordResult(boolean isSuceess, String desc, RefundRecordResponse response) {
        // Both refresh indicators are ended whichever one started the request, and the normal view
        // is shown before a failure switches to the error view.
        layoutSmartC.showNormal();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (isSuceess) {
            // Clear then addAll replaces the rows in place, so a refresh never duplicates entries.
            list.clear();
            list.addAll(response.getData());
            refundRecordResponse = response;
            mAapter.notifyDataSetChanged();
        } else {
            // On failure the previous rows stay in list, but the error view covers them.
            layoutSmartC.showErrorView();
            showToast(desc);
        }
    }

    @OnClick(R.id.tvPlatformPhone)
    public void phoneClick() {
        CommonUtils.phoneRelate(activity, phone);
    }
}
