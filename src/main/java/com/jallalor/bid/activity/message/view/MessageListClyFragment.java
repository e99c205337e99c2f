/*
 * Shows a paged, pull-to-refresh list of the user's messages of type "6", and opens the linked
 * order when a message is tapped. The refresh layout's listener drives paging: a refresh resets
 * page to 1, a load-more advances it, and both call messageList, which sends the request through
 * the presenter. The presenter answers through messageListResult or messageListWithEmptyResult,
 * which read the shared refresh flag to decide whether to replace or append rows in mMessageList,
 * the list the adapter was built on. Tapping an unread item also sends a read request, and
 * readMessageResultSuccess marks it read locally and posts the change on EventBus.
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

public class MessageListClyFragment extends BaseMVPFragment<MessageListPresenter> implements MessageListView {

    @BindView(R.id.pullRefreshMainTain)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout mRefreshLayout;

    /**
     * Set as the adapter's empty view after a failed list request; its tip view starts a new
     * refresh.
     */
    private View errorView;
    private MessageListAdapter mMessageListAdapter;
    /**
     * Backing list handed to the adapter. It is created in the constructor so it exists before
     * initUI builds the adapter over it, and it is changed in place before each
     * notifyDataSetChanged.
     */
    private List<GetClyUserMessageResponse.MessagesBean> mMessageList;
    private View emptyView;//空布局
    /**
     * True while the latest request is a refresh and false for a load-more. The result callbacks
     * branch on it, so it must be set before messageList is called.
     */
    private boolean refresh;
    /**
     * Page number sent with each request. It starts at 0 and every refresh sets it to 1 before the
     * first request goes out.
     */
    private int page;


    public MessageListClyFragment() {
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
        // Binding must come first, because the lines below use mRecyclerView and mRefreshLayout.
        ButterKnife.bind(this, contentView);
        // This registration is undone in onDestroyView, so each created view registers once and
        // unregisters once.
        EventBus.getDefault().register(this);
        mMessageListAdapter = new MessageListAdapter(mMessageList);
        GuiHelper.getInstance().initRecycleView2(activity, mRecyclerView,
                mMessageListAdapter);
        errorView = getLayoutInflater().inflate(R.layout.layout_error, null);
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        TextView tvEmptyRemind= emptyView.findViewById(R.id.tvEmptyRemind);
        // Sets the hint text shown when there are no messages.
        tvEmptyRemind.setText("\u60a8\u6682\u65f6\u6ca1\u6709\u6536\u5230\u4efb\u4f55\u6d88\u606f");
        //允许自动加载更多
        mRefreshLayout.setEnableAutoLoadMore(true);
        // From here on, refresh and load-more gestures call onRefresh and onLoadMore below.
        mRefreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        // Tapping the empty hint or the error tip retries the load through autoRefresh.
        emptyView.findViewById(R.id.tvEmptyRemind).setOnClickListener(mOnClickListener);
        errorView.findViewById(R.id.tv_tip).setOnClickListener(mOnClickListener);
        mMessageListAdapter.setOnMessageItemClickListener(mOnMessageItemClickListener);
        //增加头部空白
        View headerView = getLayoutInflater().inflate(R.layout.item_headerview_space_10dp, null);
        mMessageListAdapter.addHeaderView(headerView);

    }

    @Override
    public void initData() {
        // Starts the first load; autoRefresh goes through onRefresh, so page becomes 1 and refresh
        // becomes true.
        mRefreshLayout.autoRefresh();
    }


    @Override
    public void messageList(String type) {
        // Request parameters for the presenter. Page is sent as text with 10 items per page, so
        // the second load-more after a refresh sends "3".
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
            // When rows are already shown, a refresh that finds nothing drops them and shows the
            // empty view. In both cases no-more-data is then set, so a load-more that returns
            // nothing, such as page 3 after pages 1 and 2, stops further loading, and page stays
            // at 3.
            if (refresh) {
                mMessageList.clear();
                mMessageListAdapter.setEmptyView(emptyView);
            }
            //没有更多数据
            mRefreshLayout.setNoMoreData(true);
        }else {//没数据
            // With no rows at all, the empty view is shown whichever request type ran.
            mMessageListAdapter.setEmptyView(emptyView);
        }
        mMessageListAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the clicked message's bean to read and redraws the list. The posted updateBidMessage
     * tag is not one of the tags onEventMainThread reloads on, so this fragment does not reload
     * itself.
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
     * On success a refresh replaces all rows and a load-more appends: page 2 adding 10 rows to 10
     * gives 20. The list is cleared only on success, so a failed refresh keeps the old rows.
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
            // A failed load-more steps page back so the next load-more asks for the same page
            // again; page 3 failing returns page to 2.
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
        // A refresh always restarts at page 1 for type "6". The flag is set first so the result
        // callback replaces rows instead of appending them.
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            refresh = true;
            page = 1;
            messageList("6");
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            refresh = false;
            ++page;
            messageList("6");
        }
    };

    /**
     * Shared by the empty hint and the error tip. autoRefresh triggers onRefresh, so a retry
     * restarts from page 1.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mRefreshLayout.autoRefresh();
        }
    };
    //条目的点击监听
    private MessageListAdapter.OnMessageItemClickListener mOnMessageItemClickListener = new MessageListAdapter.OnMessageItemClickListener() {
        // Does nothing unless LoginUtil accepts the user. Only unread messages get a read request.
        // The order screen is launched right away from the message's orderInfo fields, without
        // waiting for that request to finish.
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
     * Unregisters the registration made in initUI. Without it, initUI on a recreated view would
     * register the same fragment twice, which EventBus rejects with an exception.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any of the three tags below reloads the list from page 1 through autoRefresh. A null event
     * or any other tag is ignored.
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
