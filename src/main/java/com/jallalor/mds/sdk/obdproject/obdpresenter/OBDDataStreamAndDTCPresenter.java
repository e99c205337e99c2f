/*
 * Drives an OBD live-data session for a view. It loads the function units for live data, DTCs,
 * freeze frames, VIN and quit, then polls live data on a single-thread scheduler and uploads each
 * refreshed list through a flavor-specific channel. AnalysePresenter results arrive in showUIMsg
 * and showDialogMsg, which route them by type or label to parsers for streams, DTCs, ECU
 * information and freeze frames. Slow parsing runs on a cached pool and reports back through
 * mHandler. The isReadEnable gate keeps one live-data request in flight, and quitting stops the
 * poller, reads DTCs, may read freeze frames and send results, then queues the quit function
 * before the view is notified.
 */
package com.jallalor.mds.sdk.obdproject.obdpresenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.active.presenter.AnalysePresenter;
import com.jallalor.mds.sdk.active.views.IAnalyseView;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.common.utils.Hex2StrUtils;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.diagnosis.choosefunction.ChooseFunctionPresenter;
import com.jallalor.mds.sdk.diagnosis.choosefunction.IChooseFunctionView;
import com.jallalor.mds.sdk.diagnosis.choosefunction.MyTreeElement;
import com.jallalor.mds.sdk.diagnosis.datastream.DataStreamUtils;
import com.jallalor.mds.sdk.diagnosis.datastream.ISelectDataStreamView;
import com.jallalor.mds.sdk.diagnosis.datastream.SelectDataStreamPresenter;
import com.jallalor.mds.sdk.diagnosis.dtc.Dtc;
import com.jallalor.mds.sdk.menu.DBResourcesManager;
import com.jallalor.mds.sdk.menu.model.DtcStrTable;
import com.jallalor.mds.sdk.menu.model.PrivateLibTable;
import com.jallalor.mds.sdk.menu.model.PublicLibTable;
import com.jallalor.mds.sdk.model.ChildInfo;
import com.jallalor.mds.sdk.model.DataStreamInfo;
import com.jallalor.mds.sdk.model.ECUInfo;
import com.jallalor.mds.sdk.model.GroupInfo;
import com.jallalor.mds.sdk.model.TreeNode;
import com.jallalor.mds.sdk.obdproject.INMObdWebServiceView;
import com.jallalor.mds.sdk.obdproject.NMObdWebServicePresenter;
import com.jallalor.mds.sdk.obdproject.anche.AnCheReportData;
import com.jallalor.mds.sdk.obdproject.anche.AnCheSingleton;
import com.jallalor.mds.sdk.obdproject.anche.AnCheSocket;
import com.jallalor.mds.sdk.obdproject.chidaobdapi.bean.ChiDaOBDCheckBean;
import com.jallalor.mds.sdk.obdproject.chidaobdapi.presenter.ChiDaOBDCheckPresenter;
import com.jallalor.mds.sdk.obdproject.chidaobdapi.views.IChiDaOBDCheckView;
import com.jallalor.mds.sdk.obdproject.jbtobd.presenter.UploadOBDInformationPresenter;
import com.jallalor.mds.sdk.obdproject.jbtobd.view.IUploadOBDInformationView;
import com.jallalor.mds.sdk.obdproject.view.IOBDDataStreamAndDTCView;
import com.jallalor.mds.sdk.obdproject.webservice.presenter.HuaYanWebServicePresenter;
import com.jallalor.mds.sdk.obdproject.webservice.view.IHuaYanWebServiceRequestView;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.protocol.ProtocolHeader;
import com.jallalor.mds.sdk.protocol.ProtocolSo;
import com.jallalor.mds.sdk.protocol.ProtocolTwoBody;
import com.jallalor.mds.sdk.protocol.UIReturnData;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.widget.CustomProgress;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.model.DataStream;
import com.jallalor.mds.sdk.xml.model.DataStreamGroup;
import com.jallalor.mds.sdk.xml.model.EcuInfo;
import com.jallalor.mds.sdk.xml.model.EcuInformationGroup;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.ParamInfo;
import com.jallalor.mds.sdk.xml.parser.DtcLibXmlParse;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the view for several presenters at once: AnalysePresenter calls back into showUIMsg,
 * showDialogMsg and notiyQuitResult, the function-list and data-stream presenters call
 * showFunctionList and showDataStreamList, and the upload presenters report through their result
 * callbacks; many interface methods are left empty.
 */
