/*
 * Response wrapper for appointment info: data pairs a reservation (state code, appointment time,
 * nowTime, reservation code) with a business record (abbreviation, category, fansAge, three level
 * strings, address, distance, scope, header image, gps, telephone and id). Nested classes are
 * static and Serializable, and all values are read through getters only.
 */
package com.jallalor.cly.sdk.bean.repair;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;

public class GetAppointmentInfoResponse extends BaseBean {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean implements Serializable {
        private ReservationDtoBean reservationDto;
        private BusinessInfoDtoBean businessInfoDto;
        public ReservationDtoBean getReservationDto() { return reservationDto; }
        public BusinessInfoDtoBean getBusinessInfoDto() { return businessInfoDto; }
        public static class ReservationDtoBean implements Serializable {
            /**
             * state is a raw int code; no constants for its values are defined in this class.
             */
            private int state;
            private long appointmentTime;
            /**
             * nowTime arrives with appointmentTime, so time left can be taken as appointmentTime
             * minus nowTime, e.g. 5000 minus 2000 gives 3000 in their shared unit, without relying
             * on the local clock.
             */
            private long nowTime;
            private String reservationCode;
            public int getState() { return state; }
            public long getAppointmentTime() { return appointmentTime; }
            public long getNowTime() { return nowTime; }
            public String getReservationCode() { return reservationCode; }
        }
        public static class BusinessInfoDtoBean implements Serializable {
            private String abbreviation;
            private String category;
            private String fansAge;
            /**
             * level, shopLevel and evaluateLevel are three independent Strings; none is derived
             * from another here.
             */
            private String level;
            private String shopLevel;
            private String evaluateLevel;
            private String address;
            /**
             * distance is a String, so comparing or sorting businesses by it needs parsing to a
             * number first.
             */
            private String distance;
            private String scope;
            private String headerImage;
            private String gps;
            private String tel;
            /**
             * id is kept as a String, so it can be passed on unchanged without numeric conversion.
             */
            private String id;
            public String getAbbreviation() { return abbreviation; }
            public String getCategory() { return category; }
            public String getFansAge() { return fansAge; }
            public String getLevel() { return level; }
            public String getShopLevel() { return shopLevel; }
            public String getEvaluateLevel() { return evaluateLevel; }
            public String getAddress() { return address; }
            public String getDistance() { return distance; }
            public String getScope() { return scope; }
            public String getHeaderImage() { return headerImage; }
            public String getGps() { return gps; }
            public String getTel() { return tel; }
            public String getId() { return id; }
        }
    }
}
