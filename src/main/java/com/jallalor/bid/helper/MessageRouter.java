/*
 * Turns an order notification into a screen: launch picks a handler by service id, and each
 * handler picks a detail screen by order status. Ids 1001, 2001, 1002 and 1004 map status 1 to a
 * bid-quote detail, 2 to the service detail, and 3 to an offer fragment hosted in the common
 * order-detail activity with the label 报价详情. Ids 3004, 1003, 3005, 3008 and 3030 react only to
 * status 1. Ids 60 to 69 are ignored, and any other id shows a toast saying the service is not
 * open.
 */
package com.jallalor.bid.helper;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.jallalor.bid.activity.common.CommonOrderDetailActivity;
import com.jallalor.bid.activity.service.common.view.BidServiceDetailNewActivity;
import com.jallalor.bid.activity.service.insurance.view.InsuranceBidQuoteOrderDetailActivity;
import com.jallalor.bid.activity.service.insurance.view.OfferDetailFragment;
import com.jallalor.bid.activity.service.repair.view.RepairBidQuoteOrderDetailActivity;
import com.jallalor.bid.activity.service.repair.view.RepairOfferDetailFragment;
import com.jallalor.common.configurations.JBT;

/**
 * Holds no state; all members are static, and callers reach the handlers only through launch.
 */
public class MessageRouter {

    /**
     *   根据serviceId分配订单到相应的activity
     * @param orderNumber
     * @param processId
     * @param offerId
     * @param orderStatus
     * @param serviceId
     * @param orderTitle
     */
    public static void launch(Activity activity,String orderNumber,String processId,String offerId,int orderStatus,String serviceId,String orderTitle){

        // Concatenating with an empty string turns a null serviceId into the text "null", so the
        // switch does not throw on null and such a call ends in the default toast; matching is on
        // exact text, so "1002" matches but "01002" does not.
        switch ("" + serviceId){

            // Ids 60 through 69 share one break, so the call returns with no screen and no toast.
            case "60":
            case "61":
            case "62":
            case "63":
            case "64":
            case "65":
            case "66":
            case "67":
            case "68":
            case "69":
                //不处理
                break;

            // Insurance also receives the order number, because its status-3 fragment reads it
            // from a bundle.
            case "1002":
                //保险服务
                serviceInsuranceProcess(activity,serviceId, orderNumber, processId, offerId, orderStatus,orderTitle);
                break;

            case "1001":
                //维修及配件服务
                serviceRepairProcess(activity,serviceId, orderNumber, processId, offerId, orderStatus,orderTitle);
                break;

            case "2001":
                //维修及配件服务
                serviceRepairPriceProcess(activity,serviceId, orderNumber, processId, offerId, orderStatus,orderTitle);
                break;

            // Maintenance gets only the order number, process id and status; the offer id and
            // title are not passed on.
            case "3004":
                //保养服务
                serviceMaintainProcess(activity,orderNumber, processId, orderStatus);
                break;

            case "1003":
                //电瓶服务
                serviceBatteryProcess(activity,orderNumber, processId, orderStatus);
                break;

            case "1004":
                //保养竞价
                serviceMaintainBidProcess(activity,serviceId, orderNumber, processId, offerId, orderStatus,orderTitle);
                break;

            // Spray paint passes serviceId on to be parsed as an int; only "3005" reaches this
            // point, so the parse yields 3005.
            case "3005":
                //喷漆服务
                serviceSprayPaintProcess(activity,serviceId, processId, orderStatus);
                break;

            case "3008":
                //洗车服务
                serviceWashProcess(activity,orderNumber, processId, orderStatus);
                break;

            // The discount handler receives only the process id and the status.
            case "3030":
                //折扣券
                serviceDiscountOrderProcess(activity,processId, orderStatus);
                break;

            // Any id not listed above, including a null id, ends here, and no activity is started.
            default:
                Toast.makeText(JBT.getApplicationContext(),"该服务暂未开通",Toast.LENGTH_LONG).show();
                break;
        }

    }

    /**
     *   维修及配件服务
     * @param serviceId
     * @param safeOrderNumber
     * @param processId
     * @param offerId
     * @param offerStatus
     * @param typeName
     */
    private static void serviceRepairProcess(Activity activity, String serviceId, String safeOrderNumber, String processId, String offerId, int offerStatus, String typeName){

        // Status 1 opens the repair bid-quote detail by process id, 2 opens the service detail
        // with serviceId, processId and 0, and 3 hosts the offer fragment; any other status, such
        // as 0 or 4, does nothing.
        switch (offerStatus){
            case 1:
                RepairBidQuoteOrderDetailActivity.launch(activity,processId);
                break;

            case 2:
                BidServiceDetailNewActivity.launch(activity,serviceId,processId,0);
                break;

            case 3:
                // The offer id must be set on the fragment before it is handed to
                // CommonOrderDetailActivity; typeName, the order title from launch, goes along
                // with the fixed label 报价详情.
                RepairOfferDetailFragment adFragment = new RepairOfferDetailFragment();
                adFragment.setOfferId(offerId);
                CommonOrderDetailActivity.launch(activity,adFragment,typeName,"报价详情");
                break;

            default:
                break;
        }
    }


