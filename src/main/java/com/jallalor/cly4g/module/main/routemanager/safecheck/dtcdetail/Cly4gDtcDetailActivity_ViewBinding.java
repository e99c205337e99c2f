/*
 * Fills the activity's four bound view fields from a view tree and clears them again on unbind.
 * The one-argument constructor uses the window's decor view as the root, and unbind nulls both the
 * target and its fields.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.dtcdetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class Cly4gDtcDetailActivity_ViewBinding implements Unbinder {
	private Cly4gDtcDetailActivity target;

	public Cly4gDtcDetailActivity_ViewBinding(Cly4gDtcDetailActivity target) {
		// The decor view is the root of the whole window, so every id in the activity's layout can
		// be found from it.
		this(target, target.getWindow().getDecorView());
	}

	public Cly4gDtcDetailActivity_ViewBinding(Cly4gDtcDetailActivity target, View source) {
		this.target = target;

		// ButterKnife's findRequiredViewAsType throws if the id is missing or the view has the
		// wrong type; the quoted field name is used in that error message.
		target.mListView = Utils.findRequiredViewAsType(source, R.id.listView_every, "field 'mListView'", RecyclerView.class);
		target.leftback = Utils.findRequiredViewAsType(source, R.id.layout_left, "field 'leftback'", LinearLayout.class);
		target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'titleTv'", TextView.class);
		target.systemName = Utils.findRequiredViewAsType(source, R.id.system_name_tv, "field 'systemName'", TextView.class);
	}

	@Override
	public void unbind() {
		Cly4gDtcDetailActivity target = this.target;
		// Because target is nulled below, a second call to unbind throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mListView = null;
		target.leftback = null;
		target.titleTv = null;
		target.systemName = null;
	}
}
