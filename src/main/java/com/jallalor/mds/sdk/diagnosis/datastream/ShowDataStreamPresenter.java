/*
 * Turns a flattened tree of data-stream groups and items into one displayed list, then polls the
 * device on a fixed-rate timer for the values of a window of that list and logs the results to
 * CSV. buildDataStreamList runs startBuildDataStreamList on a worker thread; that fills
 * mDataStreamInfos, posts FINISH so mHandler shows the list, opens the CSV file and starts the
 * timer. Each tick clears isReadEnable and calls readDataStream, which picks the window through
 * getStartEndPosition and queues a request to AnalysePresenter. showDataStreamData writes the
 * returned values into matching rows, appends a CSV row and sets isReadEnable again, so the next
 * read waits for it. showFinish stops the timer, queues the exit command and closes the CSV file.
 */
package com.jallalor.mds.sdk.diagnosis.datastream;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.csvreader.CsvWriter;
import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.active.presenter.AnalysePresenter;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.model.ChildInfo;
import com.jallalor.mds.sdk.model.DataStreamInfo;
import com.jallalor.mds.sdk.model.GroupInfo;
import com.jallalor.mds.sdk.model.TreeNode;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.protocol.ProtocolHeader;
import com.jallalor.mds.sdk.protocol.ProtocolTwoBody;
import com.jallalor.mds.sdk.protocol.UIReturnData;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.model.DataStream;
import com.jallalor.mds.sdk.xml.model.DataStreamGroup;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.ParamInfo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ShowDataStreamPresenter {

    /**
     * Message codes for mHandler: START is received but triggers no action, FINISH makes the view
     * show mDataStreamGroupInfos.
     */
    public final static int BUILD_DATA_STREAM_LIST_START = 0;//开始生成列表
    public final static int BUILD_DATA_STREAM_LIST_FINISH = 1;//生成完成

    private IShowDataStreamView mShowDataStreamView; //view
    private Context mContext;
    private boolean mIsScan = false; //是否扫描
    private String mSetLabel; //命令标签
    private FunctionUnit mFunctionUnit; //命令功能点,单位时间一次性读取所有数据流命令
    private final String TAG = ShowDataStreamPresenter.class.getSimpleName();
    private int mReadRate; //读取数据流的频率
    private AnalysePresenter mAnalysePresenter; //dsp层
    /**
     * Together with mBottomItemIndex this bounds the inclusive range of list indexes read each
     * tick; a bottom of 0 makes the read loops skip every row.
     */
    private int mTopItemIndex = 0; //是否读取有效数据的上部位置
    private int mBottomItemIndex = 0; //数据流列表显示部位置
    /**
     * Gate for the timer: the tick clears it before reading, and showDataStreamData sets it again
     * once a response is handled.
     */
    private boolean isReadEnable = true;
    private GroupInfo mGroup; //返回的数据流组信息
    private List<DataStreamInfo> mDataStreamInfos = new ArrayList<>(); //组的的数据流信息列表
    /**
     * Snapshot of the current window's rows, rebuilt on each response and handed to the diagnosis
     * data-save view.
     */
    private List<DataStreamInfo> mDataStreamInfoForDataSave = new ArrayList<>();
    private List<GroupInfo> mDataStreamGroupInfos = new ArrayList<>(); //页面显示的列表
    private ScheduledExecutorService executorService; //定时器
    /**
     * While true, the window advances through the list in steps of 10 and the per-response log
     * write is skipped.
     */
    private boolean isReportStart = false; //是否正在生成诊断报告
    /**
     * When true, each tick asks for the whole list instead of the rows the view reports as
     * visible.
     */
    private boolean isReadAll;//是否全部读取
    /**
     * Fallback row whose ID is sent when the window holds no item row, so a request is never built
     * empty while this is set.
     */
    private DataStreamInfo mFirstDataStreamInfo;//第一条有效的数据

    private String userName;
    /**
     * Stays null when no row is marked for CSV saving or the file could not be created;
     * saveDataToFile then writes nothing.
     */
    private CsvWriter csvWriter;

    /**
     * Only stores its arguments; nothing is read or shown until buildDataStreamList is called.
     */
    public ShowDataStreamPresenter(Context mContext, IShowDataStreamView mShowDataStreamView, String mSetLabel,
                                   FunctionUnit mFunctionUnit, int mReadRate, boolean isReadAll, AnalysePresenter mAnalysePresenter) {
        this.mShowDataStreamView = mShowDataStreamView;
        this.mContext = mContext;
        this.mSetLabel = mSetLabel;
        this.mFunctionUnit = mFunctionUnit;
        this.mReadRate = mReadRate;
        this.mAnalysePresenter = mAnalysePresenter;
        this.isReadAll = isReadAll;
    }

    public ShowDataStreamPresenter(Context mContext, IShowDataStreamView mShowDataStreamView, String mSetLabel,
                                   FunctionUnit mFunctionUnit, int mReadRate, AnalysePresenter mAnalysePresenter) {
        // Same as the full constructor with isReadAll set to false, so the window follows the
        // view's visible range.
        this(mContext, mShowDataStreamView, mSetLabel, mFunctionUnit, mReadRate, false, mAnalysePresenter);
    }

    /**
     * A Handler built without a Looper binds to the thread that creates the presenter, so the
     * FINISH message lets the list built on the worker thread be shown on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case BUILD_DATA_STREAM_LIST_START: //开始生成列表

                    break;
                case BUILD_DATA_STREAM_LIST_FINISH: //数据流列表生成完成
                    mShowDataStreamView.showDataStreamList(mDataStreamGroupInfos); //显示数据流列表
                    break;
            }
        }
    };

    /**
     * 生成页面list列表
     *
     * @param treeNodes
     * @param mapGroup
     * @param needShowHeader
     */
    public void buildDataStreamList(final ArrayList<TreeNode> treeNodes, final Map<String, DataStreamGroup> mapGroup, final boolean needShowHeader) {

        // The list is built off the calling thread; START is posted before building begins.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(BUILD_DATA_STREAM_LIST_START);
                startBuildDataStreamList(treeNodes, mapGroup, needShowHeader);
            }
        }).start();


    }

    /**
     * 开始生成数据流列表
     *
     * @param treeNodes
     * @param mapGroup
     */
    public void startBuildDataStreamList(ArrayList<TreeNode> treeNodes, Map<String, DataStreamGroup> mapGroup, boolean needShowHeader) {
        // treeNodes must not be empty and its first node must carry group info, because the group
        // ID is taken from it.
        mGroup = new GroupInfo();
        /*--------------------------数据流部分-----------------------------------------*/
        mGroup.setStrID(treeNodes.get(0).getGroupInfo().getStrID());
        mGroup.setStrCaption(mContext.getString(R.string.Ds_data_stream_data));
        // Counts only item rows, starting at 1; group and title rows get no number.
        int showNum = 0; //序号计数
        for (int i = 0; i < treeNodes.size(); i++) {
            TreeNode node = treeNodes.get(i);
            // A node with children becomes a group row whose ID is the literal "group", which the
            // read and update loops skip.
            if (node.getHasChild()) { //有子节点的就是数据流组内容
                DataStreamInfo dataStreamInfo = new DataStreamInfo();
                dataStreamInfo.setStrID("group");
                dataStreamInfo.setStrCaption(node.getTitle());
                dataStreamInfo.setType(node.getType());
                dataStreamInfo.setNote(node.getNote());
                dataStreamInfo.setLabel(node.getLabel());
                mDataStreamInfos.add(dataStreamInfo); //计数数据流组
                // A header row follows a group only when the next node is a leaf, so with headers
                // on the last node must not be a group. Example: nodes G1, G2, a, b give rows G1,
                // G2, title, a(1), b(2), and G1's row becomes the fallback because its next node
                // is a group.
                if (needShowHeader) {
                    if (!treeNodes.get(i + 1).getHasChild()) {
                        DataStreamInfo titleDataStream = new DataStreamInfo();
                        //表头也添加进去
                        titleDataStream.setStrID("title");
                        titleDataStream.setStrGroup(mContext.getString(R.string.str_header_group_id));
                        titleDataStream.setStrCaption(mContext.getString(R.string.str_header_datastream_name));
                        titleDataStream.setStrValue(mContext.getString(R.string.str_header_value));
                        titleDataStream.setValueRange(mContext.getString(R.string.str_header_value_range));
                        titleDataStream.setStrMaxValue(mContext.getString(R.string.str_header_max));
                        mDataStreamInfos.add(titleDataStream);
                    } else {
                        if (mFirstDataStreamInfo == null) {
                            mFirstDataStreamInfo = dataStreamInfo;
                        }
                    }
                }
            } else { //数据流列表
                //根据数据流ID获取数据流列表
                String ID = node.getChildInfo().getStrID();
                // A leaf is kept only if its ID resolves to a stream in mapGroup and its parent
                // group has an ID; skipped leaves take no number.
                DataStream dataStream = DataStreamUtils.getDataStreamByID(mapGroup, ID);
                if (dataStream != null && node.getParentNode().getGroupInfo().getStrID() != null) {
                    DataStreamInfo dataStreamInfo = new DataStreamInfo();
                    dataStreamInfo.setStrID(ID);
                    dataStreamInfo.setStrValue("");
                    // The parent group's caption is stored as the group name and its ID as the
                    // group number.
                    dataStreamInfo.setStrGroup(node.getParentNode().getGroupInfo().getStrCaption());
                    String groupId = node.getParentNode().getGroupInfo().getStrID();
                    dataStreamInfo.setStrGroupNum(groupId);
                    showNum++;
                    dataStreamInfo.setIntShowNum(showNum);
                    dataStreamInfo.setStrCaption(dataStream.getCaption());
                    dataStreamInfo.setStrUnit(dataStream.getUnit());
                    dataStreamInfo.setStrMaxValue(dataStream.getMaxValue());
                    dataStreamInfo.setStrMinValue(dataStream.getMinValue());
                    dataStreamInfo.setShowNum(dataStream.getShowNum());
                    dataStreamInfo.setUsUnit(dataStream.getUsUnit());
                    dataStreamInfo.setSaveCsv(dataStream.getSaveCsv());
                    mDataStreamInfos.add(dataStreamInfo);
                    // The first kept item row becomes the fallback unless a group row was already
                    // chosen above.
                    if (mFirstDataStreamInfo == null) {
                        mFirstDataStreamInfo = dataStreamInfo;
                    }
                }
            }
        }
        // Rows are appended to whatever mDataStreamInfos and mDataStreamGroupInfos already hold;
        // neither list is cleared here.
        mGroup.setListDataStreamInfo(mDataStreamInfos);

        mDataStreamGroupInfos.add(mGroup); //数据流组内容添加到列表中去
        // The list is shown before the CSV file is created and polling begins; both follow on this
        // worker thread.
        mHandler.sendEmptyMessage(BUILD_DATA_STREAM_LIST_FINISH);

        createRecordFile(mDataStreamInfos);
        sendTimerTask();
    }

    /**
     * 定时读取数据返回显示
     */
    private void sendTimerTask() {
        // Only one executor exists at a time; cleanSendTimerTask sets it back to null so polling
        // can be started again.
        if (executorService != null) {
            return;
        }
        executorService = new ScheduledThreadPoolExecutor(1);
        // First tick runs at once, then every mReadRate milliseconds; a tick that finds the gate
        // closed does nothing, so a slow response skips ticks instead of queuing extra requests.
        executorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (isReadEnable()) {
                    setReadEnable(false);
                    readDataStream();
                }
            }
        }, 0, mReadRate, TimeUnit.MILLISECONDS);
    }

    public boolean isReadEnable() {
        return isReadEnable;
    }

    public void setReadEnable(boolean readEnable) {
        isReadEnable = readEnable;
    }

    /**
     * 停止读取数据
     */
    public void cleanSendTimerTask() {
        // shutdownNow stops future ticks and interrupts a running one; clearing the field lets
        // sendTimerTask create a new executor.
        if (executorService != null) {
            executorService.shutdownNow();
            executorService = null;
        }
    }

    /**
     * 显示数据流的数据
     *
     * @param uiShowData
     */
    public void showDataStreamData(UIShowData uiShowData) {
        // Even for a null input the code below still writes a CSV row and reopens the read gate.
        if (uiShowData != null) {
            Vector<Byte> protocolData;
            for (int i = 0; i < uiShowData.getVectorValue().size(); i++) {
                // Only entries of type 0 are handled; their value is a label used to fetch raw
                // protocol bytes from ProtocolDataMap.
                ParamInfo paramInfo = Function.analyseParam(uiShowData.getVectorValue().get(i));
                if (paramInfo.getType() == 0) {
                    protocolData = ProtocolDataMap.getProtocolDataByLabel(paramInfo.getValue());
                    ProtocolHeader protocolHeader = new ProtocolHeader();
                    Vector<ProtocolTwoBody> protocolTwoBodys = new Vector<>();
                    boolean isTwoBody;
                    // Splits the raw bytes into a header and ID/state bodies; nothing is updated
                    // when this fails.
                    isTwoBody = Function.getTwoDataByProtocolData(protocolData, protocolHeader, protocolTwoBodys);
                    if (isTwoBody) {
                        int size = protocolTwoBodys.size();
                        for (int k = 0; k < size; k++) {
                            // The ID bytes become a string, and the state bytes become display
                            // text through the string table.
                            String temp1 = Function.byteArrayToString(protocolTwoBodys.get(k).getIDData().getVectorValue());
                            String temp2;
                            if (temp1.equals("0028")) {
                                temp2 = Function.changeToStringID(Function.byteArrayToString(protocolTwoBodys.get(k).getStateData().getVectorValue()), FunctionList.getMapStrTable());
                            } else {
                                temp2 = Function.changeToStringID(Function.byteArrayToString(protocolTwoBodys.get(k).getStateData().getVectorValue()), FunctionList.getMapStrTable());
                            }
                            //数据流ID转成显示ID
                            if (temp1.length() == 1) {
                                temp1 = "000" + temp1;
                            } else if (temp1.length() == 2) {
                                temp1 = "00" + temp1;
                            } else if (temp1.length() == 3) {
                                temp1 = "0" + temp1;
                            }
                            // Only rows in the current window are searched; the first row with a
                            // matching ID gets the value and a view update, then the search for
                            // that ID stops.
                            for (int temp = mTopItemIndex; temp <= mBottomItemIndex; temp++) {
                                if (mBottomItemIndex != 0 && (temp < mDataStreamInfos.size())) {
                                    DataStreamInfo dataStreamInfo = mDataStreamInfos.get(temp);
                                    //不含title title或group
                                    if (dataStreamInfo != null && !dataStreamInfo.getStrID().equals("title") && !dataStreamInfo.getStrID().equals("group")) {
                                        if (dataStreamInfo.getStrID().equals(temp1)) {
                                            dataStreamInfo.setStrValue(temp2);
                                            mShowDataStreamView.updateView(dataStreamInfo); //传送到更新界面接口通知更新
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // One CSV row per response built from the whole list, so saved rows outside the window
        // repeat their last value, or the empty string set at build time if never read.
        saveDataToFile(mDataStreamInfos);
        // Reopens the gate so the next timer tick sends a new request.
        setReadEnable(true);
        //日志部分
        if (isReportStart) {
            return;
        }
        // Unlike the request, this snapshot includes group and title rows that fall inside the
        // window.
        mDataStreamInfoForDataSave.clear();
        for (int temp = mTopItemIndex; temp <= mBottomItemIndex; temp++) {
            if (mBottomItemIndex != 0 && (temp < mDataStreamInfos.size())) {
                DataStreamInfo dataStreamInfo = mDataStreamInfos.get(temp);
                mDataStreamInfoForDataSave.add(dataStreamInfo);
            }
        }
        //开启日志记录
        if (mShowDataStreamView != null && mShowDataStreamView.getDataSaveViewForDiagnosis() != null) {
            mShowDataStreamView.getDataSaveViewForDiagnosis().writeData(mDataStreamInfoForDataSave, false);
        }
    }

    /**
     * 读取数据流数据获取开始结束位置
     */
    private void getStartEndPosition() {
        // Report mode: each chunk starts where the last ended. With 25 rows and bottom 0: windows
        // 0–10, 10–20, 20–25 (index 25 dropped by the size check); the next tick finds top 25
        // equal to size and starts the report. Boundary rows 10 and 20 are read twice because the
        // loops are inclusive.
        if (isReportStart) { //生成报告时
            mTopItemIndex = mBottomItemIndex;
            if (mTopItemIndex == mDataStreamInfos.size()) {//读取完成
                stopReadDataStartReport();
                // The rest of readDataStream still runs on this tick with top equal to the list
                // size, so its request carries only the fallback ID.
                return;
            }

            if (mDataStreamInfos.size() - (mTopItemIndex + 10) >= 0) {
                mBottomItemIndex = mTopItemIndex + 10;
            } else {
                mBottomItemIndex = mDataStreamInfos.size();
            }
            return;
        }

        if (isReadAll) {
            mTopItemIndex = 0;
            // An empty list gives a bottom of -1, so the loop sends no row IDs.
            mBottomItemIndex = mDataStreamInfos.size() - 1;
            return;
        }
        // Otherwise the window is whatever the view reports as its visible range.
        mTopItemIndex = mShowDataStreamView.getTopIndex();
        mBottomItemIndex = mShowDataStreamView.getBottomIndex();
    }

    /**
     * 读取数据流数据
     */
    public void readDataStream() {
        getStartEndPosition();
        //如果是扫描模式的话，读取最大值时自动跳回重头开始读
        if (mIsScan && !isReportStart) {
            if (mBottomItemIndex <= 0 || mBottomItemIndex >= mDataStreamInfos.size()) {
                mBottomItemIndex = 0;
            }
        }

        UIReturnData uiReturnData = new UIReturnData();
        // A request of type 2 tagged with the command label, carrying the IDs of item rows in the
        // window.
        uiReturnData.setType(2);
        uiReturnData.setLabel(mSetLabel); //设置标签
        Vector<String> vector = new Vector<>();
        for (int temp = mTopItemIndex; temp <= mBottomItemIndex; temp++) {
            if (mBottomItemIndex != 0 && (temp < mDataStreamInfos.size())) {
                DataStreamInfo dataStreamInfo = mDataStreamInfos.get(temp);
                if (!dataStreamInfo.getStrID().equals("title") && !dataStreamInfo.getStrID().equals("group")) {
                    vector.add(dataStreamInfo.getStrID());
                }
            }
        }

        //兼容处理
        if (vector.size() == 0 && mFirstDataStreamInfo != null) {
            vector.add(mFirstDataStreamInfo.getStrID());
        }
        //放入uiReturnData
        uiReturnData.setVectorValue(vector);
        //发送至dsp处理层
        if (mFunctionUnit != null && mAnalysePresenter != null) {
            mAnalysePresenter.putUiReturnDataQueue(uiReturnData);
            mAnalysePresenter.putAnalyseQueue(mFunctionUnit);
        }
    }

    /**
     * 停止数据流，开启生成报告
     */
    private void stopReadDataStartReport() {
        // Clearing the flag returns the window to normal mode before the report task is started on
        // the data-save view.
        isReportStart = false;
        //启动生成报告任务
        mShowDataStreamView.getDataSaveViewForDiagnosis().startReportForDataStream();
    }

    public void showFinish() {
        // The timer is stopped before exit_ds is queued, so no read request is scheduled after the
        // exit command; the exit is queued only if that function is defined.
        Config.RECFAST = false;
        cleanSendTimerTask(); //清除定时器
        FunctionUnit exitFun = FunctionList.GetFunctionUnitById("exit_ds");
        if (exitFun != null) {
            mAnalysePresenter.putAnalyseQueue(exitFun);
        }
        closeCsvWriter();
    }

    public List<DataStreamInfo> getDataStreamInfos() {
        return mDataStreamInfos;
    }

    public void setReportStart(boolean reportStart) {
        isReportStart = reportStart;
    }

    public boolean isReportStart() {
        return isReportStart;
    }

    //不需要改变top
    public void setBottomItemIndex(int bottomItemIndex) {
        mBottomItemIndex = bottomItemIndex;
    }

    public boolean isScan() {
        return mIsScan;
    }

    public void setScan(boolean scan) {
        mIsScan = scan;
    }

    private void createRecordFile(List<DataStreamInfo> infoList) {
        try {
            closeCsvWriter();
            // 要写入的列的个数
            String[] heads = new String[infoList.size() + 1];
            heads[0] = "时间";
            int position = 1;
            for (DataStreamInfo info:infoList) {
                if ("true".equalsIgnoreCase(info.getSaveCsv())) {
                    heads[position] = info.getStrCaption();
                    position++;
                }
            }

            //只有一列的时候，不需要生成文件了
            if (position <= 1) {
                csvWriter = null;
                return;
            }

            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
            // userName must be set through setUserName before the list is built; otherwise string
            // concatenation puts "null" in the name.
            String fileName = userName + "_" + sdf.format(new Date()) + ".csv";

            String filePath = WorkPath.mProjectPath + File.separator + "Records" + File.separator + fileName;
            File file = new File(filePath);
            // Creates the Records directory and an empty file if they do not exist yet.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            csvWriter = new CsvWriter(filePath, ',', Charset.forName("UTF-8"));
            // 写表头
            csvWriter.writeRecord(heads);
        } catch (IOException e) {
            e.printStackTrace();
            csvWriter = null;
        }
    }

    /**
     * Writes a timestamp with milliseconds, then the current values of the flagged rows in the
     * same order as the header, so columns line up.
     */
    private void saveDataToFile(List<DataStreamInfo> infoList) {
        try {
            if (csvWriter == null) {
                return;
            }

            String[] values = new String[infoList.size() + 1];
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
            values[0] = formatter.format(new Date());
            int position = 1;
            for (DataStreamInfo info : infoList) {
                if ("true".equalsIgnoreCase(info.getSaveCsv())) {
                    values[position] = info.getStrValue();
                    position++;
                }
            }

            csvWriter.writeRecord(values);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void closeCsvWriter() {
        try {
            if (csvWriter == null) {
                return;
            }

            // Any error while closing is only printed.
            csvWriter.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Used only to name the CSV file, so it must be called before buildDataStreamList.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Parse all data to tree structure
     *
     * @param mapDsGp      所有原始数据流数据
     * @param level        父节点等级
     * @param listGroup    组内容
     * @param groupChildId 组里面的数据流的id
     * @return 树节点列表
     */
    private ArrayList<TreeNode> parseScanDateStream(Map<String, DataStreamGroup> mapDsGp, int level, List<String> listGroup, Map<String, List<String>> groupChildId) {
        // Builds tree nodes for the groups named in listGroup, in that order, recursing into
        // sub-groups and attaching stream items as leaves one level deeper; empty or null inputs
        // give an empty list.
        ArrayList<TreeNode> lsParentNode = new ArrayList<>();
        if (mapDsGp == null || mapDsGp.size() == 0) {
            return lsParentNode;
        }
        if (listGroup == null || listGroup.size() == 0) {
            return lsParentNode;
        }

        DataStreamGroup dataStreamGroup;
        /**
         * 按group的分组去遍历整个DataStreamData对象
         */
        for (String s : listGroup) {
            dataStreamGroup = null;
            String groupId = "";
            TreeNode parentNode = null;
            // Every map entry whose group ID equals s adds a parent node, but only the last match
            // keeps dataStreamGroup and parentNode for the child steps below.
            for (Object o1 : mapDsGp.keySet()) {
                if (TextUtils.equals(s, mapDsGp.get(o1).getStrID())) {
                    dataStreamGroup = mapDsGp.get(o1);
                    GroupInfo groupInfo = new GroupInfo();
                    groupInfo.setStrID(dataStreamGroup.getStrID());
                    groupInfo.setStrCaption(dataStreamGroup.getStrCaption());
                    groupInfo.setbChecked(false);
                    parentNode = new TreeNode(groupInfo.getStrCaption());
                    parentNode.setLevel(level);
                    parentNode.setGroupInfo(groupInfo);
                    lsParentNode.add(parentNode);
                    groupId = s;
                }
            }
            /**
             * 如果存在子分组，就添加，排除没有子分组的情况
             */
            if (dataStreamGroup != null && dataStreamGroup.getMapSubDataStreamGroup() != null) {
                //递归调用
                List<TreeNode> listChildNode = parseScanDateStream(dataStreamGroup.getMapSubDataStreamGroup(), level + 1, groupChildId != null ? groupChildId.get(groupId) : new ArrayList<String>(), groupChildId);
                for (TreeNode tempNode : listChildNode) {
                    tempNode.setParentNode(parentNode);
                    tempNode.setHasParent(true);
                    parentNode.addChild(tempNode);
                }
            }
            /**
             * 将数据流添加子分组中
             */
            if (dataStreamGroup != null && dataStreamGroup.getMapDataStream() != null && groupChildId != null) {
                Map<String, DataStream> map = dataStreamGroup.getMapDataStream();
                Set<Map.Entry<String, DataStream>> entrySet = map.entrySet();
                Iterator<Map.Entry<String, DataStream>> iterator = entrySet.iterator();
                List<DataStream> listDs = new ArrayList<>();
                List<String> listStrId = groupChildId.get(groupId);
                while (iterator.hasNext()) {
                    Map.Entry<String, DataStream> entry = iterator.next();
                    listDs.add(entry.getValue());
                }

                if (listStrId != null && listStrId.size() != 0) {
                    for (int j = 0; j < listDs.size(); j++) {
                        for (int x = 0; x < listStrId.size(); x++) {
                            if (listDs.get(j).getID().equals(listStrId.get(x))) {
                                ChildInfo childInfo = new ChildInfo();
                                childInfo.setStrID(listDs.get(j).getID());
                                childInfo.setStrCaption(listDs.get(j).getCaption());
                                childInfo.setbChecked(false);
                                TreeNode childNode = new TreeNode(childInfo.getStrCaption());
                                childNode.setHasParent(true);
                                childNode.setLevel(level + 1);
                                childNode.setChildInfo(childInfo);
                                childNode.setParentNode(parentNode);
                                parentNode.addChild(childNode);
                            }
                        }
                    }
                } else {
                    // With no ID list for the group, every stream in it becomes a child node.
                    for (int j = 0; j < listDs.size(); j++) {
                        ChildInfo childInfo = new ChildInfo();
                        childInfo.setStrID(listDs.get(j).getID());
                        childInfo.setStrCaption(listDs.get(j).getCaption());
                        childInfo.setbChecked(false);
                        TreeNode childNode = new TreeNode(childInfo.getStrCaption());
                        childNode.setHasParent(true);
                        childNode.setLevel(level + 1);
                        childNode.setChildInfo(childInfo);
                        childNode.setParentNode(parentNode);
                        parentNode.addChild(childNode);
                    }
                }
            }
        }
        return lsParentNode;
    }
}
