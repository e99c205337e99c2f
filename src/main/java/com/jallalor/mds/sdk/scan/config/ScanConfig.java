package com.jallalor.mds.sdk.scan.config;

public class ScanConfig {
}
