/*
 * Builds the rows for publishing evaluations of technicians, each with a name, an avatar, an
 * editable star rating and a comment field with a running "/50" character count. Star and text
 * edits are written back into the bound GoldTechnicianModel so a rebind shows them again. They are
 * also reported to an optional IEvaDataCallBack together with the row's index in the data list. A
 * text watcher is attached only while the comment field has focus, so the text set during binding
 * does not reach the callback.
 */
package com.jallalor.bid.adapter.evaluate;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.evaluate.view.IEvaDataCallBack;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.cly.sdk.bean.tech.GoldTechnicianModel;

import java.util.List;

public class EvaPubTechAdapter extends BaseQuickAdapter<GoldTechnicianModel, BaseViewHolder> {

    /**
     * Optional receiver for rating and comment changes; every use checks it for null first.
     */
    private IEvaDataCallBack iEvaDataCallBack;

    public EvaPubTechAdapter(List<GoldTechnicianModel> data) {
        super(R.layout.item_evluate_pubilsh,data);
    }

    public void setiEvaDataCallBack(IEvaDataCallBack iEvaDataCallBack) {
        this.iEvaDataCallBack = iEvaDataCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoldTechnicianModel item) {
        // indexOf matches by equals and returns the first match, so equal items share the first
        // index. The value is captured once per bind, and both listeners report that index.
        int index  = getData().indexOf(item);
        ((TextView) helper.getView(R.id.tvNameTech)).setText(item.getNickName());

        // A rating count of 0 is shown as five stars and "5.0", but the item keeps 0 until the
        // user moves the bar.
        if (item.getRatingCount()==0){
            ((RatingBar)helper.getView(R.id.rbItemGradeEvaPublish)).setStar(5);
            ((TextView) helper.getView(R.id.tvGradeTechValue)).setText("5.0");
        }else {
            ((RatingBar)helper.getView(R.id.rbItemGradeEvaPublish)).setStar(item.getRatingCount());
            ((TextView) helper.getView(R.id.tvGradeTechValue)).setText(item.getRatingCount()+"");
        }

        ImageLoader.build().load(item.getHeaderImage()+"").context(getContext()).placeholder(com.jallalor.ui.R.drawable.icon_car_logo).into(helper.getView(R.id.ivItemTechIcon));
        ((RatingBar)helper.getView(R.id.rbItemGradeEvaPublish)).setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                ((TextView) helper.getView(R.id.tvGradeTechValue)).setText(RatingCount+"");
                // The float rating is stored on the item, while the callback receives it truncated
                // to an int, so 4.5 is reported as 4.
                item.setRatingCount(RatingCount);
                if (iEvaDataCallBack!=null){
                    iEvaDataCallBack.getStarLevel((int)RatingCount,index);
                }
            }
        });
        // Setting the text in both branches clears content left over from a recycled row.
        if (TextUtils.isEmpty(item.getEvaContent())){
            ((TextView)helper.getView(R.id.etItemEvaPub)).setText("");
        }else{
            ((TextView)helper.getView(R.id.etItemEvaPub)).setText(item.getEvaContent());
        }
        ((TextView) helper.getView(R.id.tvLimitCountTech)).setText(((TextView)helper.getView(R.id.etItemEvaPub)).length() + "/50");
        // A new watcher is created on each bind so that it closes over this row's item and index.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Changes made while the field lacks focus are ignored, so the counter and the
                // callback follow only what the user types.
                if (!helper.getView(R.id.etItemEvaPub).hasFocus())return;
                ((TextView) helper.getView(R.id.tvLimitCountTech)).setText(s.length() + "/50");
                // The typed text is saved on the item only when a callback is set; without one,
                // only the counter updates.
                if (iEvaDataCallBack !=null){
                    item.setEvaContent(s.toString());
                    iEvaDataCallBack.getContent(s.toString(),index);
                }
            }
        };

        // The focus listener is replaced on every bind, so adding and removing pair up on the
        // watcher created in the latest bind.
        helper.getView(R.id.etItemEvaPub).setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus){
                ((EditText)helper.getView(R.id.etItemEvaPub)).addTextChangedListener(watcher);
            }else{
                ((EditText)helper.getView(R.id.etItemEvaPub)).removeTextChangedListener(watcher);
            }
        });
    }
}
