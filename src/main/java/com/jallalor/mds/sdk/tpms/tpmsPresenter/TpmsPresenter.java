/*
 * Builds the tire-pressure function screens and passes the functions the user picks to an
 * AnalysePresenter queue. loadFunctionList parses the vehicle's string table and main XML into a
 * top-level menu tree. It also installs the string table in FunctionList, where updataActivationUi
 * later reads localized labels. Menu filtering in getMenuList and buildFunctionList reads
 * ProtocolDataMap's static maps, so what appears depends on what the protocol layer has stored.
 * setFunctionMenuList turns child menus into per-wheel activation beans, and setFeadBackParam
 * fills the diagnostic log header and log lines.
 */
package com.jallalor.mds.sdk.tpms.tpmsPresenter;

import android.content.Context;
import android.text.TextUtils;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.active.presenter.AnalysePresenter;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.diagnosis.choosefunction.ChooseFunctionUtils;
import com.jallalor.mds.sdk.diagnosis.choosefunction.MyTreeElement;
import com.jallalor.mds.sdk.feedback.DiagnoseLogManager;
import com.jallalor.mds.sdk.feedback.utils.LogSaveUtils;
import com.jallalor.mds.sdk.protocol.ProtocolBody;
import com.jallalor.mds.sdk.protocol.ProtocolConfigInit;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.protocol.ProtocolHeader;
import com.jallalor.mds.sdk.protocol.ProtocolSo;
import com.jallalor.mds.sdk.protocol.ProtocolTwoBody;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.vcidevice.VciUpdate;
import com.jallalor.mds.sdk.vcidevice.pojo.VciInfo;
import com.jallalor.mds.sdk.vin.bean.RouteMenuTable;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.MDSMenu;
import com.jallalor.mds.sdk.xml.model.Main;
import com.jallalor.mds.sdk.xml.model.ParamInfo;
import com.jallalor.mds.sdk.xml.model.StrTable;
import com.jallalor.mds.sdk.xml.parser.MainXmlParse;
import com.jallalor.mds.sdk.xml.parser.StrTableParse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class TpmsPresenter {

    private ITpmsView mView;


    private Context mContext;
    /**
     * Timestamp pattern with milliseconds, used for the time line that setFeadBackParam writes to
     * the log.
     */
    private SimpleDateFormat senddat;
    /**
     * Build flavor name, written as a prefix of the SDK tag line in the diagnostic log.
     */
    private String buildConfigFlavor;

    public TpmsPresenter(String buildConfigFlavor,Context mContext, ITpmsView mView) {
        this.mContext = mContext;
        this.mView = mView;
        senddat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        this.buildConfigFlavor = buildConfigFlavor;

    }

    /**
     * 根据路径解析func功能
     *
     * @param strFullPath
     */
    public void loadFunctionList(String strFullPath) {
        // getMenuList fills this list, and the view receives it only after the protocol config has
        // been initialized.
        ArrayList<MyTreeElement> setTreeList = new ArrayList<>();
        // 获得多语言对照表
        Map<String, StrTable> mapStrTable = StrTableParse.parse(strFullPath,
                "StrTable.txt",
                DebugState.getInstance().isEncrypted());
        // Stored statically so later label lookups, such as in updataActivationUi, resolve against
        // this vehicle's string table.
        FunctionList.setMapStrTable(mapStrTable);
        // 解析主func以及功能列表
        MainXmlParse objMainXml = new MainXmlParse(mapStrTable);
        Main parseMain = objMainXml.parseMain(strFullPath);
        // The MAIN_MENU entry of the protocol map, if present and non-empty, limits which
        // top-level items appear.
        getMenuList(parseMain, ProtocolDataMap.mapGetProtocol, setTreeList);
        // false means the six protocol initializers do run.
        initProtocolCinfig(false);
        mView.functionMenuList(setTreeList);
    }

    /**
     * 退出功能：若有对应的激活功能则放入分析队列，返回false；否则返回true
     *
     * @param activationUuidIsNull 标志位
     */
    public boolean quitFunction(boolean activationUuidIsNull, String mActivationUuid, Context context, AnalysePresenter analysePresenter) {

        boolean isNull = false;

        // do/while(false) works as a block that any failed check can leave with break, so
        // deleteSoFile after it runs on every path.
        do {

            if (activationUuidIsNull) {
                isNull = true;
                break;
            }

            if (TextUtils.isEmpty(mActivationUuid)) {
                isNull = true;
                break;
            }

            FunctionUnit unit = FunctionList.GetFunctionUnitById(mActivationUuid);
            if (unit == null) {
                isNull = true;
                break;
            }

            // Prefers the UpdateSystemsInfo scan data and falls back to scan_gateway; the analyser
            // receives whichever is found, or null if neither exists.
            Vector<Byte> byVect = ProtocolDataMap
                    .getProtocolScanDataByLabel("UpdateSystemsInfo");
            if (byVect == null) {
                byVect = ProtocolDataMap
                        .getProtocolScanDataByLabel("scan_gateway");
            }

            analysePresenter.setSystemByteVector(byVect);
            analysePresenter.putAnalyseQueue(unit);
            isNull = false;

        } while (false);

        //删除数据
        ProtocolSo.getInstance().deleteSoFile();
        // true means nothing was queued: the flag was set, the UUID was empty, or no function unit
        // matched the UUID.
        return isNull;
    }

    /**
     * 解析特征字符串将要功能树的结构数据放入treeInfo
     */
    private void getMenuList(Main mainInfo,
                             Map<String, List<String>> peotocolMap, List<MyTreeElement> treeInfo) {
        // A null parse result leaves treeInfo unchanged.
        if (mainInfo == null)
            return;
        List<String> id_list = null;
        if (peotocolMap != null)
            id_list = peotocolMap.get("MAIN_MENU");
        MDSMenu key = mainInfo.getMainMenu();
        if (key != null) {
            List<MDSMenu> lt = key.getVectorChildren();
            if (lt != null) {
                for (int i = 0; i < lt.size(); i++) {
                    // With no MAIN_MENU list, or an empty one, every child becomes a top-level
                    // item. Otherwise only children whose ID appears in the list are added, in
                    // child order, and an ID listed twice adds that child twice.
                    if (id_list == null || id_list.size() == 0) {
                        MyTreeElement temp = ChooseFunctionUtils.getTreeItem(
                                lt.get(i), "0", 0);
                        if (temp != null)
                            treeInfo.add(temp);
                    } else {
                        for (int j = 0; j < id_list.size(); j++) {
                            if (lt.get(i).getID().equals(id_list.get(j))) {
                                MyTreeElement temp = ChooseFunctionUtils
                                        .getTreeItem(lt.get(i), "0", 0);
                                if (temp != null)
                                    treeInfo.add(temp);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * 初始化协议配置
     *
     * @param flag 为true时不做初始化
     */
    public void initProtocolCinfig(boolean flag) {
        // true skips all six initializers.
        if (flag) {
            return;
        }
        ProtocolConfigInit.InitCommand();
        ProtocolConfigInit.InitDTCConfig();
        ProtocolConfigInit.InitFreezeDTCConfig();
        ProtocolConfigInit.InitFreezeDSConfig();
        ProtocolConfigInit.InitECUInformationFormula();
        ProtocolConfigInit.InitFreezeFrameDSFormula();
    }

    /**
     * Maps the first four child menus to wheels in the order front-left, front-right, rear-right,
     * rear-left, with types 100001 to 100004 and WZ codes ZQ, YQ, YH, ZH. Fewer than four menus
     * gives an empty list. The spare bean (type 100005, BT) is added only when there are exactly
     * five menus, so 4 or 6 menus both give four beans.
     */
    public List<TpActivationBean> setFunctionMenuList(List<MDSMenu> menuList) {

        List<TpActivationBean> ctrlBeenList = new ArrayList<TpActivationBean>();

        int sub_child_cnt = menuList.size();

        ctrlBeenList.clear();
        if (sub_child_cnt >= 4) {
            TpActivationBean ctrlBean_0 = new TpActivationBean();
            ctrlBean_0.setActivationTag(0);
            ctrlBean_0.setMdsMenu(menuList.get(0));
            ctrlBean_0.setType(100001);
            TireBean tiireBean = new TireBean();
            tiireBean.setWZ("ZQ");
            ctrlBean_0.setTireBean(tiireBean);
            ctrlBeenList.add(ctrlBean_0);//左前

            TpActivationBean ctrlBean_1 = new TpActivationBean();
            ctrlBean_1.setType(100002);
            ctrlBean_1.setActivationTag(0);
            ctrlBean_1.setMdsMenu(menuList.get(1));
            TireBean tiireBean_1 = new TireBean();
            tiireBean_1.setWZ("YQ");
            ctrlBean_1.setTireBean(tiireBean_1);
            ctrlBeenList.add(ctrlBean_1);//右前

            TpActivationBean ctrlBean_2 = new TpActivationBean();
            ctrlBean_2.setType(100003);
            ctrlBean_2.setActivationTag(0);
            ctrlBean_2.setMdsMenu(menuList.get(2));
            TireBean tiireBean_2 = new TireBean();
            tiireBean_2.setWZ("YH");
            ctrlBean_2.setTireBean(tiireBean_2);

            ctrlBeenList.add(ctrlBean_2);//右后
            TpActivationBean ctrlBean_3 = new TpActivationBean();
            ctrlBean_3.setType(100004);
            ctrlBean_3.setActivationTag(0);
            ctrlBean_3.setMdsMenu(menuList.get(3));
            TireBean tiireBean_3 = new TireBean();
            tiireBean_3.setWZ("ZH");
            ctrlBean_3.setTireBean(tiireBean_3);
            ctrlBeenList.add(ctrlBean_3);//左后

            //备胎
            TpActivationBean ctrlBean_4 = new TpActivationBean();
            ctrlBean_4.setType(100005);
            ctrlBean_4.setActivationTag(0);
            TireBean tiireBean_4 = new TireBean();
            tiireBean_4.setWZ("BT");
            ctrlBean_4.setTireBean(tiireBean_4);
            if (sub_child_cnt == 5) {
                ctrlBean_4.setMdsMenu(menuList.get(4));//备胎
                ctrlBeenList.add(ctrlBean_4);

            }
        }


        return ctrlBeenList;
    }


    /**
     * A null menu is ignored; otherwise its function ID goes through putAnalyseQueue.
     */
    public void selectItem(MDSMenu mdsMenu, AnalysePresenter analysePresenter) {
        if (mdsMenu != null) {
            String func = mdsMenu.getFunction();
            putAnalyseQueue(analysePresenter, func);
        }
    }

    /**
     * An ID with no function unit is dropped silently: nothing is queued and the view is not told.
     */
    public void putAnalyseQueue(AnalysePresenter analysePresenter, String func) {

        FunctionUnit unit = FunctionList.GetFunctionUnitById(func);
        if (unit != null) {
            analysePresenter.putAnalyseQueue(unit);
        }

    }

    /**
     * Handles only type 0 data: its first value names a protocol label, and the bytes stored under
     * that label are split into ID/state pairs. Each pair becomes a map entry from state text to
     * localized ID text, so if two pairs share the same state text only the later one is kept. The
     * view is updated only when the split succeeds; null or other types do nothing.
     */
    public void updataActivationUi(UIShowData data) {
        HashMap<String, String> stringMap = new HashMap<>();
        if (data == null){
            return;
        }
        if (data.getType() == 0) {

            List<String> vectorValue = data.getVectorValue();
            // Requires at least one value in the list.
            String s0 = vectorValue.get(0);

            Vector<Byte> byte_vector = ProtocolDataMap.getProtocolDataByLabel(s0);
            ProtocolHeader header = new ProtocolHeader();
            Vector<ProtocolTwoBody> twoCmdVector = new Vector<>();
            boolean twoData = Function.getTwoDataByProtocolData(byte_vector, header, twoCmdVector);
            if (twoData) {

                int size = twoCmdVector.size();
                for (int i = 0; i < size; i++) {
                    ProtocolTwoBody tmp = twoCmdVector.get(i);
                    ProtocolBody idData = tmp.getIDData();
                    ProtocolBody stateData = tmp.getStateData();
                    String idStrings = Function.byteArrayToString(idData.getVectorValue());
                    // Translates the ID text through the string table that loadFunctionList
                    // installed.
                    String changeToStringID = Function.changeToStringID(idStrings, FunctionList.getMapStrTable()); //多语言ID
                    String stateStrings = Function.byteArrayToString(stateData.getVectorValue());
                    stringMap.put(stateStrings,changeToStringID);
                }

                mView.updateCtrlValue(stringMap);
            }

        }

    }


    /**
     * 根据id号显示功能列表
     *
     * @param param
     */
    public void buildFunctionList(UIShowData param, int type) {

        // Collects child menus for each value whose parsed type is 21. A null param returns before
        // the view is called; otherwise the view always gets the list, even if it is empty.
        List<MDSMenu> setMenu = new ArrayList<MDSMenu>();

        if (param == null)
            return;

        List<String> values = param.getVectorValue();

        for (int i = 0; i < values.size(); i++) {
            String strTemp = values.get(i);
            ParamInfo tempInfo = Function.analyseParam(strTemp);
            // 21: 菜单功能类型参数
            if (tempInfo.getType() == 21) {
                String value = tempInfo.getValue();
                Map<String, List<String>> mapGetProtocol = ProtocolDataMap.mapGetProtocol;
                List<String> protocolVectorInfo = null;
                List<String> vectorMenuInfo = new ArrayList<String>();
                MDSMenu menu = null;
                //获取所有包含参数 id的functon
                Map<String, List<String>> scan_function = Function.analyseReturnStringForProtocol("scan_function");
                if (scan_function != null) {
                    protocolVectorInfo = Function.analyseReturnStringForProtocol(
                            "scan_function").get(value);
                }

                List<String> strings = mapGetProtocol == null ? null : mapGetProtocol.get(value);

                if (protocolVectorInfo == null && strings != null) {
                    vectorMenuInfo.addAll(strings);
                }else if (protocolVectorInfo != null){
                    vectorMenuInfo.addAll(protocolVectorInfo);
                }

                //vectorMenuInfo过滤出xml中true的func
                if (FunctionList.getMapMenu() != null) {
                    menu = FunctionList.getMapMenu().get(value);
                }
                if (menu != null) {
                    List<MDSMenu> childMenuList = menu.getVectorChildren();
                    if (childMenuList != null) {
                        // An empty ID list shows every child of the menu.
                        if (vectorMenuInfo.size() == 0) {
                            int size = childMenuList.size();
                            for (int j = 0; j < size; j++) {
                                setMenu.add(childMenuList.get(j));
                            }
                        } else {
                            // The output follows the order of vectorMenuInfo, taking the first
                            // child with each ID and skipping IDs that have no match. Example: IDs
                            // [B, A] over children [A, B, C] give [B, A].
                            int sz_str_id = vectorMenuInfo.size();
                            for (int j = 0; j < sz_str_id; j++) {
                                int szMenulist = childMenuList.size();
                                for (int k = 0; k < szMenulist; k++) {
                                    MDSMenu dtcMenu = childMenuList.get(k);
                                    if (dtcMenu.getID().equals(vectorMenuInfo.get(j))) {
                                        setMenu.add(childMenuList.get(k));
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }

        mView.showFunctionList(setMenu);
    }


    /**
     * Fills the log manager's header fields, then appends lines to LogSaveUtils in a fixed order:
     * address, timestamp, parent path, brand, series, flavor tag, and VCI details when they are
     * known.
     */
    public void setFeadBackParam(DiagnoseLogManager diagLogMan, String parentPath, String ivehicle_id, String ivci_sn,
                                 String iCountry, String ibrand, String vehicleSeries, RouteMenuTable vin, SharedFileUtils sharedFileUtils) {
        LogSaveUtils.getInstance().setProgramInfo( iCountry );
        // Example: brand "A==B" and series "S1" give the system name "A_B_S1".
        LogSaveUtils.getInstance().setSystemName( ibrand.replace("==","_") + "_" + vehicleSeries);

        diagLogMan.setIDiagLogOperaPath(parentPath);
        diagLogMan.setIVehicleId(ivehicle_id);
        diagLogMan.setIVCISn(ivci_sn);
        diagLogMan.setICountry(iCountry);
        diagLogMan.setIBrand(ibrand);
        // Without a route table, the vehicle name falls back to the literal TPMS.
        if (vin != null) {
            diagLogMan.setVehicle(vin.getCnBrand());
        } else {
            diagLogMan.setVehicle("TPMS");
        }

        diagLogMan.setDiagLogInfoFinish();


        LogSaveUtils.getInstance().saveDiagLog(sharedFileUtils.getAddress());
        LogSaveUtils.getInstance().saveDiagLog(senddat.format(new Date()));
        LogSaveUtils.getInstance().saveDiagLog(parentPath);
        LogSaveUtils.getInstance().saveDiagLog(ibrand);
        LogSaveUtils.getInstance().saveDiagLog(vehicleSeries);
        LogSaveUtils.getInstance().saveDiagLog(buildConfigFlavor+"_JBTSDK_V47.0");
        VciInfo vciInfo = VciUpdate.getInstance().getVciInfo();
        // The VCI line is written only when device info is available.
        if (vciInfo != null) {
            String s3 = "Vci "+ "PcbV："
                    + vciInfo.getPcbVersion() + " " + "SnName:" + vciInfo.getSnName()
                    + " " + "AppV:" + vciInfo.getAppVersion() + " " + "SdkV:" + vciInfo.getSdkVersion();

            LogSaveUtils.getInstance().saveDiagLog(s3);
        }
    }
}
