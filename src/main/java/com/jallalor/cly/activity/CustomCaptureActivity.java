package com.jallalor.cly.activity;

public class CustomCaptureActivity {
}
