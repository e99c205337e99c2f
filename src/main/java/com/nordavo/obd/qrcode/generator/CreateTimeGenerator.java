/*
 * Writes the creation time as six BCD bytes: two-digit year, month, day, hour, minute and second.
 * It uses the current clock time when createTime is zero or negative. The fields come from a
 * Calendar in the default time zone.
 */
package com.nordavo.obd.qrcode.generator;

import com.nordavo.obd.qrcode.DiagnoseResult;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CreateTimeGenerator implements BinaryGenerator {

    @Override
    public byte[] generate(DiagnoseResult diagnoseResult) throws Exception {
        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream();) {
            Calendar calendar = Calendar.getInstance();
            if (diagnoseResult.getCreateTime() <= 0) {
                calendar.setTimeInMillis(System.currentTimeMillis());
            }else {
                calendar.setTimeInMillis(diagnoseResult.getCreateTime());
            }
            // 十进制数字按十六进制写入(BCD)
            SimpleDateFormat sdf = new SimpleDateFormat("yy");
            String year = sdf.format(calendar.getTime());
            // Parsing the decimal text as hex turns each two-digit value into its BCD byte. For
            // example, second 45 becomes 0x45 (69) and day 9 becomes 0x09.
            outputStream.write(Integer.parseInt(year, 16));
            // Calendar months count from 0, so 1 is added to write 1-12.
            int month = calendar.get(Calendar.MONTH) + 1;
            outputStream.write(Integer.parseInt(String.valueOf(month), 16));
            int date = calendar.get(Calendar.DATE);
            outputStream.write(Integer.parseInt(String.valueOf(date), 16));
            // HOUR_OF_DAY gives 0-23, so afternoon hours are written in 24-hour form.
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            outputStream.write(Integer.parseInt(String.valueOf(hour), 16));
            int minute = calendar.get(Calendar.MINUTE);
            outputStream.write(Integer.parseInt(String.valueOf(minute), 16));
            int second = calendar.get(Calendar.SECOND);
            outputStream.write(Integer.parseInt(String.valueOf(second), 16));
            return outputStream.toByteArray();
        }
    }
}
