package com.jallalor.mds.sdk.datastream;

public class DBDataStreamUtils {
}
