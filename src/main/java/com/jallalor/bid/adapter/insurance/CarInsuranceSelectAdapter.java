/*
 * Renders the list of insurance types the user can pick, each with a select icon, a description
 * and, for some types, a deductible toggle. Taps change the selected and deductible flags directly
 * on the bound DataBean objects and then rebind the whole list, so the list given to the
 * constructor is where the user's choice can be read. Taps on the description go to an optional
 * listener.
 */
package com.jallalor.bid.adapter.insurance;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.insurance.GetAllInsuranceItemsResponse;
import com.jallalor.mds.sdk.common.utils.ToastUtils;

import java.util.List;

public class CarInsuranceSelectAdapter extends BaseQuickAdapter<GetAllInsuranceItemsResponse.DataBean, BaseViewHolder> {

    private OnInsuranceItemClickListener mOnInsuranceItemClickListener;

    public CarInsuranceSelectAdapter(List<GetAllInsuranceItemsResponse.DataBean> list) {
        super(R.layout.item_car_insurance_select, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GetAllInsuranceItemsResponse.DataBean item) {
        TextView tvName = (TextView) helper.getView(R.id.tvInsuranceName);
        TextView tvDeductible = (TextView) helper.getView(R.id.tvDeductible);
        TextView tvInsuranceDesc = (TextView) helper.getView(R.id.tvInsuranceDesc);

        tvName.setText(item.getName());
        tvInsuranceDesc.setText(item.getSelectVal());

        // Both icons are loaded on every bind. The unselected one doubles as the fallback, so the
        // name always carries a left drawable.
        Drawable drawableNon = getContext().getResources().getDrawable(R.drawable.icon_insurance_select0);
        Drawable drawable1 = item.isSelect() ?
                getContext().getResources().getDrawable(R.drawable.icon_insurance_select1) : drawableNon;
        tvName.setCompoundDrawablesWithIntrinsicBounds(drawable1,
                null,
                null,
                null);

        // Visibility follows getPropertys, not the selectVal text that is shown; INVISIBLE keeps
        // the space reserved when there is nothing to show.
        if (!TextUtils.isEmpty(item.getPropertys())) {
            tvInsuranceDesc.setVisibility(View.VISIBLE);
        } else {
            tvInsuranceDesc.setVisibility(View.INVISIBLE);
        }

        // Only types whose excluding value equals 1 offer the deductible toggle; any other value
        // hides it and takes no space.
        if (item.getExcluding() == 1) {
            tvDeductible.setVisibility(View.VISIBLE);
            Drawable drawableUn = getContext().getResources().getDrawable(R.drawable.icon_cb_insurance_0);
            Drawable drawableChoose = item.isDeductible()
                    ? getContext().getResources().getDrawable(R.drawable.icon_cb_insurance_1) : drawableUn;

            tvDeductible.setCompoundDrawablesWithIntrinsicBounds(
                    drawableChoose,
                    null, null, null

            );
        } else {
            tvDeductible.setVisibility(View.GONE);
        }

        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types whose required value equals 1 cannot be toggled and only show a toast.
                if (item.getRequired() == 1) {
                    ToastUtils.show(getContext(), "该险种为必选险种");
                } else {
                    // Deselecting also clears the deductible, which keeps the rule that a
                    // deductible is set only on a selected item.
                    if (item.isSelect()) {
                        item.setSelect(false);
                        item.setDeductible(false);
                    } else {
                        item.setSelect(true);
                    }

                    // Rebinding all rows refreshes both icons from the changed flags.
                    notifyDataSetChanged();
                }
            }
        });


        tvDeductible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The deductible can only be flipped while the type is selected; otherwise a toast
                // explains why.
                if (item.isSelect()) {
                    if (item.isDeductible()) {
                        item.setDeductible(false);
                    } else {
                        item.setDeductible(true);
                    }
                    notifyDataSetChanged();
                } else {
                    ToastUtils.show(getContext(), "该险种还未勾选");
                }
            }
        });

        tvInsuranceDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnInsuranceItemClickListener != null) {
                    mOnInsuranceItemClickListener.onInsuranceClick(item);
                }
            }
        });
    }

    public interface OnInsuranceItemClickListener {
        void onInsuranceClick(GetAllInsuranceItemsResponse.DataBean item);
    }

    public void setOnInsuranceItemClickListener(OnInsuranceItemClickListener listener) {
        this.mOnInsuranceItemClickListener = listener;
    }
}
