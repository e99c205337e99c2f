/*
 * Runs UploadOBDInforPresenter and OBDUploadReportFilePresenter against a local server reached
 * through the station address and port saved in the shared preferences. The next helper runs one
 * call and waits for exactly one new entry in got, then returns it. Each assert therefore sees the
 * callback that call produced: a success code and message, a failure with the latest toast text,
 * or the report presenter's message. The last step stops the backend to show that an unreachable
 * station ends in the network failure toast.
 */
package com.jallalor.mds.sdk.obdproject.anche.presenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.jallalor.bid.activity.Host;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.obdproject.anche.bean.AnCheBaseBean;
import com.jallalor.mds.sdk.obdproject.anche.view.IUploadOBDInforView;
import com.jallalor.mds.sdk.obdproject.obdpresenter.OBDUploadReportFilePresenter;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Emissions station: the OBD result and the report PDF go to the station server whose address the user set. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UploadOBDInforPresenterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Built at field initialisation, so each test instance gets its own activity and a preference
     * store tied to it.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final SharedFileUtils files = SharedFileUtils.getInstance(activity, "shared_file");
    private final List<String> got = new ArrayList<>();

    @After
    public void tearDown() {
        Host.stop();
    }

    /**
     * Takes the size before the call, so an entry already in the list can't end the wait; returns
     * the newest entry.
     */
    private String next(Runnable call) throws InterruptedException {
        int n = got.size();
        call.run();
        Host.until(() -> got.size() > n);
        return got.get(got.size() - 1);
    }

    @Test
    public void resultAndReportReachTheStationTheUserSet() throws Exception {
        // Host.serve returns the server's base URL, used below to fetch the uploaded PDF back.
        String server = Host.serve();
        files.saveAnCheWaitCheckServerAdderss("station.example"); // the station's address and port as the user sets them
        files.saveAnCheWaitCheckServerPort("8080");
        files.saveOBDPrintServerAddress("station.example");
        files.saveOBDPrintServerPort("8080");
        UploadOBDInforPresenter upload = new UploadOBDInforPresenter(new IUploadOBDInforView() {
            public Activity getActivity() { return activity; }
            public SharedFileUtils getSharedFileUtils() { return files; }
            public void loginAgain() { }
            public void UploadOBDInforSuccess(AnCheBaseBean b) { got.add(b.getCode() + " " + b.getMessage()); }
            public void UploadOBDInforFail() { got.add("fail " + ShadowToast.getTextOfLatestToast()); }
        });

        assertEquals("1 上传成功", next(() -> upload.UploadOBDInfor("粤B12345", "1", "1", "{\"mil\":\"0\"}", "{\"vin\":\"LSVAA4182E2100001\"}")));
        // An empty plate number and a null check result fail with the toast that names both
        // fields.
        assertEquals("fail 号牌号码或检测结果为空", next(() -> upload.UploadOBDInfor("", "1", null, "{}", "{}")));

        File pdf = folder.newFile("report1.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 report".getBytes());
        // got::add serves as the report presenter's callback, so its message string lands in got
        // directly.
        assertEquals("打印报告上传成功", next(() -> new OBDUploadReportFilePresenter(activity, got::add).uploadReportFile(pdf, files)));
        // Reads the file back from the server under FileUpload/pdf with its original name, proving
        // the bytes arrived unchanged.
        try (InputStream in = new URL(server + "FileUpload/pdf/report1.pdf").openStream()) {
            assertArrayEquals("%PDF-1.4 report".getBytes(), in.readAllBytes());
        }

        backend.AppServer.stop(); // the station goes off line
        assertEquals("fail 网络不可用，请检查网络连接", next(() -> upload.UploadOBDInfor("粤B12345", "1", "1", "{}", "{}")));
    }
}
