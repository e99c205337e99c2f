/*
 * Shows a vehicle's messages in a pull-to-refresh list. When the view is created, the fragment
 * reads the stored vehicle and asks the presenter for the first page by that vehicle's sn. A pull
 * down asks for a refresh, and a pull up asks for more from the current count. The presenter
 * answers through refresh, loadMore or the error callbacks, which edit mMessages, redraw the
 * adapter and close the layout's indicators. The settings menu item pushes MessageSettingFragment.
 */
package com.jallalor.cly.module.main.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.adapter.MessageAdapter;
import com.jallalor.cly.base.SpinnerFragment;
import com.jallalor.cly.event.ShowMenuEvent;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.message.messagesetting.MessageSettingFragment;
import com.jallalor.cly.sdk.bean.Message;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends SpinnerFragment<IMessageContract.IPresenter> implements IMessageContract.IView {

    /**
     * Backing list shared with mAdapter; each edit is followed by notifyDataSetChanged so the list
     * view redraws.
     */
    List<Message> mMessages = new ArrayList<>();
    @BindView(R.id.prl)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.listView)
    ListView mListView;
    MessageAdapter mAdapter;
    private VehicleListBean vehicleListBean;

    /**
     * Count of messages held, passed to loadMore as the starting position of the next page. For
     * example, a refresh returning 20 messages and a load-more returning 10 leave it at 30.
     */
    private int msgId = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no container layout params are applied to the root.
        return inflater.inflate(R.layout.mvpfragment_message, null, false);
    }

    @Override
    public IMessageContract.IPresenter providerPresenter() {
        return new MessagePresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new MessageAdapter(getContext(), mMessages);
        mListView.setAdapter(mAdapter);

        // Read once here; the first refresh and every later pull all use this vehicle's sn.
        vehicleListBean = SharedFileUtils.getVehicleMessage();

        mPullToRefreshLayout.setRefreshResultDelay(0);
        mPullToRefreshLayout.setLoadMoreResultDelay(0);
        mPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The refresh indicator is closed straight away; refresh(List) closes it again
                // when results arrive.
                pullToRefreshLayout.refreshFinish(0);
                getIPresenter().refresh(vehicleListBean.getSn());
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // msgId tells the presenter how many messages are already shown.
                getIPresenter().loadMore(msgId, vehicleListBean.getSn());
            }
        });

        getIPresenter().refresh(vehicleListBean.getSn());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.setting, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // Any item other than settings falls through to the base handling.
        if (i != R.id.settings) {
            return super.onOptionsItemSelected(item);
        }
        showSetting();
        return true;
    }

    @Override
    public void showMenu() {
        // Posts on the presenter's event bus so that whoever subscribes to ShowMenuEvent can
        // react.
        getIPresenter().getEventBus().post(new ShowMenuEvent());
    }

    @Override
    public void showSetting() {
        pushView(new MessageSettingFragment(), null);
    }

    @Override
    public void refresh(List<Message> messages) {
        // A refresh replaces the whole list. A null result leaves it empty and keeps the earlier
        // msgId.
        mMessages.clear();
        if (messages != null) {
            mMessages.addAll(messages);
            msgId = mMessages.size();
        }
        mAdapter.notifyDataSetChanged();
        mPullToRefreshLayout.refreshFinish(0);
    }

    @Override
    public void loadMore(List<Message> messages) {
        // A null or empty page adds nothing, leaves msgId as it was and closes loading with code 6
        // instead of the success code 0.
        if (messages == null || messages.size() <= 0) {
            mPullToRefreshLayout.loadmoreFinish(6);
            return;
        }
        mMessages.addAll(messages);
        msgId = mMessages.size();
        mAdapter.notifyDataSetChanged();
        mPullToRefreshLayout.loadmoreFinish(0);
    }

    @Override
    public void refreshErrors(String message) {

    }

    @Override
    public void loadMoreErrors(String message) {
        // Closes loading with code 1, unlike the success code 0 and the empty-page code 6.
        mPullToRefreshLayout.loadmoreFinish(1);
    }

    @Override
    public View getToolBarCustomView() {
        return super.getToolBarCustomView();
    }

    @Override
    public CharSequence getTitle() {
        return "消息中心";
    }
}
