/*
 * Lists plain strings, such as model names or date scopes, with single selection like the brand
 * list. When mShowType equals MatchPathListPresenter.CHOOSE_SCOPE_LIST, each item is rewritten
 * before display. An item of exactly two digits becomes the "non-scope model" string, and any
 * other item goes through PathDBManager.getDateScopeName. Clicks pass through
 * ClickState.clickState(view, 1000) and reach the listener only when it returns 1.
 */
package com.jallalor.cbb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallalor.bid.activity.R;
import com.jallalor.mds.sdk.common.utils.ClickState;
import com.jallalor.mds.sdk.presenter.MatchPathListPresenter;
import com.jallalor.mds.sdk.recyclerview.BaseViewHolder;
import com.jallalor.mds.sdk.recyclerview.SimpleRecyclerViewAdapter;
import com.jallalor.mds.sdk.vin.PathDBManager;

import java.util.List;

public class ChooseVehicleInfoNameAdapter extends SimpleRecyclerViewAdapter<String> {

    private int selectedPosition = -1;
    /**
     * Defaults to 0 until setShowType is called; only CHOOSE_SCOPE_LIST changes how items are
     * shown.
     */
    private int mShowType;

    public ChooseVehicleInfoNameAdapter(Context context, List<String> datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, String item, int i) {
        ConstraintLayout constraintLayout = holder.getView(R.id.model_or_scope_cl);
        if (mShowType == MatchPathListPresenter.CHOOSE_SCOPE_LIST) {
            // matches() must match the whole string, so "05" takes the non-scope string while
            // "2005" or "5" goes to getDateScopeName.
            if (null != item && item.matches("\\d{2}")){
                item = mContext.getString(R.string.str_non_scope_model);
            }else {
                item = PathDBManager.getDateScopeName(item);
            }
        }

        // Runs after the conversion, so an empty converted scope name also falls back to the
        // "other" string.
        String name = item;
        if (TextUtils.isEmpty(name)) {
            name = mContext.getString(R.string.str_other);
        }
        holder.getTextView(R.id.model_or_scope_tv).setText(name);
        CheckBox selectItemCheckBox = holder.getCheckBox(R.id.select_item_iv);

        if (getSelectedPosition() > -1 && i == selectedPosition) {
            selectItemCheckBox.setChecked(true);

            constraintLayout.setBackgroundColor(mContext.getResources().getColor(R.color.ds_scan_state_fault_text));
            holder.getTextView(R.id.model_or_scope_tv).setTextColor(mContext.getResources().getColor(com.jallalor.msc.R.color.white));
        } else {
            selectItemCheckBox.setChecked(false);
            constraintLayout.setBackgroundColor(mContext.getResources().getColor(com.jallalor.msc.R.color.white));
            holder.getTextView(R.id.model_or_scope_tv).setTextColor(mContext.getResources().getColor(R.color.main_phone_num_text_color));
        }

        constraintLayout.setOnClickListener(view -> {
            // Clicks for which clickState does not return 1 are dropped before the listener sees
            // them.
            if (ClickState.clickState(view, 1000) != 1) {
                return;
            }
            if (mOnItemEventListener != null) {
                mOnItemEventListener.onItemClick(view, i);
            }
        });
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setShowType(int mShowType) {
        // Does not refresh; set it before the list is bound or refresh afterwards.
        this.mShowType = mShowType;
    }
}
