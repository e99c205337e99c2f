/*
 * Tests the server switch end to end. Five taps on the sign-in logo open HttpURLConfigActivity.
 * There the second radio option is picked and an address with spaces around it is typed and
 * confirmed. The application's onCreate then runs again. After that, ServerAddress.url maps a
 * production URL onto the typed host and keeps its path. tearDown clears ServerAddress so later
 * tests start without the override.
 */
package com.jallalor.bid.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.Screens;
import com.jallalor.bid.activity.sign.view.SignInActivity;
import com.jallalor.cly.base.JBTApplication;
import com.jallalor.common.configurations.ServerAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;


/** Server switch job: taps on the sign-in logo open the switch; the address typed there is the server the app uses from its next start; its back button leaves it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HttpURLConfigActivityTest {

    @After
    public void tearDown() {
        Host.close();
        // Reset so the typed address does not leak into other tests.
        ServerAddress.set(null);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theTypedServerIsUsedFromTheNextStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        SignInActivity signIn = Host.open(SignInActivity.class, new Intent(app, SignInActivity.class).putExtra("isReSignIn", false));
        // Five taps on the logo; the switch screen is then read from what sign-in started.
        for (int i = 0; i < 5; i++) Screens.tap(signIn.findViewById(R.id.imgDevelop));

        HttpURLConfigActivity config = Host.open(HttpURLConfigActivity.class, Screens.started(signIn, HttpURLConfigActivity.class));
        assertEquals("[正式环境][测试环境]", Host.texts(config.findViewById(R.id.radioGroup)));
        assertEquals("确定", ((TextView) config.findViewById(R.id.btnConfirm)).getText().toString());
        config.findViewById(R.id.radioButtonToken).performClick();
        ((EditText) config.findViewById(R.id.edtHttpConfigURL)).setText(" http://127.0.0.1:8123/ ");
        config.findViewById(R.id.btnConfirm).performClick();
        // Runs up to 3 seconds of posted work from the confirm click before the app restarts.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);

        ((JBTApplication) app).onCreate(); // the app's next start
        assertEquals("http://127.0.0.1:8123/ims", ServerAddress.url("https://api.example/ims"));

        // A fresh instance opened by plain intent, used only to check that the back icon finishes
        // it.
        HttpURLConfigActivity again = Host.open(HttpURLConfigActivity.class, new Intent(app, HttpURLConfigActivity.class));
        Screens.tap(again.findViewById(R.id.ivMaintainBack));
        assertTrue(again.isFinishing());
    }
}
