/*
 * Binds the search activity's views and click handlers from a root view: each required view is
 * looked up by id and stored in the activity's fields. The delete, back and history-clear views
 * get debounced listeners that call the activity's handlers. unbind reverses this by nulling the
 * activity fields and detaching each listener, and it may run only once.
 */
package com.jallalor.bid.activity.service.goldstore;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.view.FlowLayout;

public class GoldStoreListSearchActivity_ViewBinding implements Unbinder {

    private GoldStoreListSearchActivity target;

    private View viewImgWordsDelete;
    private View viewTvRight;
    private View viewImgHistoryClear;

    public GoldStoreListSearchActivity_ViewBinding(GoldStoreListSearchActivity target) {
        // The activity-only constructor looks views up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public GoldStoreListSearchActivity_ViewBinding(final GoldStoreListSearchActivity target, View source) {
        this.target = target;


        target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'mEdtSearch'", EditText.class);
        // The lookup throws an exception naming this field and method if the id is absent, instead
        // of returning null.
        View view = Utils.findRequiredView(source, R.id.imgWordsDelete, "field 'imgWordsDelete' and method 'imgWordsDeleteClick'");
        target.imgWordsDelete = Utils.castView(view, R.id.imgWordsDelete, "field 'imgWordsDelete'", ImageView.class);
        // Kept so unbind can detach this listener later.
        viewImgWordsDelete = view;
        // The debouncing listener ignores further clicks until it re-enables, so a fast double tap
        // calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.imgWordsDeleteClick();
            }
        });
        target.layoutHistory = Utils.findRequiredViewAsType(source, R.id.layoutHistory, "field 'layoutHistory'", RelativeLayout.class);
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'mFlowLayout'", FlowLayout.class);
        target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layoutRefresh, "field 'layoutRefresh'", JbtRefreshLayout.class);
        target.mRecyclerViewNewList = Utils.findRequiredViewAsType(source, R.id.recyclerViewNewList, "field 'mRecyclerViewNewList'", RecyclerView.class);
        // tv_right has no field, only a click binding to tvRightClick.
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'tvRightClick'");
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.tvRightClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgHistoryClear, "method 'imgHistoryClearClick'");
        viewImgHistoryClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.imgHistoryClearClick();
            }
        });
    }

    @Override
    public void unbind() {
        GoldStoreListSearchActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdtSearch = null;
        target.imgWordsDelete = null;
        target.layoutHistory = null;
        target.mFlowLayout = null;
        target.layoutRefresh = null;
        target.mRecyclerViewNewList = null;

        // Detaching the listeners drops their captured reference to the activity.
        viewImgWordsDelete.setOnClickListener(null);
        viewImgWordsDelete = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewImgHistoryClear.setOnClickListener(null);
        viewImgHistoryClear = null;
    }
}
