/*
 * Drives a drop-down filter bar with four tabs (city, type, compre, filter) that share one
 * expandable panel below them. A tab click only records filterPosition and reports it through
 * OnFilterClickListener; opening is left to that listener calling show(type). show() slides the
 * panel in, highlights the tab and fills the shared ListView lvRight, or shows the radio-group
 * form for the filter tab. A pick updates the tab label, remembers the selected index, notifies
 * the matching item listener and calls hide(), which clears highlights, slides the panel up and
 * fires OnSelectViewHideListener. setFilterData must come before show for the city, type and
 * compre tabs, because their lists read filterData.
 */
package com.jallalor.bid.widget.drop;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.OnItemCompreClickListener;
import com.jallalor.bid.widget.drop.adapter.FilterCityAdapter;
import com.jallalor.bid.widget.drop.adapter.FilterOneAdapter;
import com.jallalor.bid.widget.drop.model.FilterData;
import com.jallalor.common.db.dao.city.CityInfo;

import java.util.HashMap;

public class FilterView extends LinearLayout implements View.OnClickListener {

	/**
	 * Tab indexes passed to onFilterClickListener and show(). The rotateArrow methods handle only
	 * city, type and compre, so the filter tab changes its arrow by swapping images instead of
	 * rotating.
	 */
	public static final int POSITION_COMPRE = 2;
	public static final int POSITION_CITY = 0;
	public static final int POSITION_TYPE = 1;
	public static final int POSITION_FILTER = 3;

	private boolean isHideShopCategory;
    @BindView(R.id.ll_head_layout)
	LinearLayout llHeadLayout;
    @BindView(R.id.layoutService)
	LinearLayout layoutService;
    @BindView(R.id.linearCityDropMenu)
	LinearLayout linearCityDropMenu;
    @BindView(R.id.linearTypeDropMenu)
	LinearLayout linearTypeDropMenu;
    @BindView(R.id.linearCompreDropMenu)
	LinearLayout linearCompreDropMenu;
    @BindView(R.id.ivIconCityDropMenu)
	ImageView ivIconCityDropMenu;
    @BindView(R.id.ivIconTypeDropMenu)
	ImageView ivIconTypeDropMenu;
    @BindView(R.id.ivIconCompreDropMenu)
	ImageView ivIconCompreDropMenu;
    @BindView(R.id.tvCityDropMenu)
	TextView tvCityDropMenu;
    @BindView(R.id.tvTypeDropMenu)
	TextView tvTypeDropMenu;
    @BindView(R.id.tvCompreDropMenu)
	TextView tvCompreDropMenu;
    @BindView(R.id.tvTitleNameDropMenu)
	TextView tvTitleNameDropMenu;
    @BindView(R.id.ll_content_list_view)
	LinearLayout llContentListView;
    @BindView(R.id.lv_right)
	ListView lvRight;
    @BindView(R.id.view_mask_bg)
	View viewMaskBg;
    @BindView(R.id.layoutShopSelect)
	LinearLayout layoutShopSelect;
    @BindView(R.id.linearFilterDropMenu)
	LinearLayout linearFilterDropMenu;
    @BindView(R.id.linearItemFilterDropMenu)
	LinearLayout linearItemFilterDropMenu;
    @BindView(R.id.tvFilterDropMenu)
	TextView tvFilterDropMenu;
    @BindView(R.id.selectItemLine)
	View selectItemLine;
    @BindView(R.id.iv_filter_arrow)
	ImageView ivFilterArrow;


	/**
	 * Rebuilt on every opening of the city tab, so getCityAdapter returns the newest one, or null
	 * before the city tab has first been shown.
	 */
	private FilterCityAdapter filterAdapter;
	/**
	 * Shared by the type and compre lists and replaced each time either opens; their item handlers
	 * read this field, so they always act on the adapter currently shown.
	 */
	private FilterOneAdapter sortAdapter;

	private Context mContext;
	private Activity mActivity;
	private OnFilterClickListener onFilterClickListener;
	private OnItemTypeClickListener onItemTypeClickListener;
	private OnItemCityClickListener onItemCityClickListener;
	private OnItemCompreClickListener onItemCompreClickListener;
	private OnItemFilterClickListener onItemFilterClickListener;

	private OnSelectViewHideListener mOnSelectViewHideListener;

	private FilterData filterData;

