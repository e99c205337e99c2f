package com.jallalor.bid.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * Every entry reports itself as a non-header item (the adapter's normal type).
 */
public class OfferMessageSection implements SectionEntity {
    @Override
    public boolean isHeader() {
        return false;
    }

    @Override
    public int getItemType() {
        return isHeader() ? HEADER_TYPE : NORMAL_TYPE;
    }
}
