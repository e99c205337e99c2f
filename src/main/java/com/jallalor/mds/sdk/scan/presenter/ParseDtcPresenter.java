/*
 * Turns the trouble-code data named by a UIShowData into a DtcInfo and hands it to the caller's
 * callback. parseDtc queues the work on the inherited thread pool. parseData walks each parameter,
 * reads its protocol record by label, splits it into ID/state pairs, and fills a Dtc for each new
 * ID from either the resource database (getDtcFromResourceDB) or the XML libraries (searchDtc).
 * Both lookups append to the shared listItems field, which is deduplicated and stored in mDtcInfo.
 * The result is posted to ParseHandler, whose handleMessage forwards it to the callback.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.base.BaseFunctionPresenter;
import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.common.utils.Hex2StrUtils;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.diagnosis.dtc.Dtc;
import com.jallalor.mds.sdk.menu.DBResourcesManager;
import com.jallalor.mds.sdk.menu.model.AnnotationLibTable;
import com.jallalor.mds.sdk.menu.model.DtcStrTable;
import com.jallalor.mds.sdk.menu.model.PrivateLibTable;
import com.jallalor.mds.sdk.menu.model.PublicLibTable;
import com.jallalor.mds.sdk.model.AppLanguage;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.protocol.ProtocolHeader;
import com.jallalor.mds.sdk.protocol.ProtocolTwoBody;
import com.jallalor.mds.sdk.scan.bean.DtcInfo;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.MainScanMenu;
import com.jallalor.mds.sdk.xml.model.ParamInfo;
import com.jallalor.mds.sdk.xml.parser.DtcLibXmlParse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 解析故障码协议
 */

public class ParseDtcPresenter extends BaseFunctionPresenter {

    /**
     * Message code that parseData posts and ParseHandler matches; no other code is handled.
     */
    private static final int LOADING_OVER = 1;
    /**
     * Receives the finished DtcInfo through ParseHandler.
     */
    private IParseFunctionDataCallback mDataCallback;
    /**
     * Result of the current parse, created fresh for each task and sent as the message payload.
     */
    private DtcInfo mDtcInfo;
    //展示的信息
    private UIShowData mUIShowData;
    /**
     * Its id becomes the DTC type id of the result.
     */
    private MainScanMenu mMainScanMenu;
    private DBResourcesManager dbResourcesManager;
    private SharedFileUtils mSharedFileUtils;
    /**
     * Filled by searchDtc and getDtcFromResourceDB during one parse, then pruned by
     * removeDuplicate before it is stored in mDtcInfo.
     */
    private List<Dtc> listItems;

    /**
     * Unless mIsOBDAPP is true, this must not be null, because parseData calls equals on it; the
     * value "IMS_SCAN" limits the result to raw ID codes.
     */
    private String buildConfigFlavor;
    private boolean mIsOBDAPP;
    /**
     * ParseHandler is built around this presenter and delivers LOADING_OVER messages to
     * mDataCallback.
     */
    private Handler mHandler = new ParseHandler(this);

    /**
     * Only stores collaborators; no parsing starts until parseDtc is called.
     */
    public ParseDtcPresenter(IParseFunctionDataCallback dataCallback, String buildconfigFlavor,
                             SharedFileUtils sharedFileUtils, boolean isOBDAPP) {
        this.mIsOBDAPP = isOBDAPP;
        this.mDataCallback = dataCallback;
        this.buildConfigFlavor = buildconfigFlavor;
        this.mSharedFileUtils = sharedFileUtils;

    }

