/*
 * Lists electronic policy documents by name and URL. Three kinds of tap (on the URL text, the
 * view-PDF image and the load-PDF image) go to one optional listener together with the bound
 * ElectronicsPolicyBean; the adapter itself does nothing with the URL.
 */
package com.jallalor.bid.adapter.insurance;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.insurance.ElectronicsPolicyBean;

import java.util.List;

public class ElectronicsPolicyAdapter extends BaseQuickAdapter<ElectronicsPolicyBean, BaseViewHolder> {

    private OnElectronicsItemClickListener mOnElectronicsItemClickListener;

    public ElectronicsPolicyAdapter(List<ElectronicsPolicyBean> list) {
        super(R.layout.item_electronic_policy, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ElectronicsPolicyBean item) {

        helper.setText(R.id.tvName, item.getName())
                .setText(R.id.tvLinkURL, item.getUrl());

        // Each tap handler reads the listener at click time, so a listener set after binding still
        // receives taps, and with none set a tap is ignored.
        helper.getView(R.id.tvLinkURL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnElectronicsItemClickListener != null) {
                    mOnElectronicsItemClickListener.onURLClick(item);
                }
            }
        });

        helper.getView(R.id.imgPdfLook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnElectronicsItemClickListener != null) {
                    mOnElectronicsItemClickListener.onPDFLookClick(item);
                }
            }
        });

        helper.getView(R.id.imgPdfLoad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnElectronicsItemClickListener != null) {
                    mOnElectronicsItemClickListener.onPDFLoadClick(item);
                }
            }
        });
    }

    /**
     * Callbacks for the three tappable parts of a row. An implementation must provide all of them,
     * and each receives the item of the row that was tapped.
     */
    public interface OnElectronicsItemClickListener {
        void onURLClick(ElectronicsPolicyBean item);

        void onPDFLookClick(ElectronicsPolicyBean item);

        void onPDFLoadClick(ElectronicsPolicyBean item);
    }

    public void setOnElectronicsItemClickListener(OnElectronicsItemClickListener listener) {
        this.mOnElectronicsItemClickListener = listener;
    }
}
