/*
 * Turns a list of WashBeautyBean shops into map shop cards, one card per call to instantiateItem.
 * Each call inflates item_map_beauty_shops and binds it through SelfCheckViewHolder. It then fills
 * in name, head icon, rating, address, hours with an open or resting label, comment and order
 * counts, category and distance from the saved own location, and wires the phone and navigation
 * rows. It is not a platform adapter: BeautyMapPagerAdapter calls getCount and instantiateItem to
 * build pages, and BeautyPageChangeListener uses getCount to turn a page into a list index. Every
 * card shares the activity, the list and one navigation popup that is built lazily.
 */
package com.jallalor.bid.adapter.map;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.ToastView;
import com.jallalor.bid.view.nav.SelectNavPopupWindow2;
import com.jallalor.cly.sdk.bean.wash.WashBeautyBean;
import com.jallalor.cly.utils.BDMapUtils;

import java.util.LinkedList;
import java.util.List;

public class BeautyDisMapAdapter{
    private Activity activity;
    /**
     * Held by reference as given. It may be null, and getCount then reports zero items.
     */
    private List<WashBeautyBean> mSelfDetectPileBeanList;
    /**
     * One navigation popup shared by every card. It is built on the first navigation click and
     * only retargeted after that.
     */
    private SelectNavPopupWindow2 menuWindow;
    public BeautyDisMapAdapter(Activity activity, List<WashBeautyBean> mSelfDetectPileBeanList) {
        this.activity = activity;
        this.mSelfDetectPileBeanList = mSelfDetectPileBeanList;
    }

    public static BeautyDisMapAdapter build(BaseActivity activity, List<WashBeautyBean> list) {
        return new BeautyDisMapAdapter(activity, list);
    }

    /**
     * Reads the shop's gps string as "first,second" and builds LatLng(first, second), so
     * "30.5,114.3" gives latitude 30.5 and longitude 114.3. Returns null when the list is null or
     * empty. It also returns null when any exception occurs, such as a bad index, a missing comma
     * or a non-numeric part.
     */
    public LatLng getLatLng(int postion){
        LatLng mapCenterLatlon = null;
        try {
            if(mSelfDetectPileBeanList != null && mSelfDetectPileBeanList.size() > 0){
                mapCenterLatlon = new LatLng(Double.parseDouble(mSelfDetectPileBeanList.get(postion).getGps().split(",")[0]),Double.parseDouble(mSelfDetectPileBeanList.get(postion).getGps().split(",")[1]));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return mapCenterLatlon;
    }

    public int getCount() {
        return mSelfDetectPileBeanList == null ? 0 : mSelfDetectPileBeanList.size();
    }

    /**
     * The caller must pass a valid index into a non-null list, because get is called without
     * checks. The card is inflated with no parent, so its size comes from the layout params the
     * caller gives when adding it.
     */
    public View instantiateItem(ViewGroup container, final int position, LinkedList<View> mViewCache) {
        final WashBeautyBean mWashListBean = mSelfDetectPileBeanList.get(position);

        View view = LayoutInflater.from(activity).inflate(R.layout.item_map_beauty_shops, null);
        SelfCheckViewHolder holder = new SelfCheckViewHolder(view);

        holder.tvBeautyItemShopName.setText(mWashListBean.getCompany());
        CommonUtils.showShopsHeadIcon(mWashListBean.getHeaderImage(), activity, 7, holder.ivBeautyItemShopHead);

        //评价
        String score = "" + mWashListBean.getEvaluateLevel();
        holder.ratingBarBeautyItemShop.setStarCount(5);
        // A level such as "4.5" gives 4.5 of 5 stars and the text "4.5分". An empty level gives
        // zero stars. A non-empty level that is not a number makes parseFloat throw out of this
        // method.
        holder.ratingBarBeautyItemShop.setStar(TextUtils.isEmpty(mWashListBean.getEvaluateLevel()) ? 0f : Float.parseFloat(score));
        holder.tvBeautyItemShopScore.setText(score+"分");
        holder.tvBeautyItemAddress.setText(mWashListBean.getAddress());
        holder.tvBeautyItemBusinessTime.setText(mWashListBean.getShopHours());
        holder.tvBeautyItemEva.setText(""+mWashListBean.getCommentCount());
        holder.tvBeautyItemBuy.setText(mWashListBean.getCount()+"单");
        holder.tvivBeautyItemShopCat.setText(mWashListBean.getShopsCategory());

        //营业时间 状态判断
        if (!TextUtils.isEmpty(mWashListBean.getShopHours())) {
            holder.tvBeautyItemBusinessTime.setVisibility(View.VISIBLE);
            // Hours are expected as "start-end": "09:00-21:00" passes "09:00" and "21:00" to
            // CommonUtils.isSaling, which picks the open or resting style. With fewer than two
            // parts the hours text stays but the state label is hidden, and parts beyond the
            // second are ignored.
            String[] split = mWashListBean.getShopHours().split("-");
            if (split.length >= 2) {
                holder.tvBeautyItemBusinessState.setVisibility(View.VISIBLE);
                if (CommonUtils.isSaling(split[0], split[1])) {
                    holder.tvBeautyItemBusinessState.setText("营业中");
                    holder.tvBeautyItemBusinessState.setTextColor(activity.getResources().getColor(R.color.color_text_30C630));
                    holder.tvBeautyItemBusinessState.setBackground(activity.getResources().getDrawable(R.drawable.bg_beauty_saling));
                } else {
                    holder.tvBeautyItemBusinessState.setText("休息中");
                    holder.tvBeautyItemBusinessState.setTextColor(activity.getResources().getColor(R.color.color_text_little_888888));
                    holder.tvBeautyItemBusinessState.setBackground(activity.getResources().getDrawable(R.drawable.bg_beauty_break));
                }
            } else {
                holder.tvBeautyItemBusinessState.setVisibility(View.GONE);
            }
        } else {
            holder.tvBeautyItemBusinessTime.setVisibility(View.GONE);
            holder.tvBeautyItemBusinessState.setVisibility(View.GONE);
        }

        // The tvBeautyItemDisMe label is shown only for shops whose isLateLy flag is set.
        if(mWashListBean.isLateLy()){
            holder.tvBeautyItemDisMe.setVisibility(View.VISIBLE);
        }else{
            holder.tvBeautyItemDisMe.setVisibility(View.GONE);
        }

        // Own location read from shared storage, expected in the same comma-separated form as the
        // shop's gps.
        String myLatlon = SharedFileUtils.getInstance(activity).getMineAddressLatLon();
        String shopLatlon = mWashListBean.getGps();
        //和当前地址之间的距离
        if (TextUtils.isEmpty(myLatlon) || TextUtils.isEmpty(shopLatlon)) {
            // INVISIBLE rather than GONE keeps the label's space, so the card layout does not
            // shift.
            holder.tvBeautyItemDistance.setVisibility(View.INVISIBLE);
        } else {
            try {
                // Passes the second part of each pair before the first to BDMapUtils.getDistance.
                // A pair without a comma, or with a non-numeric part, lands in the catch below and
                // hides the distance instead of failing the card.
                double distance = BDMapUtils.getDistance(Double.parseDouble(myLatlon.split(",")[1]), Double.parseDouble(myLatlon.split(",")[0]), Double.parseDouble(shopLatlon.split(",")[1]), Double.parseDouble(shopLatlon.split(",")[0]));
                holder.tvBeautyItemDistance.setText(NumberUtils.formatNumberofDistance(distance));
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                holder.tvBeautyItemDistance.setVisibility(View.INVISIBLE);
            }
        }

        holder.linearMapPhone.setOnClickListener(v -> CommonUtils.phoneRelate(activity,mWashListBean.getTel()));
        // Navigation reads gps when clicked, not when the card is built. A gps without a comma
        // does nothing, and an empty one shows a load-failure toast.
        holder.linearMapNav.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mWashListBean.getGps())){
                String[] split = mWashListBean.getGps().split(",");
                if(split.length >= 2){
                    if(menuWindow == null){
                        // Built once with this shop's two parts. Later clicks on any card reuse
                        // the same popup through updateLatLon.
                        menuWindow = new SelectNavPopupWindow2(activity, split[0], split[1]);
                    }else{
                        menuWindow.updateLatLon(split[0], split[1]);
                    }
                    // Shown at the bottom centre of the whole window, anchored to the activity's
                    // decor view.
                    menuWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }else{
                ToastView.setToast(activity, "商家数据加载失败");
            }

        });

