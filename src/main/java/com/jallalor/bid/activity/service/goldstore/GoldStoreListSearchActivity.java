/*
 * Runs a gold-store merchant search screen: typing into the search box hides the saved keyword
 * history and requests the first page of matching merchants, while an empty box shows the history
 * chips again. Each request is built in requestWashBeautyShops from the keyword, the stored city
 * and coordinates, and the current page, and the presenter answers through
 * getWashBeautyShopsResult or getWashBeautyShopsResultEmpty. The mRefresh flag and the page
 * counter are state shared between the request triggers and these callbacks: search and typing set
 * mRefresh and reset page to 1, while load-more clears mRefresh so results are appended. Keywords
 * are saved to history when a search is submitted and when a result row is opened.
 */
package com.jallalor.bid.activity.service.goldstore;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.presenter.WashBeautyPresenter;
import com.jallalor.bid.activity.service.wash.view.WashBeautyView;
import com.jallalor.bid.adapter.goldstore.GoldStoreListSearchAdapter;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.helper.recycleview.SpaceItemDecoration;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.SharedFileHistoryUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.cly.sdk.bean.wash.CommonTypeBeans;
import com.jallalor.cly.sdk.bean.wash.WashBeautyBean;
import com.jallalor.cly.sdk.bean.wash.WashBeautyBeans;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 黄金商户搜索Activity
 */
public class GoldStoreListSearchActivity extends BaseMVPActivity<WashBeautyPresenter> implements WashBeautyView {
    @BindView(R.id.edtSearch)
    EditText mEdtSearch;
    @BindView(R.id.imgWordsDelete)
    ImageView imgWordsDelete;
    @BindView(R.id.layoutHistory)
    RelativeLayout layoutHistory;
    @BindView(R.id.flowLayout)
    FlowLayout mFlowLayout;
    @BindView(R.id.layoutRefresh)
    JbtRefreshLayout layoutRefresh;
    @BindView(R.id.recyclerViewNewList)
    RecyclerView mRecyclerViewNewList;

    /**
     * Persisted keyword history, created in initData; the listeners registered earlier in
     * setListener only use it once the user acts, by which time initData has run.
     */
    SharedFileHistoryUtils mSharedFileHistoryUtils;
    private SharedFileUtils sharedFileUtils;

    private View emptyView;
    /**
     * In-memory copy of the history shown in mFlowLayout; initHistoryData appends to it, so
     * callers clear it first to avoid duplicated chips.
     */
    private List<String> mHistoryWords = new ArrayList<>();
    private GoldStoreListSearchAdapter mGoldStoreListSearchAdapter;

    /**
     * 黄金商户list
     */
    private List<WashBeautyBean> mGoldShopsModelList = new ArrayList<>();

    /**
     * 数据是否属于刷新
     */
    private boolean mRefresh;
    /**
     * Next page to request, starting at 1; it is reset to 1 for a new keyword and advanced only
     * after a reply carries at least one item, so an empty page leaves the same page to be asked
     * for on the next load-more.
     */
    private int page = 1;

    public static void launch(Activity activity) {
        AppActivityManager.getInstance().goTo(activity, GoldStoreListSearchActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_goldstore_search);
        ButterKnife.bind(this);
        // Order matters: initUI creates the adapter that setListener attaches a click listener to.
        initUI();
        setListener();
        initData();
    }

    @Override
    protected WashBeautyPresenter createPresenter() {
        return new WashBeautyPresenter(this, lifecycleSubject);
    }

    @Override
    protected void initUI() {
        sharedFileUtils = SharedFileUtils.getInstance(activity);
        // Pull-to-refresh is off; new searches come from the box and paging uses load-more only.
        layoutRefresh.setEnableRefresh(false);
        // Inflated once with no parent and reused whenever the list ends up with no rows.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        int distance = getResources().getDimensionPixelSize(R.dimen.dp_05);
        // The adapter shares this list instance, so clearing or appending to mGoldShopsModelList
        // and then calling notifyDataSetChanged updates the rows.
        mGoldStoreListSearchAdapter = new GoldStoreListSearchAdapter(activity, mGoldShopsModelList);
        mRecyclerViewNewList.addItemDecoration(new SpaceItemDecoration(distance));
        mRecyclerViewNewList.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerViewNewList.setAdapter(mGoldStoreListSearchAdapter);
    }

