package com.jallalor.mds.sdk.vcidevice.control;

public class VciFirmwareManager {}
