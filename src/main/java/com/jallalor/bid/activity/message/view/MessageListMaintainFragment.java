/*
 * Shows a paged, pull-to-refresh list of the user's messages of type "2", and opens the linked
 * order on tap. onRefresh sets page to 1 and onLoadMore advances it, and both call messageList to
 * send a request through the presenter. The presenter's callbacks, messageListResult and
 * messageListWithEmptyResult, use the shared refresh flag to replace or append rows in
 * mMessageList, which backs the adapter. Tapping an unread message also sends a read request, and
 * its success callback marks the row read and posts an EventBus update.
 */
package com.jallalor.bid.activity.message.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.message.presenter.MessageListPresenter;
import com.jallalor.bid.adapter.message.MessageListAdapter;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.MessageRouter;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.ui.LoginUtil;
import com.jallalor.cly.sdk.bean.message.GetClyUserMessageResponse;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 维修工单
 */
public class MessageListMaintainFragment extends BaseMVPFragment<MessageListPresenter> implements MessageListView {

    @BindView(R.id.pullRefreshMainTain)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout mRefreshLayout;

    /**
     * Used as the adapter's empty view when a list request fails; tapping its tip view retries.
     */
    private View errorView;
    private MessageListAdapter mMessageListAdapter;
    /**
     * Backing list given to the adapter. The constructor creates it before initUI builds the
     * adapter, and every update changes it in place before the adapter is notified.
     */
    private List<GetClyUserMessageResponse.MessagesBean> mMessageList;
    private View emptyView;//空布局
    /**
     * Chooses replace versus append in the result callbacks. It is true for a refresh and false
     * for a load-more, and is set before each request.
     */
    private boolean refresh;
    /**
     * Page number sent to the server. It begins at 0, and a refresh makes it 1 before anything is
     * requested.
     */
    private int page;


    public MessageListMaintainFragment() {
        mMessageList = new ArrayList<>();
    }

    @Override
    protected MessageListPresenter createPresenter() {
        return new MessageListPresenter(this, lifecycleSubject);
    }

    @Override
    public Object setLayout() {
       return R.layout.common_list_without_padding;
    }

    @Override
    public void initUI() {
        // Must run before the lines below, which use the bound list and refresh views.
        ButterKnife.bind(this, contentView);
        // Paired with the unregister in onDestroyView, so each view lifetime registers exactly
        // once.
        EventBus.getDefault().register(this);
        mMessageListAdapter = new MessageListAdapter(mMessageList);
        GuiHelper.getInstance().initRecycleView2(activity, mRecyclerView,
                mMessageListAdapter);
        errorView = getLayoutInflater().inflate(R.layout.layout_error, null);
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        TextView tvEmptyRemind= emptyView.findViewById(R.id.tvEmptyRemind);
        // Sets the hint text of the empty layout.
        tvEmptyRemind.setText("\u60a8\u6682\u65f6\u6ca1\u6709\u6536\u5230\u4efb\u4f55\u6d88\u606f");
        //允许自动加载更多
        mRefreshLayout.setEnableAutoLoadMore(true);
        // Refresh and load-more gestures now reach onRefresh and onLoadMore below.
        mRefreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        // Both the empty hint and the error tip retry the load through autoRefresh.
        emptyView.findViewById(R.id.tvEmptyRemind).setOnClickListener(mOnClickListener);
        errorView.findViewById(R.id.tv_tip).setOnClickListener(mOnClickListener);
        mMessageListAdapter.setOnMessageItemClickListener(mOnMessageItemClickListener);
        //增加头部空白
        View headerView = getLayoutInflater().inflate(R.layout.item_headerview_space_10dp, null);
        mMessageListAdapter.addHeaderView(headerView);

    }

    @Override
    public void initData() {
        // The first load runs through onRefresh, which sets page to 1 and refresh to true.
        mRefreshLayout.autoRefresh();
    }


    @Override
    public void messageList(String type) {
        // Builds the list request for the presenter. With a page size of "10", the first load-more
        // after a refresh asks for page "2".
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.user.messageList");
        map.put("username", SharedFileUtils.getInstance(activity).getUserName());
        map.put("type", type);
        map.put("page", page + "");
        map.put("pageSize", "10");
        mvpPresenter.messageList(map);
    }

    @Override
    public void readMessage(String msgId, GetClyUserMessageResponse.MessagesBean bean) {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.user.readMessage");
        map.put("username", SharedFileUtils.getInstance(activity).getUserName());
        map.put("msgId", msgId);
        mvpPresenter.readMessage(map, bean);
    }

