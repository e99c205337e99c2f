/*
 * Holds one user's login token, name and password together with the VCI number, Bluetooth address
 * and pairing password, all as text that stays null until set.
 */
package com.jallalor.mds.sdk.httpbean;


public class MoliniUser {
    /**
     * loginToken is stored as given; nothing here checks or expires it.
     */
    private String loginToken;
    private String password;
    private String userName;
    /**
     * The three VCI fields have separate setters, so a partly updated object can pair one device's
     * address with another device's number.
     */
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

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVciBluetoothAddress(String vciBluetoothAddress) {
        this.vciBluetoothAddress = vciBluetoothAddress;
    }

    public void setVciNum(String vciNum) {
        this.vciNum = vciNum;
    }

    public void setVciPairingPwd(String vciPairingPwd) {
        this.vciPairingPwd = vciPairingPwd;
    }
}
