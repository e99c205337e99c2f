// Stands in for ConvenientBanner 2.x's OnItemClickListener: told the item position of a tapped page.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
