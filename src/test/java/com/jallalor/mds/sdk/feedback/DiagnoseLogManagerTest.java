/*
 * Drives the diagnose log manager that FeedbackService creates, end to end against a local host. A
 * log saved with nobody signed in survives a forced upload. A signed-in user's log is uploaded,
 * and its file and database record are removed. A problem report with a photo attachment then
 * succeeds. Each test starts the server, the host and the app's delayed SDK init before building
 * the activity and service, and tearDown stops the host. Callback results collect in the shared
 * got list, which the second test waits on before asserting the order of events.
 */
package com.jallalor.mds.sdk.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jallalor.bid.activity.Host;
import com.jallalor.common.configurations.ServerAddress;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.feedback.db.DiagnoseLogDbUtils;
import com.jallalor.mds.sdk.feedback.model.DiagnoseLogVehicleInfo;
import com.jallalor.mds.sdk.feedback.utils.LogSaveUtils;
import com.jallalor.mds.sdk.httpbean.LoginBean;
import com.jallalor.mds.sdk.user.presenter.LoginPresenter;
import com.jallalor.mds.sdk.user.view.ILoginView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.AppServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Diagnosis logs and problem reports: the record is kept, the files go to the FTP account the client server hands out, then the report. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DiagnoseLogManagerTest {
    /**
     * Holds the photo attachment; JUnit deletes the folder and its files after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Records callback events in arrival order ("in", a login failure code, "result …", "finish"),
     * so one string comparison checks both which callbacks fired and their sequence.
     */
    private final List<String> got = new ArrayList<>();

    @After
    public void tearDown() {
        // Stops what Host.serve and Host.start began in the test, so the next test starts its own.
        Host.stop();
    }

    /** A request of another client (the user registering on another device) to the client server. */
    private static void client(String query) throws Exception {
        // Adds ServerAddress.interceptor() so this outside request passes through the same address
        // handling as the app's own requests.
        OkHttpClient c = new OkHttpClient.Builder().addInterceptor(ServerAddress.interceptor()).build();
        // The response is closed at once because only the server-side effect matters; customer
        // number C1 and the login service number match what LoginPresenter.login sends later.
        c.newCall(new Request.Builder().url(Config.CLIENT_SERVER_URL_New + "?customerno=C1&serviceno=" + Config.MDS_SM_LOGIN_NEW + "&" + query).build()).execute().close();
    }

    @Test
    public void aLogSavedWithoutSignInIsKeptForLater() throws Exception {
        Host.serve();
        Host.start(RuntimeEnvironment.getApplication());
        ((com.jallalor.cly.base.JBTApplication) RuntimeEnvironment.getApplication()).delayInitSdk();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharedFileUtils files = SharedFileUtils.getInstance(activity, "shared_file");
        files.saveLoginUser(""); // nobody is signed in on this device (the preferences outlive a test)
        FeedbackService service = Robolectric.buildService(FeedbackService.class).create().get();
        // Both tests create the manager with the same arguments, then read it back from the
        // service rather than constructing it directly.
        service.createDiagnoseManager("019022", files, "IMS_BID");
        DiagnoseLogManager logs = service.getDiagnoseLogManager();
        // The database record read below is expected only after this call and one saved log line.
        logs.setDiagLogInfoFinish();
        LogSaveUtils.getInstance().saveDiagLog("读取故障码 P0300");
        // findFirst returns the first stored vehicle record, and its name log field is the path of
        // the log file on disk.
        File log = new File(DiagnoseLogDbUtils.getInstance().findFirst(DiagnoseLogVehicleInfo.class).getNameLog());

        logs.forceUploadLog(); // no FTP account to ask for without a user
        // With no account the file must remain, so it is still there for a later upload.
        assertTrue(log.exists());
    }

    @Test
    public void logIsKeptSentOverFtpAndReportedThenAProblemReportFollows() throws Exception {
        Host.serve();
        Host.start(RuntimeEnvironment.getApplication());
        ((com.jallalor.cly.base.JBTApplication) RuntimeEnvironment.getApplication()).delayInitSdk();
        // The user registers from another client: first with only the phone number, then with
        // username, password and the code AppServer issued for that phone, so the account exists
        // before this device signs in.
        client("telno=13900000001");
        client("telno=13900000001&username=mechanic1&password=pass1234&code=" + AppServer.code("13900000001"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharedFileUtils files = SharedFileUtils.getInstance(activity, "shared_file");
        new LoginPresenter(activity, new ILoginView() { // the user signs in on this device
            public Activity getActivity() { return activity; }
            public SharedFileUtils getSharedFileUtils() { return files; }
            public void loginAgain() { }
            public String getHttpRequestProgress() { return ""; }
            public String getTel() { return ""; }
            public String getUserName() { return "mechanic1"; }
            public String getPassword() { return "pass1234"; }
            public String getCode() { return ""; }
            public boolean getCheckStatus() { return true; }
            public void loginInputError(int inputError) { }
            public void loginSuccess(String token, LoginBean bean) { got.add("in"); }
            public void showSelectUserList(LoginBean bean) { }
            public void loginFailure(String code) { got.add(code); }
        }).login(Config.CLIENT_SERVER_URL_New, "C1", Integer.parseInt(Config.MDS_SM_LOGIN_NEW), null);
        // Login answers asynchronously; the wait ends on either loginSuccess or loginFailure, and
        // the assert below shows which one fired.
        Host.until(() -> !got.isEmpty());
        assertEquals("[in]", got.toString());

        FeedbackService service = Robolectric.buildService(FeedbackService.class).create().get(); // as the main screen binds it
        service.createDiagnoseManager("019022", files, "IMS_BID");
        DiagnoseLogManager logs = service.getDiagnoseLogManager();
        logs.setIVCISn("986543210001"); // a diagnosis starts on a VCI (as the scan presenters fill it)
        logs.setICountry("中国");
        logs.setIBrand("大众");
        logs.setVehicle("朗逸");
        logs.setDiagLogInfoFinish();
        LogSaveUtils.getInstance().saveDiagLog("读取故障码 P0300");
        DiagnoseLogVehicleInfo kept = DiagnoseLogDbUtils.getInstance().findFirst(DiagnoseLogVehicleInfo.class);
        // The VCI serial set before setDiagLogInfoFinish is stored on the kept record.
        assertEquals("986543210001", kept.getVciSN());
        File log = new File(kept.getNameLog());

        logs.forceUploadLog();
        // The upload runs off the test thread, and the local file disappearing marks that it
        // completed.
        Host.until(() -> !log.exists());
        assertFalse(log.exists()); // the server took the report only with the log in its FTP folder
        // A finished upload also deletes the database record, so findFirst returns null.
        assertNull(DiagnoseLogDbUtils.getInstance().findFirst(DiagnoseLogVehicleInfo.class));

        File photo = folder.newFile("dash.jpg");
        Files.write(photo.toPath(), new byte[]{9, 8, 7});
        // The view is set before the report starts, so both its callbacks land in got after the
        // earlier "in".
        logs.setFeedbackView(new IFeedbackView() {
            public void uploadResult(boolean ok) { got.add("result " + ok); }
            public void uploadFinish() { got.add("finish"); }
        });
        // Index 1 picks the second problem type, so the list must hold at least two entries.
        List<String> types = logs.getProblemTypeList("set", false);
        logs.setIProblemType(types.get(1));
        logs.setIProblemDescribe("故障码读不出");
        logs.setIProblemVehicle("朗逸");
        logs.setIProblemVin("lsvaa4182e2100001");
        logs.setITel("13900000001");
        logs.setListAttachment(Collections.singletonList(photo.getPath()));
        // Starts the manual problem report with the type, description, vehicle, VIN, phone and
        // attachment set above.
        logs.UploadTypeManualStart();
        Host.until(() -> got.contains("finish"));
        // The report succeeded (result true) and finish came after it, with no failure code in
        // between.
        assertEquals("[in, result true, finish]", got.toString());
    }
}