public class OBDDataStreamAndDTCPresenter
    implements
    IAnalyseView,
    IChiDaOBDCheckView, /* OBD诊断数据上传需要 */
    ISelectDataStreamView, /* 实时数据流系统 */
    IChooseFunctionView, /* 实时数据流系统 */
    IUploadOBDInformationView,
    INMObdWebServiceView,
    IHuaYanWebServiceRequestView { /* webService上传实时数据流 */

  /**
   * Shared singleton obtained in init; its queues carry every request this class makes (function
   * units, UI return data, dialog answers), and its callbacks land on this object.
   */
  private AnalysePresenter mAnalysePresenter; /* 功能数据包下发，等有关命令的下发以及解析，UI层与底层之间的中介 */
  private SelectDataStreamPresenter mSelectDataStreamPresenter; /* 构造实时数据流列表 */
  private ChiDaOBDCheckPresenter mChiDaOBDCheckPresenter; /* OBD诊断数据上传 */
  private UploadOBDInformationPresenter mUploadOBDInformationPresenter; /* 实时数据流上传 */
  private HuaYanWebServicePresenter mHuaYanWebServicePresenter; /* webService上传实时数据流 */
  private NMObdWebServicePresenter nmObdWebServicePresenter;
  private ChooseFunctionPresenter mChooseFunctionPresenter; /* 选择功能列表 */

  private IOBDDataStreamAndDTCView mIOBDDataStreamAndDTCView;
  /**
   * Round-robin cursor into mDataStreamInfos used by setReadDataStream; it points at the next row
   * to try and wraps to 0 after a full pass.
   */
  protected int currentIndex = 0;
  /**
   * Rows passed in by the constructor; startBuildDataStreamList appends to this same list and
   * updateDataStreamData writes values into its entries, so the caller's list changes too. Rows
   * whose ID is "group" or "title" are headers, not data.
   */
  private ArrayList<DataStreamInfo> mDataStreamInfos;
  private String mBuildConfigFlavor;
  private SharedFileUtils mSharedFileUtils;
  private Context mContext;

  /**
   * Fixed stream IDs that setReadDataStream puts into every poll request; milxslcMILId is the one
   * whose value is kept for the result data.
   */
  private String engineRetationRateId = "00012000"; // 发动机转数
  private String carSpeedId = "00013000"; // 车速
  private String throttlePositionId = "00073000"; // 节气门
  private String milxslcMILId = "00033000"; // MIL
  /**
   * Last value received for milxslcMILId in updateDataStreamData; it is only sent in the result
   * data at quit time and stays empty if that ID never arrives.
   */
  private String milxslcMILValue = ""; /* 故障指示灯状态 */
  private FunctionUnit mFunctionUnit; /* 实时数据流 */
  private FunctionUnit mDtcFunctionUnit; /* 读取故障码 */
  private FunctionUnit mFreezeFrameDataStreamFunctionUnit; /* 冻结帧数据流 */
  private FunctionUnit mReadVINFunctionUnit; /* 读取VIN系统信息 */
  private FunctionUnit mQuitFunctionUnit; /* 退出系统 */

  /**
   * Gate for the poller: a timer tick only issues a read while this is true and clears it before
   * reading; it is reopened once the response, and any DTC read it triggers, has been handled, so
   * at most one live-data request is in flight.
   */
  private boolean isReadEnable = true; /* access Control */
  private boolean startFlag = false;
  /**
   * True until a DTC read has been handled, so the first live-data response also queues a DTC
   * read; onClickQuit sets it again so the quit path reads DTCs once more.
   */
  private boolean readDtcFlag = true; /* 是否读取故障码 */
  /**
   * Single-thread scheduler created by readDataStreamTimerTask; null means no poller is running,
   * and cleanSendTimerTask shuts it down and nulls it so a later start creates a fresh one.
   */
  private ScheduledExecutorService executorService;
  private static final int DELAY_TIME = 5000;
  /**
   * Message codes dispatched in mHandler.handleMessage.
   */
  private static final int HANDLE_MSG_SEND_DATA_STREAM = 0;
  private static final int HANDLE_MSG_QUIT_DATA_STREAM = 1;
  private static final int HANDLE_MSG_ANALYZE_DTC = 2;
  private static final int HANDLE_MSG_HUA_YAN_SEND_DATA_STREAM = 3;
  private static final int HANDLE_MSG_ANALYZE_ECU_INFO = 4;
  private static final int HANDLE_MSG_CHI_DA_OBD_SEND_DATA_STREAM = 5;
  private static final int HANDLE_MSG_SHOW_LOADING = 6;
  private static final int HANDLE_MSG_JBT_OBD_SEND_JSON_DATA_STREAM = 8;
  private static final int HANDLE_MSG_SEND_NEW_ENERGY_DATA_STREAM = 9;
  private static final int HANDLE_MSG_JBT_OBD_SEND_JSON_DATA_STREAM_ONE_FOR_ONE = 10;

  /**
   * Set by host command 0x15 and cleared by dataStreamFinishFrames; for the streaming flavors in
   * updateDataStreamData, live data is pushed to the socket only while this is true.
   */
  private boolean sendDataStreamBl = false; /* 判断是否发送实时数据流，根据客户端开启实时数据 */

  /**
   * Marks that a quit is under way; HANDLE_MSG_ANALYZE_DTC and the no_dtc dialog use it to
   * continue into freeze frames or quit, and the remote-check callbacks stop their upload loop
   * while it is set.
   */
  private boolean isExitRequest = false; /* 标识是否点击按钮退出系统 */
  /**
   * Time the latest remote-check upload started, used by sendDataStream to space uploads.
   */
  private long startTime = 0;
  /** 读取DTC */
  private volatile List<Dtc> mDtcs = new ArrayList<Dtc>();
  /**
   * When true, codes that no library resolves are rewritten by changeDtcIdToPcbuStr; nothing in
   * this class changes it.
   */
  private boolean isPcbuCode = true;
  /**
   * Filled by buildFreezeFrameDataStream, cleared before each build and on quit, and read by
   * sendDataStreamResultData.
   */
  private List<DataStreamInfo> mFreezeFrameDataStreamInfos = new ArrayList<DataStreamInfo>(); /* 冻结帧数据信息 */

  private FileOutputStream out;
  /**
   * Status field from the last remote-check reply; it goes into the next upload's JSON and is null
   * before the first reply.
   */
  private String chiDaCheckState; /* 服务端返回的实时数据状态 */
  /**
   * Counters of accepted and of rejected or failed remote-check uploads, shown through the view's
   * updateTextView.
   */
  private int updateSuccess = 0;
  private int updateFiled = 0;
  private long mTime = 0;
  /**
   * Becomes true after the cursor first wraps; from then on setReadDataStream also skips six more
   * show numbers, so those rows are read only during the first pass.
   */
  private boolean isReadDown = false;
  /**
   * Ensures sendDataStreamStartFrames sends the start frame at most once per presenter.
   */
  private boolean isSendDataStreamStartFrames = true;
  protected ArrayList<TreeNode> mDataTreeNode;
  /**
   * Selection values "0", "1", … built by getParameter, one per body in the freeze-frame parameter
   * reply; startReadFrameDataStream sends one of them.
   */
  private List<String> mDTCList = null;
  private String strFunctionID;
  private String strLabel;
  private int mDTCCurrentIndex = 0;
  private boolean mIsFrameDTC = false;
  /* ecu信息 */
  private List<Object> mVehicleInfos = new ArrayList<Object>();
  /**
   * Group IDs collected from type-5 "group" parameters in parseEcuData; they accumulate across
   * calls and filter the top layer in parseEcuInfo.
   */
  private List<String> mChooseGroup = new ArrayList<String>();
  /**
   * Chooses the grouped or the flat ECU-information layout in getListView; set when a group list
   * arrives or when the protocol map supplies scan groups.
   */
  private boolean isShowGroup = false;
  /* 数据库 */
  private DBResourcesManager dbResourcesManager;
  /**
   * Runs DTC parsing and ECU-information parsing off the calling thread; each job reports back by
   * posting to mHandler.
   */
  private ExecutorService cachedThreadPool;
  /* 功能单元 */
  private FunctionUnit mDataStreamFunctionUnit;

  /**
   * 构造函数
   */
  public OBDDataStreamAndDTCPresenter(Context context,
      ArrayList<DataStreamInfo> dataStreamInfos, String buildConfigFlavor,
      SharedFileUtils sharedFileUtils, IOBDDataStreamAndDTCView view) {
    // Collaborators are stored before init registers this object with AnalysePresenter; the
    // context must be an Activity because getActivity casts it.
    this.mContext = context;
    this.mIOBDDataStreamAndDTCView = view;
    this.mBuildConfigFlavor = buildConfigFlavor;
    this.mDataStreamInfos = dataStreamInfos;
    this.mSharedFileUtils = sharedFileUtils;
    init();
  }

  private void init() {
    // Wires the helper presenters, each given this object as its view, and makes this the
    // AnalysePresenter's view so analysis callbacks come here.
    mAnalysePresenter = AnalysePresenter.getmInstance(); // 获取AnalysePresenter对象
    mAnalysePresenter.setAnalyseView(this);
    mSelectDataStreamPresenter = new SelectDataStreamPresenter(this);
    mHuaYanWebServicePresenter = new HuaYanWebServicePresenter(this);
    mUploadOBDInformationPresenter = new UploadOBDInformationPresenter(this);
    mChiDaOBDCheckPresenter = new ChiDaOBDCheckPresenter(this);
    nmObdWebServicePresenter = new NMObdWebServicePresenter(this);
    dbResourcesManager = DBResourcesManager.getInstance();
    cachedThreadPool = Executors.newCachedThreadPool(); /* 初始化缓存线程池 */
  }

  /**
   * 开始读取实时数据流
   */
  public void startReadDataStream() {
    CustomProgress.dismissDialog();
    // A lookup returns null when the loaded function list lacks that ID; readDataStream, readDtc,
    // readFreezeFrameDataStream, readVIN and quitSystem each check for null and fall back.
    mFunctionUnit = FunctionList.GetFunctionUnitById("ID_FUNCTION_READ_DATASTREAM"); /* 通过id读取到读取实时数据流数据包 */
    mDtcFunctionUnit = FunctionList.GetFunctionUnitById("ID_FUNCTION_READ_DTC"); /* 通过id获取到读取故障码数据包 */
    mFreezeFrameDataStreamFunctionUnit =
        FunctionList.GetFunctionUnitById("ID_FUNCTION_FREEZE_DATA"); /* 读取冻结帧数据流 */
    mReadVINFunctionUnit =
        FunctionList.GetFunctionUnitById("ID_FUNCTION_ECU_READ_VIN"); /* 读取系统信息 */
    mQuitFunctionUnit =
        FunctionList.GetFunctionUnitById("quit_function"); /* 退出系统 */

    // The two D911 flavors skip the VIN read: they start the remote-check upload loop and poll at
    // once. Other flavors read the VIN first, and the poller starts after ECU information is
    // parsed or the no_vin_info dialog arrives.
    if ("IMS_JBTOBD_D911".equals(mBuildConfigFlavor) || "IMS_JBTOBDD911_PHONE".equals(mBuildConfigFlavor)) {
      startFlag = true;
      mHandler.sendEmptyMessage(HANDLE_MSG_CHI_DA_OBD_SEND_DATA_STREAM);
      readDataStreamTimerTask();
    } else {
      readVIN();
    }

  }

  public void directReadDataStream(UIShowData showData) {
    // Alternative start from a system path: ChooseFunctionPresenter loads the menu and replies
    // through showFunctionList, which queues the data-stream function; its type-3 result goes to
    // SelectDataStreamPresenter.buildDataStreamList in showUIMsg.
    mChooseFunctionPresenter = new ChooseFunctionPresenter(showData.getActivePath(), showData.getQuitFunction(), false, this);
    mChooseFunctionPresenter.startLoadFunctions();
  }

  @Override
  public void showLoading() {
    CustomProgress.show(mContext, "正在加载数据，请稍候...", false, false,
        null);
  }

  @Override
  public void updateFunctionList(List<MyTreeElement> list) {
  }

  @Override
  public void showFunctionList(List<MyTreeElement> list, String quitFunction) {
    // Loads ID_FUNCTION_DATASTREAM here; the polling unit ID_FUNCTION_READ_DATASTREAM is loaded
    // later in showDataStreamList.
    mDataStreamFunctionUnit = FunctionList.GetFunctionUnitById("ID_FUNCTION_DATASTREAM");
    mDtcFunctionUnit = FunctionList.GetFunctionUnitById("ID_FUNCTION_READ_DTC"); /* 通过id获取到读取故障码数据包 */
    mFreezeFrameDataStreamFunctionUnit =
        FunctionList.GetFunctionUnitById("ID_FUNCTION_FREEZE_DATA"); /* 读取冻结帧数据流 */
    mReadVINFunctionUnit =
        FunctionList.GetFunctionUnitById("ID_FUNCTION_ECU_READ_VIN"); /* 读取系统信息 */
    mQuitFunctionUnit =
        FunctionList.GetFunctionUnitById("quit_function"); /* 退出系统 */
    // Without the data-stream unit nothing is queued and only the dialog is closed, so no later
    // callback continues the session.
    if (mDataStreamFunctionUnit != null) {
      mAnalysePresenter.setFunctionId("ID_MENU_DATA_STREAM");
      mAnalysePresenter.putAnalyseQueue(mDataStreamFunctionUnit);
    } else {
      CustomProgress.dismissDialog();
    }
  }

  /* 读取实时数据流定时任务，每10ms检查一次，可读取时下发一个读取实时数据流命令 */
  private void readDataStreamTimerTask() {
    // Guard against a second scheduler: while one is running, further calls do nothing.
    if (executorService != null) return;
    executorService = new ScheduledThreadPoolExecutor(1);
    // Ticks every 10 ms from time 0; a tick that finds the gate closed returns at once, so the
    // real request rate follows how fast responses come back.
    executorService.scheduleAtFixedRate(new Runnable() {
      @Override
      public void run() {
        if (isReadEnable()) {
          // Closing the gate before readDataStream keeps the next tick from queuing a second
          // request before this one is answered.
          setReadEnable(false);
          readDataStream();
        }
      }
    }, 0, 10, TimeUnit.MILLISECONDS);
  }

  // Access function
  private boolean isReadEnable() {
    return isReadEnable;
  }

  private void setReadEnable(boolean isReadEnable) {
    this.isReadEnable = isReadEnable;
  }

  // 读取实时数据流
  public void readDataStream() {
    // With no rows nothing is sent and the gate stays closed, so the poller issues no further
    // requests.
    if (mDataStreamInfos == null || mDataStreamInfos.size() == 0) {
      return;
    }
    // Type 2 with label data_stream_id carries the stream IDs to read; it is queued ahead of the
    // function unit below.
    UIReturnData uiReturnData = new UIReturnData();
    uiReturnData.setType(2);
    uiReturnData.setLabel("data_stream_id");
    Vector<String> uiReturnDataValue = new Vector<String>();
    // The new-energy flavor requests every row that has a show number in one go; other flavors
    // send the rotating subset from setReadDataStream.
    if ("IMS_NEWENERGY_D91".equals(mBuildConfigFlavor)) {
      for (DataStreamInfo streamInfo : mDataStreamInfos) {
        if (streamInfo.getShowNum() != null && !TextUtils.isEmpty(streamInfo.getShowNum())) {
          uiReturnDataValue.add(streamInfo.getStrID());
        }
      }
    } else {
      setReadDataStream(uiReturnDataValue);
    }
    uiReturnData.setVectorValue(uiReturnDataValue);
    // If either is null the request is dropped and the gate stays closed.
    if (mFunctionUnit != null && mAnalysePresenter != null) {
      mAnalysePresenter.putUiReturnDataQueue(uiReturnData);
      mAnalysePresenter.putAnalyseQueue(mFunctionUnit);
    }
  }

  /**
   * 每次向uiRetureData发送4个读取实时数据流的指令
   */
  private void setReadDataStream(Vector<String> uiReturnDataValue) {
    // Builds one request of up to four IDs: engine speed and vehicle speed every time, the first
    // row whose show number is 0100, then one row from the cursor. Example with rows A(0100),
    // B(0105), C(""), D(010C): call 1 sends engine, speed, A, B and leaves the cursor at 2; call 2
    // skips C, sends D, reaches 4, wraps to 0 and sets isReadDown.
    uiReturnDataValue.add(engineRetationRateId); /* 发送发动机转速的读取指令 */
    uiReturnDataValue.add(carSpeedId); /* 上发汽车速度指令 */
    for (DataStreamInfo streamInfo : mDataStreamInfos) {
      if ("0100".equals(streamInfo.getShowNum())) {
        uiReturnDataValue.add(streamInfo.getStrID());
        break;
      }
    }

    int count = 0;
    for (; this.currentIndex < mDataStreamInfos.size(); this.currentIndex++) {
      String showNum = mDataStreamInfos.get(currentIndex).getShowNum();
      // Rows without a show number and five fixed numbers are never picked by the cursor; 0100 is
      // excluded because it was already added above.
      if (showNum == null
          || TextUtils.isEmpty(showNum)
          || showNum.equals("0101")
          || showNum.equals("0103")
          || showNum.equals("0204")
          || showNum.equals("0205")
          || showNum.equals("0100")) {
        continue;
      }
      if (isReadDown) {
        if (!showNum.equals("020B")
            && !showNum.equals("010F")
            && !showNum.equals("0110")
            && !showNum.equals("020C")
            && !showNum.equals("0111")
            && !showNum.equals("020D")) {
          uiReturnDataValue.add(mDataStreamInfos.get(currentIndex).getStrID());
          // Advancing the cursor before break matters: break skips the loop's own increment, so
          // without this the same row would be sent again on the next call.
          currentIndex++;
          count++;
          if (count >= 1) {
            break;
          }
        }
      } else {
        uiReturnDataValue.add(mDataStreamInfos.get(currentIndex).getStrID());
        currentIndex++;
        count++;
        if (count >= 1) {
          break;
        }
      }
    }
    // Wrap after the last row; the first wrap also turns on the extra skip list for every later
    // pass.
    if (currentIndex >= mDataStreamInfos.size()) {
      currentIndex = 0;
      isReadDown = true;
    }
  }

  /**
   * Handles a type-4 live-data result: each body's ID is padded and matched to a row, its value is
   * mapped through the string table, and the view is refreshed after each matched value.
   */
  private void updateDataStreamData(UIShowData showData) {
    if (showData != null) {
      for (int i = 0; i < showData.getVectorValue().size(); i++) {
        ParamInfo paramInfo =
            Function.analyseParam(showData.getVectorValue().get(i));
        if (paramInfo.getType() == 0) {
          Vector<Byte> arrByte =
              ProtocolDataMap.getProtocolDataByLabel(paramInfo.getValue());
          ProtocolHeader protocolHeader = new ProtocolHeader();
          Vector<ProtocolTwoBody> protocolTwoBodies =
              new Vector<ProtocolTwoBody>();
          if (Function.getTwoDataByProtocolData(arrByte, protocolHeader,
              protocolTwoBodies)) {
            int size = protocolTwoBodies.size();
            for (int j = 0; j < size; j++) {
              String strID =
                  Function.byteArrayToString(protocolTwoBodies.get(j).getIDData()
                      .getVectorValue());
              String strValue =
                  Function.changeToStringID(Function.byteArrayToString(protocolTwoBodies.get(j)
                          .getStateData().getVectorValue()),
                      FunctionList.getMapStrTable());
              // Left-pads short IDs, e.g. "12" becomes "0012"; IDs of four or more characters are
              // kept unchanged.
              if (strID.length() == 1) {
                strID = "000" + strID;
              } else if (strID.length() == 2) {
                strID = "00" + strID;
              } else if (strID.length() == 3) {
                strID = "0" + strID;
              }
              for (DataStreamInfo streamInfo : mDataStreamInfos) {
                // Header rows are skipped, and only the first row with an equal ID is updated.
                if (streamInfo == null || streamInfo.getStrID().equals("title")
                    || streamInfo.getStrID().equals("group")) {
                  continue;
                }
                if (streamInfo.getStrID().equals(strID)) {
                  // Keeps the MIL status so sendDataStreamResultData can report it at quit.
                  if (milxslcMILId.equals(strID)) {
                    milxslcMILValue = strValue;
                  }
                  streamInfo.setStrValue(strValue);
                  mIOBDDataStreamAndDTCView.updateView();
                  break;
                }
              }
            }
          }
        }
      }
    }

    // 数据显示完成后上传实时数据流
    if ("IMS_ANCHE".equals(mBuildConfigFlavor) || "IMS_JBTLO_D91".equals(mBuildConfigFlavor) || "IMS_ANCHE_D93".equals(mBuildConfigFlavor)) {
      // Upload target depends on flavor: a JSON frame to the socket, a web-service call, a JSON
      // frame only after host command 0x15, or a new-energy upload; posting to mHandler moves that
      // work onto the handler's thread.
      mHandler.sendEmptyMessage(HANDLE_MSG_SEND_DATA_STREAM);
    } else if ("IMS_HUAYAN_D91".equals(mBuildConfigFlavor) || "IMS_HYOBD_PHONE".equals(mBuildConfigFlavor)) {
      mHandler.sendEmptyMessage(HANDLE_MSG_HUA_YAN_SEND_DATA_STREAM);
    } else if ("IMS_JBTOBD".equals(mBuildConfigFlavor)
        || "IMS_JBTOBD_PHONE".equals(mBuildConfigFlavor)
        || "IMS_GB2020_D91".equals(mBuildConfigFlavor)
        || "IMS_XIAOZHAO_PHONE".equals(mBuildConfigFlavor)
        || "IMS_BEIJING_D91".equals(mBuildConfigFlavor)) {
      if (sendDataStreamBl) {
        mHandler.sendEmptyMessage(HANDLE_MSG_JBT_OBD_SEND_JSON_DATA_STREAM);
      }
    } else if ("IMS_NEWENERGY_D91".equals(mBuildConfigFlavor)) {
      // Clearing the flag on every response keeps this flavor from reading DTCs through the
      // live-data path.
      readDtcFlag = false;
      mHandler.sendEmptyMessage(HANDLE_MSG_SEND_NEW_ENERGY_DATA_STREAM);
    }
    // While a DTC read is due, the gate stays closed and opens only after the DTC result is
    // handled; otherwise it opens now so the poller can send the next request.
    if (mDtcFunctionUnit != null && readDtcFlag) {
      mAnalysePresenter.putAnalyseQueue(mDtcFunctionUnit);
    } else {
      setReadEnable(true);
    }
  }

  @Override
  public void huaYanWebServiceRequestSuccess(String result, String methodLabel) {
    Log.i("WebServiceUpload", "huaYanWebServiceRequestSuccess methodLabel: " + methodLabel + " xmlResult:" + result);
  }

  @Override
  public void huaYanWebServiceRequestFailed(String label, Exception e) {
    Log.i("WebServiceUpload", "huaYanWebServiceRequestFailed methodLabel: " + e.getMessage());
  }

  /**
   * 处理上位机发来的字节流，用户请求单个数据流或者数据流组等处理
   */
  public void handleReceiveData(byte[] ssData) {
    // Without a Bluetooth link no request can be answered, so an error reply is sent instead. The
    // first byte is the command; callers must pass at least one byte, and command 1 also reads
    // bytes 3 and 4.
    if (!BluetoothConnect.getInstance().isConnected()) {
      AnCheSocket.getInstance().sendErrorDataMsg("0000");
      return;
    }
    if (ssData[0] == 1) {
      // 获取数据流序号的字符串
      String showNumStr = Hex2StrUtils.bytesToHexString(ssData, 3, 2);
      DataStreamInfo dataStreamInfo = null;
      for (DataStreamInfo streamInfo : mDataStreamInfos) {
        if (showNumStr.equalsIgnoreCase(streamInfo.getShowNum())) {
          dataStreamInfo = streamInfo;
          break;
        }
      }
      if (dataStreamInfo != null) {
        AnCheSocket.getInstance().sendSingleDataStream(dataStreamInfo);
        return;
      } else {
        // An unknown show number still gets a reply, carrying the literal value "null".
        dataStreamInfo = new DataStreamInfo();
        dataStreamInfo.setShowNum(showNumStr);
        dataStreamInfo.setStrValue("null");
        AnCheSocket.getInstance().sendSingleDataStream(dataStreamInfo);
      }
      // 受到请求获得数据流组中的数据流
    } else if (ssData[0] == 2) {
      // 获得数据流组中各个数据流
      List<String> showNumList = new ArrayList<String>();
      int indexCount = 3;
      // 获得字节数组中从第三个字节开始，按2个字节一组，最后一组是奇数个字节还是偶数个字节
      while (indexCount + 1 < ssData.length) {
        String showNumStr = Hex2StrUtils.bytesToHexString(ssData, indexCount, 2);
        showNumList.add(showNumStr);
        indexCount += 2;
      }
      // 填充数据流组数据流数据
      List<DataStreamInfo> dataStreams = new ArrayList<DataStreamInfo>();
      // The reply keeps request order; unknown numbers get a placeholder row with value "null".
      for (String showNum : showNumList) {
        boolean isMatch = false;
        for (DataStreamInfo streamInfo : mDataStreamInfos) {
          if (showNum.equalsIgnoreCase(streamInfo.getShowNum())) {
            dataStreams.add(streamInfo);
            isMatch = true;
            break;
          }
        }
        if (!isMatch) {
          DataStreamInfo dataStreamInfo = new DataStreamInfo();
          dataStreamInfo.setShowNum(showNum);
          dataStreamInfo.setStrValue("null");
          dataStreams.add(dataStreamInfo);
        }
      }
      // 发送数据流组给pc端
      AnCheSocket.getInstance().sendDataStreams(dataStreams);
    } else if (ssData[0] == 3) {
      // Command 3 sends every row that has a show number; header rows carry empty show numbers and
      // drop out here.
      List<DataStreamInfo> dataStreamInfos = new ArrayList<DataStreamInfo>();
      for (DataStreamInfo streamInfo : mDataStreamInfos) {
        if (TextUtils.isEmpty(streamInfo.getShowNum())) {
          continue;
        }
        dataStreamInfos.add(streamInfo);
      }
      // 附加第二条ECU信息
      if (mVehicleInfos != null && mVehicleInfos.size() >= 2) {
        DataStreamInfo streamInfo = new DataStreamInfo();
        ECUInfo ecuInfo = (ECUInfo) mVehicleInfos.get(1);
        streamInfo.setStrID(ecuInfo.getStrId());
        streamInfo.setShowNum(ecuInfo.getShowNum());
        streamInfo.setStrCaption(ecuInfo.getStrCaption());
        streamInfo.setStrValue(ecuInfo.getStrInformation());
        if (!TextUtils.isEmpty(ecuInfo.getShowNum())) {
          dataStreamInfos.add(streamInfo);
        }
      }

      if (dataStreamInfos.size() > 0) {
        AnCheSocket.getInstance().sendDataStreams(dataStreamInfos);
      }
    } else if (ssData[0] == 0X0E) {
      /* 上位机通知退出系统 */
      CustomProgress.dismissDialog();
      quitSystem();
    } else if (ssData[0] == 0X11) {
      // Command 0x11 replies with the current DTC list as JSON.
      String test =
          AnCheReportData.getInstance().saveJbtRealTimeDtcData(mDtcs);
      AnCheSocket.getInstance().sendJbtRealTimeDtcData(test);
    } else if (ssData[0] == 0X15) { /* 上位机通知移动端实时数据采集需要发送到客户端 */
      // Only sets the flag; the next live-data response of a streaming flavor starts the pushes.
      sendDataStreamBl = true;
    } else if (ssData[0] == 0X17) { /* 上位机通知移动端实时数据一次只发送一个数据流 */
      // Command 0x17 sends one snapshot with code 23 instead of the 21 used for continuous pushes.
      mHandler.sendEmptyMessage(HANDLE_MSG_JBT_OBD_SEND_JSON_DATA_STREAM_ONE_FOR_ONE);
    }

  }

  /**
   * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
   * that creates the presenter; the pool jobs and callbacks post here so uploads, quits and timer
   * starts run on that thread.
   */
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case HANDLE_MSG_SEND_DATA_STREAM: /* 实时数据流暂时只发送一组实时数据流数据 */
          // Serialises all rows, headers included, and sends one frame per live-data response.
          String json = AnCheReportData.getInstance().saveRealTimeDataStream(mDataStreamInfos);
          AnCheSocket.getInstance().sendRealTimeDataStreamMsg(json);
          break;
        case HANDLE_MSG_QUIT_DATA_STREAM: /* 退出系统  */
          // Arrives 5 seconds after result data is sent; showTipPopupWindow sets isExitRequest
          // again once the quit is confirmed.
          isExitRequest = false;
          quitSystem();
          break;
        case HANDLE_MSG_ANALYZE_DTC:
          // Posted after DTC parsing: reopens the poller gate and clears readDtcFlag so later
          // responses skip DTCs. During a quit the listed flavors end at once and the others read
          // freeze frames first.
          setReadEnable(true);
          readDtcFlag = false;
          if (isExitRequest) {
            if ("IMS_ANCHE".equals(mBuildConfigFlavor)
                || "IMS_ANCHE_D92".equals(mBuildConfigFlavor)
                || "IMS_JBTLO_D91".equals(mBuildConfigFlavor)
                || "IMS_JBTLO_D92".equals(mBuildConfigFlavor)
                || "IMS_XIAOZHAO_PHONE".equals(mBuildConfigFlavor)
                || "IMS_ANCHE_D93".equals(mBuildConfigFlavor)) {
              quitSystem();
            } else {
              readFreezeFrameDataStream();
            }
          }
          break;
        case HANDLE_MSG_HUA_YAN_SEND_DATA_STREAM:
          String jsonStr = AnCheReportData.getInstance().saveHuaYanRealTimeDataStream(mDataStreamInfos, mDtcs, mContext.getString(R.string.an_che_str_obd_type_gasoline), mContext.getString(R.string.an_che_str_obd_type_Diesel));
          mHuaYanWebServicePresenter.huaYanHBObdRTData(jsonStr);
          break;
        case HANDLE_MSG_ANALYZE_ECU_INFO:
          readDataStreamTimerTask();
          break;
        case HANDLE_MSG_CHI_DA_OBD_SEND_DATA_STREAM:
          // Start time for the 400 ms spacing in sendDataStream; the upload's answer comes back in
          // chiDaOBDCheckSuccess or chiDaOBDCheckFailure.
          startTime = System.currentTimeMillis();
          String chiDaJusonDataStream = AnCheReportData.getInstance().saveChiDaRealTimeDataStream(mDataStreamInfos, chiDaCheckState, mContext.getString(R.string.an_che_str_obd_type_gasoline), mContext.getString(R.string.an_che_str_obd_type_Diesel));
          mChiDaOBDCheckPresenter.uploadChiDaOBDCheck(chiDaJusonDataStream, "1");
          break;
        case HANDLE_MSG_JBT_OBD_SEND_JSON_DATA_STREAM:
          String jbtDataStreamJson = AnCheReportData.getInstance().saveJBTRealTimeDataStream(mDataStreamInfos, mDtcs, mVehicleInfos);
          AnCheSocket.getInstance().sendJbtRealTimeDataStream(21, jbtDataStreamJson);
          break;
        case HANDLE_MSG_JBT_OBD_SEND_JSON_DATA_STREAM_ONE_FOR_ONE:
          String jbtDataStreamJson2 = AnCheReportData.getInstance().saveJBTRealTimeDataStream(mDataStreamInfos, mDtcs, mVehicleInfos);
          AnCheSocket.getInstance().sendJbtRealTimeDataStream(23, jbtDataStreamJson2);
          break;
        case HANDLE_MSG_SEND_NEW_ENERGY_DATA_STREAM:/* 新能源车， 实时数据流上传  */
          String newEnergyJson = AnCheReportData.getInstance().saveNewEnergyRealTimeDataStream(mDataStreamInfos);
          // Uploads with hardware and software versions and the session start time from shared
          // singletons; the matching success and failure callbacks do nothing.
          mUploadOBDInformationPresenter.uploadOBDInformation(newEnergyJson, "2", AnCheSingleton.getInstance().getHardVersion(), AnCheSingleton.getInstance().getSoftVersion(), AnCheReportData.getInstance().getStartTime(), "");
          break;
        default:
          break;
      }
    }
  };

  /**
   * 读取冻结帧数据流
   */
  private void readFreezeFrameDataStream() {
    // Any earlier dialog is closed before the freeze-frame progress dialog opens; without a
    // freeze-frame unit the session goes straight to quit.
    if (CustomProgress.isShow()) {
      CustomProgress.dismissDialog();
    }
    if (mFreezeFrameDataStreamFunctionUnit != null && mAnalysePresenter != null) {
      CustomProgress.show(getActivity(), "正在读取冻结帧数据...", false, false, null);
      mAnalysePresenter.putAnalyseQueue(mFreezeFrameDataStreamFunctionUnit);
    } else {
      quitSystem();
    }
  }

  /**
   * 数据库方式：根据得到的故障码在数据库内查找故障码的描述，显示到界面上去
   */
  private void getDtcFromResourceDB(UIShowData uiShowData, String mLanguage) {
    // Runs on the pool thread. Parses DTC bodies, looks their codes up in the database under the
    // system path, and replaces mDtcs with a new list in one assignment, so other threads reading
    // the volatile field see the old or the new list.
    if (uiShowData == null) {
      return;
    }
    List<Dtc> dtcs = new ArrayList<Dtc>();
    List<Dtc> dtcList = new ArrayList<Dtc>();
    List<String> codeList = new ArrayList<String>();
    for (int i = 0; i < uiShowData.getVectorValue().size(); i++) {
      ParamInfo paramInfo =
          Function.analyseParam(uiShowData.getVectorValue().get(i));
      if (paramInfo.getType() == 0) {
        Vector<Byte> arrByte =
            ProtocolDataMap.getProtocolDataByLabel(paramInfo.getValue());
        if (arrByte == null) {
          continue;
        }
        int size = arrByte.size();
        ProtocolHeader protocolHeader = new ProtocolHeader();
        Vector<ProtocolTwoBody> protocolTwoBodies =
            new Vector<ProtocolTwoBody>();
        if (Function.getTwoDataByProtocolData(arrByte, protocolHeader,
            protocolTwoBodies)) {
          int size1 = protocolTwoBodies.size();
          for (int j = 0; j < size1; j++) {
            Dtc dtc = new Dtc();
            // IDs restart at 1 for each parameter's bodies.
            dtc.setId(String.valueOf(j + 1));
            String faultCode = Function.byteArrayToString(protocolTwoBodies.get(j).getIDData()
                .getVectorValue());
            dtc.setFaultCode(faultCode);
            String status = Function.byteArrayToString(protocolTwoBodies.get(j).getStateData()
                .getVectorValue());

            String statusName = null;
            // The raw status is kept when it is empty or when mapping gives an empty result.
            if (!TextUtils.isEmpty(status)) {
              statusName = Function.changeToStringID(status,
                  FunctionList.getMapStrTable());
            }
            if (!TextUtils.isEmpty(statusName)) {
              status = statusName;
            }
            dtc.setStatus(status);
            dtcList.add(dtc);
            codeList.add(faultCode);
          }
        }
      }
    }
    // Lookup path: "//" becomes the file separator and the resource root's length is cut off the
    // front before FileUtil.parseOBDPath, so the active path is expected to begin with that root.
    int tempIndex = dbResourcesManager.getResourcePath().length();
    String path =
        FileUtil.parseOBDPath(uiShowData.getActivePath().replaceAll("//", File.separator).substring(tempIndex));
    List<Long> strId = new ArrayList<Long>();
    List<PrivateLibTable> privateDtcList =
        dbResourcesManager.getPrivateDtcs(codeList, path);
    for (PrivateLibTable table : privateDtcList) {
      strId.add(Long.valueOf(table.getStrId()));
    }
    List<PublicLibTable> publicDtcList = new ArrayList<PublicLibTable>();
    // The public library is queried only when the private one returned fewer rows than there are
    // codes; both sets of string IDs are then fetched in one getDtcStrTables call.
    if (privateDtcList.size() < dtcList.size()) {
      publicDtcList.addAll(dbResourcesManager.getPublicDtcs(codeList, path));
      for (PublicLibTable table : publicDtcList) {
        Log.i("DTC", table.toString());
        strId.add(Long.valueOf(table.getStrId()));
      }
    }
    List<DtcStrTable> dtcTables = dbResourcesManager.getDtcStrTables(strId);
    for (Dtc dtc : dtcList) {
      boolean isFindFaultCode = false;
      if (dtcTables != null && dtcTables.size() > 0) {
        // Only the first private row with a matching code is tried; a hit sets the description in
        // the chosen language, replaces the code with the row's caption and marks type 0. Public
        // rows are tried the same way only if that fails, marking type 1.
        for (PrivateLibTable table : privateDtcList) {
          if (table.getDtcId().equals(dtc.getFaultCode())) {
            for (DtcStrTable dtcStrTable : dtcTables) {
              if (table.getStrId() == dtcStrTable.getStrId()) {
                if (mLanguage.equals("en_US")) {
                  dtc.setDescription(dtcStrTable.getEnglish());
                } else {
                  dtc.setDescription(dtcStrTable.getChinese());
                }
                isFindFaultCode = true;
                dtc.setFaultCode(table.getCaption());
                dtc.setType(0);
                break;
              }
            }
            break;
          }
        }
        if (!isFindFaultCode) {
          for (PublicLibTable table : publicDtcList) {
            if (table.getDtcId().equals(dtc.getFaultCode())) {
              for (DtcStrTable dtcStrTable : dtcTables) {
                if (table.getStrId() == dtcStrTable.getStrId()) {
                  if (mLanguage.equals("en_US")) {
                    dtc.setDescription(dtcStrTable.getEnglish());
                  } else {
                    dtc.setDescription(dtcStrTable.getChinese());
                  }
                  isFindFaultCode = true;
                  dtc.setType(1);
                  dtc.setFaultCode(table.getCaption());
                  break;
                }
              }
              break;
            }
          }
        }
      }
      // Unresolved codes longer than two characters get the letter form from changeDtcIdToPcbuStr.
      if (!isFindFaultCode) {
        if (isPcbuCode && dtc.getFaultCode() != null && dtc.getFaultCode().length() > 2) {
          dtc.setFaultCode(changeDtcIdToPcbuStr(dtc.getFaultCode()));
        }
      }
      // Every DTC leaves this method with a non-null description.
      if (dtc.getDescription() == null) {
        dtc.setDescription("ISO或SAE预留（各车型定义不一致）");
      }
      dtcs.add(dtc);
    }
    mDtcs = dtcs;
  }

  /**
   * xml方式：根据得到的故障码在xml内查找故障码的描述，显示到界面上去
   */
  private void getDtcFromXml(UIShowData uiShowData, String mLanguage) {
    // XML counterpart of getDtcFromResourceDB, also run on the pool thread; it likewise swaps in a
    // new mDtcs list at the end.
    if (uiShowData == null) {
      return;
    }
    List<Dtc> dtcs = new ArrayList<Dtc>();
    DtcLibXmlParse dtcLibXmlParse = DtcLibXmlParse.getInstance();
    for (int i = 0; i < uiShowData.getVectorValue().size(); i++) {
      ParamInfo paramInfo =
          Function.analyseParam(uiShowData.getVectorValue().get(i));
      if (paramInfo.getType() == 0) {
        Vector<Byte> arrByte =
            ProtocolDataMap.getProtocolDataByLabel(paramInfo.getValue());
        if (arrByte == null) {
          continue;
        }
        int size = arrByte.size();
        ProtocolHeader protocolHeader = new ProtocolHeader();
        Vector<ProtocolTwoBody> protocolTwoBodies =
            new Vector<ProtocolTwoBody>();
        if (Function.getTwoDataByProtocolData(arrByte, protocolHeader,
            protocolTwoBodies)) {
          int size1 = protocolTwoBodies.size();
          for (int j = 0; j < size1; j++) {
            Dtc dtc = new Dtc();
            dtc.setId(String.valueOf(j + 1));
            String faultCode = Function.byteArrayToString(protocolTwoBodies.get(j).getIDData()
                .getVectorValue());
            dtc.setFaultCode(faultCode);
            String status = null;
            /* 鉴权码、注解，故障码处理 */
            List<String> annoCodeList = new ArrayList<String>();
            String id = faultCode;
            // With annotation libraries loaded, a hyphenated code splits into a base and
            // annotations, e.g. "P0100-12-34" gives base "P0100" and annotations "12" and "34";
            // otherwise the whole code is the lookup key.
            if (dtcLibXmlParse.isHaveAnnotationLibs() && faultCode.contains("-")) {
              String[] codes = faultCode.split("-");
              id = codes[0];
              for (int k = 1; k < codes.length; k++) {
                annoCodeList.add(codes[k]);
              }
            }
            Dtc privateLibDtc = null;
            boolean isPublicDtc = false;
            // The private lookup comes from the parser or from FunctionList's DTC map; the public
            // library is tried only when that gives null and public lookup is enabled, and only a
            // public hit sets type 1.
            if (dtcLibXmlParse.usePrivateLibDtc()) {
              privateLibDtc = dtcLibXmlParse.getPrivateLibDtc(id, mLanguage);
            } else {
              privateLibDtc = FunctionList.getMapDTC().get(id);
            }
            if (privateLibDtc == null) {
              if (dtcLibXmlParse.usePubicLibDtc()) {
                /* 私有库找不到时使用公共库 */
                privateLibDtc = dtcLibXmlParse.getPublicLibDtc(id, mLanguage);
                if (privateLibDtc != null) {
                  isPublicDtc = true;
                }
              }
            } else {
              isPublicDtc = false;
            }

            if (privateLibDtc != null) {
              dtc.setFaultCode(privateLibDtc.getFaultCode());
              dtc.setDescription(privateLibDtc.getDescription());
              // Each annotation is appended with "-": a known one adds its code and, when not
              // blank, its description; an unknown one adds the raw text.
              for (String code : annoCodeList) {
                Dtc annoDtc = dtcLibXmlParse.getAnnotationLibDtc(code, mLanguage);
                if (annoDtc != null) {
                  dtc.setFaultCode(dtc.getFaultCode() + "-" + annoDtc.getFaultCode());
                  if (!TextUtils.isEmpty(annoDtc.getDescription().trim())) {
                    dtc.setDescription(dtc.getDescription() + "-" + annoDtc.getDescription());
                  }
                } else {
                  /* 如果注解库里面找不到，就直接显示故障码，添加第二个故障码 */
                  dtc.setFaultCode(dtc.getFaultCode() + "-" + code);
                }
              }
            } else {
              // No library hit: a hyphenated code keeps its raw text, otherwise it is converted to
              // letter form when longer than two characters.
              if (dtcLibXmlParse.isHaveAnnotationLibs() && faultCode.contains("-")) {
                dtc.setFaultCode(faultCode);
              } else {
                if (isPcbuCode) {
                  if (faultCode != null && faultCode.length() > 2) {
                    dtc.setFaultCode(changeDtcIdToPcbuStr(faultCode));
                  }
                }
              }
            }
            // Here the mapped status is stored without checking it for emptiness, unlike the
            // database path.
            status =
                Function.changeToStringID(Function.byteArrayToString(protocolTwoBodies.get(j)
                        .getStateData().getVectorValue()),
                    FunctionList.getMapStrTable());
            dtc.setStatus(status);
            if (!isPublicDtc) {
              dtc.setType(0);
            } else {
              dtc.setType(1);
            }

            dtcs.add(dtc);
          }
        }
      }
    }
    mDtcs = dtcs;
  }

  /**
   * Turns a hex code into letter form: the top two bits of the first byte pick P, C, B or U and
   * the low six bits stay as hex. Example "4123": first byte 0x41 = 65, 65 / 64 = 1 picks 'C',
   * 0x41 & 0x3F = 0x01 is formatted by toHexString1, then "23" follows; the result is upper-cased.
   * Null gives "".
   */
  private String changeDtcIdToPcbuStr(String str) {
    if (str == null) {
      return "";
    }
    byte[] result = Hex2StrUtils.hexStringToByte(str);
    int data = ((result[0] & 0xff) / 64);
    result[0] = (byte) (result[0] & 0x3f);
    str = "PCBU".charAt(data) + Hex2StrUtils.toHexString1(result[0]) + str.substring(2);
    str = str.toUpperCase();
    return str;
  }

  @Override
  public void chiDaOBDCheckSuccess(ChiDaOBDCheckBean chiDaOBDCheckBean) {

    // Ignored during a quit so the upload loop stops. Every reply schedules the next upload; only
    // status "1" counts as success, while "0" and anything else count as failures.
    if (!isExitRequest) {
      // 上传成功并成功处理数据
      chiDaCheckState = chiDaOBDCheckBean.getData().getZt();
      if (chiDaCheckState.equals("1")) {
        updateSuccess++;
        sendDataStream();
      } else if (chiDaCheckState.equals("0")) {
        updateFiled++;
        sendDataStream();
        // 无法处理数据
      } else {
        updateFiled++;
        sendDataStream();
      }
      mIOBDDataStreamAndDTCView.updateTextView(updateSuccess, updateFiled);
    }
  }

  @Override
  public void chiDaOBDCheckFailure() {

    // A failed request is retried at once, with any already scheduled upload removed so only one
    // stays pending.
    if (!isExitRequest) {
      // 上传失败，重新上传数据
      updateFiled++;
      mIOBDDataStreamAndDTCView.updateTextView(updateSuccess, updateFiled);
      mHandler.removeMessages(HANDLE_MSG_CHI_DA_OBD_SEND_DATA_STREAM);
      mHandler.sendEmptyMessage(HANDLE_MSG_CHI_DA_OBD_SEND_DATA_STREAM);
    }
  }

  /**
   * 至少间隔400毫秒传输一帧数据
   */
  private void sendDataStream() {
    // Keeps uploads at least 400 ms apart, measured from the previous start: if the round trip
    // took 150 ms the next is delayed 250 ms, and at 400 ms or more it goes out immediately.
    mTime = System.currentTimeMillis() - startTime;
    if (mTime < 400) {
      mHandler.sendEmptyMessageDelayed(HANDLE_MSG_CHI_DA_OBD_SEND_DATA_STREAM, 400 - mTime);
    } else {
      mHandler.sendEmptyMessage(HANDLE_MSG_CHI_DA_OBD_SEND_DATA_STREAM);
    }
  }

  @Override
  public void showDialogMsg(final UIShowData showData, int dlgValue) {
    // Types 5 and 4 are format and timeout errors: the dialog is answered, then showTipPopupWindow
    // reports the error and marks the session as exiting.
    if (5 == showData.getType()) {
      selectDialogOk(showData);
      showTipPopupWindow("数据流格式错误", showData.getType());
    } else if (4 == showData.getType()) {
      selectDialogOk(showData);
      showTipPopupWindow("与车辆ECU通信超时，读取数据失败！", showData.getType());
    } else if ("no_dtc".equals(showData.getLabel())) {
      // No DTCs is handled like a finished DTC read, reopening the gate and sending the start
      // frame; during a quit it continues as HANDLE_MSG_ANALYZE_DTC does.
      readDtcFlag = false;
      selectDialogOk(showData);
      setReadEnable(true);
      sendDataStreamStartFrames();
      if (isExitRequest) {
        if ("IMS_ANCHE".equals(mBuildConfigFlavor)
            || "IMS_ANCHE_D92".equals(mBuildConfigFlavor)
            || "IMS_JBTLO_D91".equals(mBuildConfigFlavor)
            || "IMS_JBTLO_D92".equals(mBuildConfigFlavor)
            || "IMS_XIAOZHAO_PHONE".equals(mBuildConfigFlavor)
            || "IMS_ANCHE_D93".equals(mBuildConfigFlavor)) {
          quitSystem();
        } else {
          readFreezeFrameDataStream();
        }
      }
    } else if ("no_freeze_ds".equals(showData.getLabel())) {
      /* 当前车辆没有冻结帧，直接发送结果数据 */
      selectDialogOk(showData);
      // Result data is sent with whatever mFreezeFrameDataStreamInfos holds.
      sendDataStreamResultData();
    } else if ("no_vin_info".equals(showData.getLabel())) {/* 读取VIN信息为空 */
      selectDialogOk(showData);
      // Without VIN data the poller starts directly, as it does after ECU information is parsed.
      readDataStreamTimerTask();
    }
  }

  /**
   * Answers the pending dialog with "OK", echoing its type and label, through AnalysePresenter's
   * dialog result queue.
   */
  private void selectDialogOk(UIShowData data) {
    UIReturnData uiReturnData = new UIReturnData();
    uiReturnData.setType(data.getType());
    uiReturnData.setLabel(data.getLabel());
    Vector<String> selectValue = new Vector<String>();
    selectValue.add("OK");
    uiReturnData.setVectorValue(selectValue);
    mAnalysePresenter.getDlgResultDataQueue().put(uiReturnData);
  }

  @Override
  public void showUIMsg(final UIShowData showData) {
    // Routes analysis results by type: 3 builds the stream list, 4 brings live values, 0 DTCs, 2
    // freeze-frame values, 1 freeze-frame parameters, 6 ECU information; other types are ignored.
    if (showData.getType() == 3) {
      mSelectDataStreamPresenter.buildDataStreamList(showData); /* 构造实时数据流列表 */
    } else if (showData.getType() == 4) {
      updateDataStreamData(showData); /* 更新实时数据流数据 */
    } else if (showData.getType() == 0) {
      // DTC lookup may hit the database, so it runs on the pool; the language is fixed to zh_CN,
      // and the flow continues on mHandler.
      cachedThreadPool.execute(new Runnable() {
        @Override
        public void run() {
          if (dbResourcesManager.isHaveDB()) { /* 判断是否是数据库形式存储数据 */
            getDtcFromResourceDB(showData, "zh_CN");
          } else { /* xml方式读取故障码 */
            getDtcFromXml(showData, "zh_CN");
          }
          /* 发送实时数据流开始帧 */
          sendDataStreamStartFrames();
          mHandler.sendEmptyMessage(HANDLE_MSG_ANALYZE_DTC);
        }
      });
    } else if (showData.getType() == 2) {
      // Cleared first so each freeze-frame reply replaces the previous values before the result
      // data is sent.
      mFreezeFrameDataStreamInfos.clear();
      buildFreezeFrameDataStream(showData);
      sendDataStreamResultData();
    } else if (showData.getType() == 1) {
      this.getParameter(showData);
    } else if (showData.getType() == 6) { /* 解析ECU信息 */
      cachedThreadPool.execute(new Runnable() {
        @Override
        public void run() {
          parseEcuData(showData);
          mHandler.sendEmptyMessage(HANDLE_MSG_ANALYZE_ECU_INFO);
        }
      });
    }
  }

  // 解析ecu信息
  public void parseEcuData(UIShowData uiShowData) {
    // Runs on the pool thread. Group IDs from type-5 "group" parameters are appended to
    // mChooseGroup, e.g. "G1,G2" adds G1 and G2, before getListView turns the response into rows
    // of mVehicleInfos.
    if (uiShowData == null) {
      return;
    }
    for (int k = 0; k < uiShowData.getVectorValue().size(); k++) {
      ParamInfo paramInfo =
          Function.analyseParam(uiShowData.getVectorValue().get(k));
      if (paramInfo.getType() == 5) {
        if (paramInfo.getLabel() != null && paramInfo.getLabel().equals("group")) {
          if (paramInfo.getValue() != null) {
            String[] gr = paramInfo.getValue().toString().split(",");
            for (int i = 0; i < gr.length; i++) {
              mChooseGroup.add(gr[i]);
              isShowGroup = true;
            }

          }
        }
      }
    }
    getListView(uiShowData);
  }


  private void getListView(UIShowData uiShowData) {
    // Entries listed for this function ID have the form type=values, with values split by "-",
    // e.g. "group=G1-G2" yields G1 and G2; only entries of type group are kept.
    Map<String, List<String>> map = ProtocolDataMap.mapGetProtocol;
    List<String> datatree = new ArrayList<String>();
    if (map != null) {
      List<String> ecuinformation = map.get(uiShowData.getFunctionID());
      if (ecuinformation != null) {
        for (int i = 0; i < ecuinformation.size(); i++) {
          List<String> ecu = new ArrayList<String>();
          String[] shujulive = ecuinformation.get(i).split("=");//将数据分成参数类型和值
          for (int j = 1; j < shujulive.length; j++) {
            String[] to = shujulive[j].split("-");//如果为多个值：用-分割
            for (int z = 0; z < to.length; z++) {
              ecu.add(to[z]);
            }
          }
          if (shujulive[0].equals("group")) {
            datatree.addAll(ecu);
          }
        }
      }
    }
    boolean mChoose;
    // A non-empty group list from the protocol map selects the scan layout and forces grouped
    // output; otherwise the groups come from mChooseGroup.
    if (datatree.size() == 0) {
      mChoose = true;
    } else {
      mChoose = false;
    }
    List<TreeNode> mListTree = new ArrayList<TreeNode>();
    List<TreeNode> allChecked = new ArrayList<TreeNode>();
    Map<String, EcuInformationGroup> mapRootEcuInfoGropu =
        FunctionList.getMapECUInformation();
    if (mChoose == false) {
      isShowGroup = true;
      mListTree = parseScanEcuInfo(mapRootEcuInfoGropu, 0, datatree, map);
    } else {
      mListTree = parseEcuInfo(mapRootEcuInfoGropu, 0, mChooseGroup);
    }
    // Flattens each tree into group nodes followed by their checked leaves, dropping groups with
    // nothing checked.
    for (int i = 0; i < mListTree.size(); i++) {
      ArrayList<TreeNode> checkedChilds = getCheckedNode(mListTree.get(i));
      if (checkedChilds.size() != 0) {
        allChecked.addAll(checkedChilds);
      }
    }
    if (!isShowGroup) {
      showNotSetGroupInfo(allChecked, mapRootEcuInfoGropu, uiShowData);
    } else {
      showSetGroupInfo(allChecked, mapRootEcuInfoGropu, uiShowData);
    }
  }


  // 根据解析出来的结构构造treenode，扫描全车用到
  private ArrayList<TreeNode> parseScanEcuInfo(Map<String, EcuInformationGroup> mapEcuInformationGroup,
                                               int iLayer, List<String> mListTwo, Map<String, List<String>> map) {
    // Builds group nodes for one layer; a group is returned only when its ID is in mListTwo or the
    // list is null or empty, though children are still attached to groups not returned. The
    // protocol map's list under a matched group ID filters that group's ECU items and is the
    // filter passed down to sub-groups.
    ArrayList<TreeNode> retNodes = new ArrayList<TreeNode>();
    for (Entry<String, EcuInformationGroup> entry : mapEcuInformationGroup.entrySet()) {
      EcuInformationGroup ecuInformation = entry.getValue();
      String childId = "";
      GroupInfo groupInfo = new GroupInfo();

      groupInfo.setStrID(ecuInformation.getID());
      groupInfo.setStrCaption(ecuInformation.getCaption());
      groupInfo.setbChecked(false);
      // 创造一个TreeNode
      TreeNode node = new TreeNode(groupInfo.getStrCaption());
      // 根据传入的第一层还是子层设置treenode的层次
      node.setLevel(iLayer);
      node.setGroupInfo(groupInfo);
      // 判断列表中是否已经有该treenode
      if (mListTwo != null && mListTwo.size() != 0) {
        for (int j = 0; j < mListTwo.size(); j++) {
          if (mListTwo.get(j).equals(groupInfo.getStrID())) {
            retNodes.add(node);
            childId = groupInfo.getStrID();
            break;
          }
        }
      } else {
        if (mListTwo == null || mListTwo.size() == 0) {
          retNodes.add(node);
        }
      }
      if (ecuInformation.getMapEcuInfo() != null) {
        for (Entry<String, EcuInfo> entryEcuInfo : ecuInformation.getMapEcuInfo()
            .entrySet()) {
          EcuInfo ecuInfo = entryEcuInfo.getValue();
          // childId stays "" for groups not matched, so their lookup uses the empty key; a null or
          // empty list keeps every item.
          List<String> mListThree = map.get(childId);

          if (mListThree == null || mListThree.size() == 0) {

            ChildInfo childInfo = new ChildInfo();
            childInfo.setStrID(ecuInfo.getnID());
            childInfo.setStrCaption(ecuInfo.getStrCaption());
            childInfo.setbChecked(true);
            // 把信息赋给TreeNode
            TreeNode ecuNode = new TreeNode(childInfo.getStrCaption());
            // 根据传入的第一层还是子层设置treenode的层次
            ecuNode.setHasParent(true);
            ecuNode.setLevel(iLayer + 1);
            ecuNode.setChildInfo(childInfo);
            ecuNode.setParentNode(node);
            node.addChild(ecuNode);
          } else {
            for (int i = 0; i < mListThree.size(); i++) {
              if (ecuInfo.getnID().equals(mListThree.get(i))) {
                ChildInfo childInfo = new ChildInfo();
                childInfo.setStrID(ecuInfo.getnID());
                childInfo.setStrCaption(ecuInfo.getStrCaption());
                childInfo.setbChecked(true);
                // 把信息赋给TreeNode
                TreeNode ecuNode = new TreeNode(childInfo.getStrCaption());
                // 根据传入的第一层还是子层设置treenode的层次
                ecuNode.setHasParent(true);
                ecuNode.setLevel(iLayer + 1);
                ecuNode.setChildInfo(childInfo);
                ecuNode.setParentNode(node);
                node.addChild(ecuNode);
              }
            }
          }

        }
      }
      if (ecuInformation.getMapSubEcuInformationGroup() != null) {
        List<String> mListThree = map.get(childId);

        ArrayList<TreeNode> childTreeNodes =
            parseScanEcuInfo(ecuInformation.getMapSubEcuInformationGroup(),
                iLayer + 1, mListThree, map);
        for (TreeNode childNode : childTreeNodes) {
          childNode.setParentNode(node);
          childNode.setHasParent(true);
          node.addChild(childNode);
        }
      }
    }
    return retNodes;
  }

  // 根据解析出来的结构构造treenode，故障码、帮助信息用到
  private ArrayList<TreeNode> parseEcuInfo(
      Map<String, EcuInformationGroup> mapEcuInformationGroup, int iLayerindex,
      List<String> mListone) {
    // Like parseScanEcuInfo, but only layer 0 is filtered by mListone; deeper groups and every ECU
    // item are always included, and items are marked checked.
    ArrayList<TreeNode> retnodes = new ArrayList<TreeNode>();
    if (mapEcuInformationGroup == null) {
      return retnodes;
    }
    for (Entry<String, EcuInformationGroup> entry : mapEcuInformationGroup
        .entrySet()) {
      EcuInformationGroup ecuInformation = entry.getValue();
      GroupInfo groupInfo = new GroupInfo();

      groupInfo.setStrID(ecuInformation.getID());
      groupInfo.setStrCaption(ecuInformation.getCaption());
      groupInfo.setbChecked(false);
      // 创造一个TreeNode
      TreeNode node = new TreeNode(groupInfo.getStrCaption());
      // 根据传入的第一层还是子层设置treenode的层次
      node.setLevel(iLayerindex);
      node.setGroupInfo(groupInfo);

      if (iLayerindex == 0) {
        // 判断列表中是否已经有该treenode
        if (mListone != null && mListone.size() != 0) {
          for (int i = 0; i < mListone.size(); i++) {
            if (mListone.get(i).equals(groupInfo.getStrID())) {
              retnodes.add(node);
              break;
            }
          }
        } else {
          if (mListone == null || mListone.size() == 0) {
            retnodes.add(node);
          }
        }
      } else {
        retnodes.add(node);
      }
      if (ecuInformation.getMapEcuInfo() != null) {
        for (Entry<String, EcuInfo> entryEcuInfo : ecuInformation.getMapEcuInfo()
            .entrySet()) {
          EcuInfo ecuInfo = entryEcuInfo.getValue();
          ChildInfo childInfo = new ChildInfo();
          childInfo.setStrID(ecuInfo.getnID());
          childInfo.setStrCaption(ecuInfo.getStrCaption());
          childInfo.setbChecked(true);
          // 把信息赋给TreeNode
          TreeNode ecuNode = new TreeNode(childInfo.getStrCaption());
          // 根据传入的第一层还是子层设置treenode的层次
          ecuNode.setHasParent(true);
          ecuNode.setLevel(iLayerindex + 1);
          ecuNode.setChildInfo(childInfo);
          ecuNode.setParentNode(node);
          node.addChild(ecuNode);
        }
      }
      if (ecuInformation.getMapSubEcuInformationGroup() != null) {

        ArrayList<TreeNode> childTreeNodes =
            parseEcuInfo(ecuInformation.getMapSubEcuInformationGroup(),
                iLayerindex + 1, mListone);
        for (TreeNode childNode : childTreeNodes) {
          childNode.setParentNode(node);
          childNode.setHasParent(true);
          node.addChild(childNode);
        }
      }
    }
    return retnodes;
  }

  private EcuInfo getEcuInfoByID(Map<String, EcuInformationGroup> mapEcuInformationGroup,
                                 String id) {
    // Depth-first search: a group's own items are checked before its sub-groups, the first match
    // is returned, and null means no group holds the ID.
    for (Entry<String, EcuInformationGroup> entry : mapEcuInformationGroup
        .entrySet()) {
      EcuInformationGroup informationGroup = entry.getValue();
      Map<String, EcuInfo> mapEcuInfo = informationGroup.getMapEcuInfo();
      if (mapEcuInfo != null) {
        EcuInfo ecuInfo = mapEcuInfo.get(id);
        if (ecuInfo != null) {
          return ecuInfo;
        }
      }
      if (informationGroup.getMapSubEcuInformationGroup() != null) {
        EcuInfo ecuInfo =
            getEcuInfoByID(informationGroup.getMapSubEcuInformationGroup(), id);
        if (ecuInfo != null) {
          return ecuInfo;
        }
      }
    }
    return null;
  }

  /**
   * Pre-order flattening: a group node is listed before its checked descendants, and leaves appear
   * only when checked. A group whose list holds only itself is removed, e.g. group G with checked
   * A and unchecked B gives [G, A], with neither checked gives []. Exceptions are printed and the
   * list built so far is returned.
   */
  private ArrayList<TreeNode> getCheckedNode(TreeNode node) {
    ArrayList<TreeNode> arrNodes = new ArrayList<TreeNode>();
    try {
      if (node.getHasChild()) {
        arrNodes.add(node);
        ArrayList<TreeNode> tmArrNodes = node.getChildNodes();
        for (int i = 0; i < tmArrNodes.size(); i++) {
          ArrayList<TreeNode> childNodes = getCheckedNode(tmArrNodes.get(i));
          if (childNodes.size() != 0) {
            arrNodes.addAll(childNodes);
          }
        }
      } else {
        if (node.getChildInfo().isbChecked()) {
          arrNodes.add(node);
        }
      }

      if (arrNodes.size() == 1) {
        if (node.getHasChild()) {
          arrNodes.remove(arrNodes.size() - 1);
        }
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
    return arrNodes;
  }

  private void showSetGroupInfo(List<TreeNode> allChecked,
                                Map<String, EcuInformationGroup> mapRootEcuInfoGropu, UIShowData uiShowData) {
    // Each group adds a "group" header row and, when the next node is a leaf, a "title" column
    // header; leaves become value rows when getProtocelReturnEcuInfoItem finds a value.
    for (int i = 0; i < allChecked.size(); i++) {
      TreeNode checkTree = allChecked.get(i);
      if (checkTree.getHasChild()) {
        ECUInfo titleTree = new ECUInfo();
        titleTree.setStrId("group");
        titleTree.setStrCaption(checkTree.getTitle());
        mVehicleInfos.add(titleTree);
        TreeNode nextTree = allChecked.get(i + 1);
        if (!nextTree.getHasChild()) {
          ECUInfo informationTree = new ECUInfo();
          informationTree.setStrId("title");
          informationTree
              .setStrCaption(mContext.getString(R.string.ecu_information_attribute));
          informationTree
              .setStrInformation(mContext.getString(R.string.ecu_information_value));
          mVehicleInfos.add(informationTree);
        }
      } else {
        ECUInfo mMyTreeElement = getProtocelReturnEcuInfoItem(checkTree,
            mapRootEcuInfoGropu, uiShowData);
        if (mMyTreeElement != null) {
          mVehicleInfos.add(mMyTreeElement);
        }
      }
    }
  }

  private void showNotSetGroupInfo(List<TreeNode> allChecked,
                                   Map<String, EcuInformationGroup> mapRootEcuInfoGropu, UIShowData uiShowData) {
    // Flat layout: one "title" header first, then one row per leaf that has a value; group nodes
    // are skipped.
    ECUInfo informationTree = new ECUInfo();
    informationTree.setStrId("title");
    informationTree.setStrCaption(mContext.getString(R.string.ecu_information_attribute));
    informationTree.setStrInformation(mContext.getString(R.string.ecu_information_value));
    mVehicleInfos.add(informationTree);

    for (int i = 0; i < allChecked.size(); i++) {
      TreeNode checkTree = allChecked.get(i);
      if (!checkTree.getHasChild()) {
        ECUInfo mMyTreeElement = getProtocelReturnEcuInfoItem(checkTree,
            mapRootEcuInfoGropu, uiShowData);
        if (mMyTreeElement != null) {
          mVehicleInfos.add(mMyTreeElement);
        }
      }
    }
  }

  /**
   * 设置扫描ECU信息下项目的值
   */
  private ECUInfo getProtocelReturnEcuInfoItem(TreeNode checkTree,
                                               Map<String, EcuInformationGroup> mapRootEcuInfoGropu, UIShowData uiShowData) {
    // Returns a row only when a response body carries this leaf's ID; IDs are compared as
    // integers, so "0012" matches "12", and a blank ID counts as 0. Both must be decimal, since
    // Integer.parseInt throws otherwise. The first matching body supplies the value.
    String id = checkTree.getChildInfo().getStrID();
    EcuInfo ecuInfo = getEcuInfoByID(mapRootEcuInfoGropu, id);
    if (ecuInfo != null) {
      ECUInfo mMyTreeElement = new ECUInfo();
      mMyTreeElement.setStrId(id);
      mMyTreeElement.setStrCaption(ecuInfo.getStrCaption());
      mMyTreeElement.setShowNum(ecuInfo.getShowNum());
      if (uiShowData.getVectorValue() == null) {
        return null;
      }
      for (int i = 0; i < uiShowData.getVectorValue().size(); i++) {
        ParamInfo paramInfo =
            Function.analyseParam(uiShowData.getVectorValue().get(i));
        if (paramInfo.getType() == 0) {
          Vector<Byte> arrByte =
              ProtocolDataMap.getProtocolDataByLabel(paramInfo.getValue());
          ProtocolHeader protocolHeader = new ProtocolHeader();
          Vector<ProtocolTwoBody> protocolTwoBodies =
              new Vector<ProtocolTwoBody>();
          if (Function.getTwoDataByProtocolData(arrByte, protocolHeader,
              protocolTwoBodies)) {
            int size1 = protocolTwoBodies.size();
            for (int j = 0; j < size1; j++) {
              ECUInfo mMyTreeElement1 = new ECUInfo();
              String strTempID =
                  Function.byteArrayToString(protocolTwoBodies.get(j).getIDData()
                      .getVectorValue());
              if ("".equals(strTempID)) {
                strTempID = "0";
              }
              strTempID = String.valueOf(Integer.parseInt(strTempID));
              if ("".equals(id)) {
                id = "0";
              }
              id = String.valueOf(Integer.parseInt(id));
              mMyTreeElement1.setStrId(String.valueOf(j + 1));
              if (id.equals(strTempID)) {
                String strValue =
                    Function.changeToStringID(Function.byteArrayToString(protocolTwoBodies.get(j)
                            .getStateData().getVectorValue()),
                        FunctionList.getMapStrTable());
                mMyTreeElement.setStrInformation(strValue);
                return mMyTreeElement;
              }
            }
          }
        }
      }
    }
    return null;
  }

  /**
   * Handles the freeze-frame parameter reply: type 1 gives the function to run, type 2 the label,
   * and each body in type-0 data adds its index as a selection. With no bodies the dialog closes
   * and nothing further is queued.
   */
  private void getParameter(UIShowData uiShowData) {
    if (uiShowData == null) {
      CustomProgress.dismissDialog();
      return;
    }
    mIsFrameDTC = true;
    mDTCList = new ArrayList<String>();
    for (int i = 0; i < uiShowData.getVectorValue().size(); i++) {
      ParamInfo paramInfo =
          Function.analyseParam(uiShowData.getVectorValue().get(i));
      if (paramInfo.getType() == 1) {
        strFunctionID = paramInfo.getValue();
      } else if (paramInfo.getType() == 0) {
        Vector<Byte> arrByte =
            ProtocolDataMap.getProtocolDataByLabel(paramInfo.getValue());
        ProtocolHeader protocolHeader = new ProtocolHeader();
        Vector<ProtocolTwoBody> protocolTwoBodies =
            new Vector<ProtocolTwoBody>();
        if (Function.getTwoDataByProtocolData(arrByte, protocolHeader,
            protocolTwoBodies)) {
          int size1 = protocolTwoBodies.size();
          for (int j = 0; j < size1; j++) {
            mDTCList.add(String.valueOf(j));
          }
        }
      } else if (paramInfo.getType() == 2) {
        strLabel = paramInfo.getLabel();
      }
    }
    if (mDTCList.size() == 0) { /* 关闭等待框，退出读取冻结帧数据流 */
      CustomProgress.dismissDialog();
      return;
    }
    startReadFrameDataStream(0);
  }

  /**
   * 开始读取冻结帧数据流
   */
  private void startReadFrameDataStream(int index) {
    // Sends the selection at index with the stored label, then queues the function named by
    // strFunctionID.
    UIReturnData uiReturnData = new UIReturnData();
    uiReturnData.setLabel(strLabel);
    uiReturnData.setType(2);
    Vector<String> uiReturnDataValue = new Vector<String>();
    uiReturnDataValue.add(mDTCList.get(index));
    uiReturnData.setVectorValue(uiReturnDataValue);
    mDTCCurrentIndex ++;
    mAnalysePresenter.putUiReturnDataQueue(uiReturnData);
    FunctionUnit mUIReturnDataFunctionUnit =
        FunctionList.GetFunctionUnitById(strFunctionID);
    mAnalysePresenter.putAnalyseQueue(mUIReturnDataFunctionUnit);
  }

  /**
   * 发送实时数据流开始帧命令
   */
  private void sendDataStreamStartFrames() {
    // Sends the start frame once, for the listed flavors only; it can be reached from the DTC pool
    // thread or from the no_dtc dialog.
    if (("IMS_JBTOBD".equals(mBuildConfigFlavor)
        || "IMS_JBTOBD_D92T".equals(mBuildConfigFlavor)
        || "IMS_JBTOBD_PHONE".equals(mBuildConfigFlavor)
        || "IMS_JBTOBDD92_PHONE".equals(mBuildConfigFlavor)
        || "IMS_GB2020_D91".equals(mBuildConfigFlavor)
        || "IMS_HONGYAN_D92".equals(mBuildConfigFlavor)
        || "IMS_XIAOZHAO_PHONE".equals(mBuildConfigFlavor)
        || "IMS_JBTOBDD92_PHONE2".equals(mBuildConfigFlavor)
        || "IMS_BEIJING_D91".equals(mBuildConfigFlavor)) && isSendDataStreamStartFrames) {
      AnCheSocket.getInstance().sendDataStreamStartFrames();
      isSendDataStreamStartFrames = false;
    }
  }


  /**
   * 选择功能后显示读取实时数据流界面
   */
  @Override
  public void showDataStreamList(ArrayList<TreeNode> arrNodes, String systemId,
                                 String systemName, String systemVersion) {
    // Checks every node, flattens the trees into rows and, when any stream remains, starts polling
    // the same way startReadDataStream does.
    CustomProgress.dismissDialog();
    // 全部勾选
    if (arrNodes != null) {
      setAllChecked(arrNodes);
    }
    ArrayList<TreeNode> rollCheckedNodes = new ArrayList<TreeNode>();
    for (int i = 0; i < arrNodes.size(); i++) {
      ArrayList<TreeNode> itemCheckedNodes = getRollCheckedNode(arrNodes.get(i)); /* 将arrnodes中勾选的实时数据流序列分组,存入rollCheckedNodes */
      if (itemCheckedNodes.size() != 0) rollCheckedNodes.addAll(itemCheckedNodes);
    }

    // No checked stream: the view is told there is no data and nothing is polled.
    if (rollCheckedNodes.size() <= 0) {
      CustomProgress.dismissDialog();
      mIOBDDataStreamAndDTCView.isHaveDataStream(false);
    } else {
      mIOBDDataStreamAndDTCView.isHaveDataStream(true);
      mDataTreeNode = rollCheckedNodes;
      mFunctionUnit = FunctionList.GetFunctionUnitById("ID_FUNCTION_READ_DATASTREAM"); /* 通过id获取到读取数据包 */
      startBuildDataStreamList(mDataTreeNode, FunctionList.getMapDataStreamGroup(), true);
      if ("IMS_JBTOBD_D911".equals(mBuildConfigFlavor)
          || "IMS_JBTOBDD911_PHONE".equals(mBuildConfigFlavor)) {
        startFlag = true;
        mHandler.sendEmptyMessage(HANDLE_MSG_CHI_DA_OBD_SEND_DATA_STREAM);
        readDataStreamTimerTask();
      } else {
        readVIN();
      }
    }
  }

  @Override
  public void callBeginReadDs(UIShowData showData) {

  }

  @Override
  public void callEndReadDs(UIShowData showData) {

  }

  private void startBuildDataStreamList(ArrayList<TreeNode> nodeList,
                                        Map<String, DataStreamGroup> mapDataStreamGroup, boolean showTitle) {
    // showNum numbers data rows 1, 2, 3… in tree order; group and title rows get an empty show
    // number.
    int showNum = 0;
    for (int i = 0; i < nodeList.size(); i++) {
      TreeNode item = nodeList.get(i);
      if (item.getHasChild()) {
        DataStreamInfo titleInfo = new DataStreamInfo();
        titleInfo.setStrID("group");
        titleInfo.setStrGroup("OBD实时数据流");
        titleInfo.setShowNum("");
        mDataStreamInfos.add(titleInfo);
        // set title
        if (showTitle) {
          // A title row is added only when the group is directly followed by a leaf.
          TreeNode nextItem = nodeList.get(i + 1);
          if (!nextItem.getHasChild()) {
            DataStreamInfo streamInfo = new DataStreamInfo();
            streamInfo.setStrID("title");
            streamInfo.setStrCaption("名称");
            streamInfo.setStrValue("值");
            streamInfo.setShowNum("");
            mDataStreamInfos.add(streamInfo);
          }
        }
      } else { // child node
        ChildInfo childInfo = item.getChildInfo();
        String id = childInfo.getStrID();
        DataStream mDataStream =
            DataStreamUtils.getDataStreamByID(mapDataStreamGroup, id);
        // Leaves whose ID is missing from the data-stream groups are skipped, as are leaves whose
        // parent group has no ID.
        if (mDataStream == null) {
          continue;
        }
        String strGroup = null;
        if (item.getParentNode().getGroupInfo().getStrID() != null) {
          DataStreamInfo dataStreamInfo = new DataStreamInfo();
          dataStreamInfo.setStrID(id);
          dataStreamInfo.setStrValue("");
          strGroup = item.getParentNode().getGroupInfo().getStrCaption();
          dataStreamInfo.setStrGroup(strGroup);
          dataStreamInfo.setStrGroupNum(item.getParentNode().getGroupInfo().getStrID());
          dataStreamInfo.setIntShowNum(++showNum);
          dataStreamInfo.setStrCaption(mDataStream.getCaption());
          dataStreamInfo.setStrUnit(mDataStream.getUnit());
          dataStreamInfo.setStrMaxValue(mDataStream.getMaxValue());
          dataStreamInfo.setStrMinValue(mDataStream.getMinValue());
          dataStreamInfo.setShowNum(mDataStream.getShowNum());
          mDataStreamInfos.add(dataStreamInfo);
        }
      }
    }
  }

  private void setAllChecked(ArrayList<TreeNode> arrNodes) {
    for (int i = 0; i < arrNodes.size(); i++) {
      TreeNode mNode = arrNodes.get(i);
      setGroupChecked(mNode);
    }
  }

  private void setGroupChecked(TreeNode node) {
    setRollChecked(node, true);
  }

  /**
   * Recursively sets the flag on a group and all its descendants; leaves without child info are
   * left alone.
   */
  private void setRollChecked(TreeNode node, boolean checked) {
    if (node.getHasChild()) {
      node.getGroupInfo().setbChecked(checked);
      ArrayList<TreeNode> childNodes = node.getChildNodes();
      for (int i = 0; i < childNodes.size(); i++) {
        TreeNode treeNode = childNodes.get(i);
        setRollChecked(treeNode, checked);
      }
    } else {
      if (node.getChildInfo() != null) {
        node.getChildInfo().setbChecked(checked);
      }
    }
  }

  /**
   * Same flattening as getCheckedNode, but it tolerates leaves without child info and catches no
   * exceptions.
   */
  private ArrayList<TreeNode> getRollCheckedNode(TreeNode node) {
    ArrayList<TreeNode> arrNodes = new ArrayList<TreeNode>();
    if (node.getHasChild()) {
      arrNodes.add(node);
      ArrayList<TreeNode> tmArrNodes = node.getChildNodes();
      for (int i = 0; i < tmArrNodes.size(); i++) {
        ArrayList<TreeNode> childNode = getRollCheckedNode(tmArrNodes.get(i));
        if (childNode.size() != 0) {
          arrNodes.addAll(childNode);
        }
      }
    } else {
      if (node.getChildInfo() != null && node.getChildInfo().isbChecked()) {
        arrNodes.add(node);
      }
    }

    if (arrNodes.size() == 1) {
      if (node.getHasChild()) {
        arrNodes.remove(arrNodes.size() - 1);
      }
    }
    return arrNodes;
  }

  @Override
  public void updateUIMsg(UIShowData uiShowData) {

  }

  @Override
  public void showDataStreamData(UIShowData uiShowData) {

  }

  /* 返回数据 */
  private void sendDataStreamResultData() {
    // Flavors outside this list quit at once. The listed ones show a progress dialog, schedule the
    // quit 5 seconds later, and send freeze frames, DTCs and the MIL value as one JSON frame.
    if (!"IMS_JBTOBD".equals(mBuildConfigFlavor)
        && !"IMS_JBTOBD_D92T".equals(mBuildConfigFlavor)
        && !"IMS_JBTOBD_PHONE".equals(mBuildConfigFlavor)
        && !"IMS_JBTOBDD92_PHONE".equals(mBuildConfigFlavor)
        && !"IMS_GB2020_D91".equals(mBuildConfigFlavor)
        && !"IMS_JBTOBDD92_PHONE2".equals(mBuildConfigFlavor)
        && !"IMS_BEIJING_D91".equals(mBuildConfigFlavor)) {
      quitSystem();
    } else {
      CustomProgress.dismissDialog();
      CustomProgress.show(mContext, mContext.getString(R.string.an_che_str_data_stream_result_data), false,
          false, null);
      mHandler.sendEmptyMessageDelayed(HANDLE_MSG_QUIT_DATA_STREAM, 5000);
      String json = AnCheReportData.getInstance().saveDataStreamResultData(mFreezeFrameDataStreamInfos, mDtcs, milxslcMILValue, mBuildConfigFlavor);
      AnCheSocket.getInstance().sendJbtDataStreamResultData(json);
    }
  }

  /* 构造冻结帧数据流 */
  private void buildFreezeFrameDataStream(UIShowData showData) {
    // A label with no stored bytes ends the whole build, keeping the rows added so far.
    if (showData != null) {
      for (int i = 0; i < showData.getVectorValue().size(); i++) {
        ParamInfo paramInfo =
            Function.analyseParam(showData.getVectorValue().get(i));
        if (paramInfo.getType() == 0) {
          Vector<Byte> arrByte = ProtocolDataMap.getProtocolDataByLabel(paramInfo.getValue());
          if (arrByte == null) {
            return;
          }
          int size = arrByte.size();
          ProtocolHeader protocolHeader = new ProtocolHeader();
          Vector<ProtocolTwoBody> protocolTwoBodies = new Vector<ProtocolTwoBody>();
          if (Function.getTwoDataByProtocolData(arrByte, protocolHeader, protocolTwoBodies)) {
            int size1 = protocolTwoBodies.size();
            for (int j = 0; j < size1; j++) {
              DataStreamInfo info = new DataStreamInfo();
              String strID =
                  Function.byteArrayToString(protocolTwoBodies.get(j).getIDData()
                      .getVectorValue());
              info.setStrID(strID);
              // 通过ID寻找对应说明
              DataStream mDataStream = null;
              Map<String, DataStreamGroup> allFreezeFrameDataStreamGroup =
                  FunctionList.getMapFreezeFrameDataStreamGroup();
              if (allFreezeFrameDataStreamGroup != null) {
                // Caption, group and range come from the first freeze-frame group that holds the
                // ID; unknown IDs keep only ID and value.
                for (String key : allFreezeFrameDataStreamGroup.keySet()) {
                  DataStreamGroup mDataStreamGroup = allFreezeFrameDataStreamGroup.get(key);
                  mDataStream = mDataStreamGroup.getMapDataStream().get(strID);
                  if (mDataStream != null) {
                    info.setStrGroup(mDataStreamGroup.getStrCaption());
                    info.setStrCaption(mDataStream.getCaption());
                    info.setStrMinValue(mDataStream.getMinValue());
                    info.setStrMaxValue(mDataStream.getMaxValue());
                    break;
                  }
                }
              }

              String strValue =
                  Function.changeToStringID(Function.byteArrayToString(protocolTwoBodies.get(j)
                          .getStateData().getVectorValue()),
                      FunctionList.getMapStrTable());
              if (mDataStream != null) {
                info.setStrUnit(mDataStream.getUnit());
              }
              info.setStrValue(strValue);
              mFreezeFrameDataStreamInfos.add(info);
            }
          }
        }
      }
    }
  }

  // 点击退出按钮
  public void onClickQuit() {
    // Stops polling, marks the exit and sends the finish frame first. If no request is in flight
    // the DTC read starts now; otherwise readDtcFlag makes the pending response queue it in
    // updateDataStreamData.
    cleanSendTimerTask(); /* 停止发送实时数据流线程 */
    isExitRequest = true;
    dataStreamFinishFrames();
    if ("IMS_NEWENERGY_D91".equals(mBuildConfigFlavor)) {
      quitSystem();
    } else {
      if (isReadEnable()) {
        readDtcFlag = true;
        readDtc();
      } else {
        readDtcFlag = true;
        CustomProgress.show(getActivity(), "正在退出环保排放检测...", false, false, null);
      }
    }

  }

  /* 退出系统 */
  public void quitSystem() {
    // Removing the pending HANDLE_MSG_QUIT_DATA_STREAM stops the delayed message from quitting a
    // second time. Once showTipPopupWindow has cleared mQuitFunctionUnit, this only closes the
    // dialog.
    CustomProgress.dismissDialog();
    mFreezeFrameDataStreamInfos.clear();
    mHandler.removeMessages(HANDLE_MSG_QUIT_DATA_STREAM);
    if (mQuitFunctionUnit != null && mAnalysePresenter != null) {
      CustomProgress.show(getActivity(), "正在退出系统...", false, false, null);
      mAnalysePresenter.putAnalyseQueue(mQuitFunctionUnit);
    }
  }

  // 点击退出按钮
  public void exitSystem() {
    // Immediate exit: like quitSystem, but it first stops polling and marks the exit, skipping the
    // finish frame, DTC and freeze-frame steps.
    cleanSendTimerTask(); /* 停止发送实时数据流线程 */
    isExitRequest = true;
    CustomProgress.dismissDialog();
    mFreezeFrameDataStreamInfos.clear();
    mHandler.removeMessages(HANDLE_MSG_QUIT_DATA_STREAM);
    if (mQuitFunctionUnit != null && mAnalysePresenter != null) {
      CustomProgress.show(getActivity(), "正在退出系统...", false, false, null);
      mAnalysePresenter.putAnalyseQueue(mQuitFunctionUnit);
    }
  }

  // 清除定时发送任务
  private void cleanSendTimerTask() {
    // shutdownNow interrupts a running tick; nulling the field lets readDataStreamTimerTask start
    // a new scheduler later.
    if (executorService != null) {
      executorService.shutdownNow();
      executorService = null;
    }
  }

  /**
   * 读取VIN信息
   */
  private void readVIN() {
    // Without a VIN unit polling starts at once; otherwise it starts after the ECU-information
    // reply or the no_vin_info dialog.
    if (mReadVINFunctionUnit != null) {
      mAnalysePresenter.putAnalyseQueue(mReadVINFunctionUnit);
    } else {
      readDataStreamTimerTask();
    }
  }

  /**
   * 读取故障码，点击退出按钮时调用
   */
  private void readDtc() {
    // Reads DTCs only while readDtcFlag is set; otherwise the session quits directly.
    if (mDtcFunctionUnit != null && readDtcFlag) {
      mAnalysePresenter.putAnalyseQueue(mDtcFunctionUnit);
    } else {
      quitSystem();
    }
  }

  @Override
  public void notiyQuitResult(int uiMenuPrevID) {
    // Called when the quit result arrives: stops polling and analysis, deletes the protocol
    // library file and reports to the view with code -10 and empty text.
    cleanSendTimerTask(); /* 停止发送实时数据流线程 */
    mAnalysePresenter.setStartAnalyse(false);
    mAnalysePresenter.stopAnalyse();
    ProtocolSo.getInstance().deleteSoFile();
    showTipPopupWindow("", -10);
  }

  /**
   * 退出系统后调用
   *
   * @param text 退出显示的文本
   * @param code 退出显示的代码
   */
  private void showTipPopupWindow(String text, int code) {
    // Clearing mQuitFunctionUnit turns later quitSystem calls into a plain dialog close. Without
    // an Activity the view is not notified; otherwise isExitRequest is set so the upload loops
    // stop.
    mQuitFunctionUnit = null;
    CustomProgress.dismissDialog();
    if (getActivity() == null)
      return;
    isExitRequest = true;
    mIOBDDataStreamAndDTCView.OBDQuitSystemSuccess(text, code);
  }

  /**
   * 点击退出按钮后，发送实时数据流结束帧
   */
  private void dataStreamFinishFrames() {
    // For the listed flavors, socket pushes stop and the finish frame is sent.
    if ("IMS_JBTOBD".equals(mBuildConfigFlavor)
        || "IMS_JBTOBD_D92T".equals(mBuildConfigFlavor)
        || "IMS_JBTOBD_PHONE".equals(mBuildConfigFlavor)
        || "IMS_JBTOBDD92_PHONE".equals(mBuildConfigFlavor)
        || "IMS_GB2020_D91".equals(mBuildConfigFlavor)
        || "IMS_XIAOZHAO_PHONE".equals(mBuildConfigFlavor)
        || "IMS_JBTOBDD92_PHONE2".equals(mBuildConfigFlavor)
        || "IMS_BEIJING_D91".equals(mBuildConfigFlavor)) {
      sendDataStreamBl = false;
      AnCheSocket.getInstance().sendDataStreamFinishFrames();
    }

  }

  @Override
  public Activity getActivity() {
    // The constructor's context must be an Activity, or this cast throws ClassCastException.
    return (Activity) mContext;
  }

  @Override
  public void callFunction(UIShowData showData) {
  }

  @Override
  public void getUiShowDataText(UIShowData showData) {

  }

  @Override
  public void loginAgain() {

  }

  @Override
  public SharedFileUtils getSharedFileUtils() {
    return mSharedFileUtils;
  }

  @Override
  public void uploadOBDInformationSuccess() {

  }

  @Override
  public void uploadOBDInformationFailure() {

  }

  @Override
  public void closeDialogMsg(Message msg) {

  }

  @Override
  public void nmObdWebServiceResult(String result) {

  }

  @Override
  public void notifyActiveResult(UIShowData showData) {

  }

  @Override
  public void showMeasuredupdate(final UIShowData showData) {

  }

  @Override
  public void updateControlState(UIShowData showData) {

  }

  @Override
  public void showListMsg(UIShowData showData) {

  }


}
