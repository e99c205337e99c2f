package com.jallalor.bid.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.webview.BaseWebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** Deep link job (2): a jallalor://awaken link with a url opens that page in the app's web screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AwakenActivityTest {

    @After
    public void tearDown() {
        Host.close();
    }

    @Test
    public void aLinkWithAUrlOpensItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        String page = "https://h5.example/activity?id=9";
        // The page is Uri-encoded so its own ? and = stay inside the url parameter instead of
        // becoming parameters of the link.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jallalor://awaken?url=" + Uri.encode(page)))
                .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.getPackageName());
        // Resolving a BROWSABLE VIEW intent limited to the app's package checks that the
        // manifest's filter routes the link to AwakenActivity.
        assertEquals(AwakenActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        AwakenActivity awaken = Host.open(AwakenActivity.class, link);
        assertTrue(awaken.isFinishing());
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), web.getComponent().getClassName());
        BaseWebViewActivity shown = Host.open(BaseWebViewActivity.class, web);
        // The web view's last loaded url equals the decoded page, so the parameter reaches the web
        // screen unchanged.
        assertEquals(page, shadowOf((WebView) shown.findViewById(R.id.wvBaseWeb)).getLastLoadedUrl());
    }

    @Test
    public void aLinkWithAPlainHttpUrlOpensNoPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.start(app);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jallalor://awaken?url=" + Uri.encode("http://h5.example/activity?id=9")));
        Host.open(AwakenActivity.class, link);
        // For an http url no activity is recorded on the application.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
