/*
 * Parses ECU information as a task on mThreadPool and delivers it through a handler.
 * parseEcuInformation stores the UI data and queues the parse. The worker fills mEcuInfos and
 * sends a message, and the handler passes that list to the callback. mUIShowData and mEcuInfos are
 * the state shared between the two sides.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.base.BaseFunctionPresenter;
import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.model.ECUInfo;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.ParamInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: parses the ECU information read by the script (a JSON array of ECUInfo in the protocol data of the
 * first type-0 param); each item's caption comes from the string table, its id stays as read.
 */
public class ParseEcuInfoPresenter extends BaseFunctionPresenter {
    private static final int PARSE_ECU_INFO_FINISH = 0;
    private final IParseFunctionDataCallback mCallback;
    private final Handler mHandler = new ParseHandler(this);
    private List<ECUInfo> mEcuInfos = new ArrayList<>();
    private UIShowData mUIShowData;

    public ParseEcuInfoPresenter(IParseFunctionDataCallback callback, String buildConfigFlavor, boolean isOBDAPP) {
        mCallback = callback;
    }

    public void parseEcuInformation(UIShowData uiShowData) {
        mUIShowData = uiShowData;
        mThreadPool.execute(this::parseEcuInfoData);
    }

    private void parseEcuInfoData() {
        // A null UIShowData returns without sending the message, so the callback is not called for
        // it.
        if (mUIShowData == null)
            return;
        for (int i = 0; i < mUIShowData.getVectorValue().size(); i++) {
            ParamInfo param = Function.analyseParam(mUIShowData.getVectorValue().get(i));
            // Only the first type-0 param is used. The break below stops the loop even when its
            // value is empty, and then mEcuInfos keeps its earlier list.
            if (param.getType() == 0) {
                String analysis = param.getValue().toString();
                if (!TextUtils.isEmpty(analysis)) {
                    String jsonStr = Function.byteArrayToString(ProtocolDataMap.getProtocolDataByLabel(analysis));
                    int start = jsonStr.indexOf("[");
                    int end = jsonStr.lastIndexOf("]");
                    // Keeps the text from the first '[' to the last ']' inclusive, so 'ab[{x}]cd'
                    // yields '[{x}]'; without a bracket pair in that order the list is empty.
                    mEcuInfos = start < 0 || end < start ? new ArrayList<>()
                            : GsonUtils.jsonToArrayList(jsonStr.substring(start, end + 1), ECUInfo.class);
                    for (ECUInfo info : mEcuInfos) {
                        String caption = Function.changeToStringID(info.getStrId(), FunctionList.getMapStrTable());
                        // A caption already present is kept; the string-table lookup of the id
                        // only fills an empty caption.
                        if (!TextUtils.isEmpty(caption) && TextUtils.isEmpty(info.getStrCaption())) {
                            info.setStrCaption(caption);
                        }
                    }
                }
                break;
            }
        }
        mHandler.sendEmptyMessage(PARSE_ECU_INFO_FINISH);
    }

    private static class ParseHandler extends BaseHandler<ParseEcuInfoPresenter> {
        ParseHandler(ParseEcuInfoPresenter instance) {
            super(instance);
        }

        @Override
        public void handleMessage(Message msg) {
            ParseEcuInfoPresenter presenter = getRef();
            // When getRef gives null, or the message is of another kind, the message is dropped.
            if (presenter != null && msg.what == PARSE_ECU_INFO_FINISH) {
                presenter.mCallback.parseEcuInfoSuccess(presenter.mEcuInfos);
            }
        }
    }
}
