package com.jallalor.cly.module.bindacitivity;

public class BindActivity {
}
