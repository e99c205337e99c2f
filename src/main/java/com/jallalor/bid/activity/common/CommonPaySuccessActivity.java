/*
 * Shows the outcome of an order payment described by a serializable RepayBean extra, with failure
 * text when the extra is missing. On create it posts an EvenTag named "bidQuoteOrderDetail" with
 * no payload on the default EventBus. "See order" clears the stored repay data and opens the
 * detail screen that matches the bean's service module. The back icon, the right title button and
 * the system back key all go through onBackPressed, which may open the bid quote order list before
 * finishing.
 */
package com.jallalor.bid.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.common.view.BidQuoteOrderListActivity;
import com.jallalor.bid.activity.service.insurance.view.InsuranceBidQuoteOrderDetailActivity;
import com.jallalor.bid.activity.service.repair.view.RepairBidQuoteOrderDetailActivity;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.service.OrderPriceResponse;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.core.base.presenter.BasePresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 公共订单支付成功界面
 */
public class CommonPaySuccessActivity extends BaseMVPActivity {

	private static final String REPAY_BEAN = "RepayBean";

	@BindView(R.id.tv_title)
	TextView mTvTitle;

	@BindView(R.id.tv_right)
	TextView mTvRight;

	@BindView(R.id.tvPayMode)
	TextView tvPayMode;

	@BindView(R.id.tvPayMoney)
	TextView tvPayMoney;

	private OrderPriceResponse.RepayBean mRepayBean;

	/**
	 * The bean is put in as a Serializable extra and read back with getSerializableExtra under the
	 * same key.
	 */
	public static void launch(Activity activity, OrderPriceResponse.RepayBean orderNum) {
		Intent intent = new Intent(activity, CommonPaySuccessActivity.class);
		intent.putExtra(REPAY_BEAN, orderNum);
		AppActivityManager.getInstance().goTo(activity, intent);
	}

	@Override
	public void onGetBundle(Bundle extras) {
		super.onGetBundle(extras);
		mRepayBean = (OrderPriceResponse.RepayBean) getIntent().getSerializableExtra(REPAY_BEAN);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_door_pay_success);
		ButterKnife.bind(this);
		initUI();
		initData();

		EvenTag evenTag = EvenTag.build("bidQuoteOrderDetail",null);
		EventBus.getDefault().post(evenTag);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void initUI() {
		// A null bean means no payment data arrived, so both detail lines show a placeholder
		// instead of reading fields.
		if (mRepayBean != null) {
			mTvTitle.setText("订单提交成功");
			mTvRight.setText("完成");

			tvPayMode.setText(mRepayBean.getPayWay());
			// The price is concatenated as it is, with no formatting; for example, 99.5 is shown
			// as "¥99.5".
			tvPayMoney.setText("¥"+mRepayBean.getPrice());
		} else {
			mTvTitle.setText("订单支付失败");
			mTvRight.setText("完成");

			tvPayMode.setText("未知");
			tvPayMoney.setText("未知");
		}
	}

	@OnClick(R.id.bnSeeOrder)
	public void seeOrder() {

		//清空订单支付信息
		SharedFileUtils.setRepayBean(null);

		// The stored data is cleared even when the bean is null and the screen stays open.
		if (mRepayBean != null) {
			// Seven modules open the repair detail with the module code and order number, and
			// SERVICE_1002 opens the insurance detail. Any other module opens nothing but still
			// closes this screen.
			ServiceModule serviceModule = ServiceModule.SERVICE_1001.stateToObj(mRepayBean.getServiceModule());
			switch (serviceModule) {
				case SERVICE_1001:
				case SERVICE_2001:
				case SERVICE_3004:
				case SERVICE_3005:
				case SERVICE_3008:
				case SERVICE_1004:
				case SERVICE_3030:
					RepairBidQuoteOrderDetailActivity.launch(activity, mRepayBean.getServiceModule(), mRepayBean.getOrderNum());
					break;
				case SERVICE_1002:
					InsuranceBidQuoteOrderDetailActivity.launch(activity, mRepayBean.getOrderNum());
					break;
				default:
					break;
			}
			CommonPaySuccessActivity.this.finish();
		} else {
			showToast("订单支付失败,请返回上一页面");
		}
	}

	@OnClick(R.id.ivMaintainBack)
	public void reBack() {
		// Both title-bar buttons delegate to onBackPressed, so they share its routing with the
		// system back key.
		CommonPaySuccessActivity.this.onBackPressed();
	}

	@OnClick(R.id.tv_right)
	public void right() {
		CommonPaySuccessActivity.this.onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// Only the same seven modules that open the repair detail lead to the order list;
		// SERVICE_1002 and a null bean just close the screen.
		if (mRepayBean != null) {
			ServiceModule serviceModule = ServiceModule.SERVICE_1001.stateToObj(mRepayBean.getServiceModule());
			switch (serviceModule) {
				case SERVICE_1001:
				case SERVICE_2001:
				case SERVICE_3004:
				case SERVICE_3005:
				case SERVICE_3008:
				case SERVICE_1004:
				case SERVICE_3030:
					BidQuoteOrderListActivity.launch(activity, "-1", 1001);
					break;
				default:
					break;
			}
		}

		CommonPaySuccessActivity.this.finish();
	}

	@Override
	protected BasePresenter createPresenter() {
		return null;
	}

	@Override
	protected void initData() {

	}
}
