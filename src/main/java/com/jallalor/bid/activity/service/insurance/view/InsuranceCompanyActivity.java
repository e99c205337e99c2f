/*
 * Lets the user pick one insurance company from a refreshable list and returns its name and number
 * to the screen that launched it. onCreate builds the UI, then the listeners, then calls
 * autoRefresh, whose refresh callback asks the presenter for all companies; signInSuccess and
 * signInError end that refresh. Selection lives as a flag on each list bean: the first entry is
 * preselected after a load, and a tap moves the flag. Confirming through tv_right sends the
 * selected bean's fields back with RESULT_CODE and finishes.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.presenter.InsuranceCompanyPresenter;
import com.jallalor.bid.adapter.insurance.InsuranceCompanyAdapter;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.cly.sdk.bean.insurance.GetAllInsuranceCompanyResponse;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class InsuranceCompanyActivity extends BaseMVPActivity<InsuranceCompanyPresenter> implements InsuranceCompanyView{

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ivMaintainBack)
    ImageView ivMaintainBack;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.pullRefreshMainTainService)
    RecyclerView mRecyclerView;
    @BindView(R.id.layoutSmart)
    JbtRefreshLayout mRefreshLayout;

    /**
     * Request code both launch methods use. The caller's onActivityResult should match it along
     * with RESULT_CODE, which is 200 rather than RESULT_OK.
     */
    public final static int REQUEST_CODE = 1001;
    public final static int RESULT_CODE = 200;

    /**
     * Backing data handed to the adapter; loads and taps change it in place and then call
     * notifyDataSetChanged.
     */
    private List<GetAllInsuranceCompanyResponse.DataBean> mList = new ArrayList<>();
    private InsuranceCompanyAdapter mAdapter;
    private View emptyView; //空布局

    @Override
    protected InsuranceCompanyPresenter createPresenter() {
        return new InsuranceCompanyPresenter(this, lifecycleSubject);
    }

    public static void launch(Activity activity) {
        AppActivityManager.getInstance().goFoResult(activity, InsuranceCompanyActivity.class, REQUEST_CODE);
    }

    /**
     * Starting from the fragment means the result is delivered to that fragment's onActivityResult
     * rather than only to its host activity.
     */
    public static void launch(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), InsuranceCompanyActivity.class);
        fragment.startActivityForResult(intent,REQUEST_CODE);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_company);
        ButterKnife.bind(this);
        // Order matters: setListener uses the adapter created in initUI, and initData triggers a
        // refresh that reaches the listener installed in initUI.
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void initUI() {
        mTvTitle.setText(getString(R.string.title_insurance_company));
        mTvRight.setText(getString(R.string.dialog_yes));
        mRefreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        mAdapter = new InsuranceCompanyAdapter(mList);
        GuiHelper.getInstance().initRecycleView2(activity, mRecyclerView, mAdapter);
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // With auto load more off, and onLoadMore ending at once with no more data, the list is
        // only ever one page.
        mRefreshLayout.setEnableAutoLoadMore(false);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag before setting one keeps at most one company selected;
                // tapping index 2 of three entries leaves only index 2 flagged.
                for(GetAllInsuranceCompanyResponse.DataBean dataBean : mList){
                    dataBean.setSelect(false);
                }

                mList.get(position).setSelect(true);

                mAdapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    protected void initData() {
        // autoRefresh fires the onRefresh callback below, which performs the first load.
        mRefreshLayout.autoRefresh();
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @Override
    public void getAllInsuranceCompany() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.carInsurance.getAllInsuranceCompany");
        mvpPresenter.getAllInsuranceCompany(params);
    }

    @Override
    public void signInSuccess(List<GetAllInsuranceCompanyResponse.DataBean> plans) {
        mRefreshLayout.finishRefresh();

        mRefreshLayout.setNoMoreData(true);
        // Preselecting the first company lets confirm succeed without a tap; an empty result
        // leaves nothing selected, so confirm shows the toast instead.
        if(plans.size() > 0){
            plans.get(0).setSelect(true);
        }
        mList.clear();
        mList.addAll(plans);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void signInError(String msg) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.setNoMoreData(true);
        // mList is not cleared here, so entries from an earlier successful load stay on screen.
        mAdapter.setEmptyView(emptyView);
    }

    @OnClick(R.id.tv_right)
    public void goChoooseCompany(){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        GetAllInsuranceCompanyResponse.DataBean dataBean = getChooseBean();
        // Without a selection the screen stays open and no result is set.
        if(dataBean == null){
            showToast(getString(R.string.insurance_basic_company));
            return;
        }

        bundle.putString("companyName",dataBean.getName());
        bundle.putString("companyNum",dataBean.getNumber());
        intent.putExtras(bundle);
        setResult(RESULT_CODE,intent);
        finish();
    }

    /**
     * Returns the first bean whose select flag is set, or null when mList is empty or none is
     * flagged.
     */
    public GetAllInsuranceCompanyResponse.DataBean getChooseBean(){
        GetAllInsuranceCompanyResponse.DataBean dataBean = null;
        for(GetAllInsuranceCompanyResponse.DataBean bean :mList){
            if(bean.isSelect()){
                dataBean = bean;
                break;
            }
        }

        return dataBean;
    }

    /**
     * Initialized as an instance field, so it already exists when initUI hands it to the refresh
     * layout during onCreate.
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            getAllInsuranceCompany();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            refreshLayout.finishLoadMore();
            refreshLayout.setNoMoreData(true);

        }
    };

}
