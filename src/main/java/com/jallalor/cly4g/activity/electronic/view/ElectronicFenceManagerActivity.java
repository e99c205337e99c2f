/*
 * Shows the current vehicle's fence records in a checkable list and deletes the selected ones. On
 * create it binds views, builds the adapter and starts a pull-to-refresh. The refresh listener
 * calls requestFenceRecord, which sends a fence.list request through the presenter, and the
 * presenter answers through getFenceRecordResult. Deleting asks for confirmation, joins the
 * checked fence ids into one comma-separated string and sends fence.remove. On success,
 * deleteRecordResult posts an updateElecFence event, drops the deleted rows and refreshes again.
 * The row list lisResult is shared with the adapter, so it is changed in place and the adapter is
 * then notified.
 */
package com.jallalor.cly4g.activity.electronic.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly4g.activity.electronic.presenter.ElectronicFenceManagerPresenter;
import com.jallalor.cly4g.adapter.ElectronicFenceAdapter;
import com.jallalor.cly4g.base.Cly4gBaseMVPActivity;
import com.jallalor.cly4g.bean.electronic.ElectronicFenceRecord;
import com.jallalor.cly4g.bean.electronic.ElectronicFenceRecords;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.base.AppActivityManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view of the fence manager presenter; the presenter is created by createPresenter and
 * reached through mvpPresenter.
 */
public class ElectronicFenceManagerActivity extends Cly4gBaseMVPActivity<ElectronicFenceManagerPresenter> implements ElectronicFenceManagerView {
    @BindView(R.id.tvChooseCountFenceManager)
    TextView tvChooseCountFenceManager;
    @BindView(R.id.layoutRefresh)
    JbtRefreshLayout refreshLayout;
    @BindView(R.id.checkAllFenceManager)
    CheckBox checkAllFenceManager;
    private RecyclerView recyGoldShopDetailEva;
    /**
     * Backing list handed to the adapter. It must be mutated in place, never replaced, or the
     * adapter would keep showing the old list.
     */
    private List<ElectronicFenceRecord> lisResult;
    private ElectronicFenceAdapter mAdapter;
    private View errorView;
    private View emptyView;
    /**
     * Current vehicle, read from shared storage in initUI. Its car sequence is sent with both the
     * list request and the delete request.
     */
    private VehicleListBean mVehicleListBean;
    private TextView tv_title, tv_right;

