/*
 * Parses the protocol data named by a UIShowData into a list of Dtc rows on a worker thread and
 * hands the result to an IShowDtcView. startPrase stores the inputs, sets the PCBU flag from the
 * label and starts the thread. run calls parseData, which posts a start message, adds a header row
 * and fills rows from the resource database when one exists, or else from the XML DTC libraries.
 * It then looks up a clear-DTC function unit, may append a public-library marker row, and posts a
 * finish message. Fields written on the worker thread (listItems, isUsePublicDtc, strFunctionID,
 * strLabel, functionUnit) are read by mHandler after the finish message arrives.
 */
package com.jallalor.mds.sdk.diagnosis.dtc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.common.utils.Hex2StrUtils;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.diagnosis.choosefunction.MyTreeElement;
import com.jallalor.mds.sdk.menu.DBResourcesManager;
import com.jallalor.mds.sdk.menu.model.AnnotationLibTable;
import com.jallalor.mds.sdk.menu.model.DtcStrTable;
import com.jallalor.mds.sdk.menu.model.PrivateLibTable;
import com.jallalor.mds.sdk.menu.model.PublicLibTable;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.protocol.ProtocolHeader;
import com.jallalor.mds.sdk.protocol.ProtocolTwoBody;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.model.ClearDtcFunctionBean;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.MDSMenu;
import com.jallalor.mds.sdk.xml.model.ParamInfo;
import com.jallalor.mds.sdk.xml.parser.DtcLibXmlParse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 解析UIShowData中的DTC
 */
public class ShowDtcPresenter implements Runnable {
    /**
     * Message codes for mHandler: LOADING_START makes the view show loading, and LOADING_OVER
     * passes the finished results to the view.
     */
    private static final int LOADING_START = 0;
    private static final int LOADING_OVER = 1;
    private UIShowData mUiShowData;
    private Thread mPraseDtcThread;
    /**
     * Rows for the view. Index 0 is always the header row. Every element is a Dtc even though the
     * list is typed Object, and removeDuplicate casts each one to Dtc.
     */
    private List<Object> listItems;
    private IShowDtcView mDtcView;
    /**
     * Set to true when any row is resolved from the public library. It is passed to showLoadFinish
     * and makes parseData append a marker row.
     */
    private boolean isUsePublicDtc = false;
    private List<MyTreeElement> myElement = new ArrayList<>();
    private List<MDSMenu> listMdsMenu = new ArrayList<>();
    private Context mContext;
    /**
     * Taken from type-1 params and type-2 params respectively. When several such params appear,
     * the last one wins.
     */
    private String strFunctionID;
    private String strLabel;
    private DBResourcesManager dbResourcesManager;

    //公用库的提示字符串
    private String publicHintStr;

    //标志码是否为PCBU(true：是；false不是)
    private boolean isPcbuCode = false;

    /**
     * Stays null unless getClearDtcMenu finds the expected clear-DTC function ID.
     */
    private FunctionUnit functionUnit = null;

    //当前语言环境
    private String mSystemLanguage;

    //开始解析
    public void startPrase(Context context, UIShowData uiShowData, String systemLanguage, IShowDtcView dtcView) {
        // Every call creates a fresh result list and a new thread, so rows from an earlier call
        // are not carried over into this one.
        mContext = context;
        mUiShowData = uiShowData;
        mDtcView = dtcView;
        mSystemLanguage = systemLanguage;
        listItems = new ArrayList<>();
        mPraseDtcThread = new Thread(this);
        dbResourcesManager = DBResourcesManager.getInstance();
        publicHintStr = mContext.getString(R.string.str_pubicLibDtc);

        //判别标志码是否为PCBU
        String pcbuCodeStr = uiShowData.getLabel();
        // equals is case-sensitive, so only the exact lowercase "pcbu" enables PCBU conversion;
        // null, empty or "PCBU" all give false.
        if (TextUtils.isEmpty(pcbuCodeStr) || !pcbuCodeStr.equals("pcbu")) {
            this.isPcbuCode = false;
        } else {
            this.isPcbuCode = true;
        }

        // The thread is started last so that every field run reads is already assigned.
        mPraseDtcThread.start();
    }

