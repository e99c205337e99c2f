package com.jallalor.cly.sdk.bean.repair;

import java.io.Serializable;
import java.util.List;

public class RepairServiceContent implements Serializable {
    private String price;
    private int thePrice;
    private String clySn;
    private String appointmentTime;
    private int businessId;
    private int reservationBusiness;
    private List<String> image;
    public void setPrice(String price) { this.price = price; }
    public void setThePrice(int thePrice) { this.thePrice = thePrice; }
    public void setClySn(String clySn) { this.clySn = clySn; }
    public void setAppointmentTime(String appointmentTime) { this.appointmentTime = appointmentTime; }
    public void setBusinessId(int businessId) { this.businessId = businessId; }
    public void setReservationBusiness(int reservationBusiness) { this.reservationBusiness = reservationBusiness; }
    public void setImage(List<String> image) { this.image = image; }
}
