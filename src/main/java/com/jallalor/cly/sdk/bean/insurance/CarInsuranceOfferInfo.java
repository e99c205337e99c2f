package com.jallalor.cly.sdk.bean.insurance;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * Serializable offer record in three parts. A BiddingOfferBaseBean holds the offer state, the
 * original and current price, a description, a service item, business info and order numbers. A
 * list of OfferItemListBean lines each holds a type, price, property and insurance item. A
 * CarInsuranceOrderBean holds the order type, vin, plate number and vehicle name. Every field at
 * every level is getter-only, so the whole tree is read as delivered.
 */
public class CarInsuranceOfferInfo implements Serializable {
    private BiddingOfferBaseBean biddingOfferBase;
    /**
     * The element type is written as CarInsuranceOfferInfo.OfferItemListBean, which names the
     * nested class declared below.
     */
    private List<CarInsuranceOfferInfo.OfferItemListBean> offerItemList;
    private CarInsuranceOrderBean carInsuranceOrder;
    public BiddingOfferBaseBean getBiddingOfferBase() { return biddingOfferBase; }
    public List<CarInsuranceOfferInfo.OfferItemListBean> getOfferItemList() { return offerItemList; }
    public CarInsuranceOrderBean getCarInsuranceOrder() { return carInsuranceOrder; }
    public static class OfferItemListBean implements Serializable {
        private int type;
        private String price;
        private String property;
        private String insuranceItem;
        public int getType() { return type; }
        public String getPrice() { return price; }
        public String getProperty() { return property; }
        public String getInsuranceItem() { return insuranceItem; }
    }
    public static class BiddingOfferBaseBean implements Serializable {
        /**
         * A raw int code. OfferState.statusToDesc maps a listed code such as 30 to its constant
         * and returns STATE_UNKNOWN for an unlisted code such as 35.
         */
        private int offerState;
        private ServiceItemBean serviceItemBean;
        /**
         * Both prices are strings, so comparing them means parsing both first; "120.00" and
         * "99.00" differ by 21.00.
         */
        private String originalPrice;
        private String price;
        private String description;
        private BusinessInfoBean businessInfo;
        /**
         * orderNum and orderNumber are two separate fields with their own getters, and this class
         * does not relate them to each other.
         */
        private String orderNum;
        private String orderNumber;
        public int getOfferState() { return offerState; }
        public ServiceItemBean getServiceItemBean() { return serviceItemBean; }
        public String getOriginalPrice() { return originalPrice; }
        public String getPrice() { return price; }
        public String getDescription() { return description; }
        public BusinessInfoBean getBusinessInfo() { return businessInfo; }
        public String getOrderNum() { return orderNum; }
        public String getOrderNumber() { return orderNumber; }
        public static class ServiceItemBean implements Serializable {
            private String name;
            public String getName() { return name; }
        }
        public static class BusinessInfoBean implements Serializable {
            /**
             * gps is kept as one string, and this class does not parse it into coordinates.
             */
            private String gps;
            private String tel;
            public String getGps() { return gps; }
            public String getTel() { return tel; }
        }
    }
    public static class CarInsuranceOrderBean implements Serializable {
        /**
         * This type and OfferItemListBean.type are separate int codes. No shared meaning between
         * them is defined here.
         */
        private int type;
        private String vin;
        private String plateNum;
        private String vehicleName;
        public int getType() { return type; }
        public String getVin() { return vin; }
        public String getPlateNum() { return plateNum; }
        public String getVehicleName() { return vehicleName; }
    }
}
