/*
 * Checks both entry points of the diagnosis report screen: launch with an SN, and navigate with a
 * diagnosis bean, each started from a bare Activity. The started intent is taken from the
 * application's shadow and opened as the report screen. The URL its WebView last loaded is then
 * read through the WebView shadow. Host.close in tearDown runs after each test.
 */
package com.jallalor.bid.activity.set.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.selfreport.SelfDiagnosis;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** Report job: a scan box's report opens by its SN, and a Bluetooth scan's report by its uuid, in the report screen's web page, over https. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SelfDiagnosisReportActivityTest {

    @After
    public void tearDown() {
        Host.close();
    }

    @Test
    public void aReportOpensByItsSnOverHttps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        // launch only starts an intent from the given activity; the next line takes that intent
        // from the application's record of started activities.
        SelfDiagnosisReportActivity.launch(Host.open(Activity.class, new Intent()), 40004, "SN7");
        SelfDiagnosisReportActivity shown = Host.open(SelfDiagnosisReportActivity.class, shadowOf(app).getNextStartedActivity());
        String url = shadowOf((WebView) shown.findViewById(R.id.wvDiagnosisReport)).getLastLoadedUrl();
        // The prefix fixes the scheme, the host and path, and sn as the first parameter; the
        // trailing & requires more query parameters after it.
        assertTrue(url, url.startsWith("https://share.reports.example/report/h5?sn=SN7&"));
    }

    @Test
    public void aScanReportOpensByItsUuid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        SelfDiagnosis diagnosis = new SelfDiagnosis();
        diagnosis.setUuid("U7"); // as the upload after a Bluetooth scan hands it on
        SelfDiagnosisReportActivity.navigate(Host.open(Activity.class, new Intent()), diagnosis, 40011);
        SelfDiagnosisReportActivity shown = Host.open(SelfDiagnosisReportActivity.class, shadowOf(app).getNextStartedActivity());
        String url = shadowOf((WebView) shown.findViewById(R.id.wvDiagnosisReport)).getLastLoadedUrl();
        // The null check makes an unloaded page fail with the assertion's message instead of a
        // NullPointerException.
        assertTrue(url, url != null && url.startsWith("https://share.reports.example/report/h5?sn=U7&"));
    }
}
