package com.jallalor.mds.sdk.base;

public interface IHttpRequestProgress {}
