/*
 * Holds a vehicle's brand, line, model, model code and logo as strings, with a getter and setter
 * for each. It implements Serializable so instances can travel wherever Java serialization is
 * used; no field is validated, and every field starts as null.
 */
package com.jallalor.bid.infor;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape, and adding or
 * changing a field alters it.
 */
public class CarSerializable implements Serializable {

    private String carBrand;

    private String carLine;

    private String carModel;

	private String logo;

    private String carModelCode;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCarBrand() {
		return carBrand;
	}

	public void setCarBrand(String carBrand) {
		this.carBrand = carBrand;
	}

    public String getCarLine() {
        return carLine;
    }

    public void setCarLine(String carLine) {
        this.carLine = carLine;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getCarModelCode() {
        return carModelCode;
    }

    public void setCarModelCode(String carModelCode) {
        this.carModelCode = carModelCode;
    }
}
