/*
 * Holds a picked bid kind as a display name, plus the BidType and service module number derived
 * from that name. setTypeName compares the name with localized strings, so it needs a Context and
 * matches in the device's language.
 */
package com.jallalor.bid.view.repair;

import android.content.Context;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.service.ServiceModule;

import java.io.Serializable;

/**
 * A bid kind picked by name: repair (1001), maintenance (1004) or insurance (1002).
 * Other names keep the repair kind.
 */
public class SelectTypeBean implements Serializable {
    private String typeName;
    /**
     * The defaults are repair and module 1001, so a bean whose name is never set, or matches no
     * string, reports repair.
     */
    private BidType typeAction = BidType.BID_TYPE_REPAIR;
    private int serviceModule = ServiceModule.SERVICE_1001.getServiceModule();

    /**
     * The name is stored even when it matches no string. A battery name, for example, keeps the
     * kind and module already held: repair for a new bean, or otherwise the last kind matched.
     */
    public void setTypeName(String typeName, Context context) {
        this.typeName = typeName;
        if (context.getString(R.string.bid_maintain).equals(typeName)) {
            typeAction = BidType.BID_TYPE_MAINTAIN;
            serviceModule = ServiceModule.SERVICE_1004.getServiceModule();
        } else if (context.getString(R.string.bid_insurance).equals(typeName)) {
            typeAction = BidType.BID_TYPE_INSURANCE;
            serviceModule = ServiceModule.SERVICE_1002.getServiceModule();
        } else if (context.getString(R.string.bid_repair).equals(typeName)) {
            typeAction = BidType.BID_TYPE_REPAIR;
            serviceModule = ServiceModule.SERVICE_1001.getServiceModule();
        }
    }

    public String getTypeName() {
        return typeName;
    }

    public BidType getTypeAction() {
        return typeAction;
    }

    public int getServiceModule() {
        return serviceModule;
    }
}