    @Override
    public void run() {
        parseData(mUiShowData, mSystemLanguage);
    }

    private void parseData(UIShowData uiShowData, String systemLanguage) {
        // Posted before any work so the view can show loading while the lookups run.
        mHandler.sendEmptyMessage(LOADING_START);
        //添加一个标题 主要是为了控制 adapter的布局
        Dtc header = new Dtc();
        // The header row carries localized column titles with type 0. It stays at index 0 because
        // removeDuplicate only removes indices greater than an earlier one.
        header.setId(mContext.getString(R.string.str_header_serial_number));
        header.setFaultCode(mContext.getString(R.string.str_header_trouble_code));
        header.setDescription(mContext.getString(R.string.str_header_description));
        header.setStatus(mContext.getString(R.string.str_header_status));
        header.setType(0);
        listItems.add(header);
        // When a resource database is present it is used instead of the XML libraries.
        if (dbResourcesManager.isHaveDB()) {
            getDtcFromResourceDB(uiShowData, systemLanguage);
        } else {
            getDtcFromXml(uiShowData, systemLanguage);
        }
        // Runs before the finish message so functionUnit is ready when the handler passes it to
        // the view.
        getClearDtcMenu();
        if (isUsePublicDtc) {
            // The marker row has "PublicDtc" in every field and type 1. It is added after the row
            // builders have deduplicated the list, so removeDuplicate never drops it.
            Dtc dtc = new Dtc();
            dtc.setId("PublicDtc");
            dtc.setFaultCode("PublicDtc");
            dtc.setDescription("PublicDtc");
            dtc.setStatus("PublicDtc");
            dtc.setType(1);
            listItems.add(dtc);
        }
        // Posted last; the handler reads listItems and the other result fields only when this
        // message is handled.
        mHandler.sendEmptyMessage(LOADING_OVER);
    }

