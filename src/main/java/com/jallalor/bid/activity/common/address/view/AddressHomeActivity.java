/*
 * Shows the signed-in user's address list and, in choose mode, hands the tapped address back to
 * the caller. The launch methods put a mode into the intent, and onGetBundle reads it into
 * actionCodeValue. onCreate binds views, builds the adapter and its placeholder views, wires
 * listeners, then calls autoRefresh. The refresh callback sets the refresh flag and asks the
 * presenter for the list. The presenter answers through getAddressListResult or
 * getAddressListWithEmptyResult, which stop the refresh animations and swap in data, the empty
 * view or the error view.
 */
package com.jallalor.bid.activity.common.address.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.address.presenter.AddressHomePresenter;
import com.jallalor.bid.adapter.address.AddressHomeAdapter;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.address.AddressBean;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 *我的地址列表界面
 *
 */
public class AddressHomeActivity extends BaseMVPActivity<AddressHomePresenter> implements AddressHomeView {
    //启动activity 的几种模式
    public static final String actionCode                  = "actionCode";

    @BindView(R.id.tv_title)
    TextView                   mTvTitle;
    @BindView(R.id.tv_right)
    TextView                   mTvRight;
    @BindView(R.id.pullRefreshMainTain)
    RecyclerView               rvAddress;
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout           refreshLayout;

    private View                emptyView;
    private View                errorView;
    private AddressHomeAdapter  mAddressHomeAdapter;
    private List<AddressBean>   mAddressBeans=new ArrayList<>();
    /**
     * Default mode: tapping an item does nothing, and only editing and adding addresses are
     * available.
     */
    public static final int     ENTER_SET_MINE = 0x0001;//从设置-我的地址列表，进入界面
    /**
     * Choose mode: tapping an item returns that AddressBean under the extra "AddressBean" with
     * RESULT_OK and closes the screen.
     */
    public static final int    ENTER_CHOOSE = 0x0002;  // 从选择地址跳转进来
    /**
     * The same code is matched in onActivityResult, so a RESULT_OK coming back under it reloads
     * the list.
     */
    public static final int REQUEST_CODE = 1001;  // 启动本界面及地址编辑结果的请求码
    /**
     * Set from the launch intent in onGetBundle, and also passed on to the edit screen.
     */
    public int                  actionCodeValue=ENTER_SET_MINE;

    /**
     * 启动本界面，有结果回调
     * @param mActivity
     */
    public static void launch(Activity mActivity,  int actionCode) {
        Intent intent = new Intent(mActivity, AddressHomeActivity.class);
        intent.putExtra(AddressHomeActivity.actionCode, actionCode);
        // goFoResult is given REQUEST_CODE, so in choose mode the caller gets the picked address
        // in its own result callback.
        AppActivityManager.getInstance().goFoResult(mActivity, intent, REQUEST_CODE);
    }

    /**
     * 从Fragment启动本界面，有结果回调
     * @param mActivity
     */
    public static void launch(Fragment fragment,Activity mActivity, int actionCode) {
        Intent intent = new Intent(mActivity, AddressHomeActivity.class);
        intent.putExtra(AddressHomeActivity.actionCode, actionCode);
        // The fragment is passed to goFoResult, while the activity only serves as the intent's
        // context.
        AppActivityManager.getInstance().goFoResult(fragment, intent, REQUEST_CODE);
    }

