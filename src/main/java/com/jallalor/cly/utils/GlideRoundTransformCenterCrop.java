package com.jallalor.cly.utils;

public class GlideRoundTransformCenterCrop {
}
