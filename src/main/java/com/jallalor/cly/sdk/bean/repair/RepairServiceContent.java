/*
 * Collects repair service request content through setters only: price text and an int price,
 * clySn, appointment time, two business ints, images, mileage and purchase data, a description,
 * faults, normal systems and a diagnostic id. With no getters here, values are read through
 * field-level means such as Java serialization.
 */
package com.jallalor.cly.sdk.bean.repair;

import java.io.Serializable;
import java.util.List;

public class RepairServiceContent implements Serializable {
    /**
     * price is text while thePrice is an int; their setters store each independently, so nothing
     * keeps the two in step.
     */
    private String price;
    private int thePrice;
    private String clySn;
    private String appointmentTime;
    private int businessId;
    private int reservationBusiness;
    private List<String> image;
    private String mileage;
    private String buyCarTime;
    private String lastMileage;
    private String lastTime;
    private String description;
    /**
     * faults and normalSystem are single Strings here, whereas RepairOrderInfoBean holds them as
     * lists, so a list would need to be turned into one string before setting.
     */
    private String faults;
    private String normalSystem;
    private String diagnosticId;
    public void setPrice(String price) { this.price = price; }
    public void setThePrice(int thePrice) { this.thePrice = thePrice; }
    public void setClySn(String clySn) { this.clySn = clySn; }
    public void setAppointmentTime(String appointmentTime) { this.appointmentTime = appointmentTime; }
    public void setBusinessId(int businessId) { this.businessId = businessId; }
    public void setReservationBusiness(int reservationBusiness) { this.reservationBusiness = reservationBusiness; }
    /**
     * setImage stores the caller's list reference, so later changes to that list show in this
     * object.
     */
    public void setImage(List<String> image) { this.image = image; }
    public void setMileage(String mileage) { this.mileage = mileage; }
    public void setBuyCarTime(String buyCarTime) { this.buyCarTime = buyCarTime; }
    public void setLastMileage(String lastMileage) { this.lastMileage = lastMileage; }
    public void setLastTime(String lastTime) { this.lastTime = lastTime; }
    public void setDescription(String description) { this.description = description; }
    public void setFaults(String faults) { this.faults = faults; }
    public void setNormalSystem(String normalSystem) { this.normalSystem = normalSystem; }
    public void setDiagnosticId(String diagnosticId) { this.diagnosticId = diagnosticId; }
}
