/*
 * Gives a ViewPager a practically endless page sequence: it reports Integer.MAX_VALUE pages and
 * maps each position to a view with position modulo the list size. attachCounts counts how many
 * live positions share a view, so destroyItem removes the view only when the last of them goes.
 * Example: with 3 views, positions 1 and 4 both use view 1.
 */
package com.jallalor.bid.adapter;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @Description PageAdapter
 */
public class EventPageAdapter extends PagerAdapter {
	private ArrayList<View> pageViews;
	private HashMap<View, Integer> attachCounts = new HashMap<View, Integer>();

	public EventPageAdapter(ArrayList<View> pageViews) {
		this.pageViews = pageViews;
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		// The view list must be non-empty, since modulo by zero throws ArithmeticException.
		View view = pageViews.get(position % pageViews.size());
		Integer count = attachCounts.get(view);
		if (count != null && count > 1) {
			// Another live position still shows this view.
			attachCounts.put(view, count - 1);
			return;
		}
		attachCounts.remove(view);
		((ViewPager) container).removeView(view);
	}

	@Override
	public Object instantiateItem(View container, int position) {
		View view = pageViews.get(position % pageViews.size());
		Integer count = attachCounts.get(view);
		attachCounts.put(view, count == null ? 1 : count + 1);
		// An addView failure, such as the view already having a parent, is swallowed. The count
		// above has already been raised and the same view is still returned.
		try {
			((ViewPager) container).addView(pageViews.get(position
					% pageViews.size()), 0);
		} catch (Exception e) {
		}
		return pageViews.get(position % pageViews.size());
	}

	@Override
	public void startUpdate(View container) {

	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}
}
