/*
 * Maps a diagnosis report detail as nested lists. reportDetail holds the vehicle, the vin and a
 * list of systems. Each system has a systemName and a list of FaultcodesBeanX groups, and each
 * group wraps its own list of FaultcodesBean entries carrying displayCode and explainCn. Reaching
 * one code takes
 * getReportDetail().getSystems().get(i).getFaultcodes().get(j).getFaultcodes().get(k). Every level
 * is read-only and stays null unless filled, so each step needs a null check.
 */
package com.jallalor.cly.sdk.bean.selfreport;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.vehicle.VehicleScanBean;
import java.io.Serializable;
import java.util.List;

public class GetDetailResponse extends BaseBean {
    private ReportDetailBean reportDetail;
    public ReportDetailBean getReportDetail() { return reportDetail; }
    public static class ReportDetailBean implements Serializable {
        private VehicleScanBean vehicle;
        private List<GetDetailResponse.ReportDetailBean.SystemsBean> systems;
        private String vin;
        public VehicleScanBean getVehicle() { return vehicle; }
        public List<GetDetailResponse.ReportDetailBean.SystemsBean> getSystems() { return systems; }
        public String getVin() { return vin; }
        public static class SystemsBean implements Serializable {
            private List<FaultcodesBeanX> faultcodes;
            private String systemName;
            public List<FaultcodesBeanX> getFaultcodes() { return faultcodes; }
            public String getSystemName() { return systemName; }
            /**
             * Adds an extra list level: one FaultcodesBeanX only wraps a list of FaultcodesBean.
             */
            public static class FaultcodesBeanX implements Serializable {
                private List<FaultcodesBean> faultcodes;
                public List<FaultcodesBean> getFaultcodes() { return faultcodes; }
                public static class FaultcodesBean implements Serializable {
                    private String displayCode;
                    private String explainCn;
                    public String getDisplayCode() { return displayCode; }
                    public String getExplainCn() { return explainCn; }
                }
            }
        }
    }
}
