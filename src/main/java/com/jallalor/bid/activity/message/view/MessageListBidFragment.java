/*
 * Shows a paged list of bid messages in a pull-to-refresh RecyclerView. The refresh and load-more
 * callbacks set the refresh flag and the page number, then messageList builds the request for the
 * presenter. The presenter answers through messageListResult or messageListWithEmptyResult, which
 * read that flag to decide whether to replace or append the list. Tapping an item as a logged-in
 * user marks it read and opens its target screen. Some EventBus tags trigger a reload, and the
 * registration in initUI must be matched by the unregistration in onDestroyView.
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
 * @description 竞价消息列表
 */

public class MessageListBidFragment extends BaseMVPFragment<MessageListPresenter> implements MessageListView {

    @BindView(R.id.pullRefreshMainTain)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout mRefreshLayout;

    private View emptyView;
    private View errorView;
    /**
     * This is true while a pull-to-refresh request is in flight and false for load-more; the
     * result handlers use it to choose between replacing and appending.
     */
    private boolean refresh;
    /**
     * Holds the page number sent to the server, starting at 1 on refresh and going up before each
     * load-more request.
     */
    private int page;
    private MessageListAdapter mMessageListAdapter;
    /**
     * The adapter shares this list object, so changes made here in place show up after
     * notifyDataSetChanged.
     */
    private List<GetClyUserMessageResponse.MessagesBean> mMessageList = new ArrayList<>();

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
        // Binding has to run first, because every line below uses the bound views.
        ButterKnife.bind(this, contentView);
        // EventBus rejects a second registration of the same subscriber, so this relies on
        // onDestroyView unregistering before the view is created again.
        EventBus.getDefault().register(this);
        mMessageListAdapter = new MessageListAdapter(mMessageList);

        GuiHelper.getInstance().initRecycleView2(activity, mRecyclerView, mMessageListAdapter);
        // These views are inflated without a parent and only reach the screen when passed to
        // setEmptyView.
        errorView = getLayoutInflater().inflate(R.layout.layout_error, null);
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        TextView mTVEmpty = emptyView.findViewById(R.id.tvEmptyRemind);
        mTVEmpty.setText("您暂时没有收到任何消息");

        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        emptyView.findViewById(R.id.tvEmptyRemind).setOnClickListener(mOnClickListener);
        errorView.findViewById(R.id.tv_tip).setOnClickListener(mOnClickListener);
        mMessageListAdapter.setOnMessageItemClickListener(mOnMessageItemClickListener);
        View headerView = getLayoutInflater().inflate(R.layout.item_headerview_space_10dp, null);
        mMessageListAdapter.addHeaderView(headerView);
    }

    @Override
    public void initData() {
        // The first load runs through onRefresh like a manual pull, so it starts at page 1.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void messageList(String type) {
        // The page field is read at call time, so callers set it first; after two load-mores it is
        // sent as "3", with a fixed page size of 10.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.user.messageList");
        params.put("username", SharedFileUtils.getInstance(activity).getUserName());
        params.put("type", type);
        params.put("page", "" + page);
        params.put("pageSize", "" + 10);
        mvpPresenter.messageList(params);
    }

    @Override
    public void readMessage(String msgId, GetClyUserMessageResponse.MessagesBean messagesBean) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.user.readMessage");
        params.put("username", SharedFileUtils.getInstance(activity).getUserName());
        params.put("msgId", msgId);
        mvpPresenter.readMessage(params, messagesBean);
    }

    @Override
    public void messageListWithEmptyResult() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (mMessageList.size() > 0) {
            if (refresh) {
                mMessageList.clear();
                mMessageListAdapter.setEmptyView(emptyView);
            }
            mRefreshLayout.setNoMoreData(true);
        } else {
            mMessageListAdapter.setEmptyView(emptyView);
        }
        mMessageListAdapter.notifyDataSetChanged();
    }

    @Override
    public void readMessageResultSuccess(GetClyUserMessageResponse.MessagesBean messagesBean) {
        // The item is marked read locally instead of reloading the list, and the event lets other
        // listeners update their unread state.
        messagesBean.setReadState(1);//消息已读
        EventBus.getDefault().post(EvenTag.build("updateBidMessage", null));
        mMessageListAdapter.notifyDataSetChanged();
    }

    @Override
    public void messageListResult(boolean result, String isSuccess, List<GetClyUserMessageResponse.MessagesBean> data) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (result) {
            if (refresh) {
                mMessageList.clear();
                mMessageList.addAll(data);
                // The same list object goes back to the adapter after being refilled in place.
                mMessageListAdapter.setNewData(mMessageList);
            } else {
                mMessageList.addAll(data);
            }
        } else {
            if (!refresh) {
                page -= 1;
            }
            mMessageListAdapter.setEmptyView(errorView);
            showToast(isSuccess);
        }
        mMessageListAdapter.notifyDataSetChanged();
    }

    @Override
    public void readMessageResultErrors() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onEventMainThread(EvenTag event) {
        super.onEventMainThread(event);
        if (event == null) {
            return;
        }
        // Any of these three tags reloads the list from page 1.
        if ("bidQuoteOrderMessageUpdate".equals(event.getTag())||"clearMessageUpdate".equals(event.getTag())||"clearUnReadUpdate".equals(event.getTag())) {
            mRefreshLayout.autoRefresh();
        }
    }

    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            refresh = true;
            page = 1;
            // Both refresh and load-more always request message type "1".
            messageList("1");
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            refresh = false;
            // The page number goes up before the request, and messageListResult undoes this if the
            // request fails.
            page += 1;
            messageList("1");
        }
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mRefreshLayout.autoRefresh();
        }
    };

    private MessageListAdapter.OnMessageItemClickListener mOnMessageItemClickListener = new MessageListAdapter.OnMessageItemClickListener() {
        @Override
        public void onClick(GetClyUserMessageResponse.MessagesBean entity) {
            // Nothing happens unless LoginUtil.isLoginSuccessUser returns true.
            if (LoginUtil.isLoginSuccessUser(activity, true)) {
                GetClyUserMessageResponse.OrderInfo orderInfo = entity.getOrderInfo();
                // Only unread items send a read request, and navigation below happens right away
                // without waiting for its result.
                if (entity.isReadMessage() == false) {
                    readMessage(entity.getId() + "", entity);
                }
                MessageRouter.launch(activity, orderInfo.getBiddingNumber(), orderInfo.getOrderNum(), orderInfo.getBiddingId(), orderInfo.getSkipType(),orderInfo.getServiceModule(),orderInfo.getBusinessId());
            }
        }
    };
}
