package com.jallalor.bid.activity.message.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.message.presenter.MessageContainerPresenter;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.ui.LoginUtil;
import com.jallalor.bid.widget.NoScrollViewPager;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseFragment;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;

import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息中心
 */

public class MessageContainerActivity extends BaseMVPActivity<MessageContainerPresenter> implements MessageContainerView{
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.imgRight)
    ImageView imgRight;
    @BindView(R.id.imgClearUnread)
    ImageView imgClearUnread;
    @BindView(R.id.tvMessageBid)
    TextView tvMessageBid;
    @BindView(R.id.viewOrderForm)
    View mViewOrderForm;
    @BindView(R.id.tvMessageCly)
    TextView tvMessageCly;
    @BindView(R.id.viewShopsInfoMine)
    View mViewShopsInfoMine;
    @BindView(R.id.linearOrderRight)
    LinearLayout mLinearOrderRight;
    @BindView(R.id.tvMessageMaintain)
    TextView tvMessageMaintain;
    @BindView(R.id.viewShopsInfoMaintain)
    View viewShopsInfoMaintain;
    @BindView(R.id.scrollView)
    NoScrollViewPager mScrollView;

    @Override
    protected MessageContainerPresenter createPresenter() {
        return new MessageContainerPresenter(this,lifecycleSubject);
    }

    /**
     * 跳转方法
     *
     * @param activity 上下文
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MessageContainerActivity.class);
        // The intent carries no extras.
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView, because it looks the views up in the
        // inflated layout. initUI then relies on those bound fields.
        setContentView(R.layout.activity_message_container);
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {
        tv_title.setText("消息中心");
        tv_right.setVisibility(View.GONE);
        imgRight.setVisibility(View.VISIBLE);
        imgClearUnread.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.drawable.icon_message_setting);
        // The Bid label starts bold, matching page 0 where the pager starts. The filter row is
        // hidden.
        tvMessageBid.getPaint().setFakeBoldText(true);
        CommonGoldDetailFragmentAdapter adapter = new CommonGoldDetailFragmentAdapter(getSupportFragmentManager());
        mScrollView.setAdapter(adapter);
        mLinearOrderRight.setVisibility(View.INVISIBLE);
    }


    /**
     * Maps tab id to pager page: tvMessageBid is 0, tvMessageCly is 1 and tvMessageMaintain is 2,
     * the same order as the adapter's tabs array. All labels are reset to the normal colour first,
     * so an unknown id leaves none of them highlighted.
     */
    private void switchTabs(int id) {
        tvMessageBid.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        tvMessageCly.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        tvMessageMaintain.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        //右侧筛选图标显示与否
        switch (id) {
            case R.id.tvMessageBid:
                tvMessageBid.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewOrderForm.setVisibility(View.VISIBLE);
                mViewShopsInfoMine.setVisibility(View.INVISIBLE);
                viewShopsInfoMaintain.setVisibility(View.INVISIBLE);
                tvMessageBid.getPaint().setFakeBoldText(true);
                tvMessageCly.getPaint().setFakeBoldText(false);
                tvMessageMaintain.getPaint().setFakeBoldText(false);
                // The page is changed only when it differs, and with smooth scrolling off, so the
                // switch is instant.
                if (mScrollView.getCurrentItem() != 0) {
                    mScrollView.setCurrentItem(0, false);
                }
                break;
            case R.id.tvMessageCly:
                tvMessageCly.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewOrderForm.setVisibility(View.INVISIBLE);
                viewShopsInfoMaintain.setVisibility(View.INVISIBLE);
                mViewShopsInfoMine.setVisibility(View.VISIBLE);
                mLinearOrderRight.setVisibility(View.INVISIBLE);
                tvMessageBid.getPaint().setFakeBoldText(false);
                tvMessageCly.getPaint().setFakeBoldText(true);
                tvMessageMaintain.getPaint().setFakeBoldText(false);
                if (mScrollView.getCurrentItem() != 1) {
                    mScrollView.setCurrentItem(1, false);
                }
                break;

            case R.id.tvMessageMaintain:
                tvMessageMaintain.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewOrderForm.setVisibility(View.INVISIBLE);
                mViewShopsInfoMine.setVisibility(View.INVISIBLE);
                viewShopsInfoMaintain.setVisibility(View.VISIBLE);
                mLinearOrderRight.setVisibility(View.INVISIBLE);
                tvMessageBid.getPaint().setFakeBoldText(false);
                tvMessageCly.getPaint().setFakeBoldText(false);
                tvMessageMaintain.getPaint().setFakeBoldText(true);
                if (mScrollView.getCurrentItem() != 2) {
                    mScrollView.setCurrentItem(2, false);
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    /**
     * 消息设置
     */
    @OnClick(R.id.imgRight)
    public void setMessage() {
        // Settings and clear-all both need a logged-in user. Otherwise nothing opens.
        if(LoginUtil.isLoginSuccessUser(activity,true)) {
            MessageSettingActivity.launch(activity);
        }
    }

    /**
     * 清除所有未读
     */
    @OnClick(R.id.imgClearUnread)
    public void clearUnRead() {
        if(LoginUtil.isLoginSuccessUser(activity,true)) {
            // The request is sent only after the user taps the right-hand button in the dialog.
            CommDialogHelper.builder().withNoticeWords("确定清除所有的未读数、小红点吗？")
                    .withLeftWords("取消").withRightWords("确定")
                    .withRightCallBack(() -> {clearUnReadMessage();}).build().showDialog(activity);
        }
    }

    @Override
    public void clearUnReadMessage() {
        // The loading shown here is hidden only in clearUnReadMessageResult.
        showLoading("");
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        // "method" selects the server action. username comes from the saved user data.
        params.put("method", "ims.bid.user.readAll");
        params.put("username", SharedFileUtils.getInstance(activity).getUserName());
        mvpPresenter.chearUnReadMessage(params);
    }

    @Override
    public void clearUnReadMessageResult(boolean isOK, String result, String message) {
        hideLoading();
        // On success, other screens are told through EventBus with tag "clearUnReadUpdate" and no
        // payload. On failure only a toast is shown.
        if(isOK){
            //广播
            EventBus.getDefault().post(EvenTag.build("clearUnReadUpdate",null));
        }else {
            showToast(message);
        }
    }

    @OnClick({R.id.tvMessageBid, R.id.tvMessageCly,R.id.tvMessageMaintain})
    public void switchTabs(View view) {
        switchTabs(view.getId());
    }




    /**
     * The three fragments are made once, in the constructor. FragmentPagerAdapter calls getItem
     * only when the FragmentManager has no fragment for that position yet, so after a restore the
     * restored fragments are shown instead of these. getItem expects positions 0 to 2.
     */
    private class CommonGoldDetailFragmentAdapter extends FragmentPagerAdapter {

        private BaseFragment tabs[] = new BaseFragment[3];

        private CommonGoldDetailFragmentAdapter(FragmentManager fm) {
            super(fm);
            tabs[0] = new MessageListBidFragment();
            tabs[1] = new MessageListClyFragment();
            tabs[2] = new MessageListMaintainFragment();
        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public Fragment getItem(int arg0) {
            return tabs[arg0];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }
}
