/*
 * Turns a DiagnoseResult into QR code text. createQrcodeContent runs a fixed list of generators in
 * order, concatenates their bytes and pads the result with zero bytes to a multiple of seven. It
 * then reads each seven-byte group as a big-endian number and writes it in base 62 after a '!'
 * separator. VERSION_PATTERN is put in front of the whole string last. A null input returns null,
 * and any exception a generator throws propagates to the caller.
 */
package com.nordavo.obd.qrcode;

import com.nordavo.obd.qrcode.generator.ActivePathGenerator;
import com.nordavo.obd.qrcode.generator.BinaryGenerator;
import com.nordavo.obd.qrcode.generator.CarNumberGenerator;
import com.nordavo.obd.qrcode.generator.CheckResultGenerator;
import com.nordavo.obd.qrcode.generator.CreateTimeGenerator;
import com.nordavo.obd.qrcode.generator.ErrorMileageGenerator;
import com.nordavo.obd.qrcode.generator.FaultCodeGenerator;
import com.nordavo.obd.qrcode.generator.OBDInfoGenerator;
import com.nordavo.obd.qrcode.generator.ReadyInfoGenerator;
import com.nordavo.obd.qrcode.generator.VciSnGenerator;
import com.nordavo.obd.qrcode.generator.VinGenerator;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class QrcodeContentGenerator {
    private static final Logger logger = Logger.getLogger(QrcodeContentGenerator.class.getName());

    /**
     * The digit alphabet for encode: base-62 digit d is written as the character at index d, so
     * the string length has to stay equal to BASE.
     */
    private static final String baseDigits = "2jLB95Mqw8ertDyui1pSasdfhklzxcvbnm73N640QWERoTYUIOPAFgGHJKZXCV";
    private static final char[] digitsChar = baseDigits.toCharArray();
    private static final int BASE = 62;
    /**
     * Seven bytes make 56 bits, which fit in a long below the sign bit, so a group's value is
     * never negative when encode divides it.
     */
    private static final int UNIT_SIZE = 7;
    private static final String VERSION_PATTERN = "ja:";
    /**
     * Generators run in insertion order, and that order is the byte layout of the payload:
     * reordering or inserting one moves every later field.
     */
    private static final List<BinaryGenerator> binaryGenerators = new ArrayList<>();

    static{
        binaryGenerators.add(new CreateTimeGenerator());
        binaryGenerators.add(new VinGenerator());
        binaryGenerators.add(new OBDInfoGenerator());
        binaryGenerators.add(new ReadyInfoGenerator());
        binaryGenerators.add(new ErrorMileageGenerator());
        binaryGenerators.add(new CheckResultGenerator());
        binaryGenerators.add(new VciSnGenerator());
        binaryGenerators.add(new ActivePathGenerator());
        binaryGenerators.add(new CarNumberGenerator());
        binaryGenerators.add(new FaultCodeGenerator());
    }

    public static String createQrcodeContent(DiagnoseResult args) throws Exception {
        if(args == null) return null;
        try(ByteArrayOutputStream outputStream = new ByteArrayOutputStream();){
            byte[] tmpArr;
            for(BinaryGenerator binaryGenerator: binaryGenerators) {
                tmpArr = binaryGenerator.generate(args);
                // A null or empty result adds no bytes instead of failing.
                if(tmpArr != null && tmpArr.length > 0) {
                    outputStream.write(tmpArr);
                }
            }
            // 补齐到UNIT_SIZE的整数倍
            int left = outputStream.size() % UNIT_SIZE;
            // For example, 45 bytes leave a remainder of 3, so 4 zero bytes are added to reach 49,
            // which is seven groups.
            if(left != 0){
                int count = UNIT_SIZE - left;
                for (int i = 0; i < count; i++) {
                    outputStream.write(0);
                }
            }
            byte[] byteArray = outputStream.toByteArray();
            StringBuilder stringBuilder = new StringBuilder();
            int index = 0;
            // 每UNIT_SIZE个字节组成一个long,按62进制编码
            for(int i = 0;i<byteArray.length/UNIT_SIZE;i++){
                long l = 0;
                // A group's base-62 text has no fixed width, so '!' marks where each group begins.
                stringBuilder.append("!");
                for (int j = 0; j < UNIT_SIZE; j++) {
                    // Each byte is masked to 0-255 and shifted in high byte first, which builds a
                    // big-endian 56-bit value.
                    l = l << 8 | byteArray[index]&0xFF;
                    index++;
                }
                stringBuilder.append(encode(l));

            }
            stringBuilder.insert(0,VERSION_PATTERN);
            return stringBuilder.toString();
        }
    }

    /**
     * Remainders come out least significant digit first and are reversed at the end. For example,
     * 256 = 4*62 + 8 gives digitsChar[4] followed by digitsChar[8].
     */
    private static String encode(long number) {
        // An all-zero group is written as the single digit digitsChar[0].
        if (number == 0)
            return String.valueOf(digitsChar[0]);
        StringBuilder result = new StringBuilder();
        while (number != 0) {
            result.append(digitsChar[(int) (number % BASE)]);
            number /= BASE;
        }
        return result.reverse().toString();
    }

    /**
     * Renders each byte as two uppercase hex characters, zero-padded. For example, {0x0A, 0xFF}
     * gives "0AFF".
     */
    private static String byte2Hex(byte[] bytes) {
        StringBuffer sb = new StringBuffer(bytes.length);
        String sTmp;
        for (int i = 0; i < bytes.length; i++) {
            sTmp = Integer.toHexString(0xFF & bytes[i]);
            if (sTmp.length() < 2)
                sb.append(0);
            sb.append(sTmp);
        }
        return sb.toString().toUpperCase();
    }

}