        return view;
    }

    /**
     * View fields are filled by ButterKnife.bind in the constructor, which runs
     * BeautyDisMapAdapter$SelfCheckViewHolder_ViewBinding. Each field needs its id present in
     * item_map_beauty_shops.
     */
    class SelfCheckViewHolder {
        @BindView(R.id.ivBeautyItemShopHead)
        ImageView ivBeautyItemShopHead;
        @BindView(R.id.tvBeautyItemShopName)
        TextView tvBeautyItemShopName;
        @BindView(R.id.tvBeautyItemShopScore)
        TextView tvBeautyItemShopScore;
        @BindView(R.id.tvBeautyItemAddress)
        TextView tvBeautyItemAddress;
        @BindView(R.id.tvBeautyItemBusinessTime)
        TextView tvBeautyItemBusinessTime;
        @BindView(R.id.tvBeautyItemEva)
        TextView tvBeautyItemEva;
        @BindView(R.id.tvBeautyItemBuy)
        TextView tvBeautyItemBuy;
        @BindView(R.id.tvivBeautyItemShopCat)
        TextView tvivBeautyItemShopCat;
        @BindView(R.id.tvBeautyItemDistance)
        TextView tvBeautyItemDistance;
        @BindView(R.id.tvBeautyItemDisMe)
        TextView tvBeautyItemDisMe;
        @BindView(R.id.tvBeautyItemBusinessState)
        TextView tvBeautyItemBusinessState;
        @BindView(R.id.linearMapPhone)
        LinearLayout linearMapPhone;
        @BindView(R.id.linearMapNav)
        LinearLayout linearMapNav;
        @BindView(R.id.linearMapShare)
        LinearLayout linearMapShare;
        @BindView(R.id.ratingBarBeautyItemShop)
        RatingBar ratingBarBeautyItemShop;

        public SelfCheckViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
