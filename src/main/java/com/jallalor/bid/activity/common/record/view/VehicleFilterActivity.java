/*
 * Shows the user's history of vehicle models as a list under a header holding the currently stored
 * vehicle. Whichever one the user taps is returned to the launching screen through setResult with
 * RESULT_CODE and a "vehicleHistory" extra. initData triggers the SmartLayout refresh, whose
 * listener shows a loading view and calls requetHistoryRecord; the presenter answers in
 * getHistoryRecordResult, which replaces the list contents. The header's clear icon asks for
 * confirmation before calling requetClearHistoryRecord, and its answer empties the list. Both
 * requests send a method name and the stored user name under "sequence".
 */
package com.jallalor.bid.activity.common.record.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.record.presenter.VehicleFilterPresenter;
import com.jallalor.bid.adapter.record.VehicleHistorylRecordAdapter;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.MyTextView;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.carinfo.GetHistoryResponse;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBeanHistory;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class VehicleFilterActivity extends BaseMVPActivity<VehicleFilterPresenter> implements VehicleFilterView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.layoutSmartC)
    SmartLayout layoutSmartC;
    @BindView(R.id.layoutRefresh)
    JbtRefreshLayout layoutRefresh;
    @BindView(R.id.recyGoldShopDetailEva)
    RecyclerView recyGoldShopDetailEva;
    private ImageView ivCarType, ivClearHistory;
    private RelativeLayout rlCarInfoMS;
    private MyTextView tvCarTypeMS;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
     * keeps reading the same list object.
     */
    private List<VehicleListBeanHistory> listBeans;
    private VehicleHistorylRecordAdapter mAdater;

    /**
     * Values for actionCode, which is read from the launching Intent under ACTION_CODE.
     */
    public static final int ENTER_MAINTAIN = 1;
    public static final int ENTER_WASH = 2;
    public static final int ENTER_SPARRY = 3;
    public static final String ACTION_CODE = "actionCode";
    /**
     * launch uses REQUEST_CODE, and every selection finishes with RESULT_CODE, so a caller should
     * match both before reading the "vehicleHistory" extra.
     */
    public static final int REQUEST_CODE = 1001;
    public static final int RESULT_CODE = 1002;
    public int actionCode = ENTER_MAINTAIN;
    private SharedFileUtils mSharedFileUtils;

    /**
     * Starts this screen for a result through AppActivityManager, passing the given actionCode as
     * an extra.
     */
    public static void launch(Activity activity, int actionCode) {
        Intent intent = new Intent(activity, VehicleFilterActivity.class);
        intent.putExtra(ACTION_CODE, actionCode);
        AppActivityManager.getInstance().goFoResult(activity, intent, REQUEST_CODE);
    }

    @Override
    public void onGetBundle(Bundle savedInstanceState) {
        super.onGetBundle(savedInstanceState);
        // When the extra is absent, actionCode falls back to ENTER_MAINTAIN.
        this.actionCode = getIntent().getIntExtra(ACTION_CODE, ENTER_MAINTAIN);
    }

    @Override
    protected VehicleFilterPresenter createPresenter() {
        return new VehicleFilterPresenter(this, lifecycleSubject);
    }

    /**
     * The order matters: the layout must be set and ButterKnife bound before initUI touches the
     * bound views, and mSharedFileUtils must exist before initData fires a request that reads the
     * user name from it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_recycler_with_title);
        ButterKnife.bind(this);
        mSharedFileUtils = SharedFileUtils.getInstance(activity);
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void initUI() {
        mTvTitle.setText("筛选记录");
        mTvRight.setVisibility(View.GONE);

        listBeans = new ArrayList<>();
        // The header is inflated without a parent and its views are found by hand, because the
        // ButterKnife binding covers only the activity's own layout.
        View header = LayoutInflater.from(activity).inflate(R.layout.header_vehicle_history_record, null);
        ivCarType = (ImageView) header.findViewById(R.id.ivCarType);
        ivClearHistory = (ImageView) header.findViewById(R.id.ivClearHistory);
        ivClearHistory.setOnClickListener(view -> {
            // Only the right-hand confirm button starts the clear request; cancel just closes the
            // dialog.
            CommDialogHelper.builder().withNoticeWords("确定要清空吗？").withLeftWords("取消").withRightWords("确定").withRightCallBack(() -> {
                requetClearHistoryRecord();
            }).build().showDialog(activity);
        });
        tvCarTypeMS = (MyTextView) header.findViewById(R.id.tvCarTypeMS);
        tvCarTypeMS.setTextColor(getResources().getColor(R.color.color_text_little_black));
        rlCarInfoMS = (RelativeLayout) header.findViewById(R.id.rlCarInfoMS);
        // Fills the header from the vehicle stored in SharedFileUtils before any list data
        // arrives.
        updateMainCareMiles(SharedFileUtils.getVehicleMessage());

        // mAdater has not been created yet, so this call receives null for it; the real adapter is
        // attached by setAdapter at the end of this method.
        GuiHelper.getInstance().initRecycleView(activity, recyGoldShopDetailEva, mAdater, R.color.white, 0);
        layoutRefresh.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        // Only pull-to-refresh is used; the history comes back as one full list, with no paging.
        layoutRefresh.setEnableLoadMore(false);
        // initData reaches this same listener through onRefresh, so the first load also shows the
        // loading view.
        layoutSmartC.setOnRefreshListener(() -> {
            layoutSmartC.showLoadingView();
            requetHistoryRecord();
        });

        mAdater = new VehicleHistorylRecordAdapter(listBeans);
        mAdater.addHeaderView(header, 0);
        // Tapping the header returns the vehicle stored in SharedFileUtils rather than a history
        // entry.
        rlCarInfoMS.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("vehicleHistory", SharedFileUtils.getVehicleMessage());
            setResult(RESULT_CODE, intent);
            finish();
        });
        // Copies the name, number and image of the tapped history entry into a new
        // VehicleListBean, so the caller receives the same type as from the header.
        mAdater.setOnItemClickListener((adapter, view, position) -> {
            VehicleListBean bean = new VehicleListBean();
            bean.setVehicleName(listBeans.get(position).getVehicleName());
            bean.setVehicleNum(listBeans.get(position).getVehicleNum());
            bean.setImage(listBeans.get(position).getImage());
            Intent intent = new Intent();
            intent.putExtra("vehicleHistory", bean);
            setResult(RESULT_CODE, intent);
            finish();
        });
        recyGoldShopDetailEva.setAdapter(mAdater);
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    protected void initData() {
        layoutSmartC.onRefresh();
    }

    @OnClick(R.id.ivMaintainBack)
    public void reBack() {
        finish();
    }

    /**
     * A null bean is treated as empty. The name falls back to a prompt. The icon comes from
     * getImage() when present; otherwise it comes from getModelIconUrl(), but only if a vehicle
     * number exists, and if neither holds, ivCarType is left as it is.
     */
    private void updateMainCareMiles(VehicleListBean bean) {
        if (bean == null)
            bean = new VehicleListBean();
        if (TextUtils.isEmpty(bean.getVehicleName())) {
            tvCarTypeMS.setText("请选择车型进行筛选");
        } else {
            tvCarTypeMS.setText(bean.getVehicleName());
        }
        if (TextUtils.isEmpty(bean.getImage())) {
            if (!TextUtils.isEmpty(bean.getVehicleNum()))
                ImageLoader.build().load(bean.getModelIconUrl() + "").context(activity).placeholder(R.drawable.icon_car_logo).into(ivCarType);
        } else {
            ImageLoader.build().load(bean.getImage() + "").context(activity).placeholder(R.drawable.icon_car_logo).into(ivCarType);
        }
    }

    /**
     * Drives the pull-to-refresh of layoutRefresh; onLoadMore only calls super, since loading more
     * is disabled.
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            requetHistoryRecord();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
        }
    };

    @Override
    public void getHistoryRecordResult(boolean result, String resultCode, String message, GetHistoryResponse response) {
        // Both the pull indicator and the SmartLayout loading view are closed first, whichever of
        // the two started the request.
        layoutRefresh.finishRefresh();
        layoutSmartC.showNormal();
        if (result) {
            // A successful reply without a vehicle list leaves the current items unchanged instead
            // of clearing them.
            if (response != null && response.getVehicleList() != null) {
                listBeans.clear();
                listBeans.addAll(response.getVehicleList());
                mAdater.notifyDataSetChanged();
            }
        } else {
            showToast(message);
        }
    }

    /**
     * 获取历史车型记录
     */
    @Override
    public void requetHistoryRecord() {
        // The server action is chosen by the "method" value; "sequence" carries the stored user
        // name.
        WeakHashMap<String, Object> parame = new WeakHashMap<>();
        parame.put("method", "ims.bid.user.history.list");
        parame.put("sequence", mSharedFileUtils.getUserName());
        mvpPresenter.getHistoryRecord(parame);
    }

    @Override
    public void getClearHistoryRecordResult(boolean result, String resultCode, String message, BaseBean response) {
        // Closes the dialog opened by showLoading in requetClearHistoryRecord, on success and on
        // failure alike.
        hideLoading();
        if (result) {
            ToastUtils.show(activity, "清除成功");
            // On success only the local list is emptied, without refetching; the header with the
            // stored vehicle stays.
            listBeans.clear();
            mAdater.notifyDataSetChanged();
        } else {
            ToastUtils.show(activity, message);
        }
    }

    @Override
    public void requetClearHistoryRecord() {
        showLoading("");
        WeakHashMap<String, Object> parame = new WeakHashMap<>();
        parame.put("method", "ims.bid.user.history.clear");
        parame.put("sequence", mSharedFileUtils.getUserName());
        mvpPresenter.clearHistoryRecord(parame);
    }

}
