/*
 * Turns the freeze-frame protocol data named by a UIShowData into DataStreamInfo rows and hands
 * them to the callback through a handler. ParseFreezeFrameDataStreamData stores the input and runs
 * buildDataStreamList on the inherited thread pool. For each label parameter, that method loads
 * the raw protocol bytes and splits them into ID/state pairs. It fills in group, caption, range
 * and unit from the freeze-frame group map, and translates the value through the string table. The
 * finished holder travels as the message object to ParseHandler, which calls
 * parseFreezeFrameDataStreamInfoSuccess.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.os.Handler;
import android.os.Message;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.base.BaseFunctionPresenter;
import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.model.DataStreamInfo;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.protocol.ProtocolHeader;
import com.jallalor.mds.sdk.protocol.ProtocolTwoBody;
import com.jallalor.mds.sdk.scan.bean.ScanFreezeFrameDataStreamInfo;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.xml.model.DataStream;
import com.jallalor.mds.sdk.xml.model.DataStreamGroup;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.ParamInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Description:请求解析冻结帧数据流详情
 */

public class ParseFreezeFrameDataStreamInfo extends BaseFunctionPresenter {
    private UIShowData mUIShowData;
    private ScanFreezeFrameDataStreamInfo mScanFreezeFrameDataStreamInfo;
    protected IParseFunctionDataCallback mCallback;
    /**
     * Built during field initialisation with this presenter, so the finish message sent from the
     * pool thread is turned into the callback by ParseHandler.
     */
    private Handler mHandler = new ParseHandler(this);
    /**
     * Message code shared only by buildDataStreamList, which sends it, and
     * ParseHandler.handleMessage, which acts on it.
     */
    private static final int PARSE_DARA_STREAM_FINISH = 1;
    private List<DataStreamInfo> dataStreamInfos;
    /**
     * Chooses the shown ID: the raw protocol ID when true, otherwise the pair's 1-based position
     * within its protocol block.
     */
    private boolean mIsOBDAPP;
    private String buildConfigFlavor;

    public ParseFreezeFrameDataStreamInfo(IParseFunctionDataCallback callback,String BUILD_CONFIG_FLAVOR,boolean mIsOBDAPP) {
        this.mIsOBDAPP = mIsOBDAPP;
        this.mCallback = callback;
        this.buildConfigFlavor=BUILD_CONFIG_FLAVOR;
    }

    /**
     * Parsing runs on the shared pool thread. Each parse builds its own list and result holder,
     * which the finish message carries, so that it reports this call's list.
     */
    public void ParseFreezeFrameDataStreamData(final UIShowData mUIShowData) {
        this.mUIShowData = mUIShowData;
        mScanFreezeFrameDataStreamInfo = new ScanFreezeFrameDataStreamInfo();
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                buildDataStreamList(mUIShowData);
            }
        });
    }

    /**
     * A null input still sends the finish message, with an empty list, so the callback fires
     * either way. Called directly rather than through ParseFreezeFrameDataStreamData, it parses on
     * the caller's thread but still reports through the handler.
     */
    public void buildDataStreamList(UIShowData mUIShowData) {
        List<DataStreamInfo> dataStreamInfos = new ArrayList<>();
        if (mUIShowData != null) {
            for (int i = 0; i < mUIShowData.getVectorValue().size(); i++) {
                ParamInfo param = Function.analyseParam(mUIShowData.getVectorValue().get(i));
                // Only type 0 parameters carry a protocol label; all other types are skipped
                // without ending the loop.
                if (param.getType() == 0) {
                    Vector<Byte> currentProtocol = ProtocolDataMap.getProtocolDataByLabel(param.getValue());
                    // stops parsing the remaining params
                    if (currentProtocol == null)
                        break;
                    int receiveLength = currentProtocol.size();
                    ProtocolHeader protocolHeader = new ProtocolHeader();
                    Vector<ProtocolTwoBody> vctList = new Vector<>();
                    // Fills protocolHeader and vctList from the raw bytes; when it returns false
                    // this parameter adds no rows and the loop moves on.
                    boolean bReturn = Function.getTwoDataByProtocolData(currentProtocol, protocolHeader, vctList);
                    if (bReturn) {
                        //解析三项数据——ID\Value\Unit
                        int sz = vctList.size();
                        for (int j = 0; j < sz; j++) {
                            DataStreamInfo mDataStreamInfo = new DataStreamInfo();
                            String id = Function.byteArrayToString(vctList.get(j).getIDData().getVectorValue());
                            if (mIsOBDAPP) {
                                mDataStreamInfo.setStrID(id);
                            } else {
                                // Positional IDs restart for each parameter because j starts at 0
                                // per block; for example, the third pair of a block gets "3".
                                mDataStreamInfo.setStrID(String.valueOf(j+1));
                            }
                            String value = Function.byteArrayToString(vctList.get(j).getStateData().getVectorValue());
                            // The first group, in the map's key order, whose data-stream map holds
                            // this ID supplies group, caption, min, max and unit. With no match or
                            // no map, those fields stay unset and the unit stays "".
                            Map<String, DataStreamGroup> mDataStreamGroupMap = FunctionList.getMapFreezeFrameDataStreamGroup();
                            String unit = "";
                            if (mDataStreamGroupMap != null) {
                                Iterator<String> iterator = mDataStreamGroupMap.keySet().iterator();
                                while (iterator.hasNext()) {
                                    DataStreamGroup group = mDataStreamGroupMap.get(iterator.next());
                                    // The lookup always uses the raw protocol ID, even when the
                                    // shown ID is positional.
                                    DataStream dataStream = group.getMapDataStream().get(id);
                                    if (dataStream != null) {
                                        mDataStreamInfo.setStrGroup(group.getStrCaption());
                                        mDataStreamInfo.setStrCaption(dataStream.getCaption());
                                        mDataStreamInfo.setStrMinValue(dataStream.getMinValue());
                                        mDataStreamInfo.setStrMaxValue(dataStream.getMaxValue());
                                        unit = dataStream.getUnit();
                                        break;
                                    }
                                }
                            }
                            // Translation happens after the lookup, so only the shown value
                            // changes, not the ID used to find metadata.
                            value = Function.changeToStringID(value, FunctionList.getMapStrTable());
                            mDataStreamInfo.setStrUnit(unit);
                            mDataStreamInfo.setStrValue(value);
                            dataStreamInfos.add(mDataStreamInfo);
                        }
                    }
                }
            }
        }
        // A fresh holder per call carries this call's list in the message, so a later parse cannot
        // swap the list before it is reported.
        ScanFreezeFrameDataStreamInfo info = new ScanFreezeFrameDataStreamInfo();
        info.setDataStreamList(dataStreamInfos);
        mHandler.sendMessage(mHandler.obtainMessage(PARSE_DARA_STREAM_FINISH, info));
    }

    /**
     * Turns the finish message into the success callback with the holder carried by the message.
     */
    private static class ParseHandler extends BaseHandler<ParseFreezeFrameDataStreamInfo> {
        private ParseFreezeFrameDataStreamInfo mParseFreezeFrameDataStreamInfo;

        ParseHandler(ParseFreezeFrameDataStreamInfo instance) {
            super(instance);
            mParseFreezeFrameDataStreamInfo = getRef();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PARSE_DARA_STREAM_FINISH:
                    // msg.obj is the holder that buildDataStreamList attached to the message.
                    mParseFreezeFrameDataStreamInfo.mCallback.parseFreezeFrameDataStreamInfoSuccess((ScanFreezeFrameDataStreamInfo) msg.obj);
                    break;

            }
        }
    }
}
