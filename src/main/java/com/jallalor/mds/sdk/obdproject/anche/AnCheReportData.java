/*
 * One eagerly built instance holds the current check's lists. Each save method swaps the matching
 * lists' contents in place through replace, then builds its JSON from the kept lists with the
 * shared helpers, so getReportData later sees the DTCs of the last save. Identity, mileage and
 * device values come from AnCheSingleton at call time. startTime is stamped when the instance is
 * built and on every dtcList.clear().
 */
package com.jallalor.mds.sdk.obdproject.anche;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jallalor.mds.sdk.diagnosis.dtc.Dtc;
import com.jallalor.mds.sdk.model.DataStreamInfo;
import com.jallalor.mds.sdk.obdproject.OBDParametersList;
import com.jallalor.mds.sdk.obdproject.anche.bean.JBTCheckResultBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Data of one emissions-station OBD check: the DTCs, data stream and freeze frame read during the check, and the JSON
 * built from them for the station (JBT socket, HuaYan, ChiDa, new-energy upload) and for the saved check record.
 * Clearing the DTC list starts a new check and stamps its start time.
 */
public class AnCheReportData {
    /**
     * Built at class load, so startTime first holds the load time.
     */
    private static final AnCheReportData INSTANCE = new AnCheReportData();
    private String startTime = now();
    /**
     * Because clear() is overridden, any clear on this list restamps startTime, including one made
     * through getDtcList(). Other ways of emptying it, such as removeAll, leave the time alone.
     */
    private final List<Dtc> dtcList = new ArrayList<Dtc>() {
        @Override
        public void clear() {
            super.clear();
            startTime = now();
        }
    };
    /**
     * ecuInfos, IUPRInfos, imReadyItems and otherTimesDataStreamInfo are filled by callers through
     * their getters; none of the save methods below touch them.
     */
    private final List<DataStreamInfo> ecuInfos = new ArrayList<>();
    private final List<DataStreamInfo> IUPRInfos = new ArrayList<>();
    private final List<DataStreamInfo> imReadyItems = new ArrayList<>();
    private final List<DataStreamInfo> dataStreamInfos = new ArrayList<>();
    private final List<DataStreamInfo> freezeFrameInfos = new ArrayList<>();
    private final List<List<DataStreamInfo>> otherTimesDataStreamInfo = new ArrayList<>();

    public static AnCheReportData getInstance() {
        return INSTANCE;
    }

