// Stands in for the OCR UI module's BusinessLicenseBean: the fields read from a business licence and the photo's path.
package com.baidu.bean;

public class BusinessLicenseBean {
    private String imagePath;
    private String name;
    private String num;
    private String registerNum;
    private String address;
    private String legalPerson;
    private String registerCapital;
    private String companyType;
    private String businessScope;

    public String getImagePath() { return imagePath; }
    public void setImagePath(String imagePath) { this.imagePath = imagePath; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getNum() { return num; }
    public void setNum(String num) { this.num = num; }
    public String getRegisterNum() { return registerNum; }
    public void setRegisterNum(String registerNum) { this.registerNum = registerNum; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getLegalPerson() { return legalPerson; }
    public void setLegalPerson(String legalPerson) { this.legalPerson = legalPerson; }
    public String getRegisterCapital() { return registerCapital; }
    public void setRegisterCapital(String registerCapital) { this.registerCapital = registerCapital; }
    public String getCompanyType() { return companyType; }
    public void setCompanyType(String companyType) { this.companyType = companyType; }
    public String getBusinessScope() { return businessScope; }
    public void setBusinessScope(String businessScope) { this.businessScope = businessScope; }
}
