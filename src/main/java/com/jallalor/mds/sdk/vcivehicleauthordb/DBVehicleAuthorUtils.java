package com.jallalor.mds.sdk.vcivehicleauthordb;

public class DBVehicleAuthorUtils {
}
