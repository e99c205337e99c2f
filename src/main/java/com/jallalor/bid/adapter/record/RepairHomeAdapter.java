/*
 * Binds bidding-record models into ListView rows using the convertView recycling pattern. getView
 * inflates a row only when none is offered for reuse and keeps its child views in a ViewHolder
 * stored as the row's tag. It then fills every field from the model at that position. Because rows
 * are reused, the branches set visibility, text and icons explicitly. The isPriceRepair flag
 * chooses between a price-quote layout and a plain layout, where the action button depends on the
 * record's state code.
 */
package com.jallalor.bid.adapter.record;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.utils.LogicUtils;
import com.phillipcalvin.iconbutton.IconButton;

import java.util.List;

public class RepairHomeAdapter extends MBaseAdapter<BiddingRecordModel, ListView> {

	/**
	 * When true, getView takes the price-quote branch; when false, it takes the plain,
	 * state-driven branch. It starts true.
	 */
	private boolean isPriceRepair = true;

	public RepairHomeAdapter(Context context, List<BiddingRecordModel> list) {
		super(context, list, null);
	}

	/**
	 * Returns a fully bound row for the record at position. The list must hold an item there,
	 * because fields are read through list.get(position) without a bounds check.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A new row is inflated only when no recycled one is offered. Its holder is kept as the
		// tag, so reuse skips the lookups in the ViewHolder constructor.
		if(convertView == null) {
			convertView = mInflater.inflate(R.layout.adapter_lv_dtc_bidding_record, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Date and time are cleared first, so a recycled row shows blanks when this record's time
		// is empty or does not parse.
		viewHolder.getTvDtcBRDate().setText("");
		viewHolder.getTvDtcBRTime().setText("");
		if(!TextUtils.isEmpty(list.get(position).getTime())) {
			// Expects a value shaped like yyyy-MM-dd HH:mm:ss: the space separates date from time,
			// then "-" and ":" split each part. With no space there is one piece, both arrays stay
			// null and both labels stay blank.
			String[] dateTimes = list.get(position).getTime().split(" ");
			String[] dateStrs = null;
			String[] timeStrs = null;
			if(dateTimes != null &&dateTimes.length >= 2 ){
				dateStrs = dateTimes[0].split("-");
				timeStrs = dateTimes[1].split(":");
			}
			// Shows month and day with localized unit suffixes and drops the year. A date part
			// yyyy-07-09 gives 07, the month unit, 09, then the day unit.
			if(dateStrs != null &&dateStrs.length >= 3 ){
				viewHolder.getTvDtcBRDate().setText(dateStrs[1] + context.getString(R.string.unit_time_month) + dateStrs[2] + context.getString(R.string.unit_time_day));
			}
			// Needs three time pieces but shows only hours and minutes. 14:30:45 becomes 14:30,
			// while a bare 14:30 (two pieces) leaves the time blank.
			if(timeStrs != null &&timeStrs.length >= 3 ){
				viewHolder.getTvDtcBRTime().setText(timeStrs[0] + ":" + timeStrs[1]);
			}
		}

		// A null order number shows the label alone; otherwise the number is appended directly
		// after the label.
		if(list.get(position).getOrderNum() == null) {
			viewHolder.getTvDtcBROrderNum().setText(context.getString(R.string.text_order_num_repair_record));
		} else {
			viewHolder.getTvDtcBROrderNum().setText(context.getString(R.string.text_order_num_repair_record) + list.get(position).getOrderNum());
		}

		// Price-quote layout: reveal the price block, show the price, and give the price info line
		// and the action button their icons.
		if(isPriceRepair) { // 询价版
			viewHolder.getLinearPriceRepair().setVisibility(View.VISIBLE);
			viewHolder.getCBRPrice().setText(list.get(position).getPrice());

			Drawable mDrawable = context.getResources().getDrawable(R.drawable.price);
			// setCompoundDrawables draws with the drawable's own bounds, so each icon here is
			// sized to a square from a dimension resource first. Without setBounds it would have
			// empty bounds and not show.
			mDrawable.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record_dtc),
					context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record_dtc));
			viewHolder.getCBRPriceInfo().setCompoundDrawables(mDrawable, null, null, null);

			// Text and cancel icon are set before LogicUtils.stateRecordPress gets the button, so
			// any change that helper makes to it comes last.
			viewHolder.getPayDtcBR().setText(context.getString(R.string.state_bidding_12));
			Drawable cancleDrawable = context.getResources().getDrawable(R.drawable.cancle_drawable_left_dtc_bidding);
			cancleDrawable.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record), context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
			viewHolder.getPayDtcBR().setCompoundDrawables(cancleDrawable, null, null, null);
			LogicUtils.stateRecordPress(list.get(position).getState(), context, viewHolder.getPayDtcBR());
		} else { // 普通版
			// Plain layout: the price block is hidden, and the action button depends on the state
			// code string.
			viewHolder.getLinearPriceRepair().setVisibility(View.GONE);
			if(!TextUtils.isEmpty(list.get(position).getState())) {
				// States "3" and "6" share one look: the ok icon, the state_bidding_17 text and a
				// disabled button.
				if(list.get(position).getState().equals("3") || list.get(position).getState().equals("6")) {
					viewHolder.getPayDtcBR().setText(context.getString(R.string.state_bidding_17));
					viewHolder.getPayDtcBR().setVisibility(View.VISIBLE);
					Drawable okDrawable = context.getResources().getDrawable(R.drawable.ok_drawable_left_dtc_bidding);
					okDrawable.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record), context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
					viewHolder.getPayDtcBR().setCompoundDrawables(okDrawable, null, null, null);
					LogicUtils.stateRecordPress(list.get(position).getState(), context, viewHolder.getPayDtcBR());
					viewHolder.getPayDtcBR().setEnabled(false);
				} else if(list.get(position).getState().equals("1")) {
					viewHolder.getPayDtcBR().setText(context.getString(R.string.state_bidding_10));
					viewHolder.getPayDtcBR().setVisibility(View.VISIBLE);
					Drawable payDrawable = context.getResources().getDrawable(R.drawable.pay_drawable_left_dtc_bidding);
					payDrawable.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record), context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
					viewHolder.getPayDtcBR().setCompoundDrawables(payDrawable, null, null, null);
					LogicUtils.stateRecordPress(list.get(position).getState(), context, viewHolder.getPayDtcBR());
					viewHolder.getPayDtcBR().setEnabled(true);
				} else {
					viewHolder.getPayDtcBR().setVisibility(View.GONE);
				}
			}
		}

		// With no car number, the car row is hidden and the tvPayTwoDBR label is shown in its
		// place. Both branches pass the state to the stateRecordPress overload that takes the view
		// before the context, aimed at tvPayTwoDBR here and at tvPayDBR in the other branch.
		if(TextUtils.isEmpty(list.get(position).getCarNum())) {
			viewHolder.getRlCarNumItem().setVisibility(View.GONE);
			viewHolder.getTvPayTwoDBR().setVisibility(View.VISIBLE);

			// "0" is passed as the state when the item is null.
			LogicUtils.stateRecordPress(list.get(position) != null ? list.get(position).getState() : "0", viewHolder.getTvPayTwoDBR(), context);
		} else {
			viewHolder.getRlCarNumItem().setVisibility(View.VISIBLE);
			viewHolder.getTvPayTwoDBR().setVisibility(View.GONE);
			viewHolder.getCBRCarNum().setText(list.get(position).getCarNum());

			LogicUtils.stateRecordPress(list.get(position) != null ? list.get(position).getState() : "0", viewHolder.getPayDBR(), context);
		}

		// A null car type shows as empty text instead of "null".
		viewHolder.getCBRCarType().setText(list.get(position).getCarType() == null ? "" : list.get(position).getCarType());
		// Adds up the fault codes across all of this record's fault systems: two systems holding 3
		// and 1 codes give 4.
		int falutCodeCount = 0;
		if(list.get(position).getListFaultSystem() != null && list.get(position).getListFaultSystem().size() != 0) {
			for (int i = 0; i < list.get(position).getListFaultSystem().size(); i++) {
				falutCodeCount = falutCodeCount + list.get(position).getListFaultSystem().get(i).getListFalutCode().size();
			}
		}
		// With no fault systems, the free-text description is shown. Otherwise the line reads the
		// system count, the dtc_record_fault text, the code total and the check_report_6 text; for
		// the example above that is 2, the text, 4, the text.
		if(list.get(position) != null) {
			if(list.get(position).getListFaultSystem() == null || list.get(position).getListFaultSystem().size() == 0) {
				viewHolder.getCBRFaultSysInfo().setText(list.get(position).getDescription() == null ? "" : list.get(position).getDescription());
			} else {
				viewHolder.getCBRFaultSysInfo().setText(list.get(position) == null ? "" : list.get(position).getListFaultSystem().size() + context.getString(R.string.dtc_record_fault) + falutCodeCount + context.getString(R.string.check_report_6));
			}
		}
		// The fault icon is applied on every row, whichever text was chosen above.
		Drawable faultDrawable = context.getResources().getDrawable(R.drawable.falut_dtc);
		faultDrawable.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record_dtc), context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record_dtc));
		viewHolder.getCBRFaultSysInfo().setCompoundDrawables(faultDrawable, null, null, null);


		// The phone block appears only for phone-contact records, and a null number shows as empty
		// text.
		if(list.get(position).isPhoneContact()) {
			viewHolder.getLinearPhoneRelainDtcBR().setVisibility(View.VISIBLE);
			viewHolder.getPhoneDtcBR().setText(list.get(position).getTel() == null ? "" : list.get(position).getTel());
		} else {
			viewHolder.getLinearPhoneRelainDtcBR().setVisibility(View.GONE);
		}
		// For place-contact records, the address block is shown with the self-repair label and
		// icon, plus the address and a place icon. Otherwise the address block is hidden and the
		// label switches to the to-shop text and icon.
		if(list.get(position).isPlaceContactRepair()) {
			viewHolder.getLinearPlaceRelainDtcBR().setVisibility(View.VISIBLE);
			viewHolder.getPhoneRelainDtcBR().setText(context.getString(R.string.text_self_dtc_bidding_repair));
			Drawable selfDrawable = context.getResources().getDrawable(R.drawable.repair_self_dtc);
			viewHolder.getAddressDtcBR().setText(list.get(position).getAddress() == null ? "" : list.get(position).getAddress());
			Drawable addressDrawable = context.getResources().getDrawable(R.drawable.place_dtc);
			addressDrawable.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record_dtc), context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record_dtc));
			viewHolder.getAddressDesDtcBR().setCompoundDrawables(addressDrawable, null, null, null);
			// selfDrawable was loaded earlier but gets its bounds only here, just before it is
			// attached, which is all setCompoundDrawables needs.
			selfDrawable.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record_dtc), context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record_dtc));
			viewHolder.getPhoneRelainDtcBR().setCompoundDrawables(selfDrawable, null, null, null);
		} else {
			viewHolder.getLinearPlaceRelainDtcBR().setVisibility(View.GONE);
			viewHolder.getPhoneRelainDtcBR().setText(context.getString(R.string.text_self_dtc_bidding_record));
			Drawable shopsDrawable = context.getResources().getDrawable(R.drawable.toshops_dtc);
			shopsDrawable.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record_dtc), context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record_dtc));
			viewHolder.getPhoneRelainDtcBR().setCompoundDrawables(shopsDrawable, null, null, null);
		}

		return convertView;
	}

	/**
	 * Holds a row's child views, looked up once when the row is inflated. As a non-static inner
	 * class it can reach the adapter's context for resources.
	 */
	private class ViewHolder {

