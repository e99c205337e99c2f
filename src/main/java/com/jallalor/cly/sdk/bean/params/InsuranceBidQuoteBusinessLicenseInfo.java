/*
 * Carries a business licence's image reference and registration details (name, licence number,
 * scope, company type, legal person, address, registered capital, registration number) plus an
 * offerBaseId. Instances start from the static build() factory and are filled by chaining setters,
 * each of which stores one value and returns the same object. Getters read the values back, and
 * any field never set stays null.
 */
package com.jallalor.cly.sdk.bean.params;

import java.io.Serializable;

public class InsuranceBidQuoteBusinessLicenseInfo implements Serializable {
    private String licenseImage;
    private String name;
    private String licenseNum;
    private String businessScope;
    private String companyType;
    private String legalPerson;
    private String address;
    /**
     * registerCapital is a String, so no numeric parsing or range check happens here; whatever
     * text is set is stored as given.
     */
    private String registerCapital;
    private String registerNum;
    private String offerBaseId;
    public String getLicenseImage() { return licenseImage; }
    public String getName() { return name; }
    public String getLicenseNum() { return licenseNum; }
    public String getBusinessScope() { return businessScope; }
    public String getCompanyType() { return companyType; }
    public String getLegalPerson() { return legalPerson; }
    public String getAddress() { return address; }
    public String getRegisterCapital() { return registerCapital; }
    public String getRegisterNum() { return registerNum; }
    public String getOfferBaseId() { return offerBaseId; }
    /**
     * Each setter assigns one field and returns this, so calls chain, e.g.
     * build().setName(n).setLicenseNum(k); calling a setter twice keeps only the last value, and
     * passing null clears the field.
     */
    public InsuranceBidQuoteBusinessLicenseInfo setOfferBaseId(String offerBaseId) { this.offerBaseId = offerBaseId; return this; }
    public InsuranceBidQuoteBusinessLicenseInfo setLicenseImage(String licenseImage) { this.licenseImage = licenseImage; return this; }
    public InsuranceBidQuoteBusinessLicenseInfo setName(String name) { this.name = name; return this; }
    public InsuranceBidQuoteBusinessLicenseInfo setLicenseNum(String licenseNum) { this.licenseNum = licenseNum; return this; }
    public InsuranceBidQuoteBusinessLicenseInfo setBusinessScope(String businessScope) { this.businessScope = businessScope; return this; }
    public InsuranceBidQuoteBusinessLicenseInfo setCompanyType(String companyType) { this.companyType = companyType; return this; }
    public InsuranceBidQuoteBusinessLicenseInfo setLegalPerson(String legalPerson) { this.legalPerson = legalPerson; return this; }
    public InsuranceBidQuoteBusinessLicenseInfo setRegisterCapital(String registerCapital) { this.registerCapital = registerCapital; return this; }
    public InsuranceBidQuoteBusinessLicenseInfo setRegisterNum(String registerNum) { this.registerNum = registerNum; return this; }
    public InsuranceBidQuoteBusinessLicenseInfo setAddress(String address) { this.address = address; return this; }
    /**
     * Same as new InsuranceBidQuoteBusinessLicenseInfo(): each call gives a fresh all-null object,
     * so chains started from separate build() calls never share state.
     */
    public static InsuranceBidQuoteBusinessLicenseInfo build() { return new InsuranceBidQuoteBusinessLicenseInfo(); }
}