    /**
     * Builds rows from the in-memory XML libraries. Each entry of the vector is parsed by
     * Function.analyseParam: type 1 gives the function ID, type 2 gives the label, and type 0
     * names stored protocol data that holds the DTCs to show.
     */
    private void getDtcFromXml(UIShowData uiShowData, String systemLanguage) {
        if (uiShowData == null) {
            return;
        }
        ParamInfo paramInfo;
        DtcLibXmlParse lib = DtcLibXmlParse.getInstance();
        //判断是否是带注解库，否，则正常处理；带注解库，处理DTC码时，截取“-”
        for (int i = 0; i < uiShowData.getVectorValue().size(); i++) {
            String paramStr = uiShowData.getVectorValue().get(i);
            paramInfo = Function.analyseParam(paramStr);
            if (paramInfo.getType() == 1) {
                strFunctionID = paramInfo.getValue();
            } else if (paramInfo.getType() == 2) {
                strLabel = paramInfo.getLabel();
            } else if (paramInfo.getType() == 0) {
                //协议数据，是需要显示的数据
                Vector<Byte> protocolData = ProtocolDataMap.getProtocolDataByLabel(paramInfo.getValue());
                // A label with no stored protocol data contributes nothing.
                if (protocolData == null) {
                    continue;
                }
                int protocolDataLength = protocolData.size();
                ProtocolHeader protocolHeader = new ProtocolHeader();
                Vector<ProtocolTwoBody> protocolTwoBody = new Vector<ProtocolTwoBody>();
                // Fills protocolHeader and protocolTwoBody from the raw bytes. If it returns
                // false, the whole block is skipped.
                if (Function.getTwoDataByProtocolData(protocolData, protocolHeader, protocolTwoBody)) {
                    int dtcSize = protocolTwoBody.size();
                    for (int j = 0; j < dtcSize; j++) {
                        Dtc dtc = new Dtc();
                        // The serial number is 1-based and restarts at 1 for each protocol data
                        // block.
                        dtc.setId(String.valueOf(j + 1));
                        String dtcId = Function.byteArrayToString(protocolTwoBody.get(j).getIDData().getVectorValue());
                        dtc.setFaultCode(dtcId);
                        boolean isPublic = false;
                        List<String> listDtcId = new ArrayList<String>();
                        //用于查库的DTC码
                        String libDtcId;
                        //非带注解库，数据处理保持不变
                        if (!lib.isHaveAnnotationLibs() || !dtcId.contains("-")) {
                            libDtcId = dtcId;
                        } else {//带注解库，处理DTC码时，截取“-”
                            String[] dtcIds = dtcId.split("-");
                            libDtcId = dtcIds[0];
                            for (int k = 1; k < dtcIds.length; k++) {

                                listDtcId.add(dtcIds[k]);
                            }
                        }
                        Dtc dinamicDtc = null;
                        // When the private library is enabled it replaces the FunctionList map as
                        // the first source. The public library is consulted only when this first
                        // lookup returns null.
                        if (lib.usePrivateLibDtc()) {//优先私有库
                            dinamicDtc = lib.getPrivateLibDtc(libDtcId, systemLanguage);
                        } else {
                            //获取Dtc信息
                            dinamicDtc = FunctionList.getMapDTC().get(libDtcId);
                        }

                        //获取公共库Dtc信息
                        if (dinamicDtc == null && lib.usePubicLibDtc()) {
                            dinamicDtc = lib.getPublicLibDtc(libDtcId, systemLanguage);
                            // Marks the row as public only tentatively: if the public lookup also
                            // returns null, the else branch below resets isPublic to false.
                            isPublic = true;
                        }

                        //设置Dtc信息
                        if (dinamicDtc != null) {
                            dtc.setFaultCode(dinamicDtc.getFaultCode());
                            dtc.setDescription(dinamicDtc.getDescription());
                            // 带注解库，dtc码显示形式 XXX-注解码；描述：XXX-注解描述  如有
                            for (String dtcId_a : listDtcId) {
                                Dtc acDtc = lib.getAnnotationLibDtc(dtcId_a, systemLanguage);
                                if (acDtc != null) {
                                    dtc.setFaultCode(dtc.getFaultCode() + "-" + acDtc.getFaultCode());
                                    if (!TextUtils.isEmpty(acDtc.getDescription().trim())) {
                                        dtc.setDescription(dtc.getDescription() + "-" + acDtc.getDescription());
                                    }

                                } else {
                                    dtc.setFaultCode(dtc.getFaultCode() + "-" + dtcId_a);
                                }
                            }
                        } else {
                            // No library match. Annotated codes keep the raw text, and codes
                            // longer than two characters are converted when PCBU is on. Otherwise
                            // the raw code set earlier stays and the description is left unset.
                            if (lib.isHaveAnnotationLibs() && dtcId.contains("-")) {
                                //如果是带注解库，则当获取不到DTC信息时，显示DTC码本身
                                dtc.setFaultCode(dtcId);
                            } else if (isPcbuCode&&dtcId!=null &&dtcId.length()>2) {
                                //如果库中没有获取到，判别是否是pcbu码
                                String changePcbu = changeDtcIdToPcbuStr(dtcId);
                                dtc.setFaultCode(changePcbu);
                            }
                            isPublic = false;
                        }
                        // The state bytes are turned into a string and mapped through
                        // FunctionList's string table to the displayed status.
                        dtc.setStatus(Function.changeToStringID(Function.byteArrayToString(protocolTwoBody.get(j).getStateData().getVectorValue()), FunctionList.getMapStrTable()));


                        if (isPublic) {
                            isUsePublicDtc = true;
                            dtc.setType(1);
                        } else {
                            dtc.setType(0);
                        }

                        // When undefined is "enable", rows without a description are dropped; any
                        // other value keeps every row.
                        if ("enable".equals(mUiShowData.getUndefined())) {
                            if (!TextUtils.isEmpty(dtc.getDescription())) {
                                listItems.add(dtc);
                            }
                        } else {
                            listItems.add(dtc);
                        }
                    }
                    // Runs after each protocol block over the whole list, so duplicates from
                    // earlier blocks are also removed.
                    removeDuplicate(listItems);
                }
            }
        }
    }

