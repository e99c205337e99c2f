/*
 * The contract for one payload field: it turns a DiagnoseResult into the bytes appended for that
 * field.
 */
package com.nordavo.obd.qrcode.generator;

import com.nordavo.obd.qrcode.DiagnoseResult;

public interface BinaryGenerator {
    byte[] generate(DiagnoseResult diagnoseResult) throws Exception;
}