    /**
     * The DBResourcesManager singleton is fetched on the calling thread; everything else runs
     * inside the queued task.
     */
    public void parseDtc(final MainScanMenu mainScanMenu,
                         final UIShowData mUIShowData) {

        dbResourcesManager = DBResourcesManager.getInstance();

        // Runs on the single pool thread; the fields are assigned there, so a new call cannot
        // replace mDtcInfo and listItems under a running task.
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                ParseDtcPresenter.this.mMainScanMenu = mainScanMenu;
                ParseDtcPresenter.this.mUIShowData = mUIShowData;
                mDtcInfo = new DtcInfo();
                listItems = new ArrayList<>();
                parseData();
            }
        });

    }

    /**
     * Reads mMainScanMenu, mUIShowData, mDtcInfo and listItems set by the task in parseDtc, so it
     * must run after those assignments.
     */
    private void parseData( ) {
        if (mMainScanMenu != null) {
            mDtcInfo.setDtcTypeId(mMainScanMenu.getId());
        }

        if (mUIShowData != null) {
            //用于返回给界面
            List<String> dtcIdCodeList = new ArrayList<>();
            // Each entry is analysed into a ParamInfo; only type 0 entries name protocol data, and
            // the others are ignored.
            for (int i = 0; i < mUIShowData.getVectorValue().size(); i++) {
                ParamInfo paramInfo = Function.analyseParam(mUIShowData
                        .getVectorValue().get(i));
                if (paramInfo.getType() == 0) {
                    // The labelled bytes are split into a header and a vector of two-part bodies;
                    // if the split fails, this parameter contributes nothing.
                    Vector<Byte> vector2 = ProtocolDataMap
                            .getProtocolDataByLabel(paramInfo.getValue());
                    ProtocolHeader protocolHeader = new ProtocolHeader();
                    Vector<ProtocolTwoBody> vector = new Vector<>();
                    if (!Function
                            .getTwoDataByProtocolData(vector2, protocolHeader,
                                    vector)) {
                        continue;
                    }

                    // Each body is one code: ID bytes and state bytes.
                    int dtcLen = vector.size();
                    for (int j = 0; j < dtcLen; j++) {
                        String idCode = Function.byteArrayToString(vector
                                .get(j).getIDData().getVectorValue());

                        //用于解决重复的故障码
                        if (dtcIdCodeList.contains(idCode)) {
                            // The ID string is the dedupe key across all parameters of this parse,
                            // so only its first accepted occurrence is kept.
                            continue;
                        }
                        Dtc dtc = new Dtc();

                        //IMS_SCAN 只需要 ID为 描述状态
                        if (mIsOBDAPP || !buildConfigFlavor.equals("IMS_SCAN")) {
                            // State bytes become a string, which is then mapped to display text
                            // through the shared string table.
                            String stateText = Function.changeToStringID(
                                    Function.byteArrayToString(vector.get(j)
                                            .getStateData().getVectorValue()),
                                    FunctionList.getMapStrTable()
                            );

                            // The id is the 1-based position within this record, for example "3"
                            // for the third body, and it restarts for each parameter.
                            dtc.setId(String.valueOf(j + 1));
                            dtc.setStatus(stateText);
                            dtc.setDtcCode(idCode);

                            if (dbResourcesManager.isHaveDB()) {
                                // The raw ID is stored first because getDtcFromResourceDB reads
                                // dtc.getFaultCode() to split off annotation suffixes.
                                dtc.setFaultCode(idCode);
                                getDtcFromResourceDB(mUIShowData, idCode,
                                        AppLanguage.getAppLanguageById(
                                                mSharedFileUtils.getAppLanguage()).getLabelName(),
                                        dtc);
                            } else {
                                searchDtc(idCode, AppLanguage.getAppLanguageById(
                                        mSharedFileUtils.getAppLanguage()).getLabelName(),
                                        dtc);
                            }
                        }

                        // In "enable" mode, an ID whose Dtc got no description is not recorded, so
                        // a later repeat of it is looked up again instead of skipped.
                        if ("enable".equals(mUIShowData.getUndefined())) {
                            //对于无描述的故障码可以选择性展示
                            if (!TextUtils.isEmpty(dtc.getDescription())) {
                                dtcIdCodeList.add(idCode);
                            }
                        } else {
                            dtcIdCodeList.add(idCode);
                        }
                    }
                }
            }

            // Only in full mode is listItems deduplicated and attached; in "IMS_SCAN" mode without
            // mIsOBDAPP the result carries only ID codes.
            if (mIsOBDAPP || !buildConfigFlavor.equals("IMS_SCAN")) {
                removeDuplicate(listItems);
                mDtcInfo.setDtcList(listItems);
            }

            mDtcInfo.setDtcIdCodeList(dtcIdCodeList);
            mDtcInfo.setUndefined(mUIShowData.getUndefined());

        }
        // Posted even when mUIShowData is null, in which case the DtcInfo holds at most the type
        // id.
        mHandler.sendMessage(mHandler.obtainMessage(LOADING_OVER, mDtcInfo));

    }

    /**
     * Resolves one code against the XML libraries and always appends the Dtc to listItems, with or
     * without a description.
     */
    private void searchDtc(String dtcId, String language, Dtc dtc) {
        DtcLibXmlParse dtcLibXmlParse = DtcLibXmlParse
                .getInstance();
        List<String> annotationDtcIdList = new ArrayList<>();
        String mainDtcId = dtcId;
        // With annotation libraries, a dashed ID is split: for example "A1B2-01-02" gives main ID
        // "A1B2" and suffixes "01" and "02". Without them the whole ID is looked up.
        if (dtcLibXmlParse.isHaveAnnotationLibs()) {
            if (dtcId.contains("-")) {
                String[] dtcIds = dtcId.split("-");
                mainDtcId = dtcIds[0];
                for (int m = 1; m < dtcIds.length; m++) {
                    annotationDtcIdList.add(dtcIds[m]);
                }
            }
        }

        Dtc tempDtc = null;
        boolean isContainPubLibDtc = false;
        //优先检查私有库
        if (dtcLibXmlParse.usePrivateLibDtc()) {
            // When the private library is switched off, the lookup falls back to the in-memory map
            // keyed by main ID.
            tempDtc = dtcLibXmlParse.getPrivateLibDtc
                    (mainDtcId, language);
        } else {
            Map<String, Dtc> mapDTC = FunctionList
                    .getMapDTC();
            tempDtc = mapDTC.get(mainDtcId);
        }
        //如果私有库没有，且公共库有才检查公共库
        if (tempDtc == null && dtcLibXmlParse
                .usePubicLibDtc()) {
            tempDtc = dtcLibXmlParse.getPublicLibDtc(
                    mainDtcId, language);
            // Marks the match as coming from the public library, which later sets type 1.
            isContainPubLibDtc = true;
        }

        if (tempDtc != null) {
            dtc.setFaultCode(tempDtc.getFaultCode());
            dtc.setDescription(tempDtc.getDescription());
            // Each suffix appends "-" plus its annotation fault code, and also its description
            // when that is non-blank after trimming.
            for (String extendedId : annotationDtcIdList) {
                Dtc extendLibDtc = dtcLibXmlParse.getAnnotationLibDtc(extendedId, language);
                if (null != extendLibDtc) {
                    dtc.setFaultCode(dtc.getFaultCode() + "-" + extendLibDtc.getFaultCode());
                    if (!TextUtils.isEmpty(extendLibDtc.getDescription().trim())) {
                        dtc.setDescription(dtc.getDescription() + "-" + extendLibDtc.getDescription());
                    }
                } else {// 注释库中无对应项，使用原码
                    dtc.setFaultCode(dtc.getFaultCode() + "-" + extendedId);
                }
            }
        } else {

            // On no match, a dashed ID is kept whole; otherwise an ID longer than two characters
            // is converted to PCBU form, and a shorter one leaves the fault code unset.
            if (dtcLibXmlParse.isHaveAnnotationLibs()) {
                if (dtcId.contains("-")) {
                    dtc.setFaultCode(dtcId);
                } else if (dtcId != null && dtcId.length() > 2) {
                    dtc.setFaultCode(changeDtcIdToPcbuStr(dtcId));
                }
            } else if (dtcId != null && dtcId.length() > 2) {
                dtcId = changeDtcIdToPcbuStr(dtcId);
                dtc.setFaultCode(dtcId);
            }
            isContainPubLibDtc = false;
        }

        // Type 0 covers a private or map match and an unresolved code; type 1 covers a public
        // match.
        if (!isContainPubLibDtc) {
            dtc.setType(0);
        } else {
            dtc.setType(1);
        }

        listItems.add(dtc);
    }


    /**
     * The top two bits of the first hex byte pick the letter (0x00–0x3F P, 0x40–0x7F C, 0x80–0xBF
     * B, 0xC0–0xFF U). The low six bits, formatted by Hex2StrUtils, replace the first two
     * characters. For example "4123": 0x41 / 64 = 1 gives C, 0x41 & 0x3F = 0x01, and "23" follows.
     * The ID must be a hex string; callers only pass IDs longer than two characters.
     */
    private String changeDtcIdToPcbuStr(String dtcId) {
        if (dtcId == null) return "";
        String[] tok = new String[]{"P", "C", "B", "U"};
        byte[] strs = Hex2StrUtils.hexStringToByte(dtcId);

        String firstStr = tok[(0x00FF & strs[0]) / 64]
                + Hex2StrUtils.toHexString1((byte) (strs[0] & 0x3F));
        dtcId = firstStr + dtcId.substring(2);
        dtcId = dtcId.toUpperCase();
        return dtcId;
    }

    /**
     * Database version of searchDtc: it looks up private then public rows by main ID and relative
     * path, then appends annotation suffixes. In "enable" mode it adds the Dtc to listItems only
     * if a description was found.
     */
    private void getDtcFromResourceDB(UIShowData mUIShowData, String dtcId, String lanName, Dtc dtc) {
        if (mUIShowData == null) return;
        String dtcLable = mUIShowData.getLabel();

        List<String> annotationDtcIdList = new ArrayList<>();
        String path = null;
        if (!TextUtils.isEmpty(dtcLable)) {
            if (dtcLable.equals("pcbu")) {
            }
        }
        // The real action path is preferred over the active path.
        if (mUIShowData.getRealActionPath() == null) {
            path = mUIShowData.getActivePath();
        } else {
            path = mUIShowData.getRealActionPath();
        }
        if (path == null) return;
        String newPath = FileUtil
                .parsePath(path);
        int len = dbResourcesManager.getResourcePath().length();
        // Cutting off the resource root gives the relative key used in every table query; the
        // parsed path must be at least as long as that root.
        newPath = newPath.substring(len);

        String mainDtcId = dtcId;
        if (DtcLibXmlParse.getInstance().isHaveAnnotationLibs()) {
            if (dtcId.contains("-")) {
                String[] dtcIds = dtcId.split("-");
                mainDtcId = dtcIds[0];
                for (int m = 1; m < dtcIds.length; m++) {
                    annotationDtcIdList.add(dtcIds[m]);
                }
            }
        }
        PrivateLibTable privateCode = null;
        PublicLibTable privateDtcLibStrId;
        List<Long> privateStrIdList = new ArrayList<>();
        // A public row is fetched only when no private row exists, so at most one of privateCode
        // and privateDtcLibStrId is non-null. Each contributes its name, conditions, reasons and
        // recommendations string ids.
        privateCode = dbResourcesManager.getPrivateLibStrId(mainDtcId, newPath);
        if (privateCode != null) {
            privateStrIdList.add(privateCode.getStrId());
            privateStrIdList.add(privateCode.getConditionsId());
            privateStrIdList.add(privateCode.getReasonsId());
            privateStrIdList.add(privateCode.getRecommendationsId());
            privateDtcLibStrId = null;
        } else {
            privateDtcLibStrId = dbResourcesManager.getPublicDtc(mainDtcId, newPath);
            if (privateDtcLibStrId != null) {
                LogUtil.de("DTC", privateDtcLibStrId.toString());
                privateStrIdList.add(privateDtcLibStrId.getStrId());
                privateStrIdList.add(privateDtcLibStrId.getConditionsId());
                privateStrIdList.add(privateDtcLibStrId.getReasonsId());
                privateStrIdList.add(privateDtcLibStrId.getRecommendationsId());
            }
        }
        // All strings for the matched row come back in one batch, which setDTC and the description
        // loops below then search.
        List<DtcStrTable> dtcStrTableList = dbResourcesManager.getDtcStrTables(privateStrIdList);

        List<Long> strIdList = new ArrayList<>();
        // Annotation rows for the suffixes, and then their strings, are each fetched in one batch.
        List<AnnotationLibTable> annoatationDtcs = dbResourcesManager.getAnnoatationDtcs(annotationDtcIdList, newPath);
        Map<String, AnnotationLibTable> mapAnnotationLibTable = new HashMap<>();
        for (AnnotationLibTable annotationLibTable : annoatationDtcs) {
            strIdList.add(annotationLibTable.getStrId());
        }
        List<DtcStrTable> annotatationLibDtcStr = dbResourcesManager.getDtcStrTables(strIdList);

        // The fault code here is still the raw ID set in parseData. Splitting it again leaves the
        // suffixes in s and maps each one to its annotation row, or to null when there is none.
        String faultCode = dtc.getFaultCode();
        String[] s = null;
        if (DtcLibXmlParse.getInstance().isHaveAnnotationLibs()) {
            if (faultCode.contains("-")) {
                s = faultCode.split("-");
                faultCode = s[0];
                for (int m = 1; m < s.length; m++) {
                    AnnotationLibTable annotationLibTable = null;
                    for (AnnotationLibTable annotationLib : annoatationDtcs) {
                        if (annotationLib.getDtcId().equals(s[m])) {
                            annotationLibTable = annotationLib;
                            break;
                        }
                    }
                    mapAnnotationLibTable.put(s[m], annotationLibTable);
                }
            }
        }


        // For a private row, the image parent path and the extra texts are set; the description
        // comes from the string matching strId, and the caption replaces the fault code with type
        // 0.
        if (privateCode != null) {

            dtc.setImgParentPath(newPath);
            setDTC(dtcStrTableList, privateCode, null, dtc, lanName);

            for (DtcStrTable strb : dtcStrTableList) {
                if (privateCode.getStrId() == strb.getStrId()) {
                    if (lanName.equals("en_US")) {
                        dtc.setDescription(strb.getEnglish());
                    } else {
                        dtc.setDescription(strb.getChinese());
                    }

                    dtc.setFaultCode(privateCode.getCaption());
                    dtc.setType(0);
                    break;
                }
            }


        }

        // The same steps for a public row, but with type 1 and no image path.
        if (privateDtcLibStrId != null) {
            setDTC(dtcStrTableList, null, privateDtcLibStrId, dtc, lanName);
            for (DtcStrTable strb : dtcStrTableList) {
                if (privateDtcLibStrId.getStrId() == strb.getStrId()) {
                    if (lanName.equals("en_US")) {
                        dtc.setDescription(strb.getEnglish());
                    } else {
                        dtc.setDescription(strb.getChinese());
                    }
                    dtc.setType(1);
                    dtc.setFaultCode(privateDtcLibStrId.getCaption());
                    break;
                }
            }
        }

        //到这一刻DTC code,描述已经生成
        int m = 1;
        String des = null;
        // Suffixes extend the caption. For example, caption "P0100" with suffix "01" (caption "X")
        // and unknown suffix "02" gives "P0100-X-02". Descriptions are appended only when
        // non-empty after trimming.
        if (privateCode != null || privateDtcLibStrId != null) {
            if (s != null) {
                while (m < s.length) {
                    AnnotationLibTable objCode = mapAnnotationLibTable.get(s[m]);
                    if (objCode != null) {
                        des = "";
                        for (DtcStrTable strb : annotatationLibDtcStr) {
                            if (objCode.getStrId() == strb.getStrId()) {
                                if (lanName.equals("en_US")) {
                                    des = strb.getEnglish();
                                } else {
                                    des = strb.getChinese();
                                }
                                if (null != des) {
                                    des = des.trim();
                                }
                                break;
                            }
                        }
                        if (!TextUtils.isEmpty(des)) {
                            dtc.setDescription(dtc.getDescription() + "-" + des);
                        }

                        //接着组装code
                        dtc.setFaultCode(dtc.getFaultCode() + "-" + objCode.getCaption());
                    } else {// 注释库中无对应项，使用原码
                        dtc.setFaultCode(dtc.getFaultCode() + "-" + s[m]);
                    }
                    m++;
                }
            }
        }
        // Unlike searchDtc, this fallback keeps IDs of two characters or fewer unchanged instead
        // of leaving the fault code unset.
        if (privateCode == null && privateDtcLibStrId == null) {
            if (DtcLibXmlParse.getInstance().isHaveAnnotationLibs()) {
                if (dtcId.contains("-")) {
                    dtc.setFaultCode(dtcId);
                } else if (dtcId != null && dtcId.length() > 2) {
                    dtc.setFaultCode(changeDtcIdToPcbuStr(dtcId));
                } else {
                    dtc.setFaultCode(dtcId);
                }
            } else if (dtcId != null && dtcId.length() > 2) {
                dtcId = changeDtcIdToPcbuStr(dtcId);
                dtc.setFaultCode(dtcId);
            } else {
                dtc.setFaultCode(dtcId);
            }
        }

        if ("enable".equals(mUIShowData.getUndefined())) {
            //对于无描述的故障码可以选择性展示

            if (!TextUtils.isEmpty(dtc.getDescription())) {
                listItems.add(dtc);
            }
        } else {
            listItems.add(dtc);
        }
    }

    /**
     * Fills conditions, reasons and recommendations from the string rows that match the given
     * table row's ids, using the English column for "en_US" and the Chinese column otherwise.
     * Because of the else-if chain, a row id matching several fields fills only the first.
     */
    private void setDTC(List<DtcStrTable> strList, PrivateLibTable private_code,
                        PublicLibTable get_public_dtc, Dtc dtc, String lanName) {
        if (private_code != null) {

            for (DtcStrTable strb : strList) {
                if (lanName.equals("en_US")) {
                    if (strb.getStrId() == private_code.getConditionsId()) {
                        dtc.setConditions(strb.getEnglish());
                    } else if (strb.getStrId() == private_code.getReasonsId()) {
                        dtc.setReasons(strb.getEnglish());
                    } else if (strb.getStrId() == private_code.getRecommendationsId()) {
                        dtc.setRecommendations(strb.getEnglish());
                    }
                } else {
                    if (strb.getStrId() == private_code.getConditionsId()) {
                        dtc.setConditions(strb.getChinese());
                    } else if (strb.getStrId() == private_code.getReasonsId()) {
                        dtc.setReasons(strb.getChinese());
                    } else if (strb.getStrId() == private_code.getRecommendationsId()) {
                        dtc.setRecommendations(strb.getChinese());
                    }
                }

            }
        }
        if (get_public_dtc != null) {

            for (DtcStrTable strb : strList) {
                if (lanName.equals("en_US")) {
                    if (strb.getStrId() == get_public_dtc.getConditionsId()) {
                        dtc.setConditions(strb.getEnglish());
                    } else if (strb.getStrId() == get_public_dtc.getReasonsId()) {
                        dtc.setReasons(strb.getEnglish());
                    } else if (strb.getStrId() == get_public_dtc.getRecommendationsId()) {
                        dtc.setRecommendations(strb.getEnglish());
                    }
                } else {
                    if (strb.getStrId() == get_public_dtc.getConditionsId()) {
                        dtc.setConditions(strb.getChinese());
                    } else if (strb.getStrId() == get_public_dtc.getReasonsId()) {
                        dtc.setReasons(strb.getChinese());
                    } else if (strb.getStrId() == get_public_dtc.getRecommendationsId()) {
                        dtc.setRecommendations(strb.getChinese());
                    }
                }

            }
        }
    }

    /**
     * Keeps the earliest of any pair with the same non-null DtcId, or with the same non-empty
     * fault code. j runs from the end, so removing an item never shifts an index still to be
     * visited. The list is changed in place, and the same list is returned.
     */
    private List<Dtc> removeDuplicate(List<Dtc> lstDTC) {
        for (int i = 0; i < lstDTC.size() - 1; i++) {
            for (int j = lstDTC.size() - 1; j > i; j--) {
                String pcbuCode = lstDTC.get(j).getDtcId();
                if (pcbuCode != null && pcbuCode
                        .equals(lstDTC.get(i).getDtcId())) {
                    lstDTC.remove(j);
                } else if (lstDTC.get(j).getFaultCode() != null &&
                        lstDTC.get(i).getFaultCode() != null &&
                        lstDTC.get(j).getFaultCode().equals(lstDTC.get(i)
                                .getFaultCode()) &&
                        !lstDTC.get(j).getFaultCode().equals("") &&
                        !lstDTC.get(i).getFaultCode().equals("")) {
                    lstDTC.remove(j);
                }
            }
        }

        return lstDTC;
    }

    /**
     * Delivers LOADING_OVER results to the presenter's callback; any other message is ignored.
     */
    private static class ParseHandler extends BaseHandler<ParseDtcPresenter> {
        ParseDtcPresenter mDtcPresenter;

        ParseHandler(ParseDtcPresenter presenter) {
            super(presenter);
            mDtcPresenter = getRef();

        }

        @Override
        public void handleMessage(Message msg) {
            // The DtcInfo is the one carried by the message, as it was when sent.
            if (LOADING_OVER == msg.what) {
                mDtcPresenter.mDataCallback
                        .parseDtcInfoSuccess((DtcInfo) msg.obj);
            }
        }
    }

}