    /**
     * 从新的资源库中查询dtc
     *
     * @param uiShowData 数据
     * @param language   语言
     */
    private void getDtcFromResourceDB(UIShowData uiShowData, String language) {
        // Works in two phases. It first collects raw Dtc rows from every protocol block, then
        // resolves them all with batched database queries keyed by code and by the relative path
        // of the active file.
        if (uiShowData == null) {
            return;
        }
        List<Dtc> dtcList = new ArrayList<>();
        List<String> dtcIds = new ArrayList<>();
        List<String> anDtcIds = new ArrayList<>();
        for (int i = 0; i < uiShowData.getVectorValue().size(); i++) {
            String paramStr = uiShowData.getVectorValue().get(i);
            ParamInfo paramInfo = Function.analyseParam(paramStr);
            if (paramInfo.getType() == 1) {
                strFunctionID = paramInfo.getValue();
            } else if (paramInfo.getType() == 2) {
                strLabel = paramInfo.getLabel();
            } else if (paramInfo.getType() == 0) {
                //协议数据，是需要显示的数据
                Vector<Byte> protocolData = ProtocolDataMap.getProtocolDataByLabel(paramInfo.getValue());
                if (protocolData == null) {
                    continue;
                }
                int protocolDataLength = protocolData.size();
                ProtocolHeader protocolHeader = new ProtocolHeader();
                Vector<ProtocolTwoBody> protocolTwoBody = new Vector<ProtocolTwoBody>();
                if (Function.getTwoDataByProtocolData(protocolData, protocolHeader, protocolTwoBody)) {
                    int dtcSize = protocolTwoBody.size();
                    for (int i1 = 0; i1 < dtcSize; i1++) {
                        Dtc dtc = new Dtc();
                        dtc.setId(String.valueOf(i1 + 1));
                        String faultCode = Function.byteArrayToString(protocolTwoBody.get(i1).getIDData().getVectorValue());
                        dtc.setFaultCode(faultCode);
                        //Dtc的状态
                        String statusOldData = Function.byteArrayToString(protocolTwoBody.get(i1).getStateData().getVectorValue());
                        // The status falls back to the raw state string when that string is empty
                        // or its translation comes back empty.
                        String statusTemp = null;
                        if (!TextUtils.isEmpty(statusOldData)) {
                            statusTemp = Function.changeToStringID(statusOldData, FunctionList.getMapStrTable());
                        }
                        if (!TextUtils.isEmpty(statusTemp)) {
                            statusOldData = statusTemp;
                        }
                        dtc.setStatus(statusOldData);
                        // dtcId keeps the raw code for splitting and for removeDuplicate, because
                        // faultCode is later overwritten by the library caption.
                        dtc.setDtcId(faultCode);
                        dtc.setUndefined(uiShowData.getUndefined());
                        dtcList.add(dtc);
                    }
                }
            }
        }
        // The relative path is the active path with the resource root prefix cut off. For example,
        // a root of "/sdcard/res" (length 11) and a path of "/sdcard/res/car/a.xml" give
        // "/car/a.xml".
        int resLength = dbResourcesManager.getResourcePath().length();
        String filePath = FileUtil.parsePath(uiShowData.getActivePath());
        //获取相对路径
        String fileRelativePath = filePath.substring(resLength);
        //判断是否存在注解库，如果有注解库则截取、返回；没有，则保持不变返回
        if (DtcLibXmlParse.getInstance().isHaveAnnotationLibs()) {
            for (int i = 0; i < dtcList.size(); i++) {
                String dtcId = dtcList.get(i).getDtcId();
                //含“-”则带注解库，截取“-”
                if (dtcId.contains("-")) {
                    String[] dtcIdsArr = dtcId.split("-");
                    //使用数组的第一个元素作为dtcId
                    dtcIds.add(dtcIdsArr[0]);
                    //将后面的元素作为注解码库的id
                    for (int i1 = 1; i1 < dtcIdsArr.length; i1++) {
                        anDtcIds.add(dtcIdsArr[i1]);
                    }
                } else {
                    //不含-则code保持不动
                    dtcIds.add(dtcId);
                }
            }
        } else {
            for (int i = 0; i < dtcList.size(); i++) {
                dtcIds.add(dtcList.get(i).getDtcId());
            }
        }

        // Collects every description, conditions, reasons and recommendations string ID so that
        // one string-table query serves both libraries.
        List<Long> allStrId = new ArrayList<>();
        //查询私有库数据
        List<PrivateLibTable> privateLibTables = dbResourcesManager.getPrivateDtcs(dtcIds, fileRelativePath);
        for (PrivateLibTable privateLibTable : privateLibTables) {
            LogUtil.de("DTC", privateLibTable.toString());
            allStrId.add(Long.valueOf(privateLibTable.getStrId()));
            allStrId.add(privateLibTable.getConditionsId());
            allStrId.add(privateLibTable.getReasonsId());
            allStrId.add(privateLibTable.getRecommendationsId());
        }
        //查询公有库数据
        List<PublicLibTable> publicLibTables = new ArrayList<>();
        // Compares counts only: the public library is queried when the private library returned
        // fewer records than there are raw rows.
        if (privateLibTables.size() < dtcList.size()) {
            publicLibTables.addAll(dbResourcesManager.getPublicDtcs(dtcIds, fileRelativePath));
            for (PublicLibTable publicLibTable : publicLibTables) {
                LogUtil.de("DTC", publicLibTable.toString());
                allStrId.add(Long.valueOf(publicLibTable.getStrId()));
                allStrId.add(publicLibTable.getConditionsId());
                allStrId.add(publicLibTable.getReasonsId());
                allStrId.add(publicLibTable.getRecommendationsId());
            }

        }

        // A single batched query loads the text for all the collected string IDs.
        List<DtcStrTable> dtcItems = dbResourcesManager.getDtcStrTables(allStrId);
        //查询附注库数据
        List<AnnotationLibTable> annotationLibTables = dbResourcesManager.getAnnoatationDtcs(anDtcIds, fileRelativePath);
        List<Long> anRemarkId = new ArrayList<>();
        AnnotationLibTable annotationLibTable;
        for (int i = 0; i < annotationLibTables.size(); i++) {
            annotationLibTable = annotationLibTables.get(i);
            anRemarkId.add(Long.valueOf(annotationLibTable.getStrId()));
        }
        //查询注解库的翻译，附注
        List<DtcStrTable> anDtcRemarks = dbResourcesManager.getDtcStrTables(anRemarkId);

        //为其他属性赋值
        for (Dtc dtc : dtcList) {
            PrivateLibTable tempPrivate;
            PublicLibTable tempPublic;
            String dtcStr = dtc.getFaultCode();

            //处理含“-”的情况
            Map<String, AnnotationLibTable> annoMap = new HashMap<>();
            String[] dtcStrArr = null;
            AnnotationLibTable annoAnnotationLibTable = null;
            if (DtcLibXmlParse.getInstance().isHaveAnnotationLibs() && dtcStr.contains("-")) {
                //如果有注解库，则对-情况采取分解再组装操作
                dtcStrArr = dtcStr.split("-");
                dtcStr = dtcStrArr[0];
                //将注解库内容放入annoMap，key是注解表的code，找不到时为null
                for (int j = 1; j < dtcStrArr.length; j++) {
                    AnnotationLibTable tempA;
                    annoAnnotationLibTable = null;
                    // Linear search for the annotation record whose code equals this suffix; the
                    // first match is used.
                    for (AnnotationLibTable item : annotationLibTables) {
                        tempA = item;
                        if (tempA.getDtcId().equals(dtcStrArr[j])) {
                            annoAnnotationLibTable = tempA;
                            break;
                        }
                    }
                    annoMap.put(dtcStrArr[j], annoAnnotationLibTable);
                }
            }

            //在公有库和私有库中取出对应的数据
            boolean isFind = false;
            // Rows can be resolved only when the string table returned something; otherwise isFind
            // stays false for every row.
            if (dtcItems != null && dtcItems.size() > 0) {
                // The first private record with the same base code wins. Its image path, details,
                // description, caption and type 0 are set, and isFind becomes true only if that
                // record's string ID is found in the string table.
                for (PrivateLibTable item : privateLibTables) {
                    tempPrivate = item;
                    if (tempPrivate.getDtcId().equals(dtcStr)) {
                        //图片的路径应该给相对资源文件的路径
                        dtc.setImgParentPath(fileRelativePath);
                        setDTC(dtcItems, tempPrivate, null, dtc, language);
                        for (DtcStrTable item1 : dtcItems) {
                            DtcStrTable tempDts = item1;
                            if (tempPrivate.getStrId() == tempDts.getStrId()) {
                                // Exactly "en_US" selects English; any other language string
                                // selects Chinese.
                                if (language.equals("en_US")) {
                                    dtc.setDescription(tempDts.getEnglish());
                                } else {
                                    dtc.setDescription(tempDts.getChinese());
                                }
                                dtc.setFaultCode(tempPrivate.getCaption());
                                dtc.setType(0);
                                isFind = true;
                                break;
                            }
                        }
                        break;
                    }
                }

                // The public library is tried only when the private library did not resolve the
                // row. A public match sets type 1 and raises isUsePublicDtc.
                if (!isFind) {
                    //如果有重复数据，取私有库的
                    for (PublicLibTable item : publicLibTables) {
                        tempPublic = item;
                        if (tempPublic.getDtcId().equals(dtcStr)) {
                            setDTC(dtcItems, null, tempPublic, dtc, language);
                            for (DtcStrTable item1 : dtcItems) {
                                DtcStrTable tempDts = item1;
                                if (tempPublic.getStrId() == tempDts.getStrId()) {
                                    if (language.equals("en_US")) {
                                        dtc.setDescription(tempDts.getEnglish());
                                    } else {
                                        dtc.setDescription(tempDts.getChinese());
                                    }
                                    dtc.setType(1);
                                    isUsePublicDtc = true;
                                    dtc.setFaultCode(tempPublic.getCaption());
                                    isFind = true;
                                    break;
                                }
                            }
                            break;
                        }
                    }

                }
            }

            //处理注解库翻译
            if (isFind) {
                // Annotation suffixes are assembled only for resolved rows. Unresolved rows keep
                // the raw faultCode, suffixes included.
                for (int j = 1; dtcStrArr != null && j < dtcStrArr.length; j++) {
                    annoAnnotationLibTable = annoMap.get(dtcStrArr[j]);
                    // For example, base caption "P0101" with suffix "12" whose record caption is
                    // "A" becomes "P0101-A". The description gets "-text" only when the annotation
                    // text is non-empty after trimming.
                    if (null != annoAnnotationLibTable) {
                        String aDescription = "";
                        for (DtcStrTable item : anDtcRemarks) {
                            DtcStrTable tempDts = item;
                            if (annoAnnotationLibTable.getStrId() == tempDts.getStrId()) {
                                if (language.equals("en_US")) {
                                    aDescription = tempDts.getEnglish();
                                } else {
                                    aDescription = tempDts.getChinese();
                                }
                                if (aDescription == null) {
                                    aDescription = "";
                                } else {
                                    aDescription = aDescription.trim();
                                }
                                break;
                            }
                        }
                        if (!TextUtils.isEmpty(aDescription)) {
                            dtc.setDescription(dtc.getDescription() + "-" + aDescription);
                        }
                        //组装dtc码
                        dtc.setFaultCode(dtc.getFaultCode() + "-" + annoAnnotationLibTable.getCaption());
                    } else {
                        //获取不到注解数据时，在code后追加原始数据
                        dtc.setFaultCode(dtc.getFaultCode() + "-" + dtcStrArr[j]);
                    }

                }
            }

            //获取不到库数据，且是pcbu的处理方式
            if (!isFind && isPcbuCode && dtc.getFaultCode() != null && dtc.getFaultCode().length() > 2) {
                // PCBU conversion applies only to rows that no library resolved.
                String pcbuCode = dtc.getFaultCode();
                String changePcbu = changeDtcIdToPcbuStr(pcbuCode);
                dtc.setFaultCode(changePcbu);
            }

            //判断是否显示无描述的数据，只有设置为enable，并且Description不为空才显示
            if ("enable".equals(uiShowData.getUndefined())) {
                if (!TextUtils.isEmpty(dtc.getDescription())) {
                    listItems.add(dtc);
                }
            } else {
                listItems.add(dtc);
            }
        }
        //去掉重复数据
        removeDuplicate(listItems);
    }


