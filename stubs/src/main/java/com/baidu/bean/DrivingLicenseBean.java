// Stands in for the OCR UI module's DrivingLicenseBean: the fields read from a vehicle licence and the photo's path.
package com.baidu.bean;

public class DrivingLicenseBean {
    private String imagePath;
    private boolean back;
    private String name;
    private String carNum;
    private String registerDate;

    public String getImagePath() { return imagePath; }
    public void setImagePath(String imagePath) { this.imagePath = imagePath; }
    public boolean isBack() { return back; }
    public void setBack(boolean back) { this.back = back; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCarNum() { return carNum; }
    public void setCarNum(String carNum) { this.carNum = carNum; }
    public String getRegisterDate() { return registerDate; }
    public void setRegisterDate(String registerDate) { this.registerDate = registerDate; }
}
