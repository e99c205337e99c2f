/*
 * Packs field values into one long and unpacks it again, placing each field by its Codetype order
 * and sizing it by space and mask. convert sorts the caller's list ascending, so the lowest order
 * ends in the highest bits; parse sorts descending and takes fields off the low end.
 */
package com.nordavo.cloud.vehicle.logiccode;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Convertor {
	// Packs the values in ascending type order, shifting by the next type's space before each one
	public static Long convert(final List<ConvertEntity> codes){
		Collections.sort(codes,new Comparator<ConvertEntity>() {
            @Override
            public int compare(ConvertEntity p1, ConvertEntity p2) {
                if(p1.getCodetype().order() > p2.getCodetype().order()){
                    return 1;
                }else if(p1.getCodetype().order().equals(p2.getCodetype().order())){
                    return 0;
                }else{return -1;}
            }
        });
		Long vehicleCode = 0l;
		int size = codes.size();
		for(int i =0;i < size;i++){
			vehicleCode = vehicleCode | codes.get(i).getValue();
			// The last value is never shifted, so it keeps the lowest bits.
			if(i+ 1 >= size) break;
			// Opens a slot as wide as the next field: BRAND 1 then SERIES 2 gives 1 << 8 | 2 =
			// 0x102.
			vehicleCode = vehicleCode << codes.get(i+1).getCodetype().space();
		}
		return vehicleCode;
	}
	
	public static Map<Codetype,Integer> parseFromDiagnose(long vehicleCode){
		// MODEL is left out of this list, so this layout has no model slot.
		return parse(vehicleCode,Arrays.asList(Codetype.BRAND,Codetype.SERIES,Codetype.CAPACITY,Codetype.YEARTYPE,Codetype.ENGINETYPE,Codetype.EMPTY));
	}
	// Unpacks the values starting from the lowest bits, i.e. in descending type order
	public static Map<Codetype,Integer> parse(long vehicleCode,List<Codetype> codetypes){
		Collections.sort(codetypes,new Comparator<Codetype>() {
            @Override
            public int compare(Codetype p1, Codetype p2) {
                if(p1.order() > p2.order()){
                    return -1;
                }else if(p1.order() == p2.order()){
                    return 0;
                }else{return 1;}
            }
        });
		Map<Codetype, Integer> models = new HashMap<>(6);
		for(Codetype codetype : codetypes){
			// From 0x102 with SERIES then BRAND: SERIES takes 0x02, a shift by 8 leaves 0x1 for
			// BRAND.
			models.put(codetype, (int) ((vehicleCode) & codetype.mask()));
			vehicleCode = vehicleCode >> codetype.space();
		}
		return models;
	}
}
