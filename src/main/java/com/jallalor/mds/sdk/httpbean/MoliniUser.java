package com.jallalor.mds.sdk.httpbean;


public class MoliniUser {
    private String loginToken;
    private String password;
    private String userName;
    private String vciBluetoothAddress;
    private String vciNum;
    private String vciPairingPwd;

    public String getLoginToken() {
        return loginToken;
    }

    public String getPassword() {
        return password;
    }

    public String getUserName() {
        return userName;
    }

    public String getVciBluetoothAddress() {
        return vciBluetoothAddress;
    }

    public String getVciNum() {
        return vciNum;
    }

    public String getVciPairingPwd() {
        return vciPairingPwd;
    }
}
