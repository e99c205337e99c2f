/*
 * Reads diagnostic trouble codes through a ReadFunctionInfoPresenter and reports the collected
 * ActivateInfo list to a callback. readDtc builds the reader and an empty result list, then posts
 * message 4117 to a handler, which records it as the current task and starts the read. Message
 * 4118 starts a repeat read. It is posted when the user chooses to go on during either task, or
 * when a type-14 active result's first item is "true". Any other type-14 result reports the list
 * gathered so far as finished, while an ECU error reports failure.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.app.Activity;
import android.os.Message;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.base.BaseActivatePresenter;
import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.scan.bean.ActivateInfo;

import java.util.ArrayList;
import java.util.List;

public class ExitAndReadDtcPresenter extends BaseActivatePresenter implements IExitAndReadDtcPresenter {
	private readDtcHandle mReadDtcHandle;
	private int mCurrentTask;
	private List<ActivateInfo> mActivateInfoList;
	private ReadFunctionInfoPresenter mReadFunctionInfoPresenter;
	private boolean mIsOBDAPP;
	private IExitAndReadDtcCallback mCallback;
	private String mBuildConfigFlavor;
	private SharedFileUtils mSharedFileUtils;

	public ExitAndReadDtcPresenter(Activity activity, String buildConfigFlavor, IExitAndReadDtcCallback exitAndReadDtcCallback, SharedFileUtils sharedFileUtils, boolean isOBDAPP) {
		super(activity);
		mReadDtcHandle = new readDtcHandle(this);
		mIsOBDAPP = isOBDAPP;
		mCallback = exitAndReadDtcCallback;
		mBuildConfigFlavor = buildConfigFlavor;
		mSharedFileUtils = sharedFileUtils;
	}

	@Override
	protected void dialogClickGoOn(UIShowData data, int which) {
		// Continuing only re-reads while task 4117 or 4118 is current; clicks at any other time do
		// nothing.
		if (mCurrentTask == 4117 || mCurrentTask == 4118) {
			mReadDtcHandle.sendEmptyMessage(4118);
		}
	}

	@Override
	public void readDtc() {
		// readDtc must run before any handler message, because the handler dereferences this
		// reader and success adds to this list. Calling it again replaces both and drops earlier
		// results.
		mReadFunctionInfoPresenter = new ReadFunctionInfoPresenter(this, mBuildConfigFlavor, mSharedFileUtils, mIsOBDAPP);
		mActivateInfoList = new ArrayList<>();
		mReadDtcHandle.sendEmptyMessage(4117);
	}

	void setCurrentTask(int currentTask) {
		this.mCurrentTask = currentTask;
	}

	int getCurrentTask() {
		return mCurrentTask;
	}

	@Override
	public void executeEcuSuccess(int taskId, Object result) {
		mAnalysePresenter.setScanActionEcuCallback(null);
		handleExecuteEcuSuccessResult(taskId, result);
	}

	private void handleExecuteEcuSuccessResult(int taskId, Object result) {
		if (taskId == 4117) {
			ActivateInfo info = (ActivateInfo) result;
			mActivateInfoList.add(info);
			// The cast holds because the list is the ArrayList made in readDtc, and each success
			// passes that same accumulating instance.
			mCallback.ReadDtcFinish((ArrayList<ActivateInfo>) mActivateInfoList);
		}
	}

	@Override
	public void executeEcuError(int taskId, String errorInfo) {
		mAnalysePresenter.setScanActionEcuCallback(null);
		mCallback.ReadDtcFailed();
	}

	@Override
	public void notifyActiveResult(UIShowData activeResultShowData) {
		if (activeResultShowData.getType() == 14) {
			List<String> retVecItems = activeResultShowData.getVectorValue();
			// A null or empty vector is handled like a false reply, reporting the partial list as
			// finished, not failed.
			if(retVecItems!=null&&retVecItems.size()>0){
				if(retVecItems.get(0).equals("true")){
					mReadDtcHandle.sendEmptyMessage(4118);
				}else{
					LogUtil.de("TAG", "系统超时重新激活失败");
					mCallback.ReadDtcFinish((ArrayList<ActivateInfo>) mActivateInfoList);
				}
			}else {
				LogUtil.de("TAG", "系统超时重新激活失败");
				mCallback.ReadDtcFinish((ArrayList<ActivateInfo>) mActivateInfoList);
			}
		}
	}

	private static class readDtcHandle extends BaseHandler<ExitAndReadDtcPresenter> {

		/**
		 * Field initializers run after the superclass constructor, so this reads the reference
		 * that constructor set.
		 */
		ExitAndReadDtcPresenter mReadDtcPresenter = ref.get();

		public readDtcHandle(ExitAndReadDtcPresenter presenter) {
			super(presenter);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int message = msg.what;
			// Every message except 4107 overwrites the current task, including codes the switch
			// ignores.
			if (message != 4107) {
				mReadDtcPresenter.setCurrentTask(message);
			}
			switch (message) {
				//读取DTC
				case 4117:
					// The task passed here is the 4117 just stored, so a success comes back with
					// taskId 4117 and is added to the list.
					mReadDtcPresenter.mReadFunctionInfoPresenter.readAllDtcInfo(mReadDtcPresenter.getCurrentTask(), mReadDtcPresenter);
					break;
				case 4118:
					mReadDtcPresenter.mReadFunctionInfoPresenter.readAllDtcInfoAgain();
					break;
			}
		}
	}
}
