/*
 * Runs diagnostic function units on a background worker thread and routes their screen output to a
 * view through a message handler. Callers configure the singleton (view, title leader, paths,
 * vehicle and ECU data), call startAnalyse, and enqueue FunctionUnits; the worker takes each unit,
 * walks its steps by step type, passes shared data to each step through one of two
 * UIReturnDataQueues, and chooses the next step from dialog or judge results. When a unit's steps
 * end, the worker sends a final result message chosen by the unit's id. Flags shared between the
 * worker, the handler and scanClickEvent steer pausing, leaving a unit early, and waiting for a
 * server step.
 */
package com.jallalor.mds.sdk.active.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.active.views.IAnalyseView;
import com.jallalor.mds.sdk.active.views.IScanActionEcuCallback;
import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.diagnosis.choosefunction.MyTreeElement;
import com.jallalor.mds.sdk.model.IntentTitleLeader;
import com.jallalor.mds.sdk.presenter.IScanSystemClickListener;
import com.jallalor.mds.sdk.protocol.AnalyseQueue;
import com.jallalor.mds.sdk.protocol.UIReturnData;
import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;
import com.jallalor.mds.sdk.scan.manager.AutoScanManager;
import com.jallalor.mds.sdk.tpms.TPMSDevice;
import com.jallalor.mds.sdk.xml.function.CallProtocolStep;
import com.jallalor.mds.sdk.xml.function.CallServerFunctionStep;
import com.jallalor.mds.sdk.xml.function.ChangeDataChannelStep;
import com.jallalor.mds.sdk.xml.function.DlgStep;
import com.jallalor.mds.sdk.xml.function.FunctionStep;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.function.IsuzuJniAccessStep;
import com.jallalor.mds.sdk.xml.function.JudgeTipJumpStep;
import com.jallalor.mds.sdk.xml.function.LoadThirdJniStep;
import com.jallalor.mds.sdk.xml.function.PlayVoiceStep;
import com.jallalor.mds.sdk.xml.function.ReadCacheValueStep;
import com.jallalor.mds.sdk.xml.function.StepInfo;
import com.jallalor.mds.sdk.xml.function.StopStep;
import com.jallalor.mds.sdk.xml.function.ZnaJniAccessStep;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.ParamInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Singleton presenter; all state lives in one instance shared by the UI thread, the handler and
 * the worker thread started by startAnalyse.
 */
public class AnalysePresenter implements IScanSystemClickListener {

    private IAnalyseView mAnalyseView;

    private IntentTitleLeader mIntentTitleLeader;

    /**
     * Set by scanClickEvent for SCAN_IN_TO_SYSTEM and SCAN_STOP_AND_GO_OUT, and read once at the
     * next step advance, where it ends the current unit's step walk.
     */
    private boolean mIntoSystemTag = false; //扫描主界面跳转到扫描各个系统 不执行退出
    /**
     * Set by SCAN_PAUSE and consumed by the next JudgeTipJumpStep the worker moves to.
     */
    private boolean mScanPauseTag = false; //扫描显示跳转到主界面

    /**
     * Keeps the worker's outer loop running and stops startAnalyse from spawning a second thread.
     * It is cleared by stopAnalyse, by a quit unit, when the queue reports a stop, and by
     * SCAN_STOP_AND_GO_OUT.
     */
    private boolean mIsStartAnalyse = false;
    /**
     * Read only by the handler, which drops most messages while it is true; the worker never
     * checks it.
     */
    private boolean mIsManualStop = false;

    /**
     * Volatile so the double-checked null test in getmInstance sees a fully built instance.
     */
    private static volatile AnalysePresenter mInstance;

    //设置扫描标识值
    public static boolean isServiceTag;
    /**
     * Gates type 17 steps: a server step is processed only while this is 0, and it is raised to 1
     * at that point. Each step advance that happens while isServiceTag is false resets it to 0.
     */
    public static int mIntService;

    private Context mContext;

    private String mQuitFunction;

    private String tpmsId;

    private String mActivePath;
    private String mActionPath;
    private String functionPathName;
    private String fileData;
    private String vciPath;

    /**
     * Codes sent as empty messages to mScanCallbackHandler; scanClickEvent forwards the first four
     * unchanged, and the worker sends RETURN_SCAN_RESULT.
     */
    public static final int SCAN_GO_ON = 0x00;
    public static final int SCAN_PAUSE = 0x01;
    public static final int SCAN_IN_TO_SYSTEM = 0x03;
    public static final int SCAN_STOP_AND_GO_OUT = 0x04;
    public static final int RETURN_SCAN_RESULT = 0x05;
    private static final String TAG = "AnalysePresenter";

