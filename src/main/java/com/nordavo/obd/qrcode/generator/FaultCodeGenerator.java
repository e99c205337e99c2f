/*
 * Writes a one-byte count and a constant protocol byte of 3, then three bytes for each fault code
 * parsed from text of the form XXXX-YY.
 */
package com.nordavo.obd.qrcode.generator;

import com.nordavo.obd.qrcode.DiagnoseResult;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.regex.Pattern;

public class FaultCodeGenerator implements BinaryGenerator{
    
    @Override
    public byte[] generate(DiagnoseResult diagnoseResult) throws Exception {
        List<String> faultCodes = diagnoseResult.getFaultCodes();
        try(ByteArrayOutputStream outputStream = new ByteArrayOutputStream();){
            // write keeps only the low eight bits, so more than 255 codes wraps the count, and a
            // null list throws here.
            outputStream.write(faultCodes.size());//故障码个数，1byte
            outputStream.write(3);//协议，1byte
            for (String faultCode : faultCodes) {
                //格式为XXXX-YY
                String[] split = faultCode.split("-");
                String s1 = split[0];//XXXX
                String s2 = split[1];//YY
                // A code whose first part is not four characters still takes three zero bytes,
                // which keeps the byte length matched to the count.
                if(s1.length() != 4) {
                    outputStream.write(new byte[] {0,0,0});
                }else {
                    //一个故障码3byte
                    outputStream.write(Integer.parseInt(s1.substring(0, 2), 16));
                    // All four hex characters are parsed, but write keeps only the low byte, which
                    // is the last two characters. For example, "12AB-05" yields 0x12, 0xAB, then
                    // 0x05.
                    outputStream.write(Integer.parseInt(s1.substring(0, 4), 16));
                    // Only an all-decimal suffix is used, and it is still read as hex, so "10"
                    // becomes 0x10 (16); any other suffix writes 0.
                    if(Pattern.matches("\\d+", s2)) {
                        outputStream.write(Integer.parseInt(s2, 16));
                    }else {
                        outputStream.write(0);
                    }
                }
            }
            return outputStream.toByteArray();
        }
    }
}
