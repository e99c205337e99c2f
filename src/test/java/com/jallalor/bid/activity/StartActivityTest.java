/*
 * Robolectric tests launch the app the way the launcher does and check which screen the start
 * screen hands over to. Before each test the local backend is started and its address goes into
 * ServerAddress, then the host starts; after each test the host stops. The main looper is paused,
 * so every step that posts work is followed by idle() before its result is read. Consent carries
 * over between launches in the same test: once it is accepted on the first launch, the second
 * launch goes straight to MainActivity.
 */
package com.jallalor.bid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jallalor.bid.activity.main.view.MainActivity;
import com.jallalor.bid.activity.mine.home.view.MainFragment;
import com.jallalor.common.configurations.ServerAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.AppServer;

/** The launch job: the launcher intent opens StartActivity of the manifest's JBTApplication, as Android does. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The server address is set before Host.start, so it is already in place when the host
        // comes up.
        ServerAddress.set(AppServer.start());
        app = RuntimeEnvironment.getApplication();
        Host.start(app);
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    private StartActivity launch() {
        // The launcher intent comes from the package manager, so it exercises the manifest's
        // launcher entry rather than naming StartActivity directly.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        StartActivity start = Host.open(StartActivity.class, intent);
        idle();
        return start;
    }

    /**
     * Five rounds, each moving the paused main looper's clock ahead by 2 seconds and then running
     * what is due. That covers up to about 10 simulated seconds, including delayed posts and tasks
     * that post further tasks.
     */
    static void idle() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A start can be recorded on the application's shadow or on the activity's own shadow,
     * depending on which context started it. The application is checked first, and null means
     * neither recorded one.
     */
    private Intent next(StartActivity start) {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next != null ? next : shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void firstLaunchAsksConsentThenLeadsOnAndLaterLaunchOpensMainTabs() throws Exception {
        StartActivity first = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertEquals("同意", ((TextView) consent.findViewById(R.id.tvAgreeMentOk)).getText().toString());
        assertFalse(consent.findViewById(R.id.tvAgreeMentOk).isEnabled()); // 同意 waits for the tick
        ((CheckBox) consent.findViewById(R.id.checkBoxAgreement)).setChecked(true);
        // Ticking the agreement box is the only step between the disabled and the enabled check.
        assertTrue(consent.findViewById(R.id.tvAgreeMentOk).isEnabled());
        consent.findViewById(R.id.tvAgreeMentOk).performClick();
        idle();
        // Accepting on the first launch leads to LeadMainActivity, and the start screen finishes.
        assertEquals(LeadMainActivity.class.getName(), next(first).getComponent().getClassName());
        assertTrue(first.isFinishing());

        // A second launch in the same test already has consent, so it goes to MainActivity and the
        // dialog is not used.
        StartActivity later = launch();
        Intent main = next(later);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity shown = Host.open(MainActivity.class, main);
        idle();
        // Four children in the radio group are the main tabs, and the home fragment fills
        // content_frame.
        assertEquals(4, ((RadioGroup) shown.findViewById(R.id.radioGroup)).getChildCount());
        assertTrue(shown.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MainFragment);
    }

    @Test
    public void decliningConsentFinishes() {
        StartActivity start = launch();
        TextView decline = ShadowDialog.getLatestDialog().findViewById(R.id.tvAgreeMentNo);
        assertEquals("不同意", decline.getText().toString());
        decline.performClick();
        idle();
        assertTrue(start.isFinishing());
        // Declining finishes the screen and starts nothing on either shadow.
        assertNull(next(start));
    }

    @Test
    public void aLaterLaunchWithAPlainHttpUrlOpensMainWithoutIt() throws Exception {
        launch();
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.checkBoxAgreement)).setChecked(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAgreeMentOk).performClick();
        idle();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // The launcher intent carries a deep link whose url is plain http. The main screen must
        // open without passing that url on as AWAKEN_URL.
        Intent link = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .setData(Uri.parse("jallalor://awaken?url=" + Uri.encode("http://h5.example/activity?id=9")));
        StartActivity later = Host.open(StartActivity.class, link);
        idle();
        Intent main = next(later);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertNull(main.getStringExtra("AWAKEN_URL"));
    }
}
