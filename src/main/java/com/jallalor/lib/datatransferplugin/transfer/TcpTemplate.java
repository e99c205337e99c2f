/*
 * Builds the outgoing frames for TcpSocketTransfer as TcpSendMsg objects backed by Netty heap
 * buffers. Each frame starts with a 4-byte big-endian total length and a 4-byte type, carries
 * fields that are mostly length-prefixed, and ends with the "${diagnose}" marker that the receiver
 * splits on. The total length counts every byte, including the length field itself and the marker.
 * The builders read the shared static mServiceHjgId, so it must be set before any frame that
 * carries it is built. String bytes come from String.getBytes, which uses the platform default
 * charset.
 */
package com.jallalor.lib.datatransferplugin.transfer;

import android.text.TextUtils;
import android.util.Log;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

public class TcpTemplate {
    /**
     * The marker is 11 bytes long, and every length calculation below adds it.
     */
    private static final String END_MARKS = "${diagnose}";
    public static final int RESULT_CHOOSE_VEHICLE_INFO = 0x025B;
    public static String mBluetoothSn = "590000000100";
    /**
     * Shared by getFirstTemp, getCheckTemp and getBt2TcpTemp, which each write it as a
     * length-prefixed field.
     */
    public static String mServiceHjgId = "";
    /**
     * 断码
     */
    public static final int FIRST_DIAGNOSE = 0x012c;
    /**
     * 校验码 ECUId
     */
    public static final int CHECK_DIAGNOSE = 0x0133;

    /**
     * 鉴权
     */
    public static final int AUTHORIZE_ID = 1;

    /**
     * 诊断
     */
    public static final int BT_2_TCP_DATA_EVENT_TYPE = 4;
    /**
     *鉴权返回
     */
    public static final int AUTHORIZE_CALLBACK = 3;
    /**
     * TCP转蓝牙数据
     */
    public static final int TCP_2_BT_DATA_EVENT_TYPE = 5;
    /**
     * 诊断错误
     */
    public static final int RESULT_DIAGNOSTIC_ERROR = 0x01F5;
    /**
     * 诊断时间均过
     */
    public static final int RESULT_TIME_OUT = 0x01F6;


    /**
     * 切换模式
     */
    public static final int RESULT_SWITCH_MODE = 13;

    /**
     * 释放tcp
     */
    public static final int RESULT_TCP_FREE = 12;

    /**
     * 心跳包
     */
    public static final int CHECK_LINK = 0x0134;

    /**
     * 开始诊断的返回
     */
    public static final int RESULT_FIRST_SCAN = 0x0259;

    /**
     * 扫描中过程中信息的数据回传
     */

    public static final int RESULT_SCAN_PROGRESS_INFO = 0x025C;
    /**
     * 扫描结果返回
     */
    public static final int RESULT_SCAN = 0x0300;

    /**
     * 清码命令下发
     */
    public static final int CLEAR_CODE = 0x0137;

    /**
     * 清法结果返回
     */
    public static final int RESULT_CLEAR_CODE = 0x0305;

    /**
     * 扫描结果中的报告链接
     */
    public static final int RESULT_TEST_REPORT_ID = 0x0303;

    /**
     * 扫描结果中的联网标识
     */
    public static final int RESULT_TEST_TCP = 0x0304;

    /**
     * 车型
     */
    public static final int REQUEST_CAR_TYPE = 0x0135;

    /**
     * 扫描系统
     */
    public static final int REQUEST_SCAN_CAR = 0x0136;

    public static final int GREENEST = 0x0138;


    public static String mServiceProtocolId;

    /**
     * 鉴权
     */
    public static TcpSendMsg getAuthorizeTemp(String phone) {
        TcpSendMsg msg = new TcpSendMsg();
        // An empty or null phone yields a message with no buffer and length 0; only the transfer
        // type is set.
        if (!TextUtils.isEmpty(phone)) {
            // The five 4-byte ints are the total length, the type, two zero lengths with nothing
            // after them, and the phone length; an 11-byte phone gives 20 + 11 + 11 = 42 bytes.
            int length = 5 * 4/*整数部分的长度*/ + phone.getBytes().length + END_MARKS.getBytes().length;
            // The capacity equals the computed length, so the backing array holds exactly one
            // frame.
            ByteBuf buf = Unpooled.buffer(length);
            buf.writeInt(length);
            buf.writeInt(AUTHORIZE_ID);
            buf.writeInt(0);
            buf.writeBytes(new byte[]{});
            buf.writeInt(0);/*屏蔽了或发动机Id*/
            buf.writeBytes(new byte[]{});
            buf.writeInt(phone.getBytes().length);
            buf.writeBytes(phone.getBytes());
            buf.writeBytes(END_MARKS.getBytes());

            msg.setLength(length);
            msg.setMsg(buf);
        }
        // Set even when no buffer was built.
        msg.setTransferType(AUTHORIZE_CALLBACK);
        return msg;
    }

