/*
 * A drop-down filter bar with four header tabs (city, wash type/price, combined sort, filter) over
 * a sliding panel that holds one shared ListView, plus a RecyclerView of wash types. A header
 * click only records its position and reports it through OnFilterClickListener; the host is
 * expected to call show(position), which fills lvRight with a new adapter built from FilterData,
 * colours the chosen header and slides the panel in. Picking an entry stores its index, updates
 * the header text, notifies the matching listener and calls hide(). setFilterData must be called
 * before show() opens the city, sort or filter lists, since their adapters read filterData.
 */
package com.jallalor.bid.widget.drop;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.report.presenter.IGetChangeCheckBox;
import com.jallalor.bid.adapter.wash.WashItemNumTypeAdapter;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.widget.OnItemCompreClickListener;
import com.jallalor.bid.widget.drop.adapter.FilterCityAdapter;
import com.jallalor.bid.widget.drop.adapter.FilterOneAdapter;
import com.jallalor.bid.widget.drop.model.FilterData;
import com.jallalor.cly.sdk.bean.wash.CommonTypeBean;
import com.jallalor.common.db.dao.city.CityInfo;

import java.util.ArrayList;
import java.util.List;

public class FilterWashBeautyView extends LinearLayout implements View.OnClickListener {
    /**
     * Tag values kept on tvIconPriceDropMenu to remember the current price order; the price tab
     * toggles between them.
     */
    private static final String WASH_DSE = "DSE";
    private static final String WASH_ASE = "ASE";
    /**
     * Tab positions passed to show(), reported by onClick and used as switch keys in the arrow
     * helpers.
     */
    public static final int POSITION_CITY = 0;//城市选择
    public static final int POSITION_TYPE = 1;//施工类型
    public static final int POSITION_COMPRE = 2;//综合排序
    public static final int POSITION_FILTER = 3;//是否认证
    public static final int POSITION_TYPE_DESC = 4;//价格升降
    public static final String ACTION_SERVICE = "actionService";
    public static final String ACTION_AUTH = "actionAuth";
    public static final String ACTION_CATEGORY = "actionCategory";

    @BindView(R.id.tvCityDropMenu)
    TextView tvCityDropMenu;//城市
    @BindView(R.id.ivIconCityDropMenu)
    ImageView ivIconCityDropMenu;

    @BindView(R.id.tvIconPriceDropMenu)
    TextView tvIconPriceDropMenu;//价格
    @BindView(R.id.ivIconPriceUpMenu)
    ImageView ivIconPriceUpMenu;

    @BindView(R.id.tvCompreDropMenu)
    TextView tvCompreDropMenu;
    @BindView(R.id.ivIconCompreDropMenu)
    ImageView ivIconCompreDropMenu;

    @BindView(R.id.linearFilterDropMenu)
    LinearLayout linearFilterDropMenu;

    @BindView(R.id.linearCityDropMenu)
    LinearLayout linearCityDropMenu;

    @BindView(R.id.linearTypeDropMenu)
    LinearLayout linearTypeDropMenu;//施工类型

    @BindView(R.id.linearCompreDropMenu)
    LinearLayout linearCompreDropMenu;

    @BindView(R.id.tvFilterDropMenu)
    TextView tvFilterDropMenu;
    @BindView(R.id.iv_filter_arrow)
    ImageView ivFilterArrow;

    @BindView(R.id.ll_head_layout)
    LinearLayout llHeadLayout;

    /**
     * The drop-down panel holding lvRight; it is shown by sliding translationY from -panelHeight
     * to 0 and hidden by the reverse.
     */
    @BindView(R.id.ll_content_list_view)
    LinearLayout llContentListView;//下拉菜单

    /**
     * Shared by the city, sort and filter lists; each opening replaces its adapter and, for sort
     * and filter, its item click listener.
     */
    @BindView(R.id.lv_right)
    ListView lvRight;
    @BindView(R.id.recyclerWashBeauty)
    RecyclerView recyclerWashBeauty;
    @BindView(R.id.view_mask_bg)
    View viewMaskBg;//蒙版