    @Override
    protected ElectronicFenceManagerPresenter createPresenter() {
        // The presenter gets this activity as its view and the lifecycle subject from the base
        // class.
        return new ElectronicFenceManagerPresenter(this, lifecycleSubject);
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ElectronicFenceManagerActivity.class);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronic_fence_manager);
        ButterKnife.bind(this);
        // initUI must run before initData, because initData starts a refresh whose result uses the
        // adapter and list created in initUI.
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        lisResult = new ArrayList<>();
        // The title id comes from the ui module's R class, while the other ids come from this
        // module's R.
        tv_title = (TextView) findViewById(com.jallalor.ui.R.id.tv_title);
        mVehicleListBean = SharedFileUtils.getVehicleMessage();
        recyGoldShopDetailEva = findViewById(R.id.recyGoldShopDetailEva);
        errorView = getLayoutInflater().inflate(R.layout.layout_error, null);
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        tv_right = (TextView) findViewById(R.id.tv_right);
        // The right-hand title action is hidden, but it keeps its space because INVISIBLE is used
        // rather than GONE.
        tv_right.setVisibility(View.INVISIBLE);
        tv_title.setText("管理列表");
        // Only pull-to-refresh is used; the load-more callback below does nothing beyond the base
        // call.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        mAdapter = new ElectronicFenceAdapter(lisResult,true);
        mAdapter.setOnCheckedChangeListener(new ElectronicFenceAdapter.OnCheckedChangeListener<ElectronicFenceRecord>() {
            @Override
            public void onCheckChange(BaseQuickAdapter adapter, int checkCount, List<ElectronicFenceRecord> checkedDatas) {
                // The label shows the number of checked rows reported by the adapter, for example
                // 3 after ticking three fences.
                tvChooseCountFenceManager.setText(checkCount+"");
            }

            @Override
            public void onEditClick(ElectronicFenceRecord data, int position) {

            }

            @Override
            public void onCheckChangeNotify() {
                mAdapter.notifyDataSetChanged();
            }
        });
        // The select-all box checks or unchecks every row through the adapter. Resetting it to
        // unchecked in deleteRecordResult also runs unCheckAll through this listener.
        checkAllFenceManager.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                mAdapter.checkAll();
            }else {
                mAdapter.unCheckAll();
            }
        });

        GuiHelper.getInstance().initRecycleView(activity, recyGoldShopDetailEva, mAdapter);
    }

    @Override
    protected void initData() {
        // autoRefresh shows the refresh header and fires onRefresh, which loads the list, so no
        // direct request is made here.
        refreshLayout.autoRefresh();
    }

    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            requestFenceRecord();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
        }
    };

    /**
     * The back button and the delete button share one handler and are told apart by view id.
     */
    @OnClick({R.id.ivMaintainBack, R.id.tvDeleteFenceManager,})
    public void itemClick(View v) {
        switch(v.getId()){
            case R.id.ivMaintainBack:
                finish();
                break;
            case R.id.tvDeleteFenceManager:
                CommDialogHelper.builder().withTitleWords("温馨提示")
                        .withNoticeWords("确定删除选中围栏？")
                        .withLeftWords("取消")
                        .withRightWords("确定")
                        .withRightCallBack(() -> {
                            // The selection is checked only after the user confirms, so confirming
                            // with nothing selected shows a toast and sends no request.
                            if (mAdapter.getCheckedDatas().size()==0){
                                showToast("请选择删除的围栏");
                                return;
                            }
                            // Joins the selected fence ids with commas
                            StringBuilder fences =new StringBuilder();
                            // Worked example: checked fences with ids 11, 12 and 13 give 11,12,13,
                            // and a single checked fence 11 gives 11 with no trailing comma.
                            for (int i=0;i<mAdapter.getCheckedDatas().size();i++){
                                ElectronicFenceRecord data = mAdapter.getCheckedDatas().get(i);
                                if (mAdapter.getCheckedDatas().size()==1){
                                    fences.append(data.getFence());
                                }else {
                                    if (i == mAdapter.getCheckedDatas().size()-1){
                                        fences.append(data.getFence());
                                    }else {
                                        fences.append(data.getFence());
                                        fences.append(",");
                                    }
                                }
                            }
                            requestDeleteRecord(fences.toString());
                        })
                        .build()
                        .showDialog(activity);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }

    @Override
    public void requestFenceRecord() {
        WeakHashMap<String, Object> params = new WeakHashMap<>(4);
        params.put("method", "fence.list");
        params.put("carSequence", mVehicleListBean.getCarSequence());
        mvpPresenter.getFenceRecord(params, this);
    }

    @Override
    public void getFenceRecordResult(boolean isSuccess, String message, ElectronicFenceRecords data) {
        // Both the refresh and load-more states are finished first, so the header stops spinning
        // whatever the outcome.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Only a successful, non-empty result replaces the rows. On failure or an empty result the
        // current rows stay, and the empty view is attached only if there are none.
        if (isSuccess && data != null && data.getData() != null && data.getData().size() != 0) {
            lisResult.clear();
            lisResult.addAll(data.getData());
        } else if (lisResult.size() == 0) {
            mAdapter.setEmptyView(emptyView);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDeleteRecord(String fences) {
        // The loading indicator is hidden in deleteRecordResult, which the presenter calls with
        // the outcome.
        showLoading("");
        WeakHashMap<String, Object> params = new WeakHashMap<>(4);
        params.put("method", "fence.remove");
        params.put("carSequence", mVehicleListBean.getCarSequence());
        // fences is the comma-separated id string built in itemClick.
        params.put("fences", fences);
        mvpPresenter.deleteFenceRecord(params, this);
    }

    @Override
    public void deleteRecordResult(boolean isSuccess, String message, BaseBean data) {
        hideLoading();
        if (isSuccess) {
            // Listeners for updateElecFence elsewhere in the app are told that the set of fences
            // changed.
            EventBus.getDefault().post(EvenTag.build("updateElecFence",null));
            showToast("删除成功");
            // Rows are removed before the checked list is cleared, because removeAll uses that
            // list to find them.
            lisResult.removeAll(mAdapter.getCheckedDatas());
            mAdapter.getCheckedDatas().clear();
            tvChooseCountFenceManager.setText(0+"");
            checkAllFenceManager.setChecked(false);
            mAdapter.notifyDataSetChanged();
            // A new refresh then reloads the list from the server, so it matches what was actually
            // deleted.
            refreshLayout.autoRefresh();
        } else {
            showToast(message);
        }
    }
}
