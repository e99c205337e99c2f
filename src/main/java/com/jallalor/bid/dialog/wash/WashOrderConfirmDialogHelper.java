/*
 * Shows a bottom-anchored order confirmation for the first item of a car-wash or other-discount
 * offer, taken from an OrderConfimResponse. showDialog picks the offer by serviceMoudle, fills the
 * item and shop fields, and then shows one of three purchase layouts, chosen by whether the item
 * is member-priced and whether the user is a member. Purchase taps call onItemClick with the shop
 * id and scheme. Choosing the member option as a non-member opens JoinJBTVipDialogHelper, whose
 * accept tap forwards to joinJbt. The shop row opens a navigation popup from the shop's
 * comma-separated GPS string.
 */
package com.jallalor.bid.dialog.wash;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.view.nav.SelectNavPopupWindow2;
import com.jallalor.cly.sdk.bean.order.BusinessOrderInfo;
import com.jallalor.cly.sdk.bean.order.ItemListBean;
import com.jallalor.cly.sdk.bean.order.OrderConfimResponse;
import com.jallalor.cly.sdk.bean.order.RepairBiddingResponse;
import com.jallalor.core.appui.BaseMVPActivity;

public class WashOrderConfirmDialogHelper {
	/**
	 * Kept as a field so the click lambdas read the shop chosen by the latest showDialog; a branch
	 * that finds no offer leaves the previous value in place.
	 */
	BusinessOrderInfo businessOrderInfo;
	private OrderConfimResponse orderConfimResponse;		
	/**
	 * Created on the first address tap and then reused, with later taps only updating its
	 * coordinates.
	 */
	private SelectNavPopupWindow2 menuWindow;
	private View viewMenu;
	private Activity activity;
	private boolean isvip;
	
	private OnItemClickListListener mOnItemClickListListener;
	
	private String scheme;
	/**
	 * Only 3008 and 3030 select an offer; any other value makes showDialog return an unshown
	 * dialog.
	 */
	private int serviceMoudle;

	public WashOrderConfirmDialogHelper(OrderConfimResponse orderConfimResponse, boolean isvip, String scheme, int serviceMoudle, Activity activity, OnItemClickListListener mOnItemClickListListener) {
		this.orderConfimResponse = orderConfimResponse;
		this.isvip = isvip;
		this.scheme = scheme;
		this.serviceMoudle = serviceMoudle;
		this.activity = activity;
		this.mOnItemClickListListener = mOnItemClickListListener;
	}

	public interface OnItemClickListListener {
		void onItemClick(String orderId, String scheme);
		void joinJbt();
	}
	
	public static WashOrderConfirmDialogHelper.Builder builder() {
		return new WashOrderConfirmDialogHelper.Builder();
	}

