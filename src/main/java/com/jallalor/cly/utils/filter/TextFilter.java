package com.jallalor.cly.utils.filter;

public class TextFilter {
}
