/*
 * Checks how OBDChangeDataToQRCodePresenter turns an AnChe check result into a URL-encoded QR
 * string. It does this by building the same DiagnoseResult by hand and encoding it with
 * QrcodeContentGenerator. A second test reads one group of the generated content as a base-62
 * number to show that an empty VCI serial produces zero.
 */
package com.jallalor.mds.sdk.obdproject.obdpresenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jallalor.mds.sdk.obdproject.anche.bean.AnCheCheckResultBean;
import com.jallalor.mds.sdk.obdproject.view.IOBDChangeDataToQRCodeView;
import com.nordavo.obd.qrcode.DiagnoseResult;
import com.nordavo.obd.qrcode.QrcodeContentGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class OBDChangeDataToQRCodePresenterTest {
    /**
     * Set by the view callback and null until the presenter finishes, which is what the polling
     * loop checks.
     */
    private String content;

    /** An AnChe check result becomes the station QR content: each field mapped to its code, fault codes with states. */
    @Test
    public void anCheResultGivesStationQrContent() throws Exception {
        AnCheCheckResultBean bean = new AnCheCheckResultBean();
        bean.setKssj("2024-05-06 07:08:09");
        bean.setVin(" LSVAU2180N2123456 ");
        bean.setObdTable("0");
        bean.setObdxtgzzsq("合格");
        bean.setTxjg("通讯成功");
        bean.setObdxtgzzsqbj("无");
        bean.setMilxslc("12");
        bean.setJcjg("不合格");
        bean.setObddet("初检");
        bean.setVcinumber("982000000001");
        bean.setHphm("京A12345");
        bean.setFaultCodeNumber("P0101;P0202;");
        // States pair with fault codes by position, and both lists end with a semicolon.
        bean.setDtcStatus("8;4;");

        new OBDChangeDataToQRCodePresenter().startChangeDataToQRCode(RuntimeEnvironment.getApplication(), "", 1, bean,
                new IOBDChangeDataToQRCodeView() {
                    @Override
                    public void showDataLoading() {
                    }

                    @Override
                    public void showDataLoadFinish(String qrCodeContent) {
                        content = qrCodeContent;
                    }
                });
        // Up to 500 rounds of 10 ms, about five seconds; each round idles the main looper so a
        // callback posted there can run.
        for (int i = 0; i < 500 && content == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        DiagnoseResult expected = new DiagnoseResult();
        // Parsed in the JVM's default time zone from the same text as the bean's kssj.
        expected.setCreateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-05-06 07:08:09").getTime());
        // The VIN is expected trimmed of the spaces set on the bean.
        expected.setVin("LSVAU2180N2123456");
        expected.setObdType(0);
        // As this test asserts, the text fields map to codes: 合格 to 1, 通讯成功 to 1, 无 to 0, 不合格 to
        // 0, and 初检 to need-recheck 1 with recheck result 2.
        expected.setObdErrorIndicator(1);
        expected.setObdCommunicate(1);
        expected.setObdErrorLightUp(0);
        expected.setErrorMileage(12);
        expected.setCheckResult(0);
        expected.setIsNeedReCheck(1);
        expected.setRecheckResult(2);
        expected.setVciSn("982000000001");
        // The expected active path is "0" even though the bean sets none.
        expected.setActivePath("0");
        expected.setCarNumber("京A12345");
        // P0101 with state 8 becomes P0101-08, and P0202 with state 4 becomes P0202-04: each state
        // is written as two digits after a hyphen.
        expected.setFaultCodes(Arrays.asList("P0101-08", "P0202-04"));
        // Encoded as UTF-8 form encoding because the view receives the encoded string, not the raw
        // content.
        assertEquals(URLEncoder.encode(QrcodeContentGenerator.createQrcodeContent(expected), "UTF-8"), content);
    }

    /** A result without a VCI serial still encodes; its all-zero group (bytes 28-34) reads back as 0. */
    @Test
    public void emptyVciSnEncodesZeroGroupAsZero() throws Exception {
        DiagnoseResult result = new DiagnoseResult();
        result.setCreateTime(1L);
        result.setVin("LSVAU2180N2123456");
        result.setVciSn("");
        result.setActivePath("0");
        result.setCarNumber("A");
        result.setFaultCodes(Collections.<String>emptyList());
        // Takes the sixth '!'-separated field of the raw, not URL-encoded, content.
        String group = QrcodeContentGenerator.createQrcodeContent(result).split("!")[5];
        // A 62-character alphabet in which a digit's value is its index.
        String digits = "2jLB95Mqw8ertDyui1pSasdfhklzxcvbnm73N640QWERoTYUIOPAFgGHJKZXCV";
        long value = 0;
        for (char c : group.toCharArray()) {
            // Folds the group most significant character first: two characters at indexes 1 and 2
            // give 1*62+2 = 64, and a character outside the alphabet adds -1.
            value = value * 62 + digits.indexOf(c);
        }
        assertEquals(0L, value);
    }
}