		private TextView tvDtcBRTime;// 时间
		private TextView tvDtcBRDate;// 日期
		private TextView tvDtcBROrderNum; // 订单编号
		/**
		 * ibPayDtcBR is the state action button. tvPayDBR and tvPayTwoDBR are separate text
		 * labels, chosen by the car-number branch in getView.
		 */
		private IconButton ibPayDtcBR; // 支付
		private TextView tvPayTwoDBR; // 支付
		private IconButton ibTrackDtcBR; // 跟踪
		private IconButton ibShopsDtcBR; // 去商城
		private TextView tvCBRPrice; // 金额
		private TextView tvCBRPriceInfo; // 金额说明
		private TextView tvCBRCarNum; // 车牌号
		private TextView tvCBRCarType; // 车型
		private TextView tvCBRFaultSysInfo; // 故障内容说明
		private TextView tvAddressDesDtcBR; // 位置说明
		private TextView tvAddressDtcBR; // 地址
		private LinearLayout linearPriceRepair;
		private RelativeLayout rlCarNumItem;
		private LinearLayout linearTypeItem;
		private LinearLayout linearPlaceRelainDtcBR;
		private LinearLayout linearPayDBR;
		private TextView tvDtcBRState;
		private TextView tvPayDBR;
		private TextView tvPhoneRelainDtcBR;
		private TextView tvPhoneDtcBR; // 电话号码
		private LinearLayout linearPhoneRelainDtcBR;

