package com.jallalor.mds.sdk.download.vci;

public class DownloadVciBinInfo {}