    @Override
    public void initData() {
        mSharedFileHistoryUtils = SharedFileHistoryUtils.getInstance(activity, 0);
        initHistoryData();
    }

    @Override
    public void setListener() {
        layoutRefresh.setOnLoadMoreListener(mOnLoadMoreListener);
        mEdtSearch.setOnEditorActionListener(mOnEditorActionListener);
        mEdtSearch.addTextChangedListener(mTextWatcher);
        mGoldStoreListSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Blank box text is not saved; the in-memory chips are not rebuilt here.
            if (!TextUtils.isEmpty(mEdtSearch.getText().toString().trim())) {
                mSharedFileHistoryUtils.setHistoryData(mEdtSearch.getText().toString().trim());
            }
            // The merchant id is sent as a string, and position indexes the adapter's backing list
            // mGoldShopsModelList.
            GoldStoreActivity.launch(activity, "" + mGoldShopsModelList.get(position).getBusinessId(), 1001);
        });
    }

    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the keyboard search action is handled, and a blank keyword gets a prompt
            // instead of a request.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keywords = mEdtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keywords)) {
                    showToast("请输入关键字");
                } else {
                    mSharedFileHistoryUtils.setHistoryData(keywords);
                    // Reloads the chips from storage so the newly saved keyword shows among them.
                    mHistoryWords.clear();
                    initHistoryData();
                    mRefresh = true;
                    page = 1;
                    requestWashBeautyShops(keywords);
                }
            }
            return false;
        }
    };

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every edit, so each keystroke that leaves non-blank text starts a fresh
            // page-1 request; replies for earlier text are dropped by the keyword check in the
            // result callbacks.
            if (TextUtils.isEmpty(mEdtSearch.getText().toString().trim())) {
                layoutRefresh.setVisibility(View.GONE);
                layoutHistory.setVisibility(View.VISIBLE);
                imgWordsDelete.setVisibility(View.INVISIBLE);
            } else {
                layoutRefresh.setVisibility(View.VISIBLE);
                layoutHistory.setVisibility(View.GONE);
                imgWordsDelete.setVisibility(View.VISIBLE);

                String keywords = mEdtSearch.getText().toString().trim();
                mRefresh = true;
                page = 1;
                requestWashBeautyShops(keywords);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private View.OnClickListener mHistoryItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The chip's tag holds its word; setting it into the box fires mTextWatcher, which
            // runs the search, and the cursor is then moved to the end.
            String text = v.getTag() + "";
            mEdtSearch.setText(text);
            mEdtSearch.setSelection(text.length());
        }
    };

    private void initHistoryData() {
        List<String> temps = mSharedFileHistoryUtils.getHistoryData();
        if (temps != null) {
            mHistoryWords.addAll(temps);
        }
        // Removes the old chips and inflates one per word, each tagged with its text for
        // mHistoryItemClick.
        mFlowLayout.removeAllViews();
        for (String s : mHistoryWords) {
            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.item_goldstore_search,
                    mFlowLayout, false);
            textView.setText(s);
            textView.setTag(s);
            textView.setOnClickListener(mHistoryItemClick);
            mFlowLayout.addView(textView);
        }
    }

    @OnClick(R.id.tv_right)
    public void tvRightClick() {
        finish();
    }

    @OnClick(R.id.imgWordsDelete)
    public void imgWordsDeleteClick() {
        mEdtSearch.setText("");
    }

    @OnClick(R.id.imgHistoryClear)
    public void imgHistoryClearClick() {
        if (mHistoryWords.size() == 0) { // 无需删除，提前返回
            return;
        }
        // 显示对话框
        CommDialogHelper.builder()
                .withNoticeWords("确定要清空历史记录吗？")
                .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        // On confirm, storage and the in-memory list are both cleared, so
                        // initHistoryData leaves the flow layout empty.
                        mSharedFileHistoryUtils.clearHistory();
                        mHistoryWords.clear();
                        initHistoryData();
                    }
                })
                .build()
                .showDialog(activity);
    }

    /**
     * 黄金商户接口
     *
     * @param keywords 商户搜索关键字
     */
    @Override
    public void requestWashBeautyShops(final String keywords) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.serving.businessList");
        params.put("username", SharedFileUtils.getInstance(activity).getUserName());
        /** 商户搜索关键字 */
        params.put("keyword", keywords);
        /** 选择的城市 */
        params.put("cityCode", sharedFileUtils.getShopsCityId());
        params.put("city", sharedFileUtils.getShopsCity());
        /** 经纬度 */
        params.put("latitude", SharedFileUtils.getLatitude());
        params.put("longitude", SharedFileUtils.getLongitude());

        // page is the counter's current value, so a load-more asks for the page that the last
        // non-empty reply advanced it to.
        params.put("page", page);
        params.put("pageSize", "10");
        // The keyword travels with the request so the reply can be matched against the box text.
        mvpPresenter.getWashBeautyShops(params, keywords);
    }

    @Override
    public void getWashBeautyShopsResult(boolean success, String msg, WashBeautyBeans data, final String keywords) {
        // layoutRefresh is nulled when the bindings are cleared, so a late reply skips the spinner
        // calls.
        if (layoutRefresh != null) {
            layoutRefresh.finishRefresh();
            layoutRefresh.finishLoadMore();
        }
        // On a refresh a reply whose keyword no longer matches the box is ignored; otherwise the
        // list is emptied first.
        if (mRefresh) {
            if (!keywords.equals(mEdtSearch.getText().toString().trim())) { // 属于刷新，但搜索关键字不一致，提前返回
                return;
            }
            mGoldShopsModelList.clear();
        }
        // Example: a page-1 search returning 10 items sets page to 2 and leaves 10 rows; a
        // load-more reply with 10 more sets page to 3 and leaves 20 rows.
        if (data != null && data.getData() != null && data.getData().getList() != null && data.getData().getList().size() > 0) {
            page++;
            mGoldShopsModelList.addAll(data.getData().getList());
        }
        // The empty view is attached whenever the list ends up with no rows.
        if (mGoldShopsModelList.size() == 0) {
            mGoldStoreListSearchAdapter.setEmptyView(emptyView);
        }
        mGoldStoreListSearchAdapter.notifyDataSetChanged();
    }

    @Override
    public void getWashBeautyShopsResultEmpty(String keywords) {
        if (layoutRefresh != null) {
            layoutRefresh.finishRefresh();
            layoutRefresh.finishLoadMore();
        }
        // Same as the success path without adding items: a matching refresh empties the list, and
        // a load-more keeps the rows already shown.
        if (mRefresh) {
            if (!keywords.equals(mEdtSearch.getText().toString().trim())) { // 属于刷新，但搜索关键字不一致，提前返回
                return;
            }
            mGoldShopsModelList.clear();
        }
        if (mGoldShopsModelList.size() == 0) {
            mGoldStoreListSearchAdapter.setEmptyView(emptyView);
        }
        mGoldStoreListSearchAdapter.notifyDataSetChanged();
    }

    /**
     * 公告相关接口，当前页面不需要调用
     */
    @Override
    public void requestGetBulletinBoard() {
    }

    /**
     * These view callbacks are no-ops because this screen never requests bulletins.
     */
    @Override
    public void getBulletinBoardResult(boolean success, String msg, GetBulletinBoardResponse response) {
    }

    /**
     * The item-type request and result are also no-ops; nothing on this screen triggers them.
     */
    @Override
    public void requestConmonItemType() {
    }

    @Override
    public void getCommonItemTypeResult(boolean success, String msg, CommonTypeBeans data) {
    }

    /**
     * 监听商户列表上拉，加载下一页
     */
    private OnLoadMoreListener mOnLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // With mRefresh false the reply appends and skips the keyword check.
            mRefresh = false;
            requestWashBeautyShops(mEdtSearch.getText().toString().trim());
        }
    };

}
