/*
 * Shows the logged-in user's tracked repair bid orders as a paged list with pull-to-refresh and
 * load-more. Each row can open a follow detail, dial the business, or open the order detail, and a
 * header tap closes the screen. The refresh layout's listener sets page and refresh, then
 * orderFollowHome builds the request and hands it to the presenter. The view callbacks
 * getOrderFollowHomeResult and getOrderFollowHomeWithEmptyResult read the same refresh flag to
 * decide whether listData is replaced or extended. onCreate binds views before initUI registers
 * the listener, and initData's autoRefresh starts the first load through that listener.
 */
package com.jallalor.bid.activity.mine.follow.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.follow.presenter.RepairFollowHomePresenter;
import com.jallalor.bid.activity.service.repair.view.RepairBidQuoteOrderDetailActivity;
import com.jallalor.bid.adapter.follow.RepairFollowHomeAdapter;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.follow.TrackListResponse;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class RepairFollowListActivity extends BaseMVPActivity<RepairFollowHomePresenter> implements RepairFollowHomeView {

    @BindView(R.id.pullRefreshRFL)
    RecyclerView pullRefreshRFL;
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout refreshLayout;

    private RepairFollowHomeAdapter repairFollowHomeAdapter;
    private View errorView;
    private View emptyView;
    /**
     * One-based page index sent as "page": reset to 1 on refresh, raised before each load-more,
     * and lowered again when a load-more fails so the next attempt asks for the same page.
     */
    private int page = 1;
    /**
     * True while the pending request is a pull-to-refresh, whose results replace the list; false
     * for load-more, whose results are appended. It is set before each request and read by both
     * result callbacks.
     */
    private boolean refresh = true;
    /**
     * The adapter is built over this list, and it is cleared and refilled in place rather than
     * reassigned.
     */
    private List<TrackListResponse.DataBean> listData;



    @Override
    protected RepairFollowHomePresenter createPresenter() {
        return new RepairFollowHomePresenter(this, lifecycleSubject);
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, RepairFollowListActivity.class);
        AppActivityManager.getInstance().goTo(activity, intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_follow_list);
        initStatusBar(R.color.company_color);
        // Binding must come before initUI, because pullRefreshRFL and refreshLayout stay null
        // until ButterKnife assigns them.
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        // Both placeholders are inflated once with no parent and then reused as the adapter's
        // empty view, one for failed requests and one for empty results.
        errorView = activity.getLayoutInflater().inflate(R.layout.layout_error, null);
        emptyView = activity.getLayoutInflater().inflate(R.layout.layout_empty, null);

        listData = new ArrayList<>();
        repairFollowHomeAdapter = new RepairFollowHomeAdapter(listData);
        // Each click handler does nothing for a row without business info. The follow detail and
        // order detail both take the row's order number.
        repairFollowHomeAdapter.setOnBidQuoteOrderClickListener(new RepairFollowHomeAdapter.OnBidQuoteOrderFollowClickListener() {
            @Override
            public void onRepairFollowClick(TrackListResponse.DataBean dataBean) {
                if(dataBean!=null&&dataBean.getBusinessInfo()!=null){
                    RepairFollowDetailActivity.launch(activity,dataBean.getOrderNum());
                }
            }

            @Override
            public void onPhoneClick(TrackListResponse.DataBean dataBean) {
                if(dataBean != null && dataBean.getBusinessInfo() !=null){
                    CommonUtils.phoneRelate(activity,dataBean.getBusinessInfo().getTel());
                }
            }

            @Override
            public void onOrderDetailClick(TrackListResponse.DataBean dataBean) {
                if(dataBean !=null && dataBean.getBusinessInfo() !=null){
                    RepairBidQuoteOrderDetailActivity.launch(activity,dataBean.getServiceModule(),dataBean.getOrderNum());
                }
            }
        });
        GuiHelper.getInstance().initRecycleView(activity, pullRefreshRFL, repairFollowHomeAdapter, R.color.page_bg, 10);

        // Auto load-more lets scrolling to the end fire onLoadMore, which requests the next page.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // autoRefresh fires the listener's onRefresh, so the first page loads through the same
        // path as a manual pull.
        refreshLayout.autoRefresh();
    }


    /**
     * Both handlers set refresh and page before calling orderFollowHome, because the request reads
     * page and the callbacks read refresh. Example: after the first refresh, two load-mores
     * request pages 2 and 3, and a later pull goes back to page 1.
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            refresh = true;
            page = 1;
            orderFollowHome();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            refresh = false;
            page++;
            orderFollowHome();
        }
    };

    @Override
    public void orderFollowHome() {
        // Sends the API method name, the stored user name under "sequence", the current page as a
        // number, and pageSize as the string "10".
        WeakHashMap<String, Object> param = new WeakHashMap<>();
        param.put("method", "ims.bid.order.track.list");
        param.put("sequence", SharedFileUtils.getInstance(activity).getUserName());
        param.put("page", page);
        param.put("pageSize", "10");
        mvpPresenter.repairFollowHome(param);
    }

    @Override
    public void getOrderFollowHomeWithEmptyResult() {
        // Both indicators are finished, whichever of refresh or load-more started the request.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // A refresh with no results empties the list and shows the empty view. A load-more with no
        // results either marks no more data, which stops further auto load-more and keeps the
        // existing rows, or shows the empty view if the list has no rows.
        if (refresh) {
            listData.clear();
            repairFollowHomeAdapter.setEmptyView(emptyView);
        } else {
            if (listData.size() > 0) {
                refreshLayout.setNoMoreData(true);
            } else {
                repairFollowHomeAdapter.setEmptyView(emptyView);
            }
        }
        repairFollowHomeAdapter.notifyDataSetChanged();
    }

    @Override
    public void getOrderFollowHomeResult(boolean isSuc, String msg, TrackListResponse trackListResponse) {
        // On success a refresh swaps in the response data and a load-more appends it. On failure
        // the error view becomes the empty view, and a failed load-more steps page back: if page 3
        // fails, page returns to 2 and the next load-more asks for 3 again.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (isSuc) {
            if (refresh) {
                listData.clear();
                listData.addAll(trackListResponse.getData());
                repairFollowHomeAdapter.setNewData(listData);
            } else {
                listData.addAll(trackListResponse.getData());
            }
        } else {
            repairFollowHomeAdapter.setEmptyView(errorView);
            if (!refresh) {
                page--;
            }
        }
        repairFollowHomeAdapter.notifyDataSetChanged();
    }


    /**
     * Tapping tvFollowHome finishes this activity and returns to the previous screen.
     */
    @OnClick(R.id.tvFollowHome)
    public void followHome() {
        finish();
    }
}
