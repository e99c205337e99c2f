package com.jallalor.mds.sdk.okhttp.task;


public class PriorityRunnable {

}
