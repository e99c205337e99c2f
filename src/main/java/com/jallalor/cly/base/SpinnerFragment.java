package com.jallalor.cly.base;

public class SpinnerFragment {
}