    /**
     * 去重数据
     *
     * @param lists 待去重的列表
     */
    private List<Object> removeDuplicate(List<Object> lists) {
        // Deduplicates the list in place and returns the same list. For each i it scans j downward
        // from the end to i+1, removing later duplicates; scanning backwards keeps the indices
        // still to visit valid after a removal. The first occurrence is kept and index 0 is never
        // removed. Two rows match when the later row's dtcId is non-null and equal to the earlier
        // one's, or when both fault codes are non-null, equal and non-empty. For example, [header,
        // P0101, P0101] loses its third entry.
        for (int i = 0; i < lists.size() - 1; i++) {
            //物理删除
            for (int j = lists.size() - 1; j > i; j--) {
                //判断两个Object是采用DTCID（资源文件）判断  还是 采用FaultCode判断 如果有一个相同  则删除
                if (((Dtc) lists.get(j)).getDtcId() != null && ((Dtc) lists.get(j)).getDtcId().equals(((Dtc) lists.get(i)).getDtcId())) {
                    lists.remove(j);
                } else {
                    if (((Dtc) lists.get(j)).getFaultCode() != null && ((Dtc) lists.get(i)).getFaultCode() != null) {
                        if (((Dtc) lists.get(j)).getFaultCode().equals(((Dtc) lists.get(i)).getFaultCode())) {
                            if (!(((Dtc) lists.get(j)).getFaultCode().equals(""))
                                    && !(((Dtc) lists.get(i)).getFaultCode().equals(""))) {
                                lists.remove(j);
                            }
                        }
                    }
                }
            }
        }
        return lists;
    }

