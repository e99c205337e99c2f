/*
 * Reads a data-stream list in one or more passes and hands the values from the first pass to a
 * callback. parseDataStream resets the pass state and asks SelectDataStreamPresenter to build the
 * list. The tree that arrives in showDataStreamList is fully checked, flattened into mDataTreeNode
 * and given to a new ShowDataStreamPresenter. Values reaching updateView are kept unless they read
 * "N/A", and go to either the first-pass list or the current later-pass list. READ_LAST_INDEX
 * tracks progress through mDataTreeNode; at the end, scanFinish either starts another pass (OBD
 * mode) or posts the delayed finish message whose handler delivers the first-pass list.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.base.BaseFunctionPresenter;
import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.datasave.views.IDataSaveViewForDiagnosis;
import com.jallalor.mds.sdk.diagnosis.datastream.ISelectDataStreamView;
import com.jallalor.mds.sdk.diagnosis.datastream.IShowDataStreamView;
import com.jallalor.mds.sdk.diagnosis.datastream.SelectDataStreamPresenter;
import com.jallalor.mds.sdk.diagnosis.datastream.ShowDataStreamPresenter;
import com.jallalor.mds.sdk.model.DataStreamInfo;
import com.jallalor.mds.sdk.model.GroupInfo;
import com.jallalor.mds.sdk.model.TreeNode;
import com.jallalor.mds.sdk.obdproject.anche.AnCheReportData;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.model.FunctionList;

import java.util.ArrayList;
import java.util.List;

public class ParseDataStreamInfo extends BaseFunctionPresenter implements ISelectDataStreamView, IShowDataStreamView {
    private static final String TAG = "ParseDataStreamInfo";
    /**
     * Largest step that getBottomIndex advances READ_LAST_INDEX by.
     */
    private static final int SINGLE_COUNT = 5;
    /**
     * Refresh rate used when the supplied one is empty, "0" or not positive.
     */
    private static final int READ_RATE_FAULT = 10;
    private static final int PARSE_DARA_STREAM_FINISH = 1;

    /**
     * Read position within mDataTreeNode, reset to 0 at the start of each pass.
     */
    protected int READ_LAST_INDEX = 0;
    private boolean mIsOBDAPP = false;
    /**
     * In OBD mode, scanFinish starts another pass while readDataStreamCount is below this, so four
     * passes run in total.
     */
    private final int READ_DATA_STREAM_MAX_TIMES = 3;
    protected ArrayList<TreeNode> mDataTreeNode;
    private ShowDataStreamPresenter mShowDataStreamPresenter;
    /**
     * Values from the first pass; this list is the one delivered to the callback.
     */
    protected List<DataStreamInfo> mFirstReadDataStreamInfos;
    /**
     * Number of passes finished so far; it is 0 during the first pass.
     */
    private int readDataStreamCount = 0;

    private Handler mHandler = new ParseHandler(this);

    private Activity mActivity;

    protected IParseFunctionDataCallback mCallback;


    /**
     * Values of the current pass after the first; scanFinish replaces it with a new list each time
     * it starts another pass.
     */
    protected List<DataStreamInfo> mSecondReadDataStreamInfos;

    private SelectDataStreamPresenter selectDataStreamPresenter;
    /**
     * Delivers mFirstReadDataStreamInfos to the callback when the finish message arrives;
     * scanFinish posts that message 500 ms after the last pass.
     */
    private static class ParseHandler extends BaseHandler<ParseDataStreamInfo> {

        private ParseDataStreamInfo mParseDataStreamInfo;

        ParseHandler(ParseDataStreamInfo info) {
            super(info);
            mParseDataStreamInfo = getRef();
        }


        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PARSE_DARA_STREAM_FINISH:
                    mParseDataStreamInfo.mCallback.parseDataStreamInfoSuccess(mParseDataStreamInfo.mFirstReadDataStreamInfos);
                    break;
            }
        }
    }

    public ParseDataStreamInfo(Activity activity, IParseFunctionDataCallback callback, boolean isOBDAPP) {
        this.mIsOBDAPP = isOBDAPP;
        mActivity = activity;
        this.mCallback = callback;
        selectDataStreamPresenter = new SelectDataStreamPresenter(this);
    }
    /**
     * mUIShowData is replaced on each showDataStreamData call, while parseDataStreamUiShowData
     * keeps the data given to parseDataStream so later passes can rebuild the same list.
     */
    private UIShowData mUIShowData;
    private UIShowData parseDataStreamUiShowData;
    /**
     * Starts a fresh scan: clears the collected values, the pass count, the read position and the
     * shared other-times list before building the list.
     */
    public void parseDataStream(UIShowData uiShowData) {
        mFirstReadDataStreamInfos = new ArrayList<>();
        READ_LAST_INDEX = 0;
        readDataStreamCount = 0;
        AnCheReportData.getInstance().getOtherTimesDataStreamInfo().clear();
        this.mUIShowData = uiShowData;
        this.parseDataStreamUiShowData = uiShowData;
        selectDataStreamPresenter.buildDataStreamList(uiShowData);
    }

    /**
     * Once the position is past the end it returns without reading, and at exactly the end it
     * finishes the pass. Otherwise it moves the position on by one and runs the read on
     * mThreadPool, off the calling thread.
     */
    public void showDataStreamData(UIShowData uiShowData) {
        this.mUIShowData = uiShowData;
        Log.i(TAG, "showDataStreamData: READ_LAST_INDEX:" + READ_LAST_INDEX);
        if (READ_LAST_INDEX == mDataTreeNode.size()) {
            scanFinish();
            return;
        } else if (READ_LAST_INDEX > mDataTreeNode.size()) {
            return;
        } else {
            READ_LAST_INDEX++;
            mThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    mShowDataStreamPresenter.showDataStreamData(mUIShowData);
                }
            });
        }
    }

    /**
     * This overload does nothing; only the TreeNode overload drives the scan.
     */
    @Override
    public void showDataStreamList(List<GroupInfo> mapInfo) {

    }

    /**
     * Checks every node, then flattens the tree so that mDataTreeNode lists each group that has
     * checked leaves, followed by those leaves.
     */
    @Override
    public void showDataStreamList(ArrayList<TreeNode> startTreeNodeArray, String fuctionId, String peopleMode, String refreshRate) {

        setAllChecked(startTreeNodeArray);
        ArrayList<TreeNode> showNode = new ArrayList<>();
        for (int i = 0; i < startTreeNodeArray.size(); i++) {
            // 递归选择每一个子树
            ArrayList<TreeNode> checkedNodes = getRollCheckedNode(startTreeNodeArray.get(i));
            if (checkedNodes.size() != 0) {
                showNode.addAll(checkedNodes);
            }
        }
        mDataTreeNode = showNode;

        // 没有数据流
        if (showNode.size() <= 0) {
            scanFinish();
            return;
        }

        // For example, refreshRate "20" gives 20, while null, "" or "0" keep 10.
        int refreshRateValue = READ_RATE_FAULT;
        FunctionUnit functionUnit = FunctionList.GetFunctionUnitById(fuctionId);
        if (!TextUtils.isEmpty(refreshRate) && !refreshRate.equals("0")) {
            int value = Integer.valueOf(refreshRate);
            if (value > 0) {
                refreshRateValue = value;
            }
        }

        // mThreadPool and mAnalysePresenter come from BaseFunctionPresenter; this presenter is the
        // one showDataStreamData reads through.
        mShowDataStreamPresenter = new ShowDataStreamPresenter(mActivity, this, peopleMode, functionUnit, refreshRateValue, mAnalysePresenter);


        // 没有数据流
        if (startTreeNodeArray.size() == 1 && (startTreeNodeArray.get(0).getChildNodes() == null ||
                startTreeNodeArray.get(0).getChildNodes().size() == 0)) {
            scanFinish();
            return;
        }
        Log.i(TAG, "showDataStreamList: " + mDataTreeNode.size());
        mShowDataStreamPresenter.buildDataStreamList(mDataTreeNode, FunctionList.getMapDataStreamGroup(), false);
    }

    /**
     * 找到叶子节点树
     */
    private ArrayList<TreeNode> getRollCheckedNode(TreeNode pNode) {
        // Collects a subtree depth first. A group is listed before its descendants, a leaf is
        // listed only if its ChildInfo is present and checked, and a group with nothing checked
        // below it is dropped. For example, group G with leaf a checked and leaf b unchecked gives
        // [G, a].
        ArrayList<TreeNode> leafNodes = new ArrayList<>();
        if (pNode.getHasChild()) {
            leafNodes.add(pNode);
            ArrayList<TreeNode> pChildNodes = pNode.getChildNodes();
            for (int i = 0; i < pChildNodes.size(); i++) {
                ArrayList<TreeNode> checkedNode = getRollCheckedNode(pChildNodes.get(i));
                if (checkedNode.size() != 0) {
                    leafNodes.addAll(checkedNode);
                }
            }
        } else {
            if (pNode.getChildInfo() != null && pNode.getChildInfo().isbChecked()) {
                leafNodes.add(pNode);
            }
        }

        // A group that collected only itself has no checked descendants, so it is removed.
        if (leafNodes.size() == 1 && pNode.getHasChild()) {
            leafNodes.remove(leafNodes.size() - 1);
        }
        return leafNodes;
    }

    private void setAllChecked(ArrayList<TreeNode> startTreeNodeArray) {
        for (int i = 0; i < startTreeNodeArray.size(); i++) {
            setGroupChecked(startTreeNodeArray.get(i));
        }
    }

    private void setGroupChecked(TreeNode pNode) {
        setRollChecked(pNode, true);
    }

    /**
     * Sets the same flag on a group's GroupInfo and, recursively, on every descendant; leaves
     * without ChildInfo are skipped.
     */
    private void setRollChecked(TreeNode pNode, boolean isChecked) {
        if (pNode.getHasChild()) {
            pNode.getGroupInfo().setbChecked(isChecked);
            ArrayList<TreeNode> pChildNodes = pNode.getChildNodes();
            for (int i = 0; i < pChildNodes.size(); i++) {
                setRollChecked(pChildNodes.get(i), isChecked);
            }
        } else {
            if (pNode.getChildInfo() != null) {
                pNode.getChildInfo().setbChecked(isChecked);
            }
        }
    }

    @Override
    public void updateView(DataStreamInfo streamInfo) {
        saveDataStream(streamInfo);
    }

    /**
     * Values reading "N/A" are dropped; which list a value goes to depends on whether the first
     * pass has finished.
     */
    protected void saveDataStream(DataStreamInfo streamInfo) {
        if (!streamInfo.getStrValue().equals("N/A")) {
            if (readDataStreamCount == 0) {
                mFirstReadDataStreamInfos.add(streamInfo);
            } else {
                mSecondReadDataStreamInfos.add(streamInfo);
            }
        }
    }

    /**
     * In OBD mode the finishes run as follows: the first moves the count to 1 and starts pass 2;
     * the second stores pass 2's values, sets the count to 2 and starts pass 3; the third stores
     * pass 3's values and starts pass 4; the fourth reaches the else branch. Outside OBD mode, the
     * first finish ends the scan.
     */
    protected void scanFinish() {
        if (mIsOBDAPP) {
            if (readDataStreamCount < READ_DATA_STREAM_MAX_TIMES) {
                READ_LAST_INDEX = 0;
                if (readDataStreamCount > 0) {
                    AnCheReportData.getInstance().getOtherTimesDataStreamInfo().add(mSecondReadDataStreamInfos);
                }
                readDataStreamCount++;
                selectDataStreamPresenter.buildDataStreamList(parseDataStreamUiShowData);
                mSecondReadDataStreamInfos = new ArrayList<>();
            } else {
                // Stores the last pass's values before the scan ends.
                AnCheReportData.getInstance().getOtherTimesDataStreamInfo().add(mSecondReadDataStreamInfos);
                if (mShowDataStreamPresenter != null) {
                    mShowDataStreamPresenter.showFinish();
                }
                // The delay comes after showFinish, so the callback receives the first-pass list
                // 500 ms later.
                mHandler.sendEmptyMessageDelayed(PARSE_DARA_STREAM_FINISH, 500);
            }
        } else {
            if (mShowDataStreamPresenter != null) {
                mShowDataStreamPresenter.showFinish();
            }
            mHandler.sendEmptyMessageDelayed(PARSE_DARA_STREAM_FINISH, 500);

        }
    }

    @Override
    public int getTopIndex() {
        return READ_LAST_INDEX;
    }

    /**
     * Moves the position on by up to SINGLE_COUNT without passing the last index. With 12 nodes,
     * position 0 becomes 5 and position 8 becomes 11; at 12 the method returns -1 and leaves the
     * position unchanged.
     */
    @Override
    public int getBottomIndex() {
        int back = mDataTreeNode.size() - 1 - READ_LAST_INDEX;
        if (back > -1 && back >= SINGLE_COUNT) {
            READ_LAST_INDEX = READ_LAST_INDEX + SINGLE_COUNT;
        } else if (back > -1) {
            READ_LAST_INDEX = READ_LAST_INDEX + back;
        } else {
            return -1;
        }
        return READ_LAST_INDEX;
    }

    /**
     * No data-save view is supplied here.
     */
    @Override
    public IDataSaveViewForDiagnosis getDataSaveViewForDiagnosis() {
        return null;
    }


}
