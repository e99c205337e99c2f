/*
 * Profile of one technician. Most fields are strings: businessId, contact, nickname, company,
 * grade, repair age, evaluation level, certification text, maintenance type, service area,
 * specialty and autograph. Two are string lists, personalStyle and brandImages. No field has a
 * setter, and an absent value stays null.
 */
package com.jallalor.cly.sdk.bean.tech;

import java.io.Serializable;
import java.util.List;

public class TechnicianInfoBean implements Serializable {
    private String businessId;
    private String contact;
    private List<String> personalStyle;
    private String grade;
    /**
     * repairAge and grade are strings, not numbers, so any arithmetic on them needs parsing first.
     */
    private String repairAge;
    private String nickname;
    private String certifiedStateDesc;
    private String evaluateLevel;
    private String maintenanceType;
    private String serviceArea;
    private String autograph;
    private List<String> brandImages;
    private String company;
    private String specialty;
    public String getBusinessId() { return businessId; }
    public String getContact() { return contact; }
    public List<String> getPersonalStyle() { return personalStyle; }
    public String getGrade() { return grade; }
    public String getRepairAge() { return repairAge; }
    public String getNickname() { return nickname; }
    public String getCertifiedStateDesc() { return certifiedStateDesc; }
    public String getEvaluateLevel() { return evaluateLevel; }
    public String getMaintenanceType() { return maintenanceType; }
    public String getServiceArea() { return serviceArea; }
    public String getAutograph() { return autograph; }
    public List<String> getBrandImages() { return brandImages; }
    public String getCompany() { return company; }
    public String getSpecialty() { return specialty; }
}
