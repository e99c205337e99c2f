/*
 * Shows the user's VIP vehicle privilege coupons as a paged list with pull-to-refresh and
 * load-more. onCreate binds views, builds the adapter around listResult, installs listeners and
 * starts the first load. Every load goes through requetVipStamps to the presenter, and the answer
 * comes back in getVipStampsResult. The triggers set pager and refresh before each request. The
 * result handler then reads refresh to choose between replacing and appending, and advances pager.
 */
package com.jallalor.bid.activity.vipstamps.view;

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
import com.jallalor.bid.activity.vipstamps.presenter.VipStampsPresenter;
import com.jallalor.bid.adapter.vipstamps.VipStampsChooseAdapter;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.cly.sdk.bean.vipstamps.VipCouponListResponse;
import com.jallalor.cly.sdk.bean.vipstamps.VipCoupont;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * vip车辆特权券列表
 */
public class VipStampsListActivity extends BaseMVPActivity<VipStampsPresenter> implements VipStampsView {
    @BindView(R.id.layoutSmartC)
    SmartLayout layoutSmartC;
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout refreshLayout;
    @BindView(R.id.pullRefreshMainTain)
    RecyclerView pullRefreshMainTain;
    /**
     * Next page to request, starting at 1. It only advances after a successful reply that carried
     * a list.
     */
    private int pager = 1;
    private VipStampsChooseAdapter mAdapter;
    private List<VipCoupont> listResult;
    private boolean refresh;//是否是刷新
    private int choosePosition = -1;//选择的序下标

    @BindView(R.id.tvTitleNew)
    TextView tvTitleNew;

    @Override
    protected VipStampsPresenter createPresenter() {
        return new VipStampsPresenter(this, lifecycleSubject);
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, VipStampsListActivity.class);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_stamps_list);
        ButterKnife.bind(this);

        initUI();
        setListener();
        initData();
    }


    @Override
    protected void initUI() {
        tvTitleNew.setText("我的VIP车辆特权券");

        listResult = new ArrayList<>();
        // The adapter is given listResult itself, so later clear and addAll calls on that list
        // show up after notifyDataSetChanged.
        mAdapter = new VipStampsChooseAdapter(listResult);
        GuiHelper.getInstance().initRecycleView(activity, pullRefreshMainTain, mAdapter);

        // The SmartLayout refresh shows its loading view and restarts from page 1 in replace mode.
        layoutSmartC.setOnRefreshListener(() -> {
            layoutSmartC.showLoadingView();
            refresh = true;
            pager = 1;
            requetVipStamps();
        });
    }

    @Override
    protected void initData() {

        layoutSmartC.onRefresh();

    }

    @Override
    public void setListener() {
        super.setListener();
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
    }

    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            super.onRefresh(refreshlayout);
            refresh = true;
            pager = 1;
            requetVipStamps();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            super.onLoadMore(refreshlayout);
            // Load-more keeps pager as it is, so it requests the page after the last one received,
            // and switches to append mode.
            refresh = false;
            requetVipStamps();
        }
    };

    @Override
    public void getVipStampsResult(boolean isSuccess, String result, String msg, VipCouponListResponse response) {
        if (isSuccess) {
            layoutSmartC.showNormal();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // Example: after a refresh, page 1 succeeds and pager becomes 2. Load-more then asks
            // for page 2 of 10 items, appends them, and pager becomes 3. A success without a list
            // only ends the spinners and leaves pager unchanged.
            if (null != response && null != response.getData() && null != response.getData().getList()) {
                if (refresh) {
                    listResult.clear();
                    // Clearing the list also resets the adapter's selected position to -1, since
                    // old positions no longer match the new items.
                    mAdapter.setCurrentPosition(-1);
                }
                listResult.addAll(response.getData().getList());
                pager++;
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // On failure pager is not advanced, so the next load-more asks for the same page
            // again.
            showToast(msg);
            layoutSmartC.showErrorView();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void getVipStampsResultEmpty() {
        layoutSmartC.showEmptyView();
    }

    @Override
    public void requetVipStamps() {
        // page and pageSize are sent as strings while useState is the integer 1. The page sent is
        // whatever pager holds at call time.
        WeakHashMap<String, Object> recyclerParamsMap = new WeakHashMap<>();
        recyclerParamsMap.put("method", "ims.bid.vip.coupon.list");
        recyclerParamsMap.put("username", SharedFileUtils.getInstance(activity).getUserName());
        recyclerParamsMap.put("useState", 1);
        recyclerParamsMap.put("page", "" + pager);
        recyclerParamsMap.put("pageSize", "10");

        mvpPresenter.getVipStamps(recyclerParamsMap);

    }

    @OnClick(R.id.tvTitleNew)
    public void itemClick(View view) {
        switch (view.getId()) {

            case R.id.tvTitleNew:
                finish();
                break;
            default:
                break;

        }

    }
}
