/*
 * Decides which save actions a screen offers and runs them. The constructor reads the view's class
 * name and builds a display class and an ordered list of action codes for that screen. The float
 * button is shown only when the name matched. A tap on an item index sends the code at that
 * position to the view, preparing the target folder first where a file is written, and the last
 * tapped code is kept for getOperateType.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.jallalor.mds.sdk.datasave.views.IDataSaveView;
import com.jallalor.mds.sdk.utils.LogMds;

import java.util.LinkedList;

public class DataSavePresenter implements IDataSavePresenter {
    private String TAG = getClass().getSimpleName();
    private IDataSaveView mDataSaveView;
    private Context mcontext;
    private String mClassName;     //类名
    private String mLoginInfo;
    private int nShowTypeClass = -1; // -1:不显示任何类型
    private int nOperate = -1; // -1: default  可以参考 DataSaveType.class中的类型
    private LinkedList<Integer> ShowTypeList;

    public DataSavePresenter(IDataSaveView iDataSaveView) {
        mDataSaveView = iDataSaveView;
        mClassName = mDataSaveView.getClassName();
        mcontext = mDataSaveView.getContext();
        getShowTypeClassAndList();
    }

    @Override
    public boolean checkLogin() {
        // The login string is cached after the first non-empty read; an empty result is read again
        // on the next call.
        if (!TextUtils.isEmpty(mLoginInfo)) return true;
        mLoginInfo = mDataSaveView.getSharedFileUtils().getLoginUser();
        return !TextUtils.isEmpty(mLoginInfo);
    }

    /**
     * 根据界面类名初始化显示类型和浮标可显示的项
     * 未匹配的界面：nShowTypeClass 保持 -1，不显示任何类型
     */
    private void getShowTypeClassAndList() {
        // Names match case-insensitively, and a name matching nothing leaves the list empty and
        // the class at -1. The list order decides which code each tapped index selects; the
        // data-stream dialog, for example, puts 106 at index 0 and 104 last.
        if (ShowTypeList == null) ShowTypeList = new LinkedList<>();
        ShowTypeList.clear();
        if ("VehicleInfoDlg".equalsIgnoreCase(mClassName)) {
            nShowTypeClass = 0;
            ShowTypeList.add(100);
            ShowTypeList.add(102);
        } else if ("ShowDTCActivity".equalsIgnoreCase(mClassName)) {
            nShowTypeClass = 2;
            ShowTypeList.add(100);
            ShowTypeList.add(102);
        } else if ("ShowDataStreamDataDlg".equalsIgnoreCase(mClassName)) {
            nShowTypeClass = 3;
            ShowTypeList.add(106);
            ShowTypeList.add(100);
            ShowTypeList.add(101);
            ShowTypeList.add(103);
            ShowTypeList.add(102);
            ShowTypeList.add(105);
            ShowTypeList.add(104);
        } else if ("FreezeFrameDataStreamDataDlg".equalsIgnoreCase(mClassName)) {
            nShowTypeClass = 3;
            ShowTypeList.add(100);
            ShowTypeList.add(102);
        } else if ("DataStreamWaveActivity".equalsIgnoreCase(mClassName)) {
            nShowTypeClass = 3;
            ShowTypeList.add(111);
            ShowTypeList.add(100);
        }else if ("ShowDataStreamDataActivity".equalsIgnoreCase(mClassName)) {
            nShowTypeClass = 3;
            ShowTypeList.add(103);
        }
    }

    /**
     * 是否可以显示浮标
     *
     * @return
     */
    @Override
    public boolean isShowFloatButton() {
        return nShowTypeClass != -1 ? true : false;
    }

    /**
     * 获取显示类型
     *
     * @return -1:不显示任何类型
     */
    @Override
    public int getShowTypeClass() {
        return nShowTypeClass;
    }

    /**
     * 获取浮标展开列表
     *
     * @return LinkedList<Integer>
     */
    @Override
    public LinkedList<Integer> getFloatButtonShowContentItem() {
        return ShowTypeList;
    }

    @Override
    public void floatButtonClickItem(int index) {
        // index must be a valid position in ShowTypeList, or LinkedList.get throws
        // IndexOutOfBoundsException.
        LogMds.i(TAG, String.valueOf(ShowTypeList.get(index)));

        // Recorded before the dispatch, so even a code with no case below becomes the operate
        // type.
        nOperate = ShowTypeList.get(index);
        switch (ShowTypeList.get(index)) {
            case 106:    //数据流波形图
                mDataSaveView.showDataStreamWave();
                break;
            case 111:     //数据流波形图bit
                mDataSaveView.dataStreamWaveMix(true);
                break;
            case 100:  //截屏
                mDataSaveView.initPathForFunction(nShowTypeClass,"SCREENSHOT");
                mDataSaveView.screenShotDataSaveView();
                break;
            case 102:  //保存文件
                mDataSaveView.initPathForFunction(nShowTypeClass,"REPORT");
                mDataSaveView.creatReportDataSaveView();
                break;
            case 101:  //保存回放数据
                mDataSaveView.initPathForFunction(nShowTypeClass,"REPLAY");
                mDataSaveView.creatTxtForReplayDataSaveView(ShowTypeList.get(index));
                break;
            case 104:  //冻结帧
                // Code 104 has no break: after starting the save function it falls through to the
                // REPLAY folder and txt creation shared with 105 and 103.
                mDataSaveView.startDataSaveFunction();//开始冻结帧保存数据
            case 105:  //删除冻结帧，创建txt
            case 103:  //数据流配置项 保存文件类型
                mDataSaveView.initPathForFunction(nShowTypeClass,"REPLAY");
                mDataSaveView.creatTxtForReplayDataSaveView(ShowTypeList.get(index));
                break;
        }
    }

    @Override
    public int getOperateType() {
        return nOperate;
    }
}