    private Context mContext;
    /**
     * Reused for both the sort and the filter lists, so it always refers to whichever of the two
     * was opened last.
     */
    private FilterOneAdapter sortAdapter;
    private FilterCityAdapter filterAdapter;
    private FilterData filterData;
    /**
     * -1 means no tab; filterPosition is set by header clicks, lastFilterPosition by show(), and
     * hide() resets both.
     */
    private int filterPosition = -1;
    private int lastFilterPosition = -1;
    /**
     * Measured on the first layout after the panel becomes visible; it stays 0 until then, so a
     * hide() before any opening animates from 0 to 0.
     */
    private int panelHeight;
    private boolean isShowing = false;
    private Activity mActivity;

    private boolean showSerVice = false;
    private boolean isShowTechnianSelect = false;
    private boolean isHideShopCategory;

    //施工类型
    private WashItemNumTypeAdapter mAdapter;
    /**
     * Clears and refills dataTypes instead of reassigning it, so the list object handed to
     * mAdapter in initView stays the one being changed; a null list throws on addAll.
     */
    public void setWashDats(List<CommonTypeBean> list ){
        dataTypes.clear();
        dataTypes.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    public WashItemNumTypeAdapter getWashTypeAdapter(){
        return mAdapter;
    }
    /**
     * Created as an ArrayList in initView, which the cast passed to the WashItemNumTypeAdapter
     * constructor relies on.
     */
    List<CommonTypeBean> dataTypes;

    public interface OnSelectViewHideListener {
        void onHide();
    }

    private OnSelectViewHideListener mOnSelectViewHideListener;
    private OnItemWashTypeClickListener onItemWashTypeClickListener;
    private OnFilterClickListener onFilterClickListener;
    private OnItemCityClickListener onItemCityClickListener;
    private OnItemCompreClickListener onItemCompreClickListener;
    private OnItemVehicleClickListener onItemVehicleClickListener;
    private OnItemPriceClickListener onItemPriceClickListener;

    /**
     * Selected indexes remembered between openings so each new adapter can re-highlight them; they
     * start at 0, so the first entry is highlighted until the user picks another.
     */
    private int selectionType = 0;
    private int selectionCom = 0;
    private int selectionCity = 0;
    private int selectionVehicle = 0;


    public FilterWashBeautyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterWashBeautyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * mActivity is set here only when the context is an Activity; otherwise it stays null until
     * setFilterData, and initView passes it to GuiHelper as it is.
     */
    private void init(Context context) {
        mContext = context;
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout to this LinearLayout; binding must come
        // before initView and initListener because both use the bound views.
        View filterView = inflater.inflate(R.layout.view_filter_layout_wash, this);
        ButterKnife.bind(this, filterView);
        initView();
        initListener();
    }

    /**
     * Marks a wash type as selected from outside and redraws the list; mAdapter exists once the
     * constructor has run.
     */
    public void setCurrentLocationPosition(int postion){
        washTypePosition = postion;
        if(mAdapter!=null){
            mAdapter.setCurrentPosition(washTypePosition);
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Index of the selected wash type, -1 for none; it is kept in step with the adapter's current
     * position.
     */
    private int washTypePosition = -1;
    private void initView() {

        viewMaskBg.setVisibility(View.GONE);
        llContentListView.setVisibility(View.GONE);
        //施工类型
        dataTypes = new ArrayList<>();
        mAdapter = new WashItemNumTypeAdapter((ArrayList<CommonTypeBean>) dataTypes, mContext);
        // The adapter reports a checked item here: the index is stored and highlighted, the item
        // is passed on, and notifyDataSetChanged redraws the old and new choices; an index outside
        // dataTypes throws on get.
        mAdapter.setIgetCheckChage(new IGetChangeCheckBox() {
            @Override
            public void chargeTypePosition(int itemposition) {
                washTypePosition = itemposition;
                mAdapter.setCurrentPosition(washTypePosition);
                CommonTypeBean item = dataTypes.get(itemposition);
                if(onItemWashTypeClickListener!=null){
                    onItemWashTypeClickListener.onItemWashTypeClick(item,itemposition);
                }
                mAdapter.notifyDataSetChanged();
            }
            @Override
            public void chargePosition(int position) {
            }
        });
        GuiHelper.getInstance().initRecycleView(mActivity,recyclerWashBeauty,mAdapter, R.color.white_1, 12,true);
    }

    public void hideSelectItemLine() {
    }

    private void initListener() {
        linearCityDropMenu.setOnClickListener(this);
        linearTypeDropMenu.setOnClickListener(this);//施工类型
        linearCompreDropMenu.setOnClickListener(this);
        linearFilterDropMenu.setOnClickListener(this);
        viewMaskBg.setOnClickListener(this);

        // Returning true consumes touches that land on the panel itself, so they do not fall
        // through to the mask, whose click would close the panel.
        llContentListView.setOnTouchListener((view, motionEvent) -> true);
    }

    /**
     * Header clicks do not open anything here; they only record filterPosition and notify the
     * host, while a click on the mask closes the panel.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linearCityDropMenu:
                filterPosition = POSITION_CITY;
                if (onFilterClickListener != null) {
                    onFilterClickListener.onFilterClick(POSITION_CITY);
                }
                break;
            case R.id.linearTypeDropMenu://施工类型
                filterPosition = POSITION_TYPE;
                if (onFilterClickListener != null) {
                    onFilterClickListener.onFilterClick(POSITION_TYPE);
                }
                break;
            case R.id.linearCompreDropMenu:
                filterPosition = POSITION_COMPRE;
                if (onFilterClickListener != null) {
                    onFilterClickListener.onFilterClick(POSITION_COMPRE);
                }
                break;
            case R.id.linearFilterDropMenu:
                filterPosition = POSITION_FILTER;
                if (onFilterClickListener != null) {
                    onFilterClickListener.onFilterClick(POSITION_FILTER);
                }
                break;
            case R.id.view_mask_bg:
                hide();
                break;
        }
    }

    /**
     * Returns all four headers to the neutral colour and default icons; the price tag is left as
     * it is, so the next price tap still toggles from the stored order.
     */
    public void resetViewStatus() {
        tvCityDropMenu.setTextColor(mContext.getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
        ivIconCityDropMenu.setImageResource(R.drawable.ic_down);
        tvIconPriceDropMenu.setTextColor(mContext.getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));

        ivIconPriceUpMenu.setImageResource(R.drawable.icon_order_def);
        tvCompreDropMenu.setTextColor(mContext.getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
        ivIconCompreDropMenu.setImageResource(R.drawable.ic_down);
        tvFilterDropMenu.setTextColor(mContext.getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
        ivFilterArrow.setImageResource(R.drawable.ic_down);
    }

    /**
     * Only stores the flag; when true, the wash type header text is changed to 全部等级.
     */
    public void isShowTechnianSelect(boolean isShow) {
        isShowTechnianSelect = isShow;
        if(isShow){
         setTypeText("全部等级");
        }
    }

    /**
     * Resets the headers and then runs hide(), which also notifies the hide listener.
     */
    public void resetAllStatus() {
        resetViewStatus();
        hide();
    }

    public void setOnItemPriceClickListener(OnItemPriceClickListener onItemPriceClickListener) {
        this.onItemPriceClickListener = onItemPriceClickListener;
    }

    /**
     * Any value other than ASE is stored as DSE; a null argument throws on equals.
     */
    public void setPriceState(String stats){

        if(stats.equals(WASH_ASE)){
            tvIconPriceDropMenu.setTag(WASH_ASE);
            ivIconPriceUpMenu.setImageResource(R.drawable.icon_order_ase);
        }else{
            tvIconPriceDropMenu.setTag(WASH_DSE);
            ivIconPriceUpMenu.setImageResource(R.drawable.icon_order_dse);
        }

    }


    /**
     * 价格
     */
    private void setCategoryTypeAdapter(String shopNumber) {
        // The price tab opens no list, so lvRight is hidden and each tap just flips the order.
        lvRight.setVisibility(GONE);
        // Concatenating with an empty string turns a null tag into the text null, so the check
        // works before any tag is set; starting from no tag the first tap sends washPrice asc with
        // ASE, the next washPrice desc with DSE.
        if (WASH_ASE.equals(""+tvIconPriceDropMenu.getTag())) {
            tvIconPriceDropMenu.setTag(WASH_DSE);
            ivIconPriceUpMenu.setImageResource(R.drawable.icon_order_dse);
            if (onItemPriceClickListener != null) {
                onItemPriceClickListener.onItemPriceClick("washPrice desc", 0, WASH_DSE);
            }
        } else {
            tvIconPriceDropMenu.setTag(WASH_ASE);
            ivIconPriceUpMenu.setImageResource(R.drawable.icon_order_ase);
            if (onItemPriceClickListener != null) {
                onItemPriceClickListener.onItemPriceClick("washPrice asc", 0, WASH_ASE);
            }
        }
    }

    /**
     * 综合排序
     */
    private void setCompreAdapter() {
        // A new adapter is built on each opening; selectionCom re-highlights the last choice
        // before it is attached.
        lvRight.setVisibility(VISIBLE);
        sortAdapter = new FilterOneAdapter(mContext, filterData.getCompre());
        if (selectionCom != -1) {
            sortAdapter.setSelectionPosition(selectionCom);
        }
        lvRight.setAdapter(sortAdapter);
        // A pick stores its index, highlights it, shows its text in the header, reports it and
        // closes the panel.
        lvRight.setOnItemClickListener((adapterView, view, position, l) -> {
            selectionCom = position;
            sortAdapter.setSelectionPosition(position);
            sortAdapter.notifyDataSetChanged();
            tvCompreDropMenu.setText(filterData.getCompre().get(position));
            if (onItemCompreClickListener != null) {
                onItemCompreClickListener.onItemCompreClick(filterData.getCompre().get(position), position);
            }
            hide();
        });
    }

    /**
     * 设置城市地址
     */
    public void  setCityText(String cityText){
        tvCityDropMenu.setText(cityText);
    }

    //施工类型
    public void  setTypeText(String washTypeText){
        tvIconPriceDropMenu.setText(washTypeText);
    }

    public void  setCompreText(String cmpreText){
        tvCompreDropMenu.setText(cmpreText);
    }
    public void  setVehicleText(String vehicleText){
        tvFilterDropMenu.setText(vehicleText);
    }

    /**
     * Preselects the city index that the next setCityAdapter call will highlight.
     */
    public void setLocationCity(int position){
        selectionCity = position;
    }
    /**
     * 城市
     */
    private void setCityAdapter() {
        // City picks arrive through FilterCityAdapter's own callback instead of the ListView click
        // listener.
        lvRight.setVisibility(VISIBLE);
        filterAdapter = new FilterCityAdapter(mContext, filterData.getCity());
        filterAdapter.setOnItemCityClickListenerN(new OnItemCityClickListener() {
            @Override
            public void onItemCityClick(CityInfo item, int position) {
                selectionCity = position;
                filterAdapter.setSelectionPosition(position);
                filterAdapter.notifyDataSetChanged();
                tvCityDropMenu.setText(filterData.getCity().get(position).getCityName());
                if (onItemCityClickListener != null) {
                    onItemCityClickListener.onItemCityClick(filterData.getCity().get(position), position);

                }
                hide();
            }

            @Override
            public void onItemCitySwitchClick(CityInfo item, int position) {
                if (onItemCityClickListener != null) {
                    onItemCityClickListener.onItemCitySwitchClick(filterData.getCity().get(position), position);
                }
                hide();

            }
        });
            if (selectionCity != -1) {
                filterAdapter.setSelectionPosition(selectionCity);
            }
            lvRight.setAdapter(filterAdapter);
    }

    public FilterCityAdapter getCityAdapter() {
        return filterAdapter;
    }

    /**
     * 是否认证
     */
    private void setFilterAdapter() {
        // Same flow as the sort list, but over filterData.getVehicle() with selectionVehicle and
        // tvFilterDropMenu.
        lvRight.setVisibility(VISIBLE);
        sortAdapter = new FilterOneAdapter(mContext, filterData.getVehicle());
        if (selectionVehicle != -1) {
            sortAdapter.setSelectionPosition(selectionVehicle);
        }
        lvRight.setAdapter(sortAdapter);
        lvRight.setOnItemClickListener((adapterView, view, position, l) -> {
            selectionVehicle = position;
            sortAdapter.setSelectionPosition(position);
            sortAdapter.notifyDataSetChanged();
            tvFilterDropMenu.setText(filterData.getVehicle().get(position));
            if (onItemVehicleClickListener != null) {
                onItemVehicleClickListener.onItemVehicleClick(filterData.getVehicle().get(position), position);
            }
            hide();
        });
    }

    /**
     * Tapping the tab that is already open closes it; opening from closed shows the mask and panel
     * and animates them in, while switching between open list tabs only swaps the list without a
     * new slide.
     */
    public void show(int position) {
        if (isShowing && lastFilterPosition == position) {
            hide();
            return;
        }
        // POSITION_TYPE always enters this block so that the mask and panel are hidden, because
        // the price tab uses no panel.
        if (!isShowing || position == POSITION_TYPE) {//未显示时，显示动画
            if (position == POSITION_TYPE) {
                viewMaskBg.setVisibility(View.GONE);
                llContentListView.setVisibility(View.GONE);
            } else {
                viewMaskBg.setVisibility(VISIBLE);
                llContentListView.setVisibility(VISIBLE);
                // The height is only known after layout, so the slide starts in a one-shot global
                // layout listener that removes itself before reading getHeight.
                llContentListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        llContentListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        panelHeight = llContentListView.getHeight();
                        ObjectAnimator
                                .ofFloat(llContentListView, "translationY", -panelHeight, 0)
                                .setDuration(200)
                                .start();
                    }
                });
            }
        }
        // For the price tab isShowing becomes false, so a second price tap is not treated as
        // closing the open tab and keeps toggling the order.
        if (position == POSITION_TYPE) {//不显示动画
            resetViewStatus();
            isShowing = false;
        } else {
            isShowing = true;
            resetViewStatus();
            rotateArrowUp(position);
        }
        // Turns the previous tab's arrow back; with -1 or a tab that has no case in
        // rotateArrowDown nothing happens.
        rotateArrowDown(lastFilterPosition);

        lastFilterPosition = position;
        switch (position) {
            case POSITION_CITY:
                tvCityDropMenu.setTextColor(mContext.getResources().getColor(com.jallalor.ui.R.color.color_text_little_orage));
                ivIconCityDropMenu.setImageResource(R.drawable.ic_up);
                setCityAdapter();
                break;
            case POSITION_TYPE://施工类型
                tvIconPriceDropMenu.setTextColor(mContext.getResources().getColor(com.jallalor.ui.R.color.color_text_little_orage));
                setCategoryTypeAdapter("");
                break;
            case POSITION_COMPRE:
                tvCompreDropMenu.setTextColor(mContext.getResources().getColor(com.jallalor.ui.R.color.color_text_little_orage));
                ivIconCompreDropMenu.setImageResource(R.drawable.ic_up);
                // Opening the sort list clears the price tag, so the next price tap starts again
                // from ascending.
                tvIconPriceDropMenu.setTag("");
                ivIconPriceUpMenu.setImageResource(R.drawable.icon_order_def);
                setCompreAdapter();
                break;
            case POSITION_FILTER:
                tvFilterDropMenu.setTextColor(mContext.getResources().getColor(com.jallalor.ui.R.color.color_text_little_orage));
                ivFilterArrow.setImageResource(R.drawable.ic_up);
                setFilterAdapter();
                break;
        }
    }


    /**
     * Clears the open state and both positions, hides the mask and slides the panel up by
     * panelHeight; the panel's visibility is not changed here, and the hide listener is called on
     * every call even if nothing was open.
     */
    public void hide() {
        isShowing = false;
        resetViewStatus();
        // Both positions are rotated because the clicked tab and the tab last shown can differ.
        rotateArrowDown(filterPosition);
        rotateArrowDown(lastFilterPosition);
        filterPosition = -1;
        lastFilterPosition = -1;
        viewMaskBg.setVisibility(View.GONE);
        ObjectAnimator
                .ofFloat(llContentListView, "translationY", 0, -panelHeight)
                .setDuration(200)
                .start();
        if (mOnSelectViewHideListener != null) {
            mOnSelectViewHideListener.onHide();
        }
    }

    /**
     * Supplies the list contents for show(); also replaces mActivity.
     */
    public void setFilterData(Activity activity, FilterData filterData) {
        mActivity = activity;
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

    /**
     * The price tab has no case because it has no arrow to turn.
     */
    private void rotateArrowUp(int position) {
        switch (position) {
            case POSITION_CITY:
                rotateArrowAnimation(true, ivIconCityDropMenu);
                break;
            case POSITION_COMPRE:
                rotateArrowAnimation(true, ivIconCompreDropMenu);
                break;
            case POSITION_FILTER:
                rotateArrowAnimation(true, ivFilterArrow);
                break;
        }
    }

    /**
     * Handles only the city and sort arrows; other positions, including -1, fall through with no
     * effect.
     */
    private void rotateArrowDown(int position) {
        switch (position) {
            case POSITION_CITY:
                rotateArrowAnimation(false, ivIconCityDropMenu);
                break;
            case POSITION_COMPRE:
                rotateArrowAnimation(false, ivIconCompreDropMenu);
                break;
        }
    }

    /**
     * Both directions end at 0 degrees about the icon's centre: up spins from 180 to 0 and down
     * from -180 to 0, and setFillAfter keeps the end state; the ic_up or ic_down image set by the
     * caller shows the direction.
     */
    private void rotateArrowAnimation(boolean isUp, ImageView iv) {
        if (iv == null) {
            return;
        }
        float from = isUp ? 180 : -180;
        RotateAnimation rotateAnimation = new RotateAnimation(from, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(200);
        rotateAnimation.setFillAfter(true);
        iv.startAnimation(rotateAnimation);

    }

    /**
     * Each setter keeps a single listener and replaces any earlier one; passing null is allowed
     * because every use checks for null first.
     */
    public void setOnWashTypeClickListener(OnItemWashTypeClickListener onItemWashTypeClickListener) {
        this.onItemWashTypeClickListener = onItemWashTypeClickListener;
    }

    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener;
    }
    public void setOnItemCityClickListener(OnItemCityClickListener onItemCityClickListener) {
        this.onItemCityClickListener = onItemCityClickListener;
    }

    public void setOnItemCompreClickListener(OnItemCompreClickListener onItemCompreClickListener) {
        this.onItemCompreClickListener = onItemCompreClickListener;
    }

    public void setOnItemVehicleClickListener(OnItemVehicleClickListener onIVehicleClickListener) {
        onItemVehicleClickListener = onIVehicleClickListener;
    }
    public void setOnSelectViewHideListener(OnSelectViewHideListener onSelectViewHideListener) {
        this.mOnSelectViewHideListener = onSelectViewHideListener;
    }

}
