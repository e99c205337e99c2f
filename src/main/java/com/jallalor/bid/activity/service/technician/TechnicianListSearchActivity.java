/*
 * Lets the user search technicians by keyword, showing saved history words while the box is empty
 * and a paged result list once text is entered. Each text change or search-key press sets
 * mRefresh, resets page to 1 and builds a request for the presenter; load-more keeps mRefresh
 * false and asks for the current page. Replies return through getTechHomeListResult, which clears
 * the list only on refresh, drops refresh replies whose keyword no longer matches the box, and
 * advances page only when data arrived. onCreate binds views before initUI, setListener and
 * initData run, since each of them uses bound fields.
 */
package com.jallalor.bid.activity.service.technician;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.technician.presenter.GoldTechHomeListPresenter;
import com.jallalor.bid.activity.service.technician.view.GoldTechDetailActivity;
import com.jallalor.bid.activity.service.technician.view.GoldTechHomeListView;
import com.jallalor.bid.activity.service.technician.view.GoldTechnicianDetailFragment;
import com.jallalor.bid.adapter.technician.TechnicianListSearchAdapter;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.helper.recycleview.SpaceItemDecoration;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.SharedFileHistoryUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.cly.sdk.bean.tech.GoldTechnicianModel;
import com.jallalor.cly.sdk.bean.tech.TechnicianHomeListResponse;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class TechnicianListSearchActivity extends
    BaseMVPActivity<GoldTechHomeListPresenter> implements GoldTechHomeListView {

  @BindView(R.id.edtSearch)
  EditText mEdtSearch;
  @BindView(R.id.imgWordsDelete)
  ImageView mImgWordsDelete;
  @BindView(R.id.tv_right)
  TextView mTvRight;
  @BindView(R.id.imgHistoryClear)
  ImageView mImgHistoryClear;
  @BindView(R.id.layoutClear)
  LinearLayout mLayoutClear;
  @BindView(R.id.flowLayout)
  FlowLayout mFlowLayout;
  @BindView(R.id.layoutHistory)
  RelativeLayout layoutHistory;
  @BindView(R.id.recyclerViewNewList)
  RecyclerView mRecyclerViewNewList;
  @BindView(R.id.layoutRefresh)
  JbtRefreshLayout layoutRefresh;

  /**
   * Created in initData, so it stays null until onCreate has run that step; listeners only reach
   * it on user actions that come later.
   */
  private SharedFileHistoryUtils mSharedFileHistoryUtils;
  /**
   * In-memory copy of the history shown as chips; initHistoryData appends to it, so it must be
   * cleared before that method runs again or entries repeat.
   */
  private List<String> mHistoryWords = new ArrayList<>();
  private SharedFileUtils mSharedFileUtils;
  private List<GoldTechnicianModel> mGoldTechnicianModelList;//金粉技师集合
  private TechnicianListSearchAdapter mTechnicianListSearchAdapter;//金粉技师适配器
  /**
   * When true, the next reply replaces the list and must match the current keyword; when false,
   * the reply is appended.
   */
  private boolean mRefresh;//是否刷新
  /**
   * Next page to request: reset to 1 for each new search and advanced only after a reply that
   * contains data.
   */
  private int page = 1;        //当前加载页数
  private View emptyView;     //无数据视图

  public static void launch(Activity activity) {
    AppActivityManager.getInstance().goTo(activity, TechnicianListSearchActivity.class);
  }

  @Override
  protected GoldTechHomeListPresenter createPresenter() {
    return new GoldTechHomeListPresenter(this, lifecycleSubject);

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_goldstore_search);
    // Fields must be bound here, before initUI, setListener and initData touch them.
    ButterKnife.bind(this);
    mSharedFileUtils = SharedFileUtils.getInstance(activity);
    initUI();
    setListener();
    initData();
  }

  @Override
  protected void initUI() {
    mEdtSearch.setHint("搜索金粉技师");
    // Pull-down refresh is off, so new searches come only from typing or the search key; load-more
    // stays on for paging.
    layoutRefresh.setEnableRefresh(false);

    // Inflated without a parent and handed to the adapter only when a successful reply leaves the
    // list empty.
    emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);

    int dpSpace = getResources().getDimensionPixelSize(R.dimen.dp_05);
    mGoldTechnicianModelList = new ArrayList<>();
    // The adapter holds this same list instance, so items added to mGoldTechnicianModelList appear
    // after notifyDataSetChanged.
    mTechnicianListSearchAdapter = new TechnicianListSearchAdapter(activity, mGoldTechnicianModelList);
    mRecyclerViewNewList.addItemDecoration(new SpaceItemDecoration(dpSpace));
    mRecyclerViewNewList.setLayoutManager(new LinearLayoutManager(activity));
    mRecyclerViewNewList.setAdapter(mTechnicianListSearchAdapter);
  }

  @Override
  public void initData() {
    mSharedFileHistoryUtils = SharedFileHistoryUtils.getInstance(activity, 1);
    initHistoryData();
  }

  @Override
  public void setListener() {
    layoutRefresh.setOnLoadMoreListener(mOnLoadMoreListener);
    mEdtSearch.setOnEditorActionListener(mOnEditorActionListener);
    mEdtSearch.addTextChangedListener(mTextWatcher);
    mTechnicianListSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
      // 保存历史记录
      if (!TextUtils.isEmpty(mEdtSearch.getText().toString().trim())) {
        mSharedFileHistoryUtils.setHistoryData(mEdtSearch.getText().toString().trim());
      }
      GoldTechnicianDetailFragment goldTechnicianDetailFragment = new GoldTechnicianDetailFragment();
      // position indexes mGoldTechnicianModelList directly, which works because the adapter shows
      // that same list.
      GoldTechDetailActivity.launch(activity, goldTechnicianDetailFragment, mGoldTechnicianModelList.get(position).getId());
    });

  }