	/**
	 * Returns the dialog in every case, but shows it only when the response, its data, the
	 * selected offer, a non-empty item list and the shop info are all present.
	 */
	public Dialog showDialog(final Context context) {
		final Dialog dialog = new PromptDialog(context, R.style.promptDialog);
		viewMenu = LayoutInflater.from(context).inflate(R.layout.dialog_wash_beauty_confirm, null);
		
		ImageView ivItemWashBeautyIcon = (ImageView) viewMenu.findViewById(R.id.ivItemWashBeautyIcon);
		TextView tvItemWashBeautyName = (TextView) viewMenu.findViewById(R.id.tvItemWashBeautyName);
		TextView tvItemWashBeautyShopName = (TextView) viewMenu.findViewById(R.id.tvItemWashBeautyShopName);
		TextView tvItemWashBeautyShopAddress = (TextView) viewMenu.findViewById(R.id.tvItemWashBeautyShopAddress);
		TextView tvItemWashBeautyShopDistance = (TextView) viewMenu.findViewById(R.id.tvItemWashBeautyShopDistance);
		TextView tvItemWashBeautyProVehicleValue = (TextView) viewMenu.findViewById(R.id.tvItemWashBeautyProVehicleValue);
		TextView tvItemWashBeautyProServiceValue = (TextView) viewMenu.findViewById(R.id.tvItemWashBeautyProServiceValue);		//服务类型
		TextView tvItemWashBeautyProAppointValue = (TextView) viewMenu.findViewById(R.id.tvItemWashBeautyProAppointValue);
		RelativeLayout rlDialogWashBeautyNoVipBuy = (RelativeLayout) viewMenu.findViewById(R.id.rlDialogWashBeautyNoVipBuy);	//非会员购买
		TextView tvItemWashBeautyProPrice = (TextView) viewMenu.findViewById(R.id.tvItemWashBeautyProPrice);
		TextView tvItemWashBeautyOriPrice = (TextView) viewMenu.findViewById(R.id.tvItemWashBeautyOriPrice);
		TextView tvDialogWashBeautyNoVipBuy = (TextView) viewMenu.findViewById(R.id.tvDialogWashBeautyNoVipBuy);
		RelativeLayout rlBeautyAddress = (RelativeLayout) viewMenu.findViewById(R.id.rlBeautyAddress);	//地址
		LinearLayout linearDialogWashBeautyHasVipPriceNoVipBuy = (LinearLayout) viewMenu.findViewById(R.id.linearDialogWashBeautyHasVipPriceNoVipBuy);
		TextView tvItemWashBeautyNoVipPrice = (TextView) viewMenu.findViewById(R.id.tvItemWashBeautyNoVipPrice);
		TextView tvItemWashBeautyVipPrice = (TextView) viewMenu.findViewById(R.id.tvItemWashBeautyVipPrice);
		RelativeLayout rlBeautyVPNoVipBuy = (RelativeLayout) viewMenu.findViewById(R.id.rlBeautyVPNoVipBuy);
		RelativeLayout rlBeautyVPVipBuy = (RelativeLayout) viewMenu.findViewById(R.id.rlBeautyVPVipBuy);
		TextView tvItemWashBeautyProValidityValue = (TextView) viewMenu.findViewById(R.id.tvItemWashBeautyProValidityValue);
		RelativeLayout rlDialogWashBeautyVipBuy = (RelativeLayout) viewMenu.findViewById(R.id.rlDialogWashBeautyVipBuy);		//开通会员/会员购买
		TextView tvItemWashBeautyProVipPrice = (TextView) viewMenu.findViewById(R.id.tvItemWashBeautyProVipPrice);
		TextView tvDialogWashBeautyVipBuy = (TextView) viewMenu.findViewById(R.id.tvDialogWashBeautyVipBuy);
		
		if (orderConfimResponse != null && orderConfimResponse.getData() != null) {
			RepairBiddingResponse repairBiddingResponse;
			if (serviceMoudle == 3008) {
				// 洗车
				repairBiddingResponse = orderConfimResponse.getData().getCarWash();
				if (repairBiddingResponse != null) businessOrderInfo = repairBiddingResponse.getBusinessInfo();
			} else if (serviceMoudle == 3030) {
				// 其他优惠
				repairBiddingResponse = orderConfimResponse.getData().getOtherDiscount();
				if (repairBiddingResponse != null) businessOrderInfo = repairBiddingResponse.getBusinessInfo();
			} else {
				repairBiddingResponse = null;
			}
			if (repairBiddingResponse == null ||
					repairBiddingResponse.getItemList() == null ||
					repairBiddingResponse.getItemList().size() == 0 ||
					businessOrderInfo == null ) {
				// This early return happens before setContentView and show, so the caller gets a
				// dialog that was never displayed.
				return dialog;
			}
			
			//地图导航
			rlBeautyAddress.setOnClickListener(view1 -> {
				if (businessOrderInfo != null && !TextUtils.isEmpty(businessOrderInfo.getGps())) {
					// For example, "120.1,30.2" splits into "120.1" and "30.2", which are passed
					// in that order; a string with no comma yields one element and the tap does
					// nothing.
					String[] shopLL = businessOrderInfo.getGps().split(",");
					if (shopLL.length >= 2) {
						if (menuWindow == null) {
							menuWindow = new SelectNavPopupWindow2(activity, shopLL[0], shopLL[1]);
						} else {
							menuWindow.updateLatLon(shopLL[0], shopLL[1]);
						}
						//设置layout在PopupWindow中显示的位置
						menuWindow.showAtLocation(viewMenu,
								Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					}
				} else {
					((BaseMVPActivity) activity).showToast("商家数据加载失败");
				}
			});
			
			// Only the first item is displayed, even when the list holds more.
			ItemListBean bean = repairBiddingResponse.getItemList().get(0);
			CommonUtils.showShopsHeadIcon(bean.getImage(), context, 7, ivItemWashBeautyIcon);
			tvItemWashBeautyName.setText(bean.getName());

			if (businessOrderInfo != null) {
				tvItemWashBeautyShopName.setText(businessOrderInfo.getCompany());
				tvItemWashBeautyShopAddress.setText(businessOrderInfo.getAddress());
				// Appends the unit to whatever getDistance returns, for example 2.5 gives "2.5km".
				tvItemWashBeautyShopDistance.setText( businessOrderInfo.getDistance() + "km");
			}
			
			tvItemWashBeautyProVehicleValue.setText(bean.getVehicleTypeDes(serviceMoudle));
			tvItemWashBeautyProServiceValue.setText(repairBiddingResponse.getServiceTypeName());

			// A null or empty maturity time leaves the validity field at its layout default.
			if (!com.jallalor.common.utils.TextUtils.isEmpty(bean.getMaturityTime())) {
				// "0" means no expiry; any other value is shown as a day count, for example "30"
				// gives a line valid for 30 days after payment.
				if (bean.getMaturityTime().equals("0")) {
					tvItemWashBeautyProValidityValue.setText("一直有效");
				} else {
					tvItemWashBeautyProValidityValue.setText("仅限付款后" + bean.getMaturityTime() + "天内有效");
				}
			}
			tvItemWashBeautyProAppointValue.setText(bean.getAppointMentTypeName());
			// Three layouts: a non-member item shows price and struck-through original price; a
			// member item for a member shows the member price; a member item for a non-member
			// shows both prices with separate buy and join options.
			if (!bean.isVip()) {
				rlDialogWashBeautyNoVipBuy.setVisibility(View.VISIBLE);
				tvItemWashBeautyProPrice.setText(context.getResources().getString(R.string.unit_money_en) + bean.getPrice());
				tvItemWashBeautyOriPrice.setText(context.getResources().getString(R.string.unit_money_en) + bean.getOriginalPrice());
				// OR-ing in the strike-through flag keeps the paint's other flags intact.
				tvItemWashBeautyOriPrice.getPaint().setFlags(tvItemWashBeautyOriPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG );
				
				tvDialogWashBeautyNoVipBuy.setOnClickListener(view1 -> {
					if (mOnItemClickListListener != null) {
						// Appending "" turns the shop id into the string onItemClick expects.
						mOnItemClickListListener.onItemClick(businessOrderInfo.getId() + "", scheme);
					}
				});
			} else {
				if (isvip) {
					// 是会员 && 套餐是会员
					rlDialogWashBeautyVipBuy.setVisibility(View.VISIBLE);
					tvItemWashBeautyProVipPrice.setText(context.getResources().getString(R.string.unit_money_en) + bean.getVipPrice());
					
					tvDialogWashBeautyVipBuy.setOnClickListener(view1 -> {
						if (mOnItemClickListListener != null) {
							mOnItemClickListListener.onItemClick(businessOrderInfo.getId() + "", scheme);
						}
					});
					
				} else {
					// 显示 非会员购买 和 开通会员购买
					linearDialogWashBeautyHasVipPriceNoVipBuy.setVisibility(View.VISIBLE);
					tvItemWashBeautyNoVipPrice.setText(context.getResources().getString(R.string.unit_money_en) + bean.getPrice());
					tvItemWashBeautyVipPrice.setText(context.getResources().getString(R.string.unit_money_en) + bean.getVipPrice());
					
					rlBeautyVPNoVipBuy.setOnClickListener(view1 -> {
						if (mOnItemClickListListener != null) {
							mOnItemClickListListener.onItemClick(businessOrderInfo.getId() + "", scheme);
						}
					});
					
					// The join dialog is a separate window on the same context, and this
					// confirmation dialog stays open underneath it.
					rlBeautyVPVipBuy.setOnClickListener(view1 ->
							JoinJBTVipDialogHelper.builder()
								.withItemListener(() -> {
									if (mOnItemClickListListener != null) {
										mOnItemClickListListener.joinJbt();
									}
								})
								.build().showDialog(context));
				}
			}
			
			// Window setup runs only after every field and listener is in place, so the dialog is
			// first shown fully populated.
			dialog.setContentView(viewMenu);
			dialog.setCancelable(false);
			if (dialog.getWindow() != null && dialog.getWindow().getAttributes() != null) {
				dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
				Window dialogWindow = dialog.getWindow();
				dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

				WindowManager.LayoutParams m = dialogWindow.getAttributes();
				// On the framework Dialog, turning this on also sets the dialog cancelable,
				// overriding the setCancelable(false) above.
				dialog.setCanceledOnTouchOutside(true);
				// The cast requires the context to be an Activity.
				m.width = DateNow.px((Activity) context);
				dialogWindow.setAttributes(m);
			}

			// Dismisses on release when the touch's y inside viewMenu is less than viewMenu's top
			// in its parent, and consumes every touch.
			viewMenu.setOnTouchListener((v, event) -> {

				int height = viewMenu.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dialog.dismiss();
					}
				}
				return true;
			});

			dialog.show();
		}
		return dialog;
	}
	
	public static class Builder {
		private OnItemClickListListener mOnItemClickListListener;
		private OrderConfimResponse orderConfimResponse;
		private String scheme;
		private int serviceMoudle;

		private boolean isvip;
		
		private Activity activity;

		public WashOrderConfirmDialogHelper.Builder withContent(OrderConfimResponse orderConfimResponse) {
			this.orderConfimResponse = orderConfimResponse;
			return this;
		}
		
		public WashOrderConfirmDialogHelper.Builder withActivity(Activity activity) {
			this.activity = activity;
			return this;
		}
		
		public WashOrderConfirmDialogHelper.Builder withScheme(String scheme) {
			this.scheme = scheme;
			return this;
		}
		
		public WashOrderConfirmDialogHelper.Builder withServiceMoudle(int serviceMoudle) {
			this.serviceMoudle = serviceMoudle;
			return this;
		}
		
		public WashOrderConfirmDialogHelper.Builder withVip(boolean isvip) {
			this.isvip = isvip;
			return this;
		}
		
		public WashOrderConfirmDialogHelper.Builder withItemListener(OnItemClickListListener mOnItemClickListListener) {
			this.mOnItemClickListListener = mOnItemClickListListener;
			return this;
		}
		
		public WashOrderConfirmDialogHelper build() {
			// Unset builder fields reach the constructor as null, false or 0, and a serviceMoudle
			// of 0 makes showDialog return without showing anything.
			return new WashOrderConfirmDialogHelper(orderConfimResponse, isvip, scheme, serviceMoudle, activity, mOnItemClickListListener);
		}
	}
}