    /**
     * 断码
     *
     * @param vehicleInfo 参数
     * @param ecuId       ECU Id
     */
    public static TcpSendMsg getFirstTemp(String vehicleInfo, String ecuId) {
        if (TextUtils.isEmpty(vehicleInfo)) {/*车辆信息*/
            vehicleInfo = "";
        }
        byte[] carInfo = vehicleInfo.getBytes();
        byte[] guid = mServiceHjgId.getBytes();
        TcpSendMsg msg = new TcpSendMsg();
        // A null or empty ecuId returns an empty message with no buffer, length 0 and transfer
        // type 0.
        if (!TextUtils.isEmpty(ecuId)) {
            // Four ints (12 + 4 bytes) plus three fields and the marker; 10 bytes of vehicle info,
            // an 8-byte service id and a 4-byte ecuId give 12 + 10 + 4 + 8 + 4 + 11 = 49. ecuId
            // has no length prefix and fills the space between the service id and the marker.
            int length = 3 * 4 + carInfo.length + 4 + guid.length + ecuId.getBytes().length + END_MARKS.getBytes().length;
            ByteBuf buf = Unpooled.buffer(length);
            buf.writeInt(length);
            buf.writeInt(FIRST_DIAGNOSE);
            buf.writeInt(carInfo.length);/*车辆信息转Hex字节*/
            buf.writeBytes(carInfo);/*车辆信息*/
            buf.writeInt(guid.length);/*服务id转Hex字节*/
            buf.writeBytes(guid);/*服务id*/
            buf.writeBytes(ecuId.getBytes());
            buf.writeBytes(END_MARKS.getBytes());
            msg.setLength(length);
            msg.setMsg(buf);
            msg.setTransferType(TransferDataContent.TCP_SEND_TYPE);
        }
        return msg;
    }

    /**
     * 校验码
     *
     * @param vehicleInfo 参数
     * @param ecuId       ECU Id
     */
    public static TcpSendMsg getCheckTemp(int requestType, String vehicleInfo, String ecuId) {
        if (TextUtils.isEmpty(vehicleInfo)) {/*车辆信息*/
            vehicleInfo = "";
        }

        byte[] carInfo = vehicleInfo.getBytes();
        byte[] guid = mServiceHjgId.getBytes();
        Log.e("TAG", "mServiceHjgId : " + mServiceHjgId);
        TcpSendMsg msg = new TcpSendMsg();
        // Same layout as getFirstTemp, but with the caller's type in the type field; ecuId must be
        // non-null, since its bytes are taken without a check.
        int length = 3 * 4 + carInfo.length + 4 + guid.length + ecuId.getBytes().length + END_MARKS.getBytes().length;
        ByteBuf buf = Unpooled.buffer(length);
        buf.writeInt(length);
        buf.writeInt(requestType);
        buf.writeInt(carInfo.length);/*车辆信息转Hex字节*/
        buf.writeBytes(carInfo);/*车辆信息*/
        buf.writeInt(guid.length);/*服务id转Hex字节*/
        buf.writeBytes(guid);/*服务id*/
        buf.writeBytes(ecuId.getBytes());
        buf.writeBytes(END_MARKS.getBytes());
        msg.setLength(length);
        msg.setMsg(buf);
        msg.setTransferType(TransferDataContent.TCP_SEND_TYPE);

        return msg;
    }

    /**
     * 传递字节过去
     *
     * @param vehicleInfo
     * @param data
     * @param dataLen
     * @return
     */

    public static TcpSendMsg getBt2TcpTemp(String vehicleInfo, byte[] data, int dataLen) {
        TcpSendMsg msg = new TcpSendMsg();
        if (TextUtils.isEmpty(vehicleInfo)) {/*车辆信息*/
            vehicleInfo = "";
        }
        byte[] carInfo = vehicleInfo.getBytes();
        byte[] guid = mServiceHjgId.getBytes();
        // The length counts dataLen bytes but writeBytes(data) writes the whole array, so dataLen
        // must equal data.length for the length field to match what is written, and data must not
        // be null.
        int length = 3 * 4 + carInfo.length + 4 + guid.length + dataLen + END_MARKS.getBytes().length;
        ByteBuf buf = Unpooled.buffer(length);
        buf.writeInt(length);
        buf.writeInt(BT_2_TCP_DATA_EVENT_TYPE);
        buf.writeInt(carInfo.length);/*车辆信息转Hex字节*/
        buf.writeBytes(carInfo);/*车辆信息*/
        buf.writeInt(guid.length);/*服务id转Hex字节*/
        buf.writeBytes(guid);/*服务id*/
        buf.writeBytes(data);
        buf.writeBytes(END_MARKS.getBytes());
        msg.setLength(length);
        msg.setMsg(buf);
        msg.setTransferType(TransferDataContent.TCP_SEND_TYPE);

        return msg;
    }
}
