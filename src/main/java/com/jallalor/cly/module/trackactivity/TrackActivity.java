package com.jallalor.cly.module.trackactivity;

public class TrackActivity {
}
