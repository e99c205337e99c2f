package com.jallalor.mds.sdk.httpbean;

import com.jallalor.mds.sdk.vin.bean.DiagnosePathInfo;

/** One diagnosis path (brand, country, menu, function, md5, size) waiting in the path update list. */
public class ActivePathUpdateDate extends DiagnosePathInfo {
}
