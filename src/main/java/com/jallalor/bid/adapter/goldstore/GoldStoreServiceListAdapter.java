/*
 * Binds one RecyclerView list for a store detail screen that mixes seven row kinds, picked by the
 * integer item type registered in the constructor: discount service rows, maintenance scheme
 * headers, wash service rows, a fixed sheet-metal entry, nested maintenance item lists, owner
 * reviews and a service-location strip. convert casts each entity to TreeItem or
 * MaintainSencondItem according to its view type, fills the row, and routes clicks to the optional
 * IGetServiceDetailValueCallBack. showTitle switches the shared section header used by several row
 * kinds. Check state for the nested maintenance lists lives in mapList, keyed by list position and
 * kept across rebinds, so callers can read it back through getMaintainServiceMap.
 */
package com.jallalor.bid.adapter.goldstore;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.goldstore.view.IGetServiceDetailValueCallBack;
import com.jallalor.bid.adapter.maintain.ProjectExpandMaintainAdapterNew;
import com.jallalor.bid.model.goldshop.MaintainSencondItem;
import com.jallalor.bid.model.goldshop.TreeItem;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.view.CustomExpandableListView;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.IconGridView;
import com.jallalor.bid.view.MDTextView;
import com.jallalor.cly.adapter.BidImageAdapter;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.cly.sdk.bean.shops.ServiceTypeValue;
import com.jallalor.cly.widget.PicAuthView;
import com.jallalor.common.utils.FileUtil;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.ui.imagepreview.PhotoActivity;
import com.jallalor.ui.imagepreview.ThumbViewInfo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 金牌门店服务列表相关Adapter
 */
