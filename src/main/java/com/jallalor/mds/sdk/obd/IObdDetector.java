package com.jallalor.mds.sdk.obd;

import com.jallalor.mds.sdk.diagnosis.dtc.Dtc;
import com.jallalor.mds.sdk.model.DataStreamInfo;

import java.util.List;

public interface IObdDetector {
    /**
     * 地图初始化完成
     */
    void obdDiagnosisInitFinish();

    /**
     * 激活成功
     */
    void activeSuccess();

    /**
     * 实时故障码
     */
    void updateRealDtc(List<Dtc> list);

    /**
     * 冻结帧数据
     */
    void updateRealFreezeFrameDataStream(List<DataStreamInfo> dataStreamInfoList);

    /**
     * VCI状态更新
     *
     * @param state VCI状态值
     */
    void updateVciConnectedState(int state);

    /**
     * 单个数据流更新
     *
     * @param dataStreamInfo 数据流模型
     */
    void updateDataStream(DataStreamInfo dataStreamInfo);

    /**
     * 退诊成功
     */
    void stopFinish();

    /**
     * 错误码输出
     *
     * @param abortCode ABORT码
     */
    void abortError(AbortCode abortCode);
}
