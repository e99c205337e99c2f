/*
 * Binds each maintenance item bean into a row showing its name, count, current price,
 * struck-through original price, mileage or month interval, labour hours and labour prices. The
 * row whose id matches projectId is coloured grey. Every text field is set on every bind, with
 * empty text for missing values, so a recycled row never keeps text from its previous item. Money
 * values only get the unit_money_en string resource as a prefix; nothing here parses or computes
 * amounts.
 */
package com.jallalor.bid.dialog.maintain;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.maintain.detail.QueryMaintainDetailsBean;
import com.jallalor.common.utils.TextUtils;

import java.util.List;

public class MaintainServiceMatChooseAdapter extends BaseQuickAdapter<QueryMaintainDetailsBean.DisBean.DmsBean, BaseViewHolder> {

    //当前选择的产品ID，默认-1
    private int  projectId=-1;

    /**
     * The projectId given here replaces the -1 initial value, and the maintain dialog passes its
     * matId.
     */
    public MaintainServiceMatChooseAdapter(List<QueryMaintainDetailsBean.DisBean.DmsBean> data, int projectId) {
        super(R.layout.item_material_detail_child_new_dia, data);
        this.projectId=projectId;
    }
    /**
     * Strike-through is OR-ed into the existing paint flags of the two original-price views, so
     * repeating it on each rebind adds nothing further and leaves the other flags intact.
     */
    @Override
    protected void convert(BaseViewHolder helper, QueryMaintainDetailsBean.DisBean.DmsBean item) {
        //原市场价
        ((TextView)helper.getView(R.id.tvPriceOriMaterialItemMSD)).getPaint().setFlags(((TextView)helper.getView(R.id.tvPriceOriMaterialItemMSD)).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        //原工时费
        ((TextView)helper.getView(R.id.tvWorkTimeOriPriceItemMSD))
                .getPaint().setFlags(((TextView)helper.getView(R.id.tvWorkTimeOriPriceItemMSD)).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        //产品名称
        ((TextView)helper.getView(R.id.tvMaterialItemMSD))
                .setText(item.getDmn());
        //产品数量
        ((TextView)helper.getView(R.id.tvCountMaterialItemMSD))
                .setText("x"+item.getCct());


        // A non-empty price gets the currency prefix, while an empty or missing one clears the
        // view so recycled text does not show.
        if(!TextUtils.isEmpty(item.getCap())){
            ((TextView)helper.getView(R.id.tvPriceMaterialItemMSD))
                    .setText((getContext().getString(R.string.unit_money_en))+item.getCap());
        }else{
            ((TextView)helper.getView(R.id.tvPriceMaterialItemMSD))
                    .setText("");
        }

        //原市场价
        if(!TextUtils.isEmpty(item.getCop())){
            ((TextView)helper.getView(R.id.tvPriceOriMaterialItemMSD))
                    .setText(getContext().getString(R.string.unit_money_en)+item.getCop());
        }else{
            ((TextView)helper.getView(R.id.tvPriceOriMaterialItemMSD))
                    .setText("");
        }





        // Blank only when both mileage and months are empty. Otherwise a missing part becomes an
        // empty string; for example, dcm "5000" with an empty dci gives "5000KM或个月/次".
        if(TextUtils.isEmpty(item.getDcm())&&
                TextUtils.isEmpty(item.getDci())){
            ((TextView)helper.getView(R.id.tvMaintainMilesItemMSD))
                    .setText("");
        }else{
            //保养里程月
            ((TextView)helper.getView(R.id.tvMaintainMilesItemMSD))
                    .setText((TextUtils.isEmpty(item.getDcm())?"":item.getDcm())+"KM或"
                            +(TextUtils.isEmpty(item.getDci())?"":item.getDci())+"个月/次");
        }

        //工时
        ((TextView)helper.getView(R.id.tvWorkTimeOriValueItemMSD))
                .setText((item.getHct())+"工时");

        //工时费
        if(!TextUtils.isEmpty(item.getHap())){
            ((TextView)helper.getView(R.id.tvWorkTimePriceItemMSD))
                    .setText(getContext().getString(R.string.unit_money_en)+item.getHap());
        }else{
            ((TextView)helper.getView(R.id.tvWorkTimePriceItemMSD))
                    .setText("");
        }
        //原工时费
        if(!TextUtils.isEmpty(item.getHop())){
            ((TextView)helper.getView(R.id.tvWorkTimeOriPriceItemMSD))
                    .setText(getContext().getString(R.string.unit_money_en)+item.getHop());
        }else{
            ((TextView)helper.getView(R.id.tvWorkTimeOriPriceItemMSD))
                    .setText("");
        }

        // The matching row gets gray on its name, price, labour label and labour price, and all
        // other rows get black. Both branches set all four views, so a recycled row drops its old
        // colour. Example: with projectId 12 only the item whose getId is 12 turns gray, and with
        // -1 or 0 a row turns gray only if an item has that id.
        if(projectId==item.getId()){
            ((TextView)helper.getView(R.id.tvMaterialItemMSD))
                    .setTextColor(getContext().getResources().getColor(com.jallalor.msc.R.color.color_text_little_gray));
            ((TextView)helper.getView(R.id.tvPriceMaterialItemMSD))
                    .setTextColor(getContext().getResources().getColor(com.jallalor.msc.R.color.color_text_little_gray));
            ((TextView)helper.getView(R.id.tvWorkTimeKeyItemMSD))
                    .setTextColor(getContext().getResources().getColor(com.jallalor.msc.R.color.color_text_little_gray));
            ((TextView)helper.getView(R.id.tvWorkTimePriceItemMSD))
                    .setTextColor(getContext().getResources().getColor(com.jallalor.msc.R.color.color_text_little_gray));
        }else{
            ((TextView)helper.getView(R.id.tvMaterialItemMSD))
                    .setTextColor(getContext().getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
            ((TextView)helper.getView(R.id.tvPriceMaterialItemMSD))
                    .setTextColor(getContext().getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
            ((TextView)helper.getView(R.id.tvWorkTimeKeyItemMSD))
                    .setTextColor(getContext().getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
            ((TextView)helper.getView(R.id.tvWorkTimePriceItemMSD))
                    .setTextColor(getContext().getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
        }


    }
}