    @Override
    protected AddressHomePresenter createPresenter() {
        return new AddressHomePresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_address_home);
        ButterKnife.bind(this);
        // Order matters: initUI creates emptyView, errorView and the adapter before setListener
        // attaches listeners to them, and initData's autoRefresh comes last so the refresh
        // listener is already in place.
        initUI();
        setListener();
        initData();
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // If the extra is absent, getIntExtra falls back to ENTER_SET_MINE, so item taps are
        // ignored.
        actionCodeValue        = getIntent().getIntExtra(actionCode, ENTER_SET_MINE);

    }

    @Override
    protected void initUI() {
        mTvTitle.setText("我的地址");
        // INVISIBLE, unlike GONE, hides the right text but keeps its space in the title bar.
        mTvRight.setVisibility(View.INVISIBLE);
        // Both views are inflated without a parent and kept in fields so they can later be handed
        // to the adapter as its empty-state view.
        emptyView=getLayoutInflater().inflate(R.layout.layout_empty,null);
        errorView=getLayoutInflater().inflate(R.layout.layout_error,null);


        // The adapter starts on mAddressBeans, the list the result callbacks later clear and
        // refill.
        mAddressHomeAdapter=new AddressHomeAdapter(mAddressBeans);
        GuiHelper.getInstance().initRecycleView2(activity,rvAddress,mAddressHomeAdapter);
        View view=getLayoutInflater().inflate(R.layout.item_headerview_space_10dp,null);
        mAddressHomeAdapter.addHeaderView(view);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Auto load more is on, but onLoadMore fetches nothing, so the list is always a single
        // page.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        // Tapping the prompt in either placeholder view calls autoRefresh, which runs onRefresh
        // and requests the list again.
        emptyView.findViewById(R.id.tvEmptyRemind).setOnClickListener(mOnClickListener);
        errorView.findViewById(R.id.tv_tip).setOnClickListener(mOnClickListener);
        mAddressHomeAdapter.setOnAddressItemClickListener(mOnAddressItemClickListener);
    }

    @Override
    protected void initData() {
        // The first load happens here: autoRefresh starts the refresh animation and fires
        // onRefresh.
        refreshLayout.autoRefresh();
    }

    /**
     * Set by onRefresh; the result callbacks clear the old list only while it is true.
     */
    private boolean refresh;//是否刷新导致的onRefresh回调
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener=new SimpleMultiPurposeListener(){
        @Override
        public void onRefresh(RefreshLayout layout) {
            super.onRefresh(layout);
            refresh=true;
            getAddressList();
        }


        @Override
        public void onLoadMore(final RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // After 2000 ms this ends both animations and marks no more data, so the load-more
            // footer stops asking for pages.
            refreshLayout.getLayout().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    refreshLayout.setNoMoreData(true);//设置禁止加载加载更多
                }
            },2000);
        }
    };

    private View.OnClickListener mOnClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            refreshLayout.autoRefresh();
        }
    };

    @Override
    public void getAddressList() {
        // The request holds the API method name and the stored user name; the presenter makes the
        // call and replies through one of the two result methods below.
        WeakHashMap<String,Object> map=new WeakHashMap<>(4);
        map.put("method","ims.bid.address.list");
        map.put("username", SharedFileUtils.getInstance(activity).getUserName());
        mvpPresenter.getAddressList(map);
    }

    @Override
    public void getAddressListWithEmptyResult() {
        // Both animations are stopped first, so the spinner ends however the request came back.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (refresh){
            mAddressBeans.clear();
            mAddressHomeAdapter.setNewData(mAddressBeans);
            // On refresh, clearing the list also clears the saved default address, since the
            // server returned none.
            SharedFileUtils.setDefAddress(null);
        }
        mAddressHomeAdapter.setEmptyView(emptyView);
        mAddressHomeAdapter.notifyDataSetChanged();
    }

    @Override
    public void getAddressListResult(boolean isSucess, String errors,List<AddressBean>list) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (refresh){
            mAddressBeans.clear();
        }
        if (isSucess){
            if (refresh){
                mAddressBeans.addAll(list);
                mAddressHomeAdapter.setNewData(list);
            }else {
                mAddressBeans.addAll(list);
            }
        }else {
            mAddressHomeAdapter.setEmptyView(errorView);
        }
        mAddressHomeAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK){
            // Returning from the edit screen with RESULT_OK reloads the list through the same
            // onRefresh path.
            refreshLayout.autoRefresh();
        }
    }

    private AddressHomeAdapter.OnAddressItemClickListener mOnAddressItemClickListener=new AddressHomeAdapter.OnAddressItemClickListener() {
        @Override
        public void onEditClick(AddressBean bean) {
            // Opens the edit screen for this address and passes the current mode on.
            AddressEditActivity.launch(activity, bean, actionCodeValue);
        }

        @Override
        public void onItemClick(AddressBean bean) {
            // Only choose mode acts on a plain tap; in ENTER_SET_MINE the tap is ignored.
            if (actionCodeValue == ENTER_CHOOSE){
                Intent intent = new Intent();
                intent.putExtra("AddressBean", bean);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    };

    @OnClick(R.id.ivMaintainBack)
    public void reBack() {
        finish();
    }//end back

    @OnClick(R.id.btnAddressAdd)
    public void btnAddressAddClick () {
        // A null bean opens the edit screen for a new address.
        AddressEditActivity.launch(activity, null, actionCodeValue);
    }

}
