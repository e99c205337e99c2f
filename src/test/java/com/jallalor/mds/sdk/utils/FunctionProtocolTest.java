/*
 * Checks the protocol parsers in Function and ProtocolDataMap on byte vectors built by hand. The
 * helper result lays out a frame: success flag, jump flag, tip flag, four length bytes, the jump
 * label and tip text as length-prefixed items, two progress bytes, then cells. The two-column
 * parser reads the cells in pairs as ID and state rows. A third test checks the mapping of script
 * attribute strings to enum values and numbers.
 */
package com.jallalor.mds.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jallalor.mds.sdk.protocol.ProtocolBody;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.protocol.ProtocolHeader;
import com.jallalor.mds.sdk.protocol.ProtocolTwoBody;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Vector;

public class FunctionProtocolTest {

    /**
     * Writes a two-byte big-endian length, then the UTF-8 bytes; "P0101" becomes 00 05 followed by
     * its five bytes. A length above 65535 keeps only its low 16 bits.
     */
    private static void item(Vector<Byte> v, String text) {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        v.add((byte) (b.length >> 8));
        v.add((byte) b.length);
        for (byte x : b) v.add(x);
    }

    /** success, jump, tip, length, jump label, tip text, progress 1/2, then rows of (ID, state). */
    private static Vector<Byte> result(String jump, String tip, String... cells) {
        Vector<Byte> v = new Vector<>();
        // Success flag 1, jump flag 1, tip flag 0, in the order given above.
        v.add((byte) 1);
        v.add((byte) 1);
        v.add((byte) 0);
        // The four length bytes stay zero in every frame built here.
        for (int i = 0; i < 4; i++) v.add((byte) 0);
        item(v, jump);
        item(v, tip);
        // Progress bytes 2 then 1, read as 1 of 2, which the scan test expects as 50 percent.
        v.add((byte) 2);
        v.add((byte) 1);
        for (String c : cells) item(v, c);
        return v;
    }

    @Test
    public void twoColumnResultGivesHeaderJumpLabelAndRows() {
        // Four cells give two rows: (P0101, ACTIVE) and (P0300, STORED).
        Vector<Byte> data = result("next_step", "", "P0101", "ACTIVE", "P0300", "STORED");
        ProtocolHeader header = new ProtocolHeader();
        ProtocolBody jump = new ProtocolBody();
        // One parse fills both the header and the jump body; the tip goes into a body that is not
        // checked.
        assertTrue(Function.getJumpAndTipInfoByProtocolData(data, header, jump, new ProtocolBody()));
        assertEquals(1, header.getSuccess());
        assertEquals("next_step", Function.byteArrayToString(jump.getVectorValue()));

        Vector<ProtocolTwoBody> rows = new Vector<>();
        assertTrue(Function.getTwoDataByProtocolData(data, new ProtocolHeader(), rows));
        assertEquals(2, rows.size());
        assertEquals("P0300", Function.byteArrayToString(rows.get(1).getIDData().getVectorValue()));
        assertEquals("STORED", Function.byteArrayToString(rows.get(1).getStateData().getVectorValue()));

        // Removing the last byte cuts short the final state cell, so the two-column parse has to
        // report failure.
        data.remove(data.size() - 1);
        assertFalse(Function.getTwoDataByProtocolData(data, new ProtocolHeader(), new Vector<ProtocolTwoBody>()));
    }

    /** A scan frame whose tip runs past 255 bytes still gives its progress, 1 of 2. */
    @Test
    public void scanProgressAfterALongTip() {
        // A fresh static map, so entries saved by other tests do not affect this label.
        ProtocolDataMap.protocolDataMap = new HashMap<>();
        // A 300-character tip has length 0x012C, so its high byte is non-zero, and the progress
        // after it is found only if both length bytes count.
        ProtocolDataMap.saveProtocolDataByLabel("scan", result("next_step", new String(new char[300]).replace('\0', 'x')));
        assertEquals(50, ProtocolDataMap.mScanProgress);
    }

    @Test
    public void scriptAttributeValues() {
        assertEquals(DlgType.DT_YES_NO, Function.getDlgType("yes_no"));
        assertEquals(ParamType.PT_BTN_STATUS, Function.getParamTypeByStrType(ParamType.PT_BTN_STATUS_XML_TYPE));
        assertEquals(ShowType.ST_SHOW_DTC, Function.getShowType("show_dtc"));
        // A 0x prefix is read as hex: 0xFF gives 255.
        assertEquals(255, Function.stringParsetoInt("0xFF"));
        // In this case the first comma field becomes the label and the fields after the second
        // become the value; the 5 appears in neither.
        assertEquals("ID", Function.analyseParam("ID,5,a,b").getLabel());
        assertEquals("a,b", Function.analyseParam("ID,5,a,b").getValue());
    }
}
