package com.jallalor.bid.helper.refresh;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Adds no fields or behaviour beyond BaseViewHolder; only forwards the item view.
 */
public class JbtBaseViewHolder extends BaseViewHolder {
	/**
	 * Base View Holder to hold the view for on item in the view.
	 *
	 */
	public JbtBaseViewHolder(View view) {
		super(view);
	}
}