    private IScanActionEcuCallback mScanActionEcuCallback;

	private List<MyTreeElement> functionMenuList;

	private MyTreeElement selectFunctionMenu;

	/**
	 * When no scan handler is set, scanClickEvent ignores every click and the worker skips the
	 * RETURN_SCAN_RESULT notice.
	 */
	public void setScanCallbackHandler(Handler scanCallbackHandler) {
        this.mScanCallbackHandler = scanCallbackHandler;
    }

    private Handler mScanCallbackHandler;

    /**
     * The second null check inside the class lock means that only one instance is built when two
     * threads race past the first check.
     */
    public static AnalysePresenter getmInstance() {
        if (mInstance == null) {
            synchronized (AnalysePresenter.class) {
                if (mInstance == null) {
                    mInstance = new AnalysePresenter();
                }
            }
        }
        return mInstance;
    }

    /**
     * The queues are created here, so they exist before any setter or put method can be called.
     */
    private AnalysePresenter() {
        initQueue();
    }

    /**
     * Must run before startAnalyse, because the worker hands mContext to every step and the
     * handler calls into the view. The context is taken from view.getActivity(), so view must not
     * be null.
     */
    public void setAnalysePresenter(IntentTitleLeader mIntentTitleLeader, IAnalyseView view, String quitFunction, String activePath) {
        mContext = view.getActivity();
        this.mIntentTitleLeader = mIntentTitleLeader;
        this.mAnalyseView = view;
        this.mQuitFunction = quitFunction;
        this.mActivePath = activePath;
    }

	// 回调接口
	public synchronized IAnalyseView getAnalyseView() {
		return mAnalyseView;
	}

	public synchronized void setAnalyseView(IAnalyseView view) {
		this.mAnalyseView = view;
		this.mContext = view.getActivity();
	}

    public IntentTitleLeader getIntentTitleLeader() {
        return mIntentTitleLeader;
    }

    public void setIntentTitleLeader(IntentTitleLeader mIntentTitleLeader) {
        this.mIntentTitleLeader = mIntentTitleLeader;
    }

    public boolean isStartAnalyse() {
        return mIsStartAnalyse;
    }

    public void setStartAnalyse(boolean isStartAnalyse) {
        this.mIsStartAnalyse = isStartAnalyse;
    }

    public String getQuitFunction() {
        return mQuitFunction;
    }

    public void setQuitFunction(String quitFunction) {
        this.mQuitFunction = quitFunction;
    }

    public String getActivePath() {
        return mActivePath;
    }

    public void setActivePath(String activePath) {
        this.mActivePath = activePath;
    }

    public String getActionPath() {
        return mActionPath;
    }

    public void setActionPath(String actionPath) {
        this.mActionPath = actionPath;
    }

    public String getFunctionPathName() {
        return functionPathName;
    }

    public void setFunctionPathName(String functionPathName) {
        this.functionPathName = functionPathName;
    }

    public boolean isClearDTCFlag() {
        return mClearDTCFlag;
    }

    public void setClearDTCFlag(boolean clearDTCFlag) {
        this.mClearDTCFlag = clearDTCFlag;
    }

	public List<MyTreeElement> getFunctionMenuList() {
		return functionMenuList;
	}

	public void setFunctionMenuList(List<MyTreeElement> functionMenuList) {
		this.functionMenuList = functionMenuList;
	}

	public MyTreeElement getSelectFunctionMenu() {
		return selectFunctionMenu;
	}

	public void setSelectFunctionMenu(MyTreeElement selectFunctionMenu) {
		this.selectFunctionMenu = selectFunctionMenu;
	}

	public IScanActionEcuCallback getScanActionEcuCallback() {
		return mScanActionEcuCallback;
	}

	public void setScanActionEcuCallback(IScanActionEcuCallback scanActionEcuCallback) {
		this.mScanActionEcuCallback = scanActionEcuCallback;
	}

	private Thread mAnalyseThread;

    /**
     * Clears any earlier manual pause, then starts a worker only when none is flagged as running,
     * so repeated calls while running do nothing. The TPMS data flag is reset before the thread
     * starts.
     */
    public void startAnalyse() {
        mIsManualStop = false;
        if (!mIsStartAnalyse) {
            // 开始解析
        	TPMSDevice.getInstance().setTpmsData(false);
            mIsStartAnalyse = true;
            mAnalyseThread = new Thread(mAnalyseRunable);
            mAnalyseThread.start();
        }
    }

