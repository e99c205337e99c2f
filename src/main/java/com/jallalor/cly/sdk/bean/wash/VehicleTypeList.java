package com.jallalor.cly.sdk.bean.wash;

import java.io.Serializable;

/** A vehicle type entry of a wash/beauty type (no caller reads its fields). */
public class VehicleTypeList implements Serializable {
}
