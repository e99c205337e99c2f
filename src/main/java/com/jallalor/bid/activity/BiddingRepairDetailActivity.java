/*
 * Shows the details of one record passed in through the intent: its description, an optional
 * expected price row and a grid of image thumbnails. Tapping a thumbnail opens PhotoActivity at
 * that image. The view fields are filled by xUtils injection in initView, and the private initView
 * then binds the record to them. The activity is its own click listener for the back control.
 */
package com.jallalor.bid.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.adapter.IconGridShowAdapter;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.view.IconGridView;
import com.jallalor.ui.imagepreview.PhotoActivity;
import com.jallalor.ui.imagepreview.ThumbViewInfo;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

// 【修复记录详情】
@Deprecated
public class BiddingRepairDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @ViewInject(R.id.linearBack)
    private LinearLayout linearBack;
    @ViewInject(R.id.ivBack)
    private ImageView ivBack;
    @ViewInject(R.id.tvMainTitle)
    private TextView tvMainTitle;

    @ViewInject(R.id.tvDescribeDetail)
    private TextView tvDescribeDetail;
    @ViewInject(R.id.linearPriceExpectDetail)
    private LinearLayout linearPriceExpectDetail;
    @ViewInject(R.id.tvPriceExpectDetail)
    private TextView tvPriceExpectDetail;

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    /**
     * Read once from the intent in initView, and then read by the private initView to fill the
     * screen.
     */
    private BiddingRecordModel biddingRecordModel;
    @ViewInject(R.id.gvIconShowPriceDetail)
    private IconGridView gvIconShowPriceDetail;
    private IconGridShowAdapter mAdapter;
    /**
     * Built in the same order as the record's image list, so a grid position i refers to the same
     * image here. That is why onItemClick can pass its position straight to PhotoActivity.
     */
    private ArrayList<ThumbViewInfo> mThumbViewInfoList = new ArrayList<>();

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bidding_repair_detail);
        // Injection must come after setContentView, since the views are looked up by id in the
        // layout just set.
        x.view().inject(this);

        // The launching intent must hold a BiddingRecordModel under "recordInfo". If the extras
        // are missing this throws, and if the key is absent the model stays null and the private
        // initView fails on its first use.
        biddingRecordModel = (BiddingRecordModel) getIntent()
                .getExtras()
                .getSerializable("recordInfo");

        // This calls the private no-argument overload, not the initView(Bundle) override.
        initView();
    }

    private void initView() {
        linearBack.setOnClickListener(this);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.icon_reback);
        tvMainTitle.setText(getString(R.string.title_record_detail));

        tvDescribeDetail.setText(biddingRecordModel.getDescription());
        // When isThePrice is false the price row is set to GONE, so it takes no space in the
        // layout.
        if (biddingRecordModel.isThePrice()) {
            tvPriceExpectDetail.setText(biddingRecordModel.getPrice());
            linearPriceExpectDetail.setVisibility(View.VISIBLE);
        } else {
            linearPriceExpectDetail.setVisibility(View.GONE);
        }

        // When the image list is null or empty, no adapter is set and mThumbViewInfoList stays
        // empty. The item listener is still attached below, but the grid has no items to tap.
        if (null != biddingRecordModel.getListImages() && 0 != biddingRecordModel.getListImages().size()) {
            for (int i = 0; i < biddingRecordModel.getListImages().size(); i++) {
                mThumbViewInfoList.add(new ThumbViewInfo(biddingRecordModel.getListImages().get(i)));
            }
            mAdapter = new IconGridShowAdapter(context, biddingRecordModel.getListImages());

            gvIconShowPriceDetail.setAdapter(mAdapter);
        }
        gvIconShowPriceDetail.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Only the back container is handled here; other clicks get just the base class
            // handling.
            case R.id.linearBack:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the preview with the full thumbnail list and the tapped position as the starting
        // index.
        PhotoActivity.startActivity(this, mThumbViewInfoList, position, true);
    }
}
