/*
 * Runs DiagnosticDownLoadDialog against a MockWebServer. A grade bean built from JSON templates
 * lists three diagnosis files and three path libraries, and each one points back at the server.
 * The test waits until the dialog is downloading the OBD path library, keyed by its verify value
 * md5OBDII. It then presses cancel and checks that ActivePathUpdateManager's task for that library
 * is paused.
 */
package com.jallalor.cbb.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.JBTApplication;
import com.jallalor.mds.sdk.bid.cbbbean.CbbGradeBean;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.vin.update.okhttp.ActivePathUpdateManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** Download the box's diagnosis job (the dialog StartScanActivity shows for an upgrade): one file after another, and a cancel pauses the current one. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticDownLoadDialogTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        Host.close();
        server.shutdown();
    }

    @Test
    public void cancelDuringThePathLibraryPausesItsDownload() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Diagnosis files answer at once with four bytes, matching their filesize of 4.
                if (request.getPath().endsWith(".bin")) return new MockResponse().setBody("diag");
                // Path libraries send 200000 zero bytes at 1024 bytes per 100 ms, about 196 chunks
                // or nearly 20 s, so the download is still LOADING when cancel is pressed.
                return new MockResponse().setBody(new Buffer().write(new byte[200000])).throttleBody(1024, 100, TimeUnit.MILLISECONDS);
            }
        });
        String url = server.url("/").toString();
        // Each %s is replaced by one name, used for the vehicle number, en, the client path and
        // the file name.
        String diagnosis = "{'vehiclenum':'%s','maxver':'V1.0','filesize':4,'en':'%s','clientpath':'%s','versionpath':'" + url + "ds/V1.0/%s.bin'}";
        String path = "{'country':'China','brand':'%s','version':'2','category':'Function','diagnoseMenu':'DIAGNOSIS','size':200000,'releaseTime':1,"
                + "'verifyValue':'md5%s','downloadAddress':'" + url + "path/%s.zip'}";
        // Function fills every placeholder with VW, so its verify value is md5VW, while OBDII's is
        // md5OBDII, the key the wait and the assertion look up.
        CbbGradeBean grade = new Gson().fromJson("{'diagnosisResources':{'OBDII':" + diagnosis.replace("%s", "OBDII") + ",'Function':" + diagnosis.replace("%s", "VW")
                + ",'ANCHE':" + diagnosis.replace("%s", "ANCHE") + "},'pathLibraryVersions':{'OBDII':" + path.replace("%s", "OBDII") + ",'Function':"
                + path.replace("%s", "VW") + ",'ANCHE':" + path.replace("%s", "ANCHE") + "}}", CbbGradeBean.class);
        Host.start(RuntimeEnvironment.getApplication());
        JBTApplication.getInstance().delayInitSdk(); // the user accepted the privacy policy on the start screen
        // A bare Activity hosts the dialog; the dialog's third argument is left null.
        Activity activity = Host.open(Activity.class, new Intent());
        DiagnosticDownLoadDialog dialog = new DiagnosticDownLoadDialog(activity, grade, null);
        dialog.show();

        // Waits for the OBD title and for a task that has reached LOADING, so cancel hits a
        // running transfer.
        Host.until(() -> "正在下载OBD激活文件".equals(((TextView) dialog.findViewById(R.id.dialog_download_title)).getText().toString())
                && ActivePathUpdateManager.getInstance().getUpdateTask("md5OBDII") != null
                && ActivePathUpdateManager.getInstance().getUpdateTask("md5OBDII").progress.status == Progress.LOADING);
        assertEquals(3, server.getRequestCount()); // the two diagnosis files, then the OBD path library alone
        dialog.findViewById(R.id.btnCancel).performClick();

        assertEquals(Progress.PAUSE, ActivePathUpdateManager.getInstance().getUpdateTask("md5OBDII").progress.status);
    }
}
