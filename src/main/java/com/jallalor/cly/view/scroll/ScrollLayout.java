package com.jallalor.cly.view.scroll;

public class ScrollLayout {
}
