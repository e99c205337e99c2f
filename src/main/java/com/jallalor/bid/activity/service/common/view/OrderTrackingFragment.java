/*
 * Shows the tracking history of one order. The order number and service module code are read from
 * the arguments, the tracking data is requested through the presenter, and the result fills a
 * list. Control runs from onGetBundle to initUI and then initData. initData starts a refresh whose
 * listener calls getOrderTrackRequest, and the presenter answers through
 * getOrderTrackResultSuccess or getOrderTrackResultErrors. The datas list is shared across
 * refreshes and refilled in place. launch starts OrderTrackingActivity rather than this fragment,
 * using the same extra keys.
 */
package com.jallalor.bid.activity.service.common.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.webview.BaseWebViewActivity;
import com.jallalor.bid.activity.service.common.presenter.OrderTrackPresenter;
import com.jallalor.bid.adapter.insurance.InsuranceOrderTrackingAdapter;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.cly.sdk.bean.order.GetOrderTrackingResponse;
import com.jallalor.cly.sdk.bean.order.OrderTrackingBean;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.core.appui.BaseMVPFragment;
import com.jallalor.core.base.AppActivityManager;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Description: <订单跟踪><br>
 */
public class OrderTrackingFragment extends BaseMVPFragment<OrderTrackPresenter> implements OrderTrackView {

  /**
   * These keys are shared by launch and onGetBundle, so renaming one breaks the hand-off of the
   * order number and module code.
   */
  private static final String ORDER_NUM = "orderNumCode";
  private static final String SERVICE_MODULE_CODE = "serviceModule";
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.layoutActionBar)
  RelativeLayout layoutActionBar;
  @BindView(R.id.tv_right)
  TextView tvRight;
  @BindView(R.id.order_num_value)
  TextView orderNumValue;
  @BindView(R.id.listview_order)
  ListView listviewOrder;
  @BindView(R.id.layoutSmartCTracking)
  SmartLayout layoutSmartCTracking;
  private String orderNum;
  private int serviceModule;
  /**
   * This list is refilled on every successful response, so it never holds entries from more than
   * one response.
   */
  private List<OrderTrackingBean> datas = new ArrayList<>();

  /**
   * 跳转订单跟踪页面
   *
   * @param activity
   * @param orderNum
   * @param serviceModule
   */
  public static void launch(Activity activity,
                            String orderNum,
                            int serviceModule) {
    // The order number and module code travel as extras and are read back in OrderTrackingActivity.onGetBundle.
    Intent intent = new Intent(activity, OrderTrackingActivity.class);
    intent.putExtra(ORDER_NUM, orderNum);
    intent.putExtra(SERVICE_MODULE_CODE, serviceModule);
    AppActivityManager.getInstance().goTo(activity, intent);
  }

  @Override
  public void onGetBundle(Bundle bundle) {
    super.onGetBundle(bundle);
    if (bundle != null) {
      orderNum = bundle.getString(ORDER_NUM);
      // A missing module code falls back to SERVICE_1001's code. A missing order number leaves
      // orderNum null, and that null is then sent in the request.
      serviceModule = bundle.getInt(SERVICE_MODULE_CODE, ServiceModule.SERVICE_1001.getServiceModule());
    }
  }

  @Override
  public Object setLayout() {
    return R.layout.activity_order_tracking_new;
  }

  @Override
  protected OrderTrackPresenter createPresenter() {
    return new OrderTrackPresenter(this, lifecycleSubject);
  }

  @Override
  public void initUI() {
    // Binding must happen before any view field is used below, and it requires contentView to be
    // inflated already.
    ButterKnife.bind(this, contentView);
    layoutActionBar.setVisibility(View.GONE);
    tvTitle.setText("订单跟踪");
    tvRight.setVisibility(View.INVISIBLE);
    // This shows the number from the arguments until a successful response replaces it with the
    // server's value.
    orderNumValue.setText(orderNum);
  }

  @Override
  public void initData() {
    // The listener both shows the loading view and sends the request, so every refresh, including
    // the one started just below, follows the same path.
    layoutSmartCTracking.setOnRefreshListener(()-> {
      layoutSmartCTracking.showLoadingView();
      getOrderTrackRequest();
    });
    layoutSmartCTracking.onRefresh();
  }

  @Override
  public void getOrderTrackRequest() {
    // The request names the tracking method and carries the order number and the module code read
    // in onGetBundle.
    WeakHashMap<String, Object> map = new WeakHashMap<>();
    map.put("method", "ims.bid.bidding.tracking.base");
    map.put("orderNumber", orderNum);
    map.put("serviceModule", serviceModule);
    mvpPresenter.getOrderTrackingInfo(map);
  }

  @Override
  public void getOrderTrackResultSuccess(GetOrderTrackingResponse response) {
    // The loading state is dismissed before the isOk check, so a response that is not ok ends
    // loading but leaves the list and the number unchanged.
    layoutSmartCTracking.showNormal();
    if (response.isOk()) {
      orderNumValue.setText(response.getData().getOrderNumber());

      if (datas == null) {
        datas = new ArrayList<>();
      }
      datas.clear();
      // A null tracking list leaves datas empty after the clear, so the adapter shows no rows.
      if (response.getData().getOrderTrackingList() != null) {
        datas.addAll(response.getData().getOrderTrackingList());
      }
      // A new adapter is built over the same datas list on each success.
      InsuranceOrderTrackingAdapter adapter = new InsuranceOrderTrackingAdapter(activity, datas);
      listviewOrder.setAdapter(adapter);
    }
  }

  @Override
  public void getOrderTrackResultErrors(String errorMessage) {
    // On failure the error view replaces the list, and the server message is also shown as a
    // toast.
    layoutSmartCTracking.showErrorView();
    showToast(errorMessage);
  }

  /**
   * 竞价流程
   */
  private void gotoRepairProcess() {
    // Opens an HTML page bundled in the app's assets in the shared web view screen, titled 竞价流程.
    BaseWebViewActivity.launch(activity, "竞价流程", "file:///android_asset/AutoSplitTextView.html");
  }
}