    /**
     *   维修及配件服务
     * @param serviceId
     * @param safeOrderNumber
     * @param processId
     * @param offerId
     * @param offerStatus
     * @param typeName
     */
    private static void serviceRepairPriceProcess(Activity activity, String serviceId, String safeOrderNumber, String processId, String offerId, int offerStatus, String typeName){

        // Id 2001 uses the same status mapping as 1001, down to the repair offer fragment for
        // status 3.
        switch (offerStatus){
            case 1:
                RepairBidQuoteOrderDetailActivity.launch(activity,processId);
                break;

            case 2:
                BidServiceDetailNewActivity.launch(activity,serviceId,processId,0);
                break;

            case 3:
                RepairOfferDetailFragment adFragment = new RepairOfferDetailFragment();
                adFragment.setOfferId(offerId);
                CommonOrderDetailActivity.launch(activity,adFragment,typeName,"报价详情");
                break;

            default:
                break;
        }
    }

    /**
     *   保险服务
     * @param serviceId
     * @param safeOrderNumber
     * @param processId
     * @param offerId
     * @param offerStatus
     * @param typeName
     */
    private static void serviceInsuranceProcess(Activity activity,String serviceId, String safeOrderNumber, String processId, String offerId, int offerStatus, String typeName){

        // Status 1 opens the insurance variant of the bid-quote detail rather than the repair one;
        // statuses 2 and 3 follow the same pattern as the repair flow.
        switch (offerStatus){
            case 1:
                InsuranceBidQuoteOrderDetailActivity.launch(activity,processId);
                break;

            case 2:
               BidServiceDetailNewActivity.launch(activity,serviceId,processId,0);
                break;

            case 3:
                OfferDetailFragment otherFragment = new OfferDetailFragment();
                // The insurance fragment takes its inputs through onGetBundle under the keys
                // orderNumber and offerId, and this happens before the launch that hosts it.
                Bundle otherBundle = new Bundle();
                otherBundle.putString("orderNumber", safeOrderNumber);
                otherBundle.putString("offerId", offerId);
                otherFragment.onGetBundle(otherBundle);
                CommonOrderDetailActivity.launch(activity,otherFragment,typeName,"报价详情");
                break;

            default:
                break;
        }
    }

    /**
     *   电子保养服务
     * @param orderNumber
     * @param processId
     * @param offerStatus
     */
    private static void serviceMaintainProcess(Activity activity, String orderNumber, String processId, int offerStatus){
        // Only status 1 starts a screen; every other status returns without any feedback.
        if (offerStatus == 1) {
            RepairBidQuoteOrderDetailActivity.launch(activity, processId);
        }
    }

    /**
     *   保养竞价服务
     * @param serviceId
     * @param safeOrderNumber
     * @param processId
     * @param offerId
     * @param offerStatus
     * @param typeName
     */
    private static void serviceMaintainBidProcess(Activity activity,String serviceId, String safeOrderNumber, String processId, String offerId, int offerStatus, String typeName){

        // Maintenance bidding (1004) uses the repair screens for all three statuses.
        switch (offerStatus){
            case 1:
                RepairBidQuoteOrderDetailActivity.launch(activity,processId);
                break;

            case 2:
                BidServiceDetailNewActivity.launch(activity,serviceId,processId,0);
                break;

            case 3:
                RepairOfferDetailFragment adFragment = new RepairOfferDetailFragment();
                adFragment.setOfferId(offerId);
                CommonOrderDetailActivity.launch(activity,adFragment,typeName,"报价详情");
                break;

            default:
                break;
        }
    }


    /**
     *   电瓶服务
     * @param orderNumber
     * @param processId
     * @param offerStatus
     */
    private static void serviceBatteryProcess(Activity activity, String orderNumber, String processId, int offerStatus){
        if (offerStatus == 1) {
            RepairBidQuoteOrderDetailActivity.launch(activity, processId);
        }
    }

    /**
     *   喷漆服务
     * @param serviceId
     * @param processId
     * @param offerStatus
     */
    private static void serviceSprayPaintProcess(Activity activity, String serviceId, String processId, int offerStatus){
        if (offerStatus == 1) {
            // This is the only handler that calls the overload taking a numeric service id before
            // processId.
            RepairBidQuoteOrderDetailActivity.launch(activity, Integer.parseInt(serviceId), processId);
        }
    }

    /**
     *   洗车服务
     * @param orderNumber
     * @param processId
     * @param offerStatus
     */
    private static void serviceWashProcess(Activity activity, String orderNumber, String processId, int offerStatus){
        // As in the other single-screen handlers, any status other than 1 does nothing.
        if (offerStatus == 1) {
            RepairBidQuoteOrderDetailActivity.launch(activity, processId);
        }
    }

    /**
     *   折扣券
     * @param processId
     * @param offerStatus
     */
    private static void serviceDiscountOrderProcess(Activity activity, String processId, int offerStatus){
        if (offerStatus == 1) {
            RepairBidQuoteOrderDetailActivity.launch(activity, processId);
        }
    }
}
