/*
 * Models one service offer shown in a multi-type list: its name, prices, VIP state and the vehicle
 * types it applies to. As a MultiItemEntity from the BaseRecyclerViewAdapterHelper library, it
 * returns filedType from getItemType, and the adapter uses that to pick the row layout. filedType
 * starts at 1 and is changed through setFiledType. isVip and getVehicleTypeDes derive display
 * values from the stored strings.
 */
package com.jallalor.cly.sdk.bean.wash;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jallalor.common.utils.TextUtils;

public class ServingItem implements MultiItemEntity {

    public static final int TYPE_SERVICE_DISCOUNTS = 1;
    public static final int TYPE_SERVICE_WASH = 2;
    /**
     * Starts equal to TYPE_SERVICE_DISCOUNTS, so an item never given a type is shown as a discount
     * row.
     */
    private int filedType = 1;

    private int serviceModule;
    private String typeName;
    private String vehicleType;//车辆类型
    private String schemeNumber;
    private String name;
    private String originalPrice;
    private String price;
    private String vipPrice;
    private int vipState;
    private String subTitle;
    private String itemTypeName;

    public String getItemTypeName() {
        return itemTypeName;
    }

    public void setItemTypeName(String itemTypeName) {
        this.itemTypeName = itemTypeName;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public boolean isVip() {
        // Equal, non-empty price and vipPrice always mean not VIP, whatever vipState says;
        // otherwise vipState 1 decides. Example: price "30", vipPrice "30" and vipState 1 give
        // false, while vipPrice "25" gives true. The match is on exact text, so "30" and "30.0"
        // count as different.
        if (!TextUtils.isEmpty(vipPrice) && !TextUtils.isEmpty(price) && vipPrice.equals(price)) {
            return false;
        } else {
            return this.vipState == 1;
        }
    }

    /**
     * 车型
     */
    public String getVehicleTypeDes() {
        if (TextUtils.isEmpty(vehicleType)) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        // String.split drops trailing empty parts, so "1," yields just "轿车" and "," yields no
        // parts at all. That is why the length is checked, and the result is then empty.
        String[] typeArr = vehicleType.split(",");
        if (typeArr.length != 0) {
            for (int i = 0; i < typeArr.length; i++) {
                // The last part gets no separator, so "1,3" becomes "轿车/MPV" and "2,9" becomes
                // "SUV/未知车型".
                if (i == typeArr.length - 1) {
                    stringBuilder.append(getVehicle(typeArr[i]));
                } else {
                    stringBuilder.append(getVehicle(typeArr[i]));
                    stringBuilder.append("/");
                }
            }
        }

        return stringBuilder.toString();
    }

    public String getVehicle(String vehicle) {
        String vehicle1;
        // Matches exact text only, so " 1" with a space gets the unknown label.
        switch (vehicle) {
            case "1":
                vehicle1 = "轿车";
                break;
            case "2":
                vehicle1 = "SUV";
                break;
            case "3":
                vehicle1 = "MPV";
                break;
            default:
                vehicle1 = "未知车型";
        }
        return vehicle1;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getServiceModule() {
        return serviceModule;
    }

    public void setServiceModule(int serviceModule) {
        this.serviceModule = serviceModule;
    }

    public String getSchemeNumber() {
        return schemeNumber;
    }

    public void setSchemeNumber(String schemeNumber) {
        this.schemeNumber = schemeNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public int getVipState() {
        return vipState;
    }

    public void setVipState(int vipState) {
        this.vipState = vipState;
    }

    public void setFiledType(int filedType) {
        this.filedType = filedType;
    }

    @Override
    public int getItemType() {
        return filedType;
    }
}