    private static String now() {
        // A new SimpleDateFormat is made on each call, as its instances hold mutable state not
        // meant for sharing between threads. The output uses a 24-hour clock in the default time
        // zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public String getStartTime() { return startTime; }
    /**
     * Getters hand out the live lists, not copies, so edits by callers show in later JSON.
     */
    public List<Dtc> getDtcList() { return dtcList; }
    public List<DataStreamInfo> getEcuInfos() { return ecuInfos; }
    public List<DataStreamInfo> getIUPRInfos() { return IUPRInfos; }
    public List<DataStreamInfo> getImReadyItems() { return imReadyItems; }
    public List<DataStreamInfo> getDataStreamInfos() { return dataStreamInfos; }
    public List<DataStreamInfo> getFreezeFrameInfos() { return freezeFrameInfos; }
    public List<List<DataStreamInfo>> getOtherTimesDataStreamInfo() { return otherTimesDataStreamInfo; }

    /** The check record's JSON (JBTCheckResultBean fields) from the check data and the results given. */
    public String getReportData(String communicationResult, String checkResult, String communicationFailedReason,
                                String recheckContent, String obdFaultLamp, String isConsistent, String remark) {
        // These values must be set in AnCheSingleton before the record is built, since they are
        // read only here.
        AnCheSingleton s = AnCheSingleton.getInstance();
        JBTCheckResultBean bean = new JBTCheckResultBean();
        // kssj is the last restamp of startTime and jssj is the time of this call, so a check
        // whose DTC list was never cleared dates from class load.
        bean.setKssj(startTime);
        bean.setJssj(now());
        bean.setVin(s.getVinStr());
        bean.setHphm(s.getPlateNum());
        bean.setLjxslc(s.getMileage());
        bean.setObdxh(s.getOBDModel());
        bean.setWgjc(s.getWgjc());
        bean.setJcry(s.getCheckPeople());
        bean.setVcinumber(s.getVciSn());
        bean.setObddet(s.getObdDet());
        bean.setDetModel(s.getDetModel());
        bean.setDtcStatus(s.getDtcStatus());
        bean.setCountryAndActivatePath(s.getCountryAndActivatePath());
        // Fuel type is set only when vehicle data exists; otherwise rylx keeps the bean's initial
        // value.
        if (OBDParametersList.getVehicleData() != null) bean.setRylx(OBDParametersList.getVehicleData().getFuelType());
        bean.setTxjg(communicationResult);
        bean.setJcjg(checkResult);
        bean.setTxyy(communicationFailedReason);
        bean.setRedetterm(recheckContent);
        bean.setObdxtgzzsq(obdFaultLamp);
        bean.setZTBYZ(isConsistent);
        bean.setRedet(remark);
        // E.g. kept codes P0101 and P0300 give gzdm "P0101,P0300" and faultCodeNumber "2".
        bean.setGzdm(dtcCodes(dtcList));
        bean.setFaultCodeNumber(String.valueOf(dtcList.size()));
        // Gson's default settings drop null fields, so unset values are left out of the record
        // rather than written as null.
        return new Gson().toJson(bean);
    }

    /** Keeps the DTCs read now and gives them as JSON for the JBT station. */
    public String saveJbtRealTimeDtcData(List<Dtc> dtcs) {
        replace(dtcList, dtcs);
        JsonObject json = new JsonObject();
        json.addProperty("gzdm", dtcCodes(dtcList));
        json.addProperty("faultCodeNumber", String.valueOf(dtcList.size()));
        json.add("dtcs", dtcArray(dtcList));
        return json.toString();
    }

    public String saveRealTimeDataStream(List<DataStreamInfo> infos) {
        replace(dataStreamInfos, infos);
        // Returns a bare JSON array, not an object like the other save methods.
        return streamArray(dataStreamInfos).toString();
    }

    public String saveHuaYanRealTimeDataStream(List<DataStreamInfo> infos, List<Dtc> dtcs, String gasoline, String diesel) {
        replace(dataStreamInfos, infos);
        replace(dtcList, dtcs);
        JsonObject json = new JsonObject();
        json.addProperty("rylx", fuelLabel(gasoline, diesel));
        json.addProperty("gzdm", dtcCodes(dtcList));
        json.add("dataStream", streamArray(dataStreamInfos));
        return json.toString();
    }

    public String saveChiDaRealTimeDataStream(List<DataStreamInfo> infos, String checkState, String gasoline, String diesel) {
        // Only the data stream is replaced; the kept DTCs stay as they were.
        replace(dataStreamInfos, infos);
        JsonObject json = new JsonObject();
        json.addProperty("jczt", checkState);
        json.addProperty("rylx", fuelLabel(gasoline, diesel));
        json.addProperty("vin", AnCheSingleton.getInstance().getVinStr());
        json.add("dataStream", streamArray(dataStreamInfos));
        return json.toString();
    }

    public String saveJBTRealTimeDataStream(List<DataStreamInfo> infos, List<Dtc> dtcs, List<Object> vehicleInfos) {
        replace(dataStreamInfos, infos);
        replace(dtcList, dtcs);
        JsonObject json = new JsonObject();
        json.addProperty("gzdm", dtcCodes(dtcList));
        json.add("dataStream", streamArray(dataStreamInfos));
        json.add("vehicleInfo", new Gson().toJsonTree(vehicleInfos));
        return json.toString();
    }

    public String saveNewEnergyRealTimeDataStream(List<DataStreamInfo> infos) {
        replace(dataStreamInfos, infos);
        JsonObject json = new JsonObject();
        json.addProperty("vin", AnCheSingleton.getInstance().getVinStr());
        json.add("dataStream", streamArray(dataStreamInfos));
        return json.toString();
    }

    /** Keeps the freeze frame and DTCs at the end of the data stream and gives the result JSON (with the MIL mileage). */
    public String saveDataStreamResultData(List<DataStreamInfo> freezeFrames, List<Dtc> dtcs, String milMileage, String flavor) {
        // Freeze frame and DTCs replace the kept lists, while the data stream kept by earlier
        // saves stays.
        replace(freezeFrameInfos, freezeFrames);
        replace(dtcList, dtcs);
        JsonObject json = new JsonObject();
        json.addProperty("milxslc", milMileage);
        json.addProperty("gzdm", dtcCodes(dtcList));
        json.addProperty("flavor", flavor);
        json.add("freezeFrame", streamArray(freezeFrameInfos));
        return json.toString();
    }

    private String fuelLabel(String gasoline, String diesel) {
        String type = AnCheSingleton.getInstance().getObdType();
        // diesel must not be null, as it receives equals. Any other OBD type, or a null one, gives
        // gasoline. E.g. type "D" with diesel "D" gives "D", and type "G" gives gasoline.
        return diesel.equals(type) ? diesel : gasoline;
    }

    private static <T> void replace(List<T> target, List<T> source) {
        // When both are the same list, returning here stops the next line from emptying the source
        // before it could be copied back.
        if (target == source) return;
        // Emptied by removeAll over a copy instead of clear(), so replacing dtcList skips its
        // clear override and keeps the start time. The copy holds every element, so the list ends
        // empty.
        target.removeAll(new ArrayList<>(target));
        // A null source leaves the target empty; elements are shared with the caller, not copied.
        if (source != null) target.addAll(source);
    }

    private static String dtcCodes(List<Dtc> dtcs) {
        StringBuilder sb = new StringBuilder();
        // The comma is added only once the builder holds text, giving a comma-joined list, and an
        // empty string when there are no DTCs.
        for (Dtc dtc : dtcs) sb.append(sb.length() == 0 ? "" : ",").append(dtc.getFaultCode());
        return sb.toString();
    }

    private static JsonArray dtcArray(List<Dtc> dtcs) {
        JsonArray array = new JsonArray();
        for (Dtc dtc : dtcs) {
            JsonObject o = new JsonObject();
            o.addProperty("code", dtc.getFaultCode());
            o.addProperty("status", dtc.getStatus());
            o.addProperty("description", dtc.getDescription());
            array.add(o);
        }
        return array;
    }

    private static JsonArray streamArray(List<DataStreamInfo> infos) {
        JsonArray array = new JsonArray();
        for (DataStreamInfo info : infos) {
            JsonObject o = new JsonObject();
            o.addProperty("id", info.getStrID());
            o.addProperty("name", info.getStrCaption());
            o.addProperty("value", info.getStrValue());
            o.addProperty("unit", info.getStrUnit());
            array.add(o);
        }
        return array;
    }
}
