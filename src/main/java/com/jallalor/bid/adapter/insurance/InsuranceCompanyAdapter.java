/*
 * Shows insurance companies with name and logo, marking a selected company by showing its check
 * view.
 */
package com.jallalor.bid.adapter.insurance;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.cly.sdk.bean.insurance.GetAllInsuranceCompanyResponse;

import java.util.List;

public class InsuranceCompanyAdapter extends BaseQuickAdapter<GetAllInsuranceCompanyResponse.DataBean, BaseViewHolder> {

    public InsuranceCompanyAdapter(List<GetAllInsuranceCompanyResponse.DataBean> list) {
        super(R.layout.adapter_company_insurance, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GetAllInsuranceCompanyResponse.DataBean item) {

        ((TextView) helper.getView(R.id.tvCompanyNameItemCI)).setText(item.getName());
        // Concatenating with an empty string turns a null image into the text "null" rather than
        // passing null to the loader.
        ImageLoader.build().load("" +item.getImg()).context(getContext()).into(helper.getView(R.id.ivCompanyIconItemCI));

        // The tag holds the item's index from indexOf, which returns the first equal entry, or -1
        // if the item is not in the data.
        helper.getView(R.id.cbCompanyCI).setTag(getData().indexOf(item));

        if(item.isSelect()){
            helper.getView(R.id.cbCompanyCI).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.cbCompanyCI).setVisibility(View.GONE);
        }


    }
}
