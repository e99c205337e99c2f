package com.jallalor.mds.sdk.utils;


public class RandomCodeUtil {
    private String randomCode;

    public String getRandomCode() {
        return randomCode;
    }

    public void setRandomCode(String randomCode) {
        this.randomCode = randomCode;
    }
}
