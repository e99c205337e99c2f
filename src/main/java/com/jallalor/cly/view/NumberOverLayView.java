package com.jallalor.cly.view;

public class NumberOverLayView {
}
