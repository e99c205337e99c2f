/*
 * Holds a scanned vehicle's brand, series, VIN and plate number, and builds padded numeric codes
 * from them. Brand and series each have two int fields. getBrandNumber and getSeriseNumber copy
 * brand or series into the number field the first time they find it zero, so once the fallback is
 * made it stays. The string getters return a string that was set explicitly, and only build one
 * when none was set. The built series code is the three-digit brand code followed by a four-digit
 * series.
 */
package com.jallalor.cly.sdk.bean.vehicle;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.common.utils.TextUtils;

public class VehicleScanBean extends BaseBean {
    private int brand;
    private String brandName;
    private int brandNumber;

    private String brandNumberString;
    private String logo;

    private String seriseName;

    private String seriseNumberString;

    private int seriseNumber;
    private int series;

    private String vin;
    private String vehicleNumber;//车牌号码

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * 品牌类目编号
     */

    public int getBrandNumber() {
        // A zero brandNumber counts as unset. If brand is also zero the result stays 0 and the
        // check runs again on every call. Calling setBrandNumber(0) opens the fallback again.
        if (brandNumber == 0) {
            brandNumber = brand;
        }
        return brandNumber;
    }

    public String getBrandNumberString() {
        if (TextUtils.isEmpty(brandNumberString)) {
            // Goes through getBrandNumber(), so the brand fallback applies here too. Pads to 3
            // digits, e.g. 7 -> "007". An unset brand gives "".
            return getBrandNumber() != 0 ? String.format("%03d", getBrandNumber()) : "";
        }
        return brandNumberString;
    }

    public void setBrandNumber(int brandNumber) {
        this.brandNumber = brandNumber;
    }

    public void setBrandNumberString(String brandNumberString) {
        this.brandNumberString = brandNumberString;
    }

    public void setSeriseNumberString(String seriseNumberString) {
        this.seriseNumberString = seriseNumberString;
    }

    /**
     * 车辆名称
     */

    public String getSeriseName() {
        return seriseName;
    }

    public void setSeriseName(String seriseName) {
        this.seriseName = seriseName;
    }

    /**
     * 车系
     */
    public int getSeriseNumber() {
        if (seriseNumber == 0) {
            seriseNumber = series;
        }
        return seriseNumber;
    }

    public String getSeriseNumberString() {
        if (TextUtils.isEmpty(seriseNumberString)){
            // Same fallback as getSeriseNumber, done inline. Example: brand 7 and series 12 give
            // "007" + "0012" = "0070012". With no brand the result is just "0012". A series above
            // 9999 keeps all its digits.
            if (seriseNumber == 0) {
                seriseNumber = series;
            }
            return seriseNumber == 0 ?"":getBrandNumberString()+String.format("%04d", seriseNumber);
        }
        return seriseNumberString;
    }

    public void setSeriseNumber(int seriseNumber) {
        this.seriseNumber = seriseNumber;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
