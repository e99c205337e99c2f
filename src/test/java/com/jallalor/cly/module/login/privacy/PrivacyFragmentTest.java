/*
 * Opens AboutInfoActivity with about set to 2 and checks that its web view loads the privacy page
 * from the base address set through ServerAddress.
 */
package com.jallalor.cly.module.login.privacy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.jallalor.bid.activity.AboutInfoActivity;
import com.jallalor.bid.activity.Host;
import com.jallalor.bid.activity.R;
import com.jallalor.common.configurations.ServerAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** Privacy job (About → 隐私政策, "about" 2): the page shows the privacy policy from the app's server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PrivacyFragmentTest {

    @After
    public void tearDown() {
        Host.close();
        // Clears the address so later tests get the default.
        ServerAddress.set(null);
    }

    @Test
    public void showsThePolicyFromTheServer() throws Exception {
        // The expected URL is this base followed by policy/privacy_policy.html; nothing needs to
        // listen here, since only the URL the shadow web view records is checked.
        ServerAddress.set("http://127.0.0.1:8123/");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutInfoActivity.class).putExtra("about", 2);
        AboutInfoActivity screen = Host.open(AboutInfoActivity.class, intent);
        // Waits for the web view to appear in the opened screen.
        Host.until(() -> screen.findViewById(R.id.webView) != null);
        WebView page = screen.findViewById(R.id.webView);
        assertEquals("http://127.0.0.1:8123/policy/privacy_policy.html", shadowOf(page).getLastLoadedUrl());
    }
}
