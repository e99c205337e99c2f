/*
 * Runs the mds account flow against AppServer with a paused main looper. A check code is requested
 * for a phone number. A registration with a code the phone was not sent is refused with a toast,
 * and one with the code the server holds succeeds. Sign-in then fails on a wrong password,
 * succeeds on the right one, and stores the user name. The inner Screen answers the presenters'
 * questions from the test's code and password fields and writes each outcome into result; run
 * clears result, starts a call and waits until a callback sets it.
 */
package com.jallalor.mds.sdk.user.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Button;

import com.jallalor.bid.activity.Host;
import com.jallalor.common.configurations.ServerAddress;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.httpbean.IdentifyCode;
import com.jallalor.mds.sdk.httpbean.LoginBean;
import com.jallalor.mds.sdk.user.view.IGetIdentifyCodeView;
import com.jallalor.mds.sdk.user.view.ILoginView;
import com.jallalor.mds.sdk.user.view.IRegisterView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import backend.AppServer;

/** mds account job: a check code to the phone, register with it, sign in (a wrong password is refused), through the SDK's presenters. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginPresenterTest {
    /**
     * JUnit builds a new instance per test, so each test gets its own activity; setup() takes it
     * through create, start and resume.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The shared preferences the presenters receive through getSharedFileUtils; the final
     * assertion reads the signed-in user name back from it.
     */
    private final SharedFileUtils files = SharedFileUtils.getInstance(activity, "shared_file");
    /**
     * The screen reports code and password as the test sets them; result stays null until a
     * callback fills it, which is what run waits for.
     */
    private String code, password, result;

    @After
    public void tearDown() {
        AppServer.stop();
        ServerAddress.set(null);
    }

    /** The register and sign-in screens as the presenters see them. */
    private class Screen implements ILoginView, IRegisterView, IGetIdentifyCodeView {
        public Activity getActivity() { return activity; }
        public SharedFileUtils getSharedFileUtils() { return files; }
        public void loginAgain() { result = "again"; }
        public String getHttpRequestProgress() { return ""; }
        public String getTel() { return "13900000001"; }
        public String getUserName() { return "mechanic1"; }
        public String getPassword() { return password; }
        public String getCode() { return code; }
        public boolean getCheckStatus() { return true; }
        public void loginInputError(int inputError) { }
        public void loginSuccess(String token, LoginBean bean) { result = "in " + bean.getUsername(); }
        public void showSelectUserList(LoginBean bean) { }
        public void loginFailure(String c) { result = c; }
        public String getPhoneNum() { return "13900000001"; }
        public String getIdentifyCode() { return code; }
        public void registerResult(String c, LoginBean bean) { result = "registered " + c; }
        /**
         * The code request is made by phone number, so getIdentifyCodeParam supplies the same
         * number as getTel and getPhoneNum.
         */
        public int getGetIdentifyCodeParamType() { return PARAM_TYPE_PHONE_NUM; }
        public String getIdentifyCodeParam() { return "13900000001"; }
        public void getIdentifyCodeResult(IdentifyCode c) { result = "sent"; }
        public void getIdentifyCodeTimeOut() { }
        /**
         * A new button each time, so nothing done to it by the presenter carries over between
         * calls.
         */
        public Button getIdentifyCodeBtn() { return new Button(activity); }
    }

    private String run(Runnable call) throws InterruptedException {
        result = null;
        call.run();
        // Host.until pumps the paused looper until a view callback sets result.
        Host.until(() -> result != null);
        return result;
    }

    @Test
    public void registersWithThePhonesCodeAndSignsIn() throws Exception {
        // The in-process server's address becomes the base address for these requests and is
        // cleared again in tearDown.
        ServerAddress.set(AppServer.start());
        String url = Config.CLIENT_SERVER_URL_New, customer = "C1";
        int service = Integer.parseInt(Config.MDS_SM_LOGIN_NEW);
        Screen screen = new Screen();
        // getIdentifyCodeResult only records "sent", so this shows that the request succeeded, not
        // which code was issued.
        assertEquals("sent", run(() -> new GetIdentifyCodePresenter(screen).getIdentifyCode(url, customer, service, null)));
        password = "pass1234";
        code = "0000";
        // The refusal comes as a toast with no view callback, so result is cleared by hand and the
        // wait is on the toast instead of through run.
        result = null;
        new RegisterPresenter(screen).register(url, customer, service, null);
        Host.until(() -> ShadowToast.getTextOfLatestToast() != null);
        // A null result shows that registerResult was not called for the refused code.
        assertEquals("请求失败(0004) null", ShadowToast.getTextOfLatestToast() + " " + result); // a code the phone was not sent
        // Reads the code the server stored for this phone, which the screen then reports.
        code = AppServer.code("13900000001");
        assertEquals("registered 0000", run(() -> new RegisterPresenter(screen).register(url, customer, service, null)));

        LoginPresenter login = new LoginPresenter(activity, screen);
        password = "pass9999";
        // loginFailure passes on the server's result code, 0002 for the wrong password.
        assertEquals("0002", run(() -> login.login(url, customer, service, null)));
        password = "pass1234";
        assertEquals("in mechanic1", run(() -> login.login(url, customer, service, null)));
        // The successful sign-in leaves the user name in the shared preferences.
        assertEquals("mechanic1", files.getLoginUserName());
    }
}
