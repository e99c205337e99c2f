package com.jallalor.mds.sdk.vcidevice.control;

/**
 * Commands to the VCI and the states of a firmware update. A command frame is
 * [type][length, 2 bytes big-endian, whole frame][payload][sum of all previous bytes, low 8 bits],
 * e.g. read info C4 00 05 00 C9. The DOWNLOAD_SDK / APP / DOIP states (YModem transfer) and CMD_NULL send nothing.
 */
public enum VciCommond {
    CMD_NULL(null),
    READ_VCI_INFO(frame(0xC4, 0x00)),
    READ_VCI_SN(frame(0xCD, 0x00)),
    UPDATE_CMD(frame(0xC3, 0x00)),
    AA_CMD(frame(0x05, 0xAA)),
    RESTART_CMD(frame(0x05, 0x00)),
    BLUETOOTH_COMMUNICATION_FORCE_CMD(frame(0x05, 0xD0)),
    START_PROGRAM_CMD(frame(0x05, 0x02)),
    DOWNLOAD_SDK_CMD(frame(0x05, 0x03)),
    DOWNLOAD_APP_CMD(frame(0x05, 0x04)),
    DOWNLOAD_DOIP_CMD(frame(0x05, 0x06)),
    DOWNLOAD_SDK(null),
    DOWNLOAD_APP(null),
    DOWNLOAD_DOIP(null);

    private final byte[] cmdDatas;

    VciCommond(byte[] cmdDatas) {
        this.cmdDatas = cmdDatas == null ? new byte[0] : cmdDatas;
    }

    public byte[] getCmdDatas() {
        return cmdDatas.clone();
    }

    /** Builds a frame of the given type around the payload bytes. */
    public static byte[] frame(int type, int... payload) {
        int len = payload.length + 4;
        byte[] f = new byte[len];
        f[0] = (byte) type;
        f[1] = (byte) (len >> 8);
        f[2] = (byte) len;
        for (int i = 0; i < payload.length; i++) f[3 + i] = (byte) payload[i];
        f[len - 1] = checksum(f, len - 1);
        return f;
    }

    /** Low 8 bits of the sum of the first count bytes. */
    public static byte checksum(byte[] data, int count) {
        int sum = 0;
        for (int i = 0; i < count; i++) sum += data[i] & 0xFF;
        return (byte) sum;
    }
}