    /**
     * 从dtclib.xml中查询出dtc码的类型
     * true：pcbu码
     * false:非pcbu码
     */
    private boolean getDtcCodeTypeFormDtcLib() {
        // Returns true as soon as an entry's fault code starts with P, C, B or U in either case,
        // checking entries in map iteration order. Null entries are skipped. The check gives up
        // after the fifth non-matching entry; for example, ten entries all starting with "X" stop
        // at count 5 and return false.
        boolean codeType = false;
        Map<String, Dtc> mapDTC = FunctionList.getMapDTC();
        if (mapDTC == null) {
            return codeType;
        }
        int count = 0;
        int old_Count = 4;
        for (Map.Entry<String, Dtc> dtcMap : mapDTC.entrySet()) {
            Dtc existDtc = dtcMap.getValue();
            if (existDtc == null) {
                continue;
            }
            String dtcCodeStr = existDtc.getFaultCode().substring(0, 1);
            if (dtcCodeStr.equalsIgnoreCase("P")) {
                codeType = true;
                break;
            } else if (dtcCodeStr.equalsIgnoreCase("C")) {
                codeType = true;
                break;
            } else if (dtcCodeStr.equalsIgnoreCase("B")) {
                codeType = true;
                break;
            } else if (dtcCodeStr.equalsIgnoreCase("U")) {
                codeType = true;
                break;
            } else {
                count++;
                // With old_Count at 4, the loop exits once count reaches 5, unless that entry is
                // the last one, in which case the loop ends anyway.
                if (count > old_Count && count < mapDTC.size()) {
                    //检查超过4个仍未匹配则退出循环，判定非pcbu码
                    break;
                }
                if (count > old_Count) {
                    old_Count = count;
                }
            }
        }

        return codeType;
    }