		public ViewHolder(View view) {
			tvDtcBRTime = (TextView) view.findViewById(R.id.tvDtcBRTime);
			tvDtcBRDate= (TextView) view.findViewById(R.id.tvDtcBRDate);
			tvCBRCarNum = (TextView) view.findViewById(R.id.tvCBRCarNum);
			tvCBRCarType = (TextView) view.findViewById(R.id.tvCBRCarType);
			tvAddressDtcBR = (TextView) view.findViewById(R.id.tvAddressDtcBR);
			tvCBRFaultSysInfo = (TextView) view.findViewById(R.id.tvCBRFaultSysInfo);
			tvAddressDesDtcBR = (TextView) view.findViewById(R.id.tvAddressDesDtcBR);
			tvPhoneDtcBR = (TextView) view.findViewById(R.id.tvPhoneDtcBR);
			tvPayDBR = (TextView) view.findViewById(R.id.tvPayDBR);
			tvPhoneRelainDtcBR = (TextView) view.findViewById(R.id.tvPhoneRelainDtcBR);
			tvDtcBROrderNum = (TextView) view.findViewById(R.id.tvDtcBROrderNum);
			tvCBRPrice = (TextView) view.findViewById(R.id.tvCBRPrice);
			tvCBRPriceInfo = (TextView) view.findViewById(R.id.tvCBRPriceInfo);
			linearPhoneRelainDtcBR = (LinearLayout) view.findViewById(R.id.linearPhoneRelainDtcBR);
			linearPriceRepair = (LinearLayout) view.findViewById(R.id.linearPriceRepair);
			linearPlaceRelainDtcBR = (LinearLayout) view.findViewById(R.id.linearPlaceRelainDtcBR);
			linearTypeItem = (LinearLayout) view.findViewById(R.id.linearTypeItem);
			rlCarNumItem = (RelativeLayout) view.findViewById(R.id.rlCarNumItem);
			ibPayDtcBR = (IconButton) view.findViewById(R.id.ibPayDtcBR);
			ibTrackDtcBR = (IconButton) view.findViewById(R.id.ibTrackDtcBR);
			ibShopsDtcBR = (IconButton) view.findViewById(R.id.ibShopsDtcBR);
			tvPayTwoDBR= (TextView) view.findViewById(R.id.tvPayTwoDBR);
			// The track and shop buttons get fixed icons here, once per inflated row, because
			// their look does not depend on the record.
			Drawable mDrawable = context.getResources().getDrawable(R.drawable.follow_drawable_left_dtc_bidding);
			mDrawable.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record), context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
			ibTrackDtcBR.setCompoundDrawables(mDrawable, null, null, null);
			Drawable shopsDrawable = context.getResources().getDrawable(R.drawable.shops_drawable_left_dtc_bidding);
			shopsDrawable.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record), context.getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
			ibShopsDtcBR.setCompoundDrawables(shopsDrawable, null, null, null);
		}

		public TextView getTvDtcBRTime() {
			return tvDtcBRTime;
		}
		public TextView getTvDtcBRDate() {
			return tvDtcBRDate;
		}
		public TextView getTvDtcBROrderNum() {
			return tvDtcBROrderNum;
		}

		/**
		 * Returns the IconButton action button. getPayDBR, by contrast, returns the TextView
		 * tvPayDBR.
		 */
		public IconButton getPayDtcBR() {
			return ibPayDtcBR;
		}
		public TextView getTvPayTwoDBR() {
			return tvPayTwoDBR;
		}

		public TextView getCBRPrice() {
			return tvCBRPrice;
		}

		public TextView getCBRPriceInfo() {
			return tvCBRPriceInfo;
		}

		public TextView getCBRCarNum() {
			return tvCBRCarNum;
		}

		public TextView getCBRCarType() {
			return tvCBRCarType;
		}

		public TextView getCBRFaultSysInfo() {
			return tvCBRFaultSysInfo;
		}

		public TextView getAddressDesDtcBR() {
			return tvAddressDesDtcBR;
		}

		public TextView getAddressDtcBR() {
			return tvAddressDtcBR;
		}

		public LinearLayout getLinearPriceRepair() {
			return linearPriceRepair;
		}

		public LinearLayout getLinearPlaceRelainDtcBR() {
			return linearPlaceRelainDtcBR;
		}

		public TextView getPayDBR() {
			return tvPayDBR;
		}

		public TextView getPhoneRelainDtcBR() {
			return tvPhoneRelainDtcBR;
		}

		public TextView getPhoneDtcBR() {
			return tvPhoneDtcBR;
		}

		public LinearLayout getLinearPhoneRelainDtcBR() {
			return linearPhoneRelainDtcBR;
		}
		public RelativeLayout getRlCarNumItem() {
			return rlCarNumItem;
		}

	}

}