    /**
     * Clearing the flag alone ends the outer loop only after the current unit. The queued unit
     * carries one StopStep with type 9, which is the value the worker's step loop compares against
     * tryGetNextFunction() before every step, so the step walk can end mid-unit.
     */
    public void stopAnalyse() {
        mIsStartAnalyse = false;
        FunctionUnit Function = new FunctionUnit();
        StopStep pStep = new StopStep();
        pStep.setStepType(9);
        TreeMap<Integer, FunctionStep> ms = new TreeMap<>();
        ms.put(0, pStep);
        Function.setMapSteps(ms);
        mAnalyseQueue.put(Function);
    }

    /**
     * Does not halt the worker: steps keep running, and only their handler messages are discarded
     * until setOnPauseAnalyse is undone by setOnResumeAnalyse.
     */
    public void setOnPauseAnalyse() {
        mIsManualStop = true;
    }

    public void setOnResumeAnalyse() {
        mIsManualStop = false;
    }

    /**
     * Calls the view directly on the caller's thread with code 16, the same code the worker sends
     * through message 11 when a judge step returns 256.
     */
    public void notiyQuitResult() {
        IAnalyseView view = getAnalyseView();
        if (view != null) {
            view.notiyQuitResult(16);
        }
    }

	/**
	 * Handed to the next type 1 step and then set back to null by the worker, so each value set
	 * here is used by exactly one protocol step.
	 */
	public String getFileData() {
		return fileData;
	}


	public void setFileData(String fileData) {
		this.fileData = fileData;
	}

    private String mFunctionId;

    public String getFunctionId() {
        return mFunctionId;
    }

    private String mVehicleInfo_VW;

    public String getVehicleInfo_VW() {
        return mVehicleInfo_VW;
    }

    public void setVehicleInfo_VW(String mVehicleInfo_VW) {
        this.mVehicleInfo_VW = mVehicleInfo_VW;
    }

    public void setFunctionId(String mFunctionId) {
        this.mFunctionId = mFunctionId;
    }

    private String mECUBrushData;

    public String getECUBrushData() {
        return mECUBrushData;
    }

    public void setECUBrushData(String mECUBrushData) {
        this.mECUBrushData = mECUBrushData;
    }

    private String mECUBrushDriveData;

    public String getECUBrushDriveData() {
        return mECUBrushDriveData;
    }

    public void setECUBrushDriveData(String mECUBrushDriveData) {
        this.mECUBrushDriveData = mECUBrushDriveData;
    }

    /**
     * mAnalyseQueue feeds units to the worker. mDlgResultDataQueue is passed to dialog (type 0)
     * and judge (type 3) steps, and mUiReturnDataQueue is passed to every other step type.
     */
    private AnalyseQueue mAnalyseQueue;
    private UIReturnDataQueue mUiReturnDataQueue;
    private UIReturnDataQueue mDlgResultDataQueue;

    /**
     * Each queue is initialised with 100 through initQueue.
     */
    private void initQueue() {
        mAnalyseQueue = new AnalyseQueue();
        mAnalyseQueue.initQueue(100);
        mUiReturnDataQueue = new UIReturnDataQueue();
        mUiReturnDataQueue.initQueue(100);
        mDlgResultDataQueue = new UIReturnDataQueue();
        mDlgResultDataQueue.initQueue(100);
    }

    /**
     * Units enqueued here are processed one at a time, in the order AnalyseQueue returns them, by
     * the worker's outer loop.
     */
    public void putAnalyseQueue(FunctionUnit unit) {
        mAnalyseQueue.put(unit);
    }

    public void clearAnalyseQueue() {
        mAnalyseQueue.clear();
    }

    private String mPinVIN_VW;

    /**
     * Passed to type 1 steps through mUiReturnDataQueue.
     */
    public void setPinVIN(String pinVIN) {
        this.mPinVIN_VW = pinVIN;
    }

    public UIReturnDataQueue getDlgResultDataQueue() {
        return mDlgResultDataQueue;
    }

    public void putDlgResultDataQueue(UIReturnData data) {
        mDlgResultDataQueue.put(data);
    }

    public UIReturnDataQueue getUiReturnDataQueue() {
        return mUiReturnDataQueue;
    }

    public void putUiReturnDataQueue(UIReturnData data) {
        mUiReturnDataQueue.put(data);
    }

    /**
     * Attached to each type 1 step only when non-null; a null value leaves the step's own vector
     * as it is.
     */
    private Vector<Byte> systemByteVector;

    public Vector<Byte> getSystemByteVector() {
        return systemByteVector;
    }

