/*
 * Row bean mapped by annotations onto the specialFunction table, one column per field, with each
 * column named exactly as its field. It has only accessors and no logic, so every value arrives
 * through a setter or the database layer.
 */
package com.jallalor.mds.sdk.vin.bean;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;


@Table(name = "specialFunction")
public class SpecialFunctionPath {
    /**
     * Column names are given explicitly, so renaming a Java field keeps the stored column unless
     * the name value changes as well.
     */
    @Column(name = "activePath")
    private String activePath;
    @Column(name = "brand")
    private String brand;
    @Column(name = "country")
    private String country;
    @Column(name = "diagnoseType")
    private String diagnoseType;
    @Column(name = "functionType")
    private String functionType;
    /**
     * The one field flagged isId, with autoGen false, so a row is keyed by the String given to
     * setId rather than by a generated number.
     */
    @Column(name = "id", isId = true, autoGen = false)
    private String id;
    @Column(name = "label")
    private String label;

    public String getActivePath() {
        return activePath;
    }

    public String getBrand() {
        return brand;
    }

    public String getCountry() {
        return country;
    }

    public String getDiagnoseType() {
        return diagnoseType;
    }

    public String getFunctionType() {
        return functionType;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public void setActivePath(String activePath) {
        this.activePath = activePath;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDiagnoseType(String diagnoseType) {
        this.diagnoseType = diagnoseType;
    }

    public void setFunctionType(String functionType) {
        this.functionType = functionType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