//----------------------------------------------------监听----------------------------------------------------//

  private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      // Only the search action is handled; the method returns false in every case, so the action
      // is never marked consumed.
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        String word = mEdtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(word)) {
          showToast("请输入关键字");
        } else {
          // The word is saved before the request. For example, typing "abc" and pressing search
          // stores "abc" and sends a page-1 request for it, even though typing already sent one.
          mSharedFileHistoryUtils.setHistoryData(word);
          // 刷新列表
          mRefresh = true;
          page = 1;
          requestTechHomeList(word);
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
      // 监听输入框内容，如果内容为空，则显示历史记录，隐藏搜索内容列表
      if (TextUtils.isEmpty(mEdtSearch.getText().toString().trim())) {
        layoutRefresh.setVisibility(View.GONE);
        layoutHistory.setVisibility(View.VISIBLE);
      } else {
        layoutRefresh.setVisibility(View.VISIBLE);
        layoutHistory.setVisibility(View.GONE);
        String word = mEdtSearch.getText().toString().trim();
        // 刷新列表
        mRefresh = true;
        page = 1;
        requestTechHomeList(word);
      }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
  };
  private View.OnClickListener mHistoryItemClick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // The tag holds the word. Setting it as the text fires the TextWatcher, which shows the list
      // and runs the search, so no request is made here.
      String word = v.getTag() + "";
      mEdtSearch.setText(word);
      mEdtSearch.setSelection(word.length());
    }
  };

  /**
   * 上拉加载监听
   */
  private OnLoadMoreListener mOnLoadMoreListener = new OnLoadMoreListener() {
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
      // page keeps the value the last non-empty reply left. After page 1 returns items, page is 2,
      // so this asks for page 2.
      mRefresh = false;
      requestTechHomeList(mEdtSearch.getText().toString().trim());
    }
  };

  /**
   * 初始化历史记录数据
   */
  private void initHistoryData() {
    // Appends to whatever mHistoryWords already holds; the clear handler empties it first.
    List<String> historyWords = mSharedFileHistoryUtils.getHistoryData();
    if (historyWords != null) {
      mHistoryWords.addAll(historyWords);
    }
    // Chips are rebuilt from scratch each time, so stale views never stay in the layout.
    mFlowLayout.removeAllViews();
    for (String word : mHistoryWords) {
      TextView textView = (TextView) getLayoutInflater()
          .inflate(R.layout.item_goldstore_search, mFlowLayout, false);
      textView.setText(word);
      textView.setTag(word);
      textView.setOnClickListener(mHistoryItemClick);
      //将创建五建view,添加到流式布局中
      mFlowLayout.addView(textView);
    }
  }

  /**
   * 清空输入框
   */
  @OnClick(R.id.imgWordsDelete)
  public void imgWordsDeleteClick() {
    mEdtSearch.setText("");
  }

  /**
   * 清空历史记录
   */
  @OnClick(R.id.imgHistoryClear)
  public void imgHistoryClearClick() {
    // With no history there is nothing to clear, so no dialog is shown.
    if (mHistoryWords.size() == 0) {
      return;
    }
    CommDialogHelper.builder()
            .withNoticeWords("确定要清空历史记录吗？")
            .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
              @Override
              public void onRightClick() {
                // Stored history, the in-memory list and then the chips are cleared in turn, so
                // the rebuilt layout ends up empty.
                mSharedFileHistoryUtils.clearHistory();
                mHistoryWords.clear();
                initHistoryData();
              }
            }).build().showDialog(activity);
  }

  /**
   * 取消
   */
  @OnClick(R.id.tv_right)
  public void canclClick() {
    finish();
  }

  /**
   * 请求获取金粉技师数据集合
   */
  @Override
  public void requestTechHomeList(String keyword) {
    // Every value is sent as a string; pageSize is fixed at 10, and a null or empty keyword is
    // sent as an empty string.
    WeakHashMap<String, Object> map = new WeakHashMap<>();
    map.put("method", "ims.bid.technicianList");
    // 城市名称
    map.put("city", mSharedFileUtils.getShopsCity());
    // 获取技师数据当前页数
    map.put("page", "" + page);
    // 获取每页数据条数
    map.put("pageSize", "10");
    // 搜索关键字
    if (!TextUtils.isEmpty(keyword)) {
      map.put("keyword", keyword);
    } else {
      map.put("keyword", "");
    }
    // 所属区域:传空
    map.put("region", "");
    map.put("ordering", "");
    // 当前位置经纬度
    map.put("gps", mSharedFileUtils.getMineAddressLatLon());
    map.put("grade", "");
    map.put("certifiedState", "");
    map.put("brand", "");
    map.put("repairMode", "");
    // The keyword is passed along so the reply can be matched against the box contents later.
    mvpPresenter.getTechInfo(map,keyword);
  }

  /**
   * 获取金粉技师数据集合回调
   */
  @Override
  public void getTechHomeListResult(boolean isSuccess, String msg, TechnicianHomeListResponse response, String keyword) {
    // The load-more indicator is stopped first, so it ends even when the reply is dropped or
    // reports failure.
    layoutRefresh.finishLoadMore();
    if (mGoldTechnicianModelList == null) {
      mGoldTechnicianModelList = new ArrayList<>();
    }
    // On refresh a response whose keyword no longer matches the trimmed input is ignored, and the
    // list is cleared otherwise. Load-more results skip this keyword check.
    if (mRefresh) {
      if (!keyword.equals(mEdtSearch.getText().toString().trim())) {
        return;
      }
      mGoldTechnicianModelList.clear();
    }
    if (response.isOk()) {
      // 成功
      if (response.getData() != null && response.getData().size() > 0) {
        // page advances only when data arrived; an empty page leaves it unchanged, so the next
        // load-more asks for the same page again.
        page++;
        mGoldTechnicianModelList.addAll(response.getData());
      }
      if (mGoldTechnicianModelList == null || mGoldTechnicianModelList.size() == 0) {
        // The empty view is attached only when the list holds nothing after a successful reply.
        mTechnicianListSearchAdapter.setEmptyView(emptyView);
      }
      // 通知数据更改
      mTechnicianListSearchAdapter.notifyDataSetChanged();
    } else {
      // 业务失败
      showToast(msg);
    }
  }
}