    @Override
    public void messageListWithEmptyResult() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        //有数据
        if (mMessageList.size() > 0){
            // If rows exist, a refresh with no results clears them and shows the empty view.
            // Either way no-more-data is then set, so an empty load-more, such as page 4 after
            // three full pages, ends auto loading with page left at 4.
            if (refresh) {
                mMessageList.clear();
                mMessageListAdapter.setEmptyView(emptyView);
            }
            //没有更多数据
            mRefreshLayout.setNoMoreData(true);
        }else {//没数据
            // With nothing loaded, the empty view is shown whichever request ran.
            mMessageListAdapter.setEmptyView(emptyView);
        }
        mMessageListAdapter.notifyDataSetChanged();
    }

    /**
     * Marks the clicked message's bean read and redraws. The updateBidMessage tag it posts is not
     * among the tags onEventMainThread reacts to, so the list here is not reloaded.
     */
    @Override
    public void readMessageResultSuccess(GetClyUserMessageResponse.MessagesBean bean) {

        //设置为已读
        bean.setReadState(1);
        //通知消息已更新
        EventBus.getDefault().post(EvenTag.build("updateBidMessage", null));
        mMessageListAdapter.notifyDataSetChanged();

    }

    @Override
    public void readMessageResultErrors() {
    }

    /**
     * On success a refresh swaps in the new rows and a load-more appends them, so 10 rows plus
     * page 2's 10 gives 20. On failure the old rows stay, because clearing happens only on
     * success.
     */
    @Override
    public void messageListResult(boolean isSuccess, String message, List<GetClyUserMessageResponse.MessagesBean> list) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (isSuccess) {
            if (refresh) {
                this.mMessageList.clear();
                this.mMessageList.addAll(list);
                mMessageListAdapter.setNewData(this.mMessageList);
            } else {
                this.mMessageList.addAll(list);
            }
        }
        else { //失败
            // A failed load-more undoes its page increment so the next attempt fetches the same
            // page; page 2 failing returns page to 1.
            if (!refresh) {
                --page;
            }
            mMessageListAdapter.setEmptyView(errorView);
            showToast(message);
        }

        mMessageListAdapter.notifyDataSetChanged();
    }

    //刷新监听
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        // A refresh resets to page 1 for type "2", and the flag is set first so the result
        // replaces the old rows.
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            refresh = true;
            page = 1;
            messageList("2");
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            refresh = false;
            ++page;
            messageList("2");
        }
    };

    /**
     * Used by the empty hint and the error tip. autoRefresh routes through onRefresh, so a retry
     * starts again at page 1.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mRefreshLayout.autoRefresh();
        }
    };
    //条目的点击监听
    private MessageListAdapter.OnMessageItemClickListener mOnMessageItemClickListener = new MessageListAdapter.OnMessageItemClickListener() {
        // Returns early unless LoginUtil accepts the user. Only an unread message triggers
        // readMessage, and the order screen opens at once from orderInfo without waiting for the
        // read result.
        @Override
        public void onClick(GetClyUserMessageResponse.MessagesBean messageInfo) {

            if (!LoginUtil.isLoginSuccessUser(activity, true)) {
                return;
            }
            GetClyUserMessageResponse.OrderInfo orderInfo = messageInfo.getOrderInfo();
            if (!messageInfo.isReadMessage()) {
                readMessage(messageInfo.getId() + "", messageInfo);
            }
            MessageRouter.launch(activity, orderInfo.getBiddingNumber(),
                    orderInfo.getOrderNum(),
                    orderInfo.getBiddingId(),
                    orderInfo.getSkipType(),
                    orderInfo.getServiceModule(),
                    orderInfo.getBusinessId());
        }
    };

    //    ***************************************EventBus*********************************************************************
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Undoes the registration from initUI. Registering the same fragment twice when the view is
     * recreated would make EventBus throw an exception.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each of the three tags below triggers a full reload from page 1. A null event or any other
     * tag changes nothing.
     */
    @Override
    public void onEventMainThread(EvenTag evenTag) {
        super.onEventMainThread(evenTag);
        if (evenTag == null) {
            return;
        }
        if ("bidQuoteOrderMessageUpdate".equals(evenTag.getTag())) {
            mRefreshLayout.autoRefresh();
        } else if("clearMessageUpdate".equals(evenTag.getTag())){
            mRefreshLayout.autoRefresh();
        }  else if("clearUnReadUpdate".equals(evenTag.getTag())){
            mRefreshLayout.autoRefresh();
        }

    }
}