	/**
	 * filterPosition is the tab last clicked and lastFilterPosition the tab currently open in
	 * show(); hide() sets both back to -1.
	 */
	private int filterPosition = -1;
	private int lastFilterPosition = -1;
	/**
	 * Measured after the first layout of an opening, and reused by hide() as the slide-up
	 * distance; before any measurement it is 0, so the slide moves nothing.
	 */
	private int panelHeight;// 展开面板高度
	private boolean isShowing = false;// 是否正在显示

	private boolean showSerVice = false;

	/**
	 * Keys of the map handed to onItemFilterClick by the filter form's buttons.
	 */
	public static final String ACTION_CATEGORY = "actionCategory";
	public static final String ACTION_AUTH = "actionAuth";
	public static final String ACTION_SERVICE = "actionService";

	private boolean isShowTechnianSelect = false;


	public FilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * The layout is inflated into this view itself before binding, and initView then hides the
	 * mask and panel so the bar starts collapsed.
	 */
	private void init(Context context) {
		this.mContext = context;
		View view = LayoutInflater.from(context).inflate(R.layout.view_filter_layout, this);
		ButterKnife.bind(this, view);
		initView();
		initListener();
	}

	private void initView() {
		viewMaskBg.setVisibility(View.GONE);
		llContentListView.setVisibility(View.GONE);
	}

	public void setCityText(String cityText) {
		tvCityDropMenu.setText(cityText);
	}

	public void setTypeText(String typeText) {
		tvTypeDropMenu.setText(typeText);
	}

	public void setCompreText(String compreText) {
		tvCompreDropMenu.setText(compreText);
	}

	public void isShowService(boolean isShowService) {
		if (isShowService) {
			layoutService.setVisibility(View.VISIBLE);
		} else  {
			layoutService.setVisibility(View.GONE);
		}
	}

	/**
	 * Only hides the shop layout; passing false does not make it visible again.
	 */
	public void hideShopCategory(boolean hideShopCategory) {
		isHideShopCategory = hideShopCategory;
		if (hideShopCategory) {
			layoutShopSelect.setVisibility(View.GONE);
		}
	}

