/*
 * Runs the scan flavour's personal-centre presenters against the in-process AppServer started
 * through Host, with the SDK initialised as at app start and the server given the HMAC-MD5 key.
 * Two diagnosis reports are uploaded and one is settled, and the test expects them back in today's
 * order count and income. A second test drives the edit-user presenter through reading the user,
 * updating nickname and gender, uploading a head image, reading the stored bytes back from the
 * returned URL, and reading the user again through SpMePresenter. Each presenter step goes through
 * next, which returns the newest entry a view callback adds to the shared calls list.
 */
package com.jallalor.mds.sdk.scanPhone.presenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.jallalor.bid.activity.Host;
import com.jallalor.common.configurations.ServerAddress;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.scan.presenter.IUploadReportCallback;
import com.jallalor.mds.sdk.scan.presenter.UploadReportPresenter;
import com.jallalor.mds.sdk.vin.bean.RspDiagnoseUploadQuery;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.AppServer;

/** Personal centre of the scan flavour on the platform: today's figures, the profile and its head image (signed upload, then checked). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SpPersonalCenterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        com.jallalor.mds.sdk.vin.network.interceptor.TokenInterceptor.clearToken(); // a new app process holds no device token yet
        Host.serve();
        // The test expects this fee to come back as an income of 5.0 once a single report is
        // settled.
        AppServer.seed("diagnoseFee", Map.of("price", 500));
        Host.start(RuntimeEnvironment.getApplication());
        ((com.jallalor.cly.base.JBTApplication) RuntimeEnvironment.getApplication()).delayInitSdk();
        // Done after the SDK is initialised, so the server checks requests against the same
        // HMAC-MD5 key the client uses.
        AppServer.signKeys(Config.HMAC_MD5_KEY);
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    /**
     * Notes the list size before the call, so only an entry added afterwards ends the wait; that
     * newest entry is returned. A call that adds nothing leaves the wait to Host.until.
     */
    private String next(Runnable call) throws InterruptedException {
        int n = calls.size();
        call.run();
        Host.until(() -> calls.size() > n);
        return calls.get(calls.size() - 1);
    }

    @Test
    public void personalDataCountsTheReportsOfTodayAndTheFeesPaid() throws Exception {
        List<RspDiagnoseUploadQuery> reports = new ArrayList<>();
        // Upload errors go into calls, so a failed upload would show up there instead of in
        // reports.
        UploadReportPresenter upload = new UploadReportPresenter(new IUploadReportCallback() {
            public void startReportUpload() { }
            public void uploadReportFinish(RspDiagnoseUploadQuery r) { reports.add(r); }
            public void uploadReportError(String message, int result) { calls.add(message); }
        });
        for (String vin : new String[]{"LSVAA4182E2100001", "LSVAA4182E2100002"}) { // two reports made on this device, one of them paid
            int n = reports.size();
            upload.uploadReport("{\"vinCode\":\"" + vin + "\",\"systems\":[]}");
            // Each upload finishes before the next begins, so index 0 of reports always holds the
            // first VIN's report.
            Host.until(() -> reports.size() > n);
        }
        // Settles only the first report's payment, so the count below is two reports but the
        // income comes from one.
        AppServer.settle(reports.get(0).getData().getPay());

        // Expected: two orders completed today, income 5.0 and detect index 2.
        assertEquals("data 2 5.0 2", next(new SpMePresenter(new SpView(calls))::getUserPersonalData));
    }

    @Test
    public void profileIsUpdatedAndTheHeadImageStoredBeforeItIsChecked() throws Exception {
        SpEditUserInfoPresenter edit = new SpEditUserInfoPresenter(new SpView(calls));
        // A new device user has no nickname yet and gender 0.
        assertEquals("user null 0", next(edit::getUserData));
        // The view echoes nickname and gender from the user the server returns, so the values sent
        // come back unchanged.
        assertEquals("updated 老王 1", next(() -> edit.updateUserInfo("110101199001010011", "老王", "王五", "", 1)));

        File image = folder.newFile("a.png");
        // Three known bytes make the read-back below an exact comparison.
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setRealPath(image.getPath());
        media.setFileName("a.png");
        // headImageUploadSuccess records "head " plus the URL, so substring(5) strips that
        // five-character prefix before the path is resolved against the server address.
        String url = next(() -> edit.uploadHeadImage(media));
        try (InputStream in = new URL(ServerAddress.url(url.substring(5))).openStream()) {
            assertArrayEquals(new byte[]{1, 2, 3}, in.readAllBytes());
        }
        // A separate SpMePresenter reads the user again, showing that the update was stored on the
        // server and not only echoed.
        assertEquals("user 老王 1", next(new SpMePresenter(new SpView(calls))::getUserDto));
    }
}
