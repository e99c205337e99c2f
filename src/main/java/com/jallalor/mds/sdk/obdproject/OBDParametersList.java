/*
 * Process-wide static holder for the vehicle, readiness and login/list beans that several OBD
 * integrations share between screens. Each xxxInit method replaces the beans its integration needs
 * with fresh instances and leaves the other fields as they were. The clear methods reset state in
 * different ways: some assign new objects, one assigns null, and some blank fields in place.
 * Nothing is synchronized, so concurrent readers and writers see whatever was last assigned.
 */
package com.jallalor.mds.sdk.obdproject;

import com.jallalor.mds.sdk.obdproject.anche.bean.CheckListDataBean;
import com.jallalor.mds.sdk.obdproject.anche.bean.VehicleData;
import com.jallalor.mds.sdk.obdproject.chidaobdapi.bean.ChiDaLoginBean;
import com.jallalor.mds.sdk.obdproject.chidaobdapi.bean.RowsBean;
import com.jallalor.mds.sdk.obdproject.jbtobd.bean.CarListBean;
import com.jallalor.mds.sdk.obdproject.jbtobd.bean.OBDLoginBean;
import com.jallalor.mds.sdk.obdproject.nmobd.NMWaitCarPara;
import com.jallalor.mds.sdk.obdproject.webservice.bean.CarListReturn;

public class OBDParametersList {

    /**
     * Must run, or setVehicleData and setReadyStateParameters must be called, before jbtClear or
     * readyStateClear, which dereference those fields.
     */
    public static void jbtInit() {
        mVehicleData = new VehicleData();
        mReadyStateParameters = new ReadyStateParameters();
        checkListDataBean = new CheckListDataBean();
    }

    /**
     * Unlike chiDaClear, this also replaces the login bean.
     */
    public static void chiDaInit() {
        mVehicleData = new VehicleData();
        mReadyStateParameters = new ReadyStateParameters();
        mRowsBean = new RowsBean();
        mChiDaLoginBean = new ChiDaLoginBean();
    }

    public static void huaYanInit() {
        mVehicleData = new VehicleData();
        mReadyStateParameters = new ReadyStateParameters();
        carListReturn = new CarListReturn();
    }

    /**
     * Also creates the vehicle and ready-state beans, so the in-place clear methods can run after
     * it.
     */
    public static void newEnergyInit() {
        mVehicleData = new VehicleData();
        mReadyStateParameters = new ReadyStateParameters();
        mObdLoginBean = new OBDLoginBean();
        mCarListBean = new CarListBean();
    }

    private static RowsBean mRowsBean;

    public static RowsBean getRowsBean() {
        return mRowsBean;
    }

    public static void setRowsBean(RowsBean rowsBean) {
        mRowsBean = rowsBean;
    }

    private static ChiDaLoginBean mChiDaLoginBean;

    public static ChiDaLoginBean getChiDaLoginBean() {
        return mChiDaLoginBean;
    }

    public static void setChiDaLoginBean(ChiDaLoginBean chiDaLoginBean) {
        mChiDaLoginBean = chiDaLoginBean;
    }

    private static VehicleData mVehicleData;

    public static VehicleData getVehicleData() {
        return mVehicleData;
    }

    public static void setVehicleData(VehicleData vehicleData) {
        mVehicleData = vehicleData;
    }

    private static ReadyStateParameters mReadyStateParameters;

    public static ReadyStateParameters getReadyStateParameters() {
        return mReadyStateParameters;
    }

    public static void setReadyStateParameters(ReadyStateParameters readyStateParameters) {
        mReadyStateParameters = readyStateParameters;
    }

    private static CheckListDataBean checkListDataBean;

    public static CheckListDataBean getCheckListDataBean() {
        return checkListDataBean;
    }

    public static void setCheckListDataBean(CheckListDataBean listDataBean) {
        checkListDataBean = listDataBean;
    }

    private static CarListReturn carListReturn;

    public static CarListReturn getCarListReturn() {
        return carListReturn;
    }

    public static void setCarListReturn(CarListReturn carListReturn) {
        OBDParametersList.carListReturn = carListReturn;
    }

    private static OBDLoginBean mObdLoginBean;

    public static OBDLoginBean getObdLoginBean() {
        return mObdLoginBean;
    }

    public static void setObdLoginBean(OBDLoginBean obdLoginBean) {
        mObdLoginBean = obdLoginBean;
    }

    private static CarListBean mCarListBean;

    public static CarListBean getCarListBean() {
        return mCarListBean;
    }

    public static void setCarListBean(CarListBean carListBean) {
        mCarListBean = carListBean;
    }

    /**
     * Keeps mChiDaLoginBean, so a logged-in state survives a clear. Objects obtained earlier
     * through the getters keep their old data.
     */
    public static void chiDaClear() {
        mVehicleData = new VehicleData();
        mReadyStateParameters = new ReadyStateParameters();
        mRowsBean = new RowsBean();
    }

    /**
     * Blanks fields on the existing object, so anyone holding a reference from getVehicleData sees
     * the empty values. Throws NullPointerException if mVehicleData was never set.
     */
    public static void jbtClear() {
        mVehicleData.setPlateNum("");
        mVehicleData.setVIN("");
        mVehicleData.setCarType("");
        mVehicleData.setCylsh("");
        mVehicleData.setEngType("");
        mVehicleData.setFuelType("");
        mVehicleData.setMade("");
        mVehicleData.setMadeDate("");
        mVehicleData.setTestTimes("");
        mVehicleData.setProtocolType("");
        mVehicleData.setVehicleType("");
    }

    public static void anCheClear() {
        checkListDataBean = new CheckListDataBean();
    }

    /**
     * Sets the field to null rather than a new object, so getCarListReturn returns null until
     * huaYanInit or setCarListReturn runs again.
     */
    public static void huaYanClear() {
        carListReturn = null;
    }

    /**
     * Resets three strings to "" and ten flags to false on the existing object. Requires
     * mReadyStateParameters to be non-null.
     */
    public static void readyStateClear() {
        mReadyStateParameters.setJxztxm("");
        mReadyStateParameters.setJxwwcxm("");
        mReadyStateParameters.setImReadyState("");
        mReadyStateParameters.setReadyStateDOC(false);
        mReadyStateParameters.setReadyStateSCR(false);
        mReadyStateParameters.setReadyStateDPF(false);
        mReadyStateParameters.setReadyStateEGR(false);
        mReadyStateParameters.setReadyStatePOC(false);
        mReadyStateParameters.setIuprCountThanTwo(false);
        mReadyStateParameters.setReadyStateOSensors(false);
        mReadyStateParameters.setReadyStateOSHeater(false);
        mReadyStateParameters.setReadyStateGasolineEGR(false);
        mReadyStateParameters.setReadyStateCatalyticDevice(false);
    }

    /**
     * No init or clear method touches this field or mNMWaitPara. They change only through their
     * setters.
     */
    private static String huaYanCarInfoXml;

    public static String getHuaYanCarInfoXml() {
        return huaYanCarInfoXml;
    }

    public static void setHuaYanCarInfoXml(String huaYanCarInfoXml) {
        OBDParametersList.huaYanCarInfoXml = huaYanCarInfoXml;
    }

    private static NMWaitCarPara mNMWaitPara;

    public static NMWaitCarPara getNMWaitPara() {
        return mNMWaitPara;
    }

    public static void setNMWaitPara(NMWaitCarPara mNMWaitPara) {
        OBDParametersList.mNMWaitPara = mNMWaitPara;
    }
}
