package com.jallalor.mds.sdk.okhttp.db;

public class OkHttpDownloadDB {}