    /**
     * A Handler built with the no-argument constructor is bound to the Looper of the thread that
     * creates the presenter. Messages posted from the worker thread are therefore handled there,
     * and so are the view callbacks.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOADING_START:
                    mDtcView.showLoading();
                    break;

                case LOADING_OVER:
                    // Passes the same listItems instance the worker filled, along with the public
                    // flag, function ID, label and clear-DTC unit.
                    mDtcView.showLoadFinish(listItems, isUsePublicDtc, strFunctionID, strLabel, functionUnit);
                    break;
            }
        }
    };

    //把dtcID转换成pcbu格式的字符串
    private String changeDtcIdToPcbuStr(String dtcIs) {
        // Null gives an empty string. Otherwise the first byte's top two bits (0 to 3 after
        // masking with 0xFF and dividing by 64) pick P, C, B or U, its low six bits are rendered
        // by Hex2StrUtils.toHexString1, and the input from character 2 onward is appended, all
        // uppercased. For example, "4123" has first byte 0x41 (65): 65/64 gives 1, which picks
        // 'C'; then comes the hex text of 0x01, then "23".
        if (dtcIs == null) {
            return "";
        } else {
            byte[] pcbuBtyeArray = Hex2StrUtils.hexStringToByte(dtcIs);
            String pcbuStrArray = "PCBU";
            int lowSixBitsMask = 0x3F;
            //首字节高2位选出PCBU中的字符，低6位转成Hex串，再接上剩余部分
            int start = (pcbuBtyeArray[0] & 0xFF) / 64;
            String result = pcbuStrArray.charAt(start) + Hex2StrUtils.toHexString1((byte) (pcbuBtyeArray[0] & lowSixBitsMask));
            //pcbu码剩余部分
            String otherCode = dtcIs.substring(2, dtcIs.length());
            result += otherCode;
            return result.toUpperCase();
        }
    }

    /**
     * Only the first clear-DTC bean is examined, and functionUnit is set only when its function
     * equals the one expected ID; otherwise functionUnit keeps its current value.
     */
    private void getClearDtcMenu() {
        List<ClearDtcFunctionBean> listClearDtcBeans = FunctionList.getClearDtcFunctionBeans();
        if (listClearDtcBeans.size() == 0) {
            return;
        }
        if (!"ID_CLEAR_DTC_00040000".equals(listClearDtcBeans.get(0).getFunction())) {
            return;
        }
        functionUnit = FunctionList.GetFunctionUnitById(listClearDtcBeans.get(0).getFunction());
    }

