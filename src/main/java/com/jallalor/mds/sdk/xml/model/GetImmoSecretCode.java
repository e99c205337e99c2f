package com.jallalor.mds.sdk.xml.model;

/**
 * Service response that carries vinPassword, which is null until setVinPassword is called.
 */
public class GetImmoSecretCode extends ServiceResponse {
    private String vinPassword;

    public String getVinPassword() {
        return vinPassword;
    }

    public void setVinPassword(String vinPassword) {
        this.vinPassword = vinPassword;
    }

    public GetImmoSecretCode(String resultCode, String errorString) {
        super(resultCode, errorString);
    }
}
