/*
 * Binds the fragment's single ListView field from the given view and clears it on unbind. Unlike
 * the activity binding, it has no constructor that works out the root view by itself.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.dtcdetail;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;

public class Cly4gDtcDetailFragment_ViewBinding implements Unbinder {
	private Cly4gDtcDetailFragment target;

	public Cly4gDtcDetailFragment_ViewBinding(Cly4gDtcDetailFragment target, View source) {
		this.target = target;

		target.mListView = Utils.findRequiredViewAsType(source, R.id.listView_every, "field 'mListView'", ListView.class);
	}

	@Override
	public void unbind() {
		Cly4gDtcDetailFragment target = this.target;
		// After the first unbind target is null, so a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mListView = null;
	}
}
