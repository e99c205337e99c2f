/*
 * Builds a DtcInfo from freeze-frame UI data on mThreadPool and posts it to the main thread. Each
 * usable type-0 param names protocol data that is split into bodies. Each body gives a code from
 * its ID bytes and a status from its state bytes, and codes are deduplicated across all params.
 * The result goes to the callback with the UI data's call function ID and label.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.os.Handler;
import android.os.Looper;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.base.BaseFunctionPresenter;
import com.jallalor.mds.sdk.diagnosis.dtc.Dtc;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.protocol.ProtocolHeader;
import com.jallalor.mds.sdk.protocol.ProtocolTwoBody;
import com.jallalor.mds.sdk.scan.bean.DtcInfo;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.MainScanMenu;
import com.jallalor.mds.sdk.xml.model.ParamInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Parses the freeze-frame DTC list (UI data of type 1) off the main thread, as ParseDtcPresenter does for DTCs, and
 * hands it back on the main thread with the function that reads the frame's data stream and the UI label to answer.
 */
public class ParseFrameDtcPresenter extends BaseFunctionPresenter {
    private final IParseFunctionDataCallback mDataCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public ParseFrameDtcPresenter(IParseFunctionDataCallback dataCallback) {
        mDataCallback = dataCallback;
    }

    /**
     * uiShowData must not be null, since it is read without a check; a null mainScanMenu only
     * leaves the DTC type id unset.
     */
    public void parseFrameDtc(final MainScanMenu mainScanMenu, final UIShowData uiShowData) {
        mThreadPool.execute(() -> {
            final DtcInfo dtcInfo = new DtcInfo();
            if (mainScanMenu != null) dtcInfo.setDtcTypeId(mainScanMenu.getId());
            List<Dtc> dtcs = new ArrayList<>();
            List<String> codes = new ArrayList<>();
            for (int i = 0; i < uiShowData.getVectorValue().size(); i++) {
                ParamInfo paramInfo = Function.analyseParam(uiShowData.getVectorValue().get(i));
                Vector<ProtocolTwoBody> vector = new Vector<>();
                // Params of other types, and type-0 params whose protocol data
                // getTwoDataByProtocolData rejects, add nothing.
                if (paramInfo.getType() != 0 || !Function.getTwoDataByProtocolData(
                        ProtocolDataMap.getProtocolDataByLabel(paramInfo.getValue()), new ProtocolHeader(), vector)) {
                    continue;
                }
                for (int j = 0; j < vector.size(); j++) {
                    String idCode = Function.byteArrayToString(vector.get(j).getIDData().getVectorValue());
                    // A code seen before is skipped without taking an id, so ids run 1, 2, 3 over
                    // unique codes: bodies A, A, B give A id 1 and B id 2.
                    if (codes.contains(idCode)) continue;
                    codes.add(idCode);
                    Dtc dtc = new Dtc();
                    dtc.setId(String.valueOf(dtcs.size() + 1));
                    dtc.setDtcCode(idCode);
                    dtc.setFaultCode(idCode);
                    // The status is the state bytes mapped through the string table; dtcCode and
                    // faultCode both hold the raw code.
                    dtc.setStatus(Function.changeToStringID(Function.byteArrayToString(
                            vector.get(j).getStateData().getVectorValue()), FunctionList.getMapStrTable()));
                    dtcs.add(dtc);
                }
            }
            dtcInfo.setDtcList(dtcs);
            dtcInfo.setDtcIdCodeList(codes);
            dtcInfo.setUndefined(uiShowData.getUndefined());
            // Posting through the main-looper handler means the callback always runs on the main
            // thread.
            mHandler.post(() -> mDataCallback.parseFrameDtcInfoSuccess(dtcInfo, uiShowData.getCallFunctionID(), uiShowData.getLabel()));
        });
    }
}
