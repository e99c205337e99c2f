package com.jallalor.mds.sdk.mediaPlayer;

public class MediaManager {}
