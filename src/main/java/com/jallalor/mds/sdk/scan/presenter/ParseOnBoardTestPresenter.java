/*
 * Reads a JSON array of on-board monitor test results out of the protocol data named by a
 * UIShowData and decodes it into EngineControlInfo beans with Gson. The monitor, unit and test IDs
 * of each bean are then rewritten through the string table. parseOnBoardTestInfo stores the input
 * and runs parseOnBoardTestData on the inherited thread pool. That method stores the decoded list
 * in the shared engineControlInfos field and posts an empty finish message. ParseHandler reads the
 * field when that message arrives, so the callback gets whatever list the field holds at that
 * moment.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.base.BaseFunctionPresenter;
import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.isuzuj3.EngineControlInfo;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.ParamInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Description:请求 车载电脑测试 所有数据
 */

public class ParseOnBoardTestPresenter extends BaseFunctionPresenter {
    private IParseFunctionDataCallback mCallback;
    private UIShowData mUIShowData;
    private Handler mHandler = new ParseHandler(this);
    private static final int PARSE_ON_BOARD_TEST_FINISH = 0;
    /**
     * Starts empty and is replaced as a whole by each decode; when a run decodes nothing, the
     * finish callback reports the list left from before.
     */
    private List<EngineControlInfo> engineControlInfos = new ArrayList<>();
    private String buildConfigFlavor;
    private boolean mIsOBDAPP;

    public ParseOnBoardTestPresenter(IParseFunctionDataCallback callback, String BUILD_CONFIG_FLAVOR, boolean mIsOBDAPP) {
        this.mIsOBDAPP = mIsOBDAPP;
        mCallback = callback;
        buildConfigFlavor = BUILD_CONFIG_FLAVOR;
    }

    public void parseOnBoardTestInfo(UIShowData mUIShowData) {
        this.mUIShowData = mUIShowData;
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                parseOnBoardTestData();
            }
        });
    }

    private void parseOnBoardTestData() {
        // A null input returns before the finish message is sent, so no callback is made at all.
        if (mUIShowData == null)
            return;
        String analysis = "";
        //一、解析数据
        for (int i = 0; i < mUIShowData.getVectorValue().size(); i++) {
            ParamInfo param = Function.analyseParam(mUIShowData.getVectorValue().get(i));
            // Only the first type 0 parameter is processed: the break after this block ends the
            // loop whether or not it held data.
            if (param.getType() == 0) {
                //取出要计算的协议文本
                analysis = param.getValue().toString();

                //解析数据
                if (!TextUtils.isEmpty(analysis)) {
                    Vector<Byte> vecProtocol = ProtocolDataMap.getProtocolDataByLabel(analysis);
                    // A label with no stored protocol data ends the loop, but the finish message
                    // is still sent with the previous list.
                    if (vecProtocol == null)
                        break;
                    Log.i("ParseOnBoard", "parseOnBoardTestData: vecProtocol.size():" + vecProtocol.size());

                    String jsonStr = Function.byteArrayToString(vecProtocol);
                    // The JSON is cut from the first '[' to the last ']' inclusive; for example
                    // "ab[{..},{..}]cd" becomes "[{..},{..}]".
                    int startIndex = jsonStr.indexOf("[");
                    int endIndex = jsonStr.lastIndexOf("]");
                    jsonStr = jsonStr.substring(startIndex, endIndex + 1);
                    engineControlInfos = GsonUtils.jsonToArrayList(jsonStr, EngineControlInfo.class);
                    Log.i("ParseOnBoard", "parseOnBoardTestData: engineControlInfos.size():" + engineControlInfos.size());
                    int index = 0;
                    // For each of the three ID objects, the translated string replaces the
                    // original only when it is non-empty, so an empty translation keeps the raw
                    // ID.
                    for (EngineControlInfo bean : engineControlInfos) {
                        Log.i("ParseOnBoard", "index: " + index++);
                        if (bean.getMonitorId() != null) {
                            String strID = bean.getMonitorId().getStrId();
                            strID = Function.changeToStringID(strID, FunctionList.getMapStrTable());
                            if (!TextUtils.isEmpty(strID)) {
                                bean.getMonitorId().setStrId(strID);
                            }
                        }
                        if (bean.getUnitId() != null) {
                            String strID = bean.getUnitId().getStrId();
                            strID = Function.changeToStringID(strID, FunctionList.getMapStrTable());
                            if (!TextUtils.isEmpty(strID)) {
                                bean.getUnitId().setStrId(strID);
                            }
                        }
                        if (bean.getTestId() != null) {
                            String strID = bean.getTestId().getStrId();
                            strID = Function.changeToStringID(strID, FunctionList.getMapStrTable());
                            if (!TextUtils.isEmpty(strID)) {
                                bean.getTestId().setStrId(strID);
                            }
                        }
                    }
                }
                break;
            }
        }

        // Sent after the loop in every case except a null input, including when nothing was
        // decoded.
        mHandler.sendEmptyMessage(PARSE_ON_BOARD_TEST_FINISH);
    }

    private static class ParseHandler extends BaseHandler<ParseOnBoardTestPresenter> {
        private ParseOnBoardTestPresenter mOnBoardTestPresenter;

        ParseHandler(ParseOnBoardTestPresenter instance) {
            super(instance);
            mOnBoardTestPresenter = getRef();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PARSE_ON_BOARD_TEST_FINISH:
                    // Reads the shared field at handling time rather than a value carried by the
                    // message.
                    mOnBoardTestPresenter.mCallback.parseOnBoardTestSuccess(mOnBoardTestPresenter.engineControlInfos);
                    break;
                default:
                    break;
            }
        }
    }

}