public class GoldStoreServiceListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Used as the inflation context for tag chips, for loading reviewer head images and as the
     * launch context for photo preview.
     */
    private Activity activity;
    private boolean onBindDis;
    private boolean onBindWash;
    private String businessId;
    private Map<Integer, Boolean> mapMaintainService = new HashMap<>();
    /**
     * Outer key is the list position of a type-4 row; the inner map is handed to that row's child
     * adapter through setConMap. It outlives each bind, so the state survives when the row is
     * recycled and rebound, but it follows positions, not items: if rows are inserted or removed
     * above, an old map lands on a different row.
     */
    private Map<Integer, Map<Integer, Boolean>> mapList = new HashMap<>();
    private int checkedDisPosition = -1;
    private int checkedWashPosition = -1;
    private IGetServiceDetailValueCallBack iGetServiceDetailValueCallBack;
    /**
     * Passed as the module code to each ProjectExpandMaintainAdapterNew built in case 4.
     */
    ServiceModule serviceModuleM = ServiceModule.SERVICE_3004;

    /**
     * Each entity's item type must be one of the keys registered here. Types 0 and 2 share one
     * layout and differ only in which fields convert writes into it.
     */
    public GoldStoreServiceListAdapter(List<MultiItemEntity> data, Activity activity) {
        super(data);
        this.activity = activity;
        addItemType(0, R.layout.adapter_shop_detail_service);
        addItemType(1, R.layout.item_recycler_maintain_scheme_parent);
        addItemType(2, R.layout.adapter_shop_detail_service);
        addItemType(3, R.layout.item_service_detail);
        addItemType(4, R.layout.common_custom_expandable_list);
        //条目5
        addItemType(5,R.layout.item_gold_store_eva);
        addItemType(6, R.layout.headview_shop_detail_locaiton);
    }

    /**
     * Optional; every click handler checks it for null, so rows still bind and simply ignore
     * clicks when it is never set.
     */
    public void setIGetServiceDetailValue(IGetServiceDetailValueCallBack iGetServiceDetailValueCallBack) {
        this.iGetServiceDetailValueCallBack = iGetServiceDetailValueCallBack;
    }

    public int getCheckedDisPosition() {
        return checkedDisPosition;
    }

    public int getCheckedWashPosition() {
        return checkedWashPosition;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MultiItemEntity treeItem) {
        // indexOf compares with equals and returns the first match, so two equal entities get the
        // same position and, in case 4, share one map in mapList.
        int position = getData().indexOf(treeItem);
        switch (baseViewHolder.getItemViewType()) {
            case 0: {
                TreeItem itemData = (TreeItem) treeItem;
                // Discount rows take the section title from the item itself, while the other row
                // kinds pass fixed text.
                showTitle(baseViewHolder, itemData.isShowTitle(), itemData.getTitleName());
                // Loads the item image; an empty URL falls back to a bundled discount icon, and
                // the same loading drawable covers both the wait and a failed load.
                if (!TextUtils.isEmpty(itemData.getImage())) {
                    Picasso.with(getContext()).load(itemData.getImage()).placeholder(R.drawable.shop_loading_auto).error(R.drawable.shop_loading_auto).into(((ImageView) baseViewHolder.getView(R.id.ivShopDetailProName)));
                } else {
                    Picasso.with(getContext()).load(R.drawable.ic_detail_dicount).placeholder(R.drawable.shop_loading_auto).error(R.drawable.shop_loading_auto).into(((ImageView) baseViewHolder.getView(R.id.ivShopDetailProName)));
                }
                ((TextView) baseViewHolder.getView(R.id.ivShopDetailProService)).setText(itemData.getItemName());
                ((TextView) baseViewHolder.getView(R.id.tvDetailShopsEva)).setText(itemData.getEvaluateLevel() + "分");
                ((TextView) baseViewHolder.getView(R.id.tvDetailForm)).setText("已服务：" + itemData.getSales() + "单; 车主评价：");
                // VIP rows show vipPrice as the main price and the regular price struck through,
                // with the VIP badge; other rows show price against originalPrice and hide the
                // badge. Each price is prefixed with the unit_money_en string.
                if (itemData.isVip()) {
                    ((TextView) baseViewHolder.getView(R.id.tvDetailPrice)).setText(getContext().getResources().getString(R.string.unit_money_en) + itemData.getVipPrice());
                    ((TextView) baseViewHolder.getView(R.id.tvDetailOriPrice)).setText(getContext().getResources().getString(R.string.unit_money_en) + itemData.getPrice());
                    baseViewHolder.getView(R.id.tvDetailVipState).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) baseViewHolder.getView(R.id.tvDetailPrice)).setText(getContext().getResources().getString(R.string.unit_money_en) + itemData.getPrice());
                    ((TextView) baseViewHolder.getView(R.id.tvDetailOriPrice)).setText(getContext().getResources().getString(R.string.unit_money_en) + itemData.getOriginalPrice());
                    baseViewHolder.getView(R.id.tvDetailVipState).setVisibility(View.GONE);
                }
                ((TextView) baseViewHolder.getView(R.id.tvDetailOriPrice)).setPaintFlags(((TextView) baseViewHolder.getView(R.id.tvDetailOriPrice)).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
                // Buying passes both the service module and the item number; tapping the row body
                // (below) passes only the number.
                baseViewHolder.getView(R.id.bnDetailBuy).setOnClickListener(v -> {
                    if (iGetServiceDetailValueCallBack != null) {
                        iGetServiceDetailValueCallBack.buyDisCount(itemData.getServiceModule(), itemData.getNumber());
                    }
                });

                baseViewHolder.getView(R.id.rlItemNewDetail).setOnClickListener(v -> {
                    if (iGetServiceDetailValueCallBack != null) {
                        iGetServiceDetailValueCallBack.clickDisService(itemData.getNumber());
                    }
                });

                // The holder is recycled, so chips added on an earlier bind are cleared next,
                // before this item's chips are added.
                baseViewHolder.getView(R.id.flowlayoutDetailType).setVisibility(View.VISIBLE);
                ((FlowLayout) baseViewHolder.getView(R.id.flowlayoutDetailType)).removeAllViews();
                // Vehicle types are a comma-separated list of keys. Each key is looked up through
                // getVehicle and a chip is added only for a non-empty result; for "a,b" two
                // lookups run and up to two chips follow the type-name chips.
                String type1 = itemData.getVehicleType();
                if (!TextUtils.isEmpty(itemData.getTypeName())) {
                    // Inflated with attachToRoot false so the chip gets FlowLayout layout params,
                    // then added explicitly.
                    View view = LayoutInflater.from(activity).inflate(R.layout.item_wash_shop_scope2, ((FlowLayout) baseViewHolder.getView(R.id.flowlayoutDetailType)), false);
                    MDTextView tvScore = view.findViewById(R.id.tvScore);
                    tvScore.setMText(itemData.getTypeName());
                    ((FlowLayout) baseViewHolder.getView(R.id.flowlayoutDetailType)).addView(view);
                }
                if (!TextUtils.isEmpty(itemData.getItemTypeName())) {
                    View view = LayoutInflater.from(activity).inflate(R.layout.item_wash_shop_scope2, ((FlowLayout) baseViewHolder.getView(R.id.flowlayoutDetailType)), false);
                    MDTextView tvScore = view.findViewById(R.id.tvScore);
                    tvScore.setMText(itemData.getItemTypeName());
                    ((FlowLayout) baseViewHolder.getView(R.id.flowlayoutDetailType)).addView(view);
                }

                String[] type1Array = type1.split(",");
                for (int i = 0; i < type1Array.length; i++) {
                    String score = itemData.getVehicle(type1Array[i]);
                    if (!android.text.TextUtils.isEmpty(score)) {
                        View view = LayoutInflater.from(activity).inflate(R.layout.item_wash_shop_scope2, ((FlowLayout) baseViewHolder.getView(R.id.flowlayoutDetailType)), false);
                        MDTextView tvScore = view.findViewById(R.id.tvScore);
                        tvScore.setMText(score);
                        ((FlowLayout) baseViewHolder.getView(R.id.flowlayoutDetailType)).addView(view);
                    }
                }
            }
            break;
            case 1: {
                TreeItem itemData = (TreeItem) treeItem;
                // Scheme rows always use the fixed maintenance title; isShowTitle only decides
                // whether it is visible.
                showTitle(baseViewHolder, itemData.isShowTitle(), "保养服务");
                ((TextView) baseViewHolder.getView(R.id.tvItemSchemeName)).setText(itemData.getSchemeName());
                // The vehicle-match link and the not-matching label appear together, only when the
                // scheme does not match the vehicle.
                if (itemData.isVehicleMatching()) {
                    baseViewHolder.getView(R.id.tvItemMatchVehicle).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.tvItemNotMatchName).setVisibility(View.GONE);
                } else {
                    baseViewHolder.getView(R.id.tvItemMatchVehicle).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.tvItemNotMatchName).setVisibility(View.VISIBLE);
                }
                // The arrow shows up when the item is expanded and down otherwise, so it reflects
                // the state held by the item at bind time.
                if (itemData.isExpanded()) {
                    ((ImageView) baseViewHolder.getView(R.id.ivItemExpandScheme)).setImageResource(R.drawable.up_maintain_pro);
                } else {
                    ((ImageView) baseViewHolder.getView(R.id.ivItemExpandScheme)).setImageResource(R.drawable.down_maintain_pro);
                }

                // Passes the clicked view with the scheme number so the callback can anchor its
                // vehicle list to it.
                baseViewHolder.getView(R.id.tvItemMatchVehicle).setOnClickListener(view -> {
                    if (iGetServiceDetailValueCallBack != null) {
                        iGetServiceDetailValueCallBack.queryVehicleListClick(view, itemData.getSchemeNumber());
                    }
                });
                baseViewHolder.getView(R.id.rlSchemeMatain).setOnClickListener(v -> {
                    baseViewHolder.getLayoutPosition();
                    itemData.isExpanded();
                });
            }
            break;
            case 2:
                TreeItem itemData = (TreeItem) treeItem;
                // Wash rows reuse the discount layout with a fixed title, taking name and star
                // level in place of item name and evaluation level.
                showTitle(baseViewHolder, itemData.isShowTitle(), "洗车服务");

                if (!TextUtils.isEmpty(itemData.getImage())) {
                    Picasso.with(getContext()).load(itemData.getImage()).placeholder(R.drawable.shop_loading_auto).error(R.drawable.shop_loading_auto).into(((ImageView) baseViewHolder.getView(R.id.ivShopDetailProName)));
                } else {
                    // With no image URL the wash row shows the loading drawable itself, not the
                    // discount icon used in case 0.
                    Picasso.with(getContext()).load(R.drawable.shop_loading_auto).placeholder(R.drawable.shop_loading_auto).error(R.drawable.shop_loading_auto).into(((ImageView) baseViewHolder.getView(R.id.ivShopDetailProName)));
                }

                // Wash rows carry no tag chips, so the chip area is hidden.
                baseViewHolder.getView(R.id.flowlayoutDetailType).setVisibility(View.GONE);

                ((TextView) baseViewHolder.getView(R.id.tvDetailShopsEva)).setText(itemData.getStarLevel() + "分");
                ((TextView) baseViewHolder.getView(R.id.ivShopDetailProService)).setText(itemData.getName());
                ((TextView) baseViewHolder.getView(R.id.tvDetailForm)).setText("已服务：" + itemData.getSales() + "单; 车主评价：");
                if (itemData.isVip()) {
                    ((TextView) baseViewHolder.getView(R.id.tvDetailPrice)).setText(getContext().getResources().getString(R.string.unit_money_en) + itemData.getVipPrice());
                    ((TextView) baseViewHolder.getView(R.id.tvDetailOriPrice)).setText(getContext().getResources().getString(R.string.unit_money_en) + itemData.getPrice());
                    baseViewHolder.getView(R.id.tvDetailVipState).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) baseViewHolder.getView(R.id.tvDetailPrice)).setText(getContext().getResources().getString(R.string.unit_money_en) + itemData.getPrice());
                    ((TextView) baseViewHolder.getView(R.id.tvDetailOriPrice)).setText(getContext().getResources().getString(R.string.unit_money_en) + itemData.getOriginalPrice());
                    baseViewHolder.getView(R.id.tvDetailVipState).setVisibility(View.GONE);
                }
                ((TextView) baseViewHolder.getView(R.id.tvDetailOriPrice)).setPaintFlags(((TextView) baseViewHolder.getView(R.id.tvDetailOriPrice)).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线

                baseViewHolder.getView(R.id.bnDetailBuy).setOnClickListener(v -> {
                    if (iGetServiceDetailValueCallBack != null) {
                        // The numeric id is turned into a string by concatenation with an empty
                        // string before it reaches the callback.
                        iGetServiceDetailValueCallBack.buyWashService("" + itemData.getId(), itemData.getServiceModule());
                    }
                });
                break;
            case 3: {
                // Turns on the header container, back view and arrow that showTitle hides for the
                // other row kinds, making this row a single tappable entry with a fixed title.
                baseViewHolder.getView(R.id.linearShopServiceContainer).setVisibility(View.VISIBLE);
                baseViewHolder.getView(R.id.viewBackService).setVisibility(View.VISIBLE);
                baseViewHolder.getView(R.id.ivNextItem).setVisibility(View.VISIBLE);
                ((TextView) baseViewHolder.getView(R.id.tvShopServiceTitle)).setText("钣金喷漆");
                baseViewHolder.getView(R.id.rlShopService).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (iGetServiceDetailValueCallBack != null) {
                            iGetServiceDetailValueCallBack.clickMatService();
                        }
                    }
                });
            }
            break;
            case 4: {
                MaintainSencondItem sencondItem = (MaintainSencondItem) treeItem;
                CustomExpandableListView expandableListView = (CustomExpandableListView) baseViewHolder.getView(R.id.expandListViewCustom);
                // Returning true consumes group clicks, so groups cannot be collapsed by tapping;
                // together with the loop below every group stays open.
                expandableListView.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
                expandableListView.setTag(position);
                // A new child adapter is built on each bind. Only the check map from mapList
                // carries state from one bind to the next.
                ProjectExpandMaintainAdapterNew adapterNew = new ProjectExpandMaintainAdapterNew(getContext(), serviceModuleM.getServiceModule(), expandableListView);
                // Reuses this position's map if present, otherwise creates and stores an empty one
                // so that later binds and getMaintainServiceMap see the same instance.
                if (mapList.get(position) != null) {
                    adapterNew.setConMap(mapList.get(position));
                } else {
                    Map<Integer, Boolean> map = new HashMap<>();
                    mapList.put(position, map);
                    adapterNew.setConMap(map);
                }
                adapterNew.setIGetServiceDetailValue(iGetServiceDetailValueCallBack);
                adapterNew.setDatas(sencondItem.getMaintainItemList());
                Map<Integer, Boolean> conList = mapList.get(0);
                expandableListView.setAdapter(adapterNew);
                // Groups can only be expanded after setAdapter, so this loop must come after it.
                for (int i = 0; i < adapterNew.getGroupCount(); i++) {
                    expandableListView.expandGroup(i);
                }
            }
            break;
            case 5: {
                TreeItem itemgseData = (TreeItem) treeItem;
                // Review rows show the owner name, head image, star rating, score text, time
                // formatted by TimeUtils.longToTime with mode 5, comment text, vehicle, service
                // name and images.
                showTitle(baseViewHolder, itemgseData.isShowTitle(), "车主评价");
                ((TextView) baseViewHolder.getView(R.id.tvNameTechGSE)).setText(itemgseData.getAnonyUserName());
                ((PicAuthView) baseViewHolder.getView(R.id.ivItemTechIcon)).initImageUrl(activity, "" + itemgseData.getUserHead());
                ((RatingBar) baseViewHolder.getView(R.id.rbItemGradeGSE)).setStar(Integer.parseInt(itemgseData.getStarLevel()));
                ((TextView) baseViewHolder.getView(R.id.tvGradeValueGSE)).setText("" + itemgseData.getStarLevel());
                ((TextView) baseViewHolder.getView(R.id.tvTimeGSE)).setText(TimeUtils.longToTime(itemgseData.getCreateTime(), 5));
                ((TextView) baseViewHolder.getView(R.id.tvMessageGSE)).setEllipsize(android.text.TextUtils.TruncateAt.END);
                ((TextView) baseViewHolder.getView(R.id.tvMessageGSE)).setMaxLines(Integer.MAX_VALUE);
                if (!TextUtils.isEmpty(itemgseData.getContent())) {
                    ((TextView) baseViewHolder.getView(R.id.tvMessageGSE)).setText(itemgseData.getContent());
                    ((TextView) baseViewHolder.getView(R.id.tvMessageGSE)).post(new Runnable() {
                        @Override
                        public void run() {
                            // Only text longer than two lines gets the toggle; it is clipped to
                            // two lines unless the item is already marked expanded. For example,
                            // five lines collapsed shows two lines with the toggle, and two lines
                            // shows no toggle.
                            if (((TextView) baseViewHolder.getView(R.id.tvMessageGSE)).getLineCount() > 2) {
                                ((TextView) baseViewHolder.getView(R.id.tvMessageGSE)).setMaxLines(itemgseData.isExpand() ? Integer.MAX_VALUE : 2);
                                baseViewHolder.getView(R.id.tvClickGSE).setVisibility(View.VISIBLE);
                            } else {
                                baseViewHolder.getView(R.id.tvClickGSE).setVisibility(View.GONE);
                            }
                        }
                    });
                } else {
                    ((TextView) baseViewHolder.getView(R.id.tvMessageGSE)).setText("该小主未评价！");
                    // With no comment a fixed placeholder is shown and the toggle is hidden, since
                    // there is nothing to expand.
                    baseViewHolder.getView(R.id.tvClickGSE).setVisibility(View.GONE);
                }
                // Flips the expand flag stored on the item together with the line limit and label,
                // so a later rebind restores the same state.
                baseViewHolder.getView(R.id.tvClickGSE).setOnClickListener(v -> {
                    if (itemgseData.isExpand()) {
                        ((TextView) baseViewHolder.getView(R.id.tvMessageGSE)).setMaxLines(2);
                        ((TextView) baseViewHolder.getView(R.id.tvClickGSE)).setText("全文");
                        itemgseData.setExpand(false);
                    } else {
                        itemgseData.setExpand(true);
                        ((TextView) baseViewHolder.getView(R.id.tvClickGSE)).setText("收起");
                        ((TextView) baseViewHolder.getView(R.id.tvMessageGSE)).setMaxLines(Integer.MAX_VALUE);
                    }
                });
                // Sets the toggle label from the stored flag on every bind, matching the line
                // limit chosen in the posted check.
                if (itemgseData.isExpand()) {
                    ((TextView) baseViewHolder.getView(R.id.tvClickGSE)).setText("收起");
                } else {
                    ((TextView) baseViewHolder.getView(R.id.tvClickGSE)).setText("全文");
                }

                if (itemgseData.getItems() != null) {
                    if (!TextUtils.isEmpty(itemgseData.getItems().getVehicleName())) {
                        // Keeps only the first two dash-separated parts, so "A-B-C" shows "A-B"; a
                        // name without a dash shows the unknown-vehicle text.
                        String[] name = itemgseData.getItems().getVehicleName().split("-");
                        if (name.length >= 2) {
                            String names = name[0] + "-" + name[1];
                            ((TextView) baseViewHolder.getView(R.id.tvVehicleGSE)).setText(names);
                        } else {
                            ((TextView) baseViewHolder.getView(R.id.tvVehicleGSE)).setText("未知车型");
                        }
                    }
                    // The service name is cleared when empty so a recycled row does not keep the
                    // previous item's text.
                    if (!TextUtils.isEmpty(itemgseData.getItems().getItemName())) {
                        ((TextView) baseViewHolder.getView(R.id.tvFunctionGSE)).setText(itemgseData.getItems().getItemName());
                    } else {
                        ((TextView) baseViewHolder.getView(R.id.tvFunctionGSE)).setText("");
                    }
                } else {
                    ((TextView) baseViewHolder.getView(R.id.tvVehicleGSE)).setText("");
                    ((TextView) baseViewHolder.getView(R.id.tvFunctionGSE)).setText("");
                }
                IconGridView gridSelectPic = (IconGridView) baseViewHolder.getView(R.id.noScrollgridview);
                // Review images come as one comma-separated string, split into a list for the
                // grid; with no images the grid is hidden.
                if (!TextUtils.isEmpty(itemgseData.getImage())) {
                    gridSelectPic.setVisibility(View.VISIBLE);
                    BidImageAdapter imageAdapter = new BidImageAdapter(getContext());
                    imageAdapter.setCallBack(new BidImageAdapter.CallBack() {
                        @Override
                        public void onAdd(int canAddNum, String path) {
                        }

                        @Override
                        public void onAddClick() {
                        }

                        @Override
                        public void onRemove(int canAddNum, String path) {
                            // Removing an image deletes the file at its path through FileUtil.
                            FileUtil.delFile(path);
                        }

                        @Override
                        public void onPreViewClick(int currentPosition, ArrayList<ThumbViewInfo> thumbViewInfoList) {
                            // Opens the full-screen preview at the tapped index with the full
                            // thumbnail list.
                            PhotoActivity.startActivity(activity, thumbViewInfoList, currentPosition, true);
                        }
                    });
                    imageAdapter.addTotal(Arrays.asList(itemgseData.getImage().split(",")));
                    gridSelectPic.setAdapter(imageAdapter);
                } else {
                    gridSelectPic.setVisibility(View.GONE);
                }

            }
            break;
            case 6: {
                TreeItem itemStData = (TreeItem) treeItem;
                // The strip is shown only when the location list exists and is non-empty;
                // otherwise the whole view is hidden.
                if (itemStData.getServiceLocation() != null && itemStData.getServiceLocation().getList() != null && itemStData.getServiceLocation().getList().size() != 0) {
                    ((ServiceTypeView) (baseViewHolder.getView(R.id.serviceTypeViewN))).setVisibility(View.VISIBLE);
                    ((ServiceTypeView) (baseViewHolder.getView(R.id.serviceTypeViewN))).setServieTypeData(itemStData.getServiceLocation().getList());
                    ((ServiceTypeView) (baseViewHolder.getView(R.id.serviceTypeViewN))).setServiceTypeClickListener(new ServiceTypeView.ServiceTypeClickListener() {
                        @Override
                        public void serviceTypeClick(ServiceTypeValue serviceTypeValue, int realPosition) {
                            if (iGetServiceDetailValueCallBack != null) {
                                // Forwards the tapped value and its index in the strip's own list,
                                // not the outer adapter position.
                                iGetServiceDetailValueCallBack.clickServiceType(serviceTypeValue, realPosition);
                            }
                        }
                    });
                } else {
                    ((ServiceTypeView) (baseViewHolder.getView(R.id.serviceTypeViewN))).setVisibility(View.GONE);
                }
                break;
            } default:
                break;
        }
    }

    /**
     * Always hides the arrow and back view, and shows the header container with the given title
     * only when isTitle is true. Case 3 turns these views back on after its own setup.
     */
    private void showTitle(BaseViewHolder baseViewHolder, boolean isTitle, String title) {
        baseViewHolder.getView(R.id.ivNextItem).setVisibility(View.GONE);
        baseViewHolder.getView(R.id.viewBackService).setVisibility(View.GONE);
        if (isTitle) {
            baseViewHolder.getView(R.id.linearShopServiceContainer).setVisibility(View.VISIBLE);
            ((TextView) baseViewHolder.getView(R.id.tvShopServiceTitle)).setText(title);
        } else {
            baseViewHolder.getView(R.id.linearShopServiceContainer).setVisibility(View.GONE);
        }
    }

    /**
     * Returns the live map, not a copy, so changes made by the caller or the child adapters are
     * visible on both sides.
     */
    public Map<Integer, Map<Integer, Boolean>> getMaintainServiceMap() {
        return mapList;
    }
}