    public void setSystemByteVector(Vector<Byte> systemByteVector) {
        this.systemByteVector = systemByteVector;
    }

    /**
     * Passed to type 1 steps, and also used as the active path in the clear-DTC result message.
     */
    private String functionPath;


    public String getFunctionPath() {
        return functionPath;
    }

    public void setFunctionPath(String functionPath) {
        this.functionPath = functionPath;
    }

    /**
     * Returns the step the worker is currently on, or last processed; the value changes under the
     * worker thread.
     */
    public StepInfo getStepInfo() {
        return stepInfo;
    }

    public void setVciPath(String mvciPath) {
        vciPath = mvciPath;
    }

    /**
     * Receives UIShowData from the steps and the worker, and dispatches it by message code to the
     * view or, for some codes, to the scan ECU callback. msg.obj is cast before the switch, so
     * every message must carry a UIShowData or no object at all; codes 11 and 18 carry none.
     */
    private static class AnalyseHandler extends BaseHandler<AnalysePresenter> {

        private final AnalysePresenter mAnalysePresenter;

        AnalyseHandler(AnalysePresenter analysePresenter) {
            super(analysePresenter);
            mAnalysePresenter = getRef();
        }

        @Override
        public void handleMessage(Message msg) {
            UIShowData data = (UIShowData) msg.obj;
            // While paused by setOnPauseAnalyse, every message except 18 is dropped, not deferred.
            // This includes function calls and quit notices.
            if (mAnalysePresenter.mIsManualStop && msg.what != 18) {
                return;
            }
            IAnalyseView view = mAnalysePresenter.getAnalyseView();
            // Codes 0, 3 and 17 go to mScanActionEcuCallback when one is set, and otherwise to the
            // view. Code 9 enqueues a further function, code 11 passes its arg1 to the view as the
            // quit result, and code 18 clears isServiceTag. Codes not listed here are ignored.
            switch (msg.what) {
                case 0: {
                	if (mAnalysePresenter.mScanActionEcuCallback != null) {
                		mAnalysePresenter.mScanActionEcuCallback.showUIMsg(data);
					}else {
						view.showUIMsg(data);
					}
                }
                break;
                case 1: {
                    view.showDialogMsg(data, msg.arg1);
                }
                break;
                case 2: {
                    view.closeDialogMsg(msg);
                }
                break;
                case 3: {
                	if (mAnalysePresenter.mScanActionEcuCallback != null) {
                		mAnalysePresenter.mScanActionEcuCallback.notifyActiveResult(data);
                	}else {
                		view.notifyActiveResult(data);
                	}
                }
                break;
                case 4: {
                    view.showListMsg(data);
                }
                break;
                case 12: {
                    view.callBeginReadDs(data);
                }
                break;
                case 5: {
                    view.getUiShowDataText(data);
                }
                break;
                case 6: {
                    view.updateUIMsg(data);
                }
                break;
                case 13: {
                    view.callEndReadDs(data);
                }
                break;
                case 9: {
                    mAnalysePresenter.callFunction(data);
                }
                break;
                case 11: {
                    view.notiyQuitResult(msg.arg1);
                }
                break;
                case 10: {
                    view.updateControlState(data);
                }
                break;
                case 14: {
                    // Unlike code 3, code 14 always goes to the view, even when a scan ECU
                    // callback is set.
                    view.notifyActiveResult(data);
                }
                break;
                case 18: {
                    // Clearing this lets the worker, which is looping on a type 17 step, advance
                    // past it and reset mIntService.
                    isServiceTag = false;
                }
                break;
                case 17: {
                	if (mAnalysePresenter.mScanActionEcuCallback != null) {
                		mAnalysePresenter.mScanActionEcuCallback.showUIMsg(data);
                	}else {
                		view.showUIMsg(data);
                	}
                }
                break;
                default:
                    break;
            }
        }
    }
    /**
     * Passed to every step's process call; it is the only route by which steps reach the UI.
     */
    private AnalyseHandler mAnalyseHandler = new AnalyseHandler(this);

    /**
     * Always the same object as the worker's newStep, cast to StepInfo so that its type and label
     * can be read.
     */
    private StepInfo stepInfo;

    /**
     * The label of the most recent type 1 step, placed into result messages. It is not reset
     * between units, so a unit without a type 1 step reports the previous unit's label.
     */
    private String mLabel;