	private void initListener() {
		linearCityDropMenu.setOnClickListener(this);
		linearTypeDropMenu.setOnClickListener(this);
		linearCompreDropMenu.setOnClickListener(this);
		linearFilterDropMenu.setOnClickListener(this);
		viewMaskBg.setOnClickListener(this);
		// Touches that reach the panel container are consumed, so taps on its empty areas do not
		// fall through to views behind it.
		llContentListView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				return true;
			}
		});
	}

	@Override
	public void onClick(View view) {
		// Tab clicks never open the panel here; with no OnFilterClickListener set, a tab click
		// only updates filterPosition.
		switch (view.getId()) {
			case R.id.linearCityDropMenu:
				filterPosition = FilterView.POSITION_CITY;
				if (onFilterClickListener != null) {
					onFilterClickListener.onFilterClick(filterPosition);
				}
				break;
			case R.id.linearTypeDropMenu:
				filterPosition = FilterView.POSITION_TYPE;
				if (onFilterClickListener != null) {
					onFilterClickListener.onFilterClick(filterPosition);
				}
				break;
			case R.id.linearCompreDropMenu:
				filterPosition = FilterView.POSITION_COMPRE;
				if (onFilterClickListener != null) {
					onFilterClickListener.onFilterClick(filterPosition);
				}
				break;
			case R.id.linearFilterDropMenu:
				filterPosition = FilterView.POSITION_FILTER;
				if (onFilterClickListener != null) {
					onFilterClickListener.onFilterClick(filterPosition);
				}
				break;
			case R.id.view_mask_bg:
				hide();
				break;
		}
	}

	/**
	 * 重置颜色
	 */
	public void resetViewStatus() {

		// Puts all four labels back to the default color and arrows back to their down images;
		// show() calls this first, so only the newly opened tab ends up highlighted.
		tvCityDropMenu.setTextColor(mContext.getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
		ivIconCityDropMenu.setImageResource(R.drawable.filter_down_maintain);
		tvTypeDropMenu.setTextColor(mContext.getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
		ivIconTypeDropMenu.setImageResource(R.drawable.filter_down_maintain);
		tvCompreDropMenu.setTextColor(mContext.getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
		ivIconCompreDropMenu.setImageResource(R.drawable.filter_down_maintain);
		tvFilterDropMenu.setTextColor(mContext.getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
		ivFilterArrow.setImageResource(R.drawable.filter_filter);
	}

	public void hideSelectItemLine() {
		selectItemLine.setVisibility(GONE);
	}

	/**
	 * With true the type label becomes fixed text; false leaves the current label unchanged.
	 */
	public void isShowTechnianSelect(boolean showTechnianSelect) {
		isShowTechnianSelect = showTechnianSelect;
		if (showTechnianSelect) {
			setTypeText("全部等级");
		}
	}

	public void resetAllStatus() {
		// hide() also fires the hide listener, so callers of this method get that callback too.
		resetViewStatus();
		hide();
	}

	/**
	 * 设置标题栏名称按钮
	 */
	public void setTitleDropMenuVisable(boolean isVisable) {
		if (isVisable) {
			tvTitleNameDropMenu.setVisibility(View.VISIBLE);
		} else {
			tvTitleNameDropMenu.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置标题栏名称按钮
	 */
	public void setTitleDropMenuText(String titleName) {
		tvTitleNameDropMenu.setText(titleName);
	}

	// Category===================================================================================================
	private void setCategoryTypeAdapter() {
		// lvRight serves all three list tabs, so the filter form is hidden here, and the
		// remembered index is reapplied because a new adapter is built on every opening.
		lvRight.setVisibility(View.VISIBLE);
		linearItemFilterDropMenu.setVisibility(View.GONE);
		sortAdapter = new FilterOneAdapter(mContext, filterData.getType());
		if (selectionType != -1) {
			sortAdapter.setSelectionPosition(selectionType);
		}

		lvRight.setAdapter(sortAdapter);
		lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// Stores the index first so the next opening restores it, refreshes the checked
				// row, updates the tab label, notifies the host and closes the panel.
				selectionType = position;
				sortAdapter.setSelectionPosition(position);
				sortAdapter.notifyDataSetChanged();
				tvTypeDropMenu.setText(filterData.getType().get(position));
				if (onItemTypeClickListener != null) {
					onItemTypeClickListener.onItemTypeClick(filterData.getType().get(position), position);
				}
				hide();
			}
		});
	}

	// Compre===================================================================================================
	private void setCompreAdapter() {
		lvRight.setVisibility(View.VISIBLE);
		linearItemFilterDropMenu.setVisibility(View.GONE);
		// Mirrors the type list but uses the compre strings, selectionCom and the compre label and
		// listener.
		sortAdapter = new FilterOneAdapter(mContext, filterData.getCompre());
		if (selectionCom != -1) {
			sortAdapter.setSelectionPosition(selectionCom);
		}
		lvRight.setAdapter(sortAdapter);
		lvRight.setOnItemClickListener((adapterView, view, i, l) -> {
			selectionCom = i;
			sortAdapter.setSelectionPosition(i);
			sortAdapter.notifyDataSetChanged();
			tvCompreDropMenu.setText(filterData.getCompre().get(i));
			if (onItemCompreClickListener != null) {
				onItemCompreClickListener.onItemCompreClick(filterData.getCompre().get(i), i);
			}
			hide();
		});
	}

	// City=======================================================================================================
	private int selectionType = 0;
	private int selectionCom = 0;
	private int selectionCity = 0;
	public void setLocationCity(int selectionCity) {
		this.selectionCity = selectionCity;
	}

	private void setCityAdapter() {
		lvRight.setVisibility(View.VISIBLE);
		linearItemFilterDropMenu.setVisibility(View.GONE);
		filterAdapter = new FilterCityAdapter(mContext, filterData.getCity());
		// The city adapter reports two events: picking a city changes the selection and label,
		// while the switch action only forwards the city at that position and closes the panel.
		filterAdapter.setOnItemCityClickListenerN(new OnItemCityClickListener() {
			@Override
			public void onItemCityClick(CityInfo cityInfo, int CityPosition) {
				selectionCity = CityPosition;
				filterAdapter.setSelectionPosition(CityPosition);
				filterAdapter.notifyDataSetChanged();
				tvCityDropMenu.setText(filterData.getCity().get(CityPosition).getCityName());
				if (onItemCityClickListener != null) {
					onItemCityClickListener.onItemCityClick(filterData.getCity().get(CityPosition), CityPosition);
				}
				hide();
			}

			@Override
			public void onItemCitySwitchClick(CityInfo cityInfo, int CityPosition) {
				if (onItemCityClickListener != null) {
					onItemCityClickListener.onItemCitySwitchClick(filterData.getCity().get(CityPosition), CityPosition);
				}
				hide();
			}
		});
		// The selection is applied before setAdapter so the first drawing already shows the
		// remembered city.
		if (selectionCity != -1) {
			filterAdapter.setSelectionPosition(selectionCity);
		}
		lvRight.setAdapter(filterAdapter);
	}

	public FilterCityAdapter getCityAdapter() {
		return filterAdapter;
	}


	/**
	 * 只有城市选择器
	 */
	public void isOnlyCitySlect() {
		// INVISIBLE rather than GONE keeps the hidden items' space, so the city tab keeps its
		// place in the row.
		linearTypeDropMenu.setVisibility(INVISIBLE);
		tvCompreDropMenu.setVisibility(INVISIBLE);
		ivIconCompreDropMenu.setVisibility(INVISIBLE);
		linearFilterDropMenu.setVisibility(INVISIBLE);
	}

	// Filter===================================================================================================
	String category = "";
	String authen = "";
	String categoryShort = "";
	String authenShort = "";
	String serviceType = "";
	String serviceTypeShort = "";

	private void setFilterAdapter() {
		lvRight.setVisibility(View.GONE);
		linearItemFilterDropMenu.setVisibility(View.VISIBLE);
		// Views are looked up on each opening and the listeners below are set again each time,
		// replacing those from the previous opening.
		RadioGroup rg = findViewById(R.id.rgCategoryMS);
		RadioGroup rbA =  findViewById(R.id.rgAuthenMS);
		Button btnCancle = findViewById(R.id.bnFilterCancleMS);
		Button btnFinish = findViewById(R.id.bnFilterFinishMS);
		RadioButton rgF = findViewById(R.id.rgCategoryFirstMS);
		RadioButton rgS = findViewById(R.id.rgCategorySecondMS);
		RadioButton rgT = findViewById(R.id.rgCategoryThirdMS);
		RadioButton rbAH = findViewById(R.id.rbAuthenHaveMS);
		RadioButton rbAN = findViewById(R.id.rbAuthenNMS);
		RadioGroup rgService = findViewById(R.id.rgService);
		RadioButton rbServiceAll = findViewById(R.id.rbServiceAll);
		RadioButton rbIndoor = findViewById(R.id.rbIndoor);
		RadioButton rbInStore = findViewById(R.id.rbInStore);

		// Restores the radio state from the committed values. On a later opening the earlier group
		// listeners are still attached, so a restore that changes a check also copies that
		// committed value into the pending field.
		switch (category) {
			case "0":
				rgF.setChecked(true);
				break;
			case "1":
				rgS.setChecked(true);
				break;
			case "2":
				rgT.setChecked(true);
				break;
			default:
				rg.clearCheck();
				break;
		}
		switch (authen) {
			case "0":
				rbAN.setChecked(true);
				break;
			case "3":
				rbAH.setChecked(true);
				break;
			default:
				rbA.clearCheck();
				break;
		}

		switch (serviceType) {
			case "0":
				rbIndoor.setChecked(true);
				break;
			case "1":
				rbInStore.setChecked(true);
				break;
			default:
				rbServiceAll.setChecked(true);
				break;
		}

		rg.setOnCheckedChangeListener((radioGroup, i) -> {
			// A cleared group reports -1 and falls to default, which leaves categoryShort
			// unchanged, so clearing the checks does not clear a pending category.
			switch (i) {
				case R.id.rgCategoryFirstMS:
					categoryShort = "0";
					break;
				case R.id.rgCategorySecondMS:
					categoryShort = "1";
					break;
				case R.id.rgCategoryThirdMS:
					categoryShort = "2";
					break;
				default:
					break;
			}
		});

		// Authen codes are "3" for the have button and "0" for the other; -1 from clearCheck
		// leaves authenShort unchanged.
		rbA.setOnCheckedChangeListener((radioGroup, i) -> {
			switch (i) {
				case R.id.rbAuthenHaveMS:
					authenShort = "3";
					break;
				case R.id.rbAuthenNMS:
					authenShort = "0";
					break;
				default:
					break;
			}
		});

		// Unlike the other groups, default empties serviceTypeShort; rbServiceAll has no case of
		// its own, so checking it lands here.
		rgService.setOnCheckedChangeListener((radioGroup, i) -> {
			switch (i) {
				case R.id.rbIndoor:
					serviceTypeShort = "0";
					break;
				case R.id.rbInStore:
					serviceTypeShort = "1";
					break;
				default:
					serviceTypeShort = "";
					break;
			}
		});
		// With a listener set, everything is reset and a map of three empty strings is reported;
		// without one, the panel only closes and all values stay as they were.
		btnCancle.setOnClickListener(v -> {
			if (onItemFilterClickListener != null) {
				rg.clearCheck();
				rbA.clearCheck();
				rbServiceAll.setChecked(true);
				category = "";
				authen = "";
				categoryShort = "";
				authenShort = "";
				serviceType = "";
				serviceTypeShort = "";

				HashMap<String, String> map = new HashMap<>(3);
				map.put(ACTION_CATEGORY, category);
				map.put(ACTION_AUTH, authen);
				map.put(ACTION_SERVICE, serviceType);
				onItemFilterClickListener.onItemFilterClick(map, FilterView.POSITION_FILTER);
			}
			hide();
		});
		btnFinish.setOnClickListener(v -> {
			if (onItemFilterClickListener != null) {
				// Commits the pending choices; for example, choosing the second category and the
				// have button with service untouched reports actionCategory "1", actionAuth "3"
				// and actionService "". Without a listener nothing is committed, but the panel
				// still closes.
				category = categoryShort;
				authen = authenShort;
				serviceType = serviceTypeShort;
				HashMap<String, String> map = new HashMap<>(3);
				map.put(ACTION_CATEGORY, category);
				map.put(ACTION_AUTH, authen);
				map.put(ACTION_SERVICE, serviceType);
				onItemFilterClickListener.onItemFilterClick(map, FilterView.POSITION_FILTER);
			}
			hide();
		});
	}


	/**
	 * 展开view
	 */
	public void show(int type) {
		// 当展开同时又点击相应tab，则隐藏
		if (isShowing && lastFilterPosition == type) {
			// Tapping the open tab again acts as a toggle and closes the panel.
			hide();
			return;
		}
		// 只有未展开的时候再执行展开动画
		if (!isShowing) {
			// The enter animation runs only when opening from closed; switching tabs while open
			// keeps the panel where it is and only swaps its content.
			viewMaskBg.setVisibility(View.VISIBLE);
			llContentListView.setVisibility(View.VISIBLE);
			llContentListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// The panel has no height until the next layout pass after becoming visible,
					// so the height is read there; the listener removes itself first so it runs
					// once per opening.
					llContentListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					panelHeight = llContentListView.getHeight();// 获取内容高度
					// Starts the panel panelHeight above its resting place and slides it down over
					// 200 ms.
					ObjectAnimator.ofFloat(llContentListView, "translationY", -panelHeight, 0).setDuration(200).start();
				}
			});
		}
		isShowing = true;

		// Order matters: clear all highlights, turn the new tab's arrow, turn the previously open
		// tab's arrow back, then record the new tab. From closed, lastFilterPosition is -1, so the
		// turn-back does nothing.
		resetViewStatus();
		rotateArrowUp(type);
		rotateArrowDown(lastFilterPosition);
		lastFilterPosition = type;

		switch (type) {
			case POSITION_CITY://第一项选择城市
				tvCityDropMenu.setTextColor(mContext.getResources().getColor(com.jallalor.ui.R.color.color_text_little_orage));
				ivIconCityDropMenu.setImageResource(R.drawable.filter_up_maintain);
				setCityAdapter();
				break;
			case POSITION_TYPE:
				tvTypeDropMenu.setTextColor(mContext.getResources().getColor(com.jallalor.ui.R.color.color_text_little_orage));
				ivIconTypeDropMenu.setImageResource(R.drawable.filter_up_maintain);
				setCategoryTypeAdapter();
				break;
			case POSITION_COMPRE:
				tvCompreDropMenu.setTextColor(mContext.getResources().getColor(com.jallalor.ui.R.color.color_text_little_orage));
				ivIconCompreDropMenu.setImageResource(R.drawable.filter_up_maintain);
				setCompreAdapter();
				break;
			case POSITION_FILTER:
				tvFilterDropMenu.setTextColor(mContext.getResources().getColor(com.jallalor.ui.R.color.color_text_little_orage));
				ivFilterArrow.setImageResource(R.drawable.filter_filter_up);
				setFilterAdapter();
				break;
			// An unknown type still leaves the panel open with no tab highlighted and whatever
			// content it last held.
			default:
				break;
		}

	}

	/**
	 * 隐藏view
	 */
	public void hide() {
		// Rotates back both the clicked and the open tab; -1 and the filter tab match no case and
		// are skipped.
		isShowing = false;

		resetViewStatus();
		rotateArrowDown(filterPosition);
		rotateArrowDown(lastFilterPosition);
		filterPosition = -1;
		lastFilterPosition = -1;

		// The mask disappears at once while the panel slides up; the panel itself is never set
		// GONE here, only moved up by panelHeight.
		viewMaskBg.setVisibility(View.GONE);
		ObjectAnimator.ofFloat(llContentListView, "translationY", 0,-panelHeight).setDuration(200).start();

		if (null != mOnSelectViewHideListener) {
			mOnSelectViewHideListener.onHide();
		}
	}

	/**
	 * 设置数据
	 */
	public void setFilterData(Activity activity, FilterData filterData) {
		// mActivity is only stored; filterData is read every time a list tab opens.
		this.mActivity = activity;
		this.filterData = filterData;
	}

	public boolean isShowing() {
		return isShowing;
	}

	/**
	 * The tab last clicked, or -1 after hide().
	 */
	public int getFilterPosition() {
		return filterPosition;
	}


	private void rotateArrowUp(int lastFilterPosition) {
		// Receives the tab being opened; the filter tab has no case because show() swaps its image
		// instead.
		switch (lastFilterPosition) {
			case POSITION_CITY://第一项选择城市
				rotateArrowAnimation(true, ivIconCityDropMenu);
				break;
			case POSITION_TYPE:
				rotateArrowAnimation(true, ivIconTypeDropMenu);
				break;
			case POSITION_COMPRE:
				rotateArrowAnimation(true, ivIconCompreDropMenu);
				break;
			default:
				break;
		}
	}

	/**
	 * 重置箭头朝下
	 */
	private void rotateArrowDown(int position) {
		switch (position) {
			case POSITION_CITY://第一项选择城市
				rotateArrowAnimation(false, ivIconCityDropMenu);
				break;
			case POSITION_TYPE:
				rotateArrowAnimation(false, ivIconTypeDropMenu);
				break;
			case POSITION_COMPRE:
				rotateArrowAnimation(false, ivIconCompreDropMenu);
				break;
			default:
				break;
		}
	}

	/**
	 * 箭头旋转动画
	 */
	private void rotateArrowAnimation(boolean isUp, ImageView imageView) {
		// Both directions end at 0 degrees: up starts at 180 and down at -180, so each is a half
		// turn ending at the image's own orientation. The up or down look comes from the image
		// that show() or resetViewStatus sets.
		if (imageView == null) return;
		RotateAnimation animation;
		if (isUp) {
			animation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
		} else {
			animation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
		}
		animation.setDuration(200);
		// Keeps the last frame after the 200 ms run instead of snapping back.
		animation.setFillAfter(true);
		imageView.startAnimation(animation);
	}

	/**
	 * Each setter keeps one listener and replaces the previous one; passing null turns that
	 * callback off, since every call site checks for null.
	 */
	public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
		this.onFilterClickListener = onFilterClickListener;
	}

	public void setOnItemCityClickListener(OnItemCityClickListener onItemCityClickListener) {
		this.onItemCityClickListener = onItemCityClickListener;
	}

	public void setOnItemTypeClickListener(OnItemTypeClickListener onItemTypeClickListener) {
		this.onItemTypeClickListener = onItemTypeClickListener;
	}

	public void setOnItemCompreClickListener(OnItemCompreClickListener onItemCompreClickListener) {
		this.onItemCompreClickListener = onItemCompreClickListener;
	}

	public void setOnItemFilterClickListener(OnItemFilterClickListener onItemFilterClickListener) {
		this.onItemFilterClickListener = onItemFilterClickListener;
	}

	/**
	 * 选择视图隐藏回调
	 */
	public interface OnSelectViewHideListener {
		void onHide();
	}


	/**
	 * 设置选择隐藏的监听
	 */
	public void setOnSelectViewHideListener(OnSelectViewHideListener onSelectViewHideListener) {
		mOnSelectViewHideListener = onSelectViewHideListener;
	}
}
