/*
 * Builds fuel-type choices for OBD menus from two parallel arrays, pairing the Chinese fuel name
 * at each index with the one-letter code at the same index. getFuelTypeInfo picks one preset for a
 * device model. getFuelTypeInfoList builds the full list and drops entries that do not fit the
 * model. formatFuelTypeMenu maps a chosen fuel type onto the menu whose caption matches. Each fuel
 * falls into either a petrol group or a diesel group, and each group has its own VIN placeholder
 * and vehicle-type text.
 */
package com.jallalor.mds.sdk.model;

import android.text.TextUtils;

import com.jallalor.mds.sdk.scan.bean.FuelTypeInfo;
import com.jallalor.mds.sdk.xml.model.VehicleMenu;

import java.util.ArrayList;
import java.util.List;

public class GetObdFuelTypeInfo {

    /**
     * Entry i here must line up with entry i in mFuelTypeCodeArr; both hold 16 entries, and
     * getFuelTypeInfoList indexes the code array using this array's length.
     */
    private String[] mFuelTypeNameArr = new String[]{"汽油","柴油","电","混合油","天然气","液化石油气","甲醇","乙醇","太阳能","混合动力"
            ,"氢","生物燃料","无(无动力)","汽天双燃料","公交电动车","其它"};
    private String[] mFuelTypeCodeArr = new String[]{"A","B","C","D","E","F","L","M","N","O","P","Q","Y","R","S","T"};

    /**
     * Only the two models in the switch fill the result: IMS_D60 gets index 1 (diesel) and IMS_HJG
     * gets index 0 (petrol). A null or any other model returns an empty FuelTypeInfo, never null.
     */
    public FuelTypeInfo getFuelTypeInfo(String deviceModel) {
        FuelTypeInfo fuelInfo = new FuelTypeInfo();
        if(deviceModel!=null){
            switch (deviceModel){
                case "IMS_D60":
                    fuelInfo.setCode(mFuelTypeCodeArr[1]);
                    fuelInfo.setName(mFuelTypeNameArr[1]);
                    fuelInfo.setFuelType("柴油车型");
                    fuelInfo.setVin("OBD11111111111111");
                    break;
                case "IMS_HJG":
                    fuelInfo.setCode(mFuelTypeCodeArr[0]);
                    fuelInfo.setName(mFuelTypeNameArr[0]);
                    fuelInfo.setFuelType("汽油车型");
                    fuelInfo.setVin("OBD00000000000000");
                    break;
            }
        }
        return fuelInfo;

    }

    public List<FuelTypeInfo> getFuelTypeInfoList(String deviceModel){
        List<FuelTypeInfo> list = new ArrayList<>();
        for(int i=0 ; i<mFuelTypeNameArr.length ; i++){
            String name = mFuelTypeNameArr[i];
            FuelTypeInfo fuelInfo = new FuelTypeInfo();
            fuelInfo.setCode(mFuelTypeCodeArr[i]);
            fuelInfo.setName(name);
            // Only index 0 is pre-checked, and that entry reaches the list only when deviceModel
            // is not IMS_D60.
            if (i==0){
                fuelInfo.setChecked(true);
            }
            // These six names form the petrol group and every other name falls to default. For
            // example, IMS_D60 keeps the 10 default names, IMS_HJG keeps the 6 petrol names, and
            // any other model keeps all 16.
            switch (name) {
                case "汽油":
                case "电":
                case "天然气":
                case "混合油":
                case "汽天双燃料":
                case "混合动力":
                    if (!TextUtils.equals(deviceModel, "IMS_D60")){
                        fuelInfo.setFuelType("汽油车型");
                        fuelInfo.setVin("OBD00000000000000");
                    }else {
                        // Inside a switch, continue moves to the next loop iteration, so list.add
                        // below is skipped and the entry is left out.
                        continue;
                    }
                    break;
                default:
                    if (!TextUtils.equals(deviceModel, "IMS_HJG")){
                        fuelInfo.setFuelType("柴油车型");
                        fuelInfo.setVin("OBD11111111111111");
                    }else {
                        continue;
                    }
                    break;
            }
            list.add(fuelInfo);
        }
        return list;
    }

    /**
     * Returns the first menu whose caption equals the caption derived from fuelType, after setting
     * its vehicle type and its index in the list. A null or empty list, a null fuelType or no
     * match gives null. For example, a diesel name gives "柴油OBD" as the caption and "柴油车型" as the
     * type.
     */
    public VehicleMenu formatFuelTypeMenu(List<VehicleMenu> menuList,FuelTypeInfo fuelType){
        if(menuList!=null && menuList.size()>0){
            if(fuelType!=null){
                for(int i=0;i<menuList.size();i++){
                    if(TextUtils.equals(menuList.get(i).getCaption(),compareFuel(fuelType))){
                        menuList.get(i).setFuelType(compareFuelType(compareFuel(fuelType)));
                        menuList.get(i).setPosition(i);
                        return menuList.get(i);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Only the exact diesel name maps to the diesel caption; every other name, including a null
     * one, maps to the petrol caption.
     */
    private String compareFuel(FuelTypeInfo fuelType){
        if (fuelType!=null){
            if(TextUtils.equals("柴油",fuelType.getName())){
                return "柴油OBD";
            }else {
                return "汽油OBD";
            }
        }
        return null;
    }

    /**
     * Only the two captions compareFuel produces map to a vehicle type; null or anything else
     * yields "其他车型".
     */
    private String compareFuelType(String fuel){
        if (fuel!=null){
            switch (fuel) {
                case "柴油OBD":
                    return "柴油车型";
                case "汽油OBD":
                    return "汽油车型";
            }
        }
        return "其他车型";
    }
}
