package com.jallalor.mds.sdk.base;

/** A screen that names the text of the progress dialog shown while its request runs. */
public interface IHttpRequestProgress {

    String getHttpRequestProgress();
}
