// Stands in for the OCR UI module's IDCardBean: the fields read from an ID card (front or back) and the photo's path.
package com.baidu.bean;

public class IDCardBean {
    private String imagePath;
    private boolean back;
    private String name;
    private String gender;
    private String ethnic;
    private String idNumber;
    private String address;
    private String issueAuthority;
    private String signDate;
    private String expiryDate;

    public String getImagePath() { return imagePath; }
    public void setImagePath(String imagePath) { this.imagePath = imagePath; }
    public boolean isBack() { return back; }
    public void setBack(boolean back) { this.back = back; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getEthnic() { return ethnic; }
    public void setEthnic(String ethnic) { this.ethnic = ethnic; }
    public String getIdNumber() { return idNumber; }
    public void setIdNumber(String idNumber) { this.idNumber = idNumber; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getIssueAuthority() { return issueAuthority; }
    public void setIssueAuthority(String issueAuthority) { this.issueAuthority = issueAuthority; }
    public String getSignDate() { return signDate; }
    public void setSignDate(String signDate) { this.signDate = signDate; }
    public String getExpiryDate() { return expiryDate; }
    public void setExpiryDate(String expiryDate) { this.expiryDate = expiryDate; }
}
