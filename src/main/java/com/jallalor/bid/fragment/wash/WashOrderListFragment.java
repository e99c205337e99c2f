/*
 * Shows the user's car wash orders for one state tab as a pull-to-refresh list with paging, and
 * handles the actions offered on each row. initUI builds the views, setListener wires the refresh,
 * adapter and placeholder listeners, and initData starts an automatic refresh. That refresh resets
 * the page and calls getWashUserOrderList, whose presenter result comes back through
 * getWashUserOrderListResult. Row actions send single-order requests whose results delete or
 * replace one row. A "washOrderUpdate" EventBus event carrying this tab's state makes every other
 * tab reload from page one.
 */
package com.jallalor.bid.fragment.wash;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.maintain.PayActivity;
import com.jallalor.bid.activity.service.wash.WashOrderInfoActivity;
import com.jallalor.bid.activity.service.wash.WashOrderListView;
import com.jallalor.bid.activity.service.wash.WashOrderRefundActivity;
import com.jallalor.bid.activity.service.wash.presenter.WashOrderListPresenter;
import com.jallalor.bid.adapter.wash.WashOrdersAdapter;
import com.jallalor.bid.dialog.StateMentCodeDialog;
import com.jallalor.bid.helper.recycleview.SpaceItemDecoration;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.view.DayPickerSdk;
import com.jallalor.bid.view.nav.SelectNavPopupWindow2;
import com.jallalor.cly.sdk.bean.wash.WashOrderBean;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Deprecated
public class WashOrderListFragment extends BaseMVPFragment<WashOrderListPresenter>
    implements WashOrderListView {

  @BindView(R.id.pullRefreshMainTainService) RecyclerView mRecyclerView;
  @BindView(R.id.layoutSmart) JbtRefreshLayout refreshLayout;

  /**
   * This same list is handed to the adapter, so rows change by mutating it in place and then
   * notifying the adapter.
   */
  private List<WashOrderBean> orderDatas = new ArrayList<>();
  private WashOrdersAdapter mWashOrdersAdapter;
  /**
   * The next page to request: set to 1 on refresh and increased by one after each successful load.
   */
  private int page;
  /**
   * The tab's order state, read from the "tab" argument; it is sent as the request filter and as
   * the value of update events.
   */
  private String state = "0";
  /**
   * True means the next list result replaces the rows, false means it is appended.
   */
  private boolean refresh;
  private View emptyView;
  private View errorView;
  private SelectNavPopupWindow2 menuWindow;
  /**
   * Only results carrying this code, which is the one used for the refund screen, are handled in
   * onActivityResult.
   */
  private final int REQUEST_CODE = 1001;

  /**
   * Shared by the error and empty placeholders, so tapping either one starts the same
   * pull-to-refresh as a swipe.
   */
  private View.OnClickListener mEmpyRefreshClick = new View.OnClickListener() {
    @Override public void onClick(View view) {
      refreshLayout.autoRefresh();
    }
  };

  private SimpleMultiPurposeListener mSimpleMultiPurposeListener =
      new SimpleMultiPurposeListener() {
        @Override public void onRefresh(RefreshLayout refreshlayout) {
          super.onRefresh(refreshlayout);
          page = 1;
          refresh = true;
          getWashUserOrderList();
        }

        // Page is left as is because the last successful load already moved it on to the next
        // page.
        @Override public void onLoadMore(RefreshLayout refreshlayout) {
          super.onLoadMore(refreshlayout);
          refresh = false;
          getWashUserOrderList();
        }
      };

  private WashOrdersAdapter.OnWashOrderListener mOnWashOrderListener = new WashOrdersAdapter.OnWashOrderListener() {
        @Override public void onNavigationClick(WashOrderBean washOrderBean) {
          // Built per order so the navigation target matches the clicked order
          String[] latLon = washOrderBean.getGps().split(",");
          menuWindow =
              new SelectNavPopupWindow2(activity, latLon[0], latLon[1]);
          menuWindow.showAtLocation(refreshLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

        @Override public void onPhoneClick(WashOrderBean washOrderBean) {
          CommonUtils.phoneRelate(activity, washOrderBean.getTel());
        }

        @Override public void onDeleteClick(WashOrderBean orderBean) {
          delWashOrderUser(orderBean.getOrdernum());
        }

        @Override public void onRePreOrder(WashOrderBean washOrderBean) {
          // The picker is limited to the window parsed from this range, and a picked time only
          // shows a toast saying re-booking is not available yet.
          HashMap<String, Object> map = TimeUtils.initAppointTime("8:00-20:30");
          DayPickerSdk.build(activity)
              .startHour((Integer) map.get("startHour"))
              .endHour((Integer) map.get("endHour"))
              .startMinute((Integer) map.get("startMinute"))
              .endMinute((Integer) map.get("endMinute"))
              .onTimeSinglePickStrListener(new DayPickerSdk.OnTimeSinglePickStrListener() {
                @Override public void onTimeSinglePicked(String time) {
                  showToast("重新预约功能尚未开通");
                }
              })
              .build()
              .onDateTimePicker();
        }

        @Override public void onPayOrderClick(WashOrderBean washOrderBean) {
          // The request code 1002 is not handled in onActivityResult, so returning from payment
          // does not refresh the list.
          PayActivity.launch(WashOrderListFragment.this, washOrderBean.getPrice(),
              washOrderBean.getOrdernum(), 1002);
        }

        @Override public void onPreOrderAgain(WashOrderBean washOrderBean) {

        }

        @Override public void onRefundProgressClick(WashOrderBean bean) {
          Intent intent = new Intent(activity, WashOrderRefundActivity.class);
          // The refund screen reports back through onActivityResult with an order number and an
          // action code.
          intent.putExtra("ORDER_BEAN", bean);
          startActivityForResult(intent, REQUEST_CODE);
        }

        @Override
        public void onConfirmFinishClick(WashOrderBean orderBean) {
          // The dialog shows the order's check code, and dismissing it reloads that one order so
          // its row shows the new state.
          setCodeStatement(orderBean.getOrdernum(), orderBean.getCheckCode());
        }

        @Override public void onOrderInfoClick(WashOrderBean bean) {
          WashOrderInfoActivity.launch(WashOrderListFragment.this, bean.getOrdernum());
        }
      };

  @Override protected WashOrderListPresenter createPresenter() {
    return new WashOrderListPresenter(this, lifecycleSubject);
  }

  @Override public void onGetBundle(Bundle bundle) {
    super.onGetBundle(bundle);
    // With no arguments the tab keeps state "0".
    if (bundle != null) {
      state = bundle.getString("tab", "0");
    }
  }

  @Override public Object setLayout() {
    return R.layout.frag_wash_orderlist;
  }

  @Override public void onDestroyView() {
    // Mirrors the register in initUI so a destroyed view no longer receives update events.
    EventBus.getDefault().unregister(this);
    super.onDestroyView();
  }

  @Override public void initUI() {
    ButterKnife.bind(this, contentView);
    EventBus.getDefault().register(this);
    // Inflated without a parent because the adapter places them itself when they are shown as
    // placeholders.
    errorView = getLayoutInflater().inflate(R.layout.layout_error, null);
    emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
    refreshLayout.setRefreshHeader(new ClassicsHeader(activity));
    refreshLayout.setHeaderHeight(60.0F);
    int space = getResources().getDimensionPixelSize(com.jallalor.ui.R.dimen.dp_10);
    mRecyclerView.addItemDecoration(new SpaceItemDecoration(space));
    mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
    mWashOrdersAdapter = new WashOrdersAdapter(orderDatas);
    mRecyclerView.setVerticalScrollBarEnabled(false);
    mRecyclerView.setAdapter(mWashOrdersAdapter);
  }

  @Override public void setListener() {
    // With auto load more on, scrolling to the end calls onLoadMore without a pull gesture.
    refreshLayout.setEnableAutoLoadMore(true);
    refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
    mWashOrdersAdapter.setOnWashOrderListener(mOnWashOrderListener);
    errorView.findViewById(R.id.tv_tip).setOnClickListener(mEmpyRefreshClick);
    emptyView.findViewById(R.id.tvEmptyRemind).setOnClickListener(mEmpyRefreshClick);
  }

  @Override public void initData() {
    refreshLayout.autoRefresh();
  }

  @Override public void getWashUserOrderList() {
    WeakHashMap<String, Object> partameter = new WeakHashMap<>(16);
    partameter.put("userName", SharedFileUtils.getInstance(getContext()).getUserName());
    partameter.put("state", state);
    partameter.put("page", page);
    partameter.put("gps", SharedFileUtils.getInstance(getContext()).getMineAddressLatLon());
    // The method entry names the server operation; each request builds a fresh map with it.
    partameter.put("method", "ims.bid.carwash.userOrder");
    mvpPresenter.getWashUserOrderList(partameter);
  }

  @Override
  public void getWashUserOrderListResult(boolean isTrue, String info, List<WashOrderBean> list) {
    hideLoading();
    // Both are finished because either a refresh or a load more may have started this request.
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadMore();
    if (isTrue) {
      // Example: a refresh requests page 1 and on success sets page to 2, so the next load more
      // asks for page 2 and appends.
      if (refresh) {
        orderDatas.clear();
        mWashOrdersAdapter.setNewData(orderDatas);
      }
      page++;
      orderDatas.addAll(list);
      mWashOrdersAdapter.notifyDataSetChanged();
    } else {
      // A failed load marks the list as having no more data, which stops further load-more calls.
      refreshLayout.setNoMoreData(true);
    }
    // Checked after both success and failure, so a failed first load also shows the empty
    // placeholder.
    if (orderDatas.size() == 0) {
      mWashOrdersAdapter.setEmptyView(emptyView);
    }
  }

  @Override public void getWashUserOrder(String orderNum) {
    WeakHashMap<String, Object> partameter = new WeakHashMap<>(16);
    partameter.put("method", "ims.bid.carwash.getUserOrder");
    partameter.put("userName", SharedFileUtils.getInstance(activity).getUserName());
    partameter.put("orderNum", orderNum);
    showLoading("");
    mvpPresenter.getWashUserOrder(partameter);
  }

  @Override public void getWashUserOrderResult(boolean isTrue, String info, WashOrderBean orderBean) {
    hideLoading();
    if (isTrue) {
      // The adapter replaces the matching row with the freshly loaded order.
      mWashOrdersAdapter.updateItem(orderBean);
    }
  }

  @Override public void delWashOrderUser(String orderNum) {
    WeakHashMap<String, Object> partameter = new WeakHashMap<>(16);
    partameter.put("userName", SharedFileUtils.getInstance(getContext()).getUserName());
    partameter.put("orderNum", orderNum);
    partameter.put("method", "ims.bid.carwash.delOrderUser");
    showLoading("正在删除订单...");
    mvpPresenter.delWashOrderUser(partameter);
  }

  @Override public void delWashOrderUserResult(boolean isTrue, String info, String orderNum) {
    hideLoading();
    if (isTrue) {
      mWashOrdersAdapter.deleteItem(orderNum, emptyView);
      // Other tabs reload so the deleted order also disappears from their lists.
      EventBus.getDefault().post(EvenTag.build("washOrderUpdate", state));
    } else {
      showToast(info);
    }
  }

  private void setCodeStatement(final String orderNum, String CheckCode) {
    Dialog dialog = StateMentCodeDialog.showDialog2(getActivity(), CheckCode,
        getString(R.string.statement_code_msg));
    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override public void onDismiss(DialogInterface dialogInterface) {
        getWashUserOrder(orderNum);
      }
    });
  }

  @Subscribe
  public void onEvent(EvenTag event) {
    if (event != null) {
      if ("washOrderUpdate".equals(event.getTag())) {
        // getVal is turned into a string before comparing; e.g. tab "1" ignores its own event
        // while tabs "0" and "2" reload page 1.
        if (!state.equals(event.getVal() + "")) {
          page = 1;
          refresh = true;
          getWashUserOrderList();
        }
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only an OK result from the refund screen that carries data is acted on.
    if (REQUEST_CODE == requestCode && Activity.RESULT_OK == resultCode && data != null) {
      String orderNum = data.getStringExtra("orderNum");
      int actionCode = data.getIntExtra("actionCode", 0);
      // Action 1 removes the row in tabs "1" and "2"; in any other tab the order is fetched again
      // and its row replaced.
      if (actionCode == 1) {
        if ("1".equals(state) || "2".equals(state)) {
          mWashOrdersAdapter.deleteItem(orderNum, emptyView);
        } else {
          showLoading("");
          getWashUserOrder(orderNum);
        }
      } else if (actionCode == 2) {
        // Action 2 removes the row in every tab; any other action code leaves the rows as they are
        // but still posts the update event.
        mWashOrdersAdapter.deleteItem(orderNum, emptyView);
      }
      EventBus.getDefault().post(EvenTag.build("washOrderUpdate", state));
    }
  }
}
