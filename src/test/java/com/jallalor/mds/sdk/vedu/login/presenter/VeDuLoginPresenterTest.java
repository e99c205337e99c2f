/*
 * Drives the login, lesson-list and lesson-add presenters against a local AppServer seeded with
 * one school and one teacher, with one Screen object serving as the view for all three presenters.
 * Every presenter call reports back by writing the shared result field. run clears that field,
 * starts the call and waits on Host.until until a callback fills it. The test runs its steps in a
 * fixed order: list before sign-in, wrong password, right password, then add and list. tearDown
 * clears Config.VE_DU_TOKEN, stops the server and resets ServerAddress after each test.
 */
package com.jallalor.mds.sdk.vedu.login.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.jallalor.bid.activity.Host;
import com.jallalor.common.configurations.ServerAddress;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.vedu.classhour.bean.Lesson;
import com.jallalor.mds.sdk.vedu.classhour.presenter.AddNewClassHoursPresenter;
import com.jallalor.mds.sdk.vedu.classhour.presenter.GetClassHoursListPresenter;
import com.jallalor.mds.sdk.vedu.classhour.view.IAddNewClassHoursView;
import com.jallalor.mds.sdk.vedu.classhour.view.IGetClassHoursListView;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;
import com.jallalor.mds.sdk.vedu.login.bean.SchoolBean;
import com.jallalor.mds.sdk.vedu.login.view.IVeDuLoginView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;
import java.util.Map;

import backend.AppServer;

/** Training job: a teacher signs in to the school's server; lessons are refused before sign-in and list what the teacher added after. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VeDuLoginPresenterTest {
    /**
     * Built and set up once for each test instance; Screen hands it to the presenters and
     * VeDuHttpUtils.init receives it too.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * password is read by getCredentials when a presenter asks for it, so setting it just before a
     * run picks the credential for that attempt; result holds the text of the last callback, and
     * null means none has arrived yet.
     */
    private String password, result;

    @After
    public void tearDown() {
        Config.VE_DU_TOKEN = "";
        AppServer.stop();
        ServerAddress.set(null);
    }

    /** The sign-in and lesson screens as the presenters see them. */
    private class Screen implements IVeDuLoginView, IGetClassHoursListView, IAddNewClassHoursView {
        public Activity getActivity() { return activity; }
        public SharedFileUtils getSharedFileUtils() { return SharedFileUtils.getInstance(activity, "shared_file"); }
        /**
         * The list call made before any sign-in is expected to land here.
         */
        public void loginAgain() { result = "sign in again"; }
        public String getHttpRequestProgress() { return ""; }
        /**
         * Success prefixes "in " to the code, so a success code of 10000 reads "in 10000" and
         * cannot be confused with a failure, which passes its code through unchanged, as with
         * "55001".
         */
        public void loginSuccess(String r) { result = "in " + r; }
        public void loginFailure(String r) { result = r; }
        /**
         * Matches the username of the seeded veduUser row.
         */
        public String getPrincipal() { return "teach1"; }
        public String getCredentials() { return password; }
        /**
         * Matches the seeded userType of 20.
         */
        public String getUserType() { return "20"; }
        public SchoolBean getSchool() {
            SchoolBean s = new SchoolBean();
            // Matches the id of the seeded veduSchool row.
            s.setId("S1");
            s.setName("North School");
            return s;
        }
        /**
         * Reports only the count, so the last step checks that one add yields exactly one lesson.
         */
        public void getClassHoursListSuccess(List<Lesson> list) { result = list.size() + " lessons"; }
        public void addNewClassHoursSuccess() { result = "added"; }
        public void updateClassHoursSuccess() { }
    }

    private String run(Runnable call) throws InterruptedException {
        // Cleared first, so a value left over from the previous step cannot satisfy the wait.
        result = null;
        call.run();
        // Blocks until some callback has set result.
        Host.until(() -> result != null);
        return result;
    }

    @Test
    public void lessonsNeedTheTeachersSignIn() throws Exception {
        // The address returned by the started server is set before seeding and before the HTTP
        // utilities are initialised.
        ServerAddress.set(AppServer.start());
        AppServer.seed("veduSchool", Map.of("id", "S1", "name", "North School"));
        AppServer.seed("veduUser", Map.of("id", 21, "schoolId", "S1", "username", "teach1", "password", "teach123", "userType", 20, "realName", "Li"));
        VeDuHttpUtils.init(activity);
        Screen screen = new Screen();
        assertEquals("sign in again", run(() -> new GetClassHoursListPresenter(screen).getClassHoursList()));

        password = "teach999";
        // teach999 differs from the seeded teach123, so login fails and loginFailure passes the
        // server's code through.
        assertEquals("55001", run(() -> new VeDuLoginPresenter(screen).veDuLogin(Config.VE_DU_CLIENT_SERVER_BASE)));
        password = "teach123";
        assertEquals("in 10000", run(() -> new VeDuLoginPresenter(screen).veDuLogin(Config.VE_DU_CLIENT_SERVER_BASE)));
        // Runs only after the successful login above.
        assertEquals("added", run(() -> new AddNewClassHoursPresenter(screen).addNewClassHours("C1", "L1", "K1", "2026-12-16 08:00", "2026-12-16 10:00", "W1")));
        assertEquals("1 lessons", run(() -> new GetClassHoursListPresenter(screen).getClassHoursList()));
    }
}
