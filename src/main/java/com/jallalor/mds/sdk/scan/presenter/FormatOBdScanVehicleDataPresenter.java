/*
 * Copies one ActivateInfo into the AnCheSingleton and AnCheReportData instances, then reports
 * through the callback. It replaces their DTC and stream contents instead of adding to them, runs
 * synchronously on the caller's thread, and calls the callback last.
 */
package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.diagnosis.dtc.Dtc;
import com.jallalor.mds.sdk.model.DataStreamInfo;
import com.jallalor.mds.sdk.obdproject.anche.AnCheReportData;
import com.jallalor.mds.sdk.obdproject.anche.AnCheSingleton;
import com.jallalor.mds.sdk.scan.bean.ActivateInfo;
import com.jallalor.mds.sdk.scan.bean.DtcInfo;
import com.jallalor.mds.sdk.scan.bean.ScanDataStreamInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * description:格式化obd扫描出来的车辆数据: puts the VIN, DTCs and data stream of an activated ECU into
 * AnCheSingleton/AnCheReportData, from which FormatObdScanResultDataPresenter builds the check record, and reports the end.
 */
public class FormatOBdScanVehicleDataPresenter {

    /**
     * With null info nothing is changed and the callback gets false; otherwise it gets true, even
     * when the info has no DTCs or streams.
     */
    public void formatAndSaveScanDate(ActivateInfo info, IFormatOBdScanResultDateCallback callback) {
        AnCheSingleton singleton = AnCheSingleton.getInstance();
        AnCheReportData report = AnCheReportData.getInstance();
        boolean result = info != null;
        if (result) {
            singleton.setVinStr(info.getVin());
            List<Dtc> dtcs = new ArrayList<>();
            StringBuilder codes = new StringBuilder();
            if (info.getDtcInfoList() != null) {
                for (DtcInfo dtcInfo : info.getDtcInfoList()) {
                    if (dtcInfo.getDtcList() == null) continue;
                    for (Dtc dtc : dtcInfo.getDtcList()) {
                        dtcs.add(dtc);
                        // Joins codes with commas and no leading comma: codes P0101 then U0100
                        // give "P0101,U0100" and a DTC number of "2". Duplicates across entries
                        // are kept.
                        codes.append(codes.length() == 0 ? "" : ",").append(dtc.getDtcCode());
                    }
                }
            }
            // Empties and refills the report's list in place, so these edits reach the report only
            // if getDtcList returns its own list and not a copy.
            report.getDtcList().removeAll(new ArrayList<>(report.getDtcList()));
            report.getDtcList().addAll(dtcs);
            singleton.setDtcCode(codes.toString());
            singleton.setDtcNumber(String.valueOf(dtcs.size()));
            List<DataStreamInfo> streams = report.getDataStreamInfos();
            // Cleared even when the info has no stream list, so streams from an earlier call do
            // not remain.
            streams.clear();
            if (info.getDataStreamInfoList() != null) {
                for (ScanDataStreamInfo scan : info.getDataStreamInfoList()) {
                    DataStreamInfo stream = new DataStreamInfo();
                    stream.setStrID(scan.getId());
                    stream.setStrValue(scan.getValue());
                    stream.setStrGroupNum(scan.getGroupId());
                    streams.add(stream);
                }
            }
        }
        if (callback != null) callback.FormatOBdScanResultFinish(result);
    }
}
