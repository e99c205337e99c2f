/*
 * Shows one car-wash order in two tabs, order detail and shop info, and reports back to its caller
 * what happened to the order. launch starts the screen for a result with the order number as an
 * extra. onCreate reads that number and fetches the order through the presenter, and
 * getWashUserOrderResult then builds the pager and decides whether the cancel area shows. EventBus
 * action strings drive the later steps: a cancel or an update triggers a refetch, and a delete
 * closes the screen with ACTION_CODE_DELETE. finish attaches the order number and RESULT_OK once
 * an order has loaded, so the caller can refresh that entry.
 */
package com.jallalor.bid.activity.service.wash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.presenter.WashOrderInfoPresenter;
import com.jallalor.bid.adapter.wash.WashOrderInfoPagerAdapter;
import com.jallalor.bid.dialog.CancleDialog;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.widget.NoScrollViewPager;
import com.jallalor.cly.sdk.bean.wash.WashOrderBean;
import com.jallalor.core.appui.BaseMVPActivity;

import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WashOrderInfoActivity extends BaseMVPActivity<WashOrderInfoPresenter>
   implements WashOrderInfoView {

   /**
    * Both launch methods use this code. onActivityResult treats a RESULT_OK reply that carries
    * this same code as a completed cancellation.
    */
   public static final int REQUEST_CODE = 1001;
   public static final int ACTION_CODE_CANCEL = 1;
   public static final int ACTION_CODE_DELETE = 2;
   /**
    * Extra key in the result intent. Its value is ACTION_CODE_CANCEL or ACTION_CODE_DELETE.
    */
   public static final String ACTION_CODE = "actionCode";

   private static final String ORDER_MESSAGE = "orderMessage";

   @BindView(R.id.tvMainTainTitleDetail)
   TextView mTvMainTainTitleDetail;
   @BindView(R.id.viewOrderForm)
   View mViewOrderForm;
   @BindView(R.id.tvMainTainTitleShopsInfo)
   TextView mTvMainTainTitleShopsInfo;
   @BindView(R.id.viewShopsInfoMine)
   View mViewShopsInfoMine;
   @BindView(R.id.linearOrderRight)
   LinearLayout mLinearOrderRight;
   @BindView(R.id.linearMaintainTitle)
   RelativeLayout mLinearMaintainTitle;
   @BindView(R.id.scrollView)
   NoScrollViewPager mScrollView;
   /**
    * The last order that loaded. It is null until the first successful fetch, and the cancel
    * dialog, onEvent and finish all read it.
    */
   private WashOrderBean orderListBean;
   private String orderNumber;
   private Intent resultIntent;
   /**
    * Set when an order loads or when a cancel result comes back. It makes finish return RESULT_OK
    * together with the order number.
    */
   private boolean refreshWithBack;
   /**
    * True until the first response arrives, whether that response succeeded or not. This limits
    * the pager adapter to being created at most once.
    */
   private boolean firstGetData = true;
   /**
    * Records whether the order's state allows cancelling, so that switching back to the detail tab
    * can show the cancel area again.
    */
   private boolean isShowCancelAvalidate;

   public static void launch(Fragment fragment, String orderNum) {
      Intent intent = new Intent(fragment.getContext(), WashOrderInfoActivity.class);
      intent.putExtra(ORDER_MESSAGE, orderNum);
      fragment.startActivityForResult(intent, REQUEST_CODE);
   }

   public static void launch(Activity activity, String orderNum) {
      Intent intent = new Intent(activity, WashOrderInfoActivity.class);
      intent.putExtra(ORDER_MESSAGE, orderNum);
      activity.startActivityForResult(intent, REQUEST_CODE);
   }

   @Override
   protected WashOrderInfoPresenter createPresenter() {
      return new WashOrderInfoPresenter(this, lifecycleSubject);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.act_wash_orderinfo);
      ButterKnife.bind(this);
      // Registering here and unregistering in onDestroy means onEvent receives action strings only
      // while the activity exists.
      EventBus.getDefault().register(this);
      initUI();
      setListener();
      initData();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      EventBus.getDefault().unregister(this);
   }

   @Override
   protected void initUI() {
      mTvMainTainTitleDetail.getPaint().setFakeBoldText(true);
      // The result intent is created once and then filled over time by onActivityResult, onEvent
      // and finish.
      resultIntent = new Intent();
      orderNumber = getIntent().getStringExtra(ORDER_MESSAGE);
   }

   @Override
   public void setListener() {

   }

   @Override
   public void initData() {
      getWashUserOrder(orderNumber);
   }


   @OnClick({R.id.tvMainTainTitleDetail, R.id.tvMainTainTitleShopsInfo})
   public void switchTabs(View view) {
      switchTabs(view.getId());
   }

   @OnClick(R.id.linearOrderRight)
   public void orderCancle() {
      // Asks for confirmation first. Only the right-hand button opens WashOrderCancelActivity, and
      // it passes the loaded order's number.
      CancleDialog
         .builder()
         .withContext(this)
         .withNotice(getResources().getString(R.string.cancle_form_message))
         .withLeftWords(getResources().getString(R.string.dialog_no_cancle))
         .withRightWords(getResources().getString(R.string.dialog_yes_cancle))
         .withOnRightClickListener(new CancleDialog.OnRightClickListener() {
            @Override
            public void onRightClick() {
               WashOrderCancelActivity.launch(activity, orderListBean.getOrdernum());
            }
         }).build().showDialog();
   }

   /**
    * Resets both titles to the plain color, then highlights the chosen one, toggles the two
    * indicator views and moves the pager without animation. For example, tapping shop info selects
    * page 1 and hides the cancel area. Tapping detail again selects page 0 and shows the cancel
    * area only if isShowCancelAvalidate is set.
    */
   private void switchTabs(int id) {
      mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
      mTvMainTainTitleShopsInfo.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
      switch (id) {
         case R.id.tvMainTainTitleDetail:
            mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
            mViewOrderForm.setVisibility(View.VISIBLE);
            mViewShopsInfoMine.setVisibility(View.INVISIBLE);
            if (isShowCancelAvalidate)
               mLinearOrderRight.setVisibility(View.VISIBLE);
            mTvMainTainTitleDetail.getPaint().setFakeBoldText(true);
            mTvMainTainTitleShopsInfo.getPaint().setFakeBoldText(false);
            // setCurrentItem is skipped when the pager is already on page 0.
            if (mScrollView.getCurrentItem() != 0)
               mScrollView.setCurrentItem(0, false);

            break;
         case R.id.tvMainTainTitleShopsInfo:
            mTvMainTainTitleShopsInfo.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
            mViewOrderForm.setVisibility(View.INVISIBLE);
            mViewShopsInfoMine.setVisibility(View.VISIBLE);
            mLinearOrderRight.setVisibility(View.INVISIBLE);
            mTvMainTainTitleDetail.getPaint().setFakeBoldText(false);
            mTvMainTainTitleShopsInfo.getPaint().setFakeBoldText(true);
            if (mScrollView.getCurrentItem() != 1)
               mScrollView.setCurrentItem(1, false);
            break;
      }

   }


   @Override
   public void getWashUserOrder(String orderNumber) {
      // The request carries the method name, the stored user name and the order number, and goes
      // to the presenter.
      WeakHashMap<String, Object> params = new WeakHashMap<>(16);
      params.put("method", "ims.bid.carwash.getUserOrder");
      params.put("userName", SharedFileUtils.getInstance(activity).getUserName());
      params.put("orderNum", orderNumber);
      // This loading indicator is hidden again in getWashUserOrderResult.
      showLoading("");
      mvpPresenter.getWashUserOrder(params);
   }

   @Override
   public void getWashUserOrderResult(boolean success, String message, WashOrderBean orderListBean) {
      hideLoading();
      // A null bean is treated as a failure and only shows the message. The success flag is not
      // checked.
      if (null != orderListBean) {
         this.orderListBean = orderListBean;
         // The adapter is built only on the first response. Later refreshes replace orderListBean
         // but keep the existing pager.
         if (firstGetData) {
            WashOrderInfoPagerAdapter adapter = new WashOrderInfoPagerAdapter(getSupportFragmentManager(), this, this.orderListBean);
            mScrollView.setAdapter(adapter);
         }
         refreshWithBack = true;
         // The cancel area is hidden by default and shown only for order states 10, 20 or 30. For
         // example, state 20 shows it and state 40 hides it. A refetch after a cancel passes
         // through this check again.
         mLinearOrderRight.setVisibility(View.INVISIBLE);
         isShowCancelAvalidate = false;
         int orderState = this.orderListBean.getOrderState();
         if (orderState == 10 || orderState == 20 || orderState == 30) {
            mLinearOrderRight.setVisibility(View.VISIBLE);
            isShowCancelAvalidate = true;
         }
      } else {
         showToast(message);
      }
      firstGetData = false;
   }


   @Override
   public void delWashOrderUser(String orderNumber) {


   }

   @Override
   public void delWashOrderUserResult(boolean success, String message) {


   }

   @Override
   public void cancelWashOrder(String orderNumber) {

   }

   @Override
   public void cancelWashOrderResult(boolean success, String message) {

   }

   /**
    * Receives plain string events. "washOrderDelete" returns the order number with
    * ACTION_CODE_DELETE and closes the screen. "washOrderCancel" or "washOrderUpdate" refetches
    * the order. Any other string is ignored.
    */
   @Subscribe
   public void onEvent(String action) {
      if ("washOrderDelete".equals(action)) {
         resultIntent.putExtra("orderNum", orderListBean.getOrdernum());
         resultIntent.putExtra(ACTION_CODE, ACTION_CODE_DELETE);
         setResult(RESULT_OK, resultIntent);
         finish();
      } else if ("washOrderCancel".equals(action)||"washOrderUpdate".equals(action)) {
         getWashUserOrder(orderListBean.getOrdernum());
      }
   }

   /**
    * The result is set only when refreshWithBack is true. Otherwise the caller receives the
    * platform default, RESULT_CANCELED, with no data.
    */
   @Override
   public void finish() {
      if (refreshWithBack) {
         resultIntent.putExtra("orderNum", orderListBean.getOrdernum());
         setResult(RESULT_OK, resultIntent);
      }
      super.finish();
   }

   @OnClick(R.id.ivMaintainBack)
   public void reback() {
      finish();
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // A successful reply marks the result as a cancellation and posts "washOrderCancel". This
      // activity's own onEvent receives that event and turns it into a refetch of the order.
      if (REQUEST_CODE == requestCode && RESULT_OK == resultCode) {
         refreshWithBack = true;
         resultIntent.putExtra(ACTION_CODE, ACTION_CODE_CANCEL);
         EventBus.getDefault().post("washOrderCancel");
      }
   }
}
