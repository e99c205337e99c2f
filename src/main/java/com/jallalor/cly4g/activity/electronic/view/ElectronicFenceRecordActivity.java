/*
 * Shows the alert records of the vehicle saved in shared storage as a paged, pull-to-refresh list,
 * and lets the user delete one record or clear all loaded ones. Loading runs from onCreate to
 * initData's autoRefresh, then the refresh listener, requestFenceRecord, the presenter and finally
 * getFenceRecordResult, which fills lisResult, the list the adapter renders. The refresh flag is
 * set by the listener before each request and decides whether the result replaces the list from
 * page 1 or appends the page held in pager. Deletes go from a confirm dialog through
 * requestDeleteFenceRecord and the presenter to getDeleteFenceRecordResult, carrying the row
 * position, or -1 for clear-all.
 */
package com.jallalor.cly4g.activity.electronic.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly4g.activity.electronic.presenter.ElectronicFenceRecordPresenter;
import com.jallalor.cly4g.adapter.ElectronicFenceRecordAdapter;
import com.jallalor.cly4g.base.Cly4gBaseMVPActivity;
import com.jallalor.cly4g.bean.electronic.FenceWarnRecord;
import com.jallalor.cly4g.bean.electronic.FenceWarnRecords;
import com.jallalor.core.base.AppActivityManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class ElectronicFenceRecordActivity extends Cly4gBaseMVPActivity<ElectronicFenceRecordPresenter> implements ElectronicFenceRecordView{
    private RecyclerView recyGoldShopDetailEva;
    private TextView tv_title;
    private TextView tv_right;
    private ImageView ivMaintainBack;
    private List<FenceWarnRecord> lisResult;
    private VehicleListBean mVehicleListBean;
    private ElectronicFenceRecordAdapter mAdapter;
    /**
     * Next page to request. It starts at 1, is reset after a successful refresh and only advances
     * after a successful load, so a failed load-more asks for the same page again.
     */
    private int pager = 1;
    private View emptyView, errorView;
    private String records;
    //刷新
    private boolean refresh;
    //刷新控件
    @BindView(R.id.layoutRefresh)
     JbtRefreshLayout refreshLayout;
    /**
     * Each callback sets refresh before requesting, because requestFenceRecord picks the page from
     * it and getFenceRecordResult reads it again when the answer arrives to choose between
     * replacing and appending.
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            super.onRefresh(refreshlayout);
            refresh = true;
            requestFenceRecord();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            super.onLoadMore(refreshlayout);
            refresh = false;
            requestFenceRecord();
        }
    };


    @Override
    protected ElectronicFenceRecordPresenter createPresenter() {
        return new ElectronicFenceRecordPresenter(this, lifecycleSubject);
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ElectronicFenceRecordActivity.class);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_recycler_with_title);
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        // Read once per screen; when it is null, both request methods show a toast and send
        // nothing.
        mVehicleListBean = SharedFileUtils.getVehicleMessage();
        lisResult = new ArrayList<>();
        tv_title =  findViewById(com.jallalor.ui.R.id.tv_title);
        recyGoldShopDetailEva = findViewById(R.id.recyGoldShopDetailEva);
        tv_right = findViewById(R.id.tv_right);
        ivMaintainBack = findViewById(R.id.ivMaintainBack);
        tv_title.setText("告警记录");
        tv_right.setText("清空");
        // Inflated without a parent so the adapter can host them later as its empty view.
        errorView = getLayoutInflater().inflate(R.layout.layout_error, null);
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        ivMaintainBack.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        mAdapter = new ElectronicFenceRecordAdapter(lisResult);
        // The adapter reports the tapped record's id and row; after confirmation a non-empty id is
        // deleted with that row as position, while an empty id only shows a toast.
        mAdapter.setRecordIdListener((recordId, position) -> CommDialogHelper.builder()
                .withTitleWords("温馨提示")
                .withNoticeWords("确定删除此条记录？")
                .withLeftWords("取消")
                .withRightWords("确定")
                .withRightCallBack(() -> {
                    if (!TextUtils.isEmpty(recordId)){
                        requestDeleteFenceRecord(recordId, position);
                    }else {
                        showToast("内容有误");
                    }
                }).build().showDialog(activity));


        GuiHelper.getInstance().initRecycleView(activity, recyGoldShopDetailEva, mAdapter);
    }

    @Override
    protected void initData() {
        // Triggers the listener's onRefresh, so the first page loads through the same path as a
        // pull-down.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ivMaintainBack) { //返回
            finish();
        }else if(id == R.id.tv_right){
            // Clear-all sends only the ids of the records loaded so far, joined by commas: ids a,
            // b, c give "a,b,c". With an empty list, confirming does nothing.
            CommDialogHelper.builder().withTitleWords("温馨提示").withNoticeWords("确定清空所有数据吗？")
                    .withLeftWords("取消").withRightWords("确定").withRightWordsColor(R.color.company_color).withRightCallBack(() -> {
                if(lisResult.size() != 0){
                    StringBuilder mrecords = new StringBuilder();
                    for (int i = 0; i < lisResult.size(); i++) {
                        if(i==lisResult.size()-1){
                            mrecords.append(lisResult.get(i).getRecord());
                        }else {
                            mrecords.append(lisResult.get(i).getRecord()).append(",");
                        }
                    }
                    //-1 代表全部删除
                    requestDeleteFenceRecord(mrecords.toString(), -1);
                }

            }).build().showDialog(activity);
        }
    }

    /**
     * 删除告警记录
     */
    @Override
    public void requestDeleteFenceRecord(String records, int position) {
        if (mVehicleListBean != null) {
            showLoading("");
            WeakHashMap<String, Object> map = new WeakHashMap<>(4);
            map.put("method", "fence.alert.remove");
            map.put("carSequence", mVehicleListBean.getCarSequence());
            map.put("records", records);
            // The position passes through the presenter and back into getDeleteFenceRecordResult
            // so the matching row can be removed.
            mvpPresenter.getDeleteFenceRecord(map, this, position);
        } else {
            showToast("未获取到车辆信息");
        }
    }

    @Override
    public void getDeleteFenceRecordResult(boolean isRefresh, String msg, BaseBean data, int position) {
        hideLoading();
        // isRefresh is the success flag here. Position -1 empties the list and restarts paging at
        // page 1; any other value removes that single row, so it must still match the list index
        // when the answer arrives.
        if (isRefresh){
            showToast("删除成功");
            if (position == -1){
                lisResult.clear();
                pager = 1;
            }else {
                lisResult.remove(position);
            }
            mAdapter.notifyDataSetChanged();
        }else {
            showToast(msg);
        }
    }

    /**
     * 请求告警记录
     */
    @Override
    public void requestFenceRecord() {
        if (mVehicleListBean != null) {
            WeakHashMap<String, Object> map = new WeakHashMap<>(4);
            map.put("method", "fence.alert.list");
            map.put("carSequence", mVehicleListBean.getCarSequence());
            // A refresh always asks for page 1 and a load-more asks for pager. After a first
            // successful refresh pager is 2, so the next load-more requests page 2 and, on
            // success, leaves pager at 3.
            map.put("page", refresh ? 1 : pager);
            mvpPresenter.getFenceRecord(map, this);
        } else {
            showToast("未获取到车辆信息");
            // Both indicators are stopped because this path can be reached from either a refresh
            // or a load-more.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void getFenceRecordResult(boolean isRefresh, String msg, FenceWarnRecords data) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Only a successful answer with a non-null record list changes the list or the paging.
        if (isRefresh && data != null && data.getData() != null) {
            if (refresh) {
                lisResult.clear();
                mAdapter.setEmptyView(emptyView);
                // Reset to 1 so the increment below leaves it at 2 after every successful refresh.
                pager = 1;
            }
            pager++;
            lisResult.addAll(data.getData());
        } else {
            // On a failed or data-less load the empty view is set only while the list is still
            // empty.
            if (lisResult.size() == 0){
                mAdapter.setEmptyView(emptyView);
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
