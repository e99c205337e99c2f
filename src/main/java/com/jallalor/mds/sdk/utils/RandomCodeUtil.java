package com.jallalor.mds.sdk.utils;


public class RandomCodeUtil {
    private String randomCode;

    public String getRandomCode() {
        return randomCode;
    }
}
