package com.jallalor.bid.activity.message.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.FragmentCommonActivity;
import com.jallalor.bid.activity.message.presenter.MessagHomeListPresenter;
import com.jallalor.bid.adapter.message.MessageHomeListAdapter;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.ui.LoginUtil;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.cly.sdk.bean.Message;
import com.jallalor.cly.sdk.bean.message.ClyUserUnReadMessageResponse;
import com.jallalor.cly.sdk.bean.message.ImUserSignBean;
import com.jallalor.cly.sdk.bean.message.ImUserSignResponse;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 新消息列表主页
 */

public class MessageHomeListActivity extends BaseMVPActivity<MessagHomeListPresenter> implements MessageHomeListView {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.imgRight)
    ImageView imgRight;
    @BindView(R.id.imgClearUnread)
    ImageView imgClearUnread;
    @BindView(R.id.layoutSmartC)
    SmartLayout layoutSmartC;
    @BindView(R.id.layoutRefresh)
    JbtRefreshLayout layoutRefresh;
    private View emptyView;
    @BindView(R.id.recyGoldShopDetailEva)
    RecyclerView recyGoldShopDetailEva;

    private boolean isStartCon = false;
    private MessageHomeListAdapter mAdapter;
    private ClyUserUnReadMessageResponse clyUserUnReadMessageResponse;
    private TextView tvEmptyRemind;
    private List<Message> listResult;
    private ConstraintLayout clBidMessaage, clRemindMessaage, clCarMessaage;
    private TextView tvNewMessageTipsBid, tvNewMessageTipsCar, tvNewMessageTipsRemind, tvTimeBid,
            tvTimeCar, tvTimeRemind, tvUnreadNumBid, tvUnreadNumCar, tvUnreadNumRemind;
    private ImUserSignBean imUserSignBean;

    public static void launch(Activity fromActivity, ClyUserUnReadMessageResponse clyUserUnReadMessageResponse) {
        Intent intent = new Intent(fromActivity, MessageHomeListActivity.class);
        intent.putExtra("message", clyUserUnReadMessageResponse);
        AppActivityManager.getInstance().goTo(fromActivity, intent);
    }

    @Override
    protected MessagHomeListPresenter createPresenter() {
        return new MessagHomeListPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_home_list);
        ButterKnife.bind(this);
        initUI();
        setListener();
        initData();
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        clyUserUnReadMessageResponse = (ClyUserUnReadMessageResponse) getIntent().getSerializableExtra("message");
    }

    @Override
    protected void initUI() {
        tv_title.setText("消息中心");
        tv_right.setVisibility(View.GONE);
        imgRight.setVisibility(View.VISIBLE);
        imgClearUnread.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.drawable.icon_message_setting);
        //初始化空白布局
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        tvEmptyRemind = emptyView.findViewById(R.id.tvEmptyRemind);
        tvEmptyRemind.setText("暂无会话消息");

        listResult = new ArrayList<>();
        View headerView = LayoutInflater.from(activity).inflate(R.layout.item_message_home_list, null);
        clBidMessaage = headerView.findViewById(R.id.clBidMessaage);

        tvNewMessageTipsBid = headerView.findViewById(R.id.tvNewMessageTipsBid);
        tvTimeBid = headerView.findViewById(R.id.tvTimeBid);
        tvUnreadNumBid = headerView.findViewById(R.id.tvUnreadNumBid);

        tvNewMessageTipsCar = headerView.findViewById(R.id.tvNewMessageTipsCar);
        tvTimeCar = headerView.findViewById(R.id.tvTimeCar);
        tvUnreadNumCar = headerView.findViewById(R.id.tvUnreadNumCar);

        tvNewMessageTipsRemind = headerView.findViewById(R.id.tvNewMessageTipsRemind);
        tvTimeRemind = headerView.findViewById(R.id.tvTimeRemind);
        tvUnreadNumRemind = headerView.findViewById(R.id.tvUnreadNumRemind);

        clRemindMessaage = headerView.findViewById(R.id.clRemindMessaage);
        clCarMessaage = headerView.findViewById(R.id.clCarMessaage);

        clBidMessaage.setOnClickListener(v -> {
            MessageListBidFragment fragment = new MessageListBidFragment();
            Bundle bundle = new Bundle();
            fragment.onGetBundle(bundle);
            FragmentCommonActivity.launch(activity, fragment, true, "竞价消息");
        });
        clCarMessaage.setOnClickListener(v -> {
            MessageListClyFragment fragment = new MessageListClyFragment();
            Bundle bundle = new Bundle();
            fragment.onGetBundle(bundle);
            FragmentCommonActivity.launch(activity, fragment, true, "车况消息");
        });
        clRemindMessaage.setOnClickListener(v -> {
            MessageListMaintainFragment fragment = new MessageListMaintainFragment();
            Bundle bundle = new Bundle();
            fragment.onGetBundle(bundle);
            FragmentCommonActivity.launch(activity, fragment, true, "提醒消息");
        });
        initMessage(clyUserUnReadMessageResponse);
        mAdapter = new MessageHomeListAdapter(R.layout.layout_empty);
        mAdapter.addData(listResult);
        mAdapter.addHeaderView(headerView, 0);
        mAdapter.setHeaderWithEmptyEnable(true);
        GuiHelper.getInstance().initRecycleView(activity, recyGoldShopDetailEva, mAdapter, R.color.white, 0);


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        super.setListener();
        layoutRefresh.setEnableLoadMore(false);
        layoutRefresh.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            isStartCon = true;

        });

    }

    @Override
    public void clearUnReadMessage() {
        showLoading("");
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.user.readAll");
        params.put("username", SharedFileUtils.getInstance(activity).getUserName());
        mvpPresenter.chearUnReadMessage(params);
    }

    @Override
    public void clearUnReadMessageResult(boolean isSuccess, String result, String errorMsg) {
        hideLoading();
        if (isSuccess) {
            EventBus.getDefault().post(EvenTag.build("clearUnReadUpdate", null));

        } else {
            showToast(errorMsg);
        }
    }

    @Override
    public void requestImUserSignInfo() {
        showLoading("");
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.im.user.sign");
        params.put("sequence", SharedFileUtils.getInstance(activity).getUserName());
        mvpPresenter.getImUserSignInfo(params);
    }

    @Override
    public void getImUserSignResult(boolean isSuccess, String result, ImUserSignResponse resultContent) {
        layoutRefresh.finishRefresh();
        hideLoading();
        if (isSuccess) {
            imUserSignBean = resultContent.getData();
            SharedFileUtils.getInstance(activity).setIMSign(imUserSignBean);
            showLoading("");
        } else {
            showToast(result);
        }
    }


    @OnClick(R.id.imgClearUnread)
    public void clearUnRead() {
        if (LoginUtil.isLoginSuccessUser(activity, true)) {
            CommDialogHelper.builder()
                    .withNoticeWords("确定清除所有的未读数、小红点吗？")
                    .withLeftWords("取消")
                    .withRightWords("确定")
                    .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                        @Override
                        public void onRightClick() {
                            clearUnReadMessage();
                        }
                    })
                    .build()
                    .showDialog(activity);

        }
    }

    @OnClick(R.id.imgRight)
    public void setMessage() {
        if (LoginUtil.isLoginSuccessUser(activity, true)) {
            MessageSettingActivity.launch(activity);
        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void reBack() {
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    private void initMessage(ClyUserUnReadMessageResponse clyUserUnReadMessageResponse) {
        if (clyUserUnReadMessageResponse != null && clyUserUnReadMessageResponse.getData() != null) {
            if (clyUserUnReadMessageResponse.getData().getCount() != 0) {
                tvNewMessageTipsBid.setText("有新的竞价消息");
                tvUnreadNumBid.setVisibility(View.VISIBLE);
                tvUnreadNumBid.setText("" + clyUserUnReadMessageResponse.getData().getCount());
            } else {
                tvNewMessageTipsBid.setText("暂时没有收到任何消息");
                tvUnreadNumBid.setVisibility(View.GONE);
            }
        } else {
            tvNewMessageTipsBid.setText("暂时没有收到任何消息");
            tvUnreadNumBid.setVisibility(View.GONE);
        }

    }

    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener(){
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            layoutRefresh.finishRefresh();
        }
    };
}
