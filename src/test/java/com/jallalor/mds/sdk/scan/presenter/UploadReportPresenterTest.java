/*
 * Follows one report through upload, payment creation and payment polling against the local
 * AppServer. The first upload fails because the server has no signing key. After signKeys with the
 * app's HMAC key, the same upload returns a report that needs payment, since a fee of 500 was
 * seeded. A WXPAY_MODE order is created for the report's serial number, and polling reports
 * nothing until the server settles that order, then reports paid.
 */
package com.jallalor.mds.sdk.scan.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jallalor.bid.activity.Host;
import com.jallalor.common.configurations.ServerAddress;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.vin.bean.RspDiagnoseUploadQuery;
import com.jallalor.mds.sdk.vin.bean.RspPayCreate;
import com.jallalor.mds.sdk.vin.bean.RspPayQuery;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Map;

import backend.AppServer;

/** Report job (ds.diagnose.upload): the platform takes only requests signed with the app's key; a report with a fee stays unpaid until the provider settles it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UploadReportPresenterTest {
    /**
     * One slot per stage (upload, pay create, pay query); each holds either the response or an
     * error message, and null means no answer yet.
     */
    private final Object[] got = new Object[3];

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void uploadsSignedReportThatStaysUnpaidUntilSettled() throws Exception {
        // Points the app's server address at the AppServer before the host starts.
        ServerAddress.set(AppServer.start());
        // The seeded non-zero fee is what makes the uploaded report need payment.
        AppServer.seed("diagnoseFee", Map.of("price", 500));
        Host.start(RuntimeEnvironment.getApplication());
        ((com.jallalor.cly.base.JBTApplication) RuntimeEnvironment.getApplication()).delayInitSdk(); // the privacy policy accepted, as StartActivity does
        UploadReportPresenter upload = new UploadReportPresenter(new IUploadReportCallback() {
            public void startReportUpload() { }
            public void uploadReportFinish(RspDiagnoseUploadQuery r) { got[0] = r; }
            public void uploadReportError(String message, int result) { got[0] = message; }
        });
        upload.uploadReport("{\"vinCode\":\"LSVAA4182E2100001\",\"systems\":[]}");
        Host.until(() -> got[0] != null);
        assertEquals("服务器返回错误，检测报告上传失败", got[0]); // signed with a key the server was not given

        AppServer.signKeys(Config.HMAC_MD5_KEY);
        // Cleared so the wait below ends only on the second upload's answer.
        got[0] = null;
        upload.uploadReport("{\"vinCode\":\"LSVAA4182E2100001\",\"systems\":[]}");
        Host.until(() -> got[0] != null);
        RspDiagnoseUploadQuery report = (RspDiagnoseUploadQuery) got[0];
        assertTrue(report.getData().isNeedPay());

        new PayCreatePresenter(new IPayCreateCallback() {
            public void onPayCreateFailure(String message) { got[1] = message; }
            public void onPayCreateSuccess(RspPayCreate r) { got[1] = r; }
        }).payCreate(report.getData().getSn(), PayCreatePresenter.WXPAY_MODE);
        Host.until(() -> got[1] != null);
        String orderNo = ((RspPayCreate) got[1]).getOrderNo();
        PayQueryPresenter query = new PayQueryPresenter(new IPayQueryCallback() {
            public void onPayQueryFailure(String message) { got[2] = message; }
            public void onPayQueryTimeOut() { got[2] = "timeout"; }
            public void onPayQuerySuccess(RspPayQuery r) { got[2] = r.getStatus(); }
        });
        query.payQuery(orderNo, System.currentTimeMillis());
        for (int i = 0; i < 40; i++) { // three seconds of polls while unpaid: nothing is reported
            Thread.sleep(20);
            // Each round advances the paused main looper clock by 100 ms so delayed poll messages
            // run, and the 20 ms sleep gives background requests time to answer.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertNull(got[2]);
        // Settling marks the order paid on the server, so the next poll returns status paid.
        AppServer.settle(orderNo);
        Host.until(() -> got[2] != null);
        assertEquals("paid", got[2]);
    }
}
