package com.jallalor.mds.sdk.vcidevice.control;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jallalor.mds.sdk.common.utils.Hex2StrUtils;
import com.jallalor.mds.sdk.ecu.Crc_32;
import com.jallalor.mds.sdk.vcidevice.pojo.VciInfo;
import com.jallalor.mds.sdk.vcidevice.utils.VciResponseUtils;
import com.jallalor.mds.sdk.vcidevice.utils.VciUtils;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

public class VciFrameTest {

    @Test
    public void commandFramesCarryLengthAndChecksum() {
        assertEquals("C4 00 05 00 C9", Hex2StrUtils.bytesToHexString(VciCommond.READ_VCI_INFO.getCmdDatas()));
        assertEquals("C3 00 05 00 C8", Hex2StrUtils.bytesToHexString(VciCommond.UPDATE_CMD.getCmdDatas()));
        assertEquals("05 00 05 D0 DA", Hex2StrUtils.bytesToHexString(VciCommond.BLUETOOTH_COMMUNICATION_FORCE_CMD.getCmdDatas()));
        assertEquals(0, VciCommond.DOWNLOAD_SDK.getCmdDatas().length);
    }

    @Test
    public void repliesAreClassifiedByTypePayloadAndChecksum() {
        byte[] ok = Hex2StrUtils.hexStringToByte("05 00 06 4F 4B A5");
        assertTrue(VciResponseUtils.isResponseOK(ok, ok.length));
        byte[] success = Hex2StrUtils.hexStringToByte("00 00 05 00 05");
        byte[] failed = Hex2StrUtils.hexStringToByte("00 00 05 01 06");
        assertTrue(VciResponseUtils.isResponseSuccess(success, 5));
        assertTrue(VciResponseUtils.isResponseFailed(failed, 5));
        byte[] broken = Hex2StrUtils.hexStringToByte("05 00 06 4F 4B A6");
        assertFalse(VciResponseUtils.isResponseOK(broken, 6));
        assertTrue(VciResponseUtils.isResponseError(broken, 6));
    }

    @Test
    public void infoReplyFieldsAndFileCrc() {
        byte[] reply = Hex2StrUtils.hexStringToByte("C4 00 1B 06 42 6F 78 5F 56 31 02 42 31 04 53 32 2E 30 04 41 31 2E 35 02 49 44 00");
        VciInfo info = VciUtils.parseReadVciInfoData(reply, reply.length);
        assertEquals("Box_V1", info.getPcbVersion());
        assertEquals("S2.0", info.getSdkVersion());
        assertEquals("A1.5", info.getAppVersion());
        assertEquals("CB F4 39 26", Hex2StrUtils.bytesToHexString(Crc_32.getCRC32("123456789".getBytes(StandardCharsets.US_ASCII))));
    }
}