    /**
     * 设置Dtc数据
     *
     * @param dtcItems    字符串表
     * @param tempPrivate 私有库记录
     * @param tempPublic  公有库记录
     * @param dtc         要设置的Dtc
     * @param language    语言
     */
    private void setDTC(List<DtcStrTable> dtcItems, PrivateLibTable tempPrivate, PublicLibTable tempPublic, Dtc dtc, String language) {
        if (tempPrivate != null) {
            for (DtcStrTable item : dtcItems) {
                DtcStrTable tempDts = item;
                if (language.equals("en_US")) {
                    if (tempDts.getStrId() == tempPrivate.getConditionsId()) {
                        dtc.setConditions(tempDts.getEnglish());
                    } else if (tempDts.getStrId() == tempPrivate.getReasonsId()) {
                        dtc.setReasons(tempDts.getEnglish());
                    } else if (tempDts.getStrId() == tempPrivate.getRecommendationsId()) {
                        dtc.setRecommendations(tempDts.getEnglish());
                    }
                } else {
                    if (tempDts.getStrId() == tempPrivate.getConditionsId()) {
                        dtc.setConditions(tempDts.getChinese());
                    } else if (tempDts.getStrId() == tempPrivate.getReasonsId()) {
                        dtc.setReasons(tempDts.getChinese());
                    } else if (tempDts.getStrId() == tempPrivate.getRecommendationsId()) {
                        dtc.setRecommendations(tempDts.getChinese());
                    }
                }
            }
        }

        if (tempPublic != null) {
            for (DtcStrTable item : dtcItems) {
                DtcStrTable tempDts = item;
                if (language.equals("en_US")) {
                    if (tempDts.getStrId() == tempPublic.getConditionsId()) {
                        dtc.setConditions(tempDts.getEnglish());
                    } else if (tempDts.getStrId() == tempPublic.getReasonsId()) {
                        dtc.setReasons(tempDts.getEnglish());
                    } else if (tempDts.getStrId() == tempPublic.getRecommendationsId()) {
                        dtc.setRecommendations(tempDts.getEnglish());
                    }
                } else {
                    if (tempDts.getStrId() == tempPublic.getConditionsId()) {
                        dtc.setConditions(tempDts.getChinese());
                    } else if (tempDts.getStrId() == tempPublic.getReasonsId()) {
                        dtc.setReasons(tempDts.getChinese());
                    } else if (tempDts.getStrId() == tempPublic.getRecommendationsId()) {
                        dtc.setRecommendations(tempDts.getChinese());
                    }
                }
            }
        }
    }
}
