/*
 * Supplies map pages of nearby repair shops for a free-check booking flow. instantiateItem builds
 * one page per shop from listGoldShops, while getLatLng, getGoldShopsCategory and getCount expose
 * marker data and the page total. Tapping a page's appoint button first parses that shop's opening
 * hours into the shared startHour/endHour/startMinute/endMinute fields through initAppointTime,
 * then opens a date-time picker bounded by them. The picked time is sent as a new free-check
 * submission through an OkHttp upload (action code 3001) or as a re-booking through an Rx model
 * call (3002 or 3003). Because the hour fields are overwritten on each tap, initAppointTime must
 * run before onDateTimePicker.
 */
package com.jallalor.bid.adapter.map;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.mapapi.model.LatLng;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.helper.JsonHelper;
import com.jallalor.bid.utils.ArabicNumToChineseNumUtils;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.view.CustomProgress;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.MDTextView;
import com.jallalor.bid.view.ToastView;
import com.jallalor.bid.view.picasso.RoundTransform;
import com.jallalor.cly.event.OnBiddingSuccessEvent;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.entity.RepairFreeCheck;
import com.jallalor.cly.sdk.bean.service.GoldShopsModel;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.ui.R;
import com.jallalor.ui.wheelpicker.picker.DateFutureTimeLitmitPicker;
import com.okhttp.BaseCallback;
import com.okhttp.OkHttpHelper;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FreeCheckMapAdapter {
	
	private List<GoldShopsModel> listGoldShops;
	private BaseActivity activity;
	/**
	 * Chooses the submit path in the picker callback: 3001 sends a new booking, 3002 or 3003 sends
	 * a re-booking, and any other value lets a time be picked but sends nothing.
	 */
	private int actionCode;
	private RepairFreeCheck mRepairFreeCheck;
	/**
	 * Opening window filled by initAppointTime; startHour and endHour both 0 means there is no
	 * usable window, which turns off time limiting in the picker.
	 */
	private int startHour = 0, endHour = 0 ,startMinute,endMinute;
	/**
	 * Receives an empty message with what 1000, 1.5 seconds after a new booking succeeds.
	 */
	private Handler mHandler;
	/**
	 * faultId and oldBusinessId are only passed on, unchanged, to the re-booking request; the
	 * tapped shop's id becomes the new business id there.
	 */
	private String faultId ; 
	private String oldBusinessId ; 
	
	/**
	 * Private, so build is the only way to create an instance.
	 */
	private FreeCheckMapAdapter(BaseActivity activity, List<GoldShopsModel> listGoldShops, int actionCode,RepairFreeCheck rfc, Handler mHandler, String faultId, String oldBusinessId){
		this.activity = activity;
		this.listGoldShops = listGoldShops;
		this.actionCode = actionCode;
		this.mRepairFreeCheck = rfc;
		this.mHandler = mHandler;
		this.faultId = faultId;
		this.oldBusinessId = oldBusinessId;
	}
	
	public static FreeCheckMapAdapter build(BaseActivity activity, List<GoldShopsModel> listGoldShops, int actionCode,RepairFreeCheck rfc, Handler mHandler, String faultId, String oldBusinessId){
		return new FreeCheckMapAdapter(activity, listGoldShops, actionCode, rfc, mHandler, faultId, oldBusinessId);
	}
	
	public String getGoldShopsCategory(int position){
		// There is no null or range guard here, unlike getLatLng, so a bad position throws.
		return listGoldShops.get(position).getCategory();
	}
	
	public LatLng getLatLng(int position) {
		LatLng result = null;
		try {
			if (listGoldShops != null && listGoldShops.size() > 0){
				// gps is expected as "lat,lng"; for example "31.2,121.4" yields LatLng(31.2,
				// 121.4). A null gps, a missing comma, a non-numeric part or a bad position is
				// caught and yields null, as does an empty or null list.
				result = new LatLng(Double.parseDouble(listGoldShops.get(position).getGps().split(",")[0]), Double.parseDouble(listGoldShops.get(position).getGps().split(",")[1]));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public int getCount() {
		// A null list counts as zero pages.
		if (this.listGoldShops == null) return 0 ;
		return this.listGoldShops.size();
	}
	
	
	/**
	 * Expects "HH:mm-HH:mm"; for example "08:30-18:00" gives startHour 8, startMinute 30, endHour
	 * 18 and endMinute 0. All four fields are reset first so a shop with missing or malformed
	 * hours does not inherit the previous shop's window.
	 */
	private void initAppointTime(String shop_hours){
		startHour = endHour = startMinute = endMinute = 0;
		if(!TextUtils.isEmpty(shop_hours)){
			String[] strs = shop_hours.split("-");
			if(strs.length==2){
				String[] a = strs[0].split(":");
				String[] c = strs[1].split(":");
				if(a.length==2 && c.length==2){
					// A start hour not below the end hour, as in "22:00-06:00" or "09:00-09:30",
					// is treated as no window, and the minutes stay 0. Non-numeric parts throw
					// NumberFormatException, which is not caught here.
					if(Integer.parseInt(a[0])>=Integer.parseInt(c[0])){
						startHour = 0;
						endHour = 0;
					}
					else {
						startHour = Integer.parseInt(a[0]);
						endHour = Integer.parseInt(c[0]);

						startMinute = Integer.parseInt(a[1]);
						endMinute = Integer.parseInt(c[1]);
					}
				}
			}
		}
	}

	/**
	 * Offers dates from the current year to the next, preselects a time relative to the window set
	 * by initAppointTime, and on confirmation routes the chosen time by actionCode.
	 */
	public void onDateTimePicker(final int position){
		DateFutureTimeLitmitPicker picker = new DateFutureTimeLitmitPicker(activity, 3);
		// 设置选择范围以及默认选中的日期
		if(startHour == 0 && endHour == 0){
			// With no window, time limiting is switched off and the range still receives the zero
			// hours and minutes.
			picker.setLimitTime(false);
			picker.setRange(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.YEAR) + 1,startHour,startMinute,endHour,endMinute);
		}else {
			picker.setRange(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.YEAR) + 1,startHour,startMinute,endHour,endMinute);
			picker.setLimitTime(true);
		}
		// 若不设置，默认为当前日期
		if(startHour<Calendar.getInstance().get(Calendar.HOUR_OF_DAY) && Calendar.getInstance().get(Calendar.HOUR_OF_DAY)<endHour){
			// The current hour lies strictly inside the window, e.g. 10 with a window of 8 to 18:
			// preselect the current time.
			picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH)+1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH), Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE));
		}else if(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)<=startHour){
			// At or before the opening hour, preselect today at startHour, keeping the current
			// minute if it has reached startMinute; e.g. 08:45 with opening 08:30 gives 08:45,
			// while 07:10 gives 08:30. With no window this branch applies only during hour 0, and
			// at other hours no preselection is made.
			if(startMinute<=Calendar.getInstance().get(Calendar.MINUTE)){
				picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH)+1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH), startHour, Calendar.getInstance().get(Calendar.MINUTE));
			}else {
				picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH)+1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH), startHour, startMinute);
			}
		}else if(!(startHour == 0 && endHour == 0) && Calendar.getInstance().get(Calendar.HOUR_OF_DAY)>=endHour){
			// At or after the closing hour, preselect endHour; e.g. 19:20 with closing 18:00 gives
			// 18:00 because the minute has passed endMinute, while 18:10 with closing 18:30 keeps
			// the current minute and gives 18:10.
			if(endMinute<=Calendar.getInstance().get(Calendar.MINUTE)){
				picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH)+1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH), endHour, endMinute);
			}else {
				picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH)+1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH), endHour, Calendar.getInstance().get(Calendar.MINUTE));
			}
		}
		picker.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_black), ContextCompat.getColor(activity, com.jallalor.msc.R.color.color_text_little_gray));
		picker.setCancelTextColor(ContextCompat.getColor(activity, R.color.color_text_middle_gray));// 设置取消按钮的颜色
		picker.setTopLineVisible(false);
		picker.setContentBackColor(ContextCompat.getColor(activity, com.jallalor.bid.activity.R.color.color_line_little_gray));
		picker.setTopContentBackVisible(true);
		picker.setTextSize(14);
		picker.setLineVisible(false);
		// 监听选择结果
		picker.setOnDateTimePickListener(new DateFutureTimeLitmitPicker.OnYearMonthDayTimePickListener() {
			@Override
			public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
				// The parts are joined exactly as the picker returns them, with no padding added
				// here.
				String appointmentTime = year + "-" + month + "-" + day + " " + hour + ":" + minute;
				//根据操作码 ，3001：新预约 3002/3003：重新预约
				if(actionCode == 3001){
					// 免费检测
					Map<String, Object> submitFreeCheckMap = mRepairFreeCheck.getStringObjectMap();
					// If the map is null, neither the time nor the shop id is added, yet
					// getNetContent still runs with that null map.
					if (submitFreeCheckMap != null) {
						submitFreeCheckMap.put("appointment_time", appointmentTime);
						submitFreeCheckMap.put("business_id", listGoldShops.get(position).getId());
					}
					getNetContent(submitFreeCheckMap);
				}else if(actionCode == 3002 || actionCode == 3003){
					// The stored guid is passed as authorization and the user name as tel;
					// oldBusinessId is the prior shop and the tapped shop's id is the new one.
					getAgainFreeCheck(activity.mSharedFileUtils.getGuid(), activity.mSharedFileUtils.getUserName(), faultId, oldBusinessId, listGoldShops.get(position).getId(), appointmentTime);
				}
			}
		});
		picker.show();
	}

	/**
	 * Posts the booking map through OkHttpHelper.uploadImg with no file, showing a non-cancelable
	 * progress dialog from just before the request until it completes.
	 */
	private void getNetContent(final Map<String, Object> map) {
		try {
			//提交数据
			OkHttpHelper.getInstance().uploadImg("http://service.example:8080/bid/Service/",null, map, new BaseCallback<String>() {

				@Override
				public void onRequestBefore(Request request) {
					CustomProgress.show(activity, "正在加载....", false, false, null);
				}

				@Override
				public void onFailure(Request request, IOException e) {
					// Dismisses the progress dialog here as well as in onRequestComplete, then
					// shows the generic commit failure toast.
					CustomProgress.dismissDialog();
					ToastView.setToast(activity, activity.getString(com.jallalor.bid.activity.R.string.fail_commit));
				}

				@Override
				public void onSuccess(Response response, String object) {
					String dtc = JsonHelper.getMapResultDtc(object);
					// Result code 0000 means success: show the finish dialog, ask the handler to
					// act after 1.5 seconds, and post OnBiddingSuccessEvent on EventBus for other
					// listeners.
					if("0000".equals(dtc)){
						setFreeCheckOrderFinishDialog();
						mHandler.sendEmptyMessageDelayed(1000,1500);
						EventBus.getDefault().post(new OnBiddingSuccessEvent());
					}else {
						// Other codes are looked up in the table from Config and shown as a toast;
						// a code with no entry shows nothing.
						Map<String, String> maps = Config.setNetReturnToastDtc();
						for (String key : maps.keySet()) {
							if(key.equals(dtc)){
								ToastView.setToast(activity, maps.get(key));
							}
						}
					}
				}

				@Override
				public void onError(Response response, int errorCode, Exception e) {
					ToastView.setToast(activity, activity.getString(com.jallalor.bid.activity.R.string.fail_commit));
				}

				@Override
				public void onRequestComplete(Response response) {
					CustomProgress.dismissDialog();
				}
			});
		} catch (Exception e) {
			// Exceptions thrown while setting up the call are only printed.
			e.printStackTrace();
		}
	}

	
	/**
	 * 重新预约请求
	 */
	public void getAgainFreeCheck(String authorization, String tel, String faultId, String businessId, String again_business_id, String appointment_time) {
		// Runs the model call on the io scheduler and handles the result on the main thread. On
		// 0000 nothing further happens here; any other code toasts the server message.
		BaseActivity.getModel().getAgainFreeCheck(authorization, tel, faultId, businessId, again_business_id, appointment_time).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber<BaseBean>(activity, "") {
			@Override
			public void onError(Throwable e) {
				// Errors get only HttpSubscriber's default handling.
				super.onError(e);
			}
			@Override
			public void onNext(BaseBean baseBean) {
				super.onNext(baseBean);
				// 重试预约成功
				if ("0000".equals(baseBean.getResult_code())) {
					
				}else{
					ToastView.setToast(activity, baseBean.getMessage());
				}
			}
		});
	}
	
	private void setFreeCheckOrderFinishDialog() {
		PromptDialog.showFreeCheckOrderFinish(activity, activity.getString(com.jallalor.bid.activity.R.string.free_check_shops_appoint_success));
	}
	/**
	 * View references for one page, also stored as the page view's tag.
	 */
	private class ViewHolderFreeCheck{
		private FlowLayout flMS;
		private TextView tvNameItemMS;
		private TextView tvAgeItemMS;
		private TextView tvCategoryItemMS;
		private TextView tvAgeExplainItemMS;
		private ImageView ivIconMS;
		private TextView tvGradeItemMS;
		private TextView tvRateValueItemMS;
		private TextView tvAddressItemMS;
		private TextView tvDistanceItemMS;
		private LinearLayout linearMS;
		private TextView tvShopsItemMS;
		private TextView bnAppointFreeCheck;
		
	}
	/**
	 * Inflates a fresh page on each call; container and listCaches are not used, so no view is
	 * reused. A shop without an id gets an invisible info block, with no fields bound and no click
	 * handler.
	 */
	public View instantiateItem(ViewGroup container, final int position,LinkedList<View> listCaches) {
		final ViewHolderFreeCheck holderFreeCheck = new ViewHolderFreeCheck();
		// Inflated with a null parent, so the layout's root layout parameters are not applied.
		View view = LayoutInflater.from(activity).inflate(com.jallalor.bid.activity.R.layout.adapter_lv_free_check, null);
		holderFreeCheck.flMS = (FlowLayout) view.findViewById(com.jallalor.bid.activity.R.id.flMS);
		holderFreeCheck.tvNameItemMS = (TextView) view.findViewById(com.jallalor.bid.activity.R.id.tvNameItemMS);
		holderFreeCheck.tvAgeItemMS = (TextView) view.findViewById(com.jallalor.bid.activity.R.id.tvAgeItemMS);
		holderFreeCheck.tvCategoryItemMS = (TextView) view.findViewById(com.jallalor.bid.activity.R.id.tvCategoryItemMS);
		holderFreeCheck.tvAgeExplainItemMS = (TextView) view.findViewById(com.jallalor.bid.activity.R.id.tvAgeExplainItemMS);
		holderFreeCheck.tvGradeItemMS = (TextView) view.findViewById(com.jallalor.bid.activity.R.id.tvGradeItemMS);
		holderFreeCheck.tvRateValueItemMS = (TextView) view.findViewById(com.jallalor.bid.activity.R.id.tvRateValueItemMS);
		holderFreeCheck.tvAddressItemMS = (TextView) view.findViewById(com.jallalor.bid.activity.R.id.tvAddressItemMS);
		holderFreeCheck.tvDistanceItemMS = (TextView) view.findViewById(com.jallalor.bid.activity.R.id.tvDistanceItemMS);
		holderFreeCheck.tvShopsItemMS = (TextView) view.findViewById(com.jallalor.bid.activity.R.id.tvShopsItemMS);
		holderFreeCheck.ivIconMS = (ImageView) view.findViewById(com.jallalor.bid.activity.R.id.ivIconMS);
		holderFreeCheck.linearMS = (LinearLayout) view.findViewById(com.jallalor.bid.activity.R.id.linearMS);
		holderFreeCheck.bnAppointFreeCheck = (TextView) view.findViewById(com.jallalor.bid.activity.R.id.bnAppointFreeCheck);
		view.setTag(holderFreeCheck);
		
		holderFreeCheck.linearMS.setVisibility(View.VISIBLE);
		if(TextUtils.isEmpty(listGoldShops.get(position).getId())){
			holderFreeCheck.linearMS.setVisibility(View.INVISIBLE);
		}else{
			holderFreeCheck.tvNameItemMS.setText(listGoldShops.get(position).getAbbreviation());
			if(!TextUtils.isEmpty(listGoldShops.get(position).getCategory())){
				holderFreeCheck.tvShopsItemMS.setVisibility(View.VISIBLE);
				holderFreeCheck.tvShopsItemMS.setText(LogicUtils.getShopsGoldShops(activity, listGoldShops.get(position).getCategory()));
			}else{
				holderFreeCheck.tvShopsItemMS.setVisibility(View.GONE);
			}
			if(TextUtils.isEmpty(listGoldShops.get(position).getFans_age())){
				// An empty fans_age shows a plain "0" with no prefix; otherwise the value is
				// converted to Chinese numerals and prefixed.
				holderFreeCheck.tvAgeItemMS.setText("0");
			}else{
				ArabicNumToChineseNumUtils arabicNumToChineseNumUtils = new ArabicNumToChineseNumUtils();
				holderFreeCheck.tvAgeItemMS.setText("项目" + arabicNumToChineseNumUtils.fomatChineseNum(listGoldShops.get(position).getFans_age(),true));
			}
			if(!TextUtils.isEmpty(listGoldShops.get(position).getLevel())){
				holderFreeCheck.tvCategoryItemMS.setText(LogicUtils.getCategoryGoldShops(activity, listGoldShops.get(position).getLevel()));
			}else{
				// An empty level falls back to the fixed third-category string.
				holderFreeCheck.tvCategoryItemMS.setText(activity.getString(com.jallalor.bid.activity.R.string.bn_category_third_shops));
			}
			// With an empty shop_level, this label keeps its layout text, as does the address
			// label below.
			if(!TextUtils.isEmpty(listGoldShops.get(position).getShop_level())){
				holderFreeCheck.tvAgeExplainItemMS.setText(LogicUtils.getShopsCategoryStateGoldShops(activity, listGoldShops.get(position).getShop_level()));
			}
			holderFreeCheck.tvGradeItemMS.setText(listGoldShops.get(position).getEvaluate_level());
			if(!TextUtils.isEmpty(listGoldShops.get(position).getAddress())){
				holderFreeCheck.tvAddressItemMS.setText(listGoldShops.get(position).getAddress());
			}
			if (!TextUtils.isEmpty(listGoldShops.get(position).getDistance())) {
				// Distance is shown as the raw string followed by the km unit, or cleared when
				// empty.
				holderFreeCheck.tvDistanceItemMS.setText(listGoldShops.get(position).getDistance() + activity.getString(com.jallalor.bid.activity.R.string.unit_km1));
			} else {
				holderFreeCheck.tvDistanceItemMS.setText("");
			}
			holderFreeCheck.flMS.removeAllViews();
			// getScope must not be null here, or splitting it throws.
			String[] strScope = listGoldShops.get(position).getScope().split(",");
			int num = strScope.length;
			// 最多显示五项，第五项显示省略号
			if (strScope.length > 5) {
				strScope[4] = "······";
				num = 5;
			}
			for (int i = 0; i < num; i++) {
				String strScop = strScope[i].replace("\n", "");
				if(!TextUtils.isEmpty(strScop)){
					View inflate = activity.getLayoutInflater().inflate(com.jallalor.bid.activity.R.layout.item_wash_shop_scope2, holderFreeCheck.flMS, false);
					MDTextView mTvItemScope = (MDTextView) inflate.findViewById(com.jallalor.bid.activity.R.id.tvScore);
					mTvItemScope.setMText(strScop);
					holderFreeCheck.flMS.addView(inflate);
				}
			}

			// A header image is loaded, resized to 200 by 200 and rounded; without one, the
			// default drawable is rounded but not resized.
			if (!TextUtils.isEmpty(listGoldShops.get(position).getHeader_image())) {
				Picasso.with(activity).
						load(listGoldShops.get(position).getHeader_image()).
						placeholder(com.jallalor.bid.activity.R.drawable.shop_loading_auto)
						.error(com.jallalor.bid.activity.R.drawable.shop_loading_auto)
						.resize(200 , 200)
						.transform(new RoundTransform(activity.getResources().getDimensionPixelOffset(com.jallalor.bid.activity.R.dimen.radius_bottom_maintian)))
						.into(holderFreeCheck.ivIconMS);
			} else {
				Picasso.with(activity).
						load(com.jallalor.bid.activity.R.drawable.img_jbt_def).
						placeholder(com.jallalor.bid.activity.R.drawable.shop_loading_auto).
						error(com.jallalor.bid.activity.R.drawable.shop_loading_auto).
						transform(new RoundTransform(activity.getResources().getDimensionPixelOffset(com.jallalor.bid.activity.R.dimen.radius_bottom_maintian)))
						.into(holderFreeCheck.ivIconMS);
			}
			// The position is stored on the button and read back in onClick, then passed to
			// initAppointTime before onDateTimePicker so the picker sees this shop's hours.
			holderFreeCheck.bnAppointFreeCheck.setTag(position);
			holderFreeCheck.bnAppointFreeCheck.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					int i = (int) v.getTag();
					initAppointTime(listGoldShops.get(i).getShop_hours());
					onDateTimePicker(i);
				}
			});
			
		}
		return view;
	}
}