    /**
     * Worker body. It holds the class lock for its whole run, so a worker started after a stop
     * waits until the earlier one leaves its loop.
     */
    private Runnable mAnalyseRunable = new Runnable() {

        @Override
        public void run() {
            synchronized (AnalysePresenter.class) {
                while (mIsStartAnalyse) {
                    FunctionUnit unit = mAnalyseQueue.get();
                    // A null unit is skipped, and the loop polls again for as long as
                    // mIsStartAnalyse holds.
                    if (unit == null) {
                        continue;
                    }
                    // Each unit starts from its first step. result and dlg_result start at "true"
                    // and "false" for each unit and end up in its final message.
                    FunctionStep newStep = unit.getFirstStep();
                    unit.setCurrentStep(0);
                    stepInfo = (StepInfo) newStep;
                    String result = "true";
                    String dlg_result = "false";
                    while (newStep != null) {
                        // Checked before every step, so a stop unit queued by stopAnalyse ends
                        // both the step walk and the outer loop.
                        if (mAnalyseQueue.tryGetNextFunction() == 9) {
                            mIsStartAnalyse = false;
                            break;
                        }
                        // Type 4 steps receive the title leader, function id, vehicle info, active
                        // path and the calling unit's id through the shared queue.
                        if (stepInfo.getStepType() == 4) {
                            mUiReturnDataQueue.setTitleLeader(mIntentTitleLeader);
                            mUiReturnDataQueue.setFunctionID(mFunctionId);
                            mUiReturnDataQueue.setVehicle_info(mVehicleInfo_VW);
                            mUiReturnDataQueue.setActivePath(mActivePath);
                            mUiReturnDataQueue.setCallFunctionID(unit.getStrId());
                            newStep.process(mAnalyseHandler, mUiReturnDataQueue, mContext);
                        } else if (stepInfo.getStepType() == 1) {
                            CallProtocolStep callProtocolStep = (CallProtocolStep) newStep;

                            List<ParamInfo> paramInfoList;
                            // When the data library supplies a replacement step, its label,
                            // function and parameters override this step's own before processing.
                            CallProtocolStep oldCallProtocolStep = callProtocolStep.getCallProtocolStepForDataLib();
                            if (oldCallProtocolStep != null) {
                                callProtocolStep.setStepLabel(oldCallProtocolStep.getStepLabel());
                                callProtocolStep.setFunction(oldCallProtocolStep.getFunction());
                                paramInfoList = oldCallProtocolStep.getParamInfo();
                                callProtocolStep.setParamInfo(paramInfoList);
                            } else {
                                paramInfoList = callProtocolStep.getParamInfo();
                            }
                            for (int i = 0; i < paramInfoList.size(); i++) {
                                ParamInfo param = paramInfoList.get(i);
                                // Parameters of type 23 take their values from the unit, looked up
                                // by parameter name, just before the call.
                                if (param.getType() == 23) {
                                    param.setValue(unit.GetParamValueByName(param.getStrName()));
                                }
                            }
                            mLabel = callProtocolStep.getStepLabel();

                            mUiReturnDataQueue.setTitleLeader(mIntentTitleLeader);
                            mUiReturnDataQueue.setPinVIN(mPinVIN_VW);
                            mUiReturnDataQueue.setVciPath(vciPath);
                            if (getFileData() != null) {
                                mUiReturnDataQueue.setFileData(getFileData());
                                setFileData(null);
                            }
                            if (getSystemByteVector() != null) {
                                callProtocolStep.setSystemByteVector(getSystemByteVector());
                            }
                            mUiReturnDataQueue.setEcuBrushData(getECUBrushData());
                            mUiReturnDataQueue.setECUBrushDriveData(getECUBrushDriveData());
                            mUiReturnDataQueue.setFunctionPath(getFunctionPath());
                            mUiReturnDataQueue.setTpmsID(getTpmsId());
                            newStep.process(mAnalyseHandler, mUiReturnDataQueue, mContext);
                            if (mScanCallbackHandler != null) {
                                // Only a step labelled "system_scanning" tells the scan handler
                                // that a scan result is ready.
                                if (stepInfo.getStepLabel() != null && stepInfo.getStepLabel().equals("system_scanning")) {
                                    mScanCallbackHandler.sendEmptyMessage(RETURN_SCAN_RESULT);
                                }
                            }
                        } else if (stepInfo.getStepType() == 0) {
                            DlgStep dlgStep = (DlgStep) newStep;
                            // The return value picks the next step: 1 selects the yes jump, 2 the
                            // no jump, 4 the OK-button step, and 5 the no jump while also marking
                            // dlg_result "true". Any other value leaves the unit's own next step
                            // in place.
                            int unClickBtn = newStep.process(mAnalyseHandler, mDlgResultDataQueue, mContext);
                            if (unClickBtn == 1) {
                                unit.setNextStep(dlgStep.getYesJump());
                            } else if (unClickBtn == 2) {
                                unit.setNextStep(dlgStep.getNoJump());
                            } else if (unClickBtn == 4) {
                                unit.setNextStep(dlgStep.getClickOkBtnGoStep());
                            } else if (unClickBtn == 5) {
                                unit.setNextStep(dlgStep.getNoJump());
                                dlg_result = "true";
                            }

                        } else if (stepInfo.getStepType() == 2) {
                            mUiReturnDataQueue.setTitleLeader(mIntentTitleLeader);
                            newStep.process(mAnalyseHandler, mUiReturnDataQueue, mContext);
                            // While the auto scan is paused, each type 2 step is followed by a 600
                            // ms sleep.
                            if (AutoScanManager.mIsOnPause) {
                                try {
                                    Thread.sleep(600);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (stepInfo.getStepType() == 3) {
                            mDlgResultDataQueue.setActionPath(getActionPath());
                            int check_label_is_clicked = newStep.process(mAnalyseHandler, mDlgResultDataQueue, mContext);
                            JudgeTipJumpStep judgeTipJumpStep = (JudgeTipJumpStep) newStep;
                            // Exact codes are tested before the bit tests, because 4098 (0x1002)
                            // and 4099 (0x1003) also have bit 2 set and would otherwise jump to
                            // the whole label. The break statements here end the unit's step walk.
                            if (check_label_is_clicked == 256) {
                                Message msg = Message.obtain();
                                msg.what = 11;
                                msg.arg1 = 16;
                                mAnalyseHandler.sendMessage(msg);
                                break;
                            } else if (check_label_is_clicked == 257) {
                                result = "false";
                                break;
                            } else if (check_label_is_clicked == 4097) {
                                result = "false_vin";
                                break;
                            } else if (check_label_is_clicked == 4098) {
                                unit.setNextStep(judgeTipJumpStep.getJumpLabel().split(",")[0]);
                            } else if (check_label_is_clicked == 4099) {
                                try {
                                    // With no comma in the jump label, index 1 throws, the
                                    // exception is caught, and the unit's own next step is used.
                                    unit.setNextStep(judgeTipJumpStep.getJumpLabel().split(",")[1]);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if ((check_label_is_clicked & 2) == 2) {
                                unit.setNextStep(judgeTipJumpStep.getJumpLabel());
                            } else if ((check_label_is_clicked & 1) != 1) {
                                result = "false";
                                break;
                            }
                        } else if (stepInfo.getStepType() == 5) {
                            mUiReturnDataQueue.setTitleLeader(mIntentTitleLeader);
                            newStep.process(mAnalyseHandler, mUiReturnDataQueue, mContext);
                            // A type 5 step always ends the unit's step walk after it runs, as
                            // does a type 13 step below.
                            break;
                        } else if (stepInfo.getStepType() == 7) {
                            mUiReturnDataQueue.setTitleLeader(mIntentTitleLeader);
                            mUiReturnDataQueue.setFunctionID(mFunctionId);
                            mUiReturnDataQueue.setVehicle_info(mVehicleInfo_VW);
                            newStep.process(mAnalyseHandler, mUiReturnDataQueue, mContext);
                        } else if (stepInfo.getStepType() == 8) {
                            try {
                                // Type 8 steps wait 500 ms before they are processed.
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            mUiReturnDataQueue.setTitleLeader(mIntentTitleLeader);
                            newStep.process(mAnalyseHandler, mUiReturnDataQueue, mContext);

                        } else if (stepInfo.getStepType() == 6) {
                            mUiReturnDataQueue.setTitleLeader(mIntentTitleLeader);
                            newStep.process(mAnalyseHandler, mUiReturnDataQueue, mContext);
                        } else if (stepInfo.getStepType() == 12) {
                            newStep.process(mAnalyseHandler, mUiReturnDataQueue, mContext);
                        } else if (stepInfo.getStepType() == 10) {
                            mUiReturnDataQueue.setTitleLeader(mIntentTitleLeader);
                            newStep.process(mAnalyseHandler, mUiReturnDataQueue, mContext);
                        } else if (stepInfo.getStepType() == 13) {
                            newStep.process(mAnalyseHandler, mUiReturnDataQueue, mContext);
                            break;
                        } else if (stepInfo.getStepType() == 14) {
                            // 直接把结果 "true" 推送给界面
                            JudgeTipJumpStep judgeStep = (JudgeTipJumpStep) newStep;
                            // No step processing happens here: the step's own type and its use
                            // label go out as message 6 with the single value "true".
                            UIShowData data = new UIShowData();
                            data.setTitleLeader(mIntentTitleLeader);
                            data.setType(judgeStep.getStepType());
                            data.setLabel(judgeStep.getUseLabel());
                            Vector<String> vector = new Vector<>();
                            vector.add("true");
                            data.setVectorValue(vector);
                            Message msg = Message.obtain();
                            msg.what = 6;
                            msg.obj = data;
                            mAnalyseHandler.sendMessage(msg);
                        } else if (stepInfo.getStepType() == 15) {
                            ChangeDataChannelStep cStep = (ChangeDataChannelStep) newStep;
                            cStep.process(mAnalyseHandler, mUiReturnDataQueue, mContext);
                            // A channel change step names its successor itself, and that successor
                            // overrides the unit's own order.
                            unit.setNextStep(cStep.getNextStep());
                        } else if (stepInfo.getStepType() == 16) {
                            PlayVoiceStep playVoiceStep = (PlayVoiceStep) newStep;
                            playVoiceStep.process(mAnalyseHandler, mUiReturnDataQueue, mContext);
                        } else if (stepInfo.getStepType() == 17) {
                            // The first pass through this step calls the server and raises
                            // isServiceTag. Later passes skip processing because mIntService is 1,
                            // and the worker keeps repeating this step until message 18 clears the
                            // tag.
                            synchronized (AnalysePresenter.this) {
                                if (mIntService == 0) {
                                    mIntService += 1;
                                    isServiceTag = true;
                                    CallServerFunctionStep css = (CallServerFunctionStep) newStep;
                                    css.process(mAnalyseHandler, mUiReturnDataQueue, mContext);
                                }
                            }
                        } else if(stepInfo.getStepType() == 18){
                            LoadThirdJniStep ljstep=(LoadThirdJniStep)newStep;
                            ljstep.process(mAnalyseHandler, mUiReturnDataQueue, mContext);
                        }else if (stepInfo.getStepType() == 19) {
                            ReadCacheValueStep js = (ReadCacheValueStep) newStep;
                            js.process(mAnalyseHandler, mUiReturnDataQueue, mContext);
                        } else if (stepInfo.getStepType() == 20) {
                            IsuzuJniAccessStep js = (IsuzuJniAccessStep) newStep;
                            js.process(mAnalyseHandler, mUiReturnDataQueue, mContext);
                        }else if (stepInfo.getStepType() == 21) {
                            ZnaJniAccessStep js = (ZnaJniAccessStep) newStep;
                            js.process(mAnalyseHandler, mUiReturnDataQueue, mContext);
                        }
                        // While a server call is pending, newStep is not advanced, so the same
                        // step runs again on the next pass, with the stop check before it.
                        if (!isServiceTag) {
                            mIntService = 0;
                            newStep = unit.getNextStep();
                            stepInfo = (StepInfo) newStep;
                            // A pause request marks the next step that is a JudgeTipJumpStep.
                            // The flag is consumed after one use.
                            if (mScanPauseTag && newStep instanceof JudgeTipJumpStep) {
                                JudgeTipJumpStep jStep = (JudgeTipJumpStep) newStep;
                                jStep.setScanPauseTag();
                                mScanPauseTag = false;
                            }
                            // Setting newStep to null ends the step walk, so the unit still
                            // reaches its result message below.
                            if (mIntoSystemTag) {
                                mIntoSystemTag = false;
                                newStep = null;
                            }
                        }
                    }
                    // The unit's id selects its final message. An active-ECU unit sends code 3
                    // with [result, dlg_result]; for example, a dialog that returned 5 and no
                    // failing judge gives ["true", "true"].
                    if (unit.getStrId().equals("__Active_ECU_Function__")) {
                        UIShowData showResultData = new UIShowData();
                        showResultData.setTitleLeader(mIntentTitleLeader);
                        showResultData.setQuitFunction(mQuitFunction);
                        showResultData.setActivePath(mActivePath);
                        showResultData.setFunctionPathName(getFunctionPathName());
                        showResultData.setLabel(mLabel);
                        List<String> resultList = new ArrayList<>();
                        resultList.add(result);
                        resultList.add(dlg_result);
                        showResultData.setVectorValue(resultList);
                        Message msg = mAnalyseHandler.obtainMessage();
                        msg.what = 3;
                        msg.obj = showResultData;
                        mAnalyseHandler.sendMessage(msg);
                    } else if (unit.getStrId().equals("__Wait_Function__")) {
                        try {
                            // getWaitSeconds() is passed directly to Thread.sleep, which counts
                            // milliseconds. The message after the wait always reports "false".
                            Thread.sleep(unit.getWaitSeconds());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        UIShowData data = new UIShowData();
                        data.setTitleLeader(mIntentTitleLeader);
                        List<String> resultList = new ArrayList<>();
                        resultList.add("false");
                        data.setVectorValue(resultList);
                        data.setFunctionPathName(getFunctionPathName());
                        data.setLabel(mLabel);
                        Message msg = Message.obtain();
                        msg.what = 3;
                        msg.obj = data;
                        mAnalyseHandler.sendMessage(msg);
                    } else if (unit.getStrId().equals("__QUIT_ECU_FUNCTION_NAME__")) {
                        // A quit unit stops the outer loop after this unit and reports quit code
                        // 15 through message 11.
                        mIsStartAnalyse = false;
                        Message msg = Message.obtain();
                        msg.what = 11;
                        msg.arg1 = 15;
                        mAnalyseHandler.sendMessage(msg);
                    } else if (unit.getStrId().equals("scan_reset_active")) {
                        // The result is sent as message 14 with type 14, carrying only result and
                        // not dlg_result.
                        UIShowData showResultData = new UIShowData();
                        showResultData.setType(14);
                        showResultData.setTitleLeader(mIntentTitleLeader);
                        showResultData.setQuitFunction(mQuitFunction);
                        showResultData.setActivePath(mActivePath);
                        showResultData.setFunctionPathName(getFunctionPathName());
                        showResultData.setLabel(mLabel);
                        List<String> resultList = new ArrayList<>();
                        resultList.add(result);
                        showResultData.setVectorValue(resultList);
                        Message msg = Message.obtain();
                        msg.what = 14;
                        msg.obj = showResultData;
                        mAnalyseHandler.sendMessage(msg);
                    } else if (unit.getStrId().equals("ID_CLEAR_DTC_00040000")) {
                        //清除数据
                        UIShowData showUIdta = new UIShowData();
                        // The message is routed like code 0: to the scan ECU callback when one is
                        // set, and otherwise to the view.
                        showUIdta.setType(17);
                        showUIdta.setActivePath(getFunctionPath());
                        Message msg = Message.obtain();
                        msg.what = 17;
                        msg.obj = showUIdta;
                        mAnalyseHandler.sendMessage(msg);
                    }
                }
            }
        }
    };

    /**
     * Runs on the handler for message 9. The first vector value is a function id; it is looked up
     * in FunctionList and queued for the worker, and an unknown id is ignored.
     */
    private void callFunction(UIShowData data) {
        String function_id = data.getVectorValue().get(0);
        if (function_id != null) {
            FunctionUnit unit = FunctionList.GetFunctionUnitById(function_id);
            if (unit != null) {
                putAnalyseQueue(unit);
            }
        }
    }


    @Override
    public void scanClickEvent(int type) {
        if (mScanCallbackHandler == null)
            return;
        if (!mIsStartAnalyse) {
            return;
        }
        switch (type) {
            case SCAN_GO_ON:
                mScanCallbackHandler.sendEmptyMessage(SCAN_GO_ON);
                break;
            case SCAN_STOP_AND_GO_OUT:
                // Besides ending the current unit at its next step advance, this also stops the
                // worker's outer loop after that unit.
                mIntoSystemTag = true;
                mIsStartAnalyse = false;
                mScanCallbackHandler.sendEmptyMessage(SCAN_STOP_AND_GO_OUT);
                break;
            case SCAN_PAUSE:
                // The flag makes the next JudgeTipJumpStep the worker moves to carry the pause
                // mark.
                mScanPauseTag = true;
                mScanCallbackHandler.sendEmptyMessage(SCAN_PAUSE);
                break;
            case SCAN_IN_TO_SYSTEM:
                // Ends only the current unit's step walk; the worker keeps taking further units.
                mIntoSystemTag = true;
                mScanCallbackHandler.sendEmptyMessage(SCAN_IN_TO_SYSTEM);
                break;
            default:
                break;
        }
    }

    private boolean mClearDTCFlag = false;

    public String getTpmsId() {
        return tpmsId;
    }

    public void setTpmsId(String tpmsId) {
        this.tpmsId = tpmsId;
    }

    /**
     * Exposes this presenter as the click listener, since it implements that interface itself.
     */
    public IScanSystemClickListener getScanSystemClickListener() {
        return (IScanSystemClickListener) this;
    }
}
