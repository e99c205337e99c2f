/*
 * Renders the follow-up records of one repair order as a list. Each row splits the creation time
 * into date and time and titles its item section from the service module. It then branches on
 * record type: type 1 is a vehicle-entry row with the vehicle text and an inflated list of service
 * items, and type 2 is a merchant message. Images, when present, go into a new BidImageAdapter
 * whose preview click opens PhotoActivity. All rows share serviceModule and vehicle, so rows bound
 * before a setter call keep their old text until they are bound again.
 */
package com.jallalor.bid.adapter.follow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.view.IconGridView;
import com.jallalor.cly.adapter.BidImageAdapter;
import com.jallalor.cly.sdk.bean.follow.TrackUserDetailResponse;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.ui.imagepreview.PhotoActivity;
import com.jallalor.ui.imagepreview.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class RepairFollowDetailAdapter extends BaseQuickAdapter<TrackUserDetailResponse.DataBean.RecordsBean, BaseViewHolder> {

    /**
     * Used to start PhotoActivity when an image is tapped.
     */
    private Activity activity;

    /**
     * A raw int that is turned into a ServiceModule through stateToObj each time a row is bound.
     */
    private int serviceModule;

    private String vehicle;

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public void setServiceModule(int serviceModule) {
        this.serviceModule = serviceModule;
    }

    public RepairFollowDetailAdapter(List<TrackUserDetailResponse.DataBean.RecordsBean> data, Activity activity, String vehicle) {
        super(R.layout.item_repair_follow_detail, data);
        this.activity = activity;
        this.vehicle = vehicle;
    }

    @Override
    protected void convert(BaseViewHolder helper, TrackUserDetailResponse.DataBean.RecordsBean item) {
        // Used only to decide whether a merchant-message row shows the rlItemNewRFD marker.
        int index = getData().indexOf(item);

        // The date and time views are set only when the formatted string splits on the space into
        // exactly two parts. Otherwise they keep whatever the holder showed before.
        String[] time = TimeUtils.longToTime(item.getCreateTime(), 12).split(" ");

        if (time.length == 2) {
            ((TextView) helper.getView(R.id.tvItemDateRFD)).setText(time[0]);
            ((TextView) helper.getView(R.id.tvItemTimeRFD)).setText(time[1]);
        }


        //根据服务类型设置项目标题
        switch (ServiceModule.SERVICE_1001.stateToObj(serviceModule)) {
            case SERVICE_1004:
            case SERVICE_2004:
            case SERVICE_3004:
                ((TextView) helper.getView(R.id.tvItemsRF)).setText("保养项目");
                break;
            case SERVICE_1005:
            case SERVICE_2005:
            case SERVICE_3005:
                ((TextView) helper.getView(R.id.tvItemsRF)).setText("钣金项目");
                break;
            // Any module not listed above gets the "维修项目" title.
            default:
                ((TextView) helper.getView(R.id.tvItemsRF)).setText("维修项目");
                break;
        }


        // Types other than 1 or 2 change none of the views set in either branch.
        if (item.getType() == 1) {
            // INVISIBLE hides the marker but keeps its space, unlike GONE.
            helper.getView(R.id.rlItemNewRFD).setVisibility(View.INVISIBLE);
            helper.getView(R.id.linearItemUserEnterRFD).setVisibility(View.VISIBLE);

            ((TextView) helper.getView(R.id.tvItemShopMsgRFD)).setText("车辆进厂");
            ((TextView) helper.getView(R.id.tvItemMsgRFD)).setText(vehicle );
            // This container is reused with the holder, so each branch below clears it before
            // filling it.
            LinearLayout linearCon = helper.getView(R.id.linearItemContentRFD);

            //设置服务项目
            if (item.getServiceItem() == null || item.getServiceItem().size() == 0) {
                linearCon.removeAllViews();
            } else {
                linearCon.removeAllViews();
                for (int i = 0; i < item.getServiceItem().size(); i++) {
                    // Inflating with the parent and attachToRoot false applies linearCon's layout
                    // params without adding the view twice; addView attaches it.
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.item_refund_text, linearCon, false);
                    ((TextView) view.findViewById(R.id.tvRefundText)).setText((CharSequence) item.getServiceItem().get(i));
                    linearCon.addView(view);
                }
            }
        } else
            if (item.getType() == 2) {
            helper.getView(R.id.linearItemUserEnterRFD).setVisibility(View.GONE);
            // Only the merchant message at data position 0 shows the marker.
            if (index == 0) {
                helper.getView(R.id.rlItemNewRFD).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.rlItemNewRFD).setVisibility(View.INVISIBLE);
            }
            ((TextView) helper.getView(R.id.tvItemShopMsgRFD)).setText("商家留言:");
            ((TextView) helper.getView(R.id.tvItemMsgRFD)).setText(item.getContent());
        }

        IconGridView iconGridView = helper.getView(R.id.icGridViewRFD);
        // GONE removes the grid from the layout when there are no images.
        if (item.getImages() == null || item.getImages().size() == 0) {
            iconGridView.setVisibility(View.GONE);
        } else {
            iconGridView.setVisibility(View.VISIBLE);
            // A new image adapter is made on every bind that has images, and the field is
            // overwritten each time.
            mAdapter = new BidImageAdapter(getContext());
            iconGridView.setAdapter(mAdapter);
            mAdapter.setCallBack(new BidImageAdapter.CallBack() {
                @Override
                public void onPreViewClick(int position, ArrayList<ThumbViewInfo> mThumbViewInfoList) {
                    // Opens the preview at the tapped position over the whole thumbnail list,
                    // using the held activity as context.
                    PhotoActivity.startActivity(activity, mThumbViewInfoList, position, true);
                }

                // The remove and add callbacks are empty here; only preview clicks do anything.
                @Override
                public void onRemove(int type, String url) {

                }

                @Override
                public void onAdd(int type, String url) {

                }

                @Override
                public void onAddClick() {

                }
            });

            // Loads the record's image list into the grid's adapter.
            mAdapter.addTotal(item.getImages());
        }
    }

    private BidImageAdapter mAdapter;
}
