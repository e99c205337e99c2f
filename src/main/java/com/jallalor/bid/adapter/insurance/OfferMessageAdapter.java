/*
 * Section list adapter for OfferMessageSection rows, built on two row layouts that are passed to
 * the library constructor. It stores an order state and an optional OnListItemClickListener, both
 * supplied through setters after construction.
 */
package com.jallalor.bid.adapter.insurance;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.model.OfferMessageSection;

import java.util.List;

public class OfferMessageAdapter extends BaseSectionQuickAdapter<OfferMessageSection, BaseViewHolder> {

    private int orderState;

    private OnListItemClickListener mOnListItemClickListener;

    public OfferMessageAdapter(List<OfferMessageSection> list) {
        super(R.layout.item_offermessage_list, R.layout.item_offermessage_list_tittle, list);
    }

    @Override
    protected void convertHeader(BaseViewHolder baseViewHolder, OfferMessageSection offerMessageSection) {

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OfferMessageSection offerMessageSection) {

    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;

    }


    public void setOnListItemClickListener(OnListItemClickListener listener) {
        this.mOnListItemClickListener = listener;
    }

    /**
     * Callbacks a row can raise for its item: company, phone, insurance confirmation, payment and
     * bid information. Implementers must provide all five.
     */
    public interface OnListItemClickListener {
        void onCompanyClick(OfferMessageSection item);

        void onPhoneClick(OfferMessageSection item);

        void onBidInsureConfirm(OfferMessageSection item);

        void onOrderPayClick(OfferMessageSection item);

        void onBidInfoClick(OfferMessageSection item);
    }
}
